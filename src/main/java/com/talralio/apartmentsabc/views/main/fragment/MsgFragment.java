/*
 * Wires the three rows of the message layout to their list screens and keeps the friends' unread
 * badge current. initView finds the badge and makes this fragment the click listener of each row.
 * onResume asks UserApi for the unread count, which comes back through onGetFriendUnRead. onClick
 * picks the screen to open by the clicked row's id.
 */
package com.talralio.apartmentsabc.views.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.activity.mine.NewOfficalMsgListActivity;
import com.talralio.apartmentsabc.views.material.UnReadMsgActivity;
import com.talralio.apartmentsabc.views.msg.FriendsActivity;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.FriendUnRead;
import com.talralio.common.listener.user.OnGetFriendUnReadListener;

/**
 * The messages inbox of MsgActivity: official messages, friends' letters (with the unread count)
 * and interactions on the user's materials, each opening its list.
 */
public class MsgFragment extends MyFragment implements View.OnClickListener, OnGetFriendUnReadListener {
    /**
     * Null until initView runs; onGetFriendUnRead does nothing while it is null.
     */
    private TextView tvFriendUnread;

    public static MsgFragment newInstance() {
        MsgFragment fragment = new MsgFragment();
        // An empty Bundle, so getArguments returns a Bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_msg;
    }

    @Override
    public void initView(View view) {
        tvFriendUnread = view.findViewById(R.id.tv_friend_unread);
        view.findViewById(R.id.rl_official_msg).setOnClickListener(this);
        view.findViewById(R.id.rl_friend_msg).setOnClickListener(this);
        view.findViewById(R.id.rl_interact_msg).setOnClickListener(this);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Counted again on each return, so letters read in the friends list clear the badge.
        new UserApi(mActivity).getFriendUnRead(this);
    }

    @Override
    public void onGetFriendUnRead(FriendUnRead unRead) {
        if (tvFriendUnread == null || unRead == null) return;
        // A count of 0 or less hides the badge, though the text is still set. A count of 3 shows
        // the badge with "3".
        tvFriendUnread.setVisibility(unRead.getNum() > 0 ? View.VISIBLE : View.GONE);
        tvFriendUnread.setText(String.valueOf(unRead.getNum()));
    }

    @Override
    public void onClick(View v) {
        // A view whose id matches none of the three rows does nothing.
        int id = v.getId();
        if (id == R.id.rl_official_msg) {
            NewOfficalMsgListActivity.launch(mActivity);
        } else if (id == R.id.rl_friend_msg) {
            startActivity(new Intent(mActivity, FriendsActivity.class));
        } else if (id == R.id.rl_interact_msg) {
            startActivity(new Intent(mActivity, UnReadMsgActivity.class));
        }
    }
}
