/*
 * Draws a white three-by-three grid over a LinearLayout: two vertical lines at one and two thirds
 * of the width, and two horizontal lines at one and two thirds of the height. onMeasure stores the
 * view and cell sizes that onDraw reads, so the lines are placed only after a measure pass. The
 * grid is drawn in onDraw, so child views appear on top of it.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;

public class CrossHatchView extends LinearLayout {

    // 网格画笔
    public Paint gridPaint;

    // 视图宽度
    public int viewWidth;

    // 视图高度
    public int viewHeight;

    // 每个格子的宽度
    public int cellWidth;

    // 每个格子的高度
    public int cellHeight;

    public CrossHatchView(Context context) {
        super(context);
        initPaint(context);
    }

    public CrossHatchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CrossHatchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 初始化画笔
     */
    public final void initPaint(Context context) {
        // 让布局也会调用 onDraw
        setWillNotDraw(false);

        // The line width comes from a dimension resource, truncated to whole pixels.
        int cellLineWidth = (int) context.getResources().getDimension(R.dimen._1dp);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setAntiAlias(true);
        gridPaint.setStrokeWidth(cellLineWidth);
        gridPaint.setColor(getResources().getColor(R.color.white));

        // Replaces the width set above with half of it, using integer division; for example, 3 px
        // becomes 1 px.
        gridPaint.setStrokeWidth(cellLineWidth / 2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制两条竖线
        for (int i = 0; i < 2; i++) {
            // The end x, cellWidth + cellWidth * i, equals the start x, so each line is vertical.
            // With a 300 px width the lines fall at 100 and 200.
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth + cellWidth * i,
                    viewHeight, gridPaint);
        }

        // 绘制两条横线
        for (int i = 0; i < 2; i++) {
            // Likewise the end y equals the start y, so these lines run horizontally across the
            // full width.
            canvas.drawLine(0, cellHeight * (i + 1), viewWidth, cellHeight
                    + cellHeight * i, gridPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the raw spec sizes rather than the measured dimensions. Cell sizes truncate, so a
        // 301 px width gives 100 px cells.
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        cellWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 3;
        cellHeight = View.MeasureSpec.getSize(heightMeasureSpec) / 3;
    }

}
