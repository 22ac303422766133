/*
 * getSendPrintEntity ignores the given context and always returns null.
 */
package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;

public class WifiPrintHandler {

    public Object getSendPrintEntity(Context context) {
        return null;
    }
}
