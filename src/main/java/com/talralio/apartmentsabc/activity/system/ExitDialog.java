package com.talralio.apartmentsabc.activity.system;

import android.app.Dialog;
import android.content.Context;

public class ExitDialog extends Dialog {
    public ExitDialog(Context context) {
        super(context);
    }
}
