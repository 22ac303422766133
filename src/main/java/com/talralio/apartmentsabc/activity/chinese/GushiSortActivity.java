/*
 * Shows a sectioned list of poems that the user can narrow by author, dynasty or category/grade.
 * initData reads the launch extras, fills missing filters with "不限" and asks WebApi for the filter
 * options. onGetGushiListSort fills the GushiSortView and starts a refresh, whose onRefresh clears
 * the list and fetches poems for the four current filter fields. onGetGushiNewList turns the reply
 * into header and item sections. Picking a filter in the sort view rewrites those fields and
 * refreshes again.
 */
package com.talralio.apartmentsabc.activity.chinese;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.adapter.GushiListAdapter;
import com.talralio.apartmentsabc.activity.chinese.view.GushiSortView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WebApi;
import com.talralio.common.bean.web.ChinatsscListItemEntity;
import com.talralio.common.bean.web.ChinatsscListSection;
import com.talralio.common.bean.web.GushiListNewData;
import com.talralio.common.bean.web.GushiListSortData;
import com.talralio.common.listener.web.OnGetGushiListNewListener;
import com.talralio.common.listener.web.OnGetGushiListSortListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadUtils;

public class GushiSortActivity extends MyActivity implements GushiSortView.OnGushiCateSelectListener,
        OnRefreshListener, OnGetGushiListNewListener, OnGetGushiListSortListener {

    /**
     * Only mGrade gets the empty-string initializer; mAuthor, mDynasty and mCateName start null
     * until initData defaults them.
     */
    private String mAuthor, mDynasty, mCateName, mGrade = "";

    private WebApi api;

    private GushiListAdapter mAdapter;

    private RecyclerView lvGushi;
    private GushiSortView sortView;
    private HomeHeaderView headView;
    private SmartRefreshLayout refrehLayout;
    /**
     * Set from the new_api extra; when true, a category choice goes into mGrade and mCateName
     * keeps its launch value.
     */
    private boolean mNewApi;

    @Override
    public int setLayoutId() {
        return R.layout.activity_sort_list;
    }

    @Override
    public void initView() {

        api = new WebApi(this);

        lvGushi = findViewById(R.id.lv_gushi);
        sortView = findViewById(R.id.gushi_sort_view);
        refrehLayout = findViewById(R.id.refresh_layout);
        headView = findViewById(R.id.head_view);
    }

    @Override
    public void initListener() {

        sortView.setOnGushiCateSelectListener(this);
        refrehLayout.setOnRefreshListener(this);
        headView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int index) {
                ChineseSearchActivity.newInstance(GushiSortActivity.this,false);
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mCateName = intent.getStringExtra("type_name");
        mNewApi = intent.getBooleanExtra("new_api",false);
        // Without a type_name extra the category falls back to the label for the API mode, "全部年级"
        // for the new API and "不限" otherwise.
        if(TextUtils.isEmpty(mCateName)){
            mCateName = mNewApi?"全部年级":"不限";
        }
        if (TextUtils.isEmpty(mAuthor)) {
            mAuthor = "不限";
        }
        if (TextUtils.isEmpty(mDynasty)) {
            mDynasty = "不限";
        }

        sortView.setFilterLabels(mNewApi?"全部年级":"不限",mNewApi);

        mAdapter = new GushiListAdapter(this, null);
        lvGushi.setLayoutManager(new LinearLayoutManager(this));
        lvGushi.setAdapter(mAdapter);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view, null);
        TextView emptyTxt = emptyView.findViewById(R.id.empty_txt);
        emptyTxt.setText("当前暂无相关记录哦～");
        // Tapping the empty view reruns the refresh, which goes through onRefresh and reloads the
        // list.
        emptyTxt.setOnClickListener(v -> refrehLayout.autoRefresh());
        mAdapter.setEmptyView(emptyView);

        // The list request takes no page argument, so paging is off and only pull-to-refresh
        // stays.
        refrehLayout.setEnableLoadMore(false);

        showLoading(false);
        api.getGushiListSort(mNewApi,mCateName,this);
    }

    @Override
    public void onGetGushiNewList(List<GushiListNewData> mList) {
        // A null or empty reply leaves the adapter as onRefresh cleared it, so the empty view
        // shows; the spinner is stopped either way.
        if (mList != null && mList.size() > 0) {
            List<ChinatsscListSection> list = new ArrayList<>();
            if (mList.size() > 0) {
                for (GushiListNewData data : mList) {
                    // Each category becomes a header row followed by one row per poem, e.g.
                    // categories with 3 and 0 poems give header, 3 items, header: 5 rows. A blank
                    // category name borrows mCateName.
                    String cateName = data.getCate_name();
                    if (TextUtils.isEmpty(cateName)) {
                        cateName = mCateName;
                    }
                    list.add(new ChinatsscListSection(true, cateName));
                    List<GushiListNewData.ListBean> gushiList = data.getList();
                    if (!TextUtils.isEmpty(cateName) && gushiList != null && gushiList.size() > 0) {
                        for (GushiListNewData.ListBean gushi : gushiList) {
                            ChinatsscListItemEntity entity = new ChinatsscListItemEntity();
                            entity.setCate_name(cateName);
                            entity.setAuthor(gushi.getAuthor());
                            entity.setTitle(gushi.getTitle());
                            entity.setObjectId(gushi.getObjectId());
                            entity.setFanyi(gushi.getFanyi());
                            list.add(new ChinatsscListSection(false, entity));
                        }
                    }
                }
            }
            mAdapter.setList(list);
        }
        refrehLayout.finishRefresh();
    }

    @Override
    public void onGushiCateSelect(int type, String value) {
        // Type 1 is an author choice and type 2 a dynasty choice; each resets the other filters to
        // "不限", and the category too unless the new API is on. Any other type goes to mCateName
        // for the old API or mGrade for the new one.
        if (type == 1) {
            if(!mNewApi){
                mCateName = "不限";
            }
            mGrade = "不限";
            mAuthor = value;
            mDynasty = "不限";
        } else if (type == 2) {
            if(!mNewApi){
                mCateName = "不限";
            }
            mGrade = "不限";
            mAuthor = "不限";
            mDynasty = value;
        } else {
            if(!mNewApi){
                mCateName = value;
            }
            if(mNewApi){
                mGrade = value;
            }
            mAuthor = "不限";
            mDynasty = "不限";
        }
        refrehLayout.autoRefresh();
    }

    @Override
    public void onGetGushiListSort(GushiListSortData data) {
        if (data != null) {
            // The filter options are filled through ThreadUtils.execute while the poem refresh
            // starts at once, so the two are not ordered against each other.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    sortView.populateFilters(mCateName, mAuthor, mDynasty, data);
                }
            });
            refrehLayout.autoRefresh();
        } else {
            // Without filter data no poem request is made, so the spinner is stopped here.
            refrehLayout.finishRefresh();
        }
        disLoading();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first keeps rows from the previous filters off screen while the new request
        // runs.
        mAdapter.setList(null);
        api.getGushiList(mCateName, mAuthor, mGrade, mDynasty, mNewApi,this);
    }
}
