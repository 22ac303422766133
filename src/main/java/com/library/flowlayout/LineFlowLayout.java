/*
 * Limits a flow layout's measured height to its first lineCount rows. The base measurement runs
 * first and fills lineHeights, then onMeasure adds up only that many row heights plus vertical
 * padding and keeps the base width.
 */
package com.library.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * 流布局，按设置的行数显示
 */
public class LineFlowLayout extends FlowLayout {

    /**
     * Number of rows counted toward the height, read from flow_line_count and 2 when the attribute
     * is absent.
     */
    public int lineCount;

    public LineFlowLayout(Context context) {
        super(context);
    }

    public LineFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initAttributes(Context context, AttributeSet attrs) {
        //获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineFlowLayout);
        //获取显示的行数
        lineCount = a.getInt(R.styleable.LineFlowLayout_flow_line_count, 2);

        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        /**
         * 实现行的显示
         */
        //获取实际显示的高度
        contentHeight = 0;
        // When there are fewer rows than lineCount, all of them count; e.g. row heights 40, 50 and
        // 60 with lineCount 2 give 90 plus padding.
        int n = Math.min(lineHeights.size(), lineCount);

        for (int i = 0; i < n; i++) {
            contentHeight += lineHeights.get(i);
        }
        contentHeight += getPaddingTop() + getPaddingBottom();

        //设置测量的宽高
        setMeasuredDimension(viewWidth, contentHeight);
    }
}
