/*
 * Shows family members as selectable rows, each with an avatar, a name, a bound-device count and a
 * gender icon, and lets the user pick exactly one. Each Children item's selected flag holds the
 * state: convert draws it, and a row click rewrites the flag on every item, redraws the list, then
 * hands the picked item to the optional listener.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public class InheritedIdentityCupAdapter extends BaseQuickAdapter<DeviceC6ChildrensBean.Children, BaseViewHolder> {

    public InheritedIdentityCupAdapter(@Nullable List<DeviceC6ChildrensBean.Children> data) {
        super(2131559678, data);
    }

    private OnCustomItemClickListener<DeviceC6ChildrensBean.Children> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceC6ChildrensBean.Children item) {
        ImageView avatarIv = helper.getView(2131363032);
        // Id -1 gets a fixed local image instead of a loaded avatar; for real members one resource
        // serves as both the placeholder and the error image.
        if (item.getId() == -1) {
            avatarIv.setImageResource(2131692046);
        } else {
            ImageLoader2.loadImage(getContext(), item.getUser_avatar(),
                    avatarIv, 2131691247, 2131691247);
        }
        // Role id 2 appends the "（自己）" (self) marker after the screen name.
        helper.setText(2131366580, String.format("%s%s", item.getScreen_name(), (item.getRole_id() == 2 ? "（自己）" : "")));
        int count = item.getWdevice_count();
        // A count of 0 hides the hint. From 10 up the limit-reached wording is used, so 12 gives
        // "绑定已达上限(12)个" and 3 gives "已绑定(3)个".
        helper.setGone(2131366494, count == 0);
        final String text;
        if (count >= 10) {
            text = String.format("%s(%d)个", "绑定已达上限", count);
        } else {
            text = String.format("已绑定(%d)个", count);
        }
        helper.setText(2131366494, text);
        final ImageView genderIv = helper.getView(2131363146);
        // Gender 2 picks one icon, and every other value, including unknown ones, gets the second.
        genderIv.setImageResource(item.getGender() == 2 ? 2131691246 : 2131691239);
        final LinearLayout mRoot = helper.getView(2131364371);
        mRoot.setSelected(item.isSelected());
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row that is already selected does nothing, so the listener fires
                // only on a change. Items are matched by id, so entries that share an id all
                // become selected together.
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
}
