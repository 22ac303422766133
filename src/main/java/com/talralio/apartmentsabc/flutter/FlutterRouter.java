package com.talralio.apartmentsabc.flutter;

import android.content.Context;

/** Print pages under a second name: the cloud box's photo print and a device's file preview (FlutterBoostRouter). */
public class FlutterRouter {

    public static void openBoxPrint(Context context, String images, String title, String dataSource, String pointSource) {
        FlutterBoostRouter.openPhotoPrintPreview(context, images, title, dataSource, pointSource);
    }

    public static void openDevicePrint(Context context, String images, int dataSource, Object startPage, String pointSource) {
        FlutterBoostRouter.openFilePreview(context, images, dataSource, String.valueOf(startPage), pointSource);
    }
}
