/*
 * Shows a centered popup that lists the account's C50 devices and lets the user make one the
 * default, open one device's user info, or go on to bind a new device. onCreate binds the views,
 * builds the PhoneApi and an empty adapter, shows the host activity's loading indicator and
 * requests the device list with this popup as the callback. onGetC50UserDevice then fills the
 * adapter and hides the indicator. Item taps come back through onCustomItemClick. Each successful
 * path ends in dismiss, and onDismiss releases the view bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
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
import com.talralio.apartmentsabc.activity.c50.C50UserInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.adapter.c50.C50DeviceItemAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50UserDevicesBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

/**
 * The popup is the adapter's item listener, the ButterKnife click target and the PhoneApi callback
 * at once, so all three kinds of result arrive in this object.
 */
public class CustomC50ChgPhonePopup extends CenterPopupView
        implements OnCustomItemClickListener<C50UserDevicesBean>, View.OnClickListener, OnC50CommonListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_binding_new_devices)
    TextView mTvBindingNewDevices;

    /**
     * Set in onCreate and released in onDismiss. It is still null if the popup is dismissed before
     * it is created, which is why onDismiss checks it.
     */
    private Unbinder unbinder;
    private Main6Activity mActivity;
    /**
     * Used here only to pass on to the adapter in onCreate.
     */
    private int mAlertMessage;
    private PhoneApi mC50Api;
    private C50DeviceItemAdapter mAdapter;

    @Override
    public void onCustomItemClick(int type, C50UserDevicesBean itemDevice) {
        // Type 0 makes the tapped device the default. Any other type opens that device's user info
        // screen and closes the popup.
        switch (type) {
            case 0:
                if (null != itemDevice) {
                    // The indicator is hidden only inside the callback, so each branch there calls
                    // disLoading, including the catch.
                    mActivity.showLoading(false);
                    mC50Api.setDefaultUser(itemDevice.getPhone_clientid(), new OnC50CommonListener() {
                        @Override
                        public void onSetC50SetDefault(boolean isSuccess, String message) {
                            try {
                                if (isSuccess) {
                                    // The client id is stored under C50IMEI and the whole bean
                                    // under KEY_NAME_C50_PHONE_INFO before EVENT_C50_DEVICE_SHOW
                                    // is posted, so both values are already saved when the event
                                    // goes out.
                                    PreferenceStore.putString2(mActivity, "C50IMEI", itemDevice.getPhone_clientid());
                                    PreferenceStore.saveObject(mActivity,
                                            "KEY_NAME_C50_PHONE_INFO", itemDevice);
                                    IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW",
                                            itemDevice));
                                    dismiss();
                                } else {
                                    if (!TextUtils.isEmpty(message)) {
                                        mActivity.showToast(message);
                                    }
                                }

                                mActivity.disLoading();
                            } catch (Exception e) {
                                mActivity.disLoading();
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
            default:
                C50UserInfoActivity.launch(mActivity, itemDevice.getPhone_clientid(), "");
                dismiss();
                break;
        }
    }

    /**
     * The context is cast to Main6Activity, so building this popup with any other context throws
     * ClassCastException. Loading, toasts and launches all go through that activity.
     */
    public CustomC50ChgPhonePopup(@NonNull Context context, int alertMessage) {
        super(context);
        mActivity = (Main6Activity) context;
        mAlertMessage = alertMessage;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_c50_chg_phone_layout;
    }

    @Override
    public int getMaxHeight() {
        // Height is held between 55% and 75% of the value returned by XPopupUtils.getScreenHeight.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .75f);
    }

    @Override
    public int getMinimumHeight() {
        // Lower end of the height range. For example, a screen height of 2000 pixels gives 1100
        // here and 1500 from getMaxHeight.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .55f);
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup take the full app width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_binding_new_devices})
    public void onClick(View view) {
        // A tap that ClickUtils counts as too soon after the previous one is dropped. This applies
        // on top of the debouncing listener that the binding attaches.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_binding_new_devices: {
                // Opening DeviceAll6Activity waits for the permission result. If the permissions
                // are denied, nothing happens and the popup stays open.
                PermissionRequester.getInstance().request(getContext(),
                        10,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean success) {
                                if (success) {
                                    DeviceAll6Activity.launch(mActivity);
                                    dismiss();
                                }
                            }
                        }, PermissionConstants.permissions);
            }
            break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because the view fields used below stay null until
        // ButterKnife.bind fills them.
        unbinder = ButterKnife.bind(this);

        mC50Api = new PhoneApi(getContext());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data. The list arrives later in onGetC50UserDevice.
        mAdapter = new C50DeviceItemAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setAlertMessageStatus(mAlertMessage);
        mAdapter.setOnCustomItemClickListener(this);

        // The indicator is shown before the request and hidden in onGetC50UserDevice's finally
        // block, so it clears even if setList throws.
        mActivity.showLoading(false);
        mC50Api.getChildrenC6Device(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onGetC50UserDevice(List<C50UserDevicesBean> itemDevices, String message) {
        try {
            // Whatever list the API returns replaces the adapter's contents.
            mAdapter.setList(itemDevices);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mActivity.disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
