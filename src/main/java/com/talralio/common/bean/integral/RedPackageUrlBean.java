/*
 * Holds a set of link strings plus an int sign and a ticket token, with accessors for each and no
 * parsing or building of URLs. order_uri, shop_uri and package_shop_uri are public, so code can
 * change them directly and skip the setters; the other three fields are private.
 */
package com.talralio.common.bean.integral;

import java.io.Serializable;

public class RedPackageUrlBean implements Serializable {

    /**
     * sign : 1
     * shop_uri : //shop.example/shopcate?isshop=1
     * ticket_uri : /store/ticket?userid=USER_ID&usersign=USER_SIGN
     * order_uri : /store/ticket
     * ticket_token : TICKET_TOKEN
     * package_shop_uri : /sq/shopinfo?shp=1&gid=GOODS_ID
     */
    public String order_uri;
    /**
     * 店铺链接
     */
    public String shop_uri;
    /**
     * 礼包码链接
     */
    public String package_shop_uri;
    /**
     * The sample link values differ in form, some starting with "//" and some with "/", so joining
     * them with a host is left to callers.
     */
    private int sign;
    private String ticket_uri;
    private String ticket_token;

    /**
     * Returns the public field, which may have been set directly rather than through setOrder_uri.
     */
    public String getOrder_uri() {
        return order_uri;
    }

    public String getPackage_shop_uri() {
        return package_shop_uri;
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

    public void setOrder_uri(String order_uri) {
        this.order_uri = order_uri;
    }

    public void setPackage_shop_uri(String package_shop_uri) {
        this.package_shop_uri = package_shop_uri;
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
