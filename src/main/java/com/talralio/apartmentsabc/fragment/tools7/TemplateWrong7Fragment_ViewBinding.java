/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it again in unbind.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class TemplateWrong7Fragment_ViewBinding implements Unbinder {

    /**
     * Non-null until unbind runs; null marks the bindings as cleared.
     */
    private TemplateWrong7Fragment target;

    @UiThread
    public TemplateWrong7Fragment_ViewBinding(TemplateWrong7Fragment target, View view) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(view,
                R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateWrong7Fragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
