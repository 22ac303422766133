/*
 * Builds a header bar in code from two padded text views: a publish label pinned to the end and a
 * close mark pinned to the start, both centred vertically. Both clicks go to the single listener
 * set through setOnPublishClickListener, and clicks that happen while no listener is set are
 * dropped.
 */
package com.talralio.widget.view.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Header of the publish screen: a close button at its start and a publish button at its end, both
 * reported to the listener.
 */
public class PublishHeadView extends FrameLayout {

    public interface OnPublishClickListener {
        void onPublishClick();

        void onCloseClick();
    }

    /**
     * The one receiver of both clicks; it is null until set, and each later call to the setter
     * replaces it.
     */
    private OnPublishClickListener listener;

    public PublishHeadView(Context context) {
        this(context, null);
    }

    public PublishHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView publish = new TextView(context);
        publish.setText("发布");
        // Twelve density-independent pixels turned into pixels and truncated; at density 2 each
        // side gets 24 px, and both labels use the same value.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        publish.setPadding(padding, padding, padding, padding);
        publish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the click happens, so a listener set after construction
                // still receives it.
                if (listener != null) {
                    listener.onPublishClick();
                }
            }
        });
        addView(publish, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        TextView close = new TextView(context);
        close.setText("×");
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCloseClick();
                }
            }
        });
        // Added after publish, so FrameLayout draws it on top; the two only overlap when the bar
        // is narrower than both labels together.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnPublishClickListener(OnPublishClickListener listener) {
        this.listener = listener;
    }
}
