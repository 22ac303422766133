/*
 * Bottom sheet with a tip shown when a scan connection fails. It inflates its own layout, allows a
 * width up to the app width, and closes when cl_know is tapped, without reporting anything back.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class ScanConnectFailedDialog extends BottomPopupView {

    public ScanConnectFailedDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_scan_connect_failed_tip;
    }

    /**
     * The width is capped at whatever XPopupUtils.getAppWidth returns for this context.
     */
    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Dismissing is the only action on this sheet.
        findViewById(R.id.cl_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
