/*
 * Shows a centered popup whose finish button reports code 0 to the listener and closes it. The
 * cancel button only closes it, so the listener hears nothing on cancel.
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
 * @Description PC20完成确认弹窗
 */

public class CustomPC20FinishConfirmPopup extends CenterPopupView {

    /**
     * Used only by the finish button, which always passes 0.
     */
    private OnCustomItemClickListener<Integer> mListener;

    public CustomPC20FinishConfirmPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_pc20_finish_hint;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_finish_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), while the popup is still on screen.
                mListener.onCustomItemClick(0);
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
