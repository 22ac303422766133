package com.talralio.apartmentsabc.model.freePieceImage;

import java.io.Serializable;

public class BusinessLabelIconEntity implements Serializable {

    private Object url;

    public Object getUrl() {
        return url;
    }

    private Object name;

    public Object getName() {
        return name;
    }
}
