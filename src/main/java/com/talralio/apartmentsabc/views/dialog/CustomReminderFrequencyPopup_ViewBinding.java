/*
 * Connects CustomReminderFrequencyPopup's wheel field and two clickable views to the popup,
 * routing both clicks to its onClick, and undoes that in unbind. Construction must happen after
 * the popup's layout is inflated, because each lookup is required and fails when a view is
 * missing. unbind may run only once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

public class CustomReminderFrequencyPopup_ViewBinding implements Unbinder {
    private CustomReminderFrequencyPopup target;

    private View view7f0a1a06;
    private View view7f0a1822;

    @UiThread
    public CustomReminderFrequencyPopup_ViewBinding(CustomReminderFrequencyPopup target) {
        // The popup is itself the View in which the bound ids are searched.
        this(target, target);
    }

    @UiThread
    public CustomReminderFrequencyPopup_ViewBinding(final CustomReminderFrequencyPopup target, View source) {
        this.target = target;

        View view;
        target.mWheelView = Utils.findRequiredViewAsType(source, 2131368751, "field 'mWheelView'", WheelView.class);
        view = Utils.findRequiredView(source, 2131367970, "method 'onClick'");
        view7f0a1822 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick,
        // which then applies its own fast-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, 2131368454, "method 'onClick'");
        view7f0a1a06 = view;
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
        CustomReminderFrequencyPopup target = this.target;
        // target is cleared first, so a second unbind call throws instead of touching views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWheelView = null;

        // Detaching the listeners drops their references to the popup.
        view7f0a1822.setOnClickListener(null);
        view7f0a1822 = null;
        view7f0a1a06.setOnClickListener(null);
        view7f0a1a06 = null;
    }
}
