/*
 * Assigns the hint TextView of a CustomC50HomeHelpPopup from its view tree and clears it again on
 * unbind. The one-argument constructor uses the popup itself as the search root.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50HomeHelpPopup_ViewBinding implements Unbinder {
    private CustomC50HomeHelpPopup target;

    @UiThread
    public CustomC50HomeHelpPopup_ViewBinding(CustomC50HomeHelpPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomC50HomeHelpPopup_ViewBinding(CustomC50HomeHelpPopup target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or if the view found is not a
        // TextView.
        target.mTvHintContent = Utils.findRequiredViewAsType(source, R.id.id_tv_hint_content, "field 'mTvHintContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomC50HomeHelpPopup target = this.target;
        // Copying target to a local first lets the field be nulled before the popup's view field
        // is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHintContent = null;
    }
}
