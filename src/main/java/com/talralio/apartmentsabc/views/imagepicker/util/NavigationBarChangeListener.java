/*
 * Watches a view's layout passes and reports when a gap between the view's size and the window's
 * visible frame appears or disappears, treating that gap as a navigation bar. attachToView
 * registers the listener on the view's tree observer. Each global layout then measures the gap
 * vertically (mode 1) or horizontally (mode 2) and compares it with the device's notch height. The
 * registered callback fires only when the shown flag actually flips.
 */
package com.talralio.apartmentsabc.views.imagepicker.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.NotchUtils;

public class NavigationBarChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public View contentView;
    public int checkMode;
    public Rect visibleFrame;
    /**
     * Last reported state; repeated layouts with the same result stay silent because callbacks
     * fire only on a change of this flag.
     */
    public boolean navigationBarShown = false;
    public OnSoftInputStateChangeListener stateListener;

    /**
     * 监听Activity内容视图的纵向变化
     */
    public static NavigationBarChangeListener attachByHeight(Activity activity) {
        return attachToView(activity.findViewById(android.R.id.content), 1);
    }

    public static NavigationBarChangeListener attach(Activity activity, int checkMode) {
        return attachToView(activity.findViewById(android.R.id.content), checkMode);
    }

    public static NavigationBarChangeListener attachToView(View view, int checkMode) {
        NavigationBarChangeListener navBarChangeListener = new NavigationBarChangeListener(view, checkMode);
        //这里用ViewTreeObserver对象获取视图实际高度
        view.getViewTreeObserver().addOnGlobalLayoutListener(navBarChangeListener);
        return navBarChangeListener;
    }

    public NavigationBarChangeListener(View topView, int checkMode) {
        contentView = topView;
        this.checkMode = checkMode;
        visibleFrame = new Rect();
    }

    @Override
    public void onGlobalLayout() {
        visibleFrame.setEmpty();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        // Any checkMode other than 1 or 2 leaves the gap at 0.
        int visibleGap = 0;
        switch (checkMode) {
            case 1:
                //纵向高度变化
                visibleGap = contentView.getHeight() - visibleFrame.bottom + visibleFrame.top;
                break;
            case 2:
                //横向宽度变化
                visibleGap = contentView.getWidth() - visibleFrame.right + visibleFrame.left;
                break;
        }
        // Without a notch this stays 0, so every gap meets the first test below and the bar is
        // reported hidden.
        int cutoutHeight;
        if(NotchUtils.hasNotch(contentView.getContext())){
            cutoutHeight = NotchUtils.getNotchHeight(contentView.getContext());
        }else {
            cutoutHeight = 0;
        }
        //间隙在刘海高度到其两倍之间时视为导航栏显示
        if (visibleGap < cutoutHeight || visibleGap >= cutoutHeight * 2) {
            if (navigationBarShown && stateListener != null) {
                stateListener.onNavigationBarHide(checkMode);
            }
            navigationBarShown = false;
        } else {
            if (!navigationBarShown && stateListener != null) {
                stateListener.onNavigationBarShow(checkMode, visibleGap);
            }
            navigationBarShown = true;
        }
    }

    public void setListener(OnSoftInputStateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface OnSoftInputStateChangeListener {
        void onNavigationBarShow(int checkMode, int height);

        void onNavigationBarHide(int checkMode);
    }
}
