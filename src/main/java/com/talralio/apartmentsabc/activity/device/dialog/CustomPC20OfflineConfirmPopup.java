/*
 * Shows a centered PC20 offline confirm dialog with cancel and confirm buttons. Each button passes
 * false or true to the constructor's listener, then closes the popup.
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
 * @Description PC20离线确认弹窗
 */

public class CustomPC20OfflineConfirmPopup extends CenterPopupView {

    /**
     * Must be non-null, because both click handlers call it without a check.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    public CustomPC20OfflineConfirmPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_pc20_offline;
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
                // The listener runs before dismiss(), so it acts while the popup is still showing.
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
