package com.talralio.apartmentsabc.ai.utils;

import android.content.Context;

public class CustomerServiceHelper {
    private static volatile CustomerServiceHelper instance;

    public static CustomerServiceHelper getInstance() {
        if (instance == null) {
            synchronized (CustomerServiceHelper.class) {
                if (instance == null) {
                    instance = new CustomerServiceHelper();
                }
            }
        }
        return instance;
    }

    public Object showCustomerService(Context p0) {
        PrinterHelper.getInstance().showCustomerService(p0);
        return null;
    }
}
