/*
 * Lists a user's devices with name, school and class, marks the selected one, and shows online and
 * Bluetooth status according to the device family. Selection starts from the device info stored
 * for the current child and, once a row is tapped, follows the tapped MAC address instead. Tapping
 * the detail view sends action 1 to the listener; tapping the row records its address, sends
 * action 2 and rebinds every row so only that row stays marked.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20UserDevicesEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class PC20DeviceItemAdapter extends BaseQuickAdapter<PC20UserDevicesEntity, BaseViewHolder> {
    private OnCustomItemClickListener<PC20UserDevicesEntity> mListener;
    /**
     * Empty until a row is tapped; while empty, selection falls back to the stored device info.
     */
    private String selectDevAddress;
    public PC20DeviceItemAdapter(@Nullable List<PC20UserDevicesEntity> data) {
        super(R.layout.itemview_pc20_device_choose, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final PC20UserDevicesEntity item) {
        int pos = getItemPosition(item);
        int headerNum = getHeaderLayoutCount();
        String devName = item.getDevice_name();
        // The name falls back from device name to nick name to the second name, taking the first
        // non-empty one.
        if (TextUtils.isEmpty(devName)) {
            devName = item.getNick_name();
        }
        if(TextUtils.isEmpty(devName)){
            devName=item.getName_two();
        }
        // 12+5 passes a width limit of 17 for ellipsizing the name.
        helper.setText(R.id.tv_device_name, PrinterHelper.getInstance().ellipsizeByWidth(devName,12+5));
        helper.setText(R.id.tv_info, String.format("%s  %s",item.getSchool(),item.getClass_name()));
        FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.frLay_parent);
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        ImageView ivCheck = helper.getView(R.id.iv_check);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvBluetooth = helper.getView(R.id.tv_bluetooth);

        Context context = getContext();
        // Stored device info is keyed per child; with no stored child id the default -1 is used,
        // so the key then ends in -1.
        long currentChildId = PreferenceStore.getLong(context,"KEY_NAME_CHILD_ID_NEW",-1L);
        DevInfo oldInfo = (DevInfo) PreferenceStore.getGenericObject(context, "KEY_PC20_CURRENT_DEVICE_INFO"+currentChildId);
        boolean isSelect = false;
        if (TextUtils.isEmpty(selectDevAddress)) {
            isSelect = oldInfo!= null && oldInfo.getAddress().equals(item.getMac_address());
        }else{
            isSelect = selectDevAddress.equals(item.getMac_address());
        }
        // The marker and selected background appear only when more than one device is listed, so a
        // lone device is never drawn as selected.
        ivSelected.setVisibility((getData().size() > 1&&isSelect)?View.VISIBLE:View.GONE);
        frameLayout.setSelected(getData().size() > 1&&isSelect);

        // Ultra devices count as online only when wifi_status is "1"; then signal 1 reads as WiFi
        // online, 2 as 4G online and any other value as offline, and the status is highlighted
        // only for signal 1 or 2.
        if(PrintManager2.getInstance().isPC20UltraName(item.getDevice_name())){
            tvStatus.setSelected((item.getSignal() == 1 || item.getSignal() == 2) && "1".equals(item.getWifi_status()));
            boolean isWifiOnline = "1".equals(item.getWifi_status());
            tvStatus.setText(isWifiOnline?(item.getSignal() == 1 ? "WiFi在线" : (item.getSignal() == 2 ? "4G在线" : "离线")):"离线");
            tvBluetooth.setVisibility(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()) ? View.VISIBLE : View.INVISIBLE);
        }else if (PrintManager2.getInstance().isPc20ProName(item.getDevice_name())) {
            tvStatus.setSelected("1".equals(item.getWifi_status()));
            tvStatus.setText(!"1".equals(item.getWifi_status())?"离线":"WiFi在线");
            tvBluetooth.setVisibility(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()) ? View.VISIBLE : View.INVISIBLE);
        }else{
            tvStatus.setSelected(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()));
            tvStatus.setText(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()) ? "蓝牙已连接" : "未连接");
            tvBluetooth.setVisibility(View.INVISIBLE);
        }
        // Text and highlight are set for every device, even where the branch above made the label
        // invisible, so a recycled view does not keep another row's state.
        tvBluetooth.setSelected(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()));
        tvBluetooth.setText(PrintManager2.getInstance().isSameAddressDevice(item.getMac_address()) ? "蓝牙已连接" : "未连接");

        helper.getView(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {return;} //防止快速点击

                if (mListener != null) {
                    mListener.onCustomItemClick(1, item);
                }
            }
        });
        helper.getView(R.id.frLay_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {return;} //防止快速点击

                if (mListener != null) {
                    // The address is recorded only when a listener is set, so without one a tap
                    // leaves the selection unchanged.
                    selectDevAddress = item.getMac_address();
                    mListener.onCustomItemClick(2, item);
                    // Rebinding all rows clears the mark from the row that was selected before.
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PC20UserDevicesEntity> listener) {
        this.mListener = listener;
    }
}
