package com.talralio.apartmentsabc.pay.alipay.utils;

import android.content.Context;

public class AliPayUtils {
    private static volatile AliPayUtils instance;

    public static AliPayUtils getInstance() {
        if (instance == null) {
            synchronized (AliPayUtils.class) {
                if (instance == null) {
                    instance = new AliPayUtils();
                }
            }
        }
        return instance;
    }

    public void pay(Context p0, String p1) {
    }
}
