/*
 * Parses a payment-order reply from JSON through objectFromData and lets callers test with isEmpty
 * whether all seven order fields are present. sing is read and written separately and plays no
 * part in that check. All values are Strings, so timestamp keeps its text form.
 */
package com.talralio.common.bean.integral;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * @类说明: 支付回调
 */
public class PayCallBackBean {

    /**
     * prepayid : sfsf
     * appid : sdfsfdf
     * partnerid : asdfasdf
     * ppage : source=SOURCE&source_type=app&prepay_id=PREPAY_ID&package_type=1&timestamp=TIMESTAMP&partner=PARTNER_ID&nonce_str=NONCE&sign=SIGN
     * noncestr :
     * timestamp : 1
     * sign : sdfsf
     */

    private String prepayid;
    private String appid;
    private String partnerid;
    private String ppage;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String sing;//阿里支付签名

    public String getSing() {
        return sing;
    }

    public void setSing(String sing) {
        this.sing = sing;
    }

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static PayCallBackBean objectFromData(String str) {

        return new Gson().fromJson(str, PayCallBackBean.class);
    }

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPpage() {
        return ppage;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Returns true as soon as one of the seven fields is null or "", checking them in declaration
     * order; whitespace-only text counts as present. The sample has an empty noncestr, so it would
     * return true. A reply that carries only sing also reports true.
     */
    public boolean isEmpty() {
        if (TextUtils.isEmpty(prepayid)) {
            return true;
        }
        if (TextUtils.isEmpty(appid)) {
            return true;
        }
        if (TextUtils.isEmpty(partnerid)) {
            return true;
        }
        if (TextUtils.isEmpty(ppage)) {
            return true;
        }
        if (TextUtils.isEmpty(noncestr)) {
            return true;
        }
        if (TextUtils.isEmpty(timestamp)) {
            return true;
        }
        if (TextUtils.isEmpty(sign)) {
            return true;
        }
        return false;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPpage(String ppage) {
        this.ppage = ppage;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
