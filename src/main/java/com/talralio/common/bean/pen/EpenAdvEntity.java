/*
 * Serializable bean for one record of text, numeric and URI fields; unlike its sibling entities,
 * its getters return values unchanged, so String fields may be null.
 */
package com.talralio.common.bean.pen;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the runtime derives one from the class shape, and adding or
 * removing members makes earlier serialized forms unreadable.
 */
public class EpenAdvEntity implements Serializable {

    private String buy_uri;
    private int category;
    /**
     * create_time is an int here, which limits it to values up to 2,147,483,647.
     */
    private int create_time;
    private int id;
    private String image_uri;
    private String position;
    private String record_date;

    public String getBuy_uri() {
        return buy_uri;
    }

    public int getCategory() {
        return category;
    }

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getPosition() {
        return position;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }
}
