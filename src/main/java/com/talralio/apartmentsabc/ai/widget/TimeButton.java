package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A button that counts down (the start text and the seconds left, not clickable meanwhile) and then
 * shows the end text again, clickable: the verification-code and "got it" buttons.
 */
public class TimeButton extends AppCompatTextView {
    private CountDownTimer timer;

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopTimer() {
        stopCountdown();
    }

    public void startTimer() {
        start();
    }

    private String endTextAfter;

    public void setmEndTextAfter(String p0) {
        this.endTextAfter = p0;
    }

    public void cancelTimer() {
        stopCountdown();
    }

    public void startCountdown() {
        start();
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

    private int startTextColor;

    public void setmStartTextColor(int p0) {
        this.startTextColor = p0;
    }

    private int endTextColor;

    public void setmEndTextColor(int p0) {
        this.endTextColor = p0;
    }

    /** Counts down duration (60 s when none is set) in seconds. */
    public void start() {
        cancel();
        setEnabled(false);
        if (startTextColor != 0) {
            setTextColor(startTextColor);
        }
        timer = new CountDownTimer(duration > 0 ? duration : 60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText((startText != null ? startText : "") + (millisUntilFinished + 999L) / 1000L + "s");
            }

            @Override
            public void onFinish() {
                stopCountdown();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** Ends the count: clickable again, with the end text. */
    public void stopCountdown() {
        cancel();
        setEnabled(true);
        if (endTextColor != 0) {
            setTextColor(endTextColor);
        }
        String end = endTextAfter != null ? endTextAfter : endText;
        if (end != null) {
            setText(end);
        }
    }
}
