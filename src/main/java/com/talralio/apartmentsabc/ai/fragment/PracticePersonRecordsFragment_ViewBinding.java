/*
 * Binds the refresh layout and RecyclerView of the records fragment, and routes clicks on
 * R.id.llAssistant to onViewClick through a DebouncingOnClickListener, which drops clicks that
 * arrive too close together. The assistant view is kept in a field so that unbind can detach its
 * listener. unbind nulls the bound fields and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PracticePersonRecordsFragment_ViewBinding implements Unbinder {
    private PracticePersonRecordsFragment target;

    /**
     * Held only so unbind can remove the click listener set in the constructor.
     */
    private View viewAssistant;

    @UiThread
    public PracticePersonRecordsFragment_ViewBinding(final PracticePersonRecordsFragment target,
                                                     View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The description string is used only in the exception raised when the layout has no such
        // view.
        view = Utils.findRequiredView(source, R.id.llAssistant, "method 'onViewClick'");
        viewAssistant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticePersonRecordsFragment target = this.target;
        // The first unbind sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        viewAssistant.setOnClickListener(null);
        viewAssistant = null;
    }
}
