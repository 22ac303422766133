/*
 * A LinearLayout that draws six evenly spaced, half-transparent dashed vertical lines over its
 * full height, splitting its width into seven equal columns. Every constructor calls initPaint, so
 * the paint exists before any draw. onMeasure stores the width and height taken from the measure
 * specs, and onDraw reads them through columnWidth and lineLength. Child views are laid out by
 * LinearLayout as usual; the lines are painted in onDraw.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;

public class QuestionLineView extends LinearLayout {
    public Paint paint;
    public int columnWidth;
    public int lineLength;
    public int measuredWidth;
    public int measuredHeight;

    public QuestionLineView(Context context) {
        super(context);
        initPaint(context);
    }

    public QuestionLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public QuestionLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public final void initPaint(Context context) {
        //注意：必须调用setWillNotDraw(false)，才会绘制
        setWillNotDraw(false);
        // The base size comes from a dimension resource in pixels and is truncated to int; every
        // stroke and dash size below is derived from it.
        int QuestionLineViewSize = (int) context.getResources().getDimension(R.dimen._2dp);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(QuestionLineViewSize);
        int alpha = 128;
        int red = 0;
        int green = 0;
        int blue = 0;
        // Black at alpha 128 out of 255, about half transparent.
        paint.setColor(Color.argb(alpha, red, green, blue));
        // The stroke width ends up as half the base size, using integer division: a base of 5 px
        // gives 2 px.
        paint.setStrokeWidth(QuestionLineViewSize / 2);
        // The dash and the gap are each twice the base size, so a base of 4 px draws 8 px on and 8
        // px off, starting at phase 0.
        float sz = QuestionLineViewSize * 2;
        float phase = 0f;
        paint.setPathEffect(new DashPathEffect(new float[]{sz, sz}, phase));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes come from the specs rather than from getMeasuredWidth, so under an AT_MOST
        // spec they hold the parent's limit and not the final size.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        lineLength = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division, so a width of 700 gives columnWidth 100, and a width of 705 also gives
        // 100 with the 5 px remainder left in the last column.
        columnWidth = MeasureSpec.getSize(widthMeasureSpec) / 7;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The lines sit at columnWidth times 1 to 6. With a width of 700 they fall at x = 100, 200
        // … 600, which leaves seven columns.
        for (int i = 0; i < 6; i++) {
            float startX = columnWidth + columnWidth * i;
            float startY = 0;
            float stopX = columnWidth + columnWidth * i;
            float stopY = lineLength;
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
    }
}
