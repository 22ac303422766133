/*
 * Connects FontStoreActivity's annotated fields and click handlers to views in its layout, and
 * undoes those links on unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument constructor looks up each required view, stores it in the activity or in
 * this object, and attaches debouncing listeners that call onManageClick and onCloseClick. unbind
 * clears every reference set here and detaches both listeners.
 */
package com.talralio.apartmentsabc.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FontStoreActivity_ViewBinding implements Unbinder {
    private FontStoreActivity target;

    private View manageView;
    private View closeView;
    @UiThread
    public FontStoreActivity_ViewBinding(FontStoreActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public FontStoreActivity_ViewBinding(final FontStoreActivity target, View view) {
        this.target = target;

        // The description string is used in the error raised when the required view cannot be
        // found or is not of the expected type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view1 = Utils.findRequiredView(view, R.id.tv_manage, "method 'onManageClick'");
        // The view is kept so unbind can detach its listener later.
        manageView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onManageClick();
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.closeView, "method 'onCloseClick'");
        closeView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FontStoreActivity target = this.target;
        if (target == null) {
            // target is nulled on the first call, so a second unbind fails here instead of
            // clearing the bindings again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // Detaching the listeners stops a late click from calling into an activity whose fields
        // have been nulled.
        manageView.setOnClickListener(null);
        manageView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
