/*
 * ButterKnife binding for CustomAIPrintConnectSuccessPopup fills the popup's three view fields
 * from its own tree and routes clicks on tv_go_config and tv_close to onViewClick. unbind nulls
 * the fields and removes both listeners.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomAIPrintConnectSuccessPopup_ViewBinding implements Unbinder {

    private CustomAIPrintConnectSuccessPopup target;

    /**
     * The two buttons are not fields on the popup, so only this class keeps them, for detaching
     * their listeners in unbind.
     */
    private View viewGoConfig;
    private View viewClose;

    @UiThread
    public CustomAIPrintConnectSuccessPopup_ViewBinding(CustomAIPrintConnectSuccessPopup target) {
        // The popup view is both the target and the source.
        this(target, target);
    }

    @UiThread
    public CustomAIPrintConnectSuccessPopup_ViewBinding(final CustomAIPrintConnectSuccessPopup target, View source) {
        this.target = target;

        View view;
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.lvConfigBtn = Utils.findRequiredViewAsType(source, R.id.lv_config_btn, "field 'lvConfigBtn'", LinearLayout.class);
        // Fails at bind time if the layout lacks this button.
        view = Utils.findRequiredView(source, R.id.tv_go_config, "method 'onViewClick'");
        viewGoConfig = view;
        // DebouncingOnClickListener drops repeat clicks in quick succession before onViewClick
        // runs its own ClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClick'");
        viewClose = view;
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
        // Copied locally so this.target can be cleared first, and a second unbind then throws.
        CustomAIPrintConnectSuccessPopup target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMessage = null;
        target.tvTip = null;
        target.lvConfigBtn = null;

        // Removing the listeners keeps clicks after dismissal from reaching onViewClick.
        viewGoConfig.setOnClickListener(null);
        viewGoConfig = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
