/*
 * A bottom-style menu of actions on another user: add friend, send message, follow, unfollow and
 * delete friend. updateButtonVisibility shows only the actions that fit the current friend and
 * follow state. Each tap is passed on to the registered listener, and then the dialog closes.
 */
package com.talralio.apartmentsabc.v2.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

/**
 * @ClassName FriendOperateDialog
 * @Description 好友操作弹出框
 */
public class FriendOperateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be set before the user taps any action, since onClick calls it without a null check.
     */
    public OnFriendOperateListener listener;

    public TextView addFriendView;
    public TextView sendMsgView;
    public TextView followView;
    public TextView unfollowView;
    public TextView deleteFriendView;

    public FriendOperateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        addFriendView = findViewById(R.id.add_friend);
        sendMsgView = findViewById(R.id.send_msg);
        followView = findViewById(R.id.follow_friend);
        unfollowView = findViewById(R.id.unfollow_friend);
        deleteFriendView = findViewById(R.id.delete_friend);

        addFriendView.setOnClickListener(this);
        sendMsgView.setOnClickListener(this);
        followView.setOnClickListener(this);
        unfollowView.setOnClickListener(this);
        deleteFriendView.setOnClickListener(this);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.friend_operate_dialog_layout;
    }

    /**
     * Friend state and follow state work on their own. For example, a friend who is not followed
     * sees send message, delete friend and follow, and does not see add friend or unfollow.
     */
    public void updateButtonVisibility(boolean isFriend, boolean isFollow) {
        addFriendView.setVisibility(isFriend ? View.GONE : View.VISIBLE);
        sendMsgView.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        deleteFriendView.setVisibility(isFriend ? View.VISIBLE : View.GONE);
        followView.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        unfollowView.setVisibility(isFollow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.add_friend) {
            listener.onAddFriend();
        } else if (id == R.id.send_msg) {
            listener.onSendMsg();
        } else if (id == R.id.follow_friend) {
            // Follow and unfollow share one callback, and the flag gives the new follow state.
            listener.onFriendFollow(true);
        } else if (id == R.id.unfollow_friend) {
            listener.onFriendFollow(false);
        } else if (id == R.id.delete_friend) {
            listener.onDeleteFriend();
        }
        // Every tap closes the dialog, including taps on a view with an id not handled above.
        dismiss();
    }

    public void setOnFriendOperateListener(OnFriendOperateListener listener) {
        this.listener = listener;
    }

    public interface OnFriendOperateListener {
        void onAddFriend();

        void onSendMsg();

        void onFriendFollow(boolean isFollow);

        void onDeleteFriend();

    }

}
