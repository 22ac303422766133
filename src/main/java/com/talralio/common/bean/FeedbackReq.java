/*
 * Mutable request holder that pairs an int file_id (default 0) with a file_uri string (default
 * null) through plain getters and setters.
 */
package com.talralio.common.bean;

public class FeedbackReq {
    private int file_id;

    private String file_uri;

    public int getFile_id() {
        return file_id;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }
}
