/*
 * Shows a centered confirm dialog with a cancel button and a confirm button, capped at the app's
 * width. Each button reports its choice to the constructor's listener as false or true, then
 * closes the popup.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/***
 * @Description 弹窗
 */

public class CustomConfigConfirmPopup extends CenterPopupView {

    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomConfigConfirmPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_config_confirm;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), so the popup is still showing while the
                // caller reacts.
                mListener.onCustomItemClick(false);
                dismiss();
            }
        });

        findViewById(R.id.bt_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(true);
                dismiss();
            }
        });
    }

}
