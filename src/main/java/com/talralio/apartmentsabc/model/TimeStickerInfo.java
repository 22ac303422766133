/*
 * Holds a year, month and day fixed by the constructor; with no setters they never change, and any
 * int is kept without a range check.
 */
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

    public TimeStickerInfo(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
