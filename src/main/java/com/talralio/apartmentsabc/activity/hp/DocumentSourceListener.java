/*
 * Receives the original file URL for one document entry. It downloads the file under its server
 * file name with the fixed folder argument and continues in BaiduDownloadCallback, which reaches
 * the activity and entry through this object's fields.
 */
package com.talralio.apartmentsabc.activity.hp;

import com.talralio.common.bean.box.OriginFileUrlEntity;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.util.DownloadUtils;

    public class DocumentSourceListener implements IYinJiYunApi {
        final DocumentPathListener pathListener;
        final HpDocumentBean documentBean;
        public DocumentSourceListener(DocumentPathListener pathListener, HpDocumentBean documentBean) {
            this.pathListener = pathListener;
            this.documentBean = documentBean;
        }
        @Override
        public void onOriginFileUrlCallback(OriginFileUrlEntity body) {
            // Any exception, for example from a null body, is printed and the chain stops with the
            // loading indicator still showing.
            try {
                DownloadUtils.downloadDocument(pathListener.activity, "wechat", documentBean.getFile_name(),
                        body.getUrl(), new BaiduDownloadCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
