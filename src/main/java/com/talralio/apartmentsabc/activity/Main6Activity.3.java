package com.talralio.apartmentsabc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.A4FileCopyActivity;
import com.talralio.apartmentsabc.activity.box.A4P81CropActivity;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.hp.SelectZipActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.adapter.HomePager6Adapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.fragment.aiStudy.AiStudyFlutterFragment;
import com.talralio.apartmentsabc.fragment.course.MainCourseFlutterFragment;
import com.talralio.apartmentsabc.fragment.store.StoreFragment6;
import com.talralio.apartmentsabc.fragment.study6.StudyFragment6;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.phone.activity.BindPhoneActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomGradeUpgradePopup;
import com.talralio.apartmentsabc.views.main.fragment.MineWrongMechineFragment;
import com.talralio.apartmentsabc.views.tab.HomeTabView6;
import com.talralio.apartmentsabc.views.tab.OnHomeTabaClickListener;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.OpenWelveVioBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.system.OnAppUpdateCheckListener;
import com.talralio.common.listener.system.OnGetAdvertiseInfoListener;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.view.NoScrollViewPager;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.JsonUtils;
import unnamed.FullLayoutHelper;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PreferenceStore;

/**
 * Home screen holding six tab pages in a non-swiping pager. It also routes stored external open
 * requests to native, Flutter or login pages.
 */
