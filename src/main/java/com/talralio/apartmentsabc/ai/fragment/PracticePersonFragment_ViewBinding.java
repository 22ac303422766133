/*
 * Binds the fragment's RecyclerView from the inflated layout and clears it again on unbind. The
 * constructor needs a view tree that contains R.id.recyclerView. unbind may run only once, because
 * a second call throws.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PracticePersonFragment_ViewBinding implements Unbinder {
    private PracticePersonFragment target;

    @UiThread
    public PracticePersonFragment_ViewBinding(PracticePersonFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PracticePersonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
