/*
 * Looks up recycler_view in the given root view and assigns it to the fragment's mRecyclerView.
 * unbind clears that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.material;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class WrongQuesMaterialFragment_ViewBinding implements Unbinder {
    private WrongQuesMaterialFragment target;

    @UiThread
    public WrongQuesMaterialFragment_ViewBinding(WrongQuesMaterialFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws instead of leaving the field null when the layout lacks
        // this id or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WrongQuesMaterialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
