/*
 * Lists study material for one grade in a four-column grid with pull-to-refresh. The grade id
 * comes from the arguments set by newInstance; when the fragment is first visible it clears the
 * list and starts a refresh, whose listener asks the API client for that grade's material. The
 * callback flattens each group into a header row followed by its item rows, and tapping an item
 * opens the learning screen for that item's category, grade and group.
 */
package com.talralio.apartmentsabc.fragment.study6;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxLearnActivity;
import com.talralio.apartmentsabc.adapter.box.BoxLearnAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.GetPrinteListEntity;
import com.talralio.common.bean.box.GetPrinteListItemsEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.SectionItem;

public class StuduyLearnFragment extends LazyLoadFragment implements OnRefreshListener, IYinJiYunApi, BoxLearnAdapter.OnSubItemClickListener {

    private YinJiYunApiClient                mBoxApi;
    private BoxLearnAdapter                  mAdapter;
    @BindView(R.id.mRefreshLayout)
    SmartRefreshLayout                       mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView                             mRecyclerView;
    // 年级id
    private int                              mGradeId;
    private Unbinder                         unbinder;

    /**
     * Use this factory: initView reads the grade id from the arguments it sets, and a fragment
     * created without arguments fails there.
     */
    public static StuduyLearnFragment newInstance(int gradeId) {
        StuduyLearnFragment fragment = new StuduyLearnFragment();
        Bundle              args     = new Bundle();
        args.putInt("gradeId", gradeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_student_learn_layout;
    }

    @Override
    public void initView(View view) {
        // The returned unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        mBoxApi = new YinJiYunApiClient(mActivity);
        mAdapter = new BoxLearnAdapter(new ArrayList<>());
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        Bundle arguments = getArguments();
        // Falls back to grade 2 only when the key is absent from the arguments.
        mGradeId = arguments.getInt("gradeId", 2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnSubItemClickListener(this);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is active; there is no paging.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Removes this fragment as item listener so the adapter cannot call back into a destroyed
        // fragment.
        if (mAdapter != null) {
            mAdapter.setOnSubItemClickListener(null);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mAdapter.setList(null);
        // autoRefresh shows the refresh header and fires onRefresh, which sends the request; the
        // callback later ends the refresh.
        mRefreshLayout.autoRefresh();
    }

    // 学习资料分组及详情
    @Override
    public void onGetPrinteListCallback(List<GetPrinteListEntity> list) {
        try {
            // A null or empty result leaves the previous list in place, but the finally block
            // still stops the refresh indicator.
            if (list != null && list.size() > 0) {
                List<SectionItem> sectionData = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    GetPrinteListEntity entity = list.get(i);
                    // HEAD
                    sectionData.add(new SectionItem(true, entity.getTitle()));

                    // Headers are added even for groups with no items: groups of 2 and 0 items
                    // give header, item, item, header, four rows in all.
                    if (entity.getItems().size() != 0) {
                        for (int j = 0; j < entity.getItems().size(); j++) {
                            sectionData.add(new SectionItem(false, entity.getItems().get(j)));
                        }
                    }
                }

                mAdapter.setList(sectionData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The views may already be unbound when the response arrives, so the layout is checked
            // before finishing the refresh.
            if (mRefreshLayout != null) {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mBoxApi.getPrinterList(mGradeId, this);
    }

    @Override
    public void onSubItemClick(GetPrinteListItemsEntity entity) {
        // 跳转到学习页面
        int categoryId = entity.getCategory_id();
        int gradeId = entity.getGrade_id();
        int groupId = entity.getGroup_id();
        String title = entity.getTitle();

        BoxLearnActivity.launch(mActivity, categoryId, gradeId, groupId, title);
    }

    public void refreshDate() {
        try {
            // Fetches only while the fragment is added and shown; unlike onRefresh it does not
            // start the refresh animation, though the callback still calls finishRefresh.
            if (isVisible()) {
                mAdapter.setList(null);
                mBoxApi.getPrinterList(mGradeId, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
