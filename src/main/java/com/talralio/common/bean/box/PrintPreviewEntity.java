/*
 * Read-only holder for one url String, null when unset.
 */
package com.talralio.common.bean.box;

public class PrintPreviewEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
