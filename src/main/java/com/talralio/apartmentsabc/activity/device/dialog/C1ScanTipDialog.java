/*
 * Shows a full-width bottom sheet with a fixed tip layout for connecting by scan. Its only
 * behaviour is the close icon, which dismisses the popup.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class C1ScanTipDialog extends BottomPopupView {


    public C1ScanTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_c1_scan_tie_connect;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // No listener is notified on close, so a caller learns of this dismissal only through the
        // popup's own lifecycle.
        findViewById(R.id.mImgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}
