/*
 * Shows a horizontal strip of material tags above a pull-to-refresh list of materials for the
 * selected tag, fetched through MaterialApi. initView creates the views, the API and both
 * adapters, so it has to run before initData and initListener. initData asks for the tags,
 * onMaterialTagList selects the first tag and requests its first page, and onMaterialDatas appends
 * each returned page to the materials list the adapter shows. Tag clicks, pull-to-refresh and
 * load-more all go through curMaterialTag, which stays null until a non-empty tag list arrives.
 */
package com.talralio.apartmentsabc.views.material;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.v2.adapter.AbroadMaterialAdapter;
import com.talralio.apartmentsabc.v2.adapter.TagListAdapter;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.fresh.MRefreshLayout;
import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MaterialInfo;
import com.talralio.common.bean.material.MaterialTag;
import com.talralio.common.listener.material.OnMaterialTagListener;
import com.talralio.common.listener.material.OnMaterialsListListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.RefreshListener;

public class CloudMaterialFragment extends MyFragment implements TagListAdapter.OnTagItemClickListener, View.OnClickListener,
        OnMaterialTagListener, OnMaterialsListListener {
    private RecyclerView lvMate;
    private RecyclerView lvTags;
    private List<MaterialTag> tags = new ArrayList<>();
    private TagListAdapter tagAdapter;
    /**
     * Cleared on refresh or tag change and appended to by onMaterialDatas; setMaterialAdapter
     * hands it to the adapter after each change.
     */
    private List<MaterialInfo> materials = new ArrayList<>();
    private AbroadMaterialAdapter mAdapter;
    private MaterialTag curMaterialTag;
    private MaterialApi api;
    /**
     * Page counter, reset to 0 by refresh and tag clicks and raised by load-more.
     */
    private int currentPage;

    private MRefreshLayout mRefreshLayout;
    public static CloudMaterialFragment newInstance() {

        Bundle args = new Bundle();
        CloudMaterialFragment fragment = new CloudMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the adapter on the first call and reuses it afterwards; with no tag selected yet the
     * tag name passed is an empty string.
     */
    private void setMaterialAdapter() {
        String tagName = "";
        if (curMaterialTag != null) {
            tagName = curMaterialTag.getClass_name();
        }
        if (mAdapter == null) {
            mAdapter = new AbroadMaterialAdapter(getActivity(), tagName, materials);
            lvMate.setAdapter(mAdapter);
        } else {
            mAdapter.update(tagName, materials);
        }
    }

    private void setTagAdapter() {
        if (tagAdapter == null) {
            tagAdapter = new TagListAdapter(tags);
            tagAdapter.setOnTagItemClickListener(this);
            lvTags.setAdapter(tagAdapter);
        } else {
            tagAdapter.update(tags);
        }
    }

    @Override
    public void initData() {
        //加载一次性的数据和相关操作。例如拉取网络分页数据，刷新列表显示
        int state = MyApplication.getDefaultState();
        // The result arrives in onMaterialTagList.
        api.getMateType(state, this);

    }

    @Override
    public void initListener() {
        //触发界面的各种监听事件。例如按钮的点击事件刷新表单数据
        mRefreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onLoadMore(MRefreshLayout refreshLayout) {
                onDataLoadMore();
            }

            @Override
            public void onRefresh(MRefreshLayout refreshLayout) {
                onDataRefresh();
            }
        });
    }

    @Override
    public void initView(View rootView) {
        lvMate = rootView.findViewById(R.id.lvMate);
        lvTags = rootView.findViewById(R.id.lvTags);
        mRefreshLayout = rootView.findViewById(R.id.mRefreshLayout);
        rootView.findViewById(R.id.item_search_root).setOnClickListener(this);
        // The tag strip scrolls horizontally, while the materials list below uses a vertical
        // manager.
        lvTags.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        api = new MaterialApi(getActivity());

        ProgressLayout progressLayout = new ProgressLayout(getActivity());
        mRefreshLayout.setHeaderView(progressLayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(manager);
        // Load-more starts on; onMaterialDatas turns it off when a page comes back short.
        mRefreshLayout.setEnableLoadmore(true);
        setTagAdapter();
        setMaterialAdapter();
    }

    @Override
    public int setLayoutId() {
        return R.layout.frament_cloud_materials;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_search_root:
                startActivity(new Intent(getActivity(), SearchMaterialActivity.class));
                break;
        }
    }

    /**
     * Does nothing until a tag is selected; the results come back through onMaterialDatas and are
     * appended.
     */
    public void onDataLoadMore(){
        if (curMaterialTag != null) {
            currentPage++;
            api.getMaterialInfos(currentPage + 1, curMaterialTag.getId(), MyApplication.getDefaultState(), this);
        }
    }

    public void onDataRefresh(){
        if (curMaterialTag != null) {
            // Clearing before the request means the reply replaces the list instead of adding to
            // it; load-more is turned back on because the previous last page may have turned it
            // off.
            materials.clear();
            currentPage = 0;
            mRefreshLayout.setEnableLoadmore(true);
            api.getMaterialInfos(0, curMaterialTag.getId(), MyApplication.getDefaultState(), this);
        }
    }

    @Override
    public void onMaterialDatas(List<MaterialInfo> list) {
        // A null list leaves the items and the load state unchanged.
        if (list != null) {
            try {
                materials.addAll(list);
                setMaterialAdapter();
                mRefreshLayout.finishLoad();
                // Fewer than 10 items is taken as the last page and turns load-more off; a refresh
                // or a tag switch turns it back on.
                if (list.size() < 10) {
                    mRefreshLayout.setEnableLoadmore(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onMaterialTagList(List<MaterialTag> list) {
        if (list != null) {
            tags.clear();
            tags.addAll(list);
            setTagAdapter();
            // An empty tag list leaves curMaterialTag and the materials as they were, so refresh
            // and load-more keep acting on the old tag, or do nothing if none was chosen.
            if (tags.size() > 0) {
                materials.clear();
                mRefreshLayout.setRefreshing(true);
                curMaterialTag = tags.get(0);
                api.getMaterialInfos(0, curMaterialTag.getId(), MyApplication.getDefaultState(), this);
            }
        }
    }

    @Override
    public void onTagItemClick(MaterialTag tags) {
        curMaterialTag = tags;
        materials.clear();
        currentPage = 0;
        mRefreshLayout.setEnableLoadmore(true);
        // Pushing the emptied list to the adapter first removes the old tag's items while the new
        // page loads.
        setMaterialAdapter();

        mRefreshLayout.setRefreshing(true);
        api.getMaterialInfos(0, tags.getId(), MyApplication.getDefaultState(), this);
    }

    @Override
    public void onTopRefresh() {
        //触发子Fragment中List回到第一项并且刷新界面的所有数据
        if(lvMate != null){
            try {
                if (null!=lvMate && lvMate.getChildCount() > 0) {
                    //列表有内容时先跳回首项
                    lvMate.scrollToPosition(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only after initView, since lvMate is null before it.
            mRefreshLayout.startRefresh();
        }
    }
}
