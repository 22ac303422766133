/*
 * Binds rows on the device list screen. Each row shows a model picture chosen from the IMEI, the
 * name with a default suffix, the printer name and a three-state connection status. A configure
 * button and a manage button each pass the row's entity to one listener. A missing inner devices
 * object is shown as an offline device with an empty name.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BoxDevice6Adapter extends BaseQuickAdapter<GetDeviceListEntity, BaseViewHolder> {


    public BoxDevice6Adapter(@Nullable List<GetDeviceListEntity> data) {
        super(R.layout.item_device_list_2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final GetDeviceListEntity item) {
        int headerCount = getHeaderLayoutCount();
        int position = getItemPosition(item);
        GetDeviceListEntity.DevicesBean devicesBean = item.getDevices();
        // A null devices bean counts as status 0, meaning offline, which is why every later read
        // of it is guarded against null.
        int workState = devicesBean == null ? 0 : devicesBean.getStatus();
        ImageView ivDevice = helper.getView(R.id.iv_device);
        TextView tvManage = helper.getView(R.id.tv_manage);
        String deviceName = item.getDevice_name();
        // An empty device_name falls back to the inner device's name, or to empty text when there
        // is no inner device.
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = devicesBean != null ? devicesBean.getName() : "";
        }
        // The picture is chosen from the IMEI: one containing PG2 or starting with the fixed
        // prefix gets the rp212 image, otherwise one containing PG3 gets rp314, and any other gets
        // rp210. getImei() must be non-null.
        ivDevice.setImageResource(item.getImei().contains("PG2") || item.getImei().startsWith("08650590039") ? R.mipmap.ic_rp212 : (item.getImei().contains("PG3") ? R.mipmap.ic_rp314 : R.drawable.ic_rp210));
        ivDevice.setSelected(workState == 2);
        helper.setImageResource(R.id.iv_x1, workState == 2 ? R.drawable.ic_connect_2 : (workState == 1 ? R.drawable.ic_work : R.drawable.ic_disconn));
        // The default device gets the suffix appended; for example, name A with is_default 1 shows
        // A（默认）.
        helper.setText(R.id.tv_device_name, String.format("%s%s", !TextUtils.isEmpty(deviceName) ? deviceName : (devicesBean != null ? devicesBean.getName() : ""), item.getIs_default() == 1 ? "（默认）" : ""));
        helper.setText(R.id.tv_printer_name, devicesBean != null ? devicesBean.getPrinterName() : "");
        helper.setText(R.id.tv_network_status, workState == 2 ? "在线" : (workState == 1 ? "打印机未连接" : "离线"));
        helper.getView(R.id.ll_type).setSelected(workState == 2);
        ((TextView) helper.getView(R.id.tv_network_status)).setTextColor(getContext().getResources().getColor(workState == 2 ? R.color.box_4 : (workState == 1 ? R.color.theme_green : R.color.box_0)));
        //非在线时隐藏打印机名称
        helper.setGone(R.id.tv_printer_name, workState != 2);
        // The configure button shows only for status 0, meaning offline or no devices bean, while
        // the manage button stays on every row.
        helper.setGone(R.id.tv_configure, workState != 0);

        helper.getView(R.id.tv_configure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While no listener is set, taps on either button do nothing.
                if (mListener != null) {
                    mListener.onItemDeviceConfigureClick(item);
                }
            }
        });

        helper.getView(R.id.tv_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemDeviceManageClick(item);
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

        void onItemDeviceManageClick(GetDeviceListEntity data);
    }
}
