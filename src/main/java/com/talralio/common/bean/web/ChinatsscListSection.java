package com.talralio.common.bean.web;

public class ChinatsscListSection {

    private boolean isHeader;
    private String header;
    private ChinatsscListItemEntity object;

    public ChinatsscListSection() {
    }

    public ChinatsscListSection(boolean isHeader, ChinatsscListItemEntity object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public ChinatsscListSection(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public ChinatsscListItemEntity getObject() {
        return object;
    }
}
