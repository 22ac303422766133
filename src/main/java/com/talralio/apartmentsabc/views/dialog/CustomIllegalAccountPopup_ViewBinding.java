/*
 * Binds the account notice popup's single button for ButterKnife: the constructor finds btn_know
 * and routes its clicks to the popup's onClick, and unbind removes that listener and releases the
 * view. unbind may run only once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomIllegalAccountPopup_ViewBinding implements Unbinder {
    private CustomIllegalAccountPopup target;

    /**
     * Held so that unbind can detach the listener it set.
     */
    private View viewBtnKnow;

    @UiThread
    public CustomIllegalAccountPopup_ViewBinding(CustomIllegalAccountPopup target) {
        // The popup is its own root view, so its hierarchy is searched for btn_know.
        this(target, target);
    }

    @UiThread
    public CustomIllegalAccountPopup_ViewBinding(final CustomIllegalAccountPopup target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no btn_know; the quoted text names onClick in that error.
        view = Utils.findRequiredView(source, R.id.btn_know, "method 'onClick'");
        viewBtnKnow = view;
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
        // A repeat call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewBtnKnow.setOnClickListener(null);
        viewBtnKnow = null;
    }
}
