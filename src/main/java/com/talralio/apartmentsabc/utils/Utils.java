/*
 * Keeps app-wide printer-status state and a set of unrelated helpers behind one lazily created
 * singleton. The main flow turns a Wi-Fi printer's reported state into UI and listener callbacks.
 * checkWifiPrintStatus, checkWifiDeviceStatus and handlePrintStatus each compare the new snapshot
 * with the one kept from their previous call, so a popup appears only when a fault starts. Every
 * listener callback still fires on each poll. The three methods share mLastPrintCancel, and
 * handlePrintStatus also keeps a serial-number counter that detects a stalled job. The remaining
 * helpers build and check storage-access tree URIs, format dates and relative times, find the
 * centre of a set of coordinates and start the third-party SDKs in a fixed order.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.scanidentify.db.ScanIdentifyDbManager;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiPrintHeatPopup;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.DevStatusDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.LatLng;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.mob.MobSDK;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSDKConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.youzan.androidsdk.InitCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.DeviceStore;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.YouZanLogin;
import unnamed.Logger2;
import unnamed.YouZanInitConfig;

/**
 * A single instance is shared by every caller, so its print-state fields carry over between polls
 * and screens until reset() or resetPrintState() clears them.
 */
public class Utils {

    private static Utils instance;

    /**
     * Holds the business serial number seen on the last waiting-state poll in handlePrintStatus; a
     * repeat of the same number counts toward the timeout.
     */
    private String mBusinessSerialNum = "";//打印序列号
    /**
     * Set to 1 when a poll reports a cancelled job. While it stays 1, a later non-cancelled poll
     * posts the resume event "0x02". handlePrintStatus sets it back to 0 on success, on cancel, on
     * going offline and on error.
     */
    private int mLastPrintCancel;
    /**
     * Counts how many waiting-state polls in a row saw the same serial number. It restarts at 0 on
     * a new serial, on a cover or paper fault, and after it reaches 10.
     */
    private int mPrintErrorCount;
    /**
     * Snapshot from the previous handlePrintStatus call, used to fire dialogs and events only on
     * transitions.
     */
    private PrintStatusEntity mPrePrintStatusEntity;
    /**
     * Previous snapshot for checkWifiDeviceStatus only; it is kept apart from mPrePrintEntity so
     * the two check paths do not disturb each other's transitions.
     */
    private DevInfo mFirstPrintEntity;
    /**
     * Previous snapshot for checkWifiPrintStatus; its finally block overwrites it, even with null,
     * after every callback.
     */
    private DevInfo mPrePrintEntity;
    private CustomLowValPopup lowValPopup;
    /**
     * Each dialog is built once and then reused. It keeps the activity it was first created with
     * until reset() sets the field to null.
     */
    private DevStatusDialog overheatDialog,coverDialog,paperDialog;
    /**
     * Rebuilt on every showHeatPopup call; dismissOverheatDialog closes it along with
     * overheatDialog.
     */
    private CustomA4WifiPrintHeatPopup heatPopup;

    /**
     * The method is synchronized so that two threads cannot both see null and create separate
     * instances.
     */
    public synchronized static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * Returns the print state to its initial values so the next poll treats every fault as new.
     * Dialogs are only dereferenced here, not dismissed, so callers should dismiss any that are
     * showing first.
     */
    public void reset() {
        this.mBusinessSerialNum = "";
        this.mLastPrintCancel = 0;
        this.mPrintErrorCount = 0;
        this.mPrePrintStatusEntity = null;
        this.mFirstPrintEntity = null;
        this.mPrePrintEntity = null;
        this.lowValPopup = null;
        this.overheatDialog = null;
        this.coverDialog = null;
        this.paperDialog = null;
    }

    /**
     * Maps a file path under the app-data directory to an external-storage tree URI. For example,
     * "/storage/emulated/0/Android/data/com.x/files" becomes
     * ".../tree/primary%3AAndroid%2Fdata%2Fcom.x%2Ffiles". Segments are appended without being
     * encoded.
     */
    public Uri buildDocumentUri(String targetPath) {
        // Strips the app-data prefix, so the remaining segments are appended under the fixed
        // "Android/data" root. A path outside that prefix keeps all of its segments and still ends
        // up under that root.
        targetPath = targetPath.replaceAll("/storage/emulated/0/Android/data", "");
        String[] split = targetPath.split("/");

        StringBuilder uriStr = new StringBuilder("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

        for (String s : split) {
            // Splitting on "/" yields empty strings for a leading slash or a double slash;
            // skipping them prevents "%2F%2F" runs in the URI.
            if (s.length() != 0) {
                uriStr.append("%2F").append(s);
            }
        }

        return Uri.parse(uriStr.toString());
    }

    /**
     * 显示热敏打印机弹窗
     */
    private void showHeatPopup(MyActivity activity, int statusCode, Object param) {
        // Any earlier popup is closed before a new one is built, so only one heat popup is ever on
        // screen. The statusCode and param arguments are not read.
        if (heatPopup != null) heatPopup.dismiss();
        heatPopup = new CustomA4WifiPrintHeatPopup(activity);
        new PopupBuilder.Builder(activity)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false)
                .asCustom(heatPopup).show();
    }

