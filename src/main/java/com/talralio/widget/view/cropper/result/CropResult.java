package com.talralio.widget.view.cropper.result;

import android.graphics.Bitmap;
import android.net.Uri;

/** What a crop produced: the saved file's uri (null on failure), the cropped bitmap and its size. */
public class CropResult {
    public Uri uri;
    public Bitmap bitmap;
    public int width;
    public int height;
    public Exception error;

    public boolean isSuccessful() {
        return error == null && uri != null;
    }
}
