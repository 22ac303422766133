/*
 * Routes named actions from schemes and web pages to native screens, to Flutter pages opened
 * through FlutterBoost, or to a document download-and-print flow. dispatchScheme stores the
 * calling activity in currentActivity, reads the machine type and a stored A4 hint flag, and
 * matches the action string against fixed names. openMemorizePage later reads that stored
 * activity, so currentActivity must already be set before it runs. handleActivityBean parses JSON
 * data from an OpenWelveVioBean and, for plan_print, passes a name and URL to
 * downloadAndPrintDocument, which picks a print path by machine type once the file is downloaded.
 * Most entry points catch every exception and only print the stack trace, so bad input ends an
 * action silently.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class SchemeRouter {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    public static SchemeRouter instance;
    /**
     * Set at the start of dispatchScheme and read later by openMemorizePage and its permission
     * callback.
     */
    public MyActivity currentActivity;

    /**
     * The permission callback in openMemorizePage calls this, so it reads the field when the
     * callback fires, not when the request is made; a later dispatchScheme with another activity
     * changes which activity the callback uses.
     */
    public static MyActivity getCurrentActivity(SchemeRouter router) {
        return router.currentActivity;
    }

    public static SchemeRouter getInstance() {
        if (instance == null) {
            synchronized (SchemeRouter.class) {
                // The second null check inside the lock stops a thread that waited on the lock
                // from creating a second instance after another thread has already made one.
                if (instance == null) {
                    instance = new SchemeRouter();
                }
            }
        }
        return instance;
    }

    /**
     * Each call overwrites currentActivity with the given activity before anything else, including
     * calls whose scheme is empty.
     */
    public void dispatchScheme(final MyActivity activity, String schemeInfo) {
        try {
            currentActivity = activity;
            // The analytics properties, the A4 hint flag and the user-info refresh are all
            // prepared before the empty check, so they run even when schemeInfo is empty or null.
            Map<String, Object> prop = AnalyticsTracker.getInstance().buildProperties(this.currentActivity, "moshi");
            boolean aBoolean = PreferenceStore.getBoolean(this.currentActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            UserManager.getInstance().refreshUserInfo();

            int machineType = AppHelper.getMachineType(this.currentActivity);
            if (TextUtils.isEmpty(schemeInfo)) {
                return;
            }
            if ("go_to_edit".equals(schemeInfo)) {
                HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                FlutterBoost.instance().open("addCourseBySchoolPage", params);
            } else if ("start_learning".equals(schemeInfo)) {
                AnalyticsTracker.getInstance().track(activity, "xx_xunlian", prop);
                if (!TextUtils.isEmpty(activity.getUsrId())) {
                    // Mode reporting rule used in several branches: machine type 3 reports
                    // A4_dayin_M only when the hint flag is true, type 0 reports ctj_dayin, and
                    // any other type reports nothing.
                    if (machineType == 3 && aBoolean) {
                        UserManager.getInstance().reportMode("A4_dayin_M", "");
                    } else if (machineType == 0) {
                        UserManager.getInstance().reportMode("ctj_dayin", "");
                    }
                    // The tracking call above runs before the login check, so it is recorded for
                    // users who are not logged in as well.
                    activity.jump(SubWikiActivity.class, false);
                } else {
                    activity.loginPopup();
                }
            } else if ("go_practice".equals(schemeInfo)) {
                if (machineType == 3 && aBoolean) {
                    UserManager.getInstance().reportMode("A4_dayin_M", "");
                } else if (machineType == 0) {
                    UserManager.getInstance().reportMode("ctj_dayin", "");
                }
                AnalyticsTracker.getInstance().track(activity, "xx_kousuan", prop);
                activity.jump(OralActivity.class, false);
            } else if ("go_train".equals(schemeInfo)) {
                // openMemorizePage uses the currentActivity that was just set at the top of this
                // method.
                openMemorizePage();
            } else if ("recite_words".equals(schemeInfo)) {
                AnalyticsTracker.getInstance().track(activity, "xx_danci", prop);
                if (!TextUtils.isEmpty(activity.getUsrId())) {
                    if (machineType == 3 && aBoolean) {
                        UserManager.getInstance().reportMode("A4_dayin_M", "");
                    } else if (machineType == 0) {
                        UserManager.getInstance().reportMode("ctj_dayin", "");
                    }
                    AnalyticsTracker.getInstance().trackWithValue(activity, "click_ReciteWords", "" + UserManager.getInstance().getUserTag());
                    // The loading indicator stays up until the asynchronous isNewUser result
                    // arrives; the finally block clears it on every path, including a null bean or
                    // an exception.
                    activity.showLoading(false);
                    new ApiWordsService(activity).isNewUser(new OnIsNewUserListener() {
                        @Override
                        public void onIsNewUser(IsNewUserBean isNewUserBean) {
                            try {
                                if (isNewUserBean != null) {
                                    Intent intent = new Intent(activity, ReciteWordsActivity.class);
                                    // The book id comes from stored preferences, defaulting to 0,
                                    // and is_new_user is always sent as false whatever the bean
                                    // holds.
                                    int intKey = PreferenceStore.getInt(activity, "books_id", 0);
                                    intent.putExtra("books_id", intKey);
                                    intent.putExtra("is_new_user", false);
                                    activity.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                activity.disLoading();
                            }
                        }
                    });
                    // This runs right after the request is sent, so the flag is cleared before the
                    // isNewUser result arrives, and also when no screen opens.
                    PreferenceStore.putBoolean(activity, SPKey.NEW_RECITE_WORDS.getKey(), false);
                } else {
                    activity.loginPopup();
                }
            } else if ("start_practicing".equals(schemeInfo)) {
                int machineType0 = AppHelper.getMachineType(this.currentActivity);
                // This condition is the reverse of the reportMode rule: type 3 reports A4 only
                // when the hint flag is false.
                if (machineType0 == 3 && !aBoolean) {
                    UserManager.getInstance().reportA4("");
                }
                AnalyticsTracker.getInstance().track(activity, "xx_aishijuan", prop);
                if (!TextUtils.isEmpty(activity.getUsrId())) {
                    PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 12);
                    HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                    UserInfo account = UserManager.getInstance().getUserInfo();
                    // getUserInfo is dereferenced without a check; if it returns null, the outer
                    // catch ends the action before the page opens.
                    params.put("cityId", account.getCity_id());
                    params.put("gradeName", account.getGrade_name());
                    params.put("provinceId", account.getProvince_id());
                    FlutterBoost.instance().open("papersHomeNewPage", params);
                } else {
                    activity.loginPopup();
                }

            } else if ("all".equals(schemeInfo)) {
                int machineType1 = AppHelper.getMachineType(this.currentActivity);

                // Types 3 and 2 are tracked here, type 8 needs a login before LearningActivity
                // opens, and every other type opens it directly.
                if (machineType1 == 3 || machineType1 == 2) {
                    AnalyticsTracker.getInstance().track(activity, "", prop);
                }
                if (machineType1 == 8) {
                    if (activity.getUsrId().isEmpty()) {
                        activity.loginPopup();
                    } else {
                        LearningActivity.launch(this.currentActivity);
                    }
                } else {
                    LearningActivity.launch(this.currentActivity);
                }
                // Reporting happens after the launch: A4 for type 3 when the hint flag is false,
                // box for type 2.
                if (machineType1 == 3 && !aBoolean) {
                    UserManager.getInstance().reportA4("");
                } else if (machineType1 == 2) {
                    UserManager.getInstance().reportBox("");
                }
            } else if ("create_schedule".equals(schemeInfo)) {
                if (!TextUtils.isEmpty(activity.getUsrId())) {

                } else {
                }
            } else {
                // Any other non-empty value opens errorPage with source=scheme; this includes
                // go_practice_calligraphy, which is listed in actionNames but has no branch of its
                // own.
                HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                params.put("source", "scheme");
                FlutterBoost.instance().open("errorPage", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three activity names; any other name, or a null bean, does nothing.
     */
    public void handleActivityBean(Main6Activity activity, OpenWelveVioBean openWelveVioBean) {
        if (openWelveVioBean == null) {
            return;
        }
        try {
            String activityName = openWelveVioBean.getActivityName();
            if ("recite_text".equals(activityName)) {
                HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                if (!TextUtils.isEmpty(openWelveVioBean.getData())) {
                    // data must be a JSON object holding an integer grade; if it does not, getInt
                    // throws, the exception is caught below, and no page opens.
                    JSONObject jsonObject = new JSONObject(openWelveVioBean.getData());
                    int grade = jsonObject.getInt("grade");
                    if (grade > 0) {
                        params.put("gradeId", grade);
                    }
                    params.put("gradeId", grade);
                }
                params.put("source", "html");
                FlutterBoost.instance().open("ancientPoetryPage", params);
            } else if ("school_resources".equals(activityName)) {
                // Mirrors start_practicing in dispatchScheme and also adds gradeId from the
                // optional JSON data.
                if (!TextUtils.isEmpty(activity.getUsrId())) {
                    PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 12);
                    HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                    UserInfo account = UserManager.getInstance().getUserInfo();
                    params.put("cityId", account.getCity_id());
                    params.put("gradeName", account.getGrade_name());
                    params.put("provinceId", account.getProvince_id());

                    if (!TextUtils.isEmpty(openWelveVioBean.getData())) {
                        JSONObject jsonObject = new JSONObject(openWelveVioBean.getData());
                        int grade = jsonObject.getInt("grade");
                        params.put("gradeId", grade);
                    }
                    FlutterBoost.instance().open("papersHomeNewPage", params);
                } else {
                    activity.loginPopup();
                }
            } else if ("plan_print".equals(activityName)) {
                if (!TextUtils.isEmpty(openWelveVioBean.getData())) {
                    JSONObject jsonObject = new JSONObject(openWelveVioBean.getData());
                    // Both name and url are required keys; getString throws when either is
                    // missing, and the download never starts.
                    downloadAndPrintDocument(activity, jsonObject.getString("name"), jsonObject.getString("url"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the document and, in the callback, treats the non-empty tagKey as the local file
     * path that each print route uses.
     */
    public void downloadAndPrintDocument(final MyActivity activity, String name, String url) {
        DownloadUtils.downloadDocument(activity, "", name, url, new OnBaiduDownloadListener() {
            @Override
            public void onDownLoadCallBack(String tagKey) {
                try {
                    // An empty tagKey means the download failed, so only the failure toast is
                    // shown.
                    if (!TextUtils.isEmpty(tagKey)) {
                        int machineType = AppHelper.getMachineType(activity);
                        // The route depends on the machine type: 0, 3 and 8 check the connection
                        // state, 2 uploads the file, 7, 4, 5, 1 and 6 show a toast, and any other
                        // value does nothing.
                        if (machineType == 0) {
                            if (PrintManager2.getInstance().isCtjConnected()) {
                                Intent intent = new Intent(activity, OfficeReadActivity.class);
                                intent.putExtra("filePath", tagKey);
                                activity.startActivity(intent);
                            } else {
                                // The permission prompt is hosted by FlutterBoost's current
                                // activity, but the device screen is started from the activity
                                // passed in.
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9,
                                        new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean position) {
                                                if (position) {
                                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                    // deviceConnect=1 and show_isalert_pop open the
                                                    // device list so the user can connect before
                                                    // printing again.
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        });
                                ToastUtils.show("");
                            }
                        } else if (machineType == 3) {
                            // Both the connection check and the ready check must pass; otherwise
                            // the user gets the toast and the device prompt.
                            if (PrintManager2.getInstance().isA4Connected() && PrintManager2.getInstance().isA4Ready()) {
                                // An empty name falls back to a fixed document title.
                                A4PrintPreviewActivity.launch(activity, 62, 2, !TextUtils.isEmpty(name) ? name : "线上文档打印", "pdf", "", 1, tagKey, "A4_document_printing_print", "A4-文档打印-打印", true);
                            } else {
                                ToastUtils.show("");
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9,
                                        new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean position) {
                                                if (position) {
                                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        });
                            }
                        } else if (machineType == 8) {
                            DevInfo hpDevInfo = PreferenceStore.getObjectAs(activity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            // The device record cached in preferences must exist, be online and be
                            // currently connected; only then is its address passed to the Flutter
                            // preview.
                            if (hpDevInfo != null && hpDevInfo.isOnline() && hpDevInfo.isCurrentConnectStatus()) {
                                FlutterBoostRouter.openPreviewWithPpt(activity, tagKey, 0, 0, hpDevInfo.getAddress(), "");
                            } else {
                                // Unlike the other two device prompts, this one uses request code
                                // 0 and the explicit DEVICE_PERMISSIONS set.
                                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 0,
                                        new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean position) {
                                                if (position) {
                                                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    activity.startActivity(intent);
                                                }
                                            }
                                        }, PermissionConstants.DEVICE_PERMISSIONS);
                            }
                        } else if (machineType == 2) {
                            File file = new File(tagKey);
                            BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(activity, "boxUserInfo", BindUserEntity.class);
                            // Without a stored box user there is no user id to upload under, so
                            // the login popup is shown and the return ends the download callback.
                            if (boxUserInfo == null) {
                                activity.loginPopup();
                                return;
                            }
                            activity.showLoading(false);
                            YinJiYunApiClient apiClient = new YinJiYunApiClient(activity);
                            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
                            dataBean.setUserId(boxUserInfo.getEngi_uuid());
                            dataBean.setFileTypeNo(FileUtils2.getFileTypeNo(tagKey));
                            dataBean.setLandscape(true);
                            dataBean.setSource(1);
                            // The file is uploaded as landscape with source 1 under the box user's
                            // id, and the file type number is derived from the path.
                            apiClient.uploadDocument(file, dataBean, new IYinJiYunApi() {
                                @Override
                                public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
                                    activity.disLoading();
                                    if (uploadDocEntity != null) {
                                        // The page count, file ids and URL from the upload result
                                        // are passed to the print settings screen.
                                        BoxPrintSettingActivity.launch(activity, "线上文档打印", uploadDocEntity.getTotalPage(),
                                                210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(),
                                                "hz_click_online-document_print", "首页-线上文档打印-打印");

                                    } else {
                                        ToastUtils.show("");
                                    }
                                    activity.disLoading();
                                }

                            });
                        } else if (machineType == 7) {
                            ToastUtils.show("");
                        } else if (machineType == 4) {
                            ToastUtils.show("");
                        } else if (machineType == 5) {
                            ToastUtils.show("");
                        } else if (machineType == 1) {
                            ToastUtils.show("");
                        } else if (machineType == 6) {
                            ToastUtils.show("");
                        }
                    } else {
                        // Reached when tagKey is null or empty.
                        ToastUtils.show("文件下载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * A mutable list of action names; getActionNames returns this same list, so changes a caller
     * makes are visible to every later caller.
     */
    public List<String> actionNames = new ArrayList<>(Arrays.asList(
            "go_to_edit",
            "start_learning",
            "go_practice",
            "go_practice_calligraphy",
            "go_train",
            "recite_words",
            "start_practicing",
            "all",
            "create_schedule"
    ));

    public List<String> getActionNames() {
        return actionNames;
    }

    /**
     * Opens the oral practice screen for a given grade, with no login check.
     */
    public void openOralPractice(MyActivity activity, JSONObject jsonObject) {
        try {
            int machineType1 = AppHelper.getMachineType(activity);
            Map<String, Object> prop = AnalyticsTracker.getInstance().buildProperties(activity, "moshi");
            boolean aBoolean = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (machineType1 == 3 && aBoolean) {
                UserManager.getInstance().reportMode("A4_dayin_M", "");
            } else if (machineType1 == 0) {
                UserManager.getInstance().reportMode("ctj_dayin", "");
            }
            AnalyticsTracker.getInstance().track(activity, "xx_kousuan", prop);
            // Mode reporting and tracking happen before grade is read, so JSON without grade still
            // records both, then throws into the catch and opens nothing.
            int grade = jsonObject.getInt("grade");
            Intent intent = new Intent(activity, OralActivity.class);
            intent.putExtra("gradeId", grade);
            activity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens the word screen for an explicit book instead of the stored books_id, without the
     * isNewUser request or the loading indicator used in dispatchScheme.
     */
    public void openReciteWords(MyActivity activity, JSONObject jsonObject) {
        try {
            // bookId is read first, so a missing key throws before any refresh, tracking or
            // reporting happens.
            int bookId = jsonObject.getInt("bookId");

            Map<String, Object> prop = AnalyticsTracker.getInstance().buildProperties(activity, "moshi");
            boolean aBoolean = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            UserManager.getInstance().refreshUserInfo();

            int machineType = AppHelper.getMachineType(activity);
            AnalyticsTracker.getInstance().track(activity, "xx_danci", prop);
            if (!TextUtils.isEmpty(activity.getUsrId())) {
                if (machineType == 3 && aBoolean) {
                    UserManager.getInstance().reportMode("A4_dayin_M", "");
                } else if (machineType == 0) {
                    UserManager.getInstance().reportMode("ctj_dayin", "");
                }
                AnalyticsTracker.getInstance().trackWithValue(activity, "click_ReciteWords", "" + UserManager.getInstance().getUserTag());
                Intent intent = new Intent(activity, ReciteWordsActivity.class);
                intent.putExtra("books_id", bookId);
                intent.putExtra("is_new_user", false);
                activity.startActivity(intent);
                PreferenceStore.putBoolean(activity, SPKey.NEW_RECITE_WORDS.getKey(), false);
            } else {
                activity.loginPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads currentActivity instead of taking an activity argument, so dispatchScheme must have
     * set it first, or the network check below fails on a null activity.
     */
    public final void openMemorizePage() {

        // Tracking has its own try block, so a tracking failure does not stop the network check or
        // the page launch.
        try {
            int machineType = AppHelper.getMachineType(currentActivity);
            Map<String, Object> params = new HashMap<>();
            params.put("moshi", machineType == 3 ? "" : machineType == 8 ? "" : "");

            EventTracker.getInstance().track("", params);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a network connection, only a toast is shown and no permission request is made.
        if (!NetworkUtils.isNetworkAvailable(currentActivity)) {
            currentActivity.showToast("");
            return;
        }

        try {
            if (!TextUtils.isEmpty(currentActivity.getUsrId())) {
                // Request code 2 with DEFAULT_PERMISSIONS; memorizeCnPage opens only when the
                // result passed to the callback is true.
                PermissionRequester.getInstance().request(currentActivity, 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean position) {
                                if (position) {
                                    // Parameters are built at callback time from whatever activity
                                    // currentActivity holds then.
                                    HashMap<String, Object> params = AppHelper.buildRequestParams(getCurrentActivity(SchemeRouter.this), PrinterHelper.getInstance().getDeviceType(getCurrentActivity(SchemeRouter.this)));
                                    int machineType = AppHelper.getMachineType(getCurrentActivity(SchemeRouter.this));
                                    if (machineType == 8) {
                                        DevInfo hpDevInfo = PreferenceStore.getObjectAs(getCurrentActivity(SchemeRouter.this), "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        // For machine type 8, the cached device address is added,
                                        // or an empty string when nothing is cached.
                                        params.put("", hpDevInfo != null ? hpDevInfo.getAddress() : "");
                                    }
                                    FlutterBoost.instance().open("memorizeCnPage", params);

                                }
                            }
                        }, PermissionConstants.DEFAULT_PERMISSIONS);
            } else {
                currentActivity.loginPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * getData is used without a null check and outside any try block, so a null bean or null data
     * throws to the caller.
     */
    public void openWebPage(MyActivity activity, OpenWelveVioBean openWebEntity) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra("activity_title", "");
        // The separator depends on whether data already has a query: "page" becomes
        // "page?code=…&version=7.1.6&isAPP=true", and "page?a=1" becomes "page?a=1&code=…".
        String url = openWebEntity.getData() + (openWebEntity.getData().contains("?") ? "&" : "?") +
                "code=" +
                UserManager.getInstance().getCode() +
                "&version=" +
                "7.1.6" +
                "&isAPP=true";
        intent.putExtra("title_form_url", true);
        intent.putExtra("SHOW_SHARE", false);
        intent.putExtra("web_url", url);
        // NEW_TASK lets the web screen start even when the activity passed in is not the one in
        // front.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }


    /**
     * Same flow as openMemorizePage, but it uses the activity argument directly and captures it,
     * together with grade, in the permission callback.
     */
    public void openCopybookPage(MyActivity activity, int grade) {
        try {
            int machineType = AppHelper.getMachineType(activity);
            Map<String, Object> params = new HashMap<>();
            params.put("moshi", machineType == 3 ? "" : machineType == 8 ? "" : "");
            EventTracker.getInstance().track("学习_字帖打印", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no network, only a toast is shown; the permission request and the page launch are
        // skipped.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            activity.showToast("");
            return;
        }
        try {
            if (!TextUtils.isEmpty(activity.getUsrId())) {
                PermissionRequester.getInstance().request(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean position) {
                        if (position) {
                            HashMap<String, Object> params = AppHelper.buildRequestParams(activity, PrinterHelper.getInstance().getDeviceType(activity));
                            int machineType = AppHelper.getMachineType(activity);
                            if (machineType == 8) {
                                DevInfo hpDevInfo = PreferenceStore.getObjectAs(activity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                params.put("", hpDevInfo != null ? hpDevInfo.getAddress() : "");
                            }
                            // gradeId is added only for a positive grade, so 0 or a negative value
                            // leaves the Flutter page without a grade.
                            if(grade > 0){
                                params.put("gradeId", grade);
                            }

                            params.put("source", "html");
                            FlutterBoost.instance().open("copybookSyncPage", params);
                        }
                    }
                }, PermissionConstants.DEFAULT_PERMISSIONS);
            } else {
                activity.loginPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
