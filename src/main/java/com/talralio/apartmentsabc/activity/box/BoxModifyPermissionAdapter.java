/*
 * Shows one row per device user, with a nickname and an on/off switch, and keeps a single selected
 * position. Tapping a row's switch stores that row's position and redraws the list, and
 * getCurrentPosition reports the current choice to the caller.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BoxModifyPermissionAdapter extends BaseQuickAdapter<GetDeviceDetailsEntity.UserBean,
        BaseViewHolder> {

    /**
     * Defaults to 0, so the first row shows as selected before any tap.
     */
    private int mCurrentPosition;

    public BoxModifyPermissionAdapter(@Nullable List<GetDeviceDetailsEntity.UserBean> data) {
        super(R.layout.layout_item_boxmodifypermission, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GetDeviceDetailsEntity.UserBean item) {
        helper.setText(R.id.tv_accountName, item.getNick_name());
        // Captured at bind time and used by the click listener below.
        final int position =  helper.getAdapterPosition();
        // The divider's visibility depends only on whether this row is the last one in the data.
        helper.setGone(R.id.view_line, position != getData().size() - 1);

        ImageView imgOnOff = helper.getView(R.id.iv_onOff);
        imgOnOff.setSelected(mCurrentPosition == position);

        imgOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already selected row does nothing; any other row becomes the only
                // selection, and notifyDataSetChanged redraws every switch.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                }
            }
        });
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
