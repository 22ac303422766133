/*
 * Watches vertical drags on the calendar view and uses them to switch between its week and month
 * layouts. onInterceptTouchEvent records where a touch starts and claims the gesture once it has
 * moved farther than the platform touch slop, so the rest of the gesture reaches onTouchEvent. On
 * release, a drag longer than the slop toggles the calendar manager and repopulates the view:
 * downward drags lead to month mode, upward to week mode. downY and dragging are the state shared
 * between the two touch methods.
 */
package com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.talralio.apartmentsabc.ai.widget.collapseCalendar.CollapseCalendarView;

/**
 * Turns a vertical drag on the calendar into a switch between week mode (drag up) and month mode
 * (drag down).
 */
public class ResizeManager {

    private final CollapseCalendarView calendarView;
    /**
     * Smallest vertical movement in pixels, scaled for the screen, that counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public ResizeManager(CollapseCalendarView view) {
        this.calendarView = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void onDraw() {
    }

    public void release() {
        dragging = false;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Cleared on each new touch so a drag from an earlier gesture cannot claim this
                // one.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only vertical distance is compared, so a sideways swipe never becomes a drag
                // here.
                if (Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // True takes the gesture away from the child views, so the later events, ACTION_UP
        // included, go to onTouchEvent.
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Claiming the down keeps the following events coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_UP:
                CalendarManager manager = calendarView.getManager();
                float dy = event.getY() - downY;
                dragging = false;
                // Example: with a slop of 8 and an upward drag of dy = -30, the target is week
                // mode; a null manager or a drag of 8 or less changes nothing.
                if (manager != null && Math.abs(dy) > touchSlop) {
                    boolean toMonth = dy > 0;
                    // Toggles only when the current state differs from the target, so dragging
                    // down while already in MONTH does nothing.
                    if ((manager.getState() == CalendarManager.State.MONTH) != toMonth) {
                        manager.toggleView();
                        calendarView.populateLayout();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