public class Main6Activity extends MyActivity implements OnHomeTabaClickListener,
        OnAppUpdateCheckListener, OnGetAdvertiseInfoListener, OnGetUserBaseInfoListener, OnGetCodeListener, OnDoTheTaskListener,
        OnGetWikiCountListener, PayCallBack, IYinJiYunApi, OnHpCommonListener, OnGetScheduleMessageListener, OnC50CommonListener {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private HomePager6Adapter mAdapter;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.mHomeTabView)
    HomeTabView6 mHomeTabView;

    private StudyFragment6 mStudyFragment;//学习
    private ToolsFragment7 mToolsFragment7;//工具
    private StoreFragment6 mStoreFragment;//商城
    private MineWrongMechineFragment mMineFragment;//我的
    private FlutterBoostFragment mCourseNewHomePage;//新版课表
    private AiStudyFlutterFragment mAiStudyFragment;//新版AI学习
    private int mCurrentIndex;
    private UserApi mUserApi;

    private boolean goCourse;
    private boolean improveSharing;
    private boolean isGoHomeTabAndValue;

    private int isPrint;
    private OpenWelveVioBean openWelveVioBean;
    private boolean isAutoGoFlutter;

    /**
     * Replays a page-open request stored under "open_welvevio_bean". Nothing is stored, or an
     * activity name of "home", means the home screen stays as is.
     */
    private void doIntentFlutter() {
        openWelveVioBean = PreferenceStore.getObject(this, "open_welvevio_bean", OpenWelveVioBean.class);
        if (openWelveVioBean == null) {
            return;
        }
        Logger2.d("open app--->" + JsonUtils.toJson(openWelveVioBean));
        if (!TextUtils.isEmpty(openWelveVioBean.getActivityName()) && "home".equals(openWelveVioBean.getActivityName())) {
            return;
        }
        // Page keys known to GuardianLockVerifier are matched on getData() before the activity
        // name is looked at, so a matching data value takes priority over any activity name.
        if (GuardianLockVerifier.getInstance().getPageKeys().contains(openWelveVioBean.getData())) {
            if ("create_schedule".equals(openWelveVioBean.getData())) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Tab index 2 is the schedule page, matching the fragment order built in
                    // initTab.
                    mHomeTabView.setTabClick(2);
                    mViewPager.setCurrentItem(2, false);
                } else {
                    loginPopup();
                }
            } else {
                GuardianLockVerifier.getInstance().openPage(this, openWelveVioBean.getData());
            }
        } else if (!TextUtils.isEmpty(openWelveVioBean.getActivityName()) && !TextUtils.isEmpty(openWelveVioBean.getData())) {
            if ("studyPlanOpenApp".equals(openWelveVioBean.getActivityName())) {
            } else if ("go_activity".equals(openWelveVioBean.getActivityName())) {
                if (!TextUtils.isEmpty(getUsrId())) {
                    GuardianLockVerifier.getInstance().openActivity(Main6Activity.this, openWelveVioBean);
                } else {
                    loginPopup();
                }
            } else {
                // Every remaining activity name starts with the flag set. The logged-in branches
                // below clear it once they have opened or scheduled the page themselves. The
                // login-popup paths leave it set.
                isAutoGoFlutter = true;
                if ("studyPlanImport".equals(openWelveVioBean.getActivityName())) {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        isAutoGoFlutter = false;
                        Logger2.d("open app action--->studyPlanImport");
                        showLoading(true);
                        // For studyPlanImport the switch to tab 2 (the schedule page in initTab's
                        // order) waits 2500 ms behind a loading indicator instead of happening at
                        // once.
                        ThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.d("open app action--->mHomeTabView.setTabClick(2)");
                                disLoading();
                                mHomeTabView.setTabClick(2);
                            }
                        }, 2500);
                    } else {
                        isAutoGoFlutter = true;
                        loginPopup();
                    }
                } else if ("recite_text".equals(openWelveVioBean.getActivityName())
                        || "school_resources".equals(openWelveVioBean.getActivityName())
                        || "plan_print".equals(openWelveVioBean.getActivityName())) {
                    int device_type = AppHelper.getDeviceType(this);
                    // For device types 8 and 2 the resource page requires a logged-in user. Other
                    // types open it without that check.
                    if (device_type == 8 || device_type == 2) {
                        if (!TextUtils.isEmpty(getUsrId())) {
                            isAutoGoFlutter = false;
                            GuardianLockVerifier.getInstance().openResourcePage(this, openWelveVioBean);
                        } else {
                            loginPopup();
                        }
                    } else {
                        GuardianLockVerifier.getInstance().openResourcePage(this, openWelveVioBean);
                    }
                } else if ("recite_words".equals(openWelveVioBean.getActivityName())) {
                    // The payload must be JSON. A parse failure is only printed, so a malformed
                    // payload opens nothing.
                    try {
                        GuardianLockVerifier.getInstance().openReciteWords(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("go_practice".equals(openWelveVioBean.getActivityName())) {
                    try {
                        GuardianLockVerifier.getInstance().openPractice(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("go_practice_calligraphy".equals(openWelveVioBean.getActivityName())) {
                    // A payload without an integer "grade" throws here and is swallowed the same
                    // way.
                    try {
                        GuardianLockVerifier.getInstance().openCalligraphyPractice(Main6Activity.this,
                                new JSONObject(openWelveVioBean.getData()).getInt("grade"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        isAutoGoFlutter = false;
                        int device_type = AppHelper.getDeviceType(this);
                        boolean show_wrong_hint = (boolean) PreferenceStore.getBoolean(this,
                                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        HashMap<String, Object> data = AppHelper.
                                getSchemeParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
                        // The scene value is set only for these three pages, and only when the
                        // device is not type 8, not type 2 and not type 3 with the wrong-machine
                        // hint set. Those cases keep whatever getSchemeParams returned.
                        if ("memorizeCnPage".equals(openWelveVioBean.getActivityName())
                                || "memoryWritePage".equals(openWelveVioBean.getActivityName())
                                || ("shool_open".equals(openWelveVioBean.getActivityName()))) {
                            // these device types keep the default scene
                            if (device_type == 8) {
                            } else if (device_type == 3 && show_wrong_hint) {
                            } else if (device_type == 2) {
                            } else {
                                data.put("scene", 2);
                            }

                            if (device_type == 8) {
                                DevInfo ip = PreferenceStore.getObject(this,
                                        "KEY_HP_DEVICE_INFO", DevInfo.class);
                                // Type 8 devices also get the stored device address, or "" when no
                                // DevInfo is stored.
                                data.put("ip", ip != null ? ip.getAddress() : "");
                            }
                        }
                        // These keys are written after the scheme params, so they replace any
                        // "data" or "source" that getSchemeParams put in.
                        data.put("data", openWelveVioBean.getData());
                        data.put("source", "scheme");
                        FlutterBoost.instance().open(openWelveVioBean.getActivityName(), data);
                        // Only this branch clears the stored bean. Every other path leaves
                        // "open_welvevio_bean" in place, so the next call of this method reads the
                        // same bean again.
                        PreferenceStore.putObject(this, "open_welvevio_bean", null);
                        Logger2.d("open app--->" + openWelveVioBean.getActivityName());
                    } else {
                        loginPopup();
                    }
                }
            }
        }
    }

    /**
     * These static setters write instance fields of the given activity and take no null check, so
     * a null activity throws.
     */
    public static void setGoCourse(Main6Activity main6Activity, boolean goCourse) {
        main6Activity.goCourse = goCourse;
    }

    private void ensureStoragePermission() {
        // Runs only at API level 29 or lower. The .nomedia file is created only if write
        // permission is already granted, since this method never asks for it.
        if (Build.VERSION.SDK_INT <= 29) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                createNomediaInExternalStorage();
            }
        }
    }

    private CustomGradeUpgradePopup gradeUpgradePopup;

    public static void setGradeUpgradePopup(Main6Activity main6Activity,
                                            CustomGradeUpgradePopup gradeUpgradePopup) {
        main6Activity.gradeUpgradePopup = gradeUpgradePopup;
    }

    private void finishLoginPage() {
        // QuestionEditActivity is finished only when a QuestionStickerActivity was found. Each of
        // the other pages below is finished on its own whenever it is on the stack.
        Activity stickerActivity = ActivityStack.getInstance().getActivity(QuestionStickerActivity.class);
        if (stickerActivity != null) {
            stickerActivity.finish();
            Activity questionEditActivity = ActivityStack.getInstance().getActivity(QuestionEditActivity.class);
            if (questionEditActivity != null) {
                questionEditActivity.finish();
            }
        }
        Activity questionCamActivity = ActivityStack.getInstance().getActivity(QuestionCamActivity.class);
        if (questionCamActivity != null) {
            questionCamActivity.finish();
        }
        Activity a4FileCopyActivity = ActivityStack.getInstance().getActivity(A4FileCopyActivity.class);
        if (a4FileCopyActivity != null) {
            a4FileCopyActivity.finish();
        }
        Activity a4P81CropActivity = ActivityStack.getInstance().getActivity(A4P81CropActivity.class);
        if (a4P81CropActivity != null) {
            a4P81CropActivity.finish();
        }
        Activity deviceAll6Activity = ActivityStack.getInstance().getActivity(DeviceAll6Activity.class);
        if (deviceAll6Activity != null) {
            deviceAll6Activity.finish();
        }
        Activity baseWebActivity = ActivityStack.getInstance().getActivity(BaseWebActivity.class);
        if (baseWebActivity != null) {
            baseWebActivity.finish();
        }
        Activity devInfoActivity = ActivityStack.getInstance().getActivity(DevInfoActivity.class);
        if (devInfoActivity != null) {
            devInfoActivity.finish();
        }
        Activity filePrintActivity = ActivityStack.getInstance().getActivity(FilePrintActivity.class);
        if (filePrintActivity != null) {
            filePrintActivity.finish();
        }
        Activity selectZipActivity = ActivityStack.getInstance().getActivity(SelectZipActivity.class);
        if (selectZipActivity != null) {
            selectZipActivity.finish();
        }
    }

    public static void setImproveSharing(Main6Activity main6Activity, boolean improveSharing) {
        main6Activity.improveSharing = improveSharing;
    }

    /**
     * Maps a file name to a type number by its ending, ignoring case. For example, "Report.DOCX"
     * gives 210, "a.pdf" gives 213, and an empty name or unknown ending gives -1.
     */
    private int getFileTypeNo(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return -1;
        }

        // The match is on the trailing letters only, with no dot required, so any name ending in
        // "doc" counts as 210.
        if (fileName.toUpperCase().endsWith("doc".toUpperCase())
                || fileName.toUpperCase().endsWith("docx".toUpperCase()))
            return 210;
        else if (fileName.toUpperCase().endsWith("xls".toUpperCase())
                || fileName.toUpperCase().endsWith("xlsx".toUpperCase()))
            return 211;
        else if (fileName.toUpperCase().endsWith("ppt".toUpperCase())
                || fileName.toUpperCase().endsWith("pptx".toUpperCase()))
            return 212;
        else if (fileName.toUpperCase().endsWith("pdf".toUpperCase()))
            return 213;
        else if (fileName.toUpperCase().endsWith("txt".toUpperCase()))
            return 214;
        return -1;
    }

    private JVerifyUIConfig getFullScreenPortraitConfig(boolean isHarmony) {
        JVerifyUIConfig.Builder builder = new JVerifyUIConfig.Builder();
        builder.setAuthBGImgPath("shouji_bg_nor");
        builder.setStatusBarColorWithNav(false);
        builder.setNavReturnImgPath("ic_outline_close");
        builder.setNavColor(Color.WHITE);
        builder.setNavTextColor(0xff000000);
        builder.setNavTextBold(true);
        builder.setNavTextSize(16);
        builder.setNavText("绑定手机号");
        builder.setNavTransparent(false);
        builder.setLogoOffsetY(90);
        builder.setLogoImgPath("ic_login_logo");
        builder.setNumFieldOffsetY(290);
        builder.setNumberColor(0xff000000);
        builder.setNumberSize(28);
        builder.setNumberTextBold(false);
        builder.setSloganTextColor(0xff9e9e9e);
        builder.setSloganTextSize(12);
        builder.setSloganOffsetY(330);
        //登录按钮属性设置
        builder.setLogBtnImgPath("selector_login_button_bg");
        builder.setLogBtnTextColor(Color.WHITE);
        builder.setLogBtnText("一键绑定手机号");
        builder.setLogBtnOffsetY(400);
        builder.setLogBtnWidth(280);
        builder.setLogBtnHeight(44);
        builder.setLogBtnTextSize(14);
        builder.setLogBtnTextBold(true);

        // Resource offsets here are passed to the builder as plain numbers. The custom views below
        // are positioned through dp2px margins from the top.
        builder.setPrivacyState(true);
        builder.setCheckedImgPath("wireless_bg_uncheckedgreee_nor");
        builder.setUncheckedImgPath("wireless_bg_unchecked_nor");
        builder.setPrivacyCheckboxSize(15);//指定隐私对勾图标的大小
        builder.setAppPrivacyColor(0xff9e9e9e, 0xff017aff);//app隐私条款的字体颜色
        builder.setPrivacyText("同意", "");//隐私条款开头描述的内容、结尾描述的内容
        builder.setPrivacyWithBookTitleMark(false);
        builder.setPrivacyCheckboxHidden(false);//隐私条款前的选择框是否隐藏
        builder.setPrivacyTextCenterGravity(false);//隐私条款描述是否居中对齐
        builder.setPrivacyTextSize(12);//隐私条款描述的文字大小
        builder.setPrivacyMarginL(25);//隐私条款距离左边界的距离
        builder.setIsPrivacyViewDarkMode(false);//sdk界面中的隐私页（协议页）的模式true代表暗黑模式

        builder.setPrivacyNavColor(Color.WHITE);
        builder.setPrivacyNavTitleTextColor(0xff000000);
        builder.setPrivacyNavTitleTextSize(16);
        builder.setPrivacyNavTitleTextBold(true);

        ImageView backImage = new ImageView(this);
        backImage.setImageResource(2131691152);
        backImage.setPadding(34, 0, 34, 0);
        backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams backLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        backLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        backImage.setLayoutParams(backLp);
        builder.setPrivacyNavReturnBtn(backImage);

        RelativeLayout.LayoutParams otherLp = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // At 360 this text sits between the slogan (330) and the login button (400).
        otherLp.setMargins(0, AppHelper.dp2px(this, 360), 0, 0);
        otherLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        otherLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        TextView otherTv = new TextView(this);
        otherTv.setText("绑定其他手机号");
        otherTv.setTextSize(12);
        otherTv.setTextColor(getResources().getColor(2131099961));
        otherTv.setLayoutParams(otherLp);

        builder.addCustomView(otherTv, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // The isHarmony argument is captured and passed on to the manual binding page.
                BindPhoneActivity.newInstance(Main6Activity.this, "bind", true, false,
                        isHarmony);
            }
        });

        // The hint about needing a bound phone for the store is added only when this preference is
        // true.
        boolean is_show_login_hint = (boolean) PreferenceStore.getBoolean(this,
                "KEY_NAME_IS_SHOW_LOGIN_HINT", false);
        if (is_show_login_hint) {
            RelativeLayout.LayoutParams hintLp = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // At 470 the hint sits below the login button, which ends at 400 + 44 = 444.
            hintLp.setMargins(0, AppHelper.dp2px(this, 470), 0, 0);
            hintLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            hintLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            TextView hintTv = new TextView(this);
            hintTv.setText("需要绑定手机号才能访问商城哦");
            hintTv.setTextSize(12);
            hintTv.setTextColor(getResources().getColor(2131099961));
            hintTv.setLayoutParams(hintLp);
            builder.addCustomView(hintTv, false, null);
        }

        return builder.build();
    }

    private void getIdCardVerify(Context context) {
    }

    //获取新人注册奖励
    private void getInviteReward() {
        Logger2.log("获取新人注册奖励");
        // The event is posted in both cases, so subscribers always get a reply and must accept a
        // null payload when no reward is returned.
        mUserApi.getInviteReward(new OnCommonListener() {
            @Override
            public void onGetInviteRewardInfo(InviteRewardBean inviteRewardBean) {
                if (inviteRewardBean != null) {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SHOW_INVITE_REWARD", inviteRewardBean));
                } else {
                    EventBus.getDefault().post(new EventBusEntity("EVENT_SHOW_INVITE_REWARD", null));
                }
            }
        });
    }

    public static void setGoHomeTabAndValue(Main6Activity main6Activity,
                                            boolean isGoHomeTabAndValue) {
        main6Activity.isGoHomeTabAndValue = isGoHomeTabAndValue;
    }

    public static void setIsPrint(Main6Activity main6Activity, int isPrint) {
        main6Activity.isPrint = isPrint;
    }

    private void initFlutterClickEnable() {
        // Refreshes the Flutter click state 500 ms after the call rather than immediately.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                callRefreshFlutterClickEnable(Main6Activity.this);
            }
        }, 500L);
    }

    /**
     * Fragment order fixes the tab indices: 0 tools, 1 study, 2 schedule, 3 store, 4 mine, 5 AI
     * study. Index 2 is used by doIntentFlutter and the stored study mode picks 0 or 1, so
     * reordering must keep those in step.
     */
    private void initTab() {
        // The list is rebuilt on every call, but existing fragment instances are reused. Their url
        // params are therefore computed only when a fragment is first created.
        mFragments.clear();
        if (mToolsFragment7 == null) {
            mToolsFragment7 = ToolsFragment7.newInstance();
        }
        mFragments.add(mToolsFragment7);//工具
        if (mStudyFragment == null) {
            mStudyFragment = StudyFragment6.newInstance();
        }
        mFragments.add(mStudyFragment);//学习

        // The engine is initialised before the schedule fragment is built on a cached engine.
        FlutterUtils.initEngine();
        if (mCourseNewHomePage == null) {
            FlutterBoostFragment.CachedEngineFragmentBuilder builder =
                    new FlutterBoostFragment.CachedEngineFragmentBuilder(MainCourseFlutterFragment.class);

            HashMap<String, Object> data = AppHelper.getPageParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
            mCourseNewHomePage = builder.url("scheduleHomePage").urlParams(data).uniqueId("scheduleHomePage").build();
        }
        mFragments.add(mCourseNewHomePage);//课表
        if (mStoreFragment == null) {
            mStoreFragment = StoreFragment6.newInstance();
        }
        mFragments.add(mStoreFragment);//商城
        if (mMineFragment == null) {
            mMineFragment = MineWrongMechineFragment.newInstance();
        }
        mFragments.add(mMineFragment);//我的

        if (mAiStudyFragment == null) {
            // The AI study engine is created and started only if the cache has no
            // "ai_study_engine", so repeated calls share one engine.
            if (!FlutterEngineCache.getInstance().contains("ai_study_engine")) {
                FlutterEngine engine = new FlutterEngine(this);
                engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
                FlutterEngineCache.getInstance().put("ai_study_engine", engine);
            }

            FlutterBoostFragment.CachedEngineFragmentBuilder builder =
                    new FlutterBoostFragment.CachedEngineFragmentBuilder(AiStudyFlutterFragment.class);
            HashMap<String, Object> params = AppHelper.getPageParams(this, PrinterHelper.getInstance().getCurrentDevice(this));
            ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObject(this,
                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            // gradeId and childId are sent only when child info is stored. Otherwise the page gets
            // the plain device params.
            if (toolsHomeCardEntity != null) {
                params.put("gradeId", toolsHomeCardEntity.getGrade_id());
                params.put("childId", toolsHomeCardEntity.getChild_id());
            }
            mAiStudyFragment = (AiStudyFlutterFragment) builder.url("aiLearningPage").urlParams(params).uniqueId("aiLearningPage").build();
        }
        mFragments.add(mAiStudyFragment);//新版AI学习

        mAdapter = new HomePager6Adapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mAdapter);
        // The limit equals the page count (6), so every page, including both Flutter pages, stays
        // alive when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        boolean isStudy = (boolean) PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.
                getKey(AppHelper.getKeySuffix(this)), false);
        Logger2.d(Main6Activity.class.getName() + "--->isStudy" + isStudy);
        int pos = isStudy ? 1 : 0;
        mViewPager.setCurrentItem(pos, false);

        // A failure to attach the full layout is printed and ignored, so tab selection below still
        // runs.
        try {
            FullLayoutHelper.attach(this, getSupportFragmentManager(),
                    R.id.full_layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mHomeTabView != null) {
            mHomeTabView.setTabClick(pos);
        }
        // The chosen index is mirrored into UserManager so both copies start equal.
        mCurrentIndex = pos;
        UserManager.getInstance().setCurrentIndex(mCurrentIndex);
    }

}
