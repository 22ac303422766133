package com.talralio.apartmentsabc.fragment.tools7;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.HomeGameplayAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.fragment.tools6.ToolsA4Fragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsBoxNewFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsEpenFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsHpFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsLearnPhoneFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsMbrushFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsPC20Fragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsStickersFragment;
import com.talralio.apartmentsabc.fragment.tools6.ToolsWrongFragment;
import com.talralio.apartmentsabc.fragment.tools6.VocabularyCardFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.AssociateChildAccountPopup;
import com.talralio.apartmentsabc.views.dialog.CupAddApplyDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.InviteRewardBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.web.library.groups.webviewsdk.core.WebViewSdk;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import unnamed.DeviceStore;
import unnamed.UserManager;
import unnamed.SdkInitHelper;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    /**
     * The constant's name differs from the stored key. Keep the string unchanged, or the saved
     * child id can no longer be read.
     */
    private static final String KEY_LAST_CHILD_ID = "KEY_NAME_CHILD_ID_NEW";

    @BindView(R.id.img_function)
    ImageView mImgFunction;
    @BindView(R.id.tv_function)
    TextView mTvFunction;
    @BindView(R.id.img_highlight_gameplay)
    ImageView mImgHighlightGameplay;
    @BindView(R.id.tv_highlight_gameplay)
    TextView mTvHighlightGameplay;
    @BindView(R.id.fl_highlight_gameplay)
    FrameLayout mFlHighlightGameplay;
    @BindView(R.id.img_activity_center)
    ImageView mImgActivityCenter;
    @BindView(R.id.tv_activity_center)
    TextView mTvActivityCenter;
    @BindView(R.id.fl_activity_center)
    FrameLayout mFlActivityCenter;
    @BindView(R.id.rv_function_gameplay)
    RecyclerView mRvFunctionGameplay;
    @BindView(R.id.view_pager_function)
    ViewPager2 mViewPagerFunction;
    @BindView(R.id.ll_devices_list)
    LinearLayout mLlDevicesList;
    @BindView(R.id.ll_children_list)
    LinearLayout mLlChildrenList;
    @BindView(R.id.view_guide_background)
    FrameLayout mViewGuideBackground;

    private ToolsPagerAdapter mFunctionPagerAdapter;
    private HomeGameplayAdapter mGameplayAdapter;
    private GridLayoutManager mGameplayManager;

    private Main6Activity mActivity;
    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    private boolean mAutoSwitchNewChild = false;
    private Set<Long> mPrevChildIds = null;
    private InviteRewardBean inviteRewardBean;
    private AssociateChildAccountPopup applyPopup;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;
    private AssociateApplyListBean mAssociateListInfo;
    private CupAddApplyDialog mDeviceApplyDialog;

    /** 关联申请流程是否正在进行 */
    public static boolean sApplyProcessRunning;
    private boolean isShowIn;
    private boolean isClose;
    private View footerView;
    private QuestionApi mQuestionApi;
    private boolean mActivityCenterShowStatus;

    public static ToolsFragment7 newInstance() {
        return new ToolsFragment7();
    }

    private void initFunction() {
        // A missing preference counts as common model, so with nothing stored the common page is
        // used.
        boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
        int machineType = AppHelper.getMachineType(mActivity);
        // All three optional areas are hidden first so a model change never leaves a stale panel
        // up. Only the branch below turns one back on.
        mRvFunctionGameplay.setVisibility(View.GONE);
        mViewPagerFunction.setVisibility(View.VISIBLE);
        mFlHighlightGameplay.setVisibility(View.GONE);
        mFlActivityCenter.setVisibility(View.GONE);
        // Stays 0, the common page, in common model and for any machineType the switch does not
        // list.
        int position = 0;
        if (commonModel) {
            // Uses the last stored activity-center status; nothing is fetched here.
            mFlActivityCenter.setVisibility(mActivityCenterShowStatus?View.VISIBLE:View.GONE);
        } else {
            mFlHighlightGameplay.setVisibility(View.VISIBLE);
            // Each position is an index into the addFragment order in initFunctionViewPager. For
            // example, machineType 0 gives position 4, the fifth page added (错题机). Reordering the
            // pages without changing this switch opens the wrong tool.
            switch (machineType) {
                // 错题机
                case 0:
                    position = 4;
                    break;
                // A4打印机
                case 3:
                    position = 1;
                    break;
                // 自律手机
                case 7:
                    position = 2;
                    break;
                // 拍印机
                case 15:
                    position = 3;
                    break;
                // 标签机
                case 1:
                    position = 7;
                    break;
                // 迷你彩喷机
                case 4:
                    position = 10;
                    break;
                // 全科辅导笔
                case 5:
                    position = 5;
                    break;
                // 背多分
                case 6:
                    position = 9;
                    break;
                // 惠普
                case 8:
                    position = 6;
                    break;
                //AI打印机
                case 16:
                    position = 11;
                    break;
                //指纹杯
                case 17:
                    position = 12;
                    break;
                // 智能云盒
                case 2:
                    position = 8;
                    break;
            }
        }
        switchMachineFragment(position);
    }

    /**
     * Page order is what initFunction relies on. The number passed to each newInstance is not the
     * machineType: the 标签机 page, opened for machineType 1, is built with 2. Don't look pages up by
     * that number.
     */
    private void initFunctionViewPager() {
        mFunctionPagerAdapter = new ToolsPagerAdapter(this);
        mFunctionPagerAdapter.addFragment(Common7Fragment.newInstance(10), "通用");
        mFunctionPagerAdapter.addFragment(ToolsA4Fragment.newInstance(1), "A4打印机");
        mFunctionPagerAdapter.addFragment(ToolsLearnPhoneFragment.newInstance(7), "自律手机");
        mFunctionPagerAdapter.addFragment(ToolsPC20Fragment.newInstance(9), "拍印机");
        mFunctionPagerAdapter.addFragment(ToolsWrongFragment.newInstance(0), "错题机");
        mFunctionPagerAdapter.addFragment(ToolsEpenFragment.newInstance(5), "全科辅导笔");
        mFunctionPagerAdapter.addFragment(ToolsHpFragment.newInstance(8), "惠普打印机");
        mFunctionPagerAdapter.addFragment(ToolsStickersFragment.newInstance(2), "标签机");
        mFunctionPagerAdapter.addFragment(ToolsBoxNewFragment.newInstance(4), "智能云盒");
        mFunctionPagerAdapter.addFragment(VocabularyCardFragment.newInstance(6), "背多分");
        mFunctionPagerAdapter.addFragment(ToolsMbrushFragment.newInstance(3), "迷你彩喷机");
        mFunctionPagerAdapter.addFragment(ToolsAiFragment.newInstance(11), "AI打印机");
        mFunctionPagerAdapter.addFragment(ToolsFingerprintCupFragment.newInstance(12), "指纹杯");
        mViewPagerFunction.setAdapter(mFunctionPagerAdapter);
        // Swiping is off, so the page changes only through switchMachineFragment and stays in step
        // with the machine type.
        mViewPagerFunction.setUserInputEnabled(false);
    }

    private void initHighlightGameplay() {
        mRvFunctionGameplay.setLayoutManager(mGameplayManager);
        mRvFunctionGameplay.setAdapter(mGameplayAdapter);
        getHighlightList();
    }

    private boolean isApplyDialogShowing() {
        // Any one of the apply popup, the device apply dialog or the activity's update dialog
        // being up counts.
        return (applyPopup != null && applyPopup.isShow()) || (mDeviceApplyDialog != null && mDeviceApplyDialog.isShowing()) || mActivity.isUpdateDialogShowing();
    }

    /**
     * Toggles the top tabs. If Function is not selected, it becomes selected. Otherwise, in common
     * model the server reply picks activity center or Function. Outside common model it moves to
     * the gameplay tab.
     */
    private void initFunctionGameplayRecyclerView() {
        if (!mTvFunction.isSelected()) {
            mImgFunction.setSelected(true);
            mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFunction.setSelected(true);

            mImgHighlightGameplay.setSelected(false);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
            mTvHighlightGameplay.setSelected(false);

            mImgActivityCenter.setSelected(false);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT);
            mTvActivityCenter.setSelected(false);

            initFunction();

            boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
            if (commonModel) {
                // Null data leaves the view as it is. Any exception in the callback is only
                // printed.
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic data, String errorMsg) {
                        if (data!=null){
                            try {
                                // Only a value of 1 from the server counts as shown.
                                ToolsFragment7.setActivityCenterShowStatus(ToolsFragment7.this, data.getActivity_center_show()==1);
                                ToolsFragment7.setActivityMoreShowStatus(ToolsFragment7.this, data.getActivity_more_show()==1);
                                mFlActivityCenter.setVisibility(ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);
                                if (ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this)){
                                    ToolsFragment7.setupActivityCenter(ToolsFragment7.this, true);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        } else {
            boolean commonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
            if (commonModel) {
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic data, String errorMsg) {
                        if (data!=null){
                            try {
                                ToolsFragment7.setActivityCenterShowStatus(ToolsFragment7.this, data.getActivity_center_show()==1);
                                ToolsFragment7.setActivityMoreShowStatus(ToolsFragment7.this, data.getActivity_more_show()==1);
                                mFlActivityCenter.setVisibility(ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this) ? View.VISIBLE : View.GONE);
                                // Function was already selected here, so a shown activity center
                                // takes the selection. Otherwise all three tabs are reset with
                                // Function selected.
                                if (ToolsFragment7.isActivityCenterShowing(ToolsFragment7.this)){
                                    mImgFunction.setSelected(false);
                                    mTvFunction.setTypeface(Typeface.DEFAULT);
                                    mTvFunction.setSelected(false);

                                    mImgActivityCenter.setSelected(true);
                                    mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
                                    mTvActivityCenter.setSelected(true);

                                    ToolsFragment7.setupActivityCenter(ToolsFragment7.this, true);
                                }else{
                                    mImgFunction.setSelected(true);
                                    mTvFunction.setTypeface(Typeface.DEFAULT_BOLD);
                                    mTvFunction.setSelected(true);

                                    mImgHighlightGameplay.setSelected(false);
                                    mTvHighlightGameplay.setTypeface(Typeface.DEFAULT);
                                    mTvHighlightGameplay.setSelected(false);

                                    mImgActivityCenter.setSelected(false);
                                    mTvActivityCenter.setTypeface(Typeface.DEFAULT);
                                    mTvActivityCenter.setSelected(false);

                                    ToolsFragment7.setupFunctions(ToolsFragment7.this);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                if (mTvFunction.isSelected()) {
                    mImgFunction.setSelected(false);
                    mTvFunction.setTypeface(Typeface.DEFAULT);
                    mTvFunction.setSelected(false);

                    mImgHighlightGameplay.setSelected(true);
                    mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvHighlightGameplay.setSelected(true);

                    initHighlightGameplay();
                }
            }
        }
    }

        /**
         * There is one rule per machine type, and any type not handled returns false. Types 17, 2,
         * 7, 5 and 6 also require a login, which here means a non-empty user id and getUsrPhone
         * true.
         */
        private boolean isMachineConnectedOrBound(int machineType) {
        String hidMachineBindStatus =
                PreferenceStore.getStringWithDefault(mActivity, "KEY_BOX_DEVICE", "");
        //c50
        String c50imei =
                PreferenceStore.getStringWithDefault(mActivity, "C50IMEI", "");
        // epen
        String epenImei =
                PreferenceStore.getStringWithDefault(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
        //背多分
        String vocabulary =
                PreferenceStore.getStringWithDefault(getContext(),"KEY_VOCABULARY_PLAN_DATA"+UserManager.getInstance().getUserId(), "");

        // 拍印机
        long currentChildId = PreferenceStore.getLong(mActivity, KEY_LAST_CHILD_ID, -1L);
        // With no saved child id the suffix is -1, so the key becomes
        // "KEY_PC20_CURRENT_DEVICE_INFO-1". The cup key below works the same way.
        DevInfo pc20Config = PreferenceStore.getObjectAs(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);
        //指纹杯
        DevInfo cupConfig = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + currentChildId, DevInfo.class);

        boolean isLogin = !getUsrId().isEmpty() && getUsrPhone();

        // A4机 WiFi 设备配置
        DevInfo a4Config = PreferenceStore.getObjectAs(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
        List<DevInfo> devList = DeviceStore.getDevList(mActivity);
        // For the 拍印机, a stored config for the current child or any PC20 entry in the saved list
        // is enough. Printer readiness is not checked.
        if (machineType == 15) {
            if (!devList.isEmpty()) {
                boolean matchResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isPc20Info(devInfo)) {
                        matchResult = true;
                        break;
                    }
                }
                return pc20Config != null || matchResult;
            } else {
                return pc20Config != null;
            }
        } else if (machineType == 3) {
            if (!devList.isEmpty()) {
                boolean bindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isSupportedDevice(devInfo)) {
                        bindResult = true;
                        break;
                    }
                }
                bindResult = bindResult || a4Config != null;
                // This parses as (ready && supported) || bindResult. A saved supported device or
                // an A4 WiFi config counts even when no printer is ready.
                boolean machineConnected = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported() || bindResult;
                // A4 WiFi 设备在线且已登录
                boolean wifiBoundResult = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) && !getUsrId().isEmpty() && getUsrPhone();
                // The WiFi path needs the device online and the user logged in. Either path alone
                // makes the A4 machine count.
                return machineConnected || wifiBoundResult;
            } else {
                // Same rule as the non-empty branch. With no saved list to scan, only the A4 WiFi
                // config can set bindResult.
                boolean bindResult = a4Config != null;
                boolean machineConnected = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentModelSupported() || bindResult;
                boolean wifiBoundResult = PrinterHelper.getInstance().isWifiDeviceOnline(mActivity) && !getUsrId().isEmpty() && getUsrPhone();
                return machineConnected || wifiBoundResult;
            }
        } else if (machineType == 1) {
            if (!devList.isEmpty()) {
                // The label machine counts if a ready printer is an L1, or if any L1 entry is in
                // the saved list.
                boolean currentBindResult = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device();
                boolean secondaryBindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isL1DeviceInfo(devInfo)) {
                        secondaryBindResult = true;
                        break;
                    }
                }
                return currentBindResult || secondaryBindResult;
            } else {
                return PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isL1Device();
            }
        } else if (machineType == 0) {
            if (!devList.isEmpty()) {
                // The 错题机 counts if a ready printer reports isCurrentDeviceSecondary, or if any
                // generic device is in the saved list.
                boolean currentBindResult = PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentDeviceSecondary();
                boolean secondaryBindResult = false;
                for (DevInfo devInfo : devList) {
                    if (PrintManager2.getInstance().isGenericDevice(devInfo)) {
                        secondaryBindResult = true;
                        break;
                    }
                }
                return currentBindResult || secondaryBindResult;
            } else {
                // 错题机
                return PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isCurrentDeviceSecondary();
            }
        } else if (machineType == 17) {
            // 指纹杯
            return cupConfig != null && isLogin;
        } else if(machineType == 2){
            // 智能云盒
            return !TextUtils.isEmpty(hidMachineBindStatus) && isLogin;
        } else if (machineType == 7) {
            // c50
            return !TextUtils.isEmpty(c50imei) && isLogin;
        } else if (machineType == 5) {
            // epen
            return !TextUtils.isEmpty(epenImei) && isLogin;
        } else if (machineType == 6) {
            // vocabulary
            return !TextUtils.isEmpty(vocabulary) && isLogin;
        } else {
            return false;
        }
    }

    /**
     * These static accessors let outside code reach private members and methods. Each dereferences
     * the fragment directly, so a null fragment throws.
     */
    public static void callDealCloseTv(ToolsFragment7 fragment) {
        fragment.dealCloseTv();
    }

    public static void callDealScrolled(ToolsFragment7 fragment) {
        fragment.dealScrolled();
    }

    public static View getFooterView(ToolsFragment7 fragment) {
        return fragment.footerView;
    }

    public static void callDealShowService(ToolsFragment7 fragment) {
        fragment.dealShowService();
    }

    public static InviteRewardBean getInviteRewardBean(ToolsFragment7 fragment) {
        return fragment.inviteRewardBean;
    }

    public static void callDealShowTv(ToolsFragment7 fragment) {
        fragment.dealShowTv();
    }

    public static boolean getIsClose(ToolsFragment7 fragment) {
        return fragment.isClose;
    }

    public static ToolsHomeCardEntity callFindNewBoundChild(ToolsFragment7 fragment) {
        return fragment.findNewBoundChild();
    }

    public static boolean getIsShowIn(ToolsFragment7 fragment) {
        return fragment.isShowIn;
    }

    public static void callGetAbIndex(ToolsFragment7 fragment) {
        fragment.getAbIndex();
    }

    // 记录当前已绑定孩子的 id，以便之后自动切换到新绑定的孩子
    private void markPendingSwitchToNewChild() {
        try {
            Set<Long> childIds = new HashSet<>();
            for (ToolsHomeCardEntity entity : mRoleList) {
                // Only entries with parent_role_id 2, role_id 1 and a positive child id are
                // recorded. A set drops duplicate ids.
                if (entity.getParent_role_id() == 2 && entity.getRole_id() == 1 && entity.getChild_id() > 0L) {
                    childIds.add(entity.getChild_id());
                }
            }
            // The new snapshot replaces any earlier one before the flag is set. An exception while
            // scanning skips both, so the previous snapshot and flag remain.
            mPrevChildIds = childIds;
            mAutoSwitchNewChild = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCupApplyDialogDismiss(DialogInterface dialogInterface) {
        Logger2.log("CupAddApplyDialog 已关闭，立即刷新数据");
        // A null or empty pending list ends the flow and restarts the member-status timer.
        // Otherwise the flag is raised and only the first pending application is shown. Its child
        // info is null when no list info is held.
        if (mAssociateApplyChildBeans == null || mAssociateApplyChildBeans.isEmpty()) {
            restartMemberStatusTimer();
        } else {
            sApplyProcessRunning = true;
            AssociateApplyChildBean bean = mAssociateApplyChildBeans.get(0);
            showApplyPopup(bean, mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null);
        }
    }

    private void onApplyFlowFinished() {
        // The flag is static and shared by every instance, so clearing it here ends the flow for
        // all of them.
        sApplyProcessRunning = false;
        restartMemberStatusTimer();
    }

    //region guide
    private void onGuideItemClick(View targetView, View clickedView) {
        // The shown flag for the clicked target is stored before the next step runs, so this guide
        // step is not repeated. The devices list then leads to the update check, the children list
        // to the grade popup.
        mViewGuideBackground.removeAllViews();
        if (targetView == mLlDevicesList) {
            PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_DEVICES_LIST", true);
            mActivity.checkUpdate();
        } else if (targetView == mLlChildrenList) {
            PreferenceStore.putBoolean(mActivity, "KEY_NAME_IS_SHOW_TOOLS_7_GUIDE_CHILDREN_LIST", true);
            mActivity.checkGradePop(false);
        }
        // The root view and guide background are hidden for either target, even one matching
        // neither list.
        mActivity.getRootView().setVisibility(View.GONE);
        mViewGuideBackground.setVisibility(View.GONE);
    }
    //endregion

    private void onGuideConfirm() {
        // 清除引导
        PreferenceStore.putBoolean(getContext(), SPKey.NEW_GUIDE.getKey("6.17.0"), false);
        // The third-party SDKs, then the web SDK, then SdkInitHelper are started only once the
        // guide is confirmed.
        Utils.getInstance().initThirdSdk(MyApplication.getInstance(), mActivity);
        // 初始化WEB SDK
        WebViewSdk.getInstance().init("https://cdn2.wellatra.com/");
        SdkInitHelper.init(mActivity);
    }

    private static void setVisibilityOf(View target, int visibility) {
        target.setVisibility(visibility);
    }
}
