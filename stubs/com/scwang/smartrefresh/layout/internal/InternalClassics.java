// Part of the SmartRefreshLayout v1 stand-in (com.scwang.smartrefresh:SmartRefreshLayout): a header/footer that is a
// single centred line of text telling the current state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout implements RefreshInternal {
    protected final TextView mTitleText;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(0xFF666666);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract String textFor(RefreshState state);

    @SuppressWarnings("unchecked")
    protected T self() {
        return (T) this;
    }

    public T setTextSizeTitle(float size) {
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return self();
    }

    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        return self();
    }

    public CharSequence getTitleText() {
        return mTitleText.getText();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * This is fixed at Translate here, while the library's classics views start at Translate but
     * let setSpinnerStyle change it.
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    /**
     * The success flag is ignored here, so a failed refresh or load keeps the finish text, unlike
     * the library, which shows a failure text.
     */
    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return mFinishDuration;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        String text = textFor(newState);
        if (text != null) mTitleText.setText(text);
    }
}
