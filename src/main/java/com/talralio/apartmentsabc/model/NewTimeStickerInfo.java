package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class NewTimeStickerInfo implements Serializable {

    private Object year;

    public Object getYear() {
        return year;
    }

    private Object month;

    public Object getMonth() {
        return month;
    }

    private Object day;

    public Object getDay() {
        return day;
    }

    private Object hour;

    public Object getHour() {
        return hour;
    }

    private Object min;

    public Object getMin() {
        return min;
    }

    private Object timeType;

    public Object getTimeType() {
        return timeType;
    }

    public NewTimeStickerInfo(int p0, Integer p1, Integer p2, Integer p3, Integer p4, Integer p5) {
    }
}
