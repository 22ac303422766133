/*
 * Binds CustomEpenDeviceNamePopup's edit field and clear icon. Taps on the clear icon, cancel and
 * confirm all go to target.onClick through debouncing listeners. It is created by
 * ButterKnife.bind(this) in the popup's onCreate and undone by unbind from onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEpenDeviceNamePopup_ViewBinding implements Unbinder {
    private CustomEpenDeviceNamePopup target;

    /**
     * These are held only so that unbind can detach their listeners.
     */
    private View viewClear;
    private View viewCancel;
    private View viewConfirm;

    @UiThread
    public CustomEpenDeviceNamePopup_ViewBinding(CustomEpenDeviceNamePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomEpenDeviceNamePopup_ViewBinding(final CustomEpenDeviceNamePopup target, View source) {
        this.target = target;

        View view;
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        // iv_clear is both a field and a click target, so it is looked up once and then cast; the
        // description names both uses for any error.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomEpenDeviceNamePopup target = this.target;
        // A second call throws here instead of failing on the listener views, which the first call
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.edit = null;
        target.ivClear = null;

        // Removing the listeners stops later taps from reaching a popup whose fields are now null.
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
