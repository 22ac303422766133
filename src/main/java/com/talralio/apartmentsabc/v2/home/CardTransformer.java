/*
 * Scales ViewPager pages by their distance from the centre: the current page is full size,
 * neighbours shrink toward 90%, and off-centre pages within one position shift two pixels toward
 * the middle.
 */
package com.talralio.apartmentsabc.v2.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;

    private static final float MAX_SCALE = 1.0f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position >= -1 && position <= 1){
            // The scale is linear between the two limits. At position 0.5 it is 0.9 + 0.5 × 0.1 =
            // 0.95, with translationX −1.9. At exactly 0 the scale is 1.0 and the translation
            // keeps whatever value it had before.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0){
                page.setTranslationX(-scaleFactor * 2);
            }else if (position < 0){
                page.setTranslationX(scaleFactor * 2 );
            }
            page.setScaleY(scaleFactor);
        }else {
            // Pages more than one page away on either side rest at the smallest scale.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
