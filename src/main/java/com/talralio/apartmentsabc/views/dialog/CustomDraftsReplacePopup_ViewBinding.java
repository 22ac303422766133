/*
 * Binds the drafts popup's title, cancel and sure text views, and sends taps on the two buttons to
 * the popup's onClick, which tells them apart by id. unbind, called from the popup's onDismiss,
 * clears the three fields and detaches both listeners.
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

public class CustomDraftsReplacePopup_ViewBinding implements Unbinder {
    private CustomDraftsReplacePopup target;

    private View cancelView;
    private View sureView;

    @UiThread
    public CustomDraftsReplacePopup_ViewBinding(CustomDraftsReplacePopup target) {
        // The popup is its own root view, so it serves as both target and source for the lookups.
        this(target, target);
    }

    @UiThread
    public CustomDraftsReplacePopup_ViewBinding(final CustomDraftsReplacePopup target, View source) {
        this.target = target;

        View view;
        // The title is bound as a field only and takes no clicks.
        target.mTvHintTitle = Utils.findRequiredViewAsType(source, R.id.tv_hint_title, "field 'mTvHintTitle'", TextView.class);
        // The view is found once, cast for the field, and kept in cancelView so that unbind can
        // later remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        // The debouncing listener drops clicks that follow too quickly, so a double tap does not
        // run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onClick'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        sureView = view;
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
        CustomDraftsReplacePopup target = this.target;
        // Because target is cleared first, calling unbind a second time throws here.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mTvHintTitle = null;
        target.mTvCancel = null;
        target.mTvSure = null;

        // Removing the listeners releases the anonymous classes, which reference the popup.
        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
