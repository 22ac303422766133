package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Bubble implements Serializable {

    private Object image_url;

    public Object getImage_url() {
        return image_url;
    }

    private String id;

    public String getId() {
        return id;
    }

    private Object add_x_px;

    public Object getAdd_x_px() {
        return add_x_px;
    }

    private Object add_y_px;

    public Object getAdd_y_px() {
        return add_y_px;
    }

    private Object reduce_x_px;

    public Object getReduce_x_px() {
        return reduce_x_px;
    }

    private Object reduce_y_px;

    public Object getReduce_y_px() {
        return reduce_y_px;
    }
}
