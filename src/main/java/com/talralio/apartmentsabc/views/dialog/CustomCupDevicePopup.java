/*
 * Centred popup whose constructors take a context and, optionally, a list of cup user devices;
 * each only hands the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.common.bean.pc20.CupUserDevicesEntity;
import java.util.List;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomCupDevicePopup extends CenterPopupView {
    public CustomCupDevicePopup(Context context) {
        super(context);
    }

    public CustomCupDevicePopup(Context context, List<CupUserDevicesEntity> devices) {
        super(context);
    }
}
