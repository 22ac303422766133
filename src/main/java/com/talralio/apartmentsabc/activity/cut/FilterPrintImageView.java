/*
 * Image view that draws mDivider - 1 white vertical lines, 1dp wide, splitting its measured width
 * into equal columns. onMeasure records the width and height that onDraw uses, and setDivider
 * redraws with the new count.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.baidu.ocr.ui.R;

public class FilterPrintImageView extends androidx.appcompat.widget.AppCompatImageView {


    private int width;

    private int height;

    private Paint paint;

    private int mDivider = 1;

    public FilterPrintImageView(Context context) {
        super(context);
        initUI(context);
    }

    public FilterPrintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public FilterPrintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    private void initUI(Context context) {
        // Makes sure onDraw is called so the overlay lines are drawn.
        setWillNotDraw(false);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(getResources().getDimension(R.dimen._1dp));
    }

    public int getDivider() {
        return mDivider;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With mDivider 1 or less the loop is skipped, so no lines are drawn and no division by
        // zero occurs. The positions use integer division: width 1000 with mDivider 3 gives lines
        // at x 333 and 666.
        for (int i = 1; i < mDivider; i++) {

            canvas.drawLine(width / mDivider * i, 0, width / mDivider * i, height, paint);

        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes replace the size chosen by super, so the view takes the size its parent
        // offers. Under an at-most spec that is the upper limit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

    }

    public void setDivider(int divider) {
        mDivider = divider;
        invalidate();
    }
}
