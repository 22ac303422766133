package com.talralio.apartmentsabc.activity.system;

import android.app.Dialog;
import android.content.Context;

public class LowPowerDialog extends Dialog {
    public LowPowerDialog(Context context) {
        super(context);
    }
}
