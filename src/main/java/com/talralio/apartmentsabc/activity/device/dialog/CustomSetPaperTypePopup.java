/*
 * Centered popup where the user picks one of three paper types (0, 1 or 2) for a device and saves
 * the choice. onCreate binds the views and shows the device name. It preselects type 2 and shows
 * its row when PrintManager2 reports the device name as a 107 device; otherwise it preselects type
 * 1 and hides that row. Row taps keep exactly one row selected. Confirm turns the selection back
 * into a number and writes it to the DevInfo, and to the printer manager if that device is the
 * connected one. It then saves the DevInfo, notifies the listener and dismisses; onDismiss
 * releases the bindings.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.PreferenceStore;

public class CustomSetPaperTypePopup extends CenterPopupView {
    /**
     * The device being edited; confirm changes this object in place and then hands it to
     * DeviceStore.
     */
    private DevInfo devInfo;
    private OnItemClickListener mListener;
    /**
     * Returned by ButterKnife.bind in onCreate and used by onDismiss to release the views.
     */
    private Unbinder unbinder;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tvSure)
    TextView tvSure;
    /**
     * Row that stands for paper type 0.
     */
    @BindView(R.id.ll_A4_paper)
    LinearLayout ll57Paper;
    /**
     * Row that stands for paper type 1.
     */
    @BindView(R.id.ll_A6_paper)
    LinearLayout ll77Paper;
    /**
     * Row that stands for paper type 2; it is hidden unless the device name passes isA107Device.
     */
    @BindView(R.id.ll_107_paper)
    LinearLayout ll107Paper;

    public CustomSetPaperTypePopup(@NonNull Context context, @NonNull DevInfo currentDevInfo, OnItemClickListener listener) {
        super(context);
        devInfo = currentDevInfo;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_set_paper_type;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //绑定ButterKnife
        unbinder = ButterKnife.bind(this);
        // The label uses getNameTwo, while the 107 check below uses getName.
        tv_device_name.setText(String.format("已连接设备：%s",devInfo.getNameTwo()));
        //根据设备是否支持107纸张决定默认选中项
        int paperType;
        if(PrintManager2.getInstance().isA107Device(devInfo.getName())){
            ll107Paper.setVisibility(View.VISIBLE);
            paperType = 2;
        }else{
            ll107Paper.setVisibility(View.GONE);
            paperType = 1;
        }
        // Exactly one row ends up selected. Because paperType is only 1 or 2 here, the type 0 row
        // always starts unselected. Example: a non-107 device gives 1, so only ll77Paper is
        // selected.
        ll57Paper.setSelected(paperType == 0);
        ll77Paper.setSelected(paperType == 1);
        ll107Paper.setSelected(paperType == 2);

        tvSure.setAlpha(1f);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    @OnClick({R.id.ll_A4_paper, R.id.ll_A6_paper, R.id.ll_107_paper, R.id.tvSure})
    public void onViewClick(View view) {
        // Taps that ClickUtils.isFastClick flags for this view are dropped before any selection
        // changes.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_A4_paper:
                // Each row case selects its own row and clears the other two, so the
                // single-selection rule holds.
                ll57Paper.setSelected(true);
                ll77Paper.setSelected(false);
                ll107Paper.setSelected(false);
                tvSure.setAlpha(1f);
                break;
            case R.id.ll_A6_paper:
                ll57Paper.setSelected(false);
                ll77Paper.setSelected(true);
                ll107Paper.setSelected(false);
                tvSure.setAlpha(1f);
                break;
            case R.id.ll_107_paper:
                ll57Paper.setSelected(false);
                ll77Paper.setSelected(false);
                ll107Paper.setSelected(true);
                tvSure.setAlpha(1f);
                break;
            case R.id.tvSure:
                int paperType;
                // Checks the rows in the order 0, 1, 2; if neither of the first two is selected,
                // the result falls through to 2.
                if(ll57Paper.isSelected()){
                    paperType = 0;
                }else if(ll77Paper.isSelected()){
                    paperType = 1;
                }else{
                    paperType = 2;
                }
                if (devInfo != null) {
                    devInfo.setA9576(paperType);
                }
                DevInfo curi = PrintManager2.getInstance().getConnectedDevice();
                // Live printer state changes only when the connected device has the same address;
                // otherwise only the saved device info gets the new type.
                if (curi != null && curi.getAddress().equals(devInfo.getAddress())) {
                    curi.setA9576(paperType);//纸张类型
                    PrintManager2.getInstance().setPaperType(paperType);//9576
                    // If the manager reports a wrong machine and the stored hint flag is true, its
                    // wrong-machine state is reset to 0.
                    if(PrintManager2.getInstance().hasWrongMachine()){
                        boolean isA32 = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
                        if(isA32){
                            PrintManager2.getInstance().setWrongMachineState(0);
                        }
                    }
                }
                // Saves the updated DevInfo whether or not the device is currently connected.
                DeviceStore.updateDeviceA9576(getContext(), devInfo);
                //回调监听通知
                if (mListener != null) {
                    mListener.onItemClick();
                }
                // The listener runs before dismiss, so the views are still bound while it runs.
                dismiss();
                break;
        }
    }
}
