package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class CategoryBean implements Serializable {
    public static class CategoryInfo {
    }

    private Object data;

    public Object getData() {
        return data;
    }
}
