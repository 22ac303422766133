package com.talralio.apartmentsabc.model;

import java.util.List;

import java.io.Serializable;

public class Bubbles implements Serializable {

    private Object data;

    public Object getData() {
        return data;
    }
}
