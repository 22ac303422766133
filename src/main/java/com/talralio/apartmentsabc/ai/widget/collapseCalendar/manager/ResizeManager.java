package com.talralio.apartmentsabc.ai.widget.collapseCalendar.manager;

import android.view.MotionEvent;
import com.talralio.apartmentsabc.ai.widget.collapseCalendar.CollapseCalendarView;

public class ResizeManager {

    public void onDraw() {
    }

    public void release() {
    }

    public Object onInterceptTouchEvent(MotionEvent p0) {
        return null;
    }

    public Object onTouchEvent(MotionEvent p0) {
        return null;
    }

    public ResizeManager(CollapseCalendarView p0) {
    }
}
