/*
 * Holds an upload reply: a task id, a redirection URL, two id lists and a slice flag, with getters
 * that return fields as stored, nulls included.
 */
package com.talralio.common.bean.hp;

/**
 * 上传回参
 */
public class UploadResultBean {
    private String uploadTaskID; //上传任务ID
    private String redirectionUrl; //重定向Url
    /**
     * Both id lists are typed Object, so callers must check the runtime type before casting; the
     * getters do not convert them.
     */
    private Object newContentIDList; //新内容ID列表
    private Object catalogIDList;
    /**
     * Read as a flag; it is 0 until set, and nothing here limits it to 0 or 1.
     */
    private int isSlice; //是否分片上传

    public Object getCatalogIDList() {
        return catalogIDList;
    }

    public int getIsSlice() {
        return isSlice;
    }

    public Object getNewContentIDList() {
        return newContentIDList;
    }

    public String getRedirectionUrl() {
        return redirectionUrl;
    }

    public String getUploadTaskID() {
        return uploadTaskID;
    }

    public void setCatalogIDList(Object catalogIDList) {
        this.catalogIDList = catalogIDList;
    }

    public void setIsSlice(int isSlice) {
        this.isSlice = isSlice;
    }

    public void setNewContentIDList(Object newContentIDList) {
        this.newContentIDList = newContentIDList;
    }

    public void setRedirectionUrl(String redirectionUrl) {
        this.redirectionUrl = redirectionUrl;
    }

    public void setUploadTaskID(String uploadTaskID) {
        this.uploadTaskID = uploadTaskID;
    }

    @Override
    public String toString() {
        return "UploadResultBean{" +
                "uploadTaskID='" + uploadTaskID + '\'' +
                ", redirectionUrl='" + redirectionUrl + '\'' +
                ", newContentIDList=" + newContentIDList +
                ", catalogIDList=" + catalogIDList +
                ", isSlice=" + isSlice +
                '}';
    }
}
