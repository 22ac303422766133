/*
 * Keeps one log record with a level, a session and its creation time, made only through the two
 * factory methods, and turns a list of records into text with encodeBatch. encodeBatch writes each
 * non-null record's message, session and timestamp into a JSON object and adds that object's
 * string form to a JSON array, so the result is an array of JSON strings rather than an array of
 * nested objects.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogEntry {

    public String message;

    public int level;

    public String session;

    public long timestamp;

    public static final int LEVEL_INFO = 1;

    public static final int LEVEL_ERROR = 2;

    private LogEntry(int level, String session, String message) {
        this.message = message;
        this.level = level;
        this.session = session;
        // Milliseconds since the epoch, taken when the record is built, not when it is encoded.
        this.timestamp = System.currentTimeMillis();
    }

    public static LogEntry createInfo(String session, String message) {
        return new LogEntry(LEVEL_INFO, session, message);
    }

    public static LogEntry createError(String session, String message) {
        return new LogEntry(LEVEL_ERROR, session, message);
    }

    /**
     * A null or empty batch, or any Throwable while building the array, yields the empty string.
     */
    public static String encodeBatch(Context context, List<LogEntry> batch) {
        String encoded = "";
        if (batch != null) {
            try {
                if (batch.size() == 0) {
                    return encoded;
                }

                JSONArray array = new JSONArray();
                Iterator it = batch.iterator();

                while (it.hasNext()) {
                    LogEntry logEntry = (LogEntry) it.next();
                    if (logEntry == null) {
                        continue;
                    }
                    JSONObject log = new JSONObject();
                    try {
                        // The level is not written, so info and error records encode alike.
                        log.put("info", logEntry.getMessage());
                        log.put("session", logEntry.session);
                        log.put("timestamp", logEntry.timestamp);
                    } catch (Throwable ignore) {
                        // A record whose fields cannot be put is skipped; the rest of the batch is
                        // still encoded.
                        continue;
                    }
                    String logStr = log.toString();
                    if (!TextUtils.isEmpty(logStr)) {
                        array.put(logStr);
                    }
                }
                encoded = array.toString();
            } catch (Throwable ignore) {
            }
        }
        return encoded;
    }



    public String getLevelName() {
        // Any level other than LEVEL_ERROR, including values outside the two constants, reads as
        // "info".
        return level == LEVEL_ERROR ? "error" : "info";
    }

    public String getMessage() {
        JSONObject jsonObject = new JSONObject();
        return message;
    }

    public int getLevel() {
        return level;
    }
}
