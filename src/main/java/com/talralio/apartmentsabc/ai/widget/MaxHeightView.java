/*
 * Caps the height of a FrameLayout at maxHeight. The cap is worked out once at construction:
 * heightRatio times the display height, or the smaller of that and an XML maximum when one is
 * given. Each constructor that takes attributes reads the two optional XML values before calling
 * applyMaxHeight, so both inputs are set before the cap is computed. onMeasure then rewrites the
 * incoming height spec against the cap before FrameLayout measures its children.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.talralio.apartmentsabc.R;

/**
 * 限制最大高度的自定义View，默认是屏幕的 60%
 */
public class MaxHeightView extends FrameLayout {
    /**
     * Only applyMaxHeight reads this, so changing it after construction has no effect until
     * applyMaxHeight is called again.
     */
    public float heightRatio = 0.6f;//高度占屏幕百分比
    public float maxHeight = 0f;//最大高度

    public MaxHeightView(Context context) {
        super(context);
        applyMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        applyMaxHeight();
    }

    /**
     * 获取屏幕高度
     */
    public final int getScreenHeight(Context context) {
        // Returns the default display's height in pixels, which heightRatio is multiplied by.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    public final void applyMaxHeight() {
        // Example: on a 2000 px display with ratio 0.6 the limit is 1200. An XML maximum of 800
        // becomes min(800, 1200) = 800, and no maximum (0) becomes 1200. A negative value counts
        // as unset.
        if (maxHeight <= 0) maxHeight = heightRatio * getScreenHeight(getContext());
        else maxHeight = Math.min(maxHeight, heightRatio * getScreenHeight(getContext()));
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int num = a.getIndexCount();
        for (int i = 0; i < num; i++) {
            int index = a.getIndex(i);
            // 1: 高度比例, 0: 最大高度
            if (index == 1) {
                heightRatio = a.getFloat(index, 0.6f);
            } else if (index == 0) {
                // getDimension converts the XML value to pixels, the same unit as the screen
                // height it is compared with.
                maxHeight = a.getDimension(index, 0f);
            }
        }
        a.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example with a cap of 1200: EXACTLY 1500 becomes EXACTLY 1200, UNSPECIFIED becomes
        // AT_MOST 1200, and AT_MOST 900 stays AT_MOST 900.
        if (mode == View.MeasureSpec.EXACTLY) {
            if (size > maxHeight) {
                size = (int) maxHeight;
            }
        }
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            size = (int) maxHeight;
            mode = View.MeasureSpec.AT_MOST;
        }
        if (mode == View.MeasureSpec.AT_MOST) {
            if (size > maxHeight) {
                size = (int) maxHeight;
            }
        }
        // UNSPECIFIED becomes AT_MOST maxHeight; other modes are kept and only the size is lowered.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
