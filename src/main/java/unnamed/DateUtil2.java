/*
 * Static helpers that turn the device clock, epoch milliseconds and date text into formatted
 * dates, week and month bounds, Chinese weekday and duration labels, and h:mm' style durations.
 * Most methods build a fresh SimpleDateFormat per call; getMonthStart and getMonthEnd share the
 * static dateFormat, and currentMonthRange feeds both today's date. getWeekStart is the Monday
 * anchor that getPastDate, getWeekStartDate and getWeekEndDate build on. formatRemainTime and
 * formatUsedTime pick between formatMinutesRoundUp and formatSecondsAsHourMinute by a 60-second
 * threshold. The short methods near the end pass straight through to the longer ones under other
 * names, and many parse failures are printed and answered with "", null or false.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil2 {

    /**
     * 当前月的查询范围
     */
    public static String currentMonthRange() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd ");
        // The trailing space in the pattern does no harm later, because DateFormat.parse(String)
        // in getMonthStart and getMonthEnd need not consume the whole text.
        String firstDay = sdf.format(calendar.getTime());
        return getMonthStart(firstDay) + " \u002C " + getMonthEnd(firstDay);
    }

    /**
     * 获取上个月时间范围
     */
    public static String getLastMonthRange() {

        Calendar cal = Calendar.getInstance();
        // add rolls the year when needed and clamps the day, so the 31st becomes the last day of a
        // shorter previous month.
        cal.add(cal.MONTH, -1);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Logger2.debug(dateFormat.format(cal.getTime()));

        // getActualMaximum is that month's length (28 to 31), which becomes the end day of the
        // range.
        int nextDate = cal.getActualMaximum(cal.DAY_OF_MONTH);
        Logger2.debug(nextDate + "");
        // The end is set to the last day at 23:59:59, though only the date part reaches the
        // returned text.
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), nextDate, 23, 59, 59);
        String lastDate = dateFormat.format(cal.getTime());
        Logger2.debug(lastDate);

        // The literal 01 in the pattern stands in for the day, giving the first of the same month
        // without another calendar change.
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-01");
        String lastDay = dataFormat.format(cal.getTime());
        Logger2.debug(lastDay);
        return lastDay + " \u002C " + lastDate;
    }

    public static Date getWeekStart(Date date) {
        Calendar calendar = Calendar.getInstance();// 获得一个日历
        calendar.setTime(date);// 设置要计算的日期

        // 判断要计算的日期是否是周日，如果是则减一天计算周六的，否则会出问题，计算到下一周去了
        int dayWeek = calendar.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // DAY_OF_WEEK numbering ignores setFirstDayOfWeek: Sunday is 1, Monday 2, Saturday 7; a
        // Sunday stepped back to Saturday stays in the week that began the Monday before.
        if (1 == dayWeek) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        // 设置周一为第一天（按中国的习惯）
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        int day = calendar.get(Calendar.DAY_OF_WEEK);// 获得当前日期是一个星期的第几天
        // Example: a Sunday becomes Saturday (7), then 2 − 7 = −5 days lands on the preceding
        // Monday; the time of day is kept.
        calendar.add(Calendar.DATE, calendar.getFirstDayOfWeek() - day);// 根据日历的规则，给当前日期减去星期几与一个星期第一天的差值
        Date firstDate = calendar.getTime();
        return firstDate;
    }

    /**
     * 获取网络时间（服务器返回的日期）
     *
     * @param st 网址
     * @return yyyy-MM-dd格式的时间
     */
    public static String getNetworkDate(String st) {
        try {
            URL url = new URL(st);
            URLConnection uc = url.openConnection();
            uc.connect();
            // getDate reads the Date response header and returns 0 when the server sends none,
            // which formats as the epoch's day.
            long ld = uc.getDate();
            Date date = new Date(ld);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a malformed address or an I/O failure, so the caller gets an empty
        // string.
        return "";
    }

    /**
     * 根据日期获取"周几"
     *
     * @param dateTime  日期(yyyy-MM-dd)
     */
    public static String getDayLabel(int viewModel, String dateTime) {
        String week = "";
        try {// 将时间字符串转为Date 格式
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = sdf.parse(dateTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar.DAY_OF_WEEK counts from Sunday = 1 to Saturday = 7.
            if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
                week = "周日";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
                week = "周一";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
                week = "周二";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
                week = "周三";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
                week = "周四";
            } else if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
                week = "周五";
            } else {
                week = "周六";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 视图标记
        if (viewModel == 4) {
            week = "前天";
        } else if (viewModel == 5) {
            week = "昨天";
        } else if (viewModel == 6) {
            week = "今天";
        }
        return week;
    }

    /**
     * Shared formatter used by getMonthStart and getMonthEnd; it is public and not final, so code
     * elsewhere can change the pattern those methods use.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM" + "-dd");
    /**
     * Each thread gets its own yyyy-MM-dd formatter, created on that thread's first get().
     */
    public static final ThreadLocal<SimpleDateFormat> threadLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * 获取某月的最后一天
     */

    public static String getMonthEnd(String firstDay) {
        Calendar ca = Calendar.getInstance();
        try {
            // firstDay can be any day of the month; only its year and month decide the result,
            // e.g. February of a leap year gives the 29th.
            ca.setTime(dateFormat.parse(firstDay));
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMaximum(Calendar.DAY_OF_MONTH));
            return dateFormat.format(ca.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // null, not an empty string, signals text that does not parse as yyyy-MM-dd.
            return null;
        }
    }

    /**
     * 获取某月的第一天
     */

    public static String getMonthStart(String firstDay) {
        Calendar ca = Calendar.getInstance();
        // 设置时间
        try {
            ca.setTime(dateFormat.parse(firstDay));
            // 设置当前日期的天数为第一天
            ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH));
            // 获取第一天
            return dateFormat.format(ca.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取当月的第一天，按 fm 格式化
     */
    public static String formatFirstDayOfCurrentMonth(String fm) {
        Calendar ca = Calendar.getInstance();
        ca.setTime(new Date());
        // getActualMinimum of DAY_OF_MONTH is 1 in the Gregorian calendar; the time of day stays
        // as now, which shows if fm includes hours.
        ca.set(Calendar.DAY_OF_MONTH, ca.getActualMinimum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat(fm).format(ca.getTime());
    }

    public static boolean isInTimeRange(String startTime, String endTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dateStart = simpleDateFormat.parse(startTime);
            Date dateEnd = simpleDateFormat.parse(endTime);
            // Formatting now and parsing it back with the seconds pattern drops the milliseconds,
            // so the comparison is at whole-second precision.
            Date date = simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()));
            // Both bounds are exclusive: a current time equal to either one gives false.
            return isBetween(dateStart, dateEnd, date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * With start before end the range is an open interval; otherwise it is taken as wrapping, so
     * the current date counts when after dateEnd or before dateStart, and equal bounds accept
     * every instant but that one.
     */
    public static boolean isBetween(Date dateStart, Date dateEnd, Date currentDate) {
        boolean timeBetween = false;
        if (dateStart.before(dateEnd)) {
            timeBetween = currentDate.after(dateStart) && currentDate.before(dateEnd);
        } else {
            timeBetween = currentDate.after(dateEnd) || currentDate.before(dateStart);
        }
        return timeBetween;
    }

    /**
     * Names only the leading non-zero digit with the place word for its position: ss holds place
     * words by digit count and sss the numerals one to nine, e.g. "300" gives 三百 and an all-zero
     * string gives "".
     */
    public static String toChineseNumber(String number) {
        String[] ss = new String[]{"", "十", "百", "千", "万", "十万", "百万", "千万", "亿", "十亿"};
        String[] sss = new String[]{"一", "二", "三", "四", "五", "六", "七", "八", "九"};
        char[] c = new char[number.length()];
        int length = c.length;
        c = number.toCharArray();
        // Two-digit text has its own branch so a leading 1 reads as 十 alone: "10" gives 十, while
        // "05" skips the zero and gives 五.
        if (length == 2) {
            length = length - 1;
            for (int i = 0; length >= 0; i++, length--) {
                if (c[i] != '0') {
                    if (i == 0 && c[i] == '1') {
                        Logger2.debug(ss[length]);
                        return ss[length];
                    } else {
                        // c[i] − 49 maps the character '1' (code 49) to index 0, so '2' picks 二.
                        return sss[c[i] - 49] + ss[length];
                    }
                }
            }
        } else {
            // For other lengths the place index starts at length − 1, so "1" gives 一 followed by
            // the empty place word.
            length--;
            int j = 0;
            while (length >= 0) {
                if (c[j] != '0') {
                    return sss[c[j] - 49] + ss[length];
                }
                length--;
                j++;
            }
        }
        return "";
    }


    /**
     * 判断第二个参数是否比第一个参数晚至少一分钟
     *
     * @param fm Future minute
     * @param nm Now minute
     */
    public static boolean isLaterMinute(String fm, String nm) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Both arguments are epoch milliseconds as text; a non-numeric string throws
            // NumberFormatException out of the method, since only ParseException is caught.
            Long fml = new Long(fm);
            Date date = new Date(fml);
            String fs = simpleDateFormat.format(date);
            // Formatting then parsing with a minutes pattern drops seconds and milliseconds, so
            // two times in the same minute compare equal and give false.
            Date fd = simpleDateFormat.parse(fs);
            Long nml = new Long(nm);
            date = new Date(nml);
            String ns = simpleDateFormat.format(date);
            Date nd = simpleDateFormat.parse(ns);
            long f = nd.getTime();
            long n = fd.getTime();
            // f is nm's minute and n is fm's, so true means nm falls in a later minute than fm.
            return f > n;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 将总秒数转换为“X小时Y分钟”，小时向下取整，分钟向上取整
     */

    public static String formatHourMinute(Integer seconds) {
        Long totalseconds = Long.valueOf(seconds);
        if (totalseconds == null || totalseconds < 0) {
            return "0小时0分钟0秒";
        }
        //下取整小时
        String hour = "";
        // Example: 3661 s gives h = 1 and m = 61 / 60 = 1, and the leftover second rounds m up to
        // 2, so "1小时2分钟"; 0 s gives "" since both parts are skipped.
        long h = totalseconds / (60 * 60);
        if (h > 0) {
            hour = h + "小时";
        }
        //向上取整的分钟
        long m = (totalseconds % (60 * 60)) / 60;
        if (totalseconds % 60 > 0) {
            m = m + 1;
        }
        String min = "";
        if (m > 0) {
            min = m + "分钟";
        }
        return hour + min;
    }

    /**
     * 将原有的毫秒转换为 小时：分钟' 时间格式
     */
    public static String formatMillisAsHourMinute(float millis) {
        // Example: 3,723,000 ms is 3723 s, 1 hour and 2 minutes, shown as "1:02'"; the seconds are
        // only logged.
        float second = millis / 1000;
        int hours = (int) (second / 3600);
        int minutes = (int) ((second % 3600) / 60);
        int remainingSeconds = (int) (second % 60);
        Logger2.d("【convertMillisToHMS2】：hours = " + hours + "，minutes = " + minutes + "，remainingSeconds = " + remainingSeconds + "，seconds = " + second);
        return String.format("%d:%02d'", hours, minutes);
    }


    /**
     * 超过60秒时向上取整，否则向下取整，得到（时:分'）格式
     *
     * @param tag          标识
     * @param lastInterval 时间间隔毫秒
     */
    public static String formatRemainTime(String tag, float lastInterval) {
        // Truncates to whole seconds; above 60 s minutes round up (90 s gives "0:02'"), at 60 s or
        // less they round down (45 s gives "0:00'").
        long seconds = (long) (lastInterval / 1000);
        boolean isUp = seconds > 60;
        Logger2.d("【" + tag + "：ForRemain】totalSeconds=" + seconds + "，" + (isUp ? "向上取整" : "向下取整"));
        return isUp ? formatMinutesRoundUp(seconds) : formatSecondsAsHourMinute(seconds);
    }

    /**
     * （向下取整）得到（时:分）格式
     * （向上取整）得到（不足一分钟显示 分钟） 格式
     *
     * @param tag          标识
     * @param lastInterval 用时
     */
    public static String formatUsedTime(String tag, float lastInterval) {
        // The threshold is reversed from formatRemainTime: up to 60 s rounds up (45 s gives
        // "0:01'", 0 s gives "0:00'"), longer spans round down (90 s gives "0:01'").
        long seconds = (long) (lastInterval / 1000);
        boolean isUp = seconds <= 60;
        Logger2.d("【" + tag + "：ForUsed】totalSeconds=" + seconds + "，" + (isUp ? "向上取整" : "向下取整"));
        return isUp ? formatMinutesRoundUp(seconds) : formatSecondsAsHourMinute(seconds);
    }

    /**
     * 毫秒转换为（时:分'）格式，秒数大于1时分钟向上取整
     *
     * @param tag          标识
     * @param lastInterval 时间间隔毫秒
     */
    public static String formatDurationWithTag(String tag, float lastInterval) {
        // Each unit is truncated from the float millis, e.g. 3,599,500 ms gives 0 h, 59 min and 59
        // s.
        long hours = (long) (lastInterval / (60 * 60 * 1000));
        long minutes = (long) ((lastInterval / (60 * 1000)) % 60);
        long seconds = (long) ((lastInterval / 1000) % 60);
        Logger2.d("【" + tag + "：convertMillisToHMS】：hours = " + hours + "，minutes = " + minutes + "，seconds = " + seconds);
        // More than one leftover second rounds the minute up, carrying into the hour when it
        // reaches 60, so the example above becomes "1:00'"; exactly one leftover second does not
        // round.
        if (seconds > 1) {
            if (minutes + 1 == 60) {
                hours = hours + 1;
            }
        }
        if (seconds > 1) {
            minutes += 1;
            if (minutes == 60) {
                minutes = 0;
            }
        }
        return String.format("%d:%02d'", hours, minutes);
    }

    /**
     * 将时间转为毫秒
     */
    public static String dateToMillis(String time) throws ParseException {
        String timeStamp = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The ParseException is not caught here and reaches the caller.
        long timesTemp = sdf.parse(time).getTime(); //毫秒
        timeStamp = String.valueOf(timesTemp);
        return timeStamp;
    }

    /**
     * 将格式为 yyyyMMdd 的时间转换为 yyyy/MM/dd
     */
    public static String convertCompactDate(String timeInfo) {
        // 将时间转换为date对象
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date backDate = null;
        try {
            // The text must start with yyyyMMdd digits; otherwise the trace is printed and "" is
            // returned.
            backDate = formatter.parse(timeInfo); //毫秒
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        //将date转换为自定义显示格式
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd");
        return formatter2.format(backDate);
    }

    /**
     * 时间戳转日期格式
     */

    public static String formatMillis(long time, String fm) {
        // yyyy-MM-dd HH:mm:ss.SSS
        DateFormat dateFormat = new SimpleDateFormat(fm);
        // DateFormat.format(Object) takes a Number, so the boxed long is read as epoch
        // milliseconds.
        return dateFormat.format(time);
    }

    /**
     * 总秒数向上取整为分钟，并以 小时:分钟' 格式显示
     *
     * @param totalSeconds 总时间（秒）
     * @return 时间字符串
     */
    public static String formatMinutesRoundUp(long totalSeconds) {
        // Example: 3601 s is 60 minutes plus 1 for the leftover second, 61, giving "1:01'";
        // exactly 3600 s stays "1:00'".
        long totalMinutes = totalSeconds / 60;
        // 向上取整
        if (totalSeconds % 60 > 0) {
            totalMinutes += 1;
        }
        long hours = totalMinutes / 60;
        long minutes = totalMinutes % 60;
        return String.format("%d:%02d'", hours, minutes);
    }

    /**
     * 向下取整，剩余时间超过一分钟，正常显示小时:分钟
     *
     * @param totalSeconds 秒数
     * @return 时间字符串
     */

    public static String formatSecondsAsHourMinute(long totalSeconds) {
        // Both parts truncate: 3719 s gives 1 h and 61 % 60 = 1 min, "1:01'", with the 59 extra
        // seconds dropped.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        return String.format("%d:%02d'", hours, minutes);
    }


    /**
     * 将日期转换为毫秒数
     */
    public static long parseDateToMillis(String fm, String date) {
        // fm is the SimpleDateFormat pattern of date; the result is epoch milliseconds read in the
        // default time zone.
        DateFormat dateFormat = new SimpleDateFormat(fm);
        Date date1 = null;
        try {
            date1 = dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1.getTime();
    }


    /**
     * @param backwardsDays 从本周一往前推算的天数
     * @param fm            时间格式
     * @return 本周一往前推算若干天的日期（fm 格式）
     */
    public static String getPastDate(int backwardsDays, String fm) {
        SimpleDateFormat sdf = new SimpleDateFormat(fm);
        try {
            // Formatting now with fm and parsing it back keeps only the fields fm holds, so a
            // date-only fm starts from midnight.
            String currentTime = formatNow(fm);
            Date date = sdf.parse(currentTime);
            Calendar cal = Calendar.getInstance();
            // Counts back from this week's Monday, not from today: backwardsDays 7 gives the
            // previous Monday, 1 the Sunday before this week.
            cal.setTime(getWeekStart(date));
            cal.add(Calendar.DATE, -backwardsDays);
            String formatTime = sdf.format(cal.getTime());
            return formatTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param fm 要转换的时间格式
     * @return 当前的格式化时间
     */
    public static String formatNow(String fm) {
        SimpleDateFormat format = new SimpleDateFormat(fm);
        return format.format(new Date(System.currentTimeMillis()));
    }

    /**
     * @param date  时间格式 yyyyMMdd
     * @param style 格式
     */
    public static String getDayLabelWithDate(int style, String date) {
        // Returned as is when the text does not parse as yyyyMMdd.
        String week = "今天";
        try {
            // 将时间字符串转为Date 格式
            Date backDate = new SimpleDateFormat("yyyyMMdd").parse(date);
            Logger2.d("----> 格式化后的日期为: " + backDate);
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"}; //周日就是1
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(backDate);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weeks from 周日.
            int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            week = weeks[index];
            // 判断星期几是否与今天相同
            String todayWeek = getTodayWeekday();
            // A weekday equal to today's is checked before style, so it gives MM/dd, a newline and
            // 今天 even for style 4 or 5.
            if (todayWeek.equals(week)) {
                return formatMonthDay(backDate) + "\n今天";
            }
            // style 为 4/5 时显示前天/昨天以及其具体日期
            if (style == 4) {
                return formatMonthDay(backDate) + "\n前天";
            } else if (style == 5) {
                return formatMonthDay(backDate) + "\n昨天";
            } else {
                return formatMonthDay(backDate) + "\n" + week;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return week;
    }

    /**
     * 将时间转为 月 日 格式
     */
    public static String formatMonthDay(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * 判断星期
     */

    public static String getTodayWeekday() {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(new Date());
        // DAY_OF_WEEK − 1 is 0 for Sunday through 6 for Saturday; the value passes through a
        // String and back before indexing.
        String mWay = String.valueOf(mCalendar.get(Calendar.DAY_OF_WEEK) - 1);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Logger2.d("今天是" + weekDays[Integer.parseInt(mWay)]);
        return weekDays[Integer.parseInt(mWay)];
    }

    /**
     * 返回格式：mm'ss" 或 h:mm'ss"
     */
    public static String formatElapsed(long elapsed) {
        StringBuilder sb = new StringBuilder();
        // Example: 3,725,000 ms is 3725 s, hour 1, then 125 s left gives minute 2 and second 5, so
        // "1:02'05""; under an hour the hour is left out, e.g. 65,000 ms gives "01'05"".
        long second = (elapsed / 1000);

        long day = second / (24 * 60 * 60);

        long hour = second / (60 * 60);

        if (hour != 0) {
            sb.append(hour);
            sb.append(":");
        }

        second = second - 60 * 60 * hour;
        long minute = second / 60;

        // Values under 10 get a leading 0 through String.format; larger ones are appended as
        // numbers.
        sb.append((minute >= 10 ? minute : String.format("0%d", minute))).append("'");

        second = second - 60 * minute;
        Logger2.d("hour = " + hour + "，minute = " + minute + "，second = " + second);
        sb.append((second >= 10 ? second : String.format("0%d", second))).append("\"");
        return sb.toString();
    }

    public static String formatAvailableTime(int availableTime, boolean isForAvailable) {
        StringBuilder builder = new StringBuilder();
        // availableTime is in seconds: a full day (86,400) or more shows as unlimited, and 0 has
        // its own wording.
        if (availableTime >= (24 * 60 * 60)) {
            builder.append(isForAvailable ? "可用 不限时" : "娱乐 不限时");
        } else if (availableTime == 0) {
            builder.append(isForAvailable ? "今天禁止使用" : "娱乐 0分钟");
        } else {
            builder.append(isForAvailable ? "可用 " : "娱乐 ");
            // Example: 5400 s gives 1小时 and (5400 − 3600) / 60 = 30分钟, so "可用 1小时30分钟"; a value
            // from 1 to 59 leaves only the prefix.
            long hour = availableTime / (60 * 60);
            if (hour != 0) {
                builder.append(hour);
                builder.append("小时");
            }
            long min = (availableTime - hour * 60 * 60) / 60;
            if (min != 0) {
                builder.append(min);
                builder.append("分钟");
            }
        }
        return builder.toString();
    }

    public static String getDateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        // Calendar is lenient by default, so a day of year past the year's end rolls into the next
        // year; the time of day stays as now.
        c.set(Calendar.DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR) + days);
        Date date = c.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 格式化时长为格式化的日历样式
     *
     * @param millisecond 毫秒数
     * @return 格式化后的字符串 00:00（时长不超过1h）00:00:00（时长超过1h）
     */
    public static String formatDurationClock(long millisecond) {
        String text;
        long seconds = millisecond / 1000;
        int second = (int) (seconds % 60);
        int minute = (int) (seconds / 60);
        int hour = (int) (seconds / 3600);
        // Only more than 3600 s uses hh:mm:ss; exactly 3600 s takes the short form and shows
        // "60:00", since minutes there are not reduced mod 60.
        if (seconds > 3600) {
            text = String.format("%02d:%02d:%02d", hour, minute % 60, second);
        } else {
            text = String.format("%02d:%02d", minute, second);
        }
        return text;
    }

    /**
     * 将秒数转换为 日时分秒格式
     */
    public static String formatDurationChinese(long ms) {

        // The value is split as seconds: 90061 gives 1 day with 3661 left, then 1 hour, 1 minute
        // and 1 second, "1天1小时1分1秒"; leading zero units are left out, inner zeros kept.
        long day = ms / (60 * 60 * 24);
        long hour = (ms % (60 * 60 * 24)) / (60 * 60);
        long minute = (ms % (60 * 60)) / 60;
        long second = ms % 60;

        if (day > 0) {
            return day + "天" + hour + "小时" + minute + "分" + second + "秒";
        }
        if (hour > 0) {
            return hour + "小时" + minute + "分" + second + "秒";
        }
        if (minute > 0) {
            return minute + "分" + second + "秒";
        }
        return second + "秒";
    }

    /**
     * 时间戳转为 20181214_112758 格式
     *
     * @param time 毫秒级的时间戳
     */
    public static String formatFileTimestamp(long time) {
        // Uses local time in the default zone; the fixed-width digit fields sort in time order as
        // text.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(time);
        return sdf.format(date);
    }

    // ---- names the screens use ----

    public static String format(String fm, long millis) {
        // Locale.getDefault() decides month and weekday names when fm contains text fields.
        return new SimpleDateFormat(fm, Locale.getDefault()).format(new Date(millis));
    }

    /** A date in the form fm as epoch milliseconds, in text (the parent-child QR's time, as IdCardScanActivity reads it). */
    public static String formatDate(String fm, String date) {
        return String.valueOf(parseDateToMillis(fm, date));
    }

    /** Now plus the given number of days, as yyyy-MM-dd HH:mm:ss. */
    public static String getTime(int days) {
        return getDateAfterDays(days);
    }

    public static String getCurrentDate(String fm) {
        return formatNow(fm);
    }

    /** "yyyy-MM-dd" text as milliseconds; a plain number is taken as it is. */
    public static long parse(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // Text that is not yyyy-MM-dd is read as a long; if it is neither,
            // NumberFormatException propagates to the caller.
            return Long.parseLong(text);
        }
    }

    public static String getThisMonthRange() {
        return currentMonthRange();
    }

    public static String formatFirstDayOfMonth(String fm) {
        return formatFirstDayOfCurrentMonth(fm);
    }

    /** 1 -> 一, 12 -> 十二 (section numbers). */
    public static String formatSectionNumber(String number) {
        // Teens are built as 十 plus the unit because toChineseNumber names only the leading digit:
        // "12" gives 十 + 二, while "10" goes straight through and gives 十.
        if (number.length() == 2 && number.charAt(0) == '1' && number.charAt(1) != '0') {
            return "十" + toChineseNumber(number.substring(1));
        }
        return toChineseNumber(number);
    }

    /** Monday of this week, moved by the given number of weeks. */
    public static String getWeekStartDate(int weekOffset, String fm) {
        Calendar c = Calendar.getInstance();
        c.setTime(getWeekStart(new Date()));
        // A negative offset moves back, e.g. −1 gives last week's Monday; adding WEEK_OF_YEAR
        // keeps the weekday.
        c.add(Calendar.WEEK_OF_YEAR, weekOffset);
        return new SimpleDateFormat(fm, Locale.getDefault()).format(c.getTime());
    }

    /** Sunday of this week. */
    public static String getWeekEndDate(String fm) {
        Calendar c = Calendar.getInstance();
        c.setTime(getWeekStart(new Date()));
        // Monday plus 6 days is the Sunday that closes the Monday-first week.
        c.add(Calendar.DAY_OF_MONTH, 6);
        return new SimpleDateFormat(fm, Locale.getDefault()).format(c.getTime());
    }

    /**
     * Today's date ("yyyy-MM-dd"). The address of a time server is ignored: no outside host is
     * called, the phone's clock is used.
     */
    public static String getNetworkTime(String url) {
        return formatNow("yyyy-MM-dd");
    }
}
