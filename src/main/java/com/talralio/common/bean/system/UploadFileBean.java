/*
 * Wraps an UploadFileInfo payload in the public data field on top of what MData holds; the getter
 * and setter read and write that same field.
 */
package com.talralio.common.bean.system;

import com.talralio.common.bean.MData;

public class UploadFileBean extends MData {

    public UploadFileInfo data;

    public UploadFileInfo getData() {
        return data;
    }

    public void setData(UploadFileInfo data) {
        this.data = data;
    }
}
