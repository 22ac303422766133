/*
 * Shows a centered popup with the details of one device and a list of the child's devices fetched
 * through EpenApi. onCreate binds the views, shows the activity's loading indicator, fills the
 * header from the bean passed in and starts the request. The listener callbacks fill the adapter
 * and clear the loading indicator. Tapping row 0 makes that row the device in the header, while
 * other rows and the info button open a Flutter page. The rename button opens
 * CustomEpenDeviceNamePopup, whose result is written back into the list, the header and the event
 * bus.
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
import com.talralio.apartmentsabc.adapter.tools6.EpenDeviceItemAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.listener.epen.OnGetEpenDevicesListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

/**
 * 伴学机列表 Center类型的Popup
 */
public class CustomEpenDeviceInfoPopup extends CenterPopupView implements
        OnGetEpenDevicesListener, OnCustomItemClickListener<EpenDevicesBean>, View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_chg_epen_hint)
    TextView mTvChgEpenHint;
    @BindView(R.id.tv_epen_type)
    TextView mTvEpenType;
    @BindView(R.id.tv_serial)
    TextView mTvSerial;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    private Unbinder unbinder;
    /**
     * Cast from the constructor's context, so the popup must be created with a Main6Activity; the
     * loading indicator and the rename popup go through it.
     */
    private Main6Activity mActivity;
    private OnSelectListener mListener;
    private EpenDeviceItemAdapter mAdapter;
    /**
     * Device shown in the header. It starts as the constructor argument, may be null, and is
     * replaced when row 0 of the list is tapped.
     */
    private EpenDevicesBean mEpenDevicesBean;

    public CustomEpenDeviceInfoPopup( @NonNull Context context,  EpenDevicesBean bean,
                                     OnSelectListener listener) {
        super(context);
        mActivity = (Main6Activity) context;
        mListener = listener;
        mEpenDevicesBean = bean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_epen_device_info;
    }

    @Override
    public int getMaxHeight() {
        // Max height is 0.75 of XPopupUtils.getScreenHeight for this context, and the minimum below uses 0.55 of the same
        // value. If XPopupUtils.getScreenHeight returns 2000, the height lies between 1100 and 1500.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.75f);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMinimumHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * 0.55f);
    }

    @Override
    public void onCleanCache() {

    }

    @OnClick({R.id.tv_change_name, R.id.tv_device_info})
    @Override
    public void onClick(View v) {
        // Drops taps that ClickUtils judges too soon after the last one, on top of the binding's
        // own debouncing.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_change_name:
                // The same bean object is handed to the name popup, which sets the name on it
                // before calling back, so the callback below finds it already renamed.
                CustomEpenDeviceNamePopup deviceNamePopup = new CustomEpenDeviceNamePopup(mActivity,  mEpenDevicesBean,
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position,  String text) {
                                try {
                                    List<EpenDevicesBean> data = mAdapter.getData();
                                    // Updates only the first list entry whose device id matches
                                    // the current device; if none matches, just the header and the
                                    // event change.
                                    for (EpenDevicesBean bean : data) {
                                        if (bean.getDevice_id() == mEpenDevicesBean.getDevice_id()) {
                                            bean.setDevice_name(text);
                                            break;
                                        }
                                    }
                                    // Full refresh, because the index of the changed row is not
                                    // tracked.
                                    mAdapter.notifyDataSetChanged();

                                    if (mEpenDevicesBean != null) {
                                        mEpenDevicesBean.setDevice_name(text);
                                    }
                                    mTvDeviceName.setText(text);

                                    // Lets subscribers of EVENT_EPEN_DEVICE_NAME pick up the new
                                    // name.
                                    IEventBus.post(new EventBusEntity("EVENT_EPEN_DEVICE_NAME", text));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // Touching outside does not close the rename popup, so the user has to confirm or
                // cancel.
                new PopupFactory.PopupBuilder(mActivity)
                        .setDismissOnTouchOutside(false)
                        .asCustom(deviceNamePopup)
                        .show();
                break;
            case R.id.tv_device_info:
                if (mEpenDevicesBean != null) {
                    // Base web parameters plus deviceId, langType and childId. childId is read
                    // from preferences and is -1 when none is stored.
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    params.put("deviceId", mEpenDevicesBean.getDevice_id());
                    params.put("langType", mEpenDevicesBean.getLang_type());
                    params.put("childId", PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L).longValue());
                    FlutterBoost.instance().open("penDeviceInfoPage", params);
                }
                // Dismisses even when no device is set, so this button always closes the popup.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because every bound field is null until it runs.
        unbinder = ButterKnife.bind(this);
        // The loading indicator stays up until onGetEpenDevicesResult, onErrorCallBack or
        // onReLogin clears it.
        mActivity.showLoading(false); // 显示 loading
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; the list arrives later in onGetEpenDevicesResult.
        mAdapter = new EpenDeviceItemAdapter(null);
        mRecyclerView.setAdapter(mAdapter);

        if(mEpenDevicesBean != null) {
            // 伴学机信息
            mTvDeviceName.setText(mEpenDevicesBean.getDevice_name());
            mTvEpenType.setText(mEpenDevicesBean.getDevice_no());
            mTvSerial.setText(mEpenDevicesBean.getImei());
            mTvVersion.setText(mEpenDevicesBean.getDevice_version());
        }

        mAdapter.setOnCustomItemClickListener(this);
        // Asynchronous; the results come back through this class's OnGetEpenDevicesListener
        // methods.
        new EpenApi(getContext()).getChildrenC6Device(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            // Clears the bound views and click listeners, so the bound fields are null after this.
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    // ==================== 接口回调监听 start =======================

    @Override
    public void onReLogin() {
        try {
            mActivity.disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clears the loading indicator first, then hands the re-login to subscribers of
        // EVENT_GUARDIAN.
        IEventBus.post(new EventBusEntity("EVENT_GUARDIAN"));
    }

    @Override
    public void onReGetCode() {
    }

    @Override
    public void onErrorCallBack(int type, String msg) {
        try {
            mActivity.disLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onGetEpenDevicesResult( List<EpenDevicesBean> list) {
        try {
            // The finally block clears the loading indicator even if setting the list throws.
            mAdapter.setList(list);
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

    @Override
    public void onCustomItemClick(int position,  EpenDevicesBean bean) {
        // Null rows are ignored.
        if (bean == null) {
            return;
        }
        // Row 0 replaces mEpenDevicesBean and the header, and EVENT_EPEN_DEVICE_SHOW carries the
        // bean out. Any other row opens the info page for that row's device and leaves this popup
        // open.
        if (position == 0) {
            mEpenDevicesBean = bean;
            // 伴学机信息
            mTvDeviceName.setText(mEpenDevicesBean.getDevice_name());
            mTvEpenType.setText(mEpenDevicesBean.getDevice_no());
            mTvSerial.setText(mEpenDevicesBean.getImei());
            mTvVersion.setText(mEpenDevicesBean.getDevice_version());

            IEventBus.post(new EventBusEntity("EVENT_EPEN_DEVICE_SHOW", bean));
        } else {
            // 跳转到设备信息页面
            HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(),
                    PrinterHelper.getInstance().getDeviceType(getContext()));
            params.put("deviceId", bean.getDevice_id());
            params.put("langType", bean.getLang_type());
            params.put("childId", PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L).longValue());
            FlutterBoost.instance().open("penDeviceInfoPage", params);
        }
    }

    // ==================== 接口回调监听 end =======================
}
