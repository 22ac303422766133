/*
 * Serializable holder of a payment memo string, read through getMemo.
 */
package com.talralio.apartmentsabc.pay.alipay.entity;

import java.io.Serializable;

public class PayResult implements Serializable {

    private String memo;

    public String getMemo() {
        return memo;
    }
}
