/*
 * Mutable holder for one recharge offer: id, price, originalPrice and vipType as ints, plus tag,
 * duration and description as text. It has plain accessors and a toString that lists every field
 * in declaration order.
 */
package com.talralio.common.bean;

public class GeneralEquityRechargeBean {
    private int id;
    private String tag;
    private String duration;
    /**
     * price and originalPrice carry no unit or currency here, and this class derives nothing from
     * them. For example, originalPrice 300 and price 200 stay two separate numbers, and any
     * difference must be computed elsewhere.
     */
    private int price;
    private int originalPrice;
    private int vipType;
    private String description;

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public int getId() {
        return id;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getPrice() {
        return price;
    }

    public String getTag() {
        return tag;
    }

    public int getVipType() {
        return vipType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null tag prints as tag='null'.
        return "GeneralEquityRechargeBean{" +
                "id=" + id +
                ", tag='" + tag + '\'' +
                ", duration='" + duration + '\'' +
                ", price=" + price +
                ", originalPrice=" + originalPrice +
                ", vipType=" + vipType +
                ", description='" + description + '\'' +
                '}';
    }
}
