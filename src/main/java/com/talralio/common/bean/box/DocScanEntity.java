/*
 * Plain holder pairing an int file id with a file URL string; neither value is checked or
 * defaulted.
 */
package com.talralio.common.bean.box;

public class DocScanEntity  {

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
