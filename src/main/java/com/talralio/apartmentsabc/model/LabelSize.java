package com.talralio.apartmentsabc.model;

import java.io.Serializable;

/** One label size choice: its size value and the text shown for it. */
public class LabelSize implements Serializable {

    private int size;

    public void setSize(int size) {
        this.size = size;
    }

    private String name;

    public String getName() {
        return name;
    }

    public LabelSize(int size, String name) {
        this.size = size;
        this.name = name;
    }

    public int getSize() {
        return size;
    }
}
