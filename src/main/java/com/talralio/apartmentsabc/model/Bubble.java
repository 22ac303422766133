/*
 * Holds a bubble's image URL, its id, and x and y pixel amounts under add and reduce. It exposes
 * only getters.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Bubble implements Serializable {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }

    private String id;

    public String getId() {
        return id;
    }

    private int add_x_px;

    public int getAdd_x_px() {
        return add_x_px;
    }

    private int add_y_px;

    public int getAdd_y_px() {
        return add_y_px;
    }

    private int reduce_x_px;

    public int getReduce_x_px() {
        return reduce_x_px;
    }

    private int reduce_y_px;

    public int getReduce_y_px() {
        return reduce_y_px;
    }
}
