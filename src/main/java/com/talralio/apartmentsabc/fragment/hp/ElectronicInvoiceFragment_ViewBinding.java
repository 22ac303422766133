/*
 * Binds the two step images, two step labels and two import buttons of an
 * ElectronicInvoiceFragment from the inflated view. Clicks on both buttons are routed to the one
 * onViewClick method, so that method must tell left from right by view id. unbind clears every
 * bound field and both listeners, and throws if called again.
 */
package com.talralio.apartmentsabc.fragment.hp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ElectronicInvoiceFragment_ViewBinding implements Unbinder {
    private ElectronicInvoiceFragment target;

    /**
     * Both button views are kept so unbind can remove their listeners after the fragment fields
     * are nulled.
     */
    private View viewImportLeft;
    private View viewImportRight;

    @UiThread
    public ElectronicInvoiceFragment_ViewBinding(final ElectronicInvoiceFragment target, View source) {
        this.target = target;

        View view;
        target.mImgStepOne = Utils.findRequiredViewAsType(source, R.id.img_step_one, "field 'mImgStepOne'", ImageView.class);
        target.mTvStepOne = Utils.findRequiredViewAsType(source, R.id.tv_step_one, "field 'mTvStepOne'", TextView.class);
        target.mImgStepTwo = Utils.findRequiredViewAsType(source, R.id.img_step_two, "field 'mImgStepTwo'", ImageView.class);
        target.mTvStepTwo = Utils.findRequiredViewAsType(source, R.id.tv_step_two, "field 'mTvStepTwo'", TextView.class);
        // findRequiredView throws when the id is absent. castView then checks the type separately,
        // so its message names only the field.
        view = Utils.findRequiredView(source, R.id.tv_import_left, "field 'mTvImportLeft' and method 'onViewClick'");
        target.mTvImportLeft = Utils.castView(view, R.id.tv_import_left, "field 'mTvImportLeft'", TextView.class);
        viewImportLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_import_right, "field 'mTvImportRight' and method 'onViewClick'");
        target.mTvImportRight = Utils.castView(view, R.id.tv_import_right, "field 'mTvImportRight'", TextView.class);
        viewImportRight = view;
        // Each button gets its own listener instance, and each forwards the clicked view so
        // onViewClick can read its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ElectronicInvoiceFragment target = this.target;
        // A repeated call throws because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgStepOne = null;
        target.mTvStepOne = null;
        target.mImgStepTwo = null;
        target.mTvStepTwo = null;
        target.mTvImportLeft = null;
        target.mTvImportRight = null;

        // Listeners are removed through the stored views, since the fragment's fields are already
        // null at this point.
        viewImportLeft.setOnClickListener(null);
        viewImportLeft = null;
        viewImportRight.setOnClickListener(null);
        viewImportRight = null;
    }
}
