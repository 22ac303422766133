package com.talralio.apartmentsabc.views.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image picker's crop view; the picker keeps the frame shape chosen for it. */
public class CropImageView extends AppCompatImageView {

    /** The shape of the crop frame. */
    public enum Style {
        CIRCLE, RECTANGLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
