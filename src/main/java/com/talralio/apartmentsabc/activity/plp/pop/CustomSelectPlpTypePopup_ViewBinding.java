/*
 * Wires CustomSelectPlpTypePopup to its layout. For each of tvTrue and the three device rows, the
 * constructor finds the view, casts it to the field's type, stores it on the popup and attaches a
 * debounced listener that forwards to the popup's single onClick, which tells the views apart by
 * id. Each view is also kept in a private ClickView field, so unbind can null the popup's fields
 * first and then detach every listener.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelectPlpTypePopup_ViewBinding implements Unbinder {
    private CustomSelectPlpTypePopup target;

    /**
     * These copies are needed because unbind clears the popup's fields before it removes the
     * listeners.
     */
    private View tvTrueClickView;

    private View lvOldPlpDeviceClickView;

    private View lvNewPlpP10DeviceClickView;

    private View lvNewPlpP10ProDeviceClickView;

    @UiThread
    public CustomSelectPlpTypePopup_ViewBinding(CustomSelectPlpTypePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomSelectPlpTypePopup_ViewBinding(final CustomSelectPlpTypePopup target, View source) {
        this.target = target;

        // One local variable is reused for all four lookups, so each block must finish storing its
        // view before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.tvTrue, "field 'tvTrue' and method 'onClick'");
        target.tvTrue = Utils.castView(view, R.id.tvTrue, "field 'tvTrue'", TextView.class);
        tvTrueClickView = view;
        // Every view gets its own listener, but all four call target.onClick, which routes the
        // click by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Throws if the layout lacks this id or if the view found is not a LinearLayout; the
        // message names the field so the failure can be traced.
        view = Utils.findRequiredView(source, R.id.lvOldPlpDevice, "field 'lvOldPlpDevice' and method 'onClick'");
        target.lvOldPlpDevice = Utils.castView(view, R.id.lvOldPlpDevice, "field 'lvOldPlpDevice'", LinearLayout.class);
        lvOldPlpDeviceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lvNewPlpP10Device, "field 'lvNewPlpP10Device' and method 'onClick'");
        target.lvNewPlpP10Device = Utils.castView(view, R.id.lvNewPlpP10Device, "field 'lvNewPlpP10Device'", LinearLayout.class);
        lvNewPlpP10DeviceClickView = view;
        // Debounced like the others, so a fast double tap on a row runs doSelectDevice once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lvNewPlpP10ProDevice, "field 'lvNewPlpP10ProDevice' and method 'onClick'");
        target.lvNewPlpP10ProDevice = Utils.castView(view, R.id.lvNewPlpP10ProDevice, "field 'lvNewPlpP10ProDevice'", LinearLayout.class);
        lvNewPlpP10ProDeviceClickView = view;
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
        // target is read into a local so the instance field can be cleared first, and a repeated
        // call then fails the null check.
        CustomSelectPlpTypePopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTrue = null;
        target.lvOldPlpDevice = null;
        target.lvNewPlpP10Device = null;
        target.lvNewPlpP10ProDevice = null;

        // All four listeners are removed, so none of the views keeps a reference back to the
        // popup.
        tvTrueClickView.setOnClickListener(null);
        tvTrueClickView = null;
        lvOldPlpDeviceClickView.setOnClickListener(null);
        lvOldPlpDeviceClickView = null;
        lvNewPlpP10DeviceClickView.setOnClickListener(null);
        lvNewPlpP10DeviceClickView = null;
        lvNewPlpP10ProDeviceClickView.setOnClickListener(null);
        lvNewPlpP10ProDeviceClickView = null;
    }
}
