/*
 * Butter Knife binding for the add-user popup: it finds the phone field, hint, confirm button and
 * contacts icon by id and assigns them to the popup's fields. It sends clicks on confirm, contacts
 * and close through debouncing listeners to the popup's single onClick, which tells them apart by
 * view id. unbind undoes all of this once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomC50AddUserPopup_ViewBinding implements Unbinder {
    private CustomC50AddUserPopup target;

    private View contactsView;
    private View confirmView;
    private View closeView;

    @UiThread
    public CustomC50AddUserPopup_ViewBinding(CustomC50AddUserPopup target) {
        // The popup itself is the root view searched for the ids.
        this(target, target);
    }

    @UiThread
    public CustomC50AddUserPopup_ViewBinding(final CustomC50AddUserPopup target, View source) {
        this.target = target;

        View view;
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhoneNum'", EditText.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
        // A missing id throws, and the description string names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        // Debouncing drops a repeated tap that arrives before the first one is handled, so confirm
        // can't start two requests at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contacts, "field 'ivContacts' and method 'onClick'");
        target.ivContacts = Utils.castView(view, R.id.iv_contacts, "field 'ivContacts'", ImageView.class);
        contactsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The close icon has no field, so its view is kept only to remove the listener in unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        closeView = view;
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
        CustomC50AddUserPopup target = this.target;
        // A second unbind on the same binding throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these is what the popup's null checks in async callbacks and setPhone rely on.
        target.etPhoneNum = null;
        target.mTvHint = null;
        target.mTvConfirm = null;
        target.ivContacts = null;

        // Removing listeners stops the views from keeping the dismissed popup reachable.
        confirmView.setOnClickListener(null);
        confirmView = null;
        contactsView.setOnClickListener(null);
        contactsView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
