/*
 * Each static method passes its arguments unchanged, and in the same order, to a
 * FlutterBoostRouter call, adding no logic or checks.
 */
package com.talralio.apartmentsabc.flutter;

import android.content.Context;

/** The Flutter pages under a second name: each opens through FlutterBoostRouter. */
public class FlutterPageRouter {

    public static void openFilePreview(Context context, String images, int dataSource, String startPage, String pointSource) {
        FlutterBoostRouter.openFilePreview(context, images, dataSource, startPage, pointSource);
    }

    /**
     * Goes to openPreviewWithPath rather than a same-named method, keeping the id, content, path
     * order.
     */
    public static void openPage(Context context, int id, String content, String path) {
        FlutterBoostRouter.openPreviewWithPath(context, id, content, path);
    }

    public static void openMouldPage(Context context) {
        FlutterBoostRouter.openMouldPage(context);
    }

    public static void openSmartVolumeAuto(Context context) {
        FlutterBoostRouter.openSmartVolumeAuto(context);
    }
}
