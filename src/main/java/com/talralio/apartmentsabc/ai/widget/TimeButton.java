/*
 * Disables itself while a CountDownTimer shows the start text plus the whole seconds left, and
 * re-enables with the end text when the timer ends or is stopped. startTimer and startCountdown
 * call start, and stopTimer and cancelTimer call stopCountdown, while cancel stops the timer
 * without touching text or enabled state. Text, colors and duration come from setters and are read
 * while the count runs or ends, so set them before starting.
 */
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

    public void setmEndTextAfter(String endTextAfter) {
        this.endTextAfter = endTextAfter;
    }

    public void cancelTimer() {
        stopCountdown();
    }

    public void startCountdown() {
        start();
    }

    private String startText;

    public void setStartText(String startText) {
        this.startText = startText;
    }

    private String endText;

    public void setEndText(String endText) {
        this.endText = endText;
    }

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    private int startTextColor;

    public void setmStartTextColor(int startTextColor) {
        this.startTextColor = startTextColor;
    }

    private int endTextColor;

    public void setmEndTextColor(int endTextColor) {
        this.endTextColor = endTextColor;
    }

    /** Counts down duration (60 s when none is set) in seconds. */
    public void start() {
        // Stops a running count first, so repeated starts do not leave two timers writing the
        // text.
        cancel();
        setEnabled(false);
        // A color of 0 is treated as unset and leaves the current text color.
        if (startTextColor != 0) {
            setTextColor(startTextColor);
        }
        timer = new CountDownTimer(duration > 0 ? duration : 60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59001 ms left shows 60s and 59000 ms shows 59s, so the first tick of
                // a 60 s count reads 60s.
                setText((startText != null ? startText : "") + (millisUntilFinished + 999L) / 1000L + "s");
            }

            @Override
            public void onFinish() {
                // A finished count takes the same path as a manual stop.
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
        // cancel skips a null timer, so stopping with no count running just applies the end state.
        cancel();
        setEnabled(true);
        if (endTextColor != 0) {
            setTextColor(endTextColor);
        }
        // endTextAfter wins over endText when set; with neither set the text stays as the last
        // tick left it.
        String end = endTextAfter != null ? endTextAfter : endText;
        if (end != null) {
            setText(end);
        }
    }
}
