/*
 * Shows a list of suggested users, each with an avatar, a name and an add button. Tapping the
 * avatar opens that user's detail screen. Add requests go through UserApi one at a time, guarded
 * by the shared canAddFriend flag. On success the row shows its added label and is removed one
 * second later through RefreshHandler; on failure it is removed at once after a toast. Whenever
 * the list becomes empty, the registered OnRefreshListListener is asked to reload.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.TenFriendData;
import com.talralio.common.listener.user.OnAddFriendListener;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.ToastUtils;

public class TenFriendsAdapter extends BaseQuickAdapter<TenFriendData, BaseViewHolder> {
    private MyActivity activity;
    private UserApi api;
    private OnRefreshListListener mListener;

    public TenFriendsAdapter(MyActivity activity, @Nullable List<TenFriendData> data) {
        super(R.layout.item_ten_friends, data);
        this.activity = activity;
        api = new UserApi(activity);
    }

    /**
     * Delivers the delayed removal after a successful add. It holds the adapter only weakly, so a
     * pending message does not keep the adapter alive.
     */
    private RefreshHandler handler=new RefreshHandler(this);

    /**
     * One flag for the whole adapter: while any add request or its delayed removal is pending,
     * taps on every row's add button are ignored.
     */
    private boolean canAddFriend = true;

    @Override
    public void convert(final BaseViewHolder holder, final TenFriendData friend) {
        // Visibility is reset on every bind because recycled holders may still show the added
        // state of an earlier row.
        holder.setVisible(R.id.tv_add_friend, true);
        holder.setVisible(R.id.tv_added_state, false);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_user_head);
        if (!TextUtils.isEmpty(friend.getProfile_image_url()))
            ImageUtil.loadAvatar(activity,friend.getProfile_image_url(),imageView);

        if (!TextUtils.isEmpty(friend.getScreen_name()))
            holder.setText(R.id.tv_user_name, friend.getScreen_name());


        holder.getView(R.id.iv_user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, UserDetailActivity.class);
                intent.putExtra("target_user_id", friend.getId());
                activity.startActivity(intent);
            }
        });

        holder.getView(R.id.tv_add_friend).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                if (canAddFriend) {
                    // Cleared before the request and set back only in the failure branch or after
                    // the delayed removal, so a second add cannot start in between.
                    canAddFriend = false;
                    activity.showLoading(false);
                    api.addFriend(friend.getId(), new OnAddFriendListener() {
                        @Override
                        public void onAddFriend(boolean isSuccess, String errMessage) {
                            if (isSuccess) {
                                holder.setVisible(R.id.tv_add_friend, false);
                                holder.setVisible(R.id.tv_added_state, true);
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                // The position is taken when the result arrives, and
                                // RefreshHandler removes that index after 1000 ms.
                                message.arg1 = holder.getAdapterPosition();
                                handler.sendMessageDelayed(message, 1000);
                            } else {
                                try {
                                    ToastUtils.show(activity,errMessage,0);
                                    // Removal can throw, for example when the holder no longer has
                                    // a valid position. The exception is printed and the flag is
                                    // still reset below.
                                    remove(holder.getAdapterPosition());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                canAddFriend = true;
                                if (getData().size() == 0 && mListener != null)
                                    mListener.onRefreshList();
                            }
                            // Called on both outcomes, matching the showLoading before the
                            // request.
                            activity.disLoading();
                        }
                    });
                }
            }
        });

    }


    public static class RefreshHandler extends Handler {
        public WeakReference<TenFriendsAdapter> adapterRef;

        public RefreshHandler(TenFriendsAdapter adapter) {
            adapterRef = new WeakReference<TenFriendsAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            TenFriendsAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Only what == 1 is handled. The adapter removes the row, notifies the listener if
                // the data is now empty, and re-enables adding.
                if (msg.what == 1) {
                    try {
                        adapter.remove(msg.arg1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (adapter.getData().size() == 0 && adapter.mListener != null)
                        adapter.mListener.onRefreshList();
                    adapter.canAddFriend = true;
                }
            }
        }
    }


    /**
     * Optional; with no listener set, an empty list simply stays empty.
     */
    public void setOnRefreshListListener(OnRefreshListListener listListener) {
        this.mListener = listListener;
    }

    public interface OnRefreshListListener {

        void onRefreshList();

    }
}
