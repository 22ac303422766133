/*
 * Last step of the task-id chain. It hides the loading indicator and, on success, points the
 * activity at the downloaded PDF and calls dealFile with the original file's extension; an empty
 * path shows a download-failure toast instead.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.text.TextUtils;

import com.talralio.common.listener.a4.OnPDFDownloadListener;

    public class PdfDownloadCallback implements OnPDFDownloadListener {
        final BaiduDownloadCallback baiduCallback;
        public PdfDownloadCallback(BaiduDownloadCallback baiduCallback) {
            this.baiduCallback = baiduCallback;
        }
        @Override
        public void onDownLoadCallBack(String filePath) {
            try {
                baiduCallback.sourceListener.pathListener.activity.disLoading();
                if (!TextUtils.isEmpty(filePath)) {
                    baiduCallback.sourceListener.pathListener.activity.setFilePath(filePath);
                    String fileType = "";
                    // The extension comes from the server file name, not from the PDF path:
                    // "report.xlsx" gives "xlsx", while "report." or ".xlsx" (dot at index 0)
                    // leave it empty.
                    final int index = baiduCallback.sourceListener.documentBean.getFile_name().lastIndexOf(".");
                    if (index > 0 && ((index + 1) < baiduCallback.sourceListener.documentBean.getFile_name().length())) {
                        fileType = baiduCallback.sourceListener.documentBean.getFile_name().substring(index + 1);
                    }
                    // Spreadsheets are passed with isOpenHistory true, so with a bound box user
                    // onDealFile previews them directly instead of checking for encryption or
                    // uploading.
                    baiduCallback.sourceListener.pathListener.activity.
                            dealFile((baiduCallback.sourceListener.documentBean.getFile_name().toUpperCase().endsWith("xlsx".toUpperCase()) ||
                                    baiduCallback.sourceListener.documentBean.getFile_name().toUpperCase().endsWith("xls".toUpperCase())
                            ), fileType);
                } else {
                    baiduCallback.sourceListener.pathListener.activity.showToast("文件下载失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
