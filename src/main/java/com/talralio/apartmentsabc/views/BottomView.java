/*
 * Bottom sheet container that lets its first child be dragged between a collapsed peek and fully
 * open, using ViewDragHelper. The child's top offset is kept in currentTop and applied in
 * onLayout; the drag callback updates it and requests layout instead of moving the view directly.
 * Touches are taken only inside the peek band at the child's current top, or while a drag or
 * settle is running. On release the panel settles open (top 0) or collapsed (top maxOffset),
 * judged by fling speed or by position.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 底部弹出面板视图控件
 */
public class BottomView extends LinearLayout {

    /**
     * Vertical release speed, in pixels per second as ViewDragHelper reports it, above which the
     * direction alone decides open or closed.
     */
    public final double flingThreshold = 800.0; //快速滑动阈值

    public ViewDragHelper dragHelper;
    public MotionEvent lastTouchEvent; //触摸事件

    /**
     * Recomputed on every layout as height minus peekHeight; top 0 means fully open and maxOffset
     * means collapsed.
     */
    public int maxOffset; //拉动面板距离顶部的最大距离

    public int peekHeight; //顶部高度
    public int expandedPeekHeight; //显示的页面高度

    public View contentView; //主视图

    public boolean firstLayoutDone = false; //初始化布局是否完成
    /**
     * Child's top offset, clamped to 0..maxOffset by the drag callback.
     */
    public int currentTop; //前top

    public int dragState; //拖动状态

    public boolean isOpen = false; //是否展开页面

    /**
     * Selects expandedPeekHeight as the height of the touch band; nothing in this class sets it or
     * expandedPeekHeight.
     */
    public boolean usesExpandedPeek = false; //是否展开

    public BottomView(Context context) {
        super(context);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPeekHeight(context, attrs);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPeekHeight(context, attrs);
    }

    /**
     * Fixed 300px peek; attributes are not read. The one-argument constructor skips this call,
     * leaving peekHeight at 0.
     */
    public void initPeekHeight(Context context, AttributeSet attrs) {
        peekHeight = 300;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final boolean isTouchInPanel = isTouchInPanel(event);
        // Keeps feeding the helper during a drag or settle, even after the finger leaves the band.
        if (isTouchInPanel || isDragging()) {
            dragHelper.processTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public boolean isDragging() {
        return dragState == ViewDragHelper.STATE_DRAGGING || dragState == ViewDragHelper.STATE_SETTLING;
    }

    /**
     * True when the raw screen Y lies strictly inside the band from the child's top down by the
     * peek height; for example, top 1500 with peek 300 accepts 1501..1799.
     */
    public boolean isTouchInPanel(MotionEvent event) {
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);
        int top = location[1];
        int bottom = top + (usesExpandedPeek ? expandedPeekHeight : peekHeight);
        int rawY = (int) event.getRawY();
        return rawY > top && rawY < bottom;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first child becomes the panel, and both onLayout and the touch checks rely on it.
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        contentView = getChildAt(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Advances a settle started in onViewReleased by one frame each time.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        maxOffset = getMeasuredHeight() - peekHeight;
        // Only the first layout starts collapsed; later layouts keep the dragged position.
        if (!firstLayoutDone) {
            currentTop = maxOffset;
            firstLayoutDone = true;
        }
        // The child keeps the container's size and is shifted down by currentTop.
        contentView.layout(0, currentTop, r - l, b - t + currentTop);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        // A lift or cancel outside the band aborts any capture; otherwise the helper decides
        // whether to take the gesture.
        if ((action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) && !isTouchInPanel(ev)) {
            dragHelper.cancel();
            return false;
        } else {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchEvent = ev;
        return super.dispatchTouchEvent(ev);
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        requestLayout();
    }

    public class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Any child may be captured, but only the first one is laid out.
            return true;
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return maxOffset;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Clamping happens in onViewPositionChanged, which writes currentTop and requests
            // layout.
            return top;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            currentTop = top < 0 ? 0 : top > maxOffset ? maxOffset : top;
            float slideOffset = currentTop / (float) maxOffset;
            requestLayout();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            dragState = state;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            boolean isHide;
            // A fast downward fling collapses and a fast upward fling opens, each only when the
            // horizontal velocity is on the right side of the vertical one. Otherwise position
            // decides: with maxOffset 900, a slow release at top 650 collapses because it is past
            // 600.
            if (yvel > flingThreshold && xvel < yvel) {
                isHide = true;
            } else if (yvel < -flingThreshold && xvel > yvel) {
                isHide = false;
            } else {
                // 超过2/3则隐藏 否则显示
                isHide = currentTop > maxOffset * 2 / 3;
            }
            // 位置
            final int finalTop = isHide ? maxOffset : 0;
            isOpen = !isHide;
            // Settles from the current left to the target top; computeScroll carries the animation
            // forward.
            if (dragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop)) {
                ViewCompat.postInvalidateOnAnimation(BottomView.this);
            }
        }
    }
}
