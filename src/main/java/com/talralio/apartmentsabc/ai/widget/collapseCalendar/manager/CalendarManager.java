/*
 * Holds the selected day, the month-or-week mode and optional min and max bounds, where a null
 * bound means no limit on that side. The constructor and page keep selectedDay inside the bounds
 * by clamping, while selectDay rejects out-of-range dates instead of clamping them. getCurrentUnit
 * builds a fresh MonthData or WeekData around selectedDay on each call and marks the selected day
 * in it. Only paging tells the month listener, and it does so after every move of selectedDay,
 * even one within the same month.
 */
package com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager;

import org.joda.time.LocalDate;

import unnamed.DayData;
import unnamed.MonthData;
import unnamed.WeekData;

/**
 * Holds the selected day, the shown month or week and the allowed date range of the collapsing
 * calendar. Paging (next/prev) moves the selected day along with the page, kept inside the range.
 */
public class CalendarManager {
    public interface OnMonthChangeListener {
        void monthChange(int year, int month, LocalDate date);
    }

    public enum State {
        MONTH, WEEK
    }

    private OnMonthChangeListener monthChangeListener;
    /**
     * Captured once at construction, so a manager kept past midnight keeps the earlier date.
     */
    private final LocalDate today = LocalDate.now();
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private LocalDate selectedDay;
    private State state;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        // A null state defaults to month mode and a null selection to today, clamped into range.
        this.state = state != null ? state : State.MONTH;
        this.selectedDay = clamp(selected != null ? selected : today);
    }

    public void setMonthChangeListener(OnMonthChangeListener monthChangeListener) {
        this.monthChangeListener = monthChangeListener;
    }

    /**
     * Pulls a date to the nearer bound: with min the 10th, the 3rd becomes the 10th; dates in
     * range come back unchanged.
     */
    private LocalDate clamp(LocalDate date) {
        if (minDate != null && date.isBefore(minDate)) {
            return minDate;
        }
        if (maxDate != null && date.isAfter(maxDate)) {
            return maxDate;
        }
        return date;
    }

    public LocalDate getSelectedDay() {
        return selectedDay;
    }

    public LocalDate getToday() {
        return today;
    }

    public State getState() {
        return state;
    }

    /** Switches between month and week mode. */
    public void toggleView() {
        state = state == State.MONTH ? State.WEEK : State.MONTH;
    }

    /** First day of the month that holds the selected day. */
    public LocalDate getActiveMonth() {
        // E.g. a selected 17th gives the 1st of the same month.
        return selectedDay.withDayOfMonth(1);
    }

    public String getHeaderText() {
        return selectedDay.toString("yyyy年MM月");
    }

    /** MonthData in month mode, WeekData in week mode, with the selected day marked. */
    public Object getCurrentUnit() {
        if (state == State.MONTH) {
            MonthData month = new MonthData(selectedDay);
            for (WeekData week : month.getWeeks()) {
                markSelected(week);
            }
            return month;
        }
        WeekData week = new WeekData(selectedDay);
        markSelected(week);
        return week;
    }

    private void markSelected(WeekData week) {
        for (DayData day : week.getDays()) {
            // Sets every day explicitly, clearing earlier marks, so only a date equal to
            // selectedDay ends up selected.
            day.setSelected(day.getDate().equals(selectedDay));
        }
    }

    public boolean selectDay(LocalDate date) {
        // Returns false and changes nothing for null, the current day, or a date that clamping
        // would move; unlike paging, a successful change does not notify the month listener.
        if (date == null || date.equals(selectedDay) || !clamp(date).equals(date)) {
            return false;
        }
        selectedDay = date;
        return true;
    }

    public boolean next() {
        // Moves from the selected day by a month or a week; Joda's plusMonths keeps the day valid,
        // e.g. the 31st of January plus one month gives the last day of February.
        return page(state == State.MONTH ? selectedDay.plusMonths(1) : selectedDay.plusWeeks(1));
    }

    public boolean prev() {
        return page(state == State.MONTH ? selectedDay.minusMonths(1) : selectedDay.minusWeeks(1));
    }

    private boolean page(LocalDate target) {
        LocalDate moved = clamp(target);
        // At a bound the clamped day equals the current one, so nothing changes and no one is
        // told: with max the 20th and selected the 20th, next returns false, but from the 15th it
        // moves to the 20th and returns true.
        if (moved.equals(selectedDay)) {
            return false;
        }
        selectedDay = moved;
        if (monthChangeListener != null) {
            monthChangeListener.monthChange(moved.getYear(), moved.getMonthOfYear(), moved);
        }
        return true;
    }
}
