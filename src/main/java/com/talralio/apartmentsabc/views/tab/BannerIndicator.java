/*
 * Draws a row of dot images for a banner, with one dot showing the selected drawable. Dot count
 * and both drawables come from XML attributes when the view is inflated, or from the field
 * defaults otherwise. initDots builds the ImageViews and records them in dots; setCounts rebuilds
 * the row, and setSelected repaints every dot from that list.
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
 * 描述： banner指示点
 */
public class BannerIndicator extends LinearLayout {

    /**
     * Kept in the same order as the child views, so a list index equals a dot's position in the
     * row.
     */
    public List<ImageView> dots = new ArrayList<>();
    public int selectedImageRes = R.drawable.banner_dot_select;
    public int normalImageRes = R.drawable.banner_dot;
    public int dotCount = 2;

    public BannerIndicator(Context context) {
        super(context);
        initDots(context, null);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDots(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDots(context, attrs);
    }

    /**
     * The first dot always starts selected; with dotCount 0 or less the loop adds nothing.
     */
    public final void initDots(Context context, AttributeSet attrs) {

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
            // Each fallback equals the field's initial value, so an attribute left out of XML
            // behaves as if attrs were null.
            selectedImageRes = typedArray.getResourceId(1, R.drawable.banner_dot_select);
            normalImageRes = typedArray.getResourceId(2, R.drawable.banner_dot);
            dotCount = typedArray.getInt(0, 2);
            typedArray.recycle();
        }

        for (int i = 0; i < dotCount; i++) {
            ImageView iv = new ImageView(getContext());
            if (i == 0) {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), selectedImageRes));
            } else {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), normalImageRes));
            }
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // 2 dp on each side, so neighbouring dots sit 4 dp apart.
            layoutParams.setMargins(dpToPx(getContext(), 2), 0, dpToPx(getContext(), 2), 0);
            addView(iv, layoutParams);
            dots.add(iv);
        }
    }

    /**
     * Passing null attrs keeps the drawables read at inflation. The list and the children are both
     * cleared first so they stay aligned. Selection returns to the first dot.
     */
    public void setCounts(int counts) {
        this.dotCount = counts;
        dots.clear();
        removeAllViews();
        initDots(getContext(), null);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 1.5, 3 dp is 4.5,
        // plus 0.5 gives 5.0, so 5 px instead of the truncated 4.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Every dot is reset, so an index outside 0 to size minus 1 leaves all dots in the normal
     * drawable.
     */
    public void setSelected(int index) {

        for (int i = 0; i < dots.size(); i++) {
            ImageView iv = dots.get(i);
            if (i == index) {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), selectedImageRes));
            } else {
                iv.setImageDrawable(ContextCompat.getDrawable(getContext(), normalImageRes));
            }
        }
    }
}
