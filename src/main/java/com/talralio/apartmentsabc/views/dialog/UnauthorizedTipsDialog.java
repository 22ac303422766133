/*
 * Plain Android Dialog created from the given context, with nothing added.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Dialog;
import android.content.Context;

public class UnauthorizedTipsDialog extends Dialog {
    public UnauthorizedTipsDialog(Context context) {
        super(context);
    }
}
