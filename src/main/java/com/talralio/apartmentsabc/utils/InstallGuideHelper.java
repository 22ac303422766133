package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.content.Intent;

import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;

import unnamed.PopupBuilder;

public class InstallGuideHelper {

    /**
     * The 卓易通 guide of the document screens: the HarmonyOS document import guide (the page that
     * the import tips also open), whose card leads on to 卓易通 (openZhuoyi).
     */
    public static void showGuide(Context context) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("activity_title", "文档导入指南");
        intent.putExtra("title_form_url", false);
        intent.putExtra("web_url", "https://www.vendor.example/ccm/harmonyOS_import_assistance.html");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens 卓易通 (the installed app whose package names zhuoyi, the container's name in
     * HarmonyOSUtils); without it the not-installed notice shows, as for WeChat beside it.
     */
    public static void openZhuoyi(Context context) {
        if (AppHelper.isPackageInstalledByList(context, "zhuoyi")) {
            AppHelper.openAppByPackageKeyword(context, "zhuoyi");
        } else {
            new PopupBuilder.Builder(context)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asCustom(new CustomNotInstalledPopup(context))
                    .show();
        }
    }
}
