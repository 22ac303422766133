/*
 * Read-only upload state: a String ID, an int progress and a url String.
 */
package com.talralio.common.bean.hp;

public class TxUploadDocumentEntity {

    private String ID;
    private int progress;
    private String url;

    public String getID() {
        return ID;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }
}
