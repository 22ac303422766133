package com.talralio.common.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.listener.IA4WifiApi;

/**
 * The A4 Wi-Fi client as the certificate print screen calls it. The page bitmap and its print
 * bytes stay with the caller, which prints them once the business number arrives through the
 * listener; the request itself is A4WifiClient's createBusinessNum.
 */
public class A4PrintApi extends A4WifiClient {

    public A4PrintApi(Context context) {
        super(context);
    }

    public void createBusinessNum(CreateBusinessNumBean bean, Bitmap bitmap, byte[] printData, IA4WifiApi listener) {
        createBusinessNum(bean, listener);
    }
}
