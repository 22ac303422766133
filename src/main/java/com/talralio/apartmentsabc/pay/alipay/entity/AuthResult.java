/*
 * Serializable holder of an authorisation result string, read through getResult.
 */
package com.talralio.apartmentsabc.pay.alipay.entity;

import java.io.Serializable;

public class AuthResult implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }
}
