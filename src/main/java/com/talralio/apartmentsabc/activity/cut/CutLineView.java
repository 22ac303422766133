/*
 * Draws evenly spaced white vertical lines that split its width into divider equal parts.
 * onMeasure records the size, setDivider triggers a redraw, and onDraw draws divider − 1
 * full-height lines using the recorded size.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.ocr.ui.R;

/**
 * 分割线
 */
public class CutLineView extends LinearLayout {
    public Paint linePaint;
    public int viewWidth; //控件宽
    public int viewHeight; //控件高
    public int divider = 1; //分割份数

    public CutLineView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        setWillNotDraw(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.HORIZONTAL); // Set to horizontal orientation
        // 初始化画笔
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFFFFF); // 设置线条颜色
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen._1dp)); // 设置线条宽度
    }

    public int getDivider() {
        return divider;
    }

    public void setDivider(int divider) {
        this.divider = divider;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制 divider-1 根竖线，等分控件宽度
        for (int i = 1; i < divider; i++) {
            // Integer division sets the spacing: a width of 1000 with divider 3 puts lines at 333
            // and 666. A divider of 1 or less draws nothing, and the loop body never divides by
            // zero.
            int startX = (viewWidth / divider) * i;
            int startY = 0;
            int endX = (viewWidth / divider) * i;
            int endY = viewHeight;

            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 获取控件宽度和高度
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = width;
        viewHeight = height;
        // 设置控件宽度和高度
        setMeasuredDimension(width, height);
    }
}
