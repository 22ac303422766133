/*
 * Shows unread messages in a vertical list inside a pull-to-refresh layout with a progress header.
 * initView finds the list and the refresh layout, and initData needs those views to set up the
 * header and the list.
 */
package com.talralio.apartmentsabc.views.material;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;
import com.talralio.apartmentsabc.views.material.adapter.UnReadMsgAdapter;

public class UnReadMsgActivity extends BaseActivity {

    private RecyclerView lvUnread;
    private UnReadMsgAdapter mAdapter;
    private MRefreshLayout mRefreshLayout;

    @Override
    public void initData() {
        ProgressLayout header = new ProgressLayout(this);
        mRefreshLayout.setHeaderView(header);
        // Turns off the refresh display on overscroll, so only the header view is used.
        mRefreshLayout.setOverScrollRefreshShow(false);

        lvUnread.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and attached only once, and a later initData call keeps the
        // existing one.
        if (mAdapter == null) {
            mAdapter = new UnReadMsgAdapter(this);
            lvUnread.setAdapter(mAdapter);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        lvUnread = findViewById(R.id.lvUnread);
        mRefreshLayout = findViewById(R.id.mRefreshLayout);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_material_unread;
    }
}
