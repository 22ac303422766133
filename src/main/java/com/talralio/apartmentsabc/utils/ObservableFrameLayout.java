/*
 * Frame layout that treats its first VISIBLE child as the displayed one and tells a listener
 * whenever that child changes. The check runs on every pre-draw pass while attached, and also on
 * attach, on child addition and removal, and when a listener is set. The last seen child is kept
 * in displayedChild, so only real changes fire. Example: with A GONE and B and C visible, B is
 * displayed; hiding B makes the next pre-draw report (B, C).
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ObservableFrameLayout extends FrameLayout {
    public ViewTreeObserver.OnPreDrawListener preDrawListener;
    /**
     * 当前显示的子View对象
     */
    public View displayedChild;
    public OnDisplayChildChangedListener displayChildChangedListener;

    public ObservableFrameLayout(@NonNull Context context) {
        super(context);
        initPreDrawListener();
    }

    public ObservableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPreDrawListener();
    }

    public ObservableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPreDrawListener();
    }

    private boolean onPreDraw() {
        updateDisplayedChild(null);
        return true;
    }

    /**
     * Called from every constructor so that preDrawListener exists before onAttachedToWindow
     * registers it. onPreDraw returns true, so drawing is never cancelled.
     */
    public final void initPreDrawListener() {
        preDrawListener = () -> onPreDraw();
    }

    /**
     * removingChild is what the listener receives as the old view; when it is null, the previously
     * stored child is used. The field is updated before the callback, so a call made back into
     * this method from the listener finds no change.
     */
    public final void updateDisplayedChild(@Nullable View removingChild) {
        View curDisplayChild = getDisplayedChild();
        View lastDisplayChild = displayedChild;
        if (lastDisplayChild == curDisplayChild) {
            return;
        }

        if (removingChild == null) {
            removingChild = lastDisplayChild;
        }

        displayedChild = curDisplayChild;
        if (displayChildChangedListener != null) {
            displayChildChangedListener.onDisplayChildChanged(removingChild, curDisplayChild);
        }
    }

    /**
     * 获取显示的子View实例
     */
    @Nullable
    public View getDisplayedChild() {
        // INVISIBLE and GONE children are both skipped; returns null when no child is visible or
        // there are no children.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == VISIBLE) {
                return childView;
            }
        }
        return null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        updateDisplayedChild(null);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        updateDisplayedChild(null);
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        View oldDisplayedView = displayedChild;
        if (child == oldDisplayedView) {
            updateDisplayedChild(oldDisplayedView);
        } else {
            updateDisplayedChild(null);
        }
    }

    public void setOnDisplayChildChangedListener(OnDisplayChildChangedListener listener) {
        displayChildChangedListener = listener;
        // 设置监听器的时候，立即进行一次焦点更新
        updateDisplayedChild(null);
    }

    public interface OnDisplayChildChangedListener {
        /**
         * 可视范围内焦点视图改变事件
         *
         * @param oldView 之前可视视图
         * @param newView 之后可视视图
         */
        void onDisplayChildChanged(@Nullable View oldView, @Nullable View newView);
    }
}
