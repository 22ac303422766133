/*
 * Drives a bottom sheet that connects a fingerprint cup over BLE and then binds it to a user or
 * child on the server. onShow registers this view on the event bus and, after 300 ms, asks
 * BleConnectManager to connect curDevInfo. Connect, disconnect and factory-reset results come back
 * to onEvent as EventBusEntity objects, and onEvent redraws the status row. The text of
 * mTvSearchStatus also serves as state: onViewClick reads it to choose between reconnecting,
 * factory reset and binding. Binding runs from onCupSeriesDeviceBind (a server check of existing
 * bindings) to bindUserInfoDefault (pick or create a child) to onDefaultBindDevice (the server
 * bind), and onDismiss unregisters from the bus.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.BoundDeviceDialogs;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.talralio.common.bean.pc20.PC20GroupHasEntity;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.cup.OnCupCallbackListener;
import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleConnectManager;
import unnamed.ClickUtils;
import unnamed.ActivityStack;
import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * The lint suppression covers the switch in onViewClick, whose case labels are R.id values.
 * Callers construct the popup, pass the device through setDeviceInfo and show it. Everything else
 * runs from lifecycle hooks, bus events, clicks and server callbacks.
 */
@SuppressLint("NonConstantResourceId")
public class CustomCupBleConnectingPopup extends BottomPopupView implements OnCustomItemClickListener<DevInfo> {

