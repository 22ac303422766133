/*
 * Shows a date, weekday and time in one of ten inflated layouts chosen by a time-style number,
 * where 0 and unknown values use the default layout. initUI fills the views from the current
 * clock. changeTime later replaces the shown values with given ones and works out the weekday from
 * the date. Some layouts have no time, period or Chinese weekday view, so those fields stay null
 * and every write to them is guarded. The numeric fields mirror the last shown values, and the
 * plain setters change only the fields, not the views.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.model.NewTimeStickerInfo;

import java.util.Calendar;

import unnamed.Logger2;

public class NewTimeStickerView extends LinearLayout {
    private TextView tvDay;
    private TextView tvYear;
    private TextView tvMonth;
    private TextView tvWeek;
    private TextView tvTime;
    private TextView tvWeekCN;
    private TextView tvPeriod;
    /**
     * Set only by the constructor that takes a NewTimeStickerInfo; getTimeType reads from it.
     */
    private NewTimeStickerInfo info;

    /**
     * day, month and year hold the shown date, with month counted from 1. week holds a
     * Calendar.DAY_OF_WEEK value.
     */
    private int day;
    private int week;
    private int month;
    private int year;
    private int hour = 0;
    private int min = 0;
    private Calendar calendar;
    /**
     * Weekday names loaded from resources, indexed by getWeek and getWeekCN from Monday (0) to
     * Sunday (6).
     */
    private String[] weeks;
    private String[] weeksCN;

    public NewTimeStickerView(Context context, NewTimeStickerInfo info) {
        super(context);
        this.info = info;
        initUI(context, info.getTimeType());
    }

    public NewTimeStickerView(Context context, int timeStyleType, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context, timeStyleType);
    }

    public NewTimeStickerView(Context context, int timeStyleType, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context, timeStyleType);
    }

    private void initUI(Context context, int timeStyleType) {
        int layout;
        switch (timeStyleType) {
            case 1:
                layout = R.layout.layout_stickview_time_cn_1;
                break;
            case 2:
                layout = R.layout.layout_stickview_time_cn_2;
                break;
            case 3:
                layout = R.layout.layout_stickview_time_cn_3;
                break;
            case 4:
                layout = R.layout.layout_stickview_time_cn_4;
                break;
            case 5:
                layout = R.layout.layout_stickview_time_cn_5;
                break;
            case 6:
                layout = R.layout.layout_stickview_time_cn_6;
                break;
            case 7:
                layout = R.layout.layout_stickview_time_cn_7;
                break;
            case 8:
                layout = R.layout.layout_stickview_time_cn_8;
                break;
            case 9:
                layout = R.layout.layout_stickview_time_cn_9;
                break;
            case 0:
            default:
                layout = R.layout.layout_stickview_time_cn_default;
                break;
        }
        LayoutInflater.from(context).inflate(layout, this);
        tvDay = findViewById(R.id.tv_day);
        tvYear = findViewById(R.id.tv_year);
        tvMonth = findViewById(R.id.tv_month);
        tvWeek = findViewById(R.id.tv_week);

        // findViewById returns null when the inflated layout lacks that id, and the null checks
        // further down depend on this.
        try {
            tvTime = findViewById(R.id.tv_time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvPeriod = findViewById(R.id.tv_period);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvWeekCN = findViewById(R.id.tv_week_cn);
        } catch (Exception e) {
            e.printStackTrace();
        }
        calendar = Calendar.getInstance();
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so one is added; a Calendar value of 2 is shown as 03.
        month = calendar.get(Calendar.MONTH) + 1;
        year = calendar.get(Calendar.YEAR);
        // Calendar.HOUR_OF_DAY is the 24-hour field, 0–23.
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);

        weeks = getContext().getResources().getStringArray(R.array.weeks);
        weeksCN = getContext().getResources().getStringArray(R.array.weeks_cn);

        // Days and months below 10 get a leading zero, so day 7 shows as 07 and day 12 as 12.
        if (day < 10) {
            tvDay.setText(String.format("0%s", day));
        } else {
            tvDay.setText(String.valueOf(day));
        }
        tvYear.setText(String.format("%s", year));
        if (month < 10) {
            tvMonth.setText(String.format("0%s", month));
        } else {
            tvMonth.setText(String.format("%s", month));
        }

        week = calendar.get(Calendar.DAY_OF_WEEK);
        tvWeek.setText(String.valueOf(getWeek(week)));

        if (tvWeekCN != null) {
            tvWeekCN.setText(String.valueOf(getWeekCN(week)));
        }
        if (tvTime != null) {
            // Only style 3 uses a twelve-hour clock: 15:08 becomes 03:08, while 12 stays 12. The
            // field itself is reduced, so getHour then returns 3.
            if (timeStyleType == 3 && hour > 12) {
                hour -= 12;
            }
            // The hour and minute are padded separately, so hour 9 with minute 5 gives 09:05 and
            // hour 14 with minute 30 gives 14:30. The first setText is always overwritten by the
            // inner branch.
            if (hour < 10) {
                tvTime.setText(String.format("0%s:%s", hour, min));
                if (min < 10) {
                    tvTime.setText(String.format("0%s:0%s", hour, min));
                } else {
                    tvTime.setText(String.format("0%s:%s", hour, min));
                }
            } else {
                if (min < 10) {
                    tvTime.setText(String.format("%s:0%s", hour, min));
                } else {
                    tvTime.setText(String.format("%s:%s", hour, min));
                }
            }
        }
        if (tvPeriod != null) {
            // Reads the calendar again instead of hour, because for style 3 hour may already be in
            // twelve-hour form.
            tvPeriod.setText(calendar.get(Calendar.HOUR_OF_DAY) >= 12 ? "PM" : "AM");
        }

    }

    /**
     * Takes month from 1 to 12 and hour from 0 to 23. The fields are updated first, then every
     * present view is rewritten.
     */
    public void changeTime(int year, int month, int day, int hour, int min) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
        if (day < 10) {
            tvDay.setText(String.format("0%s", day));
        } else {
            tvDay.setText(String.valueOf(day));
        }
        tvYear.setText(String.format("%s", year));
        if (month < 10) {
            tvMonth.setText(String.format("0%s", month));
        } else {
            tvMonth.setText(String.format("%s", month));
        }

        // The calendar starts from now and only year, month and day are overwritten, so only the
        // date decides DAY_OF_WEEK. Subtracting one converts the 1-based month to Calendar's
        // 0-based one.
        Calendar newCal = Calendar.getInstance();
        newCal.set(Calendar.YEAR, year);
        newCal.set(Calendar.MONTH, month - 1);
        newCal.set(Calendar.DAY_OF_MONTH, day);
        week = newCal.get(Calendar.DAY_OF_WEEK);
        Logger2.log(String.format("year = %d, month = %d, day = %d, weekday = %d, hour = %d, min = %d",
                year, month - 1, day, week,hour,min));

        // Both the English and the Chinese weekday are refreshed here.
        tvWeek.setText(String.valueOf(getWeek(week)));
        if (tvWeekCN != null) {
            tvWeekCN.setText(String.valueOf(getWeekCN(week)));
        }
        if (tvTime != null) {
            // %02d pads both parts, so hour 7 with minute 3 shows as 07:03. No twelve-hour
            // reduction is done here for any style.
            tvTime.setText(String.format("%02d:%02d", hour, min));
        }
        if (tvPeriod != null) {
            // Shows AM for hours 0 to 11 and PM for 12 to 23.
            tvPeriod.setText(hour >= 12 ? "PM" : "AM");
        }
    }

    public int getTimeType() {
        return info.getTimeType();
    }

    public int getDay() {
        return day;
    }

    public int getWeek() {
        return week;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getHour() {
        return hour;
    }

    public int getMin() {
        return min;
    }

    /**
     * The setters below change only the stored values. No view is redrawn until changeTime runs.
     */
    public void setMin(int min) {
        this.min = min;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * Finds the position of the Calendar weekday in the Monday-first list and returns the name at
     * that index; for example, Calendar.SUNDAY is at index 6. A value that matches none of the
     * seven constants returns the first entry.
     */
    public String getWeekCN(int week) {
        int mCalendars[] = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        for (int i = 0; i < mCalendars.length; i++) {
            //如果匹配
            if (mCalendars[i] == week) {
                return weeksCN[i];
            }
        }
        return weeksCN[0];
    }

    /**
     * The same lookup as getWeekCN, run over the weeks name array.
     */
    public String getWeek(int week) {
        int mCalendars[] = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY,
                Calendar.THURSDAY, Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        for (int i = 0; i < mCalendars.length; i++) {
            //如果匹配
            if (mCalendars[i] == week) {
                return weeks[i];
            }
        }
        return weeks[0];
    }

}
