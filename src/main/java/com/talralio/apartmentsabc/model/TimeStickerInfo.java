package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class TimeStickerInfo implements Serializable {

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

    public TimeStickerInfo(int p0, int p1, int p2) {
        this.year = p0;
        this.month = p1;
        this.day = p2;
    }
}
