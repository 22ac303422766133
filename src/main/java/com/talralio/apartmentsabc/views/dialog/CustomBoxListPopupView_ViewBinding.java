/*
 * Connects a CustomBoxListPopupView to its layout. The constructor looks up the recycler view and
 * the refresh image inside the source view and stores them on the popup's fields. It also routes
 * debounced clicks on the image to the popup's onClick. unbind reverses all of this once, so it
 * must run after the constructor and only a single time.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBoxListPopupView_ViewBinding implements Unbinder {
    private CustomBoxListPopupView target;

    private View view7f0a052f;

    @UiThread
    public CustomBoxListPopupView_ViewBinding(CustomBoxListPopupView target) {
        // With no separate source, the popup itself is the view searched for its children.
        this(target, target);
    }

    @UiThread
    public CustomBoxListPopupView_ViewBinding(final CustomBoxListPopupView target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The refresh image is looked up once and used twice: as a field and as the click source,
        // which is also kept in view7f0a052f so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.img_refresh, "field 'mImgRefresh' and method 'onClick'");
        target.mImgRefresh = Utils.castView(view, R.id.img_refresh, "field 'mImgRefresh'", ImageView.class);
        view7f0a052f = view;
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
        CustomBoxListPopupView target = this.target;
        // A second unbind fails here rather than touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mImgRefresh = null;

        view7f0a052f.setOnClickListener(null);
        view7f0a052f = null;
    }
}
