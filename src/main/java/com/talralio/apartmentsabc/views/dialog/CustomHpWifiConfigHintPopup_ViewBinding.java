/*
 * Binds the Wi-Fi configuration hint popup's cancel and confirm views for ButterKnife. The
 * constructor finds both views inside the popup and points their clicks at the popup's onClick,
 * passing the clicked view so onClick can tell them apart. unbind removes those listeners again
 * and may follow the constructor only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomHpWifiConfigHintPopup_ViewBinding implements Unbinder {
    private CustomHpWifiConfigHintPopup target;

    /**
     * Held only so unbind can detach the listeners set here.
     */
    private View viewTvCancel;
    private View viewTvSure;

    @UiThread
    public CustomHpWifiConfigHintPopup_ViewBinding(CustomHpWifiConfigHintPopup target) {
        // The popup is its own root view, so ids are looked up inside it.
        this(target, target);
    }

    @UiThread
    public CustomHpWifiConfigHintPopup_ViewBinding(final CustomHpWifiConfigHintPopup target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks tv_cancel; the quoted string names the target method in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        // ButterKnife's debouncing listener ignores a repeat click that arrives before the main
        // thread resets it, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a repeated call throw here instead of touching listeners
        // that were already removed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
