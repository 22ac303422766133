/*
 * Serializable holder for a document download URL and an int export progress; getUrl returns ""
 * for null or empty, and progress reads 0 until set.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 腾讯云导出文档
 */
public class TxExportDocumentEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url; //文档下载地址
    private int progress; //文档导出进度

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url) ? "" : url;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
