/*
 * Serializable holder for one return-or-exchange record: id, name, tel, order id, reason, an int
 * type, product, color, size and address. Each field is read and written through plain getters and
 * setters with no checks. Being Serializable, it can go whole into an Intent extra or Bundle.
 * Unset strings read as null and an unset type as 0, so readers must handle both.
 */
package com.talralio.apartmentsabc.templates.bean;

import java.io.Serializable;

public class ReturnOrExchangeCardBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String tel;

    public String getTel() {
        return tel;
    }

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    private String reason;

    public String getReason() {
        return reason;
    }

    /**
     * No values for type are defined here; it stays 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    private String product;

    public String getProduct() {
        return product;
    }

    private String color;

    public String getColor() {
        return color;
    }

    private String size;

    public String getSize() {
        return size;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
