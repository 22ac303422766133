package com.talralio.apartmentsabc.views.fresh;

import unnamed.RefreshListener;

import com.talralio.apartmentsabc.views.fresh.header.progresslayout.ProgressLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MRefreshLayout extends FrameLayout {
    public MRefreshLayout(Context context) {
        super(context);
    }

    public MRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ProgressLayout headerView;

    public void setHeaderView(ProgressLayout p0) {
        this.headerView = p0;
    }

    private boolean enableLoadmore;

    public void setEnableLoadmore(boolean p0) {
        this.enableLoadmore = p0;
    }

    public void startRefresh() {
    }

    public void finishLoad() {
    }

    private boolean overScrollRefreshShow;

    public void setOverScrollRefreshShow(boolean p0) {
        this.overScrollRefreshShow = p0;
    }

    private boolean refreshing;

    public void setRefreshing(boolean p0) {
        this.refreshing = p0;
    }

    private RefreshListener onRefreshListener;

    public void setOnRefreshListener(RefreshListener p0) {
        this.onRefreshListener = p0;
    }
}
