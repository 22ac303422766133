/*
 * Lists the current user's own created materials with pull-to-refresh and ten-item paging, and
 * lets each item be deleted after a confirmation dialog. initView finds the views and builds the
 * API client, and initListener hooks refresh and load-more to this fragment. initData creates the
 * adapter and then triggers an automatic refresh after a short delay. Both refresh and load-more
 * call getUserMaterials with the stored user id and page, and onGetMaterialsList merges the result
 * into the adapter and ends the loading indicators. Deletion goes through a single reused dialog
 * whose confirm handler calls deleteMaterial and removes the row on success.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.ar.dialog.ARImgDeleteDialog;
import com.talralio.apartmentsabc.v2.materical.adapter.FriendMaterialAdapter;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的创作素材列表
 */

public class MyMaterialFragment extends MyFragment implements OnGetMaterialsListListener, FriendMaterialAdapter.OnDeleteARMaterialListener, OnRefreshListener, OnLoadMoreListener {

    private FriendMaterialAdapter mAdapter;
    private MaterialApi api;
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView lvMate;
    /**
     * Created on first use and reused for every later delete request.
     */
    private ARImgDeleteDialog mDialog;
    /**
     * Current page index; 0 means the next response replaces the list.
     */
    private int page = 0;
    /**
     * Backing list passed to the adapter when it is created in initData.
     */
    private List<MaterialInfoV2> materials = new ArrayList<>();

    public static MyMaterialFragment newInstance() {
        Bundle args = new Bundle();
        MyMaterialFragment fragment = new MyMaterialFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int setLayoutId() {
        return R.layout.fragment_my_material;
    }

    @Override
    public void initData() {
        // Built here rather than in initView, so anything that touches mAdapter must wait until
        // initData has run.
        mAdapter = new FriendMaterialAdapter(false, materials);
        mAdapter.setOnDeleteARMaterialListener(this);
        lvMate.setAdapter(mAdapter);
        // Delays the automatic refresh by 200 ms after the adapter is attached; the runnable uses
        // the static accessor to reach this instance's layout.
        lvMate.postDelayed(new Runnable() {
            @Override
            public void run() {
                getRefreshLayout(MyMaterialFragment.this).autoRefresh();
            }
        }, 200);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View view) {
        lvMate = view.findViewById(R.id.lvMate);
        mRefreshLayout = view.findViewById(R.id.mRefreshLayout);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(llm);
        // With no item animator, removals and list replacements redraw without animation.
        lvMate.setItemAnimator(null);
        api = new MaterialApi(getActivity());

    }

    private void showDialog(final int position, final MaterialInfoV2 arAlbumInfo) {
        // The whole method is skipped when the activity is finishing or destroyed, since a dialog
        // cannot be shown there.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (mDialog == null) {
                mDialog = new ARImgDeleteDialog(getActivity());
            }
            // The listener is replaced on each call so that the reused dialog deletes the item and
            // position from this call, not from an earlier one.
            mDialog.setOnARImgDeleteListener(new ARImgDeleteDialog.OnARImgDeleteListener() {
                @Override
                public void onARImgDelete() {
                    // The loading indicator stays until the delete result arrives, and it is
                    // dismissed only if the activity is still alive then.
                    showLoading(true);
                    getApi(MyMaterialFragment.this).deleteMaterial(arAlbumInfo.getId(), new OnResultListsner() {
                        @Override
                        public void onResult(boolean success) {
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                disLoading();
                                if (success) {
                                    // Removes the row at the position captured when the dialog
                                    // opened.
                                    getAdapter(MyMaterialFragment.this).remove(position);
                                }
                            }
                        }
                    });
                }
            });
            // Prevents showing the same dialog twice if a second delete is tapped while it is
            // open.
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    @Override
    public void onDeleteARMaterial(int position, MaterialInfoV2 materialInfoV2) {
        showDialog(position, materialInfoV2);
    }

    @Override
    public void onGetMaterialsList(boolean isSuccess, List<MaterialInfoV2> materialInfoV2s) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // A failed request or a null list is treated as the end of the data: load-more is
            // disabled but the current rows stay.
            if (isSuccess && materialInfoV2s != null) {
                if (page == 0) {
                    // materials is the adapter's list; setList fills it with the new items.
                    materials.clear();
                    mAdapter.setList(materialInfoV2s);
                    // An empty first page shows the second shared empty layout in place of rows.
                    if (materialInfoV2s.size() == 0 && getActivity() != null && !getActivity().isDestroyed()) {
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.common_empty_view2, null);
                        mAdapter.setEmptyView(emptyView);
                    }
                } else {
                    mAdapter.addData(materialInfoV2s);
                }
                // Pages hold ten items: 4 results disables load-more, while 10 keeps it enabled.
                if (materialInfoV2s.size() < 10) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mRefreshLayout.finishLoadMore();
                }

            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();

            }
            // Refresh state and the loading indicator are cleared on every outcome, success or
            // failure, as long as the activity is alive.
            mRefreshLayout.finishRefresh();
            disLoading();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Without a user id there is nothing to page through, so load-more does nothing.
        if (!TextUtils.isEmpty(getUsrId())) {
            if (materials != null && materials.size() > 0) {
                // Request the page after the last one requested; refresh resets it to 0.
                page = page + 1;
                api.getUserMaterials(getUsrId(), page, MyApplication.getDefaultState(), MyMaterialFragment.this);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        if (!TextUtils.isEmpty(getUsrId())) {
            api.getUserMaterials(getUsrId(), page, MyApplication.getDefaultState(), MyMaterialFragment.this);
        } else {
            // Ends the refresh animation at once when there is no user id, since no request will
            // call back.
            refreshLayout.finishRefresh();
        }
    }

    /**
     * These static accessors let the anonymous callbacks above reach this instance's API client,
     * adapter and refresh layout.
     */
    public static MaterialApi getApi(MyMaterialFragment fragment) {
        return fragment.api;
    }

    public static FriendMaterialAdapter getAdapter(MyMaterialFragment fragment) {
        return fragment.mAdapter;
    }

    public static SmartRefreshLayout getRefreshLayout(MyMaterialFragment fragment) {
        return fragment.mRefreshLayout;
    }
}
