/*
 * Binds and releases TemplateA47Fragment's RecyclerView field for ButterKnife. The constructor
 * fills the field from the given view, and unbind clears it.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class TemplateA47Fragment_ViewBinding implements Unbinder {

    private TemplateA47Fragment target;

    @UiThread
    public TemplateA47Fragment_ViewBinding(TemplateA47Fragment target, View source) {
        this.target = target;

        // Throws if the view with this id is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_a4, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateA47Fragment target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
    }
}
