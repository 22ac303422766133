/*
 * A lazily created singleton whose getUserInfo returns unnamed.UserManager's user info; the
 * context argument is not passed on.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class AiAccountManager {
    private static volatile AiAccountManager instance;

    public static AiAccountManager getInstance() {
        if (instance == null) {
            synchronized (AiAccountManager.class) {
                if (instance == null) {
                    instance = new AiAccountManager();
                }
            }
        }
        return instance;
    }

    public Object getUserInfo(Context context) {
        return unnamed.UserManager.getInstance().getUserInfo();
    }
}
