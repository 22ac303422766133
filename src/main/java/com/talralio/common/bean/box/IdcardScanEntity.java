/*
 * Holds a file id and a file URL, shaped like DocScanEntity; values are stored and returned
 * without checks.
 */
package com.talralio.common.bean.box;

public class IdcardScanEntity  {

    private int fileId;
    private String fileUrl;

    public int getFileId() {
        return fileId;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileId(int fileId) {
        this.fileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
