/*
 * Serializable pair of a file id and file URI. The only constructor takes both values, so every
 * instance starts with both set; the fields are also public.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class OssImgInfo implements Serializable{
    public int file_id;
    public String file_uri;

    public OssImgInfo(int file_id, String file_uri) {
        this.file_id = file_id;
        this.file_uri = file_uri;
    }

    public int getFile_id() {
        return file_id;
    }

    public String getFile_uri() {
        return file_uri;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setFile_uri(String file_uri) {
        this.file_uri = file_uri;
    }
}
