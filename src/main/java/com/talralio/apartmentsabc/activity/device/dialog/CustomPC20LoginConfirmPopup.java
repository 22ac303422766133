/*
 * Shows a centered PC20 login confirm popup with either Wi-Fi or Bluetooth instructions, chosen by
 * the constructor flag. Its cancel and login buttons report 0 and 2 to the listener and then close
 * it. Height is capped at the screen height and width at the app width.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/***
 * @Description PC20登录确认弹窗
 */

public class CustomPC20LoginConfirmPopup extends CenterPopupView {

    private OnCustomItemClickListener<Integer> mListener;

    /**
     * True shows ll_wifi and hides ll_bluetooth, and false does the reverse, so exactly one
     * section is visible; it is read once in onCreate.
     */
    private boolean isWifiType;

    public CustomPC20LoginConfirmPopup(@NonNull Context context, boolean wifiType, OnCustomItemClickListener<Integer> listener) {
        super(context);
        isWifiType = wifiType;
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_pc20_login_confirm;
    }

    @Override
    public int getMaxHeight() {
        // The cap here is the full screen height, not the app height used for width.
        return XPopupUtils.getScreenHeight(getContext());
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ((LinearLayout)findViewById(R.id.ll_bluetooth)).setVisibility(isWifiType? View.GONE: View.VISIBLE);
        ((LinearLayout)findViewById(R.id.ll_wifi)).setVisibility(isWifiType? View.VISIBLE: View.GONE);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only codes 0 and 2 leave this popup; 1 is never sent.
                mListener.onCustomItemClick(Integer.valueOf(0));
                dismiss();
            }
        });

        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onCustomItemClick(Integer.valueOf(2));
                dismiss();
            }
        });

    }

}
