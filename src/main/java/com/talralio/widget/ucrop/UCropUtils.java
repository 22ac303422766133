package com.talralio.widget.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen for a source image and reads the cropped image's uri from its result.
 * Results come back with request code 69.
 */
public class UCropUtils {

    public static final int REQUEST_CROP = 69;

    private final com.yalantis.ucrop.UCrop mCrop;

    private UCropUtils(Uri source, Uri destination) {
        mCrop = com.yalantis.ucrop.UCrop.of(source, destination);
    }

    public static UCropUtils of(Uri source, Uri destination) {
        return new UCropUtils(source, destination);
    }

    public UCropUtils withAspectRatio(float x, float y) {
        mCrop.withAspectRatio(x, y);
        return this;
    }

    public void start(Activity activity) {
        mCrop.start(activity, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
    }
}
