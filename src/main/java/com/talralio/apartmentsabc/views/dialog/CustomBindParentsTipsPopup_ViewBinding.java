/*
 * Wires the cancel and confirm buttons of CustomBindParentsTipsPopup to its onClick through
 * debouncing listeners, and keeps both views so unbind can detach those listeners. No fields of
 * the popup are set; only click handling is bound.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomBindParentsTipsPopup_ViewBinding implements Unbinder {

    private CustomBindParentsTipsPopup target;

    //取消
    private View view2131366531;
    //确定
    private View view2131367192;


    @UiThread
    public CustomBindParentsTipsPopup_ViewBinding(CustomBindParentsTipsPopup target) {
        // The popup is its own root view, so it is passed as both target and view.
        this(target, target);
    }

    @UiThread
    public CustomBindParentsTipsPopup_ViewBinding(CustomBindParentsTipsPopup target, View view) {
        this.target = target;

        //取消
        view2131366531 = Utils.findRequiredView(view, R.id.tv_cancel_btn, "method 'onClick'");
        view2131366531.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        //确定
        view2131367192 = Utils.findRequiredView(view, R.id.tv_confirm_btn, "method 'onClick'");
        view2131367192.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomBindParentsTipsPopup target = this.target;
        // unbind works only once; the cleared target marks a second call, which throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Removing the listeners stops the buttons from calling the popup after it has been
        // dismissed.
        view2131366531.setOnClickListener(null);
        view2131366531 = null;

        view2131367192.setOnClickListener(null);
        view2131367192 = null;
    }
}
