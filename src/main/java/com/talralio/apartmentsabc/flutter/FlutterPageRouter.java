package com.talralio.apartmentsabc.flutter;

import android.content.Context;

/** The Flutter pages under a second name: each opens through FlutterBoostRouter. */
public class FlutterPageRouter {

    public static void openFilePreview(Context p0, String p1, int p2, String p3, String p4) {
        FlutterBoostRouter.openFilePreview(p0, p1, p2, p3, p4);
    }

    public static void openPage(Context p0, int p1, String p2, String p3) {
        FlutterBoostRouter.openPreviewWithPath(p0, p1, p2, p3);
    }

    public static void openMouldPage(Context p0) {
        FlutterBoostRouter.openMouldPage(p0);
    }

    public static void openSmartVolumeAuto(Context p0) {
        FlutterBoostRouter.openSmartVolumeAuto(p0);
    }
}
