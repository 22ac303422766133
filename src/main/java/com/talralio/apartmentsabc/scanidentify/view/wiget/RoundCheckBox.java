/*
 * A check box whose shorter constructors chain to the three-argument one, passing null attributes
 * and radioButtonStyle from the imported R class as the default style attribute.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.yc.video.R;

public class RoundCheckBox extends AppCompatCheckBox {
    public RoundCheckBox(Context context) {
        this(context, (AttributeSet)null);
    }

    public RoundCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.radioButtonStyle);
    }

    public RoundCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
