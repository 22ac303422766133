/*
 * ViewPager with only the two standard constructors, usable from code or inflated from XML with
 * attributes.
 */
package com.talralio.apartmentsabc.tools.view.galleryviewpager;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

public class GalleryViewPager extends ViewPager {
    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
