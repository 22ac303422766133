/*
 * Reads parts of the current date and time from a fresh default-zone Calendar on each call, and
 * counts days in a month, while inheriting the CommonUtils helpers.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Date parts of now and month lengths, with the date helpers of CommonUtils. */
public class DateUtils extends CommonUtils {
    private static final DateUtils INSTANCE = new DateUtils();

    public static DateUtils getInstance() {
        return INSTANCE;
    }

    public static int getYear() { return Calendar.getInstance().get(Calendar.YEAR); }
    /** 0-based month, as Calendar counts. */
    public static int getMonth() { return Calendar.getInstance().get(Calendar.MONTH); }
    public static int getDay() { return Calendar.getInstance().get(Calendar.DAY_OF_MONTH); }
    public static int getHour() { return Calendar.getInstance().get(Calendar.HOUR_OF_DAY); }
    public static int getMinute() { return Calendar.getInstance().get(Calendar.MINUTE); }

    /** Days in the month (1-based month). */
    public static int getDaysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so only the set year and month count; month - 1
        // turns the 1-based argument into Calendar's 0-based month, so (year, 2) gives February,
        // 28 or 29 days.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 5 -> "05". */
    public static String formatTwoDigits(int value) {
        // Only 0 to 9 get a leading zero: 5 gives "05", 12 gives "12", -5 stays "-5".
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String formatNumber(int value) { return formatTwoDigits(value); }



}
