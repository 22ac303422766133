/*
 * Parses a JSON payment-callback reply into an object holding one string, sing, whose sample value
 * is a run of key=value pairs joined by ampersands.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

/**
 * @类说明: 阿里支付回调
 */
public class AlipayCallBackBean {

    /**
     * sing : a=b&c=d&e=f&g=h&key=XXXXXX
     */

    private String sing;

    public static AlipayCallBackBean objectFromData(String str) {

        return new Gson().fromJson(str, AlipayCallBackBean.class);
    }

    public String getSing() {
        return sing;
    }

    public void setSing(String sing) {
        this.sing = sing;
    }
}
