package com.talralio.apartmentsabc.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import androidx.core.content.ContextCompat;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.box.A4FileCopyActivity;
import com.talralio.apartmentsabc.activity.box.A4P81CropActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGradeCoursePopup;
import com.talralio.apartmentsabc.views.dialog.CustomGrowthBoxFullScreenPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.AdvertiseInfo;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.integral.GrowthBox;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.bean.integral.UserGradeBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.integral.OnGetGrowthBoxInfoListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.enums.PopupAnimation;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import unnamed.ActivityStack;
import unnamed.ArchiveFileScanner;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class Main6Activity extends MyActivity implements OnHomeTabaClickListener, OnAppUpdateCheckListener,
        OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener, OnGetWikiCountListener, PayCallBack,
        IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {

    /**
     * Read only by the c6 check; null or empty means no device of that kind counts.
     */
    private String c50Device;
    private ServerApi mApi;
    private EventBusEntity mEventBusEntity;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private Semaphore semaphore;


    /**
     * Routes the connect flow by machine type. The home-entry flag is written before any branch,
     * so it stays set even when a branch returns early.
     */
    private void didConnectDevice(Context mActivity, int type) {
        PrinterHelper.getInstance().updateBluetoothTipsStatus(mActivity, "首页");
        PreferenceStore.putBoolean(mActivity, "isFromHome", true);
        switch (type) {
            case 2:
                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                // With both providers off, the location permission is not requested at all. The
                // settings screen is opened and the user has to start the flow again afterwards.
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("权限被禁止，请打开定位服务");
                    //开启定位服务
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                    return;
                }
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.LOCATION);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                PermissionRequester.getInstance().request(mActivity, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.BLUETOOTH);
                break;
            case 8:
                PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success)
                            DeviceAll6Activity.launch(mActivity);
                    }
                }, PermissionConstants.LOCATION);
                break;
            default:
                // Type 15 alone needs a bound phone and a non-empty user id; otherwise the login
                // popup is shown instead of asking for permissions.
                if (type == 15) {
                    if (!getUsrPhone() || getUsrId().isEmpty()) {
                        loginPopup();
                        return;
                    }
                }
                PermissionRequester.getInstance().requestBasic(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean success) {
                        if (success) {
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                DeviceAll6Activity.launch(mActivity);
                            } else {
                                // 请求开启 蓝牙
                                Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // mActivity is only a Context, which has no
                                // startActivityForResult, so the call goes through the outer
                                // activity. The result arrives in its onActivityResult with
                                // request code 102.
                                Main6Activity.this.startActivityForResult(enableBluetoothIntent, 102);
                            }
                        }
                    }
                });
                break;
        }
    }

    private void chickShowAdv(boolean isFromResume) {
        AppHelper.getVersionName(this);
        boolean isNewGuide = PreferenceStore.getBoolean(this, SPKey.NEW_GUIDE.getKey("6.17.0"), true);
        int launchCount = PreferenceStore.getInt(this, SPKey.LAUNCH_COUNT.getKey(), 0);
        // Ads are fetched only on resume, only once the 6.17.0 guide flag is false, and only after
        // more than one launch. The flag defaults to true, so a missing flag falls through to the
        // bind-device popup.
        if (!isNewGuide && isFromResume && launchCount > 1) {
            mApi.getAdvertiseList(MyApplication.getAppContext(), this);
        } else {
            tryShowConnectBindDevicePopup();
        }
    }

    /**
     * Returns the field as it stands, which may be null.
     */
    public static TxUploadDocumentEntity getUploadDocumentEntity(Main6Activity activity) {
        return activity.mUploadDocumentEntity;
    }

    /**
     * 根据页面来判断，服务端返回的广告 层级
     */
    private AdvertiseInfo dealAdvLevel(AdvertiseInfo advertiseInfo, int currentTab) {
        // When use_show is 1, the level is graded against the user's devices: 2 if the user has a
        // device of a listed kind, 3 if that kind is also the current machine type. Otherwise the
        // level is forced to 1. The same object is mutated in place and also returned.
        AdvertiseInfo retAdv = advertiseInfo;
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        if (advertiseInfo.getUse_show() == 1) {
            DevInfo boundA4wifiDevInfo = PreferenceStore.getObject(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            List<DevInfo> listDev = DeviceStore.getDevList(this);
            boolean hasL1Device = false;
            boolean hasA4Device = false;
            boolean hasA6Device = false;
            if (listDev != null) {
                // 按设备名归类已连接过的设备
                for (int i = 0; i < listDev.size(); i++) {
                    String name = listDev.get(i).getName();
                    if (!PrintManager2.getInstance().isA3Name(listDev.get(i).getName()) && !PrintManager2.getInstance().isA3XModel(name)) {
                        if (PrintManager2.getInstance().isKnownModel(name)) {
                            hasA4Device = true;
                        } else if (!PrintManager2.getInstance().isA8Name(name) && !PrintManager2.getInstance().isA9MaxName(name)
                                && !PrintManager2.getInstance().isQ10sName(name) && !PrintManager2.getInstance().isA9Name(name)
                                && !PrintManager2.getInstance().isP23456Name(name)) {
                            if (PrintManager2.getInstance().isL1Name2(name)) {
                                hasL1Device = true;
                            } else {
                                hasA6Device = true;
                            }
                        }
                    }
                }
            }
            // The key is the prefix plus the stored child id. With no child id stored, it reads
            // the key ending in "-1".
            DevInfo pc20DeviceInfo = (DevInfo) PreferenceStore.readObject(this, "KEY_PC20_CURRENT_DEVICE_INFO"
                    + PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L).longValue());

            String epenImei = PreferenceStore.getString(this, SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
            DevInfo boundHpDevice = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
            String m1Device = PreferenceStore.readString(this, "Scan_add_c1_device");
            String boxDevice = PreferenceStore.readString(this, "KEY_BOX_DEVICE");
            String c1Device = PreferenceStore.readString(this, "KEY_VOCABULARY_DEVICE");
            // Tags are matched by substring, and the checks run in order with each one free to
            // overwrite the level, so the last matching tag the user owns decides. For example,
            // with use_device "l1,a4", machineType 1 and both device kinds known, l1 sets 3, then
            // a4 lowers it to 2 because machineType is neither 3 nor 300.
            if (advertiseInfo.getUse_device().contains("l1")) {
                if (hasL1Device) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 1) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("a4")) {
                if (hasA4Device || null != boundA4wifiDevInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 3 || machineType == 300) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("a6")) {
                if (hasA6Device) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 0) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("pc20")) {
                if (null != pc20DeviceInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 15) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            // The ai tag is gated on the same stored PC20 record as the pc20 tag. Only the machine
            // type it upgrades on differs, 16 instead of 15.
            if (advertiseInfo.getUse_device().contains("ai")) {
                if (null != pc20DeviceInfo) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 16) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("c6")) {
                if (!TextUtils.isEmpty(c50Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 7) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("d1")) {
                if (!TextUtils.isEmpty(epenImei)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 5) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("hp")) {
                if (null != boundHpDevice) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 8) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("c1")) {
                if (!TextUtils.isEmpty(c1Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 6) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("m1")) {
                if (!TextUtils.isEmpty(m1Device)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 4) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            if (advertiseInfo.getUse_device().contains("pg")) {
                if (!TextUtils.isEmpty(boxDevice)) {
                    advertiseInfo.setLevel(2);
                    if (machineType == 2) {
                        advertiseInfo.setLevel(3);
                    }
                }
            }
            // When the ad names devices and none of the user's devices matched, the level is left
            // as it arrived. A value of 0 or below then means the ad is dropped and null is
            // returned. An ad with an empty use_device is kept at whatever level it already had.
            if (!TextUtils.isEmpty(advertiseInfo.getUse_device())) {
                if (advertiseInfo.getLevel() <= 0) {
                    retAdv = null;
                }
            }
        } else {
            advertiseInfo.setLevel(1);
        }
        return retAdv;
    }

    private void doA4ImgWordEditPrint() {
        if (mEventBusEntity != null) {
            // Created once, with zero permits and fair ordering. The first acquire therefore
            // blocks until a release, waiters are served in arrival order, and permits left over
            // from one print carry into the next, because the instance is reused.
            if (semaphore == null) {
                semaphore = new Semaphore(0, true);
            }
            com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().uploadImagesAndPrint(this, mEventBusEntity, semaphore);
        }
    }

    private void doCourseCardPrint() {
        if (mEventBusEntity != null) {
            // Machine type 2 takes the course-homework path; every other type goes through the
            // general print-event handler. Nothing happens without a pending event.
            if (AppHelper.getMachineType(Main6Activity.this) == 2) {
                com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().printCourseHomework(this, mEventBusEntity);
            } else {
                com.talralio.apartmentsabc.activity.box.helper.BoxPrintHelper.getInstance().handlePrintEvent(Main6Activity.this, mEventBusEntity);
            }
        }
    }

    private void disLoginLoading(){
        ActivityManager am = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 5.0, getRunningTasks returns only the caller's own tasks, so the top
        // activity found here belongs to this app.
        List<ActivityManager.RunningTaskInfo>rti = am.getRunningTasks(1);
        ComponentName ci = rti.get(0).topActivity;

        // Matching is by substring of the short class name, and the first hit wins. The matched
        // activity must also still be in ActivityStack.
        if (ci.getShortClassName().contains("QuestionStickerActivity")){
            ((QuestionStickerActivity)
                    ActivityStack.getInstance().findActivity(QuestionStickerActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("QuestionCamActivity")){
            ((QuestionCamActivity)
                    ActivityStack.getInstance().findActivity(QuestionCamActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("A4FileCopyActivity")){
            ((A4FileCopyActivity)
                    ActivityStack.getInstance().findActivity(A4FileCopyActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("A4P81CropActivity")){
            ((A4P81CropActivity)
                    ActivityStack.getInstance().findActivity(A4P81CropActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("DeviceAll6Activity")){
            ((DeviceAll6Activity)
                    ActivityStack.getInstance().findActivity(DeviceAll6Activity.class)).disLoading();
        }else if(ci.getShortClassName().contains("ImageCutPrintActivity")){
            ((ImageCutPrintActivity)
                    ActivityStack.getInstance().findActivity(ImageCutPrintActivity.class)).disLoading();
        }else if(ci.getShortClassName().contains("DevInfoActivity")){
            ((DevInfoActivity)
                    ActivityStack.getInstance().findActivity(DevInfoActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("BaseWebActivity")){
            ((BaseWebActivity)
                    ActivityStack.getInstance().findActivity(BaseWebActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("FilePrintActivity")){
            ((FilePrintActivity)
                    ActivityStack.getInstance().findActivity(FilePrintActivity.class)).disLoading();
        }else if (ci.getShortClassName().contains("SelectZipActivity")){
            ((SelectZipActivity)
                    ActivityStack.getInstance().findActivity(SelectZipActivity.class)).disLoading();
        } else {
            // No listed page is on top, so this activity's own loading indicator is dismissed.
            disLoading();
        }
    }

    private void chickGrowthBox() {
        // Requires a non-empty user id plus either a bound phone or a logged-in session.
        if (!TextUtils.isEmpty(getUsrId()) && (getUsrPhone() || UserManager.getInstance().isLogin(this))) {
            mApi.getGrowthBox(new OnGetGrowthBoxInfoListener() {
                @Override
                public void onGetGrowthBoxInfo(GrowthBox growthBox) {
                    if (growthBox != null) {
                        // A box with level_id 0 or below, or a null box, shows nothing.
                        if (growthBox.getLevel_id() <= 0) {
                            return;
                        }
                        CustomGrowthBoxFullScreenPopup scanConfirmPopup = new CustomGrowthBoxFullScreenPopup(Main6Activity.this,
                                growthBox,
                                new CustomGrowthBoxFullScreenPopup.OnGrowthBoxClickListener() {
                                    @Override
                                    public void onGetGrowthBoxClick() {
                                        HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                        dataParam.put("dataJson", JsonUtils.toJson(growthBox));
                                        FlutterBoost.instance().open("treasureBoxPage", dataParam);
                                    }

                                    @Override
                                    public void onUserCoupon() {
                                      Main6Activity.getApi(Main6Activity.this).getRedPackageBySeries(10002, new OnLoginShopListener() {
                                            @Override
                                            public void onGetRedPackageSuccess(RedPackageUrlBean mData) {
                                                Logger2.i("get red package by key 10002:" + new Gson().toJson(mData));
                                                // A null result or an empty shop URI counts as an
                                                // expired red package.
                                                if (mData == null || TextUtils.isEmpty(mData.getShop_uri())) {
                                                    ToastUtils.show("红包失效啦!");
                                                    return;
                                                }
                                                YouZanShopActivity.newInstance(Main6Activity.this, mData.getShop_uri(), "");
                                            }
                                        });
                                    }
                                });

                        new PopupBuilder.Builder(Main6Activity.this)
                                .moveUpToKeyboard(false)
                                .isDestroyOnDismiss(true)
                                .enableDrag(false)
                                .dismissOnTouchOutside(true)
                                .popupAnimation(PopupAnimation.TranslateFromTop)
                                .hasShadowBg(false)
                                .asCustom(scanConfirmPopup)
                                .show();
                    }
                }
            });
        }
    }

    /**
     * 创建.nomedia文件在内部存储中
     */
    private void createNomediaInInternalStorage() {
        // Runs off the main thread because it walks and creates files.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(getFilesDir().getAbsolutePath() + File.separator + "talralio");
                    List<File> files = ArchiveFileScanner.listFiles(folder.getAbsolutePath());
                    Logger2.d("internal files = " + files);

                    // Every listed entry except files named .nomedia, compared without regard to
                    // case, is treated as a folder and gets its own .nomedia. An exception from
                    // any entry ends the loop for the remaining entries and is only logged.
                    for (final File file : files) {
                        if (!file.getName().equalsIgnoreCase(".nomedia")) {
                            final File oldNomediaFile = new File(file.getPath() + File.separator + ".nomedia");
                            if (!oldNomediaFile.exists()) {
                                oldNomediaFile.createNewFile();
                            }
                        }
                    }
                    Logger2.i("createNomedia file in internal storage");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建.nomedia文件在外部存储中
     */
    private void createNomediaInExternalStorage() {
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                            + "talralio");
                    List<File> files = ArchiveFileScanner.listFiles(folder.getAbsolutePath());
                    Logger2.d("external files = " + files);

                    for (final File file : files) {
                        if (!file.getName().equalsIgnoreCase(".nomedia")) {
                            final File oldNomediaFile = new File(file.getPath() + File.separator + ".nomedia");
                            if (!oldNomediaFile.exists()) {
                                oldNomediaFile.createNewFile();
                            }
                        }
                    }
                    Logger2.i("createNomedia file in external storage");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 创建.nomedia文件
     */
    private void createNomediaFile() {
        // Above Android 10, the app-private files folder is used, which needs no permission. On
        // Android 10 and below, the shared external folder is written only if the write permission
        // was already granted; it is never requested here.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            createNomediaInInternalStorage();
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                createNomediaInExternalStorage();
            }
        }
    }

    /**
     * An empty or null enrolment list leads to the first-enrolment popup, mode 1. Otherwise the
     * add-course popup, mode 2, is shown only when the upgrade class is not already enrolled. In
     * that case upgrade info has to be non-null.
     */
    private void determineCourse(final UserGradeBean userGradeBean) {
        boolean onclickCourse = true;
        if (userGradeBean.getSchedule_classes() != null && userGradeBean.getSchedule_classes().size() > 0) {
            // 获取当前课程列表用户是否升级的课程已报名
            for (int i = 0; i < userGradeBean.getSchedule_classes().size(); i++) {
                if (userGradeBean.getSchedule_classes().get(i).getClass_id() == userGradeBean.getUpgrade_info().getClass_id()) {
                    onclickCourse = false;
                    break;
                }
            }
            if (onclickCourse) {
                //当前升级课程没有在报名课程里面 进行加课
                CustomGradeCoursePopup scanConfirmPopup = new CustomGradeCoursePopup(this, 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean position) {
                                if (position) {
                                    HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                    FlutterBoost.instance().open("addCourseBySchoolPage", dataParam);
                                }
                            }
                        });
                // Back and outside touches are disabled, so only the popup's own buttons close it.
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .hasShadowBg(false)
                        .enableDrag(false)
                        .asCustom(scanConfirmPopup)
                        .show();
            }
        } else {
            // 首次报名
            CustomGradeCoursePopup scanConfirmPopup = new CustomGradeCoursePopup(this, 1,
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean position) {
                            if (position) {
                                HashMap<String, Object> dataParam = AppHelper.buildRequestParams(Main6Activity.this, PrinterHelper.getInstance().getDeviceType(Main6Activity.this));
                                FlutterBoost.instance().open("addCourseBySchoolPage", dataParam);
                            }
                        }
                    });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .asCustom(scanConfirmPopup)
                    .show();
        }
    }

    private void doConnectBleTip() {
        boolean isA4Wifi = false;
        int machineType = AppHelper.getMachineType(Main6Activity.this);
        // Machine types 1 and 2 get the not-supported popup and no connect option.
        if (machineType == 1 || machineType == 2) {
            isA4Wifi = true;
        }

        if (isA4Wifi) {
            // Popups are hosted on FlutterBoost's current activity, so they appear over whatever
            // page is in front, including Flutter pages.
            CustomA4wifiNotSupportPlpAndBoxPopup in = new CustomA4wifiNotSupportPlpAndBoxPopup(FlutterBoost.instance().currentActivity());
            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(in)
                    .show();
        } else {
            CustomConnectBleTipPopup scanConfirmPopup = new CustomConnectBleTipPopup(FlutterBoost.instance().currentActivity(),
                    new CustomConnectBleTipPopup.OnClickListener() {
                        @Override
                        public void onConnect() {
                            PermissionRequester.getInstance().requestBasic(FlutterBoost.instance().currentActivity(),
                                    0, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(boolean success) {
                                            if (success) {
                                                Intent it = new Intent();
                                                it.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                                                it.putExtra("deviceConnect", 1);
                                                it.putExtra("show_isalert_pop", true);
                                                // The result goes back to the front activity, not to
                                                // this one. Request code 10001, and deviceConnect
                                                // set to 1, are what that activity receives.
                                                FlutterBoost.instance().currentActivity().startActivityForResult(it, 10001);
                                            }
                                        }
                                    });

                        }
                    });

            new PopupBuilder.Builder(FlutterBoost.instance().currentActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(scanConfirmPopup)
                    .show();
        }

    }

}
