/*
 * Shows a device search list in which position 0 is the current device and every later position is
 * a newly found device to bind. Row 0 shows name, second name, icon and a status message. While
 * its isCurrentConnectStatus is true, row 0 reads as searching and its button does nothing. Other
 * rows show a fixed "new device" label with a bind button, and the "other devices" title appears
 * only above position 1 while showOtherDevice is on. Taps pass both the current position and the
 * item to the listener.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.DevInfo;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class PC20NewSearchDeviceAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnCustomItemClickListener<DevInfo> mListener;
    /**
     * Changed through setShowOtherDevice, which also refreshes every row.
     */
    boolean showOtherDevice=true;

    public PC20NewSearchDeviceAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.adapter_item_pc20_new_search_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {
        // Positions are looked up from the item itself. With 3 devices, only the second row shows
        // this title, and only while the flag is on.
        helper.setGone(R.id.layout_other_title,!(showOtherDevice&&getItemPosition(item)==1));
        helper.setGone(R.id.tv_connect_state,!(getItemPosition(item)==0));
        // The colour is set on every row, but the status text is visible only on row 0.
        helper.setTextColor(R.id.tv_connect_state,getContext().getResources().getColor(item.isCurrentConnectStatus()?R.color.text_28:R.color.color_BFBFBF));
        // This view and the status text are both shown only on row 0.
        helper.setGone(2131363032,!(getItemPosition(item)==0));
        if (getItemPosition(item)==0){
            helper.setText(R.id.tv_connect,item.isCurrentConnectStatus()?"搜索连接中...":"重新连接");
            helper.setText(R.id.tv_name,item.getName());
            helper.setText(R.id.tv_sn,item.getNameTwo());
            helper.setText(R.id.tv_connect_state,item.isCurrentConnectStatus()?"请确认拍印机已开机，待搜索成功后会自动连接":"连接失败，请确认设备已开机并靠近手机");
            // Loads the device icon into row 0, using ic_print_pc20_connect as the fallback image.
            ImageUtil.loadImage(getContext(),item.getDevIcon(),helper.getView(2131363032), R.mipmap.ic_print_pc20_connect);
        }else {
            helper.setText(R.id.tv_connect,"去绑定");
            helper.setText(R.id.tv_name,"发现新的设备");
            helper.setText(R.id.tv_sn,item.getName());
        }
        // The button colour and background follow the connect status on every row, not only on row
        // 0.
        helper.setTextColor(R.id.tv_connect,getContext().getResources().getColor(item.isCurrentConnectStatus()?R.color.color_2895FF:R.color.white));
        helper.setBackgroundResource(R.id.tv_connect,item.isCurrentConnectStatus()?R.drawable.drawable_pc20_blue_transparent_main_btn:R.drawable.drawable_pc20_main_btn);
        helper.getView(R.id.tv_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that ClickUtils counts as too fast.
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                // The position is looked up again at tap time, so the check uses the current list
                // order. Only row 0 ignores taps while searching; other rows forward taps whatever
                // their status.
                if (getItemPosition(item)==0&&item.isCurrentConnectStatus()){
                    return;
                }

                if (null != mListener) {
                    mListener.onCustomItemClick(getItemPosition(item), item);
                }
            }
        });
    }


    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<DevInfo> listener) {
        mListener = listener;
    }

    public void setShowOtherDevice(boolean showOtherDevice) {
        this.showOtherDevice = showOtherDevice;
        // Refreshes all rows because the title's visibility depends on both this flag and each
        // row's position.
        notifyDataSetChanged();
    }
}
