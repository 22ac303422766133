/*
 * Connects the single click target of CustomVocabularyAutoBindPopup to its onClick and removes
 * that link on unbind. It assigns no view fields, because the popup declares none.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomVocabularyAutoBindPopup_ViewBinding implements Unbinder {
    private CustomVocabularyAutoBindPopup target;

    private View view7f0a1518;

    @UiThread
    public CustomVocabularyAutoBindPopup_ViewBinding(CustomVocabularyAutoBindPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomVocabularyAutoBindPopup_ViewBinding(final CustomVocabularyAutoBindPopup target, View source) {
        this.target = target;


        View view;
        // findRequiredView throws when the id is missing from the source view, so the layout must
        // contain this view.
        view = Utils.findRequiredView(source, 2131367192, "method 'onClick'");
        view7f0a1518 = view;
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
        // unbind may run only once per binding, and a second call throws. Only the listener and
        // the stored view are cleared, since the popup has no bound fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        view7f0a1518.setOnClickListener(null);
        view7f0a1518 = null;

    }
}
