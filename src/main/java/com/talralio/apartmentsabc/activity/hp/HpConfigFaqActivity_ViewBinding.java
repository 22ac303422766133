/*
 * Binds HpConfigFaqActivity's one root-view field and clears it on unbind. A layout without
 * R.id.rootView fails at bind time.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class HpConfigFaqActivity_ViewBinding implements Unbinder {
    private HpConfigFaqActivity target;

    @UiThread
    public HpConfigFaqActivity_ViewBinding(HpConfigFaqActivity target) {
        // Without an explicit source view, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HpConfigFaqActivity_ViewBinding(HpConfigFaqActivity target, View source) {
        this.target = target;

        target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    @CallSuper
    @Override
    public void unbind() {
        HpConfigFaqActivity target = this.target;
        // A second unbind throws. target is nulled first so that the check trips on the next call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRootView = null;
    }
}
