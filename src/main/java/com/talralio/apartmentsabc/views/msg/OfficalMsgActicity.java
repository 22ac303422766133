/*
 * Shows the official activity messages fetched from ServerApi for the application's default state,
 * and reports a "message" event on opening. The list stays hidden until data arrives and then
 * appears after a short delay, only if it is non-empty.
 */
package com.talralio.apartmentsabc.views.msg;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.msg.adapter.OfficalMsgListAdapter;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.ActivityInfo;
import com.talralio.common.listener.system.OnGetActivityListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方消息
 */
public class OfficalMsgActicity extends MyActivity implements OnGetActivityListListener {

    private ServerApi api;

    private RecyclerView lvData;

    private OfficalMsgListAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_offical_msg;
    }

    @Override
    public void initView() {
        api = new ServerApi(this);
        lvData = findViewById(R.id.swipe_target);

        lvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OfficalMsgListAdapter(this, new ArrayList<>());
        lvData.setAdapter(mAdapter);
        // Hidden here and revealed only by onGetActivityList, so an empty result never shows a
        // blank list.
        lvData.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        showLoading(true);

        api.getActivityList(MyApplication.getDefaultState(), this);

        api.reportEvent("message", "400000000");
    }


    @Override
    public void initListener() {

    }

    @Override
    public void onGetActivityList(List<ActivityInfo> list) {
        mAdapter.setList(list);

        // The 200 ms check reads the adapter's data rather than list, so a null or empty result
        // leaves the list invisible. The loading view is dismissed at once, not after the delay.
        lvData.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getData().size() > 0) {
                    lvData.setVisibility(View.VISIBLE);
                }
            }
        },200);

        disLoading();
    }

}
