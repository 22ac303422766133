/*
 * A horizontally scrolling row of text tabs, one per page of a ViewPager's adapter, kept in step
 * with the pager both ways. setViewPager builds the tabs and listens for page changes; a tab tap
 * reports select or reselect to the listener, then moves the pager through setCurrentTab.
 * currentTab is the shared state, and updateSelection marks only that tab's view as selected.
 */
package com.talralio.apartmentsabc.views;

import com.talralio.widget.listener.OnTabSelectListener;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of the ViewPager's page titles: tapping a title shows its page, and the page
 * shown marks its title selected.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final LinearLayout tabs;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        // The inner row wraps its content in width, so tabs wider than this view can be scrolled
        // to.
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private int currentTab;

    public void setCurrentTab(int tab) {
        this.currentTab = tab;
        // The pager is moved only when it is on another page; its page listener then sets the same
        // tab again, which changes nothing.
        if (viewPager != null && viewPager.getCurrentItem() != tab) {
            viewPager.setCurrentItem(tab);
        }
        updateSelection();
    }

    private ViewPager viewPager;

    /** Makes one title a page of {@code viewPager}'s adapter and follows its page changes. */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter gets no tabs.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12dp in pixels: at density 2 each tab gets 24px left and right and 12px top and bottom.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, padding / 2, padding, padding / 2);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTabSelectListener != null) {
                        // This runs before setCurrentTab, so currentTab still holds the previous
                        // tab and a tap on the tab already shown counts as a reselect.
                        if (position == currentTab) {
                            onTabSelectListener.onTabReselect(position);
                        } else {
                            onTabSelectListener.onTabSelect(position);
                        }
                    }
                    setCurrentTab(position);
                }
            });
            tabs.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateSelection();
            }
        });
        // The pager may already be past page 0, so the selection starts from its current page.
        currentTab = viewPager.getCurrentItem();
        updateSelection();
    }

    /** The title of tab {@code tab}, or null when there is no such tab. */
    public TextView getTitleView(int tab) {
        // An index outside 0 to the tab count minus 1 gives null rather than an exception.
        return tab >= 0 && tab < tabs.getChildCount() ? (TextView) tabs.getChildAt(tab) : null;
    }

    private OnTabSelectListener onTabSelectListener;

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    private void updateSelection() {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == currentTab);
        }
    }
}
