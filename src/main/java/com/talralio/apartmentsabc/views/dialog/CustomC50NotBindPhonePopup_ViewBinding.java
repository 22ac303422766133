/*
 * Connects the close and go-bind buttons of a CustomC50NotBindPhonePopup to its onClick through
 * debouncing listeners, and disconnects them on unbind. Views are looked up under the source view
 * given to the constructor; the one-argument form searches the popup itself.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50NotBindPhonePopup_ViewBinding implements Unbinder {
    private CustomC50NotBindPhonePopup target;

    private View closeView;
    private View goBindView;

    @UiThread
    public CustomC50NotBindPhonePopup_ViewBinding(CustomC50NotBindPhonePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50NotBindPhonePopup_ViewBinding(CustomC50NotBindPhonePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so binding fails at once rather
        // than leaving a dead button.
        view = Utils.findRequiredView(source, R.id.id_btn_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_btn_go_bind, "method 'onClick'");
        goBindView = view;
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
        // The first unbind nulls target, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are cleared so that the buttons keep no reference to the popup.
        closeView.setOnClickListener(null);
        closeView = null;
        goBindView.setOnClickListener(null);
        goBindView = null;
    }
}
