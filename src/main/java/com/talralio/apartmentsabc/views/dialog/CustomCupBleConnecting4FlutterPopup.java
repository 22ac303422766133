/*
 * A bottom popup that starts a Bluetooth connect or unlock for a cup device and shows the result.
 * onShow registers for events, starts the search animations and picks the device: curDevInfo if
 * set, otherwise the record stored under a key built from the saved child id. After a 300 ms delay
 * it either sends an unlock event to Flutter or asks BleConnectManager to connect. Results arrive
 * as EVENT_ACTION_BLE_ACTION_RESULT events, which onEvent uses to update the stored record and the
 * view for connect, unbind and disconnect. A tap on the status row after a failure retries the
 * connect, and onDismiss unregisters and stops the animations.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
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

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.airbnb.lottie.LottieAnimationView;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BleConnectManager;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.TrackInfoProvider;

/**
 * description:
 * 连接保温杯
 */

public class CustomCupBleConnecting4FlutterPopup extends BottomPopupView implements OnCustomItemClickListener<DevInfo> {

    /**
     * Returns the activity passed to the constructor. The delayed Runnable in onShow uses it to
     * read preferences and to start the connection.
     */
    public static Main6Activity getActivity(CustomCupBleConnecting4FlutterPopup popup) {
        return popup.mActivity;
    }

    /**
     * The two Lottie views play together while a search runs and are replaced by mImgDiscovery
     * when it fails. All bound fields stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.lottie_discovery)
    LottieAnimationView mLottieDiscovery;

    @BindView(R.id.tv_act_title)
    TextView tvTitle;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    /**
     * Its selected state is the retry flag: the failure paths set it to true, and onViewClick
     * retries only while it is true.
     */
    @BindView(R.id.ll_search_status)
    LinearLayout mLlSearchStatus;
    @BindView(R.id.tv_connect_status_tips)
    TextView mTvConnectStatusTips;
    @BindView(R.id.lottie_discoverys)
    LottieAnimationView mLottieDiscoverys;
    @BindView(R.id.img_discovery)
    ImageView mImgDiscovery;
    @BindView(R.id.tv_search_status)
    TextView mTvSearchStatus;

    /**
     * Set by casting in the constructor, so any activity other than Main6Activity throws
     * ClassCastException there.
     */
    private Main6Activity mActivity;

    /**
     * An optional device supplied through setDeviceInfo. When it is null, onShow, onViewClick and
     * the connect branch of onEvent fall back to the stored record for the current child id.
     */
    private DevInfo curDevInfo;

    /**
     * Read only when a connect result reports success; the success listener is called only when
     * this is true.
     */
    private boolean mFromClickEvent = false;

    public void setOnConnectionSuccessListener(OnConnectionSuccessListener listener) {
        this.mConnectionSuccessListener = listener;
    }

    /**
     * May be null; it is checked before use.
     */
    private OnConnectionSuccessListener mConnectionSuccessListener;

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getScreenHeight for this context, truncated to int; for example, 2000
        // gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }


    /**
     * Both arguments are kept. The context goes to the popup base, and the activity is stored for
     * preferences, toasts and loading control.
     */
    public CustomCupBleConnecting4FlutterPopup(@NonNull Activity activity, @NonNull Context context) {
        super(context);
        this.mActivity = (Main6Activity) activity;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560314;
    }

