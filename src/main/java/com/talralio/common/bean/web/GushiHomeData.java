package com.talralio.common.bean.web;

import java.util.List;

public class GushiHomeData {

    private List<Object> first;
    private List<Object> second;

    public List<Object> getFirst() {
        return first;
    }

    public List<Object> getSecond() {
        return second;
    }
}
