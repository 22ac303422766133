package com.talralio.apartmentsabc.activity.a4;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;

import java.io.File;
import java.net.URLEncoder;
import unnamed.ApiKeys;
import unnamed.ApiUrls;
import unnamed.FileDigestUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Preview screen for A4 printing. It starts an online-document upload from the header's right
 * button, and receives the upload and Wi-Fi print results through the listener callbacks.
 */
public class A4PrintPreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {
    private HpApi mHpApi;
    private File mFile;
    private SendPrintEntity mSendPrintEntity;
    private String mFileName;
    private String mFileUrl;
    private PrintAuthDialog mTencentLoginDialog;
    private LoadingDialog2 mLoadingDialog;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private WifiPrintHandler mWifiPrintHandler;

    private FileUploadDialog mDocUploadingDialog;

    @Override
    public void onRightClick(int position) {

        try {
            if (getUsrId().isEmpty()) {
                loginPopup();
                return;
            }

            String filePath = PreferenceStore.getStringWithDefault(
                    A4PrintPreviewActivity.this
                    , "KEY_NAME_DOCUMENT_PATH"
                    , "");
            Logger2.d("path = " + filePath);
            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            File file = new File(filePath);
            // 10 * 1024 * 1024 = 10,485,760 bytes. File.length() returns 0 for a missing file, so
            // a stale stored path passes this check.
            if (file.length() > 10 * 1024 * 1024) {
                showToast("暂不支持超过10M的文件编辑");
                return;
            }

            PackageManager packageManager = getPackageManager();
            // A null launch intent means that package is not installed. The authorization below
            // opens a mini program inside it, so stop here.
            Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtils.showWarning("检测您的手机未安装微信!");
                return;
            }

            String tencentLoginInfo = PreferenceStore.getStringWithDefault(
                    A4PrintPreviewActivity.this
                    , "KEY_NAME_TENCENT_INFO"
                    , "");
            String code = PreferenceStore.getStringWithDefault(
                    A4PrintPreviewActivity.this
                    , "KEY_NAME_TX_DOCUMENT_CODE"
                    , "");

            // Both the stored login info and the code must be non-empty to upload directly. If
            // either is missing, the authorization dialog is shown instead.
            if (!TextUtils.isEmpty(tencentLoginInfo) && !TextUtils.isEmpty(code)) {
                String key = FileDigestUtils.getFileDigest(file);
                disLoading();
                // The result arrives later through onUploadDocCallback, which resets
                // mDocUploadingDialog.
                mHpApi.preUploadTxDocument(key, file, this);
                if (mDocUploadingDialog == null) {
                    mDocUploadingDialog = new FileUploadDialog(A4PrintPreviewActivity.this);
                }
                mDocUploadingDialog.setMessage("文件上传中...");
                if (!mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.show();
                }
            } else {
                if (mTencentLoginDialog == null) {
                    mTencentLoginDialog = new PrintAuthDialog(A4PrintPreviewActivity.this);
                }
                // The dialog is reused, so its listener is replaced on every click. The clicked
                // value is not used.
                mTencentLoginDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        try {
                            // Each query value is URL-encoded as UTF-8, and state carries the
                            // current user id.
                            launchMiniProgram(ApiKeys.apiKey, "YOUR_MINI_PROGRAM_ID", "packages/miniapp-open/open-auth/open-auth?client_id=" + URLEncoder.encode("YOUR_CLIENT_ID", "UTF-8") + "&state=" + URLEncoder.encode(UserManager.getInstance().getUserId() + "", "UTF-8") + "&redirect_uri=" + URLEncoder.encode(ApiUrls.getQqDocsRedirectUrl(), "UTF-8") + "&response_type=code&scope=all");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                if (!mTencentLoginDialog.isShowing()) {
                    mTencentLoginDialog.show();
                }
            }
        } catch (Exception e) {
            // On any failure, close both dialogs and drop the upload dialog so the next click
            // builds a fresh one.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onSendWifiPrintCallback(SendPrintEntity data) {
        try {
            this.mSendPrintEntity = data;
            if (mSendPrintEntity != null) {
                Logger2.d("onSendWifiPrintCallback：打印数据已发送");
                // Message 1 is posted only when the print data is non-null.
                mWifiPrintHandler.sendEmptyMessage(1);
            } else {
                showToast("网络请求异常，请稍后再试");
                if(mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            showToast("打印失败");
            if(mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity data) {
        try {
            if (data != null) {
                String tencentDocumentPW = PreferenceStore.getStringWithDefault(
                        A4PrintPreviewActivity.this
                        , "KEY_NAME_DOCUMENT_PASSWORD"
                        , "");
                if (!TextUtils.isEmpty(tencentDocumentPW)) {
                    ToastUtils.showSuccess("密码正确，已解锁文档");
                }

                //上传文档成功后，跳转到A4打印页面
                String fileSuffix = "";
                // The suffix is taken only when the dot is neither first nor last. For
                // "/docs/report.pdf", position is 12 and the suffix is "pdf".
                int position = mFile.getPath().lastIndexOf(".");
                if (position > 0 && position + 1 < mFile.getPath().length())
                    fileSuffix = mFile.getPath().substring(position + 1);

                mFileUrl = data.getUrl();
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                // Starts this same screen with the uploaded URL and page count, then finishes so
                // the current instance leaves the back stack. An empty mFileName falls back to the
                // default title.
                launch(A4PrintPreviewActivity.this
                        , 62
                        , true
                        , 2
                        , TextUtils.isEmpty(mFileName) ? "线上文档打印" : mFileName
                        , fileSuffix
                        , ""
                        , data.getTotalPage()
                        , data.getUrl()
                        , "a4_click_document_print"
                        , "首页-文档打印-打印"
                        , true
                );
                finish();
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // With null data nothing is launched and this screen stays open.
                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }
}
