/*
 * A plain Dialog on the given context that keeps the OnSureClickListener handed to it through its
 * setter.
 */
package com.talralio.apartmentsabc.activity.system;

import com.talralio.widget.listener.OnSureClickListener;

import android.app.Dialog;
import android.content.Context;

public class LowPowerDialog extends Dialog {
    public LowPowerDialog(Context context) {
        super(context);
    }

    private OnSureClickListener onSureClickListener;

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }
}
