/*
 * Binds the password popup's three views and routes clicks on the show-password icon, confirm and
 * cancel to the single onClick, which switches on the view id. Each clickable view is kept in its
 * own field so that unbind can detach its listener. The popup's onDismiss calls unbind.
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

public class CustomDocumentPswPopup_ViewBinding implements Unbinder {
    private CustomDocumentPswPopup target;

    private View showPswView;
    private View confirmView;
    private View cancelView;

    @UiThread
    public CustomDocumentPswPopup_ViewBinding(CustomDocumentPswPopup target) {
        // The popup is its own root view, so it is passed as both the target and the source to
        // search.
        this(target, target);
    }

    @UiThread
    public CustomDocumentPswPopup_ViewBinding(final CustomDocumentPswPopup target, View source) {
        this.target = target;

        View view;
        // The edit field gets no click listener; it is only looked up and cast.
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // One lookup serves both the field and the click binding, so the view is found once and
        // then cast to ImageView.
        view = Utils.findRequiredView(source, R.id.img_show_psw, "field 'mImgShowPsw' and method 'onClick'");
        target.mImgShowPsw = Utils.castView(view, R.id.img_show_psw, "field 'mImgShowPsw'", ImageView.class);
        showPswView = view;
        // DebouncingOnClickListener forwards a click to doClick but drops clicks that follow too
        // quickly, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        });
        // Cancel has no field on the popup, so only the view is kept, for detaching its listener
        // later.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView){
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomDocumentPswPopup target = this.target;
        // A second call throws here, because target is cleared before anything else.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        target.mEtPassword = null;
        target.mImgShowPsw = null;
        target.mTvConfirm = null;

        // Listeners are removed before the references are dropped, since each anonymous listener
        // holds the popup.
        showPswView.setOnClickListener(null);
        showPswView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
