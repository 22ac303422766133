/*
 * Connects an AssociateForbidPopup to its layout. It injects the avatar image and the title text
 * by id and routes the contact-service, got-it and close views through debounced listeners to
 * target.onClick. unbind clears both fields and all three listeners, and it throws if the target
 * was already cleared.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class AssociateForbidPopup_ViewBinding implements Unbinder {
    private AssociateForbidPopup target;

    /**
     * Kept only so that unbind can remove the listeners it set on these views.
     */
    private View view7f0a12f7;
    private View view7f0a140c;
    private View view7f0a061f;

    @UiThread
    public AssociateForbidPopup_ViewBinding(AssociateForbidPopup target) {
        // Searches the popup's own view tree for every id.
        this(target, target);
    }

    @UiThread
    public AssociateForbidPopup_ViewBinding(AssociateForbidPopup target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws IllegalStateException here, so a mismatched
        // layout fails at bind time instead of later.
        target.imgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHeadPortrait'", ImageView.class);
        target.tvApplyTitle = Utils.findRequiredViewAsType(source, R.id.tv_apply_title, "field 'tvApplyTitle'", TextView.class);

        view7f0a12f7 = Utils.findRequiredView(source, R.id.btn_contact_service, "method 'onClick'");
        view7f0a12f7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a140c = Utils.findRequiredView(source, R.id.tv_got_it, "method 'onClick'");
        view7f0a140c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view7f0a061f = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
        view7f0a061f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssociateForbidPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Once these fields are null, any code in the popup that touches them after onDismiss gets
        // a NullPointerException.
        target.imgHeadPortrait = null;
        target.tvApplyTitle = null;

        view7f0a12f7.setOnClickListener(null);
        view7f0a12f7 = null;
        view7f0a140c.setOnClickListener(null);
        view7f0a140c = null;
        view7f0a061f.setOnClickListener(null);
        view7f0a061f = null;
    }
}
