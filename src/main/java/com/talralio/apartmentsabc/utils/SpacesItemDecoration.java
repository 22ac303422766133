/*
 * Adds even gaps between cells of a grid RecyclerView; each item's column comes from its adapter
 * position modulo spanCount, and left and right insets are shared out so every column gets the
 * same total inset.
 */
package com.talralio.apartmentsabc.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    //行列数
    private int spanCount;
    //间隔
    private int spacing;
    //边缘是否有间隔
    private boolean includeEdge;

    public SpacesItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //得到view的位置
        int position = parent.getChildAdapterPosition(view);
        //所在列
        int column = position % spanCount;

        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0/1/2 get left 30/20/10 and right 10/20/30,
            // so each gap between neighbours is 10+20=30 and both outer edges are 30; the first
            // row also gets top 60.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing * 2;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, spanCount 3 and spacing 30 give left 0/10/20 and right 20/10/0, so
            // inner gaps are still 30, outer edges 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }


    }
}
