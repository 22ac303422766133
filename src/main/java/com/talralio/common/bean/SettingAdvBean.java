/*
 * Holds two image-and-link pairs, one under has_connect and one under no_connect, each a small
 * nested class with the same two string fields. Callers pick a pair through its getter and then
 * read image_uri and shop_uri from it. The outer object can hold null for either pair, so the pair
 * itself needs a null check even though its string getters never return null.
 */
package com.talralio.common.bean;

import android.text.TextUtils;

public class SettingAdvBean {


    /**
     * has_connect : {"image_uri":"","shop_uri":""}
     * no_connect : {"image_uri":"","shop_uri":""}
     */

    private HasConnect has_connect;
    /**
     * Either pair stays null until its setter runs, and getHas_connect and getNo_connect return
     * that null unchanged.
     */
    private NoConnect no_connect;

    public HasConnect getHas_connect() {
        return has_connect;
    }

    public NoConnect getNo_connect() {
        return no_connect;
    }

    public void setHas_connect(HasConnect has_connect) {
        this.has_connect = has_connect;
    }

    public void setNo_connect(NoConnect no_connect) {
        this.no_connect = no_connect;
    }

    @Override
    public String toString() {
        // String concatenation calls each nested toString, or prints "null" for a pair that was
        // never set.
        return "SettingAdvBean{" +
                "has_connect=" + has_connect +
                ", no_connect=" + no_connect +
                '}';
    }

    public static class HasConnect {
        private String image_uri;
        private String shop_uri;

        public String getImage_uri() {
            // TextUtils.isEmpty is true for both null and "", so a missing value comes back as ""
            // and callers can use the result without a null check.
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getShop_uri() {
            return TextUtils.isEmpty(shop_uri) ? "" : shop_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setShop_uri(String shop_uri) {
            this.shop_uri = shop_uri;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so an unset value shows as null here even though the getters
            // would return "".
            return "HasConnect{" +
                    "image_uri='" + image_uri + '\'' +
                    ", shop_uri='" + shop_uri + '\'' +
                    '}';
        }
    }

    /**
     * Has the same shape and getter behaviour as HasConnect but is a separate type, so a NoConnect
     * can never be assigned where a HasConnect is expected.
     */
    public static class NoConnect {
        private String image_uri;
        private String shop_uri;

        public String getImage_uri() {
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getShop_uri() {
            return TextUtils.isEmpty(shop_uri) ? "" : shop_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setShop_uri(String shop_uri) {
            this.shop_uri = shop_uri;
        }

        @Override
        public String toString() {
            return "NoConnect{" +
                    "image_uri='" + image_uri + '\'' +
                    ", shop_uri='" + shop_uri + '\'' +
                    '}';
        }
    }
}
