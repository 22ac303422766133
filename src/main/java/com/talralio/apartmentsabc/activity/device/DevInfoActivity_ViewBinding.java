/*
 * Binds five views from DevInfoActivity's layout to its fields and wires no click handlers. The
 * one-argument constructor uses the window's decor view as the root, so the content view must be
 * set first; unbind clears the fields and throws IllegalStateException on a second call.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yc.video.R;

public class DevInfoActivity_ViewBinding implements Unbinder {
    private DevInfoActivity target;

    @UiThread
    public DevInfoActivity_ViewBinding(DevInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DevInfoActivity_ViewBinding(DevInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is of another class, naming the
        // field in the message.
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.mRadioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mRbLeft = Utils.findRequiredViewAsType(source, R.id.mRbLeft, "field 'mRbLeft'", RadioButton.class);
        target.mRbRight = Utils.findRequiredViewAsType(source, R.id.mRbRight, "field 'mRbRight'", RadioButton.class);
        target.mTvFirmWareUpdate = Utils.findRequiredViewAsType(source, R.id.mTvFirmWareUpdate, "field 'mTvFirmWareUpdate'", TextView.class);
        target.lvPrintTest = Utils.findRequiredViewAsType(source, R.id.lvPrintTest, "field 'lvPrintTest'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DevInfoActivity target = this.target;
        // target is null after the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mRbLeft = null;
        target.mRbRight = null;
        target.mTvFirmWareUpdate = null;
        target.lvPrintTest = null;
    }
}
