/*
 * Runs one tools page for a cloud box device: it shows a device status label, a grid of study
 * tools, a banner and several print and scan entry points. Device state arrives through event-bus
 * messages that trigger a device-list fetch. The list callback picks which device to show and
 * posts EVENT_UPDATE_BOX_DEVICE_INFO, which this fragment's own event handler turns into label
 * text. A separate TCP-driven chain of popups walks the user through network setup: a power popup,
 * then a Wi-Fi list parsed from a device message, then an input popup, then a connection popup.
 * The root view's height is also tracked and broadcast whenever the layout changes.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.A4P81PaperPrintGuideActivity;
import com.talralio.apartmentsabc.activity.box.BoxPg3ConfigActivity;
import com.talralio.apartmentsabc.activity.box.BoxWifiConfigActivity;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectInputWifiInfoPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectNetworkPopup;
import com.talralio.apartmentsabc.activity.box.pop.BoxConnectPowerPopup;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.hp.HpDocumentHomeActivity;
import com.talralio.apartmentsabc.activity.hp.PhotoPrintActivity;
import com.talralio.apartmentsabc.activity.hp.ScanningCopyingActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.adapter.box.BoxToolsAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterPageRouter;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.tcp.TCPCommunicator;
import com.talralio.apartmentsabc.tools.tcp.TCPListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomBoxConfigureNetPopup;
import com.talralio.apartmentsabc.views.dialog.CustomBoxListPopupView;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BoxWiFiListEntity;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.study6.StudySmallBean;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnGetBannnersListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupHelper;
import unnamed.PopupDismissListener;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.Logger2;
import unnamed.JsonUtils;
import unnamed.ThreadUtils;
import unnamed.UserManager;
import unnamed.DeviceCodeHelper;

public class ToolsBoxNewFragment extends LazyLoadFragment implements IYinJiYunApi, TCPListener, OnCustomItemClickListener<Integer> {

    @BindView(R.id.banner)
    HomeConner banner;
    @BindView(R.id.rv_small_tools)
    RecyclerView mRvSmallTools;
    @BindView(R.id.ll_new_year)
    LinearLayout lvNewYear;
    @BindView(R.id.ll_new_year2)
    LinearLayout lvNewYear2;
    @BindView(R.id.ll_banner)
    LinearLayout mLlBanner;
    @BindView(R.id.ll_tools_device_top_7)
    LinearLayout mLlTopFunction7;
    @BindView(R.id.tv_tools_device_name_7)
    TextView mTvDeviceName7;
    @BindView(R.id.iv_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.tv_tools_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.card_view)
    YcCardView mYcCardView;
    @BindView(R.id.ll_tools_device_name)
    LinearLayout mLlDeviceName;
    /**
     * Parent fragment captured in onAttach; whether it is a ToolsFragment7 decides the layout
     * variant in initView and whether tool 10003 appears in getToolsData.
     */
    private Fragment mParentFragment;
    /**
     * Stays true until onFragmentFirstVisible runs; while true, onFragmentVisibleChange skips its
     * own device fetch, so the first fetch comes from onFragmentFirstVisible alone.
     */
    private boolean isFirstVisible = true;

    /**
     * Used only for the banner request in onFragmentVisibleChange.
     */
    private ServerApi mApi;
    private BoxToolsAdapter mSmallAdapter;
    /**
     * Last root-view height seen by the global layout listener, in pixels; 0 means nothing has
     * been measured yet, and a 0 is never written to preferences.
     */
    private int mLastHeight = 0;
    /**
     * Set by casting the host activity in onCreate, so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    private Main6Activity mActivity;
    /**
     * IMEI from the last 10088 message, kept when the low-distribution TCP setup is opened.
     */
    private String cacheImei;

    /**
     * Tab position read from the "labelIndex" argument; it is part of the preference key "height_"
     * + tabIndex.
     */
    int tabIndex;
    /**
     * Held in a field so onHiddenChanged can remove and re-add the same instance.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    private View mRootView;
    /**
     * Shared singleton TCP client; this fragment becomes its listener when a power popup is opened
     * and clears its listeners in onDestroy.
     */
    private TCPCommunicator mTcpClient;
    /**
     * The three popups below form the setup chain in order: power, Wi-Fi input, network
     * connection; the TCP callbacks check which one is showing to route status and messages.
     */
    private BoxConnectPowerPopup connectPowerPopup;
    private BoxConnectNetworkPopup mBoxConnectNetworkPopup;
    private BoxConnectInputWifiInfoPopup mBoxConnectInputWifiInfoPopup;
    private CustomBoxConfigureNetPopup boxConfigureNetPopup;
    /**
     * Created in initData, but every caller re-creates it if it is null, because events can arrive
     * before initData has run.
     */
    private YinJiYunApiClient mBoxApi;

    /**
     * Dispatches on the event id string, on the main thread because the subscription uses
     * ThreadMode.MAIN; ids not matched here are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String id = event.getId();
        if ("EVENT_FUNCTION_GAMEPLAY_STATUS_7".equals(id)) {
            try {
                Object type = event.getData();
                if (type instanceof Boolean) {
                    boolean isShow = (Boolean) type;
                    // Data that is not a Boolean leaves the card's visibility unchanged.
                    mYcCardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_UPDATE_BOX_DEVICE_INFO".equals(id)) {
            try {
                // The instanceof test already rejects null, so a null payload just skips the
                // update.
                if (event.getData() != null && event.getData() instanceof GetDeviceListEntity) {
                    GetDeviceListEntity entity = (GetDeviceListEntity) event.getData();
                    GetDeviceListEntity.DevicesBean devices = entity.getDevices();
                    // Defaults for a missing devices bean: status 0 falls into the offline branch
                    // of the label below.
                    int status = 0;
                    String name = "";
                    if (devices != null) {
                        status = devices.getStatus();
                        name = devices.getName();
                    }
                    // Name falls back in order: devices name, then device_name, then imei; for
                    // example, an empty devices name with device_name "Box" gives "Box".
                    if (TextUtils.isEmpty(name)) {
                        name = entity.getDevice_name();
                    }
                    if (TextUtils.isEmpty(name)) {
                        name = entity.getImei();
                    }
                    // With no devices bean, support_ito is stored as 1.
                    int supportIto = devices == null ? 1 : devices.getSupport_ito();
                    PreferenceStore.putInt(mActivity, "boxSupportIto", supportIto);
                    PreferenceStore.putInt(mActivity, "KEY_LAST_CONNECTED_DEVICE_INFO", 2);
                    if (!TextUtils.isEmpty(name)) {
                        // The name is shortened to width 17 before the status prefix is added, so
                        // the prefix never gets cut off.
                        name = PrinterHelper.getInstance().ellipsizeByWidth(name, 17);
                        // Status 1 or 2 produces "(在线)name" and any other value produces
                        // "(离线)name"; because of this prefix, the main label can never equal "未连接"
                        // again until a reset.
                        mTvDeviceName.setText(String.format("(%s)%s", status == 2 || status == 1 ? "在线" : "离线", name));
                    }
                    // Runs even when name is still empty, which hides the second label through
                    // setDeviceName7Status.
                    setDeviceName7Status(name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOOLS_REFRESH_BOX".equals(id)) {
            try {
                if (mBoxApi == null) {
                    mBoxApi = new YinJiYunApiClient(mActivity);
                }
                // Fetches asynchronously; the result comes back through onGetDeviceListCallback,
                // or through onErrorCallback on failure.
                mBoxApi.getDeviceList(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_LOGOUT".equals(id)) {
            try {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("未连接");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOP_REFRESH_MAIN".equals(id) || "EVENT_GET_BOX_DEVICE_INFO_CALLBACK".equals(id)) {
            UserInfo user = UserManager.getInstance().getUserInfo();
            // With no user info, neither refresh event does anything.
            if (user == null) {
                return;
            }
            // A fetch needs a non-empty phone or a logged-in state; otherwise the labels are left
            // as they are.
            if (!TextUtils.isEmpty(user.getPhone()) || UserManager.getInstance().isLoggedIn(getContext())) {
                if (mBoxApi == null) {
                    mBoxApi = new YinJiYunApiClient(mActivity);
                }
                mBoxApi.getDeviceList(ToolsBoxNewFragment.this);
            }
        } else if ("EVENT_APP_ONPAUSE".equals(id)) {
            // Only a measured height is saved, so an unmeasured 0 cannot overwrite the stored
            // height for this tab.
            if (mLastHeight > 0) {
                PreferenceStore.putInt(getContext(), "height_" + tabIndex, mLastHeight);
                Logger2.debug("ToolsBoxNewFragment-save--height_" + tabIndex + ":" + mLastHeight);
            }
        }
    }

    /**
     * Handles numeric message codes: some only refresh the page, 10088 opens TCP setup directly,
     * and the last group offers a setup choice popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int code = messageEvent.getEventCode();
        if (code == 10077 || code == 10081 || code == 10086) {
            // Going through onFragmentVisibleChange(true) refreshes the device list (once
            // first-visible has passed) and the banners.
            onFragmentVisibleChange(true);
        } else if (code == 10088) {
            cacheImei = messageEvent.getStrValue();
            // Stores the IMEI before opening the power popup for it.
            on2LowDistributionConfigureClick(cacheImei);
        } else if (code == 10078 || code == 10079 || code == 10089) {
            Logger2.info("\u5206\u53d1\u4e8b\u4ef6\uff1a" + code);
            String imei = messageEvent.getStrValue();
            // getMessage must hold an Integer here; its value picks which setup path the popup's
            // confirm action takes.
            int isNew = (Integer) messageEvent.getMessage();
            // An intValue of 1 skips the refresh; any other value refreshes the page first.
            if (messageEvent.getIntValue() != 1) {
                onFragmentVisibleChange(true);
            }
            // While a configure popup is already showing, a repeat message neither creates nor
            // shows a second one.
            if (boxConfigureNetPopup != null && boxConfigureNetPopup.isShow()) {
                return;
            }
            boxConfigureNetPopup = new CustomBoxConfigureNetPopup(mActivity, isNew, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    // Only position 1 leads to any action; every other selection just closes the
                    // popup.
                    if (position != 1) {
                        return;
                    }
                    // Type 2 goes to the TCP power popup when the IMEI has the listed prefix or is
                    // a Pg2 code, and to BoxWifiConfigActivity otherwise; type 3 opens the Pg3
                    // screen; any other value opens the web guide.
                    if (isNew == 2) {
                        if (!imei.startsWith("08650590039") && !DeviceCodeHelper.getInstance().isPg2Code(imei)) {
                            BoxWifiConfigActivity.launch(mActivity, imei);
                        } else {
                            on2LowDistributionConfigureClick(imei);
                        }
                    } else if (isNew == 3) {
                        BoxPg3ConfigActivity.launch(getContext(), imei);
                    } else {
                        onConfigureClick();
                    }
                }
            });
            // The popup can only be closed through its own buttons, because outside taps and the
            // back key are both disabled.
            new PopupHelper.PopupBuilder(mActivity).destroyOnDismiss(false).dismissOnTouchOutside(Boolean.FALSE)
                    .dismissOnBackPressed(Boolean.FALSE).asCustom(boxConfigureNetPopup).show();
        }
    }

    /**
     * Builds the tool grid; each id is the value onCustomItemClick switches on, and all but 10000
     * are flagged VIP.
     */
    private List<StudySmallBean> getToolsData() {
        List<StudySmallBean> beans = new ArrayList<>();
        StudySmallBean bean = new StudySmallBean();
        bean.setId(10000);
        bean.setTitle("打印模板");
        bean.setImgId(R.mipmap.box7_mbdy);
        beans.add(bean);
        bean = new StudySmallBean();
        bean.setId(10001);
        bean.setTitle("错题解析");
        bean.setImgId(R.mipmap.box7_ctjx);
        bean.setVip(true);
        beans.add(bean);
        bean = new StudySmallBean();
        bean.setId(10002);
        bean.setTitle("试卷还原");
        bean.setImgId(R.mipmap.box7_sjhy);
        bean.setVip(true);
        beans.add(bean);
        // Tool 10003 is left out under a ToolsFragment7 parent, so the grid has 4 entries there
        // and 5 everywhere else.
        if (mParentFragment == null || !(mParentFragment instanceof ToolsFragment7)) {
            bean = new StudySmallBean();
            bean.setId(10003);
            bean.setTitle("超级错题本");
            bean.setImgId(R.mipmap.box7_cjct);
            bean.setVip(true);
            beans.add(bean);
        }
        bean = new StudySmallBean();
        bean.setId(10004);
        bean.setTitle("智能组卷");
        bean.setImgId(R.mipmap.box7_znzj);
        bean.setVip(true);
        beans.add(bean);
        return beans;
    }

    /**
     * The index stored here is read back in initData as tabIndex, with 0 as the default when it is
     * missing.
     */
    public static ToolsBoxNewFragment newInstance(int index) {
        ToolsBoxNewFragment fragment = new ToolsBoxNewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void on2LowDistributionConfigureClick(final String imei) {
        // The listener is set before the popup is shown, so TCP status and message callbacks for
        // this IMEI reach this fragment.
        mTcpClient.setListener(this);
        connectPowerPopup = new BoxConnectPowerPopup(mActivity, imei, mTcpClient);
        mTcpClient.setImei(imei);
        // destroyOnDismiss(false) keeps the popup object alive, so the TCP callbacks can still
        // query isShow() on it after it closes.
        PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(mActivity).destroyOnDismiss(false);
        builder.hasShadowBg(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE)
                .setPopupCallback(new PopupDismissListener() {
            @Override
            public void beforeShow(BasePopupView popupView) {
                super.beforeShow(popupView);
                // Clears any loading indicator just before the power popup appears.
                disLoading();
            }
        });
        builder.asCustom(connectPowerPopup).show();
    }

    /**
     * Opens a web page that shows the network setup steps as an image.
     */
    private void onConfigureClick() {
        Intent intent = new Intent(mActivity, BaseWebActivity.class);
        intent.putExtra("activity_title", "配网流程");
        intent.putExtra("web_url", "https://cdn.example/aitest/common/device_bg_process_nor%402x_p.jpg");
        startActivity(intent);
    }

    private void setDeviceName7Status(String name) {
        mTvDeviceName7.setText(name);
        // The second label is hidden both when empty and when it holds "未连接", so it only ever
        // shows a real device name.
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(name) && !"未连接".equals(name) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tv_tools_device_name_7, R.id.ll_tools_device_name, R.id.ll_print_file, R.id.ll_photo_print, R.id.ll_scanning})
    public void OnClickView(View view) {
        // Rapid repeat taps are dropped, and without a user id every button shows the login popup
        // instead.
        if (ClickUtils.isFastClick(view)) return;
        UserManager.getInstance().checkLoginState();
        if (TextUtils.isEmpty(getUsrId())) {
            loginPopup();
            return;
        }
        switch (view.getId()) {
            case R.id.ll_tools_device_name:
            case R.id.tv_tools_device_name_7:
                AnalyticsTracker.getInstance().onEvent(mActivity, "hz_sy_down", "云盒_首页_下拉");
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                // The label text acts as the connection state: only the exact "未连接" starts the
                // add-device flow, and any "(在线)…" or "(离线)…" text opens the device list popup.
                String status = mTvDeviceName.getText().toString();
                if ("未连接".equals(status)) {
                    // Request code 0 for location permissions; the callback only proceeds when the
                    // grant result is true.
                    PermissionRequester.getInstance().request(mActivity, 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context
                                        .LOCATION_SERVICE);
                                // With both network and GPS location providers off, the user is
                                // sent to system location settings and the device screen is not
                                // opened.
                                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                    showToast("权限被禁止，请打开定位服务");
                                    Intent settings_intent = new Intent(Settings
                                            .ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivity(settings_intent);
                                    return;
                                }
                                DeviceAll6Activity.launch(mActivity);
                            }
                        }
                    }, PermissionConstants.LOCATION_PERMISSIONS);
                } else {
                    CustomBoxListPopupView boxListPopupView = new CustomBoxListPopupView(mActivity);
                    // Closing the device list popup refreshes the page, so a device switched
                    // inside it shows up in the labels.
                    new PopupHelper.PopupBuilder(mActivity).setPopupCallback(new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            try {
                                onFragmentVisibleChange(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).destroyOnDismiss(false).asCustom(boxListPopupView).show();
                }
                break;
            case R.id.ll_print_file:
                if (!TextUtils.isEmpty(getUsrId())) {
                    HpDocumentHomeActivity.launch(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_photo_print:
                if (!TextUtils.isEmpty(getUsrId())) {
                    PhotoPrintActivity.launch(mActivity, 1);
                } else {
                    loginPopup();
                }
                break;
            case R.id.ll_scanning:
                if (!TextUtils.isEmpty(getUsrId())) {
                    ScanningCopyingActivity.launch(mActivity);
                } else {
                    loginPopup();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        // Reads the tab index from the arguments, or uses 0 when there are none.
        tabIndex = getArguments() != null ? getArguments().getInt("labelIndex", 0) : 0;
        // mSmallAdapter is created in initView, so initView must run before this line or it throws
        // a NullPointerException.
        mSmallAdapter.setList(getToolsData());
        mBoxApi = new YinJiYunApiClient(mActivity);
    }

    @Override
    public void initListener() {
        // Grid taps reach onCustomItemClick on this fragment.
        mSmallAdapter.setOnBluetoothItemClickListener(this);
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Any non-zero change posts the new height; for example, going from 0 to 1200
                // stores 1200 and posts EVENT_HEIGHT_CHANGED with 1200, while a second pass at
                // 1200 posts nothing.
                int currentHeight = mRootView.getHeight();
                int deltaHeight = Math.abs(currentHeight - mLastHeight);
                if (deltaHeight > 0) {
                    mLastHeight = currentHeight;
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", mLastHeight));
                }
            }
        };
        // mRootView must already be set by initView before this runs.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View rootView) {
        // Views are bound before anything touches them; the event-bus registration here is undone
        // in onDestroy.
        ButterKnife.bind(this, rootView);
        IEventBus.register(this);
        mRootView = rootView;
        // The new-year backgrounds apply only when the ISNEWYEAR preference is true; otherwise the
        // layout's own backgrounds stay.
        if (PreferenceStore.getBoolean(mActivity, "ISNEWYEAR", false)) {
            lvNewYear.setBackgroundResource(R.drawable.shape_newyear_2);
            lvNewYear2.setBackgroundResource(R.mipmap.newyear2);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvSmallTools.setLayoutManager(gridLayoutManager);
        // Starts with no data; initData fills it with getToolsData.
        mSmallAdapter = new BoxToolsAdapter(null);
        mRvSmallTools.setAdapter(mSmallAdapter);
        // The cast requires the card's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen._16dp);
        float radius = getResources().getDimension(R.dimen._12dp);
        float topMargin = getResources().getDimension(R.dimen._8dp);
        float cardElevation = getResources().getDimension(R.dimen._2dp);
        // The ToolsFragment7 variant hides the new-year and banner areas, shows the top function
        // bar, and turns the card into a white, rounded, raised card with no side margins.
        if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlBanner.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            layoutParams.topMargin = (int) topMargin;
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.white));
            mLlFunction.setBackgroundColor(getResources().getColor(R.color.white));
            mYcCardView.setRadius(radius);
            mYcCardView.setCardElevation(cardElevation);
            mYcCardView.setMaxCardElevation(cardElevation);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlBanner.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            // The other variant uses a -4 pixel top margin so the card overlaps the area above it,
            // adds 16dp side margins and keeps the card flat and square.
            layoutParams.topMargin = -4;
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            mLlContent.setBackgroundColor(getResources().getColor(R.color.ededed));
            mLlFunction.setBackgroundResource(R.drawable.otf_bg);
            mYcCardView.setRadius(0);
            mYcCardView.setCardElevation(0);
            mYcCardView.setMaxCardElevation(0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read at attach time, so it is already available when initView and getToolsData run
        // later.
        mParentFragment = this.getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mApi = new ServerApi(getActivity());
        // Every instance gets the same TCP client, so onDestroy's disconnect affects anyone else
        // using it.
        mTcpClient = TCPCommunicator.getInstance();
    }

    @Override
    public void onCustomItemClick(Integer position) {
        // Read once per tap and used only to choose which analytics call the 10003 and 10004 cases
        // make.
        boolean isWrongMachine = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Position holds the tool id from getToolsData, not the adapter index.
        switch (position) {
            case 10000:
                if (!TextUtils.isEmpty(getUsrId())) {
                    UserManager.getInstance().recordFunctionClick("模板打印");
                    FlutterPageRouter.openMouldPage(mActivity);
                } else {
                    loginPopup();
                }
                break;
            case 10001:
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Camera permissions are requested with code 1, and the question screen opens
                    // only if the grant result is true.
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                Intent intent = new Intent(mActivity, QuestionCamActivity.class);
                                intent.putExtra("editModel", 69);
                                startActivity(intent);
                                UserManager.getInstance().recordFunctionClick("错题打印(工具)");
                            }
                        }
                    }, PermissionConstants.CAMERA_PERMISSIONS);
                } else {
                    loginPopup();
                }
                break;
            case 10002:
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean item) {
                            if (item) {
                                UserManager.getInstance().recordFunctionClick("试卷还原");
                                A4P81PaperPrintGuideActivity.launch(mActivity, "试卷还原",
                                        true, "a4_printe_paper");
                            }
                        }
                    }, PermissionConstants.CAMERA_PERMISSIONS);
                } else {
                    loginPopup();
                }
                break;
            case 10003:
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Machine type 3 records a plain or device-specific click depending on the
                    // wrong-machine flag, type 0 records under ctj_dayin, and other types record
                    // nothing; navigation happens in every case.
                    if (AppHelper.getMachineType(mActivity) == 3 && !isWrongMachine) {
                        UserManager.getInstance().recordFunctionClick("超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 3 && isWrongMachine) {
                        UserManager.getInstance().recordDeviceFunctionClick("A4_dayin_M", "超级错题本");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().recordDeviceFunctionClick("ctj_dayin", "超级错题本");
                    }
                    jump(NewQuestionActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            case 10004:
                if (!TextUtils.isEmpty(getUsrId())) {
                    if (AppHelper.getMachineType(mActivity) == 3 && !isWrongMachine) {
                        UserManager.getInstance().recordFunctionClick("智能组卷");
                    } else if (AppHelper.getMachineType(mActivity) == 3 && isWrongMachine) {
                        UserManager.getInstance().recordDeviceFunctionClick("A4_dayin_M", "智能组卷");
                    } else if (AppHelper.getMachineType(mActivity) == 0) {
                        UserManager.getInstance().recordDeviceFunctionClick("ctj_dayin", "智能组卷");
                    }
                    FlutterPageRouter.openSmartVolumeAuto(mActivity);
                    // Opening smart volume clears the NEW_VOLUME flag.
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_VOLUME.getKey(), false);
                    AnalyticsTracker.getInstance().onEvent(
                            mActivity,
                            "ctj_zj_entrance",
                            "错题机_组卷练习入口" + UserManager.getInstance().getEventSuffix()
                    );
                } else {
                    loginPopup();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus, then detaches from and disconnects the shared TCP
        // client; any failure during that teardown is swallowed.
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
    public void onErrorCallback(String msg) {
        // The labels are reset in their own try block, so a failure there still lets the parent's
        // refresh and the loading indicator be stopped below.
        try {
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("未连接");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Ends the pull-to-refresh of whichever known parent type hosts this fragment; other
            // parents are left alone.
            if (mParentFragment instanceof ToolsFragment7) {
                ((ToolsFragment7) mParentFragment).finishRefreshLayout(((ToolsFragment7) mParentFragment).getRefreshLayout());
            } else if (mParentFragment instanceof ToolsDeviceFragment) {
                ((ToolsDeviceFragment) mParentFragment).finishRefreshLayout(((ToolsDeviceFragment) mParentFragment).getRefreshLayout());
            }
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Clearing the flag here lets later visibility changes run their own device fetches.
        isFirstVisible = false;
        if (TextUtils.isEmpty(getUsrId())) {
            mTvDeviceName.setText("未连接");
            setDeviceName7Status("未连接");
        } else {
            if (mBoxApi == null) {
                mBoxApi = new YinJiYunApiClient(mActivity);
            }
            mBoxApi.getDeviceList(ToolsBoxNewFragment.this);
        }
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.debug("ToolsBoxNewFragment onFragmentVisibleChange\uff1a" + isVisible);
        if (isVisible) {
            try {
                // Skipped on the first visible pass, so onFragmentFirstVisible's fetch is not
                // repeated.
                if (!isFirstVisible) {
                    if (TextUtils.isEmpty(getUsrId())) {
                        mTvDeviceName.setText("未连接");
                        setDeviceName7Status("未连接");
                    } else {
                        if (mBoxApi == null) {
                            mBoxApi = new YinJiYunApiClient(mActivity);
                        }
                        mBoxApi.getDeviceList(ToolsBoxNewFragment.this);
                    }
                }
                // Banners of type 2 and 2 are requested; a null or empty result leaves the current
                // images in place.
                mApi.getBannersByType(2, 2, new OnGetBannnersListener() {
                    @Override
                    public void oOnGetBanners(List<BannerInfo> result) {
                        if (result != null && result.size() > 0) {
                            banner.setBannerImages(result);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetDeviceListCallback(List<GetDeviceListEntity> entities) {
        try {
            // Devices with status 2 are preferred. For example, with [A status 1 default, B status
            // 2, C status 2 default], the online list is [B, C], and the loop picks C as the
            // default and marks it selected. If no device has status 2, the default one among all
            // devices is picked, or else the first, and it is marked not selected.
            if (entities != null && entities.size() > 0) {
                GetDeviceListEntity entity = new GetDeviceListEntity();
                List<GetDeviceListEntity> list = new ArrayList<>();
                for (GetDeviceListEntity entity1 : entities) {
                    if (entity1.getDevices() != null && entity1.getDevices().getStatus() == 2) {
                        list.add(entity1);
                    }
                }
                if (list.size() > 0) {
                    for (GetDeviceListEntity bean : list) {
                        if (bean.getIs_default() == 1) {
                            entity = bean;
                            entity.setSelect(true);
                            break;
                        } else {
                            entity = list.get(0);
                            entity.setSelect(true);
                        }
                    }
                } else {
                    for (GetDeviceListEntity bean : entities) {
                        if (bean.getIs_default() == 1) {
                            entity = bean;
                            entity.setSelect(false);
                            break;
                        } else {
                            entity = entities.get(0);
                            entity.setSelect(false);
                        }
                    }
                }
                // Handled by this fragment's own onEvent, which fills in the labels; the full list
                // is cached as JSON for other readers.
                IEventBus.post(new EventBusEntity("EVENT_UPDATE_BOX_DEVICE_INFO", entity));
                PreferenceStore.putString(mActivity, "KEY_BOX_DEVICE", JsonUtils.toJson(entities));
            } else {
                mTvDeviceName.setText("未连接");
                setDeviceName7Status("未连接");
                // An empty or null list resets both labels and stores an empty string under
                // KEY_BOX_DEVICE.
                PreferenceStore.putString(mActivity, "KEY_BOX_DEVICE", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, empty list or exception alike, so the parent's refresh spinner and
            // the loading indicator are always stopped.
            try {
                if (mParentFragment instanceof ToolsFragment7) {
                    ((ToolsFragment7) mParentFragment).finishRefreshLayout(((ToolsFragment7) mParentFragment).getRefreshLayout());
                } else if (mParentFragment instanceof ToolsDeviceFragment) {
                    ((ToolsDeviceFragment) mParentFragment).finishRefreshLayout(((ToolsDeviceFragment) mParentFragment).getRefreshLayout());
                }
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.debug("ToolsBoxNewFragment onHiddenChanged\uff1a" + hidden);
        // Removing first and re-adding only when shown keeps a single registration, and a hidden
        // fragment stops tracking height.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("ToolsBoxNewFragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug("ToolsBoxNewFragment-onResume" + mLastHeight);
        // Passes the tab index and last measured height to AppHelper's page-height check on every
        // resume.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_box_new;
    }

    @Override
    public void onTCPConnectionStatus(int status) {
        // TCP callbacks are moved onto the UI thread before any popup is touched.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connectPowerPopup != null) {
                    connectPowerPopup.isShow();
                }
                if (mBoxConnectNetworkPopup != null) {
                    mBoxConnectNetworkPopup.isShow();
                }
            }
        });
    }

    @Override
    public void onTCPConnectionStatusChanged(final boolean connected) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the loading indicator and shows a toast on disconnect, then passes the
                // status only to the power popup if it is showing, otherwise to the network popup
                // if that one is showing.
                disLoading();
                if (!connected) {
                    showToast("\u4e0e\u8bbe\u5907\u672a\u8fde\u63a5\u6216\u5df2\u65ad\u5f00");
                }

                if (connectPowerPopup != null && connectPowerPopup.isShow()) {
                    connectPowerPopup.setTcpStatus(connected);
                } else if (mBoxConnectNetworkPopup != null && mBoxConnectNetworkPopup.isShow()) {
                    mBoxConnectNetworkPopup.setTcpStatus(connected);
                }
            }
        });
    }

    @Override
    public void onTCPMessageRecieved(final String message, final String imei) {
        Logger2.info("onTCPMessageRecieved: " + message);
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // While the power popup is showing and in its Wi-Fi list stage, a message is read
                // as the device's scanned Wi-Fi list; otherwise it only matters to a network popup
                // in its connection stage.
                if (connectPowerPopup != null && connectPowerPopup.isShow() && connectPowerPopup.isOperaWifiList()) {
                    try {
                        mBoxConnectInputWifiInfoPopup = new BoxConnectInputWifiInfoPopup(mActivity, imei, mTcpClient,
                                new BoxConnectInputWifiInfoPopup.OnWifiCustomItemClickListener() {

                                    @Override
                                    public void onCustomItemClick(String wifiName, String password) {
                                        // Choosing a Wi-Fi entry opens the connection popup only
                                        // when both the IMEI and the SSID are non-empty; the
                                        // password may be empty.
                                        if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(wifiName)) {
                                            mBoxConnectNetworkPopup = new BoxConnectNetworkPopup(mActivity,
                                                    imei, wifiName, password,
                                                    new OnCustomItemClickListener() {
                                                        @Override
                                                        public void onCustomItemClick(Object item) {
                                                        }
                                                    },
                                                    mTcpClient);
                                            PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(mActivity);
                                            builder.dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                                                    .destroyOnDismiss(false).hasShadowBg(Boolean.FALSE);
                                            builder.asCustom(mBoxConnectNetworkPopup).show();
                                        }
                                    }
                                });

                        // A message equal to "send" leaves the power popup open and shows nothing,
                        // so the input popup built above goes unused.
                        if (connectPowerPopup != null && connectPowerPopup.isShow() && !message.equals("send")) {
                            connectPowerPopup.dismiss();

                            // The message carries the Wi-Fi list scanned by the device
                            GsonBuilder gsonBuilder = new GsonBuilder();
                            Gson gson = gsonBuilder.disableHtmlEscaping().create();
                            // A malformed message or a missing wifi array throws here and is
                            // caught below; by then the power popup is already dismissed and no
                            // input popup is shown.
                            BoxWiFiListEntity wifiListEntity = gson.fromJson(message, BoxWiFiListEntity.class);
                            ArrayList<BoxWifiInfoBean> wifiInfoList = new ArrayList<>();
                            // Each name string is wrapped in a BoxWifiInfoBean, keeping the
                            // device's order.
                            for (int i = 0; i < wifiListEntity.getWifi().size(); i++) {
                                BoxWifiInfoBean wifiInfoBean = new BoxWifiInfoBean();
                                wifiInfoBean.setWifiName(wifiListEntity.getWifi().get(i));
                                wifiInfoList.add(wifiInfoBean);
                            }
                            mBoxConnectInputWifiInfoPopup.setWifiList(wifiInfoList);
                            PopupHelper.PopupBuilder builder = new PopupHelper.PopupBuilder(mActivity);
                            builder.dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE)
                                    .destroyOnDismiss(false).hasShadowBg(Boolean.FALSE);
                            builder.asCustom(mBoxConnectInputWifiInfoPopup).show();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (mBoxConnectNetworkPopup != null && mBoxConnectNetworkPopup.isShow() && mBoxConnectNetworkPopup.isOperaConnection()) {
                    // Any message received during the connection stage is passed on as a connected
                    // status.
                    mBoxConnectNetworkPopup.setTcpStatus(true);
                }
            }
        });
    }
}
