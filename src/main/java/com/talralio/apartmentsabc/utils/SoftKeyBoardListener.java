/*
 * Detects the soft keyboard by watching the height of the activity window's visible frame on each
 * global layout of its decor view. A drop of more than 200 pixels reports keyBoardShow with the
 * drop, and a rise of more than 200 reports keyBoardHide with the rise. lastHeight holds the
 * height from the last report as the baseline. attachListener and setListener each build a new
 * instance, and each instance registers its own layout listener that is never removed.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

import unnamed.Logger2;

public class SoftKeyBoardListener {
    public OnSoftKeyBoardChangeListener listener;
    public WeakReference<Activity> activityRef;
    public View decorView;
    public int lastHeight;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public static void attachListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    /**
     * The activity must be non-null here, because the weak reference is dereferenced at once to
     * reach the decor view.
     */
    public SoftKeyBoardListener(Activity activity) {
        activityRef = new WeakReference<>(activity);
        decorView = activityRef.get().getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //getWindowVisibleDisplayFrame()方法作用是在虚拟显示中获取应用程序窗口的可见大小。
                Rect rect = new Rect();
                getDecorView(SoftKeyBoardListener.this).getWindowVisibleDisplayFrame(rect);
                //判断窗口可见区域大小
                int height = rect.height();
                Logger2.debug(height + "");

                // Zero means there is no baseline yet, so the first layout only records the
                // height. Changes of 200 or less leave lastHeight untouched, so they are measured
                // against the older baseline. Example: 1800 then 1000 reports show(800) and stores
                // 1000; going back to 1800 reports hide(800).
                if (lastHeight == 0) {
                    lastHeight = height;
                    return;
                }
                if (lastHeight == height) {
                    return;
                }
                if (lastHeight - height > 200) {
                    // 如果当前布局的可见区高度与上一次的高度差超过200，界定为键盘弹出
                    if (listener != null) {
                        listener.keyBoardShow(lastHeight - height);
                    }
                    lastHeight = height;
                    return;
                }
                // 如果当前布局的可见区高度与上一次的高度差超过200，界定为键盘收起
                if (height - lastHeight > 200) {
                    if (listener != null) {
                        listener.keyBoardHide(height - lastHeight);
                    }
                    lastHeight = height;
                }

            }
        });

    }

    public static OnSoftKeyBoardChangeListener getListener(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.listener;
    }

    public static View getDecorView(SoftKeyBoardListener softKeyBoardListener) {
        return softKeyBoardListener.decorView;
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }


    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        attachListener(activity, listener);
    }
}
