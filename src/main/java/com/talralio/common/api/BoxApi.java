package com.talralio.common.api;

import android.content.Context;

/**
 * The print-cloud client under the name the box screens use; the same requests as
 * YinJiYunApiClient.
 */
public class BoxApi extends YinJiYunApiClient {

    public BoxApi(Context context) {
        super(context);
    }
}
