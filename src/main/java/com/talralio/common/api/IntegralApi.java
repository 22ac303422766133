package com.talralio.common.api;

import android.content.Context;

/**
 * ServerApi under the name the points screens use (getUserCode).
 */
public class IntegralApi extends ServerApi {

    public IntegralApi(Context context) {
        super(context);
    }
}
