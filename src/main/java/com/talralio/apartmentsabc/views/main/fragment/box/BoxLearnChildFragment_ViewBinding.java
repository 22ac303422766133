/*
 * Binds BoxLearnChildFragment's RecyclerView field to the group_recycler_view view under a root
 * view, and clears it again in unbind.
 */
package com.talralio.apartmentsabc.views.main.fragment.box;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class BoxLearnChildFragment_ViewBinding implements Unbinder {
    private BoxLearnChildFragment target;

    @UiThread
    public BoxLearnChildFragment_ViewBinding(BoxLearnChildFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BoxLearnChildFragment target = this.target;
        // Throws on a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
