/*
 * Shows one of three child pages in a container: a default page, a page for a device with no plan,
 * and a plan page. The choice rests on login state, the user's device list and the selected
 * device's plan detail. Lifecycle hooks and event-bus messages call getUserDevices(this).
 * onGetUserDevicesCallback picks and stores the current device, then requests its plan detail, and
 * onGetDevicePlanDetailCallback picks page 1 or 2. The layout variant depends on whether the
 * parent fragment is a ToolsFragment7. A global-layout listener broadcasts root-height changes,
 * and the last height is saved when the app pauses.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyCardListPopupView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.vocabularyCard.GetDevicePlanDetailEntity;
import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.UserManager;

import www.linwg.org.lib.LCardView;

/**
 * Implements IVocabularyCardApi so it can pass itself as the listener to VocabularyCardApi calls;
 * both result callbacks below then drive which child page is shown.
 */
public class VocabularyCardFragment extends LazyLoadFragment implements IVocabularyCardApi {
    @BindView(R.id.banner)
    HomeConner banner;
    @BindView(R.id.lvNewYear)
    LinearLayout lvNewYear;
    @BindView(R.id.lvNewYear2)
    LinearLayout lvNewYear2;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.cardView)
    LCardView mCardView;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_name_7)
    TextView mTvDeviceName7;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.ll_top_function_7)
    LinearLayout  mLlTopFunction7;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ycCardView)
    YcCardView mYcCardView;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    /**
     * Set in onAttach; decides the layout variant in initView and which parent's refresh layout
     * finishRefresh closes.
     */
    private Fragment mParentFragment;
    private Main6Activity mActivity;
    /**
     * True until onFragmentFirstVisible runs; while true, onResume and onFragmentVisibleChange
     * skip the device fetch because the first-visible path does it.
     */
    private boolean isFirstVisible = true;
    /**
     * Set in onPause and cleared in onResume; while true the plan callback leaves the shown page
     * and mCurrentIndex unchanged.
     */
    private boolean isPause;
    /**
     * Set true only by the unbind event and reset by finishRefresh and the other refresh events;
     * with mCurrentIndex 2 it makes the plan callback call onTopRefresh on the bind page.
     */
    private boolean isRefresh;//判断当前是否从下拉刷新调用
    private ServerApi mApi;
    /**
     * Created lazily in several places before use, because events can arrive before
     * onFragmentFirstVisible has created it.
     */
    private VocabularyCardApi mEWordApi;
    /**
     * Currently selected device; set to null on unbind or logout and refilled from the next device
     * list.
     */
    private GetDevicesEntity mDeviceEntity;
    private GetDevicePlanDetailEntity mGetDevicePlanDetailEntity; // 设备的计划明细
    private VocabularyCardUnbindFragment mVocabularyUnbindFragment;
    private VocabularyCardBindFragment mVocabularyBindFragment;
    /**
     * Filled once by showVocabularyCardView; its order fixes the indices 0 default, 1 unbind, 2
     * bind used by showVocabularyCardFragment(int).
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();// 需要显示的内容页面
    private Fragment mFragmentContent;
    /**
     * Only ever set to 1 or 2, and only by the plan callback when not paused.
     */
    private int mCurrentIndex;
    /**
     * Read from the "labelIndex" argument in initData; it forms the preference key "height_" +
     * tabIndex for the saved height.
     */
    int tabIndex;//记录当前Fragment在MainActivity中的下标
    private View mRootView;
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private int mLastHeight = 0;//记录上次的高度后再广播，避免传递相同的数据

    /**
     * 显示想和你的内容页面
     */
    private void showVocabularyCardFragment(Fragment fragment) {
        // Asking for the page already shown does nothing; otherwise the current page is hidden and
        // the new one is added to fl_container on first use or just shown afterwards.
        // commitAllowingStateLoss lets the switch go through after the state has been saved, for
        // example from a callback that arrives in the background.
        FragmentManager fm = this.getChildFragmentManager();
        Logger2.debug("mFragmentContent "+mFragmentContent);
        Logger2.debug("fragment "+fragment);
        if (mFragmentContent != fragment) {
            FragmentTransaction ft = fm.beginTransaction();
            if (mFragmentContent != null) {
                ft.hide(mFragmentContent);
            }
            mFragmentContent = fragment;
            if (!fragment.isAdded()) {
                ft.add(R.id.fl_container, fragment).show(fragment).commitAllowingStateLoss();
            } else {
                ft.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Needs mModelFragments to be filled by onFragmentFirstVisible; before that the list is empty
     * and get throws IndexOutOfBoundsException.
     */
    public void showVocabularyCardFragment(int i) {
        showVocabularyCardFragment(mModelFragments.get(i));
    }

    /**
     * These static accessors let the anonymous layout listener in initListener read and write the
     * root view and last height.
     */
    public static int getLastHeight(VocabularyCardFragment vocabularyCardFragment) {
        return vocabularyCardFragment.mLastHeight;
    }

    public static View getRootView(VocabularyCardFragment vocabularyCardFragment) {
        return vocabularyCardFragment.mRootView;
    }

    public static void setLastHeight(VocabularyCardFragment vocabularyCardFragment, int i) {
        vocabularyCardFragment.mLastHeight = i;
    }
    public static VocabularyCardFragment newInstance(int tabIndex){
        // The tab index goes into the arguments, so it is read back in initData after a recreate
        // instead of living in a field.
        VocabularyCardFragment fragment = new VocabularyCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex",tabIndex);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * 设置工具页面7中班牌名称的状态
     */
    private void setDeviceName7Status(String deviceStatus) {
        mTvDeviceName7.setText(deviceStatus);
        // TextUtils.isEmpty also treats null as empty, so a null or blank name hides the label
        // instead of showing an empty one.
        mTvDeviceName7.setVisibility(TextUtils.isEmpty(deviceStatus) ? View.GONE : View.VISIBLE);
    }
    private void showVocabularyCardView() {
        // Stays empty unless the parent is a ToolsFragment7; the same value is passed to all three
        // child pages.
        String className = "";
        if (mParentFragment !=null && mParentFragment instanceof ToolsFragment7) {
            // 工具页面7
            className = ToolsFragment7.class.getSimpleName();
        }

        // The add order is what makes index 0 the default page, 1 the unbind page and 2 the bind
        // page.
        mModelFragments.add(VocabularyCardDefaultFragment.newInstance(className));// 默认页面（未登录、未连接、登录提示）
        mVocabularyUnbindFragment = VocabularyCardUnbindFragment.newInstance(className);// 尝试连接的页面
        mModelFragments.add(mVocabularyUnbindFragment);
        mVocabularyBindFragment = VocabularyCardBindFragment.newInstance(className);// 想和你计划页面
        mModelFragments.add(mVocabularyBindFragment);
    }

    /**
     * 结束下拉刷新
     */
    public void finishRefresh() {
        // Only a ToolsFragment7 or ToolsDeviceFragment parent has its refresh layout finished; for
        // any other parent only isRefresh is reset. Exceptions are caught so a failed refresh end
        // cannot break the caller.
        try {
            isRefresh = false;
            if (mParentFragment instanceof ToolsFragment7) {
                ToolsFragment7 toolsFragment7 = ((ToolsFragment7) mParentFragment);
                toolsFragment7.finishRefreshLayout(toolsFragment7.getRefreshLayout());
            } else if (mParentFragment instanceof ToolsDeviceFragment) {
                ToolsDeviceFragment toolsDeviceFragment = ((ToolsDeviceFragment) mParentFragment);
                toolsDeviceFragment.finishRefreshLayout(toolsDeviceFragment.getRefreshLayout());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        Bundle arg = this.getArguments();
        if (arg != null) {
            // With no arguments or no key, the tab index falls back to 0.
            tabIndex = arg.getInt("labelIndex", 0);
        } else {
            tabIndex = 0;
        }


    }

    @Override
    public void initListener() {
        // Any change in root height counts, because the absolute difference only has to be above
        // 0. Example: last 0 and new height 1200 stores 1200 and posts EVENT_HEIGHT_CHANGED with
        // 1200; a later layout at 1200 posts nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                int height = getRootView(VocabularyCardFragment.this).getHeight();
                if (Math.abs(height - getLastHeight(VocabularyCardFragment.this)) > 0) {
                    // 记录并广播新的页面高度
                    setLastHeight(VocabularyCardFragment.this, height);
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", Integer.valueOf(getLastHeight(VocabularyCardFragment.this))));
                }
            }
        };
        // mRootView is assigned in initView, so this needs initView to have run first.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View rootView) {
        // Views must be bound before any field below is touched.
        ButterKnife.bind(this, rootView);
        // Registers for onEvent; the matching unregister is in onDestroy.
        IEventBus.register(this);
        mRootView = rootView;
        // When the stored new-year flag is true, the two header layouts get different backgrounds.
        boolean isNewYear = PreferenceStore.getBoolean(getContext(), "ISNEWYEAR", false);
        if (isNewYear) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }
        // The cast assumes the card sits in a LinearLayout; the margins below are written straight
        // into these params.
        LinearLayout.LayoutParams cardViewlayoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int spaceValue = (int) getResources().getDimension(R.dimen._16dp);
        float radius = getResources().getDimension(R.dimen._12dp);
        float topMargin = getResources().getDimension(R.dimen._8dp);
        float cardElevation = getResources().getDimension(R.dimen._2dp);
        // mParentFragment comes from onAttach, which runs before the view is created, so the
        // variant is known here.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            // 7.0 UI
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            cardViewlayoutParams.topMargin = (int) topMargin;
            cardViewlayoutParams.leftMargin = cardViewlayoutParams.rightMargin = 0;
            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mFlContainer.setBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(radius);
            mYcCardView.setCardElevation(cardElevation);
            mYcCardView.setMaxCardElevation(cardElevation);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlBanner.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            cardViewlayoutParams.topMargin = -4;
            cardViewlayoutParams.leftMargin = cardViewlayoutParams.rightMargin = spaceValue;
            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mFlContainer.setBackgroundResource(2131231171);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }


    }

    @Override
    public int setLayoutId() {
        return 2131559451;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getParentFragment is null when the fragment is attached straight to an activity; that
        // case takes the non-ToolsFragment7 layout.
        mParentFragment = getParentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host activity to be a Main6Activity; mApi is used only for the
        // banner request.
        mActivity = (Main6Activity) getActivity();
        mApi = new ServerApi(getActivity());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();

        if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(id)) {
            try {
                Object data = event.getData();
                // Non-Boolean data is ignored, so the card's visibility stays as it was.
                if (data instanceof Boolean) {
                    boolean isShow = (boolean) data;
                    mYcCardView.setVisibility(isShow?View.VISIBLE:View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 收到修改设备昵称事件的通知
        if ("EVENT_ACTION_VOCABULARY_CARD_CHG_NAME".equals(id)) {
            // Only the current device is renamed: its entity gets the new name and is written back
            // under the per-user plan-data key, so the next device list reselects it with the new
            // name. A rename of another device clears the ToolsFragment7 name label.
            try {
                DevInfo devInfo = (DevInfo) event.getData();
                // 判断是否是当前的设备
                if (devInfo.getSn().equals(mDeviceEntity.getImei())) {
                    mDeviceEntity.setDevice_name(devInfo.getNameTwo());
                    // 更改文件中的设备名称
                    Gson gson = new Gson();
                    String jsonStr2 = gson.toJson(mDeviceEntity);
                    PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), jsonStr2);
                    mTvDeviceName.setText(mDeviceEntity.getDevice_name());
                    setDeviceName7Status(mDeviceEntity.getDevice_name());
                } else {
                    setDeviceName7Status("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 收到解绑的通知
        if ("EVENT_ACTION_VOCABULARY_CARD_UNBIND".equals(id)) {
            try {
                // The device is compared with the JSON stored under the per-user key, not with
                // mDeviceEntity, so the check still works after mDeviceEntity has been cleared.
                DevInfo devInfo = (DevInfo) event.getData();
                // 判断是否是当前的设备
                String jsonStr2 = PreferenceStore.getStringWithDefault(getContext(), "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                Gson gson = new Gson();
                GetDevicesEntity devicesEntity = gson.fromJson(jsonStr2, GetDevicesEntity.class);
                if (devInfo.getSn().equals(devicesEntity.getImei())) {
                    // 当前设备已解绑，清空设备数据后重新获取设备列表

                    UserManager.getInstance().setDeviceSn("");

                    // After clearing, page 0 is shown and the list is fetched again with isRefresh
                    // true; if a plan comes back, the bind page is refreshed in the plan callback.
                    // The stored JSON still names the unbound device, so if that device is not in
                    // the new list the first device is chosen.
                    mDeviceEntity = null;
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    mLlDeviceName.setVisibility(View.GONE);

                    showVocabularyCardFragment(0);
                    if (mEWordApi == null) {
                        mEWordApi = new VocabularyCardApi(mActivity);
                    }
                    showLoading(false);
                    isRefresh = true;
                    mEWordApi.getUserDevices(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 注销登录
        if ("EVENT_LOGOUT".equals(id)) {
            // Logout resets the name label and device sn but leaves the stored per-user plan JSON
            // alone.
            try {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                mDeviceEntity = null;
                UserManager.getInstance().setDeviceSn("");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        //手动刷新布局
        if ("EVENT_TOP_REFRESH_MATERIAL".equals(id) || "EVENT_TOP_REFRESH_MAIN".equals(id) || "EVENT_DISLOADING".equals(id)) {
            try {
                // Reuses the visibility path: banners reload, and once past the first visible the
                // device list is fetched again.
                onFragmentVisibleChange(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // 切换当前设备以及刷新时，清空原来设备的数据，刷新新设备的数据
        if ("EVENT_VOCABULARY_CARD_CHG_DEVICE".equals(id)
                || "EVENT_TOOLS_REFRESH_VOCABULARYCARD".equals(id)
                || "EVENT_VOCABULARY_CARD_REFRESH".equals(id)
                || "EVENT_ACTION_VOCABULARY_REPORT_REFERSH".equals(id)
                || "EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7".equals(id)) {
            try {
                // 判断是否已经登录，如果已经登录，说明可以绑定设备
                String userId = getUsrId();
                if (userId.isEmpty()) {
                    mTvDeviceName.setText("未连接");
                    setDeviceName7Status("");
                    mLlDeviceName.setVisibility(View.GONE);
                    showVocabularyCardFragment(0);
                    // Every refresh id except the ToolsFragment7 report refresh also ends the
                    // parent's pull-to-refresh here, because no device request follows.
                    if (!"EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7".equals(id)) {
                        finishRefresh();
                    }
                } else {
                    if (mEWordApi == null) {
                        mEWordApi = new VocabularyCardApi(mActivity);
                    }
                    // The loading dialog appears only for a device switch or card refresh;
                    // isRefresh is false, so the plan callback will not call onTopRefresh.
                    if ("EVENT_VOCABULARY_CARD_CHG_DEVICE".equals(id) || "EVENT_VOCABULARY_CARD_REFRESH".equals(id)) {
                        showLoading(false);
                    }
                    isRefresh = false;
                    mEWordApi.getUserDevices(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        if ("EVENT_APP_ONPAUSE".equals(id)) {
            //缓存当前首页高度
            if (mLastHeight > 0) {
                PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                Logger2.log("VocabularyCardFragment-save--height_" + tabIndex + ":" + mLastHeight);
            }
        }


    }

    /**
     * 第一次进入此页面
     */
    @Override
    public void onFragmentFirstVisible() {
        // isFirstVisible is cleared first, so later visibility and resume calls take the normal
        // fetch path. The API and the three child pages are created only here.
        super.onFragmentFirstVisible();
        isFirstVisible = false;
        mEWordApi = new VocabularyCardApi(mActivity);
        showVocabularyCardView();

        // 清除保存的IMEI
        PreferenceStore.putString2(getContext(), SPKey.KEY_NAME_EPEN_IMEI.getKey(), "");
        String userId = getUsrId();
        if (userId.isEmpty()) {
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("");
            mLlDeviceName.setVisibility(View.GONE);
            showVocabularyCardFragment(0);
        } else {
            // A logged-in user gets no page change here; the page is chosen once the device and
            // plan callbacks return.
            mEWordApi.getUserDevices(this);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        // Banners are requested on every visible change; devices are fetched only on later visible
        // changes, since the first one is handled by onFragmentFirstVisible.
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("VocabularyCardFragment onFragmentVisibleChange："+isVisible);
        if (isVisible) {
            // 获取banner广告
            mApi.getBannersByMachine(2, new OnGetBannnersListener() {
                @Override
                public void oOnGetBanners(List<BannerInfo> info) {
                    // A null or empty banner list leaves the current banner images in place.
                    if (info != null && info.size()>0){
                        banner.setBannerImages(info);
                    }
                }
            });
        }
        if (isFirstVisible || !isVisible) {
            return;
        } else {
            String userId = getUsrId();
            if (userId.isEmpty()) {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showVocabularyCardFragment(0);
            } else {
                if (mEWordApi == null) {
                    mEWordApi = new VocabularyCardApi(mActivity);
                }
                Logger2.debug("VocabularyCardFragment onFragmentVisibleChange");
                mEWordApi.getUserDevices(this);
            }
        }
    }

    @Override
    public void onGetDevicePlanDetailCallback(GetDevicePlanDetailEntity entity) {
        try {
            // The plan detail is saved as JSON even when it is null, before the page is chosen.
            mGetDevicePlanDetailEntity = entity;
            Gson gson = new Gson();
            String jsonStr = gson.toJson(mGetDevicePlanDetailEntity);
            PreferenceStore.putString2(mActivity, "vocabulary_plan_detail_data", jsonStr);

            Logger2.debug("isPause "+isPause);
            // A group id of 0, a null plan or null plan content all count as no plan and lead to
            // page 1; otherwise page 2 and a details-refresh event follow.
            if (mDeviceEntity.getGroup_id() == 0 || mGetDevicePlanDetailEntity == null || mGetDevicePlanDetailEntity.getContent() == null) {
                // 显示未制定学习计划的页面
                if(!isPause) {
                    mCurrentIndex=1;
                    showVocabularyCardFragment(1);
                }
            } else {
                if(!isPause) {
                    mCurrentIndex=2;
                    showVocabularyCardFragment(2);
                }
                //刷新想和你详情
                IEventBus.post(new EventBusEntity("EVENT_ACTION_VOCABULARY_CARD_REFRESH_DETAILS"));
            }
            // Example: after an unbind event isRefresh is true; a plan with content while not
            // paused sets mCurrentIndex to 2, so the bind page runs onTopRefresh. While paused
            // mCurrentIndex keeps its previous value.
            if (isRefresh && mCurrentIndex == 2) {
                mVocabularyBindFragment.onTopRefresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
            finishRefresh();
        }
    }

    /**
     * 获取到用户下的设备
     */
    @Override
    public void onGetUserDevicesCallback(List<GetDevicesEntity> entityList) {
        // Device choice: the stored per-user JSON device if it is still in the list, otherwise the
        // first device; with no stored JSON, the device matching UserManager's device sn; and the
        // first device whenever nothing usable was chosen. Each choice is written back as JSON
        // under the per-user key.
        try {
            if (entityList != null && entityList.size() > 0) {
                //保存当前绑定的设备数据，判断是否在本地已设置了默认显示的班牌
                boolean isCurrent = false;
                String jsonStr = PreferenceStore.getStringWithDefault(getContext(), "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                String sn=UserManager.getInstance().getDeviceSn();
                // && binds tighter than ||, so this is true when the sn is non-empty or the stored
                // JSON is present and not the text "null".
                if(!sn.isEmpty()||!TextUtils.isEmpty(jsonStr)&&!"null".equalsIgnoreCase(jsonStr)) {
                    if (TextUtils.isEmpty(jsonStr) || "null".equalsIgnoreCase(jsonStr)) {
                        // If no device matches the sn, mDeviceEntity keeps its earlier value; the
                        // check further down replaces it only when it is null or has an empty
                        // IMEI.
                        if(!sn.isEmpty()) {
                            for (GetDevicesEntity entity : entityList) {
                                if (entity.getImei().equals(sn)) {
                                    mDeviceEntity = entity;
                                    Gson gson2 = new Gson();
                                    String jsonStr2 = gson2.toJson(mDeviceEntity);
                                    PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), jsonStr2);
                                    break;
                                }
                            }
                        }
                    } else {
                        Gson gson = new Gson();
                        GetDevicesEntity entity = gson.fromJson(jsonStr, new TypeToken<GetDevicesEntity>() {
                        }.getType());
                        for (GetDevicesEntity device : entityList) {
                            // Devices are matched by IMEI only, so the fresh entity from the list
                            // replaces the stored copy and picks up server-side changes.
                            if (device.getImei().equals(entity.getImei())) {
                                isCurrent = true;
                                mDeviceEntity = device;
                                Gson gson2 = new Gson();
                                String jsonStr2 = gson2.toJson(mDeviceEntity);
                                PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), jsonStr2);
                                break;
                            }
                        }
                        if (!isCurrent) {
                            mDeviceEntity = entityList.get(0);
                            Gson gson3 = new Gson();
                            String jsonStr3 = gson3.toJson(mDeviceEntity);
                            PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), jsonStr3);
                        }
                    }
                }

                // Example: both the sn and the stored JSON are empty and mDeviceEntity is null, so
                // the first device in the list is chosen and stored.
                if (mDeviceEntity == null || mDeviceEntity.getImei().isEmpty()) {
                    mDeviceEntity = entityList.get(0);
                    Gson gson3 = new Gson();
                    String jsonStr3 = gson3.toJson(mDeviceEntity);
                    PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), jsonStr3);
                }
                //准备去获取当前所选班牌的明细
                // 截断过长的设备名称
                String deviceStatus = mDeviceEntity.getDevice_name();
                // The name is shortened with a limit of 17 before it goes into both name labels.
                deviceStatus = PrinterHelper.getInstance().ellipsize(deviceStatus, 17);
                mTvDeviceName.setText(deviceStatus);
                setDeviceName7Status(deviceStatus);
                mLlDeviceName.setVisibility(View.VISIBLE);

                // 关键赋值
                UserManager.getInstance().setDeviceSn(mDeviceEntity.getImei());

                //获取当前设备的计划明细
                mEWordApi.getDevicePlanDetail(this);
                // The whole device list is cached as JSON alongside the selected device.
                PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_DEVICE", JsonUtils.toJson(entityList));
            } else {
                // 没有设备时，显示只连接页面
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showVocabularyCardFragment(0);
                UserManager.getInstance().setDeviceSn("");
                PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                Logger2.debug("VocabularyCardFragment showVocabularyCardFragment 0");
                disLoading();
                finishRefresh();
            PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_DEVICE", "");
            }
        } catch (Exception e) {
            // Any failure while choosing a device falls back to the same not-connected state and
            // ends loading and refresh.
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("");
            mLlDeviceName.setVisibility(View.GONE);
            Logger2.debug("VocabularyCardFragment showVocabularyCardFragment 0.");
            showVocabularyCardFragment(0);
            UserManager.getInstance().setDeviceSn("");
            PreferenceStore.putString2(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
            disLoading();
            finishRefresh();
            e.printStackTrace();
        }finally {
            try {
                // Posted after every device-list result, success or failure, through EventBus's
                // default bus directly.
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_VOCABULARY_INFO_CALLBACK"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("VocabularyCardFragment onHiddenChanged："+hidden);
        // The listener is removed first and added back only when shown, so it is registered at
        // most once and never while hidden.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause=true;
        Logger2.log("ToolsBoxNewFragment-onPause"+mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before the early return, so plan callbacks can switch pages again even before
        // the first visible.
        isPause=false;
        if (isFirstVisible ) {
            return;
        }else {
            String userId = getUsrId();
            if (userId.isEmpty()) {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("");
                mLlDeviceName.setVisibility(View.GONE);
                showVocabularyCardFragment(0);
            } else {
                if (mEWordApi == null) {
                    mEWordApi = new VocabularyCardApi(mActivity);
                }
                Logger2.debug("VocabularyCardFragment onResume");
                // Without a network the fetch is skipped and the current page stays as it is.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    mEWordApi.getUserDevices(this);
                }
            }
        }
        Logger2.log("ToolsBoxNewFragment-onResume"+mLastHeight);
        // Runs on every resume after the first visible one, with the last recorded height.
        AppHelper.checkPageHeight(mActivity,tabIndex,mLastHeight,getClass().getSimpleName());//检查页面高度
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug(VocabularyCardFragment.class.getName() + ": onStop");
    }

    @OnClick({R.id.tv_device_name_7,R.id.ll_device_name})
    public void onViewClick(View view) {
        // Quick repeated taps are dropped before any tracking or popup.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.ll_device_name:
            case R.id.tv_device_name_7:
                if (PrinterHelper.getInstance().isTrackingEnabled(getContext())) {
                    AnalyticsTracker.getInstance().onEvent(getContext(), "bdf_sy_down", "背多分_首页_下拉");
                }
                // 如果没有登录，给出登录提示
                String userId = getUsrId();
                // A logged-out user gets the login popup instead of the device list.
                if (userId.isEmpty()) {
                    loginPopup();
                    return;
                }
                CustomVocabularyCardListPopupView devicePopupWindow = new CustomVocabularyCardListPopupView(mActivity);
                new PopupBuilder.Builder(mActivity).setDismissListener(new PopupDismissListener(){
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // Closing the device popup reruns the visibility path, so the device list
                        // is fetched again and a newly picked device is shown.
                        super.onDismiss(popupView);
                        try {
                            onFragmentVisibleChange(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).moveUpToKeyboard(false).asCustom(devicePopupWindow).show();
                break;
        }
    }
}
