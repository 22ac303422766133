/*
 * Binds CustomEpenDeviceInfoPopup's views and click handlers. It is created when the popup calls
 * ButterKnife.bind(this), with the popup itself as the view tree to search. The constructor fills
 * the six view fields and sends taps on the rename and info buttons to target.onClick; unbind
 * undoes all of it.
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

public class CustomEpenDeviceInfoPopup_ViewBinding implements Unbinder {
    private CustomEpenDeviceInfoPopup target;

    /**
     * Kept only so that unbind can remove the click listeners.
     */
    private View viewChangeName;
    private View viewDeviceInfo;

    @UiThread
    public CustomEpenDeviceInfoPopup_ViewBinding(CustomEpenDeviceInfoPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomEpenDeviceInfoPopup_ViewBinding(final CustomEpenDeviceInfoPopup target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has another type;
        // the quoted text names the member in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
        target.mTvChgEpenHint = Utils.findRequiredViewAsType(source, R.id.tv_chg_epen_hint, "field 'mTvChgEpenHint'", TextView.class);
        target.mTvEpenType = Utils.findRequiredViewAsType(source, R.id.tv_epen_type, "field 'mTvEpenType'", TextView.class);
        target.mTvSerial = Utils.findRequiredViewAsType(source, R.id.tv_serial, "field 'mTvSerial'", TextView.class);
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_change_name, "method 'onClick'");
        viewChangeName = view;
        // DebouncingOnClickListener drops a repeat tap that arrives before its posted reset runs
        // on the main thread, so onClick sees only the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_device_info, "method 'onClick'");
        viewDeviceInfo = view;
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
        CustomEpenDeviceInfoPopup target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mRecyclerView = null;
        target.mTvDeviceName = null;
        target.mTvChgEpenHint = null;
        target.mTvEpenType = null;
        target.mTvSerial = null;
        target.mTvVersion = null;

        viewChangeName.setOnClickListener(null);
        viewChangeName = null;
        viewDeviceInfo.setOnClickListener(null);
        viewDeviceInfo = null;
    }
}