    @Override
    public int getMaxWidth() {
        // The popup is as wide as the app window reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding happens here, once the content is inflated and before onShow touches any bound
        // view.
        ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Pairs with the register call in onShow. Without it the dismissed popup would stay
        // subscribed.
        IEventBus.unRegister(this);
        // Cancel failures are caught and printed, so the rest of the dismissal is not interrupted.
        try {
            mLottieDiscovery.cancelAnimation();
            mLottieDiscoverys.cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity e) {
        // Events that arrive while the popup is hidden are dropped.
        if (!isShow()) {
            return;
        }
        String id = e.getId();
        switch (id) {
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                // flutter模块连接保温杯返回
                try {
                    mActivity.disLoading();
                    // The data map carries action and, depending on it, deviceName, macAddress,
                    // isConnected, msg, isOTAUpgrade and batteryLevel. A wrong type or a missing
                    // required value makes a cast or an unboxing throw, and the catch at the end
                    // swallows it, skipping the remaining steps.
                    Map<String, Object> params = (Map<String, Object>) e.getData();
                    String action = (String) params.get("action");
                    if ("connect".equalsIgnoreCase(action)) {
                        // 连接设备
                        String deviceName = (String) params.get("deviceName");
                        String macAddress = (String) params.get("macAddress");
                        // Unboxing a missing isConnected value throws a NullPointerException,
                        // which the outer catch handles.
                        boolean isConnected = (boolean) params.get("isConnected");

                        String msg = "";
                        if (params.containsKey("msg")) {
                            msg = (String) params.get("msg");
                        }
                        if (isConnected) {
                            // The record key is the prefix plus the child id, so id 42 gives
                            // "KEY_CUP_CURRENT_DEVICE_INFO42". With no stored id the default -1
                            // gives "KEY_CUP_CURRENT_DEVICE_INFO-1".
                            long ChildId = (long) PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

                            DevInfo cupEntity = curDevInfo;
                            if (cupEntity == null) {
                                cupEntity = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + ChildId, DevInfo.class);
                            }

                            // On success the device is marked connected, renamed to the reported
                            // deviceName and saved back under the same key. With no device found,
                            // nothing is saved, but the popup still closes.
                            if (cupEntity != null) {
                                cupEntity.setCurrentConnectStatus(true);
                                cupEntity.setName(deviceName);
                                Logger2.log("ToolsFingerprintCup- save16 device" + JsonUtils.toJson(cupEntity));

                                PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + ChildId, cupEntity);
                            }

                            if (mFromClickEvent) {
                                if (mConnectionSuccessListener != null) {
                                    mConnectionSuccessListener.onConnectionSuccess();
                                }
                            }

                            // 连接成功
                            dismiss();
                        } else {
                            // Failure puts the view into its failed state, with a not-found tip, a
                            // static image instead of the animations and a reconnect label.
                            // Selecting the row arms the retry tap.
                            mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                            mTvConnectStatusTips.setTextColor(getResources().getColor(2131100130));

                            mLlSearchStatus.setSelected(true);
                            mLottieDiscovery.cancelAnimation();
                            mLottieDiscoverys.cancelAnimation();
                            mLottieDiscovery.setVisibility(View.GONE);
                            mLottieDiscoverys.setVisibility(View.GONE);
                            mImgDiscovery.setVisibility(View.VISIBLE);

                            mTvSearchStatus.setText("重新连接");
                            mTvSearchStatus.setTextColor(getResources().getColor(2131100229));

                            // Absent keys default to no upgrade and a battery level of 100.
                            boolean isOTAUpgrade = false;
                            if (params.containsKey("isOTAUpgrade")) {
                                isOTAUpgrade = (boolean) params.get("isOTAUpgrade");
                            }

                            int batteryLevel = 100;
                            if (params.containsKey("batteryLevel")) {
                                batteryLevel = (int) params.get("batteryLevel");
                            }

                            // If an upgrade is needed, the event is tracked and an update popup
                            // opens with the battery level, name and address. Otherwise the
                            // optional msg is shown as a toast when it is non-empty.
                            if (isOTAUpgrade) {
                                EventTracker.getInstance().trackEvent("保温杯_首页_异常OTA", TrackInfoProvider.getInstance().getTrackInfo(mActivity));

                                // 需要升级
                                PopupHelper.showPopup(mActivity, new CustomUpdateEquipmentCupPopup(mActivity, true, batteryLevel, deviceName, macAddress));

                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    mActivity.showToast(msg);
                                }
                            }
                        }
                    } else if ("unbind".equalsIgnoreCase(action)) {
                        // The stored record is acted on only when its address equals the reported
                        // macAddress. The popup stays open when no record exists or the address
                        // differs.
                        String macAddress = "";
                        if (params.containsKey("macAddress")) {
                            macAddress = (String) params.get("macAddress");
                        }

                        long childId = (long) PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo cupEntity = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);

                        if (cupEntity != null) {
                            if (cupEntity.getAddress().equals(macAddress)) {
                                // 关闭连接
                                DevInfo curDevInfo = PrintManager2.getInstance().getDevInfo();
                                // Only a device that isW40W50Device accepts is marked disconnected
                                // and disconnected. The stored record is removed either way once
                                // the addresses match.
                                if (curDevInfo != null && PrintManager2.getInstance().isW40W50Device(curDevInfo)) {
                                    curDevInfo.setCurrentConnectStatus(false);
                                    PrintManager2.getInstance().disconnectDevice(curDevInfo);
                                }
                                PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId);

                                mActivity.showToast("设备已被解绑");
                                dismiss();
                            }
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        // The stored record is marked disconnected and saved only when its address
                        // matches the reported one.
                        mActivity.disLoading();
                        String macAddress = "";
                        if (params.containsKey("macAddress")) {
                            macAddress = (String) params.get("macAddress");
                        }

                        long childId = (long) PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo cupEntity = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);

