/*
 * Lists children as single-choice cards, each with an avatar, name, gender icon and a marker shown
 * when the child has a bound device. An entry with id -1 is given a fixed image in place of a
 * loaded avatar. Tapping an unselected card selects only that child by id, refreshes all rows, and
 * passes the child to an optional listener. Taps on the selected card are ignored.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;

public class InheritedIdentityC6Adapter extends BaseQuickAdapter<DeviceC6ChildrensBean.Children, BaseViewHolder> {

    private OnCustomItemClickListener<DeviceC6ChildrensBean.Children> mListener;

    public InheritedIdentityC6Adapter(@Nullable List<DeviceC6ChildrensBean.Children> data) {
        super(R.layout.rv_item_inherited_identity_c6, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceC6ChildrensBean.Children item) {
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        // The id -1 entry never goes through the image loader. Every other id loads its avatar
        // URL, with img_student_profile given for both trailing drawable arguments.
        if (item.getId() == -1) {
            ivAvator.setImageResource(R.mipmap.img_normal_eye);
        } else {
            ImageLoader2.loadImage(getContext(), item.getUser_avatar(), ivAvator,
                    R.mipmap.img_student_profile, R.mipmap.img_student_profile);
        }
        helper.setText(R.id.tv_name, item.getScreen_name());
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        mLlContainer.setSelected(item.isSelected());
        // The bound marker is hidden when the cdevice collection is empty. A null cdevice would
        // throw here, because isEmpty is called on it.
        helper.setGone(R.id.tv_bound_c6, item.getCdevice().isEmpty());
        helper.setImageResource(R.id.iv_gender,
                item.getGender() == 2 ? R.mipmap.ic_gender_girl : R.mipmap.ic_gender_boy);
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!item.isSelected()) {
                    // The id -1 entry is matched like any other id, so it can be chosen and will
                    // deselect the rest. Duplicate ids would be selected together.
                    for (DeviceC6ChildrensBean.Children children : getData()) {
                        children.setSelected(children.getId() == item.getId());
                    }
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> listener) {
        this.mListener = listener;
    }
}
