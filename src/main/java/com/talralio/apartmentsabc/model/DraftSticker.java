package com.talralio.apartmentsabc.model;

import java.io.Serializable;

public class DraftSticker implements Serializable {

    private boolean path;

    public boolean getPath() {
        return path;
    }

    private Object canEdit;

    public Object isCanEdit() {
        return canEdit;
    }

    private Object martixValues;

    public Object getMartixValues() {
        return martixValues;
    }
}
