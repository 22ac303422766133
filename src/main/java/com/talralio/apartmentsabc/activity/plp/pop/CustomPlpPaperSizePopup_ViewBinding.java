/*
 * Holds the view binding for CustomPlpPaperSizePopup. The constructor looks up rv_data in the
 * popup's view tree and stores it in mRecyclerView, and unbind clears that field again.
 * ButterKnife.bind(this) in the popup creates an instance of this class and returns it as the
 * Unbinder.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPlpPaperSizePopup_ViewBinding implements Unbinder {
    private CustomPlpPaperSizePopup target;

    @UiThread
    public CustomPlpPaperSizePopup_ViewBinding(CustomPlpPaperSizePopup target) {
        // The popup itself is used as the root to search, because the popup is its own view.
        this(target, target);
    }

    @UiThread
    public CustomPlpPaperSizePopup_ViewBinding(CustomPlpPaperSizePopup target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomPlpPaperSizePopup target = this.target;
        // A second unbind throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
