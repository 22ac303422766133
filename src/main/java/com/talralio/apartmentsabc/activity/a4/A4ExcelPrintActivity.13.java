package com.talralio.apartmentsabc.activity.a4;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import java.lang.ref.WeakReference;
import unnamed.LoadingDialog2;

/**
 * Excel文档打印，A4机型
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    private LoadingDialog2 mLoadingDialog;

    private FileUploadDialog mDocUploadingDialog;// 文档上传时的进度框

    private HpApi mHpApi;

    private TxImportDocumentEntity mImportEntity;

    /**
     * 文件上传结束，返回转码结果
     *
     * @param isSuccess 是否成功
     * @param entity    转码成功结果
     * @param msg       完成转码，返回的提示消息
     */
    @Override
    public void uploadDocumentCallback(boolean isSuccess, TxImportDocumentEntity entity, String msg) {
        try {
            if (isSuccess) { // 转码成功
                // A closed upload dialog means the upload was abandoned, so the result is dropped
                // and no progress query is made.
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mImportEntity = entity;
                    // 请求进度
                    mHpApi.queryTxDocImportProgress(entity.getProgressQueryID(), A4ExcelPrintActivity.this);
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                // 关闭对话框
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                // Clearing the reference makes later callbacks for this upload skip their
                // follow-up steps.
                mDocUploadingDialog = null;

                // 显示结果
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }

            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            // Both dialogs are closed on any failure, so the screen is not left waiting on a step
            // that never runs.
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * 文件转码--监听回调
     *
     * @param progressPercent
     * @param progressQueryID
     * @param pdfFileId
     * @param pdfFileName
     */
    @Override
    public void uploadDocumentProgressCallback(float progressPercent,
                                               String progressQueryID,
                                               String pdfFileId,
                                               String pdfFileName) {
        // Only the exact value 100 starts the import, and every lower progress report is ignored.
        if (progressPercent == 100) {
            try {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    // The same dialog is reused for the parsing stage, with its text restarting at
                    // 0%.
                    mDocUploadingDialog.setMessage("文件解析中(0%)...");
                    // 导入转码后的文档
                    mHpApi.importTxDocument(progressQueryID, pdfFileId, pdfFileName, A4ExcelPrintActivity.this);
                } else {
                    mDocUploadingDialog = null;
                }
            } catch (Exception e) {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                disLoading();
                e.printStackTrace();
            }
        }
    }

    public static class WifiPrintHandler extends Handler {

        /**
         * A weak reference lets delayed messages stay queued without keeping the activity alive.
         */
        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4ExcelPrintActivity activity = activityRef.get();
            // Returning here without rescheduling ends the polling once the activity has been
            // collected.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // 轮询打印状态
                    try {
                        new A4WifiClient(activity).getPrintStatus(
                                String.valueOf(A4ExcelPrintActivity.getSendPrintEntity(activity).getPpPrintDetailId()),
                                activity
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The poll is rescheduled even when the status call throws, so it repeats
                    // every 6 seconds (6 * 1000 ms) until a what-2 message removes it or the
                    // activity is gone.
                    sendEmptyMessageDelayed(1, 6 * 1000);
                    break;
                case 2:
                    // Stops polling by removing the pending what-1 message.
                    removeMessages(1);
                    break;
            }
        }
    }
}
