/*
 * The saved size value of one label in a draft, with a getter and a setter.
 */
package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class LabelDraft implements Serializable {

    private int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
