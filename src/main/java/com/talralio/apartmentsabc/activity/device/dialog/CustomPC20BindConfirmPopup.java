/*
 * Shows a centered popup offering three choices during PC20 binding, reported to the listener as
 * Integer codes: 0 for cancel, 1 for bind, 2 for not binding. The bind and not-bind choices first
 * write KEY_PC20_IS_NEED_BIND (false and true respectively), while cancel leaves the stored flag
 * alone. Every choice dismisses after the listener returns.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.PreferenceStore;

/***
 * @Description PC20绑定时弹窗
 */

public class CustomPC20BindConfirmPopup extends CenterPopupView {

    /**
     * Must be non-null, because all three handlers call it without a check.
     */
    private OnCustomItemClickListener<Integer> mListener;

    public CustomPC20BindConfirmPopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
        super(context);
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_bind_confirm;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(0);
                dismiss();
            }
        });

        findViewById(R.id.tv_bind_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is written before the listener runs, so a listener that reads it
                // sees the new value.
                PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", false);
                mListener.onCustomItemClick(1);
                dismiss();
            }
        });

        findViewById(R.id.tv_not_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing not to bind stores true, the opposite of the bind button.
                PreferenceStore.putBoolean(getContext(), "KEY_PC20_IS_NEED_BIND", true);
                mListener.onCustomItemClick(2);
                dismiss();
            }
        });

    }

}
