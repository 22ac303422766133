/*
 * Connects PlpDraftActivity's view fields and its click handler to a layout, then undoes the link
 * on request. The constructor finds each required view under a root view and stores it in the
 * matching activity field. For the nine clickable views it also keeps the view in a private field
 * and attaches a listener that forwards to onViewClick. unbind() may run once after construction;
 * it nulls the activity fields, detaches those listeners and marks the binding as cleared.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.view.wiget.RoundCheckBox;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Held by the activity as an Unbinder, so one unbind() call releases everything this constructor
 * set up.
 */
public class PlpDraftActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as already cleared and
     * throws.
     */
    private PlpDraftActivity target;

    /**
     * Clickable views kept only so unbind() can detach their listeners. iv_back, ll_tab_community,
     * ll_tab_follow, tv_manage, tv_delete and tv_cancel have no activity field, so these are the
     * only references to them.
     */
    private View view7f0a0a5f;
    private View view7f0a1334;
    private View view7f0a16bc;
    private View view7f0a074a;
    private View view7f0a0b21;
    private View view7f0a0b4c;
    private View view7f0a14bb;
    private View view7f0a134a;
    private View view7f0a1283;

    @UiThread
    public PlpDraftActivity_ViewBinding(PlpDraftActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlpDraftActivity_ViewBinding(final PlpDraftActivity target, View source) {
        // Kept so unbind() can later null the same activity's fields.
        this.target = target;

        target.mLlTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", LinearLayout.class);
        target.mLlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'mLlNormal'", RelativeLayout.class);
        // findRequiredView throws IllegalStateException quoting this description when ll_selected
        // is absent, and castView throws when it is not a LinearLayout. A layout mismatch
        // therefore fails here rather than showing up later as a null field.
        View view = Utils.findRequiredView(source, R.id.ll_selected, "field 'mLlSelected' and method 'onViewClick'");
        target.mLlSelected = Utils.castView(view, R.id.ll_selected, "field 'mLlSelected'", LinearLayout.class);
        view7f0a0a5f = view;
        // Every clickable view gets its own listener, but all of them call the same onViewClick,
        // which must tell them apart by the id of v. DebouncingOnClickListener drops any click, on
        // this or another debounced view, that arrives before the previous click's posted
        // re-enable has run, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mTvTabCommunity = Utils.findRequiredViewAsType(source, R.id.tv_tab_community, "field 'mTvTabCommunity'", TextView.class);
        target.mTvTabFollow = Utils.findRequiredViewAsType(source, R.id.tv_tab_follow, "field 'mTvTabFollow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onViewClick'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view7f0a1334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onViewClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        view7f0a16bc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvCommunityLine = Utils.findRequiredViewAsType(source, R.id.iv_community_line, "field 'mIvCommunityLine'", ImageView.class);
        target.mIvFollowLine = Utils.findRequiredViewAsType(source, R.id.iv_follow_line, "field 'mIvFollowLine'", ImageView.class);
        target.mCbSelectedAll = Utils.findRequiredViewAsType(source, R.id.cb_selected_all, "field 'mCbSelectedAll'", RoundCheckBox.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // iv_back is found only to attach its listener; no field is assigned, and its description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        view7f0a074a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_community, "method 'onViewClick'");
        view7f0a0b21 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_tab_follow, "method 'onViewClick'");
        view7f0a0b4c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_manage, "method 'onViewClick'");
        view7f0a14bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClick'");
        view7f0a134a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpDraftActivity target = this.target;
        // A second unbind() fails fast here instead of calling setOnClickListener on view fields
        // that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the views be collected while the activity object still exists.
        // Activity code that runs after this and dereferences them gets a NullPointerException.
        target.mLlTitle = null;
        target.mLlNormal = null;
        target.mLlSelected = null;
        target.mLlBottom = null;
        target.mTvTabCommunity = null;
        target.mTvTabFollow = null;
        target.mTvDate = null;
        target.mTvSort = null;
        target.mIvCommunityLine = null;
        target.mIvFollowLine = null;
        target.mCbSelectedAll = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Each listener captured target, so removing it cuts the reference from the view back to
        // the activity; the private field is then dropped as well.
        view7f0a0a5f.setOnClickListener(null);
        view7f0a0a5f = null;
        view7f0a1334.setOnClickListener(null);
        view7f0a1334 = null;
        view7f0a16bc.setOnClickListener(null);
        view7f0a16bc = null;
        view7f0a074a.setOnClickListener(null);
        view7f0a074a = null;
        view7f0a0b21.setOnClickListener(null);
        view7f0a0b21 = null;
        view7f0a0b4c.setOnClickListener(null);
        view7f0a0b4c = null;
        view7f0a14bb.setOnClickListener(null);
        view7f0a14bb = null;
        view7f0a134a.setOnClickListener(null);
        view7f0a134a = null;
        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
    }
}
