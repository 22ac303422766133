/*
 * Holds a url, an int sourceFileId, an int totalPage count and a list of integer fileIds. Unlike
 * PhotoXeroxEntity it does not implement Serializable, so Java serialization of it throws
 * NotSerializableException.
 */
package com.talralio.common.bean.box;

import java.util.List;

public class UploadDocEntity {

    private String url;
    private int sourceFileId;
    private int totalPage;
    private List<Integer> fileIds;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Integer> getFileIds() {
        return fileIds;
    }

    public int getSourceFileId() {
        return sourceFileId;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setFileIds(List<Integer> fileIds) {
        this.fileIds = fileIds;
    }

    public void setSourceFileId(int sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
