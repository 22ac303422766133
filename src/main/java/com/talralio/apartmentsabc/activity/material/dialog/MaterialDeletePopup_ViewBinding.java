/*
 * Connects a MaterialDeletePopup to its layout. The constructor finds the title, delete and cancel
 * views, stores them in the popup's fields and sends clicks on both buttons to the popup's
 * onClick, and unbind undoes all of that. The two button views are also kept here so unbind can
 * detach their listeners after the popup's fields are cleared.
 */
package com.talralio.apartmentsabc.activity.material.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.ocr.ui.R;

public class MaterialDeletePopup_ViewBinding implements Unbinder {
    private MaterialDeletePopup target;

    private View viewTvDelete;
    private View viewTvCancel;

    @UiThread
    public MaterialDeletePopup_ViewBinding(MaterialDeletePopup target) {
        // The popup itself serves as the root to search for views.
        this(target, target);
    }

    @UiThread
    public MaterialDeletePopup_ViewBinding(final MaterialDeletePopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // findRequiredView throws an exception that names the field and method when the id is
        // absent from the layout, instead of returning null.
        viewTvDelete = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(viewTvDelete, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
        // onClick only once.
        viewTvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewTvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(viewTvCancel, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDeletePopup target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDelete = null;
        target.tvCancel = null;

        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
