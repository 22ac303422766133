/*
 * Builds an image file for the operation chosen in OperateCallback and hands it to the activity's
 * compress. It reuses the activity's cached srcBitmap, or converts the drawable of the first list
 * item's image into one. It saves that bitmap as a JPEG temp file and stores a widthScale derived
 * from the bitmap's shape. When no file results, it downloads the question's main image instead,
 * and DownloadCallback continues the same flow.
 */
package com.talralio.apartmentsabc.activity.question;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.util.DownloadUtils;

import java.io.File;

import unnamed.ApiUrls;
import unnamed.Logger2;

class DelayedScrollRunnable implements Runnable {
    final OperateCallback callback;

    public DelayedScrollRunnable(OperateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.srcBitmap == null || callback.activity.srcBitmap.isRecycled()) {
            // Position 0 holds the main image, and OperateCallback scrolls there before posting
            // this. If that item is not bound, view is null and the download path below is taken.
            View view = callback.activity.mAdapter.getViewByPosition(0, R.id.img);
            if (view != null && view instanceof ImageView) {
                Drawable drawable = ((ImageView) view).getDrawable();
                if (drawable != null) {
                    callback.activity.srcBitmap = ImageUtils.drawableToBitmap(drawable);
                }
            }
        }
        File printFile = null;
        if (callback.activity.srcBitmap != null) {
            int bitmapWidth = callback.activity.srcBitmap.getWidth();
            int bitmapHeight = callback.activity.srcBitmap.getHeight();
            // Height-to-width ratio: up to 2 keeps 1, between 2 and 3 falls linearly, and above 3
            // uses the floor. E.g. 1000x2500 gives 2.5 and widthScale 0.5; 1000x2900 gives 2.9 and
            // 0.1, which is raised to 0.16667.
            float scale = (float) bitmapHeight / bitmapWidth;
            if (scale <= 2) {
                callback.activity.widthScale = 1;
            } else if (scale <= 3) {
                callback.activity.widthScale = Math.max((float) (1 - (scale - 2)), 0.16667f);
            } else {
                callback.activity.widthScale = 0.16667f;
            }
            Logger2.log("scale：" + scale + "  widthScale:" + callback.activity.widthScale);
            File tempFile = FileUtils3.printTempFile();
            if (ImageUtils.saveBitmapToFile(callback.activity.srcBitmap, tempFile, Bitmap.CompressFormat.JPEG, false)) {
                printFile = tempFile;
            }
        }
        final File file = printFile;
        // Reached when no bitmap was found or saving failed; widthScale then keeps whatever value
        // it last had.
        if (file == null) {
            String url = ApiUrls.getUploadUrl(callback.activity.mInfo.getImage_uri());
            DownloadUtils.downloadTemporaryImage(callback.activity, url, new DownloadCallback(DelayedScrollRunnable.this));
        } else {
            callback.activity.compress(callback.type, file);
        }
    }
}
