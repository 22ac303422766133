/*
 * Shows a full-width bottom sheet when no device was found, with two buttons that report the
 * user's choice as an index to the OnCustomItemClickListener passed in the constructor. The
 * confirm button sends 0 and the print button sends 1. Either way the popup then dismisses itself.
 * Clicks that ClickUtils reports as too fast are dropped before anything is sent.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class ConnectNoFoundDialog extends BottomPopupView {
    private OnCustomItemClickListener mListener;
    private boolean showIsalertPop;

    /**
     * The listener may be null, in which case both buttons only close the popup.
     */
    public ConnectNoFoundDialog(@NonNull Context context, boolean showIsalertPop, OnCustomItemClickListener listener) {
        super(context);
        mListener = listener;
        this.showIsalertPop = showIsalertPop;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_connect_no_found;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.mTvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(0);
                }
                dismiss();
            }
        });
        TextView mTvPrint = findViewById(R.id.mTvPrint);
        mTvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The caller tells the two buttons apart only by this index, so 0 and 1 must stay
                // distinct.
                if (mListener != null) {
                    mListener.onCustomItemClick(1);
                }
                dismiss();
            }
        });
    }


}
