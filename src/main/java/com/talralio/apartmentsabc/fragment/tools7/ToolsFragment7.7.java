package com.talralio.apartmentsabc.fragment.tools7;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.apartmentsabc.views.dialog.AssociateChildAccountPopup;
import com.talralio.apartmentsabc.views.dialog.AssociateForbidPopup;
import com.talralio.apartmentsabc.views.dialog.AssociateSuccessPopup;
import com.talralio.apartmentsabc.views.dialog.CupAddApplyDialog;
import com.talralio.apartmentsabc.views.dialog.CustomHomeChildsPopup;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.tools7.AssociateHasChildInfoBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import unnamed.UserManager;
import unnamed.NetworkUtils;
import unnamed.ToastUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    /**
     * Set when the user picks contact service from the forbid popup. Nothing in this class resets
     * it. It is static, so it outlives this fragment instance.
     */
    public static boolean sWaitCupDialogAfterContactService;

    private Main6Activity mActivity;

    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    @BindView(R.id.viewPager_tools)
    ViewPager2 mViewPagerFunction;
    @BindView(R.id.viewPager_tools_ai)
    ViewPager2 mBottomViewPager;

    @BindView(R.id.view_power_mode1)
    TextView mTvPowerMode;
    @BindView(R.id.tv_hp_grade_filter)
    TextView mTvHpGradeFilter;
    @BindView(R.id.view_power_mode2)
    ImageView mImgPowerModeEg;
    @BindView(R.id.img_third_index)
    ImageView imgThreeIndex;

    @BindView(R.id.ll_group_and_report)
    LinearLayout mLlGroupAndReport;



    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;

    @BindView(R.id.fl_pc20_help)
    FrameLayout mFlPC20Help;

    @BindView(R.id.img_learning_report)
    ImageView mImgLearningReport;
    @BindView(R.id.img_group)
    ImageView mImgGroup;

    @BindView(R.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.img_avatar_vip_or_svip)
    ImageView mImgVipOrSvip;

    @BindView(R.id.ll_tv_show_default)
    LinearLayout mLlTvShowDefault;
    @BindView(R.id.ll_service_default)
    LinearLayout mLlServiceDefault;

    @BindView(R.id.tv_example)
    TextView mTvExample;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_grade_id)
    TextView mTvGradeId;


    @BindView(R.id.createData_tools)
    HomeRadarChartView mRadarChart;
    private boolean isClose;

    private CustomHomeChildsPopup mCustomHomeChildsPopup;

    @BindView(R.id.fl_c50_help)
    FrameLayout mFlC50Help;
    private HpAiEntity mHpAiEntity;

    /**
     * Switches the header to the child whose id is stored in preferences. The cached C50 device
     * list and IMEI belonging to the previous child are cleared first. Flutter is notified before
     * the header is updated and before the data is reloaded.
     */
    private void setCurrentChild() {
        try {
            PreferenceStore.putString(getContext(), "KEY_NAME_C50_DEVICES_LIST", "");
            PreferenceStore.putString(getContext(), "C50IMEI", "");
            // Defaults to -1 when no child id is stored. In that case no card matches and the
            // header keeps its previous content.
            long currentPosition = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

            EventTracker.getInstance().onEvent("新首页_切换角色");
            HashMap<String, Object> newHashMap = AppHelper.buildChildEventParams(getContext(), PrinterHelper.getInstance().getCurrentChild(getContext()));
            newHashMap.put("childId", currentPosition);
            newHashMap.put("action", "switch");
            FlutterBoost.instance().sendEventToFlutter("operateChildNoticeFlutter", newHashMap);

            for (ToolsHomeCardEntity toolsHomeCardEntity : mRoleList) {
                // The first card with a matching child id wins.
                if (toolsHomeCardEntity.getChild_id() == currentPosition) {
                    setCurrentChildInfo(toolsHomeCardEntity);
                    break;
                }
            }

            IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
            showLoading(false);
            getAbIndex();
            onRefreshAllData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * A parent_role_id of -2 marks the placeholder card. Its texts, avatar and visibilities depend
     * only on whether a login token exists. For a real card, any exception leaves the header
     * partly updated.
     */
    private void setCurrentChildInfo(ToolsHomeCardEntity entity) {
        try {
            int drawablePadding = (int) getResources().getDimension(R.dimen._6dp);
            int parentRoleId = entity.getParent_role_id();
            if (parentRoleId == -2) {
                // 占位卡片：未登录或尚未添加孩子
                mTvName.setText(UserManager.getInstance().getToken().isEmpty() ? "未登录" : "添加孩子");
                ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131233084, mTvName);
                mTvGradeId.setText(UserManager.getInstance().getToken().isEmpty() ? "登录后开启" : "开启成长守护");
                // This check is inverted relative to its neighbours: the first image is for a
                // logged-in user, the second for a logged-out one.
                mImgAvatar.setImageResource(!UserManager.getInstance().getToken().isEmpty() ? 2131691662 : 2131691864);
                mImgAvatar.setScaleType(UserManager.getInstance().getToken().isEmpty() ? ImageView.ScaleType.FIT_XY
                        : ImageView.ScaleType.CENTER_INSIDE);
                mLlGroupAndReport.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.GONE : View.VISIBLE);
                mImgGroup.setAlpha(0.3f);
                mImgGroup.setVisibility(View.VISIBLE);
                mImgLearningReport.setAlpha(0.3f);
                mImgVipOrSvip.setVisibility(View.VISIBLE);
                mImgVipOrSvip.setSelected(false);
                mImgPowerModeEg.setVisibility(View.GONE);
                mTvPowerMode.setVisibility(View.GONE);
                mTvExample.setVisibility(View.VISIBLE);
                mTvLogin.setVisibility(UserManager.getInstance().getToken().isEmpty() ? View.VISIBLE : View.GONE);
                mRadarChart.setVisibility(View.VISIBLE);
                // 示例雷达图数据
                List<String> labels = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
                // Sample scores measured against a baseline of 1000 each. For example, 1250 is 25%
                // above the baseline. Labels, values and baseline values must all have six entries
                // in the same order.
                List<String> values = Arrays.asList("1250", "1100", "1000", "1000", "1200", "1100");
                List<String> baseValues = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
                mRadarChart.setChartData(-2, labels, values, baseValues);
            } else {
                String noteNum = entity.getNote_num();
                // The card is the user's own only when its note number equals the logged-in user's
                // and its role_id is not 1. A null note_num throws here and ends the update
                // through the catch.
                if (noteNum.equals(String.valueOf(UserManager.getInstance().getNoteNum())) && entity.getRole_id() != 1) {
                    mTvName.setText("本人");
                    mTvGradeId.setText(String.format("PP号：%s", noteNum));
                    mImgGroup.setVisibility(View.GONE);
                } else {
                    String name = entity.getName();
                    // Names are limited to 8 when parent_role_id is 1, otherwise to 6.
                    String displayName = PrinterHelper.getInstance().ellipsize(name, entity.getParent_role_id() == 1 ? 8 : 6);
                    mTvName.setText(displayName);
                    String gradeName = PrinterHelper.getInstance().getGradeName(entity.getClass_id());
                    mTvGradeId.setText(gradeName);
                    mImgGroup.setVisibility(View.VISIBLE);
                }
                if (entity.getParent_role_id() != 1) {
                    ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131691714, mTvName);
                    mImgVipOrSvip.setVisibility(entity.getRole_id() == 1 ? View.GONE : View.VISIBLE);
                } else {
                    ViewUtils.setTextDrawable(mActivity, drawablePadding, 2131233084, mTvName);
                    mImgVipOrSvip.setVisibility(View.VISIBLE);
                }
                // The badge is selected for either membership level. For the image, super VIP
                // takes precedence over VIP.
                mImgVipOrSvip.setSelected(entity.getIs_super_vip() == 1 || entity.getIs_vip() == 1);
                mImgVipOrSvip.setImageResource(entity.getIs_super_vip() == 1 ? 2131691715
                        : entity.getIs_vip() == 1 ? 2131691717 : 2131691716);
                // The logged-out placeholder avatar doubles as the load fallback.
                ImageUtil.loadImage(mActivity, entity.getImg_url(), mImgAvatar, 2131691864);
                mImgAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
                mLlGroupAndReport.setVisibility(View.VISIBLE);
                mImgGroup.setAlpha(0.3f);
                mImgLearningReport.setAlpha(0.3f);
                mTvLogin.setVisibility(View.GONE);
                mTvExample.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A null entity is ignored and the previous text stays. A null city or grade name prints as
     * "null" through String.format.
     */
    private void setHpCityAndGradeName(HpAiEntity hpAiEntity) {
        if (hpAiEntity != null) {
            try {
                this.mHpAiEntity = hpAiEntity;
                String cityName = hpAiEntity.getCity_name();
                String grade_name = hpAiEntity.getGrade_name();
                mTvHpGradeFilter.setText(String.format("%s·%s", cityName, grade_name));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Both login branches end with the C50 help hidden, while the PC20 help is always shown.
     */
    private void setMachineTypeView(int machineType) {
        boolean isLogin = !TextUtils.isEmpty(getUsrId());
        if (isLogin) {
            boolean showHelp = PreferenceStore.getBoolean(mActivity, "KEY_NAME_C50_HELP", true);
            String deviceList = PreferenceStore.getString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
            boolean closeC50DevicesSet = PreferenceStore.getBoolean(mActivity, "KEY_NAME_C50_HELP_TEMP_CLOSE", true);
            if (machineType == 7 && closeC50DevicesSet && showHelp) {
                TextUtils.isEmpty(deviceList);
            }
            mFlC50Help.setVisibility(View.GONE);
        } else {
            mFlC50Help.setVisibility(View.GONE);
        }


        PreferenceStore.getBoolean(mActivity, "KEY_NAME_PC20_HELP", true).booleanValue();
        mFlPC20Help.setVisibility(View.VISIBLE);

        // The machine type is stored before the event is posted, so a handler that reads the
        // preference sees the new value.
        PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), machineType);
        IEventBus.post(new EventBusEntity("EVENT_CHANGE_MODEL"));
    }


    private void setupViewPager() {

        // The child popup is built only once. Later calls just reload the card data.
        if (mCustomHomeChildsPopup == null) {
            mCustomHomeChildsPopup = new CustomHomeChildsPopup(mActivity, mRoleList);
            PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity)
                    .setCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                        }

                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                        }
                    })
                    .setDismissOnTouchOutside(false)
                    .setAnimation(PopupAnimation.ScrollAlphaFromTop).setAtView(mImgAvatar);
            builder.asCustom(mCustomHomeChildsPopup);
        }
        getCardData();
    }


    /**
     * Positions are 1-based. Any value outside 1 to 3 deselects all three indicators.
     */
    private void shouIndicator(int position) {
        mImgFirstIndex.setSelected(position == 1);
        mImgSecondIndex.setSelected(position == 2);
        imgThreeIndex.setSelected(position == 3);
    }


    /**
     * false switches pages without the smooth scroll animation.
     */
    private void switchMachineFragment(int position) {
        mViewPagerFunction.setCurrentItem(position, false);
    }

    private void switchBottomFragment(int position) {
        mBottomViewPager.setCurrentItem(position, false);
    }

    private AssociateApplyListBean mAssociateListInfo;

    /**
     * Pending association requests form a queue whose head is the request on screen. Each outcome
     * removes the head and then shows the next request or ends the flow. On a failed API call the
     * head stays queued and the flow ends.
     */
    private void showApplyPopup(AssociateApplyChildBean childApply, AssociateHasChildInfoBean childInfo) {
        applyPopup = new AssociateChildAccountPopup(mActivity,
                childApply,
                childInfo,
                new AssociateChildAccountPopup.OnActionListener() {
                    @Override
                    public void onAgree(int userId, int childId, int id) {
                        // 同意
                        getApi(ToolsFragment7.this).processAssociateApply(userId, childId, id, new OnCommonListener() {
                            @Override
                            public void onAssociateApplyProcessCallback(boolean success, String message) {

                                if (success) {
                                    changeChildOf(ToolsFragment7.this, id);
                                    // 同意成功->弹成功框，关闭后处理下一条
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        // Removed before the success popup is shown, so that when
                                        // it is dismissed the head is already the next request.
                                        getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                                    }
                                    PopupHelper.showPopup(getMainActivity(ToolsFragment7.this),
                                            new AssociateSuccessPopup(getMainActivity(ToolsFragment7.this), new AssociateSuccessPopup.OnDismissListener() {
                                                @Override
                                                public void onDismiss(boolean contactService) {
                                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                                        // After one request is agreed, the remaining ones go
                                                        // to the forbid popup rather than the apply popup.
                                                        AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                                                        showAssociateForbidPopupFor(ToolsFragment7.this, nextChild);
                                                    } else {
                                                        callOnApplyFlowFinished(ToolsFragment7.this);
                                                    }
                                                }
                                            }));
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showToast(message);
                                    }
                                    callOnApplyFlowFinished(ToolsFragment7.this);
                                }
                            }
                        });

                    }

                    @Override
                    public void onRefuse(int userId, int childId, int id) {
                        // 拒绝流程
                        getApi(ToolsFragment7.this).processAssociateApply(userId, childId, id, new OnCommonListener() {
                            @Override
                            public void onAssociateApplyProcessCallback(boolean success, String message) {

                                if (success) {
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                                    }
                                    if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                            && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                                        AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                                        AssociateHasChildInfoBean currentChildInfo = getAssociateListInfo(ToolsFragment7.this).getChildInfo();
                                        showApplyPopupFor(ToolsFragment7.this, nextChild, currentChildInfo);
                                    } else {
                                        callOnApplyFlowFinished(ToolsFragment7.this);
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        ToastUtils.showToast(message);
                                    }
                                    callOnApplyFlowFinished(ToolsFragment7.this);
                                }
                            }
                        });

                    }

                    // The remaining requests keep the apply popup. The child info may be null
                    // here.
                    @Override
                    public void onProcessLater() {
                        // 暂不处理：不调接口，直接从队列移除，处理下一个

                        if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {
                            getAssociateApplyChildBeans(ToolsFragment7.this).remove(0);
                        }

                        if (getAssociateApplyChildBeans(ToolsFragment7.this) != null
                                && !getAssociateApplyChildBeans(ToolsFragment7.this).isEmpty()) {

                            AssociateApplyChildBean nextChild = (AssociateApplyChildBean) getAssociateApplyChildBeans(ToolsFragment7.this).get(0);
                            AssociateHasChildInfoBean currentChildInfo = getAssociateListInfo(ToolsFragment7.this) != null ? getAssociateListInfo(ToolsFragment7.this).getChildInfo() : null;
                            showApplyPopupFor(ToolsFragment7.this, nextChild, currentChildInfo);
                        } else {
                            callOnApplyFlowFinished(ToolsFragment7.this);
                        }

                    }
                });

        PopupHelper.showPopup(mActivity, applyPopup);
    }

    private AssociateChildAccountPopup applyPopup;


    /**
     * Missing child info or request fields are shown as empty strings.
     */
    private void showAssociateForbidPopup(AssociateApplyChildBean childApply) {
        AssociateHasChildInfoBean childInfo = mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null;


        String username = childInfo != null ? childInfo.getChildName() : "";
        String userName = childApply != null ? childApply.getUserName() : "";
        String phone = childApply != null ? childApply.getPhone() : "";
        String userAvatar = childApply != null ? childApply.getUserAvatar() : "";

        PopupHelper.showPopup(mActivity,
                new AssociateForbidPopup(mActivity, childApply.getId(),
                        userName,
                        phone,
                        username,
                        userAvatar,
                        "已关联真实孩子账号，不支持重复关联。如有疑问，请联系客服咨询",
                        new AssociateForbidPopup.OnActionListener() {
                            @Override
                            public void onContactService() {

                                // Choosing contact service does not end the apply flow. Only "got
                                // it" does.
                                sWaitCupDialogAfterContactService = true;
                                PrinterHelper.getInstance().showCustomerServiceDialog(getMainActivity(ToolsFragment7.this), 1, new OnCommonListener() {
                                    @Override
                                    public void onFinish() {

                                    }
                                });

                            }

                            @Override
                            public void onGotIt() {
                                // 我知道了 -> 进入下一个流程
                                callOnApplyFlowFinished(ToolsFragment7.this);
                            }
                        }));
    }


    private CupAddApplyDialog mDeviceApplyDialog;
    private List<ChildrenFamilyBean> mPendingCupApplyList;


    /**
     * Does nothing without pending applications. The dialog is created once and later only given
     * the new list. It is not shown a second time while it is already visible.
     */
    private void showCupApplyDialog() {

        if (mPendingCupApplyList == null || mPendingCupApplyList.isEmpty()) {
            return;
        }

        if (mDeviceApplyDialog == null) {
            mDeviceApplyDialog = new CupAddApplyDialog(mActivity, mPendingCupApplyList);
            mDeviceApplyDialog.setOnDismissListener(di -> onCupApplyDialogDismissed(di));
        } else {
            mDeviceApplyDialog.setMemberList(mPendingCupApplyList);
        }


        if (!mDeviceApplyDialog.isShowing()) {
            mDeviceApplyDialog.show();
        }
    }

    /**
     * Despite the name, the view starts offset to the right by its own width and slides back to 0
     * over 250 ms while fading in. If the view has not been laid out yet its width is 0, so it
     * only fades in. A view that is already visible is left alone.
     */
    private void slideInFromLeft(View view, boolean importantUpdate) {
        try {

            if (view.getVisibility() == View.VISIBLE) {
                return; // 如果已经可见，不再执行动画
            }
            // Unless the update is marked important, the two default banners only animate in while
            // isClose is true.
            if (!importantUpdate) {
                if (mLlTvShowDefault.getId() == view.getId() && !isClose) {
                    return; // 直接返回，不执行动画
                }
                if (mLlServiceDefault.getId() == view.getId() && !isClose) {
                    return; // 直接返回，不执行动画
                }
            }

            view.setVisibility(View.VISIBLE); // 设置 View 可见
            view.setTranslationX(view.getWidth()); // 初始位置在右侧
            view.setAlpha(0f);

            // 执行动画
            view.animate()
                    .translationX(0f) // 滑动到初始位置
                    .alpha(1f)
                    .setDuration(250) // 动画持续时间
                    .setInterpolator(new DecelerateInterpolator()) // 动画插值器
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {

                            if (mLlTvShowDefault.getId() == view.getId() && !isClose(ToolsFragment7.this)) {
                                return; // 直接返回，不再设为可见
                            }
                            if (mLlServiceDefault.getId() == view.getId() && !isClose(ToolsFragment7.this)) {
                                return; // 直接返回，不再设为可见
                            }
                            view.setVisibility(View.VISIBLE); // 设置 View 可见
                        }
                    })
                    .start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private CountDownTimer mMemberStatusTimer;


    /**
     * Starts the timer only for a logged-in user and only if it is not already running. Starting
     * it again would reset the countdown. The apply data is still requested immediately on every
     * call, logged in or not.
     */
    private void startApplyPolling() {

        try {
            if (mMemberStatusTimer == null) {
                // The total time and the interval are both 60 s, so each start amounts to one
                // 60-second wait that ends in onFinish.
                mMemberStatusTimer = new CountDownTimer(
                        60 * 1000L,
                        60 * 1000L) {
                    /**
                     * CountDownTimer 中的核心方法，刷新倒计时用的方法。用于在倒
                     * 计时间隔中做一些操作。
                     *
                     * @param leftTime 剩余时间
                     */
                    @Override
                    public void onTick(long leftTime) {
                        //只有还在进行就把标识位设为 true
                        setMemberStatusRunning(ToolsFragment7.this, true);
                    }

                    /**
                     * 完成/停止 倒计时时执行的方法
                     */
                    @Override
                    public void onFinish() {
                        setMemberStatusRunning(ToolsFragment7.this, false);
                        // The running flag is cleared before requesting. Without a network the
                        // request is skipped and the timer goes round again.
                        if (NetworkUtils.isNetworkAvailable(getMainActivity(ToolsFragment7.this))) {
                            callRequestApplyDataConcurrently(ToolsFragment7.this);
                        } else {
                            Logger2.debug("获取申请/亲友团状态，但无网络");
                            callRestartMemberStatusTimer(ToolsFragment7.this);
                        }
                    }
                };
            }
            if (!getUsrId().isEmpty()) {
                if (!isMemberStatusRunning) {
                    mMemberStatusTimer.start();         //倒计时开始
                    // Set right after start so a second call in the same frame does not restart
                    // the countdown.
                    isMemberStatusRunning = true;
                }
            }

            requestApplyDataConcurrently();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean isMemberStatusRunning;

}
