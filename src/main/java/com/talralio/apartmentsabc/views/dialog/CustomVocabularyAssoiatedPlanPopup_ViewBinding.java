/*
 * Connects CustomVocabularyAssoiatedPlanPopup to its views in the ButterKnife way. The constructor
 * finds the list and agreement views in the source view, assigns them to the popup's fields, and
 * routes clicks on three views to the popup's single onClick. unbind undoes this by clearing those
 * fields and listeners, and it may run only once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomVocabularyAssoiatedPlanPopup_ViewBinding implements Unbinder {
    private CustomVocabularyAssoiatedPlanPopup target;

    /**
     * Keeps the clicked views so unbind can detach their listeners; the popup itself holds no
     * reference to two of them.
     */
    private View view7f0a1200;
    private View view7f0a1225;
    private View view7f0a15fa;

    @UiThread
    public CustomVocabularyAssoiatedPlanPopup_ViewBinding(CustomVocabularyAssoiatedPlanPopup target) {
        // The popup is itself the view tree that is searched for its children.
        this(target, target);
    }

    @UiThread
    public CustomVocabularyAssoiatedPlanPopup_ViewBinding(final CustomVocabularyAssoiatedPlanPopup target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click handler for this view.
        view = Utils.findRequiredView(source, 2131366400, "field 'mTvAgreeAssoiated' and method 'onClick'");
        target.mTvAgreeAssoiated = Utils.castView(view, 2131366400, "field 'mTvAgreeAssoiated'", TextView.class);
        view7f0a1200 = view;
        // DebouncingOnClickListener is ButterKnife's filter for rapid repeated clicks. Its doClick
        // forwards to the popup's onClick, where the view id chooses the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onClick(p0);

            }
        });


        view = Utils.findRequiredView(source, 2131367418, "method 'onClick'");
        view7f0a15fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                 target.onClick(p0);

            }
        });


        view = Utils.findRequiredView(source, 2131366437, "method 'onClick'");
        view7f0a1225 = view;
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
        CustomVocabularyAssoiatedPlanPopup target = this.target;
        if (target == null) {
            // A second call fails here, because the first call has already nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        target.mRecyclerView = null;
        target.mTvAgreeAssoiated = null;

        view7f0a1200.setOnClickListener(null);
        view7f0a1200 = null;

        view7f0a15fa.setOnClickListener(null);
        view7f0a15fa = null;

        view7f0a1225.setOnClickListener(null);
        view7f0a1225 = null;

    }
}
