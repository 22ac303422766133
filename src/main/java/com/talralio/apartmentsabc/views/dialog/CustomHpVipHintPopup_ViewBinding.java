/*
 * Wires the VIP hint popup's views for ButterKnife. The constructor finds the content text view
 * and three clickable views in the popup's own hierarchy, and routes each click to the popup's
 * single onClick with the view that was clicked. unbind later detaches those listeners and clears
 * the references. The constructor must run before any click can reach the popup, and unbind may
 * run only once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomHpVipHintPopup_ViewBinding implements Unbinder {
    private CustomHpVipHintPopup target;

    /**
     * viewBtnSure keeps the img_hint_close view, viewTvLook keeps the tv_confirm_click view and
     * viewTvSure keeps the img_vip_model view; they are held only so unbind can remove their
     * listeners.
     */
    private View viewBtnSure;
    private View viewTvSure;
    private View viewTvLook;

    @UiThread
    public CustomHpVipHintPopup_ViewBinding(CustomHpVipHintPopup target) {
        // The popup is itself the root view, so it serves both as the target and as the view
        // searched for ids.
        this(target, target);
    }

    @UiThread
    public CustomHpVipHintPopup_ViewBinding(final CustomHpVipHintPopup target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted string names the field in that error.
        target.mTvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'mTvVipContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_hint_close, "method 'onClick'");
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm_click, "method 'onClick'");
        viewTvLook = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_vip_model, "method 'onClick'");
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomHpVipHintPopup target = this.target;
        // A second unbind finds target already null and throws, so each binding may be unbound
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's mTvVipContent is null, so any later use of it in the popup fails.
        target.mTvVipContent = null;

        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewTvLook.setOnClickListener(null);
        viewTvLook = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}
