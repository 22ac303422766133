/*
 * The isHeader flag handed back to JSectionEntity decides how a row is read, because getObject
 * returns a plain Object that callers must cast to a String or a ChinatsscListItemEntity.
 */
package com.talralio.common.bean.web;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A header row carries its section title (String), a normal row its ChinatsscListItemEntity.
 */
public class ChinatsscListSection extends JSectionEntity {

    private boolean isHeader;
    private Object object;

    /**
     * Leaves isHeader false and object null, so the row reads as a non-header row with no item.
     */
    public ChinatsscListSection() {
    }

    public ChinatsscListSection(boolean isHeader, ChinatsscListItemEntity object) {
        this.isHeader = isHeader;
        this.object = object;
    }

    public ChinatsscListSection(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.object = header;
    }

    public Object getObject() {
        return object;
    }

    /**
     * Returns whatever flag the constructor was given, not a flag kept by the base class.
     */
    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
