/*
 * Attaches debouncing click listeners from three buttons of a CustomC50NavigationPopup to its
 * onClick, and removes them on unbind. All three listeners call the same method, which tells the
 * buttons apart by view id.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50NavigationPopup_ViewBinding implements Unbinder {
    private CustomC50NavigationPopup target;

    private View routeNavigationView;
    private View navigationView;
    private View closeView;

    @UiThread
    public CustomC50NavigationPopup_ViewBinding(CustomC50NavigationPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50NavigationPopup_ViewBinding(CustomC50NavigationPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the target method if the layout has
        // no view with this id. A missing button therefore fails when the popup binds.
        view = Utils.findRequiredView(source, R.id.id_btn_route_navigation, "method 'onClick'");
        routeNavigationView = view;
        // The debouncing listener drops a click that arrives before the last debounced click has
        // been re-enabled on the main thread, so a quick double tap does not start navigation
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_navigation, "method 'onClick'");
        navigationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is nulled first, so a repeated unbind throws here instead of failing on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener is removed before its reference is dropped, so the buttons no longer call
        // into the popup.
        routeNavigationView.setOnClickListener(null);
        routeNavigationView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
