/*
 * Sets the activity's two @BindView fields by finding required views by id, either in the window's
 * decor view or in a given root, and unbind clears them again.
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

public class PracticeOrganReportActivity_ViewBinding implements Unbinder {
    private PracticeOrganReportActivity target;

    @UiThread
    public PracticeOrganReportActivity_ViewBinding(PracticeOrganReportActivity target) {
        // The one-argument form searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PracticeOrganReportActivity_ViewBinding(PracticeOrganReportActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has a
        // different type.
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeOrganReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind throw IllegalStateException.
        this.target = null;

        target.mHeaderView = null;
        target.mRecyclerView = null;
    }
}
