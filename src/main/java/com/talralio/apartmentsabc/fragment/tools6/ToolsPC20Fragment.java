/*
 * Runs the device home screen for PC20 printers. It shows the current device's Bluetooth link,
 * network state, battery, family-member count and weekly question counts, and sends taps on to
 * print tools, the bind flow or Flutter pages. Device data arrives through two server callbacks,
 * onChildrenDevicesCallback and onGetPc20UserDevicesCallback. Each puts the current device first
 * in the list, rebuilds a DevInfo, stores it under "KEY_PC20_CURRENT_DEVICE_INFO" plus the
 * selected child id, and redraws the cards; most handlers in onEvent end by asking the server for
 * that list again. Binding starts at checkGroupMembers and branches on bind_type into conflict
 * dialogs, a child picker, or pc20UserModify followed by onDefaultBindDevice. The flags
 * isConnected, isConnectPc20Device, isCreatedChild, isAutoConnected and isConfigSuccess carry
 * intent across these asynchronous steps, and mPc20Api, mApi, mAdapter and the status poller only
 * exist once initView has run.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomConnectSuccessPopup;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ActivateDevicePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20AddGroupBottomPopup;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceAlreadyBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20DeviceOtherBoundTipsDialog;
import com.talralio.apartmentsabc.views.dialog.PC20SearchDeviceDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindSuccessDialog;
import com.talralio.apartmentsabc.views.dialog.BindConflictDialog;
import com.talralio.apartmentsabc.views.dialog.Pc20BindDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.DeviceChildInfoBean;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.AttachPopupView;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.ToolsHomeCardDialog;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.file.FilePrintActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.views.StickerDraftActivity;
import com.talralio.apartmentsabc.views.dialog.CustomDeviceInfoPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20BleTipsPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20DevicePopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import java.util.Map;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import android.os.Bundle;
import com.talralio.apartmentsabc.activity.pc20.PC20NewWifiConfigActivity;
import com.talralio.apartmentsabc.activity.pc20.PC20SubjectCameraActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.utils.ParamsHelper;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.interfaces.OnSelectListener;
import unnamed.DeviceStore;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.lxj.xpopup.core.BasePopupView;
import unnamed.NetworkUtils;
import unnamed.JsonUtils;
import unnamed.PopupDismissListener;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.listener.OnCommonListener;
import com.lxj.xpopup.enums.PopupAnimation;
import com.zhy.autolayout.utils.ScreenUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.CommonUtils;
import unnamed.ViewUtils;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.pc20.PC20AdvBean;
import java.util.Objects;
import unnamed.DensityUtils;
import unnamed.PopupFactory;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import com.talralio.apartmentsabc.views.dialog.CustomPC20PrintSettingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20WifiPrintSettingPopup;
import android.app.Dialog;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.pc20.PC20DevicesJoinEntity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import unnamed.ActivityStack;
import unnamed.ClickUtils;
import com.talralio.common.bean.pc20.DeviceWrongStatsBean;
import unnamed.SignalHelper;
import butterknife.OnClick;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.dialog.CustomPC20ConnectingPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20GoTakePhotoPopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20OfflinePopup;

public class ToolsPC20Fragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsHomeItemEntity>, OnGetGradeListener, OnPc20CommonListener {
    /**
     * Request code for the system prompt that asks the user to turn Bluetooth on. Several call
     * sites write 10101 directly instead of this constant, and onActivityResult compares against
     * 10101, so every such prompt comes back to the same handler.
     */
    private static final int REQUEST_ENABLE_BT = 10101;
    /**
     * Spacing and ceiling for the device-status poll: 5000 ms and 2 × 60 × 1000 = 120000 ms.
     * initStatusCheck and onStartChickDevStatus write the same two values inline.
     */
    private static final long CHECK_INTERVAL = 5000;
    private static final long MAX_CHECK_TIME = 2 * 60 * 1000;
    /**
     * Outer content block. initView rewrites its LinearLayout margins depending on whether the
     * parent fragment is ToolsFragment7.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.ll_device_name)
    LinearLayout mLlDeviceName;
    /**
     * Bluetooth status row. Its selected state tracks whether the current device has a live link,
     * and every connect, disconnect and refresh path sets it together with mImgBleStatus and
     * mTvBleStatus.
     */
    @BindView(R.id.ll_ble_status)
    LinearLayout mLlBleStatus;
    @BindView(R.id.img_ble_status)
    ImageView mImgBleStatus;
    @BindView(R.id.tv_ble_status)
    TextView mTvBleStatus;
    @BindView(R.id.ll_wifi_status)
    LinearLayout mLlWifiStatus;
    /**
     * Avatar of the current device's child. It is hidden in every no-device reset and loaded from
     * the device icon once a device list arrives.
     */
    @BindView(R.id.img_user_avater)
    ImageView mImgUserAvater;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_device_tips)
    TextView mTvDeviceTips;
    @BindView(R.id.img_ble_more)
    ImageView mImgBleMore;
    /**
     * Battery icon, chosen by four thresholds on the battery level (above 90, 70, 20 and 5, else
     * the fifth icon). It is visible only for a bound device that is also linked.
     */
    @BindView(R.id.img_battery)
    ImageView mImgBattery;
    /**
     * Network status row, holding the online/offline text plus the Wi-Fi and 4G icons. Only the
     * network-capable checks in the refresh paths make it visible; otherwise it is hidden.
     */
    @BindView(R.id.ll_device_status)
    LinearLayout mLlDeviceStatus;
    @BindView(R.id.img_wifi_status)
    ImageView mImgWifiStatus;
    @BindView(R.id.tv_wifi_device_status)
    TextView mTvWifiDeviceStatus;
    @BindView(R.id.img_4g_status)
    ImageView mImg4GStatus;
    /**
     * Arrow next to the more-functions label. setMoreView swaps its image, and showMore anchors
     * its one-time tip popup to it.
     */
    @BindView(R.id.iv_more_print)
    ImageView ivMorePrint;

    /**
     * Common print block. It is shown while the user has a device and hidden in every no-device
     * reset.
     */
    @BindView(R.id.ll_common_print)
    LinearLayout mLlCommonPrint;

    @BindView(R.id.tv_graphic_print)
    TextView mTvGraphicPrint;
    /**
     * Four-column grid of local print tools, fed by mAdapter with getItemList(). Its alpha drops
     * to 0.3 while the current device has no live link.
     */
    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    /**
     * Device card. With ToolsFragment7 as parent it is hidden when there is no device; otherwise
     * it stays visible and the banner card toggles instead. EVENT_FUNCTION_GAMEPLAY_STATUS_7 can
     * also show or hide it directly.
     */
    @BindView(R.id.ycCard)
    YcCardView mYcCardView;
    @BindView(R.id.ycCardWrongLearn)
    YcCardView mYcWrongLearnCardView;

    /**
     * Banner image. Each time banner data arrives with a non-empty home image URI it is loaded
     * with rounded corners of radius 16.
     */
    @BindView(R.id.img_banner)
    ImageView mImgBanner;
    @BindView(R.id.cardView_banner)
    CardView mCardViewBanner;

    /**
     * These three tip views are filled by onGetDeviceWrongStatsCallback, which picks one of three
     * reminders or hides their container lvWrongType.
     */
    @BindView(R.id.iv_wrongTip)
    ImageView ivWrongTip;
    @BindView(R.id.tv_wrongTip_print)
    TextView tvWrongTipPrint;
    @BindView(R.id.tv_wrongTip)
    TextView tvWrongTip;


    @BindView(R.id.img_edgeLine)
    ImageView mImgEdgeLine;
    @BindView(R.id.img_edgeLine2)
    ImageView mImgEdgeLine2;
    /**
     * Two decorative blocks whose backgrounds switch when the ISNEWYEAR preference is true.
     * initView hides both when the parent is ToolsFragment7.
     */
    @BindView(R.id.lv_newYear)
    LinearLayout lvNewYear;
    @BindView(R.id.lv_newYear2)
    LinearLayout lvNewYear2;
    /**
     * These wrong-question entries double as pending-click markers. A tap while logged out selects
     * them, and the next device-list callback replays the click of the first entry still selected.
     */
    @BindView(R.id.lv_wrong_review)
    LinearLayout lvWrongReview;
    @BindView(R.id.lv_wrong_deal)
    LinearLayout lvWrongDeal;
    @BindView(R.id.lv_wrongType)
    LinearLayout lvWrongType;
    @BindView(R.id.lv_wrong_add)
    LinearLayout lvWrongAdd;

    /**
     * The auto-removal and cloud-book labels are dimmed to 0.3 alpha, and their tip texts shown,
     * while the device reports offline.
     */
    @BindView(R.id.tv_autoInk_removal)
    TextView mTvAutoInkRemoval;
    @BindView(R.id.tv_autoInk_removal_tips)
    TextView mTvAutoInkRemovalTips;
    @BindView(R.id.tv_cloudWrong)
    TextView mTvCloudWrong;
    @BindView(R.id.tv_cloudWrong_tips)
    TextView mTvCloudWrongTips;

    @BindView(R.id.tv_daily_assignments)
    TextView mTvDailyAssignments;
    @BindView(R.id.tv_label_print)
    TextView mTvLabelPrint;
    @BindView(R.id.tv_members_num)
    TextView mTvMembersNum;

    @BindView(R.id.tv_parent_message)
    TextView mTvParentMessage;
    @BindView(R.id.tv_pic_print)
    TextView mTvPicPrint;

    @BindView(R.id.tv_print_setting)
    TextView mTvPrintSetting;
    @BindView(R.id.tv_week_collect)
    TextView mTvWeekCollect;//本周收集
    @BindView(R.id.tv_week_review)
    TextView mTvWeekReview;//待复习
    @BindView(R.id.tv_week_wrong)
    TextView mTvWeekWrong;//待整理
    /**
     * Feature block and Wi-Fi row. They are shown only while the user has at least one device in
     * the server list.
     */
    @BindView(R.id.ll_specific_functions)
    LinearLayout mLlSpecificFunctions;
    @BindView(R.id.ll_wifi_model)
    LinearLayout mLlWifiModel;

    /**
     * Grid adapter. Most refresh paths call setList(getItemList()) with a freshly built list, so
     * item changes made elsewhere are replaced on the next refresh.
     */
    private PC20HomeWrongAdapter mAdapter;
    //跳转购买
    @BindView(R.id.tv_go_to_buy)
    TextView tvGo2Buy;
    /**
     * Shop link from the latest banner response. The banner tap refreshes it before opening the
     * shop page.
     */
    private String buyUrl;

    /**
     * Home banner URI. The banner tap opens the shop only when this is non-empty, so that tap
     * depends on an earlier banner fetch having filled it.
     */
    private String bannerUri;
    private String bbgBannerUri;
    private String chickDevSn;
    /**
     * Serial of the device the screen is showing. An empty string means no device: openFlutterPage
     * then refuses to open a page, and refreshNotDeviceView zeroes the counts. Each path that
     * picks or drops a device also posts REFRESH_PC20_CHG_DEVICE_SN with the new value.
     */
    private String deviceSn;
    private boolean isVerifyDevice = false;//是否显示认证失败
    /**
     * Makes the device-list callbacks auto-connect only once. The first refresh that finds the
     * current device unlinked sets it and calls connect; EVENT_CONNECT_RESULT also sets it, so
     * later refreshes only draw the not-connected state.
     */
    private boolean isAutoConnected = false;//是否自动连接ble
    /**
     * When true, both list callbacks skip the auto-connect and onChildrenDevicesCallback reopens
     * the search dialog after 200 ms. It is set through setFirstConnectPc20Device or
     * setConnectPc20Device and cleared when the search dialog is about to open.
     */
    private boolean isConnectPc20Device = false;//是否是pc20设备
    /**
     * Despite the name, this marks an action waiting on login: taps that need a token set it
     * before loginPopup. When a refresh event arrives while it is true, the handler clears it and,
     * for an unbound current PC20 device, runs onDealPC20Bind(0) instead of the normal list fetch.
     */
    private boolean isConnected = false;//是否已经连接(跳flutter用)
    /**
     * Set whenever EVENT_PC20_WIFI_CONFIG_SUCCESS arrives. The next device-list callback that
     * still finds the device offline clears it and starts the status poller, so one configuration
     * starts at most one polling run.
     */
    private boolean isConfigSuccess = false;//是否配网成功
    private boolean isActionPC20DeviceConnected;
    /**
     * Set when the user is sent to the child-creation page (userChildEditPage).
     * EVENT_TOOLS_UNBIND_PC20 and EVENT_ACTION_BIND_CHILD_SELF_DONE each consume it once and
     * resume binding.
     */
    private boolean isCreatedChild;
    /**
     * Cleared by the first list callback. onFragmentVisibleChange refetches only after that, so
     * the load started by onFragmentFirstVisible is not repeated on the same visibility change.
     */
    private boolean isFirstVisible = true;
    private ServerApi mApi;
    private Pc20Api mPc20Api;
    /**
     * Host activity, cast in initView. A host other than Main6Activity throws there.
     */
    private Main6Activity mActivity;
    /**
     * Parent fragment captured in onAttach. When it is a ToolsFragment7, initView uses the compact
     * card layout and the no-device paths hide the device card instead of showing the banner.
     */
    private Fragment mParentFragment;
    private View mRootView;
    /**
     * Last device list from the server. bindDevice and onActivityResult treat null or empty as
     * "search for a device" and anything else as "open the device list screen".
     */
    private List<PC20UserDevicesEntity> mPC20UserDevicesList = new ArrayList<>();
    /**
     * Search dialog, built on first use and set back to null in its dismiss listener. The search
     * type is fixed when it is built, so a later call with another type reuses the open dialog
     * unchanged.
     */
    private PC20SearchDeviceDialog mSearchDevicePopup;
    private CustomConnectSuccessPopup mConnectedSuccessDialog;
    private Pc20BindSuccessDialog mBindSuccessPopup;
    private CustomPC20AddGroupBottomPopup mAddGroupPopup;
    private CustomPC20ActivateDevicePopup mActivateDevicePopup;
    /**
     * Bind-conflict dialog, built once and reused. The isShowing checks keep a second call from
     * showing it twice.
     */
    private BindConflictDialog mBoundTipsDialog;
    private PC20DeviceAlreadyBoundTipsDialog mAlreadyBoundTipsDialog;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    private ToolsHomeCardDialog mParent2BindDeviceDialog;
    /**
     * Child picker for binding. Its item listener is attached only when it is first built, so that
     * listener keeps the devInfo and group entity of the first call that created it.
     */
    private Pc20BindDialog mSelectChild2BindDeviceDialog;
    /**
     * Attach popups for the 4G Wi-Fi tip and the more-functions tip. Each is built once and shown
     * again only when not already showing.
     */
    private AttachPopupView attachPopupView;
    private AttachPopupView attachPopupView2;
    /**
     * Last book info received with EVENT_PC20_DEVICE_CHILD_INFO; mCourseId is taken from it, or 0
     * when it is null.
     */
    private DeviceChildInfoBean.BooksBean result;

    @BindView(R.id.ll_local_function)
    LinearLayout mLlLocalFunction;

    /**
     * Handler for the status poller. A no-argument Handler binds to the Looper of the thread that
     * creates the fragment, so the poll runs on that thread.
     */
    private Handler mStatusHandler = new Handler();
    /**
     * Self-rescheduling poll built in initStatusCheck. It is started by onStartChickDevStatus and
     * removed in onDestroy or once a details callback reports the device online.
     */
    private Runnable mCheckStatusRunnable;
    /**
     * Wall-clock time when the current polling run began; the runnable stops rescheduling once
     * 120000 ms have passed since then.
     */
    private long mCheckStartTime;
    /**
     * Global-layout listener from initListener. onHiddenChanged removes it and adds it back only
     * while the fragment is shown.
     */
    private ViewTreeObserver.OnGlobalLayoutListener listener;
    @BindView(R.id.ll_top_function_7)
    LinearLayout mLlTopFunction7;
    /**
     * Course id from the last child-info event, 0 when the event carried no book.
     */
    private int mCourseId;
    /**
     * View id passed to the latest onDealPC20Bind call.
     */
    private int mViewId;
    /**
     * Tab index from the labelIndex argument, used as the suffix of the "height_" preference key
     * and passed to checkPageHeight.
     */
    int tabIndex;
    /**
     * Last measured root height. The layout listener updates it, and EVENT_APP_ONPAUSE saves it
     * when it is above zero.
     */
    private int mLastHeight = 0;
    @BindView(R.id.tv_device_max_num)
    TextView mTvDeviceMaxNum;//最大设备数
    /**
     * Secondary device-name label. setDeviceName7Status shows it only for a non-empty name.
     */
    @BindView(R.id.tv_device_name_7)
    TextView mTvDeviceName7;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    /**
     * Expanded more-functions area, shown or hidden only through setMoreView.
     */
    @BindView(R.id.ll_more_print)
    LinearLayout mLlMorePrint;
    @BindView(R.id.tv_more_print)
    TextView mTvMorePrint;

    /**
     * Anchor for the power tip popup opened by the tv_pow_tip tap.
     */
    @BindView(R.id.tv_pow_tip)
    TextView mTvPowTip;
    /**
     * Starts the bind flow with search type "empty", the same type onActivityResult uses when it
     * builds the dialog after Bluetooth is switched on.
     */
    private void bindDevice() {
        bindDevice("empty");
    }
    /**
     * Opens a Flutter page without an index; -1 is the marker that keeps "index" out of the
     * arguments.
     */
    private void openFlutterPage(String pageInfo ) {
        openFlutterPage(pageInfo,-1);
    }

    /**
     * Entry point of the bind flow. It needs getUsrPhone() to be true and a non-empty user id,
     * else it shows the login popup. After permission request 9 is granted, it either asks for
     * Bluetooth, opens the search dialog (no known devices) or opens the device list screen.
     */
    private void bindDevice(String type) {
        if(!getUsrPhone() || getUsrId().isEmpty()){

            loginPopup();
            return;
        }
        // The callback runs only after the permission flow ends; a denial (false) leaves the
        // screen unchanged.
        PermissionRequester.getInstance().requestPermissions(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if(data) {
                            // With Bluetooth off the flow stops here. onActivityResult picks it up
                            // with request code REQUEST_ENABLE_BT and repeats the list-or-search
                            // choice.
                            if(!PrintManager2.getInstance().isBluetoothEnabled()){
                                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBluetooth, REQUEST_ENABLE_BT);
                                return;
                            }

                            // An empty or null list means the account has no devices yet, so the
                            // user is sent to search. The bind entry point is recorded before the
                            // dialog is shown.
                            if (mPC20UserDevicesList == null || mPC20UserDevicesList.size() == 0) {
                                PrinterHelper.getInstance().recordBindEntry(mActivity, "首页");
                                if (mSearchDevicePopup == null) {
                                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, type);
                                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {

                                            // Dropping the reference on dismiss lets the next call
                                            // build a fresh dialog.
                                            mSearchDevicePopup = null;
                                        }
                                    });
                                }

                                // The isShowing check keeps a repeat tap from showing the same
                                // dialog twice.
                                if (!mSearchDevicePopup.isShowing()) {
                                    mSearchDevicePopup.show();
                                }
                            } else {
                                // With known devices the flow goes to the device list screen
                                // instead of searching.
                                DeviceAll6Activity.launch(mActivity);
                                // 进入设备列表页面
                            }
                        }
                    }
                });

    }


    /**
     * Opens a Flutter page for the current device. It needs a token and a non-empty deviceSn, adds
     * the stored device's MAC under "mac_address", and adds "index" only when it is not -1. Any
     * exception is logged and the page is not opened.
     */
    private void openFlutterPage(String pageInfo,  int index) {
        try {
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                // Marks the action as waiting on login, so the refresh that follows login can run
                // the bind check.
                isConnected = true;
                loginPopup();
                return;
            }
            // An empty deviceSn means no device is selected; the toast asks the user to choose one
            // first.
            if (TextUtils.isEmpty(deviceSn)) {

                ToastUtils.show("请先选择设备");
                return;
            }

            HashMap<String, Object> params = AppHelper.buildFlutterParams(mActivity, PrinterHelper.getInstance().getUserParams(mActivity));
            params.put("deviceSn", deviceSn);
            // With no child id stored the default -1 makes the key
            // "KEY_PC20_CURRENT_DEVICE_INFO-1".
            final long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

            final DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            String deCodedMac = "";
            // Without a stored device the MAC argument is an empty string, not null.
            if(info != null){
                deCodedMac = info.getAddress();
            }
            params.put("mac_address", deCodedMac);
            if (index != -1) {
                params.put("index", index);
            }

            // The page is opened non-opaque, so the native screen stays underneath it.
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName(pageInfo)
                    .arguments(params)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles grid item taps. Every item needs a ready printer that is a PC20 device; otherwise a
     * Bluetooth tips popup is shown. Most items then ask for a permission and start the matching
     * print screen, reporting an analytics event with the device variant. getItemList builds items
     * of types 2, 11, 12, 1, 4 and 9.
     */
    @Override
    public void onCustomItemClick(ToolsHomeItemEntity item) {
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo currentDevice = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
        Logger2.d("isConnected：" + PrintManager2.getInstance().isPrinterReady()
                + "\nisPC20SeriesType：" + (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device())
                + "\ncurrentDevice：" + currentDevice);
        //判断是否连接上蓝牙，且为pc20设备
        if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
            // item type picks the tool. Cases that need a login (4, 8, 11) set isConnected before
            // the login popup, so the refresh after login can continue.
            switch (item.getItemType()) {
                case 0: {
                    Map<String, Object> sbmap = new HashMap<>();
                    // Device variant label for analytics, checked in order Ultra, Pro, then the
                    // Bluetooth label as fallback.
                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                    EventTracker.getInstance().track("拍印机_图片打印", sbmap);
                    // Request code 2 with the default permissions. The analytics event is sent
                    // once before the request and again after a grant.
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_图片打印_打印", "拍印机_图片打印_打印");
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_图片打印", sbmap);
                                EventTracker.getInstance().track("拍印机_图片打印_打印", sbmap);
                                ImageRomanticActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                }
                // File print. The preference "KEY_NAME_PERMISSION_TYPE" is written before the
                // request; case 2 writes the same value.
                case 1:
                    //文件打印
                    PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                    PermissionRequester.getInstance().request(mActivity, 15, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                FilePrintActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                // Text print, opened through jump with the "fragment_tab" extra set to 1.
                case 2:
                    PreferenceStore.putString2(mActivity, "KEY_NAME_PERMISSION_TYPE", "MODULE_FILE");
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                //文本打印
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_文本打印", sbmap);
                                UserManager.getInstance().reportEvent("拍印机_文本打印_打印", "拍印机_文本打印_打印");
                                Intent mIntent = new Intent(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), TextHomeActivity.class);
                                // Opens the text screen on its tab 1.
                                mIntent.putExtra("fragment_tab", 1);
                                jump(mIntent, false);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                // Label print, request code 1 with the default permissions.
                case 3:
                    //标签打印
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_编辑标签_打印", "拍印机_编辑标签_打印");

                                jump(LabelActivity.class, false);
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_编辑标签", sbmap);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);

                    break;
                // Template print needs a user id; without one the login popup is shown instead of
                // the permission request.
                case 4:
                    if (!TextUtils.isEmpty(getUsrId())) {
                        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean flag) {
                                if (flag) {
                                    //模板打印
                                    jump(TemplatesHomeActivity.class, false);
                                    UserManager.getInstance().reportEvent("拍印机_模板打印_打印", "拍印机_模板打印_打印");
                                    Map<String, Object> sbmap = new HashMap<>();
                                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                    EventTracker.getInstance().track("拍印机_模板打印", sbmap);
                                    EventTracker.getInstance().track("拍印机_模板打印_打印", sbmap);
                                }
                            }
                        }, PermissionConstants.DEFAULT_PERMISSIONS);
                    } else {
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // Opens the public-articles screen with no permission check.
                case 6:
                    jump(WeChatPublicActivity.class, false);
                    UserManager.getInstance().reportEvent("ctj_dayin", "微信热搜");
                    break;
                // AR needs a user id and the AR permission set.
                case 8:
                    if (!TextUtils.isEmpty(getUsrId())) {
                        PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean flag) {
                                if (flag) {
                                    jump(ARActivity.class, false);
                                    UserManager.getInstance().reportEvent("ctj_dayin", "AR识别");
                                }
                            }
                        }, PermissionConstants.AR_PERMISSIONS);
                    } else {
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // Draft box, opened directly with "isShowReplaceDialog" false and no permission
                // request.
                case 9: {
                    //草稿箱
                    UserManager.getInstance().reportEvent("拍印机_草稿箱_打印", "拍印机_草稿箱_打印");

                    Intent mIntent = new Intent(mActivity, HomeDraftActivity.class);
                    mIntent.putExtra("isShowReplaceDialog", false);
                    startActivity(mIntent);

                    Map<String, Object> sbmap = new HashMap<>();
                    sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                    EventTracker.getInstance().track("拍印机_草稿箱", sbmap);
                    EventTracker.getInstance().track("拍印机_草稿箱_打印", sbmap);
                    break;
                }
                // Graphic editing, request code 2.
                case 10: {
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                //图文编辑
                                UserManager.getInstance().reportEvent("拍印机_图文编辑_打印", "拍印机_图文编辑_打印");
                                StickerDraftActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), false);
                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_图文编辑", sbmap);
                            }
                        }
                    }, PermissionConstants.DEFAULT_PERMISSIONS);
                    break;
                }
                // Text recognition needs a user id and opens the recognition home with the
                // argument 5.
                case 11:
                    //文字识别
                    if (!TextUtils.isEmpty(getUsrId())) {
                        UserManager.getInstance().reportEvent("拍印机_文字识别_打印", "拍印机_文字识别_打印");
                        Map<String, Object> sbmap = new HashMap<>();
                        sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                        EventTracker.getInstance().track("拍印机_文字识别", sbmap);
                        EventTracker.getInstance().track("拍印机_文字识别_打印", sbmap);
                        OcrActionRouter.getInstance().openRecognitionHome(mActivity, 5);
                    } else {
                        isConnected = true;
                        loginPopup();
                    }
                    break;
                // Wrong-question print, using the wrong-question permission set. didIntent(0) then
                // opens the camera screen.
                case 12:
                    //错题打印
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean flag) {
                            if (flag) {
                                UserManager.getInstance().reportEvent("拍印机_错题打印_打印", "拍印机_错题打印_打印");

                                Map<String, Object> sbmap = new HashMap<>();
                                sbmap.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().track("拍印机_错题打印", sbmap);

                                ToolsPC20Fragment.callDidIntent(ToolsPC20Fragment.this, 0);
                            }
                        }
                    }, PermissionConstants.WRONG_QUESTION_PERMISSIONS);
                    break;
                default:
                    break;
            }
        } else {
            //未连接PC20设备，提示连接蓝牙
            CustomPC20BleTipsPopup bleTipsPopup = new CustomPC20BleTipsPopup(mActivity);
            // Shown non-cancelable, so the user has to act on the tips popup.
            new PopupBuilder.Builder(mActivity)
                    .setCancelable(false)
                    .asCustom(bleTipsPopup)
                    .show();
        }
    }

    /**
     * These static setters, callers and getters read, write or forward to the private member they
     * name. The anonymous listeners further down use them to reach the fragment's state.
     */
    public static void setCreatedChild(ToolsPC20Fragment fragment, boolean isCreatedChild) {
        fragment.isCreatedChild = isCreatedChild;
    }

    public static void setActivateDevicePopup(ToolsPC20Fragment fragment, CustomPC20ActivateDevicePopup mActivateDevicePopup) {
        fragment.mActivateDevicePopup = mActivateDevicePopup;
    }

    public static void setBoundTipsDialog(ToolsPC20Fragment fragment, BindConflictDialog mBoundTipsDialog) {
        fragment.mBoundTipsDialog = mBoundTipsDialog;
    }

    public static void setConnectedSuccessDialog(ToolsPC20Fragment fragment, CustomConnectSuccessPopup mConnectedSuccessDialog) {
        fragment.mConnectedSuccessDialog = mConnectedSuccessDialog;
    }

    public static void setLastHeight(ToolsPC20Fragment fragment, int mLastHeight) {
        fragment.mLastHeight = mLastHeight;
    }

    public static void setOtherBoundTipsDialog(ToolsPC20Fragment fragment, PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog) {
        fragment.mOtherBoundTipsDialog = mOtherBoundTipsDialog;
    }

    /**
     * Takes a raw List, so callers can pass any element type; the list callbacks later read the
     * elements as PC20UserDevicesEntity.
     */
    public static void setPC20UserDevicesList(ToolsPC20Fragment fragment, List mPC20UserDevicesList) {
        fragment.mPC20UserDevicesList = mPC20UserDevicesList;
    }

    public static void setSearchDevicePopup(ToolsPC20Fragment fragment, PC20SearchDeviceDialog mSearchDevicePopup) {
        fragment.mSearchDevicePopup = mSearchDevicePopup;
    }

    public static void setSelectChild2BindDeviceDialog(ToolsPC20Fragment fragment, Pc20BindDialog mSelectChild2BindDeviceDialog) {
        fragment.mSelectChild2BindDeviceDialog = mSelectChild2BindDeviceDialog;
    }

    /**
     * Forwarders to the private bind, scan and page methods, used by popups and listeners built in
     * this file.
     */
    public static void callBindDevice(ToolsPC20Fragment fragment) {
        fragment.bindDevice();
    }

    public static void callBindDevice(ToolsPC20Fragment fragment, String deviceSearchType) {
        fragment.bindDevice(deviceSearchType);
    }

    public static void callDidAddWrong(ToolsPC20Fragment fragment) {
        fragment.didAddWrong();
    }

    public static void callDidIntent(ToolsPC20Fragment fragment, int type) {
        fragment.didIntent(type);
    }

    public static void callOnBindPC20DeviceFailed(ToolsPC20Fragment fragment, int errorCode, DevInfo info) {
        fragment.onBindPC20DeviceFailed(errorCode, info);
    }

    public static void callOnDealPC20Bind(ToolsPC20Fragment fragment, int viewId) {
        fragment.onDealPC20Bind(viewId);
    }

    public static void callOnSearchDeviceDialogShow(ToolsPC20Fragment fragment) {
        fragment.onSearchDeviceDialogShow();
    }

    public static void callOnShow4GConfigWifiTips(ToolsPC20Fragment fragment) {
        fragment.onShow4GConfigWifiTips();
    }

    public static void callOpenFlutterPage(ToolsPC20Fragment fragment, String page) {
        fragment.openFlutterPage(page);
    }

    public static void callOpenFlutterPage(ToolsPC20Fragment fragment, String page, int value) {
        fragment.openFlutterPage(page, value);
    }

    public static void callPc20UserModify(ToolsPC20Fragment fragment, DevInfo info, PC20GroupHasEntity entity, long selectChildId, String deviceIcon,
            String nickName, int sex, String birthday, int gradeId, int classId, String school) {
        fragment.pc20UserModify(info, entity, selectChildId, deviceIcon, nickName, sex, birthday, gradeId, classId, school);
    }

    public static void callShowChildAssociatePopup(ToolsPC20Fragment fragment, PC20GroupHasEntity entity) {
        fragment.showChildAssociatePopup(entity);
    }

    public static void callShowMore(ToolsPC20Fragment fragment) {
        fragment.showMore();
    }

    /**
     * Returns the activity cast in initView; it is null until initView runs.
     */
    public static Main6Activity getMainActivity(ToolsPC20Fragment fragment) {
        return fragment.mActivity;
    }

    public static int getLastHeight(ToolsPC20Fragment fragment) {
        return fragment.mLastHeight;
    }

    /**
     * Returns the serial currently shown, an empty string when no device is selected.
     */
    public static String getDeviceSn(ToolsPC20Fragment fragment) {
        return fragment.deviceSn;
    }

    /**
     * Connects the saved PC20 device of the selected child when none is connected yet.
     */
    public static void connectDevice(ToolsPC20Fragment fragment, String from) {
        // Reads the child id with default -1, then the device saved for that child.
        long childId = PreferenceStore.getLong(fragment.mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(fragment.mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
        Logger2.log("ToolsPC20Fragment-connectDevice from " + from);
        if (devInfo == null) {
            fragment.bindDevice(); // no PC20 kept for this child yet: the search dialog finds one and connects it
        } else if (!PrintManager2.getInstance().isDeviceConnected()) {
            // A stored device is connected only when no link is reported; the true flag is passed
            // to PrintManager2.connect as given.
            PrintManager2.getInstance().connect(devInfo, true);
        }
    }

    //绑定设备
    private void bindDev() {
        // The analytics event is reported before any branch, so it counts every tap.
        AnalyticsTracker.getInstance().onEvent(mActivity, "ctj_sy_down", "错题机_首页_下拉");
        if (getUsrId().isEmpty()) {
            //未登录
            if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
                // Logged out but already linked to a PC20: the info popup is shown instead of a
                // search.
                CustomDeviceInfoPopup popup = new CustomDeviceInfoPopup(mActivity);
                new PopupBuilder.Builder(mActivity)
                        .setCancelable(false)
                        .asCustom(popup)
                        .show();
            } else {
                bindDevice();
            }
        } else {
            // The loading indicator stays up until the callback below hides it.
            showLoading(false);
            mPc20Api.getChildrenPC20Device(new OnPc20CommonListener() {
                @Override
                public void onChildrenDevicesCallback(ChildrenDeviceEntity result, String errorMsg) {
                    try {
                        disLoading();
                        // A null result counts as an empty list, so a failed request falls through
                        // to the "no device" branches.
                        ToolsPC20Fragment.setPC20UserDevicesList(ToolsPC20Fragment.this,
                                result != null ? result.getPlist() : new ArrayList<>());
                        //已登录 仅有一台PC20 则直接进入设备详情页
                        if (ToolsPC20Fragment.getUserDevicesList(ToolsPC20Fragment.this) != null
                                && ToolsPC20Fragment.getUserDevicesList(ToolsPC20Fragment.this).size() == 1) {
                            // Exactly one device: the details page opens for the device stored
                            // under the current child. If nothing is stored for that child,
                            // nothing opens.
                            long childId = PreferenceStore.getLong(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            DevInfo currentDevice = (DevInfo) PreferenceStore.getGenericObject(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                            if (currentDevice != null) {
                                DevPC20InfoActivity.start(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), currentDevice.getSn(), currentDevice.getAddress());
                            }
                        }
                        //如果有多台PC20设备，弹出选择设备列表
                        else if (ToolsPC20Fragment.getUserDevicesList(ToolsPC20Fragment.this) != null
                                && ToolsPC20Fragment.getUserDevicesList(ToolsPC20Fragment.this).size() > 1) {
                            // Two or more devices: a picker popup that closes on back press or an
                            // outside tap.
                            CustomPC20DevicePopup popup = new CustomPC20DevicePopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            new PopupBuilder.Builder(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this))
                                    .setCancelable(false)
                                    .dismissOnBackPressed(Boolean.TRUE)
                                    .dismissOnTouchOutside(Boolean.TRUE)
                                    .asCustom(popup)
                                    .show();
                        }
                        //没有PC20设备且已连接PC20，展示设备说明弹窗
                        else if (PrintManager2.getInstance().isPrinterReady() && PrintManager2.getInstance().isPc20Device()) {
                            // No listed devices but a linked PC20: the info popup is shown.
                            CustomDeviceInfoPopup popup = new CustomDeviceInfoPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            new PopupBuilder.Builder(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this))
                                    .setCancelable(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            // No listed devices and no PC20 link: fall back to the bind flow.
                            ToolsPC20Fragment.callBindDevice(ToolsPC20Fragment.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 蓝牙搜索绑定pc20设备
     *
     * @param searchType
     */
    private void bindDeviceNew(String searchType) {
        // Searches for a device over Bluetooth. It needs getUsrPhone() and a non-empty user id,
        // otherwise the login popup is shown.
        if (getUsrPhone() && !getUsrId().isEmpty()) {
            // Request code 9. Nothing happens on a denial.
            PermissionRequester.getInstance().requestByType(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean flag) {
                    if (flag) {
                        if (PrintManager2.getInstance().isBluetoothEnabled()) {
                            // Records the Bluetooth tip state for the home page before the search
                            // dialog opens.
                            PrinterHelper.getInstance().updateBluetoothTipsStatus(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "首页");
                            // The dialog is built once with the given search type and dropped on
                            // dismiss, as in bindDevice.
                            if (ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this) == null) {
                                ToolsPC20Fragment.setSearchDevicePopup(ToolsPC20Fragment.this,
                                        new PC20SearchDeviceDialog(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), searchType));
                                ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        ToolsPC20Fragment.setSearchDevicePopup(ToolsPC20Fragment.this, null);
                                    }
                                });
                            }
                            if (!ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).isShowing()) {
                                ToolsPC20Fragment.getSearchDevicePopup(ToolsPC20Fragment.this).show();
                            }
                        } else {
                            //打开手机的蓝牙
                            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            // 10101 equals REQUEST_ENABLE_BT, so the result arrives in
                            // onActivityResult, which opens the search or list screen itself.
                            startActivityForResult(mIntent, 10101);
                        }
                    }
                }
            });
        } else {
            //未登录情况显示登录弹窗
            loginPopup();
        }
    }

    /**
     * Checks how the stored device is bound before opening a feature. checkGroupMembers returns a
     * group entity; bind_type then picks: 1 conflict dialog, 2 the feature tied to viewId, 3 to 6
     * another family's device, anything else binding to a child. viewId 0 means no feature is
     * pending.
     */
    private void onDealPC20Bind(int viewId) {

        // Saved so later steps know which feature started this bind.
        mViewId = viewId;

        // Cleared at the start; only the child-creation branches below set it again.
        isCreatedChild = false;

        // Reads the child id and that child's stored device; with none stored the method returns
        // before the loading indicator is shown.
        long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo info = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
        if (info == null) return;

        showLoading(false);

        // The callback runs later on the API's delivery path. Each branch that ends the flow hides
        // the loading indicator itself.
        mPc20Api.checkGroupMembers(info, new OnPc20CommonListener() {
            @Override
            public void onGetPC20GroupHasCallback(DevInfo devInfo, PC20GroupHasEntity entity, String errorMsg) {
                try {
                    // A null entity means the server could not be reached or returned nothing; the
                    // else branch at the end shows a network toast.
                    if (entity != null) {

                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        PC20GroupHasEntity.BindUserInfoEntity bindUserInfo = entity.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageInfoEntity = entity.getManage_info();
                        // A user with role_id 1 on a device that already has bind and manage info
                        // is offered the associate popup instead of a bind.
                        if (userInfo != null && userInfo.getRole_id() == 1 && bindUserInfo != null && manageInfoEntity != null) {
                            disLoading();
                            showChildAssociatePopup(entity);
                            return;
                        }

                        // bind_type values 1, 2 and 3 to 6 each have their own branch below; any
                        // other value goes to the child lookup.
                        int bindType = entity.getBind_type();
                        // bind_type 1 shows the conflict dialog with the bound user's info.
                        if (bindType == 1) {
                            disLoading();
                            if (mBoundTipsDialog == null) {
                                mBoundTipsDialog = new BindConflictDialog(mActivity);
                            }
                            // setBindInfo runs only when the dialog is not showing, so an open
                            // dialog keeps its earlier content.
                            if (!mBoundTipsDialog.isShowing()) {
                                mBoundTipsDialog.setBindInfo(bindType, bindUserInfo);
                                mBoundTipsDialog.show();
                            }
                        }

                        else if (bindType == 2) {
                            disLoading();
                            // bind_type 2: viewId 0 (from events) shows the conflict dialog, and a
                            // feature view id opens that feature directly, as if the tap had gone
                            // through.
                            switch (viewId) {
                                case 0: {
                                    if (mBoundTipsDialog == null) {
                                        mBoundTipsDialog = new BindConflictDialog(mActivity);
                                    }
                                    if (!mBoundTipsDialog.isShowing()) {
                                        mBoundTipsDialog.setBindInfo(bindType, bindUserInfo);
                                        mBoundTipsDialog.show();
                                    }
                                }
                                break;
                                //扫题提解
                                case R.id.f61: {
                                    // Class and grade come from the stored child card only when
                                    // class_id is above 0; otherwise both stay 0.
                                    ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                    int gradeId = 0, classId = 0;
                                    if (childInfo != null && childInfo.getClass_id() > 0) {
                                        classId = childInfo.getClass_id();
                                        gradeId = childInfo.getGrade_id();
                                    }
                                    // Camera screen in mode 3 for the current deviceSn.
                                    PC20SubjectCameraActivity.newInstance(mActivity, 3, deviceSn, 0, classId, gradeId);
                                }
                                break;

                                //云错题本
                                case R.id.f6: {
                                    openFlutterPage("cloudWrongClassifyPage");
                                }
                                break;

                                //错题复习
                                case R.id.f5: {
                                    openFlutterPage("wrongReviewPage");
                                }
                                break;

                                //消息留言板
                                case R.id.f1: {
                                    openFlutterPage("messageBoardPage");
                                }
                                break;

                                //错题讲解学习
                                case R.id.f4: {
                                    openFlutterPage("wrongQuestionLearningPage");
                                }
                                break;

                                //今日作业
                                case R.id.f0: {
                                    openFlutterPage("dailyWorkHomePage");
                                }
                                break;

                                //家庭成员
                                case R.id.f2: {
                                    openFlutterPage("familyMembersPage");
                                }
                                break;

                                //网络配置
                                case R.id.f7: {
                                    // Network configuration uses the devInfo returned by the group
                                    // check, not the stored one.
                                    PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                                }
                                break;

                                //自动消除手写
                                case R.id.f62: {
                                    openFlutterPage("autoRemoveHandWritingPage");
                                }
                                    break;
                            }
                        }

                        //设备已被他人绑定，弹出提示
                        else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                            // bind_type 3 to 6: the device belongs to another family; the dialog
                            // offers to apply to join (position 1) or to leave.
                            disLoading();
                            if (mOtherBoundTipsDialog == null) {
                                // The listener is attached only when the dialog is first built, so
                                // it keeps the entity and devInfo from that first call.
                                mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        //申请加入
                                        if (position == 1) {
                                            showLoading(false);
                                            // Applies to the group of the child bound to the
                                            // device, taken from bind_user_info.
                                            long childId = entity.getBind_user_info().getChild_id();
                                            mPc20Api.inviteToGroup(childId, devInfo, new OnPc20CommonListener() {
                                                @Override
                                                public void onGetPC20GroupInviteCallback(DevInfo invitedDevice, boolean isSuccess, String errorMsg) {
                                                    try {
                                                        disLoading();
                                                        // The apply button reflects whether the request went
                                                        // through.
                                                        mOtherBoundTipsDialog.updateApplyButton(isSuccess);
                                                        if (isSuccess) {
                                                            showToast("已向管理员发送申请");
                                                        } else {
                                                            showToast(errorMsg);
                                                        }
                                                        // This clears the need-bind flag and the saved
                                                        // device for the selected child, disconnects, and removes
                                                        // the stored device. onBindPC20DeviceFailed runs the
                                                        // same steps.
                                                        PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                        PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L));
                                                        PrintManager2.getInstance().disconnectUserInitiated(true);
                                                        DeviceStore.removeDevice(mActivity, invitedDevice);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                        //退出
                                        else {
                                            // Leaving runs the same cleanup as after an invite,
                                            // but with false passed to disconnectUserInitiated.
                                            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                                            PrintManager2.getInstance().disconnectUserInitiated(false);

                                            DeviceStore.removeDevice(mActivity, devInfo);

                                        }
                                    }
                                });
                            }
                            // setBindState runs only when the dialog is not showing, so an open
                            // dialog keeps its earlier bind state.
                            if (!mOtherBoundTipsDialog.isShowing()) {
                                mOtherBoundTipsDialog.setBindState(bindType, manageInfoEntity);
                                mOtherBoundTipsDialog.show();
                            }
                        }
                        else {
                            // No conflict: fetch the account's members to decide who the device is
                            // bound to. The loading indicator stays up until this callback or
                            // pc20UserModify hides it.
                            mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
                                @Override
                                public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean bean, String errMsg) {
                                    try {
                                        if (bean != null) {
                                            DeviceC6ChildrensBean.User user = bean.getUser();
                                            if (user != null) {
                                                // role_id 2 on the user chooses among the account's
                                                // children; any other role binds the device to the
                                                // user directly.
                                                if (user.getRole_id() == 2) {
                                                    List<DeviceC6ChildrensBean.Children> mChildrenList = bean.getChildren();

                                                    // True when the list is not empty and is not a
                                                    // single entry sharing the user's note_num. Example:
                                                    // one child whose note_num equals the user's gives
                                                    // false, and the create-child page opens; two
                                                    // children give true.
                                                    if ((mChildrenList.size() == 1 ? (!user.getNote_num().equals(mChildrenList.get(0).getNote_num())) : true) && !mChildrenList.isEmpty()) {
                                                        //查询是否只有一个孩子
                                                        List<DeviceC6ChildrensBean.Children> childrenList = new ArrayList<>();
                                                        // Only members with role_id 1 are offered as
                                                        // children.
                                                        for (DeviceC6ChildrensBean.Children c : mChildrenList) {
                                                            if (c.getRole_id() == 1) {
                                                                childrenList.add(c);
                                                            }
                                                        }
                                                        DeviceC6ChildrensBean.Children children = childrenList.size() == 1 ? childrenList.get(0) : null;
                                                        // With exactly one role 1 child, and pdevice_count 0
                                                        // on that child, the device is bound at once
                                                        // without showing the picker.
                                                        if (children != null && children.getPdevice_count() == 0) {

                                                            // Copies the child's profile into pc20UserModify,
                                                            // with an empty birthday.
                                                            String avatar = children.getUser_avatar();
                                                            String nickname = children.getScreen_name();
                                                            int gender = children.getGender();
                                                            int gradeId = children.getGrade_id();
                                                            int classId = children.getClass_id();
                                                            String school = children.getSchool();
                                                            pc20UserModify(devInfo, entity, children.getId(), avatar, nickname, gender, "", gradeId, classId, school);

                                                        } else {
                                                            // More than one child, or a child that already has a
                                                            // device: show the picker.
                                                            disLoading();

                                                            //选择要绑定的孩子
                                                            if (mSelectChild2BindDeviceDialog == null) {
                                                                // Built once; its item listener keeps the devInfo
                                                                // and entity of the call that created it.
                                                                mSelectChild2BindDeviceDialog = new Pc20BindDialog(mActivity);
                                                                mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                    @Override
                                                                    public void onCustomItemClick(DeviceC6ChildrensBean.Children children) {
                                                                        try {
                                                                            // An entry with id -1 stands for "create a new
                                                                            // child". It opens the child editor with pageType 6
                                                                            // and the device serial, and sets isCreatedChild so
                                                                            // a later event resumes binding.
                                                                            if (children.getId() == -1) {
                                                                                isCreatedChild = true;
                                                                                HashMap<String, Object> parameterMap = ParamsHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                                                parameterMap.put("pageType", 6);
                                                                                parameterMap.put("deviceSn", devInfo.getSn());

                                                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                        .pageName("userChildEditPage")
                                                                                        .arguments(parameterMap)
                                                                                        .opaque(false)
                                                                                        .build();
                                                                                FlutterBoost.instance().open(options);
                                                                                return;
                                                                            }
                                                                            // A real child is bound with its own profile fields.
                                                                            String avatar = children.getUser_avatar();
                                                                            String nickname = children.getScreen_name();
                                                                            int gender = children.getGender();
                                                                            int gradeId = children.getGrade_id();
                                                                            int classId = children.getClass_id();
                                                                            String school = children.getSchool();

                                                                            pc20UserModify(devInfo, entity, children.getId(), avatar, nickname, gender, "", gradeId, classId, school);
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            // setChildren runs only when the picker is not
                                                            // showing, so an open picker keeps its list.
                                                            if (!mSelectChild2BindDeviceDialog.isShowing()) {
                                                                mSelectChild2BindDeviceDialog.setChildren(childrenList);
                                                                mSelectChild2BindDeviceDialog.show();
                                                            }
                                                        }
                                                    } else {

                                                        // No suitable child: open the child editor and mark
                                                        // isCreatedChild, so EVENT_TOOLS_UNBIND_PC20 or
                                                        // EVENT_ACTION_BIND_CHILD_SELF_DONE can continue the
                                                        // bind.
                                                        isCreatedChild = true;

                                                        //进入创建子女页面
                                                        disLoading();

                                                        HashMap<String, Object> parameterMap = ParamsHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                        parameterMap.put("pageType", 6);
                                                        parameterMap.put("deviceSn", devInfo.getSn());

                                                        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                .pageName("userChildEditPage")
                                                                .arguments(parameterMap)
                                                                .opaque(false)
                                                                .build();
                                                        FlutterBoost.instance().open(options);
                                                    }
                                                } else {//使用自身信息进行绑定
                                                    // Binds the device to the logged-in user's own
                                                    // profile.
                                                    String avatar = user.getUser_avatar();
                                                    String nickname = user.getScreen_name();
                                                    int gender = user.getGender();
                                                    int gradeId = user.getGrade_id();
                                                    int classId = user.getClass_id();
                                                    String school = user.getSchool();
                                                    pc20UserModify(devInfo, entity, user.getId(), avatar, nickname, gender, "", gradeId, classId, school);
                                                }

                                            } else {
                                                // With a null user or bean the loading indicator is
                                                // hidden and the message shown only when errMsg is
                                                // non-empty.
                                                if (!TextUtils.isEmpty(errMsg)) {
                                                    disLoading();
                                                    showToast(errMsg);
                                                }
                                            }
                                        } else {
                                            if (!TextUtils.isEmpty(errMsg)) {
                                                disLoading();
                                                showToast(errMsg);
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        // After an exception, hiding the loading indicator has its
                                        // own try so a second failure is only logged.
                                        try {
                                            disLoading();
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        // No group entity: show the network toast and hide the loading indicator.
                        showToast("无法验证设备状态，请检查网络状态后重试");
                        disLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getBannerUri(ToolsPC20Fragment fragment) {
        return fragment.bannerUri;
    }

    public static String getBuyUrl(ToolsPC20Fragment fragment) {
        return fragment.buyUrl;
    }

    /**
     * Factory that stores labelIndex in the arguments; initData reads it into tabIndex, defaulting
     * to 0.
     */
    public static ToolsPC20Fragment newInstance(int labelIndex) {
        ToolsPC20Fragment f = new ToolsPC20Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        f.setArguments(bundle);
        return f;
    }

    /**
     * Starts question capture. It needs a user id, permission request 1 with the general
     * permission set, and a selected deviceSn. An unbound stored device is sent through
     * onDealPC20Bind with the scan view id, so a bind_type 2 result opens the camera directly.
     */
    private void didAddWrong() {
        String usrId = getUsrId();
        // Without a user id, isConnected is set and the login popup is shown instead.
        if (!TextUtils.isEmpty(usrId)) {
            PermissionRequester.getInstance().requestPermission(mActivity, 1,
                    new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean mIsGoMain) {
                            if (mIsGoMain) {
                                // An empty deviceSn stops here with a toast.
                                if (TextUtils.isEmpty(deviceSn)) {
                                    ToastUtils.show("请先选择设备");
                                    return;
                                }
                                long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
                                // user_bind 0 marks a device not yet bound to this account.
                                if (devInfo != null && devInfo.getUser_bind() == 0) {
                                    onDealPC20Bind(R.id.f61);
                                    return;
                                }

                                int classId = 0, gradeId = 0;
                                ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                // Example: a stored card with class_id 0 and grade_id 3 still
                                // passes 0 for both, because the grade is taken only together with
                                // a positive class id.
                                if (entity != null && entity.getClass_id() > 0) {
                                    classId = entity.getClass_id();
                                    gradeId = entity.getGrade_id();
                                }

                                //扫描提题
                                PC20SubjectCameraActivity.newInstance(mActivity, 3, deviceSn, 0, classId, gradeId);
                            }
                        }
                    }, PermissionConstants.PERMISSIONS);
        } else {
            isConnected = true;
            loginPopup();
        }
    }

    /**
     * payType 0 opens the camera for wrong questions; any other value opens the Flutter
     * wrong-print page. The preference KEY_NAME_WRONG_PRINT_NEW is written as false or true to
     * match.
     */
    private void didIntent(int payType) {
        if (payType == 0) {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            Intent intent = new Intent(mActivity, QuestionCamActivity.class);
            // The camera screen receives editModel 69.
            intent.putExtra("editModel", 69);
            startActivity(intent);
        } else {
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);
            HashMap<String, Object> parameterMap = ParamsHelper.buildRequestParams(mActivity, PrinterHelper.getInstance()
                    .getDeviceType(mActivity));
            // Paper width, resolution and status are added only while the printer is ready;
            // otherwise the page gets the base parameters alone.
            if (PrintManager2.getInstance().isPrinterReady()) {
                parameterMap.put("paperWidth", (int) PrintManager2.getInstance().getPaperWidth());
                // deviceType is 0 when the resolution for the device's second name and firmware
                // version equals "SD", otherwise 1.
                parameterMap.put("deviceType", PrintManager2.getInstance().getResolution(PrintManager2.getInstance().getSecondName(), PrintManager2.getInstance().getDevInfo().getVersion()).equals("SD") ? 0 : 1);
                parameterMap.put("status", 1);
            }
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName("wrongPrintPage")
                    .arguments(parameterMap)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        }
    }

    /**
     * Builds the status-poll runnable but does not schedule it; onStartChickDevStatus does. Each
     * run checks the elapsed time, asks for device details with this fragment as the callback, and
     * posts itself again 5000 ms later.
     */
    private void initStatusCheck() {
        Logger2.log("initStatusCheck");
        mCheckStatusRunnable = new Runnable() {
            @Override
            public void run() {
                Logger2.log("initStatusCheck Run");
                // Example: started at time 0 and first run at 5 s, runs repeat every 5 s while
                // elapsed stays under 120000 ms, which gives roughly 23 detail requests before the
                // loop stops by itself.
                if (System.currentTimeMillis() - mCheckStartTime < 120000) { // 120 seconds timeout
                        Logger2.log("initStatusCheck 查询设备状态");
                        // The MAC comes from the stored device for the current child, or an empty
                        // string when none is stored.
                        long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
                        // The answer arrives in onGetPc20DeviceDetailsCallback, which removes this
                        // runnable as soon as the device reports online.
                        mPc20Api.getDeviceDetails(deviceSn, devInfo != null ? devInfo.getAddress() : "", ToolsPC20Fragment.this);
                        mStatusHandler.postDelayed(this, 5000); // Check every 5 seconds
                }
            }
        };
    }

    /**
     * Undoes a failed bind only for codes 41000 and 41001. It clears the need-bind flag and the
     * stored device for the current child, disconnects, and drops the device from DeviceStore. Any
     * other code leaves state untouched.
     */
    private void onBindPC20DeviceFailed(int bindType, DevInfo deviceInfo) {
        if (bindType == 41000 || bindType == 41001) {
            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
            long mChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + mChildId);
            PrintManager2.getInstance().disconnectUserInitiated(true);

            DeviceStore.removeDevice(mActivity, deviceInfo);
        }
    }

    /**
     * 绑定设备
     *
     * @param childId
     * @param devInfo
     */
    private void onDefaultBindDevice(final long childId, final DevInfo devInfo, final PC20GroupHasEntity groupHasEntity) {
        // Ultra devices go to the activation popup. Pro devices bind through the API when Wi-Fi
        // status is 1 and otherwise open Wi-Fi setup for the child. All other devices bind through
        // the API directly.
        if(PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
            // The activation popup is built once and nulled on dismiss, so the next bind builds it
            // with fresh device and child values.
            if(mActivateDevicePopup == null) {
                mActivateDevicePopup = new CustomPC20ActivateDevicePopup(mActivity, devInfo, childId);
            }

            PopupHelper.showPopupWithCallback(mActivity, mActivateDevicePopup, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    mActivateDevicePopup = null;
                }
            });
        }
        else if(PrintManager2.getInstance().isPc20ProInfo(devInfo)) {
            // groupHasEntity is read without a null check here; pc20UserModify passes on the
            // entity from the group check.
            if(groupHasEntity.getWifi_status() == 1) {
                showLoading(false);
                mPc20Api.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                    @Override
                    public void onBindPc20DeviceCallback(int code, int flag, int memberLevel, String msg) {
                        try{
                            disLoading();
                            showToast(msg);
                            // code 1 means the device was newly bound or is bound. The stored
                            // machine type becomes 15 and three events are posted: bind success,
                            // child info change and device model change.
                            if(code == 1) {//新绑定或设备绑定成功
                                Logger2.log("ToolsPC20Fragment-isPermanentMember5"+memberLevel);
                                // The same value 15 is written under two preference keys.
                                int deviceType = 15;
                                PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), deviceType);
                                PreferenceStore.putInt(mActivity,
                                        SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), deviceType);

                                // This fragment subscribes to the bind-success event too; its
                                // handler in onEvent closes the search dialog and shows the
                                // success dialog.
                                IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED", memberLevel, 0));
                                IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));

                                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                            }
                            else {
                                // Any other code goes to onBindPC20DeviceFailed, which cleans up
                                // only for 41000 and 41001.
                                onBindPC20DeviceFailed(code, devInfo);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            else {
                // Wi-Fi status other than 1: open network setup with the child id instead of
                // binding.
                PC20NewWifiConfigActivity.launch(mActivity, devInfo, childId);
            }
        }
        else {
            showLoading(false);
            mPc20Api.bindPc20Device(childId, devInfo, new OnPc20CommonListener() {
                @Override
                public void onBindPc20DeviceCallback(int code, int flag, int memberLevel, String msg) {
                    try{
                        disLoading();
                        showToast(msg);
                        if(code == 1) {//新绑定或设备绑定成功
                            Logger2.log("ToolsPC20Fragment-isPermanentMember4"+memberLevel);
                            int deviceType = 15;
                            PreferenceStore.putInt(mActivity, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), deviceType);
                            PreferenceStore.putInt(mActivity,
                                    SPKey.KEY_NAME_CONNECT_ILEADTEK_MACHINE.getKey(), deviceType);

                            IEventBus.post(new EventBusEntity("EVENT_PC20_BIND_SUCCESSED",memberLevel, 0));
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                            IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                        }
                        else {
                            onBindPC20DeviceFailed(code, devInfo);
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs the bind check for a freshly linked device. It returns early unless the link is a PC20
     * device, a user id exists and PrintManager2 has device info. It reports the bind step and
     * asks checkGroupMembers, then follows the same branches as onDealPC20Bind without the feature
     * routing: bind_type 1 and 2 both show the conflict dialog.
     */
    private void onPC20DeviceConnected() {

        try{

            // Each guard returns quietly. Without a network nothing happens either, and no loading
            // indicator is shown.
            boolean isPc20Device = PrintManager2.getInstance().isPc20Device();
            Logger2.debug("========================= ToolsPC20Fragment：isPc20Device = " + isPc20Device);

            DevInfo devInfo = PrintManager2.getInstance().getDevInfo2();
            Logger2.debug("========================= ToolsPC20Fragment：devInfo = " + devInfo);

            if(!isPc20Device) {
                return;
            }

            if(TextUtils.isEmpty(getUsrId()))
                return;

            if(devInfo == null)
                return;

            if (NetworkUtils.isNetworkAvailable(mActivity)) {

                // Step report device type: 1 for Ultra, 2 otherwise.
                int deviceType = 2;
                if(PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                    deviceType = 1;
                }

                // A separate Pc20Api instance is used only for this step report.
                Pc20Api pc20Api = new Pc20Api(mActivity);
                pc20Api.reportDeviceEventStep(devInfo.getSn(), deviceType,
                        "在设备列表页绑定", "设备列表搜索-绑定按钮", 1);

                // Setting isConnected means the next refresh event re-runs the bind check for an
                // unbound device instead of fetching the list.
                isConnected = true;
                showLoading(false);



                // The callback parameter devInfo shadows the local one, so the branches below use
                // the device returned by the server call.
                mPc20Api.checkGroupMembers(devInfo, new OnPc20CommonListener() {
                    @Override
                    public void onGetPC20GroupHasCallback(final DevInfo devInfo, final PC20GroupHasEntity groupHasEntity, String msg) {
                        try{
                            if(groupHasEntity != null) {
                                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                PC20GroupHasEntity.BindUserInfoEntity bindUserInfoEntity = groupHasEntity.getBind_user_info();
                                PC20GroupHasEntity.ManageInfoEntity manageInfoEntity = groupHasEntity.getManage_info();
                                // A user with role_id 1 on a device that already has bind and
                                // manage info sees the associate popup.
                                if(userInfo != null && userInfo.getRole_id() == 1 && bindUserInfoEntity != null && manageInfoEntity != null) {
                                    disLoading();
                                    showChildAssociatePopup(groupHasEntity);
                                }
                                else {
                                    int bindType = groupHasEntity.getBind_type();
                                    // bind_type 1 or 2 both mean the device is already bound here;
                                    // the conflict dialog shows who holds it.
                                    if(bindType == 1 || bindType == 2) {
                                        disLoading();
                                        if(mBoundTipsDialog == null) {
                                            mBoundTipsDialog = new BindConflictDialog(mActivity);
                                        }
                                        // An already open dialog is left alone and the handler
                                        // returns.
                                        if(mBoundTipsDialog.isShowing()) {
                                            return;
                                        }
                                        mBoundTipsDialog.setBindInfo(bindType, bindUserInfoEntity);
                                        mBoundTipsDialog.show();
                                    }
                                    else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                                        disLoading();
                                        // Built once; the listener keeps the group entity and
                                        // devInfo of that first call.
                                        if(mOtherBoundTipsDialog == null) {
                                            mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity,
                                                    new OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int position, String text) {
                                                            //邀请绑定
                                                            if(position == 1) {
                                                                // The invite targets the child listed in
                                                                // bind_user_info.
                                                                final long childId = groupHasEntity.getBind_user_info().getChild_id();
                                                                showLoading(false);
                                                                mPc20Api.inviteToGroup(childId, devInfo, new OnPc20CommonListener() {
                                                                    @Override
                                                                    public void onGetPC20GroupInviteCallback(DevInfo devInfo, boolean isSuccess, String msg) {
                                                                        try{
                                                                            disLoading();

                                                                            // The apply button reflects the invite result before
                                                                            // the cleanup below runs.
                                                                            mOtherBoundTipsDialog.updateApplyButton(isSuccess);
                                                                            if(isSuccess) {
                                                                                showToast("已向管理员发送申请");
                                                                            }
                                                                            else {
                                                                                showToast(msg);
                                                                            }

                                                                            // Cleanup: clear the need-bind flag and the stored
                                                                            // device for the current child, then disconnect and
                                                                            // forget the device.
                                                                            PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                                            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L));
                                                                            // This passes true after an invite and false after a
                                                                            // decline. Apart from that flag, both branches run the
                                                                            // same cleanup.
                                                                            PrintManager2.getInstance().disconnectUserInitiated(true);
                                                                            // The device removed is the one handed back by the
                                                                            // invite callback.
                                                                            DeviceStore.removeDevice(mActivity, devInfo);
                                                                        }
                                                                        catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                            else {
                                                                // Leaving also clears the need-bind flag first, then
                                                                // the stored device.
                                                                PreferenceStore.putBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                                                                // On decline, the child id comes from storage with a
                                                                // default of -1, so without a stored id the key
                                                                // removed is "KEY_PC20_CURRENT_DEVICE_INFO-1". Invite
                                                                // clears the same key.
                                                                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                                                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO"+childId);
                                                                // false here versus true after an invite; the rest
                                                                // of the cleanup is the same.
                                                                PrintManager2.getInstance().disconnectUserInitiated(false);
                                                                DeviceStore.removeDevice(mActivity, devInfo);
                                                            }
                                                        }
                                                    });
                                        }
                                        // An open dialog is left as is.
                                        if(mOtherBoundTipsDialog.isShowing()) {
                                            return;
                                        }
                                        mOtherBoundTipsDialog.setBindState(bindType, manageInfoEntity);
                                        mOtherBoundTipsDialog.show();
                                    }
                                    else {
                                        // No conflict: look up the account's members to choose the
                                        // child to bind.
                                        mPc20Api.devicePC20Childrens(new OnC50CommonListener() {
                                            @Override
                                            public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean bean, String message) {
                                                try{
                                                    if(bean != null) {
                                                        DeviceC6ChildrensBean.User user = bean.getUser();
                                                        if(user != null) {
                                                            if(user.getRole_id() == 2) { //用户是管理员
                                                                List<DeviceC6ChildrensBean.Children> children = bean.getChildren();
                                                                // false only for a single entry sharing the user's
                                                                // note_num. Example: a user with one entry of equal
                                                                // note_num gives false, so the create-child page
                                                                // opens.
                                                                boolean isAdminHasChild = (children.size() == 1 && user.getNote_num().equals(children.get(0).getNote_num())) ? false : true;
                                                                //一没有孩子或只有管理员的孩子
                                                                if((!isAdminHasChild) || children.isEmpty()) {
                                                                    // isCreatedChild lets the later child-created event
                                                                    // resume binding.
                                                                    isCreatedChild = true;
                                                                    disLoading();
                                                                    HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                                            PrinterHelper.getInstance().getUserParams(mActivity));
                                                                    map.put("pageType", 6);
                                                                    map.put("deviceSn", devInfo.getSn());
                                                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                            .pageName("userChildEditPage")
                                                                            .arguments(map)
                                                                            .opaque(false)
                                                                            .build();
                                                                    FlutterBoost.instance().open(options);
                                                                }
                                                                else {
                                                                    // Only members with role_id 1 count as children
                                                                    // here.
                                                                    List<DeviceC6ChildrensBean.Children> targetChildrens = new ArrayList<>();
                                                                    for (DeviceC6ChildrensBean.Children child : children) {
                                                                        //孩子角色
                                                                        if(child.getRole_id() == 1) {
                                                                            targetChildrens.add(child);
                                                                        }
                                                                    }

                                                                    // Exactly one child is picked automatically; more
                                                                    // than one, or none, gives null.
                                                                    DeviceC6ChildrensBean.Children targetChild = targetChildrens.size() == 1 ? targetChildrens.get(0) : null;
                                                                    //只有一个孩子且没有绑定过设备
                                                                    if(targetChild != null && targetChild.getPdevice_count() == 0) {
                                                                        // A single child with pdevice_count 0 is bound
                                                                        // directly, with an empty birthday.
                                                                        long childId = targetChild.getId();
                                                                        String userIconUrl = targetChild.getUser_avatar();
                                                                        String userName = targetChild.getScreen_name();
                                                                        String loginName = "";
                                                                        int sex = targetChild.getGender();
                                                                        int grade = targetChild.getGrade_id();
                                                                        int classes = targetChild.getClass_id();
                                                                        String schoolName = targetChild.getSchool();
                                                                        pc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                                sex, loginName, grade, classes, schoolName);
                                                                    }
                                                                    else {
                                                                        disLoading();
                                                                        // Otherwise the picker is built once and reused.
                                                                        if(mSelectChild2BindDeviceDialog == null) {
                                                                            mSelectChild2BindDeviceDialog = new Pc20BindDialog(mActivity);
                                                                            mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                                                @Override
                                                                                public void onCustomItemClick(DeviceC6ChildrensBean.Children entity) {
                                                                                    try{
                                                                                        // id -1 is the "new child" entry; it opens the child
                                                                                        // editor instead of binding.
                                                                                        if(entity.getId() == -1L) {
                                                                                            isCreatedChild = true;
                                                                                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                                                                    PrinterHelper.getInstance().getUserParams(mActivity));
                                                                                            map.put("pageType", 6);
                                                                                            map.put("deviceSn", devInfo.getSn());
                                                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                                                    .pageName("userChildEditPage")
                                                                                                    .arguments(map)
                                                                                                    .opaque(false)
                                                                                                    .build();
                                                                                            FlutterBoost.instance().open(options);

                                                                                            return;
                                                                                        }

                                                                                        long childId = entity.getId();
                                                                                        String userIconUrl = entity.getUser_avatar();
                                                                                        String userName = entity.getScreen_name();
                                                                                        String loginName = "";
                                                                                        int sex = entity.getGender();
                                                                                        int grade = entity.getGrade_id();
                                                                                        int classes = entity.getClass_id();
                                                                                        String schoolName = entity.getSchool();
                                                                                        pc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                                                sex, loginName, grade, classes, schoolName);
                                                                                    }
                                                                                    catch (Exception e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }
                                                                            });
                                                                        }
                                                                        // An open picker keeps its current list; the handler
                                                                        // returns.
                                                                        if(mSelectChild2BindDeviceDialog.isShowing()) {
                                                                            return;
                                                                        }
                                                                        mSelectChild2BindDeviceDialog.setChildren(targetChildrens);
                                                                        mSelectChild2BindDeviceDialog.show();
                                                                    }
                                                                }
                                                            }
                                                            else {
                                                                // Users whose role is not 2 bind the device to
                                                                // themselves.
                                                                long childId = user.getId();
                                                                String userIconUrl = user.getUser_avatar();
                                                                String userName = user.getScreen_name();
                                                                String loginName = "";
                                                                int sex = user.getGender();
                                                                int grade = user.getGrade_id();
                                                                int classes = user.getClass_id();
                                                                String schoolName = user.getSchool();
                                                                pc20UserModify(devInfo, groupHasEntity, childId, userIconUrl, userName,
                                                                        sex, loginName, grade, classes, schoolName);
                                                            }
                                                        }
                                                        else {
                                                            if(!TextUtils.isEmpty(message)) {
                                                                disLoading();
                                                                showToast(message);
                                                            }
                                                        }
                                                    }
                                                    else {
                                                        if(!TextUtils.isEmpty(message)) {
                                                            disLoading();
                                                            showToast(message);
                                                        }
                                                    }
                                                }
                                                catch (Exception e) {
                                                    e.printStackTrace();
                                                    try{
                                                        disLoading();
                                                    }
                                                    catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            else {
                                // No group entity: network toast, then the loading indicator is
                                // hidden.
                                showToast("无法验证设备状态，请检查网络状态后重试");
                                disLoading();
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides between the bind check and a new search. It needs getUsrPhone() and a user id. If
     * the cached JSON list under KEY_NAME_PC20_DEVICE_LIST holds any device, the linked device
     * goes through onPC20DeviceConnected; otherwise, after permission request 9, the search dialog
     * opens or Bluetooth is requested.
     */
    private void onSearchDeviceDialogShow() {
        if (!getUsrPhone() || getUsrId().isEmpty()) {
            loginPopup();
            return;
        }

        // An empty default string makes the parse yield no devices or throw; both cases fall
        // through to the search.
        String devicesListJson = PreferenceStore.getStringWithDefault(mActivity, "KEY_NAME_PC20_DEVICE_LIST", "");
        try {
            List<PC20UserDevicesEntity> devices = JsonUtils.parseList(devicesListJson, PC20UserDevicesEntity.class);
            // A cached list with at least one entry skips the search, and isConnectPc20Device is
            // cleared so the list callbacks stop reopening this dialog.
            if(devices != null && devices.size() > 0) {
                isConnectPc20Device = false;
                onPC20DeviceConnected();
                return;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        // Request code 9, as in bindDevice.
        PermissionRequester.getInstance().request(
                mActivity,
                9,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isGranted) {
                        if (isGranted) {
                            //蓝牙是否开启
                            if(PrintManager2.getInstance().isBluetoothEnabled()) {
                                PrinterHelper.getInstance().trackPageEvent(mActivity, "首页");
                                if (mSearchDevicePopup == null) {
                                    // Cleared before building the dialog, so the next list
                                    // callback does not schedule another open.
                                    isConnectPc20Device = false;
                                    // This path builds the dialog with an empty search type.
                                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, "");
                                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            mSearchDevicePopup = null;
                                        }
                                    });
                                }

                                if (!mSearchDevicePopup.isShowing()) {
                                    mSearchDevicePopup.show();
                                }
                            }
                            else {
                                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                // Request code 10101, answered in onActivityResult.
                                startActivityForResult(enableIntent, 10101);
                            }
                        }
                    }
                });
    }

    /**
     * Shows a tip at the Wi-Fi icon for a 4G device that was bound without Wi-Fi at least a week
     * ago. All conditions must hold: a stored timestamp, a 4G device, a login, a week elapsed and
     * an empty Wi-Fi name.
     */
    private void onShow4GConfigWifiTips() {
        try {
            // The device is read for the current child; with none stored the method returns.
            long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId);
            if (devInfo == null) {
                return;
            }
            //记录4G设备第一次绑定没有配置WiFi的时间戳，秒
            long first4GDeviceBindWithoutWifiTimeMillis = PreferenceStore.getLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + devInfo.getAddress(), 0L);
            //第一次绑定七天后显示这个提示
            long currentTimeMillis = System.currentTimeMillis() / 1000L;
            // Both sides are seconds, because the current time is divided by 1000.
            long diff = currentTimeMillis - first4GDeviceBindWithoutWifiTimeMillis;
            // 604800 seconds is 7 × 24 × 3600. Example: stored 1000 and now 605800 give a
            // difference of exactly 604800, so the tip qualifies.
            boolean isOverTime = diff >= 604800L;
            Logger2.info("isOverTime = " + isOverTime);
            // A timestamp of 0 means none was recorded, and the list callbacks remove the key once
            // a Wi-Fi name exists, so a configured device never qualifies.
            if (first4GDeviceBindWithoutWifiTimeMillis != 0
                    && PrintManager2.getInstance().is4GDevice(devInfo)
                    //登录
                    && getUsrPhone()
                    && !getUsrId().isEmpty()
                    //时间
                    && isOverTime
                    //当前没配网
                    && devInfo.getWifi_name().isEmpty()) {

                // The popup is built once at full screen width with a custom layout; its select
                // callback is empty.
                if (attachPopupView == null) {
                    attachPopupView = new PopupBuilder.Builder(mActivity)
                            .hasShadowBg(false)
                            .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                            .maxWidth(ScreenUtils.getScreenSize(mActivity, true)[0])
                            .popupWidth(ScreenUtils.getScreenSize(mActivity, true)[0])
                            .isViewMode(true)
                            .atView(mImgWifiStatus)
                            //设置自定义的布局
                            .asAttachList(new String[]{""}, new int[]{}, new OnSelectListener() {
                                @Override
                                public void onSelect(int position, String text) {

                                }
                            }, 2131559000, 0);


                }
                // Shown only when not already visible.
                if (!attachPopupView.isShow()) {
                    attachPopupView.show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Asks the server for membership tied to the device hardware. The DevInfo is rebuilt from the
     * details response, and a gain popup appears unless permanentReceived is 0. The details
     * callback calls this on every online report.
     */
    private void sendVip(PC20DeviceDetails info) {
        showLoading(false);
        //连接硬件远程开通会员
        DevInfo devInfo = new DevInfo();
        // Only MAC, serial, name and firmware version are copied; the other DevInfo fields keep
        // their defaults.
        devInfo.setMacAddress(info.getMac_address());
        devInfo.setSn(info.getDevice_sn());
        devInfo.setName(info.getDevice_name());
        devInfo.setVersion(info.getFirmware_version());
        // A new ServerApi is created for each call rather than using mApi.
        new ServerApi(mActivity).connectHardwareForVip(devInfo, new OnCommonListener() {
            @Override
            public void onHardwareConnect4GainVipCallback(int code, int vipType, int permanentReceived, long childId, String msurl) {
                try {
                    disLoading();
                    // permanentReceived 0 means nothing was granted; only the loading indicator is
                    // hidden.
                    if (permanentReceived == 0) {
                        return;
                    }
                    mActivity.showGainVipPopup(mActivity, vipType, permanentReceived, childId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Draws the device card from a freshly connected DevInfo (from EVENT_CONNECT_RESULT).
     * user_bind non-zero draws the bound, connected state and refreshes stats and the device list.
     * user_bind 0 clears the stored device and draws the empty state.
     */
    private void setDeviceInfo2View(DevInfo info) {

        // In this file user_bind is 1 or 2 for a listed device (online or offline) and 0 for one
        // not yet bound to the account.
        if (info.getUser_bind() != 0) {
            mYcCardView.setVisibility(View.VISIBLE);

            // Outside ToolsFragment7 the banner card gives way to the device card.
            if (mParentFragment == null || !(mParentFragment instanceof ToolsFragment7)) {
                mCardViewBanner.setVisibility(View.GONE);
            }


            mLlSpecificFunctions.setVisibility(View.VISIBLE);
            mTvMembersNum.setVisibility(View.VISIBLE);
            mLlWifiModel.setVisibility(View.VISIBLE);
            mLlCommonPrint.setVisibility(View.VISIBLE);
            mImgUserAvater.setVisibility(View.VISIBLE);
            // In this file the voltage field carries the grade id (pc20UserModify and the list
            // callbacks store it there), and it is posted with the avatar event.
            int grade = info.getVoltage();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", grade, ""));
            mImgBattery.setVisibility(info.getUser_bind() == 0 ? View.GONE : View.VISIBLE);
            // Example: battery 75 fails above 90 but passes above 70, so the second icon in the
            // chain is used; 5 or below gets the last.
            mImgBattery.setImageResource(info.getBattery() > 90 ? 2131691699
                    : info.getBattery() > 70 ? 2131691703
                    : info.getBattery() > 20 ? 2131691702
                    : info.getBattery() > 5 ? 2131691700
                    : 2131691701);
            // The link is live here, so the Bluetooth row shows connected and the print tools
            // return to full alpha.
            mLlBleStatus.setSelected(true);
            mImgBleStatus.setImageResource(2131690013);
            mImgBleMore.setVisibility(View.GONE);
            mTvBleStatus.setText("已连接");
            // The _6dp dimension sets the size of the icon drawn next to the more-functions text.
            float d = getResources().getDimension(R.dimen._6dp);
            ViewUtils.applyIconSize(mActivity, (int) d, 2131690947, mTvMorePrint);
            mTvPicPrint.setAlpha(1);
            mTvLabelPrint.setAlpha(1);
            mTvGraphicPrint.setAlpha(1);
            mRecyclerView.setAlpha(1);
            // Only devices that isSupportedDevice accepts show the network row.
            if (PrintManager2.getInstance().isSupportedDevice(info)) {
                mLlDeviceStatus.setVisibility(View.VISIBLE);
                //连接互联网
                boolean isConnected = !getUsrId().isEmpty() && !TextUtils.isEmpty(info.getWifi()) && info.getWifi_status() == 1;
                // The local isConnected shadows the field: it means logged in, with a Wi-Fi name,
                // and Wi-Fi status 1.
                int signal = info.getSignal();
                //网络在线
                boolean isOnline = false;
                // A 4G device is online only with signal 1 or 2 plus isConnected. Example: signal
                // 0 with Wi-Fi up still reads offline.
                if (PrintManager2.getInstance().is4GDevice(info)) {
                    if ((signal == 1 || signal == 2) && isConnected) {
                        isOnline = true;
                    }
                } else {
                    // Other devices are online exactly when isConnected holds.
                    isOnline = isConnected;
                }
                mLlWifiStatus.setSelected(isOnline);
                mTvWifiDeviceStatus.setText(isOnline ? "在线" : "离线");
                mTvAutoInkRemovalTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                mTvCloudWrongTips.setVisibility(!isOnline ? View.VISIBLE : View.GONE);
                // Signal level 1, 2 or 3 picks an icon and any other level the strongest; offline
                // always gets the offline icon.
                int wifiSignalLevel = CommonUtils.getInstance().getSignalLevel(info.getWifi_level());
                mImgWifiStatus.setImageResource(!isOnline ? 2131690037
                        : wifiSignalLevel == 1 ? 2131690033
                        : wifiSignalLevel == 2 ? 2131690034
                        : wifiSignalLevel == 3 ? 2131690035
                        : 2131690036);


                // For 4G devices signal 1 shows only the Wi-Fi icon and 2 only the 4G icon; any
                // other value, or no network, shows both. Non-4G devices never show the 4G icon.
                if (PrintManager2.getInstance().is4GDevice(info)) {
                    if (isConnected) {
                        if (signal == 1) {
                            //只连接WiFi
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        } else if (signal == 2) {
                            //WiFi未连接，已连接4G
                            mImgWifiStatus.setVisibility(View.GONE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        } else {
                            //WiFi，4G都连接的情况
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImgWifiStatus.setVisibility(View.VISIBLE);
                        mImg4GStatus.setVisibility(View.VISIBLE);
                    }
                } else {
                    mImgWifiStatus.setVisibility(View.VISIBLE);
                    mImg4GStatus.setVisibility(View.GONE);
                }

                // The 4G icon uses a percent-based level with the same 1, 2, 3, else mapping.
                int four_G_Level = CommonUtils.getInstance().getLevelByPercent(info.getCard_4g_level());
                mImg4GStatus.setImageResource(!isOnline ? 2131690009
                        : four_G_Level == 1 ? 2131690005
                        : four_G_Level == 2 ? 2131690006
                        : four_G_Level == 3 ? 2131690007
                        : 2131690008);

                // Auto-removal and cloud features are dimmed to 0.3 while offline.
                mTvAutoInkRemoval.setAlpha(isOnline ? 1F : 0.3f);
                mTvCloudWrong.setAlpha(isOnline ? 1F : 0.3f);
            } else {
                mLlDeviceStatus.setVisibility(View.GONE);
            }

            // Posted after every bound redraw; this fragment's own handler sets isConfigSuccess
            // when this event arrives.
            IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
            // The grid list is replaced with a fresh copy.
            mAdapter.setList(getItemList());
            mTvDeviceName.setVisibility(info.getUser_bind() == 0 ? View.GONE : View.VISIBLE);

            // deviceSn is taken from the connected device and broadcast before the server
            // refreshes below use it.
            deviceSn = info.getSn();
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

            // Stats are requested only with a serial and a user id; the device list only with a
            // user id.
            if (!TextUtils.isEmpty(deviceSn)
                    && !TextUtils.isEmpty(getUsrId())) {
                mPc20Api.getDeviceWrongStats(deviceSn, this);
            }
            if (!TextUtils.isEmpty(getUsrId())) {
                mPc20Api.getChildrenPC20Device(this);
            }
        } else {
            // Not bound: the key uses an int default of -1, so with no stored child id it matches
            // the "-1" key that the long reads elsewhere use.
            long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
            // Dropping the stored device makes later reads treat the child as having no device.
            PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId);
            deviceSn = "";
            Map<String, Object> map = new HashMap<>();
            map.put("xinghao", "无设备");
            EventTracker.getInstance().trackEvent("拍印机_首页", map);
            mImgUserAvater.setVisibility(View.GONE);
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));

            mLlDeviceStatus.setVisibility(View.GONE);
            mImgBattery.setVisibility(View.GONE);
            mTvMembersNum.setVisibility(View.GONE);
            // Inside ToolsFragment7 the device card is hidden; elsewhere the card and banner are
            // shown.
            if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                mYcCardView.setVisibility(View.GONE);
            } else {
                mYcCardView.setVisibility(View.VISIBLE);
                mCardViewBanner.setVisibility(View.VISIBLE);
            }
            mLlSpecificFunctions.setVisibility(View.GONE);
            mLlWifiModel.setVisibility(View.GONE);
            mLlCommonPrint.setVisibility(View.GONE);
            mTvMorePrint.setSelected(false);
            // Closes the more-functions area without writing KEY_PC20_MORE_CLICK, so the saved
            // choice comes back once a device exists.
            setMoreView(false);
            mAdapter.setList(getItemList());
            mTvDeviceName.setVisibility(View.GONE);
            // deviceSn was set to "" above, so the counts reset to zero.
            refreshNotDeviceView();

            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
        }
    }

    /**
     * Sets the secondary name and hides it for an empty string.
     */
    private void setDeviceName7Status(String name) {
        mTvDeviceName7.setText(name);
        mTvDeviceName7.setVisibility(!TextUtils.isEmpty(name) ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches the more area, label and arrow together. It does not touch mTvMorePrint's selected
     * state, which callers set first.
     */
    private void setMoreView(boolean isMore) {
        mLlMorePrint.setVisibility(isMore ? View.VISIBLE : View.GONE);
        mTvMorePrint.setText(isMore ? "收起" : "更多功能");
        ivMorePrint.setImageResource(isMore ? 2131690950 : 2131690949);
    }


    /**
     * Delegates to BoundDeviceDialogs and keeps the returned dialog, so the next call can pass it
     * back for reuse.
     */
    private void showChildAssociatePopup(PC20GroupHasEntity hasEntity) {
        mAlreadyBoundTipsDialog = BoundDeviceDialogs.createChildBoundTipsDialog(mActivity, mApi, hasEntity, mAlreadyBoundTipsDialog);
    }

    /**
     * Starts a fresh two-minute polling run. The start time is reset, any pending run is removed
     * so two loops never overlap, and the first check fires after 5000 ms.
     */
    private void onStartChickDevStatus() {
        try {
            Logger2.info("initStatusCheck 配网成功-开始查询设备状态");
            // The 120000 ms limit in the runnable is measured from this moment.
            mCheckStartTime = System.currentTimeMillis();
            // Removing first means a second call restarts the schedule instead of adding a
            // parallel one.
            mStatusHandler.removeCallbacks(mCheckStatusRunnable);
            mStatusHandler.postDelayed(mCheckStatusRunnable, 1000 * 5);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the chosen child against the device, then hands off to onDefaultBindDevice. It
     * reports the choice, builds the child's device entity, marks devInfo bound, and saves both
     * under keys suffixed with selectChildId. Exceptions are logged and the bind does not start.
     */
    private void pc20UserModify(DevInfo devInfo, PC20GroupHasEntity hasEntity, long selectChildId, String deviceIcon, String nickName, int sex, String birthday, int gradeId, int classId, String school) {
        try {
            // The step report uses 1 for a 4G device and 2 otherwise.
            int bindType = PrintManager2.getInstance().is4GDevice(devInfo) ? 1 : 2;
            mPc20Api.reportDeviceEvent(devInfo.getSn(), bindType, "选择孩子", "绑定孩子");

            Map<String, Object> objectMap = new HashMap<>();
            // The analytics label checks 4G, then Wi-Fi, then the Bluetooth label as fallback.
            objectMap.put("设备", PrintManager2.getInstance().is4GVersion() ? "4G版" :
                    PrintManager2.getInstance().isWifiVersion() ? "WiFi版" : "蓝牙版");
            EventTracker.getInstance().trackEvent("拍印机_设置孩子信息_完成", objectMap);

            // The child entity holds both profile fields and device identity and is stored under
            // "KEY_PC20_CURRENT_CHILD_INFO" plus the child id.
            PC20UserDevicesEntity entity = new PC20UserDevicesEntity();
            //头像
            entity.setDevice_icon(deviceIcon);
            entity.setNick_name(nickName);
            entity.setSex(sex);
            entity.setBirthday(birthday);
            entity.setSchool(school);
            entity.setClass_id(classId);
            entity.setGrade_id(gradeId);
            //设备信息
            entity.setDevice_sn(devInfo.getSn());
            entity.setMac_address(devInfo.getAddress());
            entity.setDevice_name(devInfo.getName());
            entity.setName_two(devInfo.getNameTwo());

            //更新设备信息
            devInfo.setUser_bind(1);
            // user_bind becomes 1, and the grade and class ids go into the voltage and
            // batteryPower fields, matching how the list callbacks fill them.
            devInfo.setVoltage(gradeId);
            devInfo.setBatteryPower(classId);
            // Saved in PrintManager2, under the chosen child's key and in DeviceStore, so the
            // later device-list reads find it.
            PrintManager2.getInstance().saveDeviceInfo(devInfo);
            //多角色设备信息保存
            PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId, devInfo);

            DeviceStore.addDevice(mActivity, devInfo);

            //保存孩子的信息
            PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + selectChildId, entity);
            // The loading indicator is hidden before the bind request; onDefaultBindDevice shows
            // it again for its API calls.
            disLoading();
            // The group entity is passed on so the Pro branch can read its Wi-Fi status.
            onDefaultBindDevice(selectChildId, devInfo, hasEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the bind-success dialog. Its click, show and dismiss listeners are replaced on every
     * call, so each use sees its own arguments. On dismiss it refreshes the device list, runs
     * showMore and, when permanentReceived is non-zero, shows the membership popup, whose confirm
     * opens the feature tied to fromPage.
     */
    private void onShowPc20BindSuccessDialog(boolean isPc20A, DevInfo devInfo, int voltage, int fromPage, int permanentReceived) {
        // The dialog is built once and reused; the listeners below are set again each time.
        if (mBindSuccessPopup == null) {
            mBindSuccessPopup = new Pc20BindSuccessDialog(mActivity);
        }
        mBindSuccessPopup.setOnCustomItemClickListener(new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int item) {
                PrinterHelper.getInstance().handleBindSuccessClick(getMainActivity(ToolsPC20Fragment.this));
            }
        });
        // The show listener is set only for isPc20A; it then saves devInfo for the current child
        // and marks machine type 15.
        mBindSuccessPopup.setOnShowListener(!isPc20A ? null : new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (devInfo != null) {
                    long selectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + selectChildId, devInfo);
                    PrinterHelper.getInstance().saveConnectedDevice(mActivity, 15);
                }
            }
        });
        // The dismiss listener runs every time the dialog closes.
        mBindSuccessPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                try {
                    showLoading(false);
                    mPc20Api.getChildrenPC20Device(ToolsPC20Fragment.this);

                    // showMore may open the more-functions tip once the dialog is gone.
                    callShowMore(ToolsPC20Fragment.this);

                    // This local is read from PrintManager2 when the dialog closes; the
                    // tv_wifi_model case passes it to network setup.
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    try {
                        // permanentReceived 0 ends the dismiss handling after the list refresh.
                        if (permanentReceived == 0) {
                            return;
                        }
                        Logger2.debug("The Android interface is at the top");
                        // The membership popup gets type 0 and child id 1 here.
                        mActivity.showGainVipPopup(mActivity, 0, permanentReceived, 1L, new OnCustomItemClickListener<String>() {
                            @Override
                            public void onCustomItemClick(String item) {
                                // fromPage -1 opens nothing after the popup; onEvent always passes
                                // -1.
                                if (fromPage != -1) {
                                    switch (fromPage) {
                                        case R.id.tv_auto_ink_removal:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "autoRemoveHandWritingPage");
                                            break;
                                        case R.id.tv_cloud_wrong:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "cloudWrongClassifyPage");
                                            break;
                                        case R.id.tv_wrong_review:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "wrongReviewPage");
                                            break;
                                        case R.id.tv_wrong_learning:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "wrongQuestionLearningPage");
                                            break;
                                        case R.id.tv_wifi_model:
                                            // Network setup opens for the device read at dismiss
                                            // time.
                                            PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                                            break;
                                        case R.id.tv_message_board:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "messageBoardPage");
                                            break;
                                        case R.id.tv_daily_workHomePage:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "dailyWorkHomePage");
                                            break;
                                        case R.id.tv_people_num:
                                            callOpenFlutterPage(ToolsPC20Fragment.this, "familyMembersPage");
                                            break;
                                        case R.id.tv_pi_mapping: {
                                            ToolsHomeCardEntity cardEntity = PreferenceStore.getObject(getContext(),
                                                    "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                            int gradeId;
                                            int classId;
                                            // Class and grade are taken only when class_id is
                                            // above 0, as in didAddWrong.
                                            if (cardEntity != null && cardEntity.getClass_id() > 0) {
                                                classId = cardEntity.getClass_id();
                                                gradeId = cardEntity.getGrade_id();
                                            } else {
                                                classId = 0;
                                                gradeId = 0;
                                            }
                                            PC20SubjectCameraActivity.newInstance(mActivity, 3, getDeviceSn(ToolsPC20Fragment.this), 0, classId, gradeId);
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Shown only when not already visible.
        if (!mBindSuccessPopup.isShowing()) {
            mBindSuccessPopup.show();
        }
    }

    public static List getUserDevicesList(ToolsPC20Fragment fragment) {
        return fragment.mPC20UserDevicesList;
    }

    public static Pc20Api getPc20Api(ToolsPC20Fragment fragment) {
        return fragment.mPc20Api;
    }

    public static View getRootView(ToolsPC20Fragment fragment) {
        return fragment.mRootView;
    }

    public static PC20SearchDeviceDialog getSearchDevicePopup(ToolsPC20Fragment fragment) {
        return fragment.mSearchDevicePopup;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logger2.debug("========================= ToolsPC20Fragment：onAttach() =========================");
        // The parent is captured at attach time; initView and the reset paths read it.
        mParentFragment = getParentFragment();
    }

    @Override
    public void initData() {
        Logger2.debug("========================= ToolsPC20Fragment：initData() =========================");
        // A missing argument bundle gives tab index 0.
        tabIndex = Objects.nonNull(getArguments()) ? getArguments().getInt("labelIndex", 0) : 0;
        // The callback fills the banner, background banner and shop fields; a null response leaves
        // them as they were.
        mPc20Api.getBanner(new OnPc20CommonListener() {
            @Override
            public void onGetAdvDataCallback(PC20AdvBean advBean, String errorMsg) {
                if (advBean != null) {
                    bannerUri = advBean.getHome_image_uri();
                    bbgBannerUri = advBean.getBbk_banner_uri();
                    buyUrl = advBean.getBuy_uri();
                    // The image loads only for a non-empty URI.
                    if (!TextUtils.isEmpty(getBannerUri(ToolsPC20Fragment.this))) {
                        ImageUtil.loadRoundedImage(getMainActivity(ToolsPC20Fragment.this),
                                getBannerUri(ToolsPC20Fragment.this), mImgBanner, 16);
                    }
                    // An empty title falls back to the default buy text.
                    tvGo2Buy.setText(TextUtils.isEmpty(advBean.getTitle()) ? "去购买" : advBean.getTitle());
                }
            }
        });
    }


    @Override
    public void initListener() {
        // Grid taps go to onCustomItemClick in this fragment.
        mAdapter.setOnCustomItemClickListener(this);

        // Posts EVENT_HEIGHT_CHANGED whenever the root height differs from the last one seen.
        // Example: last 0 and current 1800 stores 1800 and posts it; a later layout at 1800 posts
        // nothing.
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = getRootView(ToolsPC20Fragment.this).getHeight();
                // Any non-zero difference triggers the post; small and large changes are treated
                // alike.
                int heightDifference = Math.abs(currentHeight - getLastHeight(ToolsPC20Fragment.this));
                if (heightDifference > 0) {
                    setLastHeight(ToolsPC20Fragment.this, currentHeight);
                    IEventBus.post(new EventBusEntity("EVENT_HEIGHT_CHANGED", getLastHeight(ToolsPC20Fragment.this)));
                }
            }
        };
        //为根视图添加观察者
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    @Override
    public void initView(View view) {
        Logger2.debug("========================= ToolsPC20Fragment：initView() =========================");
        // Views must be bound before any field below is touched.
        ButterKnife.bind(this, view);
        // 注册事件总线
        IEventBus.register(this);
        // The root view is kept for the layout listener and for findViewById of
        // rl_correcting_scan.
        mRootView = view;
        // The cast fails with an exception if the host is another activity type.
        mActivity = (Main6Activity) getActivity();
        // The ISNEWYEAR preference defaults to false, keeping the layout backgrounds.
        boolean isNewYear = PreferenceStore.getBoolean(mActivity, "ISNEWYEAR", false);
        if (isNewYear) {
            lvNewYear.setBackgroundResource(2131233390);
            lvNewYear2.setBackgroundResource(2131692289);
        }
        // Four columns: the six items from getItemList fill a row of four and a row of two.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The adapter starts with the full list; later refreshes replace it.
        mAdapter = new PC20HomeWrongAdapter(getItemList());
        mRecyclerView.setAdapter(mAdapter);
        float tv_font_size = getResources().getDimension(R.dimen._6dp);
        ViewUtils.setTextDrawable(mActivity, (int) tv_font_size, 2131690948, mTvMorePrint);
        ViewUtils.setTextDrawable(mActivity, (int) tv_font_size, 2131691997, mTvDeviceMaxNum);
        // The saved more-functions choice restores the expanded state.
        boolean isSelectedTopMore = PreferenceStore.getBoolean(mActivity, "KEY_PC20_MORE_CLICK", false);
        mTvMorePrint.setSelected(isSelectedTopMore);
        setMoreView(mTvMorePrint.isSelected());
        // The API objects are created here; initData, the callbacks and the poller all expect
        // them.
        mPc20Api = new Pc20Api(mActivity);
        mApi = new ServerApi(mActivity);
        // Builds the poller now so onStartChickDevStatus and onDestroy always have a runnable to
        // post or remove.
        initStatusCheck();
        // These layout params are changed in place; the new margins apply at the next layout pass.
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) mLlContent.getLayoutParams();
        LinearLayout.LayoutParams llLocalFunctionParams = (LinearLayout.LayoutParams) mLlLocalFunction.getLayoutParams();
        LinearLayout.LayoutParams wrongLearnParams = (LinearLayout.LayoutParams) mYcWrongLearnCardView.getLayoutParams();
        float _2px = getResources().getDimension(R.dimen._2dp);
        float _4px = getResources().getDimension(R.dimen._4dp);
        float _6px = getResources().getDimension(R.dimen._6dp);
        float _8px = getResources().getDimension(R.dimen._8dp);
        float _12px = getResources().getDimension(R.dimen._12dp);
        float _16px = getResources().getDimension(R.dimen._16dp);
        // ToolsFragment7 as parent selects compact margins, edge lines, rounded elevated cards and
        // its own colours; any other parent selects full-width margins and flat cards.
        if (Objects.nonNull(mParentFragment) && mParentFragment instanceof ToolsFragment7) {
            lvNewYear.setVisibility(View.GONE);
            lvNewYear2.setVisibility(View.GONE);
            mLlTopFunction7.setVisibility(View.VISIBLE);
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mImgEdgeLine2.setVisibility(View.VISIBLE);
            //试题解析
            contentParams.topMargin = (int) _6px;
            contentParams.rightMargin = contentParams.leftMargin = 0;
            //本地功能
            llLocalFunctionParams.topMargin = 0;
            //错题本
            wrongLearnParams.bottomMargin = 0;
            wrongLearnParams.topMargin = (int) _8px;
            mLlContent.setBackgroundColor(getResources().getColor(2131099764));
            mLlContainer.setBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcCardView.setRadius(_12px);
            mYcCardView.setCardElevation(_2px);
            mYcCardView.setMaxCardElevation(_2px);
            mYcWrongLearnCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcWrongLearnCardView.setRadius(_12px);
            mYcWrongLearnCardView.setCardElevation(_2px);
            mYcWrongLearnCardView.setMaxCardElevation(_2px);
        } else {
            lvNewYear.setVisibility(View.VISIBLE);
            lvNewYear2.setVisibility(View.VISIBLE);
            mLlTopFunction7.setVisibility(View.GONE);
            mImgEdgeLine.setVisibility(View.GONE);
            mImgEdgeLine2.setVisibility(View.GONE);
            //试题解析
            contentParams.topMargin = -4;
            // -4 is a raw pixel top margin; left and right margins use the _16dp dimension.
            contentParams.rightMargin = contentParams.leftMargin = (int) _16px;
            //本地功能
            llLocalFunctionParams.topMargin = (int) _4px;
            //错题本
            wrongLearnParams.bottomMargin = wrongLearnParams.topMargin = (int) _12px;
            mLlContent.setBackgroundColor(getResources().getColor(2131100092));
            mLlContainer.setBackgroundResource(2131231171);
            mYcCardView.setCardBackgroundColor(getResources().getColor(2131099764));
            mYcCardView.setRadius(0f);
            mYcCardView.setCardElevation(0f);
            mYcCardView.setMaxCardElevation(0f);
            mYcWrongLearnCardView.setCardBackgroundColor(getResources().getColor(2131100229));
            mYcWrongLearnCardView.setRadius(_16px);
            mYcWrongLearnCardView.setCardElevation(0f);
            mYcWrongLearnCardView.setMaxCardElevation(0f);
        }
    }

    /**
     * Builds a new list of six tools on every call, in grid order: text, recognition, wrong
     * question, file, template and drafts. The item types 2, 11, 12, 1, 4 and 9 are the values
     * onCustomItemClick switches on.
     */
    public List<ToolsHomeItemEntity> getItemList() {
        List<ToolsHomeItemEntity> list = new ArrayList<>();
        // Each entry sets its type, icon and label.
        ToolsHomeItemEntity textPrint = new ToolsHomeItemEntity();
        textPrint.setItemType(2);
        textPrint.setIconRes(2131692350);
        textPrint.setItemName("文本打印");
        list.add(textPrint);
        ToolsHomeItemEntity textRecognition = new ToolsHomeItemEntity();
        textRecognition.setItemType(11);
        textRecognition.setIconRes(2131690945);
        textRecognition.setItemName("文字识别");
        list.add(textRecognition);
        ToolsHomeItemEntity wrongPrint = new ToolsHomeItemEntity();
        wrongPrint.setItemType(12);
        wrongPrint.setIconRes(2131690955);
        wrongPrint.setItemName("错题打印");
        list.add(wrongPrint);
        ToolsHomeItemEntity filePrint = new ToolsHomeItemEntity();
        filePrint.setItemType(1);
        filePrint.setIconRes(2131692351);
        filePrint.setItemName("文件打印");
        list.add(filePrint);
        ToolsHomeItemEntity templatePrint = new ToolsHomeItemEntity();
        templatePrint.setItemType(4);
        templatePrint.setIconRes(2131692346);
        templatePrint.setItemName("模版打印");
        list.add(templatePrint);
        ToolsHomeItemEntity drafts = new ToolsHomeItemEntity();
        drafts.setItemType(9);
        drafts.setIconRes(2131692342);
        drafts.setItemName("草稿箱");
        list.add(drafts);
        // A fresh list each time, so callers may hand it to the adapter without sharing state.
        return list;
    }

    /**
     * Shows a one-time tip at the more-functions arrow. It needs a user id, the need-bind flag, a
     * connected PC20 device, and KEY_PC20_TIPS_SHOWED still true (its default).
     */
    private void showMore() {
        // Defaults to true, so the tip qualifies until the flag is written false below.
        boolean isDefaultTipsShowedToday = PreferenceStore.getBoolean(mActivity, "KEY_PC20_TIPS_SHOWED", true);
        boolean isNeedBind = PreferenceStore.getBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
        if (!getUsrId().isEmpty() && isNeedBind && PrintManager2.getInstance().isDeviceConnected()
                && PrintManager2.getInstance().isPc20Device() && isDefaultTipsShowedToday) {
            // Written false before showing, so the tip appears once.
            PreferenceStore.putBoolean(mActivity, "KEY_PC20_TIPS_SHOWED", false);
            // Built once with a custom layout and a 25 dp upward offset; its select callback is
            // empty.
            if (attachPopupView2 == null) {
                attachPopupView2 = new PopupFactory.PopupBuilder(mActivity)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                // Closing this tip chains into the 4G Wi-Fi tip.
                                callOnShow4GConfigWifiTips(ToolsPC20Fragment.this);
                            }
                        })
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .atView(ivMorePrint)
                        .offsetY(-DensityUtils.dp2px(mActivity, 25))
                        .asAttachList(new String[]{""}, new int[]{},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                    }
                                }, 2131558996, 0);
            }
            // Shown only when not already visible.
            if (!attachPopupView2.isShow()) {
                attachPopupView2.show();
            }
        }
    }

    public static Pc20BindDialog getSelectChild2BindDeviceDialog(ToolsPC20Fragment fragment) {
        return fragment.mSelectChild2BindDeviceDialog;
    }

    public static Handler getStatusHandler(ToolsPC20Fragment fragment) {
        return fragment.mStatusHandler;
    }

    public static void setBannerUri(ToolsPC20Fragment fragment, String bannerUri) {
        fragment.bannerUri = bannerUri;
    }

    public static void setBbgBannerUri(ToolsPC20Fragment fragment, String bbgBannerUri) {
        fragment.bbgBannerUri = bbgBannerUri;
    }

    public static void setBuyUrl(ToolsPC20Fragment fragment, String buyUrl) {
        fragment.buyUrl = buyUrl;
    }

    public static void setConnectPc20Device(ToolsPC20Fragment fragment, boolean isConnectPc20Device) {
        fragment.isConnectPc20Device = isConnectPc20Device;
    }

    public static void setConnected(ToolsPC20Fragment fragment, boolean isConnected) {
        fragment.isConnected = isConnected;
    }

    /**
     * Reports whether the child-creation page was opened and not yet resolved.
     */
    public boolean isCreatedChild() {
        return isCreatedChild;
    }

    /**
     * Handles only the Bluetooth prompt (10101) answered with RESULT_OK. A tag of 1 on the Wi-Fi
     * row means the prompt came from that row, so network setup opens. Otherwise the user goes to
     * the device list or the search dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled prompt does nothing.
        if (requestCode == 10101 && resultCode == Activity.RESULT_OK) {
            // The tag is set to 1 by the Wi-Fi row tap just before it asks for Bluetooth.
            Object tag = mLlWifiStatus.getTag();
            // Casting the tag to int assumes the row only ever holds an Integer tag.
            if (Objects.nonNull(tag) && (int) tag == 1) {
                // Reset to 0 so a later prompt from elsewhere does not reopen network setup.
                mLlWifiStatus.setTag(0);
                long userId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1);
                DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                if (Objects.nonNull(devInfo)) {
                    // 直接跳转去配网
                    PC20NewWifiConfigActivity.launch(mActivity, devInfo, false);
                }
                // The Wi-Fi path ends here even when no device is stored.
                return;
            }
            // Known devices and no pending first connect: open the device list; otherwise search.
            if (!isConnectPc20Device && mPC20UserDevicesList != null && mPC20UserDevicesList.size() != 0) {
                DeviceAll6Activity.launch(mActivity);
            } else {
                // Cleared so the list callbacks do not reopen the dialog a second time.
                isConnectPc20Device = false;
                PrinterHelper.getInstance().trackEvent(mActivity, "首页");
                if (mSearchDevicePopup == null) {
                    // Search type "empty", as in bindDevice().
                    mSearchDevicePopup = new PC20SearchDeviceDialog(mActivity, "empty");
                    mSearchDevicePopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            setSearchDevicePopup(ToolsPC20Fragment.this, null);
                        }
                    });
                }
                if (!mSearchDevicePopup.isShowing()) {
                    mSearchDevicePopup.show();
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("========================= ToolsPC20Fragment：onCreate() =========================");
    }

    /**
     * Applies the children's device list. It picks the current device, rebuilds and stores its
     * DevInfo, draws the card, replays any pending click, and fetches stats. If a live link points
     * to a device missing from the list, it stops early and keeps the screen. The finally block
     * always posts the callback events, hides loading and resets the grid.
     */
    @Override
    public void onChildrenDevicesCallback(ChildrenDeviceEntity entity, String msg) {
        try {
            // From here on, visibility changes refetch the list.
            isFirstVisible = false;
            // A null entity is treated as an empty list.
            List<PC20UserDevicesEntity> plist = (entity != null) ? entity.getPlist() : new ArrayList<>();
            mPC20UserDevicesList = plist;
            mTvDeviceName.setVisibility(View.VISIBLE);
            // Reads the current child id and the device stored for it.
            long userId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
            Logger2.log("pc20CurrentDeviceInfo = " + pc20CurrentDeviceInfo);
            boolean isCurrentDeviceInUserDevices = false;
            // The membership check runs only while the stored device is ready and the list is
            // non-empty; in every other case the refresh goes ahead.
            if (PrintManager2.getInstance().isSameDeviceReady(pc20CurrentDeviceInfo) && plist != null && plist.size() > 0) {
                for (PC20UserDevicesEntity deviceEntity : plist) {
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(deviceEntity.getMac_address())) {
                        isCurrentDeviceInUserDevices = true;
                        break;
                    }
                }
            } else {
                // Without a ready device or without entries there is nothing to protect, so the
                // refresh continues.
                isCurrentDeviceInUserDevices = true;
            }

            // Example: linked to MAC A while the list holds only MAC B, so nothing is redrawn;
            // with a pending first connect the search dialog is queued after 200 ms.
            if (!isCurrentDeviceInUserDevices) {
                // The finally block below queues the same reopen when isConnectPc20Device is true.
                if (isConnectPc20Device) {
                    mTvPicPrint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolsPC20Fragment.callOnSearchDeviceDialogShow(ToolsPC20Fragment.this);
                        }
                    }, 200);
                }
                // The early return still runs the finally block.
                return;
            }

            // Empty list: clear the stored device, zero the counts and hide the device sections.
            if (plist == null || plist.size() <= 0) {
                mImgUserAvater.setVisibility(View.GONE);
                // Removing the stored device makes every later read for this child see no device.
                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                deviceSn = "";
                Map<String, Object> map = new HashMap<>();//1.自定义参数
                map.put("xinghao", "无设备");//将数据放入map集合
                EventTracker.getInstance().onEvent("拍印机_首页", map);
                setDeviceName7Status("");
                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));


                /***********************刷新 新首页数据**********************/
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);

                //设备状态显示
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                //特色功能显示
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);
                //更多 默认关闭
                mTvMorePrint.setSelected(false);
                setMoreView(false);

                mAdapter.setList(getItemList());

                mTvDeviceName.setVisibility(View.GONE);
                // The _13sp dimension gives the size of the highlighted count digits.
                int calculate = (int) getResources().getDimension(R.dimen._13sp);


                // The count is formatted into the text, then the first "0" is found with indexOf
                // and styled, so the highlight covers that single digit.
                mTvWeekCollect.setText(String.format("本周收集 %s 题", 0));
                SpannableString collectText = new SpannableString(mTvWeekCollect.getText().toString());
                // The templates contain no other "0", so indexOf finds the count.
                int indexc = mTvWeekCollect.getText().toString().indexOf("0");
                // The digit gets a colour, bold style and absolute size over one character.
                collectText.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), indexc, indexc + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                collectText.setSpan(new StyleSpan(Typeface.BOLD), indexc, indexc + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                collectText.setSpan(new AbsoluteSizeSpan(calculate), indexc, indexc + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(collectText);

                mTvWeekWrong.setText(String.format("今日整理 %s 题", 0));
                SpannableString wrongText = new SpannableString(mTvWeekWrong.getText().toString());
                int indexw = mTvWeekWrong.getText().toString().indexOf("0");
                wrongText.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), indexw, indexw + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                wrongText.setSpan(new StyleSpan(Typeface.BOLD), indexw, indexw + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                wrongText.setSpan(new AbsoluteSizeSpan(calculate), indexw, indexw + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(wrongText);

                mTvWeekReview.setText(String.format("待复习 %s 题", 0));
                SpannableString reviewText = new SpannableString(mTvWeekReview.getText().toString());
                int indexh = mTvWeekReview.getText().toString().indexOf("0");
                reviewText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), indexh, indexh + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                reviewText.setSpan(new StyleSpan(Typeface.BOLD), indexh, indexh + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                reviewText.setSpan(new AbsoluteSizeSpan(calculate), indexh, indexh + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(reviewText);

                // The tip row is hidden when there is no device.
                lvWrongType.setVisibility(View.GONE);
                // Broadcasts the empty serial.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

            } else {
                //设备状态显示

                mYcCardView.setVisibility(View.VISIBLE);
                // Inside ToolsFragment7 the banner card is left as is; elsewhere it is hidden.
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                } else {
                    mCardViewBanner.setVisibility(View.GONE);
                }

                //特色功能显示
                mLlSpecificFunctions.setVisibility(View.VISIBLE);
                mLlWifiModel.setVisibility(View.VISIBLE);
                mTvMembersNum.setVisibility(View.VISIBLE);
                mLlCommonPrint.setVisibility(View.VISIBLE);
                //更多
                boolean isMoreClick=  PreferenceStore.getBoolean(mActivity,"KEY_PC20_MORE_CLICK",false);
                // The selected state of mTvMorePrint and the more area follow the saved choice.
                mTvMorePrint.setSelected(isMoreClick);
                setMoreView(isMoreClick);

                // PC20设备列表，当前设备排在首位
                List<PC20UserDevicesEntity> mList = new ArrayList<>();
                // Each entry updates the 4G Wi-Fi timestamp bookkeeping, then the current device
                // is moved to the front.
                for (PC20UserDevicesEntity mDevice : plist) {
                    try {
                        // Only Ultra devices the user manages (is_manage 1) track the first bind
                        // without Wi-Fi.
                        if (PrintManager2.getInstance().isPC20UltraName(mDevice.getDevice_name()) && mDevice.getIs_manage() == 1) {
                            // An empty Wi-Fi name records card_4g_active_time once; a non-empty
                            // name removes the key.
                            if (mDevice.getWifi_name().isEmpty()) {
                                String key = "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address();
                                // A stored value other than 0 is kept, so the first recorded time
                                // stays.
                                if (PreferenceStore.getLong(mActivity, key, 0L) == 0) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address(), mDevice.getCard_4g_active_time());
                                }
                            } else {
                                // Removing the key turns off the 4G Wi-Fi tip for this device.
                                PreferenceStore.remove(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevice.getMac_address());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The entry whose MAC matches the stored device is inserted at index 0, so it
                    // becomes the shown device.
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(mDevice.getMac_address())) {
                        mList.add(0, mDevice);
                    } else {
                        mList.add(mDevice);
                    }
                }
                // The first entry is the current device when it is in the list, else the first one
                // the server returned.
                if (mList.size() > 0) {
                    PC20UserDevicesEntity mPC20UserDevicesEntity = mList.get(0);
                    int print_density = mPC20UserDevicesEntity.getPrint_density();
                    int print_mode = mPC20UserDevicesEntity.getPrint_mode();
                    // deviceSn switches to this device before the per-serial preferences are
                    // written.
                    deviceSn = mPC20UserDevicesEntity.getDevice_sn();
                    // Print density and mode are stored per serial.
                    PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, print_density);
                    PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, print_mode);

                    // A new DevInfo is built from the entry, so values that exist only on the
                    // previously stored object are not carried over.
                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(deviceSn);
                    devInfo.setName(mPC20UserDevicesEntity.getDevice_name());
                    devInfo.setNameTwo(mPC20UserDevicesEntity.getName_two());
                    devInfo.setAddress(mPC20UserDevicesEntity.getMac_address());
                    devInfo.setBattery(mPC20UserDevicesEntity.getBattery_level());
                    devInfo.setDeviceId(deviceSn);
                    devInfo.setShut_time(mPC20UserDevicesEntity.getAuto_shutdown_time());
                    devInfo.setVersion(mPC20UserDevicesEntity.getFirmware_version());
                    devInfo.setWifi(mPC20UserDevicesEntity.getWifi_name());
                    devInfo.setIs_manage(mPC20UserDevicesEntity.getIs_manage());
                    devInfo.setDevIcon(mPC20UserDevicesEntity.getDevice_icon());
                    devInfo.setNiceName(mPC20UserDevicesEntity.getNick_name());
                    devInfo.setWifi_level(mPC20UserDevicesEntity.getWifi_level());
                    devInfo.setWifi_name(mPC20UserDevicesEntity.getWifi_name());

                    // A non-numeric wifi_status throws here; the outer catch logs it, and the
                    // finally block still hides loading and resets the grid.
                    int wifiStatus = Integer.parseInt(mPC20UserDevicesEntity.getWifi_status());
                    devInfo.setWifi_status(wifiStatus);
                    devInfo.setCard_4g_mode(mPC20UserDevicesEntity.getCard_4g_mode());
                    devInfo.setCard_4g_status(mPC20UserDevicesEntity.getCard_4g_status());
                    devInfo.setCard_4g_level(mPC20UserDevicesEntity.getCard_4g_level());
                    devInfo.setCard_4g_active_time(mPC20UserDevicesEntity.getCard_4g_active_time());
                    devInfo.setWifi_mode(mPC20UserDevicesEntity.getWifi_mode());

                    devInfo.setCard_4g_type(mPC20UserDevicesEntity.getCard_4g_type());
                    int signal = mPC20UserDevicesEntity.getSignal();
                    devInfo.setSignal(signal);
                    // Auto-shutdown time is stored per MAC.
                    PreferenceStore.putInt(mActivity, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());
                    // After a successful configuration, keep checking while the device is still offline
                    if ((PrintManager2.getInstance().isPC20UltraDevice(devInfo) && ((signal != 1 && signal != 2) || wifiStatus != 1)) || (PrintManager2.getInstance().isPc20ProInfo(devInfo) && wifiStatus != 1)) {
                        // Example: after a network setup, an Ultra device with signal 0 and Wi-Fi
                        // status 1 is still offline, so polling starts and isConfigSuccess is
                        // cleared.
                        if (isConfigSuccess) {
                            isConfigSuccess = false;
                            onStartChickDevStatus();
                        }
                    }

                    // isWifiReady is 1 for online and 2 for offline, stored in user_bind below.
                    int isWifiReady;
                    // Ultra names need signal 1 or 2 and Wi-Fi status 1; others need only Wi-Fi
                    // status 1.
                    if (PrintManager2.getInstance().isPC20UltraName(mPC20UserDevicesEntity.getDevice_name())) {
                        if ((signal != 1 && signal != 2) || wifiStatus != 1) {
                            isWifiReady = 2;
                        } else {
                            isWifiReady = 1;
                        }
                    } else {
                        if (wifiStatus == 1) {
                            isWifiReady = 1;
                        } else {
                            isWifiReady = 2;
                        }
                    }

                    // A listed device is therefore never stored with user_bind 0.
                    devInfo.setUser_bind(isWifiReady);
                    // Grade and class ids go into the voltage and batteryPower fields.
                    devInfo.setVoltage(mPC20UserDevicesEntity.getGrade_id());
                    int classId = mPC20UserDevicesEntity.getClass_id();
                    devInfo.setBatteryPower(classId);


                    // A ready device becomes the current device and its card shows connected at
                    // full alpha.
                    if (PrintManager2.getInstance().isSameDeviceReady(devInfo)) {
                        // Registers the rebuilt DevInfo as the current device.
                        PrintManager2.getInstance().setCurrentDevice(devInfo);
                        mLlBleStatus.setSelected(true);
                        mTvBleStatus.setText("已连接");
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        int padding = (int) getResources().getDimension(R.dimen._6dp);
                        ViewUtils.applyBackground(mActivity,padding,2131690947,mTvMorePrint);

                        mTvPicPrint.setAlpha(1);
                        mTvLabelPrint.setAlpha(1);
                        mTvGraphicPrint.setAlpha(1);
                        mRecyclerView.setAlpha(1);
                    } else {
                        // The first refresh without a link triggers an automatic connect; later
                        // ones only draw the disconnected state.
                        if (!isAutoConnected) {
                            isAutoConnected = true;
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            int padding = (int) getResources().getDimension(R.dimen._6dp);
                            ViewUtils.applyBackground(mActivity,padding,2131690948,mTvMorePrint);

                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);


                            // During a pending first connect the automatic connect is skipped,
                            // because the search dialog handles it.
                            if (!isConnectPc20Device) {
                                Map<String, Object> params = new HashMap<>();//1.自定义参数
                                params.put("laiyuan", "首页蓝牙连接");
                                String xinghao = "未连接";
                                if (PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                                    xinghao = "4G版";
                                } else if (PrintManager2.getInstance().isPc20ProInfo(devInfo)) {
                                    xinghao = "WiFi版";
                                } else if (PrintManager2.getInstance().isPc20Info(devInfo)) {
                                    xinghao = "蓝牙版";
                                }
                                params.put("shebei", xinghao);
                                EventTracker.getInstance().onEvent("拍印机_蓝牙连接_连接", params);
                                // Connect with the true flag, after an analytics event naming the
                                // variant.
                                PrintManager2.getInstance().connect(devInfo, true);
                            }
                        } else {
                            // Later refreshes leave the link alone and only dim the tools.
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            int padding = (int) getResources().getDimension(R.dimen._6dp);
                            ViewUtils.applyBackground(mActivity,padding,2131690948,mTvMorePrint);

                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                        }
                    }
                    // The rebuilt DevInfo and the entry replace the stored device and child info
                    // for this child.
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId, devInfo);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + userId, mPC20UserDevicesEntity);

                    // Shows bind_num in the family-members label.
                    mTvMembersNum.setText(String.format("家庭成员(%d)",mPC20UserDevicesEntity.getBind_num()));
                    // Display name falls back from name_two to the nickname to the device name,
                    // then is cut to width 17.
                    String deviceName = mPC20UserDevicesEntity.getName_two();
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = mPC20UserDevicesEntity.getNick_name();
                    }
                    if (TextUtils.isEmpty(deviceName)) {
                        deviceName = mPC20UserDevicesEntity.getDevice_name();
                    }
                    deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                    mTvDeviceName.setText(deviceName);

                    setDeviceName7Status(deviceName);


                    mImgUserAvater.setVisibility(View.VISIBLE);

                    // The avatar loads the device icon with a placeholder.
                    ImageUtil.loadImage(mActivity, mPC20UserDevicesEntity.getDevice_icon(), mImgUserAvater, 2131691247);

                    // The class id goes out with the avatar event.
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER",
                            classId, mPC20UserDevicesEntity.getDevice_icon()));

                    String deviceName14 = mPC20UserDevicesEntity.getDevice_name();

                    PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, 2);
                    PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, 1);


                    // Same four battery thresholds as elsewhere: above 90, 70, 20 and 5, else the
                    // last icon.
                    if (mPC20UserDevicesEntity.getBattery_level() > 90) {
                        mImgBattery.setImageResource(2131691699);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 70) {
                        mImgBattery.setImageResource(2131691703);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 20) {
                        mImgBattery.setImageResource(2131691702);
                    } else if (mPC20UserDevicesEntity.getBattery_level() > 5) {
                        mImgBattery.setImageResource(2131691700);
                    } else {
                        mImgBattery.setImageResource(2131691701);
                    }

                    // The network row is drawn only for names isPc20ProName accepts; the 4G Wi-Fi
                    // tip is tried only when the user has more than one device.
                    if(PrintManager2.getInstance().isPc20ProName(deviceName14)){
                        // With a single device the tip is not attempted from this path.
                        if (plist.size() > 1) {
                            onShow4GConfigWifiTips();
                        }
                        mLlDeviceStatus.setVisibility(View.VISIBLE);
                        // Online is isWifiReady == 1; the row, text, tips and icons all follow it.
                        mLlWifiStatus.setSelected(isWifiReady == 1);
                        mTvWifiDeviceStatus.setText(isWifiReady == 1 ? "在线" : "离线");
                        mTvAutoInkRemovalTips.setVisibility(isWifiReady == 1 ? View.GONE : View.VISIBLE);
                        mTvCloudWrongTips.setVisibility(isWifiReady == 1 ? View.GONE : View.VISIBLE);
                        int levelByPercent = CommonUtils.getInstance().getSignalLevel(mPC20UserDevicesEntity.getWifi_level());
                        mImgWifiStatus.setImageResource(isWifiReady != 1 ? 2131690037 : (levelByPercent == 1 ? 2131690033 : levelByPercent == 2 ? 2131690034 : levelByPercent == 3 ? 2131690035 : 2131690036));

                        // Ultra names use the signal-based icon visibility; other names show only
                        // the Wi-Fi icon.
                        if (PrintManager2.getInstance().isPC20UltraName(deviceName14)) {
                            if (wifiStatus == 1) {
                                if (signal == 1) {
                                    // wifi连接状态
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.GONE);
                                } else if (signal == 2) {
                                    mImgWifiStatus.setVisibility(View.GONE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                } else {
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mImgWifiStatus.setVisibility(View.VISIBLE);
                                mImg4GStatus.setVisibility(View.VISIBLE);
                            }

                        } else {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        }

                        // The 4G icon uses the percent-based level.
                        int cardSignalLevel = CommonUtils.getInstance().getLevelByPercent(mPC20UserDevicesEntity.getCard_4g_level());
                        mImg4GStatus.setImageResource(isWifiReady != 1 ? 2131690009 : (cardSignalLevel == 1 ? 2131690005 : cardSignalLevel == 2 ? 2131690006 : cardSignalLevel == 3 ? 2131690007 : 2131690008));
                        mTvAutoInkRemoval.setAlpha(isWifiReady == 1 ? 1 : 0.3f);
                        mTvCloudWrong.setAlpha(isWifiReady == 1 ? 1 : 0.3f);

                        // The battery shows only when the device is bound and its link is ready.
                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isSameDeviceReady(devInfo) ? View.VISIBLE : View.GONE);
                    }else{

                        // Names outside the Pro check hide the network row.
                        mLlDeviceStatus.setVisibility(View.GONE);

                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isSameDeviceReady(devInfo) ? View.VISIBLE : View.GONE);

                    }

                    // Posted after each bound redraw; this fragment's handler for it sets
                    // isConfigSuccess.
                    IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));

                    mAdapter.setList(getItemList());




                    // A tag set by the print-setting tap marks a pending settings popup: tag 1
                    // opens the standard popup, tag 2 the Wi-Fi popup.
                    Object tag = mTvPrintSetting.getTag();
                    if (tag != null) {
                        if (tag instanceof Integer) {
                            int tagInt = (int) tag;
                            if (tagInt == 1) {
                                // The standard popup opens on its own after the refresh, with
                                // dismissal by outside tap or back press turned off.
                                CustomPC20PrintSettingPopup mPopView = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean confirm) {
                                        PreferenceStore.getInt(getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + devInfo.getSn(), 2);
                                        PreferenceStore.getInt(getMainActivity(ToolsPC20Fragment.this), SPKey.TEXTMODE.getKey() + devInfo.getSn(), 1);
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).destroyOnDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(mPopView).show();
                            } else if (tagInt == 2) {
                                // The Wi-Fi variant uses the same popup options.
                                CustomPC20WifiPrintSettingPopup mPopView = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean confirm) {
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).destroyOnDismiss(false).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(mPopView).show();
                            }
                        }
                    } else {
                        // With no tag, the first view still marked selected has its click
                        // replayed, in this order: print setting, message, daily work, add, deal,
                        // review, cloud book, correcting scan, members. Each also needs
                        // getUsrPhone().
                        if (mTvPrintSetting.isSelected() && getUsrPhone()) {
                            mTvPrintSetting.performClick();
                        } else if (mTvParentMessage.isSelected() && getUsrPhone()) {
                            mTvParentMessage.performClick();
                        } else if (mTvDailyAssignments.isSelected() && getUsrPhone()) {
                            mTvDailyAssignments.performClick();
                        } else if (lvWrongAdd.isSelected() && getUsrPhone()) {
                            lvWrongAdd.performClick();
                        } else if (lvWrongDeal.isSelected() && getUsrPhone()) {
                            lvWrongDeal.performClick();
                        } else if (lvWrongReview.isSelected() && getUsrPhone()) {
                            lvWrongReview.performClick();
                        } else if (mTvCloudWrong.isSelected() && getUsrPhone()) {
                            mTvCloudWrong.performClick();
                        } else if (mRootView.findViewById(R.id.rl_correcting_scan).isSelected() && getUsrPhone()) {
                            mRootView.findViewById(R.id.rl_correcting_scan).performClick();
                        } else if ((mTvDeviceMaxNum.isSelected() && getUsrPhone()) || (mTvMembersNum.isSelected() && getUsrPhone())) {
                            // The member-count and max-number marks both replay the max-number
                            // click.
                            mTvDeviceMaxNum.performClick();
                        }
                    }

                } else {
                    // With an empty reordered list the stored device and child info for this child
                    // are dropped.
                    DevInfo mDevInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                    if (mDevInfo != null) {
                        DeviceStore.removeDevice(mActivity, mDevInfo);
                    }
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + userId);
                }

                // Tells other listeners that the device data changed.
                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));

                // Reads back what was just stored, so deviceSn and analytics follow the saved
                // device.
                DevInfo mDevInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + userId);
                Map<String, Object> map = new HashMap<>();//1.自定义参数
                if (mDevInfo != null) {
                    // The serial is broadcast and, when logged in, the stats are requested.
                    deviceSn = mDevInfo.getSn();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

                    if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                        mPc20Api.getDeviceWrongStats(deviceSn, this);
                    }

                    // Analytics variant: 4G, Wi-Fi, then Bluetooth, with a no-device label as
                    // fallback.
                    String xinghao = "无设备";
                    if (PrintManager2.getInstance().isPC20UltraDevice(mDevInfo)) {
                        xinghao = "4G版";
                    } else if (PrintManager2.getInstance().isPc20ProInfo(mDevInfo)) {
                        xinghao = "WiFi版";
                    } else if (PrintManager2.getInstance().isPc20Info(mDevInfo)) {
                        xinghao = "蓝牙版";
                    }
                    map.put("xinghao", xinghao);//将数据放入map集合
                    EventTracker.getInstance().onEvent("拍印机_首页", map);
                } else {
                    // No stored device: hide the battery, clear deviceSn and zero the counts.
                    mImgBattery.setVisibility(View.GONE);
                    deviceSn = "";
                    refreshNotDeviceView();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));

                }
            }

            // Clear the pending click states once the device list has been handled
            mTvPrintSetting.setSelected(false);
            // Every pending click mark is cleared, so a replayed click cannot run twice.
            mTvParentMessage.setSelected(false);
            mTvDailyAssignments.setSelected(false);
            lvWrongAdd.setSelected(false);
            lvWrongDeal.setSelected(false);
            lvWrongReview.setSelected(false);
            mTvDeviceMaxNum.setSelected(false);
            mTvMembersNum.setSelected(false);
            mTvCloudWrong.setSelected(false);
            mRootView.findViewById(R.id.rl_correcting_scan).setSelected(false);
            // The print-setting tag is cleared with the marks.
            mTvPrintSetting.setTag(null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs after every exit from the try, including the early return and exceptions.
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_PC20_DEVICE_INFO_CALLBACK"));
                //PC20 banner数据取数据
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_BANNER_DATA"));
                // The loading indicator is hidden and the grid reset.
                disLoading();
                mAdapter.setList(getItemList());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // With a pending first connect the search dialog is queued 200 ms later.
                if (isConnectPc20Device) {
                    mTvPicPrint.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToolsPC20Fragment.callOnSearchDeviceDialogShow(ToolsPC20Fragment.this);
                        }
                    }, 200);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the event bus and stops the poller, so no callback reaches a destroyed
        // fragment through either.
        IEventBus.unRegister(this);
        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
    }

    /**
     * Central event handler, run on the main thread. Each event id updates part of the screen or
     * starts a flow. Several branches only act when Main6Activity is on top and no activation or
     * search dialog is open, so background events cannot start dialogs over another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Boxed zero used for the three count texts in the logged-out reset.
        Integer zero = 0;
        switch (entity.getId()) {
            // Saves the last height under "height_" plus the tab index when it is above zero.
            case "EVENT_APP_ONPAUSE"://离开App 保存高度
                if (mLastHeight > 0) {
                    PreferenceStore.saveInt(mActivity, "height_" + tabIndex, mLastHeight);
                    Logger2.log("ToolsPC20Fragment-save--height_" + tabIndex + ":" + mLastHeight);
                }
                break;
            case "EVENT_CONNECT_PC20_DEVICE":
                Logger2.log("========================= ToolsPC20Fragment\uff1aEVENT_CONNECT_PC20_DEVICE =========================");
                // A repeat of this event within the fast-click window is ignored.
                if (ClickUtils.isFastClick("EVENT_CONNECT_PC20_DEVICE")) {
                    return;
                }
                try {
                    // Boolean data chooses the delay: true (device list) waits 500 ms, false
                    // connects on the next message. Any other data type is ignored.
                    Object data = entity.getData();
                    if (data instanceof Boolean) {
                        // 从设备列表发起时稍作延迟再连接
                        mTvPicPrint.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToolsPC20Fragment.connectDevice(ToolsPC20Fragment.this,
                                        ((Boolean) data) ? "device list" : "home page");
                            }
                        }, ((Boolean) data) ? 500L : 0L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Starts the bind flow with search type "home_device".
            case "EVENT_PC20_BIND_DEVICE":
                bindDevice("home_device");
                break;
            // Applies only while Main6Activity is on top and no activation or search dialog shows;
            // it then copies the Boolean data into isCreatedChild.
            case "EVENT_REBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    // A missing or non-Boolean value throws and is logged, leaving the flag as it
                    // was.
                    isCreatedChild = (Boolean) entity.getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Refresh events share one path: API objects are recreated if missing and the banner
            // is refetched. Then a logged-in user gets the device list, and a logged-out user gets
            // the locally linked device or the empty state.
            case "EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY":
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOOLS_REFRESH_PC20"://<刷新小管家页面UI数据 >
            case "EVENT_ACTION_GUIDE_LEARN":
            case "EVENT_TOP_REFRESH_MAIN": {
                // Makes sure the API objects exist, even if the event arrives before initView
                // created them.
                if (mPc20Api == null) {
                    mPc20Api = new Pc20Api(mActivity);
                }
                if (mApi == null) {
                    mApi = new ServerApi(mActivity);
                }
                mPc20Api.getBanner(new OnPc20CommonListener() {
                    @Override
                    public void onGetAdvDataCallback(PC20AdvBean bean, String msg) {
                        if (bean != null) {
                            ToolsPC20Fragment.setBannerUri(ToolsPC20Fragment.this, bean.getHome_image_uri());
                            ToolsPC20Fragment.setBbgBannerUri(ToolsPC20Fragment.this, bean.getBbk_banner_uri());
                            ToolsPC20Fragment.setBuyUrl(ToolsPC20Fragment.this, bean.getBuy_uri());
                            if (!TextUtils.isEmpty(ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this))) {
                                ImageUtil.loadRoundedImage(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.this.mImgBanner, 16);
                            }
                            ToolsPC20Fragment.this.tvGo2Buy.setText(TextUtils.isEmpty(bean.getTitle())
                                    ? "\u53bb\u8d2d\u4e70" : bean.getTitle());
                        }
                    }
                });
                // getUsrPhone() and a user id select the server path.
                if (getUsrPhone() && !TextUtils.isEmpty(getUsrId())) {
                    // A pending post-login action replaces the normal refresh. The flag is
                    // cleared, and an unbound PC20 device goes straight to the bind check with
                    // viewId 0.
                    if (isConnected) {
                        isConnected = false;
                        DevInfo info = PrintManager2.getInstance().getCurrentDevInfo();
                        if (info != null && PrintManager2.getInstance().isPc20Model(info) && info.getUser_bind() == 0) {
                            onDealPC20Bind(0);
                        }
                        // No list fetch happens in this case.
                        break;
                    }
                    // The list answer lands in onChildrenDevicesCallback.
                    mPc20Api.getChildrenPC20Device(this);
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    // Only managers of the stored device (is_manage 1) fetch pending join
                    // requests.
                    if (info != null && info.getIs_manage() == 1) {
                        mPc20Api.getDevicesJoin(deviceSn, info.getAddress(), new OnPc20CommonListener() {
                            @Override
                            public void onGetPC20DevicesJoinCallback(PC20DevicesJoinEntity joinEntity, String msg) {
                                if (joinEntity != null) {
                                    try {
                                        // A pending count above 0 switches the member icon and
                                        // background; the label shows the bound count.
                                        int pendingNum = joinEntity.getPending_num();
                                        int bindNum = joinEntity.getBind_num();
                                        float dimension = ToolsPC20Fragment.this.getResources()
                                                .getDimension(R.dimen._6dp);
                                        ViewUtils.setTextDrawable(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), (int) dimension,
                                                pendingNum > 0 ? 2131691998 : 2131691997,
                                                ToolsPC20Fragment.this.mTvDeviceMaxNum);
                                        ToolsPC20Fragment.this.mTvMembersNum.setText(String.format("\u5bb6\u5ead\u6210\u5458(%d)",
                                                Integer.valueOf(bindNum)));
                                        ToolsPC20Fragment.this.mTvMembersNum.setBackgroundResource(pendingNum > 0
                                                ? 2131690020 : 2131690019);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                    }
                    break;
                }
                mImgUserAvater.setVisibility(View.GONE);
                // Logged out, or logged in without getUsrPhone(): the screen is drawn from the
                // local link.
                boolean isPc20 = PrintManager2.getInstance().isPc20Device();
                // A linked PC20 with device info shows the connected card without server data.
                if (PrintManager2.getInstance().isConnected() && isPc20) {
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (info != null) {
                        mLlBleStatus.setSelected(true);
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        mTvBleStatus.setText("\u5df2\u8fde\u63a5");
                        float dimension = getResources().getDimension(R.dimen._6dp);
                        ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690947, mTvMorePrint);
                        mTvPicPrint.setAlpha(1.0F);
                        mTvLabelPrint.setAlpha(1.0F);
                        mTvGraphicPrint.setAlpha(1.0F);
                        mRecyclerView.setAlpha(1.0F);
                        //打点--小管家的仪表盘页面-设备型号
                        Map<String, Object> map = new HashMap<>();
                        map.put("xinghao",
                                PrintManager2.getInstance().isPC20UltraDevice() ? "4G\u7248"
                                : PrintManager2.getInstance().isPc20ProDevice() ? "WiFi\u7248"
                                : PrintManager2.getInstance().isPc20Device() ? "\u84dd\u7259\u7248" : "\u65e0\u8bbe\u5907");
                        EventTracker.getInstance().onEvent("\u62cd\u5370\u673a_\u9996\u9875", map);
                        // Print density and text mode for this serial are reset to 2 and 1.
                        PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + info.getSn(), 2);
                        PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + info.getSn(), 1);
                        mImgBattery.setVisibility(info.getUser_bind() != 0 ? View.VISIBLE : View.GONE);
                        mImgBattery.setImageResource(info.getBattery() > 90 ? 2131691699
                                : info.getBattery() > 70 ? 2131691703
                                : info.getBattery() > 20 ? 2131691702
                                : info.getBattery() > 5 ? 2131691700 : 2131691701);
                        // KEY_PC20_IS_NEED_BIND defaults to false.
                        boolean needBind = PreferenceStore.getBoolean(mActivity, "KEY_PC20_IS_NEED_BIND", false);
                        // Same as "user id empty or need-bind false". Example: a user id with
                        // need-bind true keeps the more area closed.
                        if (getUsrId().isEmpty() || !getUsrId().isEmpty() && !needBind) {
                            mTvMorePrint.setSelected(true);
                            setMoreView(true);
                        }
                        String nameTwo = info.getNameTwo();
                        // The second name is cut to width 17 for both labels.
                        String name = PrinterHelper.getInstance().ellipsizeName(nameTwo, 17);
                        mTvDeviceName.setText(name);
                        setDeviceName7Status(name);
                        deviceSn = info.getSn();
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        // Details are requested only with a serial and a user id; this path has
                        // both when a user id exists without getUsrPhone().
                        if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                            mPc20Api.getDeviceDetails(deviceSn, info.getAddress(), this);
                        }
                        // Returns without the reset below.
                        return;
                    }
                }
                // No PC20 link: every device section is reset and the counts set to zero.
                mLlBleStatus.setSelected(false);
                mImgBleStatus.setImageResource(2131690014);
                mImgBleMore.setVisibility(View.VISIBLE);
                mTvBleStatus.setText("\u672a\u8fde\u63a5");
                float dimension = getResources().getDimension(R.dimen._6dp);
                ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                mTvPicPrint.setAlpha(0.3F);
                mTvLabelPrint.setAlpha(0.3F);
                mTvGraphicPrint.setAlpha(0.3F);
                mRecyclerView.setAlpha(0.3F);
                // Clears the serial before the reset and the broadcast.
                deviceSn = "";
                //打点--小管家的仪表盘页面-设备型号
                Map<String, Object> map = new HashMap<>();
                map.put("xinghao", "\u65e0\u8bbe\u5907");
                EventTracker.getInstance().onEvent("\u62cd\u5370\u673a_\u9996\u9875", map);
                //展示默认头像
                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));
                //UI控制
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);
                mTvMorePrint.setSelected(false);
                setMoreView(false);
                mAdapter.setList(getItemList());
                mTvDeviceName.setVisibility(View.GONE);
                // The _13sp dimension sizes the highlighted zeros, as in refreshNotDeviceView.
                int sizeDimension = (int) getResources().getDimension(R.dimen._13sp);
                mTvWeekCollect.setText(String.format("\u672c\u5468\u6536\u96c6 %s \u9898", zero));
                SpannableString sbCollect = new SpannableString(mTvWeekCollect.getText().toString());
                // indexOf("0") finds the single zero, as in the other resets.
                int startCollect = mTvWeekCollect.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanCollect = new ForegroundColorSpan(getResources().getColor(2131099770));
                int endCollect = startCollect + 1;
                sbCollect.setSpan(colorSpanCollect, startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbCollect.setSpan(new StyleSpan(Typeface.BOLD), startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbCollect.setSpan(new AbsoluteSizeSpan(sizeDimension), startCollect, endCollect, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(sbCollect);
                mTvWeekWrong.setText(String.format("\u5f85\u6574\u7406 %s \u9898", zero));
                SpannableString sbWrong = new SpannableString(mTvWeekWrong.getText().toString());
                int startWrong = mTvWeekWrong.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanWrong = new ForegroundColorSpan(getResources().getColor(2131099769));
                int endWrong = startWrong + 1;
                sbWrong.setSpan(colorSpanWrong, startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbWrong.setSpan(new StyleSpan(Typeface.BOLD), startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbWrong.setSpan(new AbsoluteSizeSpan(sizeDimension), startWrong, endWrong, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(sbWrong);
                mTvWeekReview.setText(String.format("\u5f85\u590d\u4e60 %s \u9898", zero));
                SpannableString sbReview = new SpannableString(mTvWeekReview.getText().toString());
                int startReview = mTvWeekReview.getText().toString().indexOf("0");
                ForegroundColorSpan colorSpanReview = new ForegroundColorSpan(getResources().getColor(2131100000));
                int endReview = startReview + 1;
                sbReview.setSpan(colorSpanReview, startReview, endReview, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sbReview.setSpan(new StyleSpan(Typeface.BOLD), startReview, endReview, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                sbReview.setSpan(new AbsoluteSizeSpan(sizeDimension), startReview, endReview, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(sbReview);
                lvWrongType.setVisibility(View.GONE);
                // Broadcasts the empty serial.
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                // Returns instead of breaking, ending the handler after the reset.
                return;
            }
            // Both failure events draw the disconnected state; logged out it also clears the
            // device, logged in it refetches the list.
            case "EVENT_CONNECT_FAILED":
            case "EVENT_CONNECT_FAILED_NOT_TIP":
                try {
                    mLlBleStatus.setSelected(false);
                    mImgBleStatus.setImageResource(2131690014);
                    mImgBleMore.setVisibility(View.VISIBLE);
                    mTvBleStatus.setText("\u672a\u8fde\u63a5");
                    float dimension = getResources().getDimension(R.dimen._6dp);
                    ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                    mTvPicPrint.setAlpha(0.3F);
                    mTvLabelPrint.setAlpha(0.3F);
                    mTvGraphicPrint.setAlpha(0.3F);
                    mRecyclerView.setAlpha(0.3F);
                    // Logged out: the device name shows the not-connected text and the counts
                    // reset.
                    if (getUsrId().isEmpty()) {
                        mTvDeviceName.setText("\u672a\u8fde\u63a5");
                        setDeviceName7Status("");
                        deviceSn = "";
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        refreshNotDeviceView();
                        break;
                    }
                    // Logged in: the list callback redraws from server data.
                    mPc20Api.getChildrenPC20Device(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the wrong-question learning page; openFlutterPage checks login and deviceSn
            // itself.
            case "EVENT_PC20_DEAL_WRONG":
                openFlutterPage("wrongQuestionLearningPage");
                break;
            // Handles a connection outcome. isAutoConnected is set so list refreshes stop
            // auto-connecting. A successful PC20-family link is stored for the child and drawn;
            // any other outcome draws the disconnected state.
            case "EVENT_CONNECT_RESULT":
                try {
                    // Set first, so a list refresh racing with this result does not start another
                    // connect.
                    isAutoConnected = true;
                    // data must be a ConnectResult; anything else throws and is logged.
                    ConnectResult connectResult = (ConnectResult) entity.getData();
                    Logger2.log("\u8fde\u63a5\u7ed3\u679c:" + connectResult.isConnectSuccess());
                    disLoading();
                    if (connectResult.isConnectSuccess()) {
                        DevInfo devInfo = connectResult.getDevInfo();
                        // PC20-family links store the device under the current child and draw it.
                        if (PrintManager2.getInstance().isPc20Family(devInfo)) {
                            if (devInfo != null) {
                                long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                PreferenceStore.putObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                                setDeviceInfo2View(devInfo);
                            }
                            // PC20 success ends here, even when devInfo is null.
                            break;
                        }
                        // A non-PC20 link while logged out resets the device area.
                        if (getUsrId().isEmpty()) {
                            deviceSn = "";
                            mLlBleStatus.setSelected(false);
                            mImgBleStatus.setImageResource(2131690014);
                            mImgBleMore.setVisibility(View.VISIBLE);
                            mTvBleStatus.setText("\u672a\u8fde\u63a5");
                            mTvDeviceName.setText("\u672a\u8fde\u63a5");
                            setDeviceName7Status("");
                            float dimension = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3F);
                            mTvLabelPrint.setAlpha(0.3F);
                            mTvGraphicPrint.setAlpha(0.3F);
                            mRecyclerView.setAlpha(0.3F);
                            EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                            refreshNotDeviceView();
                        }
                        break;
                    }
                    // Failure: dim the tools and show the not-connected state.
                    mLlBleStatus.setSelected(false);
                    mImgBleStatus.setImageResource(2131690014);
                    mImgBleMore.setVisibility(View.VISIBLE);
                    mTvBleStatus.setText("\u672a\u8fde\u63a5");
                    float dimension = getResources().getDimension(R.dimen._6dp);
                    ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                    mTvPicPrint.setAlpha(0.3F);
                    mTvLabelPrint.setAlpha(0.3F);
                    mTvGraphicPrint.setAlpha(0.3F);
                    mRecyclerView.setAlpha(0.3F);
                    // Logged out, the name and serial are cleared too.
                    if (getUsrId().isEmpty()) {
                        deviceSn = "";
                        mTvDeviceName.setText("\u672a\u8fde\u63a5");
                        setDeviceName7Status("");
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                        refreshNotDeviceView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // A question-add request from Flutter runs the same capture flow as the add tap.
            case "EVENT_ACTION_FLUTTER_ADD_QUESTION":
                didAddWrong();
                break;
            // Boolean data shows or hides the device card; other types are ignored.
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = entity.getData();
                    if (data instanceof Boolean) {
                        boolean visible = (Boolean) data;
                        mYcCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Resumes binding after the child page, only once per isCreatedChild and only while
            // Main6Activity is on top with no activation or search dialog open.
            case "EVENT_TOOLS_UNBIND_PC20":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    // The flag is cleared before onDealPC20Bind, which also clears it.
                    if (isCreatedChild) {
                        isCreatedChild = false;
                        onDealPC20Bind(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_ACTION_PC20_DEVICE_CONNECTED":
                // Repeats inside the fast-click window are ignored.
                if (ClickUtils.isFastClick("EVENT_ACTION_PC20_DEVICE_CONNECTED")) {
                    return;
                }
                onPC20DeviceConnected();
                break;
            // Closes either bind dialog if it is open.
            case "EVENT_COMMONPRINT_FINISH":
                if (mBoundTipsDialog != null && mBoundTipsDialog.isShowing()) {
                    mBoundTipsDialog.dismiss();
                }
                if (mOtherBoundTipsDialog != null && mOtherBoundTipsDialog.isShowing()) {
                    mOtherBoundTipsDialog.dismiss();
                }
                break;
            // Opens the Wi-Fi print settings without drag, outside-tap or back-press dismissal.
            case "EVENT_TOOLS_SHOW_PC20_PRINT_SETTING": {
                CustomPC20WifiPrintSettingPopup popup = new CustomPC20WifiPrintSettingPopup(mActivity,
                        new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean selected) {
                        long childId = PreferenceStore.getLong(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "KEY_NAME_CHILD_ID_NEW",
                                -1L);
                        DevInfo info = (DevInfo) PreferenceStore.getObject(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                        if (info != null) {
                            // On the popup callback the density of the stored device's serial is
                            // set back to 2.
                            PreferenceStore.putInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + info.getSn(),
                                    2);
                        }
                    }
                });
                PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).enableDrag(false);
                Boolean no = Boolean.FALSE;
                builder.dismissOnTouchOutside(no).dismissOnBackPressed(no).asCustom(popup).show();
                break;
            }
            // Closes the search dialog, then shows the success dialog with isPc20A false, no
            // device and fromPage -1.
            case "EVENT_PC20_BIND_SUCCESSED":
                try {
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        mSearchDevicePopup.dismiss();
                    }
                    // data must be an Integer; intValue carries the membership level.
                    int bindResult = (Integer) entity.getData();
                    int isPermanentMember = entity.getIntValue();
                    Logger2.log("ToolsPC20Fragment-isPermanentMember" + isPermanentMember);
                    onShowPc20BindSuccessDialog(false, null, bindResult, -1, isPermanentMember);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // data is the child id as a Long. The activation popup uses PrintManager2's current
            // device and is built once, nulled on dismiss.
            case "EVENT_SEARCH_DIALOG_BIND_PC20":
                try {
                    long childId = (Long) entity.getData();
                    DevInfo info = PrintManager2.getInstance().getDevInfo();
                    if (mActivateDevicePopup == null) {
                        mActivateDevicePopup = new CustomPC20ActivateDevicePopup(mActivity, info, childId);
                    }
                    PopupHelper.showPopupWithCallback(mActivity, mActivateDevicePopup, new PopupDismissListener() {
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            ToolsPC20Fragment.setActivateDevicePopup(ToolsPC20Fragment.this, null);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // An unbound PC20-family device that is stored and connected goes to the bind check.
            case "EVENT_PC20_BIND_DEVICE_INFO":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (info != null && PrintManager2.getInstance().isPc20Family(info)
                            && PrintManager2.getInstance().isDeviceConnected(info) && info.getUser_bind() == 0) {
                        onDealPC20Bind(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_PC20_DEVICE_CHILD_INFO": {
                DeviceChildInfoBean.BooksBean books = (DeviceChildInfoBean.BooksBean) entity.getData();
                // The book is kept and its course id copied; a null book gives course 0.
                result = books;
                if (books != null) {
                    mCourseId = books.getCourse_id();
                    break;
                }
                mCourseId = 0;
                break;
            }
            // Logout: forget the stored device and child info, clear the serial, drop a PC20 link,
            // then post a refresh so the reset runs through the refresh path.
            case "EVENT_LOGOUT":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                    boolean isPc20 = PrintManager2.getInstance().isPc20Device();
                    deviceSn = "";
                    if (PrintManager2.getInstance().isConnected() && isPc20) {
                        PrintManager2.getInstance().disconnect();
                    }
                    // The refresh event reaches this handler again through the shared refresh
                    // branch.
                    IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Arms the poller start for the next list callback that still reads offline.
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS":
                isConfigSuccess = true;
                break;
            case "EVENT_SHOW_PC20_MORE_TIPS":
                showMore();
                break;
            // The connected popup is built once, ignores back press and outside taps, closes
            // itself after 2000 ms and is nulled on dismiss.
            case "EVENT_PC20_CONNECTED_SUCCESSED":
                if (ClickUtils.isFastClick("EVENT_PC20_CONNECTED_SUCCESSED")) {
                    return;
                }
                try {
                    if (mConnectedSuccessDialog == null) {
                        mConnectedSuccessDialog = new CustomConnectSuccessPopup(mActivity);
                        mConnectedSuccessDialog.setHintContentStatus(false);
                    }
                    if (!mConnectedSuccessDialog.isShow()) {
                        PopupBuilder.Builder builder = new PopupBuilder.Builder(mActivity).setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                ToolsPC20Fragment.setConnectedSuccessDialog(ToolsPC20Fragment.this, null);
                            }
                        });
                        Boolean no = Boolean.FALSE;
                        builder.dismissOnBackPressed(no).dismissOnTouchOutside(no).asCustom(mConnectedSuccessDialog).show().delayDismiss(2000L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Disconnect and delete events act only for PC20-family devices carried as DevInfo
            // data.
            case "EVENT_DEVICE_DISCONNECT":
            case "EVENT_DELETE_DEVICE":
                if (entity.getData() != null && entity.getData() instanceof DevInfo) {
                    try {
                        DevInfo devInfo = (DevInfo) entity.getData();
                        if (PrintManager2.getInstance().isPc20Family(devInfo)) {
                            mLlBleStatus.setSelected(false);
                            mImgBleStatus.setImageResource(2131690014);
                            mImgBleMore.setVisibility(View.VISIBLE);
                            mTvBleStatus.setText("\u672a\u8fde\u63a5");
                            float dimension = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setTextDrawable(mActivity, (int) dimension, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3F);
                            mTvLabelPrint.setAlpha(0.3F);
                            mTvGraphicPrint.setAlpha(0.3F);
                            mRecyclerView.setAlpha(0.3F);
                            // Logged out: clear the name and serial; logged in: refetch the list.
                            if (getUsrId().isEmpty()) {
                                deviceSn = "";
                                mTvDeviceName.setText("\u672a\u8fde\u63a5");
                                setDeviceName7Status("");
                                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                                refreshNotDeviceView();
                                break;
                            }
                            mPc20Api.getChildrenPC20Device(this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Finishes a self-bind started from the child page. data must be a Map; any "action"
            // other than "back" stores the returned childId and reruns the connected-device bind
            // check.
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE":
                try {
                    if (!(ActivityStack.getInstance().currentActivity() instanceof Main6Activity)) {
                        return;
                    }
                    if (mActivateDevicePopup != null && mActivateDevicePopup.isShow()) {
                        return;
                    }
                    if (mSearchDevicePopup != null && mSearchDevicePopup.isShowing()) {
                        return;
                    }
                    if (isCreatedChild) {
                        isCreatedChild = false;
                        Map<?, ?> actionData = (Map<?, ?>) entity.getData();
                        // A missing "action" key or "back" ends the flow with isCreatedChild
                        // already cleared.
                        if (actionData.containsKey("action") && !"back".equalsIgnoreCase((String) actionData.get("action"))) {
                            // childId must be an Integer; it is widened to long for storage.
                            int childId = (Integer) actionData.get("childId");
                            PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
                            onPC20DeviceConnected();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Opens the details page for the device stored under the current child.
            case "EVENT_ACTION_DEVICE_PC20_INFO":
                try {
                    long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                    DevInfo info = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (info != null) {
                        DevPC20InfoActivity.start(mActivity, info.getSn(), info.getAddress());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Logger2.log("========================= ToolsPC20Fragment：onFragmentFirstVisible() =========================");
        // The first visible load shows the loading indicator; the list callback's finally block
        // hides it.
        showLoading(false);
        mPc20Api.getChildrenPC20Device(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("========================= ToolsPC20Fragment：onFragmentVisibleChange() ========================= " + isVisible);
        // Later visibility changes refetch the list once the first load has answered.
        if (!isFirstVisible && isVisible) {
            mPc20Api.getChildrenPC20Device(this);
        }
        // The grid is reset on every change, shown or hidden.
        mAdapter.setList(getItemList());

        // Each show reports the stored device's variant, or the no-device label.
        if(isVisible){
            long currentChild = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChild);
            Map<String, Object> params = new HashMap<>();
            params.put("xinghao", PrintManager2.getInstance().isPC20UltraDevice(devInfo) ?
                    "4G版" :
                    PrintManager2.getInstance().isPc20ProInfo(devInfo) ?
                            "WiFi版" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ?
                                    "蓝牙版" :
                                    "无设备");
            EventTracker.getInstance().trackWithParams("拍印机_首页", params);
        }
    }

    /**
     * Draws the three question counts and one reminder. Each count's digits are found with indexOf
     * and styled. The reminder is chosen in order: review when to_organize is 5 or more, mastery
     * when to_organize is 0 and unmastered above 5, collection when both weekly and pending counts
     * are under 5, otherwise none. A null stats bean only shows a toast with the error.
     */
    @Override
    public void onGetDeviceWrongStatsCallback(DeviceWrongStatsBean statsBean, String errorMsg) {
        if (statsBean != null) {
            // Size for the highlighted digits.
            int textSize = (int) getResources().getDimension(R.dimen._13sp);

            mTvWeekCollect.setText(String.format("本周收集 %s 题", statsBean.getWeek_collection()));
            SpannableString spannableString_week_collect = new SpannableString(mTvWeekCollect.getText().toString());
            // The highlighted span covers all digits of the count. Example: 12 in the weekly text
            // highlights the two characters "12".
            String highlightText_week_collect = String.valueOf(statsBean.getWeek_collection());
            int highlightIndex_week_collect = mTvWeekCollect.getText().toString().indexOf(highlightText_week_collect);
            // Colour, bold and size are applied over the same range.
            spannableString_week_collect.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_week_collect.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString_week_collect.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekCollect.setText(spannableString_week_collect);

            mTvWeekWrong.setText(String.format("今日整理 %s 题", statsBean.getDay_collection()));
            SpannableString spannableString_today_organize = new SpannableString(mTvWeekWrong.getText().toString());
            String highlightText_today_organize = String.valueOf(statsBean.getDay_collection());
            int highlightIndex_today_organize = mTvWeekWrong.getText().toString().indexOf(highlightText_today_organize);
            spannableString_today_organize.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_today_organize.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString_today_organize.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekWrong.setText(spannableString_today_organize);

            mTvWeekReview.setText(String.format("待复习 %s 题", statsBean.getTo_organize()));
            SpannableString spannableString = new SpannableString(mTvWeekReview.getText().toString());
            String highlightText = String.valueOf(statsBean.getTo_organize());
            int highlightIndex = mTvWeekReview.getText().toString().indexOf(highlightText);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekReview.setText(spannableString);

            // Example: to_organize 6 shows the review reminder, whose button opens the review page
            // with index 0.
            if (statsBean.getTo_organize() >= 5) {
                //未复习题目数量>=5道题，出现错题复习提醒
                lvWrongType.setVisibility(View.VISIBLE);
                lvWrongType.setBackgroundResource(2131233515);
                ivWrongTip.setImageResource(2131691279);
                tvWrongTip.setText(String.format("当前有%s道错题需要复习", statsBean.getTo_organize()));
                // The count inside the reminder text is highlighted too.
                PrinterHelper.getInstance().highlightText(tvWrongTip, String.valueOf(statsBean.getTo_organize()), getResources().getColor(2131100000));
                tvWrongTipPrint.setBackgroundResource(2131232935);
                tvWrongTipPrint.setText("去复习");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index 0 opens the review page for pending questions.
                        ToolsPC20Fragment.callOpenFlutterPage(ToolsPC20Fragment.this, "wrongReviewPage", 0);
                    }
                });
            } else if (statsBean.getTo_organize() == 0 && statsBean.getUnmastered_count2()>5) {
                //已经复习过的错题掌握之后，未掌握的题目数量>5道题，出现错题掌握提醒
                lvWrongType.setVisibility(View.VISIBLE);
                lvWrongType.setBackgroundResource(2131233515);
                ivWrongTip.setImageResource(2131691279);
                tvWrongTip.setText(String.format("当前有%s道错题未掌握", statsBean.getUnmastered_count2()));
                tvWrongTipPrint.setBackgroundResource(2131232935);
                tvWrongTipPrint.setText("去复习");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index 1 opens it for unmastered questions.
                        ToolsPC20Fragment.callOpenFlutterPage(ToolsPC20Fragment.this, "wrongReviewPage", 1);
                    }
                });
            }else if (statsBean.getWeek_collection() < 5 && statsBean.getTo_organize() < 5) {
                //本周收集的错题少于5道题，出现错题收集提醒
                lvWrongType.setVisibility(View.VISIBLE);
                // Example: to_organize 2 with weekly 3 falls here; to_organize 2 with weekly 8
                // hides the row.
                lvWrongType.setBackgroundResource(2131233502);
                ivWrongTip.setImageResource(2131691281);
                tvWrongTip.setText("收集错题可以快速提升学习力");
                tvWrongTipPrint.setBackgroundResource(2131232892);
                tvWrongTipPrint.setText("去拍题");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().track("拍印机_拍题_提醒");
                        // The collect button runs the question capture flow.
                        ToolsPC20Fragment.callDidAddWrong(ToolsPC20Fragment.this);
                    }
                });
            } else {
                //不出现错题提醒
                lvWrongType.setVisibility(View.GONE);
            }
        } else {
            // A null bean shows the error text as a toast.
            ToastUtils.show(errorMsg);
        }

    }


    /**
     * Applies a device-details answer from the poller or a refresh. It copies network fields onto
     * PrintManager2's current PC20 device, redraws the network row, stops polling once online, and
     * requests the hardware membership when online. EVENT_REFRESH_FINISH_7 is posted on both
     * normal and failed paths.
     */
    @Override
    public void onGetPc20DeviceDetailsCallback(PC20DeviceDetails data, String errorMsg) {
        try {
            if (data != null) {
                // A non-numeric wifi_status throws; the catch still posts the finish event.
                int wifiStatus = Integer.parseInt(data.getWifi_status());
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                int cardStatus = data.getSignal();
                // The DevInfo is updated only when PrintManager2's current device is a PC20 info;
                // the UI below updates regardless.
                if (devInfo != null && PrintManager2.getInstance().isPc20Info(devInfo)) {

                    // user_bind becomes 1 online or 2 offline, with the same Ultra and non-Ultra
                    // rules as the list callbacks.
                    if (PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                        devInfo.setUser_bind(((cardStatus == 1 || cardStatus == 2) && wifiStatus == 1) ? 1 : 2);
                    } else {
                        devInfo.setUser_bind(wifiStatus == 1 ? 1 : 2);
                    }
                    devInfo.setWifi_name(data.getWifi_name());
                    devInfo.setWifi_level(data.getWifi_level());
                    devInfo.setWifi_status(wifiStatus);
                    devInfo.setCard_4g_mode(data.getCard_4g_mode());
                    devInfo.setCard_4g_status(data.getCard_4g_status());
                    devInfo.setCard_4g_level(data.getCard_4g_level());
                    devInfo.setCard_4g_active_time(data.getCard_4g_active_time());
                    devInfo.setWifi_mode(data.getWifi_mode());
                    devInfo.setCard_4g_type(data.getCard_4g_type());
                    devInfo.setSignal(cardStatus);

                    // The updated device is saved in PrintManager2 and DeviceStore.
                    PrintManager2.getInstance().saveDevInfo(devInfo);
                    DeviceStore.save(mActivity, devInfo);
                }
                boolean isOnline;
                // Online here uses the reported device name, not the stored device, to choose the
                // rule.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    isOnline = (cardStatus == 1 || cardStatus == 2) && wifiStatus == 1;
                } else {
                    isOnline = wifiStatus == 1;
                }
                mLlWifiStatus.setSelected(isOnline);
                mTvWifiDeviceStatus.setText(isOnline ? "在线" : "离线");
                mTvAutoInkRemovalTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                mTvCloudWrongTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                int wifiLevel = CommonUtils.getInstance().getSignalLevel(data.getWifi_level());
                if (isOnline) {
                    mImgWifiStatus.setImageResource(wifiLevel == 1 ?
                            2131690033 : wifiLevel == 2 ?
                            2131690034 : wifiLevel == 3 ?
                            2131690035 : 2131690036);
                } else {
                    mImgWifiStatus.setImageResource(2131690037);
                }

                // Same icon visibility as the list callbacks: Ultra devices by signal, others
                // Wi-Fi only.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    if (wifiStatus == 1) {
                        if (cardStatus == 1) {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        } else if (cardStatus == 2) {
                            mImgWifiStatus.setVisibility(View.GONE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        } else {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImgWifiStatus.setVisibility(View.VISIBLE);
                        mImg4GStatus.setVisibility(View.VISIBLE);
                    }

                } else {
                    mImgWifiStatus.setVisibility(View.VISIBLE);
                    mImg4GStatus.setVisibility(View.GONE);
                }

                int level4G = CommonUtils.getInstance().getLevelByPercent(data.getCard_4g_level());
                if (isOnline) {
                    mImg4GStatus.setImageResource(level4G == 1 ?
                            2131690005 : level4G == 2 ?
                            2131690006 : level4G == 3 ?
                            2131690007 : 2131690008);
                } else {
                    mImg4GStatus.setImageResource(2131690009);
                }
                mTvAutoInkRemoval.setAlpha(isOnline ? 1f : 0.3f);
                mTvCloudWrong.setAlpha(isOnline ? 1f : 0.3f);


                // Posted after each details redraw.
                IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));

                // This stop condition is the same as online, so polling ends with the first online
                // answer.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    if (wifiStatus == 1 && (cardStatus == 1 || cardStatus == 2)) {
                        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
                    }
                } else {
                    if (wifiStatus == 1) {
                        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
                    }
                }


                // Every online answer calls sendVip.
                if (isOnline) {
                    sendVip(data);
                }
            }
            // Posted on success so listeners can end their refresh state.
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
        } catch (Exception e) {
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            e.printStackTrace();
        }

    }

    /**
     * Applies a user device list. It does the same work as onChildrenDevicesCallback through the
     * other PrintManager2 and helper calls, without the delayed search reopen. It stops early when
     * a live link points to a device missing from the list.
     */
    @Override
    public void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> pc20List, String errMsg) {
        try {
            // From here on, visibility changes refetch.
            isFirstVisible = false;
            // The list is kept as given, so it may be null.
            mPC20UserDevicesList = pc20List;
            mTvDeviceName.setVisibility(View.VISIBLE);
            long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
            Logger2.log("pc20CurrentDeviceInfo = " + pc20CurrentDeviceInfo);
            // isAdd stays true unless a link exists and the list is non-empty, in which case the
            // linked device must be in the list.
            boolean isAdd = true;
            // The link check uses isConnectedDevice on the stored device.
            boolean connect = PrintManager2.getInstance().isConnectedDevice(pc20CurrentDeviceInfo);
            // 已连接时，只有当前设备仍在列表中才刷新
            if (connect && pc20List != null && pc20List.size() > 0) {
                isAdd = false;
                for (PC20UserDevicesEntity entity : pc20List) {
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(entity.getMac_address())) {
                        isAdd = true;
                        break;
                    }
                }
            }
            // Example: linked to MAC A while the list holds only MAC B ends here; the finally
            // block still hides loading.
            if (!isAdd) {
                return;
            }

            // A non-empty list draws the device sections; null or empty goes to the reset at the
            // end.
            if (pc20List != null && pc20List.size() > 0) {
                mYcCardView.setVisibility(View.VISIBLE);
                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                } else {
                    mCardViewBanner.setVisibility(View.GONE);
                }
                mLlSpecificFunctions.setVisibility(View.VISIBLE);
                mLlWifiModel.setVisibility(View.VISIBLE);
                mTvMembersNum.setVisibility(View.VISIBLE);
                mLlCommonPrint.setVisibility(View.VISIBLE);

                // The more area follows the saved choice.
                boolean isMorePrint = PreferenceStore.getBoolean(mActivity, "KEY_PC20_MORE_CLICK", false);
                mTvMorePrint.setSelected(isMorePrint);
                setMoreView(isMorePrint);

                List<PC20UserDevicesEntity> userDeviceList = new ArrayList<>();
                for (PC20UserDevicesEntity entity : pc20List) {
                    try {
                        // Managed Ultra devices record the first bind time without Wi-Fi once and
                        // drop it once a Wi-Fi name exists.
                        if (PrintManager2.getInstance().isPC20UltraName(entity.getDevice_name()) && entity.getIs_manage() == 1) {
                            if (entity.getWifi_name().isEmpty()) {
                                if (PreferenceStore.getLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address(), 0L) == 0L) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address(), entity.getCard_4g_active_time());
                                }
                            } else {
                                PreferenceStore.remove(mActivity, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + entity.getMac_address());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //当前设备排在列表首位
                    if (pc20CurrentDeviceInfo != null && pc20CurrentDeviceInfo.getAddress().equals(entity.getMac_address())) {
                        // The current device is moved to index 0.
                        userDeviceList.add(0, entity);
                    } else {
                        userDeviceList.add(entity);
                    }
                }
                // The front entry becomes the shown device.
                if (userDeviceList.size() > 0) {
                    PC20UserDevicesEntity entity = userDeviceList.get(0);
                    int brightness = entity.getPrint_density();
                    int text = entity.getPrint_mode();
                    // deviceSn switches before the per-serial density and text mode are saved.
                    deviceSn = entity.getDevice_sn();
                    PreferenceStore.putInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, brightness);
                    PreferenceStore.putInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, text);
                    DevInfo devInfo = new DevInfo();
                    devInfo.setSn(deviceSn);
                    devInfo.setName(entity.getDevice_name());
                    devInfo.setNameTwo(entity.getName_two());
                    devInfo.setAddress(entity.getMac_address());
                    devInfo.setBattery(entity.getBattery_level());
                    devInfo.setDeviceId(deviceSn);
                    devInfo.setShut_time(entity.getAuto_shutdown_time());
                    devInfo.setVersion(entity.getFirmware_version());
                    devInfo.setWifi(entity.getWifi_name());
                    devInfo.setIs_manage(entity.getIs_manage());
                    devInfo.setDevIcon(entity.getDevice_icon());
                    devInfo.setNiceName(entity.getNick_name());
                    devInfo.setWifi_level(entity.getWifi_level());
                    devInfo.setWifi_name(entity.getWifi_name());
                    // A non-numeric wifi_status throws; the catch logs it and the finally block
                    // still runs.
                    int wifi_status = Integer.parseInt(entity.getWifi_status());
                    devInfo.setWifi_status(wifi_status);
                    devInfo.setCard_4g_mode(entity.getCard_4g_mode());
                    devInfo.setCard_4g_status(entity.getCard_4g_status());
                    devInfo.setCard_4g_level(entity.getCard_4g_level());
                    devInfo.setCard_4g_active_time(entity.getCard_4g_active_time());
                    devInfo.setWifi_mode(entity.getWifi_mode());
                    devInfo.setCard_4g_type(entity.getCard_4g_type());
                    int signal = entity.getSignal();
                    devInfo.setSignal(signal);
                    // Shutdown time is stored per MAC.
                    PreferenceStore.putInt(mActivity, SPKey.SHUTTIME.getKey() + devInfo.getAddress(), devInfo.getShut_time());

                    // Polling starts once after a network setup while a 4G device lacks signal 1
                    // or 2 or Wi-Fi, or a Wi-Fi device lacks Wi-Fi.
                    if (PrintManager2.getInstance().is4GDevice(devInfo) && ((signal != 1 && signal != 2) || wifi_status != 1)
                            || PrintManager2.getInstance().isWifiDevice(devInfo) && wifi_status != 1
                    ) {
                        // The flag is cleared so later refreshes do not restart polling.
                        if (isConfigSuccess) {
                            isConfigSuccess = false;
                            onStartChickDevStatus();
                        }
                    }
                    // Despite its name, this is the general online flag: Ultra names need signal 1
                    // or 2 and Wi-Fi status 1, others Wi-Fi status 1.
                    boolean is4GOnline = false;
                    if (PrintManager2.getInstance().isPC20UltraName(entity.getDevice_name())) { // 4G
                        if ((signal == 1 || signal == 2) && wifi_status == 1) {
                            is4GOnline = true;
                        }
                    } else {
                        if (wifi_status == 1) {
                            is4GOnline = true;
                        }
                    }
                    devInfo.setUser_bind(is4GOnline ? 1 : 2); //设备在线状态，在线为1，离线为2

                    // Grade and class ids go into voltage and batteryPower.
                    devInfo.setVoltage(entity.getGrade_id());
                    int classId = entity.getClass_id();
                    devInfo.setBatteryPower(classId);
                    //单独蓝牙没连接时, 显示未连接
                    if (PrintManager2.getInstance().isConnectedDevice(devInfo)) {

                        // A linked device is saved in PrintManager2 and drawn as connected.
                        PrintManager2.getInstance().saveDevice(devInfo);

                        mLlBleStatus.setSelected(true);
                        mTvBleStatus.setText("已连接");
                        mImgBleStatus.setImageResource(2131690013);
                        mImgBleMore.setVisibility(View.GONE);
                        float marginTop = getResources().getDimension(R.dimen._6dp);
                        ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690947, mTvMorePrint);
                        mTvPicPrint.setAlpha(1f);
                        mTvLabelPrint.setAlpha(1f);
                        mTvGraphicPrint.setAlpha(1f);
                        mRecyclerView.setAlpha(1f);

                    } else {
                        // The first unlinked refresh connects automatically; later ones only dim.
                        if (!isAutoConnected) {
                            isAutoConnected = true;
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            float marginTop = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("laiyuan", "首页蓝牙连接");
                            String type = "未连接";
                            if (PrintManager2.getInstance().is4GDevice(devInfo)) {
                                type = "4G版";
                            } else if (PrintManager2.getInstance().isWifiDevice(devInfo)) {
                                type = "WiFi版";
                            } else if (PrintManager2.getInstance().isBlueToothDevice(devInfo)) {
                                type = "蓝牙版";
                            }
                            properties.put("shebei", type);
                            EventTracker.getInstance().track("拍印机_蓝牙连接_连接", properties);
                            // Unlike the other list callback, this path connects even during a
                            // pending first connect.
                            PrintManager2.getInstance().connectDevice(devInfo, true);
                        } else {
                            mLlBleStatus.setSelected(false);
                            mTvBleStatus.setText("未连接");
                            mImgBleStatus.setImageResource(2131690014);
                            float marginTop = getResources().getDimension(R.dimen._6dp);
                            ViewUtils.setDrawableSize(mActivity, (int) marginTop, 2131690948, mTvMorePrint);
                            mTvPicPrint.setAlpha(0.3f);
                            mTvLabelPrint.setAlpha(0.3f);
                            mTvGraphicPrint.setAlpha(0.3f);
                            mRecyclerView.setAlpha(0.3f);
                        }

                    }
                    // The rebuilt DevInfo and entry replace the stored values for this child.
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId, devInfo);
                    PreferenceStore.saveObject(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId, entity);
                    // Family-member label from bind_num.
                    mTvMembersNum.setText(String.format("家庭成员(%d)", entity.getBind_num()));

                    // Name falls back from name_two to nickname to device name, then is cut to
                    // width 17.
                    String deviceName = entity.getName_two();
                    if (TextUtils.isEmpty(deviceName))
                        deviceName = entity.getNick_name();
                    if (TextUtils.isEmpty(deviceName))
                        deviceName = entity.getDevice_name();
                    deviceName = PrinterHelper.getInstance().ellipsizeByWidth(deviceName, 17);
                    mTvDeviceName.setText(deviceName);
                    setDeviceName7Status(deviceName);

                    mImgUserAvater.setVisibility(View.VISIBLE);
                    // Avatar loads as a circle with a placeholder.
                    ImageUtil.loadUrlImageCircleWithPlaceholder(mActivity, entity.getDevice_icon(), mImgUserAvater, 2131691247);

                    // Class id goes out with the avatar event.
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", classId, entity.getDevice_icon()));
                    String sn = entity.getDevice_name();
                    // Stored density and text mode are read with defaults 2 and 1.
                    int brightnessInt = PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + deviceSn, 2);
                    int typeface = PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + deviceSn, 1);
                    // Battery icon from the same four thresholds.
                    mImgBattery.setImageResource(entity.getBattery_level() > 90 ? 2131691699 : entity.getBattery_level() > 70 ? 2131691703 : entity.getBattery_level() > 20 ? 2131691702 : entity.getBattery_level() > 5 ? 2131691700 : 2131691701);

                    // Devices that isBoundDevice accepts by name get the network row; the 4G tip
                    // is tried only with more than one device.
                    if (PrintManager2.getInstance().isBoundDevice(sn)) {
                        if (pc20List.size() > 1) {
                            onShow4GConfigWifiTips();
                        }
                        mLlDeviceStatus.setVisibility(View.VISIBLE);
                        boolean isOnLine = is4GOnline;
                        mLlWifiStatus.setSelected(isOnLine); // 在线(true)、离线(false)
                        mTvWifiDeviceStatus.setText(is4GOnline ? "在线" : "离线");
                        mTvAutoInkRemovalTips.setVisibility(is4GOnline ? View.GONE : View.VISIBLE);
                        mTvCloudWrongTips.setVisibility(is4GOnline ? View.GONE : View.VISIBLE);

                        // Wi-Fi and 4G levels here come from SignalHelper, not CommonUtils.
                        int wifiLevel = SignalHelper.getInstance().getSignalLevel(entity.getWifi_level());
                        mImgWifiStatus.setImageResource(
                                !is4GOnline ? 2131690037 : wifiLevel == 1 ? 2131690033 : wifiLevel == 2 ? 2131690034 : wifiLevel == 3 ? 2131690035 : 2131690036);
                        // Ultra names use signal for icon visibility; others show only Wi-Fi.
                        if (PrintManager2.getInstance().isPC20UltraName(sn)) {
                            if (wifi_status == 1) {
                                if (signal == 1) {
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.GONE);
                                } else if (signal == 2) {
                                    mImgWifiStatus.setVisibility(View.GONE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                } else {
                                    mImgWifiStatus.setVisibility(View.VISIBLE);
                                    mImg4GStatus.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mImgWifiStatus.setVisibility(View.VISIBLE);
                                mImg4GStatus.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        }

                        /*4g 信号*/
                        int signal4G = SignalHelper.getInstance().getLevelByPercent(entity.getCard_4g_level());
                        // Offline always gets the offline 4G icon.
                        mImg4GStatus.setImageResource(
                                !is4GOnline ? 2131690009 : signal4G == 1 ? 2131690005 : signal4G == 2 ? 2131690006 : signal4G == 3 ? 2131690007 : 2131690008);

                        mTvAutoInkRemoval.setAlpha(is4GOnline ? 1f : 0.3f);
                        mTvCloudWrong.setAlpha(is4GOnline ? 1f : 0.3f);

                        // The battery shows only for a bound, linked device.
                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isConnectedDevice(devInfo) ? View.VISIBLE : View.GONE);

                    } else {
                        mLlDeviceStatus.setVisibility(View.GONE);
                        mImgBattery.setVisibility(devInfo.getUser_bind() != 0 && PrintManager2.getInstance().isConnectedDevice(devInfo) ? View.VISIBLE : View.GONE);
                    }

                    IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));
                    mAdapter.setList(getItemList());

                    // Pending print-setting tag: 1 opens the standard popup and 2 the Wi-Fi one,
                    // both without outside-tap dismissal.
                    Object print_model = mTvPrintSetting.getTag();
                    if (print_model != null) {
                        if (print_model instanceof Integer) {
                            int model = (Integer) print_model;
                            if (model == 1) {
                                CustomPC20PrintSettingPopup popup = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean b) {
                                        int brightness = PreferenceStore.getInt(mActivity, SPKey.CHROMA.getKey() + devInfo.getSn(), 2);
                                        int text = PreferenceStore.getInt(mActivity, SPKey.TEXTMODE.getKey() + devInfo.getSn(), 1);
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).setTouchOutside(false).setFocusable(Boolean.FALSE).setBlurBackground(Boolean.FALSE).setCustomView(popup).show();
                            } else if (model == 2) {
                                CustomPC20WifiPrintSettingPopup popup = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean b) {

                                    }
                                });
                                new PopupBuilder.Builder(mActivity).setTouchOutside(false).setFocusable(Boolean.FALSE).setBlurBackground(Boolean.FALSE).setCustomView(popup).show();
                            }
                        }
                    } else {
                        // Without a tag, the first selected view in the fixed order has its click
                        // replayed, as in the other callback.
                        if (mTvPrintSetting.isSelected() && getUsrPhone()) {
                            mTvPrintSetting.performClick();
                        } else if (mTvParentMessage.isSelected() && getUsrPhone()) {
                            mTvParentMessage.performClick();
                        } else if (mTvDailyAssignments.isSelected() && getUsrPhone()) {
                            mTvDailyAssignments.performClick();
                        } else if (lvWrongAdd.isSelected() && getUsrPhone()) {
                            lvWrongAdd.performClick();
                        } else if (lvWrongDeal.isSelected() && getUsrPhone()) {
                            lvWrongDeal.performClick();
                        } else if (lvWrongReview.isSelected() && getUsrPhone()) {
                            lvWrongReview.performClick();
                        } else if (mTvCloudWrong.isSelected() && getUsrPhone()) {
                            mTvCloudWrong.performClick();
                        } else if (mRootView.findViewById(R.id.rl_correcting_scan).isSelected() && getUsrPhone()) {
                            mRootView.findViewById(R.id.rl_correcting_scan).performClick();
                        } else if (mTvDeviceMaxNum.isSelected() && getUsrPhone() || mTvMembersNum.isSelected() && getUsrPhone()) {
                            mTvDeviceMaxNum.performClick();
                        }
                    }

                } else {
                    // An empty reordered list drops the stored device and child info.
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null) DeviceStore.removeDevice(mActivity, devInfo);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_CHILD_INFO" + childId);
                }

                // Announces the device data change.
                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_PC20_WIFI_DEVICE"));
                // Reads back the stored device so deviceSn, stats and analytics follow it.
                DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                Map<String, Object> properties = new HashMap<>();
                if (devInfo != null) {
                    deviceSn = devInfo.getSn();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                    if (!TextUtils.isEmpty(deviceSn) && !TextUtils.isEmpty(getUsrId())) {
                        mPc20Api.getDeviceWrongStats(deviceSn, this);
                    }
                    // Variant label chain: 4G, Wi-Fi, Bluetooth, else no device.
                    properties.put("xinghao", PrintManager2.getInstance().is4GDevice(devInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(devInfo) ? "WiFi版" : PrintManager2.getInstance().isBlueToothDevice(devInfo) ? "蓝牙版" : "无设备");
                    EventTracker.getInstance().track("拍印机_首页", properties);
                } else {
                    mImgBattery.setVisibility(View.GONE);
                    deviceSn = "";
                    refreshNotDeviceView();
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
                }
            } else {
                // Null or empty list: forget the stored device, clear the serial and reset every
                // section.
                mImgUserAvater.setVisibility(View.GONE);
                PreferenceStore.remove(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                deviceSn = "";
                Map<String, Object> properties = new HashMap<>();
                properties.put("xinghao", "无设备");
                EventTracker.getInstance().track("拍印机_首页", properties);

                mImgUserAvater.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_USER_AVATER", 0, ""));
                mLlDeviceStatus.setVisibility(View.GONE);
                mImgBattery.setVisibility(View.GONE);
                mTvMembersNum.setVisibility(View.GONE);

                if (mParentFragment != null && mParentFragment instanceof ToolsFragment7) {
                    mYcCardView.setVisibility(View.GONE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mCardViewBanner.setVisibility(View.VISIBLE);
                }
                mLlSpecificFunctions.setVisibility(View.GONE);
                mLlWifiModel.setVisibility(View.GONE);
                mLlCommonPrint.setVisibility(View.GONE);

                mTvMorePrint.setSelected(false);//没有设备时默认为false
                setMoreView(false);

                mAdapter.setList(getItemList());

                mTvDeviceName.setVisibility(View.GONE);

                int daetTextSize = (int) getResources().getDimension(R.dimen._13sp);
                mTvWeekCollect.setText(String.format("本周收集 %s 题", 0));
                SpannableString spannableString = new SpannableString(mTvWeekCollect.getText().toString());
                // indexOf("0") finds the only zero in each template and styles that digit.
                int start = mTvWeekCollect.getText().toString().indexOf("0");
                ForegroundColorSpan successColor = new ForegroundColorSpan(getResources().getColor(2131099770));
                spannableString.setSpan(successColor, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(daetTextSize);
                spannableString.setSpan(sizeSpan, start, start + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekCollect.setText(spannableString);
                mTvWeekWrong.setText(String.format("今日整理 %s 题", 0));
                SpannableString spannableStringWeekWrong = new SpannableString(mTvWeekWrong.getText().toString());
                int startWeekWrong = mTvWeekWrong.getText().toString().indexOf("0");
                ForegroundColorSpan successColorWeekWrong = new ForegroundColorSpan(getResources().getColor(2131099769));
                spannableStringWeekWrong.setSpan(successColorWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpanWeekWrong = new StyleSpan(Typeface.BOLD);
                spannableStringWeekWrong.setSpan(boldSpanWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpanWeekWrong = new AbsoluteSizeSpan(daetTextSize);
                spannableStringWeekWrong.setSpan(sizeSpanWeekWrong, startWeekWrong, startWeekWrong + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekWrong.setText(spannableStringWeekWrong);
                mTvWeekReview.setText(String.format("待复习 %s 题", 0));
                SpannableString spannableStringWeekReview = new SpannableString(mTvWeekReview.getText().toString());
                int startWeekReview = mTvWeekReview.getText().toString().indexOf("0");
                ForegroundColorSpan successColorWeekReview = new ForegroundColorSpan(getResources().getColor(2131100000));
                spannableStringWeekReview.setSpan(successColorWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan boldSpanWeekReview = new StyleSpan(Typeface.BOLD);
                spannableStringWeekReview.setSpan(boldSpanWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan sizeSpanWeekReview = new AbsoluteSizeSpan(daetTextSize);
                spannableStringWeekReview.setSpan(sizeSpanWeekReview, startWeekReview, startWeekReview + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvWeekReview.setText(spannableStringWeekReview);
                // Reminder row hidden with no device.
                lvWrongType.setVisibility(View.GONE);
                EventBus.getDefault().post(new EventBusEntity("REFRESH_PC20_CHG_DEVICE_SN", deviceSn));
            }

            //清除待执行的点击状态
            mTvPrintSetting.setSelected(false);
            // All pending click marks and the print-setting tag are cleared after the list is
            // handled.
            mTvParentMessage.setSelected(false);
            mTvDailyAssignments.setSelected(false);
            lvWrongAdd.setSelected(false);
            lvWrongDeal.setSelected(false);
            lvWrongReview.setSelected(false);
            mTvDeviceMaxNum.setSelected(false);
            mTvMembersNum.setSelected(false);
            mTvCloudWrong.setSelected(false);
            mRootView.findViewById(R.id.rl_correcting_scan).setSelected(false);
            mTvPrintSetting.setTag(null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // The finally block always posts the callback and banner events, hides loading and
                // resets the grid.
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_PC20_DEVICE_INFO_CALLBACK"));
                EventBus.getDefault().post(new EventBusEntity("EVENT_GET_BANNER_DATA"));
                disLoading();
                mAdapter.setList(getItemList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("========================= ToolsPC20Fragment：onHiddenChanged() ========================= " + hidden);
        // Removing before adding keeps at most one registration of the layout listener; while
        // hidden none is registered.
        mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        if (!hidden) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
    }

    @Override
    public void onLoginFailed() {
        super.onLoginFailed();
        // A failed login drops the pending post-login action and the pending click marks.
        isConnected = false;
        mTvPrintSetting.setSelected(false);
        mTvParentMessage.setSelected(false);
        mTvDailyAssignments.setSelected(false);
        lvWrongAdd.setSelected(false);
        lvWrongDeal.setSelected(false);
        lvWrongReview.setSelected(false);
        mTvCloudWrong.setSelected(false);
        mRootView.findViewById(R.id.rl_correcting_scan).setSelected(false);
        mTvPrintSetting.setTag(null);
    }

    @Override
    public void onLoginSuccess(String token) {
        super.onLoginSuccess(token);
        try {
            // After a login the API objects are ensured; the list refresh comes from the refresh
            // events.
            if (mPc20Api == null) mPc20Api = new Pc20Api(mActivity);
            if (mApi == null) mApi = new ServerApi(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNeedBindPhone() {
        super.onNeedBindPhone();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("ToolsPC20Fragment-onPause" + mLastHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming while visible runs the same refresh as becoming visible.
        if (getUserVisibleHint()) {
            onFragmentVisibleChange(true);
        }
        Logger2.log("ToolsPC20Fragment-onResume" + mLastHeight);
        // Passes the tab index and last height to checkPageHeight.
        AppHelper.checkPageHeight(mActivity, tabIndex, mLastHeight, getClass().getSimpleName());
    }

    /**
     * Handles taps on the screen's buttons. Repeats within the fast-click window are ignored. Each
     * tap first clears every pending click mark and the print-setting tag, resets user state and
     * empties the A4 photo list, then reads the stored device for the current child and branches
     * on the view id.
     */
    @OnClick({R.id.tv_print_setting, R.id.tv_member_max_number, R.id.tv_sticker_edit, R.id.rl_buy_item, R.id.tv_top_bind,
            R.id.lv_wrong_add, R.id.lv_wrong_deal, R.id.lv_wrong_review,
            R.id.tv_pow_tip,
            R.id.tv_bluetooth_status, 2131363186, R.id.tv_bind_device, R.id.tv_members_num, R.id.iv_cover, R.id.ll_wifi_status, R.id.tv_go_print,
            R.id.tv_parent_message, R.id.tv_daily_assignments, R.id.rl_correcting_scan, R.id.tv_cloudWrong, R.id.tv_device_name, R.id.lv_picture_print,
            2131367316, 2131367043, 2131366908})
    public void onViewAntiShakeClick(View view) {
        // A repeat tap on the same view returns before any state is cleared.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        // The Bluetooth tip state is updated for every accepted tap.
        PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "首页-点击");
        // 点击其它地方，取消打印设置的点击状态
        mTvPrintSetting.setSelected(false);

        // Clearing the marks here means only the tap being handled can set one again.
        mTvParentMessage.setSelected(false);
        mTvDailyAssignments.setSelected(false);
        lvWrongAdd.setSelected(false);
        lvWrongDeal.setSelected(false);
        lvWrongReview.setSelected(false);
        mTvDeviceMaxNum.setSelected(false);
        mTvMembersNum.setSelected(false);
        mTvCloudWrong.setSelected(false);
        mRootView.findViewById(R.id.rl_correcting_scan).setSelected(false);


        mTvPrintSetting.setTag(null);

        // resetState and the empty A4 list run before every action.
        UserManager.getInstance().resetState();

        PreferenceStore.putString2(mActivity, "KEY_A4_PHOTO_LIST", "");

        // currentDevInfo is read once here and used by most branches.
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo currentDevInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);

        switch (view.getId()) {
            // Banner taps refetch the banner to refresh the shop link. The shop opens only when
            // bannerUri is already non-empty from an earlier fetch.
            case R.id.lv_picture_print:
            case R.id.iv_cover:

                showLoading(false);
                mPc20Api.getBanner(new OnPc20CommonListener() {
                    @Override
                    public void onGetAdvDataCallback(PC20AdvBean advBean, String errMsg) {
                        disLoading();
                        // A null response hides loading and does nothing else.
                        if (advBean != null) {
                            ToolsPC20Fragment.setBuyUrl(ToolsPC20Fragment.this, advBean.getBuy_uri());
                            if (!TextUtils.isEmpty(ToolsPC20Fragment.getBannerUri(ToolsPC20Fragment.this))) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("laiyuan", "首页广告");
                                EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                                YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this),
                                        ToolsPC20Fragment.getBuyUrl(ToolsPC20Fragment.this), "");
                            }
                        }
                    }
                });

                break;

            // Acts only when the stored device has user_bind 2, which the list callbacks use for
            // offline.
            case R.id.tv_go_print:
                if (currentDevInfo != null && currentDevInfo.getUser_bind() == 2) {
                    // 如果未连接打印机, 蓝牙模式-先开蓝牙, 再连接
                    CustomPC20OfflinePopup customPC20OfflinePopup = new CustomPC20OfflinePopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean isConfirm) {
                            // After the offline popup is confirmed and permission 9 is granted:
                            // with Bluetooth on, a network device opens network setup (after
                            // login) and any other device connects; with Bluetooth off, the system
                            // prompt appears.
                            if (isConfirm) {
                                PermissionRequester.getInstance().request(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean apply) {
                                        if (apply) {
                                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                                if (PrintManager2.getInstance().isNetworkDevice(currentDevInfo)) {
                                                    // 判断是否已经登录了
                                                    if (TextUtils.isEmpty(getUsrId())) {
                                                        // No user id: mark the pending action and show
                                                        // login.
                                                        ToolsPC20Fragment.setConnected(ToolsPC20Fragment.this, true);
                                                        loginPopup();
                                                        return;
                                                    }
                                                    PC20NewWifiConfigActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), currentDevInfo, false);
                                                } else {
                                                    showLoading(false);
                                                    Map<String, Object> map = new HashMap<>();
                                                    map.put("laiyuan", "首页蓝牙连接");
                                                    String xinghao = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                                                            PrintManager2.getInstance().isBluetoothDevice(currentDevInfo) ? "蓝牙版" : "未连接";
                                                    map.put("shebei", xinghao);
                                                    EventTracker.getInstance().onEvent("拍印机_蓝牙连接_连接", map);

                                                    // Connects without the flag used elsewhere, after an
                                                    // analytics event.
                                                    PrintManager2.getInstance().connect(currentDevInfo);
                                                }
                                            } else {
                                                // Request 10101 returns through onActivityResult.
                                                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                                startActivityForResult(intent, 10101);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    });

                    new PopupBuilder.Builder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20OfflinePopup).show();
                }
                break;

            // Logged in: a live link with a known serial does nothing; otherwise permission 9
            // leads to the connecting popup or the Bluetooth prompt. Logged out: login popup.
            case R.id.tv_bluetooth_status:
                EventTracker.getInstance().onEvent("拍印机_蓝牙状态");
                PrinterHelper.getInstance().updateBluetoothTipsStatus(getContext(), "首页(已绑定)-蓝牙状态");
                if (getUsrPhone() && !getUsrId().isEmpty()) {
                    // 判断蓝牙权限
                    String sn = currentDevInfo != null ? currentDevInfo.getSn() : "";
                    // The empty block keeps a connected state as is.
                    if (PrintManager2.getInstance().isConnected() && !TextUtils.isEmpty(sn)) {
                    } else {
                        PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean agree) {
                                if (agree) {
                                    if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                        PrinterHelper.getInstance().updateBluetoothTipsStatus(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), "首页");
                                        // The connecting popup is shown through PopupHelper.
                                        CustomPC20ConnectingPopup popup = new CustomPC20ConnectingPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                                        PopupHelper.showPopup(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), popup);
                                    } else {
                                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(intent, 10101);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    loginPopup();
                }
                break;

            // The name opens the device flow only while visible with non-empty text.
            case R.id.tv_bind_device:
            case R.id.tv_device_name:
                String sn = mTvDeviceName.getText().toString();
                if (mTvDeviceName.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(sn)) {
                    bindDev();
                }
                break;

            // Wi-Fi row: with a stored device and permission 9, Bluetooth on opens network setup;
            // Bluetooth off sets tag 1 and asks, so onActivityResult continues to network setup.
            case R.id.ll_wifi_status:
                EventTracker.getInstance().onEvent("拍印机_WiFi状态");
                DevInfo pc20CurrentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity,
                        "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                if (pc20CurrentDeviceInfo != null) {
                    PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean agree) {
                            if (agree) {
                                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                    PC20NewWifiConfigActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), pc20CurrentDeviceInfo, false);
                                } else {
                                    // The tag tells onActivityResult that this prompt came from
                                    // the Wi-Fi row.
                                    mLlWifiStatus.setTag(1);
                                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                    startActivityForResult(intent, 10101);
                                }
                            }
                        }
                    });
                }
                break;

            // Feature taps share one pattern. Without a token the view is marked and login shown,
            // so the refresh after login replays the tap. Without a device a toast appears. An
            // unbound device goes to the bind check with this view id. Otherwise the page opens.
            case R.id.tv_parent_message:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    // The mark is what the list callback replays after login.
                    mTvParentMessage.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    // No stored device: toast asking to connect one first.
                    ToastUtils.show("请先连接设备");
                } else {
                    // user_bind 0 sends the tap through onDealPC20Bind, which opens the page on a
                    // bind_type 2 result.
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("messageBoardPage");
                }
                break;

            case R.id.tv_daily_assignments:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDailyAssignments.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("dailyWorkHomePage");

                }
                break;

            // Adding a question: logged out marks and logs in; no device offers photo, bind or
            // buy; otherwise the capture flow runs.
            case R.id.lv_wrong_add:
                EventTracker.getInstance().onEvent("拍印机_拍题");
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongAdd.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    // The popup's take-photo path runs the capture flow, which asks for a deviceSn
                    // it may not have.
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            ToolsPC20Fragment.callDidAddWrong(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.callBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    // Shown with the four PopupHelper flags given here.
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {

                    didAddWrong();

                }
                break;

            // Same pattern; without a device the popup's photo action opens the learning page.
            case R.id.lv_wrong_deal:
                EventTracker.getInstance().onEvent("拍印机_错题整理");
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongDeal.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            ToolsPC20Fragment.callOpenFlutterPage(ToolsPC20Fragment.this, "wrongQuestionLearningPage");
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.callBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {


                    // Re-reads the stored device for the bind check, which gives the same result
                    // as currentDevInfo.
                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null && devInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("wrongQuestionLearningPage");

                }
                break;

            // Same pattern for the review page.
            case R.id.lv_wrong_review:

                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    lvWrongReview.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    CustomPC20GoTakePhotoPopup popup = new CustomPC20GoTakePhotoPopup(mActivity, new CustomPC20GoTakePhotoPopup.OnMyClickListener() {
                        @Override
                        public void onTakePhoto() {
                            ToolsPC20Fragment.callOpenFlutterPage(ToolsPC20Fragment.this, "wrongReviewPage");
                        }

                        @Override
                        public void onBind() {
                            ToolsPC20Fragment.callBindDevice(ToolsPC20Fragment.this);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onBuy(String uri) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("laiyuan", "弹窗广告");
                            EventTracker.getInstance().onEvent("拍印机_购买设备", map);
                            YouZanShopActivity.newInstance(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), uri, "");
                        }
                    });
                    PopupHelper.showCustomPopup(mActivity, popup, true, true, false, false);
                } else {

                    DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    if (devInfo != null && devInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }

                    openFlutterPage("wrongReviewPage");

                }
                break;

            // Tip layout: right-aligned for a Wi-Fi device, left otherwise. A new popup is built
            // on each tap.
            case R.id.tv_pow_tip:
                boolean isA4 = PrintManager2.getInstance().isWifiDevice(currentDevInfo);
                BasePopupView popupView = new PopupBuilder.Builder(mActivity)//
                        .hasShadowBg(false)
                        .popupAnimation(PopupAnimation.ScrollAlphaFromTop)
                        .atView(mTvPowTip)
                        .offsetX(-DensityUtils.dp2px(mActivity, 30f))
                        .offsetY(-DensityUtils.dp2px(mActivity, 5f))
                        .asAttachList(new String[]{""}, new int[0], new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                            }
                        }, isA4 ? R.layout.layout_printer_tips_right : R.layout.layout_printer_tips_left, 0);
                // The check runs on a just-built popup.
                if (!popupView.isShow()) {
                    popupView.show();
                }
                break;

            // Starts the bind flow with the default search type.
            case R.id.tv_top_bind:
                bindDevice();
                break;

            // Cloud book follows the feature pattern.
            case R.id.tv_cloudWrong:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvCloudWrong.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("cloudWrongClassifyPage");
                }
                break;
            // Correcting scan marks the tapped view itself when logged out.
            case R.id.rl_correcting_scan:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    view.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("autoRemoveHandWritingPage");
                }
                break;

            // Graphic editing needs a ready and connected printer; otherwise the Bluetooth tips
            // popup opens without drag.
            case R.id.tv_sticker_edit:
                // 图文编辑
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                UserManager.getInstance().setPrintSource("拍印机_图文编辑_打印", "拍印机_图文编辑_打印");
                                StickerDraftActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), false);
                                Map<String, Object> map = new HashMap<>();
                                map.put("shebei", PrintManager2.getInstance().is4G() ? "4G版" :
                                        PrintManager2.getInstance().isWifi() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().onEvent("拍印机_图文编辑", map);
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            // Label editing, same checks as graphic editing.
            case 2131367043:
                // 编辑标签
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    PermissionRequester.getInstance().request(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                UserManager.getInstance().setPrintSource("拍印机_编辑标签_打印", "拍印机_编辑标签_打印");
                                jump(LabelActivity.class, false);
                                Map<String, Object> map = new HashMap<>();
                                map.put("shebei", PrintManager2.getInstance().is4G() ? "4G版" :
                                        PrintManager2.getInstance().isWifi() ? "WiFi版" : "蓝牙版");
                                EventTracker.getInstance().onEvent("拍印机_编辑标签", map);
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            // Picture print sets the print source before the permission request.
            case 2131367316:
                // 图片打印
                if (PrintManager2.getInstance().isReady() && PrintManager2.getInstance().isConnected()) {
                    UserManager.getInstance().setPrintSource("拍印机_图片打印", "拍印机_图片打印");
                    PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean apply) {
                            if (apply) {
                                ImageRomanticActivity.launch(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this));
                            }
                        }
                    }, PermissionConstants.DEFAULT);
                } else {
                    CustomPC20BleTipsPopup popup = new CustomPC20BleTipsPopup(mActivity);
                    new PopupBuilder.Builder(mActivity).enableDrag(false).asCustom(popup).show();
                }
                break;
            // Both member views mark both marks when logged out, so either replays the max-number
            // click.
            case R.id.tv_member_max_number:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDeviceMaxNum.setSelected(true);
                    mTvMembersNum.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("familyMembersPage");
                }
                break;
            case R.id.tv_members_num:
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    mTvDeviceMaxNum.setSelected(true);
                    mTvMembersNum.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else if (currentDevInfo == null) {
                    ToastUtils.show("请先连接设备");
                } else {
                    if (currentDevInfo.getUser_bind() == 0) {
                        onDealPC20Bind(view.getId());
                        return;
                    }
                    openFlutterPage("familyMembersPage");
                }
                break;
            // Toggles the more area and saves the choice under KEY_PC20_MORE_CLICK, so later
            // refreshes restore it.
            case R.id.rl_buy_item:
                Map<String, Object> map = new HashMap<>();
                String xinghao = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                        "蓝牙版";
                map.put("xinghao", xinghao);
                EventTracker.getInstance().onEvent("拍印机_展开更多功能", map);
                // The selected state is the toggle; setMoreView follows it.
                mTvMorePrint.setSelected(!mTvMorePrint.isSelected());
                PreferenceStore.putBoolean(mActivity, "KEY_PC20_MORE_CLICK", mTvMorePrint.isSelected());
                setMoreView(mTvMorePrint.isSelected());

                break;
            // Print settings. Logged out: mark and log in. Wi-Fi device: bound opens the Wi-Fi
            // popup, unbound goes to the bind check. Other devices: bound opens the standard
            // popup, unbound sets tag 1 before the bind check, so the next list refresh opens the
            // popup. No stored device does nothing.
            case R.id.tv_print_setting:
                Map<String, Object> map2 = new HashMap<>();
                String xinghao2 = PrintManager2.getInstance().is4GDevice(currentDevInfo) ? "4G版" : PrintManager2.getInstance().isWifiDevice(currentDevInfo) ? "WiFi版" :
                        "蓝牙版";
                map2.put("xinghao", xinghao2);
                EventTracker.getInstance().onEvent("拍印机_打印设置", map2);
                // 未登录，直接弹窗
                if (getUsrId().isEmpty()) {
                    // The mark is replayed by the list callback after login.
                    mTvPrintSetting.setSelected(true);
                    isConnected = true;
                    loginPopup();
                } else {
                    // 已经登录
                    DevInfo currentDeviceInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + childId);
                    // isWifiDevice is given the stored device, which may be null.
                    if (PrintManager2.getInstance().isWifiDevice(currentDeviceInfo)) {
                        // 判断是否已绑定
                        if (currentDeviceInfo != null) {
                            if (currentDeviceInfo.getUser_bind() != 0) {
                                // 属于WiFi版的pc20
                                CustomPC20WifiPrintSettingPopup customPC20WifiPrintSettingPopup = new CustomPC20WifiPrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean agree) {
                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + currentDeviceInfo.getSn(), 2);
                                    }
                                });
                                new PopupBuilder.Builder(mActivity).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20WifiPrintSettingPopup).show();
                            } else {
                                // The Wi-Fi branch goes to the bind check without setting the tag.
                                onDealPC20Bind(view.getId());
                                return;
                            }
                        }
                    }
                    else {
                        // 判断是否已绑定
                        if (currentDeviceInfo != null) {
                            if (currentDeviceInfo.getUser_bind() != 0) {
                                CustomPC20PrintSettingPopup customPC20PrintSettingPopup = new CustomPC20PrintSettingPopup(mActivity, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean agree) {
                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.CHROMA.getKey() + currentDeviceInfo.getSn(), 2);


                                        PreferenceStore.getInt(ToolsPC20Fragment.getMainActivity(ToolsPC20Fragment.this), SPKey.TEXTMODE.getKey() + currentDeviceInfo.getSn(), 1);

                                    }
                                });
                                // Shown without drag, back-press or outside-tap dismissal.
                                new PopupBuilder.Builder(mActivity).enableDrag(false).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(customPC20PrintSettingPopup).show();
                            } else {
                                // Tag 1 makes the next list callback open the standard popup once.
                                mTvPrintSetting.setTag(1);
                                onDealPC20Bind(view.getId());
                            }
                        }
                    }
                }
                break;
        }
    }


    //备注：当设备没有连接，需要把首页的各项数量显示为0
    public void refreshNotDeviceView() {
        //-------------      当设备没有连接，需要把首页的各项数量显示为0 ----------------------

        if (TextUtils.isEmpty(deviceSn)) {

            // Runs only while deviceSn is empty. Each count text is set to zero, the single "0" is
            // found with indexOf and coloured, bolded and resized, and the reminder row is hidden.
            // A non-empty deviceSn leaves everything unchanged.
            int value = (int) getResources().getDimension(R.dimen._13sp);
            //================================     本周收集试题 --数目为0  begin================================================
            mTvWeekCollect.setText(String.format("本周收集 %s 题", 0 + ""));
            // The text is rebuilt as a span string from the formatted value.
            SpannableString spannableString = new SpannableString(mTvWeekCollect.getText().toString());
            // The template holds one "0", so this index is the count digit.
            int mIntIndex = mTvWeekCollect.getText().toString().indexOf("0");
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), mIntIndex, mIntIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), mIntIndex, mIntIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(value), mIntIndex, mIntIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekCollect.setText(spannableString);
            //================================     本周收集试题 --数目为0  end  ================================================

            //================================     本周错误试题 --数目为0  begin================================================
            mTvWeekWrong.setText(String.format("今日整理 %s 题", 0 + ""));
            SpannableString wrongText = new SpannableString(mTvWeekWrong.getText().toString());
            int mIntErrorIndex = mTvWeekWrong.getText().toString().indexOf("0");
            wrongText.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wrongText.setSpan(new StyleSpan(Typeface.BOLD), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wrongText.setSpan(new AbsoluteSizeSpan(value), mIntErrorIndex, mIntErrorIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekWrong.setText(wrongText);
            //================================     本周错误试题 --数目为0  end  ================================================

            //================================     待复习   试题 --数目为0  begin================================================
            mTvWeekReview.setText(String.format("待复习 %s 题", 0 + ""));
            SpannableString reviewText = new SpannableString(mTvWeekReview.getText().toString());
            int mInReviewdex = mTvWeekReview.getText().toString().indexOf("0");
            reviewText.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            reviewText.setSpan(new StyleSpan(Typeface.BOLD), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            reviewText.setSpan(new AbsoluteSizeSpan(value), mInReviewdex, mInReviewdex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekReview.setText(reviewText);
            //================================     待复习   试题 --数目为0  end  ================================================


            //============================== 错误试题类型个数   begin ========================
            lvWrongType.setVisibility(View.GONE);
            //============================== 错误试题类型个数   end   ========================

            //-------------      当设备没有连接，需要把首页的各项数量显示为0 end ----------------------

        }
    }

    /**
     * Public setter for the pending first connect; true makes the list callbacks reopen the search
     * dialog (onChildrenDevicesCallback) and skip auto-connect.
     */
    public void setFirstConnectPc20Device(boolean isConnectPc20Device) {
        this.isConnectPc20Device = isConnectPc20Device;
    }


    /**
     * Layout resource for the base fragment to inflate.
     */
    @Override
    public int setLayoutId() {
        return 2131559440;
    }

    /**
     * Logs visibility hints; onResume reads getUserVisibleHint() to decide on a refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger2.log("========================= ToolsPC20Fragment：setUserVisibleHint() ========================= " + isVisibleToUser);
    }


}
