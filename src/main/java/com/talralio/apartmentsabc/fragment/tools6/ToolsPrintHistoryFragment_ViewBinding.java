/*
 * Fills the fragment's mRecyclerView from the inflated view, throwing if the id is absent or is
 * not a RecyclerView, and clears it in unbind.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsPrintHistoryFragment_ViewBinding implements Unbinder {
    private ToolsPrintHistoryFragment target;

    @UiThread
    public ToolsPrintHistoryFragment_ViewBinding(ToolsPrintHistoryFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ToolsPrintHistoryFragment target = this.target;
        // Only one unbind is allowed; target is already null on a second call, which throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
