/*
 * Routes clicks on tv_yes and tv_close of a CustomPC20WifiSearchExitPopup to its onViewClick
 * through debounced listeners. It keeps each view so that unbind can remove the listeners. No
 * fields on the popup are set; only clicks are bound.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPC20WifiSearchExitPopup_ViewBinding implements Unbinder {
    private CustomPC20WifiSearchExitPopup target;
    private View viewYes;
    private View viewClose;

    @UiThread
    public CustomPC20WifiSearchExitPopup_ViewBinding(CustomPC20WifiSearchExitPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPC20WifiSearchExitPopup_ViewBinding(CustomPC20WifiSearchExitPopup target, View source) {
        this.target = target;
        View view;

        // findRequiredView throws if the id is absent from source, so the popup's layout must hold
        // both ids.
        view = Utils.findRequiredView(source, R.id.tv_yes, "method 'onViewClick'");
        this.viewYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Throws on a second call. Otherwise it detaches both listeners, so the views no longer
     * reference the popup.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomPC20WifiSearchExitPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        this.viewYes.setOnClickListener(null);
        this.viewYes = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
    }
}
