/*
 * Reports the outcome of saving a template draft: success hands back a draft id string, and
 * failure carries no data.
 */
package com.talralio.common.listener.templates;

public interface OnSaveTemplatesDraftListener {

    //保存草稿列表
    void onSuccess(String draftId);

    //请求出错
    void onError();

}
