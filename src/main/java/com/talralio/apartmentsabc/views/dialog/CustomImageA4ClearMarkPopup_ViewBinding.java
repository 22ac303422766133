/*
 * Binds the balance confirmation popup for ButterKnife. The constructor assigns the popup's two
 * text view fields and routes clicks on cancel and confirm to onKnowClick with the clicked view.
 * unbind nulls those fields, removes both listeners and drops the view references. The constructor
 * must run before onCreate reads the text fields, and unbind may run only once.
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

public class CustomImageA4ClearMarkPopup_ViewBinding implements Unbinder {
    private CustomImageA4ClearMarkPopup target;

    /**
     * Held only so unbind can detach their listeners; the text views need no listener and are not
     * held here.
     */
    private View viewTvCancel;
    private View viewTvSure;

    @UiThread
    public CustomImageA4ClearMarkPopup_ViewBinding(CustomImageA4ClearMarkPopup target) {
        // The popup is its own root view, so ids resolve inside it.
        this(target, target);
    }

    @UiThread
    public CustomImageA4ClearMarkPopup_ViewBinding(final CustomImageA4ClearMarkPopup target, View source) {
        this.target = target;

        View view;
        // Throws if tv_consume is missing or is not a TextView, so onCreate can rely on these
        // fields being set.
        target.mTvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'mTvConsume'", TextView.class);
        target.mTvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemaining'", TextView.class);
        // Both clickable ids route to the same onKnowClick, which switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onKnowClick'");
        viewTvCancel = view;
        // ButterKnife's debouncing drops a quick repeat before onKnowClick, on top of the popup's
        // own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onKnowClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onKnowClick'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onKnowClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local so its fields can still be cleared after this.target is
        // nulled.
        CustomImageA4ClearMarkPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the popup's mTvConsume and mTvRemaining are null, so code in the popup that
        // touches them fails.
        target.mTvConsume = null;
        target.mTvRemaining = null;

        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
