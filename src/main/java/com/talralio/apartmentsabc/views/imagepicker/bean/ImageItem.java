/*
 * The grid screen fills the public fields straight from its media store query and returns a list
 * of these as a serializable intent extra.
 */
package com.talralio.apartmentsabc.views.imagepicker.bean;

import java.io.Serializable;

/** One picked image: its file path and display name. */
public class ImageItem implements Serializable {
    public String path;
    public String name;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
