/*
 * Shows the user's AR materials in a paged list with pull-to-refresh and load-more, each page
 * requested through MaterialApi. onRefresh resets the page to 0 and onLoadMore advances it.
 * onGetMaterialsList replaces the list for page 0 and appends for later pages, treating a page of
 * fewer than 10 items as the last. Deleting an item goes through showDialog: a confirmation
 * dialog, then a server delete, then removal from the adapter.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.ar.dialog.ARImgDeleteDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.material.adapter.ARMaterialAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyARFragment extends MyFragment implements ARMaterialAdapter.OnDeleteARMaterialListener, OnGetMaterialsListListener, OnLoadMoreListener, OnRefreshListener {

    private MaterialApi api;

    /**
     * Page index of the last request; 0 means the next result replaces the list instead of being
     * appended.
     */
    private int page = 0;

    private ARMaterialAdapter mAdapter;

    private RecyclerView lvMate;

    private SmartRefreshLayout mRefreshLayout;

    /**
     * Created once and reused; each showDialog call replaces its delete listener.
     */
    private ARImgDeleteDialog mDialog;

    private List<MaterialInfoV2> materials = new ArrayList<>();

    public static MyARFragment newInstance() {
        Bundle args = new Bundle();
        MyARFragment fragment = new MyARFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showDialog(final int position, final MaterialInfoV2 arAlbumInfo) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (mDialog == null) {
                mDialog = new ARImgDeleteDialog(getActivity());
            }

            // The listener is set again on every call, so confirming deletes the item and position
            // from this call rather than an earlier one.
            mDialog.setOnARImgDeleteListener(new ARImgDeleteDialog.OnARImgDeleteListener() {
                @Override
                public void onARImgDelete() {
                    showLoading(true);
                    api.deleteMaterial(arAlbumInfo.getId(), new OnResultListsner() {
                        @Override
                        public void onResult(boolean isOk) {
                            // The result can arrive after the activity is closing; the UI is only
                            // touched while it is still alive.
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                disLoading();
                                if (isOk) {
                                    // Removal uses the position captured when the dialog opened.
                                    mAdapter.remove(position);
                                }
                            }
                        }
                    });
                }
            });

            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }

    @Override
    public void initData() {
        mAdapter = new ARMaterialAdapter(false, materials);
        mAdapter.setOnDeleteARMaterialListener(this);
        lvMate.setAdapter(mAdapter);
        // autoRefresh is posted with a 200 ms delay instead of being called directly.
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
    public void initView(View v) {
        lvMate = v.findViewById(R.id.lv_mate);
        mRefreshLayout = v.findViewById(R.id.smartrefreshlayout);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvMate.setLayoutManager(manager);
        lvMate.setItemAnimator(null);
        api = new MaterialApi(getActivity());
    }

    @Override
    public int setLayoutId() {
        return R.layout.my_ar_fragment;
    }

    @Override
    public void onDeleteARMaterial(int position, MaterialInfoV2 arAlbumInfo) {
        showDialog(position, arAlbumInfo);
    }

    @Override
    public void onGetMaterialsList(boolean isOk, List<MaterialInfoV2> list) {
        // Results that arrive after the activity is finishing or destroyed are dropped, and the
        // refresh and loading states are left as they are.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return;
        }
        if (isOk && list != null) {
            // For page 0 the adapter's data is replaced, and an empty-data view is attached when
            // the server returns zero items.
            if (page == 0) {
                materials.clear();
                mAdapter.setList(list);
                if (list.size() == 0 && getActivity() != null && !getActivity().isDestroyed()) {
                    View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.data_empty_view,null);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                mAdapter.addData(list);
            }
            // Pages are taken to hold 10 items: a page of 7 ends paging, while a page of 10 allows
            // another load-more.
            if (list.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // A failed request or null list also stops further load-more.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both refresh and the loading indicator are ended on every path that gets past the
        // activity check.
        mRefreshLayout.finishRefresh();
        disLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!TextUtils.isEmpty(getUsrId())) {
            // Load-more does nothing while there is no user id or while materials is empty.
            if (materials != null && materials.size() > 0) {
                // Request the page after the last one requested; refresh resets it to 0.
                page = page + 1;
                api.getArMaterials(page, MyApplication.getDefaultState(), this);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        if (!TextUtils.isEmpty(getUsrId())) {
            api.getArMaterials(page, MyApplication.getDefaultState(), this);
        } else {
            // Without a user id nothing is requested, so refresh must be ended here or the spinner
            // would stay.
            refreshLayout.finishRefresh();
        }
    }

}
