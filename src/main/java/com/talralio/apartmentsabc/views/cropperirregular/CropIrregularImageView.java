package com.talralio.apartmentsabc.views.cropperirregular;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class CropIrregularImageView extends AppCompatImageView {
    public CropIrregularImageView(Context context) {
        super(context);
    }

    public CropIrregularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void crop(CropListener p0, boolean p1) {
    }
}
