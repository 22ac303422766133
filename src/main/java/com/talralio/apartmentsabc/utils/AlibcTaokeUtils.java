package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class AlibcTaokeUtils {
    private static volatile AlibcTaokeUtils instance;

    public static AlibcTaokeUtils getInstance() {
        if (instance == null) {
            synchronized (AlibcTaokeUtils.class) {
                if (instance == null) {
                    instance = new AlibcTaokeUtils();
                }
            }
        }
        return instance;
    }

    public static Object b() {
        return null;
    }

    public void openUrl(Context p0, String p1, String p2, String p3) {
    }

    public void openLink(Context p0, String p1, String p2, String p3) {
    }
}
