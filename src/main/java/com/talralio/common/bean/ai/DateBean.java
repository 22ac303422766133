/*
 * Plain holder of a year, a month and a day as ints.
 */
package com.talralio.common.bean.ai;

public class DateBean {

    private int month;
    private int day;
    private int year;

    public DateBean() {
    }

    /**
     * Takes year, month and day in that order, although the fields are declared month, day, year.
     * There is no range check, so DateBean(1, 13, 40) is accepted.
     */
    public DateBean(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getYear() {
        return year;
    }
}
