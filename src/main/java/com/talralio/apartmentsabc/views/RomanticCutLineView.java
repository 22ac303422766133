/*
 * A horizontal LinearLayout that paints white vertical lines at full height, splitting its
 * measured width into dividerCount equal columns. onMeasure records the size the lines use, and
 * setDivider changes the count and redraws.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.ocr.ui.R;

public class RomanticCutLineView extends LinearLayout {
    public Paint dividerPaint;
    public int dividerCount = 1;
    public int viewWidth, viewHeight;

    public RomanticCutLineView(Context context) {
        super(context);
        initView(context);
    }

    public RomanticCutLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RomanticCutLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setOrientation(HORIZONTAL);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setColor(Color.WHITE);
        // The stroke is 1dp, read from a dimension resource.
        dividerPaint.setStrokeWidth(getResources().getDimension(R.dimen._1dp));

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 按等分数量绘制竖直分割线
        for (int i = 1; i < dividerCount; i++) {
            int stopX = viewWidth / dividerCount * i;
            float startY = 0;
            float stopY = viewHeight;
            canvas.drawLine(stopX, startY, stopX, stopY, dividerPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first; the measured size is then overwritten with the raw
        // spec sizes whatever the mode, which can be 0 under UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        viewWidth = width;
        viewHeight = height;

        setMeasuredDimension(width, height);
    }

    public int getDivider() {
        return dividerCount;
    }

    /**
     * The count has no lower bound; invalidate redraws the lines.
     */
    public void setDivider(int count) {
        this.dividerCount = count;
        invalidate();
    }
}
