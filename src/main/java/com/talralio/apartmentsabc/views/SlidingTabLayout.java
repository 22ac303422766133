package com.talralio.apartmentsabc.views;

import com.talralio.widget.listener.OnTabSelectListener;

import android.text.TextPaint;
import androidx.viewpager.widget.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SlidingTabLayout extends FrameLayout {
    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int currentTab;

    public void setCurrentTab(int p0) {
        this.currentTab = p0;
    }

    public void smoothScrollTo(int p0, int p1) {
    }

    private ViewPager viewPager;

    public void setViewPager(ViewPager p0) {
        this.viewPager = p0;
    }

    public android.widget.TextView getTitleView(int p0) {
        return null;
    }

    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener p0) {
        this.onTabSelectListener = p0;
    }
}
