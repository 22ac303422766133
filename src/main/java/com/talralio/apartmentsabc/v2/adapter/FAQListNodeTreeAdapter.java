package com.talralio.apartmentsabc.v2.adapter;

public class FAQListNodeTreeAdapter {

    public FAQListNodeTreeAdapter(int p0) {
    }
}
