/*
 * Binds the fragment's analysis TextView and RecyclerView and routes clicks on the analysis view
 * to onViewClick. The analysis view is looked up once and used both for the field and for the
 * DebouncingOnClickListener. It is kept in viewCheckAnalysis so unbind can remove that listener.
 * unbind clears the fields and throws if the bindings were already cleared.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PracticeWrongFragment_ViewBinding implements Unbinder {
    private PracticeWrongFragment target;

    private View viewCheckAnalysis;

    @UiThread
    public PracticeWrongFragment_ViewBinding(final PracticeWrongFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tvCheckAnalysis, "field 'mTvCheckAnalysis' and method 'onViewClick'");
        // castView checks that the found view is a TextView before it is stored in the field.
        target.mTvCheckAnalysis = Utils.castView(view, R.id.tvCheckAnalysis, "field 'mTvCheckAnalysis'", TextView.class);
        viewCheckAnalysis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticeWrongFragment target = this.target;
        // The first unbind sets target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCheckAnalysis = null;
        target.mRecyclerView = null;

        viewCheckAnalysis.setOnClickListener(null);
        viewCheckAnalysis = null;
    }
}
