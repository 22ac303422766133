package com.talralio.apartmentsabc.v2.adapter;

public class C1FAQListNodeTreeAdapter {
}
