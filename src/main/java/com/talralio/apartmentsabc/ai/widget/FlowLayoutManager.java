package com.talralio.apartmentsabc.ai.widget;

public class FlowLayoutManager {
}
