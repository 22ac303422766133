/*
 * Binds BoxPictureSettingActivity's header and RecyclerView fields from the layout, and sends the
 * print button's clicks to the activity's onViewClick through a debouncing listener. The button
 * view is kept in a field so unbind can detach its listener. unbind nulls the activity's fields
 * and throws if it is called a second time.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxPictureSettingActivity_ViewBinding implements Unbinder {
    private BoxPictureSettingActivity target;

    private View printButtonView;

    @UiThread
    public BoxPictureSettingActivity_ViewBinding(BoxPictureSettingActivity target) {
        // The decor view must already contain the content layout, because every lookup here is
        // required.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BoxPictureSettingActivity_ViewBinding(final BoxPictureSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, 2131366291, "field 'mTitleView'", HomeHeaderView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131365639, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, 2131368454, "method 'onViewClick'");
        printButtonView = view;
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
        BoxPictureSettingActivity target = this.target;
        // target is nulled first, so a repeated unbind fails here instead of touching views that
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;

        printButtonView.setOnClickListener(null);
        printButtonView = null;
    }
}
