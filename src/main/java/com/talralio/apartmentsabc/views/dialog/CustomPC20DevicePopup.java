/*
 * Shows the user's bound photo-printer devices in a full-width centered popup and lets them open a
 * device's details or make one the current device. onCreate binds the views, installs an empty
 * adapter, shows a loading animation and asks Pc20Api for the devices with this popup as the
 * listener. Either list callback reorders the results so the stored current device comes first,
 * fills the adapter and swaps the animation for the list. A row action either opens the details
 * screen or records a pending choice, which the confirm button turns into the new current device.
 * The current device is stored in preferences under a key built from the selected child id.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DevPC20InfoActivity;
import com.talralio.apartmentsabc.adapter.pc20.PC20DeviceItemAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.ChildrenDeviceEntity;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.talralio.common.listener.OnPc20CommonListener;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 已绑定的设备
 */
public class CustomPC20DevicePopup extends CenterPopupView implements OnCustomItemClickListener<PC20UserDevicesEntity>, View.OnClickListener, OnPc20CommonListener {

    /**
     * Set in onCreate and released in onDismiss; it stays null if the popup is dismissed before it
     * is created.
     */
    private Unbinder unbinder;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mLottieAnimationView)
    LottieAnimationView mLottieAnimationView;

    private PC20DeviceItemAdapter mAdapter;

    /**
     * The Main6Activity cast from the constructor context; it serves as the Context for preference
     * reads in the callbacks.
     */
    private Main6Activity mActivity;

    @BindView(R.id.mTvBindingNewDevices)
    TextView mTvBindingNewDevices;

    /**
     * The context must be a Main6Activity, or the cast throws ClassCastException while the popup
     * is being built.
     */
    public CustomPC20DevicePopup(@NonNull Context context) {
        super(context);
        mActivity = (Main6Activity) context;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup grow to the full app width instead of the library's default maximum
        // width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onGetPc20UserDevicesCallback(List<PC20UserDevicesEntity> dataBeans, String errMsg) {
        // Any failure while building the list is printed and swallowed, so the popup never crashes
        // from this callback.
        try {
            List<PC20UserDevicesEntity> deviceNewList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            // A null list is logged as 0 results rather than throwing.
            map.put("jieguo", dataBeans == null ? 0 : dataBeans.size());
            EventTracker.getInstance().onEventWithParams("拍印机_设备列表", map);

            // With no stored child id, the default -1 gives the key
            // "KEY_PC20_CURRENT_DEVICE_INFO-1", the same key that setSelectedDevice writes.
            long mSelectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            String KEY_PC20_CURRENT = "KEY_PC20_CURRENT_DEVICE_INFO" + mSelectChildId;
            DevInfo dInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, KEY_PC20_CURRENT);

            // Moves the device whose MAC exactly matches the stored current device to the front
            // and keeps the others in server order. For example, with [A, B, C] where C matches,
            // the result is [C, A, B]. If several devices match, the last one ends up first.
            if (dataBeans != null && dataBeans.size() > 0) {
                for (PC20UserDevicesEntity entity : dataBeans) {
                    if (dInfo != null && dInfo.getAddress().equals(entity.getMac_address()))
                        deviceNewList.add(0, entity);
                    else deviceNewList.add(entity);
                }
            }
            // An empty or null input leaves the adapter with an empty list.
            mAdapter.setList(deviceNewList);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even if building the list failed, so the loading animation never stays up. The
            // inner catch covers views that unbind has already set to null when the callback
            // arrives after dismissal.
            try {
                mLottieAnimationView.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Works like onGetPc20UserDevicesCallback, but reads the device list from the entity's plist.
     * A null entity counts as an empty list.
     */
    @Override
    public void onChildrenDevicesCallback(ChildrenDeviceEntity childrenDeviceEntity, String errMsg) {
        try {
            List<PC20UserDevicesEntity> dataBeans;
            if (childrenDeviceEntity != null) {
                dataBeans = childrenDeviceEntity.getPlist();
            } else dataBeans = new ArrayList<>();
            List<PC20UserDevicesEntity> deviceNewList = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("jieguo", dataBeans == null ? 0 : dataBeans.size());
            EventTracker.getInstance().onEventWithParams("拍印机_设备列表", map);

            long mSelectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            String KEY_PC20_CURRENT = "KEY_PC20_CURRENT_DEVICE_INFO" + mSelectChildId;
            DevInfo dInfo = (DevInfo) PreferenceStore.getGenericObject(mActivity, KEY_PC20_CURRENT);
            // The plist itself may be null, and this check keeps that case to an empty list.
            if (dataBeans != null && dataBeans.size() > 0) {
                for (PC20UserDevicesEntity entity : dataBeans) {
                    if (dInfo != null && dInfo.getAddress().equals(entity.getMac_address()))
                        deviceNewList.add(0, entity);
                    else deviceNewList.add(entity);
                }
            }

            mAdapter.setList(deviceNewList);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mLottieAnimationView.setVisibility(View.INVISIBLE);
                mRecyclerView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_pc20_dev;
    }

    /**
     * Order matters: views must be bound before use, and the adapter and listener must be in place
     * before the request is sent, so that a response can fill the list.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PC20DeviceItemAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnCustomItemClickListener(this);

        // The list stays hidden behind the animation until a list callback's finally block swaps
        // them.
        mLottieAnimationView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.INVISIBLE);

        new Pc20Api(getContext()).getChildrenPC20Device(this);
    }

    /**
     * Clicks that ClickUtils reports as too fast are ignored. The confirm button does nothing
     * until a row has set mSelectDevice.
     */
    @OnClick(value = {R.id.close_img, R.id.mTvBindingNewDevices})
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) return;
        int viewId = v.getId();
        if (viewId == R.id.close_img) {
            dismiss();
        } else if (viewId == R.id.mTvBindingNewDevices) {
            if (mSelectDevice != null) setSelectedDevice(mSelectDevice);
        }
    }

    /**
     * If the chosen device already matches the stored current device, compared by MAC ignoring
     * case, the popup just closes. Otherwise it disconnects the printer, saves a DevInfo built
     * from the entity and the raw entity under per-child keys, registers the device, broadcasts a
     * refresh and closes.
     */
    private void setSelectedDevice(PC20UserDevicesEntity item) {

        long mSelectChildId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        String KEY_PC20_CURRENT = "KEY_PC20_CURRENT_DEVICE_INFO" + mSelectChildId;
        DevInfo dInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), KEY_PC20_CURRENT);
        if (dInfo != null && dInfo.getAddress().equalsIgnoreCase(item.getMac_address())) {
            dismiss();
        } else {
            PrintManager2.getInstance().disconnect();

            DevInfo mNewDev = new DevInfo();
            mNewDev.setSn(item.getDevice_sn());
            mNewDev.setName(item.getDevice_name());
            mNewDev.setNameTwo(item.getName_two());
            mNewDev.setAddress(item.getMac_address());
            mNewDev.setBattery(item.getBattery_level());
            // The device id takes the serial number, the same value as the sn field.
            mNewDev.setDeviceId(item.getDevice_sn());
            mNewDev.setShut_time(item.getAuto_shutdown_time());
            mNewDev.setVersion(item.getFirmware_version());
            mNewDev.setWifi(item.getWifi_name());
            int wifiStatus = Integer.parseInt(item.getWifi_status());
            int signal = item.getSignal();
            // user_bind is 1 only when the Wi-Fi status is 1. For names isPC20UltraName accepts,
            // signal must also be 1 or 2. For example, an Ultra device with Wi-Fi status 1 and
            // signal 3 gets 2.
            boolean check = PrintManager2.getInstance().isPC20UltraName(item.getDevice_name()) ? ((signal == 1 || signal == 2) && wifiStatus == 1) : wifiStatus == 1;
            mNewDev.setUser_bind(check ? 1 : 2);
            mNewDev.setVoltage(item.getGrade_id());
            mNewDev.setBatteryPower(item.getClass_id());
            mNewDev.setDevIcon(item.getDevice_icon());
            mNewDev.setNiceName(item.getNick_name());
            mNewDev.setWifi_level(item.getWifi_level());
            mNewDev.setWifi_name(item.getWifi_name());
            mNewDev.setWifi_status(wifiStatus);
            mNewDev.setCard_4g_mode(item.getCard_4g_mode());
            mNewDev.setCard_4g_status(item.getCard_4g_status());
            mNewDev.setCard_4g_level(item.getCard_4g_level());
            mNewDev.setCard_4g_active_time(item.getCard_4g_active_time());
            mNewDev.setCard_4g_type(item.getCard_4g_type());
            mNewDev.setSignal(signal);
            mNewDev.setWifi_mode(item.getWifi_mode());
            mNewDev.setWifi_level(item.getWifi_level());
            // Both saves use the same mSelectChildId, so each child keeps its own current device.
            // This is the key the list callbacks read to order the list.
            PreferenceStore.saveObject(getContext(), KEY_PC20_CURRENT, mNewDev);
            PreferenceStore.saveObject(getContext(), "KEY_PC20_CURRENT_CHILD_INFO" + mSelectChildId, item);
            DeviceStore.addDevice(getContext(), mNewDev);

            // Notifies subscribers that a device was set and that the PC20 tools should refresh,
            // before the popup closes.
            IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS", true, false, ""));
            IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
            ToastUtils.show("默认设备设置成功");
            dismiss();

        }
    }

    /**
     * The row most recently chosen for selection; it is null until a row action other than
     * position 1 fires, and it is applied only by the confirm button.
     */
    private PC20UserDevicesEntity mSelectDevice;

    @Override
    public void onCustomItemClick(int position, PC20UserDevicesEntity value) {
        EventTracker.getInstance().onEvent("拍印机_设备列表_设置");
        String WifiName = value.getWifi_name();
        if (position == 1) {
            DevPC20InfoActivity.start(getContext(), value.getDevice_sn(), value.getMac_address());
            dismiss();
        } else {
            mSelectDevice = value;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unbinding nulls the bound views and removes their click listeners. The null check covers
        // a dismissal that happens before onCreate.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
