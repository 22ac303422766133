/*
 * Records where the original document was saved, on the activity and in preferences. It then
 * downloads the entry's file_uri as "_temp.pdf" and passes that result to PdfDownloadCallback,
 * which is the next step in the task-id chain.
 */
package com.talralio.apartmentsabc.activity.hp;

import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.util.DownloadUtils;
import com.lzy.okgo.model.Progress;

import unnamed.PreferenceStore;

    public class BaiduDownloadCallback implements OnBaiduDownloadListener {
        final DocumentSourceListener sourceListener;
        public BaiduDownloadCallback(DocumentSourceListener sourceListener) {
            this.sourceListener = sourceListener;
        }
        @Override
        public void onDownLoadCallBack(String filePath) {
            // Until PdfDownloadCallback replaces it, mFilePath points at this original download,
            // and the preference below keeps the same path.
            sourceListener.pathListener.activity.setFilePath(filePath);
            PreferenceStore.putString2(sourceListener.pathListener.activity, "KEY_NAME_DOCUMENT_PATH",
                    filePath);
            DownloadUtils.downloadPdf(sourceListener.pathListener.activity, "_temp.pdf", sourceListener.documentBean.getFile_uri(), new PdfDownloadCallback(this));
        }
        @Override
        public void onDownloadStartCallBack() {
        }
        @Override
        public void onDownloadProgressCallBack(Progress progress) {
        }
    }
