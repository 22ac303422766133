/*
 * Butter Knife binding for GoSchoolEvaluationFragment: the constructor finds the RecyclerView in
 * the inflated layout and stores it on the fragment, and unbind clears that field.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class GoSchoolEvaluationFragment_ViewBinding implements Unbinder {

    private GoSchoolEvaluationFragment target;

    @UiThread
    public GoSchoolEvaluationFragment_ViewBinding(GoSchoolEvaluationFragment target, View source) {
        this.target = target;

        // The view is required, so a missing id or a view of another type throws here.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        GoSchoolEvaluationFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any second unbind call throw.
        this.target = null;

        target.mRecyclerView = null;

    }
}
