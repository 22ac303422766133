/*
 * Describes one firmware release by content text, version string and file uri; Serializable, so it
 * can be written out whole.
 */
package com.talralio.common.bean.system;

import java.io.Serializable;

public class FirmwareData implements Serializable {

    private String content;
    private String version;
    private String file_uri;

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }

    public String getFile_uri() {
        return file_uri;
    }
}
