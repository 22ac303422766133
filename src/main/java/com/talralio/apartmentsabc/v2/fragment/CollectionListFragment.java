/*
 * Shows a user's collected materials in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. A refresh or load-more sets page and asks MaterialApi.getConcernMaterials for
 * it, with this fragment as the callback. onGetMaterialsList then replaces the items for page 0 or
 * appends them otherwise, and tells the refresh layout whether more data exists. Cancelling a
 * collection goes through a login check, a confirm popup and an unfavorite call, then starts a
 * fresh refresh. initView creates api and mAdapter, which initListener and the refresh callbacks
 * rely on.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.dialog.MaterialDeleteTipPopup;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.adapter.CollectionListAdapter;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.PopupBuilder;

public class CollectionListFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, OnGetMaterialsListListener {
    /**
     * Argument key holding the target user id; initData reads the same key by its literal value.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    /**
     * User whose collections are listed, set in initData from the arguments and passed to every
     * getConcernMaterials call.
     */
    private String targetUserId;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private CollectionListAdapter mAdapter;
    private MaterialApi api;
    private ServerApi userApi;
    /**
     * Zero-based page of the last request; onRefresh resets it to 0 and onLoadMore advances it by
     * one before asking.
     */
    private int page;

    /**
     * Backing list handed to the adapter; onLoadMore only requests a new page while it holds
     * items.
     */
    private List<MaterialInfoV2> collects = new ArrayList<>();

    public CollectionListFragment() {
    }

    /**
     * Stores userId under ARG_PARAM1 so initData and onCreate can read it back, including after
     * the fragment is recreated.
     */
    public static CollectionListFragment newInstance(String userId) {
        CollectionListFragment fragment = new CollectionListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_collection_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            targetUserId = getArguments().getString("param1");
        }
        // autoRefresh fires onRefresh, which loads page 0.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void initListener() {
        // mAdapter is built in initView, so this must run after initView or it throws a
        // NullPointerException.
        mAdapter.setOnImgPrintClickListener(new CollectionListAdapter.OnImgPrintClickListener() {
            @Override
            public void onImgPrint(MaterialImage mImgInfo) {

            }

            @Override
            public void onCancelCollect(MaterialInfoV2 mImgInfo) {
                // Without a token, loginPopup is shown instead and no confirm popup opens.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                MaterialDeleteTipPopup pop = new MaterialDeleteTipPopup(getContext());
                pop.setListener(new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick() {
                        // Passing false to favoriteMaterial asks for this item to be removed from
                        // the favourites.
                        api.favoriteMaterial(mImgInfo, false, new OnResultListener() {
                            @Override
                            public void onResult(boolean isSuccess) {
                                // Shows a success or failure toast, then reloads from page 0 in
                                // either case so the grid matches the server.
                                ToastUtils.show(isSuccess ? "清除成功" : "清除失败");
                                mRefreshLayout.autoRefresh();
                            }
                        });
                    }
                });
                // The confirm popup closes on back press or an outside tap, with no shadow and no
                // keyboard focus.
                new PopupBuilder.Builder(getContext()).dismissOnBackPressed(true).dismissOnTouchOutside(true).autoFocusEditText(false).hasShadowBg(false).asCustom(pop).show();
            }

        });
    }

    @Override
    public void initView(View rootview) {
        ButterKnife.bind(this, rootview);
        userApi = new ServerApi(getContext());
        api = new MaterialApi(getContext());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // Two vertical columns; the two-element position arrays in the scroll listener match this
        // span count.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//不留缝隙
        recyclerview.setLayoutManager(manager);
        mAdapter = new CollectionListAdapter(getContext(), collects, false, true);
        // Shown while the adapter has no items; setHeaderWithEmptyEnable keeps any header visible
        // alongside it.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_L_empty, null);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderWithEmptyEnable(true);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // One slot per column, filled with the first fully visible position in each
                // column.
                int[] firstPositions = new int[2];
                manager.findFirstCompletelyVisibleItemPositions(firstPositions);
                // Once scrolling stops with position 1 fully visible in either column, span
                // assignments are recomputed so the items lay out again without gaps.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到顶部
                    if (firstPositions[0] == 1 || firstPositions[1] == 1) {
                        manager.invalidateSpanAssignments();
                    }
                }
            }
        });
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    /**
     * Static accessor for a fragment's MaterialApi; it returns null before that fragment's
     * initView has run.
     */
    public static MaterialApi getApi(CollectionListFragment mCollectionListFragment) {
        return mCollectionListFragment.api;
    }

    @Override
    public void onGetMaterialsList(boolean isSuccess, List<MaterialInfoV2> mImageList) {
        // A failed call or a null list ends loading with no-more-data and leaves the shown items
        // as they are.
        if (isSuccess && mImageList != null) {
            // Page 0 replaces the adapter contents; later pages append to them.
            if (page == 0) {
                collects.clear();
                mAdapter.setList(mImageList);
                if (mImageList.size() == 0) {
                    View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_L_empty, null);
                    mAdapter.setEmptyView(emptyView);
                }
            } else {
                mAdapter.addData(mImageList);
            }
            // Ten items count as a full page: 7 results mark the end, while 10 leave load-more
            // enabled.
            if (mImageList.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        // Both paths stop the refresh spinner and hide the loading indicator, whichever gesture
        // started the request.
        mRefreshLayout.finishRefresh();
        disLoading();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Nothing is requested unless getUsrId() returns a non-empty value.
        if (!TextUtils.isEmpty(getUsrId())) {
            if (collects != null && collects.size() > 0) {
                // The next page follows the last one requested.
                page = page + 1;
                api.getConcernMaterials(targetUserId, page, this);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The page is reset before the check, so a later load-more counts from the first page.
        page = 0;
        if (!TextUtils.isEmpty(getUsrId())) {
            api.getConcernMaterials(targetUserId, this.page, this);
        } else {
            // With no user id no callback will arrive, so the spinner is stopped here.
            refreshLayout.finishRefresh();
        }
    }

}
