/*
 * Bottom-sheet popup that runs a Bluetooth connection attempt to a cup device and shows how it
 * went. On show it registers for bus events and starts the two Lottie animations. After a 300 ms
 * delay it fills the header from the device passed to setDeviceInfo, or else from the one stored
 * for the current child id. It then sends a "connect" action if that device is not marked
 * connected. A successful connect result saves the device, notifies the listener and dismisses; a
 * failed connect or a disconnect puts the view into a retry state that a tap on the status row
 * leaves by reconnecting.
 */
package com.talralio.apartmentsabc.views.dialog;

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
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsParams;
import unnamed.BleConnectManager;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 连接指纹杯
 */
public class CustomCupBleConnectingBindPopup extends BottomPopupView implements OnCustomItemClickListener<DevInfo> {

    /**
     * Set only when the context is Main6Activity or DeviceAll6Activity; for any other context it
     * stays null.
     */
    private BaseActivity mActivity;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.lottie_discovery)
    LottieAnimationView mLottieDiscovery;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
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

    public CustomCupBleConnectingBindPopup(@NonNull Context context) {
        super(context);

        // Both branches store the same reference typed as BaseActivity; the checks only limit
        // which contexts get stored.
        if (context instanceof Main6Activity) {
            mActivity = (Main6Activity) context;
        } else if (context instanceof DeviceAll6Activity) {
            mActivity = (DeviceAll6Activity) context;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_cup_bluetooth_connecting_bind_popup;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of the value from XPopupUtils.getScreenHeight, truncated toward zero. For example, 2000
        // gives 1700.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public int getMaxWidth() {
        // Width is the full app width, unlike the height, which is capped.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding here fills the @BindView fields before onShow and onEvent use them.
        ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Pairs with the register call in onShow, so the popup gets bus events only between show
        // and dismiss.
        IEventBus.unRegister(this);
        // Any exception from stopping the animations is printed and swallowed.
        try {
            mLottieDiscovery.cancelAnimation();
            mLottieDiscoverys.cancelAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Events that arrive while the popup is not showing are ignored.
        if (!isShow()) {
            return;
        }
        // Only the BLE action result id is handled; every other id reaches default and is ignored.
        switch (event.getId()) {
            case "EVENT_ACTION_BLE_ACTION_RESULT": {
                try {
                    // Hides the loading indicator first, whatever action the result carries.
                    mActivity.disLoading();
                    // The payload must be a map with string keys. A wrong type, or a missing
                    // "isConnected" unboxed to boolean, throws. The outer catch prints it, which
                    // ends handling of that event.
                    Map<String, Object> params = (Map<String, Object>) event.getData();
                    String action = (String) params.get("action");
                    if ("connect".equalsIgnoreCase(action)) {
                        String name = (String) params.get("deviceName");
                        String address = (String) params.get("deviceAddress");
                        boolean isConnected = (Boolean) params.get("isConnected");
                        if (isConnected) {
                            long childIdNew = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                            // The device given to setDeviceInfo wins over the stored one; a new
                            // DevInfo built from the reported name and address is the last resort.
                            DevInfo devInfo = curDevInfo != null ? curDevInfo : PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew, DevInfo.class);
                            if (devInfo == null) {
                                devInfo = new DevInfo(name, address);
                            }

                            // Each optional field defaults to an empty string when its key is
                            // absent; a key that is present with a null value passes null on.
                            String sn = "";
                            if (params.containsKey("deviceSn")) {
                                sn = (String) params.get("deviceSn");
                            }
                            String pairKey = "";
                            if (params.containsKey("pairKey")) {
                                pairKey = (String) params.get("pairKey");
                            }
                            String version = "";
                            if (params.containsKey("version")) {
                                version = (String) params.get("version");
                            }
                            String secretKey = "";
                            if (params.containsKey("secretKey")) {
                                secretKey = (String) params.get("secretKey");
                            }

                            // The status and the reported fields are set before the PrintManager2
                            // save so that the saved device is marked connected.
                            devInfo.setCurrentConnectStatus(true);
                            devInfo.setNameTwo(name);
                            devInfo.setSn(sn);
                            devInfo.setPairKey(pairKey);
                            devInfo.setVersion(version);
                            devInfo.setSecretKey(secretKey);
                            PrintManager2.getInstance().saveDevice(devInfo);

                            devInfo.setCurrentConnectStatus(true);
                            devInfo.setName(name);
                            // Only non-secret fields are logged; the device info carries the pair and secret keys
                            Logger2.log("ToolsFingerprintCup- save19 device" + devInfo.getAddress());
                            // The key joins a fixed prefix and the child id: id 12 gives
                            // KEY_CUP_CURRENT_DEVICE_INFO12, and with no stored id the default -1
                            // gives KEY_CUP_CURRENT_DEVICE_INFO-1.
                            PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew, devInfo);

                            // The listener fires only when setFromClickEvent(true) was called and
                            // a listener is set; the popup dismisses after a successful connect
                            // either way.
                            if (mFromClickEvent && mConnectionSuccessListener != null) {
                                mConnectionSuccessListener.onConnectionSuccess();
                            }
                            dismiss();
                        } else {
                            String msg = "";
                            if (params.containsKey("msg")) {
                                msg = (String) params.get("msg");
                            }

                            // Failed connect: shows the not-found tip, stops and hides both
                            // animations and shows the static image. Selecting the status row puts
                            // the view in the retry state that onViewClick checks.
                            mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                            mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_000000));
                            mLlSearchStatus.setSelected(true);
                            mLottieDiscovery.cancelAnimation();
                            mLottieDiscoverys.cancelAnimation();
                            mLottieDiscovery.setVisibility(View.GONE);
                            mLottieDiscoverys.setVisibility(View.GONE);
                            mImgDiscovery.setVisibility(View.VISIBLE);
                            mTvSearchStatus.setText("重新连接");
                            mTvSearchStatus.setTextColor(getResources().getColor(R.color.blue_409aff));

                            // Defaults of false and 100 apply when these keys are absent.
                            boolean isOTAUpgrade = false;
                            int batteryLevel = 100;
                            if (params.containsKey("isOTAUpgrade")) {
                                isOTAUpgrade = (boolean) params.get("isOTAUpgrade");
                            }
                            if (params.containsKey("batteryLevel")) {
                                batteryLevel = (int) params.get("batteryLevel");
                            }
                            // With the OTA flag set, an analytics event is tracked and an update
                            // popup opens with the battery level, name and address. Otherwise a
                            // non-empty message is shown as a toast. This popup stays open in both
                            // cases.
                            if (isOTAUpgrade) {
                                EventTracker.getInstance().track("保温杯_首页_异常OTA", AnalyticsParams.getInstance().build(mActivity));
                                PopupHelper.show(mActivity, new CustomUpdateEquipmentCupPopup(mActivity, true, batteryLevel, name, address));
                            } else {
                                if (!TextUtils.isEmpty(msg)) {
                                    mActivity.showToast(msg);
                                }
                            }
                        }
                    } else if ("unbind".equalsIgnoreCase(action)) {
                        // Unbind result: acts only when the device stored for the current child
                        // has the reported address.
                        String macAddress = "";
                        if (params.containsKey("macAddress")) {
                            macAddress = (String) params.get("macAddress");
                        }
                        long childIdNew = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew, DevInfo.class);
                        if (devInfo != null && devInfo.getAddress().equals(macAddress)) {
                            DevInfo devInfo1 = PrintManager2.getInstance().getCurrentDevice();
                            // PrintManager2's current device is marked disconnected and re-saved
                            // only if it reports being connected.
                            if (devInfo1 != null && PrintManager2.getInstance().isConnected(devInfo1)) {
                                devInfo1.setCurrentConnectStatus(false);
                                PrintManager2.getInstance().saveDevice(devInfo1);
                            }
                            // Removing the stored entry means later shows find no device unless
                            // setDeviceInfo supplies one.
                            PreferenceStore.remove(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew);

                            mActivity.showToast("设备已被解绑");
                            dismiss();
                        }
                    } else if ("disconnect".equalsIgnoreCase(action)) {
                        // Disconnect result: clears the stored connected flag only for a matching
                        // address.
                        mActivity.disLoading();
                        String macAddress = "";
                        if (params.containsKey("macAddress")) {
                            macAddress = (String) params.get("macAddress");
                        }
                        long childIdNew = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew, DevInfo.class);
                        if (devInfo != null && devInfo.getAddress().equals(macAddress)) {
                            devInfo.setCurrentConnectStatus(false);
                            PreferenceStore.saveObject(mActivity, "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew, devInfo);
                        }

                        // The view switches to the retry state whether or not the address matched.
                        mTvConnectStatusTips.setText("未搜索到指纹杯，请触碰指纹识别区并靠近手机");
                        mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_000000));
                        mLlSearchStatus.setSelected(true);
                        mLottieDiscovery.cancelAnimation();
                        mLottieDiscoverys.cancelAnimation();
                        mLottieDiscovery.setVisibility(View.GONE);
                        mLottieDiscoverys.setVisibility(View.GONE);
                        mImgDiscovery.setVisibility(View.VISIBLE);
                        mTvSearchStatus.setText("重新连接");
                        mTvSearchStatus.setTextColor(getResources().getColor(R.color.blue_409aff));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returns straight after the handled case, so nothing runs after the switch for
                // this id.
                return;
            }
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // Registering on every show pairs with the unregister in onDismiss.
            IEventBus.register(this);
            mImgDiscovery.setVisibility(View.GONE);
            mLlSearchStatus.setSelected(false);
            mLottieDiscovery.playAnimation();
            mLottieDiscoverys.playAnimation();
            mLottieDiscovery.setVisibility(View.VISIBLE);
            mLottieDiscoverys.setVisibility(View.VISIBLE);

            tvTitle.setText("蓝牙连接指纹杯");
            mTvConnectStatusTips.setText("请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
            mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_606266));
            mLlSearchStatus.setSelected(false);
            mTvSearchStatus.setText("搜索连接中...");
            mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_409EFF));

            // The current child id is -1 when none is stored, and that value still forms the
            // lookup key.
            long childIdNew = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
            // This read uses getGenericObject with a cast, while onEvent reads the same key with
            // getObjectAs.
            DevInfo devInfo = curDevInfo != null ? curDevInfo : (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew);
            // The header fill and the connect request run 300 ms later on the title view's queue.
            // devInfo is fixed at show time, so a later setDeviceInfo does not change this
            // attempt.
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (devInfo != null) {
                        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);

                        //加载头像
                        String icon = devInfo.getDevIcon();
                        // The avatar falls back to the child card's image URL only when the device
                        // has no icon; the placeholder drawable covers a URL that is still empty
                        // or fails to load.
                        if (toolsHomeCardEntity != null && TextUtils.isEmpty(icon)) {
                            icon = toolsHomeCardEntity.getImg_url();
                        }
                        ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), icon, mImgHeadPortrait, R.drawable.icon_cup_print);

                        //加载设备名称
                        mTvNickName.setText(TextUtils.isEmpty(devInfo.getNiceName()) ? (toolsHomeCardEntity != null ? toolsHomeCardEntity.getName() : devInfo.getNameTwo()) : devInfo.getNiceName());

                        //加载设备编号
                        mTvDeviceName.setText(devInfo.getNameTwo());

                        // A device already marked connected gets no connect request, and the view
                        // stays in the searching state until an event arrives.
                        if (!devInfo.isCurrentConnectStatus()) {
                            // 连接设备
                            Logger2.log("flutter action connect, devInfo address: " + devInfo.getAddress() + ", name: " + devInfo.getName() + ", serviceUuids: " + devInfo.getServiceUuids());
                            BleConnectManager.getInstance().sendAction(mActivity, 0, "connect", devInfo);
                        }
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.close, R.id.ll_search_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.ll_search_status: {
                // The row reacts only in the retry state, which the failed-connect and disconnect
                // handlers set by selecting it; while searching, taps do nothing.
                if (mLlSearchStatus.isSelected()) {
                    mTvConnectStatusTips.setText("请将手指放在保温杯的指纹识别区，\n待搜索成功后会自动连接");
                    mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.color_606266));
                    mImgDiscovery.setVisibility(View.GONE);
                    mLlSearchStatus.setSelected(false);
                    mLottieDiscovery.playAnimation();
                    mLottieDiscoverys.playAnimation();
                    mLottieDiscovery.setVisibility(View.VISIBLE);
                    mLottieDiscoverys.setVisibility(View.VISIBLE);
                    mTvSearchStatus.setText("搜索连接中...");
                    mTvSearchStatus.setTextColor(getResources().getColor(R.color.color_409EFF));

                    long childIdNew = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    // Same device choice as onShow: the explicit device first, then the stored one
                    // for the current child.
                    DevInfo devInfo = curDevInfo != null ? curDevInfo : (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_CUP_CURRENT_DEVICE_INFO" + childIdNew);
                    if (devInfo != null) {
                        // 连接设备
                        Logger2.log("flutter action connect, devInfo address: " + devInfo.getAddress() + ", name: " + devInfo.getName() + ", serviceUuids: " + devInfo.getServiceUuids());
                        // Unlike onShow, the reconnect is sent at once, with no delay and without
                        // checking the stored connected flag.
                        BleConnectManager.getInstance().sendAction(mActivity, 0, "connect", devInfo);
                    }
                }
                break;
            }
        }
    }

    /**
     * When true, a successful connect also calls the success listener; it defaults to false.
     */
    private boolean mFromClickEvent = false;

    public void setFromClickEvent(boolean fromClickEvent) {
        mFromClickEvent = fromClickEvent;
    }

    /**
     * 连接成功监听
     */
    public interface OnConnectionSuccessListener {
        void onConnectionSuccess();
    }

    private OnConnectionSuccessListener mConnectionSuccessListener;

    public void setOnConnectionSuccessListener(OnConnectionSuccessListener connectionSuccessListener) {
        mConnectionSuccessListener = connectionSuccessListener;
    }


    /**
     * When set before show, this device replaces the stored one for the header, the connect
     * request and the fields merged on success.
     */
    private DevInfo curDevInfo;

    public void setDeviceInfo(DevInfo devInfo) {
        curDevInfo = devInfo;
    }

}
