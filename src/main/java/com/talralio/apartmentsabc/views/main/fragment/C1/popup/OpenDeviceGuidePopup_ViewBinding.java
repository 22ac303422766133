/*
 * Binds OpenDeviceGuidePopup to its layout by finding each required view under a root, casting it,
 * and storing it in the popup's package-visible fields. The cancel and next views also get click
 * listeners that forward to the popup's OnClickView. unbind reverses this once, clearing the
 * fields and detaching the listeners, and it throws if called again.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class OpenDeviceGuidePopup_ViewBinding implements Unbinder {

    /**
     * Non-null only while bound; unbind uses null to detect a second call.
     */
    private OpenDeviceGuidePopup target;

    /**
     * Kept so that unbind can detach the listeners it attached.
     */
    private View viewCancel;
    private View viewNext;

    @UiThread
    public OpenDeviceGuidePopup_ViewBinding(OpenDeviceGuidePopup target) {
        // The popup is itself a View, so it serves as the root for the lookups.
        this(target, target);
    }

    @UiThread
    public OpenDeviceGuidePopup_ViewBinding(OpenDeviceGuidePopup target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent; the description string names the field and method for that
        // error message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClickView'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", ImageView.class);
        viewCancel = view;
        // The debouncing listener drops rapid repeat clicks, which keeps a double tap from running
        // OnClickView twice within the same moment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'OnClickView'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickView(v);
            }
        });
        // These views only need lookup and casting, since they take no clicks.
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
        target.mTvIndexTip = Utils.findRequiredViewAsType(source, R.id.tv_index_tip, "field 'mTvIndexTip'", TextView.class);
        target.mIvTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'mIvTip'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OpenDeviceGuidePopup target = this.target;
        // A second unbind throws here, which is why the popup nulls its unbinder after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCancel = null;
        target.mTvNext = null;
        target.mTvIndex = null;
        target.mTvIndexTip = null;
        target.mIvTip = null;

        // Removing the listeners stops the views from keeping the popup reachable through the
        // anonymous classes.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
