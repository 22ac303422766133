/*
 * Wires MachineCalibratePopup's close icon and start button. It looks up both required views in
 * the source, casts them into ivClose and tvStartCalibrate, and attaches debouncing listeners that
 * forward to onClickView. Both views are kept so unbind can remove their listeners and clear the
 * target's fields. A second unbind throws IllegalStateException.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MachineCalibratePopup_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; MachineCalibratePopup.dismiss nulls its own Unbinder so it never
     * reaches the throw below.
     */
    private MachineCalibratePopup target;

    private View view7f0a061f;
    private View view7f0a16c8;

    @UiThread
    public MachineCalibratePopup_ViewBinding(MachineCalibratePopup target) {
        // The popup itself is used as the view tree to search.
        this(target, target);
    }

    @UiThread
    public MachineCalibratePopup_ViewBinding(final MachineCalibratePopup target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no ivClose, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClickView'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        view7f0a061f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_start_calibrate, "field 'tvStartCalibrate' and method 'onClickView'");
        target.tvStartCalibrate = Utils.castView(view, R.id.tv_start_calibrate, "field 'tvStartCalibrate'", TextView.class);
        view7f0a16c8 = view;
        // Start taps pass this debounce first; onClickView then also ignores them while
        // calibrating.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MachineCalibratePopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, setCalibrating sees a null button and only records the flag.
        target.ivClose = null;
        target.tvStartCalibrate = null;

        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
        view7f0a16c8.setOnClickListener(null);
        view7f0a16c8 = null;
    }
}
