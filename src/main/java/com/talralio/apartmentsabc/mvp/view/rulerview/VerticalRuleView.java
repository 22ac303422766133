/*
 * Draws a vertical ruler of tick marks that extend left from a baseline near the left edge,
 * running downward from tick 0 to tick maxVerticalNum. The spacing comes from the screen width
 * divided by maxHorizontalNum, not from the view's height, so it matches a horizontal scale over
 * the same span. The tick count alone decides how far down the ticks go. drawVerticalMark picks
 * each tick's length and label, and labels are drawn rotated through drawText.
 * setMaxHorizontalNum, setMaxVerticalNum and setXYNum change the counts and redraw.
 */
package com.talralio.apartmentsabc.mvp.view.rulerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;

/**
 * 纵向标尺
 */
public class VerticalRuleView extends View {
    private int minWeight = 0;
    private float maxHorizontalNum = 60;
    private float maxVerticalNum = 40;
    private int bodyWeight = 0;

    //最小线宽
    private float lineWidthG = dp2px(1);
    //最大线宽
    private float lineWidthKg = dp2px(1);
    //最小刻度
    private int lineHeightG = dp2pix(5);
    //最大刻度
    private int lineHeightKg = dp2pix(10);
    //大刻度间隔
    private int scaleTableGNum = 10;
    //每格间距
    private float scaleTableGWidth = 0;

    /**
     * Shared by every tick, so drawVerticalMark sets its stroke width again before each line.
     */
    private Paint mScaleLinePain = new Paint(Paint.ANTI_ALIAS_FLAG);      //最大最小刻度
    private Paint mScaleWeightTextPain;
    private Paint mWeightTextPain;
    public VerticalRuleView(Context context) {
        this(context,null);
    }

    public VerticalRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRuleView(Context context, AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScaleLinePain.setColor(getResources().getColor(R.color.coffe));

        mScaleWeightTextPain = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScaleWeightTextPain.setColor(getResources().getColor(R.color.coffe));
        mScaleWeightTextPain.setTextSize(AppHelper.spToPx(getContext(), 8.0F));
        mScaleWeightTextPain.setTextAlign(Paint.Align.CENTER);

    }


    /**
     * sp转px
     */
    private int sp2pix(int spVal) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * dp转px
     */
    private int dp2pix(int dpVal) {
        // Truncates the converted value, unlike dp2px, which rounds; both use the system display
        // metrics.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().getDisplayMetrics());
    }

    public float getMaxHorizontalNum() {
        return maxHorizontalNum;
    }

    public float getMaxVerticalNum() {
        return maxVerticalNum;
    }

    @Override
    public void onDraw(Canvas canvas) {

        int saveCount;

        saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // Takes the screen width in pixels less AppHelper.dpToPxSystem of 32, not this view's
        // size. As a result, the spacing follows the horizontal scale rather than this view's
        // height.
        float parentWidth = getResources().getDisplayMetrics().widthPixels- AppHelper.dpToPxSystem(getContext(),32);


        float xScale =parentWidth;
        float yScale = AppHelper.dpToPxSystem(getContext(),4);
        float yMax = AppHelper.dpToPxSystem(getContext(),20);
        // If that width is 1000 px and maxHorizontalNum is 50, the spacing is 20 px, so with
        // maxVerticalNum 40 the last tick sits 800 px below tick 0.
        scaleTableGWidth = xScale / maxHorizontalNum;

        // Passes the tick's y position first and the baseline x second, matching
        // drawVerticalMark's parameter names.
        drawVerticalMark(canvas, yScale, yMax, bodyWeight);

        yScale += scaleTableGWidth;

        // Unlike the horizontal ruler, this loop is bounded by the tick count alone, not by any
        // size.
        for (int tmpWeight = 1;tmpWeight <= maxVerticalNum;yScale += scaleTableGWidth, tmpWeight++){
            drawVerticalMark(canvas, yScale, yMax, tmpWeight);
        }


        canvas.restoreToCount(saveCount);
    }



    /**
     * dp转px
     */
    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static float px2dp(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * 绘制纵向的刻度
     */
    private void drawVerticalMark(Canvas canvas, float yScale, float yMax, int tmpWeight) {
        // Uses the same 10 and 5 rule as the horizontal ruler. Each line runs horizontally at
        // height yScale, from the baseline leftward by the tick length.
        if (tmpWeight % scaleTableGNum == 0) {
            //大刻度，画 下标并且高亮显示
            mScaleLinePain.setStrokeWidth(lineWidthKg);
            canvas.drawLine(yMax - lineHeightKg, yScale, yMax, yScale, mScaleLinePain);
            // The label is anchored 5 px left of the long tick and rotated -90 degrees around that
            // point, so it reads bottom to top and stays centered on the tick's height.
            drawText(canvas, String.valueOf(tmpWeight), yMax - lineHeightKg - 5, yScale, mScaleWeightTextPain,-90);

        } else {
            if (tmpWeight % 5 == 0) {
                //中刻度
                mScaleLinePain.setStrokeWidth(lineWidthKg);
                canvas.drawLine(yMax - lineHeightKg, yScale, yMax, yScale, mScaleLinePain);
            } else {
                //最小刻度
                mScaleLinePain.setStrokeWidth(lineWidthG);
                canvas.drawLine(yMax - lineHeightG, yScale, yMax, yScale, mScaleLinePain);
            }
        }
    }

    /**
     * 绘制文字
     * @param canvas
     * @param text
     * @param x
     * @param y
     * @param paint
     * @param angle 角度
     */
    private void drawText(Canvas canvas, String text, float x, float y, Paint paint, float angle) {
        // The reverse rotation below matters because this runs once per labeled tick within a
        // single onDraw; without it, later ticks would be drawn rotated.
        if (angle != 0) {
            canvas.rotate(angle, x, y);
        }
        canvas.drawText(text, x, y, paint);
        if (angle != 0) {
            canvas.rotate(-angle, x, y);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMaxHorizontalNum(float maxHorizontalNum) {
        this.maxHorizontalNum = maxHorizontalNum;
        invalidate();
    }

    public void setMaxVerticalNum(float maxVerticalNum) {
        this.maxVerticalNum = maxVerticalNum;
        invalidate();
    }

    /**
     * Updates both counts and redraws once, rather than once per setter.
     */
    public void setXYNum(float maxHorizontalNum, float maxVerticalNum) {
        this.maxHorizontalNum = maxHorizontalNum;
        this.maxVerticalNum = maxVerticalNum;
        invalidate();
    }
}
