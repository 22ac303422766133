/*
 * A FrameLayout with only the code and XML constructors; it arranges its children exactly as
 * FrameLayout does.
 */
package com.talralio.apartmentsabc.ar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoTrimFrameLayout extends FrameLayout {
    public VideoTrimFrameLayout(Context context) {
        super(context);
    }

    public VideoTrimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
