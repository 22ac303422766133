/*
 * Shows a centered popup with two buttons that write boolean preferences under help keys, notify a
 * listener and then close. Both buttons set KEY_NAME_C50_HELP_TEMP_CLOSE to false and pass false
 * to the listener. Only tv_close_all_help also clears KEY_NAME_C50_HELP. Bindings are made in
 * onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class CustomC50CloseHelpPopup extends CenterPopupView {
    private Unbinder unbinder;
    /**
     * Must be non-null, because both buttons call it directly with false before the popup closes.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomC50CloseHelpPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_c50_close_help_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_close_all_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The preference is written before the listener runs, so the listener already sees
                // the new value.
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", false);
                mListener.onCustomItemClick(false);
                break;
            case R.id.tv_close_all_help:
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_C50_HELP", false);
                PreferenceStore.putBoolean(getContext(), "KEY_NAME_C50_HELP_TEMP_CLOSE", false);
                mListener.onCustomItemClick(false);
                break;
        }

        // Runs after either case, so the popup closes whichever button was tapped.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The buttons have no click handlers until this bind attaches them.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }
}
