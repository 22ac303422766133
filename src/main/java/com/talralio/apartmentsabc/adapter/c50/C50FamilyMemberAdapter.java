/*
 * Lists the members of a device's family with avatar, display name and an admin tag. One flag,
 * isShowMore, both shows the share label and lets taps reach the listener, so turning it off makes
 * the list read-only.
 */
package com.talralio.apartmentsabc.adapter.c50;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.c50.C50DeviceUsersBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class C50FamilyMemberAdapter extends BaseQuickAdapter<C50DeviceUsersBean, BaseViewHolder> {

    private OnCustomItemClickListener<C50DeviceUsersBean> mListener;

    private boolean isShowMore = true;

    public C50FamilyMemberAdapter(@Nullable List<C50DeviceUsersBean> data) {
        super(2131559567, data);
    }

    @Override
    public void convert(BaseViewHolder helper, C50DeviceUsersBean item) {
        helper.getAdapterPosition();
        getHeaderLayoutCount();  //head個數如果有就是1  沒有為0

        helper.setText(R.id.sos_mode, item.getNickname());

        // The text is set just before, but the view is always hidden, so the nickname never
        // appears in this slot.
        helper.setGone(R.id.sos_mode, true);

        // The display name falls back from the nickname, to the user name, to a fixed literal, and
        // an empty string counts as missing at each step.
        helper.setText(R.id.tv_name,
                TextUtils.isEmpty(item.getNickname()) ?
                (TextUtils.isEmpty(item.getUser_name()) ? "\u5176\u4ed6" :
                        item.getUser_name()) : item.getNickname());

        // The admin tag is shown only when is_manage is exactly 1; any other value hides it.
        helper.setGone(R.id.tv_admin,  item.getIs_manage() != 1);

        helper.setGone(R.id.tv_share, !isShowMore);

        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageUtil.loadUrlImageCircle(getContext(), item.getUser_avatar(), ivAvatar);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListener != null && isShowMore) {
                    mListener.onCustomItemClick(item);
                }
            }
        });
    }

    /**
     * The flag is read at bind time and at tap time, and this setter does not redraw, so existing
     * rows keep their old share label until the list is refreshed.
     */
    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<C50DeviceUsersBean> listener) {
        mListener = listener;
    }
}
