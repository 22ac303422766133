package com.talralio.apartmentsabc.ai.widget.collapseCalendar.widget;

public class DayView {

    private int visibility;

    public void setVisibility(int p0) {
        this.visibility = p0;
    }

    private int textColor;

    public void setTextColor(int p0) {
        this.textColor = p0;
    }

    private boolean enabled;

    public void setEnabled(boolean p0) {
        this.enabled = p0;
    }

    private Object onClickListener;

    public void setOnClickListener(Object p0) {
        this.onClickListener = p0;
    }
}
