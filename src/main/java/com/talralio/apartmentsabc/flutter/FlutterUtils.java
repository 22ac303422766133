/*
 * Connects native Android screens to Flutter pages hosted by FlutterBoost. It sets FlutterBoost up
 * once and stores the engine in MyApplication. It opens Flutter pages with argument maps, most
 * built from the current printer, and pushes named events to the Flutter side. The share helpers
 * ask for a permission, decode a bitmap on an io thread, save it as PNG, shrink it with
 * LuBanCompressor and pass the file to ShareUtil, reporting the outcome by toasts and, for
 * web-page shares, an optional listener. handleCoinGainMode turns a JSON task into a navigation
 * step chosen by its mode string, and some modes are gated on the scene that getSceneId derives
 * from the device model. Opening the identity page waits up to about five seconds for the engine,
 * and the static selectIdentityOpened flag stops a second request from opening it again.
 */
package com.talralio.apartmentsabc.flutter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cn.sharesdk.dingding.friends.Dingding;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PhotoPrintingActivity;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.integral.popup.CustomShareAppPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.ShareBean;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.relationship.activity.UpdataIdCardActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.mine.PersonalWrongMechineActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import io.flutter.embedding.engine.FlutterEngine;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

import unnamed.GradeClassHelper;
import unnamed.IntentLauncher;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.AnalyticsTracker;

/**
 * Mixes static helpers with instance methods reached through getInstance. The class declares no
 * instance fields, so every instance call works only on FlutterBoost, preferences and the static
 * selectIdentityOpened flag.
 */
public class FlutterUtils {

    /**
     * Filled lazily by getInstance and null until the first call.
     */
    public static FlutterUtils instance;

    /**
     * Set to true when openSelectIdentityIfNeeded decides to open the identity page. It is cleared
     * by resetSelectIdentityFlag, or by openWhenEngineReady when it gives up waiting. While it is
     * true, further identity-page requests return early. Because it is static, every caller shares
     * it.
     */
    public static boolean selectIdentityOpened = false;

    /**
     * Runs setup only while FlutterBoost has no engine, so a call made after the engine exists
     * does nothing. preload and initEngine both depend on this check. The setup callback passes
     * the new engine to registerEnginePlugins.
     */
    public static void setupFlutterBoost() {
        if (FlutterBoost.instance().getEngine() == null) {
            FlutterBoost.instance().setup(MyApplication.getAppInstance(), new FlutterBoostRouter(), engine -> registerEnginePlugins(engine));
        }
    }

    /**
     * Stores the engine in MyApplication. openWhenEngineReady treats a non-null stored engine as
     * the signal that pages can be opened, so any page requested before this runs is retried until
     * then.
     */
    public static void registerEnginePlugins(FlutterEngine engine) {
        engine.getPlugins();
        MyApplication.setFlutterEngine(engine);
    }

    /**
     * Web-page share with no status listener, so every outcome is reported by toast only.
     */
    public static void share2(Context context, final int nameType, final String webViewUrl, final String title, final String text) {
        shareWithListener(context, nameType, webViewUrl, title, text, null);
    }

