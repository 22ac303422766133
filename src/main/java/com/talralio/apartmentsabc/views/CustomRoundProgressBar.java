/*
 * Draws a horizontal bar: a rounded rectangle in the background colour fills the whole view, then
 * plain stripes alternating the progress colour and the background colour run from the left edge
 * to a width proportional to currentProgress / maxProgress. Example: a 300 px view at 50 of 100
 * fills 150 px, which with 15 px and 6 px stripes is seven full pairs (147 px) plus a 3 px
 * progress stripe. Setters change fields or paints and invalidate, so the next onDraw uses the new
 * values.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomRoundProgressBar extends View {
    public int maxProgress = 100;    // 最大进度
    public int currentProgress = 0;  // 当前进度
    public int bgColor = Color.parseColor("#F2F2F2");  // 背景色
    public int progressColor = Color.parseColor("#3FAC33");  // 进度颜色
    public float cornerRadius = 40f;  // 圆角半径
    public int greenWidth = 15;      // 绿色区域宽度
    public int grayWidth = 6;        // 灰色区域宽度
    public Paint backgroundPaint;
    public Paint progressPaint;

    public CustomRoundProgressBar(Context context) {
        super(context);
        initPaints();
    }

    public CustomRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    /**
     * The paints copy bgColor and progressColor only here, which is why the colour setters also
     * update the paints rather than just the fields.
     */
    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(bgColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制背景圆角矩形
        RectF bgRect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint);

        // 计算进度宽度
        float progressWidth = (float) currentProgress / maxProgress * getWidth();

        // 绘制进度条（绿色和灰色交替）
        if (progressWidth > 0) {
            float currentWidth = 0;
            boolean isGreen = true;  // 标记当前绘制的是绿色还是灰色区域

            while (currentWidth < progressWidth) {
                // 计算当前段的宽度（绿色或灰色）
                float segmentWidth = isGreen ? greenWidth : grayWidth;
                // The last stripe is cut at progressWidth, so the stripes never extend past the
                // progress point.
                float endX = Math.min(currentWidth + segmentWidth, progressWidth);

                // 创建当前段的矩形
                RectF segmentRect = new RectF(
                    currentWidth,
                    0,
                    endX,
                    getHeight()
                );

                // 使用对应的画笔绘制
                canvas.drawRect(segmentRect, isGreen ? progressPaint : backgroundPaint);

                // 更新位置和状态
                currentWidth = endX;
                // Stripes alternate starting with the progress colour, so the bar always begins
                // with a progress-coloured stripe at the left edge.
                isGreen = !isGreen;
            }
        }
    }

    // 设置进度的方法
    public void setProgress(int progress) {
        this.currentProgress = progress;
        // Only values above maxProgress are clamped. A value of 0 or below makes progressWidth
        // non-positive, so only the background is drawn.
        if (currentProgress > maxProgress) {
            currentProgress = maxProgress;
        }
        invalidate();  // 触发重绘
    }

    // 设置最大进度的方法
    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();  // 触发重绘
    }

    // 设置背景色的方法
    public void setBgColor(int color) {
        this.bgColor = color;
        backgroundPaint.setColor(color);
        invalidate();
    }

    // 设置绿色区域宽度的方法
    public void setGreenWidth(int width) {
        // Stripe widths are read only in onDraw, so changing them needs just the invalidate.
        this.greenWidth = width;
        invalidate();
    }

    // 设置灰色区域宽度的方法
    public void setGrayWidth(int width) {
        this.grayWidth = width;
        invalidate();
    }

    // 设置进度颜色的方法
    public void setProgressColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    // 设置圆角半径的方法
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    // 获取当前进度的方法
    public int getCurrentProgress() {
        return currentProgress;
    }
}
