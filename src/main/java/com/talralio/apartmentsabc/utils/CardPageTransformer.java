/*
 * Sets each ViewPager2 page's alpha, scale and vertical shift from its position, where 0 is
 * centred and ±1 is one page away. Pages beyond one page on either side become fully transparent,
 * and pages within that range are reset to full opacity and size.
 */
package com.talralio.apartmentsabc.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CardPageTransformer implements ViewPager2.PageTransformer {

    private static final float ALPHA_FACTOR = 1.0f;
    private static final float SCALE_FACTOR = 1.0f;

    @Override
    public void transformPage(@NonNull View view, float position) {
        // A position below -1 means the page lies entirely to the left of the visible page.
        if (position < -1) { // 页面滑出屏幕
            view.setAlpha(0f);
        } else if (position <= 1) { // 页面在屏幕内
            // Multiplying by 0f makes the inner expression 1 for any position, and max with 1f
            // keeps it there, so the scale, the alpha and the translation below (−height × 0 / 2)
            // stay at their neutral values.
            float scaleFactor = Math.max(1f, 1 - Math.abs(position) * 0f);
            float alphaFactor = Math.max(1f, 1 - Math.abs(position) * 0f);
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(alphaFactor);
            // 居中缩放效果
            view.setTranslationY(-view.getHeight() * (1 - scaleFactor) / 2);
        } else { // 页面滑出屏幕
            view.setAlpha(0f);
        }
    }
}
