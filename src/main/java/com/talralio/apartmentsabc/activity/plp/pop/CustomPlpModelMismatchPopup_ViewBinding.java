/*
 * Looks up the three TextView fields of CustomPlpModelMismatchPopup in a source view without
 * attaching click listeners, because the popup sets those itself in onShow. unbind clears the
 * fields and throws if called again.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPlpModelMismatchPopup_ViewBinding implements Unbinder {
    private CustomPlpModelMismatchPopup target;

    @UiThread
    public CustomPlpModelMismatchPopup_ViewBinding(CustomPlpModelMismatchPopup target) {
        this(target, target);
    }

    /**
     * Each lookup fails with the quoted field name when the id is missing or the view is not a
     * TextView.
     */
    @UiThread
    public CustomPlpModelMismatchPopup_ViewBinding(CustomPlpModelMismatchPopup target, View source) {
        this.target = target;

        target.tvKnow = Utils.findRequiredViewAsType(source, R.id.tv_know, "field 'tvKnow'", TextView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomPlpModelMismatchPopup target = this.target;
        // target is nulled on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKnow = null;
        target.tvShop = null;
        target.tvTip = null;
    }
}
