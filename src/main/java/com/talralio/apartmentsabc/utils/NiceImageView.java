/*
 * An AppCompatImageView subclass that adds no behaviour: both constructors pass their arguments
 * straight to the superclass.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class NiceImageView extends AppCompatImageView {
    public NiceImageView(Context context) {
        super(context);
    }

    public NiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
