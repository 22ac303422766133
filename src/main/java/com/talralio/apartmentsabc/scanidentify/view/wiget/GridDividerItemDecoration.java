/*
 * Sizes the left and right insets per column so that each column's pair adds up the same, which
 * keeps every gap between columns at spacing. Top and bottom insets space the rows.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid. With includeEdge the outer edges get the spacing too.
 * The last endFromSize items get no bottom spacing.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;
    private int endFromSize;

    public GridDividerItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    public void setEndFromSize(int endFromSize) {
        this.endFromSize = endFromSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Items being removed or not yet bound have no adapter position and get no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Non-grid managers count as one column. The column is position % spanCount, which holds
        // only when every item takes one span.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: left/right are 30/10, 20/20 and 10/30, so
            // each inner gap and both outer edges are 30. Integer division can drop a pixel when
            // spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same 30 and 3 columns: 0/20, 10/10 and 20/0, so inner gaps stay 30 and outer edges
            // are 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
        int itemCount = state.getItemCount();
        // Only the includeEdge branch sets bottom, so otherwise this changes nothing; an
        // endFromSize of 0 turns it off.
        if (endFromSize > 0 && position >= itemCount - endFromSize) {
            outRect.bottom = 0;
        }
    }
}
