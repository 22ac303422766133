/*
 * A full-width centred prompt with a single confirm control. A tap on confirm reports the
 * selection to the OnSelectListener given at construction, with position 1 and the text "Confirm",
 * and then closes. The view binding is made in onCreate and released in onDismiss, so mTvConfirm
 * is null after the popup is dismissed.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomEnterGuardingRangePopup extends CenterPopupView {

    /**
     * May be null. The click handler then only dismisses.
     */
    private OnSelectListener mListener;

    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    private Unbinder unbinder;


    public CustomEnterGuardingRangePopup(@NonNull Context context, OnSelectListener mListener) {
        super(context);
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.customer_enterguarding_range_popup_layout;
    }

    @Override
    public int getMaxWidth() {
        // Sets the maximum width to the app width so that the prompt can span the window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        // Only tv_confirm is wired to this handler, but the id check keeps other views that might
        // later be routed here from triggering the select.
        if (view.getId() == R.id.tv_confirm) {
            if (this.mListener != null) {
                // Position 1 and the text "Confirm" are fixed values, so any listener that tells
                // choices apart must expect exactly these.
                this.mListener.onSelect(1, "Confirm");
            }
            this.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Bindings are released once the popup has finished dismissing. Until then, mTvConfirm
        // stays valid throughout dismissal.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
