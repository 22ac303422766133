/*
 * Lists the users attached to a device by nickname. Tapping one row view opens a
 * CustomBoxUnbindPopup, and choosing an option in it reports the user's uuid and the row's current
 * adapter position to the OnManageClickListener.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.views.dialog.CustomBoxUnbindPopup;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import unnamed.PopupFactory;

public class BoxDeviceManageAdapter extends BaseQuickAdapter<GetDeviceDetailsEntity.UserBean, BaseViewHolder> {
    public BoxDeviceManageAdapter(@Nullable List<GetDeviceDetailsEntity.UserBean> data) {
        super(2131559553, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final GetDeviceDetailsEntity.UserBean item) {
        helper.setText(2131367820, item.getNick_name());
        int position = helper.getAdapterPosition();
        // Hides this view on every row except the one whose adapter position equals the last data
        // index.
        helper.setGone(2131361984, position != getData().size() - 1);
        helper.getView(2131367786).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomBoxUnbindPopup popup = new CustomBoxUnbindPopup(getContext(), false, new OnSelectListener() {
                    @Override
                    public void onSelect(int i, String text) {
                        if (mListener != null) {
                            // The position is read when the popup option is chosen rather than at
                            // bind time, so it reflects rows removed or moved in between; the
                            // option index and text passed to onSelect are not used.
                            int adapterPosition = helper.getAdapterPosition();
                            mListener.onManageClick(item.getUser_uuid(), adapterPosition);
                        }
                    }
                });
                new PopupFactory.PopupBuilder(getContext()).withPopup(popup).show();
            }
        });
    }

    private OnManageClickListener mListener;

    public void setOnManageClickListener(OnManageClickListener listener) {
        this.mListener = listener;
    }

    public interface OnManageClickListener {
        void onManageClick(int user_uuid, int position);
    }
}
