/*
 * Wraps the list of Bubble records held under data; getData returns it as stored, possibly null.
 */
package com.talralio.apartmentsabc.model;

import java.util.List;

import java.io.Serializable;

public class Bubbles implements Serializable {

    private List<Bubble> data;

    public List<Bubble> getData() {
        return data;
    }
}
