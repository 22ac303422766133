package com.talralio.apartmentsabc.pay.alipay.utils;

import android.content.Context;

import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;

public class AlipayHelper {
    private static volatile AlipayHelper instance;

    public static AlipayHelper getInstance() {
        if (instance == null) {
            synchronized (AlipayHelper.class) {
                if (instance == null) {
                    instance = new AlipayHelper();
                }
            }
        }
        return instance;
    }

    public void pay(PayCallBack p0, String p1) {
    }

    public void init(String p0, String p1, String p2, String p3, String p4, Context p5) {
    }
}
