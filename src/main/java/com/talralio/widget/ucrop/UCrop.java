package com.talralio.widget.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The app's uCrop builder: collects the source and destination uris, the aspect ratio and the options, and starts
 * the crop screen for a result; the cropped image's uri comes back in the result intent (read with getOutput).
 */
public class UCrop {

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";

    private final com.yalantis.ucrop.UCrop mCrop;

    private UCrop(Uri source, Uri destination) {
        mCrop = com.yalantis.ucrop.UCrop.of(source, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCrop.withAspectRatio(x, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        mCrop.withOptions(options);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        mCrop.start(activity, requestCode);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(com.yalantis.ucrop.UCrop.EXTRA_OUTPUT_URI);
    }

    public static class Options extends com.yalantis.ucrop.UCrop.Options {
        public static final String EXTRA_SHOW_CROP_FRAME = EXTRA_PREFIX + ".ShowCropFrame";
        public static final String EXTRA_SHOW_CROP_GRID = EXTRA_PREFIX + ".ShowCropGrid";

        public void setShowCropFrame(boolean show) {
            getOptionBundle().putBoolean(EXTRA_SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            getOptionBundle().putBoolean(EXTRA_SHOW_CROP_GRID, show);
        }
    }
}
