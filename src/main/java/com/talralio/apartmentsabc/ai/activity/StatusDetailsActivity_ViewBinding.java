/*
 * Fills the header and recycler view fields of StatusDetailsActivity from the window's decor view
 * or from a given root. It adds no click handling and clears both fields on unbind.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class StatusDetailsActivity_ViewBinding implements Unbinder {
    private StatusDetailsActivity target;

    @UiThread
    public StatusDetailsActivity_ViewBinding(StatusDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StatusDetailsActivity_ViewBinding(StatusDetailsActivity target, View source) {
        this.target = target;

        // Both ids are required. A missing view, or a view of another type, throws an
        // IllegalStateException here rather than later when the activity uses the field.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StatusDetailsActivity target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
    }
}
