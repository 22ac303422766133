/*
 * Connects the popup's annotated fields and click handler to views in its layout. The constructor
 * finds each view by id under source, casts it and stores it in the target. It gives each of the
 * three clickable views a debouncing listener that forwards to target.onClickListener, and keeps
 * those views in view7f0a12c9, view7f0a1660 and view7f0a165f. unbind can run only once: it clears
 * target first, so a second call throws, and it then nulls the bound fields and detaches the
 * listeners.
 */
package com.talralio.apartmentsabc.activity.question.popup;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class PC21SaveQuesPopup_ViewBinding implements Unbinder {
    private PC21SaveQuesPopup target;

    private View view7f0a12c9;
    private View view7f0a1660;
    private View view7f0a165f;

    @UiThread
    public PC21SaveQuesPopup_ViewBinding(PC21SaveQuesPopup target) {
        // The popup is itself a View, so it serves as the root that is searched.
        this(target, target);
    }

    @UiThread
    public PC21SaveQuesPopup_ViewBinding(final PC21SaveQuesPopup target, View source) {
        this.target = target;

        View view;
        // A required lookup: Utils throws if the id is absent or the view is not a TextView,
        // quoting the description string in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so the same view is cast below
        // and then gets the listener.
        view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClickListener'");
        target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", TextView.class);
        view7f0a12c9 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so one
        // tap dismisses the popup once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelWrongBook, "field 'tvSelWrongBook' and method 'onClickListener'");
        target.tvSelWrongBook = Utils.castView(view, R.id.tvSelWrongBook, "field 'tvSelWrongBook'", TextView.class);
        view7f0a1660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSelTakePhoto, "field 'tvSelTakePhoto' and method 'onClickListener'");
        target.tvSelTakePhoto = Utils.castView(view, R.id.tvSelTakePhoto, "field 'tvSelTakePhoto'", TextView.class);
        view7f0a165f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PC21SaveQuesPopup target = this.target;
        // Reading and clearing target first makes a repeated unbind fail fast instead of touching
        // already cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvClose = null;
        target.tvSelWrongBook = null;
        target.tvSelTakePhoto = null;

        // Removing the listeners drops their references to the popup held by the views.
        view7f0a12c9.setOnClickListener(null);
        view7f0a12c9 = null;
        view7f0a1660.setOnClickListener(null);
        view7f0a1660 = null;
        view7f0a165f.setOnClickListener(null);
        view7f0a165f = null;
    }
}
