/*
 * Finds the recycler view by id in the source view and assigns it to the popup's mRecyclerView,
 * then clears that field again on unbind. No click listeners are attached, so unbind only has to
 * null one field. Calling unbind a second time throws IllegalStateException.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomClassFilterPopupView_ViewBinding implements Unbinder {
    private CustomClassFilterPopupView target;

    @UiThread
    public CustomClassFilterPopupView_ViewBinding(CustomClassFilterPopupView target) {
        this(target, target);
    }

    @UiThread
    public CustomClassFilterPopupView_ViewBinding(CustomClassFilterPopupView target, View source) {
        this.target = target;

        // Throws at bind time if the id is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomClassFilterPopupView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
