package com.talralio.common.api;

import android.content.Context;

/**
 * The print-cloud client under the name the account screens use; the same requests as
 * YinJiYunApiClient.
 */
public class CloudApiClient extends YinJiYunApiClient {

    public CloudApiClient(Context context) {
        super(context);
    }
}
