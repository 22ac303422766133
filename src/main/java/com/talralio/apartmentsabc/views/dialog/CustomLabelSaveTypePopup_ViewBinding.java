/*
 * Connects the save popup's two fields and its four clickable views. tvNotSave, tvSave,
 * tvSaveAsNew and tvCancel each get a debouncing listener that forwards to the popup's onClick.
 * unbind runs once, nulling both fields and detaching all four listeners.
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

public class CustomLabelSaveTypePopup_ViewBinding implements Unbinder {
    private CustomLabelSaveTypePopup target;

    private View view2131367473;
    private View view2131367475;
    private View view2131367175;
    private View view2131366531;

    @UiThread
    public CustomLabelSaveTypePopup_ViewBinding(CustomLabelSaveTypePopup target) {
        // The popup itself serves as the view tree to search.
        this(target, target);
    }

    @UiThread
    public CustomLabelSaveTypePopup_ViewBinding(final CustomLabelSaveTypePopup target, View source) {
        this.target = target;

        View view;
        // viewLine is needed only as a plain View, so no cast is done, but a missing id still
        // throws.
        target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
        view = Utils.findRequiredView(source, R.id.tvNotSave, "field 'tvNotSave' and method 'onClick'");
        target.tvNotSave = Utils.castView(view, R.id.tvNotSave, "field 'tvNotSave'", TextView.class);
        // tvNotSave is both a bound field and a click source, and the stored reference lets unbind
        // detach its listener.
        view2131367175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tvSave, tvSaveAsNew and tvCancel are looked up only to attach listeners and are never
        // stored in the popup.
        view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
        view2131367473 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSaveAsNew, "method 'onClick'");
        view2131367475 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
        view2131366531 = view;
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
        CustomLabelSaveTypePopup target = this.target;
        // A second call throws, so the binding must be cleared exactly once; the popup calls this
        // from onDismiss.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewLine = null;
        target.tvNotSave = null;

        // Each stored view loses its listener before its reference is dropped, so a late click
        // cannot reach the cleared popup.
        view2131367175.setOnClickListener(null);
        view2131367175 = null;
        view2131367473.setOnClickListener(null);
        view2131367473 = null;
        view2131367475.setOnClickListener(null);
        view2131367475 = null;
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
    }
}
