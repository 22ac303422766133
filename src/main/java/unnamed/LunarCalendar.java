package unnamed;

import android.icu.util.ChineseCalendar;
import android.icu.util.GregorianCalendar;

/** Chinese (lunar) dates from Gregorian ones, with the platform's ChineseCalendar. */
public class LunarCalendar {
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DIGITS = {"日", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** {lunar year, month, day, 1 if leap month else 0} for a Gregorian date (month 1-12). */
    public static long[] solarToLunar(int year, int month, int day) {
        GregorianCalendar g = new GregorianCalendar(year, month - 1, day);
        ChineseCalendar c = new ChineseCalendar(g.getTime());
        long lunarYear = year - (c.get(ChineseCalendar.MONTH) + 1 > month ? 1 : 0);
        return new long[]{lunarYear, c.get(ChineseCalendar.MONTH) + 1, c.get(ChineseCalendar.DAY_OF_MONTH),
                c.get(ChineseCalendar.IS_LEAP_MONTH)};
    }

    /** 1 -> "初一", 10 -> "初十", 20 -> "二十", 30 -> "三十". */
    public static String lunarDayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        if (day < 1 || day > 30) return "";
        return DAY_TENS[day / 10] + DIGITS[day % 10];
    }
}
