package com.talralio.apartmentsabc.views.cropperirregular;

import android.graphics.Bitmap;
import android.graphics.Point;

/** Gets the cropped bitmap and the four crop corners in bitmap coordinates. */
public interface CropListener {
    void onFinish(Bitmap bitmap, Point bitmapTopLeft, Point bitmapTopRight, Point bitmapBottomLeft, Point bitmapBottomRight);
}
