package com.talralio.apartmentsabc.model;

import java.io.Serializable;

/** One label size choice: its size value and the text shown for it. */
public class LabelSize implements Serializable {

    private int size;

    public void setSize(int p0) {
        this.size = p0;
    }

    private String name;

    public String getName() {
        return name;
    }

    public LabelSize(int p0, String p1) {
        this.size = p0;
        this.name = p1;
    }

    public int getSize() {
        return size;
    }
}
