package com.talralio.apartmentsabc.activity.a4;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PrintPreviewEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.hp.TencentCodeBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import unnamed.ThreadUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;

/**
 * Excel 打印
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {
    private boolean isOpenCover;
    private boolean mIsTextPrint = true;
    @BindView(R.id.lv_remove_water_mark)
    LinearLayout lvRemoveWaterMark;
    private YinJiYunApiClient mBoxApi;// 盒子通道
    private File mFile; // 需要打印的文件
    private WifiPrintHandler mWifiPrintHandler;// 执行打印操作Handler
    private SendPrintEntity mSendPrintEntity;
    private CustomA4PrintPopup mCustomA4PrintPopup;// 打印弹窗
    private LoadingDialog2 mLoadingDialog;// 加载弹窗
    private FileUploadDialog mDocUploadingDialog;//上传文件弹窗
    private PrintUpdateDialog mDocUpdateHintDialog;// 上传内容有更新弹窗
    private HpApi mHpApi;// 文档 API 接口
    private String mTaskId; // 最近一次请求的 taskId

    @Override
    public void onGetTokenCallback(CredentialsEntity credentials) {
        try {
            String suffix = "";
            final String PREFIX = ".";
            int lastIndexOfPrefix = mFile.getPath().lastIndexOf(PREFIX);
            // The dot must be past index 0 and not the last character, so "/sdcard/a.xlsx" gives
            // "xlsx" and "/sdcard/report." gives an empty suffix.
            if (lastIndexOfPrefix > 0 && lastIndexOfPrefix + 1 < mFile.getPath().length()) {
                suffix = mFile.getPath().substring(lastIndexOfPrefix + 1);    // 获取后缀名，例如txt,ppt,doc
            }
            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
            // With no stored box user the upload goes out with user id 0.
            dataBean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
            dataBean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            // Every file that is not xls or xlsx, including one with no suffix, is sent as
            // landscape.
            dataBean.setLandscape(!"xls".equalsIgnoreCase(suffix) && !"xlsx".equalsIgnoreCase(suffix));// Excel 文件不设为横向
            dataBean.setSource(1);
            // Only ppt and pptx files are sent with rotation.
            dataBean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));  // PPT 文件开启旋转
            // This activity receives the upload result, which is why it implements IYinJiYunApi.
            mBoxApi.uploadDocument(mFile, dataBean, this);
        } catch (Exception e) {
            // On failure the upload dialog reference is dropped, so the next onResume does not
            // show the update hint for this file.
            if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPrintPreviewCallback(PrintPreviewEntity printPreviewEntity) {
        // A null preview does nothing. A failed download start only hides the loading dialog.
        if (null != printPreviewEntity) {
            try {
                downPDF(printPreviewEntity.getUrl());   // 文件下载
            } catch (Exception e) {
                disLoading();
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPrintStatusCallback(PrintStatusEntity printStatusEntity) {
        try {
            // isOpenCover is the activity field at call time; each status is routed to one of the
            // listener methods below.
            Utils.getInstance().handlePrintStatus(this, isOpenCover, printStatusEntity, new OnGetPrintStatusListener() {
                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onPrintCancelCallback() {
                    // Paper types 1, 3 and 4 reset the front flag and record a cancelled print;
                    // other types keep both.
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        setIsFront(A4ExcelPrintActivity.this, false);
                    }
                    if (getPaperType(A4ExcelPrintActivity.this) == 1 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4ExcelPrintActivity.this, "KEY_CANCEL_PRINT", true);
                    }
                    // Cancel clears the page queue and print flags but leaves the print popup
                    // open.
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    setIsOutPaper(A4ExcelPrintActivity.this, false);
                    setIsOpenCover(A4ExcelPrintActivity.this, false);
                    // Cancel, stop, error, timeout, out-of-paper, overheat and open-cover all end
                    // with message 2 to the print handler.
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onOutPaperCallback() {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintContinueCallback() {
                    // Continue sends message 1, the same message sent after print data is
                    // accepted.
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // A false overheat or open-cover status changes nothing.
                    if (isOverHeat) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOpenCoverCallback(boolean isOpenCover) {
                    if (isOpenCover) {
                        if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                            getPrintPages(A4ExcelPrintActivity.this).clear();
                        }
                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                        setIsPrinting(A4ExcelPrintActivity.this, false);
                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                        getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isTypeMismatch, int paperType) {
                    try {
                        // Paper-type hints are only applied while the print popup is showing.
                        if (null != getCustomA4PrintPopup(A4ExcelPrintActivity.this) && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                            if (isTypeMismatch) {
                                // On a mismatch the paper type is reloaded from preferences under
                                // the CHROMA key plus "47", using the device-model flags, before
                                // the hint is shown.
                                setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                getTextContent(A4ExcelPrintActivity.this, true);
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperTypeHint(paperType);
                            } else {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintStopCallback() {
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintErrorCallback() {
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintTimeoutCallback() {
                    // A timeout flags a service error on the popup but keeps the page queue.
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).setServiceError(true);
                    getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    Logger2.d("wifi 打印成功");
                    try {
                        if (null != getCustomA4PrintPopup(A4ExcelPrintActivity.this) && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setServiceError(false);
                            getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                            // The queue is only advanced after a 5000 ms delay, and the popup
                            // state is read when the runnable runs, not when the success status
                            // arrived.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Paper type is reloaded from preferences before the branches
                                    // below read it.
                                    setPaperType(A4ExcelPrintActivity.this, PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                    if (null != getPrintPages(A4ExcelPrintActivity.this) && !getPrintPages(A4ExcelPrintActivity.this).isEmpty())
                                        getPrintPages(A4ExcelPrintActivity.this).remove(0);
                                    if (null != getPrintPages(A4ExcelPrintActivity.this) && !getPrintPages(A4ExcelPrintActivity.this).isEmpty()) { // 还有未打印的页面
                                        // With paper type 0 the outcome depends on tear-paper
                                        // mode. Without it, the right button gets title 2 and the
                                        // document is marked complete. With it, the title is 10010
                                        // and the dismiss control stays visible.
                                        if (getPaperType(A4ExcelPrintActivity.this) == 0 && !getTearPaperPrint(A4ExcelPrintActivity.this)) {
                                            setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            setIsPrinting(A4ExcelPrintActivity.this, false);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                            onDocPrintComplete();
                                            return;
                                        } else if (getPaperType(A4ExcelPrintActivity.this) == 0 && getTearPaperPrint(A4ExcelPrintActivity.this)) {
                                            setIsPrinting(A4ExcelPrintActivity.this, false);
                                            setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(10010);
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                            // In tear-paper mode onDocPrintComplete is not called
                                            // here.
                                            return;
                                        }
                                        setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                        setIsPrinting(A4ExcelPrintActivity.this, false);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).update(true);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvLeftBtnAlpha(0.4f);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnAlpha(1f);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).setTvRightBtnTitle(2);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).showDismiss();
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).hideDismiss();
                                        if (chooseTwoFace(A4ExcelPrintActivity.this) && getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                            // Queue entries are page numbers stored as strings.
                                            // For two-sided jobs the popup's current page is the
                                            // next queued entry plus one, so "3" shows page 4.
                                            getCustomA4PrintPopup(A4ExcelPrintActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)) + 1);
                                        }
                                        onDocPrintComplete();
                                    } else {  // 已经打印完成
                                        // Only machine type 3 reports the finished print as a
                                        // task. An empty task type falls back to "printe_doc".
                                        if (com.talralio.apartmentsabc.utils.AppHelper.getMachineType(A4ExcelPrintActivity.this) == 3) {
                                            new UserApi(A4ExcelPrintActivity.this).doTaskSilently(TextUtils.isEmpty(getTaskType(A4ExcelPrintActivity.this)) ? "printe_doc" : getTaskType(A4ExcelPrintActivity.this), "");
                                        }
                                        // Runs only when no pages are left.
                                        triggerDealPrintFinish(A4ExcelPrintActivity.this);
                                        getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                    }
                                }
                            }, 5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStartOrStopSendCallback() {
                    // This clears the queue and flags without sending any handler message.
                    if (getPrintPages(A4ExcelPrintActivity.this) != null) {
                        getPrintPages(A4ExcelPrintActivity.this).clear();
                    }
                    setIsDealProgressing(A4ExcelPrintActivity.this, false);
                    setIsPrinting(A4ExcelPrintActivity.this, false);
                }

                @Override
                public void onNotOnlineCallback() {
                    // A new non-dismissible offline popup is built on every call.
                    CustomA4wifiNotonLinePopup customPopup = new CustomA4wifiNotonLinePopup(A4ExcelPrintActivity.this);
                    new PopupHelper.PopupBuilder(A4ExcelPrintActivity.this)
                            .setDismissible(false)
                            .setContent(customPopup)
                            .show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger2.d("onResume：mTaskId = " + mTaskId);
            // A non-empty mTaskId on resume means the Tencent document auth code still has to be
            // fetched for that task.
            if (!TextUtils.isEmpty(mTaskId)) {
                // 重新获取腾讯文档授权码
                showLoading(false);
                mHpApi.getTxDocAuthCode(mTaskId, new OnHpCommonListener() {
                    @Override
                    public void getTxDocCodeCallback(TencentCodeBean tencentCodeBean, String errorMessage) {
                        // The task id is cleared before the result is checked, so a failed lookup
                        // is not retried on the next resume.
                        setTaskId(A4ExcelPrintActivity.this, "");
                        if (null != tencentCodeBean) {
                            String authCode = tencentCodeBean.getCode();
                            String state = tencentCodeBean.getState();
                            PreferenceStore.putString2(A4ExcelPrintActivity.this, "KEY_NAME_TX_DOCUMENT_CODE", authCode);
                            getHpApi(A4ExcelPrintActivity.this).handleTxAuthCode(authCode, state, A4ExcelPrintActivity.this);
                        } else {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                // An error message equal to "error", in any case, is not shown as
                                // a toast.
                                if (!"error".equalsIgnoreCase(errorMessage)) {
                                    showToast(errorMessage);
                                }
                            }
                            disLoading();
                        }
                    }
                });
            } else {
                // An upload dialog still set on resume means the user left during an upload. It is
                // replaced by the update hint, which re-exports the document by its ID on click.
                if (null != mDocUploadingDialog) {
                    if (mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.dismiss();
                    }
                    mDocUploadingDialog = null;
                    if (null == mDocUpdateHintDialog) {
                        mDocUpdateHintDialog = new PrintUpdateDialog(this);
                    }
                    // The click listener is only attached when the hint is not already showing.
                    if (!mDocUpdateHintDialog.isShowing()) {
                        mDocUpdateHintDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean aBoolean) {
                                if (null == getLoadingDialog(A4ExcelPrintActivity.this)) {
                                    setLoadingDialog(A4ExcelPrintActivity.this, new LoadingDialog2(A4ExcelPrintActivity.this));
                                }
                                if (!getLoadingDialog(A4ExcelPrintActivity.this).isShowing()) {
                                    getLoadingDialog(A4ExcelPrintActivity.this).show();
                                }
                                getHpApi(A4ExcelPrintActivity.this).exportTxDocumentByType(getUploadDocumentEntity(A4ExcelPrintActivity.this).getID(), "", A4ExcelPrintActivity.this);
                            }
                        });
                        mDocUpdateHintDialog.show();
                    }
                }
            }
            // The watermark row is shown only when mIsTextPrint is set.
            lvRemoveWaterMark.setVisibility(mIsTextPrint ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendWifiPrintCallback(SendPrintEntity mSendPrintEntity) {
        try {
            // The field is assigned before the null check, so a null response also replaces the
            // previous entity.
            this.mSendPrintEntity = mSendPrintEntity;
            if (null == mSendPrintEntity) {
                showToast("网络请求异常，请稍后再试");
                if (null != mCustomA4PrintPopup) {
                    mCustomA4PrintPopup.dismiss();
                }
            } else {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                // Message 1 starts handling the sent print job.
                mWifiPrintHandler.sendEmptyMessage(1);
            }
        } catch (Exception e) {
            showToast("打印失败");
            if (null != mCustomA4PrintPopup) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }
}
