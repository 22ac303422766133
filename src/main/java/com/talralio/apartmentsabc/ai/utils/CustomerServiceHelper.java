/*
 * A lazily created singleton. showCustomerService asks PrinterHelper for the customer-service QR
 * popup and returns null without waiting for the popup to show or close.
 */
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

    public Object showCustomerService(Context context) {
        PrinterHelper.getInstance().showCustomerService(context);
        return null;
    }
}
