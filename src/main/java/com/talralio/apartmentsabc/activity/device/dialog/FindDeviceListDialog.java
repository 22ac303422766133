/*
 * Bottom-anchored popup that inflates the device-find list layout and may be as wide as the app
 * window. Tapping the close icon dismisses it; it keeps no state.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class FindDeviceListDialog extends BottomPopupView {

    public FindDeviceListDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_device_find_list;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs after super.onCreate so the layout is already inflated; if the layout had no
        // ivClose, this call would throw a NullPointerException.
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
