/*
 * Binds CustomRemoveHandwritingHintPopup's message text and cancel text to its layout, routes the
 * cancel and contact views to onKnowClick, and reverses this once in unbind. The cancel view is
 * both a field and a click target, so it is looked up once, cast to TextView and given a listener.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomRemoveHandwritingHintPopup_ViewBinding implements Unbinder {
    private CustomRemoveHandwritingHintPopup target;

    private View view7f0a132b;
    private View view7f0a1283;

    @UiThread
    public CustomRemoveHandwritingHintPopup_ViewBinding(CustomRemoveHandwritingHintPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomRemoveHandwritingHintPopup_ViewBinding(final CustomRemoveHandwritingHintPopup target, View source) {
        this.target = target;

        View view;
        target.mTvTipsContent = Utils.findRequiredViewAsType(source, 2131367734, "field 'mTvTipsContent'", TextView.class);
        // The description names both uses, so a missing view reports the field and the method
        // together.
        view = Utils.findRequiredView(source, 2131366531, "field 'mTvCancel' and method 'onKnowClick'");
        // castView fails if the view found is not a TextView.
        target.mTvCancel = Utils.castView(view, 2131366531, "field 'mTvCancel'", TextView.class);
        view7f0a1283 = view;
        // DebouncingOnClickListener filters rapid repeats ahead of the popup's own fast-click
        // check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKnowClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131366699, "method 'onKnowClick'");
        view7f0a132b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKnowClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomRemoveHandwritingHintPopup target = this.target;
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTipsContent = null;
        target.mTvCancel = null;

        // Detaching the listeners drops their references to the popup.
        view7f0a1283.setOnClickListener(null);
        view7f0a1283 = null;
        view7f0a132b.setOnClickListener(null);
        view7f0a132b = null;
    }
}
