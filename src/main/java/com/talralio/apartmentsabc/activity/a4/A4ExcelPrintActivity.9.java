package com.talralio.apartmentsabc.activity.a4;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4ExcelMontagePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.PrintPreviewBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class A4ExcelPrintActivity extends MyActivity
        implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;

    private Unbinder mUnbinder;

    private LoadingDialog2 mLoadingDialog;



    private int mPaperType = 0;

    private FileUploadDialog mDocUploadingDialog;
    private CustomA4PrintPopup mCustomA4PrintPopup;

    private PdfCore mMuPDFCore;

    private DevInfo curDevInfo;

    private PaperPrintBean mPaperPrintBean;

    private boolean isFirst;
    private boolean isMoudelPrint;

    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private int mDensityType = 1;
    private int mCopiesNum = 1; //打印份数
    private int mStartPage = 1;
    private int mEndPage = 1;
    private List<String> mPrintPages = new ArrayList<>();

    private String mFileUrl;

    private boolean mIsTextPrint = true;


    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int viewId) {
                switch (viewId) {
                    case R.id.ivRight2:
                        // Montage does nothing until the document core is loaded.
                        if (A4ExcelPrintActivity.getMuPDFCore(A4ExcelPrintActivity.this) == null){
                            return;
                        }
                        // The montage popup is built once and reused. isDestroyOnDismiss(false)
                        // keeps it alive between shows.
                        if (A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this) == null) {
                            A4ExcelPrintActivity.setExcelMontagePopup(A4ExcelPrintActivity.this,
                                    new CustomA4ExcelMontagePopup(A4ExcelPrintActivity.this,
                                    new OnCustomItemClickListener<Integer>() {
                                        @Override
                                        public void onCustomItemClick(int orientation, int direction, int bingImpose) {
                                            // Without a stored source file id or bound user, 0 is
                                            // sent for each.
                                            long sourceFileId = PreferenceStore.getLong(A4ExcelPrintActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", 0);
                                            BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "boxUserInfo", BindUserEntity.class);
                                            PrintPreviewBean bean = new PrintPreviewBean();
                                            bean.setUserId(bindUserEntity != null ? bindUserEntity.getEngi_uuid() : 0);
                                            bean.setFileId(sourceFileId);
                                            // Orientation 2 sets both landscape and rotate. Any
                                            // other value clears both.
                                            bean.setLandscape(orientation == 2);
                                            bean.setFitMode(direction);
                                            bean.setRotate(orientation == 2);
                                            String docPassword = PreferenceStore.getStringWithDefault(A4ExcelPrintActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
                                            // The password is set only when one was stored for
                                            // this document.
                                            if (!TextUtils.isEmpty(docPassword)){
                                                bean.setPassword(docPassword);
                                            }
                                            // The loading dialog stays up until the preview result
                                            // or onErrorCallback arrives.
                                            showLoading(false);
                                            A4ExcelPrintActivity.getBoxApi(A4ExcelPrintActivity.this)
                                                    .getPrintPreview(bean, A4ExcelPrintActivity.this);
                                        }
                                    }));
                            new PopupFactory.PopupBuilder(A4ExcelPrintActivity.this)
                                    .hasShadowBg(false).isDestroyOnDismiss(false).isDismissOnTouchOutside(false)
                                    .asCustom(A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this));
                        }
                        A4ExcelPrintActivity.getExcelMontagePopup(A4ExcelPrintActivity.this).show();
                        break;
                    case R.id.ivRight:
                        A4ExcelPrintActivity.onlineEdit(A4ExcelPrintActivity.this);
                       break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).b0(mTitleView).X(true).r(true).F();
        IEventBus.register(this);
        // Two-sided printing is reset each time this screen is set up.
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
        // The screen stays on while the job runs. The flag is cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitleView.setIvRight2Visibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK refreshes the device info and the connected view.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                //************** 来自正常连接  *************** //
                curDevInfo = PrintManager2.getInstance().getDevInfo();
                Logger2.info("来自正常连接");
                dealConnectedView();
            }
        }
    }

    @Override
    public void onA4WifiErrorCallback(String errorMsg) {
        // Errors while reporting a failure are swallowed so the callback never throws.
        try {
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成打印流水
     */
    public synchronized void onCreateBusinessNum() {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        if (TextUtils.isEmpty(mFileUrl)) return;
        // An http URL is sent to the device as is. Any other value is treated as a local path and
        // uploaded first (below), and the request is then built from the uploaded URI instead.
        if (mFileUrl.startsWith("http")) {
            // This returns without a request, message or callback, so nothing here dismisses an
            // open print popup.
            if (!PrinterHelper.getInstance().isWifiDeviceOnline(this)){
                return;
            }
            CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
            // Density levels map to odd concentration values: 0 gives 1, the default 1 gives 3,
            // and 2 gives 5.
            createBusinessNumBean.setConcentration(mDensityType * 2 + 1);
            createBusinessNumBean.setCopies(mCopiesNum);
            createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
            createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getUserId()));
            createBusinessNumBean.setPrintFileName(new File(mFileUrl).getName());
            // Print mode 1 is text printing and 2 is the other mode. The same mapping is used in
            // the upload branch.
            createBusinessNumBean.setPrintMode(mIsTextPrint ? 1 : 2);
            // Requires a DevInfo stored under KEY_A4_WIFI_DEVICE_INFO. Its serial number
            // identifies the target printer.
            createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
            createBusinessNumBean.setSrcUrl(mFileUrl);
            createBusinessNumBean.setStartPage(mStartPage);
            createBusinessNumBean.setEndPage(mEndPage);
            new A4WifiClient(this).createBusinessNum(createBusinessNumBean,this);
            return;
        }
        new ServerApi(this).uploadFile("a4_wifi", mFileUrl, new OnUploadFileListener() {
            @Override
            public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                if (success && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    // The upload result is stored on the activity before the request is built from
                    // its URI and name.
                    A4ExcelPrintActivity.setFileInfo(A4ExcelPrintActivity.this, uploadFileInfo);
                    CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
                    // The fields are read through the activity again when the upload finishes, so
                    // changes made during the upload are picked up.
                    createBusinessNumBean.setConcentration(A4ExcelPrintActivity.getDensityType(A4ExcelPrintActivity.this) * 2 + 1);
                    createBusinessNumBean.setCopies(A4ExcelPrintActivity.getCopiesNum(A4ExcelPrintActivity.this));
                    createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(A4ExcelPrintActivity.getPaperType(A4ExcelPrintActivity.this)));
                    createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getUserId()));
                    createBusinessNumBean.setPrintFileName(uploadFileInfo.getName());
                    createBusinessNumBean.setPrintMode(A4ExcelPrintActivity.isTextPrint(A4ExcelPrintActivity.this) ? 1 : 2);
                    createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                    createBusinessNumBean.setSrcUrl(uploadFileInfo.getUri());
                    createBusinessNumBean.setStartPage(A4ExcelPrintActivity.getStartPage(A4ExcelPrintActivity.this));
                    createBusinessNumBean.setEndPage(A4ExcelPrintActivity.getEndPage(A4ExcelPrintActivity.this));
                    new A4WifiClient(A4ExcelPrintActivity.this).createBusinessNum(createBusinessNumBean,A4ExcelPrintActivity.this);
                } else {
                    // A failed upload is only logged. The print popup stays as it is.
                    Logger2.info("上传文件失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Progress is logged only while curSize has not passed total. For example, total
                // 200 and curSize 50 logs 25 percent.
                if (total >= curSize) {
                    Logger2.info("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) total) * 100));
                }
            }
        });
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity entity) {
        try {
            if (entity != null) {
                mCreateBusinessNumEntityList.add(entity);
                // History is saved only for non-template prints that were not started from a
                // PaperPrintBean.
                if (!isMoudelPrint && mPaperPrintBean == null) {
                    saveHistory();
                }
                onDocPrintComplete();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.debug("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Stored password and item state are cleared so the next screen does not reuse them.
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreferenceStore.putString(this, "KEY_NAME_DOCUMENT_PASSWORD", "");
        PreferenceStore.putInt(this, "KEY_STUDY_ITEM_CLICK", -1);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // The document core is closed once and then dropped, so later null checks treat it as
        // gone.
        if (null != mMuPDFCore) {
            mMuPDFCore.close();
        }
        mMuPDFCore = null;
        IEventBus.unRegister(this);
    }

    public synchronized void onDocPrintComplete() {
        Logger2.debug("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            // The printer status is queried first only on the first run while connected. Otherwise
            // the remaining content is processed directly.
            if (!isFirst || !PrintManager2.getInstance().isConnected()) {
                onDealPrintContent();
            } else {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isEnable) {
                        if (isEnable) {
                            if (A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null
                                    && A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()
                                    && A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size() > 0) {
                                // The hint is the number of pages already handled. For example, 10
                                // total pages with 4 still queued gives 6.
                                A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this)
                                        .setOutPaperTypeHint(A4ExcelPrintActivity.getSumPage(A4ExcelPrintActivity.this)
                                        - A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).size());
                            }
                            CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4ExcelPrintActivity.this);
                            new PopupFactory.PopupBuilder(A4ExcelPrintActivity.this)
                                    .isDestroyOnDismiss(false)
                                    .setPopupDismissListener(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            // Dismissing the status popup ends the job: queued
                                            // pages are cleared, both progress flags are reset,
                                            // the print popup closes, and message 2 goes to the
                                            // handler.
                                            if (A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this) != null) {
                                                A4ExcelPrintActivity.getPrintPages(A4ExcelPrintActivity.this).clear();
                                            }
                                            A4ExcelPrintActivity.setIsDealProgressing(A4ExcelPrintActivity.this, false);
                                            A4ExcelPrintActivity.setIsPrinting(A4ExcelPrintActivity.this, false);
                                            A4ExcelPrintActivity.getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                                            A4ExcelPrintActivity.getWifiPrintHandler(A4ExcelPrintActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .hasShadowBg(false)
                                    .isDismissOnTouchOutside(false)
                                    .asCustom(customA4WifiStatusPopup)
                                    .show();
                        } else {
                            A4ExcelPrintActivity.dealPrintContent(A4ExcelPrintActivity.this);
                        }
                    }
                });
            }
        } else {
            // When no pages are left, the print popup must already exist, because it is dismissed
            // without a null check.
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onErrorCallback(String errorMsg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
            mDocUploadingDialog.dismiss();
        }
        // The uploading dialog is dropped so a fresh one is created for the next upload.
        mDocUploadingDialog = null;
        showToast(TextUtils.isEmpty(errorMsg) ? "文件转换失败" : errorMsg);
        disLoading();
    }

}
