/*
 * Parses a shop-login reply from JSON through objectFromData into link strings, an int sign and a
 * ticket token. It is Serializable, and every field is a String or an int.
 */
package com.talralio.common.bean.integral;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * @类说明: 商城登录
 */
public class ShopLoginBean implements Serializable {


    /**
     * shop_uri : shop.example
     * sign : 1
     * ticket_uri : store/ticket
     * series_uri : /Shopping/toSeries?catepid=1
     * ticket_token : TICKET_TOKEN
     */

    private String shop_uri;
    private int sign;
    /**
     * The sample links differ in form, ticket_uri with no leading slash and series_uri with one,
     * so callers must take care when joining them.
     */
    private String ticket_uri;
    private String series_uri;
    private String ticket_token;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static ShopLoginBean objectFromData(String str) {

        return new Gson().fromJson(str, ShopLoginBean.class);
    }

    public String getSeries_uri() {
        return series_uri;
    }

    public String getShop_uri() {
        return shop_uri;
    }

    public int getSign() {
        return sign;
    }

    public String getTicket_token() {
        return ticket_token;
    }

    public String getTicket_uri() {
        return ticket_uri;
    }

    public void setSeries_uri(String series_uri) {
        this.series_uri = series_uri;
    }

    public void setShop_uri(String shop_uri) {
        this.shop_uri = shop_uri;
    }

    public void setSign(int sign) {
        this.sign = sign;
    }

    public void setTicket_token(String ticket_token) {
        this.ticket_token = ticket_token;
    }

    public void setTicket_uri(String ticket_uri) {
        this.ticket_uri = ticket_uri;
    }
}
