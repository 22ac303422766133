/*
 * Shows the signed-in user's friend list, headed by an entry for pending requests. Each
 * pull-to-refresh, or an EVENT_REFRESH_FRIENDS bus event, loads the list through UserApi.
 * onGetFriends splits the list by is_via, keeps the nonzero entries in pass, and puts a synthetic
 * entry with id "-1" in front that carries the count of zero entries. Row taps open the letter
 * screen and portrait taps open the user detail screen; either tap on the "-1" entry opens
 * PassFriendActivity. Search text filters pass locally by note number and screen name.
 */
package com.talralio.apartmentsabc.views.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.friendchat.AddFriendActivity;
import com.talralio.apartmentsabc.views.msg.adapter.FriendListAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.listener.user.OnGetFriendsListener;
import com.talralio.widget.view.IEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;

public class FriendsActivity extends MyActivity implements FriendListAdapter.OnFriendItemClickListener, OnGetFriendsListener, IEditText.OnTextChangedListener, View.OnClickListener, OnRefreshListener {

    private FriendListAdapter mAdapter;
    private UserApi api;

    private SmartRefreshLayout swipeLayout;

    /**
     * Holds the synthetic "-1" entry at index 0, followed by accepted friends. Search filters from
     * this list.
     */
    private List<FriendInfo> pass = new ArrayList<>();

    private IEditText et_search;


    @Override
    public int setLayoutId() {
        return R.layout.activity_friend_sellect;
    }

    @Override
    public void initView() {
        api = new UserApi(this);
        RecyclerView lvData = findViewById(R.id.swipe_target);
        swipeLayout = findViewById(R.id.swipe_container);
        et_search = findViewById(R.id.et_search);

        lvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FriendListAdapter(this, new ArrayList<>());
        mAdapter.setOnFriendItemClickListener(this);
        lvData.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        swipeLayout.autoRefresh();
    }


    @Override
    public void initListener() {
        IEventBus.register(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnableLoadMore(false);

        findViewById(R.id.tv_back).setOnClickListener(this);
        // Unlike ChangeSendActivity, which uses the same layout, this screen keeps the add button
        // active and opens AddFriendActivity with it.
        findViewById(R.id.tv_add_friend).setOnClickListener(this);

        et_search.setOnTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackClick();
                break;

            case R.id.tv_add_friend:
                startActivity(new Intent(this, AddFriendActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        api.getFriendList(this);
    }

    @Override
    public void onGetFriends(List<FriendInfo> list) {
        pass.clear();

        // 过滤未通过好友
        List<FriendInfo> unpass = new ArrayList<>();
        // Example: five entries with is_via 0, 1, 0, 1, 1 give three in pass and two in unpass, so
        // the header entry shows 2. A null list still yields the header, with a count of 0.
        if (list != null) {

            for (FriendInfo ft : list) {
                if (ft.getIs_via() == 0) {
                    unpass.add(ft);
                } else {
                    pass.add(ft);
                }
            }
        }

        // 添加 未通过好友请求 item
        FriendInfo passFriend = new FriendInfo();
        // "-1" is the marker that onFriendItemClick and onPortraitClick test to route to the
        // pending-request screen, so a real friend id equal to it would be routed there too.
        passFriend.setId("-1");
        passFriend.setUnpass_num(unpass.size());
        passFriend.setScreen_name(getResources().getString(R.string.unpass_friend));
        // Inserted after the loop so that it always comes first, whatever order the server uses.
        pass.add(0, passFriend);

        mAdapter.setList(pass);

        swipeLayout.finishRefresh();
    }

    @Override
    public void onFriendItemClick(FriendInfo friendInfo) {

        // onPortraitClick uses the same test, so the header row leads to the same screen wherever
        // it is tapped.
        if (friendInfo.getId().equals("-1")) {
            // 新朋友
            Intent intent = new Intent(this, PassFriendActivity.class);
            startActivity(intent);

        } else {
            // 朋友聊天
            Intent intent = new Intent(this, LetterActivity.class);
            intent.putExtra("activity_title", friendInfo.getScreen_name());
            intent.putExtra("friend_id", friendInfo.getId());
            startActivity(intent);
        }

    }

    @Override
    public void onPortraitClick(FriendInfo friendInfo) {

        if (friendInfo.getId().equals("-1")) {
            // 新朋友
            Intent intent = new Intent(this, PassFriendActivity.class);
            startActivity(intent);

        } else {

            // Opens the detail screen only if the activity that ActivityStack reports as current
            // is not already a UserDetailActivity.
            if (!(ActivityStack.getInstance().currentActivity() instanceof UserDetailActivity)) {
                Intent intent = new Intent(this, UserDetailActivity.class);
                intent.putExtra("target_user_id", friendInfo.getId());
                startActivity(intent);
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_REFRESH_FRIENDS":
                // 刷新通讯录

                swipeLayout.autoRefresh();
                break;
        }
    }


    @Override
    public void afterTextChanged(View v, String text) {
        // A size of 1 means only the header entry exists, so with no accepted friends the search
        // does nothing.
        if (pass == null || pass.size() <= 1) return;
        if (TextUtils.isEmpty(text)) {
            // 恢复
            mAdapter.setList(pass);

        } else {
            List<FriendInfo> ret = new ArrayList<>();
            for (FriendInfo friendInfo : pass) {
                // The header entry is filtered like the others and stays in the results when the
                // typed text is a substring of its unpass_friend label. Matching is case-sensitive
                // String.contains, and null fields never match.
                if ((friendInfo.getNote_num() != null && friendInfo.getNote_num().contains(text)) ||
                        (friendInfo.getScreen_name() != null && friendInfo.getScreen_name().contains(text))) {
                    ret.add(friendInfo);
                }
            }
            mAdapter.setList(ret);
        }
    }
}
