/*
 * Lists pending friend requests built from data cached in preferences rather than from UserApi.
 * initData sets up the header and the list, then starts FriendSortTask. The task reads the current
 * user's cached friend JSON off the main thread, keeps entries whose is_via is 0, and hands them
 * to the adapter on the main thread. onDestroy cancels a task that is still running.
 */
package com.talralio.apartmentsabc.views.msg;

import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.msg.adapter.FriendPassListAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.user.FriendInfo;
import com.talralio.common.sp.SPKey;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;

/**
 * 未通过好友请求
 */
public class PassFriendActivity extends MyActivity {


    /**
     * Filled from the background thread with the full parsed cache, not only the pending entries.
     */
    private List<FriendInfo> friends = new ArrayList<>();

    private FriendSortTask sortTask;

    private FriendPassListAdapter mAdapter;

    private UserApi api;

    @Override
    public int setLayoutId() {
        return R.layout.activity_pass_friend;
    }

    @Override
    public void initView() {
        api = new UserApi(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        HomeHeaderView headerView = findViewById(R.id.header_view);
        RecyclerView recyclerView = findViewById(R.id.pass_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headerView.setTitle(R.string.unpass_friend);

        mAdapter = new FriendPassListAdapter(this, new ArrayList<>());
        recyclerView.setAdapter(mAdapter);

        sortTask = new FriendSortTask(this);
        sortTask.execute();
    }

    @Override
    public void onDestroy() {

        // Cancelling stops onPostExecute from running, so the adapter is not touched after the
        // screen is gone.
        if (sortTask != null && !sortTask.isCancelled()) {
            sortTask.cancel(true);
        }

        super.onDestroy();
    }

    public static class FriendSortTask extends AsyncTask<Void, Void, List<FriendInfo>> {

        /**
         * Weak, so a queued or running task does not keep a finished activity in memory.
         */
        public final WeakReference<PassFriendActivity> activityRef;

        public FriendSortTask(PassFriendActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public List<FriendInfo> doInBackground(Void... voids) {
            PassFriendActivity activity = activityRef.get();

            List<FriendInfo> ret = new ArrayList<>();

            // The key is built from the user id, so each account reads its own cache. A missing
            // key yields an empty string, which produces an empty list.
            String json = PreferenceStore.getStringWithDefault(activity, SPKey.MSG_USER_LIST_CACHE.getKey(UserManager.getInstance().getUserId()), "");

            if (!TextUtils.isEmpty(json)) {

                activity.friends = JsonUtils.parseList(json, FriendInfo.class);

                if (activity.friends != null) {
                    for (FriendInfo f : activity.friends) {
                        // Example: cached entries with is_via 1, 0 and 0 give a list of two.
                        if (f.getIs_via() == 0)
                            ret.add(f);
                    }
                }
            }

            return ret;
        }

        @Override
        public void onPostExecute(List<FriendInfo> used) {
            super.onPostExecute(used);
            PassFriendActivity activity = activityRef.get();
            activity.mAdapter.setList(used);
            activity.disLoading();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground and pairs with disLoading in
            // onPostExecute.
            activityRef.get().showLoading(true);
        }
    }
}
