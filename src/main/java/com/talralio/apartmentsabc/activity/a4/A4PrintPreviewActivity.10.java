package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.util.DownloadUtils;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiKeys;
import unnamed.BitmapSplitter;
import unnamed.FileDigestUtils;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    private DevInfo curDevInfo;
    private boolean isFromSuportTwoFacePrint;
    @BindView(R.id.ll_a3_minimo)
    LinearLayout llA3Minimo;
    @BindView(R.id.rl_minimo1)
    LinearLayout llA3Minimo1;
    @BindView(R.id.rl_minimo2)
    LinearLayout llA3Minimo2;
    @BindView(R.id.ll_minimo)
    LinearLayout llMinimo;
    @BindView(R.id.rl_minimo1_4)
    LinearLayout llMinimo1;
    @BindView(R.id.rl_minimo2_4)
    LinearLayout llMinimo2;
    @BindView(R.id.ll_minimo4)
    LinearLayout llMinimo3;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    private FileUploadDialog mDocUploadingDialog;
    private int mEditModel;
    private String mFileName;
    private HpApi mHpApi;
    private TxImportDocumentEntity mImportEntity;
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.ll_two_face)
    LinearLayout mLvTwoSidedPaper;
    private String mOperationID;
    private SendPrintEntity mSendPrintEntity;
    private String mTaskType;
    private boolean mTearPaperPrint;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private int mPaperType = 0;
    private int mStartPage = 1;
    private int mSumPage = 1;

    /**
     * Holds the activity only through a WeakReference, so pending delayed messages do not keep a
     * finished activity alive.
     */
    public static class PrintPollHandler extends Handler {
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity has been collected, messages are dropped and nothing is
            // rescheduled, which also ends the polling loop.
            A4PrintPreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:

                        try {
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()),activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Reschedules itself, so status is polled every 6000 ms until a what=2
                        // message removes the pending one. Exceptions from the status call are
                        // swallowed so one failed poll does not end the loop.
                        sendEmptyMessageDelayed(1, 6000);
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }
    }
    private boolean isA3PaperRatio;

    private void updateSetPaperView(boolean isTwoFacePrint) {
        try {
            if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                boolean singleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
                mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                if (isFromSuportTwoFacePrint && isTwoFacePrint) {
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                    if (singleFacePrint) {
                        mTvSinglePrint.setSelected(true);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTwoSidedPrint.setSelected(false);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                    } else {
                        mTvSinglePrint.setSelected(false);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                        mTvTwoSidedPrint.setSelected(true);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    }
                    // For paper types 0, 1 and 3 the two-sided paper row stays hidden even though
                    // it was made visible above.
                    if (mPaperType == 0 || mPaperType == 1 || mPaperType == 3) {
                        mLvTwoSidedPaper.setVisibility(View.GONE);
                    }
                } else {
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    if (mPaperType == 0 || mPaperType == 1 || mPaperType == 3) {
                        mLvTwoSidedPaper.setVisibility(View.GONE);
                    }
                }
            }else if(curDevInfo!=null){
                mLvTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
                mTvTwoSidedFoldPager.setVisibility(View.GONE);
            }
              // The minimo panels appear only when A4 length is selected, two-sided print is off,
              // the edit model is not 72, and no Wi-Fi device is online. Otherwise both panels are
              // hidden.
              if (mTvA4Length.isSelected() && !mTvTwoSidedPrint.isSelected() && mEditModel!=72 && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                if(isA3PaperRatio){
                    // A3 uses a boolean preference that defaults to false, so the first option is
                    // selected until the second has been chosen.
                    boolean isMinimo4 = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                    llMinimo.setVisibility(View.GONE);
                    llA3Minimo.setVisibility(View.VISIBLE);
                    llA3Minimo1.setSelected(!isMinimo4);
                    llA3Minimo2.setSelected(isMinimo4);
                }else {
                    llMinimo.setVisibility(View.VISIBLE);
                    llA3Minimo.setVisibility(View.GONE);
                    // The stored type defaults to 1. Only 1, 2 and 4 select an option; any other
                    // value leaves all three unselected.
                    int mMinimoType = PreferenceStore.getInt(this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                    llMinimo1.setSelected(mMinimoType == 1);
                    llMinimo2.setSelected(mMinimoType == 2);
                    llMinimo3.setSelected(mMinimoType == 4);
                }
            } else {
                llA3Minimo.setVisibility(View.GONE);
                llMinimo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These static accessors expose private state to code that holds only an activity reference.
     * PrintPollHandler reads the print detail ID through getSendPrintEntity.
     */
    public static SendPrintEntity getSendPrintEntity(A4PrintPreviewActivity activity) {
        return activity.mSendPrintEntity;
    }


    public static void callSaveHistory(A4PrintPreviewActivity activity) {
        activity.saveHistory();
    }

    public static int getStartPage(A4PrintPreviewActivity activity) {
        return activity.mStartPage;
    }

    public static boolean checkTwoFaceSelected(A4PrintPreviewActivity activity) {
        return activity.selectTwoFace();
    }

    public static int getSumPage(A4PrintPreviewActivity activity) {
        return activity.mSumPage;
    }

    public static void refreshMoreSettingsContent(A4PrintPreviewActivity activity) {
        activity.setMoreSettingsContent();
    }

    public static String getTaskType(A4PrintPreviewActivity activity) {
        return activity.mTaskType;
    }

    public static void applyPaperType(A4PrintPreviewActivity activity, int i) {
        activity.setPaperType6(i);
    }

    public static boolean isTearPaperPrint(A4PrintPreviewActivity activity) {
        return activity.mTearPaperPrint;
    }

    public static String getTextContent(A4PrintPreviewActivity activity, boolean copyText) {
        return activity.setTextContent(copyText);
    }

    public List<Bitmap> dealSplitBitmap(List<Bitmap> bitmaps) {
        if (bitmaps == null || bitmaps.size() == 0) {
            Logger2.debug("bitmapsList size is zero");
            return null;
        }
        // Only the first bitmap is used; any further entries are ignored. A null or empty list
        // returns null, not an empty list.
        Bitmap aimBitmap = bitmaps.get(0);
        Bitmap bitmap = getSingleA4Bitmap(aimBitmap);
        // Index 0 is the page width and index 2 the page height. Index 1 is read but not used for
        // the output size.
        float[] pageSize = getA4Size(bitmap);
        float mWidth = pageSize[0];
        float n = pageSize[1];
        float mHeight = pageSize[2];
        List<Bitmap> aimList = new ArrayList<>();
        // The single page is split into two pieces, each rotated 270 degrees and scaled into its
        // own white page of the same size.
        List<Bitmap> list = BitmapSplitter.getInstance().split(bitmap, 2);
        for (int i = 0; i < list.size(); i++) {
            Bitmap outPage = Bitmap.createBitmap((int) mWidth, (int) mHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(outPage);
            canvas.drawColor(Color.WHITE);
            Bitmap inPage = ImageUtils.resizeBitmapWithRecycle(ImageUtils.rotateBitmap(list.get(i), 270, true), (int) mWidth, (int) mHeight, true);
            // The centering offsets use integer division: a 1000 px page holding a 900 px image
            // draws it at x = 50. Math.abs keeps the offset non-negative if the resized image is
            // larger.
            canvas.drawBitmap(inPage, Math.abs(outPage.getWidth() - inPage.getWidth()) / 2, Math.abs(outPage.getHeight() - inPage.getHeight()) / 2, null);//将缩小后的图片加白色边框贴到outPage上
            aimList.add(outPage);
        }
        return aimList;
    }

    @Override
    public void getTxDocExportProgressCallback(boolean success, TxExportDocumentEntity exportDocumentEntity, String msg) {
        try {
            if (success) {
                if (exportDocumentEntity.getProgress() == 100) {
                    // The folder name passed to the download is the last directory of the stored
                    // document path. For "/x/y/qq/f.txt" it is "qq". If the path has no parent,
                    // the failed split is caught and "mobileqq" is kept.
                    String oldPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                    String type="mobileqq";
                    try {
                        Logger2.debug("oldPath = "+oldPath);
                        File file = new File(oldPath);
                        String parentFile = file.getParent();
                        String[] array = parentFile.split("/");
                        type = array[array.length - 1];
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // String.replace changes every occurrence, not just the suffix: "a.txt.txt"
                    // becomes "a.docx.docx". Only the case forms listed here are rewritten.
                    mFileName = mFileName.replace(".txt", ".docx")
                            .replace(".tXT", ".docx")
                            .replace(".txT", ".docx")
                            .replace(".TxT", ".docx")
                            .replace(".Txt", ".docx")
                            .replace(".TXt", ".docx")
                            .replace(".TXT", ".docx");
                    //下载导出的docx文件
                    DownloadUtils.downloadDocument(A4PrintPreviewActivity.this, type, mFileName, exportDocumentEntity.getUrl(), new OnBaiduDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String fileLocalPath) {
                            try {
                                if (!TextUtils.isEmpty(fileLocalPath)) {
                                    setFileUrl(A4PrintPreviewActivity.this,fileLocalPath);
                                    invokeOnDealFile(A4PrintPreviewActivity.this);
                                } else {
                                    showToast("文件下载失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDownloadProgressCallBack(Progress progress) {

                        }

                        @Override
                        public void onDownloadStartCallBack() {

                        }
                    });
                } else {
                    // Below 100% the export is requested again, and this callback runs again,
                    // until it completes or fails.
                    mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), mOperationID, this);
                }
            } else {
                // On failure the loading dialog is closed and the upload dialog reference is
                // dropped. The server message is shown only when it is non-empty.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }
    }

    @Override
    public void getTxDocImportProgressCallback(boolean success, TxUploadDocumentEntity uploadDocumentEntity, String msg) {
        try {
            if (success) {
                // Import polling continues only while the upload dialog is showing. Once the
                // dialog is dismissed, the reference is cleared and no further query is sent.
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage(String.format("文件解析中(%d%%)...", uploadDocumentEntity.getProgress()));
                    if (uploadDocumentEntity.getProgress() == 100) {//文件上传完成
                        // Kept for the export callback, which reads its ID when re-requesting the
                        // export.
                        mUploadDocumentEntity = uploadDocumentEntity;
                        //跳转小程序
                        String url = URLEncoder.encode(uploadDocumentEntity.getUrl(), "UTF-8");
                        launchMiniProgram(ApiKeys.apiKey, "YOUR_MINI_PROGRAM_ID", "pages/detail/detail?url=" + url);
                        mDocUploadingDialog.dismiss();
                    } else {
                        mHpApi.queryTxDocImportProgress(mImportEntity.getProgressQueryID(), this);
                    }
                } else {
                    mDocUploadingDialog = null;
                }
            } else {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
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
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void getUserInfoCallback(boolean success, TxUserInfoEntity userInfoEntity, String msg) {
        try {
            if (success) {
                String docSign = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
                File file = new File(docSign);
                // The digest of the stored document is computed before the pre-upload, which is
                // sent together with the file.
                String fileDigest = FileDigestUtils.computeDigest(file);
                disLoading();
                if (mHpApi == null) {
                    mHpApi = new HpApi(this);
                }
                mHpApi.preUploadTxDocument(fileDigest, file, this);
                // An existing dialog is reused rather than recreated, so a repeated callback
                // updates its message instead of stacking dialogs.
                if(mDocUploadingDialog == null){
                    mDocUploadingDialog = new FileUploadDialog(this);
                }
                mDocUploadingDialog.setMessage("文件上传中...");
                if (!mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.show();
                }
            } else {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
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
            mDocUploadingDialog = null;
            disLoading();
            e.printStackTrace();
        }
    }
}
