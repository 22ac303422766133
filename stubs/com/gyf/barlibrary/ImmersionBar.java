// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary:barlibrary): styles an activity's status bar through its Window
// (colour, dark/light icons, drawing under the bar) and pads title views by the status bar height.
package com.gyf.barlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    protected final Activity mActivity;
    protected final Window mWindow;
    protected int mStatusBarColor = Color.TRANSPARENT;
    protected boolean mDarkFont;
    protected float mStatusBarAlpha = 0f;
    protected boolean mFitsSystemWindows;
    protected boolean mKeyboardEnable;
    protected View mTitleBar;
    protected View mTitleBarMarginTop;
    protected View mStatusBarView;

    protected ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    /**
     * Builds a fresh instance on every call, unlike ImmersionBar 2.x, which keeps one instance per
     * activity in a static map and hands that one back.
     */
    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(androidx.fragment.app.Fragment fragment) {
        return new ImmersionBar(fragment.requireActivity());
    }

    public static ImmersionBar with(android.app.Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Pads each view at the top by the status bar height (growing a fixed height by the same amount). */
    public static void setTitleBar(Activity activity, View... views) {
        int h = getStatusBarHeight(activity);
        for (View view : views) {
            if (view == null) continue;
            Object applied = view.getTag(-0x1b4a2);
            if (applied != null) continue;
            view.setTag(-0x1b4a2, Boolean.TRUE);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null && lp.height > 0) {
                lp.height += h;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + h, view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }

    public ImmersionBar statusBarColor(int colorRes) {
        mStatusBarColor = mActivity.getResources().getColor(colorRes);
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mStatusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar titleBar(View view) {
        mTitleBar = view;
        return this;
    }

    public ImmersionBar titleBar(int viewId) {
        return titleBar(mActivity.findViewById(viewId));
    }

    public ImmersionBar titleBarMarginTop(int viewId) {
        mTitleBarMarginTop = mActivity.findViewById(viewId);
        return this;
    }

    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    /**
     * The flag is stored but init() never reads it, whereas the library uses it to keep input
     * fields above the soft keyboard.
     */
    public ImmersionBar keyboardEnable(boolean enable) {
        mKeyboardEnable = enable;
        return this;
    }

    public void init() {
        if (mWindow == null) return;
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = mStatusBarColor;
        if (mStatusBarAlpha > 0f && Color.alpha(color) == 0) {
            color = Color.argb((int) (mStatusBarAlpha * 255), 0, 0, 0);
        }
        mWindow.setStatusBarColor(color);
        int flags = mWindow.getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mFitsSystemWindows) {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (mDarkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        mWindow.getDecorView().setSystemUiVisibility(flags);
        View content = mActivity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(mFitsSystemWindows);
        }
        if (mTitleBar != null) setTitleBar(mActivity, mTitleBar);
        if (mTitleBarMarginTop != null && mTitleBarMarginTop.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mTitleBarMarginTop.getLayoutParams();
            lp.topMargin += getStatusBarHeight(mActivity);
            mTitleBarMarginTop.setLayoutParams(lp);
        }
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams lp = mStatusBarView.getLayoutParams();
            if (lp != null) {
                lp.height = getStatusBarHeight(mActivity);
                mStatusBarView.setLayoutParams(lp);
            }
            mStatusBarView.setBackgroundColor(color);
        }
    }

    /**
     * Only drops the view references; the library's destroy() also removes the activity's cached
     * instance from its map.
     */
    public void destroy() {
        mTitleBar = null;
        mTitleBarMarginTop = null;
        mStatusBarView = null;
    }
}
