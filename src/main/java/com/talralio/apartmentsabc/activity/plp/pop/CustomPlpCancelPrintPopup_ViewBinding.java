/*
 * Binds the tvKnow field of CustomPlpCancelPrintPopup and sends its clicks to the popup's onClick
 * through a debouncing listener. unbind clears the field and removes the listener, and it throws
 * if called a second time.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPlpCancelPrintPopup_ViewBinding implements Unbinder {
    private CustomPlpCancelPrintPopup target;

    /**
     * Kept so that unbind can detach the tv_know click listener.
     */
    private View view2131367032;

    @UiThread
    public CustomPlpCancelPrintPopup_ViewBinding(CustomPlpCancelPrintPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPlpCancelPrintPopup_ViewBinding(final CustomPlpCancelPrintPopup target, View source) {
        this.target = target;

        View view;
        // Fails when the source view has no tv_know, and the error message names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.tv_know, "field 'tvKnow' and method 'onClick'");
        target.tvKnow = Utils.castView(view, R.id.tv_know, "field 'tvKnow'", TextView.class);
        view2131367032 = view;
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
        CustomPlpCancelPrintPopup target = this.target;
        // A null target marks bindings as already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKnow = null;

        view2131367032.setOnClickListener(null);
        view2131367032 = null;
    }
}
