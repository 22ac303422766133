/*
 * Shows a centered popup that lists the user's print boxes. It also routes per-device actions to
 * configuration or management screens. The popup binds its views in onCreate and registers on the
 * event bus there; the override of dismiss unregisters it. When the user token is empty, the list
 * shows an add-device prompt. Otherwise it shows loading and requests the device list, and the
 * result arrives in onGetDeviceListCallback. That callback orders online devices first, picks one
 * device and broadcasts it as EVENT_UPDATE_BOX_DEVICE_INFO, then fills the adapter. The refresh
 * icon's click handler is the shared entry point for manual taps and for both event subscribers.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.box.BoxDeviceMangerActivity;
import com.talralio.apartmentsabc.activity.box.BoxPg3ConfigActivity;
import com.talralio.apartmentsabc.activity.box.BoxWifiConfigActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.box.BoxDevice6Adapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DateUtils;
import unnamed.PermissionRequester;
import unnamed.UserManager;

public class CustomBoxListPopupView extends CenterPopupView implements BoxDevice6Adapter.OnDeviceItemClickListener,IYinJiYunApi {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.img_refresh)
    ImageView mImgRefresh;

    private Unbinder unbinder;

    private YinJiYunApiClient mBoxApi;

    private TextView mLayoutAddDev;

    private BoxDevice6Adapter mAdapter;

    /**
     * Set by event 10081 and cleared in the finally block of the list callback. While it is true,
     * an empty result closes the popup.
     */
    private boolean isDeleteDevice;

    /**
     * True only while this popup posts its own EVENT_UPDATE_BOX_DEVICE_INFO, so that the entity
     * subscriber does not start another refresh.
     */
    private boolean isPostingSelect;

    /**
     * This event, unless posted by this popup's own list result, triggers the same refresh path as
     * tapping img_refresh, including its fast-click check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        switch (id){
            case "EVENT_UPDATE_BOX_DEVICE_INFO":
                if (!isPostingSelect) {
                    mImgRefresh.performClick();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        int eventCode = event.getEventCode();
        switch (eventCode){
            // Marks the refresh as following a deletion, then runs the same path as a tap on the
            // refresh icon.
            case 10081:
                isDeleteDevice = true;
                mImgRefresh.performClick();
                break;
        }
    }


    public CustomBoxListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unregisters from the event bus here rather than in onDismiss, pairing with the register
        // call in onCreate.
        IEventBus.unRegister(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_box_device_binding;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 45% of XPopupUtils.getScreenHeight and floored at 30%. For example, 2000 gives a
        // max of 900 and a min of 600.
        return (int) (XPopupUtils.getScreenHeight(this.getContext()) * 0.45f);
    }

    @Override
    public int getMaxWidth() {
        // The width is capped at the full app width from XPopupUtils.
        return XPopupUtils.getAppWidth(this.getContext());
    }

    @Override
    public int getMinimumHeight() {
        return (int) (XPopupUtils.getScreenHeight(this.getContext()) * 0.3f);
    }

    @Override
    public void onCleanCache() {

    }

    @OnClick({R.id.img_refresh})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_refresh:
                // With an empty token, no request is made. Instead the add-device empty view is
                // rebuilt and the adapter is set on the RecyclerView again.
                if (UserManager.getInstance().getToken().isEmpty()) {
                    if (mAdapter.hasEmptyView()) {
                        mAdapter.removeEmptyView();
                    }
                    // Any previous empty view is removed first, so only the newly inflated one
                    // remains attached.
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_device,null);
                    mAdapter.setEmptyView(emptyView);
                    mRecyclerView.setAdapter(mAdapter);

                    mLayoutAddDev = emptyView.findViewById(R.id.tv_addDevice);
                    mLayoutAddDev.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Taps on the add-device button within 1500 ms of the previous one are
                            // ignored.
                            if (ClickUtils.isFastClickWithin(v, 1500)) {
                                return;
                            }
                            PermissionRequester.getInstance().request(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    if (result) {
                                        // The popup closes only after the permission request
                                        // succeeds, and DeviceAll6Activity is then launched from
                                        // the same context.
                                        dismiss();
                                        DeviceAll6Activity.launch(getContext());
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // The loading indicator is shown only when the current activity is a
                    // BaseActivity. The finally block in onGetDeviceListCallback hides it again
                    // under the same check.
                    Activity activity = ActivityStack.getInstance().getCurrentActivity();
                    if (null != activity && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).showLoading(false);
                    }
                    // The result comes back through this popup's IYinJiYunApi callbacks, either
                    // onGetDeviceListCallback or onErrorCallback.
                    mBoxApi.getDeviceList(this);
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Registering here allows the subscribers to call performClick on mImgRefresh, which has
        // just been bound on the previous line.
        IEventBus.register(this);
        mBoxApi = new YinJiYunApiClient(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data; the list is filled by onGetDeviceListCallback or
        // replaced by an empty view.
        mAdapter = new BoxDevice6Adapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnDeviceItemClickListener(this);
        if (UserManager.getInstance().getToken().isEmpty()) {
            if (mAdapter.hasEmptyView()) {
                mAdapter.removeEmptyView();
            }
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_device,null);
            mAdapter.setEmptyView(emptyView);
            mLayoutAddDev = emptyView.findViewById(R.id.tv_addDevice);
            mLayoutAddDev.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ClickUtils.isFastClickWithin(v, 1500)) {
                        return;
                    }
                    PermissionRequester.getInstance().request(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean result) {
                            if (result) {
                                dismiss();
                                DeviceAll6Activity.launch(getContext());
                            }
                        }
                    });
                }
            });
        } else {
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            if (null != activity && activity instanceof BaseActivity) {
                ((BaseActivity) activity).showLoading(false);
            }
            mBoxApi.getDeviceList(this);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onReGetCode() {

    }

    @Override
    public void onReLogin() {
        // A re-login request is forwarded as an EVENT_GUARDIAN broadcast; this popup does nothing
        // else with it.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onErrorCallback(String msg) {
        // On error, the no-device-binding empty view replaces any current one and the list is
        // cleared. This callback does not hide the loading indicator.
        if (mAdapter.hasEmptyView()) {
            mAdapter.removeEmptyView();
        }
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_no_device_binding,null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setList(null);
    }

    @Override
    public void onGetDeviceListCallback(List<GetDeviceListEntity> result) {
        try {
            // The list is cleared first, so that if an exception is thrown below, the adapter
            // stays empty instead of showing stale devices.
            mAdapter.setList(null);
            if (null == result || result.size() <= 0) {
                if (mAdapter.hasEmptyView()) {
                    mAdapter.removeEmptyView();
                }
                View emptyView = LayoutInflater.from(getContext()).inflate(2131559212,null);
                mAdapter.setEmptyView(emptyView);
                mAdapter.setList(null);
            } else {
                GetDeviceListEntity selectEntity = new GetDeviceListEntity();
                List<GetDeviceListEntity> onLineList = new ArrayList<>();
                List<GetDeviceListEntity> offLineList = new ArrayList<>();

                for (GetDeviceListEntity entity : result) {
                    // A device counts as online only when its status is 2; every other status goes
                    // to the offline list, and each list keeps its input order.
                    if (entity.getDevices().getStatus() == 2) {
                        onLineList.add(entity);
                    } else {
                        offLineList.add(entity);
                    }
                }

                // Stops at the first online item with is_default 1 and marks only that one
                // selected. Without one, the first online device is marked selected.
                if (onLineList.size() > 0) {
                    selectEntity = onLineList.get(0);
                    for (GetDeviceListEntity item : onLineList) {
                        if (item.getIs_default() == 1) {
                            selectEntity = item;
                            break;
                        }
                    }
                    selectEntity.setSelect(true);

                } else {
                    // With no device online, none is marked selected. The loop sets selectEntity
                    // to the first is_default 1 item, and for each item before it, to
                    // result.get(0). For example, with flags [0, 1, 0], the result is the second
                    // item. With [0, 0], it is the first.
                    for (GetDeviceListEntity item : result) {
                        if (item.getIs_default() == 1) {
                            item.setSelect(false);
                            selectEntity = item;
                            break;
                        } else {
                            selectEntity = result.get(0);
                            selectEntity.setSelect(false);
                        }
                    }
                }

                EventBusEntity eventBusEntity = new EventBusEntity("EVENT_UPDATE_BOX_DEVICE_INFO",selectEntity);
                // A MAIN-mode subscriber is called inside post when the post runs on the main
                // thread. For that case, the flag is still true when this popup's own onEvent
                // receives the event, which stops a refresh loop.
                isPostingSelect = true;
                IEventBus.post(eventBusEntity);
                isPostingSelect = false;

                List<GetDeviceListEntity> newList = new ArrayList<>();
                // Online devices come before offline ones. For example, statuses [1, 2, 2] are
                // shown in the order second, third, first.
                newList.addAll(onLineList);
                newList.addAll(offLineList);
                mAdapter.setList(newList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // After a deletion, an empty list closes the popup. That covers both the
                // empty-result branch and an exception thrown after the list was cleared.
                if (isDeleteDevice && mAdapter.getData().size() == 0) {
                    dismiss();
                }
                Activity activity = ActivityStack.getInstance().getCurrentActivity();
                if (null != activity && activity instanceof BaseActivity) {
                    ((BaseActivity) activity).disLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // This is in the inner finally block so the flag resets even if dismiss or
                // disLoading throws.
                isDeleteDevice = false;
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onErrorCallBack(int errorCode,String desc) { }

    /**
    * 配网
    * @param entity
    */ 
    @Override
    public void onItemDeviceConfigureClick(GetDeviceListEntity entity) {
        GetDeviceListEntity.DevicesBean bean = entity.getDevices();
        String deviceName = bean.getName();
        // The prefix check and isPg2Code are tested before the "PG2" name check, so a name that
        // matches both goes down this details path. That path posts event 10088 with the IMEI and
        // closes the popup.
        if (deviceName.startsWith("08650590039") || DateUtils.getInstance().isPg2Code(deviceName)) {
            mBoxApi.getDeviceDetails(bean.getImei(), 1, new IYinJiYunApi() {
                @Override
                public void onGetDeviceDetailsCallback(String desc, int status, GetDeviceDetailsEntity entity) {
                    IEventBus.post(new MessageEvent(10088,entity.getImei(), true));
                    dismiss();
                }
            });
        } else if (deviceName.contains("PG2")) {
            String imei = bean.getImei();
            BoxWifiConfigActivity.launch(getContext(),imei);
        } else if (deviceName.contains("PG3")) {
            final String imei = bean.getImei();
            PermissionRequester.getInstance().request(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean result) {
                    if (result) {
                        LocationManager lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
                        if (!lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            Main6Activity mainActivity = (Main6Activity) ActivityStack.getInstance().getCurrentActivity();
                            mainActivity.showToast("权限被禁止，请打开定位服务");
                            Intent intent= new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            getContext().startActivity(intent);
                        } else {
                            BoxPg3ConfigActivity.launch(getContext(),imei);
                        }
                    }
                }
            });
        } else {
            // Any name that matches none of the checks opens BaseWebActivity, using a fixed title
            // and a fixed image address.
            Intent webView = new Intent(getContext(), BaseWebActivity.class);
            webView.putExtra("activity_title","配网流程");
            webView.putExtra("web_url","https://cdn.example/aitest/common/device_bg_process_nor%402x_p.jpg");
            getContext().startActivity(webView);
        }
    }

    @Override
    public void onItemDeviceManageClick(GetDeviceListEntity entity) {
        // The IMEI comes from the list entity, while the Wi-Fi and printer names come from its
        // nested devices bean.
        BoxDeviceMangerActivity.launch(getContext(),entity.getImei(),entity.getDevices().getWifiName(),entity.getDevices().getPrinterName());
    }
}
