/*
 * Binds the popup's close and QR-code image fields from a source view and sends clicks on the
 * close image, through a debouncing listener, to the popup's onViewClick. unbind undoes the
 * binding. It works once per constructed binding, because it clears the target reference before
 * anything else.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.talralio.apartmentsabc.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IdCardMaxPopup_ViewBinding implements Unbinder {

    private IdCardMaxPopup target;
    private View ivCloseView;

    @UiThread
    public IdCardMaxPopup_ViewBinding(IdCardMaxPopup target) {
        // Uses the popup itself as the root view that is searched for both image ids.
        this(target, target);
    }

    @UiThread
    public IdCardMaxPopup_ViewBinding(final IdCardMaxPopup target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'mIvClose' and method 'onViewClick'");
        target.mIvClose = Utils.castView(view, R.id.ivClose, "field 'mIvClose'", ImageView.class);
        // Kept so unbind can detach the click listener after the field on the popup has been
        // nulled.
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mIvQrcode = Utils.findRequiredViewAsType(source, R.id.ivQrcode, "field 'mIvQrcode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdCardMaxPopup target = this.target;
        // A second unbind call finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvClose = null;
        target.mIvQrcode = null;

        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
