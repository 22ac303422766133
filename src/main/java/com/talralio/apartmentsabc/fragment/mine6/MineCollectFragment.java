/*
 * Lists materials in a vertical RecyclerView through FansMaterialAdapter, loading the first page
 * when the fragment first becomes visible and later pages through load-more. Both kinds of request
 * go through MaterialApi.getRecentMaterials with this fragment as the callback, and
 * onGetMaterialsList replaces or appends depending on page. Nothing is requested while getUsrId is
 * empty.
 */
package com.talralio.apartmentsabc.fragment.mine6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.views.material.adapter.FansMaterialAdapter;
import com.talralio.apartmentsabc.views.mine.personalInfo.PersonalInfoActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetMaterialsListListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * description：我的收藏
 */
public class MineCollectFragment extends LazyLoadFragment implements OnGetMaterialsListListener,
        OnLoadMoreListener {

    @BindView(R.id.smart_refresh_recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created only in onFragmentFirstVisible, so refreshDate and onLoadMore need the fragment to
     * have been visible once.
     */
    private MaterialApi mMaterialApi;
    private PersonalInfoActivity mActivity;
    private FansMaterialAdapter mAdapter;
    private int page = 0;

    /**
     * List passed to the adapter when it is built; onLoadMore works out the next page from its
     * size.
     */
    private List<MaterialInfoV2> collects = new ArrayList<>();

    public static MineCollectFragment newInstance() {
        return new MineCollectFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_smart_refresh_recyclerview;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(null);
        mAdapter = new FansMaterialAdapter(collects);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (PersonalInfoActivity) getActivity();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mMaterialApi = new MaterialApi(mActivity);
        // Event-reporting call with fixed arguments, sent once when the fragment first becomes
        // visible.
        new ServerApi(mActivity).recordEvent("owner", "200000000");
        showLoading(false);
        refreshDate();
    }

    /**
     * 获取最新数据
     */
    public void refreshDate() {
        // Returns without doing anything while the fragment is detached, leaving any loading
        // indicator as it is.
        if (!isAdded()) {
            return;
        }
        page = 0;
        // Without a user id nothing is requested, and the loading indicator is dismissed at once.
        if (!TextUtils.isEmpty(getUsrId())) {
            mMaterialApi.getRecentMaterials(page, this);
        } else {
            disLoading();
        }
    }

    @Override
    public void onGetMaterialsList(boolean success, List<MaterialInfoV2> newCollects) {
        try {
            mActivity.setSmartRefreshLayoutFinish();
            mAdapter.getLoadMoreModule().loadMoreComplete();
            // A failed or null result ends load-more in the same way as a last page does.
            if (success && newCollects != null) {
                if (page == 0) {
                    collects.clear();
                    mAdapter.setList(newCollects);
                    // The empty view is set only for an empty result on page 0.
                    if (newCollects.size() == 0) {
                        View empty = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_no_text_64dp, null);
                        mAdapter.setEmptyView(empty);
                    }
                } else {
                    mAdapter.addData(newCollects);
                }
                // Fewer than 20 items (the page size getRecentMaterials asks for) is the last page.
                if (newCollects.size() < 20) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                }
            } else {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(getUsrId())) {
            if (collects != null && collects.size() > 0) {
                // Integer division gives the next zero-based page from the number of items held:
                // 40 items give page 2, and 45 items also give page 2. Nothing is requested while
                // the list is empty.
                page = collects.size() / 20;
                mMaterialApi.getRecentMaterials(page, this);
            }
        }
    }
}
