/*
 * Connects the device-list popup's RecyclerView and delete toggle to its fields and sends taps on
 * the toggle to its onClick. The toggle is looked up once, cast into its field, given a debouncing
 * listener and kept privately so that unbind can detach it. unbind nulls both fields and removes
 * the listener, and a second call throws.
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

import com.talralio.apartmentsabc.R;

public class CustomMbrushListPopupView_ViewBinding implements Unbinder {
    private CustomMbrushListPopupView target;


    @UiThread
    public CustomMbrushListPopupView_ViewBinding(CustomMbrushListPopupView target) {
        // With no separate root given, the popup itself is the view tree that is searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomMbrushListPopupView_ViewBinding(final CustomMbrushListPopupView target, View source) {
        this.target = target;


        // This throws if mRecyclerView is missing or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The description names both the field and the method, so a missing tvDeleteDev reports
        // both uses.
        view = Utils.findRequiredView(source, R.id.tvDeleteDev, "field 'tvDeleteDev' and method 'onClick'");
        target.tvDeleteDev = Utils.castView(view, R.id.tvDeleteDev, "field 'tvDeleteDev'", TextView.class);
        tvDeleteDevClickView = view;
        // Debouncing drops a click that comes before the main thread re-enables clicking.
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
        CustomMbrushListPopupView target = this.target;
        // target marks whether the binding is still live; once it is cleared, unbind fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;
        target.tvDeleteDev = null;


        // The listener is removed through the stored view because the popup's field has already
        // been nulled above.
        tvDeleteDevClickView.setOnClickListener(null);
        tvDeleteDevClickView = null;
    }

    private View tvDeleteDevClickView;
}
