/*
 * Binds the list of saved devices the user picks from when switching device. Each row's icon,
 * colours, status text and printer name come from the device's status code, and a default tag is
 * shown for the default device. The selection is kept in each entity's select flag, not in the
 * adapter. Tapping a row makes it the only selected row and passes it to the listener.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BoxChangeDeviceAdapter extends BaseQuickAdapter<GetDeviceListEntity, BaseViewHolder> {


    public BoxChangeDeviceAdapter(@Nullable List<GetDeviceListEntity> data) {
        super(R.layout.item_device_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GetDeviceListEntity item) {
        int headerCount = getHeaderLayoutCount();
        int position = helper.getAdapterPosition() - headerCount;
        helper.setImageResource(R.id.iv_device, R.mipmap.bg_close_device);
        GetDeviceListEntity.DevicesBean devicesBean = item.getDevices();
        // Status 2 means online, 1 means the printer is not connected, and any other value means
        // offline; getDevices() must return a non-null object here.
        int workState = devicesBean.getStatus();
        helper.setImageResource(R.id.iv_x1, workState == 2 ? R.drawable.ic_connect : (workState == 1 ? R.drawable.ic_work : R.drawable.ic_disconn));
        String mDeviceName = item.getDevice_name();
        // The entity's own device_name is used first; a null or empty one falls back to the inner
        // device's name.
        helper.setText(R.id.tv_device_name, TextUtils.isEmpty(mDeviceName) ? devicesBean.getName() : mDeviceName);

        helper.setTextColor(R.id.tv_device_name, getContext().getResources().getColor(workState==2?R.color.box_3:R.color.box_0));
        helper.setText(R.id.tv_printer_name, devicesBean.getPrinterName());
        helper.setText(R.id.tv_network_status, workState == 2 ? "在线" : (workState == 1 ? "打印机未连接" : "离线"));
        helper.setTextColor(R.id.tv_network_status, getContext().getResources().getColor(workState == 2 ? R.color.box_3 : (workState == 1 ? R.color.theme_green : R.color.box_0)));
        //非在线时隐藏打印机名称
        helper.setGone(R.id.tv_printer_name, workState != 2);
        //非默认设备隐藏默认标记
        helper.setGone(R.id.tv_default, item.getIs_default() != 1);
        helper.getView(R.id.ll_common).setSelected(item.isSelect());

        helper.getView(R.id.ll_common).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is cleared before this one is set, and then all rows are rebound, so
                // exactly one row ends up selected whichever row was selected before.
                for (int i = 0; i < getData().size(); i++) {
                    getData().get(i).setSelect(false);
                }
                item.setSelect(true);
                helper.getView(R.id.ll_common).setSelected(true);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onItemDeviceConfigureClick(item);
                }
            }
        });

    }


    private OnDeviceItemClickListener mListener;

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnDeviceItemClickListener {
        void onItemDeviceConfigureClick(GetDeviceListEntity data);
    }
}
