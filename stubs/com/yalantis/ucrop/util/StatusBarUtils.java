// Stand-in for uCrop's StatusBarUtils (com.yalantis.ucrop.util, PictureSelector's uCrop fork): status bar height.
package com.yalantis.ucrop.util;

import android.content.Context;

public class StatusBarUtils {
    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
