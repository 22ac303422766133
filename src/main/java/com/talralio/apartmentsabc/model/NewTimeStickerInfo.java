/*
 * A time value for a time sticker: a type plus year, month, day, hour and minute, all set once by
 * the constructor and only read afterwards.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class NewTimeStickerInfo implements Serializable {

    private int year;

    public int getYear() {
        return year;
    }

    private int month;

    public int getMonth() {
        return month;
    }

    private int day;

    public int getDay() {
        return day;
    }

    private int hour;

    public int getHour() {
        return hour;
    }

    private int min;

    public int getMin() {
        return min;
    }

    private int timeType;

    public int getTimeType() {
        return timeType;
    }

    /**
     * The type comes first, then the date and time from the largest unit to the smallest; no range
     * is checked.
     */
    public NewTimeStickerInfo(int timeType, int year, int month, int day, int hour, int min) {
        this.timeType = timeType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.min = min;
    }
}
