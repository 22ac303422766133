/*
 * Writes diagnostic lines to Logger2 and, when a Context is given, appends each one as a
 * time-stamped line to a file in the app's files folder. Every public method is a front for the
 * private write. They differ only in the level letter "I" or "E" and in whether a Throwable's
 * stack trace is attached. write is synchronized on the shared instance, so concurrent calls
 * append whole entries.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's diagnostic log: each line is logged and appended, with a time stamp, to a log file in
 * the app's files folder (readLog gives its path, for sending).
 */
public class ErrorReporter {
    /**
     * Name of the file under getFilesDir(). readLog builds the same path, so the two must stay in
     * step.
     */
    private static final String FILE_NAME = "app_log.txt";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    private synchronized void write(Context context, String level, String message, Throwable error) {
        // The stack trace follows the message after a newline, so one entry can span several lines
        // of the file.
        String text = message + (error == null ? "" : "\n" + Log.getStackTraceString(error));
        Logger2.log(level + " " + text);
        // Without a Context the message still reaches Logger2, but nothing is written to the file.
        if (context == null) return;
        // The application context gives the same folder whichever activity or service calls.
        File file = new File(context.getApplicationContext().getFilesDir(), FILE_NAME);
        // Append mode keeps earlier entries, and the writer is closed again after every entry.
        try (FileWriter writer = new FileWriter(file, true)) {
            // Time stamps use the device's default time zone and locale. A new formatter per call
            // avoids sharing a SimpleDateFormat, which is not thread-safe.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            writer.write(time + " " + level + " " + text + "\n");
        } catch (Exception ignored) {
            // logging must not break the caller
        }
    }

    /** Starts a new log session (marks it in the log file). */
    public void init(Context context) { write(context, "I", "---- session start ----", null); }
    public void showErrorMessage(Context context, String message) { write(context, "E", message, null); }
    public void report(Context context, String message) { write(context, "I", message, null); }
    public void reportCrash(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void reportThrowable(Context context, Throwable error, String message) { write(context, "E", message, error); }

    public void report(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void reportError(Context context, String message) { write(context, "E", message, null); }

    /**
     * Returns only the file's path, not its content. The file may not exist yet if nothing has
     * been written.
     */
    public String readLog(Context context) {
        return new File(context.getApplicationContext().getFilesDir(), FILE_NAME).getPath();
    }

    public void logInfo(Context context, String message) { write(context, "I", message, null); }
    public void log(Context context, String message) { write(context, "I", message, null); }
    public void showMessage(Context context, String message) { write(context, "I", message, null); }
    public void reportInfo(Context context, String message) { write(context, "I", message, null); }
    public void recordLog(Context context, String message) { write(context, "I", message, null); }
    public void reportMessage(Context context, String message) { write(context, "I", message, null); }
    public void logError(Context context, String message) { write(context, "E", message, null); }
    public void logThrowable(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void logException(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void reportException(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void reportFailure(Context context, Throwable error, String message) { write(context, "E", message, error); }
    public void reportError(Context context, Throwable error, String message) { write(context, "E", message, error); }
}
