/*
 * Serializable bean pairing a path with an image URI; the getters return the stored values as they
 * are, so either may be null.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

public class PrintImageBean implements Serializable {

    String path;
    String image_uri;


    public String getImage_uri() {
        return image_uri;
    }

    public String getPath() {
        return path;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
