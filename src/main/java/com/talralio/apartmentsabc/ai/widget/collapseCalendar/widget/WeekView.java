package com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget;

import android.widget.LinearLayout;

public class WeekView {

    public Object getChildAt(int p0) {
        return null;
    }
}
