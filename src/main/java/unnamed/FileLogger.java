package unnamed;

import android.content.Context;

import com.talralio.apartmentsabc.views.MyApplication;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Writes log lines to a daily file under the app's files/logs folder. */
public class FileLogger {
    private static final FileLogger INSTANCE = new FileLogger();

    public static FileLogger getInstance() {
        return INSTANCE;
    }

    public String getLogDir() {
        Context context = MyApplication.getAppInstance();
        if (context == null) return null;
        File dir = new File(context.getFilesDir(), "logs");
        if (!dir.exists()) dir.mkdirs();
        return dir.getPath();
    }

    public synchronized void writeLog(String level, String tag, String message) {
        String dir = getLogDir();
        if (dir == null) return;
        Date now = new Date();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + tag + ": " + message + "\n");
        } catch (Exception ignored) {
            // logging must not break the caller
        }
    }
}
