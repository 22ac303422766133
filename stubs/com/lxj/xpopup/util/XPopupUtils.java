// Stand-in for XPopup's XPopupUtils (com.lxj:xpopup): window/screen sizes and dp conversion. The short names
// (x, v, o, m) are the minified names the app calls: x = app width, v = screen height, o = app height, m = dp2px.
package com.lxj.xpopup.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class XPopupUtils {

    public static int getAppWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowWidth(Context context) {
        return getAppWidth(context);
    }

    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int x(Context context) {
        return getAppWidth(context);
    }

    public static int v(Context context) {
        return getScreenHeight(context);
    }

    public static int o(Context context) {
        return getAppHeight(context);
    }

    public static int m(Context context, float dp) {
        return dp2px(context, dp);
    }
}
