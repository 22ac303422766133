package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class InstallGuideHelper {

    public static void showGuide(Context p0) {
    }

    public static void openZhuoyi(Context p0) {
    }
}
