/*
 * Binds the views of YiDongFilesActivity to its fields and routes clicks on two views to the
 * activity's onViewClick, then undoes both in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one does the lookups. unbind may be called only once,
 * since a second call throws.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YiDongFilesActivity_ViewBinding implements Unbinder {
    private YiDongFilesActivity target;

    private View viewTvPrint;
    private View viewActionBack;

    @UiThread
    public YiDongFilesActivity_ViewBinding(YiDongFilesActivity target) {
        // The search root is the whole window decor view, so the activity's content view must
        // already be set before this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YiDongFilesActivity_ViewBinding(final YiDongFilesActivity target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException naming the field when the id is absent
        // from source or when the view has another type.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRootView'", HomeHeaderView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewClick'");
        target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        // Kept so unbind can detach the listener later; the anonymous listener captures target, so
        // leaving it attached would keep the activity reachable from the view.
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // This view gets only a click handler and no field on the activity, so this reference is
        // the only one held to it.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClick'");
        viewActionBack = view;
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
        YiDongFilesActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind fails at the check above instead of touching the
        // fields again.
        this.target = null;

        target.mRootView = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvPrint = null;

        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
        viewActionBack.setOnClickListener(null);
        viewActionBack = null;
    }
}