    /**
     * Routes a status code to its UI: 4 to the low-battery popup, 7 to a toast, 3 to the overheat
     * dialog, 1 to the cover dialog, and any other value (callers pass 2) to the paper dialog. The
     * listener is forwarded only to the three DevStatusDialog paths.
     */
    public void showDeviceStatusDialog(MyActivity activity, int statusCode, DevStatusDialog.onA4WifiPrintListener listener) {
        // Clears any loading indicator first so that it never sits on top of the status UI.
        activity.disLoading();

        if (statusCode == 4) {//低电量

            // The device name comes from PrintManager2's current device. If that is null, the
            // DevInfo cached under "KEY_A4_WIFI_DEVICE_INFO" is used, and if that is also missing
            // the name is an empty string.
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();

            // A popup that is already showing is closed and dropped, so the next block builds a
            // fresh one with the current name; one that exists but is hidden is reused and only
            // renamed.
            if (lowValPopup != null && lowValPopup.isShow()) {
                lowValPopup.dismiss();
                lowValPopup = null;
            }

            if (lowValPopup == null) {
                if (devInfo == null) {
                    devInfo = PreferenceStore.getObjectAs(activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                }
                lowValPopup = new CustomLowValPopup(activity, devInfo != null ? devInfo.getNameTwo() : "");
            } else {
                if (devInfo == null) {
                    devInfo = PreferenceStore.getObjectAs(activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                }
                lowValPopup.setHintDeviceName(devInfo != null ? devInfo.getNameTwo() : "");
            }

            // Back press and outside touches cannot close this popup, so it stays until it is
            // dismissed in code, for example through dismissLowValPopup.
            new PopupBuilder.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).autoOpenSoftInput(false)
                    .asCustom(lowValPopup).show();
        } else if (statusCode == 7) {//打印机合盖提示
            activity.showToast("打印机合盖了");

        } else if (statusCode == 3) {//过热
            showOverheatDialog(activity, statusCode, listener);
        } else if (statusCode == 1) {//打印机开盖
            showCoverDialog(activity, statusCode, listener);

        } else {//缺纸
            showPaperDialog(activity, statusCode, listener);
        }
    }

    /**
     * 打印机开盖
     */
    private void showCoverDialog(MyActivity activity, int statusCode, DevStatusDialog.onA4WifiPrintListener listener) {
        // devType starts at 3. Only when the printer is ready can it become 1 (isL1Device) or 0
        // (the current model is not supported). The same selection is repeated in the paper and
        // overheat dialogs.
        int devType = 3;

        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isL1Device()) {
                devType = 1;
            } else if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                devType = 0;
            }
        }

        // The dialog is created once with the first devType; updateStatus then applies each call's
        // status and devType to that same instance.
        if (coverDialog == null) {
            coverDialog = new DevStatusDialog(activity, devType);
        }

        coverDialog.updateStatus(statusCode, devType);

        // The listener is replaced only while the printer is not ready; otherwise the dialog keeps
        // whichever listener it last received.
        if (!PrintManager2.getInstance().isPrinterReady()){
            coverDialog.setPrintListener(listener);
        }

        // The isShowing check stops repeated polls from calling show() again on a dialog that is
        // already open.
        if (!coverDialog.isShowing()){
            coverDialog.show();
        }
    }

    /**
     * 打印机缺纸
     */
    private void showPaperDialog(MyActivity activity, int statusCode, DevStatusDialog.onA4WifiPrintListener listener) {
        // Same devType selection and reuse rules as showCoverDialog, applied to the paper dialog.
        int devType = 3;

        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isL1Device()) {
                devType = 1;
            } else if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                devType = 0;
            }
        }

        if (paperDialog == null) {
            paperDialog = new DevStatusDialog(activity, devType);
        }

        paperDialog.updateStatus(statusCode, devType);

        if (!PrintManager2.getInstance().isPrinterReady()){
            paperDialog.setPrintListener(listener);
        }

        if (!paperDialog.isShowing()){
            paperDialog.show();
        }
    }

    /**
     * 打印机过热
     */
    private void showOverheatDialog(MyActivity activity, int statusCode, DevStatusDialog.onA4WifiPrintListener listener) {
        // Same devType selection and reuse rules as showCoverDialog. The status-check methods in
        // this class show overheat through showHeatPopup instead; this path is reached through
        // showDeviceStatusDialog with code 3.
        int devType = 3;

        if (PrintManager2.getInstance().isPrinterReady()) {
            if (PrintManager2.getInstance().isL1Device()) {
                devType = 1;
            } else if (!PrintManager2.getInstance().isCurrentModelSupported()) {
                devType = 0;
            }
        }

        if (overheatDialog == null) {
            overheatDialog = new DevStatusDialog(activity, devType);
        }

        overheatDialog.updateStatus(statusCode, devType);

        if (!PrintManager2.getInstance().isPrinterReady()){
            overheatDialog.setPrintListener(listener);
        }

        if (!overheatDialog.isShowing()){
            overheatDialog.show();
        }
    }

    /**
     * 计算经纬度中心点
     */
    public LatLng getCenterLatLng(List<LatLng> list) {
        // Returns the centre of the bounding box, not the mean of the points. For example,
        // (30,120), (32,121) and (31,124) give latitude (30+32)/2 = 31 and longitude (120+124)/2 =
        // 122. An empty list leaves MAX_VALUE + (-MAX_VALUE) = 0.0, so the result is (0,0).
        double lat1 = Double.MAX_VALUE;
        double lat2 = -Double.MAX_VALUE;
        double lng1 = Double.MAX_VALUE;
        double lng2 = -Double.MAX_VALUE;

        for (LatLng l : list) {
            lat1 = Math.min(lat1, l.latitude);
            lat2 = Math.max(lat2, l.latitude);

            lng1 = Math.min(lng1, l.longitude);
            lng2 = Math.max(lng2, l.longitude);
        }

        return new LatLng((lat1 + lat2) / 2, (lng1 + lng2) / 2);
    }


    /** 提取出 /tree/ 后面的那截 */
    private String extractTreePath(String uriStr) {
        // Returns the decoded part after "/tree/", for example "primary%3AAndroid%2Fdata%2Fcom.x"
        // becomes "primary:Android/data/com.x". Empty or null input gives "", and a string without
        // "/tree/" is returned unchanged.
        if (TextUtils.isEmpty(uriStr)) {
            return "";
        }
        int idx = uriStr.indexOf("/tree/");
        if (idx < 0) {
            return uriStr;
        }
        // 取出 /tree/ 后面的子路径
        String pathPart = uriStr.substring(idx + "/tree/".length());
        try {
            // Decoding puts both sides of the comparison in hasUriPermission into the same form,
            // whatever percent-encoding each URI used.
            pathPart = Uri.decode(pathPart);  // 先解码 %3A %2F 等
        } catch (Exception e) {
            // quiet
        }
        return pathPart;
    }

    /**
     * The timestamp is in seconds; multiplying by 1000 gives the milliseconds that Date expects.
     * The pattern uses the default locale and time zone.
     */
    private String formatDate(long timestamp,String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(timestamp*1000));
    }

    /**
     * 周几
     *
     * @param str 传入的日期数据 如2019-02-05
     */
    public String formatWeekdayDate(String str) {
        // Builds "<label> MM月dd日 <weekday>". For example, "2019-02-05" on a day when getDayLabel
        // gives "" becomes " 02月05日 周二"; the leading space remains because the label is empty. The
        // month and day keep the zero padding of the input.
        String weekStr = "";
        try {

            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cd = Calendar.getInstance();
            // If parsing fails, the exception is only printed and weekStr stays "", but the label
            // and split steps below still run on the raw string.
            cd.setTime(s.parse(str));

            // Calendar.DAY_OF_WEEK counts from 1 for Sunday through 7 for Saturday, so the final
            // else covers 7.
            if (cd.get(Calendar.DAY_OF_WEEK) == 1) {
                weekStr = "周日";

            } else if (cd.get(Calendar.DAY_OF_WEEK) == 2) {
                weekStr = "周一";

            } else if (cd.get(Calendar.DAY_OF_WEEK) == 3) {
                weekStr = "周二";

            } else if (cd.get(Calendar.DAY_OF_WEEK) == 4) {
                weekStr = "周三";

            } else if (cd.get(Calendar.DAY_OF_WEEK) == 5) {
                weekStr = "周四";

            } else if (cd.get(Calendar.DAY_OF_WEEK) == 6) {
                weekStr = "周五";

            } else {
                weekStr = "周六";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String dayStr = getDayLabel(str);

        // The input needs at least two hyphens; otherwise split[2] throws, and that exception is
        // not caught here.
        String[] split = str.split("-");

        return String.format("%s %s月%s日 %s",dayStr, split[1], split[2], weekStr);
    }

    /**
     * 相对当前时间
     * @param timeStamp 后台传过来的时间戳
     */
    public String formatRelativeDate(long timeStamp) {
        // The timestamp is in seconds; anything 72 hours old or older, or in the future, is shown
        // as yyyy-MM-dd.
        return formatRelativeTime(timeStamp,"yyyy-MM-dd");
    }

    /**
     * 相对当前时间
     * @param timeStamp 后台传过来的时间戳
     */
    public String formatRelativeTime(long timeStamp,String format) {
        // Buckets the age from the elapsed seconds since timeStamp (given in seconds). 45 gives
        // "45秒前", 90 gives "1分钟前" and 5000 gives "1小时前" (5000/3600 = 1). 100000 falls in
        // 86400–172799 and gives "昨天". From 259200 on it falls through to formatDate.
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DATE);

        // Elapsed milliseconds; the bucket is chosen from integer seconds, so any part of a second
        // is dropped.
        long lt = cal.getTimeInMillis() - timeStamp*1000;

        long second = lt / 1000;
        StringBuffer sb = new StringBuffer();
        // Zero or negative elapsed time (same second or a future timestamp) matches no bucket and
        // reaches the formatted-date fallback.
        if ((second > 0) && (second < 60)) {
            sb.append(second + "秒前");
            return sb.toString();
        } else if ((second >= 60) && (second < 60 * 60)) {
            sb.append(second / 60 + "分钟前");
            return sb.toString();
        } else if ((second >= 60 * 60) && second < (60 * 60 * 24)) {
            sb.append(second / 3600 + "小时前");
            return sb.toString();
        } else if ((second >= 60 * 60 * 24) && (second < (60 * 60 * 48))) {
            // "昨天" and "前天" here mean 24–48 and 48–72 elapsed hours, not calendar days as in
            // getDayLabel.
            sb.append("昨天");
            return sb.toString();
        } else if ((second >= (60 * 60 * 48)) && second < (60 * 60 * 72)) {
            sb.append("前天");
            return sb.toString();
        } else {
            return formatDate(timeStamp, format);
        }
    }

    /**
     * 根据日期获取今天、昨天、前天标签
     * @param dateStr 日期字符串，格式为 yyyy-MM-dd
     * @return "今天"、"昨天"、"前天" 或空字符串
     */
    public String getDayLabel(String dateStr) {
        // Compares exact strings, so the input must use zero-padded yyyy-MM-dd; "2019-2-5" never
        // matches. Null input throws inside the try and gives "".
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Calendar today = Calendar.getInstance();
            Calendar yesterday = (Calendar) today.clone();
            // Cloning keeps all three dates based on the same instant, so a date change between
            // steps cannot skew the labels.
            Calendar dayBeforeYesterday = (Calendar) today.clone();

            // 设置昨天和前天的日期
            yesterday.add(Calendar.DATE, -1);
            dayBeforeYesterday.add(Calendar.DATE, -2);

            // 格式化各个日期
            String todayStr = sdf.format(today.getTime());
            String yesterdayStr = sdf.format(yesterday.getTime());
            String dayBeforeTodayStr = sdf.format(dayBeforeYesterday.getTime());

            // 判断目标日期属于哪个标签
            if (dateStr.equals(todayStr)) {
                return "今天";
            } else if (dateStr.equals(yesterdayStr)) {
                return "昨天";
            } else if (dateStr.equals(dayBeforeTodayStr)) {
                return "前天";
            } else {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Only dismisses; the field keeps the popup so showDeviceStatusDialog can reuse and rename it.
     */
    public void dismissLowValPopup() {
        if (lowValPopup != null) {
            lowValPopup.dismiss();
        }
    }

    public void dismissCoverDialog() {
        if (coverDialog!=null)coverDialog.dismiss();
    }

    public void dismissPaperDialog() {
        if (paperDialog!=null)paperDialog.dismiss();
    }

    /**
     * Overheat can be on screen either as overheatDialog or as heatPopup, so both are closed here.
     */
    public void dismissOverheatDialog() {
        if (overheatDialog!=null)overheatDialog.dismiss();
        if (heatPopup!=null)heatPopup.dismiss();
    }

    /**
     * Registers app credentials for QQ, WeChat friends and WeChat Moments with ShareSDK. Any
     * exception is logged and swallowed, so a bad config never stops the rest of initThirdSdk.
     */
    private void initShareSdk(){
        try {
            HashMap<String,Object> qqMap = new HashMap<>();
            qqMap.put("AppId","YOUR_QQ_APP_ID");
            qqMap.put("AppKey","YOUR_QQ_APP_KEY");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqMap);

            HashMap<String,Object> wxMap = new HashMap<>();
            wxMap.put("AppId","YOUR_WECHAT_APP_ID");
            wxMap.put("AppSecret","YOUR_WECHAT_APP_SECRET");
            // Only the WeChat friends platform is given mini-program fields; the Moments entry
            // carries AppId and AppSecret alone.
            wxMap.put("UserName","YOUR_MINIPROGRAM_ID");//小程序原始ID
            wxMap.put("Path","pages/index/index.html?id=1");//点击后的小程序页面
            wxMap.put("WithShareTicket","true");
            wxMap.put("MiniprogramType","2");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wxMap);

            HashMap<String,Object> wxMmMap = new HashMap<>();
            wxMmMap.put("AppId","YOUR_WECHAT_APP_ID");
            wxMmMap.put("AppSecret","YOUR_WECHAT_APP_SECRET");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, wxMmMap);

            Logger2.d("ShareSDK平台配置初始化完成");

        } catch(Exception e) {
            Logger2.d("ShareSDK平台配置初始化异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the SDKs one after another on the calling thread. Each "initThirdSdkN" log shows the
     * milliseconds between two consecutive clock readings, so a slow step appears as one large
     * gap. Alibaba trade and Kepler start asynchronously and report through their callbacks.
     */
    public void initThirdSdk(MyApplication application, Context context) {

        // Umeng preInit runs first; the full UMConfigure.init comes later in this method, after
        // logging is configured.
        UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", "tencent");

        Date dateYz = new Date(System.currentTimeMillis());

        // The You Zan readiness result is only logged in the callback; nothing here waits for it.
        YouZanLogin.init(context,
                YouZanInitConfig.builder().clientId("YOUR_YOUZAN_CLIENT_ID")
                        .appkey("YOUR_YOUZAN_APP_KEY")
                        .adapter(new com.youzan.androidsdkx5.YouZanSDKX5Adapter())
                        .initCallBack(new InitCallBack() {
                            @Override
                            public void readyCallBack(boolean b, String s) {
                                Logger2.d("You zan SDK 初始化回调:" + b + ",原因：" + s);
                            }
                        })
                        .debug(false)
                        .build());

        Date dateYzAfter = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk0-1：时间差"+((dateYzAfter.getTime()-dateYz.getTime()))+"ms");

        Date date0 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk0：时间差"+((date0.getTime()-dateYzAfter.getTime()))+"ms");

        // Called before ScanIdentifyDbManager gets its context below, so both local stores are set
        // up before init returns.
        LitePal.initialize(application);//儿童证件数据库初始化

        Date date1 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk1：时间差"+((date1.getTime()-date0.getTime()))+"ms");

        Date date2 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk2：时间差"+((date2.getTime()-date1.getTime()))+"ms");

        // JPush debug logging is switched on before init so that the SDK's own start-up is logged
        // too.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);

        Date date3 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk3：时间差"+((date3.getTime()-date2.getTime()))+"ms");


        //shareSDK初始化
        MobSDK.init(context);
        // 隐私政策合规
        MobSDK.submitPolicyGrantResult(true);

        // Platform credentials are set only after MobSDK.init and the recorded privacy consent.
        initShareSdk();

        Date date4 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk4：时间差"+((date4.getTime()-date3.getTime()))+"ms");

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        Date date5 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk5：时间差"+((date5.getTime()-date4.getTime()))+"ms");

        UMConfigure.setLogEnabled(false);

        Date date6 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk6：时间差"+((date6.getTime()-date5.getTime()))+"ms");

        // Passing null for the push secret means only analytics is configured through this call.
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);

        Date date7 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk7：时间差"+((date7.getTime()-date6.getTime()))+"ms");

        UMConfigure.setProcessEvent(true);

        Date date8 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk8：时间差"+((date8.getTime()-date7.getTime()))+"ms");

        ScanIdentifyDbManager scanIdentifyDbManager = ScanIdentifyDbManager.getInstance();

        Date date9 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk9：时间差"+((date9.getTime()-date8.getTime()))+"ms");

        scanIdentifyDbManager.setContext(context);

        Date date10 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk10：时间差"+((date10.getTime()-date9.getTime()))+"ms");

        // Exceptions thrown by asyncInit are ignored without a log; success or failure arrives
        // later through the callback.
        try {
            AlibcTradeSDK.asyncInit(application, new AlibcTradeInitCallback() {
                @Override
                public void onFailure(int code, String msg) {
                    Logger2.d("初始化失败code = " + code + ", msg = " + msg);
                }

                @Override
                public void onSuccess() {
                    Logger2.info("初始化成功");
                }
            });
        } catch (Exception e) {
        }

        Date date11 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk11：时间差"+((date11.getTime()-date10.getTime()))+"ms");


        // Unlike the Alibaba block, an exception here is printed, but startup still continues.
        try {
            // 异步初始化京东开普勒 sdk
            KeplerApiManager.asyncInitSdk(application, "YOUR_KEPLER_APP_KEY",
                    "YOUR_KEPLER_APP_SECRET", new AsyncInitListener() {
                        @Override
                        public void onFailure() {
                            Logger2.d("Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                        }

                        @Override
                        public void onSuccess() {
                            Logger2.info("Kepler asyncInitSdk onSuccess 初始化成功");
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Date date12 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk12：时间差"+((date12.getTime()-date11.getTime()))+"ms");

        // Marks the privacy notice as shown and agreed for the AMap location SDK, which checks
        // this before a location client can work.
        AMapLocationClient.updatePrivacyAgree(context,true);
        AMapLocationClient.updatePrivacyShow(context,true,true);

        Date date13 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk13：时间差"+((date13.getTime()-date12.getTime()))+"ms");

        // Collection of IMEI/MEID, MAC, installed-app list and location is turned off in the
        // config that setConfig applies before initSDK.
        TalkingDataSDKConfig config=new TalkingDataSDKConfig();
        config.setIMEIAndMEIDEnabled(false)
                .setMACEnabled(false)
                .setAppListEnabled(false)
                .setLocationEnabled(false);

        TalkingDataSDK.setConfig(config);
        TalkingDataSDK.setVerboseLogDisable();
        TalkingDataSDK.initSDK(context, "YOUR_TALKINGDATA_APP_ID","tencent","");

        // Starts the session right after initSDK; uncaught-exception reporting is switched on only
        // after that.
        TalkingDataSDK.startA(context);

        // 设置是否上报未捕捉异常
        TalkingDataSDK.setReportUncaughtExceptions(true);

        Date date14 = new Date(System.currentTimeMillis());

        Logger2.d("initThirdSdk14：时间差"+((date14.getTime()-date13.getTime()))+"ms");


    }


    /**
     * 检查指定目录是否已有持久化的 Uri 授权
     * @param targetPath  形如 /storage/emulated/0/Android/data/com.xxx.xmall/files/...
     * @return 已授权返回 true，否则返回 false
     */
    public boolean hasUriPermission(Context context, String targetPath) {
        // Returns true when the tree URI built for targetPath exactly matches a persisted grant,
        // or lies inside the decoded path of one. A null context, an empty path or no grants gives
        // false.
        if (context == null || TextUtils.isEmpty(targetPath)) {
            return false;
        }

        List<UriPermission> persisted = context.getContentResolver().getPersistedUriPermissions();
        Logger2.d("persistedUriPermissions = "+persisted);
        if (persisted == null || persisted.isEmpty()) {
            return false;
        }

        // The target goes through the same build-then-extract steps as each grant, so both sides
        // are compared as decoded "primary:..." paths.
        Uri targetUri = buildDocumentUri(targetPath);
        String targetUriStr = targetUri.toString();
        String targetExtracted = extractTreePath(targetUriStr);

        for (UriPermission perm : persisted) {
            Uri uri = perm.getUri();
            String uriStr = uri.toString();
            // 精确匹配
            if (uriStr.equals(targetUriStr)) {
                return true;
            }

            // 从已持久化 URI 提取 /tree/ 后面的路径
            String granted = extractTreePath(uriStr);
            // A grant whose extracted path is empty is skipped, because an empty prefix would
            // match every target.
            if (TextUtils.isEmpty(granted)) continue;

            // A grant covers the target only on a path boundary. "primary:Android/data" covers
            // "primary:Android/data/com.x/files" (the next char is '/'), while
            // "primary:Android/data/com.x" does not cover "primary:Android/data/com.xy". A grant
            // ending in ':' or '/', for example "primary:", covers everything below it.
            if (targetExtracted.startsWith(granted)
                    && (targetExtracted.length() == granted.length()
                    || granted.endsWith("/") || granted.endsWith(":")
                    || targetExtracted.charAt(granted.length()) == '/')) {
                return true;
            }
        }

        return false;
    }

    public void showLoginTip(Context context) {
        ToastUtils.show(context,"请先登录",Toast.LENGTH_SHORT);
    }

    /**
     * A4
     * wifi版本
     * 检查打印机状态
     * @param listener 回调监听
     */
    public void checkWifiPrintStatus(final MyActivity activity, final DevInfo devInfo,
                                     SendPrintBean sendPrintBean,
                                     boolean openCover,
                                     @NonNull OnGetDeviceStatusListener listener) {
        // Requests the device state by serial number together with the pending print job, and does
        // the rest in the callback. devInfo must be non-null, because getSn() is called before the
        // request is made. The callback sends the job through onSendPrintCallback only when no
        // overheat, open-cover or paper fault is present.
        new A4WifiClient(activity).getDeviceWifiInfo(devInfo.getSn(), sendPrintBean, new IA4WifiApi() {

            @Override
            public void onA4DeviceWifiInfoCallback(Object data, DevInfo entity) {
                // Clears any loading indicator first, whatever the device reports, so a failed
                // check never leaves the screen blocked.
                try {
                    activity.disLoading();

                    if (entity != null) {
                        if (entity.isOnline()) {//设备在线

                            // On the first poll an empty DevInfo stands in for the previous state,
                            // so any fault already present counts as a new one.
                            if (mPrePrintEntity == null) {
                                mPrePrintEntity = new DevInfo();
                            }

                            int curPrintCancel = entity.getPrintCancel();

                            int curPrinterStatus = entity.getPrinterStatus();
                            int paperType = entity.getConsumableType();
                            // The cached paper type is read under the same "47" key that is
                            // written below; the two flags pass the B3 and the P85/P90 checks to
                            // PreferenceStore.
                            int paperTypeCache = PreferenceStore.getIntWithFlags(activity,
                                    SPKey.CHROMA.getKey() + "47",
                                    0
                                    ,PrintManager2.getInstance().isB3Device(),
                                            PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

                            Logger2.d("onGetPrintStatus()：printCancel = " + curPrintCancel
                                    + "\nprinterStatus = " + curPrinterStatus
                                    + "\npaperType = " + paperType
                                    + "\npaperTypeCache = " + paperTypeCache
                                    + "\nmPrePrintEntity = " + mPrePrintEntity);
                            // A cancelled job skips every other check. The "0x01" stop event is
                            // posted only on the change into cancel, but onStartOrStopSendCallback
                            // runs on every cancelled poll.
                            if (entity.getPrintCancel() == 1) {
                                Logger2.d("打印任务取消");
                                mLastPrintCancel = curPrintCancel;
                                if (mPrePrintEntity.getPrintCancel() != 1) {
                                    IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x01"));
                                }
                                listener.onStartOrStopSendCallback();

                            } else {//步骤2：恢复取消的打印任务

                                //继续打印
                                if (mLastPrintCancel == 1
                                        && mPrePrintEntity.getPrintCancel() != 2) {
                                    Logger2.d("可继续打印");
                                    // mLastPrintCancel is not cleared in this method, so while the
                                    // previous snapshot is not 2 this resume event is posted again
                                    // on each later non-cancelled poll.
                                    IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x02"));
                                }

                                // 根据设备返回的纸张类型更新本地缓存的纸张类型
                                int newPaperType = paperTypeCache;
                                // Writes the device's converted paper type into the cache when it
                                // differs. For example, cache 0 with device 2 stores 2, cache 2
                                // with device 0 stores 0, and cache 2 with device 1 stores 1. A
                                // converted value outside 0–2, or one equal to the cache, changes
                                // nothing.
                                boolean needUpdatePaperType = false;

                                if (paperTypeCache != 2 &&  PrinterHelper.getInstance().convertDeviceType(paperType) == 2) {
                                    newPaperType = 2;//其他
                                    needUpdatePaperType = true;
                                } else if (paperTypeCache != 0 && PrinterHelper.getInstance().convertDeviceType(paperType) == 0) {
                                    newPaperType = 0;
                                    needUpdatePaperType = true;
                                } else if (paperTypeCache != PrinterHelper.getInstance().convertDeviceType(paperType) && PrinterHelper.getInstance().convertDeviceType(paperType) == 1) {
                                    newPaperType = 1;
                                    needUpdatePaperType = true;
                                }

                                if (needUpdatePaperType) {
                                    Logger2.d("纸张错误啦");
                                    PreferenceStore.putInt(activity, SPKey.CHROMA.getKey() + "47", newPaperType);
                                }
                                // Called on every online, non-cancelled poll, with false when the
                                // cache already matched.
                                listener.onPaperTypeErrorCallback(needUpdatePaperType, newPaperType);

                                //过热
                                if (entity.isOverheat()) {
                                    // The popup opens only when overheat begins, while the
                                    // callback repeats on every overheated poll.
                                    if (!mPrePrintEntity.isOverheat()) {
                                        showHeatPopup(activity,3,null);
                                    }
                                    listener.onOverHeatCallback(true);
                                } else {
                                    dismissOverheatDialog();
                                    listener.onOverHeatCallback(false);
                                }

                                //开盖
                                if (entity.isOpenCover()) {
                                    // The cover dialog opens only on the change to open. When the
                                    // cover is closed and the caller passed openCover, each such
                                    // poll shows the closed-cover toast through code 7.
                                    if (!mPrePrintEntity.isOpenCover()) {
                                        showDeviceStatusDialog(activity, 1, null);
                                    }
                                    listener.onOpenCoverCallback(true);
                                } else {
                                    dismissCoverDialog();

                                    if (openCover){
                                        showDeviceStatusDialog(activity, 7, null);
                                    }

                                }

                                //缺纸
                                if (entity.getPaperStatus() != 0) {
                                    // Paper state is compared by value, so a change from one
                                    // non-zero paper status to another also reopens the dialog.
                                    if (mPrePrintEntity.getPaperStatus() != entity.getPaperStatus()) {
                                        showDeviceStatusDialog(activity, 2, null);
                                    }
                                    listener.onOutPaperCallback();

                                } else {
                                    dismissPaperDialog();
                                }

                                //步骤3：开始打印

                                if (!entity.isOverheat() && !entity.isOpenCover() && entity.getPaperStatus() == 0) {//无状态异常，回调发起订单
                                    // Reached only when all three fault checks above passed on
                                    // this same snapshot; low battery is not checked on this path.
                                    listener.onSendPrintCallback();
                                }
                            }
                        } else {//离线显示
                            // Saves the offline snapshot under the key that showDeviceStatusDialog
                            // reads when looking up a device name.
                            PreferenceStore.saveObject(activity, "KEY_A4_WIFI_DEVICE_INFO", entity);
                            EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                            listener.onNotOnlineCallback();
                        }
                    } else {
                        // A null entity counts as a failed request. The finally block still stores
                        // null, so the next poll starts from an empty snapshot.
                        activity.showToast("网络请求异常，请稍后再试");
                    }
                } catch (Exception e) {
                    activity.showToast("设备存在异常，暂时无法打印");
                    e.printStackTrace();
                }finally {
                    // Runs even after an exception, so transitions are always measured against the
                    // last reply received.
                    mPrePrintEntity = entity;
                }
            }
        });

    }

    /**
     * A4
     * wifi版本
     * 检查打印机状态
     * @param listener 回调监听
     */
    public void checkWifiDeviceStatus(final MyActivity activity, final DevInfo devInfo,
                                      boolean showLoading,boolean openCover,
                                     @NonNull OnGetDeviceStatusListener listener) {
        // Same flow as checkWifiPrintStatus, but it keeps its own previous snapshot and passes
        // showLoading to the client. It does not reconcile the paper type and ends with
        // onShowPrintDialogCallback. The outer try also catches failures while building the
        // request, such as a null devInfo.
        try {
            new A4WifiClient(activity).getDeviceWifiInfo(devInfo.getSn(), showLoading, new IA4WifiApi() {

                @Override
                public void onA4DeviceWifiInfoCallback(Object data,DevInfo entity) {
                    try {
                        activity.disLoading();

                        if (entity != null) {
                            if (entity.isOnline()) {//设备在线

                                // Only the cancel and resume logic compares against this snapshot;
                                // the fault dialogs below are raised on every faulted poll.
                                if (mFirstPrintEntity == null) {
                                    mFirstPrintEntity = new DevInfo();
                                }

                                int curPrintCancel = entity.getPrintCancel();

                                Logger2.d("onGetPrintStatus()：printCancel = " + curPrintCancel
                                        + "\nprinterStatus = " + entity.getPrinterStatus()
                                        + "\npaperType = " + entity.getConsumableType()
                                        + "\npaperTypeCache = " + PreferenceStore.getIntWithFlags(activity,
                                        SPKey.CHROMA.getKey() + "47",
                                        0
                                        ,PrintManager2.getInstance().isB3Device(),
                                                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())
                                        + "\nmFirstPrintEntity = " + mFirstPrintEntity);
                                if (entity.getPrintCancel() == 1) {
                                    Logger2.d("打印任务取消");
                                    mLastPrintCancel = curPrintCancel;
                                    if (mFirstPrintEntity.getPrintCancel() != 1) {
                                        IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x01"));
                                    }
                                    listener.onStartOrStopSendCallback();

                                } else {//步骤2：恢复取消的打印任务

                                    //继续打印
                                    if (mLastPrintCancel == 1
                                            && mFirstPrintEntity.getPrintCancel() != 2) {
                                        Logger2.d("可继续打印");
                                        IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x02"));
                                    }

                                    //过热
                                    if (entity.isOverheat()) {
                                        // showHeatPopup closes and rebuilds the popup on each
                                        // overheated poll rather than only when overheat begins.
                                        showHeatPopup(activity,3,null);
                                        listener.onOverHeatCallback(true);
                                    } else {
                                        dismissOverheatDialog();
                                        listener.onOverHeatCallback(false);
                                    }

                                    //开盖
                                    if (entity.isOpenCover()) {
                                        // Repeated calls do not stack dialogs, because the cover
                                        // and paper dialogs are shown only when not already
                                        // showing.
                                        showDeviceStatusDialog(activity, 1, null);
                                        listener.onOpenCoverCallback(true);
                                    } else {
                                        dismissCoverDialog();

                                        if (openCover){
                                            showDeviceStatusDialog(activity, 7, null);
                                        }

                                    }

                                    //缺纸
                                    if (entity.getPaperStatus() != 0) {
                                        showDeviceStatusDialog(activity, 2, null);
                                        listener.onOutPaperCallback();

                                    } else {
                                        dismissPaperDialog();
                                    }

                                    //步骤3：开始打印

                                    if (!entity.isOverheat() && !entity.isOpenCover()
                                            && entity.getPaperStatus() == 0) {//无状态异常，回调发起订单
                                        // Reached only when no overheat, open-cover or paper fault
                                        // was seen on this snapshot.
                                        listener.onShowPrintDialogCallback();
                                    }
                                }
                            } else {//离线显示
                                PreferenceStore.saveObject(activity, "KEY_A4_WIFI_DEVICE_INFO", entity);
                                EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                                listener.onNotOnlineCallback();
                            }
                        } else {
                            activity.showToast("网络请求异常，请稍后再试");
                        }
                    } catch (Exception e) {
                        activity.showToast("设备存在异常，暂时无法打印");
                        e.printStackTrace();
                    }finally {
                        // Stores the latest reply, or null, for the next call's cancel comparison.
                        mFirstPrintEntity = entity;
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 处理打印任务状态
     * @param listener 回调监听
     */
    public void handlePrintStatus(final MyActivity activity, boolean openCover,
                                  PrintStatusEntity printStatusEntity,
                                  @NonNull OnGetPrintStatusListener listener) {
        // Interprets one print-job status reply that has already been fetched. For an online
        // device it handles cancel and resume, then overheat, low battery, cover and paper faults,
        // and finally the job's status code. Every failure path resets the cancel flag and the
        // stall counter and calls onPrintErrorCallback. The finally block then stores this reply
        // as the previous one.
        try {
            if (printStatusEntity != null) {
                if (printStatusEntity.isOnline()) {//设备在线

                    // An empty first snapshot makes any fault present on the first reply count as
                    // a change.
                    if (mPrePrintStatusEntity == null) {
                        mPrePrintStatusEntity = new PrintStatusEntity();
                    }

                    int curPrintCancel = printStatusEntity.getPrintCancel();

                    int paperType = printStatusEntity.getPaperType();
                    // Read before any branch, but only the success branch (status 50) compares it
                    // and writes it back.
                    int paperTypeCache = PreferenceStore.getIntWithFlags(activity,
                            SPKey.CHROMA.getKey() + "47",
                            0
                            ,PrintManager2.getInstance().isB3Device(),
                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());


                    Logger2.d("onGetPrintStatus()：paperTypeCache = " + paperTypeCache + "，paperType = " + paperType + "，getWifiPaperType4Local = " + PrinterHelper.getInstance().convertDeviceType(paperType));
                    if (printStatusEntity.getPrintCancel() == 1) {
                        Logger2.d("打印任务取消");
                        mLastPrintCancel = curPrintCancel;
                        // Posts the stop event only on the change into cancel and skips the fault
                        // and status handling for this reply.
                        if (mPrePrintStatusEntity.getPrintCancel() != 1) {
                            IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x01"));
                        }
                        listener.onStartOrStopSendCallback();

                    } else {//步骤2：恢复取消的打印任务

                        //继续打印
                        if (mLastPrintCancel == 1
                                && mPrePrintStatusEntity.getPrintCancel() != 2) {
                            Logger2.d("可继续打印");
                            IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x02"));
                        }

                        //过热
                        if (printStatusEntity.isOverheat()) {
                            // Same edge rule as the Wi-Fi checks: the popup opens only when
                            // overheat begins, and the callback fires on every reply.
                            if (!mPrePrintStatusEntity.isOverheat()) {
                                showHeatPopup(activity,3,null);
                            }
                            listener.onOverHeatCallback(true);
                        } else {
                            dismissOverheatDialog();
                            listener.onOverHeatCallback(false);
                        }

                        //低电量
                        boolean lowPowerGo = PreferenceStore.getBoolean(activity, "STATUS_LOW_POWER", false);

                        //低电量
                        if (printStatusEntity.isLowPower() && !lowPowerGo) {
                            PreferenceStore.putBoolean(activity, "STATUS_LOW_POWER", true);
                            showDeviceStatusDialog(activity, 4, null);
                        } else {
                            dismissLowValPopup();
                        }

                        //开盖
                        if (printStatusEntity.isOpenCover()) {

                            // A cover fault restarts the stall counter before the status branch
                            // runs. A faulted waiting reply can therefore raise it to at most 1,
                            // and the timeout cannot fire while the cover stays open.
                            mPrintErrorCount = 0;

                            if (!mPrePrintStatusEntity.isOpenCover()) {
                                // The button listener passed here reaches the dialog only while
                                // the printer is not ready (see showCoverDialog).
                                showDeviceStatusDialog(activity, 1, new DevStatusDialog.onA4WifiPrintListener() {
                                    @Override
                                    public void onButtonClick(int buttonIndex) {
                                        // Button 0 maps to cancel; every other index maps to
                                        // continue.
                                        if (buttonIndex == 0) {//取消打印
                                            listener.onPrintCancelCallback();
                                        } else {//继续打印
                                            listener.onPrintContinueCallback();
                                        }
                                    }
                                });
                            }
                            listener.onOpenCoverCallback(true);
                        } else {
                            dismissCoverDialog();

                            if (openCover){
                                showDeviceStatusDialog(activity, 7, null);
                            }

                        }

                        //缺纸
                        if (printStatusEntity.getPaperStatus() != 0) {

                            // Same counter rule as the cover branch: a paper fault keeps the stall
                            // counter from building up.
                            mPrintErrorCount = 0;

                            if (mPrePrintStatusEntity.getPaperStatus() != printStatusEntity.getPaperStatus()) {
                                showDeviceStatusDialog(activity, 2, new DevStatusDialog.onA4WifiPrintListener() {
                                    @Override
                                    public void onButtonClick(int buttonIndex) {
                                        if (buttonIndex == 0) {//取消打印
                                            listener.onPrintCancelCallback();
                                        } else {//继续打印
                                            listener.onPrintContinueCallback();
                                        }
                                    }
                                });
                            }
                            listener.onOutPaperCallback();

                        } else {
                            dismissPaperDialog();
                        }

                        // 根据设备返回的纸张类型更新本地缓存的纸张类型
                        int newPaperType = paperTypeCache;
                        boolean needUpdatePaperType = false;

                        //步骤3：查询打印任务状态
                        long getPrintStatus = printStatusEntity.getPrintStatus();

                        // Status 50 reconciles the cached paper type with the same rules used in
                        // checkWifiPrintStatus, clears the cancel flag and the counter, and
                        // reports success.
                        if (getPrintStatus == 50L) {//打印成功

                            if (paperTypeCache != 2 && PrinterHelper.getInstance().convertDeviceType(paperType) == 2) {
                                newPaperType = 2;//其他
                                needUpdatePaperType = true;
                            } else if (paperTypeCache != 0 && PrinterHelper.getInstance().convertDeviceType(paperType) == 0) {
                                newPaperType = 0;
                                needUpdatePaperType = true;
                            } else if (paperTypeCache != PrinterHelper.getInstance().convertDeviceType(paperType) && PrinterHelper.getInstance().convertDeviceType(paperType) == 1) {
                                newPaperType = 1;
                                needUpdatePaperType = true;
                            }

                            if (needUpdatePaperType) {
                                Logger2.d("纸张错误啦");
                                PreferenceStore.putInt(activity, SPKey.CHROMA.getKey() + "47", newPaperType);
                            }
                            listener.onPaperTypeErrorCallback(needUpdatePaperType, newPaperType);

                            mLastPrintCancel = 0;
                            mPrintErrorCount = 0;
                            mPrePrintStatusEntity = null;

                            listener.onPrintSuccessCallback();

                        } else if (getPrintStatus == 70L) {//任务取消

                            mLastPrintCancel = 0;
                            mPrintErrorCount = 0;
                            mPrePrintStatusEntity = null;


                            // Unlike the earlier cancel check, this stop event is posted every
                            // time status 70 arrives.
                            IEventBus.post(new EventBusEntity("EVENT_START_OR_STOPSEND", "0x01"));
                            listener.onStartOrStopSendCallback();

                        } else if (getPrintStatus == 20L
                                || getPrintStatus == 40L
                                || getPrintStatus == 60L
                        ) {//失败

                            // For 20, 40 or 60, the toast and error callback are skipped while the
                            // cover is open or paper is faulted, since those branches above have
                            // already reported the cause.
                            if (!printStatusEntity.isOpenCover() && printStatusEntity.getPaperStatus() == 0) {
                                activity.showToast("打印失败,请重新尝试");
                                listener.onPrintErrorCallback();
                            }

                        } else {//等待打印 等待处理 下载成功

                            Logger2.d("onPrintStatusCallback：" + (getPrintStatus == 0L ? "等待处理" : getPrintStatus == 10L ? "等待打印" : getPrintStatus == 30L ? "下载成功" : ""));

                            Logger2.d("mBusinessSerialNum = " + mBusinessSerialNum + "，entity.getBusinessSerialNum() = " + printStatusEntity.getBusinessSerialNum());

                            // Stall detection. The first waiting reply for a serial only records
                            // it with the count at 0; each later reply with the same serial adds 1
                            // and reports progress. A null serial throws and lands in the catch
                            // below.
                            if (printStatusEntity.getBusinessSerialNum().equals(mBusinessSerialNum)) {
                                mPrintErrorCount++;
                                listener.onPrintStatusCallback();
                            } else {
                                mBusinessSerialNum = printStatusEntity.getBusinessSerialNum();
                                mPrintErrorCount = 0;
                            }

                            Logger2.d("onPrintStatusCallback：mPrintErrorCount = " + mPrintErrorCount);
                            // For example, one reply records serial "A" and the next ten with "A"
                            // raise the count to 10, which calls onPrintTimeoutCallback and
                            // restarts the count at 0.
                            if (mPrintErrorCount >= 10) {
                                listener.onPrintTimeoutCallback();
                                mPrintErrorCount = 0;
                            }
                        }
                    }
                } else {//离线显示
                    // Copies the reply's fault flags into the cached device, marks it offline, and
                    // writes it back through DeviceStore and the preferences key, so the device
                    // list and name lookups show the offline state.
                    DevInfo devInfo = PreferenceStore.getObjectAs(activity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (devInfo != null) {
                        devInfo.setOnline(false);
                        devInfo.setLowPower(printStatusEntity.isLowPower());
                        devInfo.setOpenCover(printStatusEntity.isOpenCover());
                        devInfo.setOverheat(printStatusEntity.isOverheat());
                        devInfo.setPaperStatus(printStatusEntity.getPaperStatus());

                        DeviceStore.updateNameTwoInCache(activity, devInfo);
                        DeviceStore.updateDevice(activity, devInfo);

                        PreferenceStore.saveObject(activity, "KEY_A4_WIFI_DEVICE_INFO", devInfo);
                    }
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));

                    mLastPrintCancel = 0;
                    mPrintErrorCount = 0;
                    // Both the error and offline callbacks run, in that order, so the caller can
                    // end the job before showing the disconnected state.
                    listener.onPrintErrorCallback();

                    listener.onNotOnlineCallback();
                }
            } else {
                // A null reply is treated as a network failure; the finally block stores null, so
                // the next reply is compared against a fresh empty snapshot.
                mLastPrintCancel = 0;
                mPrintErrorCount = 0;
                listener.onPrintErrorCallback();

                activity.showToast("网络请求异常，请稍后再试");
            }
        } catch (Exception e) {
            // Any exception during handling, including a null serial number, ends the job with the
            // error callback and a toast instead of reaching the caller.
            mLastPrintCancel = 0;
            mPrintErrorCount = 0;
            listener.onPrintErrorCallback();

            activity.showToast("打印异常");
            e.printStackTrace();
        } finally {
            // Always runs, so a later reply is compared against this one even when this one
            // failed.
            mPrePrintStatusEntity = printStatusEntity;
        }
    }

    // ---- other names the callers use ----

    public boolean hasTreePermission(Context context, String targetPath) {
        // Another name for hasUriPermission, with identical results.
        return hasUriPermission(context, targetPath);
    }

    public Uri getTreeUri(String targetPath) {
        // Another name for buildDocumentUri.
        return buildDocumentUri(targetPath);
    }

    public void resetPrintState() {
        // Another name for reset(); same rule that open dialogs are not dismissed.
        reset();
    }
}
