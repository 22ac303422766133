/*
 * Emoji record with a selection flag, a creation time, an image and a name typed as Object. Only
 * the image can be read back through a getter.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Emoji implements Serializable {

    private boolean select;

    public void setSelect(boolean select) {
        this.select = select;
    }

    private long create_time;

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    private Object name;

    public void setName(Object name) {
        this.name = name;
    }
}
