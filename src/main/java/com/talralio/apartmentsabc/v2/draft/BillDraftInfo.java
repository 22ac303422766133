/*
 * Serializable holder pairing a Bill with a list of strings. Serializing it needs Bill and the
 * list to be serializable, and the getters return the stored references themselves.
 */
package com.talralio.apartmentsabc.v2.draft;

import com.talralio.common.bean.system.Bill;

import java.io.Serializable;
import java.util.List;

/**
 * 账单草稿信息
 */
public class BillDraftInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Bill bill;
    private List<String> items;

    public Bill getBill() {
        return bill;
    }

    public List<String> getItems() {
        return items;
    }

    public void setBill(Bill bill) {
        this.bill = bill;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
