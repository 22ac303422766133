/*
 * Lets the user pick a friend to receive a piece of chat content, named by the "chat_content_url"
 * intent extra. A pull-to-refresh list loads friends through UserApi, keeps only entries whose
 * is_via is nonzero, and shows them in FriendSellectAdapter. Search text narrows that kept list
 * locally. Tapping a friend opens a confirmation dialog; confirming sends a letter carrying
 * contentUrl to that friend and closes the screen once the server returns a record. An
 * EVENT_REFRESH_FRIENDS bus event reruns the same refresh.
 */
package com.talralio.apartmentsabc.views.msg;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.dialog.CleanCacheDialog;
import com.talralio.apartmentsabc.views.msg.adapter.FriendSellectAdapter;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.listener.user.OnGetFriendsListener;
import com.talralio.common.listener.user.OnSendLetterListener;
import com.talralio.widget.view.IEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChangeSendActivity extends MyActivity implements FriendSellectAdapter.OnFriendItemClickListener, OnGetFriendsListener, IEditText.OnTextChangedListener, View.OnClickListener, OnRefreshListener {

    private FriendSellectAdapter mAdapter;
    private UserApi api;

    private SmartRefreshLayout swipeLayout;

    /**
     * Friends kept from the last load, cleared and refilled on each refresh. It is the unfiltered
     * source that search filters from and restores to.
     */
    private List<FriendInfo> pass = new ArrayList<>();

    private IEditText et_search;
    /**
     * Read once in initData and sent unchanged with every letter; it is null if the extra is
     * absent.
     */
    private String contentUrl;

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
        mAdapter = new FriendSellectAdapter(this, new ArrayList<>());
        mAdapter.setOnFriendItemClickListener(this);
        lvData.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        contentUrl = getIntent().getStringExtra("chat_content_url");
        // Starts the refresh animation, which calls onRefresh and so triggers the first friend
        // list load.
        swipeLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        IEventBus.register(this);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setEnableLoadMore(false);

        findViewById(R.id.tv_back).setOnClickListener(this);
        // INVISIBLE rather than GONE, so the add-friend button keeps its space in the shared
        // layout but cannot be used here.
        findViewById(R.id.tv_add_friend).setVisibility(View.INVISIBLE);

        et_search.setOnTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                onBackClick();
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

        // A null list leaves pass empty, so the adapter shows no rows. Example: entries with
        // is_via 0, 1 and 2 keep the last two.
        if (list != null) {
            for (FriendInfo ft : list) {
                if (ft.getIs_via() != 0) {
                    pass.add(ft);
                }
            }
        }

        mAdapter.setList(pass);

        // Ends the refresh animation started by autoRefresh or by a pull.
        swipeLayout.finishRefresh();
    }

    @Override
    public void onFriendItemClick(FriendInfo friendInfo) {

        // Created on the first tap and reused by later taps.
        if (sureDialog == null)
            sureDialog = new CleanCacheDialog(this);

        // Replaced on every tap, so the confirm button always sends to the friend tapped last and
        // not to an earlier one.
        sureDialog.setOnDialogSureListener(new CleanCacheDialog.OnDialogSureListener() {
            @Override
            public void onSureClick() {
                showLoading(false);
                api.sendLetter(friendInfo.getId(), contentUrl, new OnSendLetterListener() {
                    @Override
                    public void onSendLetter(ChatRecordData chatData, int code, String msg) {
                        disLoading();

                        // A null record dismisses the loading and leaves the user on the list,
                        // free to retry or pick another friend.
                        if (chatData != null) {
                            onBackClick();
                        }
                    }
                });
            }
        });

        // Avoids calling show on a dialog that is already visible when taps come in quick
        // succession.
        if (!sureDialog.isShowing())
            sureDialog.show();
    }


    private CleanCacheDialog sureDialog;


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
        // With zero or one kept friend, filtering is skipped and the list stays as shown.
        if (pass == null || pass.size() <= 1) return;
        if (TextUtils.isEmpty(text)) {
            // 恢复
            mAdapter.setList(pass);

        } else {
            List<FriendInfo> ret = new ArrayList<>();
            for (FriendInfo friendInfo : pass) {
                // Case-sensitive substring match on note number or screen name, and null fields
                // never match. Example: the text "li" keeps a friend named "Alice" but not one
                // named "LIN".
                if ((friendInfo.getNote_num() != null && friendInfo.getNote_num().contains(text)) ||
                        (friendInfo.getScreen_name() != null && friendInfo.getScreen_name().contains(text))) {
                    ret.add(friendInfo);
                }
            }
            mAdapter.setList(ret);
        }
    }
}
