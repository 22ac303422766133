/*
 * Forwards a bitmap to FlutterBoostRouter unchanged, with no checks of its own, so null handling
 * is left to that method.
 */
package com.talralio.apartmentsabc.flutter;

import android.graphics.Bitmap;

public class FlutterHelper {

    public static void saveAndPreviewBitmap(Bitmap bitmap) {
        FlutterBoostRouter.saveAndPreviewBitmap(bitmap);
    }
}
