package com.talralio.apartmentsabc.flutter;

import android.content.Context;

public class FlutterPageRouter {

    public static void openFilePreview(Context p0, String p1, int p2, String p3, String p4) {
    }

    public static void openPage(Context p0, int p1, String p2, String p3) {
    }

    public static void openMouldPage(Context p0) {
    }

    public static void openSmartVolumeAuto(Context p0) {
    }
}
