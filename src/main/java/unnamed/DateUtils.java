package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** Date parts of now, month lengths, and date text helpers. */
public class DateUtils {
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
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentMonthDays() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 5 -> "05". */
    public static String formatTwoDigits(int value) {
        return value < 10 && value >= 0 ? "0" + value : String.valueOf(value);
    }

    public static String formatNumber(int value) { return formatTwoDigits(value); }

    public boolean isSameDay(long time1, long time2, TimeZone zone) {
        Calendar a = Calendar.getInstance(zone);
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance(zone);
        b.setTimeInMillis(time2);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Re-writes a date from one pattern to another; the input is returned when it doesn't parse. */
    public String reformatDate(String date, String fromPattern, String toPattern) {
        if (date == null) return "";
        try {
            return new SimpleDateFormat(toPattern, Locale.getDefault()).format(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date));
        } catch (Exception e) {
            return date;
        }
    }

    /** Serial numbers of the PG2 devices: "PG2" followed by digits. */
    public boolean isPg2Code(String deviceName) {
        return deviceName != null && deviceName.toUpperCase(Locale.ROOT).matches("PG2\\d*.*");
    }
}
