/*
 * Drives a points screen: it shows the user's coin balance, a membership speed-up label, a
 * seven-slot check-in strip and a task list that switches between earning rows and spending rows.
 * Each onResume shows a loading state and requests the user's base info and the points settings.
 * onGetUserBaseInfoResult then fills the header, re-sorts both row lists, reapplies the selected
 * tab through doUpdataSelect and redraws the check-in strip through doUpdataSignUI. A tapped task
 * is dispatched on its mode string to another screen, a Flutter route, a share popup or a silent
 * task report. Views, lists, the adapter and userApi are all created in initView, and mCoinBase,
 * mPosition, mUserInfoBean, mUserName and mAppShareUri carry state between the asynchronous
 * callbacks.
 */
package com.talralio.apartmentsabc.integral.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.material.PublishActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.ai.activity.SubjectCameraActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.integral.adapter.IntegralTaskAdapter;
import com.talralio.apartmentsabc.integral.popup.CustomShareAppPopup;
import com.talralio.apartmentsabc.integral.popup.GetIntegralPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.ShareBean;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.phone.widget.TimedAnimationDrawable;
import com.talralio.apartmentsabc.relationship.activity.UpdataIdCardActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.mine.PersonalWrongMechineActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.relationship.CoinBean;
import com.talralio.common.bean.relationship.UserInfoBean;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.relationship.OnDoSignListener;
import com.talralio.common.listener.relationship.OnGetUserBaseInfoListener;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.GradeClassHelper;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.IntentLauncher;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

//积分中心
public class IntegralCenterActivity extends BaseActivity implements OnGetUserBaseInfoListener, OnDoSignListener, OnIsNewUserListener, OnGetIntegralSettingListener {


    /**
     * Created once in initView and released in onDestroy; ButterKnife's unbind clears the bound
     * view fields, which is why later callbacks check views such as mIvHead and mRecyclerView for
     * null.
     */
    private Unbinder unbinder;

