/*
 * Binds FriendInfo rows into a swipeable list where each row shows a name, a circular portrait and
 * a delete button revealed by swiping. Row and portrait taps go to the OnFriendItemClickListener.
 * Delete taps go through FriendDeleteClickListener, which reads this adapter's dialog and UserApi
 * through the static accessors. A friend with id "-1" is treated as the system account: it can't
 * be swiped, and at the first position it shows a notice icon and an unread count.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.FriendInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

/**
 * 好友列表
 */
public class FriendListAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {

    /**
     * May be null, in which case row and portrait taps do nothing.
     */
    private OnFriendItemClickListener mListener;

    public interface OnFriendItemClickListener {
        void onFriendItemClick(FriendInfo data);

        void onPortraitClick(FriendInfo data);
    }

    private Context context;
    private UserApi userApi;//用于删除好友

    /**
     * Confirmation dialog shared by all rows, created on the first delete tap.
     */
    private CleanCacheDialog delDialog;

    public FriendListAdapter(Context context, @Nullable List<FriendInfo> data) {
        super(R.layout.item_friend_layout, data);
        this.context = context;
        userApi = new UserApi(context);
    }

    /**
     * These static accessors let the delete listener classes in this package use the private
     * context, dialog and UserApi.
     */
    public static Context getAdapterContext(FriendListAdapter adapter) {
        return adapter.context;
    }

    public static CleanCacheDialog getDeleteDialog(FriendListAdapter adapter) {
        return adapter.delDialog;
    }

    public static UserApi getUserApi(FriendListAdapter adapter) {
        return adapter.userApi;
    }

    public static void setDeleteDialog(FriendListAdapter adapter, CleanCacheDialog delDialog) {
        adapter.delDialog = delDialog;
    }

    public void setOnFriendItemClickListener(OnFriendItemClickListener lis) {
        mListener = lis;
    }

    @Override
    public void convert(final BaseViewHolder holder, final FriendInfo item) {
        EasySwipeMenuLayout fsml = holder.getView(R.id.item_friend_sml);
        final String friendInfoId = item.getId();
        // With an empty or null id the swipe setting is left as it was.
        if (!TextUtils.isEmpty(friendInfoId)) {
            //如果是系统账号，是不可删除的。
            fsml.setCanLeftSwipe(!friendInfoId.equals("-1"));
        }
        holder.setText(R.id.item_friend_name, item.getScreen_name());//设置好友昵称

        final ImageView portraitIv = holder.getView(R.id.item_friend_portrait);
        // The notice icon and unread count need both the "-1" id and the first position; a "-1"
        // row anywhere else gets the URL portrait.
        if ("-1".equals(friendInfoId) && holder.getAdapterPosition() == 0) {
            ImageUtil.loadResourceImageCircle(context, R.drawable.ic_cos_notice, portraitIv);// 设置 系统通知 头像
            // The badge is visible only for a count above 0; its text is set either way.
            holder.setVisible(R.id.item_friend_unread_tv, item.getUnpass_num() > 0);
            holder.setText(R.id.item_friend_unread_tv, String.valueOf(item.getUnpass_num()));//显示未读消息
        } else {
            // Hidden explicitly because row views are reused and may still show a badge from a
            // system row.
            holder.setVisible(R.id.item_friend_unread_tv, false);
            ImageUtil.loadUrlImageCircle(context, item.getProfile_image_url(), portraitIv);//设置用户提供的头像
        }

        portraitIv.setOnClickListener(new View.OnClickListener() {//查看别人的头像
            @Override
            public void onClick(View v) {
                // Portrait taps are ignored for a first-position row with an empty id.
                if (TextUtils.isEmpty(friendInfoId) && holder.getAdapterPosition() == 0)
                    return;
                if (mListener != null) {
                    mListener.onPortraitClick(item);
                }
            }
        });

        View delV = holder.getView(R.id.item_friend_delete);
        // The friend id is passed so the row is looked up when the delete's reply arrives.
        delV.setOnClickListener(new FriendDeleteClickListener(this, friendInfoId));

        View contentV = holder.getView(R.id.item_friend_content);
        contentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFriendItemClick(item);
                }
            }
        });
    }

}
