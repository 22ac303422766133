/*
 * Shows a bottom popup that lists the last-used device of each family: A4, Pc20, Wrong, AI
 * printer, Box and Hp. Each card shows its online state, and a tick marks the card whose family is
 * saved under KEY_LAST_CONNECTED_DEVICE_INFO. A card tap becomes either a command string for
 * mListener or a jump to DeviceAll6Activity. onCreate binds the views and registers for bus
 * events, onShow fetches the banner settings, refreshes every card and attaches the click
 * handlers, and onDismiss stops Hp discovery. Card state comes from DeviceStore and
 * PreferenceStore, from server clients that answer later, and for Hp from a JmDNS search that
 * PrintHandler ends after ten seconds. The isPrint flag decides whether tapping a ready device
 * asks for a print and closes the popup or only reports a device change.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionBitmapPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.SettingAdvBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.idlefish.flutterboost.FlutterBoost;
import com.zyp.cardview.YcCardView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.PrintImageAdapter;
import unnamed.PrintPdfAdapter;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class CustomAllInOneConnectPopup extends BaseBottomPopupView {

    /**
     * Sentinel machine type sent by the system-print button through checkUserVipStatus and matched
     * last in dealLastDeviceCLick. The save step in checkUserVipStatus handles only 0, 2, 3, 8, 15
     * and 16, so this value is never stored as the last connected device.
     */
    private static final int PRINT_TYPE_SYSTEM = 1500;

    /**
     * Each status label shows one of "在线" (online), "已连接" (connected), "离线" (offline) or "未连接"
     * (not connected). Each Selected label is a tick shown only on the card whose family equals
     * the saved last connected type. mTvOtherDevice is the list header, kept visible while any
     * card is visible.
     */
    private TextView mTvOtherDevice, mTvA4DeviceName, mTvA4DeviceStatus, mTvA4DeviceSelected, mTvPc20DeviceName,
            mTvPc20DeviceStatus, mTvPc20DeviceSelected, mTvWrongDeviceName, mTvWrongDeviceStatus, mTvWrongDeviceSelected,
            mTvAIDeviceName, mTvAIDeviceStatus, mTvAIDeviceSelected, mTvLastBoxDeviceName, mTvLastBoxDeviceStatus, mTvBoxDeviceSelected
            , mTvLastHpDeviceName, mTvLastHpDeviceStatus, mTvHpDeviceSelected, mTvOtherQuestion;
    /**
     * Status images take the same one of two resource ids as the matching label's text color, and
     * they are set in step with it. The Selected images pair with the Selected labels and are
     * shown and hidden together with them.
     */
    private ImageView mImgA4DeviceStatus, mImgA4DeviceSelected, mImgPc20DeviceStatus, mImgPc20DeviceSelected,
            mImgWrongDeviceStatus, mImgWrongDeviceSelected, mImgAIDeviceStatus, mImgAIDeviceSelected,
            mImgLastBoxDeviceStatus, mImgBoxDeviceSelected, mImgLastHpDeviceStatus, mImgHpDeviceSelected, mImgBanner;

    /**
     * Container of the banner image; it is shown only when the settings section chosen by the
     * current connection has an entry, and hidden otherwise.
     */
    private CardView mCvBanner;
    /**
     * One card per device family; setOtherDeviceVisibility reads their visibility to decide
     * whether the header stays.
     */
    private YcCardView mCvLastA4Device, mCvLastPc20Device, mCvLastWrongDevice, mCvLastAIDevice, mCvLastBoxDevice, mCvLastHpDevice;

    /**
     * Server client made in onCreate and used for the VIP lookup in checkUserVipStatus;
     * getSettingAdv builds its own instance instead.
     */
    private ServerApi mApi;
    /**
     * isPrint switches the tap outcome: true sends a print command such as "Ileadtek pdf print"
     * and dismisses, false sends "change device" and keeps the popup open. isNeedCheckVipOrSvip,
     * set by the host, adds a server VIP check before dealLastDeviceCLick runs.
     */
    private boolean isPrint, isNeedCheckVipOrSvip;
    /**
     * Host callback that receives the command strings; it may be null, and every call site checks
     * for that before calling.
     */
    private OnCustomItemClickListener<String> mListener;
    /**
     * Box server client, created on the first initBoxViewContent call and reused for every later
     * refresh.
     */
    private YinJiYunApiClient mBoxApi;
    /**
     * Created on the first initHpViewContent call and kept for later shows.
     */
    private HpApi mHpApi;

    /**
     * mPdfPath is the PDF used by the system print path and is checked for existence before use.
     * mType holds the mDNS service type set by showPrinters, which the service listener compares
     * against each event's type.
     */
    private String mPdfPath, mType;

    // 获取的打印文件
    private List<String> mImageList;
    /**
     * Created on the background thread in showPrinters and null until that thread reaches
     * JmDNS.create. It is closed on success, on the ten-second timeout, on dismiss, or by the
     * discovery thread itself if the popup has already closed.
     */
    private JmDNS mJmdns;
    private String mImgsPath;

    // wifi多播锁
    private WifiManager.MulticastLock lock;
    /**
     * Built by initServiceListener and handed to mJmdns in showPrinters, so it must be set before
     * the discovery thread runs.
     */
    private ServiceListener mServiceListener;
    /**
     * Timeout handler; a new one is made each time initHpViewContent finds a saved Hp device, and
     * its message 1 ends discovery.
     */
    private PrintHandler mHandler;
    /**
     * Cleared when discovery starts and set by the listener once the saved Hp device is seen. The
     * timeout reads it to decide whether to report a failure.
     */
    private boolean isDeviceFound;
    /**
     * Banner settings cached from the server. Null means they were not fetched yet or the reply
     * was null; onShow and the connection events both fetch again in that case.
     */
    private SettingAdvBean mSettingAdvBean;

    /**
     * Bus events arrive on the main thread. The isShow check drops events sent while the popup is
     * hidden, and onShow redoes the same refresh when it opens again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        if (!isShow()) {
            return;
        }
        // Every listed connection event takes the same path: refresh the four local cards, tell
        // the host about the saved last device if it is usable, then repaint the banner.
        switch (event.getId()) {
            case "EVENT_CONNECT_RESULT": // 连接结果
            case "EVENT_CONNECT_FAILED_NOT_TIP": // 连接失败了
            case "EVENT_CONNECT_FAILED": // 连接失败了
            case "EVENT_PC20_CONNECTED_SUCCESSED": // 拍印机连接成功
            case "EVENT_A4_WIFI_CONFIG_SUCCESS": // A4_wifi配置成功
            case "EVENT_DEVICE_DISCONNECT": // 设备断开
            case "EVENT_LOGOUT": // 退出登录
            case "EVENT_DELETE_DEVICE": // 删除设备
            case "EVENT_DELETE_WIFI_DEVICE": { // 删除wifi设备
                try {
                    initILeadtekViewContent();
                    // 获取上次连接成功的设备
                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                            3);
                    // The saved type defaults to 3, the A4 printer by the labels in
                    // onConnectDeviceClick. Box (2) and Hp (8) are reported to the host without a
                    // connection check. The local families 3, 15, 0 and 16 are reported only when
                    // PrintManager2 has a connection and is not in charge mode. Any other saved
                    // value sends nothing. This path uses the two-argument callback with "chang
                    // device", while the print handlers use the one-argument form.
                    if (lastConnectedDeviceInfo == 8 ||
                            lastConnectedDeviceInfo == 2) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(lastConnectedDeviceInfo, "chang device");
                        }
                    } else if (lastConnectedDeviceInfo == 3 ||
                            lastConnectedDeviceInfo == 15 ||
                            lastConnectedDeviceInfo == 0 ||
                            lastConnectedDeviceInfo == 16) {
                        if (PrintManager2.getInstance().isDeviceConnected2() && !PrintManager2.getInstance().isChargeMode()) {
                            if (mListener != null) {
                                mListener.onCustomItemClick(lastConnectedDeviceInfo, "chang device");
                            }
                        }
                    }

                    // Banner choice: a connection that supports PDF picks the has_connect image,
                    // and anything else picks no_connect; a missing section hides the banner.
                    if (mSettingAdvBean != null) {
                        try {
                            if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isPdfSupported()) {
                                SettingAdvBean.HasConnect hasConnect = mSettingAdvBean.getHas_connect();
                                if (hasConnect != null) {
                                    String imageUri = hasConnect.getImage_uri();
                                    ImageUtil.loadUrlImage(getContext(), imageUri, mImgBanner);
                                    mCvBanner.setVisibility(View.VISIBLE);
                                } else {
                                    mCvBanner.setVisibility(View.GONE);
                                }
                            } else {
                                SettingAdvBean.NoConnect noConnect = mSettingAdvBean.getNo_connect();
                                if (noConnect != null) {
                                    String imageUri = noConnect.getImage_uri();
                                    ImageUtil.loadUrlImage(getContext(), imageUri, mImgBanner);
                                    mCvBanner.setVisibility(View.VISIBLE);
                                } else {
                                    mCvBanner.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The settings were never fetched or came back null, so they are fetched
                        // now; the callback paints the banner itself.
                        getSettingAdv();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Marks the Hp card online through the same path that discovery uses on success, which
            // also stops any running discovery.
            case "EVENT_ACTION_CONNECT_HP_SUCCESS": { // 连接惠普成功
                try {
                    onHpDeviceConnectResult(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Only the color and the icon are set here; the status text is left as it was.
            case "EVENT_DEVICE_DISCONNECT_HP": { // 惠普断开连接
                try {
                    mTvLastHpDeviceStatus.setTextColor(getContext().getResources().getColor(2131099935));
                    mImgLastHpDeviceStatus.setImageResource(2131099935);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * These three event codes refresh the Box card by asking the server for its list again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (!isShow()) {
            return;
        }
        switch (event.getEventCode()) {
            case 10077:
            case 10081:
            case 10086:
                try {
                    initBoxViewContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public CustomAllInOneConnectPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * The popup may span the full app width.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Height cap is 90% of the screen, truncated by the int cast: a 2000 px screen gives 1800, and
     * a 2345 px screen gives 2110 after 2110.5 is cut.
     */
    @Override
    public int getMaxHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .9);
    }

    /**
     * Layout inflated for the popup content; every id passed to findViewById below must exist in
     * it.
     */
    @Override
    public int getImplLayoutId() {
        return 2131560330;
    }

    /**
     * Runs once before the first onShow. Registering with the bus here lets events arrive from
     * creation onward, and the isShow guards in the handlers cover the times the popup is hidden.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        IEventBus.register(this);

        // All views are bound once here. The init and click methods dereference them without null
        // checks, so they must run after this.
        mTvOtherDevice = findViewById(2131367232);

        mCvLastA4Device = findViewById(2131362249);
        mTvA4DeviceName = findViewById(2131366339);
        mImgA4DeviceStatus = findViewById(2131362877);
        mTvA4DeviceStatus = findViewById(2131366341);
        mTvA4DeviceSelected = findViewById(2131366340);
        mImgA4DeviceSelected = findViewById(2131362876);

        mCvLastPc20Device = findViewById(2131362253);
        mTvPc20DeviceName = findViewById(2131367286);
        mImgPc20DeviceStatus = findViewById(2131363100);
        mTvPc20DeviceStatus = findViewById(2131367288);
        mTvPc20DeviceSelected = findViewById(2131367287);
        mImgPc20DeviceSelected = findViewById(2131363099);

        mCvLastWrongDevice = findViewById(2131362254);
        mCvLastAIDevice = findViewById(2131362250);
        mTvWrongDeviceName = findViewById(2131367887);
        mImgWrongDeviceStatus = findViewById(2131363217);
        mTvWrongDeviceStatus = findViewById(2131367889);
        mTvWrongDeviceSelected = findViewById(2131367888);
        mImgWrongDeviceSelected = findViewById(2131363216);

        mTvAIDeviceName = findViewById(2131366350);
        mImgAIDeviceStatus = findViewById(2131362880);
        mTvAIDeviceStatus = findViewById(2131366352);
        mTvAIDeviceSelected = findViewById(2131366351);
        mImgAIDeviceSelected = findViewById(2131362879);

        mCvLastBoxDevice = findViewById(2131362251);
        mTvLastBoxDeviceName = findViewById(2131367050);
        mImgLastBoxDeviceStatus = findViewById(2131363059);
        mTvLastBoxDeviceStatus = findViewById(2131367051);
        mTvBoxDeviceSelected = findViewById(2131366496);
        mImgBoxDeviceSelected = findViewById(2131362917);

        mCvLastHpDevice = findViewById(2131362252);
        mTvLastHpDeviceName = findViewById(2131367052);
        mImgLastHpDeviceStatus = findViewById(2131363060);
        mTvLastHpDeviceStatus = findViewById(2131367053);
        mTvHpDeviceSelected = findViewById(2131366969);
        mImgHpDeviceSelected = findViewById(2131363045);

        mTvOtherQuestion = findViewById(2131367238);
        mImgBanner = findViewById(2131362906);
        mCvBanner = findViewById(2131362239);

        // Both spans cover indices 11 up to 15, the last four characters of this fifteen-character
        // text. Editing the text means updating both index pairs; 15 is the text length and the
        // largest end allowed.
        SpannableString spannableString = new SpannableString("如有打印问题，点击联系微信客服");

        //设置文字的前景色
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131099960)),
                11, 15, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 文字加下划线
        spannableString.setSpan(new UnderlineSpan(), 11, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOtherQuestion.setText(spannableString);

        // Kept for the VIP lookup in checkUserVipStatus.
        mApi = new ServerApi(getContext());

    }

    /**
     * Each show fetches the banner once if it is missing, refreshes every card, then attaches the
     * click handlers again. setOnClickListener replaces earlier handlers, so repeated shows do not
     * stack them.
     */
    @Override
    public void onShow() {
        super.onShow();
        try {
            if (mSettingAdvBean == null) {
                getSettingAdv();
            }
            initILeadtekViewContent();
            initBoxViewContent();
            initHpViewContent();
            initListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry for most card taps. It saves the chosen family as last connected where allowed and
     * sends a non-print tap on a ready device straight to the device screen. Otherwise it runs the
     * optional VIP check before dealLastDeviceCLick.
     */
    private void checkUserVipStatus(int machineType) {
        // Box and Hp are saved unconditionally. The local families are saved only while
        // PrintManager2 reports a connection outside charge mode, so tapping an unconnected A4
        // card keeps the earlier saved value.
        if (machineType == 8 ||
                machineType == 2) {
            PreferenceStore.putInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO", machineType);
        } else if (machineType == 3 ||
                machineType == 15 ||
                machineType == 16 ||
                machineType == 0) {
            if (PrintManager2.getInstance().isDeviceConnected2() && !PrintManager2.getInstance().isChargeMode()) {
                PreferenceStore.putInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO", machineType);
            }
        }

        // && binds tighter than ||, so the connection test applies only to 3, 15, 16 and 0.
        // Example: with isPrint false, type 8 goes straight to onConnectDeviceClick(8) with no VIP
        // check, while type 1500 falls through to the checks below.
        if (!isPrint && (machineType == 8 ||
                machineType == 2 ||
                (machineType == 3 ||
                        machineType == 15 ||
                        machineType == 16 ||
                        machineType == 0) && PrintManager2.getInstance().isDeviceConnected2() && !PrintManager2.getInstance().isChargeMode())) {
            onConnectDeviceClick(machineType);
            return;
        }

        // The child id defaults to -1 when unset. Either flag equal to 1 passes; a null bean opens
        // the VIP sheet instead of continuing.
        if (isNeedCheckVipOrSvip) {
            long expertChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
            mApi.getUserVipInfo(expertChildId, new OnCommonListener() {
                @Override
                public void onGetUserVipCallback(UserVipInfoBean bean, String errMsg) {
                    if (bean != null && (bean.getIs_super_vip() == 1 || bean.getIs_vip() == 1)) {
                        dealLastDeviceCLick(machineType);
                    } else {
                        PrinterHelper.getInstance().openVipSheet(getContext());
                    }
                }
            });
        } else {
            dealLastDeviceCLick(machineType);
        }
    }

    /**
     * Routes a tap by family: a usable device leads to a print or change command, and anything
     * else goes to onConnectDeviceClick. The system-print sentinel either prints now or asks for
     * the file first.
     */
    private void dealLastDeviceCLick(int machineType) {
        if (machineType == 3) {
            // Read here but used only in the branch below, where the Wi-Fi device is not online.
            boolean showWrongMachineHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            // An online Wi-Fi device takes the PDF path whether or not PrintManager2 reports a
            // connection.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                onIleadtekPdfPrintClick();
            } else {
                if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isPdfSupported()) {
                    // This branch already knows PDF is supported, so images are chosen only when
                    // the hint flag is set; with the flag false, the PDF path runs.
                    if (!PrintManager2.getInstance().isPdfSupported() || showWrongMachineHint) {
                        onIleadtekImagesPrintClick();
                    } else {
                        onIleadtekPdfPrintClick();
                    }
                } else {
                    onConnectDeviceClick(machineType);
                }
            }
        } else if (machineType == 15) {
            // Type 15 counts as usable only when the live connection is a photo printer; otherwise
            // the device screen opens.
            if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isPhotoPrinter()) {
                onIleadtekImagesPrintClick();
            } else {
                onConnectDeviceClick(machineType);
            }
        } else if (machineType == 0) {
            // Type 0 is usable only when the connection is none of the other kinds: no PDF
            // support, not a photo printer, not in charge mode and not an AI model.
            if (PrintManager2.getInstance().isDeviceConnected2() && !PrintManager2.getInstance().isPdfSupported()
                    && !PrintManager2.getInstance().isPhotoPrinter() && !PrintManager2.getInstance().isChargeMode() && !PrintManager2.getInstance().isAiModel()) {
                onIleadtekImagesPrintClick();
            } else {
                onConnectDeviceClick(machineType);
            }
        } else if (machineType == 16) {
            // Type 16 needs the live connection to be an AI model.
            if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isAiModel()) {
                onIleadtekImagesPrintClick();
            } else {
                onConnectDeviceClick(machineType);
            }
        } else if (machineType == 2) { // Box
            onBoxDevicePrintClick();
        } else if (machineType == 8) {
            onHpDevicePrintClick();
        } else if (machineType == PRINT_TYPE_SYSTEM) {
            // && binds tighter than ||, so a file is on hand when mPdfPath names an existing file
            // or when mImageList has entries. Example: an empty path with two images still prints.
            if (!TextUtils.isEmpty(mPdfPath) && new File(mPdfPath).exists() || (mImageList != null && !mImageList.isEmpty())) {
                onSystemDevicePrintClick();
            } else {
                // With a preview screen on the activity stack, the request for the file goes out
                // on the bus; otherwise it goes to the Flutter side.
                // setPrintPdfPathOrImageListWithSystemPrint is this class's entry for receiving a
                // file and running the print, and onSystemDevicePrintClick hides both loading
                // views.
                if (ActivityStack.getInstance().findActivity(CommonPrintPreviewActivity.class) != null ||
                        ActivityStack.getInstance().findActivity(QuestionTextPrintPreviewActivity.class) != null ||
                        ActivityStack.getInstance().findActivity(QuestionBitmapPrintPreviewActivity.class) != null) {
                    showLoading(false);
                    IEventBus.post(new EventBusEntity("EVENT_GET_SYSTEM_PRINT_FILE"));
                } else {
                    showLoading4Flutter(false);
                    // Parameters are built for the current device type and sent to Flutter under
                    // the event name getSystemPrintFile.
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    FlutterBoost.instance().sendEventToFlutter("getSystemPrintFile", params);
                }
            }
        }
    }

    /**
     * Fetches banner settings with a fresh ServerApi. The result is stored even when null, so a
     * null answer makes the next onShow or connection event fetch again.
     */
    private void getSettingAdv() {
        try {
            ServerApi serverApi = new ServerApi(getContext());
            serverApi.getSettingAdv(new OnCommonListener() {
                @Override
                public void onGetSettingAdvCallback(SettingAdvBean bean, String errMsg) {
                    try {
                        mSettingAdvBean = bean;
                        if (bean != null) {
                            // Same choice as in onEvent: a connection with PDF support shows
                            // has_connect, otherwise no_connect; a null bean hides the banner.
                            if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isPdfSupported()) {
                                SettingAdvBean.HasConnect hasConnect = bean.getHas_connect();
                                if (hasConnect != null) {
                                    String imageUri = hasConnect.getImage_uri();
                                    ImageUtil.loadUrlImage(getContext(), imageUri, mImgBanner);
                                    mCvBanner.setVisibility(View.VISIBLE);
                                } else {
                                    mCvBanner.setVisibility(View.GONE);
                                }
                            } else {
                                SettingAdvBean.NoConnect noConnect = bean.getNo_connect();
                                if (noConnect != null) {
                                    String imageUri = noConnect.getImage_uri();
                                    ImageUtil.loadUrlImage(getContext(), imageUri, mImgBanner);
                                    mCvBanner.setVisibility(View.VISIBLE);
                                } else {
                                    mCvBanner.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            mCvBanner.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the four locally stored families in a fixed order. A card that earns its tick
     * first clears every tick, and each tick requires its own family to equal the saved type.
     */
    public void initILeadtekViewContent() {
        initA4DeviceViewContent();
        initPc20DeviceViewContent();
        initWrongDeviceViewContent();
        initAIDeviceViewContent();
    }

    /**
     * Shows only the first stored A4 device. A Wi-Fi A4 with a logged-in user and cached Wi-Fi
     * info gets its status from the server callback; otherwise the status comes from
     * PrintManager2's local connection state.
     */
    private void initA4DeviceViewContent() {
        try {
            List<DevInfo> a4DevInfos = DeviceStore.getA4Devices(getContext()); // a4打印机
            if (a4DevInfos != null && a4DevInfos.size() > 0) {
                mTvOtherDevice.setVisibility(View.VISIBLE);
                mCvLastA4Device.setVisibility(View.VISIBLE);
                DevInfo devInfo = a4DevInfos.get(0);
                // The first entry must also pass isA4Info; otherwise the card is hidden and the
                // entry's kind is logged.
                if (devInfo != null && PrintManager2.getInstance().isA4Info(devInfo)) {
                    // Formatting with an empty second argument yields the name itself; a null name
                    // prints as "null".
                    mTvA4DeviceName.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
                    if (PrintManager2.getInstance().isA4WifiDevice(devInfo) && !UserManager.getInstance().getToken().isEmpty()) {
                        // The cached Wi-Fi record supplies the serial number sent to the server;
                        // without it, the local-state branch below runs.
                        DevInfo a4wifiDeviceInfo = PreferenceStore.getObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                        if (a4wifiDeviceInfo != null) {
                            A4WifiClient a4WifiClient = new A4WifiClient(getContext());
                            a4WifiClient.getWifiDeviceStatus(a4wifiDeviceInfo.getSn(), a4wifiDeviceInfo, new IA4WifiApi() {
                                @Override
                                public void onGetWifiDeviceStatusCallback(String msg, DevInfo bkDevInfo, DevInfo cacheDevInfo) {
                                    // Read inside the callback, so the tick reflects the saved
                                    // type at reply time rather than at request time.
                                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                            3);
                                    // A null server record changes nothing here: the status label
                                    // is left untouched, and only the name set before the request
                                    // shows.
                                    if (bkDevInfo != null) {
                                        try {
                                            // Both flags equal to 1 means the server still lists
                                            // the device as bound to this user.
                                            if (bkDevInfo.getBind_status() == 1 && bkDevInfo.getUser_bind() == 1) {
                                                // A locally stored nickname wins over the server's
                                                // when the cached record has both a non-empty
                                                // nameTwo and a non-empty name.
                                                DevInfo cacheDeviceInfo = DeviceStore.getDeviceByAddress(getContext(), bkDevInfo.getAddress());
                                                if (cacheDeviceInfo != null) {
                                                    if (!cacheDeviceInfo.getNameTwo().isEmpty() && !cacheDeviceInfo.getName().isEmpty()) {
                                                        bkDevInfo.setNameTwo(cacheDeviceInfo.getNameTwo());
                                                    }
                                                }
                                                mTvA4DeviceName.setText(String.format("%s%s", bkDevInfo.getNameTwo(), ""));
                                                boolean isOnline = bkDevInfo.isOnline();
                                                // Text priority: server online shows "在线", else a
                                                // local connection shows "已连接", else "离线". Color and
                                                // icon use the second resource id only when the
                                                // device is neither online nor connected.
                                                mTvA4DeviceStatus.setText(isOnline ? "在线" : PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" : "离线");
                                                mTvA4DeviceStatus.setTextColor(getContext().getResources()
                                                        .getColor(!isOnline && !PrintManager2.getInstance().isDeviceConnected(devInfo) ?
                                                                2131099935 : 2131099871));
                                                mImgA4DeviceStatus.setImageResource(!isOnline && !PrintManager2.getInstance().isDeviceConnected(devInfo)
                                                        ? 2131099935 : 2131099871);
                                                // The refreshed record is cached in both stores, so
                                                // the next refresh starts from the server's view.
                                                PreferenceStore.putObject(getContext(), "KEY_A4_WIFI_DEVICE_INFO", bkDevInfo); // 缓存
                                                DeviceStore.saveDevice(getContext(), bkDevInfo); // 缓存
                                                // Precedence reads as (offline and not connected) or
                                                // (saved type not 3), and either one hides the tick.
                                                if (!isOnline && !PrintManager2.getInstance().isDeviceConnected(devInfo) ||
                                                        lastConnectedDeviceInfo != 3) {
                                                    mTvA4DeviceSelected.setVisibility(View.GONE);
                                                    mImgA4DeviceSelected.setVisibility(View.GONE);
                                                } else {
                                                    setLastDeviceDefaultStatus();
                                                    mTvA4DeviceSelected.setVisibility(View.VISIBLE);
                                                    mImgA4DeviceSelected.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                // The device is no longer bound, so dropping the
                                                // cached Wi-Fi record makes later refreshes skip the
                                                // server path.
                                                PreferenceStore.remove(getContext(), "KEY_A4_WIFI_DEVICE_INFO");
                                                // Without server status: connected shows "已连接", a
                                                // Wi-Fi A4 shows "离线", and any other A4 shows "未连接".
                                                mTvA4DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                                        PrintManager2.getInstance().isA4WifiDevice(devInfo) ? "离线" : "未连接");
                                                mTvA4DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo)
                                                        && PrintManager2.getInstance().isA4Info(devInfo) ? 2131099871 : 2131099935));
                                                mImgA4DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo)
                                                        && PrintManager2.getInstance().isA4Info(devInfo) ? 2131099871 : 2131099935);
                                                if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isA4Info(devInfo)
                                                        && lastConnectedDeviceInfo == 3) {
                                                    setLastDeviceDefaultStatus();
                                                    mTvA4DeviceSelected.setVisibility(View.VISIBLE);
                                                    mImgA4DeviceSelected.setVisibility(View.VISIBLE);
                                                } else {
                                                    mTvA4DeviceSelected.setVisibility(View.GONE);
                                                    mImgA4DeviceSelected.setVisibility(View.GONE);
                                                }
                                            }
                                        } catch (Exception e) {
                                            // A throw while applying the server reply falls back
                                            // to the same local-state display as the non-server
                                            // branch.
                                            e.printStackTrace();
                                            mTvA4DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                                    PrintManager2.getInstance().isA4WifiDevice(devInfo) ? "离线" : "未连接");
                                            mTvA4DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo)
                                                    ? 2131099871 : 2131099935));
                                            mImgA4DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo)
                                                    ? 2131099871 : 2131099935);
                                            if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isA4Info(devInfo)
                                                    && lastConnectedDeviceInfo == 3) {
                                                setLastDeviceDefaultStatus();
                                                mTvA4DeviceSelected.setVisibility(View.VISIBLE);
                                                mImgA4DeviceSelected.setVisibility(View.VISIBLE);
                                            } else {
                                                mTvA4DeviceSelected.setVisibility(View.GONE);
                                                mImgA4DeviceSelected.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            mTvA4DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                    PrintManager2.getInstance().isA4WifiDevice(devInfo) ? "离线" : "未连接");
                            mTvA4DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                            mImgA4DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                            int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                    3);
                            if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isA4Info(devInfo) && lastConnectedDeviceInfo == 3) {
                                setLastDeviceDefaultStatus();
                                mTvA4DeviceSelected.setVisibility(View.VISIBLE);
                                mImgA4DeviceSelected.setVisibility(View.VISIBLE);
                            } else {
                                mTvA4DeviceSelected.setVisibility(View.GONE);
                                mImgA4DeviceSelected.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // No token, or not a Wi-Fi A4: the status comes only from the local
                        // connection.
                        mTvA4DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                PrintManager2.getInstance().isA4WifiDevice(devInfo) ? "离线" : "未连接");
                        mTvA4DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                        mImgA4DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                        int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                3);
                        if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isA4Info(devInfo) && lastConnectedDeviceInfo == 3) {
                            setLastDeviceDefaultStatus();
                            mTvA4DeviceSelected.setVisibility(View.VISIBLE);
                            mImgA4DeviceSelected.setVisibility(View.VISIBLE);
                        } else {
                            mTvA4DeviceSelected.setVisibility(View.GONE);
                            mImgA4DeviceSelected.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Logs what the stored entry is instead, then hides the card.
                    Logger2.logDebug("devInfo is " + (devInfo == null ? "null" : PrintManager2.getInstance().isA4Info(devInfo) ? "A4打印机" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : PrintManager2.getInstance().isLabelInfo(devInfo) ? "标签机" : devInfo.getName()));
                    mCvLastA4Device.setVisibility(View.GONE);
                    // The header may need to hide now that this card is gone.
                    setOtherDeviceVisibility();
                }
            } else {
                mCvLastA4Device.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            }
        } catch (Exception e) {
            // Any throw hides the card; the inner try guards the fallback itself.
            e.printStackTrace();
            try {
                mCvLastA4Device.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same layout as the A4 card, for the first stored Pc20 device. A logged-in user gets server
     * details, otherwise local state is shown, and the tick needs saved type 15.
     */
    private void initPc20DeviceViewContent() {
        try {
            List<DevInfo> pc20DevInfos = DeviceStore.getPc20Devices(getContext()); // Pc20打印机
            if (pc20DevInfos != null && pc20DevInfos.size() > 0) {
                mTvOtherDevice.setVisibility(View.VISIBLE);
                mCvLastPc20Device.setVisibility(View.VISIBLE);
                DevInfo devInfo = pc20DevInfos.get(0);
                if (devInfo != null && PrintManager2.getInstance().isPc20Info(devInfo)) {
                    mTvPc20DeviceName.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
                    // isPc20Info is already true here, so this reduces to an empty token choosing
                    // the local-state display.
                    if (!PrintManager2.getInstance().isPc20Info(devInfo) || UserManager.getInstance().getToken().isEmpty()) {
                        mTvPc20DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                PrintManager2.getInstance().isPc20Info(devInfo) ? "离线" : "未连接");
                        mTvPc20DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                        mImgPc20DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                        int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                3);
                        if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isPc20Info(devInfo)
                                && lastConnectedDeviceInfo == 15) {
                            setLastDeviceDefaultStatus();
                            mTvPc20DeviceSelected.setVisibility(View.VISIBLE);
                            mImgPc20DeviceSelected.setVisibility(View.VISIBLE);
                        } else {
                            mTvPc20DeviceSelected.setVisibility(View.GONE);
                            mImgPc20DeviceSelected.setVisibility(View.GONE);
                        }
                    } else {
                        // Details are looked up by serial number and address, and the reply
                        // arrives in the callback.
                        Pc20Api pc20Api = new Pc20Api(getContext());
                        pc20Api.getDeviceDetails(devInfo.getSn(), devInfo.getAddress(), new OnPc20CommonListener() {
                            @Override
                            public void onGetPc20DeviceDetailsCallback(PC20DeviceDetails deviceDetails, String code) {
                                try {
                                    // wifi_status arrives as a string. A null details object or a
                                    // non-numeric value throws, and the catch falls back to local
                                    // state.
                                    int wifiStatus = Integer.parseInt(deviceDetails.getWifi_status());
                                    int signal = deviceDetails.getSignal();
                                    boolean isPc20Ultra = PrintManager2.getInstance().isPc20UltraName(deviceDetails.getDevice_name());
                                    // Ultra models need wifi_status 1 and a signal of 1 or 2;
                                    // others need only wifi_status 1. Example: with signal 3 and
                                    // wifi_status 1, an Ultra counts as offline and a non-Ultra as
                                    // online.
                                    boolean isOnline = isPc20Ultra ? (signal == 1 || signal == 2) && wifiStatus == 1 : wifiStatus == 1;
                                    mTvPc20DeviceStatus.setText(isOnline ? "在线" : PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" : "离线");
                                    mTvPc20DeviceStatus.setTextColor(getContext().getResources()
                                            .getColor(!isOnline && !PrintManager2.getInstance().isDeviceConnected(devInfo) ?
                                                    2131099935 : 2131099871));
                                    mImgPc20DeviceStatus.setImageResource(!isOnline && !PrintManager2.getInstance().isDeviceConnected(devInfo)
                                            ? 2131099935 : 2131099871);
                                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                            3);
                                    // The tick needs (online, or connected and Pc20) and saved
                                    // type 15, so a server-online device earns it without a local
                                    // connection.
                                    if ((isOnline || PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isPc20Info(devInfo))
                                            && lastConnectedDeviceInfo == 15) {
                                        setLastDeviceDefaultStatus();
                                        mTvPc20DeviceSelected.setVisibility(View.VISIBLE);
                                        mImgPc20DeviceSelected.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvPc20DeviceSelected.setVisibility(View.GONE);
                                        mImgPc20DeviceSelected.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mTvPc20DeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" :
                                            PrintManager2.getInstance().isPc20Info(devInfo) ? "离线" : "未连接");
                                    mTvPc20DeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                                    mImgPc20DeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                            3);
                                    if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isPc20Info(devInfo) && lastConnectedDeviceInfo == 15) {
                                        setLastDeviceDefaultStatus();
                                        mTvPc20DeviceSelected.setVisibility(View.VISIBLE);
                                        mImgPc20DeviceSelected.setVisibility(View.VISIBLE);
                                    } else {
                                        mTvPc20DeviceSelected.setVisibility(View.GONE);
                                        mImgPc20DeviceSelected.setVisibility(View.GONE);
                                    }
                                }
                            }
                        });
                    }
                } else {
                    Logger2.logDebug("devInfo is " + (devInfo == null ? "null" : PrintManager2.getInstance().isA4Info(devInfo) ? "A4打印机" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : PrintManager2.getInstance().isLabelInfo(devInfo) ? "标签机" : devInfo.getName()));
                    mCvLastPc20Device.setVisibility(View.GONE);
                    setOtherDeviceVisibility();
                }
            } else {
                mCvLastPc20Device.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mCvLastPc20Device.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Card for the first stored Wrong device, built from local connection state only, with no
     * server query.
     */
    private void initWrongDeviceViewContent() {
        try {
            List<DevInfo> wrongDevInfos = DeviceStore.getWrongDevices(getContext());
            if (wrongDevInfos != null && wrongDevInfos.size() > 0) {
                mTvOtherDevice.setVisibility(View.VISIBLE);
                mCvLastWrongDevice.setVisibility(View.VISIBLE);
                DevInfo devInfo = wrongDevInfos.get(0);
                if (devInfo != null && PrintManager2.getInstance().isWrongDeviceInfo(devInfo)) {
                    mTvWrongDeviceName.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
                    // Only two texts here: "已连接" when connected, "未连接" otherwise.
                    mTvWrongDeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" : "未连接");
                    mTvWrongDeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                    mImgWrongDeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                            3);
                    // The tick needs a live connection that is none of A4, Pc20, label or AI, and
                    // saved type 0.
                    if (PrintManager2.getInstance().isDeviceConnected(devInfo) &&
                            !PrintManager2.getInstance().isA4Info(devInfo) && !PrintManager2.getInstance().isPc20Info(devInfo)
                            && !PrintManager2.getInstance().isLabelInfo(devInfo) && !PrintManager2.getInstance().isAiInfo(devInfo) && lastConnectedDeviceInfo == 0) {
                        setLastDeviceDefaultStatus();
                        mTvWrongDeviceSelected.setVisibility(View.VISIBLE);
                        mImgWrongDeviceSelected.setVisibility(View.VISIBLE);
                    } else {
                        mTvWrongDeviceSelected.setVisibility(View.GONE);
                        mImgWrongDeviceSelected.setVisibility(View.GONE);
                    }
                } else {
                    // Logs the stored entry's kind, with AI among the kinds, then hides the card.
                    Logger2.logDebug("devInfo is " + (devInfo == null ? "null" : PrintManager2.getInstance().isA4Info(devInfo) ? "A4打印机" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : PrintManager2.getInstance().isLabelInfo(devInfo) ? "标签机" :
                                    PrintManager2.getInstance().isAiInfo(devInfo) ? "AI打印机" : devInfo.getName()));
                    mCvLastWrongDevice.setVisibility(View.GONE);
                    setOtherDeviceVisibility();
                }
            } else {
                mCvLastWrongDevice.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mCvLastWrongDevice.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Card for the first stored AI device, built from local state only.
     */
    private void initAIDeviceViewContent() {
        try {
            List<DevInfo> aiDevInfoList = DeviceStore.getAiDevices(getContext());
            if (aiDevInfoList != null && aiDevInfoList.size() > 0) {
                mTvOtherDevice.setVisibility(View.VISIBLE);
                mCvLastAIDevice.setVisibility(View.VISIBLE);
                DevInfo devInfo = aiDevInfoList.get(0);
                if (devInfo != null && PrintManager2.getInstance().isAiInfo(devInfo)) {
                    mTvAIDeviceName.setText(String.format("%s%s", devInfo.getNameTwo(), ""));
                    mTvAIDeviceStatus.setText(PrintManager2.getInstance().isDeviceConnected(devInfo) ? "已连接" : "未连接");
                    mTvAIDeviceStatus.setTextColor(getContext().getResources().getColor(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935));
                    mImgAIDeviceStatus.setImageResource(PrintManager2.getInstance().isDeviceConnected(devInfo) ? 2131099871 : 2131099935);
                    int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                            3);
                    // The tick checks isAiModel on the live connection rather than on the stored
                    // entry, and it needs saved type 16.
                    if (PrintManager2.getInstance().isDeviceConnected(devInfo) && PrintManager2.getInstance().isAiModel()
                            && lastConnectedDeviceInfo == 16) {
                        setLastDeviceDefaultStatus();
                        mTvAIDeviceSelected.setVisibility(View.VISIBLE);
                        mImgAIDeviceSelected.setVisibility(View.VISIBLE);
                    } else {
                        mTvAIDeviceSelected.setVisibility(View.GONE);
                        mImgAIDeviceSelected.setVisibility(View.GONE);
                    }
                } else {
                    Logger2.logDebug("devInfo is " + (devInfo == null ? "null" : PrintManager2.getInstance().isA4Info(devInfo) ? "A4打印机" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ? "拍印机" : PrintManager2.getInstance().isLabelInfo(devInfo) ? "标签机" : devInfo.getName()));
                    mCvLastAIDevice.setVisibility(View.GONE);
                    setOtherDeviceVisibility();
                }
            } else {
                mCvLastAIDevice.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                mCvLastAIDevice.setVisibility(View.GONE);
                setOtherDeviceVisibility();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The Box card comes from the server list, not from local storage. The chosen entry is the
     * default among online devices, else the first online one; with none online, the default or
     * first entry is shown unselected. The callback fires after onShow returns.
     */
    private void initBoxViewContent() {
        if (mBoxApi == null) {
            mBoxApi = new YinJiYunApiClient(getContext());
        }

        mBoxApi.getDeviceList(new IYinJiYunApi() {
            @Override
            public void onGetDeviceListCallback(List<GetDeviceListEntity> entityList) {
                try {
                    if (entityList != null && entityList.size() > 0) {
                        GetDeviceListEntity bkClickedBean = new GetDeviceListEntity();
                        // 筛选在线设备（status == 2）
                        List<GetDeviceListEntity> onlineBeanList = new ArrayList<>();
                        // Status 2 alone counts as online when choosing the entry.
                        for (GetDeviceListEntity bean : entityList) {
                            if (bean.getDevices() != null) {
                                if (bean.getDevices().getStatus() == 2) {
                                    onlineBeanList.add(bean);
                                }
                            }
                        }

                        if (onlineBeanList.size() > 0) {
                            // Walks the online entries. Until a default is found, each pass marks
                            // the first online entry selected; on finding the default, it unmarks
                            // the first and selects the default. Example: online [A, B(default)]
                            // leaves A unselected and B selected, while [A, B] with no default
                            // leaves A selected.
                            for (GetDeviceListEntity clickedBean : onlineBeanList) {
                                if (clickedBean.getIs_default() == 1) {
                                    onlineBeanList.get(0).setSelect(false);
                                    bkClickedBean = clickedBean;
                                    bkClickedBean.setSelect(true);
                                    break;
                                }
                                bkClickedBean = onlineBeanList.get(0);
                                bkClickedBean.setSelect(true);
                            }
                        } else {
                            // No device online: the default entry, else the first, is chosen with
                            // its select flag cleared.
                            for (GetDeviceListEntity clickedBean : entityList) {
                                if (clickedBean.getIs_default() == 1) {
                                    bkClickedBean = clickedBean;
                                    bkClickedBean.setSelect(false);
                                    break;
                                }
                                bkClickedBean = entityList.get(0);
                                bkClickedBean.setSelect(false);
                            }
                        }

                        // The whole list is saved as JSON after the select flags are set, so
                        // readers of KEY_BOX_DEVICE see which entry was picked.
                        PreferenceStore.putString(getContext(), "KEY_BOX_DEVICE", JsonUtils.toJson(entityList));

                        GetDeviceListEntity.DevicesBean deviceInfo = bkClickedBean.getDevices();
                        // Without a devices object, the status stays 0, which displays as offline,
                        // and the name starts empty.
                        int deviceStatus = 0;
                        String deviceName = "";
                        if (deviceInfo != null) {
                            deviceStatus = deviceInfo.getStatus();
                            deviceName = deviceInfo.getName();
                        }
                        // Name fallback order: the device record's name, then device_name, then
                        // the IMEI.
                        if (deviceName.isEmpty()) {
                            deviceName = bkClickedBean.getDevice_name();
                        }
                        if (TextUtils.isEmpty(deviceName)) {
                            deviceName = bkClickedBean.getImei();
                        }

                        // The support flag defaults to 1 when the chosen entry has no devices
                        // object.
                        PreferenceStore.putInt(getContext(), "boxSupportIto", deviceInfo == null ? 1 : deviceInfo.getSupport_ito());

                        mTvOtherDevice.setVisibility(View.VISIBLE);
                        mCvLastBoxDevice.setVisibility(View.VISIBLE);
                        mTvLastBoxDeviceName.setText(deviceName);

                        // Status 1 also counts as online for display, although only 2 counted for
                        // selection. Example: a lone status-1 device shows "在线" yet its entry is
                        // left unselected.
                        boolean isDeviceOnline = deviceStatus == 2 || deviceStatus == 1;
                        mTvLastBoxDeviceStatus.setText(isDeviceOnline ? "在线" : "离线");
                        mTvLastBoxDeviceStatus.setTextColor(getContext().getResources().getColor(isDeviceOnline ?
                                2131099871 : 2131099935));
                        mImgLastBoxDeviceStatus.setImageResource(isDeviceOnline ? 2131099871 : 2131099935);
                        int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                3);
                        // The tick needs the online display and saved type 2.
                        if (isDeviceOnline && lastConnectedDeviceInfo == 2) {
                            setLastDeviceDefaultStatus();
                            mTvBoxDeviceSelected.setVisibility(View.VISIBLE);
                            mImgBoxDeviceSelected.setVisibility(View.VISIBLE);
                        } else {
                            mTvBoxDeviceSelected.setVisibility(View.GONE);
                            mImgBoxDeviceSelected.setVisibility(View.GONE);
                        }

                    } else {
                        // An empty or null list hides the card.
                        mCvLastBoxDevice.setVisibility(View.GONE);
                        setOtherDeviceVisibility();
                    }
                } catch (Exception e) {
                    mCvLastBoxDevice.setVisibility(View.GONE);
                    setOtherDeviceVisibility();
                    e.printStackTrace();
                } finally {
                    // Runs on every reply, including empty or failed ones, so listeners are told
                    // whenever the saved type is 2.
                    try {
                        int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                3);
                        if (lastConnectedDeviceInfo == 2) {
                            IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_BOX_CONNECT_RESULT"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Opens the shop link for the banner currently shown. Nothing happens before the settings load
     * or when the chosen section has no link.
     */
    private void onBannerClick() {
        if (mSettingAdvBean == null) {
            return;
        }
        try {
            String shopUri = "";
            // Uses the same connection test as the banner image, so the link matches the picture.
            if (PrintManager2.getInstance().isDeviceConnected2() && PrintManager2.getInstance().isPdfSupported()) {
                SettingAdvBean.HasConnect hasConnect = mSettingAdvBean.getHas_connect();
                if (hasConnect != null) {
                    shopUri = hasConnect.getShop_uri();
                }
            } else {
                SettingAdvBean.NoConnect noConnect = mSettingAdvBean.getNo_connect();
                if (noConnect != null) {
                    shopUri = noConnect.getShop_uri();
                }
            }

            if (TextUtils.isEmpty(shopUri)) {
                return;
            }

            // The analytics event is chosen by AppHelper's machine type: types 4 to 8 record
            // nothing, and any unlisted type records the default event. Each label is suffixed
            // with the user id.
            switch (AppHelper.getMachineType(getContext())) {
                case 1: // 标签机
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bqdyj_banner", "标签打印机banner入口" + UserManager.getInstance().getUserId());
                    break;
                case 2: // 智能云盒
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "xxyh_banner", "学习云盒banner入口" + UserManager.getInstance().getUserId());
                    break;
                case 3: // A4打印机
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "A4_banner", "A4打印机banner入口" + UserManager.getInstance().getUserId());
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                default:
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "ctj_banner", "错题机banner入口" + UserManager.getInstance().getUserId());
                    break;
            }

            // Unescapes five HTML entities in order, and &nbsp; is removed rather than turned into
            // a space. Because &amp; goes first, "&amp;lt;" ends as "<". Example: "a?x=1&amp;y=2"
            // becomes "a?x=1&y=2".
            String newUrl = shopUri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
            if (TextUtils.isEmpty(newUrl)) {
                return;
            }

            // NEW_TASK lets startActivity work when the popup's context is not an Activity.
            Intent intent = new Intent(getContext(), BaseWebActivity.class);
            intent.putExtra("activity_title", "商城");
            intent.putExtra("title_form_url", true);
            intent.putExtra("web_url", newUrl);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Hp card from the saved record and, when a record exists, starts mDNS discovery
     * with a ten-second timeout. Without a record, the card hides and no discovery runs.
     */
    private void initHpViewContent() {
        if (mHpApi == null) {
            mHpApi = new HpApi(getContext());
        }
        DevInfo devInfo = PreferenceStore.getObject(getContext(), "KEY_HP_DEVICE_INFO", DevInfo.class);
        if (devInfo != null) {
            // A fresh handler for each show; onDismiss removes message 1 from whichever handler is
            // current.
            mHandler = new PrintHandler(this);
            // The listener must exist before the showPrinters thread registers it, so this comes
            // first.
            initServiceListener();
            String deviceName = devInfo.getNameTwo();
            mTvLastHpDeviceName.setText(deviceName);
            // The initial status is the saved online flag; discovery results overwrite it later
            // through onHpDeviceConnectResult.
            boolean isDeviceOnline = devInfo.isOnline();
            mTvLastHpDeviceStatus.setText(isDeviceOnline ? "在线" : "离线");
            mTvLastHpDeviceStatus.setTextColor(getContext().getResources().getColor(isDeviceOnline ?
                    2131099871 : 2131099935));
            mImgLastHpDeviceStatus.setImageResource(isDeviceOnline ? 2131099871 : 2131099935);

            mTvOtherDevice.setVisibility(View.VISIBLE);
            mCvLastHpDevice.setVisibility(View.VISIBLE);

            int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                    3);
            if (isDeviceOnline && lastConnectedDeviceInfo == 8) {
                setLastDeviceDefaultStatus();
                mTvHpDeviceSelected.setVisibility(View.VISIBLE);
                mImgHpDeviceSelected.setVisibility(View.VISIBLE);
            } else {
                mTvHpDeviceSelected.setVisibility(View.GONE);
                mImgHpDeviceSelected.setVisibility(View.GONE);
            }

            // Discovery runs on its own thread. Message 1, sent after 10000 ms, ends it and
            // reports failure unless the device was seen.
            showPrinters();
            mHandler.sendEmptyMessageDelayed(1, 10000);
        } else {
            mCvLastHpDevice.setVisibility(View.GONE);
            setOtherDeviceVisibility();
        }
    }

    /**
     * Hides every tick. Callers run this before showing their own tick, so only one card carries
     * it.
     */
    private void setLastDeviceDefaultStatus() {
        try {
            mTvA4DeviceSelected.setVisibility(View.GONE);
            mImgA4DeviceSelected.setVisibility(View.GONE);
            mTvPc20DeviceSelected.setVisibility(View.GONE);
            mImgPc20DeviceSelected.setVisibility(View.GONE);
            mTvWrongDeviceSelected.setVisibility(View.GONE);
            mImgWrongDeviceSelected.setVisibility(View.GONE);
            mTvAIDeviceSelected.setVisibility(View.GONE);
            mImgAIDeviceSelected.setVisibility(View.GONE);
            mTvBoxDeviceSelected.setVisibility(View.GONE);
            mImgBoxDeviceSelected.setVisibility(View.GONE);
            mTvHpDeviceSelected.setVisibility(View.GONE);
            mImgHpDeviceSelected.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The header is visible when any card is visible. Paths that hide a card call this, while
     * paths that show a card set the header visible directly.
     */
    private void setOtherDeviceVisibility() {
        mTvOtherDevice.setVisibility(mCvLastA4Device.getVisibility() == View.VISIBLE || mCvLastPc20Device.getVisibility() == View.VISIBLE
                || mCvLastWrongDevice.getVisibility() == View.VISIBLE || mCvLastAIDevice.getVisibility() == View.VISIBLE
                || mCvLastBoxDevice.getVisibility() == View.VISIBLE || mCvLastHpDevice.getVisibility() == View.VISIBLE ?
                View.VISIBLE : View.GONE);
    }

    /**
     * Attaches every click handler, and each one ignores rapid repeat taps through ClickUtils.
     * Card taps go through checkUserVipStatus with their family code. The add buttons and the
     * other-device entry go straight to onConnectDeviceClick after any permission step.
     */
    private void initListener() {

        findViewById(2131362958).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                dismiss();
            }
        });

        findViewById(2131364280).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(3);
            }
        });

        findViewById(2131364284).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(15);
            }
        });

        findViewById(2131364286).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(0);
            }
        });

        findViewById(2131364281).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(16);
            }
        });

        findViewById(2131364256).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // 400 has no case of its own in onConnectDeviceClick, so it falls into the default
                // branch and is reported with the A4 label.
                onConnectDeviceClick(400);
            }
        });

        findViewById(2131364282).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(2);
            }
        });

        findViewById(2131364283).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(8);
            }
        });

        // Adding an Hp device first needs the nearby Wi-Fi permission; a denial does nothing.
        findViewById(2131364253).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                PermissionRequester.getInstance().requestPermission(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean position) {
                        if (position) {
                            onConnectDeviceClick(8);
                        }
                    }
                }, PermissionConstants.NEARBY_WIFI);
            }
        });

        findViewById(2131364505).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                checkUserVipStatus(PRINT_TYPE_SYSTEM);
            }
        });

        findViewById(2131367238).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                PrinterHelper.getInstance().showCustomerService(getContext());
            }
        });

        findViewById(2131362906).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                onBannerClick();
            }
        });

        // Adding a Box needs the location permission and an enabled location provider. With both
        // the network and GPS providers off, a toast is shown and the system location settings
        // open instead.
        findViewById(2131364093).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                PermissionRequester.getInstance().requestPermission(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isSuccess) {
                        if (isSuccess) {
                            // The top activity from the stack, else Flutter's current one, hosts
                            // the system service calls.
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if (activity == null) {
                                activity = FlutterBoost.instance().currentActivity();
                            }
                            LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                ToastUtils.showToast("权限被禁止，请打开定位服务");
                                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            } else {
                                onConnectDeviceClick(2);
                            }
                        }
                    }
                }, PermissionConstants.LOCATION);
            }
        });
    }

    /**
     * Read at tap time in checkUserVipStatus, so it may be set before or after the popup shows.
     */
    public void setIsNeedCheckVipOrSvip(boolean isNeedCheckVipOrSvip) {
        this.isNeedCheckVipOrSvip = isNeedCheckVipOrSvip;
    }

    /**
     * After the permission request with code 9 succeeds, reports an analytics event labeled with
     * the family, then opens DeviceAll6Activity for result with request code 10001. The activity
     * starts from the top activity or Flutter's current one; a denial does nothing.
     */
    private void onConnectDeviceClick(final int machineType) {
        PermissionRequester.getInstance().requestPermission(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean isSuccess) {
                if (isSuccess) {
                    Map<String, Object> reportMap = new HashMap<>();
                    switch (machineType) {
                        // default shares the A4 branch, so unlisted codes such as 400 and 1500 are
                        // reported as A4.
                        default:
                        case 3: // A4打印机
                            reportMap.put("设备", "A4打印机");
                            break;
                        case 7: // 自律手机
                            reportMap.put("设备", "自律手机");
                            break;
                        case 4: // 迷你彩喷机
                            reportMap.put("设备", "迷你彩喷机");
                            break;
                        case 5: // 全科辅导笔
                            reportMap.put("设备", "全科辅导笔");
                            break;
                        case 6: // 背多分
                            reportMap.put("设备", "背多分");
                            break;
                        case 0: // 错题机
                            reportMap.put("设备", "错题机");
                            break;
                        case 1: // 标签机
                            reportMap.put("设备", "标签机");
                            break;
                        case 15: // 拍印机
                            reportMap.put("设备", "拍印机");
                            break;
                        case 16: // AI打印机
                            reportMap.put("设备", "AI打印机");
                            break;
                        case 2: // 智能云盒
                            reportMap.put("设备", "智能云盒");
                            break;
                        case 8: // 惠普
                            reportMap.put("设备", "惠普");
                            break;
                    }
                    EventTracker.getInstance().reportEvent("我的_SVIP", reportMap);
                    final Intent intent = new Intent();
                    intent.setClass(getContext(), DeviceAll6Activity.class);
                    // tempMachineType carries the tapped family; deviceConnect and
                    // show_isalert_pop are fixed extras.
                    intent.putExtra("tempMachineType", machineType);
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity == null) {
                        activity = FlutterBoost.instance().currentActivity();
                    }
                    intent.putExtra("deviceConnect", 1);
                    intent.putExtra("show_isalert_pop", true);
                    activity.startActivityForResult(intent, 10001);
                }
            }
        });
    }

    /**
     * Decides by the status text that initBoxViewContent wrote. "离线" (offline) goes to the connect
     * flow after the location checks; any other text saves Box as last connected and sends the
     * command.
     */
    private void onBoxDevicePrintClick() {
        if ("离线".equals(mTvLastBoxDeviceStatus.getText().toString())) {
            PermissionRequester.getInstance().requestPermission(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean isSuccess) {
                    if (isSuccess) {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity == null) {
                            activity = FlutterBoost.instance().currentActivity();
                        }
                        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            ToastUtils.showToast("权限被禁止，请打开定位服务");
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        } else {
                            onConnectDeviceClick(2);
                        }
                    }
                }
            }, PermissionConstants.LOCATION);
        } else {
            // Saved before notifying, so a host reading the preference during the callback already
            // sees Box.
            PreferenceStore.putInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO", 2);
            if (!isPrint) {
                if (mListener != null) {
                    mListener.onCustomItemClick("change device");
                }
            } else {
                if (mListener != null) {
                    mListener.onCustomItemClick("box pdf print");
                }
                // Print mode closes the popup after the command, while change mode keeps it open.
                dismiss();
            }
        }
    }

    /**
     * Same pattern as the Box handler, but with the nearby Wi-Fi permission and the command "hp
     * pdf print".
     */
    private void onHpDevicePrintClick() {
        if ("离线".equals(mTvLastHpDeviceStatus.getText().toString())) {
            PermissionRequester.getInstance().requestPermission(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean isSuccess) {
                    if (isSuccess) {
                        onConnectDeviceClick(8);
                    }
                }
            }, PermissionConstants.NEARBY_WIFI);
        } else {
            PreferenceStore.putInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO", 8);
            if (!isPrint) {
                if (mListener != null) {
                    mListener.onCustomItemClick("change device");
                }
            } else {
                if (mListener != null) {
                    mListener.onCustomItemClick("hp pdf print");
                }
                dismiss();
            }
        }
    }

    /**
     * Public entry that picks PDF or image printing for the local connection, and does nothing
     * when PrintManager2 reports no connection. An online Wi-Fi device takes PDF, no PDF support
     * or a set hint flag takes images, and otherwise PDF is used.
     */
    public void onIleadtekDevicePrintClick() {
        boolean showWrongMachineHint = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (PrintManager2.getInstance().isDeviceConnected2()) {
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                onIleadtekPdfPrintClick();
            } else if (!PrintManager2.getInstance().isPdfSupported() || showWrongMachineHint) {
                onIleadtekImagesPrintClick();
            } else {
                onIleadtekPdfPrintClick();
            }
        }
    }

    /**
     * Sends "Ileadtek pdf print" and closes in print mode; otherwise sends "change device" and
     * stays open.
     */
    private void onIleadtekPdfPrintClick() {
        if (!isPrint) {
            if (mListener != null) {
                mListener.onCustomItemClick("change device");
            }
        } else {
            if (mListener != null) {
                mListener.onCustomItemClick("Ileadtek pdf print");
            }
            dismiss();
        }
    }

    /**
     * Same as the PDF variant, but with "Ileadtek images print".
     */
    private void onIleadtekImagesPrintClick() {
        if (!isPrint) {
            if (mListener != null) {
                mListener.onCustomItemClick("change device");
            }
        } else {
            if (mListener != null) {
                mListener.onCustomItemClick("Ileadtek images print");
            }
            dismiss();
        }
    }

    /**
     * Hands the file to Android's print framework and hides both loading views on every exit.
     */
    private void onSystemDevicePrintClick() {
        try {
            // Both sources must be missing for the failure toast; an existing PDF alone or a
            // non-empty image list alone is enough.
            if (TextUtils.isEmpty(mPdfPath) || !new File(mPdfPath).exists()) {
                if (mImageList == null || mImageList.isEmpty()) {
                    disLoading();
                    disLoading4Flutter();
                    ToastUtils.showToast("获取需要打印的文件失败");
                    return;
                }
            }
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (activity == null) {
                activity = FlutterBoost.instance().currentActivity();
            }
            PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
            // Job attributes are ISO A4, color and no minimum margins, and the image adapter also
            // receives them.
            PrintAttributes printAttrs = new PrintAttributes.Builder()
                    .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                    .build();
            PrintPdfAdapter pdfAdapter = null;
            PrintImageAdapter imageAdapter = null;
            // Images win when both sources are present; the PDF adapter is used only with an empty
            // or null image list.
            if (mImageList != null && !mImageList.isEmpty()) {
                imageAdapter = new PrintImageAdapter(mImageList, printAttrs);
            } else {
                pdfAdapter = new PrintPdfAdapter(mPdfPath);
            }
            printManager.print("Ileadtek Print", imageAdapter == null ? pdfAdapter : imageAdapter, printAttrs);

            // Posted after the job is handed to PrintManager and before the popup closes.
            IEventBus.post(new EventBusEntity("EVENT_GET_SYSTEM_PRINT_FILE_4_DAILY"));

            disLoading();
            disLoading4Flutter();

            dismiss();
        } catch (Exception e) {
            // A throw still hides both loading views but leaves the popup open.
            disLoading();
            disLoading4Flutter();
            e.printStackTrace();
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<String> customItemClickListener) {
        this.mListener = customItemClickListener;
    }

    public boolean isPrint() {
        return isPrint;
    }

    public void setPrintStatus(boolean print) {
        isPrint = print;
    }

    /**
     * Clears the image list so that a later system print uses the PDF.
     */
    public void setPrintPdfPath(String pdfPath) {
        mPdfPath = pdfPath;
        mImageList = null;
    }

    /**
     * Sets both sources and prints at once; with both missing, the user sees the failure toast.
     */
    public void setPrintPdfPathOrImageListWithSystemPrint(String pdfPath, List<String> imageList) {
        mPdfPath = pdfPath;
        mImageList = imageList;
        onSystemDevicePrintClick();
    }

    /**
     * Starts mDNS discovery for IPP services on a background thread, since JmDNS setup does
     * network I/O. isDeviceFound is reset first, so the timeout judges only this run.
     */
    private void showPrinters() {
        isDeviceFound = false;
        // 网络打印机的 type 是固定的
        mType = "_ipp._tcp.local.";
        // 在后台线程中通过 mDNS 查找 HP 设备
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity == null) {
                        activity = FlutterBoost.instance().currentActivity();
                    }
                    InetAddress deviceIpAddress = null;
                    WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
                    // WifiInfo gives the IPv4 address as an int, and Formatter turns it into the
                    // dotted form that InetAddress parses.
                    String addr = Formatter.formatIpAddress(wifi.getConnectionInfo().getIpAddress());
                    deviceIpAddress = InetAddress.getByName(addr);
                    // Android drops incoming multicast for apps that hold no multicast lock. With
                    // reference counting on, each acquire needs one release, which the teardown
                    // paths perform.
                    lock = wifi.createMulticastLock(getClass().getSimpleName());
                    lock.setReferenceCounted(true);
                    lock.acquire();
                    // JmDNS binds to the Wi-Fi address, so its queries go out on that network.
                    mJmdns = JmDNS.create(deviceIpAddress, "HP");
                    Logger2.logDebug("deviceIpAddress = " + deviceIpAddress);
                    // Events go to mServiceListener, which filters on mType and on names
                    // containing "HP".
                    mJmdns.addServiceListener(mType, mServiceListener);
                    // Registers a record named "HP" with port 0; serviceResolved ignores port 0,
                    // so this record is not treated as the printer.
                    ServiceInfo serviceInfo = ServiceInfo.create(mType, "HP", 0, "");
                    mJmdns.registerService(serviceInfo);
                    // The popup may have been dismissed while discovery was starting.
                    if (!isShow()) {
                        // onDismiss may have run while mJmdns was still null, so this thread does
                        // the teardown itself.
                        mJmdns.unregisterAllServices();
                        mJmdns.close();
                        lock.release();
                    }
                } catch (UnknownHostException e1) {
                    e1.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Stops Hp discovery and the timeout, and super.onDismiss runs last. Each step has its own
     * try, so a failure in one, such as releasing a lock already released, does not skip the rest.
     */
    @Override
    public void onDismiss() {

        try {
            disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mJmdns != null) {
                mJmdns.unregisterAllServices();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mJmdns != null) {
                mJmdns.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (lock != null) {
                lock.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mHandler != null) {
                mHandler.removeMessages(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDismiss();
    }

    /**
     * Builds the JmDNS callback. It runs on JmDNS threads, so card updates go through
     * onHpDeviceConnectResult, which moves them to the main thread.
     */
    private void initServiceListener() {
        mServiceListener = new ServiceListener() {
            @Override
            public void serviceAdded(ServiceEvent event) {
                String type = event.getType();
                String name = event.getName();
                // Only IPP services whose name contains "HP" are considered, and the saved
                // record's name must then match exactly.
                if (mType.equalsIgnoreCase(type) && !TextUtils.isEmpty(name) && name.contains("HP")) {
                    // 已从DNS服务器或mDNS组播中发现一个新的服务
                    Logger2.logDebug("Service added：" + name + "，type = " + type);
                    DevInfo tempDevInfo = PreferenceStore.getObject(getContext(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                    if (tempDevInfo != null) {
                        Logger2.logInfo("2——devInfo = " + tempDevInfo.getName().equals(name));
                        if (tempDevInfo.getName().equals(name)) {
                            // Set as soon as the service is seen, before resolution, so the
                            // timeout does not report failure even if resolution never arrives.
                            isDeviceFound = true;
                            // 请求该名称、该类型服务的完整信息
                            try {
                                // With a 1 ms timeout the call returns at once, and the full
                                // record comes back through serviceResolved.
                                mJmdns.requestServiceInfo(type, name, 1L);
                            } catch (Exception e) {
                                // JmDNS 可能关闭
                                Logger2.logDebug("requestServiceInfo 失败（JmDNS 可能已关闭）: " + e.getMessage());
                            }
                        }
                    }
                } else {
                    Logger2.logInfo("Service not added：" + name + "，type = " + type);
                }
            }

            @Override
            public void serviceRemoved(ServiceEvent event) {
                String name = event.getName();
                Logger2.logDebug("Service removed：" + name);
            }

            @Override
            public void serviceResolved(ServiceEvent event) {
                // 得到服务被解析完成的完整信息。
                ServiceInfo serviceInfo = event.getInfo();
                String name = serviceInfo.getName();
                String type = event.getType();
                int port = serviceInfo.getPort();
                // Port 0 is excluded, which skips the record this app registers in showPrinters.
                if (mType.equalsIgnoreCase(type) && !TextUtils.isEmpty(name) && name.contains("HP") && port != 0) { // 惠普
                    try {
                        // 得到服务的属性名字集合
                        Enumeration<?> propertyNames = serviceInfo.getPropertyNames();
                        String qualifiedName = serviceInfo.getQualifiedName();
                        Map<?, ?> qualifiedNameMap = serviceInfo.getQualifiedNameMap();
                        Inet4Address[] inet4Addresses = serviceInfo.getInet4Addresses();
                        // inet4Addresses[0] throws on an empty array; the surrounding catch keeps
                        // that from stopping the save below.
                        Logger2.logDebug("Service resolved：" +
                                "name = " + name + "，" +
                                "propertyNames = " + propertyNames + "，" +
                                "qualifiedName = " + qualifiedName + "，" +
                                "qualifiedNameMap = " + qualifiedNameMap + "，" +
                                "inet4Addresses = " + Arrays.toString(inet4Addresses) + "，" +
                                "hostAddress = " + inet4Addresses[0].getHostAddress() + "，" +
                                "address = " + Arrays.toString(inet4Addresses[0].getAddress()) + "，" +
                                "port = " + port);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    DevInfo tempDevInfo = PreferenceStore.getObject(getContext(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                    if (tempDevInfo != null) {
                        Logger2.logInfo("2——devInfo = " + tempDevInfo.getName().equals(name));
                        if (tempDevInfo.getName().equals(name)) {
                            // The UUID comes from the TXT property if present, else from the name,
                            // type and address joined; if that throws, the qualified name plus
                            // "-uuid" is used.
                            String uuid = serviceInfo.getPropertyString("UUID");
                            if (TextUtils.isEmpty(uuid)) {
                                try {
                                    uuid = serviceInfo.getName() + serviceInfo.getType() + serviceInfo.getInet4Address();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    uuid = serviceInfo.getQualifiedName() + "-uuid";
                                }
                            }
                            tempDevInfo.setUuid(uuid);
                            // The device type comes from the "ty" property, else from the service
                            // name.
                            String deviceType = serviceInfo.getPropertyString("ty");
                            if (TextUtils.isEmpty(deviceType)) {
                                deviceType = serviceInfo.getName();
                            }
                            tempDevInfo.setDevice_type(deviceType);
                            // Saved before onHpDeviceConnectResult reads the record back, so the
                            // card sees the new uuid and type.
                            PreferenceStore.saveObject(getContext(), "KEY_HP_DEVICE_INFO", tempDevInfo);
                            // 惠普连接成功
                            isDeviceFound = true;
                            // 清除延时
                            mHandler.removeMessages(1);
                            onHpDeviceConnectResult(true);
                        }
                    }
                } else {
                    try {
                        Enumeration<?> propertyNames = serviceInfo.getPropertyNames();
                        String qualifiedName = serviceInfo.getQualifiedName();
                        Map<?, ?> qualifiedNameMap = serviceInfo.getQualifiedNameMap();
                        Inet4Address[] inet4Addresses = serviceInfo.getInet4Addresses();
                        Logger2.logInfo("Service not resolved：" +
                                "name = " + name + "，" +
                                "propertyNames = " + propertyNames + "，" +
                                "qualifiedName = " + qualifiedName + "，" +
                                "qualifiedNameMap = " + qualifiedNameMap + "，" +
                                "inet4Addresses = " + Arrays.toString(inet4Addresses) + "，" +
                                "hostAddress = " + inet4Addresses[0].getHostAddress() + "，" +
                                "address = " + Arrays.toString(inet4Addresses[0].getAddress()) + "，" +
                                "port = " + port);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        };
    }

    /**
     * Static handler that holds the popup weakly, so a queued timeout does not keep a closed popup
     * reachable. It uses the looper of the thread that runs initHpViewContent.
     */
    public static class PrintHandler extends Handler {

        public final WeakReference<CustomAllInOneConnectPopup> popupRef;

        public PrintHandler(CustomAllInOneConnectPopup popup) {
            this.popupRef = new WeakReference<>(popup);
        }

        @Override
        public void handleMessage(Message msg) {
            CustomAllInOneConnectPopup popup = popupRef.get();
            // The popup was already collected, so there is nothing to end.
            if (popup == null) return;

            // Teardown goes to a new thread because closing JmDNS can block.
            if (msg.what == 1) {
                // 为耗时操作创建一个单独线程
                new Thread(() -> releaseHpResources(popup)).start();
            }
        }

        /**
         * Stops discovery and releases the lock, catching each throw, since any of these may
         * already be done or null. If the popup never saw the device, a failure report is then
         * posted back to this handler's thread.
         */
        private void releaseHpResources(CustomAllInOneConnectPopup popup) {
            try {
                popup.mJmdns.unregisterAllServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                popup.mJmdns.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                popup.lock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!popup.isDeviceFound) {
                // 惠普连接失败
                post(() -> reportHpConnectFailure(popup));
            }
        }

        /**
         * Static, so the posted runnable holds only the popup passed in; the catch keeps a throw
         * from the popup off the handler's thread.
         */
        public static void reportHpConnectFailure(CustomAllInOneConnectPopup popup) {
            try {
                popup.onHpDeviceConnectResult(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies an Hp result to the saved record and to the card. Success also stops discovery here,
     * because the timeout will not; failure comes from the timeout path, which has already stopped
     * it.
     */
    private void onHpDeviceConnectResult(boolean isSuccess) {
        if (isSuccess) {
            try {
                mJmdns.unregisterAllServices();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                mJmdns.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                lock.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Callers include JmDNS threads, so all view work and the result event run on the main
            // thread.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 获取惠普信息
                        DevInfo tempDevInfo = PreferenceStore.getObject(getContext(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                        if (tempDevInfo != null) {
                            Logger2.logInfo("3——devInfo = " + (!TextUtils.isEmpty(tempDevInfo.getName()) && tempDevInfo.getName().contains("HP")));
                            // Only records whose name contains "HP" are updated; any other record
                            // leaves the card as it was.
                            if (!TextUtils.isEmpty(tempDevInfo.getName()) && tempDevInfo.getName().contains("HP")) {
                                // The saved record carries the outcome, so the next
                                // initHpViewContent starts from this state.
                                tempDevInfo.setOnline(isSuccess);
                                tempDevInfo.setCurrentConnectStatus(isSuccess);
                                // 替换惠普连接信息
                                PreferenceStore.putObject(getContext(), "KEY_HP_DEVICE_INFO", tempDevInfo);
                                String deviceName = tempDevInfo.getNameTwo();
                                mTvLastHpDeviceName.setText(deviceName);
                                mCvLastHpDevice.setVisibility(View.VISIBLE);
                                boolean isDeviceOnline = tempDevInfo.isOnline();
                                mTvLastHpDeviceStatus.setText(isDeviceOnline ? "在线" : "离线");
                                mTvLastHpDeviceStatus.setTextColor(getContext().getResources().getColor(isDeviceOnline ?
                                        2131099871 : 2131099935));
                                mImgLastHpDeviceStatus.setImageResource(isDeviceOnline ? 2131099871 : 2131099935);
                                int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                        3);
                                if (isDeviceOnline && lastConnectedDeviceInfo == 8) {
                                    setLastDeviceDefaultStatus();
                                    mTvHpDeviceSelected.setVisibility(View.VISIBLE);
                                    mImgHpDeviceSelected.setVisibility(View.VISIBLE);
                                } else {
                                    mTvHpDeviceSelected.setVisibility(View.GONE);
                                    mImgHpDeviceSelected.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // No saved record: the card is still shown, as offline and without a
                            // tick.
                            mTvLastHpDeviceStatus.setText("离线");
                            mTvOtherDevice.setVisibility(View.VISIBLE);
                            mCvLastHpDevice.setVisibility(View.VISIBLE);
                            mTvHpDeviceSelected.setVisibility(View.GONE);
                            mImgHpDeviceSelected.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Posted after every result, success or failure, whenever Hp is the saved
                        // last type.
                        try {
                            int lastConnectedDeviceInfo = PreferenceStore.getInt(getContext(), "KEY_LAST_CONNECTED_DEVICE_INFO",
                                    3);
                            if (lastConnectedDeviceInfo == 8) {
                                IEventBus.post(new EventBusEntity("EVENT_ALL_IN_ONE_HP_CONNECT_RESULT"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
