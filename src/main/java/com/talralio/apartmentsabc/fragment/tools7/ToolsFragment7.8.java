package com.talralio.apartmentsabc.fragment.tools7;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.MultipleTypesAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;

import www.linwg.org.lib.LCardView;

/**
 * Home tools page. Its header, bottom tabs and device list follow the selected machine type.
 * Static accessors below give other classes reach to private state and methods through an explicit
 * instance.
 */
public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    @BindView(R.id.ll_common_app_bar)
    LinearLayout mLlCommonAppBar;
    @BindView(R.id.fl_highlight_gameplay)
    FrameLayout mFlHighlightGameplay;
    @BindView(R.id.fl_10000000)
    FrameLayout mFlActivityCenter;
    @BindView(R.id.lcv_pc20)
    LCardView mLcvPC20;
    @BindView(R.id.fl_hp)
    FrameLayout mFlHp;
    @BindView(R.id.img_material)
    ImageView mImgMaterial;
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.img_template)
    ImageView mImgTemplate;
    @BindView(R.id.tv_template)
    TextView mTvTemplate;
    @BindView(R.id.img_daily_sentence)
    ImageView mImgDailySentence;
    @BindView(R.id.tv_daily_sentence)
    TextView mTvDailySentence;

    @BindView(R.id.img_highlight_gameplay)
    ImageView mImgHighlightGameplay;

    @BindView(R.id.tv_highlight_gameplay)
    TextView mTvHighlightGameplay;
    @BindView(R.id.rv_function_gameplay)
    RecyclerView mRvFunctionGameplay;
    @BindView(R.id.viewPagerFunction)
    ViewPager2 mViewPagerFunction;

    @BindView(R.id.img_activity_center)
    ImageView mImgActivityCenter;
    @BindView(R.id.tv_activity_center)
    TextView mTvActivityCenter;
    @BindView(R.id.ll_study_materials)
    LinearLayout mLlStudyMaterials;
    @BindView(R.id.ll_template)
    LinearLayout mLlTemplate;

    @BindView(R.id.img_study_materials)
    ImageView mImgStudyMaterials;
    @BindView(R.id.tv_study_materials)
    TextView mTvStudyMaterials;
    @BindView(R.id.ll_phone_records)
    LinearLayout mLlPhoneRecords;
    @BindView(R.id.img_function)
    ImageView mImgFunction;
    @BindView(R.id.tv_function)
    TextView mTvFunction;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.fl_mbrush_temp)
    FrameLayout mFlMbrushTemp;


    private ToolsDeviceItem7Adapter mDeviceItemAdapter;

    private Main6Activity mActivity;
    private QuestionApi mQuestionApi;
    private MultipleTypesAdapter mBannerAdapter;

    @BindView(R.id.lav_bamboo)
    LottieAnimationView lavBamboo;
    @BindView(R.id.iv_act_type)
    ImageView mIvActType;
    @BindView(R.id.ll_claim_svip)
    LinearLayout mLlClaimSvip;
    /**
     * Set when a child guide is requested, and consumed by tryShowPendingChildGuide.
     */
    private boolean mNeedShowChildGuide = false;

    private boolean mActivityCenterShowStatus;
    private boolean mAutoSwitchNewChild = false;

    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment.
     */
    private Handler mCloseHandler = new Handler();

    private int mC50DateFilter;

    private ServerApi mApi;
    private AssociateApplyListBean mAssociateListInfo;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;
    private long mLastBannerRequestTime;

    /**
     * The flag is cleared before the guide is shown, so repeated calls show it at most once per
     * request.
     */
    private void tryShowPendingChildGuide() {
        if (!mNeedShowChildGuide) return;
        mNeedShowChildGuide = false;
        showGuide(200);
    }

    private void switchMachineView(int machine) {
        // Highlight gameplay and activity center are mutually exclusive. The activity center
        // appears only in the 500 mode, and only if the last server answer enabled it.
        mFlHighlightGameplay.setVisibility(machine == 500 ? View.GONE : View.VISIBLE);
        mFlActivityCenter.setVisibility(machine == 500 && mActivityCenterShowStatus ? View.VISIBLE : View.GONE);

        // All optional headers are hidden first so the switch below shows at most one of them.
        mLlCommonAppBar.setVisibility(View.GONE);
        mLlPhoneRecords.setVisibility(View.GONE);
        mFlMbrushTemp.setVisibility(View.GONE);

        mLcvPC20.setVisibility(View.GONE);
        mFlHp.setVisibility(View.GONE);

        // Read before any setMachineTypeView call below, so it compares the requested machine with
        // the type in effect on entry; it decides later whether the template list is refreshed.
        boolean modelChange = AppHelper.getMachineType(mActivity) != machine;
        switch (machine) {
            case 1:
                AnalyticsTracker.getInstance().onEvent(mActivity, "ttj_sy_qs", "首页标签机快速切换");
                setMachineTypeView(1);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 3:
                AnalyticsTracker.getInstance().onEvent(mActivity, "A4_sy_qs", "首页A4快速切换");
                setMachineTypeView(3);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                AnalyticsTracker.getInstance().onEvent(mActivity, "xxb_sy_qs", "首页学习笔快速切换");
                setMachineTypeView(5);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 2:
                AnalyticsTracker.getInstance().onEvent(mActivity, "hz_sy_qs", "首页云盒快速切换");
                setMachineTypeView(2);
                mFlHp.setVisibility(View.VISIBLE);
                break;
            case 6:
                setMachineTypeView(6);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 15:
                setMachineTypeView(15);
                mLcvPC20.setVisibility(View.VISIBLE);
                break;
            case 4:
                AnalyticsTracker.getInstance().onEvent(mActivity, "C1_sy_qs", "首页彩喷快速切换");
                setMachineTypeView(4);
                mFlMbrushTemp.setVisibility(View.VISIBLE);
                break;
            case 16:
                setMachineTypeView(16);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            case 7:
                setMachineTypeView(7);
                mLlPhoneRecords.setVisibility(View.VISIBLE);
                break;
            case 8:
                setMachineTypeView(8);
                mFlHp.setVisibility(View.VISIBLE);
                break;
            case 17:
                setMachineTypeView(17);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            // The 500 mode calls no setMachineTypeView. It posts EVENT_CHANGE_MODEL instead.
            case 500:
                Map<String, Object> map = new HashMap<>();
                map.put("类型", "主动切换");
                EventTracker.getInstance().track("新首页_通用", map);

                IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
            default:
                setMachineTypeView(0);
                mLlCommonAppBar.setVisibility(View.VISIBLE);
                break;
        }
        // The timestamp is cleared before getBannerData so a time-based check on it cannot hold
        // back the banner request for the new machine.
        mLastBannerRequestTime = 0;
        getBannerData();
        mActivity.getTabNavIcon();

        // The function tab keeps its content across a switch. Only the gameplay and activity
        // center highlights are cleared.
        if (mTvFunction.isSelected()) { // 当前底部导航为功能
            mImgActivityCenter.setSelected(false);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT);
            mTvActivityCenter.setSelected(false);
            mImgHighlightGameplay.setSelected(false);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
            mTvHighlightGameplay.setSelected(false);

            initFunction();
        } else if (machine == 500) {
            // The reply arrives asynchronously. A null info leaves the views as they are, and any
            // exception is only printed.
            mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                @Override
                public void onGetQuestionBasic(QuestionBasic info, String msg) {
                    if (info != null) {
                        try {
                            setActivityCenterShowStatus(ToolsFragment7.this, info.getActivity_center_show() == 1);

                            setActivityMoreShowStatus(ToolsFragment7.this, info.getActivity_more_show() == 1);

                            // The server flag replaces the visibility set at the top of this
                            // method.
                            mFlActivityCenter.setVisibility(isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);

                            if (isActivityCenterShowing(ToolsFragment7.this)) {
                                mImgActivityCenter.setSelected(true);
                                mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
                                mTvActivityCenter.setSelected(true);
                                mRvFunctionGameplay.setVisibility(View.VISIBLE);
                                mViewPagerFunction.setVisibility(View.GONE);
                                setupActivityCenter(ToolsFragment7.this, false);
                            } else {
                                mRvFunctionGameplay.setVisibility(View.GONE);
                                mViewPagerFunction.setVisibility(View.VISIBLE);
                                mImgFunction.setSelected(true);
                                mTvFunction.setSelected(true);
                                mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                                setupFunctions(ToolsFragment7.this);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
        } else {
            mImgHighlightGameplay.setSelected(true);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
            mTvHighlightGameplay.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);
            initHighlightGameplay();
        }

        // Sets a first value for the template tab only. The branch below overrides it for machines
        // 0, 16, 5, 1 and 6.
        mLlTemplate.setVisibility(machine == 5 ||
                machine == 1 ||
                machine == 6 ||
                machine == 4 ? View.GONE : View.VISIBLE);
        // For these machines the study-materials tab is hidden. The material tab becomes the
        // default unless another visible tab is already selected.
        if (machine == 0 ||
                machine == 16 ||
                machine == 17 ||
                machine == 5 ||
                machine == 1 ||
                machine == 6) {
            mLlTemplate.setVisibility(View.GONE);
            mLlStudyMaterials.setVisibility(View.GONE);
            if (machine == 0 ||
                    machine == 16) {
                mLlTemplate.setVisibility(View.VISIBLE);
                if (!mTvDailySentence.isSelected() && !mTvTemplate.isSelected()) {
                    mImgStudyMaterials.setSelected(false);
                    mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                    mTvStudyMaterials.setSelected(false);

                    mImgMaterial.setSelected(true);
                    mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvMaterial.setSelected(true);

                    mImgTemplate.setSelected(false);
                    mTvTemplate.setTypeface(Typeface.DEFAULT);
                    mTvTemplate.setSelected(false);
                    mImgDailySentence.setSelected(false);
                    mTvDailySentence.setTypeface(Typeface.DEFAULT);
                    mTvDailySentence.setSelected(false);
                }
            } else if (!mTvDailySentence.isSelected()) {
                mImgStudyMaterials.setSelected(false);
                mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
                mTvStudyMaterials.setSelected(false);

                mImgMaterial.setSelected(true);
                mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
                mTvMaterial.setSelected(true);

                mImgTemplate.setSelected(false);
                mTvTemplate.setTypeface(Typeface.DEFAULT);
                mTvTemplate.setSelected(false);
                mImgDailySentence.setSelected(false);
                mTvDailySentence.setTypeface(Typeface.DEFAULT);
                mTvDailySentence.setSelected(false);
            }
        } else if (machine == 3 ||
                machine == 500) {
            mLlTemplate.setVisibility(View.VISIBLE);
            mLlStudyMaterials.setVisibility(View.VISIBLE);
            if (!mTvMaterial.isSelected() &&
                    !mTvTemplate.isSelected() &&
                    !mTvDailySentence.isSelected()) {
                mImgStudyMaterials.setSelected(true);
                mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
                mTvStudyMaterials.setSelected(true);

                mImgMaterial.setSelected(false);
                mTvMaterial.setTypeface(Typeface.DEFAULT);
                mTvMaterial.setSelected(false);

                mImgTemplate.setSelected(false);
                mTvTemplate.setTypeface(Typeface.DEFAULT);
                mTvTemplate.setSelected(false);
                mImgDailySentence.setSelected(false);
                mTvDailySentence.setTypeface(Typeface.DEFAULT);
                mTvDailySentence.setSelected(false);
            }
        }

        boolean isCommonModel = PreferenceStore.getBoolean(mActivity,
                "ILEADTEK_COMMON_MODEL", true);
        // isCommonModel defaults to true when the key was never stored, so the material refresh is
        // posted unless it was set to false.
        if (isCommonModel || machine == 500 ||
                machine == 3 ||
                machine == 0 ||
                machine == 16 ||
                machine == 17 ||
                machine == 5 ||
                machine == 1 ||
                machine == 6) {

            IEventBus.post(new EventBusEntity("EVENT_REFRESH_MATERIAL_7"));

            // The template list is refreshed only when its tab is open and the machine really
            // changed, so choosing the same machine again does not reload it.
            if (mTvTemplate.isSelected()) {
                if (modelChange) {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_TEMPLATE_7"));
                }
            }
        }

        // isCommonModel wins over the machine type, so machines 4, 7, 8, 2 and 15 get their own
        // pages (5 to 9) only when the common model is off. For example, machine 3 with the
        // template tab selected gives 2, while machine 16 gives 3. If nothing is selected, 0
        // stays.
        int select = 0;
        if (isCommonModel) { // 通用机型
            if (mTvMaterial.isSelected()) {
                select = 1;
            } else if (mTvTemplate.isSelected()) {
                select = 2;
            } else if (mTvDailySentence.isSelected()) {
                select = 4;
            }
        } else if (machine == 4) {
            select = 5;
        } else if (machine == 7) {
            select = 6;
        } else if (machine == 8) {
            select = 7;
        } else if (machine == 2) {
            select = 8;
        } else if (machine == 15) {
            select = 9;
        } else {
            if (mTvMaterial.isSelected()) {
                select = 1;
            } else if (mTvTemplate.isSelected()) {
                select = machine == 3 ? 2 : 3;
            } else if (mTvDailySentence.isSelected()) {
                select = 4;
            }
        }

        switchBottomFragment(select);
    }

    /**
     * All four tabs are cleared first, so exactly one stays selected. Tabs 2 and 3 both highlight
     * the template tab. Other values leave all of them cleared but are still passed on.
     */
    private void updateBottomTabSelection(int tab) {
        mImgStudyMaterials.setSelected(false);
        mTvStudyMaterials.setTypeface(Typeface.DEFAULT);
        mTvStudyMaterials.setSelected(false);
        mImgMaterial.setSelected(false);
        mTvMaterial.setTypeface(Typeface.DEFAULT);
        mTvMaterial.setSelected(false);
        mImgTemplate.setSelected(false);
        mTvTemplate.setTypeface(Typeface.DEFAULT);
        mTvTemplate.setSelected(false);
        mImgDailySentence.setSelected(false);
        mTvDailySentence.setTypeface(Typeface.DEFAULT);
        mTvDailySentence.setSelected(false);

        if (tab == 0) {
            mImgStudyMaterials.setSelected(true);
            mTvStudyMaterials.setTypeface(Typeface.DEFAULT_BOLD);
            mTvStudyMaterials.setSelected(true);
        } else if (tab == 1) {
            mImgMaterial.setSelected(true);
            mTvMaterial.setTypeface(Typeface.DEFAULT_BOLD);
            mTvMaterial.setSelected(true);
        } else if (tab == 2 || tab == 3) {
            mImgTemplate.setSelected(true);
            mTvTemplate.setTypeface(Typeface.DEFAULT_BOLD);
            mTvTemplate.setSelected(true);
        } else if (tab == 4) {
            mImgDailySentence.setSelected(true);
            mTvDailySentence.setTypeface(Typeface.DEFAULT_BOLD);
            mTvDailySentence.setSelected(true);
        }
        switchBottomFragment(tab);
    }

    /**
     * The cup device is stored per child id. Without a stored child the key ends in -1. If nothing
     * is stored, the printer manager's current device is used.
     */
    private void updateCupDeviceConnectStatus(List<ToolsDeviceItemEntity> data) {
        try {
            long childId = PreferenceStore.getLong(mActivity,
                    "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo cupCurrentDeviceInfo = PreferenceStore.getObject(mActivity,
                    "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);

            if (cupCurrentDeviceInfo == null) {
                cupCurrentDeviceInfo = PrintManager2.getInstance().getDevInfo();
            }

            boolean isCupConnected = cupCurrentDeviceInfo != null
                    && PrintManager2.getInstance().isW40W50Device(cupCurrentDeviceInfo)
                    && cupCurrentDeviceInfo.isCurrentConnectStatus();

            Logger2.log("updateCupDeviceConnectStatus: " +
                    "childId=" + childId +
                    ", cupDevInfo=" + (cupCurrentDeviceInfo != null ?
                    "sn=" + cupCurrentDeviceInfo.getSn() +
                            ", address=" + cupCurrentDeviceInfo.getAddress() +
                            ", currentConnectStatus=" + cupCurrentDeviceInfo.isCurrentConnectStatus()
                    : "null") +
                    ", isCupConnected=" + isCupConnected);

            // A disconnected cup leaves the list untouched. This method only ever sets a flag to
            // true and never clears one.
            if (!isCupConnected || data == null) {
                return;
            }
            // Only the first item of type 17 is marked.
            for (ToolsDeviceItemEntity item : data) {
                if (item.getMachineType() == 17) {
                    item.setConnected(true);
                    break;
                }
            }
            mDeviceItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Logger2.log("updateCupDeviceConnectStatus 异常: " + e.getMessage());
            e.printStackTrace();
        }
    }



    /**
     * The checks run in order and the first match wins. All other items are set to not connected,
     * so at most one machine type shows as connected.
     */
    private void updateDeviceConnectionStatus(DevInfo deviceInfo, boolean isConnected) {
        try {
            List<ToolsDeviceItemEntity> mData = mDeviceItemAdapter.getData();

            if (isConnected && deviceInfo != null) {
                if (PrintManager2.getInstance().isL1DeviceInfo(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 1);
                    }
                } else if (PrintManager2.getInstance().isSupportedDevice(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 3);
                    }
                } else if (PrintManager2.getInstance().isPc20Info(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 15);
                    }
                } else if (PrintManager2.getInstance().isP23456Device(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 16);
                    }
                } else if (PrintManager2.getInstance().isGenericDevice(deviceInfo)) {
                    for (ToolsDeviceItemEntity item : mData) {
                        item.setConnected(item.getMachineType() == 0);
                    }
                }
            } else {
                // 所有设备都显示未连接
                for (ToolsDeviceItemEntity entity : mData) {
                    entity.setConnected(false);
                }
                // The claim-SVIP entry is hidden only on disconnect. A connect here never shows
                // it.
                mLlClaimSvip.setVisibility(View.GONE);
            }

            mDeviceItemAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 更新店铺广告类型和动画
     */
    private void updateStoreTvShowAdType(CommonReqBean commonReqBean) {
        if (commonReqBean == null) return;
        // Ad type 2 shows a static green image. Any other value, including 0, plays the animation.
        boolean showingNormal = commonReqBean.getAd_type() != 2;
        mIvActType.setImageResource(showingNormal
                ? R.drawable.icon_blue_header
                : R.drawable.icon_green_header);

        if (showingNormal) {
            // The static image from a previous call is cleared before the animation is loaded.
            lavBamboo.setImageDrawable(null);
            lavBamboo.setAnimation("store_tv1.json");
            lavBamboo.playAnimation();
        } else {
            // The animation is stopped first so it cannot draw over the static image that follows.
            lavBamboo.cancelAnimation();
            lavBamboo.setImageResource(R.drawable.icon_green_bamboo);
        }
        lavBamboo.setVisibility(View.VISIBLE);
    }

    /**
     * Each accessor below reads a field or calls a method on the given fragment; none of them
     * copies state.
     */
    public static ServerApi getApi(ToolsFragment7 fragment) {
        return fragment.mApi;
    }

    public static void callOnApplyFlowFinished(ToolsFragment7 fragment) {
        fragment.onApplyFlowFinished();
    }

    /**
     * Returns the live field, which is a raw List and may be null until it is assigned.
     */
    public static List getAssociateApplyChildBeans(ToolsFragment7 fragment) {
        return fragment.mAssociateApplyChildBeans;
    }

    public static void callOnBannerClick(ToolsFragment7 fragment, BannerInfo info) {
        fragment.onBannerClick(info);
    }

    public static AssociateApplyListBean getAssociateListInfo(ToolsFragment7 fragment) {
        return fragment.mAssociateListInfo;
    }

    public static void callOnRefreshAllData(ToolsFragment7 fragment) {
        fragment.onRefreshAllData();
    }

    public static boolean isAutoSwitchNewChild(ToolsFragment7 fragment) {
        return fragment.mAutoSwitchNewChild;
    }

    public static void callOnStoreTvShowClick(ToolsFragment7 fragment, CommonReqBean bean) {
        fragment.onStoreTvShowClick(bean);
    }

    public static MultipleTypesAdapter getBannerAdapter(ToolsFragment7 fragment) {
        return fragment.mBannerAdapter;
    }

    public static void callRequestApplyDataConcurrently(ToolsFragment7 fragment) {
        fragment.requestApplyDataConcurrently();
    }

    public static int getC50DateFilter(ToolsFragment7 fragment) {
        return fragment.mC50DateFilter;
    }

    public static void callRestartMemberStatusTimer(ToolsFragment7 fragment) {
        fragment.restartMemberStatusTimer();
    }

    public static Handler getCloseHandler(ToolsFragment7 fragment) {
        return fragment.mCloseHandler;
    }

    public static void callSetCurrentChildInfo(ToolsFragment7 fragment, ToolsHomeCardEntity entity) {
        fragment.setCurrentChildInfo(entity);
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

}
