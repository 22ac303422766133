package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Turns a throwable's stack trace into text, for log messages.
 */
public final class StackTraceFormatter {
    private StackTraceFormatter() {
    }

    public static String format(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
