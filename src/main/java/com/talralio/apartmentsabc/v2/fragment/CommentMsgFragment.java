/*
 * Requests comment-type message dynamics through MaterialApi each time the vertical list is pulled
 * to refresh. initView finds the views, and initListener registers the refresh callback and
 * creates api. initData starts the first refresh, so api must already exist when initData runs.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MsgDynamics;
import com.talralio.common.listener.material.OnGetMsgDynamicsListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CommentMsgFragment extends MyFragment implements OnGetMsgDynamicsListener, OnRefreshListener {
    private RecyclerView lvData;
    private SmartRefreshLayout mRefreshLayout;
    private MaterialApi api;

    /**
     * Never changed here, so every request asks for page 0.
     */
    private int page;

    public static CommentMsgFragment newInstance() {
        Bundle args = new Bundle();
        CommentMsgFragment fragment = new CommentMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_comment_msg;
    }

    @Override
    public void initData() {
        // autoRefresh fires onRefresh, which needs api from initListener.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        api = new MaterialApi(getActivity());
    }

    @Override
    public void initView(View rootview) {
        lvData = rootview.findViewById(R.id.recyclerview);
        mRefreshLayout = rootview.findViewById(R.id.mRefreshLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvData.setLayoutManager(manager);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        api.getMsgDynamics("comment", page, this);
    }

    @Override
    public void onGetMsgDynamics(List<MsgDynamics> dynamics) {

        // Skips UI work when the callback arrives after the activity is closing or gone.
        if (getActivity() == null || getActivity().isDestroyed() || getActivity().isFinishing()) {
            return;
        }

        // Stops the spinner started by autoRefresh or a pull.
        mRefreshLayout.finishRefresh();

    }
}
