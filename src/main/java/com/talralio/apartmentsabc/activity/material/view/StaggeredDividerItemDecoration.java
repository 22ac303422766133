/*
 * Gives each item of a staggered-grid list its spacing, computed in pixels from an interval given
 * in dp. Leading header items get no spacing, the first row below the headers gets a top gap, and
 * each later item gets only a bottom gap; items without staggered-grid layout params are left
 * untouched.
 */
package com.talralio.apartmentsabc.activity.material.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import unnamed.Logger2;

/**
 *
 *  瀑布流列表（即StaggeredGrid）设置外边距设置
 */

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * 瀑布流每个子项之间的间隔
     */
    private float interval;
    /**
     * 瀑布流的列数
     */
    private int spanCount;
    /**
     * 头部header的数量
     */
    private int headerCount;

    /**
     * @param context
     * @param interval   例如设置9dp，此处传入9就可以
     * @param spanCount  列数
     * @param headerCount  头部数量
     */
    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount, int headerCount) {
        this.context = context;
        this.interval = interval;
        this.spanCount = spanCount;
        this.headerCount = headerCount;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            // Layout positions count the headers, so the first-row test below subtracts
            // headerCount.
            int position = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getViewLayoutPosition();
            //瀑布流中的header就需要跨列显示不需要设置边距
            if (headerCount > 0 && position < headerCount) {
                return;
            }
            int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) layoutParams).getSpanIndex();
            //dp转px
            int fxInterval = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, interval, context.getResources().getDisplayMetrics()));
            Logger2.d("spanIndex = " + spanIndex + "，interval = " + fxInterval);
            //此处为瀑布流的布局中想要每一个item的左右上下的外边距时的处理
            //不同的设置需要的条件稍微变化
            //此处需要默认左右边距的计算是相同的
            if ((spanIndex % spanCount) == 0) {

                // Items whose span index is a multiple of spanCount, the first column, get both
                // half gaps; the other columns get only a left half gap.
                outRect.right = outRect.left = fxInterval / 2;

            } else {

                outRect.left = fxInterval / 2;
            }
            // With spanCount 2 and one header, positions 1 and 2 make up the first row and get a
            // top gap of the full interval.
            if ((position - headerCount) < spanCount) {
                //此处为顶部的主item的top，设置应该与自己设置的interval一致
                outRect.top = fxInterval;

                outRect.bottom = fxInterval;
            } else {
                outRect.bottom = fxInterval;

            }
        }
    }
}
