/*
 * Shows a paged, pull-to-refresh list of materials for one tag, requesting pages from MaterialApi
 * and receiving them in onGetMaterialsList. A refresh sets page 0 and replaces the rows. Load-more
 * derives the page from how many items are held, and a reply under 10 items ends paging. The
 * materials list mirrors the loaded rows and is written to preferences as JSON after each change.
 * Follow-state events from the event bus patch matching rows in place.
 */
package com.talralio.apartmentsabc.views.material.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.ARHelpActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.material.adapter.ARMaterialAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MateialTag;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.talralio.common.sp.SPKey;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.JsonUtils;
import unnamed.PreferenceStore;

public class ARItemFragment extends com.talralio.apartmentsabc.v2.fragment.BaseMaterialFragment implements OnGetMaterialsListListener, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Sent with every page request and used in the cache key. It stays 0 if the arguments carry no
     * tag.
     */
    private int tagID;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView lvMate;
    private ARMaterialAdapter mAdapter;    //列表的适配器
    /**
     * Zero-based page of the latest request; onGetMaterialsList reads it to choose between
     * replacing and appending rows.
     */
    private int page = 0;                    //页码
    private MaterialApi api;
    /**
     * Running copy of every loaded item. Its size sets the next page number, and it is what gets
     * cached.
     */
    private List<MaterialInfoV2> materials = new ArrayList<>();

    public static ARItemFragment newInstance(MateialTag param) {
        ARItemFragment fragment = new ARItemFragment();
        Bundle args = new Bundle();
        // initData reads the tag back under this same key, so the two strings must match.
        args.putSerializable("materical_tag_info", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ar_item;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        materials.clear();
        MateialTag tag = (MateialTag) bundle.getSerializable("materical_tag_info");
        if (null != tag) {
            tagID = tag.getId();
        }

        mAdapter = new ARMaterialAdapter(materials);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_material_list, null);
        mAdapter.setEmptyView(emptyView);
        lvMate.setAdapter(mAdapter);
        // The first load starts 200 ms later through autoRefresh, which shows the spinner and
        // calls onRefresh through the listener registered in initListener.
        lvMate.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh();
            }
        }, 200);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View rootView) {
        lvMate = rootView.findViewById(R.id.lv_mate);
        mRefreshLayout = rootView.findViewById(R.id.material_item_refreshLayout);  //下拉刷新控件
        (rootView.findViewById(R.id.iv_material_help)).setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(layoutManager);
        lvMate.setItemAnimator(null);

        api = new MaterialApi(getActivity());
        IEventBus.register(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_material_help:
                startActivity(new Intent(getActivity(), ARHelpActivity.class));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // FOLLOW_REFRESH carries a MaterialInfoV2 whose attention flag is copied onto every loaded
        // item with the same user id. For example, three posts by one author all get the new flag,
        // and each of those rows is redrawn.
        switch (event.getId()) {
            case "FOLLOW_REFRESH":
                MaterialInfoV2 materialInfoOld = (MaterialInfoV2) event.getData();
                if (materialInfoOld != null && null != materials) {
                    for (int i = 0; i < materials.size(); i++) {
                        MaterialInfoV2 materialInfo = materials.get(i);
                        if (materialInfo.getUser_id() == materialInfoOld.getUser_id()) {
                            materialInfo.setUser_attention(materialInfoOld.getUser_attention());
                            mAdapter.notifyItemChanged(i);
                        }
                    }
                    // The updated list is re-serialized and stored under the cache key built from
                    // -1, not from tagID.
                    String json = JsonUtils.toJson(materials);
                    if (!TextUtils.isEmpty(json))
                        PreferenceStore.putString2(getActivity(), SPKey.MATE_LIST_CACHE.getKey(-1), json);
                }
                break;
        }
    }


    @Override
    public void onGetMaterialsList(boolean success, List<MaterialInfoV2> responses) {
        // The reply can arrive after the screen has gone away, so nothing is done when there is no
        // live activity.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed())   //空取消
            return;
        if (success && responses != null) {
            if (lvMate.getLayoutManager() == null) {
                lvMate.setLayoutManager(new LinearLayoutManager(getActivity()));
            }
            if (lvMate.getAdapter() == null)
                lvMate.setAdapter(mAdapter);
            // Page 0 means a refresh: the held list is cleared and the adapter takes the response
            // as its whole list. An empty response swaps in a different empty view.
            if (page == 0) {
                materials.clear();
                mAdapter.setList(responses);
                int listSize = responses.size();
                if (listSize == 0) {
                    if (getActivity() != null && !getActivity().isDestroyed()) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.materical_defalt_empty, null);
                        mAdapter.setEmptyView(emptyView);
                    }
                }
            } else
                mAdapter.addData(responses);
            // A full page is taken as 10 items. With 7 items returned, load-more is closed for
            // good; with exactly 10 it stays open.
            int listSize = responses.size();
            if (listSize < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            // This runs after the adapter update in both branches. After a refresh the held list
            // equals the response, and after load-more it has grown by the response.
            materials.addAll(responses);
            String json = JsonUtils.toJson(materials);
            if (!TextUtils.isEmpty(json))
                PreferenceStore.putString2(getActivity(), SPKey.MATE_LIST_CACHE.getKey(tagID), json);
            mRefreshLayout.finishRefresh();
        } else {
            // On failure or a null response, both indicators stop and load-more is marked as
            // having no more data.
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Worked number: with 20 items held, the next request is page 2. With none held, no
        // request is made.
        if (materials != null && materials.size() > 0) {
            page = materials.size() / 10;
            api.getCategoryMaterials(tagID, page, MyApplication.getDefaultState(), this);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        api.getCategoryMaterials(tagID, page, MyApplication.getDefaultState(), this);
    }

    @Override
    public void onTopRefresh() {
        // The null check covers calls that come before initView has found the list.
        if (lvMate != null) {
            lvMate.scrollToPosition(0);
            mRefreshLayout.autoRefresh();
        }
    }
}
