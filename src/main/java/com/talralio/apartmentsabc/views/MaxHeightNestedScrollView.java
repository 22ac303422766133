/*
 * NestedScrollView that measures its height as the content height capped at a fraction of the
 * screen height, unless the parent fixes the height exactly. An at-most parent limit caps that
 * height further. Width follows the usual rules: the exact spec, or else the child's width plus
 * padding within any at-most limit.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MaxHeightNestedScrollView extends NestedScrollView {
    /**
     * Fraction of the display height used as the cap; it can be changed only through
     * setMaxHeightRatio.
     */
    private float mMaxHeightRatio=2f/3f;

    public MaxHeightNestedScrollView(Context context) {
        super(context);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY) {
            // With an exact height, we can just let super handle it
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        View child = getChildAt(0);

        if (child == null) {
            // If we have no children, we can just let super handle it
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();

        // Measure the child
        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width);
        // An unspecified height lets the child report its full content height instead of being
        // squeezed to the parent limit.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        // Calculate the final height
        int desiredHeight = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        // E.g. a display 1920 px tall with ratio 2/3 caps at 1280 px, so 2000 px of content
        // measures 1280.
        int maxAllowedHeight = (int) (getResources().getDisplayMetrics().heightPixels * mMaxHeightRatio);
        int finalHeight = Math.min(desiredHeight, maxAllowedHeight);
        // With an at-most limit of 1000 px the example above ends at 1000; in unspecified mode
        // only the screen cap applies.
        if (heightMode == MeasureSpec.AT_MOST) {
            finalHeight = Math.min(finalHeight, heightSize);
        }

        // Set the final measured dimensions
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int finalWidth;

        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
        } else {
            finalWidth = child.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            if (widthMode == MeasureSpec.AT_MOST) {
                finalWidth = Math.min(finalWidth, widthSize);
            }
        }

        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Set the maximum height ratio (default is 2/3)
     * @param ratio Value between 0 and 1
     */
    public void setMaxHeightRatio(float ratio) {
        // Values outside (0, 1] are ignored and the current ratio is kept; requestLayout
        // remeasures with the new cap.
        if (ratio > 0 && ratio <= 1) {
            this.mMaxHeightRatio = ratio;
            requestLayout();
        }
    }
}
