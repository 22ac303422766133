package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class SignatureUtils {

    public static boolean getSignatureSha1(Context p0) {
        return false;
    }
}
