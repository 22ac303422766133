/*
 * Tries the three links first inside their own apps, then with no package so any handler can open
 * them. Empty links are skipped at both stages, and the first start that succeeds ends the search.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Stand-in for the Alibaba Taoke (Taobao) SDK entry: opens the first of the Taobao, Tmall and
 * JD links whose app is installed, or else the first link in a browser.
 */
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

    /**
     * Returns true only if an activity started. An empty url, a package
     * AppHelper.isPackageInstalled does not report, or an exception from startActivity all give
     * false.
     */
    private static boolean view(Context context, String url, String packageName) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null) {
            if (!AppHelper.isPackageInstalled(context, packageName)) {
                return false;
            }
            intent.setPackage(packageName);
        }
        // Needed because context may be an Application or Service, and starting an activity from
        // those requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void openUrl(Context context, String taobaoUrl, String tmallUrl, String jdUrl) {
        if (view(context, taobaoUrl, "com.taobao.taobao") || view(context, tmallUrl, "com.tmall.wireless")
                || view(context, jdUrl, "com.jingdong.app.mall")) {
            return;
        }
        // With an empty first link and no matching app, the second link opens in whatever handles
        // it, and the third is tried only if that fails too. If every start fails, nothing reaches
        // the caller.
        if (!view(context, taobaoUrl, null) && !view(context, tmallUrl, null)) {
            view(context, jdUrl, null);
        }
    }

    /**
     * openLink, openTaokeLink and openShopUrl all pass their arguments unchanged to openUrl.
     */
    public void openLink(Context context, String taobaoUrl, String tmallUrl, String jdUrl) {
        openUrl(context, taobaoUrl, tmallUrl, jdUrl);
    }

    public void openTaokeLink(Context context, String taobaoUrl, String tmallUrl, String jdUrl) {
        openUrl(context, taobaoUrl, tmallUrl, jdUrl);
    }

    public void openShopUrl(Context context, String taobaoUrl, String tmallUrl, String jdUrl) {
        openUrl(context, taobaoUrl, tmallUrl, jdUrl);
    }
}
