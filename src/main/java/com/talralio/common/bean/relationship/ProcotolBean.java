/*
 * Holds two agreement strings in package-private fields, so classes in this package can read them
 * directly as well as through the accessors.
 */
package com.talralio.common.bean.relationship;

public class ProcotolBean {

    String coin_agreement;
    String user_agreement;

    public String getCoin_agreement() {
        return coin_agreement;
    }

    public String getUser_agreement() {
        return user_agreement;
    }

    public void setCoin_agreement(String coin_agreement) {
        this.coin_agreement = coin_agreement;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }
}
