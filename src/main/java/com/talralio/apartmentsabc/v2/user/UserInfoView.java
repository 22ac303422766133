/*
 * Profile card for a user: it holds the avatar, text and count views and two action buttons, and
 * sends follow and friend requests for userId. userId, isFriend and isFollowing are filled in from
 * outside this class. The view is its own listener for both API calls, so results come back into
 * onUserFollow and onAddFriend. A follow result restyles the follow button and posts sticky
 * EventBus events. The fans and likes rows open MyFansActivity only when userId matches the
 * logged-in user.
 */
package com.talralio.apartmentsabc.v2.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.activity.mine.MyFansActivity;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.common.listener.user.OnAddFriendListener;
import com.talralio.widget.view.head.MBaseView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;
import unnamed.UserManager;

public class UserInfoView extends MBaseView implements View.OnClickListener,
        OnMaterialOperateListener, OnAddFriendListener {

    public ImageView avatarView;
    public ImageView coverView;
    public TextView nicknameView;
    public TextView signView;
    public TextView ageView;
    public TextView fansCountView;
    public TextView messageView;
    public TextView followView;
    public TextView statusView;
    public TextView followCountView;
    public TextView likeCountView;

    public MaterialApi materialApi;
    public ImageView vipView;
    public UserApi friendApi;
    public String userId;
    /**
     * Decides whether the message button opens a chat or sends a friend request; this class never
     * changes it.
     */
    public boolean isFriend;
    /**
     * Current follow state; the follow button requests the opposite, and onUserFollow stores the
     * confirmed value.
     */
    public boolean isFollowing;

    public UserInfoView(Context context) {
        super(context);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_info_view;
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        avatarView = findViewById(R.id.user_avatar);
        coverView = findViewById(R.id.user_img_bit);
        nicknameView = findViewById(R.id.user_nickname_view);
        signView = findViewById(R.id.user_sign_view);
        ageView = findViewById(R.id.age_view);
        fansCountView = findViewById(R.id.fans_count_view);
        messageView = findViewById(R.id.message_view);
        followView = findViewById(R.id.follow_view);
        statusView = findViewById(R.id.status_view);
        followCountView = findViewById(R.id.follow_count);
        likeCountView = findViewById(R.id.fans_count);
        vipView = findViewById(R.id.vip_state_img);
        messageView.setOnClickListener(this);
        followView.setOnClickListener(this);
        materialApi = new MaterialApi(context);
        friendApi = new UserApi(context);

        // Opens tab 0 of MyFansActivity; a null userId or another user's id makes the tap do
        // nothing.
        findViewById(R.id.relate_fans_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果当前页面是自己的页面 可以点击跳转  否则点击无效
                if (userId != null && userId.equals(UserManager.getInstance().getUserId())) {
                    Intent intent = new Intent(getContext(), MyFansActivity.class);
                    intent.putExtra("fragment_tab", 0);
                    getContext().startActivity(intent);
                }
            }
        });
        // Same owner check as the fans row, but opens tab 1.
        findViewById(R.id.relate_like_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userId != null && userId.equals(UserManager.getInstance().getUserId())) {
                    Intent intent = new Intent(getContext(), MyFansActivity.class);
                    intent.putExtra("fragment_tab", 1);
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Both buttons need a logged-in user; an empty id shows the login tip before any request
        // is made.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Utils.getInstance().showLoginTip(getContext());
            return;
        }
        int id = v.getId();
        if (id == R.id.message_view) {
            // Friends go straight to chat; anyone else gets a friend request whose result comes
            // back in onAddFriend.
            if (isFriend) {
                Intent intent = new Intent(getContext(), LetterActivity.class);
                // The chat title is taken from the nickname view's text.
                intent.putExtra("activity_title", nicknameView.getText().toString());
                intent.putExtra("friend_id", userId);
                getContext().startActivity(intent);
            } else {
                friendApi.addFriend(userId, this);
            }
        } else if (id == R.id.follow_view) {
            // Acts as a toggle: while following, it asks to unfollow. isFollowing changes only
            // when the callback reports success.
            materialApi.setUserFollowWithCallback(userId, !isFollowing, this);
        }
    }

    @Override
    public void onUserFollow(boolean isFollow, boolean success) {
        // A failure leaves the button as it was. Success stores the confirmed state, restyles the
        // button (blue background when following, red otherwise) and posts sticky refresh events.
        if (success) {
            isFollowing = isFollow;
            followView.setText(isFollowing ? "已关注" : "关注");
            followView.setBackgroundResource(isFollowing ? R.drawable.shape_blue_19_bg : R.drawable.shape_red_19_bg);
            EventBus.getDefault().postSticky(new EventBusEntity("update_friend_info", null));
            EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
        }
    }

    @Override
    public void onUserLike(boolean isLike, boolean success) {

    }

    @Override
    public void onUserCollect(boolean isCollect, boolean success) {

    }

    @Override
    public void onAddFriend(boolean success, String msg) {
        // Success only confirms that the request was sent, and isFriend stays false. A failure
        // with no message is silent.
        if (success) {
            ToastUtils.show(getContext(), "已经发送好友请求", Toast.LENGTH_SHORT);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getContext(), msg, Toast.LENGTH_SHORT);
        }
    }
}
