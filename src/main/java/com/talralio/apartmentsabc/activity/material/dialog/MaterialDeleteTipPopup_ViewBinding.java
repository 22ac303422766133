/*
 * Connects a MaterialDeleteTipPopup to its layout. It fills the popup's tvTitle and tvDelete
 * fields, routes delete clicks to the popup's onClick, and on unbind clears both fields and the
 * click listener. The delete view is held here so its listener can still be removed after the
 * popup's field is set to null.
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

public class MaterialDeleteTipPopup_ViewBinding implements Unbinder {
    private MaterialDeleteTipPopup target;

    private View viewTvDelete;

    @UiThread
    public MaterialDeleteTipPopup_ViewBinding(MaterialDeleteTipPopup target) {
        this(target, target);
    }

    @UiThread
    public MaterialDeleteTipPopup_ViewBinding(final MaterialDeleteTipPopup target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        viewTvDelete = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(viewTvDelete, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // Debounced, so a quick double tap reaches onClick only once.
        viewTvDelete.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialDeleteTipPopup target = this.target;
        // Calling unbind twice throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDelete = null;

        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
    }
}
