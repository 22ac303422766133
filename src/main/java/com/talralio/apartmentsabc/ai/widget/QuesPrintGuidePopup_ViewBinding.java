/*
 * Connects QuesPrintGuidePopup's annotated fields and click method to views found in its layout,
 * and undoes the connection in unbind. ButterKnife.bind(this) in the popup reaches the
 * one-argument constructor, which searches from the popup itself as the root. Views that take
 * clicks are kept in fields so unbind can remove their listeners.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class QuesPrintGuidePopup_ViewBinding implements Unbinder {
    private QuesPrintGuidePopup target;

    private View viewPrint;
    private View viewBuy;
    private View viewClose;

    @UiThread
    public QuesPrintGuidePopup_ViewBinding(QuesPrintGuidePopup target) {
        this(target, target);
    }

    @UiThread
    public QuesPrintGuidePopup_ViewBinding(final QuesPrintGuidePopup target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the message names the
        // field and method.
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onClickListener'");
        target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        viewPrint = view;
        // The debouncing listener ignores taps that follow a handled tap before the main thread
        // moves on, so print or buy does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onClickListener'");
        target.mTvBuy = Utils.castView(view, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_colse, "field 'mIvColse' and method 'onClickListener'");
        target.mIvColse = Utils.castView(view, R.id.iv_colse, "field 'mIvColse'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'mIvDevice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuesPrintGuidePopup target = this.target;
        // A second unbind throws here; the popup's dismiss catches it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPrint = null;
        target.mTvBuy = null;
        target.mTvTip = null;
        target.mIvColse = null;
        target.mIvDevice = null;

        // Removing the listeners stops later taps from calling into a popup whose view fields are
        // now null.
        viewPrint.setOnClickListener(null);
        viewPrint = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
