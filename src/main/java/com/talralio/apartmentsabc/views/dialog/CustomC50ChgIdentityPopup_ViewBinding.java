/*
 * Binds the identity popup's only view field, the RecyclerView, and sets it back to null on
 * unbind; no click listeners are attached here.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50ChgIdentityPopup_ViewBinding implements Unbinder {

    private CustomC50ChgIdentityPopup target;

    @UiThread
    public CustomC50ChgIdentityPopup_ViewBinding(CustomC50ChgIdentityPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50ChgIdentityPopup_ViewBinding(CustomC50ChgIdentityPopup target, View source) {
        this.target = target;

        View view;
        // A layout without recycler_view, or with a view of another type under that id, makes
        // ButterKnife.bind in onCreate throw before the grid is set up.
        view = Utils.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = Utils.castView(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomC50ChgIdentityPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind throws, because target is already null.
        this.target = null;

        target.mRecyclerView = null;
    }
}
