/*
 * Holds one package-private string, read and written through plain accessors.
 */
package com.talralio.common.bean.relationship;

public class CoinBean {
    String coin;

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }
}
