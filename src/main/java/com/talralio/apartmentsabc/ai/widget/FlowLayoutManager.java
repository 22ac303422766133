/*
 * Lays out every adapter item on each layout pass, wrapping to a new row when an item would cross
 * the right padding edge, and shifts all of them up by mScrollOffset. mContentHeight, computed
 * during layout, bounds scrolling in scrollVerticallyBy, so scrolling relies on a prior
 * onLayoutChildren. Scrolling moves the children already laid out rather than laying out again.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new row when the next item does not fit in the
 * width. The rows scroll vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private int mScrollOffset;
    private int mContentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps all attached views so each pass rebuilds the layout from position 0.
        detachAndScrapAttachedViews(recycler);
        // Pre-layout and empty adapters return with no children and zero content height.
        if (getItemCount() == 0 || state.isPreLayout()) {
            mContentHeight = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left test keeps a too-wide first item on its row instead of leaving an empty
            // row: with 300 px available, a 400 px item at the row start stays there.
            if (x + w > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            // Subtracting mScrollOffset keeps the scroll position across a relayout.
            layoutDecorated(child, x + lp.leftMargin, y + lp.topMargin - mScrollOffset,
                    x + w - lp.rightMargin, y + h - lp.bottomMargin - mScrollOffset);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        mContentHeight = y + rowHeight + getPaddingBottom();
        // If the content shrank, e.g. height 500, content 600 and offset 300, the maximum is 100,
        // children move down 200 and the offset becomes 100.
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        if (mScrollOffset > maxOffset) {
            offsetChildrenVertical(mScrollOffset - maxOffset);
            mScrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        // Clamps dy into [-offset, max - offset]: with offset 40 and max 100, dy 80 consumes 60
        // and dy -50 consumes -40; the amount consumed is what RecyclerView is told was scrolled.
        int consumed = Math.max(-mScrollOffset, Math.min(dy, maxOffset - mScrollOffset));
        mScrollOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
