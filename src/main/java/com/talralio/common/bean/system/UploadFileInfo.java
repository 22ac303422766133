/*
 * Describes an uploaded file by uri, name and int id, all read-only here.
 */
package com.talralio.common.bean.system;

public class UploadFileInfo {

    private String uri;
    private String name;
    private int id;

    public String getUri() {
        return uri;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
