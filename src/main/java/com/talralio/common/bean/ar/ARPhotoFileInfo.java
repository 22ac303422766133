/*
 * Read-only photo record: an int ar_id, and a uri and file_id kept as Strings.
 */
package com.talralio.common.bean.ar;

public class ARPhotoFileInfo {

    private int ar_id;
    private String uri;
    private String file_id;

    public int getAr_id() {
        return ar_id;
    }

    public String getUri() {
        return uri;
    }

    public String getFile_id() {
        return file_id;
    }
}
