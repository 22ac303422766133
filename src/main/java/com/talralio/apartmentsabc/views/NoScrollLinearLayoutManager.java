/*
 * A LinearLayoutManager whose vertical scrolling is gated by a flag that starts as false, so the
 * RecyclerView does not scroll vertically.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 禁止上下滑动的LinearLayoutManager
 */

public class NoScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean isScrollEnabled = false;

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so with the flag false the result is false even when the base
        // class would allow vertical scrolling.
        return isScrollEnabled && super.canScrollVertically();
    }
}
