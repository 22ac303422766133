/*
 * Links DraftDataMigratePopup's title, content and two button fields to their views and routes
 * clicks on both buttons to the popup's onClick. unbind nulls those fields, removes the listeners,
 * and succeeds only once.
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

public class DraftDataMigratePopup_ViewBinding implements Unbinder {
    private DraftDataMigratePopup target;

    private View view2131366531;
    private View view2131367115;

    @UiThread
    public DraftDataMigratePopup_ViewBinding(DraftDataMigratePopup target) {
        // The popup is itself a View, so it serves as the search root for its own ids.
        this(target, target);
    }

    @UiThread
    public DraftDataMigratePopup_ViewBinding(final DraftDataMigratePopup target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        // The button view is looked up once and used both for the field and for the click
        // listener; castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131366531 = view;
        // Further clicks are dropped until the main thread has processed this one, so a quick
        // double tap cannot report to the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_migrate, "field 'mTvMigrate' and method 'onClick'");
        target.mTvMigrate = Utils.castView(view, R.id.tv_migrate, "field 'mTvMigrate'", TextView.class);
        view2131367115 = view;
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
        DraftDataMigratePopup target = this.target;
        // Throws on a second call, so each bind in the popup must be paired with exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvContent = null;
        target.mTvCancel = null;
        target.mTvMigrate = null;

        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131367115.setOnClickListener(null);
        view2131367115 = null;
    }
}
