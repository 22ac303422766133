/*
 * Shows a two-level tree of knowledge points for one subject, and opens a question list when a
 * point is tapped. The subject id and name arrive as arguments and are read when the fragment
 * first becomes visible, which starts an auto-refresh. onRefresh asks WikiApi for the points,
 * using the stored course id and the host activity's version id, with this fragment as the
 * callback. The callback turns each entity's sub-points into child nodes and posts the parent list
 * to the adapter on the UI thread. The host must be a SubDetailActivity, because onCreate casts to
 * it and onRefresh calls it.
 */
package com.talralio.apartmentsabc.activity.wiki.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.SubDetailActivity;
import com.talralio.apartmentsabc.activity.wiki.WikiQuesListActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.PointListNodeTreeAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.zxxk.OnGetKnowledgePointsEntity;
import com.talralio.common.listener.wiki.OnGetKnowledgePointsListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点标签
 */

public class PointFragment extends LazyLoadFragment implements PointListNodeTreeAdapter.OnPointItemClickListener, OnGetKnowledgePointsListener, OnRefreshListener {

    /**
     * Set in onCreate from the host activity and read on every refresh for the version id.
     */
    private SubDetailActivity mActivity;
    private WikiApi api;
    private SmartRefreshLayout mRefreshLayout;
    private PointListNodeTreeAdapter mAdapter;
    /**
     * Subject id from the arguments. It is sent both in the knowledge-point request and as the
     * "courseId" extra, and stays 0 if no arguments were given.
     */
    private int mCourseId;
    private String subjectName;

    /**
     * The keys written here must match the ones read in onFragmentFirstVisible and reused in
     * onPointItemClick.
     */
    public static PointFragment newInstance(int subjectId, String subjectName) {
        Bundle args = new Bundle();
        args.putInt("wiki_subject_id", subjectId);
        args.putString("WIKI_COURSE_NAME", subjectName);
        PointFragment fragment = new PointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fr_wiki_content;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // SubDetailActivity.
        mActivity = ((SubDetailActivity) getActivity());
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle bundle = getArguments();
        // Without arguments, no loading indicator is shown and no request is made.
        if (bundle != null) {
            showLoading(true);
            mCourseId = bundle.getInt("wiki_subject_id");
            subjectName = bundle.getString("WIKI_COURSE_NAME");
            // Relies on initView having already set mRefreshLayout. The auto-refresh calls
            // onRefresh, which sends the request; the loading shown above is dismissed in the
            // callback.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnPointItemClickListener(this);
        // Only pull-to-refresh is used, because the whole tree arrives in one response.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initView(View rootView) {
        api = new WikiApi(getActivity());
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = rootView.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PointListNodeTreeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.talralio_common_empty_v, null);
        // The retry button on the empty view goes through the same auto-refresh path as the first
        // load.
        emptyView.findViewById(R.id.talralio_bt_common_empty_ref).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.autoRefresh();
            }
        });
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onGetKnowledgePointsCallback(List<OnGetKnowledgePointsEntity> datas) {
        // The refresh indicator is stopped first, so it ends even when the fragment has already
        // left its activity.
        mRefreshLayout.finishRefresh();
        if (getActivity() == null) return;
        if (datas != null) {
            List<BaseNode> baseNodes = new ArrayList<>();

            // Each entity's sub-point list must be non-null. For example, two entities with 3 and
            // 0 sub-points give two parent nodes, and the first one holds 3 children.
            for (int i = 0; i < datas.size(); i++) {
                List<BaseNode> children = new ArrayList<>();
                OnGetKnowledgePointsEntity onGetKnowledgePointsEntity = datas.get(i);
                List<OnGetKnowledgePointsEntity.SubPointsBean> list = onGetKnowledgePointsEntity.getSubPoints();
                for (int j = 0; j < list.size(); j++) {
                    children.add(list.get(j));
                }
                onGetKnowledgePointsEntity.setChildNode(children);
                baseNodes.add(onGetKnowledgePointsEntity);
            }

            setListAdapter(baseNodes);
        } else {
            // On a null result the list keeps whatever it showed before.
            showToast("暂无相关考点");
        }
        disLoading();
    }

    private void setListAdapter(List<BaseNode> datas) {
        if (getActivity() == null) return;
        // The adapter is updated on the main thread because no thread is assumed for the callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mAdapter != null) mAdapter.setList(datas);
            }
        });
    }

    @Override
    public void onPointItemClick(String courseName, int courseId) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), WikiQuesListActivity.class);
            intent.putExtra("activity_title", courseName);
            intent.putExtra("WIKI_COURSE_NAME", subjectName);
            intent.putExtra("wiki_is_capture", false);
            intent.putExtra("wiki_p1", "");
            intent.putExtra("wiki_p2", "");
            intent.putExtra("wiki_p3", "");
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("versionId", courseId);
            intent.putExtra("WIKI_NOTBOOKID", false);
            startActivity(intent);
        }
    }

    /**
     * Triggered both by autoRefresh and by a user pull.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //请求考点
        api.getKnowledgePoints(mCourseId, mActivity.getVersionId(), this);
    }
}
