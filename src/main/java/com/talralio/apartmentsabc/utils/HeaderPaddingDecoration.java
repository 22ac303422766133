/*
 * Sets RecyclerView item offsets on all four sides from the adapter view type. Items of the
 * configured header type get the paddings as negative offsets, and all other items get them as
 * positive offsets. Example: with padding 16, a normal item is inset by 16 on each side while a
 * header extends 16 beyond its slot on each side.
 */
package com.talralio.apartmentsabc.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderPaddingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Offsets in pixels, used as-is for regular items and negated for header items.
     */
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    /**
     * Adapter view type that marks an item as a header.
     */
    private int headerViewType;

    /**
     * Uses one value for all four sides.
     */
    public HeaderPaddingDecoration(int padding, int headerViewType) {
        this(padding, padding, padding, padding, headerViewType);
    }

    public HeaderPaddingDecoration(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int headerViewType) {
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.headerViewType = headerViewType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The super call resets outRect to zero, so skipped items below keep no offset.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION occurs for views being removed or laid out before the adapter update is
        // applied.
        if (position == RecyclerView.NO_POSITION) return;

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) return;

        // The type is read from the adapter at call time, so a change in item types affects
        // offsets only when the next layout pass runs.
        int viewType = adapter.getItemViewType(position);
        if (viewType == headerViewType) {
            // Header item, offset by negative padding
            outRect.left = -paddingLeft;
            outRect.right = -paddingRight;
            outRect.top = -paddingTop;
            outRect.bottom = -paddingBottom;
        } else {
            // Regular item, apply padding
            outRect.left = paddingLeft;
            outRect.right = paddingRight;
            outRect.top = paddingTop;
            outRect.bottom = paddingBottom;
        }
    }
}
