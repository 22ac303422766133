/*
 * Holds firmware document text, a failure note and a uri, read-only through getters; unlike
 * FirmwareData it is not Serializable.
 */
package com.talralio.common.bean.system;

public class FirmwareDocData {

    private String content;
    private String fail_note;
    private String uri;

    public String getContent() {
        return content;
    }

    public String getFail_note() {
        return fail_note;
    }

    public String getUri() {
        return uri;
    }
}
