/*
 * A LinearLayout with the three standard view constructors, so it can be built in code or inflated
 * from XML; it adds no layout behaviour of its own.
 */
package com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One row of seven day cells. */
public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        super(context);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
