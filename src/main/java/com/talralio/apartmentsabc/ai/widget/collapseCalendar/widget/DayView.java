/*
 * A TextView for one day cell whose current flag switches the text to bold when set and back to
 * normal when cleared.
 */
package com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/** Text of one calendar day; today is shown in bold. */
public class DayView extends TextView {

    private boolean current;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrent(boolean current) {
        if (this.current != current) {
            this.current = current;
            // The typeface is changed only when the flag really changes; a null family with a
            // style asks the platform for its default family in that style.
            setTypeface(null, current ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public boolean isCurrent() {
        return current;
    }
}
