/*
 * Lists family members for a single choice. The hint shows the item's Edevice count as "已绑定N台" and
 * the name has no self marker. Each item's selected flag is the only selection state: convert
 * reflects it, and a row click moves it to the clicked id, redraws every row and then notifies the
 * optional listener.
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
public class InheritedIdentityEpenAdapter extends BaseQuickAdapter<DeviceC6ChildrensBean.Children, BaseViewHolder> {

    public InheritedIdentityEpenAdapter(@Nullable List<DeviceC6ChildrensBean.Children> data) {
        super(2131559679, data);
    }

    private OnCustomItemClickListener<DeviceC6ChildrensBean.Children> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<DeviceC6ChildrensBean.Children> listener) {
        this.mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder helper, DeviceC6ChildrensBean.Children item) {
        ImageView avatarIv = helper.getView(2131363032);
        // Id -1 marks an entry that shows a fixed local image; every other id loads its avatar
        // URL, with one resource used as both placeholder and error image.
        if (item.getId() == -1) {
            avatarIv.setImageResource(2131692046);
        } else {
            ImageLoader2.loadImage(getContext(), item.getUser_avatar(),
                    avatarIv, 2131691247, 2131691247);
        }
        helper.setText(2131366580, item.getScreen_name());
        // With 0 devices the hint is hidden; otherwise it reads, for example, "已绑定3台" for 3, with
        // no upper limit.
        helper.setGone(2131366494, item.getEdevice_count() == 0);
        helper.setText(2131366494, String.format("已绑定%d台", item.getEdevice_count()));
        final ImageView genderIv = helper.getView(2131363146);
        // Only gender 2 selects the first icon; all other values share the second.
        genderIv.setImageResource(item.getGender() == 2 ? 2131691246 : 2131691239);
        final LinearLayout mRoot = helper.getView(2131364371);
        mRoot.setSelected(item.isSelected());
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-clicking the selected row is ignored, so the listener sees only real changes.
                if (!item.isSelected()) {
                    List<DeviceC6ChildrensBean.Children> ecgList = getData();
                    for (DeviceC6ChildrensBean.Children ecg : ecgList) {
                        ecg.setSelected(ecg.getId() == item.getId());
                    }
                    // A full refresh is needed because the previously selected row must also be
                    // redrawn as unselected.
                    notifyDataSetChanged();
                    if (null != mListener) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }
}
