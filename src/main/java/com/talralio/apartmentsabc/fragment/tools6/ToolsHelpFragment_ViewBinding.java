/*
 * Connects ToolsHelpFragment's annotated fields and its onViewClick handler to views in the
 * fragment layout. The constructor looks up each required view, assigns it to the fragment's
 * package-visible fields, and gives the three clickable views debouncing listeners that forward to
 * onViewClick. unbind reverses this once, clearing the fragment's fields and the listeners.
 */
package com.talralio.apartmentsabc.fragment.tools6;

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

public class ToolsHelpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses this to detect a second call.
     */
    private ToolsHelpFragment target;

    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    private View viewTvCustomerService;
    private View viewTvFeedback;
    private View viewServiceType;

    @UiThread
    public ToolsHelpFragment_ViewBinding(final ToolsHelpFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, so the layout must contain every bound id.
        target.mRvDevicesType = Utils.findRequiredViewAsType(source, R.id.rv_devices_type, "field 'mRvDevicesType'", RecyclerView.class);
        target.mImgFirstIndex = Utils.findRequiredViewAsType(source, R.id.img_first_index, "field 'mImgFirstIndex'", ImageView.class);
        target.mImgSecondIndex = Utils.findRequiredViewAsType(source, R.id.img_second_index, "field 'mImgSecondIndex'", ImageView.class);
        target.imgThreeIndex = Utils.findRequiredViewAsType(source, R.id.img_three_index, "field 'imgThreeIndex'", ImageView.class);
        target.mImgPointMessage = Utils.findRequiredViewAsType(source, R.id.img_point_message, "field 'mImgPointMessage'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        // This view is both a bound field and a click target, so it is looked up once and then
        // cast separately.
        view = Utils.findRequiredView(source, R.id.tv_customerService, "field 'tvCustomerService' and method 'onViewClick'");
        target.tvCustomerService = Utils.castView(view, R.id.tv_customerService, "field 'tvCustomerService'", TextView.class);
        viewTvCustomerService = view;
        // The debouncing listener drops rapid repeat clicks before doClick forwards the view to
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLItemIndex = Utils.findRequiredViewAsType(source, R.id.lItem_index, "field 'mLItemIndex'", LinearLayout.class);
        // Bound only for its click handler; the fragment has no field for this view.
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClick'");
        viewTvFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.service_type, "method 'onViewClick'");
        viewServiceType = view;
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
        ToolsHelpFragment target = this.target;
        // A second unbind call throws instead of silently clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binding no longer refers to the fragment even while its fields
        // are being reset.
        this.target = null;

        target.mRvDevicesType = null;
        target.mImgFirstIndex = null;
        target.mImgSecondIndex = null;
        target.imgThreeIndex = null;
        target.mImgPointMessage = null;
        target.mProgressBar = null;
        target.tvCustomerService = null;
        target.mLItemIndex = null;

        // Removing the listeners ensures the views no longer call into the fragment after unbind.
        viewTvCustomerService.setOnClickListener(null);
        viewTvCustomerService = null;
        viewTvFeedback.setOnClickListener(null);
        viewTvFeedback = null;
        viewServiceType.setOnClickListener(null);
        viewServiceType = null;
    }
}
