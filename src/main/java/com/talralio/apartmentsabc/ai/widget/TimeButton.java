package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class TimeButton extends AppCompatTextView {
    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopTimer() {
    }

    public void startTimer() {
    }

    public void setmEndTextAfter(String p0) {
    }

    public void cancelTimer() {
    }

    public void startCountdown() {
    }

    private String startText;

    public void setStartText(String p0) {
        this.startText = p0;
    }

    private String endText;

    public void setEndText(String p0) {
        this.endText = p0;
    }

    private long duration;

    public void setDuration(long p0) {
        this.duration = p0;
    }

    public void setmStartTextColor(int p0) {
    }

    public void setmEndTextColor(int p0) {
    }

    public void start() {
    }

    public void cancel() {
    }

    public void stopCountdown() {
    }
}
