/*
 * Fills the popup's mRecyclerView2 field by finding R.id.recyclerView2 in a source view, and
 * clears it again on unbind. The one-argument constructor uses the popup itself as the source
 * view.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelSubjectPopup_ViewBinding implements Unbinder {
    private CustomSelSubjectPopup target;

    @UiThread
    public CustomSelSubjectPopup_ViewBinding(CustomSelSubjectPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomSelSubjectPopup_ViewBinding(CustomSelSubjectPopup target, View source) {
        this.target = target;

        target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomSelSubjectPopup target = this.target;
        // The target is nulled right after this check, so a second unbind call throws instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView2 = null;
    }
}
