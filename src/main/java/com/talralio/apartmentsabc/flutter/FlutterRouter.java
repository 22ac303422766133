package com.talralio.apartmentsabc.flutter;

import android.content.Context;

public class FlutterRouter {

    public static void openBoxPrint(Context p0, String p1, String p2, String p3, String p4) {
    }

    public static void openDevicePrint(Context p0, String p1, int p2, Object p3, String p4) {
    }
}
