// Stand-in for YcCardView (com.zyp.cardview): a FrameLayout drawn as a rounded card with a background colour and
// an elevation shadow.
package com.zyp.cardview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YcCardView extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();
    private float maxCardElevation;

    public YcCardView(Context context) {
        this(context, null);
    }

    public YcCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setColor(Color.WHITE);
        setBackground(background);
    }

    public void setRadius(float radius) {
        background.setCornerRadius(radius);
        invalidate();
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setCardElevation(float elevation) {
        setElevation(maxCardElevation > 0 ? Math.min(elevation, maxCardElevation) : elevation);
    }

    public void setMaxCardElevation(float maxElevation) {
        maxCardElevation = maxElevation;
        if (getElevation() > maxElevation) setElevation(maxElevation);
    }

    public float getMaxCardElevation() {
        return maxCardElevation;
    }
}
