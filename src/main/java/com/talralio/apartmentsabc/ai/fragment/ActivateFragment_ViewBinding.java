/*
 * Connects an ActivateFragment to its layout: the constructor finds the sliding tab layout and the
 * recycler view by id in the source view and stores them in the fragment's fields.
 * findRequiredViewAsType throws when a view is missing or of the wrong type. unbind clears those
 * fields and works only once.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.SlidingTabLayout;

public class ActivateFragment_ViewBinding implements Unbinder {
    private ActivateFragment target;

    @UiThread
    public ActivateFragment_ViewBinding(ActivateFragment target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source,
                R.id.sliding_tab_layout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ActivateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so a second unbind call throws
        // IllegalStateException instead of running twice.
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mRecyclerView = null;
    }
}
