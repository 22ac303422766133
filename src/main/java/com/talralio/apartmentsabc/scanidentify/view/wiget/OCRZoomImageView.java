/*
 * Image view with only the two standard constructors, so it acts as a plain AppCompatImageView,
 * from code or from XML layouts.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class OCRZoomImageView extends AppCompatImageView {
    public OCRZoomImageView(Context context) {
        super(context);
    }

    public OCRZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
