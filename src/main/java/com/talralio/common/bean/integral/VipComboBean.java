/*
 * An entry with two image uris, an id, a price, a title and a select flag. Only select can change;
 * it is the flag the UI toggles.
 */
package com.talralio.common.bean.integral;

public class VipComboBean {

    private String image_uri;
    private String A4_image_uri;
    private int id;
    /**
     * Kept as a String, so any arithmetic on the price needs it parsed first.
     */
    private String price;
    private String title;
    private boolean select;

    public String getImage_uri() {
        return image_uri;
    }

    public String getA4_image_uri() {
        return A4_image_uri;
    }

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
