/*
 * Camera focus ring driven by a three-state machine. startFocus moves from unfocused to focusing
 * and grows the view to 1.4x over a second. endFocus moves to success and shrinks the view back
 * over 200 ms, then delayTask posts resetTask 200 ms later to clear the background and return to
 * unfocused. Calls out of order are ignored, so a new startFocus has no effect until the reset has
 * run.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class FocusIndicator extends View {

    /** 未聚焦 */
    private static final int STATE_FOCUS_UNFOCUS = 0;
    /** 聚焦中 */
    private static final int STATE_FOCUS_FOCUSING = 1;
    /** 聚焦结束 */
    private static final int STATE_FOCUS_SUCCESS = 2;
    public Runnable delayTask = new DelayTask();
    public Runnable resetTask = new ResetTask();
    public int focusState;

    /**
     * Only the attribute-set constructor exists, so the view is built through inflation with
     * attributes.
     */
    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始对焦
     */
    public void startFocus() {
        if (focusState == STATE_FOCUS_UNFOCUS) {
            focusState = STATE_FOCUS_FOCUSING;
            setBackgroundResource(R.drawable.ic_camera_focus_focusing);
            animate()
                    .withLayer()
                    .setDuration(1000)
                    .scaleX(1.4f)
                    .scaleY(1.4f);
        }
    }

    /**
     * 结束对焦
     */
    public void endFocus() {
        if (focusState == STATE_FOCUS_FOCUSING) {
            focusState = STATE_FOCUS_SUCCESS;
            setBackgroundResource(R.drawable.ic_camera_focus_sucess);
            animate()
                    .withLayer()
                    .setDuration(200)
                    .scaleX(1f)
                    .scaleY(1f)
                    .withEndAction(delayTask);
        }
    }


    public class DelayTask implements Runnable {

        @Override
        public void run() {
            postDelayed(resetTask, 200);
        }

    }

    public class ResetTask implements Runnable {

        @Override
        public void run() {
            setBackgroundResource(0);
            focusState = STATE_FOCUS_UNFOCUS;
        }

    }
}
