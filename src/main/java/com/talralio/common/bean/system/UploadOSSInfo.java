/*
 * Holds a single uri string, read through its only getter.
 */
package com.talralio.common.bean.system;

public class UploadOSSInfo {

    private String uri;

    public String getUri() {
        return uri;
    }
}
