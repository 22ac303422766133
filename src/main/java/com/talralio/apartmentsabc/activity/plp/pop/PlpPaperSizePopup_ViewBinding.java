/*
 * Finds rv_data and tvCancel in PlpPaperSizePopup's view tree and assigns them to mRecyclerView
 * and tvCancel, and unbind clears both fields. Neither view gets a listener here, because the
 * popup attaches its own.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PlpPaperSizePopup_ViewBinding implements Unbinder {
    private PlpPaperSizePopup target;

    @UiThread
    public PlpPaperSizePopup_ViewBinding(PlpPaperSizePopup target) {
        this(target, target);
    }

    @UiThread
    public PlpPaperSizePopup_ViewBinding(PlpPaperSizePopup target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
        // Each lookup throws if its id is missing, so the layout must contain both rv_data and
        // tvCancel.
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlpPaperSizePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind fails the null check instead of touching
        // the fields again.
        this.target = null;

        target.mRecyclerView = null;
        target.tvCancel = null;
    }
}
