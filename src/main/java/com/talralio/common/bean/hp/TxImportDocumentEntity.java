/*
 * Serializable holder for a single progress-query id string, whose getter returns "" in place of
 * null or empty so the value can be passed on without a null check.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 腾讯云导入文档
 */
public class TxImportDocumentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String progressQueryID; //进度查询id

    public String getProgressQueryID() {
        return TextUtils.isEmpty(progressQueryID) ? "" : progressQueryID;
    }

    public void setProgressQueryID(String progressQueryID) {
        this.progressQueryID = progressQueryID;
    }
}
