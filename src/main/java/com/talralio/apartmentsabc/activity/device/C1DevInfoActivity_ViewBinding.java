/*
 * Binds the views of C1DevInfoActivity's layout to that activity's fields and wires two click
 * handlers that both forward to onViewClick. The constructor looks up each required view under the
 * source root and keeps the two clickable views in fields so unbind can later detach their
 * listeners. unbind nulls every bound field and both listeners, and works once per instance.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.yc.video.R;

public class C1DevInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses the null value to reject any
     * later call.
     */
    private C1DevInfoActivity target;

    /**
     * Kept only so unbind can remove the save view's listener after the target's fields are
     * already cleared.
     */
    private View view7f0a1631;
    private View view7f0a1231;

    @UiThread
    public C1DevInfoActivity_ViewBinding(C1DevInfoActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public C1DevInfoActivity_ViewBinding(final C1DevInfoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // string names the field in that error.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", HomeHeaderView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceName, "field 'mTvDeviceName'", TextView.class);
        target.mTvDeviceModel = Utils.findRequiredViewAsType(source, R.id.mTvDeviceModel, "field 'mTvDeviceModel'", TextView.class);
        target.mTvDeviceCode = Utils.findRequiredViewAsType(source, R.id.mTvDeviceCode, "field 'mTvDeviceCode'", TextView.class);
        target.mTvDeviceVersion = Utils.findRequiredViewAsType(source, R.id.mTvDeviceVersion, "field 'mTvDeviceVersion'", TextView.class);
        target.mTvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.mTvDeviceBattery, "field 'mTvDeviceBattery'", TextView.class);
        target.mIsDefaultDevice = Utils.findRequiredViewAsType(source, R.id.mIsDefaultDevice, "field 'mIsDefaultDevice'", Switch.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRvSetDip = Utils.findRequiredViewAsType(source, R.id.mRvSetDip, "field 'mRvSetDip'", RadioGroup.class);
        target.mLayoutError = Utils.findRequiredViewAsType(source, R.id.mLayoutError, "field 'mLayoutError'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // The save view is both a field and clickable, so it is found untyped first, cast for the
        // field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.mTvSave, "field 'mTvSave' and method 'onViewClick'");
        target.mTvSave = Utils.castView(view, R.id.mTvSave, "field 'mTvSave'", TextView.class);
        view7f0a1631 = view;
        // The debouncing listener drops rapid repeat taps, then passes the tapped view to
        // onViewClick, which tells save and update apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The update layout has no field on the target; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.mLayoutDeviceUpdate, "method 'onViewClick'");
        view7f0a1231 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        C1DevInfoActivity target = this.target;
        // target is nulled on the first call, so a second unbind fails here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.mTvDeviceName = null;
        target.mTvDeviceModel = null;
        target.mTvDeviceCode = null;
        target.mTvDeviceVersion = null;
        target.mTvDeviceBattery = null;
        target.mIsDefaultDevice = null;
        target.mRadioGroup = null;
        target.mRvSetDip = null;
        target.mLayoutError = null;
        target.mScrollView = null;
        target.mTvSave = null;

		// Listeners are removed through the stored views because the target's fields were just set
		// to null.
		view7f0a1631.setOnClickListener(null);
        view7f0a1631 = null;
		view7f0a1231.setOnClickListener(null);
        view7f0a1231 = null;
    }
}
