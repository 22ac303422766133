/*
 * A plain Dialog that adds nothing beyond passing the context to Dialog's constructor.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.app.Dialog;
import android.content.Context;

public class mDocUpdateHintDialog extends Dialog {
    public mDocUpdateHintDialog(Context context) {
        super(context);
    }
}
