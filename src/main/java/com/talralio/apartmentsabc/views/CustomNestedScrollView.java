/*
 * Keeps a vertical NestedScrollView from taking scroll away from a list inside a ViewPager2 page
 * once the pager has reached the top of this view. Each scroll change re-checks the pager's screen
 * position, stores the result in isRecyclerViewScrollable and switches nested scrolling on the
 * page's RecyclerView. onNestedPreScroll then reads that flag and the list's own scroll room to
 * decide whether vertical pre-scroll goes to the parent handling. Until setViewPager is called,
 * every check finds no pager and plain NestedScrollView behaviour applies.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class CustomNestedScrollView extends NestedScrollView {
    /**
     * Set only by updateRecyclerViewScrollState; true while the pager's top is at or above this
     * view's top on screen.
     */
    private boolean isRecyclerViewScrollable = false;
    private ViewPager2 mViewPager;
    private int lastScrollY = 0;
    /**
     * Separate from the platform listener type; onScrollChanged calls it after the list state has
     * been refreshed.
     */
    private OnScrollChangeListener mOnScrollChangeListener;

    public interface OnScrollChangeListener {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private boolean canRecyclerViewScrollDown(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(1);
    }

    private boolean canRecyclerViewScrollUp(RecyclerView recyclerView) {
        return recyclerView.canScrollVertically(-1);
    }

    /**
     * Returns null when no pager is set or the pager's first child is not a ViewGroup; otherwise
     * it searches that child's descendants.
     */
    private RecyclerView findCurrentRecyclerView() {
        if (mViewPager == null) {
            return null;
        }
        View view = mViewPager.getChildAt(0);
        if (view instanceof ViewGroup) {
            return findRecyclerView((ViewGroup) view);
        }
        return null;
    }

    /**
     * Searches depth-first in child order and returns the first RecyclerView it meets, without
     * looking inside that view. Returns null if there is none below viewGroup. viewGroup itself is
     * never tested.
     */
    private RecyclerView findRecyclerView(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            } else if (child instanceof ViewGroup) {
                RecyclerView recyclerView = findRecyclerView((ViewGroup) child);
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    private void init() {
        setNestedScrollingEnabled(true);
    }

    private void updateRecyclerViewScrollState(int scrollY) {
        if (mViewPager == null) {
            return;
        }

        // Screen coordinates put both positions in one frame, however deep the pager sits in the
        // layout.
        int[] location = new int[2];
        mViewPager.getLocationOnScreen(location);
        int[] selfLocation = new int[2];
        getLocationOnScreen(selfLocation);
        
        // The pager's screen y is compared with this view's screen y, so the list is enabled once
        // the pager's top has scrolled up to this view's top.
        // Both branches also switch nested scrolling on the found RecyclerView.
        if (location[1] <= selfLocation[1]) {
            isRecyclerViewScrollable = true;
            RecyclerView recyclerView = findCurrentRecyclerView();
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(true);
            }
        } else {
            isRecyclerViewScrollable = false;
            RecyclerView recyclerView = findCurrentRecyclerView();
            if (recyclerView != null) {
                recyclerView.setNestedScrollingEnabled(false);
            }
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        RecyclerView currentRecyclerView = findCurrentRecyclerView();
        if (currentRecyclerView == null || !isRecyclerViewScrollable) {
            super.onNestedPreScroll(target, dx, dy, consumed, type);
            return;
        }

        // While the list can still move in the gesture's direction, nothing is consumed and the
        // method returns before super, so the whole dy is left to the list. Once the list reaches
        // its end, the pre-scroll falls through to NestedScrollView's own handling.
        if (dy > 0) { // Scrolling down
            if (canRecyclerViewScrollDown(currentRecyclerView)) {
                consumed[1] = 0;
                return;
            }
        } else if (dy < 0) { // Scrolling up
            if (canRecyclerViewScrollUp(currentRecyclerView)) {
                consumed[1] = 0;
                return;
            }
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateRecyclerViewScrollState(t);
        
        if (mOnScrollChangeListener != null) {
            mOnScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts any nested scroll with a vertical component, for both touch and non-touch types.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    public void setViewPager(ViewPager2 viewPager) {
        mViewPager = viewPager;
    }
}
