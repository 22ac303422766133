package com.talralio.apartmentsabc.ai.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralio.apartmentsabc.activity.MyFragment;

/**
 * A fragment that tells its subclass when it becomes visible to the user: once, the first time
 * (onFragmentFirstVisible), and on every change (onFragmentVisibleChange). Visible means the
 * view exists, the fragment is resumed, not hidden, and its user-visible hint is set (pager
 * pages other than the current one are not visible).
 */
public abstract class LazyLoadFragment extends MyFragment {
    private boolean mViewCreated;
    private boolean mFirstVisible = true;
    private boolean mFragmentVisible;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(isVisibleToUser && isResumed() && !isHidden());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(!hidden && isResumed() && getUserVisibleHint());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mFragmentVisible = false;
    }

    private void dispatchVisible(boolean visible) {
        if (!mViewCreated || visible == mFragmentVisible) {
            return;
        }
        mFragmentVisible = visible;
        if (visible && mFirstVisible) {
            mFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /** Called once, the first time the fragment becomes visible. */
    public void onFragmentFirstVisible() {
    }

    /** Called each time the fragment becomes visible or stops being visible. */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

    public boolean isFragmentVisible() {
        return mFragmentVisible;
    }

    /** The pull-to-refresh layout of this page; none unless a subclass has one. */
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    public void finishRefreshLayout(SmartRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
}
