/*
 * Connects `StudentLogoutForbidPopup` to its two text views, the ButterKnife way. The two-argument
 * constructor looks up each required view under `source`, stores it in the target's field, and
 * attaches a debouncing click listener that forwards to `target.onClick`. `unbind` reverses this
 * by nulling the fields and removing the listeners, and it can run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StudentLogoutForbidPopup_ViewBinding implements Unbinder {
    private StudentLogoutForbidPopup target;
    /**
     * Holds the `tvContactService` view so that `unbind` can remove its listener after the
     * target's field is cleared.
     */
    private View view2131366647;
    private View view2131366924;

    @UiThread
    public StudentLogoutForbidPopup_ViewBinding(StudentLogoutForbidPopup target) {
        // The target is passed as the root view, so the target must itself be a `View`.
        this(target, target);
    }

    @UiThread
    public StudentLogoutForbidPopup_ViewBinding(final StudentLogoutForbidPopup target, View source) {
        this.target = target;

        View view;
        // `findRequiredView` fails if the ID is absent under `source`. The quoted description is
        // used in that error message.
        view = Utils.findRequiredView(source, R.id.tvContactService, "field 'tvContactService' and method 'onClick'");
        target.tvContactService = Utils.castView(view, R.id.tvContactService, "field 'tvContactService'", TextView.class);
        view2131366647 = view;
        // Both views forward to the same `target.onClick`, so the target has to tell them apart by
        // the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGotIt, "field 'tvGotIt' and method 'onClick'");
        target.tvGotIt = Utils.castView(view, R.id.tvGotIt, "field 'tvGotIt'", TextView.class);
        view2131366924 = view;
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
        StudentLogoutForbidPopup target = this.target;
        // A second call throws, because `target` is set to null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContactService = null;
        target.tvGotIt = null;

        view2131366647.setOnClickListener(null);
        view2131366647 = null;
        view2131366924.setOnClickListener(null);
        view2131366924 = null;
    }
}
