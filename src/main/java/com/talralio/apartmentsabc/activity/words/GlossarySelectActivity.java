/*
 * Shows the user's glossary (vocabulary book) as a paged list in which words can be picked, and
 * opens GlossaryPreviewActivity with the picked words. Each page request goes through
 * ApiWordsService, which reports back to onGetGlossary; refreshing resets to page 1 and loading
 * more asks for the next page. The adapter tells this screen about every selection change through
 * its item listener, and the screen then updates the preview button and the select-all toggle.
 * Pressing the toggle sends the new select-all state back to the adapter through setSelectAll.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.adapter.GlossarySelectRcyAdapter;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.GlossaryBean;
import com.talralio.common.listener.words.OnGetGlossaryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GlossarySelectActivity extends MyActivity implements View.OnClickListener, OnGetGlossaryListener, OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRcy;
    /**
     * Page number of the latest request. onRefresh resets it to 1 and onLoadMore raises it before
     * asking, so onGetGlossary can tell from it whether to replace or to append.
     */
    private int mPage = 1;
    private List<GlossaryBean.DataBean> mData;
    private LinearLayoutManager mLayoutManager;
    private GlossarySelectRcyAdapter mAdapter;
    /**
     * Tracks whether the adapter has everything selected. The toggle button flips it, and the
     * adapter's item listener overwrites it with its isSelectAll value.
     */
    private boolean mISBatchSelection;
    private TextView mTvCancel;
    private TextView mTvLimit;
    private TextView mTvPrintPreview;
    private TextView mTvBatchSelection;
    private List<GlossaryBean.DataBean> mSelectData;
    /**
     * Sort id sent with every request and given to the adapter. initData replaces the initial 1
     * with the "glossary_sort_id" extra, which falls back to 0.
     */
    private int mOrder=1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_words_list_history;
    }

    @Override
    public void initView() {
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.sfl_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setOnLoadMoreListener(this);
        mRcy = (RecyclerView) findViewById(R.id.rcy_list);

        mTvBatchSelection = (TextView) findViewById(R.id.tv_batch_selection);
        mTvBatchSelection.setOnClickListener(this);
        mTvLimit = (TextView) findViewById(R.id.tv_limit);
        mTvPrintPreview = (TextView) findViewById(R.id.tv_print_preview);
        mTvPrintPreview.setOnClickListener(this);

        // The adapter starts with an empty list, so the empty view set in initData shows until the
        // first page arrives.
        mAdapter = new GlossarySelectRcyAdapter(new ArrayList<>());
    }

    @Override
    public void initData() {
        mOrder = getIntent().getIntExtra("glossary_sort_id",0);

        View view = LayoutInflater.from(this).inflate(R.layout.view_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_hint)).setText("生词本空空的，快点把它填满吧～");
        mAdapter.setEmptyView(view);
        StickHeaderDecoration stickHeaderDecoration = new StickHeaderDecoration(this);
        mRcy.addItemDecoration(stickHeaderDecoration);
        mLayoutManager = new LinearLayoutManager(this);
        mRcy.setLayoutManager(mLayoutManager);
        mRcy.setAdapter(mAdapter);
        // Fires onRefresh, so page 1 loads only after the decoration, layout manager and adapter
        // are attached.
        mSwipeRefreshLayout.autoRefresh();
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemListener((selectData, isBatchSelection, isSelectAll) -> {
            mSelectData = selectData;
            mISBatchSelection=isSelectAll;
            // With nothing selected the button is made unclickable and greyed out, so the preview
            // branch of onClick only runs while at least one word is picked.
            if (mSelectData.size()==0){
                mTvPrintPreview.setClickable(false);
                mTvPrintPreview.setBackground(getResources().getDrawable(R.drawable.shape_so_grey_bg));
                mTvPrintPreview.setTextColor(getResources().getColor(R.color.text_hint_grey));
            }else {
                mTvPrintPreview.setClickable(true);
                mTvPrintPreview.setBackground(getResources().getDrawable(R.drawable.shape_select_bg));
                mTvPrintPreview.setTextColor(getResources().getColor(R.color.white));
            }
            if (isBatchSelection) {
                mTvBatchSelection.setText("批量选中");
                mTvLimit.setVisibility(View.VISIBLE);
            } else {
                mTvBatchSelection.setText("全选");
                mTvLimit.setVisibility(View.GONE);
            }
            mTvBatchSelection.setSelected(mISBatchSelection);
            mTvPrintPreview.setText("打印预览("+mSelectData.size()+")");
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            onBackClick();
        }else if (id ==R.id.tv_batch_selection) {
            // Flips the local state and pushes it to the adapter. The adapter's listener may later
            // replace it with the adapter's own isSelectAll value.
            mISBatchSelection = !mISBatchSelection;

            setSelectAll(mISBatchSelection);

        }else if (id ==R.id.tv_print_preview) {
            Intent intent = new Intent(this, GlossaryPreviewActivity.class);
            // The cast needs the list the adapter handed over to be Serializable; otherwise it
            // throws ClassCastException here.
            intent.putExtra("words_list", (Serializable) mSelectData);
            intent.putExtra("show_words_explanationobj", true);
            startActivity(intent);
        }
    }

    public void setSelectAll(boolean isSelectAll) {
        if (mAdapter != null) {
            mAdapter.setSelectAll(isSelectAll);
        }
    }

    @Override
    public void onGetGlossary(GlossaryBean glossaryBean) {
        if (glossaryBean != null) {
            if (mPage == 1) {
                // mData is recreated only for page 1. Later pages are appended both to the adapter
                // and to mData.
                mData = new ArrayList<>();
                mAdapter.setList(glossaryBean.getData());
            }else {
                mAdapter.addData(glossaryBean.getData());
            }
            mData.addAll(glossaryBean.getData());
            // Each page that arrives selects all loaded words again, including the rows just
            // appended.
            setSelectAll(true);
        }
        // A full page of 20 means more may follow. For example, 45 words arrive as 20, 20 and then
        // 5, and the 5 ends paging. A null response also ends paging.
        if (glossaryBean != null && glossaryBean.getData().size() == 20) {
            mSwipeRefreshLayout.finishLoadMore();
        } else {
            mSwipeRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mSwipeRefreshLayout.finishRefresh();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mAdapter.setSortID(mOrder);
        // The page is raised before the request, so the callback sees the new page number and
        // appends.
        new ApiWordsService(this).getGlossary(++mPage, 20,mOrder, this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mAdapter.setSortID(mOrder);
        mPage = 1;
        new ApiWordsService(this).getGlossary(mPage, 20,mOrder, this);
    }

}
