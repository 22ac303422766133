/*
 * Assigns LearnInfoFragment's mRecyclerView from the source view as a RecyclerView4ScrollView,
 * throwing if it is missing or of another type. unbind nulls that field once, and a repeated call
 * throws IllegalStateException.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.custom.RecyclerView4ScrollView;

public class LearnInfoFragment_ViewBinding implements Unbinder {
    private LearnInfoFragment target;

    @UiThread
    public LearnInfoFragment_ViewBinding(LearnInfoFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView4ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LearnInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
