package com.talralio.apartmentsabc.flutter;

import android.content.Context;

/** Print pages under a second name: the cloud box's photo print and a device's file preview (FlutterBoostRouter). */
public class FlutterRouter {

    public static void openBoxPrint(Context p0, String p1, String p2, String p3, String p4) {
        FlutterBoostRouter.openPhotoPrintPreview(p0, p1, p2, p3, p4);
    }

    public static void openDevicePrint(Context p0, String p1, int p2, Object p3, String p4) {
        FlutterBoostRouter.openFilePreview(p0, p1, p2, String.valueOf(p3), p4);
    }
}