                        if (cupEntity != null) {
                            if (cupEntity.getAddress().equals(macAddress)) {
                                // 修改连接状态
                                cupEntity.setCurrentConnectStatus(false);
                                Logger2.log("ToolsFingerprintCup- save17 device" + JsonUtils.toJson(cupEntity));
                                PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childId, cupEntity);
                            }
                        }

                        // The failed state is shown whether or not the address matched, exactly as
                        // in the failed connect path.
                        mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                        mTvConnectStatusTips.setTextColor(getResources().getColor(2131100130));

                        mLlSearchStatus.setSelected(true);
                        mLottieDiscovery.cancelAnimation();
                        mLottieDiscoverys.cancelAnimation();
                        mLottieDiscovery.setVisibility(View.GONE);
                        mLottieDiscoverys.setVisibility(View.GONE);
                        mImgDiscovery.setVisibility(View.VISIBLE);

                        mTvSearchStatus.setText("重新连接");
                        mTvSearchStatus.setTextColor(getResources().getColor(2131100229));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            }


            // Other event ids are ignored.
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // Registered on each show; onDismiss unregisters.
            IEventBus.register(this);
            // Resets the view to the searching state: animations playing, retry disarmed.
            mImgDiscovery.setVisibility(View.GONE);

            mLlSearchStatus.setSelected(false);
            mLottieDiscovery.playAnimation();
            mLottieDiscoverys.playAnimation();
            mLottieDiscovery.setVisibility(View.VISIBLE);
            mLottieDiscoverys.setVisibility(View.VISIBLE);

            long childId = (long) PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

            DevInfo cupEntity = curDevInfo;
            if (cupEntity == null) {
                // Unlike onEvent, this reads the record through getGenericObject and a cast. A
                // wrong type throws, and the catch below handles it.
                cupEntity = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
            }

            if (cupEntity != null) {
                // The title, tip and status text follow whether the record says the device is
                // connected: unlock wording if it is, search wording if not.
                tvTitle.setText(cupEntity.isCurrentConnectStatus() ? "蓝牙解锁" : "蓝牙连接指纹杯");

                mTvConnectStatusTips.setText(cupEntity.isCurrentConnectStatus() ? "蓝牙已成功连接" : "请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
                mTvConnectStatusTips.setTextColor(getResources().getColor(2131099977));

                mLlSearchStatus.setSelected(false);
                mTvSearchStatus.setText(cupEntity.isCurrentConnectStatus() ? "正在解锁中..." : "搜索连接中...");
                mTvSearchStatus.setTextColor(getResources().getColor(2131099763));
            }

            // Copied into a final local so the Runnable can capture it.
            DevInfo currentDevice = cupEntity;

            // The device header and the connect or unlock request run 300 ms after the popup is
            // shown, on the thread that handles tvTitle's posts.
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currentDevice != null) {

                        // This card entity is the fallback for the icon and the nickname.
                        ToolsHomeCardEntity entity = PreferenceStore.getObjectAs(getActivity(CustomCupBleConnecting4FlutterPopup.this), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);

                        String devIcon = currentDevice.getDevIcon();
                        if (entity != null) {
                            if (TextUtils.isEmpty(devIcon)) {
                                devIcon = entity.getImg_url();
                            }
                        }
                        ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), devIcon,
                                mImgHeadPortrait, 2131691977);
                        // Nickname choice: getNiceName if it is non-empty; otherwise the card
                        // entity's name if the entity exists; otherwise getNameTwo. For example,
                        // an empty nice name and no stored entity show getNameTwo.
                        mTvNickName.setText(TextUtils.isEmpty(currentDevice.getNiceName()) ?
                                entity != null ? entity.getName() : currentDevice.getNameTwo() :
                                currentDevice.getNiceName());
                        mTvDeviceName.setText(currentDevice.getNameTwo());

                        // A connected device gets an unlock action sent to Flutter on the
                        // waterBleResult channel, built on the request params for the printer
                        // device type. Any other device gets a connect request through
                        // BleConnectManager.
                        if (currentDevice.isCurrentConnectStatus()) {
                            // 已连接
                            HashMap<String, Object> params = AppHelper.buildRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                            params.put("action", "unlock");
                            FlutterBoost.instance().sendEventToFlutter("waterBleResult", params);

                        } else {

                            Logger2.log("flutter action connect, devInfo address: "
                                    + currentDevice.getAddress() + ", name: " + currentDevice.getName() + ", serviceUuids: " + currentDevice.getServiceUuids());
                            BleConnectManager.getInstance().connectDevice(getActivity(CustomCupBleConnecting4FlutterPopup.this), 0, "connect", currentDevice);
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_close, R.id.ll_search_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.ll_search_status:
                // Taps on the status row do nothing unless the previous attempt failed. A retry
                // resets the view to searching and repeats the connect with the same device choice
                // as onShow.
                if (mLlSearchStatus.isSelected()) {
                    mTvConnectStatusTips.setText("请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
                    mTvConnectStatusTips.setTextColor(getResources().getColor(2131099977));

                    mImgDiscovery.setVisibility(View.GONE);
                    mLlSearchStatus.setSelected(false);
                    mLottieDiscovery.playAnimation();
                    mLottieDiscoverys.playAnimation();
                    mLottieDiscovery.setVisibility(View.VISIBLE);
                    mLottieDiscoverys.setVisibility(View.VISIBLE);

                    mTvSearchStatus.setText("搜索连接中...");
                    mTvSearchStatus.setTextColor(getResources().getColor(2131099763));

                    long childId = (long) PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

                    DevInfo cupEntity = curDevInfo;
                    if (cupEntity == null) {
                        cupEntity = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childId);
                    }

                    //重新连接
                    if (cupEntity != null) {

                        Logger2.log("flutter action connect, devInfo address: "
                                + cupEntity.getAddress() + ", name: " + cupEntity.getName() + ", serviceUuids: " + cupEntity.getServiceUuids());
                        // Unlike onShow, this connect is sent even if the record is marked
                        // connected, and it never sends an unlock.
                        BleConnectManager.getInstance().connectDevice(mActivity, 0, "connect", cupEntity);
                    }
                }
                break;
        }
    }

    /**
     * To take effect it must be called before the popup is shown, because onShow reads the field.
     */
    public void setDeviceInfo(DevInfo devInfo) {
        this.curDevInfo = devInfo;
    }

    /**
     * Decides whether a later successful connect calls the success listener.
     */
    public void setFromClickEvent(boolean value) {
        this.mFromClickEvent = value;
    }

    /**
     * Called once for each successful connect event received while mFromClickEvent is true, just
     * before the popup dismisses itself.
     */
    public interface OnConnectionSuccessListener {
        void onConnectionSuccess();
    }
}
