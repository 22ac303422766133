package com.talralio.common.api;

import android.content.Context;

/**
 * The print-cloud client under the name the copy screens use; the same requests as
 * YinJiYunApiClient.
 */
public class BoxApiClient extends YinJiYunApiClient {

    public BoxApiClient(Context context) {
        super(context);
    }
}
