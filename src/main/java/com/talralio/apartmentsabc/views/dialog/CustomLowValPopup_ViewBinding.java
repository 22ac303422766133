/*
 * Connects the low-value popup's hint text and confirm button to its fields and sends clicks on
 * tvConfirm and on the hint view to its onClick. The hint view gets only a listener, with no
 * field. Each clickable view is kept in a private field so that unbind can remove its listener.
 * unbind nulls the popup's fields and detaches both listeners, and it throws if called a second
 * time.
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

public class CustomLowValPopup_ViewBinding implements Unbinder {
    private CustomLowValPopup target;


    @UiThread
    public CustomLowValPopup_ViewBinding(CustomLowValPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomLowValPopup_ViewBinding(final CustomLowValPopup target, View source) {
        this.target = target;


        // This throws if tvHintDeviceName is missing or is not a TextView.
        target.mTvHintDeviceName = Utils.findRequiredViewAsType(source, R.id.tvHintDeviceName, "field 'mTvHintDeviceName'", TextView.class);
        View view;
        // tvConfirm is looked up once as a View so that the same reference can be both cast into
        // the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.tvConfirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tvConfirm, "field 'mTvConfirm'", TextView.class);
        mTvConfirmClickView = view;
        // Debouncing drops a click that comes before the main thread re-enables clicking.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The hint view has no matching field; it is kept in hintClickView only for unbind.
        view = Utils.findRequiredView(source, R.id.hint, "method 'onClick'");
        hintClickView = view;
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
        CustomLowValPopup target = this.target;
        // A second unbind finds target null and throws, so each binding is unbound at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvHintDeviceName = null;
        target.mTvConfirm = null;


        // The listeners are removed through the stored views because the popup has no field for
        // the hint view.
        mTvConfirmClickView.setOnClickListener(null);
        mTvConfirmClickView = null;
        hintClickView.setOnClickListener(null);
        hintClickView = null;
    }

    private View hintClickView;
    /**
     * This field is set in the constructor and read only by unbind.
     */
    private View mTvConfirmClickView;
}
