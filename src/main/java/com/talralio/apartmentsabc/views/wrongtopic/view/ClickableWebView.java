/*
 * Adds a tap callback to a WebView by timing each touch from press to release. A release within
 * 200 ms counts as a tap and calls the listener, then performClick.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import java.util.Calendar;

public class ClickableWebView extends WebView {
    public long lastTouchTime;
    public OnWebClickListener clickListener;

    public interface OnWebClickListener {
        void onWebViewClick(View webView);
    }

    public ClickableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClickableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickableWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time comes from the wall clock, and only the latest press is kept.
                lastTouchTime = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_UP:
                long time = Calendar.getInstance().getTimeInMillis() - lastTouchTime;
                // Only elapsed time decides a tap, not how far the finger moved. A quick 150 ms
                // swipe counts as a tap, while a 250 ms press does not.
                if (time < 200) {
                    if (clickListener != null) {
                        clickListener.onWebViewClick(this);
                    }
                    super.performClick();
                }
                break;
            default:
                break;
        }
        // Every event is passed on to the WebView's own touch handling.
        return super.onTouchEvent(event);
    }

    public void setOnWebClickListener(OnWebClickListener listener) {
        clickListener = listener;
    }
}
