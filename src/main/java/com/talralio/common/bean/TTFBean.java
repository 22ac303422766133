/*
 * Adds a list of TTFInfo entries to what MData holds, and getData returns that list as stored,
 * possibly null.
 */
package com.talralio.common.bean;

import java.util.List;

public class TTFBean extends MData {


    private List<TTFInfo> data;

    public List<TTFInfo> getData() {
        return data;
    }

    public void setData(List<TTFInfo> data) {
        this.data = data;
    }
}
