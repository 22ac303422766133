/*
 * Binds CustomDocumentHelpPopup's hint text view and routes taps on the acknowledge button to its
 * onClick, then undoes both in unbind. ButterKnife.bind(this) in the popup creates this instance,
 * and the popup keeps it as its Unbinder until onDismiss.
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

public class CustomDocumentHelpPopup_ViewBinding implements Unbinder {
    private CustomDocumentHelpPopup target;

    private View iKnowView;

    @UiThread
    public CustomDocumentHelpPopup_ViewBinding(CustomDocumentHelpPopup target) {
        // The popup is itself the root view, so it serves as both target and source for the view
        // lookups.
        this(target, target);
    }

    @UiThread
    public CustomDocumentHelpPopup_ViewBinding(final CustomDocumentHelpPopup target, View source) {
        this.target = target;

        View view;
        // The required lookup throws an error naming the quoted field when the id is absent from
        // the layout, so a layout without tv_hint fails at bind time.
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_i_know, "method 'onClick'");
        iKnowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomDocumentHelpPopup target = this.target;
        // Because target is cleared before anything else, a second unbind throws here instead of
        // clearing the views twice.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mTvHint = null;

        // Removing the listener releases the anonymous class, which holds a reference to the
        // popup.
        iKnowView.setOnClickListener(null);
        iKnowView = null;
    }
}
