/*
 * Binds CustomReplaceHintPopup's close icon field, routes the close icon and both choice views to
 * onClick, and reverses this in unbind. The close icon is looked up once and serves as both a
 * field and a click target. Each lookup is required and fails if the layout lacks the id or holds
 * the wrong type.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomReplaceHintPopup_ViewBinding implements Unbinder {
    private CustomReplaceHintPopup target;

    private View view7f0a048e;
    private View view7f0a1283;
    private View view7f0a16f2;

    @UiThread
    public CustomReplaceHintPopup_ViewBinding(CustomReplaceHintPopup target) {
        // The popup view itself is the root searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomReplaceHintPopup_ViewBinding(final CustomReplaceHintPopup target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131362958, "field 'mImgClose' and method 'onClick'");
        // castView checks that the view is an ImageView before assigning the field.
        target.mImgClose = Utils.castView(view, 2131362958, "field 'mImgClose'", ImageView.class);
        view7f0a048e = view;
        // DebouncingOnClickListener filters rapid repeat clicks; the popup's onClick has no
        // fast-click check of its own.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131366531, "method 'onClick'");
        view7f0a1283 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131367666, "method 'onClick'");
        view7f0a16f2 = view;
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
        CustomReplaceHintPopup target = this.target;
        // Throws on a second call because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgClose = null;

        // Each listener is removed before the stored view is dropped, so none of the three views
        // keeps a reference to the popup.
        view7f0a048e.setOnClickListener(null);
        view7f0a048e = null;
        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
        view7f0a16f2.setOnClickListener(null);
        view7f0a16f2 = null;
    }
}
