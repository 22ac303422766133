/*
 * Binds the friend selection list: each row shows a name and a circular avatar, with left swipe
 * turned off, and forwards taps on its info area to an optional OnFriendItemClickListener. A row
 * at position 0 with an empty id is drawn with the add-friend icon and an unpassed-request badge
 * instead of a user avatar.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.user.FriendInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

public class FriendSellectAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {
    private Context context;
    private OnFriendItemClickListener mListener;

    public FriendSellectAdapter(Context context, @Nullable List<FriendInfo> list) {
        super(R.layout.friend_sellect_list_item, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, final FriendInfo friendInfo) {
        // 1、禁止左滑
        EasySwipeMenuLayout swipeLayout = holder.getView(R.id.swipe_layout);
        swipeLayout.setCanLeftSwipe(false);
        // 2、设置信息
        holder.setText(R.id.tv_name, friendInfo.getScreen_name());
        // 3、设置图片
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // The badge text is always set, but it is visible only when the count is above zero: 3
        // shows "3", and 0 hides it. Other rows hide the badge so recycled views don't keep it.
        if (TextUtils.isEmpty(friendInfo.getId()) && holder.getAdapterPosition() == 0) {
            ImageUtil.loadResourceImageCircle(context, R.mipmap.icon_add_friend, ivAvatar);
            holder.setVisible(R.id.tv_new_num, friendInfo.getUnpass_num() > 0 ? true : false);
            holder.setText(R.id.tv_new_num, String.valueOf(friendInfo.getUnpass_num()));
        } else {
            holder.setVisible(R.id.tv_new_num, false);
            // 加载用户头像
            ImageUtil.loadUrlImageCircle(context, friendInfo.getProfile_image_url(), ivAvatar);
        }
        // 4、点击
        holder.getView(R.id.ll_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a listener is set.
                if (mListener != null) {
                    mListener.onFriendItemClick(friendInfo);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns taps off.
     */
    public void setOnFriendItemClickListener(OnFriendItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFriendItemClickListener {
        void onFriendItemClick(FriendInfo friend);
    }
}
