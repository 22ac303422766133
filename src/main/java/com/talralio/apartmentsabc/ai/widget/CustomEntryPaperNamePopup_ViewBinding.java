/*
 * Connects CustomEntryPaperNamePopup to its views. The constructor looks up the text field, the
 * title and the two buttons inside source, and routes both button clicks to the popup's onClick.
 * unbind reverses every step so the views stop holding the popup.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEntryPaperNamePopup_ViewBinding implements Unbinder {
    private CustomEntryPaperNamePopup target;

    private View view2131366531;
    private View view2131367666;

    @UiThread
    public CustomEntryPaperNamePopup_ViewBinding(CustomEntryPaperNamePopup target) {
        // Uses the popup itself as the view root, so the lookups search the popup's own inflated
        // layout.
        this(target, target);
    }

    @UiThread
    public CustomEntryPaperNamePopup_ViewBinding(final CustomEntryPaperNamePopup target, View source) {
        this.target = target;

        View view;
        // The string names the field in the error ButterKnife raises when the id is missing or has
        // the wrong type.
        target.mEtPaperName = Utils.findRequiredViewAsType(source, R.id.et_paper_name, "field 'mEtPaperName'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131366531 = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before its reset runs.
        // It then forwards the view to onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view2131367666 = view;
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
        CustomEntryPaperNamePopup target = this.target;
        // A second call throws here, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtPaperName = null;
        target.mTvTitle = null;

        // Removing the listeners drops the anonymous classes that capture the popup.
        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367666.setOnClickListener(null);
        view2131367666 = null;
    }
}
