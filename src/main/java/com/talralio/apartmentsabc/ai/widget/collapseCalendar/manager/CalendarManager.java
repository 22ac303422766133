package com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager;

import org.joda.time.LocalDate;

public class CalendarManager {
    public interface OnMonthChangeListener {
        void monthChange(int p0, int p1, LocalDate p2);
    }

    public enum State {
        MONTH, WEEK
    }

    private OnMonthChangeListener monthChangeListener;

    public void setMonthChangeListener(OnMonthChangeListener p0) {
        this.monthChangeListener = p0;
    }

    private Object selectedDay;

    public Object getSelectedDay() {
        return selectedDay;
    }

    public Object next() {
        return null;
    }

    private Object headerText;

    public Object getHeaderText() {
        return headerText;
    }

    private Object state;

    public Object getState() {
        return state;
    }

    private Object currentUnit;

    public Object getCurrentUnit() {
        return currentUnit;
    }

    private Object activeMonth;

    public Object getActiveMonth() {
        return activeMonth;
    }

    private Object today;

    public Object getToday() {
        return today;
    }

    public Object selectDay(LocalDate p0) {
        return null;
    }

    public Object prev() {
        return null;
    }

    public CalendarManager(LocalDate p0, State p1, LocalDate p2, LocalDate p3) {
    }
}
