/*
 * Runs the launch screen: it restores the saved user and session token, counts launches, reads any
 * deep link, and then takes one of two routes to Main6Activity. On the first launch of an app
 * version it may show an agreement popup; accepting it loads config, initialises SDKs and races
 * Flutter setup against a 5 s timer. On later launches it loads config and requests launch ads,
 * then either shows one picked at random when showAdv allows it or jumps after a one-second timer.
 * The jump itself goes through goMain or goMainAndAdv, which work with canJump, onPause and
 * onResume so that a jump requested while the activity is not in the foreground waits for the next
 * resume.
 */
package com.talralio.apartmentsabc.activity.system;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.internal.JConstants;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.dialog.CustomFirstEntryPopup;
import com.talralio.apartmentsabc.views.CustomAdvView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.AppConfigBean;
import com.talralio.common.bean.CustomAdvBean;
import com.talralio.common.bean.NewDeviceInfo;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetCustomAdvListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.mob.MobSDK;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStack;
import unnamed.CollectIdStore;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.SystemUiHelper;
import unnamed.ThreadUtils;
import unnamed.UserManager;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Set by onResume and cleared by onPause; goMain and goMainAndAdv jump only when it is true
     * and otherwise set it, so the next onResume performs a goMain jump.
     */
    private boolean canJump;
    /**
     * Read in onCreate from a per-version key that defaults to true; it selects the popup route in
     * initView and keeps the navigation bar visible in setOption.
     */
    private boolean isFirstLogin;
    private CustomAdvView advView;
    private RelativeLayout mRl8Years;
    private ServerApi api;
    /**
     * Handle of the latest countdown started by doCountDownTimer; it is disposed when Flutter
     * setup wins the race and in onDestroy, so a pending timer does not jump afterwards.
     */
    private Disposable mDisposables;
    /**
     * Claimed once, under a lock on this activity, by whichever of the countdown and the
     * Flutter-ready callback finishes first; once it is true, later claimers return without
     * jumping.
     */
    private boolean isTimeout;
    /**
     * Built from a deep link in onCreate; at jump time it is saved to preferences, or null is
     * saved in its place.
     */
    private OpenWelveVioBean openWelveVioBean = null;

    /**
     * Copies feature switches from the cached app config into preferences. showD2,
     * show_img_recevery and SHOW_BLACK_PAPER first get fixed defaults and are overwritten only
     * when the basic section exists, while SHOW_MOURNING_MODE is written only then and otherwise
     * keeps its stored value. Each flag is true when its field equals 1, except SHOW_BLACK_PAPER,
     * which is true for any non-zero paper type. onLoadData calls this twice: once with the cached
     * config and once after a successful refresh.
     */
    private void applyLaunchConfigToSP() {
        AppConfigBean appConfigBean = UserManager.getInstance().getAppConfig();
        QuestionBasic basic = appConfigBean != null ? appConfigBean.getXue_basic() : null;
        try {
            PreferenceStore.putBoolean(this, "showD2", false);
            PreferenceStore.putBoolean(this, "show_img_recevery", true);
            PreferenceStore.putBoolean(this, "SHOW_BLACK_PAPER", false);
            PreferenceStore.putBoolean(this, "KEY_NAME_AR_DATA", basic != null && basic.getAr_photo_show() == 1);
            PreferenceStore.putBoolean(this, "KEY_NAME_WEB_PRINT_DATA", basic != null && basic.getShow_web_print() == 1);
            if (basic != null) {
                PreferenceStore.putBoolean(this, "showD2", basic.getElectron_enable() == 1);
                PreferenceStore.putBoolean(this, "show_img_recevery", basic.getOne_restore_enable() == 1);
                PreferenceStore.putBoolean(this, "SHOW_MOURNING_MODE", basic.getMourning_mode() == 1);
                PreferenceStore.putBoolean(this, "SHOW_BLACK_PAPER", basic.getPaper_type() != 0);
            }
            PreferenceStore.putBoolean(this, SPKey.KEY_NAME_IS_REMOVE_CLIENTID_AND_DEVICECODE.getKey(), basic != null && basic.getIs_upload_client() == 1);
            PreferenceStore.putBoolean(this, "SHOW_ACTIVITY_CENTER", basic != null && basic.getActivity_center_show() == 1);
            PreferenceStore.putBoolean(this, "SHOW_ACTIVITY_CENTER_MORE", basic != null && basic.getActivity_more_show() == 1);
        } catch (Exception e) {
            // An exception here skips the remaining flags in this block but not the device-info,
            // C1, festival and exception-config writes below.
            Logger2.d("applyLaunchConfigToSP error" + e.getMessage());
        }

        // Device info and the exception config are saved only when present, so a missing section
        // leaves the previously stored object in place.
        NewDeviceInfo newDeviceInfo = appConfigBean != null ? appConfigBean.getNicon() : null;
        if (newDeviceInfo != null) {
            Logger2.d("设置device信息");
            PreferenceStore.saveObject(this, "KEY_ALL_DEVICE_INFO", newDeviceInfo);
        }

        // showC1 defaults to true and becomes false only when c1_display is a non-empty value
        // other than "1"; for example "0" gives false, while an empty string keeps true.
        PreferenceStore.putBoolean(this, "showC1", true);
        if (appConfigBean != null && appConfigBean.getSet_index() != null
                && appConfigBean.getSet_index().getC1_setting() != null
                && !TextUtils.isEmpty(appConfigBean.getSet_index().getC1_setting().getC1_display())) {
            PreferenceStore.putBoolean(this, "showC1",
                    "1".equals(appConfigBean.getSet_index().getC1_setting().getC1_display()));
        }
        // ISNEWYEAR is reset to false on each call and set again only when the festival skin type
        // is 1.
        PreferenceStore.putBoolean(this, "ISNEWYEAR", false);
        if (appConfigBean != null && appConfigBean.getFestival_skin() != null
                && appConfigBean.getFestival_skin().getType() == 1) {
            PreferenceStore.putBoolean(this, "ISNEWYEAR", true);
        }
        AppConfigBean appConfig = UserManager.getInstance().getAppConfig();
        WrongConfigBean wrongConfigBean = appConfig != null ? appConfig.getException_base() : null;
        if (wrongConfigBean != null) {
            PreferenceStore.saveObject(this, "WRONG_PRINT_CONFIG", wrongConfigBean);
        }
    }

    /**
     * 开启倒计时，结束后去主页面
     */
    private void doCountDownTimer(int second, long delayTime) {
        // Emits once after the given number of seconds; completion, not onNext, drives the jump,
        // passing delayTime on to goMain. Observable.timer runs on RxJava's computation scheduler
        // by default, so onComplete may run off the main thread at the same time as the Flutter
        // callback.
        Observable.timer(second, TimeUnit.SECONDS)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept; starting a second timer replaces
                        // this handle without disposing the first.
                        mDisposables = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Claimed under the lock before goMain so that only one of the timer and
                        // the Flutter-ready callback starts the jump.
                        synchronized (LoadingActivity.this) {
                            if (isTimeout) {
                                return;
                            }
                            isTimeout = true;
                        }
                        goMain(delayTime);
                    }
                });
    }

    /**
     * 去主页面
     *
     * @param delayTime 延迟多长时间
     */
    private void goMain(long delayTime) {

        // Jumps only when canJump is true, that is after onResume and before the next onPause;
        // otherwise it just sets canJump, and the following onResume calls goMain(50) to jump
        // then. Flutter is preloaded on a worker while the delayed jump waits.
        Logger2.d("canJump=" + canJump);
        if (canJump) {

            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    FlutterUtils.preload();
                }
            });

            // After delayTime ms the pending deep-link bean, or null, is stored for the main
            // screen, then Main6Activity starts and this activity finishes.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.d("广告---广告位关闭进入app");
                    Intent intent = new Intent(LoadingActivity.this, Main6Activity.class);
                    if (openWelveVioBean != null) {
                        PreferenceStore.saveObject(LoadingActivity.this, "open_welvevio_bean", openWelveVioBean);
                    } else {
                        PreferenceStore.saveObject(LoadingActivity.this, "open_welvevio_bean", null);
                    }
                    startActivity(intent);
                    finish();
                }
            }, delayTime);
        } else {
            canJump = true;
        }
    }

    /**
     * Same jump as goMain but with a fixed 1500 ms delay, and after starting the main screen it
     * opens the ad's jump URI when isShowIntent is true and the URI is non-empty. When canJump is
     * false it only sets the flag, and the later onResume jump goes through goMain, which does not
     * open the ad target.
     */
    private void goMainAndAdv(final CustomAdvBean advBean) {

        if (canJump) {

            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    FlutterUtils.preload();
                }
            });

            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.d("点击广告---广告位关闭进入app");
                    Intent intent = new Intent(LoadingActivity.this, Main6Activity.class);
                    if (openWelveVioBean != null) {
                        PreferenceStore.saveObject(LoadingActivity.this, "open_welvevio_bean", openWelveVioBean);
                    } else {
                        PreferenceStore.saveObject(LoadingActivity.this, "open_welvevio_bean", null);
                    }
                    startActivity(intent);
                    if (advBean != null && advBean.isShowIntent() && !TextUtils.isEmpty(advBean.getJump_uri())) {
                        String uri = advBean.getJump_uri();
                        if (!TextUtils.isEmpty(uri)) {
                            AppHelper.openJumpUri(LoadingActivity.this, uri, advBean.getAction_type());
                        }
                    }
                    finish();
                }
            }, 1500);
        } else {
            canJump = true;
        }
    }

    /**
     * Initialises UserManager, applies the config it already holds at once, then requests a fresh
     * config and applies it again only on success, so a failed request leaves the earlier flags.
     * Any exception thrown while starting this is printed and ignored.
     */
    private void onLoadData() {
        try {
            UserManager.getInstance().init(LoadingActivity.this);

            applyLaunchConfigToSP();

            api.getAppConfig(new OnCommonListener() {
                @Override
                public void onAppConfigLoaded(boolean isSuccess) {
                    Logger2.d("getAppConfig onAppConfigLoaded isSuccess = " + isSuccess);
                    if (isSuccess) {
                        applyLaunchConfigToSP();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both variants lay the content out full screen behind the system bars; only later launches
     * add HIDE_NAVIGATION.
     */
    private void setOption() {
        View decorView = getWindow().getDecorView();
        // 首次进入时不隐藏导航栏
        decorView.setSystemUiVisibility(isFirstLogin ? (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE) : (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On Android 12 and later the system splash view is removed as soon as it exits, with no
        // exit animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = getSplashScreen();
            splashScreen.setOnExitAnimationListener(SplashScreenView::remove);
        }

        // Privacy acceptance is recorded on every creation of this screen, before the agreement
        // popup is answered.
        MyApplication.getInstance().setPrivacyAccepted(true);

        api = new ServerApi(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);         //设置全屏
        setContentView(R.layout.activity_loading);
        // When UserManager has no user, it is restored from the JSON saved in preferences; the
        // token key is built from the user id, and a missing token gives an empty string.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo == null) {

            String user = PreferenceStore.getStringWithDefault(this, SPKey.USER_INFO.getKey(), "");

            if (!TextUtils.isEmpty(user)) {
                userInfo = JsonUtils.fromJson(user, UserInfo.class);
                if (userInfo != null) {
                    UserManager.getInstance().setUserInfo(userInfo);

                    String token = PreferenceStore.getStringWithDefault(this, SPKey.TOKEN.getKey(userInfo.getId()), "");
                    UserManager.getInstance().setToken(token);
                }
            }
        }
        ImmersionBar.with(this).titleBar(findViewById(R.id.common_title_parent))
                .statusBarDarkFont(true)
                .statusBarColor(R.color.black).fitsSystemWindows(false).init();
        String versionName = AppHelper.getVersionName(this);
        // The first-login key includes the version name, so each new version name starts at true
        // and takes the first-login route again until the agreement is accepted.
        isFirstLogin = PreferenceStore.getBoolean(this, SPKey.FIRST_LOGIN.getKey(versionName), true);

        SPKey launchCountKey = SPKey.LAUNCH_COUNT;
        // The launch count rises on every onCreate, starting from 0 when unset; for example a
        // stored 4 becomes 5.
        int launchCount = PreferenceStore.getAppInt(this, launchCountKey.getKey(), 0);
        PreferenceStore.putAppInt(this, launchCountKey.getKey(), launchCount + 1);

        setOption();

        getWindow().setNavigationBarColor(Color.TRANSPARENT);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Registered in ActivityStack so that the back-key handler can finish it along with the
        // others.
        ActivityStack.getInstance().addActivity(this);
        advView = findViewById(R.id.adv_view);
        mRl8Years = findViewById(R.id.rl_8_years);

        // initView needs api, both views and isFirstLogin, all of which are set above.
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            // The URI parts are only logged; only the action and data parameters are used below.
            Uri uri = intent.getData();
            if (uri != null) {
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                String queryString = uri.getQuery();
                Logger2.d("open app--->scheme:" + scheme + "，host:" + host + "，path:" + path + "，queryString:" + queryString);
                Logger2.d("open app--->action:" + uri.getQueryParameter("action"));
                Logger2.d("open app--->data:" + uri.getQueryParameter("data"));

                // A deep link is turned into an OpenWelveVioBean only when both the action and
                // data query parameters are non-empty. It is handed to the main screen through
                // preferences when the jump happens.
                String action = uri.getQueryParameter("action");
                String data = uri.getQueryParameter("data");
                if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(data)) {
                    openWelveVioBean = new OpenWelveVioBean();
                    openWelveVioBean.setData(data);
                    openWelveVioBean.setActivityName(action);
                }
            }
        }
    }

    /**
     * Records the current version code, restores the user again and also sets the grade id, then
     * chooses the launch route.
     */
    public void initView() {

        PreferenceStore.putBoolean(this, "show_device_updata", false);
        int version = AppHelper.getVersionCode(this);
        PreferenceStore.putInt(this, SPKey.VERSION.getKey(), version);
        String user = PreferenceStore.getStringWithDefault(this, SPKey.USER_INFO.getKey(), "");

        if (!TextUtils.isEmpty(user)) {
            UserInfo userInfo = JsonUtils.fromJson(user, UserInfo.class);
            if (userInfo != null) {
                UserManager.getInstance().setUserInfo(userInfo);

                String token = PreferenceStore.getStringWithDefault(this, SPKey.TOKEN.getKey(userInfo.getId()), "");
                UserManager.getInstance().setToken(token);
                CollectIdStore.getInstance().setGradeId(userInfo.getGrade_id());
            }
        }

        // First launch of this version: the popup appears only while this version's SERVICE_AGREE
        // flag is true, which is the default; when it is false, no config load, ad request or
        // timer is started here.
        if (isFirstLogin) {
            String versionNameForGuide = AppHelper.getVersionName(this);
            boolean showService = PreferenceStore.getBoolean(this, SPKey.SERVICE_AGREE.getKey(versionNameForGuide), true);
            Logger2.d("LaunchLog", "GuideActivity：showService = " + showService);
            if (showService) {
                showDialog();
            }
        } else {
            // Later launches start config loading first; the ad response then decides how the jump
            // happens.
            onLoadData();

            Logger2.d("广告---开始请求启动广告 getCustomAdvInfoNew");
            api.getCustomAdvInfoNew(new OnGetCustomAdvListener() {
                @Override
                public void onGetAdvList(List<CustomAdvBean> advList) {
                    Logger2.d("广告---请求返回，广告数量 = " + (advList == null ? 0 : advList.size()));

                    // With no ads, a 1 s countdown jumps with a 50 ms delay.
                    if (advList == null || advList.isEmpty()) {
                        Logger2.d("广告---无广告数据，直接进入主界面");
                        doCountDownTimer(1, 50);
                        return;
                    }

                    // One ad is picked uniformly at random; with 3 ads nextInt(3) returns 0, 1 or
                    // 2, and a single ad always uses index 0.
                    final int index = advList.size() > 1 ? new Random().nextInt(advList.size()) : 0;
                    final CustomAdvBean advBean = advList.get(index);
                    Logger2.d("广告---随机选中第 " + index + " 个，id = "
                            + (advBean == null ? "null" : advBean.getId())
                            + "，is_show = " + (advBean == null ? -1 : advBean.getIs_show())
                            + "，media_type = " + (advBean == null ? -1 : advBean.getMedia_type()));

                    // Null entries and is_show values of 0 or below are treated as no ad.
                    if (advBean == null || advBean.getIs_show() <= 0) {
                        Logger2.d("广告---数据异常或 is_show <= 0，不展示，直接进入主界面");
                        doCountDownTimer(1, 50);
                        return;
                    }

                    // showAdv updates the per-ad daily counter as a side effect, so calling it
                    // again would change the count.
                    boolean show = showAdv(advBean.getId(), advBean.getIs_show());
                    Logger2.d("广告---展示判定结果 show = " + show);
                    if (show) {
                        Logger2.d("广告---开始展示广告，id = " + advBean.getId());
                        // The display callbacks reveal the ad, and the end callbacks either fall
                        // back to the 1 s countdown or call goMain or goMainAndAdv.
                        advView.setData(advBean, new CustomAdvView.OnAdvFinishListener() {
                            // GIF ads and loaded ads both replace the default launch layout with
                            // the ad view.
                            @Override
                            public void onIsGif() {
                                Logger2.d("广告---GIF 广告开始展示");
                                advView.setVisibility(View.VISIBLE);
                                mRl8Years.setVisibility(View.GONE);
                            }

                            @Override
                            public void onLoadFinish() {
                                Logger2.d("广告---加载完成，广告位可见");
                                advView.setVisibility(View.VISIBLE);
                                mRl8Years.setVisibility(View.GONE);
                            }

                            // An ad that is still preloading is skipped this time, and the 1 s
                            // countdown takes over.
                            @Override
                            public void onPreloadSkip() {
                                Logger2.d("广告预加载中，本次不展示--");
                                doCountDownTimer(1, 50);
                            }

                            // Finishing and timing out are recorded as non-clicks and jump after
                            // 50 ms; a click is recorded as a click and goes through goMainAndAdv.
                            @Override
                            public void onAdvFinish() {
                                Logger2.d("广告finish--");
                                api.recordAdvClick(advBean, false);
                                goMain(50);
                            }

                            @Override
                            public void onIntentUrl() {
                                Logger2.d("广告click--");
                                api.recordAdvClick(advBean, true);
                                goMainAndAdv(advBean);
                            }

                            @Override
                            public void onTimeOut() {
                                Logger2.d("广告TimeOut---");
                                api.recordAdvClick(advBean, false);
                                goMain(50);
                            }
                        });
                    } else {
                        Logger2.d("广告---本次不展示（展示次数/渠道不满足），直接进入主界面");
                        doCountDownTimer(1, 50);
                    }
                }
            });
        }
    }

    /**
     * Releases the ad view, clears LAST_BACKGROUND_TIME only when the activity is really finishing
     * rather than being recreated, and disposes the latest countdown so that it cannot jump
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (advView != null) {
            advView.onRelease();
        }
        if (isFinishing()) {
            PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
        }
        try {
            if (mDisposables != null)
                mDisposables.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes every activity in ActivityStack, and returning true consumes the key so
        // the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            PreferenceStore.putLong(this, "LAST_BACKGROUND_TIME", 0L);
            ActivityStack.getInstance().finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing canJump makes any goMain call made while paused defer its jump to the next
        // onResume.
        canJump = false;
        if (advView != null) {
            advView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SystemUiHelper.apply(this);
        if (advView != null) {
            advView.onResume();
        }
        // A jump requested while paused, which left canJump set, happens now; the flag is then set
        // so that later goMain calls jump at once. On the first resume canJump is still false, so
        // nothing jumps.
        if (canJump) {
            goMain(50);
        }
        canJump = true;
    }

    /**
     * The agreement popup cannot be dismissed by back, an outside touch or dragging. Declining
     * only reapplies the system UI and leaves the screen as it is.
     */
    private void showDialog() {
        CustomFirstEntryPopup popup = new CustomFirstEntryPopup(this,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isAgree) {
                        SystemUiHelper.apply(LoadingActivity.this);
                        // Accepting grants the privacy policy to MobSDK and clears this version's
                        // first-login flag, so the next launch takes the ad route.
                        if (isAgree) {
                            MobSDK.submitPolicyGrantResult(true);
                            String versionName = AppHelper.getVersionName(LoadingActivity.this);
                            PreferenceStore.putBoolean(LoadingActivity.this, SPKey.FIRST_LOGIN.getKey(versionName), false);

                            onLoadData();
                            // JVerification is initialised with debug logging on; its result code
                            // is only logged.
                            JConstants.CMD_TO_PRINT_ALL_LOG = true;
                            JVerificationInterface.setDebugMode(true);
                            JVerificationInterface.init(MyApplication.getAppInstance(), new RequestCallback<String>() {
                                @Override
                                public void onResult(int code, String message) {
                                    Logger2.d("jpush jver init code = " + code + "，msg = " + message);
                                }
                            });
                            // Flutter setup races a 5 s timer, and the first to finish goes to the
                            // main screen. Success cancels the timer and jumps after 1500 ms. Both
                            // paths claim isTimeout under a lock, so only the first one jumps.
                            MyApplication.getInstance().setupFlutterBoost(true, new OnCommonListener() {
                                @Override
                                public void onSuccess() {
                                    Logger2.d("初始化flutter成功");
                                    synchronized (LoadingActivity.this) {
                                        if (isTimeout) {
                                            return;
                                        }
                                        isTimeout = true;
                                    }
                                    if (mDisposables != null)
                                        mDisposables.dispose();
                                    goMain(1500);
                                }
                            });
                            // The 5 s timer starts after setupFlutterBoost; if onSuccess runs
                            // before the timer subscribes, mDisposables is still null, and the
                            // timer later finds isTimeout set and returns.
                            doCountDownTimer(5, 500);
                        }
                    }
                });

        new PopupHelper.PopupBuilder(this)
                .enableDrag(false)
                .destroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(popup)
                .show();
    }

    /**
     * Decides whether an ad whose is_show is not 1 is shown, counting launches per ad per day
     * under keys suffixed with the ad id. The first launch of a day stores the date as yyyyMMdd,
     * resets the count to 1 and shows the ad. Later launches that day increment the count and show
     * the ad only at counts 1 and 3: after a stored 1, the second launch gets 2 and is hidden, the
     * third gets 3 and is shown, and the fourth gets 4 and is hidden.
     */
    private boolean showAdv(int advId, int isShow) {
        boolean isShowAdv = true;
        if (isShow == 1) {
            Logger2.d("广告---is_show = 1 固定展示");
            return true;
        }
        String timesData = PreferenceStore.getStringWithDefault(this, "show_adv_times_data" + advId, "");
        String nowDate = DateUtil2.getCurrentDate("yyyyMMdd");

        if (!TextUtils.isEmpty(timesData)) { // 非首次
            // The same date is written back, and a missing count reads as 0, so its first
            // increment gives 1 and the ad is shown.
            if (nowDate.equals(timesData)) { // 当天
                PreferenceStore.putString2(this, "show_adv_times_data" + advId, nowDate);
                int times = PreferenceStore.getInt(this, "show_adv_times" + advId, 0);
                Logger2.d("广告次数---" + times);
                ++times;
                isShowAdv = times == 1 || times == 3;
                Logger2.d("广告次数+1---" + times);
                PreferenceStore.putInt(this, "show_adv_times" + advId, times);

            } else { // 隔天了
                Logger2.d("广告次数---当天");
                PreferenceStore.putString2(this, "show_adv_times_data" + advId, nowDate);
                PreferenceStore.putInt(this, "show_adv_times" + advId, 1);
            }
        } else { // 首次
            Logger2.d("广告次数---当天");
            PreferenceStore.putString2(this, "show_adv_times_data" + advId, nowDate);
            PreferenceStore.putInt(this, "show_adv_times" + advId, 1);
        }
        Logger2.d("广告---展示次数判定结果 isShowAdv = " + isShowAdv);
        return isShowAdv;
    }
}
