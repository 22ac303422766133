package com.talralio.apartmentsabc.v2.adapter;

/** The FAQ list of the C1 help screen; it works like FAQListNodeTreeAdapter. */
public class C1FAQListNodeTreeAdapter extends FAQListNodeTreeAdapter {

    public C1FAQListNodeTreeAdapter() {
        super(0);
    }
}
