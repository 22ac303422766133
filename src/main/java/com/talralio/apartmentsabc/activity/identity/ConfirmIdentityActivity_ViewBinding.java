/*
 * Wires ConfirmIdentityActivity's three identity rows: each is looked up under a root view, stored
 * in its field and given a click listener that calls the activity's onViewClick. The same three
 * views are kept here so unbind can clear the fields, remove the listeners and drop the activity
 * reference; a second unbind throws.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ConfirmIdentityActivity_ViewBinding implements Unbinder {
    private ConfirmIdentityActivity target;

    private View viewLlParentsIdentity;
    private View viewLlStudentsIdentity;
    private View viewLlIndividualUserIdentity;

    @UiThread
    public ConfirmIdentityActivity_ViewBinding(ConfirmIdentityActivity target) {
        // Using the decor view as the root means the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmIdentityActivity_ViewBinding(final ConfirmIdentityActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both the field and the listener target; the message names both, so a
        // missing id reports what it was needed for.
        view = Utils.findRequiredView(source, R.id.llParentsIdentity, "field 'mLlParentsIdentity' and method 'onViewClick'");
        target.mLlParentsIdentity = Utils.castView(view, R.id.llParentsIdentity, "field 'mLlParentsIdentity'", LinearLayout.class);
        viewLlParentsIdentity = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until it re-enables
        // itself through a post to the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llStudentsIdentity, "field 'mLlStudentsIdentity' and method 'onViewClick'");
        target.mLlStudentsIdentity = Utils.castView(view, R.id.llStudentsIdentity, "field 'mLlStudentsIdentity'", LinearLayout.class);
        viewLlStudentsIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llIndividualUserIdentity, "field 'mLlIndividualUserIdentity' and method 'onViewClick'");
        target.mLlIndividualUserIdentity = Utils.castView(view, R.id.llIndividualUserIdentity, "field 'mLlIndividualUserIdentity'", LinearLayout.class);
        viewLlIndividualUserIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmIdentityActivity target = this.target;
        // Because target is nulled just below, a second call to unbind lands here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlParentsIdentity = null;
        target.mLlStudentsIdentity = null;
        target.mLlIndividualUserIdentity = null;

        // Detaching the listeners removes the views' hold on the activity through the captured
        // target.
        viewLlParentsIdentity.setOnClickListener(null);
        viewLlParentsIdentity = null;
        viewLlStudentsIdentity.setOnClickListener(null);
        viewLlStudentsIdentity = null;
        viewLlIndividualUserIdentity.setOnClickListener(null);
        viewLlIndividualUserIdentity = null;
    }
}
