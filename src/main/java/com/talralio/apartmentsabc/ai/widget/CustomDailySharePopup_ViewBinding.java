/*
 * Wires each of the seven share-popup views so that a click reaches
 * CustomDailySharePopup.onViewClick. None of these views is stored in the popup, and the binder
 * keeps them itself only so unbind can remove their listeners. Everything is wired in the
 * constructor, and unbind may run once; a second call throws.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomDailySharePopup_ViewBinding implements Unbinder {
    /**
     * Popup receiving the clicks; it is nulled in unbind so that a repeated unbind is caught.
     */
    private CustomDailySharePopup target;

    /**
     * One field per clicked view, kept only so unbind can clear its listener.
     */
    private View view2131362958;
    private View view2131367580;
    private View view2131367581;
    private View view2131367576;
    private View view2131367577;
    private View view2131367575;
    private View view2131367574;

    @UiThread
    public CustomDailySharePopup_ViewBinding(CustomDailySharePopup target) {
        this(target, target);
    }

    @UiThread
    public CustomDailySharePopup_ViewBinding(final CustomDailySharePopup target, View source) {
        this.target = target;

        View view;
        // Throws if cancel_view is absent, quoting this description; there is no cast because no
        // popup field receives the view.
        view = Utils.findRequiredView(source, R.id.cancel_view, "method 'onViewClick'");
        view2131362958 = view;
        // The debouncing listener drops a second tap arriving before the first is handled, so one
        // tap produces one onSelect call and one dismiss.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_tv, "method 'onViewClick'");
        view2131367580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_friends_tv, "method 'onViewClick'");
        view2131367581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_tv, "method 'onViewClick'");
        view2131367576 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq_space_tv, "method 'onViewClick'");
        view2131367577 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // tv_local is stored in view2131367575 and tv_dingtalk in view2131367574; unbind clears
        // them in the same order.
        view = Utils.findRequiredView(source, R.id.tv_local, "method 'onViewClick'");
        view2131367575 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dingtalk, "method 'onViewClick'");
        view2131367574 = view;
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
        CustomDailySharePopup target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only target is cleared from the popup side, since no popup fields were assigned.
        this.target = null;


        // Removing every listener stops clicks from reaching the popup after it is unbound.
        view2131362958.setOnClickListener(null);
        view2131362958 = null;
        view2131367580.setOnClickListener(null);
        view2131367580 = null;
        view2131367581.setOnClickListener(null);
        view2131367581 = null;
        view2131367576.setOnClickListener(null);
        view2131367576 = null;
        view2131367577.setOnClickListener(null);
        view2131367577 = null;
        view2131367575.setOnClickListener(null);
        view2131367575 = null;
        view2131367574.setOnClickListener(null);
        view2131367574 = null;
    }
}
