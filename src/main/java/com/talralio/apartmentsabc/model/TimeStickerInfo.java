package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class TimeStickerInfo implements Serializable {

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

    public TimeStickerInfo(int p0, int p1, int p2) {
    }
}
