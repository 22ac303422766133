package com.talralio.common.api;

import android.content.Context;

import com.talralio.common.listener.IYinJiYunApi;

/**
 * The print-cloud client as the account screens call it: sync refreshes the cloud user info,
 * exactly as fetchUserInfo does.
 */
public class AccountApi extends YinJiYunApiClient {

    public AccountApi(Context context) {
        super(context);
    }

    public void sync(IYinJiYunApi listener) {
        fetchUserInfo(listener);
    }
}
