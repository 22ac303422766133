/*
 * Drives the cloud-box tools screen: it loads the user's box list, picks one device to show in the
 * header, opens the copy and print tools on tap, and walks the user through the box's network
 * setup over TCP. Device-list results arrive through the IYinJiYunApi callbacks and are re-posted
 * as an EventBus event, which onEvent(EventBusEntity) turns into the header text. onCreate must
 * run first, because later steps use the activity, parent fragment, server API and shared TCP
 * client it sets. Network setup is a chain of popups (a configure prompt, a power/connect popup, a
 * Wi-Fi entry popup, then a network-connect popup) kept in fields so the TCP callbacks can find
 * the one that is showing.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.BoxAccountBookCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxBillPrintActivity;
import com.talralio.apartmentsabc.activity.box.BoxDriverLicenseCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxFileCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxIDCopyActivity;
import com.talralio.apartmentsabc.activity.box.BoxLocalDocPrintActivity;
import com.talralio.apartmentsabc.activity.box.BoxPicturePrintActivity;
import com.talralio.apartmentsabc.activity.box.BoxWifiConfigActivity;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectInputWifiInfoPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectNetworkPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectPowerPopup;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.tools.tcp.TCPListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomBoxConfigureNetPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxListPopupView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BoxWiFiListEntity;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupFactory;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupDismissListener;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.PreferenceStore;
import unnamed.BoxModelChecker;

import www.linwg.org.lib.LCardView;

/**
 * Lazy-loading fragment that passes itself as the listener for device-list requests, and registers
 * itself on the shared TCPCommunicator while a TCP setup runs.
 */
public class ToolsBoxFragment extends LazyLoadFragment implements IYinJiYunApi, TCPListener {
    @BindView(R.id.banner)
    HomeConner banner;
    /**
     * Created in initData; every device-list call site also creates it when it is still null, so a
     * refresh event that arrives before initData can still fetch.
     */
    private YinJiYunApiClient mBoxApi;
    private ServerApi mApi;
    /**
     * Cast from getActivity() in onCreate, so hosting this fragment in any other activity throws
     * ClassCastException there.
     */
    private Main6Activity mActivity;
    /**
     * Shared singleton from TCPCommunicator.getInstance(); onDestroy clears its listeners and
     * disconnects it.
     */
    private TCPCommunicator mTcpClient;
    /**
     * Popups of the setup chain are held in fields so the TCP callbacks, which post work to the UI
     * thread, can check which one is showing and route status or messages to it.
     */
    private BoxConnectNetworkPopup mBoxConnectNetworkPopup;
    private BoxConnectInputWifiInfoPopup mBoxConnectInputWifiInfoPopup;
    private BoxConnectPowerPopup connectPowerPopup;
    /**
     * Kept so that a repeated 10078/10079 event does not stack a second prompt while this one is
     * still showing.
     */
    private CustomBoxConfigureNetPopup boxConfigureNetPopup;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    LCardView mCardView;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    /**
     * Set only by event 10088 and passed straight into the TCP setup flow.
     */
    private String cacheImei;
    /**
     * Owner of the pull-to-refresh layout; both device-list callbacks finish its refresh.
     */
    private ToolsDeviceFragment mParentFragment;
    /**
     * These two rows get alternate backgrounds in initView when the ISNEWYEAR preference is true.
     */
    @BindView(R.id.lv_new_year)
    LinearLayout lvNewYear;
    @BindView(R.id.lv_new_year2)
    LinearLayout lvNewYear2;

