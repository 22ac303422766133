/*
 * Turns a timestamp given in either seconds or milliseconds into a date string. Every public
 * method passes the value through toMillis and then formats it with a new SimpleDateFormat in the
 * default locale and time zone. formatChatTime first compares calendar fields with the present
 * moment to choose how much of the date to show.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times for lists and chats. Values under 10^11 are taken as seconds (server style), larger ones as
 * milliseconds.
 */
public class TimeFormatter extends CommonUtils {
    private static final TimeFormatter INSTANCE = new TimeFormatter();

    public static TimeFormatter getInstance() {
        return INSTANCE;
    }

    private static long toMillis(long time) {
        // Values below 10^11 are multiplied by 1000, so 1700000000 becomes 1700000000000 ms, while
        // 1700000000000 passes through unchanged; any millisecond value under 10^11 is scaled as
        // if it were seconds.
        return time < 100000000000L ? time * 1000L : time;
    }

    private static String pattern(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(toMillis(time)));
    }


    public static String formatDate(long time) { return pattern(time, "yyyy-MM-dd"); }
    public static String format(long time) { return pattern(time, "yyyy-MM-dd HH:mm"); }
    public static String formatTime(long time) { return pattern(time, "yyyy-MM-dd HH:mm"); }
    public static String formatTime(long time, String pattern) { return pattern(time, pattern); }
    public static String formatDateTime(long time) { return pattern(time, "yyyy-MM-dd HH:mm:ss"); }
    public static String formatLetterDate(long time) { return pattern(time, "MM-dd"); }

    /** Chat style: time of day for today, month-day this year, full date before. */
    public static String formatChatTime(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(toMillis(time));
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) return pattern(time, "yyyy-MM-dd HH:mm");
        // The year is checked first, so this day-of-year test only ever compares two days within
        // the same year.
        if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) return pattern(time, "MM-dd HH:mm");
        return pattern(time, "HH:mm");
    }
}
