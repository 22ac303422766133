/*
 * Pull-down header for a SmartRefreshLayout that grows its icon as the user drags, swaps in a
 * frame animation while refreshing, and stops that animation when the layout finishes. The layout
 * calls onMoving during the drag, onStateChanged on each state change and onFinish at the end. The
 * animation fields carry the running drawable from the state change to the finish call.
 */
package com.talralio.apartmentsabc.activity.box.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * @Description 盒子刷新头部
 */
public class BoxRefreshHeader extends LinearLayout implements RefreshHeader {
    public ImageView iconView;
    public TextView tipText;
    /**
     * Set when the Refreshing state starts, so that onFinish can stop it; null before the first
     * refresh.
     */
    public AnimationDrawable refreshAnimation;
    public AnimationDrawable loadingAnimation;

    public BoxRefreshHeader(Context context) {
        this(context, null, 0);
    }

    public BoxRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoxRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root adds the layout as children of the header, so the
        // lookups below search the header itself.
        View inflate = inflate(context, R.layout.header_box_refresh, this);
        iconView = inflate.findViewById(R.id.iconView);
        tipText = inflate.findViewById(R.id.tip_text);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The icon scales with how far the pull has gone toward the trigger height; for example,
        // percent 0.4 draws it at 40% size. Values of 1 or more leave the last scale in place.
        if (percent < 1) {
            iconView.setScaleX(percent);
            iconView.setScaleY(percent);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int headerHeight, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (refreshAnimation != null && refreshAnimation.isRunning()) {
            refreshAnimation.stop();
        }
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        // Returning 0 asks the layout to close the header with no extra delay after finishing.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only two states are handled, and other states leave the views as they were. The hint
        // hidden during Refreshing shows again only on the next pull-down.
        switch (newState) {
            case PullDownToRefresh:
                iconView.setImageResource(R.drawable.box_rectangle_download);
                tipText.setVisibility(VISIBLE);
                tipText.setText("释放即搜索设备");
                break;
            case Refreshing:
                iconView.setImageResource(R.drawable.box_loading_refresh);
                // The cast needs box_loading_refresh to be a frame animation; any other drawable
                // type throws ClassCastException here.
                refreshAnimation = (AnimationDrawable) iconView.getDrawable();
                refreshAnimation.start();
                tipText.setVisibility(GONE);
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }
}
