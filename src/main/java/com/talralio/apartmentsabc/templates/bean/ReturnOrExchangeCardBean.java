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

    public void setAddress(String p0) {
        this.address = p0;
    }

    public void setColor(String p0) {
        this.color = p0;
    }

    public void setId(String p0) {
        this.id = p0;
    }

    public void setName(String p0) {
        this.name = p0;
    }

    public void setOrderId(String p0) {
        this.orderId = p0;
    }

    public void setProduct(String p0) {
        this.product = p0;
    }

    public void setReason(String p0) {
        this.reason = p0;
    }

    public void setSize(String p0) {
        this.size = p0;
    }

    public void setTel(String p0) {
        this.tel = p0;
    }

    public void setType(int p0) {
        this.type = p0;
    }
}
