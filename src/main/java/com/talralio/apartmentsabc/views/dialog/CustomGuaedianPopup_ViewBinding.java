/*
 * Fills CustomGuaedianPopup.mRecyclerView from the view with id rvRecyclerView under source, and
 * clears it again in unbind, which may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomGuaedianPopup_ViewBinding implements Unbinder {
    private CustomGuaedianPopup target;

    @UiThread
    public CustomGuaedianPopup_ViewBinding(CustomGuaedianPopup target) {
        // The popup itself is used as the root to search.
        this(target, target);
    }

    @UiThread
    public CustomGuaedianPopup_ViewBinding(CustomGuaedianPopup target, View source) {
        this.target = target;

        // This throws if rvRecyclerView is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomGuaedianPopup target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
