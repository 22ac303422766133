/*
 * A Serializable item holding an image url and an int id, both read-only.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class Material implements Serializable {

    private String image_url;
    private int id;

    public String getImage_url() {
        return image_url;
    }

    public int getId() {
        return id;
    }
}