    /**
     * ButterKnife.bind in onCreate fills these views, so they are null until onCreate has run. The
     * show and event handlers that touch them depend on that order.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_discovery)
    ImageView mImgDiscovery;
    /**
     * Its selected state gates taps, because onViewClick ignores the row unless it is selected. It
     * is cleared while a connect attempt runs and set again once a connect, failure or disconnect
     * result arrives.
     */
    @BindView(R.id.ll_search_status)
    LinearLayout mLlSearchStatus;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_connect_status_tips)
    TextView mTvConnectStatusTips;
    /**
     * onViewClick reads this text back as the next action, so changing a label here changes what a
     * tap does. Only "恢复出厂" and "去绑定" are matched; any other text starts a reconnect.
     */
    @BindView(R.id.tv_search_status)
    TextView mTvSearchStatus;
    /**
     * mLottieDiscoverys plays while searching. mLottieDiscovery is played alone once an unbound
     * device is found. Failure and disconnect stop and hide both and show mImgDiscovery instead.
     */
    @BindView(R.id.lottie_discovery)
    LottieAnimationView mLottieDiscovery;
    @BindView(R.id.lottie_discoverys)
    LottieAnimationView mLottieDiscoverys;
    /**
     * Holds the device being connected and bound, set through setDeviceInfo. On a successful
     * connect its fields are overwritten in place, and the same object is handed to PrintManager2.
     */
    private DevInfo curDevInfo;
    /**
     * The host activity, assigned only for Main6Activity or DeviceAll6Activity contexts and left
     * null otherwise. Loading, toasts and most calls below go through it, so the popup expects one
     * of those two hosts.
     */
    private BaseActivity mActivity;
    private FamilyApi mCupApi;
    /**
     * Built lazily in onCupSeriesDeviceBind for bind types 1 and 2. While it is showing, a
     * restoreFactory result is treated as the user unbinding the cup rather than as a step of
     * binding.
     */
    private FingerprintBindDialog mBoundTipsDialog;
    /**
     * Created once in onCreate and shown when the server bind returns code 41000 or 41001.
     */
    private CustomFingerCupBindFailedPopup mFingerCupBindFailedPopup;

    /**
     * The child picker, built on first use in bindUserInfoDefault. Its item listener is attached
     * when it is created and reused on later shows.
     */
    private CupBindDialog mSelectChild2BindDeviceDialog;
    private PC20DeviceOtherBoundTipsDialog mOtherBoundTipsDialog;
    /**
     * The last result of checkCupGroupHas. The EVENT_TOOLS_UNBIND_CUP and
     * EVENT_ACTION_BIND_CHILD_SELF_DONE handlers act only when it is non-null, which means only
     * after a server check has run in this popup.
     */
    private PC20GroupHasEntity mPC20GroupHasEntity;

    /**
     * When true, server check results that arrive in onGetCupGroupHasCallback are ignored.
     */
    private boolean isCupBindSuccessed = false;

    /**
     * Set to true just before the child edit page opens, or from the EVENT_REBIND_CUP payload.
     * Reset to false when EVENT_ACTION_BIND_CHILD_SELF_DONE is handled, so one creation leads to
     * at most one bind.
     */
    private boolean isCreatedChild = false;

    /**
     * The context also becomes mActivity when it is one of the two host activity types; any other
     * context leaves mActivity null.
     */
    public CustomCupBleConnectingPopup(@NonNull Context context) {
        super(context);
        if (context instanceof Main6Activity) {
            this.mActivity = (Main6Activity) context;
        } else if (context instanceof DeviceAll6Activity) {
            this.mActivity = (DeviceAll6Activity) context;
        }
    }

    /**
     * The base popup inflates this layout, which must contain every id bound above plus the
     * tv_cancel click target.
     */
    @Override
    public int getImplLayoutId() {
        return R.layout.layout_custom_cup_ble_connect;
    }

    @Override
    public int getMaxHeight() {
        // Caps the height at 85% of the value from XPopupUtils.getScreenHeight; for 2000 that gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public int getMaxWidth() {
        // Uses the app width reported by XPopupUtils, so the sheet is as wide as the app window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views must be bound before anything here touches them, and onShow and onEvent both
        // depend on this having run.
        ButterKnife.bind(this);
        mCupApi = new FamilyApi(getContext());
        // The null check keeps the failure popup from being rebuilt if onCreate runs again. The
        // popup passes through PopupHelper.buildPopup here, and onDefaultBindDevice later only
        // calls show() on it.
        if (mFingerCupBindFailedPopup == null) {
            this.mFingerCupBindFailedPopup = new CustomFingerCupBindFailedPopup(mActivity, 0);
            PopupHelper.buildPopup(mActivity, mFingerCupBindFailedPopup);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unregistering pairs with the register call in onShow, so bus events stop reaching this
        // popup once it is dismissed.
        IEventBus.unRegister(this);
        // Errors while cancelling the animations are only printed, so they do not interrupt the
        // rest of dismissal.
        try {
            mLottieDiscovery.cancelAnimation();
            mLottieDiscoverys.cancelAnimation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * All bus traffic for this popup arrives here on the main thread, which the branches need
     * because they change views. Events are keyed by their string id, and ids not listed fall
     * through the switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Events received while hidden are dropped, so no view update or bind step starts from a
        // popup that is not on screen.
        if (!isShow()) {
            return;
        }
        switch (entity.getId()) {
            case "EVENT_GIVE_UP_BIND_CUP":
                this.dismiss();
                break;
            // Re-runs the server check with the cup stored in PrintManager2. It does so only when
            // Main6Activity is on top and this popup has already completed a check, meaning
            // mPC20GroupHasEntity is set.
            case "EVENT_TOOLS_UNBIND_CUP": {
                try {
                    if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                        DevInfo devInfo = PrintManager2.getInstance().getCupDevInfo();
                        if (devInfo != null && mPC20GroupHasEntity != null) {
                            onCupSeriesDeviceBind(devInfo);
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // Copies the Boolean payload into isCreatedChild, which the
            // EVENT_ACTION_BIND_CHILD_SELF_DONE handler consults. The restoreFactory branch below
            // posts this event with true.
            case "EVENT_REBIND_CUP": {
                try {
                    if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                        isCreatedChild = (Boolean) entity.getData();
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // The result of a BLE action arrives as a map whose "action" key is connect,
            // disconnect or restoreFactory. The loading indicator is cleared first, whatever the
            // outcome.
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                try {
                    mActivity.disLoading();
                    Map<String, Object> map = (Map<String, Object>) entity.getData();
                    String action = (String) map.get("action");
                    if ("connect".equalsIgnoreCase(action)) {
                        String deviceName = (String) map.get("deviceName");
                        String deviceAddress = (String) map.get("deviceAddress");
                        // isConnected and isKeepAlive are read with unboxing casts, so every
                        // connect result is expected to carry both keys.
                        boolean isConnected = (boolean) map.get("isConnected");
                        int isKeepAlive = (int) map.get("isKeepAlive");
                        try {
                            HashMap<String, Object> trackMap = getCupTrackMap();
                            // For tracking, isKeepAlive 1 is labelled as an automatic connect and
                            // any other value as a Bluetooth connect. Tracking errors are caught
                            // so they cannot block the view update that follows.
                            trackMap.put("leixing", isKeepAlive == 1 ? "自动连接" : "蓝牙");
                            trackMap.put("jieguo", isConnected ? "成功" : "失败");
                            EventTracker.getInstance().trackEvent("保温杯_蓝牙连接_连接", trackMap);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        if (isConnected) {
                            // Optional fields fall back to an empty string when their key is
                            // absent, so a missing key never puts null into the DevInfo setters
                            // below.
                            String deviceSn = "";
                            if (map.containsKey("deviceSn")) {
                                deviceSn = (String) map.get("deviceSn");
                            }
                            String pairKey = "";
                            if (map.containsKey("pairKey")) {
                                pairKey = (String) map.get("pairKey");
                            }
                            String version = "";
                            if (map.containsKey("version")) {
                                version = (String) map.get("version");
                            }
                            String secretKey = "";
                            if (map.containsKey("secretKey")) {
                                secretKey = (String) map.get("secretKey");
                            }
                            curDevInfo.setCurrentConnectStatus(true);
                            // Keeps a saved display name. If DeviceStore already holds a device at
                            // this address with non-empty nameTwo and name, that nameTwo is
                            // reused; otherwise deviceName from the event becomes nameTwo. For
                            // example, a stored device with nameTwo "Kid cup" keeps "Kid cup",
                            // while an unknown address gets the event's name.
                            DevInfo device = DeviceStore.getDevice(getContext(), deviceAddress);
                            if (device != null && !device.getNameTwo().isEmpty() && !device.getName().isEmpty()) {
                                curDevInfo.setNameTwo(device.getNameTwo());
                            } else {
                                curDevInfo.setNameTwo(deviceName);
                            }
                            curDevInfo.setSn(deviceSn);
                            curDevInfo.setPairKey(pairKey);
                            curDevInfo.setVersion(version);
                            curDevInfo.setSecretKey(secretKey);
                            curDevInfo.setName(deviceName);
                            // Publishing the updated object lets the unbind and child-done
                            // handlers, and the cancel button, find this cup through
                            // PrintManager2.
                            PrintManager2.getInstance().setCupDevInfo(curDevInfo);
                            curDevInfo.setCurrentConnectStatus(true);
                            // user_bind 0 means the cup is not bound yet. The row becomes
                            // selectable with the label "去绑定", so the next tap starts
                            // onCupSeriesDeviceBind. An already bound cup only shows a toast and
                            // closes the popup.
                            if (curDevInfo.getUser_bind() == 0) {
                                // 去绑定
                                mTvConnectStatusTips.setText("发现新的设备");
                                mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_5BCC9E));
                                mLlSearchStatus.setSelected(true);
                                mLottieDiscovery.playAnimation();
                                // The search animation is stopped and hidden so that only the
                                // found-device animation runs.
                                mLottieDiscoverys.cancelAnimation();
                                mLottieDiscovery.setVisibility(View.VISIBLE);
                                mLottieDiscoverys.setVisibility(View.GONE);
                                mImgDiscovery.setVisibility(View.GONE);
                                mTvSearchStatus.setText("去绑定");
                                mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_FE704B));
                            } else {
                                // 连接成功
                                mActivity.showToast("蓝牙连接成功");
                                dismiss();
                            }
                        } else {
                            // 连接失败 请重试
                            mTvConnectStatusTips.setText("连接失败，请触碰指纹识别区并靠近手机后再重试");
                            mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.red_normal));
                            mLlSearchStatus.setSelected(true);
                            mLottieDiscovery.cancelAnimation();
                            mLottieDiscoverys.cancelAnimation();
                            mLottieDiscovery.setVisibility(View.GONE);
                            mLottieDiscoverys.setVisibility(View.GONE);
                            mImgDiscovery.setVisibility(View.VISIBLE);
                            // The label "重新连接" matches neither special label in onViewClick, so a
                            // tap on the selected row starts a new connect.
                            mTvSearchStatus.setText("重新连接");
                            mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_FE704B));
                            boolean isOTAUpgrade = false;
                            if (map.containsKey("isOTAUpgrade")) {
                                isOTAUpgrade = (boolean) map.get("isOTAUpgrade");
                            }
                            // batteryLevel defaults to 100 and isOTAUpgrade to false when the
                            // event lacks them. The firmware update popup opens only when an
                            // upgrade is flagged, and it receives the battery level, name and
                            // address.
                            int batteryLevel = 100;
                            if (map.containsKey("batteryLevel")) {
                                batteryLevel = (int) map.get("batteryLevel");
                            }
                            if (isOTAUpgrade) {
                                // 需要OTA升级时弹出升级弹窗
                                EventTracker.getInstance().trackEvent("保温杯_首页_异常OTA", CommonUtils.getInstance().getUserInfoMap(mActivity));
                                PopupHelper.showPopup(mActivity, new CustomUpdateEquipmentCupPopup(mActivity, true, batteryLevel, deviceName, deviceAddress));
                            }
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        // A disconnect marks curDevInfo as disconnected only when the reported
                        // macAddress equals its address. The row is reset to the reconnect state
                        // either way.
                        mActivity.disLoading();
                        String macAddress = "";
                        if (map.containsKey("macAddress")) {
                            macAddress = (String) map.get("macAddress");
                        }
                        if (curDevInfo != null) {
                            if (curDevInfo.getAddress().equals(macAddress)) {
                                curDevInfo.setCurrentConnectStatus(false);
                            }
                        }
                        // 连接断开 请重试
                        mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                        // This gives the same look as a failed connect but with a not-found tip,
                        // and no upgrade check.
                        mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.red_normal));
                        mLlSearchStatus.setSelected(true);
                        mLottieDiscovery.cancelAnimation();
                        mLottieDiscoverys.cancelAnimation();
                        mLottieDiscovery.setVisibility(View.GONE);
                        mLottieDiscoverys.setVisibility(View.GONE);
                        mImgDiscovery.setVisibility(View.VISIBLE);
                        mTvSearchStatus.setText("重新连接");
                        mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_FE704B));
                    } else if ("restoreFactory".equalsIgnoreCase(action)) {
                        // If the unbind tips dialog is open, the reset counts as the user
                        // unbinding. The stored cup is cleared, EVENT_REBIND_CUP is posted with
                        // true, and the popup closes.
                        if (mBoundTipsDialog != null && mBoundTipsDialog.isShowing()) {
                            if (PrintManager2.getInstance().hasCupDevInfo()) {
                                PrintManager2.getInstance().setCupDevInfo(null);
                            }
                            mBoundTipsDialog.dismiss();
                            mActivity.showToast("解除绑定成功");
                            IEventBus.post(new EventBusEntity("EVENT_REBIND_CUP", true));
                            dismiss();
                        } else {
                            // Otherwise the reset is part of binding, since onCupSeriesDeviceBind
                            // starts one when the server reports the old binding as cancelled. On
                            // success the server check runs again for curDevInfo; on failure msg
                            // is shown when it is non-empty.
                            String macAddress = "";
                            if (map.containsKey("macAddress")) {
                                macAddress = (String) map.get("macAddress");
                            }
                            String msg = "";
                            if (map.containsKey("msg")) {
                                msg = (String) map.get("msg");
                            }
                            // success is unboxed without a containsKey check, so every
                            // restoreFactory result that reaches this branch is expected to carry
                            // it.
                            boolean success = (boolean) map.get("success");
                            if (success) {
                                onCupSeriesDeviceBind(curDevInfo);
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    mActivity.showToast(msg);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            // Fired after the child edit page. It binds only when Main6Activity is on top, a cup
            // and a server check exist, and isCreatedChild is set. The flag is cleared first, so a
            // repeated event does nothing. An action of "back", matched in any letter case, means
            // the page was left without a new child.
            case "EVENT_ACTION_BIND_CHILD_SELF_DONE": {
                try {
                    if (ActivityStack.getInstance().getTopActivity() instanceof Main6Activity) {
                        DevInfo devInfo = PrintManager2.getInstance().getCupDevInfo();
                        if (devInfo != null && mPC20GroupHasEntity != null) {
                            if (isCreatedChild) {
                                isCreatedChild = false;
                                Map<String, Object> map = (Map<String, Object>) entity.getData();
                                if (map.containsKey("action") && !"back".equalsIgnoreCase((String) map.get("action"))) {
                                    // childId arrives in the map as an int and is widened for
                                    // storage and binding. For example, 57 becomes 57L, is stored
                                    // under KEY_NAME_CHILD_ID_NEW and is passed to
                                    // onDefaultBindDevice.
                                    int childId = (int) map.get("childId");
                                    long cId = childId;
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", cId);
                                    onDefaultBindDevice(devInfo, cId);
                                }
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Builds the two common tracking fields from the cached child info. role_id 2 gives the parent
     * label with admin "是". Any other role gives the child label with "否". No cached info gives
     * the not-logged-in label with "否". For example, role_id 3 maps to "孩子" and "否".
     */
    private HashMap<String, Object> getCupTrackMap() {
        HashMap<String, Object> trackMap = new HashMap<>();
        ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        String sf = "未登录";
        String glyAdmin = "否";
        if (childInfo != null) {
            if (childInfo.getRole_id() == 2) {
                // 家长
                sf = "家长";
            } else {
                // 非家长都记为孩子
                sf = "孩子";
            }
        }
        if (childInfo != null) {
            if (childInfo.getRole_id() == 2) {
                glyAdmin = "是";
            }
        }
        trackMap.put("shenfen", sf);
        trackMap.put("guanliyuan", glyAdmin);
        return trackMap;
    }

    @Override
    public void onShow() {
        // Each show resets the view to the connecting state and registers for bus events, so a
        // popup that is shown again starts from the same state.
        super.onShow();
        try {
            IEventBus.register(this);
            mImgDiscovery.setVisibility(View.GONE);
            mLlSearchStatus.setSelected(false);
            mLottieDiscoverys.playAnimation();
            mLottieDiscovery.setVisibility(View.VISIBLE);
            mLottieDiscoverys.setVisibility(View.VISIBLE);
            tvTitle.setText("蓝牙连接指纹杯");
            mTvConnectStatusTips.setText("如果长时间未连接，可以尝试触碰指纹识别区");
            mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_5BCC9E));
            mLlSearchStatus.setSelected(false);
            mTvSearchStatus.setText("连接中...");
            mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_333333));
            // The connect request is delayed 300 ms by posting through tvTitle, so it also runs on
            // the UI thread. It is skipped when curDevInfo is null or already marked connected.
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The title line shows nameTwo, the display name that the connect handler
                    // keeps up to date.
                    if (curDevInfo != null) {
                        mTvDeviceName.setText(curDevInfo.getNameTwo());
                        if (!curDevInfo.isCurrentConnectStatus()) {
                            Logger2.log("flutter action connect, devInfo address: " + curDevInfo.getAddress() + ", name: " + curDevInfo.getName() + ", serviceUuids: " + curDevInfo.getServiceUuids());
                            BleConnectManager.getInstance().sendBleAction(mActivity, 0, "connect", curDevInfo);
                        }
                    }
                }
            }, 300);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.tv_cancel, R.id.ll_search_status})
    public void onViewClick(View view) {
        // Handles the cancel text and the status row.
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel gives up on the cup: it clears the shared cup info, turns off
                // KEY_CUP_IS_NEED_BIND, drops the BLE link and removes the device from DeviceStore
                // before closing.
                if (PrintManager2.getInstance().hasCupDevInfo()) {
                    PrintManager2.getInstance().setCupDevInfo(null);
                }
                PreferenceStore.putBoolean(mActivity, "KEY_CUP_IS_NEED_BIND", false);
                BleConnectManager.getInstance().disconnectDevice(mActivity);
                DeviceStore.removeDevice(mActivity, curDevInfo);
                dismiss();
                break;
            case R.id.ll_search_status:
                // Taps count only while the row is selected, which happens after a connect result.
                // During an attempt the row is unselected, so taps are ignored.
                if (mLlSearchStatus.isSelected()) {
                    String action = mTvSearchStatus.getText().toString();
                    if ("恢复出厂".equals(action)) {
                        // The reset uses curDevInfo's address and name, and its outcome returns to
                        // onEvent as a restoreFactory result.
                        BleConnectManager.getInstance().factoryReset(mActivity, curDevInfo.getAddress(), curDevInfo.getName());
                    } else if ("去绑定".equals(action)) {
                        onCupSeriesDeviceBind(curDevInfo);
                    } else {
                        mTvConnectStatusTips.setText("如果长时间未连接，可以尝试触碰指纹识别区");
                        mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_5BCC9E));
                        mImgDiscovery.setVisibility(View.GONE);
                        mLlSearchStatus.setSelected(false);
                        mLottieDiscoverys.playAnimation();
                        mLottieDiscovery.setVisibility(View.VISIBLE);
                        mLottieDiscoverys.setVisibility(View.VISIBLE);
                        mTvSearchStatus.setText("连接中...");
                        mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_333333));
                        if (curDevInfo != null) {
                            Logger2.log("flutter action connect, devInfo address: " + curDevInfo.getAddress() + ", name: " + curDevInfo.getName() + ", serviceUuids: " + curDevInfo.getServiceUuids());
                            BleConnectManager.getInstance().sendBleAction(mActivity, 0, "connect", curDevInfo);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stores the caller's object itself. The connect handler later writes the SN, keys, version
     * and names into it, so the caller sees those changes.
     */
    public void setDeviceInfo(DevInfo devInfo) {
        this.curDevInfo = devInfo;
    }

    /**
     * Binds the cup to childId on the server using the SN, pair key, version and secret key
     * gathered on connect. The loading indicator is dismissed and shown again before the request.
     * Code 1 is success. Codes 41000 and 41001 abandon the cup and finish Main6Activity. Any other
     * code only shows the server message.
     */
    private void onDefaultBindDevice(DevInfo devInfo, long childId) {
        mActivity.disLoading();
        mActivity.showLoading(false);
        mCupApi.bindCupDevice(childId, devInfo.getSn(), devInfo.getName(),
                devInfo.getAddress(), devInfo.getPairKey(), devInfo.getVersion(),
                devInfo.getSecretKey(), new OnCupCallbackListener() {
                    @Override
                    public void onCupDeviceBindCallback(int code, String msg) {
                        try {
                            mActivity.disLoading();
                            mActivity.showToast(msg);
                            // On success the DevInfo is marked bound and connected, shared through
                            // PrintManager2, and saved under a per-child key; for example, child
                            // 57 gives "KEY_CUP_CURRENT_DEVICE_INFO57".
                            if (code == 1) {
                                devInfo.setUser_bind(1);
                                devInfo.setCurrentConnectStatus(true);
                                PrintManager2.getInstance().setCupDevInfo(devInfo);
                                PreferenceStore.saveObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId, devInfo);
                                // With no stored id the default -1 differs from childId unless
                                // childId is -1 itself, so a first bind also posts
                                // EVENT_CHANGE_CHILD_INFO. Binding to the current child posts only
                                // the success event.
                                long curChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                                if (curChildId != childId) {
                                    PreferenceStore.putLong(mActivity, "KEY_NAME_CHILD_ID_NEW", childId);
                                    IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                                }
                                IEventBus.post(new EventBusEntity("EVENT_CUP_BIND_SUCCESSED", 0));
                                dismiss();
                            } else if (code == 41000 || code == 41001) {
                                // The failure popup is shown only if it exists and is not already
                                // up.
                                if (mFingerCupBindFailedPopup != null) {
                                    if (!mFingerCupBindFailedPopup.isShow()) {
                                        mFingerCupBindFailedPopup.show();
                                    }
                                }
                                try {
                                    HashMap<String, Object> trackMap = getCupTrackMap();
                                    trackMap.put("结果", "失败");
                                    EventTracker.getInstance().trackEvent("保温杯_绑定更多_绑孩子", trackMap);
                                    // The device count is DeviceStore's list size as a string, or
                                    // "0" when the list is null. It is put into the map after the
                                    // first trackEvent call.
                                    trackMap.put("设备数量", String.valueOf(DeviceStore.getDevList(mActivity) != null ? DeviceStore.getDevList(mActivity).size() : 0));
                                    EventTracker.getInstance().trackEvent("保温杯_绑定_指纹流程", trackMap);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // Abandoning mirrors the cancel button: the flag is turned off,
                                // BLE is disconnected and the device is removed. Main6Activity is
                                // then finished and the popup closes.
                                PreferenceStore.putBoolean(getContext(), "KEY_CUP_IS_NEED_BIND", false);
                                BleConnectManager.getInstance().disconnectDevice(mActivity);
                                DeviceStore.removeDevice(getContext(), devInfo);
                                ActivityStack.getInstance().finishActivity(Main6Activity.class);
                                dismiss();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Asks the server who already holds this cup and routes on the answer, where the first
     * matching rule wins. A role_id 1 user facing a live binding with both bind and manage info
     * gets BoundDeviceDialogs. A cancelled bind or manage record triggers a factory reset, whose
     * restoreFactory result comes back here. bind_type 1 or 2 shows FingerprintBindDialog, 3 to 6
     * show the other-bound dialog, and anything else continues to bindUserInfoDefault.
     */
    private void onCupSeriesDeviceBind(DevInfo devInfo) {
        // Returns early when ClickUtils.isInvalid reports true for this device.
        if (ClickUtils.isInvalid(devInfo)) return;
        Logger2.log("=============================== onCupSeriesDeviceBind ===============================");
        // Clears KEY_PC20_CONFIGURATION_NETWORK_PROCESS before every check.
        PreferenceStore.putBoolean(getContext(), "KEY_PC20_CONFIGURATION_NETWORK_PROCESS", false);
        mCupApi.checkCupGroupHas(devInfo, new OnCupCallbackListener() {
            @Override
            public void onGetCupGroupHasCallback(DevInfo devInfo, PC20GroupHasEntity pc20GroupHasEntity, String msg) {
                try {
                    // Results are ignored once the popup is hidden or isCupBindSuccessed is true,
                    // so a late response opens no dialogs.
                    if (!isShow()) {
                        return;
                    }
                    if (isCupBindSuccessed) {
                        return;
                    }
                    mPC20GroupHasEntity = pc20GroupHasEntity;
                    if (pc20GroupHasEntity != null) {
                        PC20GroupHasEntity.BindUserInfoEntity bindUserInfoEntity = pc20GroupHasEntity.getBind_user_info();
                        PC20GroupHasEntity.ManageInfoEntity manageInfoEntity = pc20GroupHasEntity.getManage_info();
                        // A missing record counts as not cancelled (0). For example, bind info
                        // with is_cancelled 1 and no manage info gives 1 and 0. The first rule is
                        // skipped because manage info is null, and the factory reset rule is
                        // taken.
                        int bindUserInfoIsCancelled = bindUserInfoEntity != null ? bindUserInfoEntity.getIs_cancelled() : 0;
                        int manageInfoIsCancelled = manageInfoEntity != null ? manageInfoEntity.getIs_cancelled() : 0;
                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                        if (userInfo != null && userInfo.getRole_id() == 1
                                && bindUserInfoEntity != null && manageInfoEntity != null
                                && bindUserInfoIsCancelled != 1 && manageInfoIsCancelled != 1) {
                            // 设备已有绑定且未被解除绑定
                            mActivity.disLoading();
                            BoundDeviceDialogs.show(mActivity, null, pc20GroupHasEntity, null);
                            return;
                        }
                        if (bindUserInfoIsCancelled == 1 || manageInfoIsCancelled == 1) {
                            // 已经被解除绑定了，恢复出厂
                            BleConnectManager.getInstance().factoryReset(mActivity, devInfo.getAddress(), devInfo.getName());
                            return;
                        }
                        int bindType = pc20GroupHasEntity.getBind_type();
                        if (bindType == 1 || bindType == 2) {
                            mActivity.disLoading();
                            // The dialog is built once. Whichever choice is made, its listener
                            // closes this popup, and "change" only adds a tracking event first.
                            if (mBoundTipsDialog == null) {
                                mBoundTipsDialog = new FingerprintBindDialog(mActivity, new OnCustomItemClickListener<String>() {
                                    @Override
                                    public void onCustomItemClick(String type) {
                                        if ("change".equals(type)) {
                                            try {
                                                HashMap<String, Object> trackMap = new HashMap<>();
                                                trackMap.put("孩子数量", PreferenceStore.getInt(mActivity, "KEY_NAME_CHILD_COUNT", 0));
                                                trackMap.put("设备数量", String.valueOf(DeviceStore.getDevList(mActivity) != null ? DeviceStore.getDevList(mActivity).size() : 0));
                                                ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                                String sf = "未登录";
                                                if (childInfo != null) {
                                                    // Here role_id 1 is labelled child, 2 parent and any
                                                    // other value "其他", while getCupTrackMap has no
                                                    // third label.
                                                    if (childInfo.getRole_id() == 1) {
                                                        // 儿童
                                                        sf = "孩子";
                                                    } else if (childInfo.getRole_id() == 2) {
                                                        // 家长
                                                        sf = "家长";
                                                    } else {
                                                        sf = "其他";
                                                    }
                                                }
                                                trackMap.put("身份", sf);
                                                EventTracker.getInstance().trackEvent("保温杯_绑定_切换身份", trackMap);
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }
                                        dismiss();
                                    }
                                });
                            }
                            // Bind details are set just before showing, and only when the dialog
                            // is not already visible, so a second result does not reopen it.
                            if (!mBoundTipsDialog.isShowing()) {
                                mBoundTipsDialog.setBindInfo(bindType, bindUserInfoEntity);
                                mBoundTipsDialog.show();
                            }
                        } else if (bindType == 3 || bindType == 4 || bindType == 5 || bindType == 6) {
                            mActivity.disLoading();
                            if (mOtherBoundTipsDialog == null) {
                                mOtherBoundTipsDialog = new PC20DeviceOtherBoundTipsDialog(mActivity, new OnSelectListener() {
                                    @Override
                                    public void onSelect(int type, String text) {
                                        try {
                                            HashMap<String, Object> trackMap = getCupTrackMap();
                                            trackMap.put("发消息", type == 1 ? "是" : "否");
                                            trackMap.put("设备数量", String.valueOf(DeviceStore.getDevList(mActivity) != null ? DeviceStore.getDevList(mActivity).size() : 0));
                                            ToolsHomeCardEntity childInfo = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                                            String sf = "未登录";
                                            if (childInfo != null) {
                                                if (childInfo.getRole_id() == 1) {
                                                    // 儿童
                                                    sf = "孩子";
                                                } else if (childInfo.getRole_id() == 2) {
                                                    // 家长
                                                    sf = "家长";
                                                } else {
                                                    sf = "其他";
                                                }
                                            }
                                            trackMap.put("身份", sf);
                                            EventTracker.getInstance().trackEvent("保温杯_绑定_加入亲友团", trackMap);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                        // Type 1 sends a join request through inviteCupGroup using
                                        // the child_id from bind_user_info. Either way the cup is
                                        // then released locally (flag off, disconnect, removal)
                                        // and the popup closes.
                                        if (type == 1) {
                                            mActivity.showLoading(false);
                                            long childId = pc20GroupHasEntity.getBind_user_info().getChild_id();
                                            mCupApi.inviteCupGroup(childId, devInfo, new OnCupCallbackListener() {
                                                @Override
                                                public void onGetCupGroupInviteCallback(DevInfo devInfo, boolean isSuccessed, String msg) {
                                                    try {
                                                        mActivity.disLoading();
                                                        // The dialog's apply button is updated with the
                                                        // request result before the popup goes away.
                                                        mOtherBoundTipsDialog.updateApplyButton(isSuccessed);
                                                        if (isSuccessed) {
                                                            mActivity.showToast("已向管理员发送申请");
                                                        } else {
                                                            mActivity.showToast(msg);
                                                        }
                                                        PreferenceStore.putBoolean(mActivity, "KEY_CUP_IS_NEED_BIND", false);
                                                        BleConnectManager.getInstance().disconnectDevice(mActivity);
                                                        DeviceStore.removeDevice(mActivity, devInfo);
                                                        dismiss();
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                        } else {
                                            PreferenceStore.putBoolean(mActivity, "KEY_CUP_IS_NEED_BIND", false);
                                            BleConnectManager.getInstance().disconnectDevice(mActivity);
                                            DeviceStore.removeDevice(mActivity, devInfo);
                                            dismiss();
                                        }
                                    }
                                });
                            }
                            // Bind type and manage info are handed over before showing, and only
                            // when the dialog is not already visible.
                            if (!mOtherBoundTipsDialog.isShowing()) {
                                mOtherBoundTipsDialog.setBindState(bindType, manageInfoEntity);
                                mOtherBoundTipsDialog.show();
                            }
                        } else {
                            // 设备未被绑定，选择要绑定的孩子
                            bindUserInfoDefault(devInfo);
                        }
                    } else {
                        // A null answer from the check ends the flow with a retry toast and no
                        // dialog.
                        mActivity.disLoading();
                        mActivity.showToast("无法验证设备状态，请检查网络状态后重试");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the current user and their children from the server and picks who the cup is bound to.
     * Role 2 either opens the child creation page or shows the picker with the user added. Role 1
     * binds straight to the user's own id. Other roles get a picker that holds only themselves.
     */
    private void bindUserInfoDefault(DevInfo devInfo) {
        mCupApi.deviceCupChildrens(new OnC50CommonListener() {
            @Override
            public void onDeviceC6ChildrensCallback(DeviceC6ChildrensBean pc20ChildrensBean, String msg) {
                try {
                    if (pc20ChildrensBean != null) {
                        DeviceC6ChildrensBean.User user = pc20ChildrensBean.getUser();
                        // With no user record nobody can be chosen, so the message is shown when
                        // present and the flow stops.
                        if (user == null) {
                            if (!TextUtils.isEmpty(msg)) {
                                mActivity.disLoading();
                                mActivity.showToast(msg);
                            }
                            return;
                        }
                        int roleId = user.getRole_id();
                        if (roleId == 2) {
                            List<DeviceC6ChildrensBean.Children> children = pc20ChildrensBean.getChildren();
                            // isCreated stays true unless the list has exactly one entry whose
                            // note_num equals the user's own. For example, a user with note_num
                            // "A1" and one child with "A1" gives false and goes to the creation
                            // page, while two children give true.
                            boolean isCreated = true;
                            if (children.size() == 1) {
                                isCreated = !user.getNote_num().equals(children.get(0).getNote_num());
                            }
                            if (isCreated) {
                                // An empty list also leaves nobody to pick. isCreatedChild is set
                                // before the page opens, and the page gets pageType 6 and the
                                // device SN on top of the common parameters. The bind then happens
                                // in onEvent when EVENT_ACTION_BIND_CHILD_SELF_DONE comes back.
                                if (children.isEmpty()) {
                                    // 需要手动创建孩子
                                    isCreatedChild = true;
                                    mActivity.disLoading();
                                    HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                    map.put("pageType", 6);
                                    map.put("deviceSn", devInfo.getSn());
                                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                            .pageName("userChildEditPage")
                                            .arguments(map)
                                            .opaque(false)
                                            .build();
                                    FlutterBoost.instance().open(options);
                                } else {
                                    // parentSelf is the first server entry, and below only its id
                                    // and pdevice_count are read.
                                    DeviceC6ChildrensBean.Children parentSelf = children.get(0);
                                    // The picker list is a new ArrayList built from the server
                                    // children, so adding the user below leaves
                                    // pc20ChildrensBean's own list unchanged.
                                    List<DeviceC6ChildrensBean.Children> selfChildren = new ArrayList<>(children);
                                    // 在列表末尾加入自己
                                    DeviceC6ChildrensBean.Children self = new DeviceC6ChildrensBean.Children();
                                    self.setId(user.getId());
                                    self.setUser_avatar(user.getUser_avatar());
                                    self.setScreen_name(user.getScreen_name());
                                    self.setNote_num(user.getNote_num());
                                    self.setSchool(user.getSchool());
                                    self.setGrade_id(user.getGrade_id());
                                    self.setClass_id(user.getClass_id());
                                    self.setGroup_id(user.getGroup_id());
                                    self.setGender(user.getGender());
                                    self.setRole_id(user.getRole_id());
                                    self.setSelected(false);
                                    selfChildren.add(self);
                                    if (selfChildren.size() == 1 && parentSelf.getPdevice_count() == 0) {
                                        // 此行代码一般不会执行
                                        onDefaultBindDevice(devInfo, parentSelf.getId());
                                    } else {
                                        mActivity.disLoading();
                                        // The picker and its listener are built once and reused,
                                        // and setChildren is called only when the picker is not
                                        // already showing.
                                        if (mSelectChild2BindDeviceDialog == null) {
                                            mSelectChild2BindDeviceDialog = new CupBindDialog(mActivity);
                                            mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                                @Override
                                                public void onCustomItemClick(DeviceC6ChildrensBean.Children childem) {
                                                    try {
                                                        // An entry with id -1 leads to the child creation
                                                        // page, as in the branch above, while any other id
                                                        // is bound directly.
                                                        if (childem.getId() == -1) {
                                                            isCreatedChild = true;
                                                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                            map.put("pageType", 6);
                                                            map.put("deviceSn", devInfo.getSn());
                                                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                                    .pageName("userChildEditPage")
                                                                    .arguments(map)
                                                                    .opaque(false)
                                                                    .build();
                                                            FlutterBoost.instance().open(options);
                                                        } else {
                                                            onDefaultBindDevice(devInfo, childem.getId());
                                                        }
                                                    } catch (Exception ex) {
                                                        ex.printStackTrace();
                                                    }
                                                }
                                            });
                                        }
                                        if (!mSelectChild2BindDeviceDialog.isShowing()) {
                                            mSelectChild2BindDeviceDialog.setChildren(selfChildren);
                                            mSelectChild2BindDeviceDialog.show();
                                        }
                                    }
                                }
                            } else {
                                // 需要手动创建孩子
                                isCreatedChild = true;
                                // Reached when the only entry shares the user's note_num, and it
                                // takes the same route as an empty list.
                                mActivity.disLoading();
                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                map.put("pageType", 6);
                                map.put("deviceSn", devInfo.getSn());
                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                        .pageName("userChildEditPage")
                                        .arguments(map)
                                        .opaque(false)
                                        .build();
                                FlutterBoost.instance().open(options);
                            }
                        } else if (roleId == 1) {
                            // 默认项绑定
                            onDefaultBindDevice(devInfo, user.getId());
                        } else {
                            // For any role other than 1 or 2, the picker holds just the user,
                            // built from the same user fields as in the role 2 branch.
                            List<DeviceC6ChildrensBean.Children> children = new ArrayList<>();
                            // 在列表第一个加入自己
                            DeviceC6ChildrensBean.Children self = new DeviceC6ChildrensBean.Children();
                            self.setId(user.getId());
                            self.setUser_avatar(user.getUser_avatar());
                            self.setScreen_name(user.getScreen_name());
                            self.setNote_num(user.getNote_num());
                            self.setSchool(user.getSchool());
                            self.setGrade_id(user.getGrade_id());
                            self.setClass_id(user.getClass_id());
                            self.setGroup_id(user.getGroup_id());
                            self.setGender(user.getGender());
                            self.setRole_id(user.getRole_id());
                            self.setSelected(false);
                            children.add(self);
                            mActivity.disLoading();
                            if (mSelectChild2BindDeviceDialog == null) {
                                mSelectChild2BindDeviceDialog = new CupBindDialog(mActivity);
                                mSelectChild2BindDeviceDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
                                    @Override
                                    public void onCustomItemClick(DeviceC6ChildrensBean.Children childem) {
                                        try {
                                            if (childem.getId() == -1) {
                                                isCreatedChild = true;
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("pageType", 6);
                                                map.put("deviceSn", devInfo.getSn());
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .pageName("userChildEditPage")
                                                        .arguments(map)
                                                        .opaque(false)
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            } else {
                                                onDefaultBindDevice(devInfo, childem.getId());
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                });
                            }
                            if (!mSelectChild2BindDeviceDialog.isShowing()) {
                                mSelectChild2BindDeviceDialog.setChildren(children);
                                mSelectChild2BindDeviceDialog.show();
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(msg)) {
                            mActivity.disLoading();
                            mActivity.showToast(msg);
                        }
                    }
                } catch (Exception ex) {
                    // After any exception the loading indicator is still cleared, and that call is
                    // itself guarded so a second failure is only printed.
                    ex.printStackTrace();
                    try {
                        mActivity.disLoading();
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
            }
        });
    }

}
