/*
 * Row of page indicators with one image per page: the selected page uses one drawable and every
 * other page uses a second one. initIndicators reads optional XML attributes for the two
 * drawables, the count, the rotation and the spacing, then adds count images with index 0
 * selected. setCounts rebuilds the row, and setSelected swaps drawables to mark a position.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览指示器
 */
public class PreviewIndicator  extends LinearLayout {
    /**
     * Defaults used when no attributes are given: two indicators with the built-in drawables.
     */
    public int selectedDrawableId = 2131230969, unselectedDrawableId = 2131230970, count = 2;

    /**
     * Holds the added images in order, so the list index equals the indicator position.
     */
    public List<ImageView> indicators = new ArrayList<>();

    public PreviewIndicator(Context context) {
        super(context);
        initIndicators(context, null);
    }

    public PreviewIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initIndicators(context, attrs);
    }

    public PreviewIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initIndicators(context, attrs);
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 2.0 gives 5 * 2 + 0.5 = 10.5, truncated to 10.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public final void initIndicators(Context context, AttributeSet attrs) {
        int rotation = 0;
        float drawablePadding = 0;
        if (attrs != null) {
            // Attributes are read by index within the styleable. Absent values fall back to the
            // defaults, and the TypedArray is recycled after use.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PreviewIndicator);
            selectedDrawableId = a.getResourceId(3, 2131230969);
            unselectedDrawableId = a.getResourceId(4, 2131230970);
            count = a.getInt(1, 2);
            rotation = a.getInt(2, 0);
            drawablePadding = a.getDimension(0, 0);
            a.recycle();
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(getContext());
            if (i == 0) {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), selectedDrawableId));
            }else {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), unselectedDrawableId));
            }
            iv.setRotation(rotation);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );

            // A spacing of 0 counts as unset and gives 5 dp on each side; any other dimension is
            // truncated to whole pixels and used on both sides.
            if (drawablePadding == 0) {
                params.setMargins(dpToPx(getContext(), 5), 0, dpToPx(getContext(), 5), 0);
            }else {
                int padding = (int) drawablePadding;
                params.setMargins(padding, 0, padding, 0);
            }
            addView(iv, params);
            indicators.add(iv);
        }
    }

    /**
     * The rebuild passes null attributes, so the drawables kept in the fields survive, but
     * rotation returns to 0 and spacing to 5 dp. Index 0 is selected again, and a count of 0 or
     * less leaves the row empty.
     */
    public void setCounts(int count) {
        this.count = count;
        indicators.clear();
        removeAllViews();
        initIndicators(getContext(), null);
    }

    /**
     * A position outside the current range leaves every image unselected; each call loads a fresh
     * drawable for every image.
     */
    public void setSelected(int position) {
        for (int i = 0; i < indicators.size(); i++) {
            ImageView imageView = indicators.get(i);
            if (position == i) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), selectedDrawableId));
            }else {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), unselectedDrawableId));
            }
        }
    }
}
