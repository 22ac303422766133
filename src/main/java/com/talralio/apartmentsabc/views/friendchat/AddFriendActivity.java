/*
 * Shows a pull-to-refresh list of suggested users from UserApi and lets the user search by a typed
 * key, opening a detail page when a user is found. Refreshing runs from onRefreshList through the
 * layout's automatic refresh into onRefresh, which asks the API for the list, and ends in
 * onGetTenFriends, which fills the adapter and stops the animation. The field api is only assigned
 * in initListener, so that method must run before any refresh fires.
 */
package com.talralio.apartmentsabc.views.friendchat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.msg.adapter.TenFriendsAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.CheckFriendData;
import com.talralio.common.bean.user.TenFriendData;
import com.talralio.common.listener.user.OnFindFriendListener;
import com.talralio.common.listener.user.OnGetTenFriendsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack;

public class AddFriendActivity extends MyActivity
        implements TextView.OnEditorActionListener, TenFriendsAdapter.OnRefreshListListener, OnGetTenFriendsListener, View.OnClickListener, OnRefreshListener {

    /**
     * Starts with an empty list and is refilled wholesale by setList after each fetch that returns
     * a list.
     */
    private TenFriendsAdapter mAdapter;
    private EditText etSearch;
    private UserApi api;
    private SmartRefreshLayout swipeLayout;

    @Override
    public int setLayoutId() {
        return R.layout.msg_friend_add_activity;
    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_key);
        swipeLayout = findViewById(R.id.swipe_layout);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new TenFriendsAdapter(this,
                new ArrayList<TenFriendData>());
        // Lets the adapter ask this activity to reload, which goes through the same automatic
        // refresh path.
        mAdapter.setOnRefreshListListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        onRefreshList();
    }

    @Override
    public void initListener() {
        api = new UserApi(this);
        swipeLayout.setOnRefreshListener(this);
        // Only pull-down refresh is offered, since the list is fetched in one request and never
        // paged.
        swipeLayout.setEnableLoadMore(false);
        findViewById(R.id.tvBack).setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
    }

    /**
     * 刷新列表
     */
    @Override
    public void onRefreshList() {
        // Shows the refresh animation and calls back into onRefresh, so the spinner and the
        // request always start together.
        swipeLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        api.getTenFriends(this);
    }

    /**
     * 获取到好友列表之后的回调
     *
     * @param list    好友列表集合
     * @param message 提示消息
     */
    @Override
    public void onGetTenFriends(List<TenFriendData> list, String message) {
        // A null list leaves the items already shown in place, but the refresh is still finished
        // below so the spinner never hangs.
        if (list != null) {
            mAdapter.setList(list);
        }
        // 停止下拉刷新的动画
        swipeLayout.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvBack) {
            onBackClick();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reads the key from the search field itself rather than from v, so any editor action
        // searches the current text.
        final String key = etSearch.getText().toString();
        // An empty key sends no request, though the action is still consumed below.
        if (!TextUtils.isEmpty(key)) {
            api.findFriend(key, new OnFindFriendListener() {
                @Override
                public void onFindFriend(CheckFriendData data) {
                    if (data != null) {
                        // Avoid stacking another detail page on top of an open one
                        if (!(ActivityStack.getInstance().currentActivity() instanceof UserDetailActivity)) {
                            final Intent intent = new Intent(AddFriendActivity.this, UserDetailActivity.class);
                            // The detail page receives the found user's id under "target_user_id".
                            intent.putExtra("target_user_id", data.getId());
                            startActivity(intent);
                        }
                    } else {
                        // A null result means no user matched the key, which is shown as a toast.
                        showToast(getResources().getString(R.string.hoetel_mine_user_no));
                    }
                }
            });
        }
        // Returning true marks every editor action as handled, whatever its id or key event.
        return true;
    }
}
