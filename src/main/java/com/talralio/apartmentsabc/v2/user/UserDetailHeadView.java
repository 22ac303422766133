/*
 * Header bar for a user-detail screen that switches between a transparent style and a white style
 * as its host sets an alpha, and opens a friend-operation dialog from its more button. The host
 * must set userInfo and userId before the dialog can act. onClick opens the dialog only once
 * userInfo is non-null, and the dialog calls back into onSendMsg, onFriendFollow, onDeleteFriend
 * and onAddFriend. Each of those first checks UserManager for a logged-in user and shows a login
 * tip otherwise. A successful follow change updates userInfo and posts sticky EventBus events so
 * that other screens refresh.
 */
package com.talralio.apartmentsabc.v2.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.dialog.FriendOperateDialog;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.common.listener.user.OnAddFriendListener;
import com.talralio.common.listener.user.OnDeleteFriendListener;
import com.talralio.widget.view.head.MBaseView;

import org.greenrobot.eventbus.EventBus;

import unnamed.ToastUtils;
import unnamed.UserManager;

public class UserDetailHeadView extends MBaseView implements View.OnClickListener, FriendOperateDialog.OnFriendOperateListener {

    public TextView nameView;
    public ImageView backButton;
    public TextView titleView;
    public ImageView moreButton;
    public LinearLayout headerBar;

    /**
     * Supplied from outside this class; its friend and attention flags (1 means yes) choose which
     * dialog buttons appear, and the follow and delete callbacks write back to them on success.
     */
    public UserDetailInfo userInfo;
    public UserApi friendApi;
    public MaterialApi materialApi;
    /**
     * Id of the viewed profile, sent with every follow, friend and message action; nothing in this
     * class assigns it.
     */
    public String userId;
    //标题栏透明度
    public float bgAlpha = 1;


    public UserDetailHeadView(Context context) {
        super(context);
    }

    public UserDetailHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserDetailHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_detail_head_view;
    }

    /**
     * Looks up the header views, routes back and more taps to onClick, and creates the two API
     * clients that the dialog callbacks use.
     */
    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        nameView = findViewById(R.id.user_name_view);
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_view);
        headerBar = findViewById(R.id.header_bar);
        moreButton = findViewById(R.id.more_button);
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        friendApi = new UserApi(context);
        materialApi = new MaterialApi(context);
    }

    /**
     * Values outside 0..1 are ignored. Above 0.4 the bar turns white at that alpha, shows the
     * title and uses dark icons. At 0.4 or below it is transparent at full opacity, with light
     * icons and no title. The name shows only at exactly 1, so 0.7 gives a white bar at 70% with
     * the title but no name.
     */
    public void setBgAlpha(float alpha) {
        if (alpha >= 0 && alpha <= 1) {
            bgAlpha = alpha;
            boolean isWhite = alpha > 0.4f;
            int backgroundRes = R.drawable.header_back_button_bg_close;
            int moreRes = R.drawable.icon_more_dark;
            if (!isWhite) {
                backgroundRes = R.drawable.header_back_button_bg;
                moreRes = R.drawable.icon_more_white;
            }
            headerBar.setBackgroundColor(isWhite ? Color.WHITE : Color.TRANSPARENT);
            // Only the white style fades; the transparent style is kept at alpha 1.
            headerBar.setAlpha(isWhite ? alpha : 1);
            backButton.setImageResource(backgroundRes);
            moreButton.setImageResource(moreRes);
            titleView.setVisibility(isWhite ? View.VISIBLE : View.GONE);
            nameView.setAlpha(alpha == 1 ? 1f : 0f);
        }
    }


    @Override
    public void onClick(View v) {
        // Dispatches on view id; back closes the screen by casting the view's context to an
        // Activity.
        int tag = v.getId();
        if (tag == R.id.back_button) {
            ((Activity) getContext()).finish();
        } else if (tag == R.id.more_button) {
            // Nothing happens until userInfo has been supplied; each flag is compared with 1 to
            // pick the dialog's buttons.
            if (userInfo != null) {
                showFriendDialog(userInfo.getUser_friend() == 1, userInfo.getUser_attention() == 1);
            }
        }
    }

    /**
     * Created lazily on the first tap and then reused.
     */
    public FriendOperateDialog friendDialog;

    /**
     * Refreshes the buttons and listener on every call, but calls show only when the dialog is not
     * already on screen, so repeated taps don't stack it.
     */
    public final void showFriendDialog(boolean isFriend, boolean isFollow) {
        if (friendDialog == null) {
            friendDialog = new FriendOperateDialog(getContext());
        }
        friendDialog.updateButtonVisibility(isFriend, isFollow);
        friendDialog.setOnFriendOperateListener(this);
        if (!friendDialog.isShowing()) {
            friendDialog.show();
        }
    }

    @Override
    public void onSendMsg() {
        // An empty current user id means nobody is logged in.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Utils.getInstance().showLoginTip(getContext());
            return;
        }
        // The viewed user's name is needed for the chat title.
        if (userInfo == null || userInfo.getUser() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LetterActivity.class);
        intent.putExtra("activity_title", userInfo.getUser().getUser_name());
        intent.putExtra("friend_id", userId);
        getContext().startActivity(intent);
    }

    @Override
    public void onFriendFollow(boolean isFollow) {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Utils.getInstance().showLoginTip(getContext());
            return;
        }
        // Sends the requested follow state; the result arrives in onUserFollow below.
        materialApi.setUserFollowWithCallback(userId, isFollow, new OnMaterialOperateListener() {
            @Override
            public void onUserFollow(boolean isFollow, boolean success) {
                if (success) {
                    // On success the local attention flag is set (1 follow, 0 unfollow) before the
                    // sticky events, so a reopened dialog shows the new state; with a null
                    // userInfo no events are posted.
                    if (userInfo != null) {
                        userInfo.setUser_attention(isFollow ? 1 : 0);
                        //更新关注列表数据
                        EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", null));
                        //更新关注和好友状态
                        EventBus.getDefault().postSticky(new EventBusEntity("update_friend_info", null));
                        //更新用户数据
                        EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
                    }
                }
            }

            @Override
            public void onUserLike(boolean isLike, boolean success) {

            }

            @Override
            public void onUserCollect(boolean isCollect, boolean success) {

            }
        });
    }

    @Override
    public void onDeleteFriend() {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Utils.getInstance().showLoginTip(getContext());
            return;
        }
        friendApi.deleteFriend(userId, new OnDeleteFriendListener() {
            @Override
            public void onDeleteFriend(boolean success) {
                // On success the friend flag is cleared, so the next dialog offers adding again,
                // and listeners are told that the friendship changed.
                if (success) {
                    userInfo.setUser_friend(0);
                    //通知更新好友状态
                    EventBus.getDefault().postSticky(new EventBusEntity("update_friend_info", null));
                }
            }
        });
    }

    @Override
    public void onAddFriend() {
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            Utils.getInstance().showLoginTip(getContext());
            return;
        }
        friendApi.addFriend(userId, new OnAddFriendListener() {
            @Override
            public void onAddFriend(boolean success, String msg) {
                // Success only means the request was sent; the friend flag is not touched. A
                // failure with an empty message shows nothing.
                if (success) {
                    ToastUtils.show(getContext(), "已经发送好友请求", Toast.LENGTH_SHORT);
                } else if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(getContext(), msg, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
