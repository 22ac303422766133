package com.talralio.apartmentsabc.fragment.tools7;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomC50CloseHelpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomGain3YearsVipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomHomeChildsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPhoneDateFilterPopup;
import com.talralio.apartmentsabc.views.main.fragment.C1.popup.SetMoreModelPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnResultListsner;
import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PopupFactory;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Home tools screen. Every bound view's click goes through onViewClick, which picks a branch by
 * view id. The class also acts as the device-item click listener, the refresh listener and the
 * vocabulary card API.
 */
public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {

    @BindView(2131362589)
    FrameLayout mFlC50Help;

    /**
     * 关闭Tv显示弹窗
     */
    @BindView(2131362963)
    ImageView imgCloseTvShow;

    @BindView(2131365153)
    FrameLayout mFlStoreTvShowContainer;

    @BindView(2131363173)
    ImageView mImgStoreTvShow;

    @BindView(2131363928)
    LottieAnimationView mLavConnectDevice;

    @BindView(2131362884)
    ImageView mImgActivityCenter;
    @BindView(2131362970)
    ImageView mImgCompetencyModelTips;
    @BindView(2131363028)
    ImageView mImgFunction;
    @BindView(2131363039)
    ImageView mImgHighlightGameplay;
    @BindView(2131364130)
    LinearLayout mLlClaimSvip;
    @BindView(2131364145)
    LinearLayout mLlCompetencyModel;
    @BindView(2131364187)
    LinearLayout mLlDistributionQuestions;
    @BindView(2131364362)
    LinearLayout mLlPC20;
    @BindView(2131365895)
    RecyclerView mRvFunctionGameplay;
    @BindView(2131366365)
    TextView mTvActivityCenter;
    @BindView(2131366621)
    TextView mTvCompetencyModelTips;
    @BindView(2131366706)
    TextView mTvDailySentence;
    @BindView(2131366779)
    TextView mTvDistributionQuestions;
    @BindView(2131366890)
    TextView mTvFunction;
    @BindView(2131366959)
    TextView mTvHighlightGameplay;
    @BindView(2131367103)
    TextView mTvMaterial;
    @BindView(2131367304)
    TextView mTvPhoneDateFilter;
    @BindView(2131367656)
    TextView mTvStudyMaterials;
    @BindView(2131367696)
    TextView mTvTemplate;
    @BindView(2131368693)
    ViewPager2 mViewPagerFunction;
    @BindView(2131366674)
    TextView tvCourseName;

    private boolean isShowIn;

    private Main6Activity mActivity;
    private HomeActivityCenterAdapter mActivityCenterAdapter;
    private ServerApi mApi;
    private int storeTvId;
    private boolean showTv = true;
    private CommonReqBean mStoreTvBean;
    private int mC50DateFilter;
    private HpAiEntity mHpAiEntity;
    private boolean showService = true;
    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();
    private CustomHomeChildsPopup mCustomHomeChildsPopup;

    /**
     * Each id here needs a matching branch in the chain below. An id listed without a branch is
     * accepted and then ignored.
     */
    @OnClick({2131364150, 2131366591, 2131362616, 2131362625, 2131362582, 2131364495, 2131364311, 2131364512,
            2131364168, 2131362963, 2131363173, 2131362960, 2131362961, 2131363095, 2131365175, 2131365145, 2131367304,
            2131364187, 2131364145, 2131362970, 2131366674, 2131362629, 2131367559, 2131362873, 2131362940, 2131364560,
            2131363029, 2131363062, 2131362635, 2131362885, 2131363211, 2131364115})
    public void onViewClick(View view) {
        // Taps that ClickUtils reports as too quick are dropped before any branch runs, so a
        // double tap cannot open two popups or send two requests.
        if (ClickUtils.isFastClick(view)) return;
        int i = view.getId();
        if (i == 2131364495) {
            if (!mTvStudyMaterials.isSelected()) {
                updateBottomTabSelection(0);
            }
        } else if (i == 2131364311) {
            if (!mTvMaterial.isSelected()) {
                updateBottomTabSelection(1);
            }
        } else if (i == 2131364512) {
            if (!mTvTemplate.isSelected()) {
                int machineType = AppHelper.getMachineType(mActivity);
                boolean commonModelStatus = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
                // The tab index is 2 by default. It becomes 3 only when the stored common-model
                // flag is false and the machine type is not 3. Example: flag false, type 7 gives
                // 3. Flag false, type 3 gives 2. Flag never stored reads as true and gives 2.
                int tabIndex = 2;
                if (!commonModelStatus && machineType != 3) {
                    tabIndex = 3;
                }
                updateBottomTabSelection(tabIndex);
            }
        } else if (i == 2131364168) {
            if (!mTvDailySentence.isSelected()) {
                updateBottomTabSelection(4);
            }
        } else if (i == 2131362963) {
            // 点击关闭广告
            showTv = false;
            dealCloseTv(true);
        } else if (i == 2131363173) {
            // The click is reported first, using the storeTvId held at tap time. On the fetch path
            // the id is only updated after the response, so the report carries the earlier value.
            mApi.reportStoreTvShow(storeTvId, "", 1);
            if (null != mStoreTvBean) {
                onStoreTvShowClick(mStoreTvBean);
            } else {
                mApi.getStoreTvShow(new OnCommonListener() {
                    @Override
                    public void onGetStoreTvInfo(CommonReqBean entity) {
                        // A missing response or an empty image uri hides the container with
                        // INVISIBLE, so it keeps its layout space.
                        if (null == entity || TextUtils.isEmpty(entity.getImage_uri())) {
                            mFlStoreTvShowContainer.setVisibility(View.INVISIBLE);
                        } else {
                            // Caching the bean means the next tap takes the direct
                            // onStoreTvShowClick path instead of fetching again.
                            setStoreTvBean(ToolsFragment7.this, entity);
                            updateStoreTvId(ToolsFragment7.this, entity);
                            ImageUtil.loadImageWithCallback(getMainActivity(ToolsFragment7.this), entity.getImage_uri(), mImgStoreTvShow, 2131691463, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean data) {
                                    // The container and close button become visible only after the
                                    // image loads. A failed load leaves their visibility as it
                                    // was.
                                    if (data) {
                                        mFlStoreTvShowContainer.setVisibility(View.VISIBLE);
                                        imgCloseTvShow.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                            handleStoreTvShow(ToolsFragment7.this, entity);
                        }
                    }
                });
            }
        } else if (i == 2131363095) {
            PrinterHelper.getInstance().showCustomerService(mActivity);
        } else if (i == 2131362961) {
            // Cleared here. The show-service id sets it back to true before calling
            // dealShowService.
            showService = false;
            dealCloseService(true);
        } else if (i == 2131364187) {
            // Distribution questions and competency model are mutually exclusive. mLlPC20 follows
            // the competency-model selection. Keep all of these setters paired, and post the event
            // only when the selection actually changes.
            if (!mLlDistributionQuestions.isSelected()) {
                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT_BOLD);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT);
                mLlPC20.setSelected(false);
                mLlDistributionQuestions.setSelected(true);
                mLlCompetencyModel.setSelected(false);
                mImgCompetencyModelTips.setVisibility(View.GONE);
                IEventBus.post(new EventBusEntity("EVENT_DISTRIBUTION_QUESTIONS"));
            }
        } else if (i == 2131364145) {
            if (!mLlCompetencyModel.isSelected()) {

                EventTracker.getInstance().trackEvent("拍印机_能力模型");

                mTvDistributionQuestions.setTypeface(Typeface.DEFAULT);
                mTvCompetencyModelTips.setTypeface(Typeface.DEFAULT_BOLD);
                mLlPC20.setSelected(true);
                mLlDistributionQuestions.setSelected(false);
                mLlCompetencyModel.setSelected(true);
                mImgCompetencyModelTips.setVisibility(View.VISIBLE);
                IEventBus.post(new EventBusEntity("EVENT_COMPETENCY_MODEL"));
            }
        } else if (i == 2131362970) {
            // The single empty entry and the no-op listener make this list work only as a tip
            // anchored under mImgCompetencyModelTips. Selecting it does nothing.
            BasePopupView bottomListPopupView = new PopupFactory.PopupBuilder(mActivity).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                    .atView(mImgCompetencyModelTips)
                    .asAttachList(new String[]{""}, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131558997, 0);
            if (!bottomListPopupView.isShow()) {
                bottomListPopupView.show();
            }
        } else if (i == 2131367304) {
            try {
                int machineType = AppHelper.getMachineType(mActivity);
                // Only machine type 7 gets the date filter. With no stored IMEI the tap does
                // nothing and shows no toast.
                if (machineType == 7) {
                    String imei = PreferenceStore.getString(mActivity, "C50IMEI", "");
                    if (!TextUtils.isEmpty(imei)) {
                        if (TextUtils.isEmpty(getUsrId())) {
                            loginPopup();
                            return;
                        }

                        try {
                            String c50ListStr = PreferenceStore.readString(mActivity, "KEY_NAME_C50_DEVICES_LIST");
                            // Both the IMEI and the stored device list must be non-empty.
                            // Otherwise the user is asked to bind a device first.
                            if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(c50ListStr)) {
                                // The popup opens on the current filter. Position 1 shows 昨天, 2
                                // shows 前天, and any other value shows 今天. The event carries the
                                // newly stored filter as an Integer.
                                CustomPhoneDateFilterPopup c50DateFilterPopup = new CustomPhoneDateFilterPopup(mActivity, mC50DateFilter, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        setC50DateFilter(ToolsFragment7.this, position);
                                        mTvPhoneDateFilter.setText(position == 1 ? "昨天" : (position == 2 ? "前天" : "今天"));
                                        IEventBus.post(new EventBusEntity("EVENT_C50_REFRESH_DATE_FILTER", Integer.valueOf(getC50DateFilter(ToolsFragment7.this))));
                                    }
                                });
                                // Outside touch, back press and drag cannot dismiss this popup.
                                new PopupFactory.PopupBuilder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(false)
                                        .asCustom(c50DateFilterPopup).show();
                            } else {
                                showToast("请先绑定\"自律手机\"");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131362960) {
            CustomC50CloseHelpPopup popup = new CustomC50CloseHelpPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean data) {
                    // The help bar is hidden only when the popup reports false. A true result
                    // leaves it visible.
                    if (!data) {
                        mFlC50Help.setVisibility(View.GONE);
                    }
                }
            });
            new PopupFactory.PopupBuilder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
        } else if (i == 2131366591) {
            try {
                // Claiming the coupon requires a logged-in user.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                // 按当前机型取已连接的设备信息
                DevInfo devInfo;
                // The device info source depends on the device kind. A4 Wi-Fi and PC20 read a
                // stored bean. Any other device uses the live connection. A failed read turns into
                // null rather than aborting.
                if (PrinterHelper.getInstance().isA4WifiDevice(mActivity)) {
                    try {
                        devInfo = PreferenceStore.getBean(mActivity, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        devInfo = null;
                    }
                } else if (PrinterHelper.getInstance().isPc20Device(mActivity)) {
                    try {
                        // The PC20 key is suffixed with the child id. With no stored id this is
                        // -1. Example: child id 42 reads "KEY_PC20_CURRENT_DEVICE_INFO42", and no
                        // child id reads "KEY_PC20_CURRENT_DEVICE_INFO-1".
                        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        devInfo = PreferenceStore.getBean(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        devInfo = null;
                    }
                } else {
                    devInfo = PrintManager2.getInstance().getConnectedDeviceInfo();
                }
                // If the device is reported unavailable, the tap does nothing. Otherwise a null
                // devInfo sends an empty address and an empty sn.
                if (!PrintManager2.getInstance().isDeviceUnavailable(devInfo)) {
                    String address = "";
                    String sn = "";
                    if (devInfo != null) {
                        address = devInfo.getAddress();
                        sn = devInfo.getSn();
                    }
                    mApi.receiveFamilyCoupons(address, sn, new OnCommonListener() {
                        @Override
                        public void onFamilyReceiveCallback(boolean success, String code) {
                            try {
                                if (success) {
                                    CustomGain3YearsVipPopup customGain3YearsVipPopup = new CustomGain3YearsVipPopup(getMainActivity(ToolsFragment7.this));
                                    PopupHelper.showPopupWithCallback(getMainActivity(ToolsFragment7.this), customGain3YearsVipPopup, new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            // The claim row is hidden only after the success popup
                                            // is dismissed, not when the claim succeeds.
                                            mLlClaimSvip.setVisibility(View.GONE);
                                        }
                                    });
                                } else {
                                    // A failure with an empty code shows nothing.
                                    if (!TextUtils.isEmpty(code)) {
                                        showToast(code);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131363211) {
            try {
                HashMap<String, Object> request = AppHelper.buildRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                // This is put after the base params are built, so it replaces any "type" already
                // in them.
                request.put("type", 0);
                FlutterBoost.instance().open("vipSvipDetailPage", request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131362629) {
            try {
                int machineType = AppHelper.getMachineType(mActivity);
                // Only machine types 8 and 2 open the paper page, and only for a logged-in user.
                // Region, grade and stage come from mHpAiEntity.
                if (machineType == 8 || machineType == 2) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    HashMap<String, Object> request = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                    request.put("provinceId", mHpAiEntity.getProvince_id());
                    request.put("cityId", mHpAiEntity.getCity_id());
                    request.put("provinceName", mHpAiEntity.getProvince_name());
                    request.put("cityName", mHpAiEntity.getCity_name());
                    request.put("gradeId", mHpAiEntity.getGrade_id());
                    request.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open(new FlutterBoostRouteOptions.Builder()
                            .arguments(request)
                            .opaque(false)
                            .pageName("paperCityGradePage")
                            .build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131362616) {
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
            }
        } else if (i == 2131362625) {
            // Highlight gameplay can only be chosen while the function tab is selected. Selecting
            // function clears highlight and activity center, so clearing only the function tab
            // here leaves exactly one tab selected.
            if (!mTvFunction.isSelected()) {
                return;
            }
            int machineType = AppHelper.getMachineType(mActivity);
            Map<String, Object> map = new HashMap<>();
            map.put("机型", getMachineTypeName(machineType));
            EventTracker.getInstance().trackEventWithParams("新首页_亮点玩法", map);

            mImgFunction.setSelected(false);
            mTvFunction.setTypeface(Typeface.DEFAULT);
            mTvFunction.setSelected(false);
            mImgHighlightGameplay.setSelected(true);
            mTvHighlightGameplay.setTypeface(Typeface.DEFAULT_BOLD);
            mTvHighlightGameplay.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);

            initHighlightGameplay();
        } else if (i == 2131362582) {
            // Same rule as highlight gameplay: this is reachable only from the function tab.
            if (!mTvFunction.isSelected()) {
                return;
            }

            EventTracker.getInstance().trackEvent("新首页_通用_活动");

            mImgFunction.setSelected(false);
            mTvFunction.setTypeface(Typeface.DEFAULT);
            mTvFunction.setSelected(false);
            mImgActivityCenter.setSelected(true);
            mTvActivityCenter.setTypeface(Typeface.DEFAULT_BOLD);
            mTvActivityCenter.setSelected(true);
            mRvFunctionGameplay.setVisibility(View.VISIBLE);
            mViewPagerFunction.setVisibility(View.GONE);

            // true is passed only when the adapter holds no items yet.
            initActivityCenter(mActivityCenterAdapter.getData().size() == 0);
        } else if (i == 2131366674) {
            EventTracker.getInstance().trackEvent("拍印机_首页_切换科目");
            // A single info entry with a no-op listener. It only shows a notice next to the course
            // name.
            new PopupFactory.PopupBuilder(getContext()).hasShadowBg(false)
                    .popupAnimation(PopupAnimation.ScrollAlphaFromRightTop)
                    .atView(tvCourseName)
                    .asAttachList(new String[]{"更多学科分析正在陆续开发中"}, new int[]{},
                            new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131558993, 0).show();
        } else if (i == 2131367559) {
            SetMoreModelPopup modelPopup = new SetMoreModelPopup(mActivity, new SetMoreModelPopup.OnConfirmListener() {
                @Override
                public void onSetModel(String deviceName) {
                    String versionName = AppHelper.getVersionName(getContext());
                    // Joins brand, model and OS release with spaces. Example: brand X, model Y,
                    // release 14 gives "X Y 14".
                    String brand = Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.RELEASE;
                    showLoading(true);
                    ServerApi serverApi = new ServerApi(getMainActivity(ToolsFragment7.this));
                    serverApi.submitFeedback(2, deviceName, "", "C1", brand, versionName, null, new OnResultListsner() {
                        @Override
                        public void onResult(boolean success) {
                            disLoading();
                            ToastUtils.showShort("提交成功，感谢反馈");
                        }
                    });
                }
            });
            new PopupFactory.PopupBuilder(mActivity).dismissOnTouchOutside(true).dismissOnBackPressed(true).moveUpToKeyboard(true).enableDrag(false).asCustom(modelPopup).show();
        } else if (i == 2131362635 || i == 2131363062) {
            onRoleClick(2);
        } else if (i == 2131363029) {
            onRoleClick(1);
        } else if (i == 2131364560) {
            onRoleClick(0);
        } else if (i == 2131362873) {
            EventBus.getDefault().post(new EventBusEntity("EVENT_TOP_REFRESH_TOOLS", Boolean.FALSE));
        } else if (i == 2131362885) {
            loginPopup();
        } else if (i == 2131362940) {
            try {
                Intent intent = new Intent(mActivity, BaseWebActivity.class);
                intent.putExtra("activity_title", "指导手册");
                intent.putExtra("web_url", "https://www.vendor.example/wx/1.html");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131364115) {
            try {
                // The child switcher opens only when stored child info exists, its parent role id
                // is not 1, and the popup has already been created. It is refreshed with the
                // current mRoleList before it is shown.
                ToolsHomeCardEntity childInfo = (ToolsHomeCardEntity) PreferenceStore.getObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");
                if (childInfo != null && childInfo.getParent_role_id() != 1) {
                    if (mCustomHomeChildsPopup != null) {
                        mCustomHomeChildsPopup.setChildsList(mRoleList);
                        mCustomHomeChildsPopup.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == 2131364150) {
            // The connect animation shows until the first tap. The preference defaults to true and
            // is set to false, so the animation never comes back. didConnectDevice runs on every
            // tap either way.
            if (PreferenceStore.getBoolean(mActivity, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION", true)) {
                PreferenceStore.putBoolean(mActivity, "KEY_NAME_SHOW_CONNECT_DEVICE_ANIMATION", false);
                mLavConnectDevice.cancelAnimation();
                mLavConnectDevice.setVisibility(View.GONE);
            }
            didConnectDevice();
        } else if (i == 2131365145) {
            // While isShowIn is true, this tap opens customer service directly instead of showing
            // the service entry again.
            if (isShowIn) {
                PrinterHelper.getInstance().showCustomerService(mActivity);
                return;
            }
            showService = true;
            dealShowService();
        } else if (i == 2131365175) {
            showTv = true;
            dealShowTv();
        }
    }
}
