/*
 * Draws a full-width horizontal track with a rounded indicator segment that slides along it.
 * setIndicatorWidth sets the segment length, and setProgress maps 0..1 onto the free space beside
 * that segment. onDraw paints the track first and then the indicator, both 10px thick and centred
 * vertically.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class BottomLineView extends View {
    public Paint backgroundPaint;
    public Paint indicatorPaint;
    public float indicatorWidth = 0f; // 初始长度为0
    public float progressOffset = 0f; // 进度偏移
    
    // 颜色配置
    public int backgroundColor;
    public int indicatorColor;

    public BottomLineView(Context context) {
        this(context, null);
    }

    public BottomLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        
        initAttributes(attrs);
    }
    
    public final void initAttributes(AttributeSet attrs) {
        // Colours come from the first two attributes of this styleable, with built-in defaults
        // when they are absent.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RadarChartView);
        
        // 背景横线颜色
        backgroundColor = typedArray.getColor(0, 0x26000000);
        
        // 指示器颜色
        indicatorColor = typedArray.getColor(1, 0xFFC475FF);
        typedArray.recycle();
        
        // 初始化背景画笔
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(10f);
        backgroundPaint.setAntiAlias(true);
        
        // 初始化指示器画笔
        indicatorPaint = new Paint();
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
        indicatorPaint.setStrokeWidth(10f);
        indicatorPaint.setAntiAlias(true);
    }

    /**
     * 设置进度
     * @param progress 0-1之间的值，0表示起点，1表示终点
     */
    public void setProgress(float progress) {
        // Uses the current width, so it only gives a useful offset after layout. For example,
        // width 300, indicator 60 and progress 0.5 give 120. A later setIndicatorWidth does not
        // recompute this offset.
        progressOffset = progress * (getWidth() - indicatorWidth);
        invalidate(); // 触发重绘
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        float centerY = getHeight() / 2f;
        
        // 绘制背景长横线
        float totalWidth = getWidth();

        canvas.drawLine(0, centerY, totalWidth, centerY, backgroundPaint);
        
        // 计算指示器的位置和长度
        float indicatorStart = Math.max(0, Math.min(progressOffset, totalWidth - indicatorWidth));
        float indicatorEnd = indicatorStart + indicatorWidth;
        
        // 绘制指示器（只有在有长度时才绘制）
        if (indicatorWidth > 0) {
            canvas.drawLine(indicatorStart, centerY, indicatorEnd, centerY, indicatorPaint);
        }
    }

    /**
     * 动态设置指示器长度
     * @param width 指示器长度（像素）
     */
    public void setIndicatorWidth(float width) {
        // Doesn't move the indicator; call setProgress again to reposition it for the new length.
        this.indicatorWidth = width; // 可以是任意长度，包括0
        invalidate();
    }
}
