/*
 * Binds the two hint TextViews of CustomVocabularyCardBindFailedPopup and attaches debouncing
 * click listeners to its two close targets, each forwarding to the popup's onClick. unbind clears
 * the popup's fields first, then detaches both listeners, and may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomVocabularyCardBindFailedPopup_ViewBinding implements Unbinder {
    private CustomVocabularyCardBindFailedPopup target;

    private View view7f0a048e;
    private View view7f0a163d;

    @UiThread
    public CustomVocabularyCardBindFailedPopup_ViewBinding(CustomVocabularyCardBindFailedPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomVocabularyCardBindFailedPopup_ViewBinding(final CustomVocabularyCardBindFailedPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not a TextView, so a
        // layout change must keep both views and their types.
        target.tvOpenBle = Utils.findRequiredViewAsType(source, 2131367201, "field 'tvOpenBle'", TextView.class);
        target.tvScanCode = Utils.findRequiredViewAsType(source, 2131367486, "field 'tvScanCode'", TextView.class);
        // This view goes into a field only so that unbind can detach its listener; the popup keeps
        // no reference to it.
        view = Utils.findRequiredView(source, 2131362958, "method 'onClick'");
        view7f0a048e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onClick(p0);

            }
        });


        view = Utils.findRequiredView(source, 2131367485, "method 'onClick'");
        view7f0a163d = view;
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
        // Copying target into a local lets the method null the field first and still clear the
        // popup's views afterwards.
        CustomVocabularyCardBindFailedPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.tvOpenBle = null;
        target.tvScanCode = null;

        view7f0a048e.setOnClickListener(null);
        view7f0a048e = null;

        view7f0a163d.setOnClickListener(null);
        view7f0a163d = null;

    }
}
