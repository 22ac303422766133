// Stand-in for the Alipay payment helper: no Alipay SDK is served, so every payment answers "unpaid" (onPayError).
package com.talralio.apartmentsabc.pay.alipay.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talralio.apartmentsabc.pay.alipay.callback.PayCallBack;
import com.talralio.apartmentsabc.pay.alipay.entity.PayResult;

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

    /** Answers on the main thread, as the callers show toasts from the callback. */
    public void pay(PayCallBack p0, String p1) {
        new Handler(Looper.getMainLooper()).post(() -> p0.onPayError(new PayResult()));
    }

    public void init(String p0, String p1, String p2, String p3, String p4, Context p5) {
    }
}
