/*
 * Binds CustomBoxModifyPermissionPopup to its layout. The constructor puts the required recycler
 * view into the popup's field and sends debounced clicks from the cancel and confirm views to the
 * same onClick, which tells them apart by id. unbind clears the field, detaches both listeners and
 * can run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxModifyPermissionPopup_ViewBinding implements Unbinder {
    private CustomBoxModifyPermissionPopup target;

    private View view7f0a1283;
    private View view7f0a12e6;

    @UiThread
    public CustomBoxModifyPermissionPopup_ViewBinding(CustomBoxModifyPermissionPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomBoxModifyPermissionPopup_ViewBinding(final CustomBoxModifyPermissionPopup target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType fails when the id is missing or the view has the wrong
        // type, so onCreate can rely on a non-null recycler view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_custom_cancel, "method 'onClick'");
        // Each click view is kept in its own field so unbind can remove the listener set on it.
        view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_custom_ok, "method 'onClick'");
        view7f0a12e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomBoxModifyPermissionPopup target = this.target;
        // A second call throws instead of running on cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
        view7f0a12e6.setOnClickListener(null);
        view7f0a12e6 = null;
    }
}
