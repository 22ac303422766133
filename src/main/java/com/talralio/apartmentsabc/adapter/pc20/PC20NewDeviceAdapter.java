/*
 * Lists discovered print devices, each with a playing Lottie animation and a connect button that
 * hands the tapped DevInfo to a listener. A device whose getPowerLedLightUp string is empty is
 * shown as a new device with a bind prompt; otherwise that string becomes the name label and the
 * button offers reconnection. Rapid repeat taps are dropped through ClickUtils before the listener
 * runs.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class PC20NewDeviceAdapter extends BaseQuickAdapter<DevInfo, BaseViewHolder> {

    private OnCustomItemClickListener<DevInfo> mListener;

    public PC20NewDeviceAdapter(@Nullable List<DevInfo> data) {
        super(R.layout.adapter_item_pc20_device, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DevInfo item) {
        helper.setText( R.id.tv_sn,item.getName());
        // An empty string means a new device. A new device that is the only item gets the longer
        // "found, go bind" text, and with two or more items each new device gets the short bind
        // text.
        helper.setText(R.id.tv_connect,item.getPowerLedLightUp().isEmpty()?(getData().size()==1?"已发现设备，去绑定":"去绑定"):"重新连接");
        helper.setText(R.id.tv_name,item.getPowerLedLightUp().isEmpty()?"发现新的设备":item.getPowerLedLightUp());
        // The name colour follows the same empty-string test as the texts above.
        helper.setTextColor(R.id.tv_name,getContext().getResources().getColor(item.getPowerLedLightUp().isEmpty()?R.color.text_28:R.color.color_FF52AE));
        LottieAnimationView effectView = helper.getView(R.id.lottie_anim);
        // Devices that PrintManager2 reports as SE or Lite get the SE animation file, and all
        // others get the standard one. Playback restarts on every bind.
        effectView.setAnimation((PrintManager2.getInstance().isPc20SeInfo(item)||PrintManager2.getInstance().isPC20LiteDevice(item))?"lottie/pc20_se_device_dialog.json":"lottie/pc20_device_dialog.json");
        effectView.playAnimation();
        helper.getView(R.id.tv_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that ClickUtils counts as too fast, so a double tap sends only one
                // callback.
                if (ClickUtils.isFastClick(view)){
                    return;
                }
                if (null != mListener) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }


    /**
     * Replaces any earlier listener. With none set, taps are ignored.
     */
    public void setOnBluetoothItemClickListener(OnCustomItemClickListener<DevInfo> listener) {
        mListener = listener;
    }

}
