/*
 * Draws a horizontal ruler of upward tick marks on a baseline 20 dp from the top, dividing the
 * canvas width less 20 dp into maxHorizontalNum intervals. onDraw computes the spacing, draws tick
 * 0, then draws ticks 1 to maxHorizontalNum through drawHorizontalMark. drawHorizontalMark picks
 * each tick's length and label from its number. setMaxHorizontalNum changes the interval count and
 * redraws.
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
 * 横向标尺
 */
public class HorizontalRuleView extends View {
    private int minWeight = 0;
    private float maxHorizontalNum = 60;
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
     * Shared by every tick, so drawHorizontalMark sets its stroke width again before each line.
     */
    private Paint mScaleLinePain = new Paint(Paint.ANTI_ALIAS_FLAG);      //最大最小刻度
    private Paint mScaleWeightTextPain;
    public HorizontalRuleView(Context context) {
        this(context,null);
    }

    public HorizontalRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRuleView(Context context, AttributeSet attrs,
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
        // Truncates the converted value, unlike dp2px, which rounds to nearest; both read the
        // system display metrics rather than the view's own resources.
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, Resources.getSystem().getDisplayMetrics());
    }

    public float getMaxHorizontalNum() {
        return maxHorizontalNum;
    }

    @Override
    public void onDraw(Canvas canvas) {

        int saveCount;

        // Drawing goes into an offscreen layer that restoreToCount composites back onto the
        // canvas.
        saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        float parentWidth = canvas.getWidth();


        // With a 620 px canvas at density 1 and 60 intervals, the spacing is 600 / 60 = 10 px, so
        // tick 60 lands at 4 + 600 = 604 px, inside the width.
        float xScale = canvas.getWidth() - dp2pix(20);
        // Despite its name, this is the x position of the current tick, starting 4 dp from the
        // left edge.
        float yScale = dp2pix(4);
        float yMax = dp2pix(20);
        scaleTableGWidth = xScale / maxHorizontalNum;

        drawHorizontalMark(canvas, yMax, yScale, bodyWeight);

        yScale += scaleTableGWidth;

        // The loop runs while x stays within the canvas width, but only ticks up to
        // maxHorizontalNum are drawn, so any later steps draw nothing.
        for (int tmpWeight = 1;yScale <= parentWidth;yScale += scaleTableGWidth, tmpWeight++){
            if (tmpWeight <= maxHorizontalNum){
                drawHorizontalMark(canvas, yMax, yScale, tmpWeight);
            }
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
     * 绘制横向的刻度
     */
    private void drawHorizontalMark(Canvas canvas, float yMax, float yScale, int tmpWeight) {
        // Every 10th tick is long and carries its number, centered 5 px above the tick top. Other
        // multiples of 5 are long but unlabeled, and the rest are half as tall. Both stroke widths
        // are 1 dp, so only length tells them apart. Tick 0 counts as a multiple of 10 and is
        // labeled 0.
        if (tmpWeight % scaleTableGNum == 0) {
            //大刻度，画 下标并且高亮显示
            mScaleLinePain.setStrokeWidth(lineWidthKg);
            canvas.drawLine(yScale, yMax, yScale, yMax - lineHeightKg, mScaleLinePain);
            canvas.drawText(String.valueOf(tmpWeight), yScale,yMax - lineHeightKg-5, mScaleWeightTextPain);

        } else {
            if (tmpWeight % 5 == 0) {
                //中刻度
                mScaleLinePain.setStrokeWidth(lineWidthKg);
                canvas.drawLine(yScale, yMax, yScale, yMax - lineHeightKg, mScaleLinePain);
            } else {
                //最小刻度
                mScaleLinePain.setStrokeWidth(lineWidthG);
                canvas.drawLine(yScale, yMax, yScale, yMax - lineHeightG, mScaleLinePain);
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
        // Rotates around the text anchor, draws, then rotates back so that later drawing is not
        // left rotated.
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

    /**
     * Sets how many intervals the scale width is split into; invalidate schedules onDraw to apply
     * it.
     */
    public void setMaxHorizontalNum(float maxHorizontalNum) {
        this.maxHorizontalNum = maxHorizontalNum;
        invalidate();
    }
}
