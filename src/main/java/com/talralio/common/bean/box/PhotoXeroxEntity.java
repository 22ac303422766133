/*
 * Holds a url string and a list of integer file ids, each null until set; because the class is
 * Serializable, whatever List is placed in fileIds must also be serializable for Java
 * serialization to succeed.
 */
package com.talralio.common.bean.box;

import java.io.Serializable;
import java.util.List;

public class PhotoXeroxEntity implements Serializable{

    private String url;
    private List<Integer> fileIds;

    public List<Integer> getFileIds() {
        return fileIds;
    }

    public String getUrl() {
        return url;
    }

    public void setFileIds(List<Integer> fileIds) {
        this.fileIds = fileIds;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
