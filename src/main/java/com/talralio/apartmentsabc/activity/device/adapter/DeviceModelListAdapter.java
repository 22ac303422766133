/*
 * Shows device models as cards, each with a name, an image and a side button. The current device
 * gets a "当前 设备" label, a flat card and highlighted backgrounds. Other devices get a "切换 界面"
 * label, a raised card and a transparent button. Divider lines appear only at the list ends. Taps
 * go to one listener: the side button reports a switch only for non-current models, and the change
 * button reports onItemBuyClick for every model.
 */
package com.talralio.apartmentsabc.activity.device.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.DeviceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zyp.cardview.YcCardView;

import java.util.List;

public class DeviceModelListAdapter extends BaseQuickAdapter<DeviceModel, BaseViewHolder> {

    private OnItemClickListener mListener;

    public DeviceModelListAdapter(@Nullable List<DeviceModel> data) {
        super(R.layout.item_dev_model, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final DeviceModel devInfo) {
        helper.setText(2131366745, devInfo.getDevName());
        TextView tv_btn_desc = helper.getView(R.id.tv_btn_desc);
        LinearLayout ll_click = helper.getView(R.id.ll_click);
        TextView tv_btn_change = helper.getView(R.id.tv_btn_change);
        YcCardView cardview = helper.getView(R.id.cardview);
        RelativeLayout layout = helper.getView(R.id.layout);

        // Every styling property is set in both branches because reused rows would otherwise keep
        // the previous item's look.
        if (devInfo.isCurreentDev()) {
            tv_btn_desc.setText("当前\n设备");
            tv_btn_desc.setTextColor(getContext().getResources().getColor(R.color.itemview_left_text));
            ll_click.setBackgroundResource(R.drawable.dev_btn_change_bg);
            cardview.setCardElevation(0f);
            layout.setBackgroundResource(R.drawable.dev_item_change_bg);
        } else {
            tv_btn_desc.setText("切换\n界面");
            tv_btn_desc.setTextColor(getContext().getResources().getColor(R.color.blue));
            ll_click.setBackgroundColor(Color.TRANSPARENT);
            layout.setBackgroundResource(0);
            // Elevation 6 raises the other models' cards, while the current device's card lies
            // flat at 0.
            cardview.setCardElevation(6f);
        }

        ImageView iv_device_img = helper.getView(R.id.iv_device_img);
        // Loaded from the model's URL on each bind, so a reused row gets its own image.
        ImageUtil.loadUrlImage(getContext(), devInfo.getImgUrl(), iv_device_img);

        View line_item_bottom = helper.getView(R.id.line_item_bottom);
        View line_item_top = helper.getView(R.id.line_item_top);

        // The change icon is hidden for the current device.
        helper.setGone(R.id.iv_dev_change, devInfo.isCurreentDev());


        // The bottom line shows only on the last row and the top line only on row 0. With a single
        // item, position 0 equals size - 1, so that row shows both lines.
        if (helper.getPosition() == getData().size() - 1) {
            line_item_bottom.setVisibility(View.VISIBLE);
        } else {
            line_item_bottom.setVisibility(View.GONE);
        }
        if (helper.getPosition() == 0) {
            line_item_top.setVisibility(View.VISIBLE);
        } else {
            line_item_top.setVisibility(View.GONE);
        }


        ll_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the current device is ignored; only other models are reported, and only
                // when a listener is set.
                if (!devInfo.isCurreentDev() && mListener != null){
                    mListener.onItemClick(devInfo);
                }
            }
        });

        tv_btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported for every row, current or not.
                if (mListener != null){
                    mListener.onItemBuyClick(devInfo);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onItemBuyClick(DeviceModel deviceModel);
        void onItemClick(DeviceModel deviceModel);
    }


}
