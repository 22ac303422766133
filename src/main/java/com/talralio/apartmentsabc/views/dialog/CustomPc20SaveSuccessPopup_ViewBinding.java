/*
 * Binds a CustomPc20SaveSuccessPopup to its view tree. It fills six view fields on the popup and
 * routes four of those views' clicks to onViewClick through debounced listeners. It keeps each
 * clicked view so that unbind can remove the listeners. The popup reads these fields in onCreate,
 * so the binding must run before any text is set. unbind nulls the fields and listeners and works
 * only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPc20SaveSuccessPopup_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private CustomPc20SaveSuccessPopup target;
    private View viewQueDeal;
    private View viewQuit;
    private View viewContinue;
    private View viewClose;

    /**
     * Searches the popup itself for every id, so its inflated layout must contain all six.
     */
    @UiThread
    public CustomPc20SaveSuccessPopup_ViewBinding(CustomPc20SaveSuccessPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomPc20SaveSuccessPopup_ViewBinding(CustomPc20SaveSuccessPopup target, View source) {
        this.target = target;
        View view;

        // tv_title and tv_tip are display-only: bound as fields, with no click handling.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // The four remaining views are both fields and click sources. castView throws if a view's
        // class does not match the declared type, for example if iv_close were not an ImageView.
        view = Utils.findRequiredView(source, R.id.tv_que_deal, "field 'tvQueDeal' and method 'onViewClick'");
        target.tvQueDeal = Utils.castView(view, R.id.tv_que_deal, "field 'tvQueDeal'", TextView.class);
        this.viewQueDeal = view;
        // All four listeners call the same onViewClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_quit, "field 'tvQuit' and method 'onViewClick'");
        target.tvQuit = Utils.castView(view, R.id.tv_quit, "field 'tvQuit'", TextView.class);
        this.viewQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'onViewClick'");
        target.tvContinue = Utils.castView(view, R.id.tv_continue, "field 'tvContinue'", TextView.class);
        this.viewContinue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClick'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        this.viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    /**
     * Called from the popup's dismiss. A repeat call throws IllegalStateException, which dismiss
     * catches.
     */
    @Override
    @CallSuper
    public void unbind() {
        CustomPc20SaveSuccessPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's view fields are null, so code that runs after dismiss must not
        // touch them.
        target.tvTitle = null;
        target.tvTip = null;
        target.tvQueDeal = null;
        target.tvQuit = null;
        target.tvContinue = null;
        target.ivClose = null;

        // Clearing each listener drops the view's reference back to the popup before the stored
        // view is released.
        this.viewQueDeal.setOnClickListener(null);
        this.viewQueDeal = null;
        this.viewQuit.setOnClickListener(null);
        this.viewQuit = null;
        this.viewContinue.setOnClickListener(null);
        this.viewContinue = null;
        this.viewClose.setOnClickListener(null);
        this.viewClose = null;
    }
}
