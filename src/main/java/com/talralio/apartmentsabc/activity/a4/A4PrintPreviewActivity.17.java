package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.io.File;
import java.lang.ref.WeakReference;
import unnamed.LoadingDialog2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 预览界面 a4wifi类务
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener, IA4WifiApi, IYinJiYunApi {
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.ll_fold_paper)
    LinearLayout lvFoldPaper;

    /**
     * 0 is thin, 1 is medium and 2 is rich. The default is medium.
     */
    private int mDensityType = 1;
    /**
     * Copies shown and printed, always kept between 1 and 99.
     */
    private int mCopiesNum = 1;
    private String mOperationID;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private FileUploadDialog mDocUploadingDialog;
    private LoadingDialog2 mLoadingDialog;
    private HpApi mHpApi;
    private TxImportDocumentEntity mImportEntity;

    @Override
    public void preUploadDocument(String token, File newPdfFile, String fileAuthority, String errorLog) {
        try {
            // The upload chain goes preUpload, upload, progress, export, then export result. Each
            // step continues only while the uploading dialog is still showing. A closed dialog
            // ends the chain and drops the reference.
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mHpApi.uploadDocument(token, newPdfFile.getName(), fileAuthority, errorLog, newPdfFile, this);
            } else {
                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }
            // Any exception ends the chain. The null dialog makes later callbacks stop as well.
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold-paper row appears only when PrintManager2 reports the current device as
        // supported.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getCurrentDevice()) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium,
            R.id.tv_density_rich, R.id.img_self_sel_shopping, R.id.img_vip_list})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_reduce:
                // Stays at 1 when already 1, otherwise decrements, so the count never drops below
                // 1. A decrement always leaves it under 99, so the add button is re-enabled.
                mTvCopies.setText(String.format("%d", mCopiesNum = mCopiesNum == 1 ? 1 : --mCopiesNum));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1f);
                mImgReduce.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1f : 0.2f);
                mImgAdd.setClickable(true);
                break;
            case R.id.img_add:
                // At 99 neither the count nor the text changes, so the count stays within 1 to 99.
                mTvCopies.setText(mCopiesNum < 99 ? ("" + ++mCopiesNum) : ("" + 99));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1f);
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1f : 0.2f);
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            case R.id.tv_density_thin:
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);
                // Each density choice is stored as soon as it is picked, under the CHROMA key with
                // the "46" suffix.
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_medium:
                mDensityType = 1;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_rich:
                mDensityType = 2;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.img_vip_list:
                PrinterHelper.getInstance().openVipSheet(this);
                break;
            case R.id.img_self_sel_shopping:
                showLoading(true);
                // Loading is hidden only in this success callback. A null bean or a blank shop
                // link opens nothing and shows no message.
                new ServerApi(this).requestShopUrl(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                        disLoading();
                        if (bean != null && !TextUtils.isEmpty(bean.getShop_uri())) {
                            String url = bean.getShop_uri().replaceAll("&amp;", "&")
                                    .replaceAll("&lt;", "<")
                                    .replaceAll("&gt;", ">")
                                    .replaceAll("&nbsp;", "")
                                    .replaceAll("&quot;", "\\");
                            // This can still be empty after decoding, for example when the link
                            // was only "&nbsp;&nbsp;", which becomes "".
                            if (!TextUtils.isEmpty(url)) {
                                YouZanShopActivity.newInstance(A4PrintPreviewActivity.this, url, "");
                            } else {
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void uploadDocumentCallback(boolean isOk, TxImportDocumentEntity importEntity, String errorLog) {
        try {
            if (isOk) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mImportEntity = importEntity;
                    // The import entity is kept only when the chain continues. The progress ID
                    // must come from this same callback.
                    mHpApi.queryUploadProgress(importEntity.getProgressQueryID(), this);
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(errorLog)) {
                    showToast(errorLog);
                }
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

    @Override
    public void uploadDocumentProgressCallback(float usedTime, String outDocId, String outDocPackageId, String accessToken) {
        // Only a report equal to 100 moves on to export. Any other value does nothing here, not
        // even a dialog update.
        if (usedTime == 100) {
            try {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    // The message is reset to 0% before export starts, so the figure shown
                    // restarts for the export phase.
                    mDocUploadingDialog.setMessage("文件解析中(0%)...");
                    mHpApi.exportDocument(outDocId, outDocPackageId, accessToken, this);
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

    @Override
    public void txDocExportCallback(boolean isOk, String operationID, String errorLog) {
        try {
            if (isOk) {
                // The operation ID is stored before querying so it stays available when the result
                // callback arrives.
                mOperationID = operationID;
                // Any exception thrown here, including from the upload entity, is caught below. It
                // hides the loading dialog and ends the chain.
                mHpApi.queryExportResult(mUploadDocumentEntity.getID(), operationID, this);
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                disLoading();
                if (!TextUtils.isEmpty(errorLog)) {
                    showToast(errorLog);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.a4_print_show_activity;
    }

    /**
     * Message 1 queries the print status and re-posts itself every 6 seconds; message 2 stops the polling.
     */
    public static class PrintPollHandler extends Handler {
        /**
         * A weak reference means delayed messages do not keep a finished activity in memory.
         */
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            // Once the activity is gone, the message is dropped and not re-posted, so polling
            // stops by itself.
            if (activity == null) return;
            switch (msg.what) {
                case 1: {
                    try {
                        new A4WifiClient(activity).queryPrintStatus(String.valueOf(A4PrintPreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Re-posts every 6000 ms even when the query threw, so one failure does not
                    // end polling.
                    sendEmptyMessageDelayed(1, 6000);
                }
                break;
                case 2:
                    // Removes only pending status queries. A new message 1 starts polling again.
                    removeMessages(1);
                    break;
            }
        }
    }
}
