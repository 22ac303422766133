/*
 * Holds nineName, head_px, middle_px, tail_px and an_image with getters only; nothing here writes
 * them, so a new Theme() reads 0 and null.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class Theme implements Serializable {

    private String nineName;

    public String getNineName() {
        return nineName;
    }

    private int head_px;

    public int getHead_px() {
        return head_px;
    }

    private int middle_px;

    public int getMiddle_px() {
        return middle_px;
    }

    private int tail_px;

    public int getTail_px() {
        return tail_px;
    }

    private String an_image;

    public String getAn_image() {
        return an_image;
    }
}
