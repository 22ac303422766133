package com.talralio.apartmentsabc.fragment.tools7;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.Home7PagerAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeGameplayAdapter;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.BottomLineView;
import com.talralio.apartmentsabc.views.CustomGuideView;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.apartmentsabc.views.ScrollingBackgroundView;
import com.talralio.apartmentsabc.views.dialog.AssociateChildAccountPopup;
import com.talralio.apartmentsabc.views.dialog.CupAddApplyDialog;
import com.talralio.apartmentsabc.views.dialog.CustomHomeChildsPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.CustomView.AppBarLayoutBehavior;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.NewAccountInviteRewardPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.tools7.AssociateHasChildInfoBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IVocabularyCardApi;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.ocr.ui.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    private static final int REQUEST_ENABLE_BT = 101;

    //TAB
    private static final int TAB_STUDY_MATERIAL = 0;       //学习资料
    private static final int TAB_MATERIAL = 1;
    private static final int TAB_A4_TEMPLATE = 2;          // 模板
    private static final int TAB_WRONG_TEMPLATE = 3;       // 错题本
    private static final int TAB_DAILYSENTENCE = 4;        // 每日一句
    private static final int TAB_MBRUSH_TEMP = 5;
    private static final int TAB_PHONE_USAGE_RECORDS = 6;  // 使用记录
    private static final int TAB_HP_AI_NEW = 7;
    private static final int TAB_BOX_AI_NEW = 8;           // AI盒子
    private static final int TAB_PC20_BOTTOM = 9;

    /**
     * Minimum gap, in milliseconds, between two banner requests, measured against
     * mLastBannerRequestTime.
     */
    private static final long BANNER_REQUEST_MIN_INTERVAL = 1000L; // 1秒最小请求间隔

    // 消息1：刷新设备状态并每30秒重复；消息2：停止刷新
    public static class FragmentHandler extends Handler {
        /**
         * The fragment is held weakly so queued delayed messages do not keep a destroyed fragment
         * alive. Once it has been collected, every message is dropped, which also ends the
         * 30-second loop.
         */
        public final WeakReference<ToolsFragment7> fragmentRef;

        public FragmentHandler(ToolsFragment7 fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ToolsFragment7 fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    // The next refresh is queued only after the current one returns. If
                    // refreshWifiDeviceStatus throws, the catch skips sendEmptyMessageDelayed and
                    // polling stops until message 1 is sent again.
                    try {
                        ToolsFragment7.refreshWifiDeviceStatus(fragment);
                        sendEmptyMessageDelayed(1, 30 * 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // This removes only refreshes still waiting in the queue. A refresh already
                    // running finishes and queues the next one.
                    removeMessages(1);
                    break;
                default:
                    break;
            }
        }

    }

    @BindView(2131362885)
    ImageView mImgAddChildren;
    @BindView(2131362239)
    CardView mCvBanner;
    @BindView(2131361960)
    Banner mBanner;
    @BindView(2131361981)
    BottomLineView mBlvIndicator;
    @BindView(2131367139)
    TextView mTvName;
    @BindView(2131362897)
    ImageView mImgAvatar;
    @BindView(2131363211)
    ImageView mImgVipOrSvip;
    @BindView(2131366931)
    TextView mTvGradeId;
    @BindView(2131363070)
    ImageView mImgMaterial;
    @BindView(2131367103)
    TextView mTvMaterial;
    @BindView(2131363185)
    ImageView mImgTemplate;
    @BindView(2131362979)
    ImageView mImgDailySentence;
    @BindView(2131367696)
    TextView mTvTemplate;
    @BindView(2131366706)
    TextView mTvDailySentence;
    @BindView(2131363178)
    ImageView mImgStudyMaterials;
    @BindView(2131367656)
    TextView mTvStudyMaterials;
    @BindView(2131364128)
    LinearLayout mLlChildrenList;
    @BindView(2131364181)
    LinearLayout mLlDevicesList;
    @BindView(2131365895)
    RecyclerView mRvFunctionGameplay;
    @BindView(2131364130)
    LinearLayout mLlClaimSvip;
    @BindView(2131366592)
    TextView mTvClaimVipTips;
    @BindView(2131367091)
    TextView mTvLogin;
    @BindView(2131361941)
    AppBarLayout mAppBarLayout;
    @BindView(2131364140)
    LinearLayout mLlCommonAppBar;
    @BindView(2131362873)
    ImageView mImg2Top;
    @BindView(2131365153)
    FrameLayout mFlStoreTvShowContainer;  // 智能屏广告
    @BindView(2131362963)
    ImageView imgCloseTvShow;             // 智能屏广告关闭按钮
    @BindView(2131362769)
    FrameLayout mFlStoreTvShowSelect;     // 智能屏广告显示
    @BindView(2131363173)
    ImageView mImgStoreTvShow;
    @BindView(2131365175)
    LinearLayout mLlTvShowDefault;        // 智能屏广告关闭处理
    @BindView(2131364272)
    LinearLayout mLItemIndex;
    @BindView(2131363194)
    ImageView imgThreeIndex;
    @BindView(2131363133)
    ImageView mImgSecondIndex;
    @BindView(2131363017)
    ImageView mImgFirstIndex;
    @BindView(2131365145)
    LinearLayout mLlServiceDefault;
    @BindView(2131363095)
    ImageView mImgPC20Help;
    @BindView(2131362647)
    FrameLayout mFlPagerFunction;
    @BindView(2131363028)
    ImageView mImgFunction;
    @BindView(2131366890)
    TextView mTvFunction;
    @BindView(2131368693)
    ViewPager2 mViewPagerFunction;
    @BindView(2131364375)
    LinearLayout mLlPhoneRecords;
    @BindView(2131367304)
    TextView mTvPhoneDateFilter;
    @BindView(2131364235)
    LinearLayout mLlGroupAndReport;
    @BindView(2131363029)
    ImageView mImgGroup;
    @BindView(2131363992)
    LCardView mLcvPC20;                 // PC20
    @BindView(2131364362)
    LinearLayout mLlPC20;
    @BindView(2131363062)
    ImageView mImgLearningReport;
    @BindView(2131362970)
    ImageView mImgCompetencyModelTips;
    @BindView(2131366621)
    TextView mTvCompetencyModelTips;
    @BindView(2131368691)
    ViewPager2 mBottomViewPager;
    @BindView(2131364145)
    LinearLayout mLlCompetencyModel;    // 能力模型
    @BindView(2131366674)
    TextView tvCourseName;
    @BindView(2131364512)
    LinearLayout mLlTemplate;           // 模板
    @BindView(2131364495)
    LinearLayout mLlStudyMaterials;     // 学习资料
    @BindView(2131366970)
    TextView mTvHpGradeFilter;//HpAi 展示年级
    @BindView(2131363322)
    ImageView mIvActType;
    @BindView(2131362582)
    FrameLayout mFlActivityCenter; //活动中心
    @BindView(2131362884)
    ImageView mImgActivityCenter; //活动中心内容
    @BindView(2131366365)
    TextView mTvActivityCenter; //活动中心文字
    @BindView(2131365654)
    SmartRefreshLayout mRefreshLayout;
    @BindView(2131363123)
    ScrollingBackgroundView mImgRootViewBg;
    @BindView(2131363928)
    LottieAnimationView mLavConnectDevice;
    @BindView(2131365886)
    RecyclerView mRvDevicesType;
    @BindView(2131362640)
    FrameLayout mFlMbrushTemp;
    @BindView(2131363927)
    LottieAnimationView lavBamboo;
    @BindView(2131362628)
    FrameLayout mFlHp;
    @BindView(2131366959)
    TextView mTvHighlightGameplay;
    @BindView(2131363039)
    ImageView mImgHighlightGameplay;
    @BindView(2131362625)
    FrameLayout mFlHighlightGameplay;
    @BindView(2131365552)
    HomeRadarChartView mRadarChart;
    @BindView(2131367339)
    TextView mTvPowerMode;
    @BindView(2131363108)
    ImageView mImgPowerModeEg;
    @BindView(2131366834)
    TextView mTvExample;
    @BindView(2131362646)
    FrameLayout mFlPC20Help;
    @BindView(2131362589)
    FrameLayout mFlC50Help;
    @BindView(2131362961)
    ImageView mImgClosePC20Help;
    @BindView(2131364187)
    LinearLayout mLlDistributionQuestions;
    @BindView(2131366779)
    TextView mTvDistributionQuestions;
    @BindView(2131368687)
    FrameLayout mViewGuideBackground;


    private ToolsPagerAdapter mFunctionPagerAdapter;
    private MultipleTypesAdapter mBannerAdapter;
    private Home7PagerAdapter mPagerAdapter;
    private CustomHomeChildsPopup mCustomHomeChildsPopup;//家庭成员弹窗
    private CommonReqBean mStoreTvBean; //智能屏广告
    private int storeTvId;
    /**
     * Both panels start flagged for display. The stable runnables act only on the panels whose
     * flag is set.
     */
    private boolean showTv = true;
    private boolean showService = true;
    private DeviceChildInfoBean.BooksBean booksBean;
    private Main6Activity mActivity;
    private int mCurrentBannerPosition = 0;
    /**
     * Time of the last banner request, compared against BANNER_REQUEST_MIN_INTERVAL.
     */
    private long mLastBannerRequestTime;
    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();

    private ServerApi mApi;
    private FamilyApi mCupApi;
    private VocabularyCardApi mEWordApi;
    private QuestionApi mQuestionApi;
    private long mRefreshTime;
    private boolean mAutoSwitchNewChild = false;
    private List<ChildrenFamilyBean> mPendingCupApplyList; // 待申请杯子的孩子列表

    private ToolsDeviceItem7Adapter mDeviceItemAdapter;
    private Map<Integer, Boolean> mDeviceItemMap;
    private HomeGameplayAdapter mGameplayAdapter;
    private GridLayoutManager mGameplayManager;

    private int mC50DateFilter;
    private FamilyDetailBean mFamilyDetailBean; //家庭信息
    private HpAiEntity mHpAiEntity;

    private HomeActivityCenterAdapter mActivityCenterAdapter;
    private LinearLayoutManager mActivityCenterManager;
    private boolean mActivityCenterShowStatus; //活动中心 显示状态
    private boolean mActivityMoreShowStatus;  //更多服务 显示状态
    private View footerView;
    private Handler mCloseHandler = new Handler();
    private Runnable mCloseStableRunnable = new Runnable() {
        @Override
        public void run() {
            // When closed, each panel that is flagged for display slides away. Otherwise it slides
            // back. The service panel is re-shown only when isShowIn is false, so a panel that is
            // already in does not animate twice.
            if (isClose(ToolsFragment7.this)) {
                if (getShowService(ToolsFragment7.this)) {
                    closeService(ToolsFragment7.this);
                }
                if (getShowTv(ToolsFragment7.this)) {
                    invokeDealCloseTv(ToolsFragment7.this);
                }
            } else {
                if (getShowService(ToolsFragment7.this) && !isShowIn(ToolsFragment7.this)) {
                    invokeDealShowService(ToolsFragment7.this);
                }
                if (getShowTv(ToolsFragment7.this)) {
                    invokeDealShowTv(ToolsFragment7.this);
                }
            }
        }
    };


    private Set<Long> mPrevChildIds = null;

    private FragmentHandler mWifiHandler;

    private InviteRewardBean inviteRewardBean;
    private NewAccountInviteRewardPopup inviteRewardPopup;

    private boolean isMemberStatusRunning;
    private CountDownTimer mMemberStatusTimer;

    private Handler mOffsetHandler = new Handler();
    private int mLastVerticalOffset = 0;

    private Runnable mOffsetStableRunnable = new Runnable() {
        @Override
        public void run() {
            // This is the show-only half of mCloseStableRunnable. It has the same isShowIn guard
            // on the service panel.
            if (getShowService(ToolsFragment7.this) && !isShowIn(ToolsFragment7.this)) {
                invokeDealShowService(ToolsFragment7.this);
            }
            if (getShowTv(ToolsFragment7.this)) {
                invokeDealShowTv(ToolsFragment7.this);
            }
        }
    };

    private boolean isClose, isShowIn;

    private void showGuide(View target) {

        int[] location = {0, 0}; //{left,top}
        // Screen coordinates are used, so the target must already be laid out. A view that is not
        // yet measured gives a zero-size rectangle at 0,0.
        target.getLocationOnScreen(location);

        RectF rectF = new RectF(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        // The highlight rectangle is passed in screen coordinates, so this guide view is expected
        // to cover the whole screen.
        ViewGroup guideGroup = new CustomGuideView(mActivity, rectF, 1);

        View view;
        if (target == mLlChildrenList) {
            view = LayoutInflater.from(mActivity).inflate(2131559463, null);
        } else {
            view = LayoutInflater.from(mActivity).inflate(2131559464, null);
        }
        view.findViewById(2131367032).setOnClickListener(view3 -> handleGuideClick(target, view3));

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        int offset = 0;
        if (target == mLlDevicesList) {
            // Only the devices-list guide is lifted by 10dp. The children-list guide sits exactly
            // at the target's top edge.
            offset = (int) getResources().getDimension(R.dimen._10dp);
        }
        // The top margin aligns the guide content with the target's top edge on screen, minus the
        // device-list offset.
        lp.topMargin = (int) rectF.top - offset;
        lp.leftMargin = 0;
        guideGroup.addView(view, lp);

        // The activity's root view is made visible first, so the guide layer added below it can be
        // seen.
        mActivity.getRootView().setVisibility(View.VISIBLE);
        mViewGuideBackground.setVisibility(View.VISIBLE);
        mViewGuideBackground.addView(guideGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (target == mLlDevicesList) {
            // The devices-list guide needs one more step after the guide views have been laid out,
            // so it is posted to run after the next layout pass.
            mViewGuideBackground.post(this::handleGuideLayoutReady);
        }
    }

    private AssociateApplyListBean mAssociateListInfo;
    /**
     * Static, so the value is shared by every instance of this fragment and lasts beyond any
     * single one.
     */
    public static boolean sApplyProcessRunning = false;
    private AssociateChildAccountPopup applyPopup;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;

    private CupAddApplyDialog mDeviceApplyDialog;
    /**
     * Static like sApplyProcessRunning, so it survives when this fragment is recreated.
     */
    public static boolean sWaitCupDialogAfterContactService = false;

    private boolean mNeedShowChildGuide = false;

    private void showGuide(long delay) {
        try {
            // The delay value selects the guide. 1500 and 500 show the devices-list guide, 200
            // shows the children-list guide, and any other value shows nothing.
            if (1500 == delay || 500 == delay) {
                // The preference flag is read here but never written in this method, so showing
                // the guide only once depends on its being set elsewhere.
                boolean isShownGuideDevicesList = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", false);
                if (!isShownGuideDevicesList) {
                    mRefreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // AppBar 回到完全展开位置
                                AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                                if (behavior != null) {
                                    behavior.setTopAndBottomOffset(0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 显示引导
                            invokeShowGuide(ToolsFragment7.this, mLlDevicesList);
                        }
                    }, delay);
                }
            } else if (200 == delay) {
                boolean isShownGuideChildrenList = PreferenceStore.getBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", false);
                if (!isShownGuideChildrenList) {
                    // 检查是否需要显示引导（根据用户状态）
                    if (!getUsrId().isEmpty() && getUsrPhone()) {
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getRole_id() == 2) {
                            // 显示引导
                            mRefreshLayout.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // AppBar 回到完全展开位置
                                        AppBarLayoutBehavior behavior = (AppBarLayoutBehavior) ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                                        if (behavior != null) {
                                            behavior.setTopAndBottomOffset(0);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    invokeShowGuide(ToolsFragment7.this, mLlChildrenList);
                                }
                            }, delay);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onCustomItemClick(boolean isChangedStatus, ToolsDeviceItemEntity deviceItemEntity) {
        // 设备图标
        int machineType = deviceItemEntity.getMachineType();
        if (isChangedStatus) {
            // The machine type is marked true only when the click changed its status. Earlier true
            // entries stay, but the view switches on every click.
            mDeviceItemMap.put(machineType, true);
        }

        switchMachineView(machineType);


    }

    /**
     * The one-argument variants pass isClickClose as false, which marks the change as not caused
     * by a close click.
     */
    private void dealCloseService() {
        dealCloseService(false);
    }

    private void dealCloseTv() {
        dealCloseTv(false);
    }

    private void dealShowService() {
        dealShowService(false);
    }

    private void dealShowTv() {
        dealShowTv(false);
    }

    private void dealCloseService(boolean isClickClose) {
        try {
            Logger2.log("animate dealCloseService");
            slideOutToRight(mImgClosePC20Help);
            // The help image becomes INVISIBLE rather than GONE, so it keeps its layout space
            // while hidden. The close button collapses completely.
            slideOutToRight(mImgPC20Help, View.INVISIBLE);
            // The 250 ms delay equals ANIMATION_DURATION in slideOutToRight, so the replacement
            // slides in only after the outgoing view has left.
            mLlServiceDefault.postDelayed(() -> callSlideInFromLeft(this, mLlServiceDefault, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealCloseTv(boolean isClickClose) {
        try {
            Logger2.log("animate dealCloseTv");
            slideOutToRight(mFlStoreTvShowSelect);
            mLlTvShowDefault.postDelayed(() -> callSlideInFromLeft(this, mLlTvShowDefault, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealShowService(boolean isClickClose) {
        try {
            slideOutToRight(mLlServiceDefault);
            mLlServiceDefault.postDelayed(() -> {
                callSlideInFromLeft(this, mImgPC20Help, isClickClose);
                callSlideInFromLeft(this, mImgClosePC20Help, isClickClose);
            }, 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dealShowTv(boolean isClickClose) {
        try {
            slideOutToRight(mLlTvShowDefault);
            mFlStoreTvShowSelect.postDelayed(() -> callSlideInFromLeft(this, mFlStoreTvShowSelect, isClickClose), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从右侧隐藏控件
     */
    private void slideOutToRight(View view, int visibility) {
        try {
            final long ANIMATION_DURATION = 250;
            // Nothing happens if the view already has the requested visibility. Repeated close
            // calls therefore do not replay the animation.
            if (view.getVisibility() == visibility) return;

            // 计算隐藏所需的平移距离

            view.animate()
                    .translationX(view.getWidth())
                    .alpha(0f)
                    .setDuration(ANIMATION_DURATION)
                    .setInterpolator(new AccelerateInterpolator())
                    .withEndAction(() -> handleSlideOutEnd(view, visibility))
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void slideOutToRight(View view) {
        slideOutToRight(view, View.GONE);
    }


    /**
     * These static accessors expose private state and methods to other classes that hold the
     * fragment. Each one reads or calls straight through without checks.
     */
    public static Runnable getCloseStableRunnable(ToolsFragment7 fragment) {
        return fragment.mCloseStableRunnable;
    }

    public static void invokeShouIndicator(ToolsFragment7 fragment, int position) {
        fragment.shouIndicator(position);
    }

    public static int getCurrentBannerPosition(ToolsFragment7 fragment) {
        return fragment.mCurrentBannerPosition;
    }

    public static void invokeShowApplyPopup(ToolsFragment7 fragment, AssociateApplyChildBean applyChild, AssociateHasChildInfoBean childInfo) {
        fragment.showApplyPopup(applyChild, childInfo);
    }

    public static ToolsDeviceItem7Adapter getDeviceItemAdapter(ToolsFragment7 fragment) {
        return fragment.mDeviceItemAdapter;
    }

    public static void invokeShowAssociateForbidPopup(ToolsFragment7 fragment, AssociateApplyChildBean applyChild) {
        fragment.showAssociateForbidPopup(applyChild);
    }

    public static Map<Integer, Boolean> getDeviceItemMap(ToolsFragment7 fragment) {
        return fragment.mDeviceItemMap;
    }

    public static void invokeShowCupApplyDialog(ToolsFragment7 fragment) {
        fragment.showCupApplyDialog();
    }

    public static FamilyDetailBean getFamilyDetailBean(ToolsFragment7 fragment) {
        return fragment.mFamilyDetailBean;
    }

    /**
     * The target must be mLlChildrenList or mLlDevicesList. Any other view gets the devices-list
     * layout without its 10dp offset.
     */
    public static void invokeShowGuide(ToolsFragment7 fragment, View view) {
        fragment.showGuide(view);
    }

    public static ToolsPagerAdapter getFunctionPagerAdapter(ToolsFragment7 fragment) {
        return fragment.mFunctionPagerAdapter;
    }
}
