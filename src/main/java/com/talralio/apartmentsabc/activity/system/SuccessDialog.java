/*
 * A plain Dialog on the given context, with no content or listeners of its own.
 */
package com.talralio.apartmentsabc.activity.system;

import android.app.Dialog;
import android.content.Context;

public class SuccessDialog extends Dialog {
    public SuccessDialog(Context context) {
        super(context);
    }
}
