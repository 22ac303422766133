/*
 * Callback that hands a captured photo to its listener as a Bitmap.
 */
package com.talralio.apartmentsabc.ar.listener;

import android.graphics.Bitmap;

public interface OnTakePhotoListener {

    void onTakePhoto(Bitmap bitmap);
}
