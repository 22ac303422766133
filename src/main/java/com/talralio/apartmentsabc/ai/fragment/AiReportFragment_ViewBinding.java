/*
 * Binds an AiReportFragment's recycler view and refresh layout by id, throwing when either is
 * missing or has the wrong type. unbind clears both fields and can run only once, because the
 * cleared target makes a second call throw IllegalStateException.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AiReportFragment_ViewBinding implements Unbinder {
    private AiReportFragment target;

    @UiThread
    public AiReportFragment_ViewBinding(AiReportFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source,
                R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AiReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the target first is what makes a repeated unbind fail rather than silently
        // rerun.
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
