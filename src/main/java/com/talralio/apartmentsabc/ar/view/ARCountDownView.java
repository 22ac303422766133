/*
 * Shows a recording countdown as a shrinking number. startCountDown runs a background thread that
 * posts one message per second to CountDownHandler, which animates each number on its own looper
 * and tells OnRecordCountDownListener about every tick and about the end. The start value comes
 * from the RECORD_DELAY preference at construction and can be replaced with setDelayTime.
 * isCountDowning is written from both the worker thread and the handler; volatile makes each write
 * visible to the other thread. setScreenType sizes the view to the chosen preview aspect.
 */
package com.talralio.apartmentsabc.ar.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.lang.ref.WeakReference;

import unnamed.PreferenceStore;

public class ARCountDownView extends AppCompatTextView {
    /**
     * The handler is created with the view, so it handles messages on the looper of the thread
     * that constructs the view. Its weak reference lets the view be collected while messages are
     * still queued.
     */
    private CountDownHandler handler = new CountDownHandler(ARCountDownView.this);
    //录像倒计时时间
    private int delayTime;
    private volatile boolean isCountDowning = false;

    private OnRecordCountDownListener mListener;

    public ARCountDownView(Context context) {
        super(context);
        initUI(context);
    }

    public ARCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public ARCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * The static nested handler and the worker thread use these static accessors to reach the
     * view's private state.
     */
    public static CountDownHandler getCountDownHandler(ARCountDownView view) {
        return view.handler;
    }

    public static OnRecordCountDownListener getRecordListener(ARCountDownView view) {
        return view.mListener;
    }

    public static void setCountDowningState(ARCountDownView view, boolean isCountDowning) {
        view.isCountDowning = isCountDowning;
    }

    private void initUI(Context context) {
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._20sp));
        // A default of 0 means no delay. RecordHeadView writes this same key when the user cycles
        // the delay.
        delayTime = PreferenceStore.getInt(context, SPKey.RECORD_DELAY.getKey(), 0);
    }

    public boolean isCountDowning() {
        return isCountDowning;
    }

    public void setCountDowning(boolean isCountDowning) {
        this.isCountDowning = isCountDowning;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnRecordCountDownListener(OnRecordCountDownListener listener) {
        mListener = listener;
    }

    /**
     * isFullScreen picks the height from the real display width. A value of 1 gives width plus
     * twice the 68dp top bar, 2 gives 4:3, 3 gives 16:9, and anything else gives the full display
     * height. For a 1080-wide screen, 2 gives 1440 and 3 gives 1920. The parent must be a
     * RelativeLayout for the cast to succeed.
     */
    public void setScreenType(Activity context, int isFullScreen) {
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int topDecorationHeight = (int) getResources().getDimension(R.dimen._68dp);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        if (isFullScreen == 1) {
            layoutParams.height = width + topDecorationHeight * 2;
        } else if (isFullScreen == 2) {//4:3
            layoutParams.height = (width * 4) / 3;
        } else if (isFullScreen == 3) {//16:9
            layoutParams.height = (width * 16) / 9;
        } else {
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    public void startCountDown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts delayTime down to 0 with one message per second, and at -1 clears the
                // flag and leaves. With delayTime 3 the handler receives 3, 2, 1, 0; with
                // delayTime 0 only the 0 message is sent, so recording starts at once.
                for (int i = delayTime; i <= delayTime; i--) {
                    if (i < 0) {
                        setCountDowningState(ARCountDownView.this, false);
                        break;
                    } else {
                        setCountDowningState(ARCountDownView.this, true);
                    }
                    Message msg = getCountDownHandler(ARCountDownView.this).obtainMessage();
                    msg.what = 1;
                    msg.arg1 = i;
                    getCountDownHandler(ARCountDownView.this).sendMessage(msg);
                    try {
                        // The one-second sleep paces the ticks to match the 1000 ms animation per
                        // number; an interrupt only cuts that pause short.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    public static class CountDownHandler extends Handler {
        public final WeakReference<ARCountDownView> countDownViewRef;

        private CountDownHandler(ARCountDownView view) {
            super();
            countDownViewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(final Message msg) {
            final ARCountDownView countDownView = countDownViewRef.get();
            if (countDownView != null) {
                if (msg.what == 1) {
                    final int timeLeft = msg.arg1;
                    // 0 is the final tick: the listener is told the countdown ended and no number
                    // is drawn. A listener must be set before startCountDown, because it is called
                    // here without a null check.
                    if (timeLeft == 0) {
                        getRecordListener(countDownView).onRecordCountDownEnd();
                        setCountDowningState(countDownView, false);
                        return;
                    }
                    getRecordListener(countDownView).onCountDowning();

                    // Animates from 1000 to 0 over one second. The text size is the 50sp dimension
                    // times value/1000, so at 500 the number is drawn at half size, and it shrinks
                    // to nothing by the next tick.
                    final ValueAnimator alphaAnimator = ValueAnimator.ofInt(1000, 0);
                    alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float normalTextSize = countDownView.getResources().getDimension(R.dimen._50sp);
                            float textSize_new = (((int) animation.getAnimatedValue())) * 1f / 1000;
                            countDownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalTextSize * textSize_new);
                            countDownView.setText(String.valueOf(timeLeft));

                            setCountDowningState(countDownView, true);
                        }
                    });
                    alphaAnimator.setDuration(1000);
                    alphaAnimator.start();
                }
            }
        }
    }

    public interface OnRecordCountDownListener {

        /**
         * 倒计时正在进行
         */
        void onCountDowning();

        /**
         * 倒计时结束
         */
        void onRecordCountDownEnd();
    }
}