    /**
     * Chooses one device from the list and posts it as EVENT_UPDATE_BOX_DEVICE_INFO, whose handler
     * in onEvent fills the header; a null or empty list instead resets the header to not connected
     * and hides it.
     */
    @Override
    public void onGetDeviceListCallback(List<GetDeviceListEntity> entities) {
        try {
            if (entities != null && entities.size() > 0) {
                GetDeviceListEntity entity = new GetDeviceListEntity();
                List<GetDeviceListEntity> onlineListEntities = new ArrayList<>();
                for (GetDeviceListEntity temp : entities) {
                    // Only entries whose devices bean has status 2 count as online; an entry with
                    // a null devices bean counts as offline.
                    if (temp.getDevices() != null && temp.getDevices().getStatus() == 2) {//盒子在线
                        onlineListEntities.add(temp);
                    }
                }
                if (onlineListEntities.size() > 0) {//有在线的盒子
                    // Each pass that is not a default entry reassigns the first online entry, so
                    // the loop ends with the default box if one is online, otherwise the first
                    // online box. Example: online [A (default 0), B (default 1)] gives A on the
                    // first pass, then B and a break.
                    for (GetDeviceListEntity temp : onlineListEntities) {
                        if (temp.getIs_default() == 1) {//默认设备
                            entity = temp;
                            entity.setSelect(true);
                            break;
                        }
                        entity = onlineListEntities.get(0);
                        entity.setSelect(true);
                    }
                } else {
                    // With no box online, the same choice runs over the whole list, but the chosen
                    // entry is marked with select false.
                    for (GetDeviceListEntity temp : entities) {
                        if (temp.getIs_default() == 1) {//默认设备
                            entity = temp;
                            entity.setSelect(false);
                            break;
                        }
                        entity = entities.get(0);
                        entity.setSelect(false);
                    }
                }
                IEventBus.post(new EventBusEntity("EVENT_UPDATE_BOX_DEVICE_INFO", entity));
            } else {
                mTvDeviceName.setText("未连接");
                mLlDeviceName.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, on an empty list and after a caught exception, so the refresh
            // spinner and loading indicator close in every case; its own try absorbs a null parent
            // fragment.
            try {
                mParentFragment.getRefreshLayout().finishRefresh();
                disLoading();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    private BoxConnectNetworkPopup getBoxConnectNetworkPopup() {
        return mBoxConnectNetworkPopup;
    }

    private TCPCommunicator getTcpClient() {
        return mTcpClient;
    }

    private BoxConnectInputWifiInfoPopup getBoxConnectInputWifiInfoPopup() {
        return mBoxConnectInputWifiInfoPopup;
    }

    private BoxConnectPowerPopup getConnectPowerPopup() {
        return connectPowerPopup;
    }

    private void setBoxConnectInputWifiInfoPopup(BoxConnectInputWifiInfoPopup popup) {
        mBoxConnectInputWifiInfoPopup = popup;
    }

    private void setBoxConnectNetworkPopup(BoxConnectNetworkPopup popup) {
        mBoxConnectNetworkPopup = popup;
    }

    public static ToolsBoxFragment newInstance() {
        ToolsBoxFragment fragment = new ToolsBoxFragment();

        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.main_item;
    }

    /**
     * Runs on the main thread and dispatches on the string event id; ids not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String eventId = event.getId();
        if ("EVENT_UPDATE_BOX_DEVICE_INFO".equals(eventId)) {
            if (event.getData() != null && event.getData() instanceof GetDeviceListEntity) {
                GetDeviceListEntity entity = (GetDeviceListEntity) event.getData();
                GetDeviceListEntity.DevicesBean bean = entity.getDevices();
                String imei = "";
                int status = 0;
                // The label falls back in order: the devices bean name, then device_name, then
                // imei; status stays 0 and reads as offline when there is no devices bean.
                if (bean != null) {
                    imei = bean.getName();
                    status = bean.getStatus();
                }
                if (TextUtils.isEmpty(imei)) {
                    imei = entity.getDevice_name();
                }
                if (TextUtils.isEmpty(imei)) {
                    imei = entity.getImei();
                }
                // The support_ito flag is stored before the label check, so it is saved even when
                // no name is found; it defaults to 1 when the entry has no devices bean.
                PreferenceStore.putInt(mActivity, "boxSupportIto", bean == null ? 1 : bean.getSupport_ito());
                if (!TextUtils.isEmpty(imei)) {
                    // The name is shortened by PrinterHelper to a width of 17 before formatting.
                    // Status 1 as well as 2 shows the online label here, while the list callback's
                    // online filter uses 2 alone.
                    imei = PrinterHelper.getInstance().ellipsizeByWidth(imei, 17);
                    mTvDeviceName.setText(String.format("(%s)%s", status == 2 || status == 1 ? "在线" : "离线", imei));
                    mLlDeviceName.setVisibility(View.VISIBLE);
                }
            }
        } else if ("EVENT_TOOLS_REFRESH_BOX".equals(eventId)) {
            // A manual refresh re-fetches the list; its callback reposts the update event handled
            // above.
            try {
                if (mBoxApi == null) {
                    mBoxApi = new YinJiYunApiClient(mActivity);
                }
                mBoxApi.getDeviceList(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LOGOUT".equals(eventId)) {
            try {
                // Logout resets the header to not connected; the try absorbs the case where the
                // views are not bound yet.
                mTvDeviceName.setText("未连接");
                mLlDeviceName.setVisibility(View.GONE);
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(eventId)) {
            // Ignored when no user is cached; otherwise it refetches if the user has a phone
            // number or the manager reports a login.
            UserInfo info = UserManager.getInstance().getUserInfo();
            if (info == null) {
                return;
            }
            if (!TextUtils.isEmpty(info.getPhone()) || UserManager.getInstance().isLoggedIn(getContext())) {  //判断是否登录
                if (mBoxApi == null) {
                    mBoxApi = new YinJiYunApiClient(mActivity);
                }
                mBoxApi.getDeviceList(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Numeric codes from elsewhere in the app; 10077, 10081 and 10086 only rerun the
        // visible-refresh path, and codes not listed do nothing.
        switch (event.getEventCode()) {
            case 10077:      //链接成功
            case 10081:
            case 10086:
                onFragmentVisibleChange(true);
                break;
            case 10078:
            case 10079:
                Logger2.log("分发事件：" + event.getEventCode());
                // The event carries the box identifier as its string value and an int as its
                // message; the direct cast throws if the message holds another type.
                String imei = event.getStrValue();
                int isNew = (int) event.getMessage();
                // The device list is refreshed before the duplicate check below, so a repeated
                // event still refreshes even when no new prompt is shown.
                onFragmentVisibleChange(true);

                if (boxConfigureNetPopup != null && boxConfigureNetPopup.isShow()) {
                    return;
                }
                // Only position 1 acts. With isNew 2, identifiers that neither start with the
                // fixed prefix nor pass BoxModelChecker.isPg2Code open BoxWifiConfigActivity, and
                // the rest use the TCP power-popup flow; any other isNew opens the setup guide
                // page.
                boxConfigureNetPopup = new CustomBoxConfigureNetPopup(mActivity, isNew, new OnSelectListener() {

                    @Override
                    public void onSelect(int position, String text) {
                        if (position == 1) {
                            if (isNew == 2) {
                                if (!imei.startsWith("08650590039") && !BoxModelChecker.getInstance().isPg2Code(imei)) {
                                    BoxWifiConfigActivity.launch(mActivity, imei);
                                } else {
                                    on2LowDistributionConfigureClick(imei);
                                }
                            } else {
                                onConfigureClick();
                            }
                        }
                    }
                });
                // The prompt cannot be dragged, dismissed by an outside tap or closed with back,
                // so it stays until the user selects an option.
                new PopupFactory.PopupBuilder(mActivity)
                        .enableDrag(false)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asCustom(boxConfigureNetPopup)
                        .show();
                break;
            case 10088:
                // 10088 goes straight into the TCP setup flow for the identifier carried by the
                // event.
                cacheImei = event.getStrValue();
                on2LowDistributionConfigureClick(cacheImei);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts throw ClassCastException unless the fragment sits in Main6Activity under a
        // ToolsDeviceFragment.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
        mApi = new ServerApi(getActivity());
        mTcpClient = TCPCommunicator.getInstance();
    }

    @Override
    public void initView(View mParentView) {
        // Views are bound before the bus registration because event handlers write to
        // mTvDeviceName and mLlDeviceName; onDestroy undoes the registration.
        ButterKnife.bind(this, mParentView);

        IEventBus.register(this);
        if (PreferenceStore.getBoolean(mActivity, "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(R.mipmap.icon_home_newyear1);
            lvNewYear2.setBackgroundResource(R.mipmap.icon_home_newyear2);
        }
    }


    /**
     * Opens BaseWebActivity with a fixed title and a fixed image address that shows the setup
     * steps.
     */
    private void onConfigureClick() {
        Intent intent = new Intent(mActivity, BaseWebActivity.class);
        intent.putExtra("activity_title", "配网流程");
        intent.putExtra("web_url", "https://cdn.example/aitest/common/device_bg_process_nor%402x_p.jpg");
        startActivity(intent);
    }

    /**
     * Starts TCP-based setup: registers this fragment for TCP callbacks, builds the power popup
     * around the shared client, asks the client to connect to the box, and shows the popup locked
     * against drag, outside taps, back and the soft keyboard. Connection status and messages then
     * arrive in the onTCP callbacks below, which route them to this popup.
     */
    private void on2LowDistributionConfigureClick(String imei) {
        mTcpClient.addListener(this);
        connectPowerPopup = new BoxConnectPowerPopup(mActivity, imei, mTcpClient);
        mTcpClient.connectDevice(imei);
        new PopupFactory.PopupBuilder(mActivity)
                .enableDrag(false)
                .autoOpenSoftInput(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .setPopupCallback(new PopupDismissListener() {
                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                        // The loading indicator is closed just before the popup appears.
                        disLoading();
                    }
                })
                .asCustom(connectPowerPopup)
                .show();
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // Creates the client used by every device-list request in this fragment.
        mBoxApi = new YinJiYunApiClient(mActivity);
    }

    @OnClick({R.id.btn_print_online_doc, R.id.btn_print_file_doc,
            R.id.btn_print_box_local_doc, R.id.btn_print_family_book,
            R.id.btn_print_driver_lic,
            R.id.btn_print_id_copy, R.id.btn_print_bill,
            R.id.btn_print_photo,
            R.id.ll_device_name
    })
    public void OnClickView(View v) {
        // Rapid repeat taps are dropped, and login state is refreshed before the user id check. A
        // user with no id gets the login popup instead of any tool.
        if (ClickUtils.isFastClick(v)) return;
        UserManager.getInstance().refreshState();
        if (!TextUtils.isEmpty(getUsrId())) {  //判断是否登录
            switch (v.getId()) {
                case R.id.btn_print_file_doc:       //文件复印
                    // Each tool records its use by name and sends an analytics event before
                    // launching its screen.
                    UserManager.getInstance().recordFunctionUse("文件复印");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_copyfile", "首页-文件复印");
                    BoxFileCopyActivity.launch(mActivity, "文件复印");
                    break;
                case R.id.btn_print_box_local_doc:  //本地文档
                    UserManager.getInstance().recordFunctionUse("本地文档");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_local-document", "首页-本地文档打印");
                    BoxLocalDocPrintActivity.launch(mActivity);
                    break;
                case R.id.btn_print_family_book:    //户口本复印
                    UserManager.getInstance().recordFunctionUse("户口本复印");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_residence-booklet", "首页-户口本复印");
                    BoxAccountBookCopyActivity.launch(mActivity);
                    break;
                case R.id.btn_print_driver_lic:     //驾驶证复印
                    UserManager.getInstance().recordFunctionUse("驾驶证复印");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_driving-licence", "首页-驾驶证复印");
                    BoxDriverLicenseCopyActivity.launch(mActivity);
                    break;
                case R.id.btn_print_id_copy:        //身份证复印
                    UserManager.getInstance().recordFunctionUse("身份证复印");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_identity-card", "首页-身份证复印");
                    BoxIDCopyActivity.launch(mActivity);
                    break;
                case R.id.btn_print_online_doc:     //在线文档
                    // Online documents first go through a permission request; tracking, launch and
                    // use recording happen only when the callback reports true.
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean object) {
                            if (object) {
                                AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_online-document", "首页-线上文档打印");
                                OfficeHomeActivity.start(mActivity, 0);
                                UserManager.getInstance().recordFunctionUse("线上文档");
                            }
                        }
                    }, PermissionConstants.ONLINE_DOCUMENT);
                    break;
                case R.id.btn_print_bill:           //发票打印
                    UserManager.getInstance().recordFunctionUse("发票打印");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_Invoice", "首页-发票打印");
                    BoxBillPrintActivity.launch(mActivity);
                    break;
                case R.id.btn_print_photo:          //图片打印
                    UserManager.getInstance().recordFunctionUse("图片打印");
                    // The photo event label has the user's tag appended.
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_click_photo", "首页-首页-图片打印" + UserManager.getInstance().getUserTag());
                    BoxPicturePrintActivity.launch(mActivity);
                    break;
                case R.id.ll_device_name:           //点击云盒下拉
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hz_sy_down", "云盒_首页_下拉");
                    // When the device-picker popup is dismissed, the visible-refresh path runs
                    // again, so the list and header are fetched anew.
                    CustomBoxListPopupView popupView = new CustomBoxListPopupView(mActivity);
                    new PopupFactory.PopupBuilder(mActivity)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    try {
                                        onFragmentVisibleChange(true);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .enableDrag(false)
                            .asCustom(popupView)
                            .show();
                    break;
            }
        } else {
            loginPopup();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus, then clears the shared client's listeners and disconnects it;
        // any exception while closing is swallowed.
        IEventBus.unRegister(this);
        try {
            if (mTcpClient != null) {
                mTcpClient.clearListeners();
                mTcpClient.disconnect();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // isFirstVisible is cleared here; until then, onFragmentVisibleChange loads only banners
        // and does not request the device list.
        isFirstVisible = false;
        // The first display fetches the device list once, or shows not connected when there is no
        // user id.
        if (TextUtils.isEmpty(getUsrId())) {  //判断是否登录
            mTvDeviceName.setText("未连接");
            mLlDeviceName.setVisibility(View.GONE);
        } else {
            if (mBoxApi == null) {
                mBoxApi = new YinJiYunApiClient(mActivity);
            }
            mBoxApi.getDeviceList(this);
        }
    }

    /**
     * While true, onFragmentVisibleChange skips the device-list request and leaves it to
     * onFragmentFirstVisible.
     */
    private boolean isFirstVisible = true;

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            try {
                //调用 刷新设备列表
                if (!isFirstVisible) {
                    if (TextUtils.isEmpty(getUsrId())) {  //判断是否登录
                        mTvDeviceName.setText("未连接");
                        mLlDeviceName.setVisibility(View.GONE);
                    } else {
                        if (mBoxApi == null) {
                            mBoxApi = new YinJiYunApiClient(mActivity);
                        }
                        mBoxApi.getDeviceList(this);
                    }
                }
                mApi.getBannersByType(2, 2, new OnGetBannnersListener() {
                    @Override
                    public void oOnGetBanners(List<BannerInfo> list) {
                        if (list != null && list.size() > 0) {
                            banner.setBannerImages(list);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onErrorCallback(String error) {
        try {
            mTvDeviceName.setText("未连接");
            mLlDeviceName.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mParentFragment.getRefreshLayout().finishRefresh();
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onTCPConnectionStatus(int statusCode) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getConnectPowerPopup() != null) {
                    getConnectPowerPopup().isShow();
                }
                if (getBoxConnectNetworkPopup() != null) {
                    getBoxConnectNetworkPopup().isShow();
                }
            }
        });
    }

    @Override
    public void onTCPConnectionStatusChanged(final boolean isConnectedNow) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disLoading();
                if (!isConnectedNow) {  //断开
                    showToast("与设备未连接或已断开");
                }
                if (getConnectPowerPopup() != null && getConnectPowerPopup().isShow()) {
                    getConnectPowerPopup().setTcpStatus(isConnectedNow);
                } else if (getBoxConnectNetworkPopup() != null && getBoxConnectNetworkPopup().isShow()) {
                    getBoxConnectNetworkPopup().setTcpStatus(isConnectedNow);
                }
            }
        });
    }

    @Override
    public void onTCPMessageRecieved(final String message, final String imei) {
        Logger2.log("onTCPMessageRecieved: " + message);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getConnectPowerPopup() != null && getConnectPowerPopup().isShow() && getConnectPowerPopup().isOperaWifiList()) {
                    try {
                        // The Wi-Fi entry popup is rebuilt on every message in this state,
                        // including a send message. Its callback opens the locked network popup
                        // only when both the identifier and the chosen network name are non-empty.
                        setBoxConnectInputWifiInfoPopup(new BoxConnectInputWifiInfoPopup(mActivity, imei,
                                getTcpClient(), new BoxConnectInputWifiInfoPopup.OnWifiCustomItemClickListener() {

                            @Override
                            public void onCustomItemClick(String wifiName, String wifiPwd) {
                                if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(wifiName)) {
                                    setBoxConnectNetworkPopup(new BoxConnectNetworkPopup(mActivity, imei, wifiName, wifiPwd,
                                            new OnCustomItemClickListener() {

                                                @Override
                                                public void onCustomItemClick(Object object) {

                                                }
                                            }, getTcpClient()));
                                    new PopupFactory.PopupBuilder(mActivity)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)

                                            .enableDrag(false)
                                            .autoOpenSoftInput(false)
                                            .asCustom(getBoxConnectNetworkPopup())
                                            .show();
                                }
                            }
                        }));
                        // A send message keeps the power popup up; any other message replaces it
                        // with the Wi-Fi entry popup. The message is parsed as JSON into a network
                        // list, and a parse failure or missing list lands in the catch below after
                        // the power popup is already dismissed.
                        if (getConnectPowerPopup() != null && getConnectPowerPopup().isShow() && !message.equals("send")) {
                            connectPowerPopup.dismiss();
                            BoxWiFiListEntity wiFiListEntity = new GsonBuilder().disableHtmlEscaping().create().fromJson(message, BoxWiFiListEntity.class);
                            ArrayList<BoxWifiInfoBean> list = new ArrayList<>();
                            // Example: a list of two network names gives two BoxWifiInfoBean
                            // entries in the same order, each with only its name set.
                            for (int i = 0; i < wiFiListEntity.getWifi().size(); i++) {
                                BoxWifiInfoBean bean = new BoxWifiInfoBean();
                                bean.setWifiName(wiFiListEntity.getWifi().get(i));
                                list.add(bean);
                            }
                            getBoxConnectInputWifiInfoPopup().setWifiList(list);
                            new PopupFactory.PopupBuilder(mActivity)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .enableDrag(false)
                                    .autoOpenSoftInput(false)
                                    .asCustom(getBoxConnectInputWifiInfoPopup())
                                    .show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (getBoxConnectNetworkPopup() != null && getBoxConnectNetworkPopup().isShow() && getBoxConnectNetworkPopup().isOperaConnection()) {
                    getBoxConnectNetworkPopup().setTcpStatus(true);
                }
            }
        });

    }
}
