/*
 * Connects CustomBirthdatePopup to its layout by finding the wheel view by id and attaching a
 * click listener to each of the three buttons that forwards to onViewClick. Each lookup fails if
 * the view is missing or has another type. unbind reverses all of this and may run only once.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.contrarywind.view.WheelView;

public class CustomBirthdatePopup_ViewBinding implements Unbinder {
    private CustomBirthdatePopup target;

    /**
     * These views are kept only so unbind can detach each button's listener.
     */
    private View view2131366531;
    private View view2131366622;
    private View view2131366694;

    @UiThread
    public CustomBirthdatePopup_ViewBinding(CustomBirthdatePopup target) {
        // With a single argument, the popup itself is searched for the views.
        this(target, target);
    }

    @UiThread
    public CustomBirthdatePopup_ViewBinding(final CustomBirthdatePopup target, View source) {
        this.target = target;

        View view;
        target.mWheelView = Utils.findRequiredViewAsType(source, R.id.wheel_view, "field 'mWheelView'", WheelView.class);
        view = Utils.findRequiredView(source, R.id.tv_btn_dismiss, "method 'onViewClick'");
        view2131366531 = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one
        // tap cannot trigger onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_ok, "method 'onViewClick'");
        view2131366622 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_empty, "method 'onViewClick'");
        view2131366694 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomBirthdatePopup target = this.target;
        // A second unbind finds target already null and throws. The popup avoids this by nulling
        // its Unbinder after use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWheelView = null;

        view2131366531.setOnClickListener(null);
        view2131366531 = null;
        view2131366622.setOnClickListener(null);
        view2131366622 = null;
        view2131366694.setOnClickListener(null);
        view2131366694 = null;
    }
}
