/*
 * Grid layout manager that, when all items fit, sizes the RecyclerView to the summed height of its
 * rows instead of the full available height. onMeasure measures every item through
 * measureScrapChild, which fetches each view from the recycler, measures it with decorations and
 * margins, writes its size into a shared two-element array and recycles it; rows are then summed
 * from those heights. If the content is as tall as the available size or taller, measuring falls
 * back to the normal grid behaviour.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapHeightGridLayoutManager extends GridLayoutManager {

    /**
     * span数
     */
    private int mChildPerLines;
    /**
     * 用于辅助存储子View宽高数据
     */
    private int[] mMeasuredDimension = new int[2];

    public WrapHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // The span count is kept because onMeasure groups items into rows by it.
        mChildPerLines = spanCount;

    }

    /**
     * 测量 Item View 尺寸 Item View 高宽计算需要考虑 ItemDecoration
     */
    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                                   int heightSpec, int[] measuredDimension) {
        try {
            // May create and bind a view for the position; it is handed back to the recycler below
            // so later layout can reuse it.
            View view = recycler.getViewForPosition(position);

            //进行测量
            super.measureChildWithMargins(view, 0, 0);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight() + getDecoratedLeft(view) + getDecoratedRight(view), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom() + getPaddingBottom() + getDecoratedBottom(view), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                //将测量的尺寸赋值给 measuredDimension 其中下标为0代表Width 下标为1代表Height
                measuredDimension[0] = getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
                measuredDimension[1] = getDecoratedMeasuredHeight(view) + p.bottomMargin + p.topMargin;
                //回收 view
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            // After an exception the array keeps the previous item's values, so that item is
            // counted with the earlier size.
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        //获得高的测量模式
        final int widthMode = View.MeasureSpec.getMode(heightSpec);

        //宽模式：建议宽
        final int widthSize = View.MeasureSpec.getSize(widthSpec);

        //高 精准值
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        //动态计算高
        int height = 0;
        // One height is added for every row: the tallest item among the row's span count items.
        int rowHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureScrapChild(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    mMeasuredDimension);
            // i % span == 0 starts a row; the last column or the last item closes it. For span 3
            // and heights 40, 60, 50, 30, 30: row one is 60, row two is 30 (closed by the last
            // item), total 90.
            rowHeight = (i % mChildPerLines == 0) ? mMeasuredDimension[1] : Math.max(rowHeight, mMeasuredDimension[1]);
            if (i % mChildPerLines == mChildPerLines - 1 || i == getItemCount() - 1) {
                height += rowHeight;
            }
        }

        // A spec size of 0, as an unspecified spec often carries, never passes this test, so the
        // parent measures in that case; when the height spec's mode is EXACTLY the spec size is
        // kept.
        if (height < heightSize) {
            setMeasuredDimension(widthSize, widthMode == View.MeasureSpec.EXACTLY ? heightSize : height);
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
