/*
 * Header type whose constructor ignores its Context and which holds no state.
 */
package com.talralio.apartmentsabc.views.fresh.header.progresslayout;

import android.content.Context;

public class ProgressLayout {

    public ProgressLayout(Context context) {
    }
}
