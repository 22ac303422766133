/*
 * Shows a date sticker with three text views: a two-digit day, a "year/month" line with a
 * zero-padded month, and a weekday name. The construction path, or changeTime, sets year, month
 * and day, which are 1-based for month. Calendar then gives the day-of-week value, and getWeek
 * maps that value to an entry of the weeks string array loaded in initUI. changeTime relies on
 * initUI having already inflated the views and loaded that array.
 */
package com.xiaopo.flying.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.Calendar;

import unnamed.Logger2;

public class TimeStickerView extends LinearLayout {

    private TextView tvDay;
    private TextView tvWeek;
    private TextView tvYear;
    /**
     * Loaded from resources in initUI, and indexed by getWeek with Monday first.
     */
    private String[] weeks;
    private int year;
    private int month;
    private int day;
    /**
     * A Calendar.DAY_OF_WEEK value, where 1 is Sunday and 7 is Saturday.
     */
    private int week;

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }


    /**
     * Finds the position of the Calendar value in weekmap and returns the weeks entry at that
     * position. For example, 2 (Monday) gives index 0, 4 gives index 2, and 1 (Sunday) gives index
     * 6.
     */
    public String  getWeek(int week){
        int weekmap[] ={2,3,4,5,6,7,1};
        //转换为统一的星期顺序
        for(int i = 0;i<weekmap.length;i++){
            if(weekmap[i] == week){
                return weeks[i];
            }
        }
        // Any value outside 1–7 falls back to the first entry.
        return weeks[0];

    }



    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Month is 1-based. A year of 0 makes initUI ignore the given month and day and show today
     * instead.
     */
    public TimeStickerView(Context context,int year,int month,int day) {
        super(context);
        this.year = year;
        this.month = month;
        this.day = day;
        initUI(context);

    }

    /**
     * Year stays 0, so the view shows the current date.
     */
    public TimeStickerView(Context context) {
        super(context);
        initUI(context);
    }

    public TimeStickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public TimeStickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_time_item, this);
        tvDay = view.findViewById(R.id.tv_day);
        tvYear = view.findViewById(R.id.tv_year);
        tvWeek = view.findViewById(R.id.tv_week);

        // A year of 0 means no date was supplied.
        if (year == 0) {
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            day = ca.get(Calendar.DATE); //获取日
            month = ca.get(Calendar.MONTH) + 1; //获取月份，0表示1月份
            year = ca.get(Calendar.YEAR); //获取年份

            week = ca.get(Calendar.DAY_OF_WEEK);
        }else{
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            // Calendar keeps the current time of day. Month is shifted to its 0-based form, so
            // month 3 becomes index 2.
            ca.set(Calendar.YEAR, year);
            ca.set(Calendar.MONTH, month-1);
            ca.set(Calendar.DATE, day);
            week = ca.get(Calendar.DAY_OF_WEEK);
        }

        // Loaded before getWeek is called below, since getWeek reads this array.
        weeks =  getContext().getResources().getStringArray(R.array.week_list_array);
        /*
        week
        3--星期二
        2--星期一
        5--星期四
        4--星期三
        7--星期六
        6--星期五
        1--星期日
        * */
        if (day < 10) {
            // Day 7 is shown as "07", and day 12 as "12".
            tvDay.setText(String.format("0%s", day));
        } else {
            tvDay.setText(String.valueOf(day));
        }
        if (month < 10) {
            // With month 3, this produces "year/03".
            tvYear.setText(String.format("%s/0%s", year, month));
        } else {
            tvYear.setText(String.format("%s/%s", year, month));
        }
        tvWeek.setText(String.valueOf(getWeek(week)));
    }

    /**
     * Updates the fields and texts and recomputes the weekday in the same way as initUI, without
     * the year-0 check.
     */
    public void changeTime(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        if (day < 10) {
            tvDay.setText(String.format("0%s", day));
        } else {
            tvDay.setText(String.valueOf(day));
        }
        if (month < 10) {
            tvYear.setText(String.format("%s/0%s", year, month));
        } else {
            tvYear.setText(String.format("%s/%s", year, month));
        }

        Calendar ca = Calendar.getInstance();
        ca.set(Calendar.YEAR, year);
        ca.set(Calendar.MONTH, month-1);               //月份 0-11
        ca.set(Calendar.DATE, day);
        week = ca.get(Calendar.DAY_OF_WEEK);
        // The logged month is the 0-based value passed to Calendar, not the month shown on screen.
        Logger2.log("year:"+year+" month:"+(month-1)+" day:"+day+" weekday:"+week);
        tvWeek.setText(String.valueOf(getWeek(week)));
    }
}
