/*
 * A FrameLayout that keeps a refreshing flag and a RefreshListener, plus header, load-more and
 * over-scroll settings supplied from outside. startRefresh raises the flag and then calls the
 * listener with this layout, so the listener already sees the layout as refreshing; finishLoad
 * lowers the flag once loading ends.
 */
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

    public void setHeaderView(ProgressLayout headerView) {
        this.headerView = headerView;
    }

    private boolean enableLoadmore;

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    // A refresh started by the screen (its tab tapped again): the screen's listener loads its data again.
    public void startRefresh() {
        refreshing = true;
        // With no listener set, the flag is still raised and nothing else happens.
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
    }

    public void finishLoad() {
        refreshing = false;
    }

    private boolean overScrollRefreshShow;

    public void setOverScrollRefreshShow(boolean overScrollRefreshShow) {
        this.overScrollRefreshShow = overScrollRefreshShow;
    }

    private boolean refreshing;

    /**
     * Changes the flag directly, without calling the listener.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    private RefreshListener onRefreshListener;

    public void setOnRefreshListener(RefreshListener listener) {
        this.onRefreshListener = listener;
    }
}
