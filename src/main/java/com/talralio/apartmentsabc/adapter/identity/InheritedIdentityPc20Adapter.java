/*
 * Lists family members for a single choice, with the hint showing the item's Pdevice count. A
 * device type name set from outside switches the hint's left icon. Selection is kept in each
 * item's flag: a row click marks the item with the clicked id, clears the others, redraws all rows
 * and then calls the optional listener.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;

/**
 * 选择关联的家庭成员
 **/
public class InheritedIdentityPc20Adapter extends BaseQuickAdapter<DeviceC6ChildrensBean.Children, BaseViewHolder> {

    /**
     * Starts empty, so until a name is set the hint uses the first of its two icons.
     */
    private String mDeviceTypeName = "";

    public InheritedIdentityPc20Adapter(@Nullable List<DeviceC6ChildrensBean.Children> data) {
        super(2131559680, data);
    }

    private OnCustomItemClickListener<DeviceC6ChildrensBean.Children> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceC6ChildrensBean.Children item) {
        ImageView avatarIv = helper.getView(2131363032);
        // Id -1 uses a fixed image in place of an avatar download.
        if (item.getId() == -1) {
            avatarIv.setImageResource(2131692046);
        } else {
            ImageLoader2.loadImage(getContext(), item.getUser_avatar(),
                    avatarIv, 2131691247, 2131691247);
        }
        helper.setText(2131366580, item.getScreen_name());
        // The hint is hidden at 0 devices and otherwise reads "已绑定N台", e.g. "已绑定2台" for 2.
        helper.setGone(2131366494, item.getPdevice_count() == 0);
        helper.setText(2131366494, String.format("已绑定%d台", item.getPdevice_count()));
        TextView hintTv = helper.getView(2131366494);
        // An empty or null type name picks the first drawable, any other text the second; only the
        // left slot is filled.
        hintTv.setCompoundDrawablesWithIntrinsicBounds(TextUtils.isEmpty(mDeviceTypeName) ? 2131692045 : 2131690816,
                0, 0, 0);
        final ImageView genderIv = helper.getView(2131363146);
        // Gender 2 gets one icon; any other value gets the second.
        genderIv.setImageResource(item.getGender() == 2 ? 2131691246 : 2131691239);
        final LinearLayout mRoot = helper.getView(2131364371);
        mRoot.setSelected(item.isSelected());
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens when the clicked row is already selected; otherwise selection
                // moves by id match, so duplicate ids are selected together.
                if (!item.isSelected()) {
                    List<DeviceC6ChildrensBean.Children> ecgList = getData();
                    for (DeviceC6ChildrensBean.Children ecg : ecgList) {
                        ecg.setSelected(ecg.getId() == item.getId());
                    }
                    notifyDataSetChanged();
                    if (null != mListener) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    /**
     * No refresh is triggered here, so the new name shows only on rows bound after this call or
     * after the owner refreshes the list.
     */
    public void setDeviceTypeName(String deviceTypeName) {
        this.mDeviceTypeName = deviceTypeName;
    }
}
