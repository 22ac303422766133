package com.talralio.apartmentsabc.activity.a4;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.box.BindUserEntity;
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
import unnamed.PopupFactory;
import unnamed.PreferenceStore;

public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener,
        OnHpCommonListener {

    /**
     * This is passed to handlePrintStatus with every status report.
     */
    private boolean isOpenCover;
    @BindView(R.id.lv_remove_water_mark)
    LinearLayout lvRemoveWaterMark;
    private YinJiYunApiClient mBoxApi;
    private File mFile;
    private HpApi mHpApi;
    private LoadingDialog2 mLoadingDialog;
    /**
     * A non-null value marks an upload whose dialog onResume should replace with the update hint.
     */
    private FileUploadDialog mDocUploadingDialog;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private boolean mIsTextPrint = true; // 是否文字打印
    private int mEditModel;
    /**
     * A non-empty value makes onResume fetch a document auth code. The callback resets it to
     * empty.
     */
    private String mTaskId ;

    /**
     * 获取文件 token 回调
     */
    @Override
    public void onGetTokenCallback(CredentialsEntity entity) {
        // When a token arrives, upload metadata is built from mFile and the upload starts. On
        // failure the loading dialog is closed and mDocUploadingDialog is cleared, so onResume
        // does not treat the attempt as pending.
        try {
            String path = mFile.getPath();
            String extension;
            // With no dot in the path, the extension stays empty. An empty extension gives
            // landscape true and rotate false.
            int index = path.lastIndexOf(".");
            if (index > 0 && (index + 1) < mFile.length()) {
                extension = path.substring(index + 1);
            } else
                extension = "";
            BindUserEntity userInfo = PreferenceStore.getObject(this,
                    "boxUserInfo", BindUserEntity.class);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            // The user id falls back to 0 when no "boxUserInfo" is stored.
            bean.setUserId(userInfo != null ? userInfo.getEngi_uuid() : 0);
            bean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            // Every type except xls/xlsx is sent as landscape. The comparison ignores case, so
            // "XLSX" counts as xlsx.
            bean.setLandscape(!"xls".equalsIgnoreCase(extension) && !"xlsx".equalsIgnoreCase(extension));
            bean.setSource(1);
            // Only ppt/pptx are sent with rotation.
            bean.setRotate("ppt".equalsIgnoreCase(extension) || "pptx".equalsIgnoreCase(extension));
            mBoxApi.uploadDocument(mFile, bean, this);
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }

    }

    /**
     * 左侧按钮的点击事件
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 获取打印机状态
     */
    @Override
    public void onPrintStatusCallback(PrintStatusEntity entity) {
        // Status decoding is done by Utils.handlePrintStatus. Any exception from it is printed and
        // swallowed, so a bad status cannot end the activity.
        try {
            Utils.getInstance().handlePrintStatus(this, isOpenCover, entity, new OnGetPrintStatusListener() {
                @Override
                public void onNotOnlineCallback() {
                    // 打印机不在线的弹窗
                    CustomA4wifiNotonLinePopup wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintPreviewActivity.this);
                    // The offline popup is built as non-dismissible and shown through
                    // invokeShowPopupSafely.
                    PopupFactory.PopupBuilder builder = new PopupFactory.PopupBuilder(A4PrintPreviewActivity.this);
                    builder.setDismissible(false);
                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.create(wifiNotonLinePopup).show());
                }

                @Override
                public void onOpenCoverCallback(boolean isOpen) {
                    // Only an open cover resets the job. A closed cover report changes nothing
                    // here.
                    if (isOpen) {
                        // 防止读取不到状态 一直显示pop
                        // 重置状态
                        if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                        // This is the shared reset order: clear queued pages, clear both progress
                        // flags, dismiss the popup, then send message 2. Message 2 follows every
                        // reset; message 1 is sent only when continuing.
                        setDealProgressing(A4PrintPreviewActivity.this, false);
                        setPrinting(A4PrintPreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                        // 清除状态
                        getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onOutPaperCallback() {
                    // 防止读取不到状态 一直显示pop
                    // 重置状态
                    if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                    setDealProgressing(A4PrintPreviewActivity.this, false);
                    setPrinting(A4PrintPreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    // 清除状态
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onOverHeatCallback(boolean isOverHeat) {
                    // Only an overheat report resets the job. A cleared overheat report changes
                    // nothing.
                    if (isOverHeat) {
                        // 防止读取不到状态 一直显示pop
                        // 重置状态
                        if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                        setDealProgressing(A4PrintPreviewActivity.this, false);
                        setPrinting(A4PrintPreviewActivity.this, false);
                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                        // 清除状态
                        getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                    }
                }

                @Override
                public void onPaperTypeErrorCallback(boolean isTypeError, int type) {
                    try {
                        // A paper type report is ignored unless the print popup is showing.
                        if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                            if (isTypeError) {
                                // The paper type is reloaded from SPKey.CHROMA + "47", defaulting
                                // to 0. It is scoped by device id and by whether the feature is
                                // enabled or supported. The text content is refreshed with this
                                // type before the hint is set.
                                setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getInt(A4PrintPreviewActivity.this,
                                        SPKey.CHROMA.getKey() + "47",
                                        0, PrintManager2.getInstance().getDeviceId(), PrintManager2.getInstance().isFeatureEnabled() || PrintManager2.getInstance().isFeatureSupported())
                                );
                                getTextContent(A4PrintPreviewActivity.this, true);
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setErrorPaperTypeHint(type);

                            } else {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setErrorPaperHint();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPrintCancelCallback() {
                    // Paper types 1, 3 and 4 share cancel handling: the front flag is cleared and
                    // KEY_CANCEL_PRINT is stored as true. Other types skip both steps.
                    if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 || getPaperType(A4PrintPreviewActivity.this) == 4) {
                        setFront(A4PrintPreviewActivity.this, false);
                    }
                    if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 || getPaperType(A4PrintPreviewActivity.this) == 4) {
                        PreferenceStore.putBoolean(A4PrintPreviewActivity.this,
                                "KEY_CANCEL_PRINT", true);
                    }
                    // 防止读取不到状态 一直显示pop
                    // 重置状态
                    if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                    // Unlike the other resets, cancel leaves the popup open and also clears the
                    // out-of-paper and open-cover flags.
                    setDealProgressing(A4PrintPreviewActivity.this, false);
                    setPrinting(A4PrintPreviewActivity.this, false);
                    setOutPaper(A4PrintPreviewActivity.this, false);
                    setOpenCover(A4PrintPreviewActivity.this, false);
                    // 清除状态
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintContinueCallback() {
                    // 准备继续打印
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(1);
                }

                @Override
                public void onPrintErrorCallback() {
                    // 防止读取不到状态 一直显示pop
                    // 重置状态
                    if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                    setDealProgressing(A4PrintPreviewActivity.this, false);
                    setPrinting(A4PrintPreviewActivity.this, false);
                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    // 清除状态
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintStatusCallback() {
                    Logger2.d("onPrintStatusCallback");
                }

                @Override
                public void onPrintStopCallback() {
                    // 准备停止打印
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }

                @Override
                public void onPrintSuccessCallback() {
                    Logger2.d("wifi 打印成功");
                    try {
                        // 防止在打印结束以后，pop已经消失了
                        if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                            // 这里应该去掉错误
                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setServiceError(false);
                            // 这里继续打印的任务去掉
                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);// 停止继续打印任务
                            // The queue is advanced only after a 5000 ms delay. Message 2 has
                            // already been sent at this point, so the stop reaches the handler
                            // before the next page is considered. The popup is looked up again
                            // inside run() because it may have changed during the wait.
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getInt(
                                            A4PrintPreviewActivity.this,
                                            SPKey.CHROMA.getKey() + "47",
                                            0,
                                            PrintManager2.getInstance().getDeviceId(),
                                            PrintManager2.getInstance().isFeatureEnabled() || PrintManager2.getInstance().isFeatureSupported()));
                                    // Index 0 is the page that just printed, and it is removed
                                    // before the emptiness check. With pages ["3","4"], "4"
                                    // remains and the next-page prompt is shown. With only ["3"],
                                    // the list empties and the finish branch runs.
                                    if (getPrintPages(A4PrintPreviewActivity.this) != null && !getPrintPages(A4PrintPreviewActivity.this).isEmpty()) {
                                        getPrintPages(A4PrintPreviewActivity.this).remove(0);
                                    }
                                    if (getPrintPages(A4PrintPreviewActivity.this) != null && !getPrintPages(A4PrintPreviewActivity.this).isEmpty()) {
                                        // There are three outcomes. Paper type 0 without tear
                                        // paper gets right-button title 2 and completes. Paper
                                        // type 0 with tear paper gets title 10010, keeps the
                                        // dismiss control shown and does not call
                                        // onDocPrintComplete. Any other paper type gets title 2
                                        // and completes.
                                        if (getPaperType(A4PrintPreviewActivity.this) == 0 && !isTearPaperPrint(A4PrintPreviewActivity.this)) {
                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            setPrinting(A4PrintPreviewActivity.this, false);
                                            // 设置按钮透明度
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(true);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).hideDismiss();
                                            onDocPrintComplete();
                                        } else if (getPaperType(A4PrintPreviewActivity.this) == 0 && isTearPaperPrint(A4PrintPreviewActivity.this)) {
                                            // 设置打印中为 false
                                            setPrinting(A4PrintPreviewActivity.this, false);
                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            // 设置按钮透明度
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(true);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(10010);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).showDismiss();
                                        } else {
                                            // 设置打印中为 false
                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            setPrinting(A4PrintPreviewActivity.this, false);
                                            // 设置按钮透明度
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(true);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvLeftBtnAlpha(0.4f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnAlpha(1.0f);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(2);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).showDismiss();
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).hideDismiss();
                                            // Page entries are stored as numeric strings. In
                                            // two-sided mode the popup's current page is the next
                                            // entry plus one, so "4" gives setmCurPage(5).
                                            if (checkTwoFaceSelected(A4PrintPreviewActivity.this) && !getPrintPages(A4PrintPreviewActivity.this).isEmpty()) {
                                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setmCurPage(
                                                        Integer.parseInt((String) getPrintPages(A4PrintPreviewActivity.this).get(0)) + 1);
                                            }
                                            onDocPrintComplete();
                                        }
                                    } else {
                                        // Only machine type 3 reports the task. An empty task type
                                        // falls back to "printe_doc".
                                        if (AppHelper.getMachineType(A4PrintPreviewActivity.this) == 3) {
                                            UserApi mUserApi = new UserApi(A4PrintPreviewActivity.this);
                                            mUserApi.doTaskSilently(TextUtils.isEmpty(getTaskType(A4PrintPreviewActivity.this)) ?
                                                    "printe_doc" : getTaskType(A4PrintPreviewActivity.this), "");
                                        }
                                        // The finish callback runs before the popup is dismissed.
                                        callDealPrintFinish(A4PrintPreviewActivity.this);
                                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                    }
                                }
                            }, 5000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A timeout marks a service error and sends message 2. Queued pages and the
                // progress flags are left as they are.
                @Override
                public void onPrintTimeoutCallback() {
                    // 打印服务超时
                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setServiceError(true);
                    getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }

                // This clears pages and progress flags only. The popup stays and no handler
                // message is sent.
                @Override
                public void onStartOrStopSendCallback() {
                    // 防止读取不到状态 一直显示pop
                    // 重置状态
                    if (getPrintPages(A4PrintPreviewActivity.this) != null) getPrintPages(A4PrintPreviewActivity.this).clear();
                    setDealProgressing(A4PrintPreviewActivity.this, false);
                    setPrinting(A4PrintPreviewActivity.this, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * onResume takes one of two paths. A non-empty mTaskId fetches a document auth code.
     * Otherwise, a leftover upload dialog is replaced by the update hint dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Everything is inside a try, so a failure here is printed and resume still completes.
        try {
            Logger2.d("onResume：mTaskId = " + mTaskId);
            if (!TextUtils.isEmpty(mTaskId)) {
                showLoading(false);
                mHpApi.getTxDocAuthCode(mTaskId,
                        new OnHpCommonListener() {
                            @Override
                            public void getTxDocCodeCallback(TencentCodeBean bean, String errorMsg) {
                                // The task id is cleared on every result, so the next resume does
                                // not fetch again.
                                setTaskId(A4PrintPreviewActivity.this, "");
                                if (bean != null) {
                                    String code = bean.getCode();
                                    String state = bean.getState();
                                    PreferenceStore.putString(A4PrintPreviewActivity.this, "KEY_NAME_TX_DOCUMENT_CODE", code);
                                    getHpApi(A4PrintPreviewActivity.this).handleTxAuthCode(code, state, A4PrintPreviewActivity.this);
                                } else {
                                    // An error message is toasted unless it is empty or literally
                                    // "error". The loading indicator is closed here only on
                                    // failure; on success the follow-up auth-code call carries on.
                                    if (!TextUtils.isEmpty(errorMsg) &&
                                            !"error".equalsIgnoreCase(errorMsg))
                                        showToast(errorMsg);
                                    disLoading();
                                }
                            }
                        });
            } else {
                if (mDocUploadingDialog != null) {
                    if (mDocUploadingDialog.isShowing()) {
                        mDocUploadingDialog.dismiss();
                    }
                    // Clearing the upload dialog means the hint is offered once per upload
                    // attempt.
                    mDocUploadingDialog = null;
                    // The hint dialog is kept across resumes, and its listener is set again
                    // whenever it is not showing.
                    if (mDocUpdateHintDialog == null)
                        mDocUpdateHintDialog = new PrintUpdateDialog(this);
                    if (!mDocUpdateHintDialog.isShowing()) {
                        mDocUpdateHintDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean data) {
                                // The loading dialog is created on first use and shown only if it
                                // is not already visible.
                                if (getLoadingDialog(A4PrintPreviewActivity.this) == null) {
                                    setLoadingDialog(A4PrintPreviewActivity.this, new LoadingDialog2(A4PrintPreviewActivity.this));
                                }
                                if (!getLoadingDialog(A4PrintPreviewActivity.this).isShowing()) {
                                    getLoadingDialog(A4PrintPreviewActivity.this).show();
                                }
                                // Export runs only when an uploaded document entity exists.
                                if (getUploadDocumentEntity(A4PrintPreviewActivity.this) != null)
                                    getHpApi(A4PrintPreviewActivity.this).exportTxDocumentByType(getUploadDocumentEntity(A4PrintPreviewActivity.this).getID(),
                                            "", A4PrintPreviewActivity.this);
                            }
                        });
                        showPopupSafely(mDocUpdateHintDialog::show);
                    }
                }
            }
            String limitPrintUserVip = PreferenceStore.getString(this,
                    "KEY_LIMIT_PRINT_USER_VIP", "");
            // Print counts are fetched only for edit models 70 or 61, and only when a VIP print
            // limit is stored.
            if ((mEditModel == 70 || mEditModel == 61) && !TextUtils.isEmpty(limitPrintUserVip)) {
                // 获取用户打印次数
                getUsrPrintTimes();
            }
            // The watermark removal row is visible only for text printing, which is the default.
            lvRemoveWaterMark.setVisibility(mIsTextPrint ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
