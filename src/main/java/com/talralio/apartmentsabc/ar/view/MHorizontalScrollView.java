/*
 * HorizontalScrollView that forwards every scroll position change to its own
 * OnScrollChangeListener. That nested interface is separate from the platform
 * View.OnScrollChangeListener.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class MHorizontalScrollView extends HorizontalScrollView {

    public OnScrollChangeListener scrollListener;

    public MHorizontalScrollView(Context context) {
        super(context);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The event is forwarded after the platform handling. l and t are the new horizontal and
        // vertical scroll offsets; oldl and oldt are the previous ones.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }
}
