/*
 * A ScrollView that reports every scroll change to one optional listener, passing the new and old
 * offsets in the order onScrollChanged receives them.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MScrollView extends ScrollView {
    public OnScrollChangeListener scrollListener;
    public MScrollView(Context context) {
        super(context);
    }

    public MScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollChangeListener {
        void onScrollChange(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Scroll 滑动事件回调
     * @param l
     * @param t
     * @param oldl
     * @param oldt
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // 回调
        if (scrollListener != null){
            // Runs after ScrollView has handled the change, so the listener sees the updated
            // position.
            scrollListener.onScrollChange(l, t, oldl, oldt);
        }
    }

    /**
     * 设置监听 Scroll 滑动事件
     * @param scrollListener
     */
    public void setMOnScrollChangeListener(OnScrollChangeListener scrollListener) {
        // Replaces any earlier listener; passing null turns reporting off.
        this.scrollListener = scrollListener;
    }
}
