/*
 * Shows another user's posted materials in a two-column staggered grid with pull-to-refresh and
 * twenty-item paging, and lets an image be sent to the print screen. The target user id comes from
 * the arguments bundle created by newInstance, and initData reads it before triggering an
 * automatic refresh. Refresh clears the adapter and requests page 0, and load-more requests the
 * current page. Both deliver results to onGetMaterials, which appends them and advances the page
 * only after a full page. Views are bound with ButterKnife in initView, so initData and the
 * callbacks rely on initView having run first.
 */
package com.talralio.apartmentsabc.v2.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.adapter.MaterialListAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.PrintBitmapManager;

public class PostingListFragment extends LazyLoadFragment implements OnRefreshListener, OnLoadMoreListener, MaterialListAdapter.OnImgPrintClickListener, OnGetMaterialsListListener {

    private static final String ARG_PARAM1 = "param1";
    private String targetUserId;
    /**
     * Next page to request; it advances only when a response fills a whole page.
     */
    private int page;
    private MaterialListAdapter mAdapter;
    private MaterialApi api;
    private ServerApi userApi;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout mRefreshLayout;

    public PostingListFragment() {
    }

    public static PostingListFragment newInstance(String targetUserId) {
        PostingListFragment fragment = new PostingListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.v2_fragment_posting_list;
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            targetUserId = getArguments().getString(ARG_PARAM1);
        }

        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        // Fills recyclerview and mRefreshLayout through the generated binding before any of them
        // is used below.
        ButterKnife.bind(this, view);
        userApi = new ServerApi(getContext());
        api = new MaterialApi(getContext());
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the layout manager does not move items to close column gaps on
        // its own; the scroll listener below triggers that instead.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerview.setLayoutManager(manager);
        // Starts with an empty list, and rows arrive only through onGetMaterials.
        mAdapter = new MaterialListAdapter(getContext(), new ArrayList<>(), false, true);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_view, null);
        mAdapter.setEmptyView(emptyView);

        // Keeps a header visible alongside the empty view when there are no items.
        mAdapter.setHeaderWithEmptyEnable(true);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Receives the first fully visible item position in each of the two columns.
                int[] into = new int[2];
                manager.findFirstCompletelyVisibleItemPositions(into);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When scrolling stops with position 1 fully visible in either column, span
                    // assignments are reset so the grid re-lays out its columns and removes the
                    // gap near the top.
                    if (into[0] == 1 || into[1] == 1) {
                        manager.invalidateSpanAssignments();
                    }
                }
            }
        });
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnImgPrintClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onGetMaterials(List<MaterialInfoV2> materials) {
        // addData appends this response to the shown items; refresh empties them first.
        mAdapter.addData(materials);
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A response shorter than 20 items is the last page: 12 items disables load-more and
        // leaves page unchanged, while 20 items moves page from 0 to 1 for the next load-more.
        if (materials.size() < 20) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            page++;
        }
    }

    @Override
    public void onImgPrint(MaterialImage materialImage) {
        showLoading(true);
        // Downloads the full image from the upload URL built from the item's image uri before
        // opening the print screen.
        ImageUtil.loadBitmap(getContext(), ApiUrls.getUploadUrl(materialImage.getImage_uri()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Stores the original as a mutable copy, so later edits to the print bitmap
                    // leave it unchanged.
                    PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrintActivity.class);
                    intent.putExtra("editModel", 39);
                    startActivity(intent);
                }
                // The loading indicator is cleared even when the bitmap is null or recycled, and
                // in that case the print screen is not opened.
                disLoading();
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the page advanced by the last full response, for the same target user.
        api.getConcernUserMaterials(MyApplication.getDefaultState(), targetUserId, page, AppHelper.getMachineType(getContext()) + 1, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 0;
        // Page and rows are reset together; keeping the old rows would duplicate them when page 0
        // is appended again.
        mAdapter.setList(null);
        api.getConcernUserMaterials(MyApplication.getDefaultState(), targetUserId, page, AppHelper.getMachineType(getContext()) + 1, this);
    }
}
