/*
 * Connects WorkRecordsActivity's fields to views in its layout by id, and sends clicks on seven of
 * those views to the activity's single onClickListener(View). The constructor looks up each view,
 * casts it to the field's type, and keeps the clickable ones in private fields. unbind nulls the
 * activity's fields and detaches those listeners. Binding must happen after the layout is set, and
 * unbind may run only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.ClearEditText;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorkRecordsActivity_ViewBinding implements Unbinder {
    private WorkRecordsActivity target;

    /**
     * References to the seven clickable views, kept only so unbind can remove their click
     * listeners. Each is set alongside its matching activity field.
     */
    private View view7f0a19fe;
    private View view7f0a19a3;
    private View view7f0a1a5a;
    private View view7f0a19cc;
    private View view7f0a1867;
    private View view7f0a140a;
    private View view7f0a0686;

    @UiThread
    public WorkRecordsActivity_ViewBinding(WorkRecordsActivity target) {
        // Uses the window's decor view as the search root when none is given.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkRecordsActivity_ViewBinding(final WorkRecordsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType fail if the id is absent, and the quoted
        // description goes into that failure. The ids here are header_view, recycleview and
        // refresh_layout, unlike the paper activity's layout.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mVSplite = Utils.findRequiredView(source, R.id.v_splite, "field 'mVSplite'");
        // A view that is both a field and a click target is found once, cast to TextView for the
        // field, and stored for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject' and method 'onClickListener'");
        target.mTvSubject = Utils.castView(view, R.id.tv_subject, "field 'mTvSubject'", TextView.class);
        view7f0a19fe = view;
        // Passes the tapped view to onClickListener, which must tell the seven sources apart by
        // view id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_records_state, "field 'mTvRecordsState' and method 'onClickListener'");
        target.mTvRecordsState = Utils.castView(view, R.id.tv_records_state, "field 'mTvRecordsState'", TextView.class);
        view7f0a19a3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'onClickListener'");
        target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
        view7f0a1a5a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The list and several containers are bound without click handling.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlDeleteSelect = Utils.findRequiredViewAsType(source, R.id.ll_delete_select, "field 'mLlDeleteSelect'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClickListener'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        view7f0a19cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mTvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'mTvSelectNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClickListener'");
        target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
        view7f0a1867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_go_volume, "field 'mTvGoVolume' and method 'onClickListener'");
        target.mTvGoVolume = Utils.castView(view, R.id.tv_go_volume, "field 'mTvGoVolume'", TextView.class);
        view7f0a140a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The view at et_search_account must be a ClearEditText, or the cast fails and binding
        // stops.
        target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_search_account, "field 'mEtAccount'", ClearEditText.class);
        target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
        // mIvManage is the only ImageView click target; the other six are TextViews.
        view = Utils.findRequiredView(source, R.id.iv_manage, "field 'mIvManage' and method 'onClickListener'");
        target.mIvManage = Utils.castView(view, R.id.iv_manage, "field 'mIvManage'", ImageView.class);
        view7f0a0686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        target.mLayoutManage = Utils.findRequiredViewAsType(source, R.id.layout_manage, "field 'mLayoutManage'", LinearLayout.class);
        // This is the last lookup. A failure on any earlier required view throws first and leaves
        // the later fields unset.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkRecordsActivity target = this.target;
        // Guards against a second unbind, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer holds these views.
        target.mHeaderView = null;
        target.mVSplite = null;
        target.mTvSubject = null;
        target.mTvRecordsState = null;
        target.mTvTimer = null;
        target.mRecyclerView = null;
        target.mLlDeleteSelect = null;
        target.mTvSelectAll = null;
        target.mTvSelectNumber = null;
        target.mTvDelete = null;
        target.mTvGoVolume = null;
        target.mEtAccount = null;
        target.mLlSearch = null;
        target.mIvManage = null;
        target.mLayoutManage = null;
        target.mRefreshLayout = null;

        // Removes each listener before dropping the reference, so the views stop holding anonymous
        // listeners that point at target.
        view7f0a19fe.setOnClickListener(null);
        view7f0a19fe = null;
        view7f0a19a3.setOnClickListener(null);
        view7f0a19a3 = null;
        view7f0a1a5a.setOnClickListener(null);
        view7f0a1a5a = null;
        view7f0a19cc.setOnClickListener(null);
        view7f0a19cc = null;
        view7f0a1867.setOnClickListener(null);
        view7f0a1867 = null;
        view7f0a140a.setOnClickListener(null);
        view7f0a140a = null;
        view7f0a0686.setOnClickListener(null);
        view7f0a0686 = null;
    }
}
