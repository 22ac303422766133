/*
 * Binds friend request rows, each with a name, a circular avatar, an accept button, an avatar link
 * to the user detail screen and a delete button. Accepting calls UserApi, swaps the icon, posts a
 * friends refresh event and schedules removal of the row through RemoveItemHandler one second
 * later. Deleting goes through DeleteClickListener, a shared CleanCacheDialog and
 * SureClickListener, which reach this adapter's private context, dialog and UserApi through the
 * static accessors. The canPassClick flag is shared by all rows, so only one accept can be pending
 * at a time.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.listener.OnResultListsner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FriendPassListAdapter extends BaseQuickAdapter<FriendInfo, BaseViewHolder> {
    private Context context;
    private UserApi userApi;
    /**
     * Created with the adapter, so it binds to the Looper of the constructing thread; the adapter
     * must be built on a thread that has one, normally the main thread.
     */
    private RemoveItemHandler handler = new RemoveItemHandler(this);
    private boolean canPassClick = true;
    /**
     * Built lazily by DeleteClickListener and reused for every later delete from any row.
     */
    private CleanCacheDialog delDialog;

    public FriendPassListAdapter(Context context, @Nullable List<FriendInfo> list) {
        super(R.layout.friend_pass_list_item, list);
        this.context = context;
        userApi = new UserApi(context);
    }

    @Override
    public void convert(BaseViewHolder holder, FriendInfo friendInfo) {
        // 1、设置信息
        holder.setText(R.id.tv_name, friendInfo.getScreen_name());
        // 2、设置图片
        ImageView ivAvatar = holder.getView(R.id.iv_avatar);
        ImageUtil.loadUrlImageCircle(context, friendInfo.getProfile_image_url(), ivAvatar);
        // 4、接受好友
        holder.getView(R.id.iv_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canPassClick) {
                    // 1、防止重复点击，请求结束或条目移除后再恢复
                    canPassClick = false;
                    // 2、接受好友
                    userApi.acceptFriend(friendInfo.getId(), new OnResultListsner() {
                        @Override
                        public void onResult(boolean success) {
                            // On success canPassClick stays false until RemoveItemHandler runs, so
                            // no other row can be accepted during the one-second delay.
                            if (success) {
                                holder.setImageResource(R.id.iv_do, R.mipmap.icon_passed);
                                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FRIENDS"));
                                Message message = handler.obtainMessage();
                                message.what = 1;
                                message.obj = friendInfo;
                                // The index is looked up when the message runs, not when the
                                // accept succeeds. The 1000 ms delay keeps the passed icon visible
                                // before the row goes.
                                handler.sendMessageDelayed(message, 1000);
                            } else {
                                canPassClick = true;
                            }
                        }
                    });
                }
            }
        });
        // 5、查看用户信息
        holder.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row with an empty id at adapter position 0 opens nothing; every other row
                // opens the detail screen with its own id.
                if (TextUtils.isEmpty(friendInfo.getId()) && holder.getAdapterPosition() == 0) {
                } else {
                    Intent userDetailIntent = new Intent(context, UserDetailActivity.class);
                    userDetailIntent.putExtra("target_user_id", friendInfo.getId());
                    context.startActivity(userDetailIntent);
                }
            }
        });
        // 6、操作（删除）
        holder.getView(R.id.iv_del).setOnClickListener(new DeleteClickListener(FriendPassListAdapter.this, friendInfo));
    }

    /**
     * These static accessors let the delete classes in this package read and set the adapter's
     * private fields.
     */
    public static Context getAdapterContext(FriendPassListAdapter adapter) {
        return adapter.context;
    }

    public static CleanCacheDialog getDelDialog(FriendPassListAdapter adapter) {
        return adapter.delDialog;
    }

    public static UserApi getUserApi(FriendPassListAdapter adapter) {
        return adapter.userApi;
    }

    public static void setDelDialog(FriendPassListAdapter adapter, CleanCacheDialog delDialog) {
        adapter.delDialog = delDialog;
    }

    /**
     * Holds the adapter only weakly, so a pending removal message does not keep it alive; if it
     * has been collected, the message is dropped.
     */
    public static class RemoveItemHandler extends Handler {
        public WeakReference<FriendPassListAdapter> adapterRef;

        public RemoveItemHandler(FriendPassListAdapter adapter) {
            adapterRef = new WeakReference<>(adapter);
        }
        @Override
        public void handleMessage(Message msg) {
            FriendPassListAdapter adapter = adapterRef.get();
            if (adapter != null) {
                // Only what == 1 is handled, which is the code the accept path sends.
                if (msg.what == 1) {
                    // A row already gone is skipped. An error is caught so canPassClick is still
                    // restored.
                    try {
                        adapter.remove((FriendInfo) msg.obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapter.canPassClick = true;
                }
            }
        }
    }
}
