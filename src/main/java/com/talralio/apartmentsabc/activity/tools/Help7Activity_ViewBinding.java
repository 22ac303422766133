/*
 * Binds Help7Activity's annotated view fields and click handler to views in its layout, and undoes
 * that. The constructor looks up each required view by id, casts it and writes it into the
 * activity's fields, then gives three views a DebouncingOnClickListener that forwards to
 * onViewClick. The clickable views are kept in fields so unbind can detach their listeners; unbind
 * clears all of it and may run only once.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class Help7Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private Help7Activity target;

    /**
     * Held so unbind can remove the listener; the feedback and other views have no field in the
     * activity.
     */
    private View view7f0a132b;

    private View view7f0a13ca;

    private View view7f0a1301;

    @UiThread
    public Help7Activity_ViewBinding(Help7Activity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Help7Activity_ViewBinding(final Help7Activity target, View source) {
        this.target = target;

        View view;
        // Throws if a view is missing or of the wrong type; the quoted text only names the field
        // in that error.
        target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.mRvDevicesType, "field 'mRvDevicesType'", RecyclerView.class);
        target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.mImgFirstIndex, "field 'mImgFirstIndex'", ImageView.class);
        target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.mImgSecondIndex, "field 'mImgSecondIndex'", ImageView.class);
        target.imgThreeIndex = Utils.findRequiredViewAsType(source, R.id.imgThreeIndex, "field 'imgThreeIndex'", ImageView.class);
        target.mImgPointMessage = Utils.findRequiredViewAsType(source, R.id.mImgPointMessage, "field 'mImgPointMessage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // This view is both a field and a click target, so it is found once as a View and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tvCustomerService, "field 'tvCustomerService' and method 'onViewClick'");
        target.tvCustomerService = Utils.castView(view, R.id.tvCustomerService, "field 'tvCustomerService'", TextView.class);
        view7f0a132b = view;
        // Drops further clicks until the next main-thread frame, then calls the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.mLItemIndex, "field 'mLItemIndex'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mTvFeedback, "method 'onViewClick'");
        view7f0a13ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOther, "method 'onViewClick'");
        view7f0a1301 = view;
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
        Help7Activity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvDevicesType = null;
        target.mImgFirstIndex = null;
        target.mImgSecondIndex = null;
        target.imgThreeIndex = null;
        target.mImgPointMessage = null;
        target.mProgressBar = null;
        target.tvCustomerService = null;
        target.mLItemIndex = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // them.
        view7f0a132b.setOnClickListener(null);
        view7f0a132b = null;
        view7f0a13ca.setOnClickListener(null);
        view7f0a13ca = null;
        view7f0a1301.setOnClickListener(null);
        view7f0a1301 = null;
    }
}
