/*
 * Lets the user pick knowledge points from a list and hands the selection back to the calling
 * screen. The list comes from the "konwledge_points" intent extra, which keeps earlier selection
 * flags, or, if that is absent or empty, from a WikiApi request whose answer arrives in
 * onGetAiCourseNodesCallback. Item taps toggle a point and recount the selected total. Reset
 * clears every flag. Confirm builds course-id/id request pairs, refuses more than 20, and returns
 * RESULT_OK with the pairs, their count and the full list. mKnowledgePointBeans is the one list
 * shared with the adapter, so every change is made in place and followed by notifyDataSetChanged.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.FirstKnowledgePointAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.listener.wiki.OnGetAiCourseNodesListener;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

/**
 * 知识点界面
 */
public class FirstKnowledgePointsActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetAiCourseNodesListener {

    /**
     * These views are filled by ButterKnife.bind in initView and set back to null by unbind in
     * onDestroy, so they are only usable between those two calls.
     */
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvKnowledgePointSize)
    TextView mTvKnowledgePointSize;

    private View mEmptyView;
    private Unbinder unbinder;
    private WikiApi mWikiApi;
    private ArrayList<BaseNode> mListFirst;
    /**
     * The adapter keeps a reference to this exact list, so it must be changed with
     * clear/addAll/setSelect and never reassigned, or the adapter would keep showing the old list.
     */
    private ArrayList<KnowledgePointBean> mKnowledgePointBeans;
    private ArrayList<RequestKnowledgeBean> mRequestKnowledgeBeans;
    private FirstKnowledgePointAdapter adapter;
    private OnCustomItemClickListener<KnowledgePointBean> mListener;
    /**
     * Read from the "select_book_info" extra and used only to supply the course and textbook ids
     * for the network fetch.
     */
    private SelectBookInfoCacheBean mSelectBookInfoCacheBean;

    @Override
    public int setLayoutId() {
        return R.layout.activity_first_knowledge_point;
    }

    @Override
    public void initView() {
        // Must run before any bound view is touched, because the header, list and counter fields
        // stay null until binding.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView).statusBarColor(2131100229).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mKnowledgePointBeans = new ArrayList<>();
        mRequestKnowledgeBeans = new ArrayList<>();
        mListFirst = new ArrayList<>();
        mWikiApi = new WikiApi(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FirstKnowledgePointAdapter(mKnowledgePointBeans);
        mRecyclerView.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mEmptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_knowledge, null);
        // The adapter shows this view whenever the shared list is empty, for example while the
        // fetch is still pending.
        adapter.setEmptyView(mEmptyView);
        mSelectBookInfoCacheBean = (SelectBookInfoCacheBean) getIntent().getSerializableExtra("select_book_info");
        // A tap flips the flag on the item with the matching id and then recounts the whole list
        // rather than adding or subtracting one, so the counter always matches the flags. With
        // three items of which two are selected, tapping a selected one shows 1.
        adapter.setOnCustomItemClickListener(new OnCustomItemClickListener<KnowledgePointBean>() {
          @Override
          public void onCustomItemClick(KnowledgePointBean o) {
            for (int i = 0; i < mKnowledgePointBeans.size(); i++) {
                if (mKnowledgePointBeans.get(i).getId() == o.getId()) {
                    if (o.isSelect()) {
                        mKnowledgePointBeans.get(i).setSelect(false);
                    } else {
                        mKnowledgePointBeans.get(i).setSelect(true);
                    }
                    // Only the first item with that id is toggled, so later items sharing the id
                    // keep their flag.
                    break;
                }
            }
            int size = 0;
            for (int k = 0; k < mKnowledgePointBeans.size(); k++) {
                if (mKnowledgePointBeans.get(k).isSelect()) {
                    size++;
                }
            }
            // The int is turned into a String first, because TextView.setText(int) would treat the
            // number as a string resource id.
            mTvKnowledgePointSize.setText("" + size);
            adapter.notifyDataSetChanged();
          }
        });
        // Same key that confirm writes back at the end, so reopening the screen with the previous
        // result restores the earlier selection state.
        ArrayList<KnowledgePointBean> beans = getIntent().getParcelableArrayListExtra("konwledge_points");
        if (beans != null && beans.size() > 0) {
            mKnowledgePointBeans.addAll(beans);
        }
        // Passed-in points skip the network call, and the counter is seeded from their existing
        // flags.
        if (mKnowledgePointBeans != null && mKnowledgePointBeans.size() > 0) {
            adapter.notifyDataSetChanged();
            int size = 0;
            for (int i = 0; i < mKnowledgePointBeans.size(); i++) {
                if (mKnowledgePointBeans.get(i).isSelect()) {
                    size++;
                }
            }
            mTvKnowledgePointSize.setText("" + size);
        } else {
            // The loader started here is dismissed in onGetAiCourseNodesCallback. This path needs
            // the "select_book_info" extra to be present.
            showLoading(false);
            mWikiApi.getAiCourseNodes(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId(), mSelectBookInfoCacheBean.getOnGetTextBookEntity().getTextBookId(), this);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.mTvReset, R.id.mTvConfirm})
    public void onClickListener(View v) {
        // Repeated fast taps on the same button are ignored.
        if (ClickUtils.isFastDoubleClick(v.getId())) return;
        switch (v.getId()) {
            case R.id.mTvReset:
                // Reset only clears flags and keeps the items, so the counter can be set to "0"
                // directly without recounting.
                for (int i = 0; i < mKnowledgePointBeans.size(); i++) {
                    mKnowledgePointBeans.get(i).setSelect(false);
                }
                adapter.notifyDataSetChanged();
                mTvKnowledgePointSize.setText("0");
                break;
            case R.id.mTvConfirm:
                // Each selected point becomes a pair of its course id and its id, in list order.
                ArrayList<RequestKnowledgeBean> beans = new ArrayList<>();
                for (int i = 0; i < mKnowledgePointBeans.size(); i++) {
                    if (mKnowledgePointBeans.get(i).isSelect()) {
                        beans.add(new RequestKnowledgeBean(mKnowledgePointBeans.get(i).getCourseId(), mKnowledgePointBeans.get(i).getId()));
                    }
                }
                // Over the limit, for example 21 selected, a toast is shown and the screen stays
                // open with the selection unchanged. Exactly 20 is accepted.
                if (beans.size() > 20) {
                    ToastUtils.showToast("最多选择20个知识点");
                    return;
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("select_konwledge_point_list", beans);
                    bundle.putString("konwledge_size", beans.size() + "");
                    // The whole list, including unselected items, is returned so the caller can
                    // pass it back in later under "konwledge_points".
                    bundle.putParcelableArrayList("konwledge_points", mKnowledgePointBeans);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is still null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The fetched nodes replace the list contents entirely. The counter text is not recalculated
     * here.
     */
    @Override
    public void onGetAiCourseNodesCallback(List<KnowledgePointBean> nodes) {
        if (nodes.size() == 0) {
            adapter.setEmptyView(mEmptyView);
        }
        mKnowledgePointBeans.clear();
        mKnowledgePointBeans.addAll(nodes);
        adapter.notifyDataSetChanged();
        disLoading();
    }
}
