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

    /**
     * The view has no corner handles, so the crop is the whole bitmap shown; its corners are
     * reported in bitmap coordinates. A view without a bitmap reports null.
     */
    public void crop(CropListener p0, boolean p1) {
        android.graphics.drawable.Drawable drawable = getDrawable();
        if (!(drawable instanceof android.graphics.drawable.BitmapDrawable)) {
            p0.onFinish(null, null, null, null, null);
            return;
        }
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) drawable).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        p0.onFinish(bitmap, new android.graphics.Point(0, 0), new android.graphics.Point(w, 0),
                new android.graphics.Point(0, h), new android.graphics.Point(w, h));
    }
}
