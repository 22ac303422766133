/*
 * Binds CustomEpenModelPopup's two mode rows and its close icon, sending every tap to
 * target.onClick through debouncing listeners. The popup creates it with ButterKnife.bind(this) in
 * onCreate. unbind, called from onDismiss, clears the row fields and removes the listeners.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomEpenModelPopup_ViewBinding implements Unbinder {
    private CustomEpenModelPopup target;

    /**
     * Held only so that unbind can detach the listeners; the close icon has no field in the popup.
     */
    private View viewSynMode;
    private View viewManageMode;
    private View viewClose;

    @UiThread
    public CustomEpenModelPopup_ViewBinding(CustomEpenModelPopup target) {
        this(target, target);
    }

    @UiThread
    public CustomEpenModelPopup_ViewBinding(final CustomEpenModelPopup target, View source) {
        this.target = target;

        View view;
        // Each row is both a field and a click target, so it is found once and cast to
        // LinearLayout; a missing id or a wrong type throws with the quoted description.
        view = Utils.findRequiredView(source, R.id.ll_syn_mode, "field 'mLlSynMode' and method 'onClick'");
        target.mLlSynMode = Utils.castView(view, R.id.ll_syn_mode, "field 'mLlSynMode'", LinearLayout.class);
        viewSynMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_manage_mode, "field 'mLlManageMode' and method 'onClick'");
        target.mLlManageMode = Utils.castView(view, R.id.ll_manage_mode, "field 'mLlManageMode'", LinearLayout.class);
        viewManageMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        viewClose = view;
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
        CustomEpenModelPopup target = this.target;
        // The first unbind sets target to null, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mLlSynMode = null;
        target.mLlManageMode = null;

        // After this, taps no longer reach the popup, whose row fields are now null.
        viewSynMode.setOnClickListener(null);
        viewSynMode = null;
        viewManageMode.setOnClickListener(null);
        viewManageMode = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
