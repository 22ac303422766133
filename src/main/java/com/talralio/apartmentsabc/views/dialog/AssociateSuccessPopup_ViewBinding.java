/*
 * Connects an AssociateSuccessPopup to its layout by injecting the title and got-it views and
 * registering debounced click forwarding for got-it and close. unbind undoes all of it and throws
 * once the bindings are already cleared.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AssociateSuccessPopup_ViewBinding implements Unbinder {
    private AssociateSuccessPopup target;

    private View view7f0a140c;
    private View view7f0a061f;

    @UiThread
    public AssociateSuccessPopup_ViewBinding(AssociateSuccessPopup target) {
        this(target, target);
    }

    @UiThread
    public AssociateSuccessPopup_ViewBinding(AssociateSuccessPopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The got-it view is both a field and a click target, so it is looked up once, and that
        // same object is cast for the field, kept for unbind, and given the listener.
        View view = Utils.findRequiredView(source, R.id.tv_got_it, "field 'tvGotIt' and method 'onClick'");
        target.tvGotIt = Utils.castView(view, R.id.tv_got_it, "field 'tvGotIt'", TextView.class);
        view7f0a140c = view;
        // Both listeners forward to the same target.onClick, which tells got-it from close by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a061f = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view7f0a061f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociateSuccessPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.tvGotIt = null;

        // Detaching the listeners means they no longer hold on to the popup after it is dismissed.
        view7f0a140c.setOnClickListener(null);
        view7f0a140c = null;
        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
    }
}