    /**
     * Shows the coin balance; its text is also handed to IntegralRechargeActivity when the order
     * button is tapped, so it holds the plain number written in onGetUserBaseInfoResult.
     */
    @BindView(R.id.iv_coin)
    TextView mIvCoin;
    /**
     * Membership speed-up label; set to invisible when the VIP expiry is 0, otherwise filled from
     * the first user level's radix.
     */
    @BindView(R.id.iv_speed)
    TextView mIvSpeed;
    @BindView(R.id.iv_rank)
    TextView mIvRank;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.layout_sign1)
    LinearLayout mlayoutSign1;
    @BindView(R.id.tv_sign1)
    TextView tvSign1;
    @BindView(R.id.layout_sign2)
    LinearLayout mlayoutSign2;
    @BindView(R.id.tv_sign2)
    TextView tvSign2;
    @BindView(R.id.layout_sign3)
    LinearLayout mlayoutSign3;
    @BindView(R.id.tv_sign3)
    TextView tvSign3;
    /**
     * Marker over the third check-in slot; its background is replaced by a new
     * TimedAnimationDrawable each time doUpdataSignUI runs with three or more consecutive days.
     */
    @BindView(R.id.iv_sign_3)
    ImageView mIvSign3;
    @BindView(R.id.layout_sign4)
    LinearLayout mlayoutSign4;
    @BindView(R.id.tv_sign4)
    TextView tvSign4;
    @BindView(R.id.layout_sign5)
    LinearLayout mlayoutSign5;
    @BindView(R.id.tv_sign5)
    TextView tvSign5;
    @BindView(R.id.layout_sign6)
    LinearLayout mlayoutSign6;
    @BindView(R.id.tv_sign6)
    TextView tvSign6;
    @BindView(R.id.layout_sign7)
    LinearLayout mlayoutSign7;
    @BindView(R.id.tv_sign7)
    TextView tvSign7;
    /**
     * Marker over the seventh slot; it only gets an animated background when the consecutive-day
     * count is exactly 7.
     */
    @BindView(R.id.iv_sign_7)
    ImageView mIvSign7;
    @BindView(R.id.integral)
    TextView mIntegral;
    /**
     * Underline beneath the earning tab; every tab switch sets one of it and mLineShop to VISIBLE
     * and the other to INVISIBLE.
     */
    @BindView(R.id.line_integral)
    TextView mLineIntegral;
    @BindView(R.id.shop)
    TextView mShop;
    @BindView(R.id.line_shop)
    TextView mLineShop;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.appBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;

    /**
     * The seven check-in labels in slot order, index 0 for the first slot; kept parallel to
     * mlayoutSigns so doUpdataSignUI can style slot i through both lists with the same index.
     */
    private List<TextView> mTvSigns;
    /**
     * Earning rows from the last user-info response, ordered by coin_status ascending and then by
     * category descending.
     */
    private List<UserInfoBean.CoinGainBean> mCoinGain;
    /**
     * Spending rows from the last user-info response, ordered by coin_status ascending only.
     */
    private List<UserInfoBean.CoinGainBean> mCoinConsume;
    /**
     * Rows the task list currently shows, refilled from either mCoinGain or mCoinConsume. The item
     * click handler indexes into this list, so it has to match what the adapter was last notified
     * about.
     */
    private List<UserInfoBean.CoinGainBean> mCoinBase;

    IntegralTaskAdapter mIntegralTaskAdapter;


    /**
     * Selected tab, 0 for earning and 1 for spending. It survives refreshes, so after onResume
     * reloads data doUpdataSelect restores the same tab instead of jumping back to earning.
     */
    private int mPosition;

    private List<LinearLayout> mlayoutSigns;
    /**
     * Kept in fields so the slot click handlers can stop the current animation and reset it to
     * frame 0 before sending the sign request.
     */
    private TimedAnimationDrawable translateAnimationSign3;
    private TimedAnimationDrawable translateAnimation7;

    /**
     * Created in initView and reused for the base-info request and both check-in requests; several
     * task branches build their own UserApi for one-off silent reports instead.
     */
    private UserApi userApi;
    private UserInfoBean mUserInfoBean;
    private String mUserName;
    /**
     * Share link from the points settings; it keeps its initial value until
     * onGetIntegralSettingSearch receives a non-null result, and toShare reads it at the moment it
     * runs.
     */
    private String mAppShareUri = "";

    /**
     * Starts this screen with no extras; all data is fetched on resume rather than passed in.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, IntegralCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558661;
    }


    /**
     * Handles the two tab labels, the top area and the order button. The tab cases repeat
     * doUpdataSelect inline and also set mPosition so later refreshes keep the choice; the
     * navigation cases leave mPosition unchanged. Analytics events are sent only when
     * AppHelper.getMachineType returns 0.
     */
    @OnClick({R.id.integral, R.id.shop, R.id.layout_top, R.id.tv_order})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.integral:
                mPosition = 0;
                mLineIntegral.setVisibility(View.VISIBLE);
                mLineShop.setVisibility(View.INVISIBLE);
                // Refills mCoinBase in place instead of assigning a new list, since mCoinBase is
                // the list object handed to the adapter in initView and the item click handler
                // reads rows from it.
                mCoinBase.clear();
                mCoinBase.addAll(mCoinGain);
                mIntegralTaskAdapter.notifyDataSetChanged();
                mIntegral.setTextColor(getResources().getColor(2131099840));
                mShop.setTextColor(getResources().getColor(2131100412));

                break;
            case R.id.shop:
                mPosition = 1;
                mLineIntegral.setVisibility(View.INVISIBLE);
                mLineShop.setVisibility(View.VISIBLE);
                mCoinBase.clear();
                mCoinBase.addAll(mCoinConsume);
                mIntegralTaskAdapter.notifyDataSetChanged();
                mShop.setTextColor(getResources().getColor(2131099840));
                mIntegral.setTextColor(getResources().getColor(2131100412));
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_zzly_zzyt", "竹子乐园_竹子用途");
                }
                break;
            case R.id.layout_top:
                PointsRankingActivity.newInstance(this);
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_zzly_phb", "错题机_竹子乐园_排行榜");
                }
                break;
            case R.id.tv_order:
                // Passes the displayed balance text, which is the last coin count written by
                // onGetUserBaseInfoResult, or whatever the view held before the first response.
                IntegralRechargeActivity.newInstance(this, mIvCoin.getText().toString());
                if (AppHelper.getMachineType(this) == 0) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_zzly_zzcz", "竹子乐园_竹子充值");
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including returns from the task screens, so balance, task states
        // and check-in strip are reloaded each time; onGetUserBaseInfoResult dismisses the loading
        // state.
        showLoading(true);
        boolean hasShowUpdateTips = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Source is 2 only when the machine type is 3 and the hint flag is still false; for
        // example type 3 with the flag unset gives 2, while type 3 with the flag set, or any other
        // type, gives 1. The printe_original task branch tests the same condition.
        int source = AppHelper.getMachineType(this) == 3 && !hasShowUpdateTips ? 2 : 1;

        userApi.getUserBaseInfo(source, this);
        // Sent alongside the user-info request; its callback only refreshes mAppShareUri, so the
        // two responses can arrive in either order.
        new ServerApi(this).getIntegralSettingInfo(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the preference that the printe_original task sets to true, so that value does not
        // outlive this screen.
        PreferenceStore.putBoolean(this, "printe_original", false);

        // Nulling the field lets the scroll listener's own null check skip any late scroll
        // callback.
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(null);
            mRecyclerView = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The key includes the current version name, so each app version writes its own study-mode
     * entry; this screen only ever writes true.
     */
    @Override
    public void initData() {
        //默认为学习模式
        PreferenceStore.putBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), true);
    }


    /**
     * Wires the header's right button to the record screen and the task row clicks; it uses
     * mIntegralTaskAdapter, so initView must already have created the adapter.
     */
    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int state) {
                IntegralRecordActivity.newInstance(IntegralCenterActivity.this);
            }
        });

        // Resolves the tapped row from mCoinBase, which holds whichever tab is selected. Rows with
        // coin_status 1 are ignored before analytics or navigation. Otherwise the mode string
        // picks the action; several known modes have empty branches and do nothing, while any mode
        // not listed reaches the final else and shows an update-the-app toast.
        mIntegralTaskAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                String mode = mCoinBase.get(position).getMode();
                int coin_status = mCoinBase.get(position).getCoin_status();
                if (coin_status == 1) {
                    return;
                }
                // Type 1 rows also send an analytics event carrying the row title, only on machine
                // type 0; this runs before dispatch and does not change which action follows.
                if (mCoinBase.get(position).getType() == 1) {

                    if (AppHelper.getMachineType(IntegralCenterActivity.this) == 0) {
                        AnalyticsTracker.getInstance().trackEvent(IntegralCenterActivity.this, "ctj_zzly_hdjf", "竹子乐园_获得竹子_" + mCoinBase.get(position).getTitle());

                    }
                }

                // Most launching branches first store a distinct KEY_STUDY_ITEM_CLICK value and
                // then open their screen.
                if ("paper".equals(mode)) {
                    //电子卷
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 5);
                    FlutterBoostRouter.openSmartVolumeAuto(IntegralCenterActivity.this);
                    // Cleared right after the route is opened; nothing waits for the route to
                    // finish.
                    PreferenceStore.putBoolean(IntegralCenterActivity.this, SPKey.NEW_VOLUME.getKey(), false);
                } else if ("english_correct".equals(mode)) {
                    //英语批改
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 6);

                    // Request code 7 goes to PermissionRequester; only a true result opens the
                    // Flutter route, with parameters built from the device type, and only then is
                    // the new-feature flag cleared, so a denial opens nothing and leaves the flag
                    // set.
                    PermissionRequester.getInstance().requestPermission(IntegralCenterActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                HashMap<String, Object> param = AppHelper.buildRequestParams(IntegralCenterActivity.this,
                                        PrinterHelper.getInstance().getDeviceType(IntegralCenterActivity.this));
                                FlutterBoost.instance().open("englishCorrect", param);
                                PreferenceStore.putBoolean(IntegralCenterActivity.this, SPKey.NEW_ENGLISH_CORRECT.getKey(), false);
                            }
                        }
                    });
                } else if ("high_ocr".equals(mode)) {
                    //OCR扫描
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 10);
                    OcrActionRouter.getInstance().openOcrCamera(IntegralCenterActivity.this, 5);
                } else if ("algorithm_correct".equals(mode)) {
                    //算法批改
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 105);
                    // Same permission flow as the English branch, but it opens takeTopic and
                    // clears the mouth-count flag.
                    PermissionRequester.getInstance().requestPermission(IntegralCenterActivity.this, 7, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                HashMap<String, Object> param = AppHelper.buildRequestParams(IntegralCenterActivity.this,
                                        PrinterHelper.getInstance().getDeviceType(IntegralCenterActivity.this));
                                FlutterBoost.instance().open("takeTopic", param);
                                PreferenceStore.putBoolean(IntegralCenterActivity.this, SPKey.NEW_MOUTH_COUNT.getKey(), false);
                            }
                        }
                    });
                } else if ("modify_group".equals(mode)) {
                    // Needs a loaded user-info response; before the first onGetUserBaseInfoResult,
                    // or when it had no user_info, the tap does nothing. Grade and class ids are
                    // turned into names through GradeClassHelper and passed on with the role id.
                    if (mUserInfoBean != null && mUserInfoBean.getUser_info() != null) {

                        String grade_id = GradeClassHelper.gradeName(mUserInfoBean.getUser_info().getUser_extend().getGrade_id());
                        String class_id = GradeClassHelper.className(mUserInfoBean.getUser_info().getUser_extend().getClass_id());
                        int role_id = mUserInfoBean.getUser_info().getRole_id();
                        UpdataIdCardActivity.newInstance(IntegralCenterActivity.this, role_id, grade_id, class_id, false);
                    }
                } else if ("printe_original".equals(mode)) {
                    //原卷扫描
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 1);
                    Intent ocrIntent = new Intent(IntegralCenterActivity.this, QuestionCamActivity.class);

                    // The editModel value 69 is passed to QuestionCamActivity as given.
                    ocrIntent.putExtra("editModel", 69);
                    startActivity(ocrIntent);
                    // Checked after startActivity with the same rule onResume uses for source 2;
                    // when it holds, the printe_original preference becomes true, and onDestroy
                    // writes it back to false.
                    boolean hasShowUpdateTips = PreferenceStore.getBoolean(IntegralCenterActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

                    if (AppHelper.getMachineType(IntegralCenterActivity.this) == 3 && !hasShowUpdateTips) {
                        PreferenceStore.putBoolean(IntegralCenterActivity.this, "printe_original", true);
                    }


                } else if ("original".equals(mode)) {
                    //原卷扫描
                    SubjectCameraActivity.newInstance(IntegralCenterActivity.this, 2, true);
                } else if ("login".equals(mode)) {
                    //登陆

                } else if ("share_sentence".equals(mode)) {
                    //打卡
                    UserApi userApi = new UserApi(IntegralCenterActivity.this);
                    // Reports the task with an empty extra argument and no UI; the list shows the
                    // new state only after a later refresh.
                    userApi.doTaskSilently("share_sentence", "");
                } else if ("share_app".equals(mode)) {
                    //分享
                    toShare();
                } else if ("printe_cm".equals(mode)) {
                    //微信公众号

                } else if ("wechat".equals(mode)) {
                    //微信公众号分享
                    Intent intent = new Intent(IntegralCenterActivity.this, PublishActivity.class);
                    IntentLauncher.launch(IntegralCenterActivity.this, intent);
                } else if ("word".equals(mode)) {
                    //背单词
                    PreferenceStore.putInt(IntegralCenterActivity.this, "KEY_STUDY_ITEM_CLICK", 8);

                    if (AppHelper.getMachineType(IntegralCenterActivity.this) == 0) {
                        AnalyticsTracker.getInstance().trackEvent(IntegralCenterActivity.this, "click_ReciteWords", "背单词" + UserManager.getInstance().getUserName());
                    }

                    // Asynchronous: the result arrives in onIsNewUser, which opens the word
                    // screen; a null result opens nothing.
                    new ApiWordsService(IntegralCenterActivity.this).isNewUser(IntegralCenterActivity.this);
                } else if ("user_info".equals(mode)) {
                    //个人信息完善
                    jump(PersonalWrongMechineActivity.class, false);
                } else if ("follow_wechat".equals(mode)) {
                    //关注公众号
                    doFollowechat();
                } else if ("printe_wechat".equals(mode)) {
                    //分享错题本

                } else if ("favorite_wechat".equals(mode)) {
                    //收藏错题
                } else if ("like_wechat".equals(mode)) {
                    //点赞样题/分享错题

                } else if ("connect_device".equals(mode)) {
                    //连接打印机
                    doConnectDevice();
                } else if ("printe_doc".equals(mode)) {
                    //拍照扫描
                    OfficeHomeActivity.start(IntegralCenterActivity.this, 0);
                } else if ("one_restore".equals(mode)) {
                    //试卷还原
                    A4P81PaperPrintGuideActivity.launch(IntegralCenterActivity.this, "试卷还原", true);
                } else {
                    // Reached for any mode string not matched by the branches above.
                    ToastUtils.show("请更新app至最新版本");

                }
            }
        });

    }

    /**
     * Opens the device list with the extra is_task set to true.
     */
    private void doConnectDevice() {
        Intent intent = new Intent();
        intent.setClass(this, DeviceAll6Activity.class);
        intent.putExtra("is_task", true);
        startActivity(intent);
    }

    /**
     * Reports the follow task on every call, before the follow state is checked. If UserManager
     * says the account is not followed yet, it copies a fixed text to the clipboard, opens the app
     * with package com.tencent.mm when getLaunchIntentForPackage finds it (a null result skips
     * only the launch, not the event), and records an event; otherwise it only shows a toast.
     */
    private void doFollowechat() {

        //复制公众号
        boolean mIsFollowedWechat = UserManager.getInstance().isFollowedWechat();
        UserApi userApi = new UserApi(this);
        userApi.doTaskSilently("follow_wechat", "");

        if (!mIsFollowedWechat) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", "晴空鸟");
            clipboard.setPrimaryClip(clipData);
            showToast("复制成功");

            //需要跳转至微信
            PackageManager packageManager = getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (intent != null) {
                // Builds a fresh MAIN/LAUNCHER intent that carries only the component from the
                // launch intent, with FLAG_ACTIVITY_NEW_TASK so the other app starts in its own
                // task.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = intent.getComponent();
                i.setComponent(cn);
                startActivity(i);
            }
            //次数增加
            ServerApi serverApi = new ServerApi(this);
            serverApi.recordEvent("owner", "1000000000");
        } else {
            showToast("已关注");
        }
    }


    /**
     * RequiresApi M covers View.setOnScrollChangeListener, which exists from API 23. This sets up
     * ButterKnife, the status bar, the parallel check-in lists, the three row lists, userApi and
     * the adapter; refresh and load-more are disabled, so data reloads only on resume.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        // Guarded so a repeated call does not bind the views twice.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        //初始化签到
        mTvSigns = new ArrayList<>();

        // Added in slot order 1 to 7; doUpdataSignUI relies on index i meaning slot i + 1 in both
        // this list and mTvSigns.
        mlayoutSigns = new ArrayList<>();
        mlayoutSigns.add(mlayoutSign1);
        mlayoutSigns.add(mlayoutSign2);
        mlayoutSigns.add(mlayoutSign3);
        mlayoutSigns.add(mlayoutSign4);
        mlayoutSigns.add(mlayoutSign5);
        mlayoutSigns.add(mlayoutSign6);
        mlayoutSigns.add(mlayoutSign7);

        mTvSigns.add(tvSign1);
        mTvSigns.add(tvSign2);
        mTvSigns.add(tvSign3);
        mTvSigns.add(tvSign4);
        mTvSigns.add(tvSign5);
        mTvSigns.add(tvSign6);
        mTvSigns.add(tvSign7);


        mCoinGain = new ArrayList<>();
        mCoinConsume = new ArrayList<>();
        mCoinBase = new ArrayList<>();

        userApi = new UserApi(this);

        // The adapter is given mCoinBase; the rest of the code only clears and refills that object
        // and never reassigns it.
        mIntegralTaskAdapter = new IntegralTaskAdapter(mCoinBase);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mIntegralTaskAdapter);
        mRecyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Guards against scroll callbacks after onDestroy has set mRecyclerView to
                    // null.
                    if (mRecyclerView != null && mAppBarLayout != null) {
                        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            int position = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                            if (position == 0) {

                            }
                        }
                    }
                }
            }
        });

        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //verticalOffset代表垂直偏移量，appBarLayout.getTotalScrollRange()代表可滚动的最大距离
                Logger2.log("getTotalScrollRange" + appBarLayout.getTotalScrollRange());
                // An absolute offset equal to the total scroll range means fully collapsed and 0
                // means fully expanded; for example with a range of 300, an offset of -300 is
                // collapsed and -120 is in between.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {

                } else if (verticalOffset == 0) {
                    //否则证明没有折叠
                } else {
                    //其他称为折叠状态
                }
                Logger2.log("State" + verticalOffset);
            }

        });
    }

    /**
     * Colors the seven slots from user_sign.getRepe(), then sets up the day-3 and day-7 animations
     * and click handlers. A null user_sign leaves slots, animations and handlers as they were.
     */
    private void doUpdataSignUI(UserInfoBean.UserSignBean user_sign) {


        if (user_sign != null) {
            for (int i = 0; i < mlayoutSigns.size(); i++) {
                // Slots 0 to repe - 1 get the reached style; for example repe 3 highlights slots
                // 0, 1 and 2 and resets 3 to 6, while repe 0 resets all seven.
                if (i <= (user_sign.getRepe() - 1)) {
                    mlayoutSigns.get(i).setBackgroundResource(2131230976);
                    mTvSigns.get(i).setTextColor(getResources().getColor(2131100229));
                } else {
                    mlayoutSigns.get(i).setBackgroundResource(2131230962);
                    mTvSigns.get(i).setTextColor(getResources().getColor(2131100412));
                }
            }
            if (user_sign.getRepe() >= 3 || user_sign.getRepe() == 7) {
                // A new drawable is built on every refresh with three or more days, and the field
                // is reassigned so the click handler stops the current one; it animates only while
                // three_gift is 0.
                mIvSign3.setBackgroundDrawable(translateAnimationSign3 = new TimedAnimationDrawable((AnimationDrawable) getResources().getDrawable(2131231531)) {
                    @Override
                    public void onStarted() {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
                if (user_sign.getThree_gift() == 0) {
                    translateAnimationSign3.start();
                }

                //如果连续7天登陆
                if (user_sign.getRepe() == 7) {

                    // Set only when repe is exactly 7, and it animates only while seven_gift is 0.
                    mIvSign7.setBackgroundDrawable(translateAnimation7 = new TimedAnimationDrawable((AnimationDrawable) getResources().getDrawable(2131231531)) {
                        @Override
                        public void onStarted() {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                    if (user_sign.getSeven_gift() == 0) {
                        translateAnimation7.start();
                    }
                }
            }

            // The listener captures this call's user_sign, and each refresh sets a new listener,
            // so the check uses the latest response. Taps within 3000 ms of the previous one
            // return early; otherwise the animation is stopped and reset to its first frame and
            // doDailySign(3, ...) is sent, with the result coming back through onDoSignResult.
            // Below three days only a toast is shown.
            mlayoutSign3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user_sign.getRepe() >= 3) {
                        if (ClickUtils.isFastClick(view, 3000)) {
                            return;
                        }
                        if (translateAnimationSign3 != null) {
                            translateAnimationSign3.stop();
                            translateAnimationSign3.selectDrawable(0);
                        }
                        userApi.doDailySign(3, IntegralCenterActivity.this);
                        if (AppHelper.getMachineType(IntegralCenterActivity.this) == 0) {
                            AnalyticsTracker.getInstance().trackEvent(IntegralCenterActivity.this, "ctj_zzly_qd", "错题机_竹子乐园签到3");
                        }

                    } else {
                        ToastUtils.show("签到未满连续3天");
                    }
                }
            });

            // Same flow for the seventh slot, but repe must equal 7 exactly and the request is
            // doDailySign(7, ...).
            mlayoutSign7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (user_sign.getRepe() == 7) {
                        if (ClickUtils.isFastClick(view, 3000)) {
                            return;
                        }
                        if (translateAnimation7 != null) {
                            translateAnimation7.stop();
                            translateAnimation7.selectDrawable(0);
                        }
                        userApi.doDailySign(7, IntegralCenterActivity.this);
                        if (AppHelper.getMachineType(IntegralCenterActivity.this) == 0) {
                            AnalyticsTracker.getInstance().trackEvent(IntegralCenterActivity.this, "ctj_zzly_qd", "错题机_竹子乐园签到7");
                        }

                    } else {
                        ToastUtils.show("签到未满连续7天");
                    }
                }
            });
        }
    }

    /**
     * Dismisses the loading state for any result, including null; a null result leaves all data
     * and views unchanged.
     */
    @Override
    public void onGetUserBaseInfoResult(UserInfoBean userInfoBean) {
        disLoading();
        if (userInfoBean != null) {
            mUserInfoBean = userInfoBean;
            // Cached for the reward popup in onDoSignResult; the sign handlers are attached only
            // after this assignment, so the popup gets the name from the same or a later response.
            mUserName = userInfoBean.getUser_info().getScreen_name();
            mIvCoin.setText("" + userInfoBean.getUser_info().getCoin());
            // Expiry 0 hides the speed-up label; otherwise the first level's radix is scaled by
            // 100 and floored, so radix 0.5 gives 50.0 and the label ends in 50%. With a null or
            // empty level list the label keeps its previous text.
            if (userInfoBean.getUser_vip().getExpire_at() == 0) {
                mIvSpeed.setVisibility(View.INVISIBLE);
            } else if (userInfoBean.getUser_level() != null) {
                if (userInfoBean.getUser_level().size() > 0) {
                    Double rdix = userInfoBean.getUser_level().get(0).getRadix() * 100;
                    try {
                        mIvSpeed.setText("会员加速x" + (int) Math.floor(rdix) + "%");
                    } catch (Exception e) {
                        mIvSpeed.setText("会员加速x" + rdix + "%");
                    }

                }
            }

            //图像请求
            ImageUtil.fetchBitmapWithDiskCache(this, userInfoBean.getUser_info().getUser_avater(), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // The bitmap arrives later, so mIvHead is checked because unbind in onDestroy
                    // may have cleared it; a null bitmap leaves the old image, and a real one is
                    // cropped to a circle before display.
                    if (mIvHead != null) {
                        if (bitmap != null) mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));

                    }
                }
            });


            // Both lists are cleared before refilling so repeated resumes do not pile up rows.
            mCoinGain.clear();
            mCoinConsume.clear();
            mCoinGain.addAll(userInfoBean.getCoin_gain());
            mCoinConsume.addAll(userInfoBean.getCoin_consume());

            // Two sorts in a row give a combined order: category descending, then coin_status
            // ascending. Collections.sort is stable, so rows with equal status stay in descending
            // category; for example (status 1, cat 2), (0, 1), (0, 3) becomes (0, 3), (1, 2), (0,
            // 1) after the first sort and (0, 3), (0, 1), (1, 2) after the second.
            Comparator szbj = new Comparator<UserInfoBean.CoinGainBean>() {
                @Override
                public int compare(UserInfoBean.CoinGainBean s1, UserInfoBean.CoinGainBean s2) {
                    if (s1.getCategory() > s2.getCategory()) {
                        return -1;
                    } else if (s1.getCategory() < s2.getCategory()) {
                        return 1;
                    }
                    return 0;
                }
            };
            Collections.sort(mCoinGain, szbj);

            Comparator status_gain = new Comparator<UserInfoBean.CoinGainBean>() {
                @Override
                public int compare(UserInfoBean.CoinGainBean s1, UserInfoBean.CoinGainBean s2) {
                    if (s1.getCoin_status() > s2.getCoin_status()) {
                        return 1;
                    } else if (s1.getCoin_status() < s2.getCoin_status()) {
                        return -1;
                    }
                    return 0;
                }
            };
            Collections.sort(mCoinGain, status_gain);

            Comparator status_consume = new Comparator<UserInfoBean.CoinGainBean>() {
                @Override
                public int compare(UserInfoBean.CoinGainBean s1, UserInfoBean.CoinGainBean s2) {
                    if (s1.getCoin_status() > s2.getCoin_status()) {
                        return 1;
                    } else if (s1.getCoin_status() < s2.getCoin_status()) {
                        return -1;
                    }
                    return 0;
                }
            };
            // Spending rows are ordered only by coin_status ascending, keeping the response order
            // within each status.
            Collections.sort(mCoinConsume, status_consume);

            // Reapplies the current tab to the fresh lists, then redraws the check-in strip; both
            // rely on the lists and views built in initView.
            doUpdataSelect(mPosition);
            doUpdataSignUI(userInfoBean.getUser_sign());
        }
    }

    /**
     * Shows the rows for position 0 or 1 and styles the tabs to match; any other value changes
     * nothing, and position is not stored in mPosition here.
     */
    public void doUpdataSelect(int position) {
        if (position == 0) {
            mLineIntegral.setVisibility(View.VISIBLE);
            mLineShop.setVisibility(View.INVISIBLE);
            mCoinBase.clear();
            mCoinBase.addAll(mCoinGain);
            mIntegralTaskAdapter.notifyDataSetChanged();
            mIntegral.setTextColor(getResources().getColor(2131099840));
            mShop.setTextColor(getResources().getColor(2131100412));
        }
        if (position == 1) {
            mLineIntegral.setVisibility(View.INVISIBLE);
            mLineShop.setVisibility(View.VISIBLE);
            mCoinBase.clear();
            mCoinBase.addAll(mCoinConsume);
            mIntegralTaskAdapter.notifyDataSetChanged();
            mShop.setTextColor(getResources().getColor(2131099840));
            mIntegral.setTextColor(getResources().getColor(2131100412));
        }

    }

    /**
     * Receives the result of the day-3 or day-7 sign request; a non-null result opens
     * GetIntegralPopup with the coins from the result and the cached user name. The balance label
     * is not updated here.
     */
    @Override
    public void onDoSignResult(CoinBean coinBean) {
        if (coinBean != null) {
            GetIntegralPopup getIntegralPopup = new GetIntegralPopup(this, coinBean.getCoin(), mUserName);
            new PopupBuilder.Builder(this)
                    .asCustom(getIntegralPopup)
                    .show();
        }

    }

    /**
     * Result of the isNewUser request started by the word task. It opens the word screen with the
     * stored books_id (0 when none is stored), the new-user value from the response and is_task
     * true.
     */
    @Override
    public void onIsNewUser(IsNewUserBean isNewUserBean) {
        if (isNewUserBean != null) {
            Intent intent = new Intent(this, ReciteWordsActivity.class);
            intent.putExtra("books_id", PreferenceStore.getInt(this, "books_id", 0));
            intent.putExtra("is_new_user", isNewUserBean.getIs_new_user());
            intent.putExtra("is_task", true);
            startActivity(intent);
        }
    }

    /**
     * Only a non-null settings result updates mAppShareUri.
     */
    @Override
    public void onGetIntegralSettingSearch(IntegralSettingBean integralSettingBean) {
        if (integralSettingBean != null) {
            mAppShareUri = integralSettingBean.getApp_share_uri();
        }
    }

    //分享应用
    private void toShare() {
        // The popup is built with the link cached at this moment; tapping a target dismisses it
        // and shares a ShareBean with fixed content and title and the current mAppShareUri through
        // ShareUtil, passing the popup's tag unchanged.
        CustomShareAppPopup customSharePopup = new CustomShareAppPopup(this, mAppShareUri);
        customSharePopup.setItemClickListener(new CustomShareAppPopup.onItemsClickListener() {
            @Override
            public void onClickShare(String tag) {

                customSharePopup.dismiss();

                ShareBean shareBean = new ShareBean();
                shareBean.setShare_content("错题整理神器，手账达人伴侣。");
                shareBean.setShare_url(mAppShareUri);
                shareBean.setShare_title("晴空鸟-错题机");
                // Each callback compares platform.getName() with the four ShareSDK platform names
                // and shows the matching toast; a platform matching none of them gets no toast.
                ShareUtil.shareBean(IntegralCenterActivity.this, tag, shareBean, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        if (platform.getName().equals(WechatMoments.NAME)) {
                            showToast("朋友圈分享成功");
                        }
                        if (platform.getName().equals(Wechat.NAME)) {
                            showToast("微信分享成功");
                        }
                        if (platform.getName().equals(QQ.NAME)) {
                            showToast("QQ分享成功");
                        }
                        if (platform.getName().equals(SinaWeibo.NAME)) {
                            showToast("微博分享成功");
                        }
                        // After a completed share the share_app task is reported whichever
                        // platform was used.
                        UserApi userApi = new UserApi(IntegralCenterActivity.this);
                        userApi.doTaskSilently("share_app", "");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        if (platform.getName().equals(WechatMoments.NAME)) {
                            showToast("朋友圈分享失败");
                        }
                        if (platform.getName().equals(Wechat.NAME)) {
                            showToast("微信分享失败");
                        }
                        if (platform.getName().equals(QQ.NAME)) {
                            showToast("QQ分享失败");
                        }
                        if (platform.getName().equals(SinaWeibo.NAME)) {
                            showToast("微博分享失败");
                        }
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        if (platform.getName().equals(WechatMoments.NAME)) {
                            showToast("朋友圈分享取消");
                        }
                        if (platform.getName().equals(Wechat.NAME)) {
                            showToast("微信分享取消");
                        }
                        if (platform.getName().equals(QQ.NAME)) {
                            showToast("QQ分享取消");
                        }
                        if (platform.getName().equals(SinaWeibo.NAME)) {

                            UserApi userApi = new UserApi(IntegralCenterActivity.this);
                            userApi.doTaskSilently("share_app", "");
                        }
                    }
                });
            }
        });
        new PopupBuilder.Builder(this)
                .asCustom(customSharePopup)
                .show();
    }
}
