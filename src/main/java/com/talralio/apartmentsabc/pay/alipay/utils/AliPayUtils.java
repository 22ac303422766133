// Stand-in for the Alipay payment call: no Alipay SDK is served, so every payment answers "unpaid"
// (the PAY_ERROR event that the pay result handlers listen for).
package com.talralio.apartmentsabc.pay.alipay.utils;

import android.content.Context;

import com.talralio.apartmentsabc.eventbus.EventAyncObject;

import org.greenrobot.eventbus.EventBus;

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
        EventBus.getDefault().post(new EventAyncObject("PAY_ERROR", null));
    }
}
