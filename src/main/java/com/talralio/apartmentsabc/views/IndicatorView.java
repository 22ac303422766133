/*
 * Draws three small horizontal bars side by side, centered at a quarter, a half and three quarters
 * of the view width, each fully opaque when its flag is on and faint when off. Each setter changes
 * one flag and invalidates, so onDraw repaints with the new alphas.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {
    public Paint oneDotPaint;
    public Paint twoDotPaint;
    public Paint threeDotPaint;
    public boolean oneOn;
    public boolean twoOn;
    public boolean threeOn;
    /**
     * Corner radius of each bar, 1.5 dp in pixels; it equals half the bar height, so the ends are
     * fully rounded.
     */
    public int dotRadius; // 圆角半径
    public IndicatorView(Context context) {
        super(context);
        initPaints();
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    // 将dp转换为px的方法
    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // The cast truncates; for example, 1.5 dp at density 2.75 is 4.125 px and becomes 4.
        return (int) (dp * density);
    }

    public final void initPaints() {
        // 初始化圆角半径
        dotRadius = dpToPx(1.5f);
        oneDotPaint = new Paint();
        // All three paints share one colour, so only alpha tells on from off.
        oneDotPaint.setColor(Color.parseColor("#FF70C466"));
        oneDotPaint.setStyle(Paint.Style.FILL);
        oneDotPaint.setAntiAlias(true);

        twoDotPaint = new Paint();
        twoDotPaint.setColor(Color.parseColor("#FF70C466"));
        twoDotPaint.setStyle(Paint.Style.FILL);
        twoDotPaint.setAntiAlias(true);

        threeDotPaint = new Paint();
        threeDotPaint.setColor(Color.parseColor("#FF70C466"));
        threeDotPaint.setStyle(Paint.Style.FILL);
        threeDotPaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw first indicator
        oneDotPaint.setAlpha(oneOn ? 255 : 38);
        // Alpha is 255 when on and 38 (about 15%) when off. Each bar spans 10 dp either side of
        // its center and 1.5 dp above and below the vertical middle, giving 20 dp by 3 dp.
        canvas.drawRoundRect(
                getWidth()/4 - dpToPx(10f),
                getHeight()/2 - dpToPx(1.5f),
                getWidth()/4 + dpToPx(10f),
                getHeight()/2 + dpToPx(1.5f),
                dotRadius, // 圆角的X半径
                dotRadius, // 圆角的Y半径
                oneDotPaint);

        // Draw second indicator aligned with the first
        twoDotPaint.setAlpha(twoOn ? 255 : 38);
        canvas.drawRoundRect(
                getWidth()/2 - dpToPx(10f),
                getHeight()/2 - dpToPx(1.5f),
                getWidth()/2 + dpToPx(10f),
                getHeight()/2 + dpToPx(1.5f),
                dotRadius, // 圆角的X半径
                dotRadius, // 圆角的Y半径
                twoDotPaint);

        // Draw third indicator aligned with the first
        threeDotPaint.setAlpha(threeOn ? 255 : 38);
        canvas.drawRoundRect(
                getWidth()*3/4 - dpToPx(10f),
                getHeight()/2 - dpToPx(1.5f),
                getWidth()*3/4 + dpToPx(10f),
                getHeight()/2 + dpToPx(1.5f),
                dotRadius, // 圆角的X半径
                dotRadius, // 圆角的Y半径
                threeDotPaint);
    }

    /**
     * The flags start false, so every bar is faint until a setter turns it on.
     */
    public void setOneOn(boolean on) {
        this.oneOn = on;
        invalidate();
    }

    public void setTwoOn(boolean on) {
        this.twoOn = on;
        invalidate();
    }

    public void setThreeOn(boolean on) {
        this.threeOn = on;
        invalidate();
    }
}
