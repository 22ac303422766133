/*
 * Page transformer whose two scale limits are both 1.0, so every page keeps full size. Pages right
 * of centre, up to position 1, shift two pixels left, and pages left of centre shift two pixels
 * right.
 */
package com.talralio.apartmentsabc.v2.home;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class HomeTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 1.0f;

    private static final float MAX_SCALE = 1.0f;
    @Override
    public void transformPage(@NonNull View page, float position) {
        // There is no lower bound here, so pages beyond −1 also take this branch and get the +2
        // shift.
        if (position <= 1){
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scaleFactor);
            if (position > 0){
                page.setTranslationX(-scaleFactor * 2);
            }else if (position < 0){
                page.setTranslationX(scaleFactor * 2 );
            }
            page.setScaleY(scaleFactor);
        }else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