    /**
     * Acts only after the permission request with code 2 succeeds, and the request is made on
     * FlutterBoost's current activity rather than on context. If the permission is refused,
     * nothing happens and listener is never called. Otherwise a non-null listener gets share(true)
     * only from the platform's onComplete. It gets share(false) from every other ending: icon
     * decode failure, PNG save failure, compression failure, platform error, cancel, or an error
     * in the Rx chain.
     */
    public static void shareWithListener(final Context context, final int nameType, final String webViewUrl, final String title, final String text, final OnShareStatusListener listener) {
        PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccess) {
                if (isSuccess) {
                    // The icon is decoded on an io thread and the result is observed on the main
                    // thread, where the toasts and the share call run.
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            try {
                                // If the drawable is not a BitmapDrawable, the cast throws and the
                                // catch emits null. The consumer then shows the generate-failed
                                // toast instead of sharing.
                                emitter.onNext(((BitmapDrawable) context.getResources().getDrawable(R.mipmap.icon_share)).getBitmap());
                            } catch (Exception exception) {
                                emitter.onNext(null);
                                exception.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                String platName = "";
                                // nameType 0, 1, 2 and 3 pick WeChat, WeChat Moments, QQ and
                                // QZone. Any other value, including a negative one, falls through
                                // to DingTalk; for example nameType 7 shares to DingTalk.
                                if (nameType == 0)
                                    platName = Wechat.NAME;
                                else if (nameType == 1)
                                    platName = WechatMoments.NAME;
                                else if (nameType == 2)
                                    platName = QQ.NAME;
                                else if (nameType == 3)
                                    platName = QZone.NAME;
                                else
                                    platName = Dingding.NAME;
                                String path = "";
                                // The PNG path is read back from the same TempFileUtils helper
                                // after a successful save. A failed save ends the flow with
                                // share(false) before any compression is attempted.
                                if (ImageUtils.saveBitmap(bitmap, TempFileUtils.getShareImageFile(), Bitmap.CompressFormat.PNG)) {
                                    path = TempFileUtils.getShareImageFile().getPath();
                                } else {
                                    ToastUtils.showText("保存分享图失败");
                                    if (listener != null) {
                                        listener.share(false);
                                    }
                                    return;
                                }
                                // The size target passed to LuBanCompressor is 100, or 10 for
                                // DingTalk. The reference comparison matches because platName was
                                // assigned from the Dingding.NAME constant itself.
                                int uploadSize = 100;
                                if (platName == Dingding.NAME) {
                                    uploadSize = 10;
                                }
                                // Copies into effectively final locals so the anonymous
                                // compression listener can capture them.
                                String activePlatName = platName;
                                String uploadPath =path;
                                // On success, the compressed file, not the saved PNG, becomes the
                                // image of the web-page share. A false state ends the flow with a
                                // toast, a log line and share(false).
                                LuBanCompressor.compressToSize(context, uploadPath, uploadSize, new OnLunBanLoadListener() {
                                    @Override
                                    public void onLunBanLoad(boolean state, File file) {
                                        if (state) {
                                            String imagePath = file.getPath();
                                            // Sends url, title and text together with the
                                            // compressed image. The three PlatformActionListener
                                            // callbacks are the only places where the share result
                                            // reaches the user and listener.
                                            ShareUtil.shareWebPage(activePlatName, webViewUrl, title, text, imagePath, new PlatformActionListener() {
                                                @Override
                                                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                    ToastUtils.showText("分享成功");
                                                    if (listener != null) {
                                                        listener.share(true);
                                                    }
                                                }

                                                @Override
                                                public void onError(Platform platform, int i, Throwable throwable) {
                                                    throwable.printStackTrace();
                                                    Logger2.error("share daily failed: " + throwable.getMessage());
                                                    ToastUtils.showText("分享失败");
                                                    if (listener != null) {
                                                        listener.share(false);
                                                    }
                                                }

                                                @Override
                                                public void onCancel(Platform platform, int i) {
                                                    ToastUtils.showText("取消分享");
                                                    if (listener != null) {
                                                        listener.share(false);
                                                    }
                                                }
                                            });
                                        } else {
                                            ToastUtils.showText("获取分享图片失败");
                                            Logger2.info("压缩失败");
                                            if (listener != null) {
                                                listener.share(false);
                                            }
                                        }
                                    }
                                });
                            } else {
                                ToastUtils.showText("生成分享图失败");
                                if (listener != null) {
                                    listener.share(false);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Handles errors raised inside the chain. RxJava routes an exception
                        // thrown by the success consumer here as well, so such a failure is
                        // reported as a generation error with share(false).
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.showText("生成分享图异常");
                            if (listener != null) {
                                listener.share(false);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Synchronized lazy creation, so concurrent first calls end up with one shared instance.
     */
    public static synchronized FlutterUtils getInstance() {
        if (instance == null) {
            instance = new FlutterUtils();
        }
        return instance;
    }

    /**
     * Arguments come from AppHelper.buildFlutterParams for the current printer. Like the other
     * open helpers here, it passes opaque(false) and does not check that the engine exists.
     */
    public void openPageWithArgs(String pageName, Context context) {
        HashMap<String, Object> args = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getCurrentPrinter(context));
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(args).opaque(false).build();
        FlutterBoost.instance().open(options);
    }

    /**
     * Opens a page with arguments built by the caller, without checking the engine.
     * openWhenEngineReady performs that check before it calls this method.
     */
    public void openPageWithMap(String pageName, Map<String, Object> args) {
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().pageName(pageName).arguments(args).opaque(false).build();
        FlutterBoost.instance().open(options);
    }

    /**
     * Maps the device model to a scene id that handleCoinGainMode compares with the task's scene.
     * The mapping is 1→3, 5→4, 2→6, 6→5, 4→7, 3→2 and 15→15. Example: model 5 returns 4.
     */
    public static int getSceneId(Activity activity) {
        int lDeviceModel = AppHelper.getDeviceModel(activity);
        // Scene 1 is the result for any model not listed, such as 0 or 9.
        int sceneId = 1;
        // The wrong-machine hint flag matters only for model 3. It is read up front so the
        // override below can use it: model 3 returns 2 when the flag is false and 1 when it is
        // true.
        boolean isWrongMechineHint = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (lDeviceModel == 1) {
            sceneId = 3;
        } else if (lDeviceModel == 5) {
            sceneId = 4;
        } else if (lDeviceModel == 2) {
            sceneId = 6;
        } else if (lDeviceModel == 6) {
            sceneId = 5;
        } else if (lDeviceModel == 4) {
            sceneId = 7;
        } else if (lDeviceModel == 3) {
            sceneId = 2;
        }else if (lDeviceModel == 15) {
            sceneId = 15;
        }
        if (lDeviceModel == 3){//机型 3 特殊处理
            sceneId=2;
            if (isWrongMechineHint){//有错题机提示标记时按场景 1 处理
                sceneId =1;
            }
        }
        return sceneId;
    }

    /**
     * The cached followed flag is read before the task call, so the branch reflects the state from
     * before this click. The follow task is reported silently in both branches.
     */
    public static void followWechat(Activity activity) {
        boolean lastFollowSetting = UserManager.getInstance().isWechatFollowed();
        UserApi fun = new UserApi(activity);
        fun.doTaskSilently("follow_wechat", "");
        if (!lastFollowSetting) {
            // Places fixed text on the clipboard and confirms it with a toast before trying to
            // open WeChat.
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", "星河印记");
            clipboard.setPrimaryClip(clip);
            ToastUtils.show("复制成功");
            // getLaunchIntentForPackage returns null when the package com.tencent.mm is not
            // installed. In that case only the clipboard copy, the toast and the event record
            // happen.
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (launchIntent != null) {
                // Builds a fresh launcher intent that carries only the launch component and adds
                // NEW_TASK, so WeChat starts in its own task.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(launchIntent.getComponent());
                activity.startActivity(intent);
            }
            // Records an event with fixed arguments, whether or not WeChat could be launched.
            ServerApi api = new ServerApi(activity);
            api.recordEvent("owner", "1000000000");
        } else {
            ToastUtils.show("已关注");
        }
    }

    /**
     * Follows the same flow as shareWithListener, but loads the bitmap from path, has no listener,
     * and asks for permission on the given activity. A nameType outside 0 to 4 leaves the platform
     * name empty, so the bitmap is loaded and then dropped without any toast.
     */
    public static void shareImage(final Activity activity, final int nameType, final String path) {
        PermissionRequester.getInstance().request(activity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean isSuccess) {
                if (isSuccess) {
                    Observable.create(new ObservableOnSubscribe<Bitmap>() {
                        @Override
                        public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                            try {
                                // A null result, or an exception from ImageUtil.loadBitmap, leads
                                // to the generate-failed toast on the main thread.
                                Bitmap bitmap = ImageUtil.loadBitmap(path);
                                emitter.onNext(bitmap);
                            } catch (Exception exception) {
                                emitter.onNext(null);
                                exception.printStackTrace();
                            }
                        }
                    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null) {
                                String activeName = "";
                                if (nameType == 0)
                                    activeName = Wechat.NAME;
                                else if (nameType == 1)
                                    activeName = WechatMoments.NAME;
                                else if (nameType == 2)
                                    activeName = QQ.NAME;
                                else if (nameType == 3)
                                    activeName = QZone.NAME;
                                else if (nameType == 4)
                                    activeName = Dingding.NAME;
                                if (!TextUtils.isEmpty(activeName)) {
                                    String path = "";
                                    // Saves to TempFileUtils.getTempImageFile() and reads the path
                                    // back from it. A failed save returns after a toast and
                                    // nothing is shared.
                                    if (ImageUtils.saveBitmap(bitmap, TempFileUtils.getTempImageFile(), Bitmap.CompressFormat.PNG)) {
                                        path = TempFileUtils.getTempImageFile().getPath();
                                    } else {
                                        ToastUtils.show("保存分享图失败");
                                        return;
                                    }
                                    // The same size rule as the web-page share: 100, or 10 when
                                    // the platform is DingTalk.
                                    int uploadSize = 100;
                                    if (activeName == Dingding.NAME) {
                                        uploadSize = 10;
                                    }
                                    String activePlatName = activeName;
                                    String uploadPath = path;
                                    LuBanCompressor.compressToSize(activity, uploadPath, uploadSize, new OnLunBanLoadListener() {
                                        @Override
                                        public void onLunBanLoad(boolean state, File file) {
                                            if (state) {
                                                String imagePath = file.getPath();
                                                // Shares the compressed image file alone; there is
                                                // no url, title or text in this flow.
                                                ShareUtil.shareImage(activePlatName, imagePath, new PlatformActionListener() {
                                                    @Override
                                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                                        ToastUtils.show("分享成功");
                                                    }

                                                    @Override
                                                    public void onError(Platform platform, int i, Throwable throwable) {
                                                        throwable.printStackTrace();
                                                        Logger2.error("share daily failed: " + throwable.getMessage());
                                                        ToastUtils.show("分享失败");
                                                    }

                                                    @Override
                                                    public void onCancel(Platform platform, int i) {
                                                        ToastUtils.show("取消分享");
                                                    }
                                                });
                                            } else {
                                                ToastUtils.show("获取分享图片失败");
                                                Logger2.info("压缩失败");
                                            }
                                        }
                                    });
                                }
                            } else {
                                ToastUtils.show("生成分享图失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            ToastUtils.show("生成分享图异常");
                        }
                    });
                }
            }
        });
    }

    /**
     * Parses json into a CoinGainBean and dispatches on its mode. Modes that need a permission act
     * only in the success callback, so a refused permission leaves the current screen unchanged.
     * The modes login and printe_cm, and the three printe/favorite/like wechat modes, are matched
     * but do nothing, which keeps them away from the update-app toast. isNeedFinish matters only
     * in the scene-switch branches.
     */
    public static void handleCoinGainMode(Activity activity, String json, boolean isNeedFinish) {
        UserInfoBean.CoinGainBean bean = JsonUtils.fromJson(json, UserInfoBean.CoinGainBean.class);
        String strMode = bean.getMode();
        // coin_status 1 returns before any analytics or navigation. Example: a bean with
        // coin_status 0 and mode "word" goes on to the word branch.
        boolean isLogined = bean.getCoin_status() == 1 ? true : false;
        if (isLogined)
            return;
        // The analytics event fires only for type 1 on device model 0, and uses the bean title as
        // part of its label.
        if (bean.getType() == 1 && AppHelper.getDeviceModel(activity) == 0) {
            AnalyticsTracker.getInstance().trackEvent(activity, "ctj_zzly_hdjf", "竹子乐园_获得竹子_" + bean.getTitle());
        }
        // Several branches write a KEY_STUDY_ITEM_CLICK code (5, 6, 8, 10, 105 or 1) before or
        // after opening a page. No branch in this method reads it back.
        if ("paper".equals(strMode)) {
            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 5);
            FlutterBoostRouter.openSmartVolumeAuto(activity);
            // The paper branch clears its NEW_VOLUME flag right after opening. The camera branches
            // below clear their flags only inside a granted callback.
            PreferenceStore.putBoolean(activity, SPKey.NEW_VOLUME.getKey(), false);
        } else if ("english_correct".equals(strMode)) {
            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 6);
            // Permission code 1 with the Flutter camera permission set. The arguments are built
            // inside the callback, so they reflect the printer selected when permission is
            // granted.
            PermissionRequester.getInstance().requestWithPermissions(activity, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        HashMap<String, Object> args = AppHelper.buildFlutterParams(activity, PrinterHelper.getInstance().getCurrentPrinter(activity));
                        FlutterBoost.instance().open("englishCorrect", args);
                        PreferenceStore.putBoolean(activity, SPKey.NEW_ENGLISH_CORRECT.getKey(), false);
                    }
                }
            }, PermissionConstants.PERMISSIONS_FLUTTER_CAMERA);
        } else if ("high_ocr".equals(strMode)) {
            PermissionRequester.getInstance().requestWithPermissions(activity, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 10);
                        // The study code is stored and the recognition home opened with 6 only
                        // after the camera permission is granted.
                        OcrActionRouter.getInstance().openRecognitionHome(activity, 6);
                    }
                }
            }, PermissionConstants.PERMISSIONS_CAMERA);
        } else if ("algorithm_correct".equals(strMode)) {
            PermissionRequester.getInstance().requestWithPermissions(activity, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                        HashMap<String, Object> args = AppHelper.buildFlutterParams(activity, PrinterHelper.getInstance().getCurrentPrinter(activity));
                        FlutterBoost.instance().open("takeTopic", args);
                        PreferenceStore.putBoolean(activity, SPKey.NEW_MOUTH_COUNT.getKey(), false);
                    }
                }
            }, PermissionConstants.PERMISSIONS_FLUTTER_CAMERA);

        } else if ("modify_group".equals(strMode)) {
            // Role 2 is requested only for device model 3 without the hint flag; every other case
            // requests role 1.
            boolean isFirstSee = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            int mRole = 1;
            if (AppHelper.getDeviceModel(activity) == 3 && !isFirstSee) {
                mRole = 2;
            }
            UserApi fun = new UserApi(activity);
            fun.getUserBaseInfo(mRole, new OnGetUserBaseInfoListener() {
                @Override
                public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
                    // Does nothing when the result or its user info is null. The role passed to
                    // UpdataIdCardActivity comes from the server result, not from mRole.
                    if (userInfoBean != null && userInfoBean.getUser_info() != null) {
                        String strAdress = GradeClassHelper.getGradeName(userInfoBean.getUser_info().getUser_extend().getGrade_id());
                        String strClass = GradeClassHelper.getClassName(userInfoBean.getUser_info().getUser_extend().getClass_id());
                        int role = userInfoBean.getUser_info().getRole_id();
                        UpdataIdCardActivity.newInstance(activity, role, strAdress, strClass, false);
                    }
                }
            });

        } else if ("printe_original".equals(strMode)) {
            PermissionRequester.getInstance().requestWithPermissions(activity, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 1);
                        // QuestionCamActivity starts after permission is granted. The
                        // printe_original preference is then set to true only for device model 3
                        // without the hint flag, the same test modify_group uses.
                        activity.startActivity(new Intent(activity, QuestionCamActivity.class));
                        boolean isFirstSee = PreferenceStore.getBoolean(activity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        if (AppHelper.getDeviceModel(activity) == 3 && !isFirstSee)
                            PreferenceStore.putBoolean(activity,"printe_original",true);
                    }
                }
            }, PermissionConstants.PERMISSIONS_CAMERA);

        } else if ("original".equals(strMode)) {
            try {
                // Reads the stored child entity. If none is stored nothing happens, and any
                // exception from reading it or from the permission request is caught and printed.
                ToolsHomeCardEntity entity=PreferenceStore.getObjectAs(activity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                if (entity != null) {
                    PermissionRequester.getInstance().requestWithPermissions(activity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isSuccess) {
                            if (isSuccess) {
                                // Starts from the base parameter set and adds child, grade, class
                                // and semester from the stored entity, plus fixed subjectId 0,
                                // tabIndex 2 and isTask true.
                                HashMap<String, Object> map = AppHelper.buildBaseFlutterParams(activity, PrinterHelper.getInstance().getCurrentPrinter(activity));
                                map.put("childId",entity.getChild_id());
                                map.put("gradeId",entity.getGrade_id());
                                map.put("classId",entity.getClass_id());
                                map.put("semester",entity.getSemester());
                                map.put("subjectId",0);
                                map.put("tabIndex",2);
                                map.put("isTask",true);
                                FlutterBoostRouteOptions options=new FlutterBoostRouteOptions.Builder().arguments(map).opaque(false).pageName("allInOneCameraPage").build();
                                FlutterBoost.instance().open(options);
                            }
                        }
                    },PermissionConstants.PERMISSIONS_CAMERA );

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("login".equals(strMode)) {
        } else if ("share_sentence".equals(strMode)) {
            // Reports the share_sentence task silently, with no page and no toast.
            UserApi fun = new UserApi(activity);
            fun.doTaskSilently("share_sentence", "");
        } else if ("share_app".equals(strMode)) {
            // Fetches share settings first; see showShareAppPopup.
            showShareAppPopup(activity);
        } else if ("printe_cm".equals(strMode)) {
        } else if ("wechat".equals(strMode)) {
            Intent intent = new Intent(activity, PublishActivity.class);
            IntentLauncher.launch(activity, intent);
        } else if ("word".equals(strMode)) {
            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 8);
            if (AppHelper.getDeviceModel(activity) == 0)
                AnalyticsTracker.getInstance().trackEvent(activity, "click_ReciteWords", "背单词" + UserManager.getInstance().getUserTag());
            // ReciteWordsActivity starts only when isNewUser returns a non-null bean. books_id
            // comes from preferences and is 0 when unset.
            ApiWordsService api = new ApiWordsService(activity);
            api.isNewUser(new OnIsNewUserListener() {
                @Override
                public void onIsNewUser(final IsNewUserBean isNewUserBean) {
                    if (isNewUserBean != null) {
                        final Intent intent;
                        intent = new Intent(activity, ReciteWordsActivity.class);
                        int booksId = PreferenceStore.getInt(activity, "books_id", 0);
                        intent.putExtra("books_id", booksId);
                        intent.putExtra("is_new_user", isNewUserBean.getIs_new_user());
                        intent.putExtra("is_task", true);
                        activity.startActivity(intent);
                    }
                }
            });
        } else if ("user_info".equals(strMode)) {
            activity.startActivity(new Intent(activity, PersonalWrongMechineActivity.class));
        } else if ("follow_wechat".equals(strMode)) {
            followWechat(activity);
        } else if ("printe_wechat".equals(strMode) || "favorite_wechat".equals(strMode) || "like_wechat".equals(strMode)) {
        } else if ("connect_device".equals(strMode)) {
            // Uses request with code 7 rather than requestWithPermissions. The device activity
            // gets is_task set to true.
            PermissionRequester.getInstance().request(activity, 7, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                        Intent intent = new Intent();
                        intent.setClass(activity, DeviceAll6Activity.class);
                        intent.putExtra("is_task", true);
                        activity.startActivity(intent);
                    }
                }
            });
        } else if ("printe_doc".equals(strMode)) {
            // Scene-gated mode. Example: a bean with scene 2 on device model 3 without the hint
            // flag matches getSceneId's 2, so the document permission is requested. On model 1
            // (scene 3), the else branch switches device model instead.
            if (bean.getScene() == getSceneId(activity)) {
                PermissionRequester.getInstance().requestWithPermissions(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSuccess) {
                        if (isSuccess) {
                            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                            OfficeHomeActivity.start(activity, 0);
                        }
                    }
                }, PermissionConstants.PERMISSIONS_DOCUMENT);

            } else {
                // On a scene mismatch the code switches to tab 0, stores device model 3, posts a
                // device-model change on both EventBus and IEventBus, and finishes the activity
                // when isNeedFinish is true. The same four steps recur below with models 2, 3, 3,
                // 3, 1 and 4.
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
                PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                if (isNeedFinish)
                    activity.finish();
            }
        } else if ("one_restore".equals(strMode)) {
            PermissionRequester.getInstance().requestWithPermissions(activity, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean isSuccess) {
                    if (isSuccess) {
                        PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                        // Launches the paper guide with two true flags, and no mode string as in
                        // a4_printe_paper.
                        A4P81PaperPrintGuideActivity.launch(activity, "试卷还原", true, true);
                    }
                }
            }, PermissionConstants.PERMISSIONS_CAMERA);
        } else if ("engi_printe".equals(strMode)) {
            // No scene check here, so this mode always stores device model 2 and asks the UI to
            // change model.
            EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
            PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 2);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            if (isNeedFinish)
                activity.finish();
        } else if ("a4_printe_paper".equals(strMode)) {
            if (bean.getScene() == getSceneId(activity)) {
                PermissionRequester.getInstance().requestWithPermissions(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSuccess) {
                        if (isSuccess) {
                            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                            // The same guide as one_restore, but launched with a mode string,
                            // followed by an analytics event.
                            A4P81PaperPrintGuideActivity.launch(activity, "试卷还原", true, "a4_printe_paper");
                            AnalyticsTracker.getInstance().trackEvent(activity, "A4_sjdy", "A4_试卷打印");
                        }
                    }
                }, PermissionConstants.PERMISSIONS_CAMERA);
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
                PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                if (isNeedFinish)
                    activity.finish();
            }
        } else if ("a4_printe_template".equals(strMode)) {
            if (bean.getScene() == getSceneId(activity)) {
                AnalyticsTracker.getInstance().trackEvent(activity, "A4_mbdy", "A4_模版打印入口");
                // On a matching scene the template page opens directly, without any permission
                // request.
                FlutterBoostRouter.openMouldPage(activity);
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
                PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                if (isNeedFinish)
                    activity.finish();
            }
        } else if ("a4_printe_image".equals(strMode)) {
            if (bean.getScene() == getSceneId(activity)) {
                // The analytics event fires before the permission request, so it is recorded even
                // when permission is refused.
                AnalyticsTracker.getInstance().trackEvent(activity, "A4_picture_printing", "A4_图片打印");
                PermissionRequester.getInstance().requestWithPermissions(activity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isSuccess) {
                        if (isSuccess) {
                            PreferenceStore.putInt(activity, "KEY_STUDY_ITEM_CLICK", 105);
                            A4PhotoPrintingActivity.launch(activity);
                        }
                    }
                }, PermissionConstants.PERMISSIONS_CAMERA);
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
                PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                if (isNeedFinish)
                    activity.finish();
            }
        } else if ("ccm_printe".equals(strMode)) {
            // Unconditional model switch, like engi_printe, but storing device model 1.
            EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
            PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 1);
            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
            if (isNeedFinish)
                activity.finish();
        } else if ("c1_canvas".equals(strMode) || "c1_template".equals(strMode) || "c1_printe".equals(strMode)) {
            // All three c1 modes share one branch. A matching scene opens mBrushPage with type 0;
            // a mismatch stores device model 4.
            if (bean.getScene() == getSceneId(activity)) {
                HashMap<String, Object> args = AppHelper.buildBaseFlutterParams(activity, PrinterHelper.getInstance().getCurrentPrinter(activity));
                args.put("type", 0);
                FlutterBoost.instance().open("mBrushPage", args);
                AnalyticsTracker.getInstance().trackEvent(activity, "c1_gj_ziyou", "C1_工具_自由编辑");
            } else {
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_TAB", 0));
                PreferenceStore.putInt(activity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 4);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                if (isNeedFinish)
                    activity.finish();
            }
        } else {
            // Reached only by modes not matched above, including a null mode, since each check
            // calls equals on the literal.
            ToastUtils.showText("请更新app至最新版本");
        }
    }


    /**
     * Shows nothing until the integral settings arrive, and nothing at all when they come back
     * null. The app share uri from the settings is used both for the popup and as the shared link.
     */
    public static void showShareAppPopup(final Activity activity) {
        ServerApi fun = new ServerApi(activity);
        fun.getIntegralSettingInfo(new OnGetIntegralSettingListener() {
            @Override
            public void onGetIntegralSettingSearch(IntegralSettingBean integralSettingBean) {
                if (integralSettingBean != null) {
                    final String shareUri = integralSettingBean.getApp_share_uri();
                    final CustomShareAppPopup popup = new CustomShareAppPopup(activity, shareUri);
                    popup.setItemClickListener(new CustomShareAppPopup.onItemsClickListener() {
                        @Override
                        public void onClickShare(String shareChannel) {
                            // The popup is dismissed before the share starts, and the share
                            // content and title are fixed text.
                            popup.dismiss();
                            ShareBean shareBean = new ShareBean();
                            shareBean.setShare_content("错题整理神器，手账达人伴侣。");
                            shareBean.setShare_url(shareUri);
                            shareBean.setShare_title("星河印记-错题机");
                            ShareUtil.shareAppLink(activity, shareChannel, shareBean, new PlatformActionListener() {
                                @Override
                                public void onCancel(Platform platform, int action) {
                                    if (platform.getName().equals(WechatMoments.NAME))
                                        ToastUtils.show("朋友圈分享取消");
                                    if (platform.getName().equals(Wechat.NAME))
                                        ToastUtils.show("微信分享取消");
                                    if (platform.getName().equals(QQ.NAME))
                                        ToastUtils.show("QQ分享取消");
                                    if (platform.getName().equals(SinaWeibo.NAME)) {
                                        UserApi fun = new UserApi(activity);
                                        fun.doTaskSilently("share_app", "");
                                    }
                                }

                                @Override
                                public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                                    // On completion, the four named platforms each show their own
                                    // toast. The share_app task is then reported for any platform,
                                    // including ones with no toast.
                                    if (platform.getName().equals(WechatMoments.NAME))
                                        ToastUtils.show("朋友圈分享成功");
                                    if (platform.getName().equals(Wechat.NAME))
                                        ToastUtils.show("微信分享成功");
                                    if (platform.getName().equals(QQ.NAME))
                                        ToastUtils.show("QQ分享成功");
                                    if (platform.getName().equals(SinaWeibo.NAME))
                                        ToastUtils.show("微博分享成功");
                                    UserApi fun = new UserApi(activity);
                                    fun.doTaskSilently("share_app", "");
                                }

                                @Override
                                public void onError(Platform platform, int action, Throwable throwable) {
                                    // On error a toast is shown for the four named platforms only,
                                    // and no task is reported.
                                    if (platform.getName().equals(WechatMoments.NAME))
                                        ToastUtils.show("朋友圈分享失败");
                                    if (platform.getName().equals(Wechat.NAME))
                                        ToastUtils.show("微信分享失败");
                                    if (platform.getName().equals(QQ.NAME))
                                        ToastUtils.show("QQ分享失败");
                                    if (platform.getName().equals(SinaWeibo.NAME))
                                        ToastUtils.show("微博分享失败");
                                }
                            });
                        }
                    });
                    // The popup is shown only after the listener is attached, so every click goes
                    // through the share flow above.
                    new PopupHelper.PopupBuilder(activity).asCustom(popup).show();
                }
            }
        });
    }

    /**
     * Advances the counter by one; openWhenEngineReady gives up when it reaches 10.
     */
    private void retryOpen(Context context, String pageName, HashMap<String, Object> args, int retryCount) {
        openWhenEngineReady(context, pageName, args, retryCount + 1);
    }

    public static void sendPenRefresh() {
        // Sends the event with null arguments, unlike notifyFlutter, which sends an empty map.
        FlutterBoost.instance().sendEventToFlutter("penRefreshData", null);
    }

    public static void sendLoginResult() {
        Map<String, Object> map = new HashMap<>();
        // The current authorization value is sent under the Authorization key, so the Flutter side
        // gets the login result with the event.
        map.put("Authorization", UserManager.getInstance().getAuthorization());
        FlutterBoost.instance().sendEventToFlutter("loginResult", map);
    }

    public static void resetSelectIdentityFlag() {
        // Allows the identity page to be requested again.
        selectIdentityOpened = false;
    }

    public void openBatchPrintList(Context context) {
        //发送配置数据
        HashMap<String, Object> sendMap = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getCurrentPrinter(context));
        //添加数据库信息
        String dbPath = LitePal.getDatabase().getPath();
        // Sends LitePal's database path and version to the batch-print page together with the
        // printer parameters.
        int version = LitePal.getDatabase().getVersion();
        sendMap.put("dbPath", dbPath);
        sendMap.put("dbVersion", version);
        Logger2.info("数据库路径: " + dbPath);
        Logger2.info("数据库版本号: " + version);
        // Read through FlutterBoost's current activity with an empty default. Any value other than
        // questionSearch, including empty, is passed on unchanged.
        String strModuleSource = PreferenceStore.getStringWithDefault(FlutterBoost.instance().currentActivity(), SPKey.KEY_NAME_MODULE_SOURCE.getKey(), "");
        //搜题跳转时附带纸张类型开关，模块来源为 “aiStudy”
        if (!TextUtils.isEmpty(strModuleSource) && strModuleSource.equals("questionSearch")) {
            boolean isFirstSee = PreferenceStore.getBoolean(context, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // The paper-type switch is shown when the printer supports paper types, or when it is
            // an A4 printer and the hint flag is set.
            boolean isEnableSwitch = PrintManager2.getInstance().isPaperTypeSupported() || (PrintManager2.getInstance().isA4Printer() && isFirstSee);
            sendMap.put("isShowPaperType", isEnableSwitch);
            sendMap.put("moduleSource", "aiStudy");
        } else {
            sendMap.put("moduleSource", strModuleSource);
        }
        //添加错题机型适配
        int  lDeviceModel=PreferenceStore.getInt(context,SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(),3);
        boolean isFirstSee=PreferenceStore.getBoolean(FlutterBoost.instance().currentActivity(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
        // Device model defaults to 3 when unset. isWrongMode is true for model 3 with the hint
        // flag, for 15 and for 0. Example: an unset model with no flag gives model 3 without the
        // flag, so false.
        if ((lDeviceModel==3 && isFirstSee)||lDeviceModel==15||lDeviceModel==0){
            sendMap.put("isWrongMode",true);
        }else {
            sendMap.put("isWrongMode",false);
        }
        // Opens straight away, without waiting for the engine as openWhenEngineReady does.
        getInstance().openPageWithMap("batchPrintListPage", sendMap);
    }

    //打开是否选择身份
    public void openSelectIdentityIfNeeded(Context context, UserInfo userInfo) {
        // userInfo is dereferenced at once, so it must not be null.
        Logger2.info("openSelectIdentity: " + userInfo.getGroup_id() + " " + userInfo.getApp_version());
        // 未选择身份且 app 版本不低于 7.0.0 时打开身份选择页
        if (userInfo.getGroup_id() < 0 && userInfo.getRole_id() < 0
                && !TextUtils.isEmpty(userInfo.getApp_version())
                && compareVersion(userInfo.getApp_version(), "7.0.0") >= 0) {
            // Guards against opening the identity page twice while a request is pending or the
            // page is open.
            if (selectIdentityOpened) {
                Logger2.info("openSelectIdentity: 页面已经打开，跳过重复调用");
                return;
            }
            selectIdentityOpened = true;
            // The abnormal-exit flag is set before the page opens. This method never clears it;
            // only openWhenEngineReady resets it, when it gives up.
            PreferenceStore.putBoolean(context, SPKey.KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT.getKey(), true);
            HashMap<String, Object> sendMap = AppHelper.buildFlutterParams(context, PrinterHelper.getInstance().getCurrentPrinter(context));
            // Starts the retry count at 0 so the full five-second wait is available.
            openWhenEngineReady(context, "newUserIdentityPage", sendMap, 0);
        } else {
            // Users who already have an identity, or whose app version is missing or below 7.0.0,
            // get a jump-to-parent-page event instead.
            EventBus.getDefault().post(new EventBusEntity("EVENT_ACTION_JUMP_TO_PARENT_PAGE"));
        }
    }

    /**
     * Opens the page at once if MyApplication already holds the engine. Otherwise it re-checks
     * every 500 ms through retryOpen. Giving up also clears selectIdentityOpened and the
     * abnormal-exit flag, whatever pageName is.
     */
    public final void openWhenEngineReady(Context context, String pageName, HashMap<String, Object> sendMap, int retryCount) {
        if (MyApplication.getFlutterEngine() != null) {
            openPageWithMap(pageName, sendMap);
            return;
        }
        // Counts 0 to 9 schedule a retry, and the call made with 10 gives up. That is ten waits of
        // 500 ms, about five seconds.
        if (retryCount >= 10) {
            Logger2.error("openWhenEngineReady: Flutter 引擎 5 秒未就绪，放弃打开 " + pageName);
            selectIdentityOpened = false;
            PreferenceStore.putBoolean(context, SPKey.KEY_NEW_USER_IDENTITY_ABNORMAL_EXIT.getKey(), false);
            return;
        }
        Logger2.info("openWhenEngineReady: Flutter 引擎未就绪，第 " + (retryCount + 1) + " 次等待后重试");
        // Passes the unchanged count; retryOpen adds one before calling back here.
        ThreadUtils.postDelayed(() -> retryOpen(context, pageName, sendMap, retryCount), 500L);
    }

    /**
     * Compares dot-separated integer versions part by part, returning 1, -1 or 0. Example: "7.1"
     * against "7.0.0" checks three positions; 7 equals 7, then 1 is greater than 0, so the result
     * is 1. A part that is not an integer makes Integer.parseInt throw NumberFormatException to
     * the caller.
     */
    public final int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            // A shorter version is padded with 0, so "7" and "7.0.0" compare as equal.
            int p1 = i < parts1.length ? Integer.parseInt(parts1[i]) : 0;
            int p2 = i < parts2.length ? Integer.parseInt(parts2[i]) : 0;
            if (p1 > p2) return 1;
            if (p1 < p2) return -1;
        }
        return 0;
    }

    //发送消息给flutter
    public void sendEventToFlutter2(String type, Map<String, Object> args) {
        // Passes args to FlutterBoost under the given type without any change.
        FlutterBoost.instance().sendEventToFlutter(type, args);
    }

    /**
     * Callback for shareWithListener: true only after the platform reports completion, false on
     * every failure or cancel.
     */
    public interface OnShareStatusListener {
        void share(boolean state);
    }

    // ---- other names the callers use ----

    public void sendEvent(String key, HashMap<String, Object> args) {
        // Same as sendEventToFlutter2, but takes a HashMap.
        FlutterBoost.instance().sendEventToFlutter(key, args);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendEventToFlutter(String key, HashMap args) {
        // The unchecked cast does not inspect the entries, so keys and values of any type reach
        // FlutterBoost as they are.
        FlutterBoost.instance().sendEventToFlutter(key, (java.util.Map<String, Object>) args);
    }

    public void openPage(String pageName, HashMap<String, Object> args) {
        // Alias of openPageWithMap; it does not wait for the engine.
        openPageWithMap(pageName, args);
    }

    public static void openPage(Activity activity, String json, boolean isNeedFinish) {
        // Static overload that takes a JSON task rather than a page name, and runs the full mode
        // dispatch.
        handleCoinGainMode(activity, json, isNeedFinish);
    }

    public static void sharePaper(Activity activity, int nameType, String url, String title, String text) {
        // Delegates to share2, so no status listener is attached.
        share2(activity, nameType, url, title, text);
    }

    /** Opens the A4 batch print page of the Flutter side. */
    public void openA4BatchPrint(Activity activity) {
        // Sends an empty map, so the page gets none of the printer parameters that
        // openPageWithArgs adds.
        openPageWithMap("a4BatchPrintPage", new HashMap<>());
    }

    /** Opens the HTML print page with the HTML to print. */
    public static void printHtml(Activity activity, String html, boolean a4) {
        // The HTML and the a4 flag go in the argument map unchanged, without the printer parameter
        // set.
        HashMap<String, Object> args = new HashMap<>();
        args.put("html", html);
        args.put("a4", a4);
        getInstance().openPageWithMap("printHtmlPage", args);
    }

    public static void preload() {
        // Both preload and initEngine only run the null-engine-guarded setup.
        setupFlutterBoost();
    }

    public static void initEngine() {
        setupFlutterBoost();
    }

    private static void notifyFlutter(String key) {
        // Sends an empty map, not null, with each notification.
        FlutterBoost.instance().sendEventToFlutter(key, new HashMap<>());
    }

    public static void notifyLoginChanged() {
        // Sends the same loginChanged key as refreshLoginState.
        notifyFlutter("loginChanged");
    }

    public static void refreshLoginState() {
        notifyFlutter("loginChanged");
    }

    public static void notifyLogout() {
        // The logout key carries no data, so the Flutter side gets only the event name.
        notifyFlutter("logout");
    }

    public static void syncUserInfo() {
        // Sends no user data, only the userInfoChanged key.
        notifyFlutter("userInfoChanged");
    }

    public static void onRoleChanged() {
        // Sends only the roleChanged key, with an empty map.
        notifyFlutter("roleChanged");
    }
}
