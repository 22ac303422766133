/*
 * Holds a single aliyunUrl string, null until setAliyunUrl is called.
 */
package com.talralio.common.bean.box;

public class UploadPictureEntity  {

    private String aliyunUrl;

    public String getAliyunUrl() {
        return aliyunUrl;
    }

    public void setAliyunUrl(String aliyunUrl) {
        this.aliyunUrl = aliyunUrl;
    }
}
