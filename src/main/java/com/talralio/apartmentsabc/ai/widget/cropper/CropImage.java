package com.talralio.apartmentsabc.ai.widget.cropper;

import android.graphics.Bitmap;
import android.net.Uri;

/** Names of the crop view's result. */
public class CropImage {

    /** A finished crop: where it was saved, its size, the cropped bitmap, or the error. */
    public static class CropResult {
        public Uri uri;
        public int width;
        public int height;
        public Bitmap bitmap;
        public Exception error;

        public boolean isSuccessful() {
            return error == null;
        }
    }
}
