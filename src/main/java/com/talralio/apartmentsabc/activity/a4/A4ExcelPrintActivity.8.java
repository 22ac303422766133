package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomExcelPagingTipPop;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.lzy.okgo.model.Progress;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiKeys;
import unnamed.DeviceStore;
import unnamed.FileDigestUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.PrintConfigHelper;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(2131365474)
    PDFView pdfview;

    @BindView(2131366740)
    TextView mTvDensityThin;
    @BindView(2131366737)
    TextView mTvDensityMedium;
    @BindView(2131366739)
    TextView mTvDensityRich;

    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131366873)
    TextView mTvFoldPaperP90;
    @BindView(2131364364)
    LinearLayout mLlPaperA4;
    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;

    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;

    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131367315)
    TextView mTvPhysicalLength;

    @BindView(2131364544)
    LinearLayout mLvTwoSidedPaper;


    @BindView(2131365115)
    LinearLayout mLvPrintTyper;
    @BindView(2131365114)
    LinearLayout mLvPrintTip;
    @BindView(2131365112)
    LinearLayout mLvPrintRange;
    @BindView(2131368636)
    View mVSplitLine;

    @BindView(2131367704)
    TextView mTvTextPrint;
    @BindView(2131366185)
    Switch mSwitchWechat;

    @BindView(2131367318)
    TextView mTvPicTextPrint;

    private boolean isSaveHistory = true;

    private int mRange;
    private String mFileUrl;
    private int mFileId;
    private int mFileTabType;
    private String mFileName;
    private String mFileImgUrl;
    private String mFileType;
    private String mEvenId;
    private String mEvenDescribe;
    private boolean isShowSelect;
    private boolean isFromSuportTwoFacePrint;

    private int mPaperType = 0;
    private int mDensityType = 1; //浓度  0瘦 1中 2浓

    private PaperPrintBean mPaperPrintBean;

    private boolean isMoudelPrint;//是否是表格模板打印
    private int mEditModel;
    private boolean mIsTextPrint = true;
    private CacheRecordBean mCacheRecordBean;

    private String mTaskType;
    //条用flutter
    private MethodChannel mMethodChannel;

    private WifiPrintHandler mWifiPrintHandler;

    private DevInfo curDevInfo;
    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;
    private TxImportDocumentEntity mImportEntity;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private String mOperationID;
    private LoadingDialog2 mLoadingDialog;
    private List<String> mPrintPages = new ArrayList<>();

    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4ExcelPrintActivity activityPaperErrorTipPopup) {
        return activityPaperErrorTipPopup.paperErrorTipPopup;
    }

    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4ExcelPrintActivity> activityRef;

        public WifiPrintHandler(A4ExcelPrintActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4ExcelPrintActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            new A4WifiClient(activity).getPrintStatus(getSendPrintEntity(activity).getPpPrintDetailId() + "", activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendEmptyMessageDelayed(1, 6 * 1000);
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    //初始化数据
    @Override
    public void initData() {
        if (PreferenceStore.getBoolean(this,"KEY_EXCEL_PAGING_STATUS",false)){
            PopupHelper.showPopup(this,new CustomExcelPagingTipPop(this,v -> {
                onlineEdit(A4ExcelPrintActivity.this);
            }));
        }
        mWifiPrintHandler = new WifiPrintHandler(this);

        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print", true);
        mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
        mFileTabType = getIntent().getIntExtra("a4_print_file_tab_type", 1);
        mFileType = getIntent().getStringExtra("a4_print_file_type");
        mFileName = getIntent().getStringExtra("a4_print_file_name");
        mFileImgUrl = getIntent().getStringExtra("a4_print_file_img_url");


        mRange = getIntent().getIntExtra("box_print_range", 0);
        mFileUrl = getIntent().getStringExtra("box_preview_ulr");
        mFileId = getIntent().getIntExtra("box_preview_fileId", 1);
        mEvenId = getIntent().getStringExtra("box_umeng_evenid");
        mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");

        isShowSelect = getIntent().getBooleanExtra("a4_print_test_pic", false);
        isSaveHistory = getIntent().getBooleanExtra("a4_print_save_history", true);
        mTaskType = getIntent().getStringExtra("task_type");
        if (getIntent() != null) {
            mEditModel = getIntent().getIntExtra("editModel", -1);
            boolean mRecordPrintMode = PreferenceStore.getBoolean(A4ExcelPrintActivity.this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel,
                    PrintConfigHelper.getInstance().isNotExcludedType(mEditModel)
            );
            mIsTextPrint = mRecordPrintMode;
        }
        if (mIsTextPrint){
            mTvTextPrint.performClick();
        }else {
            mTvPicTextPrint.performClick();
        }

        boolean isCheck = PreferenceStore.getBoolean(this, "KET_REMOVE_WATERMARK", false);
        mSwitchWechat.setChecked(isCheck);

        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        if (isMoudelPrint) {
            mIsTextPrint = false;
        }
        mLvPrintTyper.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintTip.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintRange.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);

        curDevInfo = PrintManager2.getInstance().getDevInfo();

        updataSetPaperView(false);

        mPaperType = PreferenceStore.getIntWithFlags(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "47", 0,PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);

        if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            // 选中
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            String text = PrintManager2.getInstance().isB3Device() ? "" : "";
            mTvFoldPaperP90.setText(text);
            if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                mTvTwoSidedFoldPager.performClick();
                updataSetPaperView(true);
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            ThreadUtils.postDelayed(() -> {
                if (getPaperType(A4ExcelPrintActivity.this) == 1) {
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                } else if (getPaperType(A4ExcelPrintActivity.this) == 3) {
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                } else if (getPaperType(A4ExcelPrintActivity.this) == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series()) {
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                    callUpdataSetPaperView(this, true);
                } else {
                    setPaperType(A4ExcelPrintActivity.this, 0);
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                }
            }, 200);
        }
        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) {
            mTvRollPaper.setVisibility(View.GONE);
        }
        DevInfo dev = PrintManager2.getInstance().getDevInfo();
        if (dev != null && PrintManager2.getInstance().isKnownModel(dev.getName())) {
            dev.setA9576(mPaperType);
            PrintManager2.getInstance().updatePaperType(mPaperType);
            PrintManager2.getInstance().syncPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, dev);
        }
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);

        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        //浓度
        mDensityType = PreferenceStore.getInt(A4ExcelPrintActivity.this, SPKey.CHROMA.getKey() + "46", 1);
        ThreadUtils.postDelayed(() -> {
            if (getDensityType(A4ExcelPrintActivity.this) == 0) {
                mTvDensityThin.performClick();
            } else if (getDensityType(A4ExcelPrintActivity.this) == 2) {
                mTvDensityRich.performClick();
            } else {   //默认中
                mTvDensityMedium.performClick();
            }
        }, 400);
        showLoading(false);
        if (mFileUrl != null) {
            getPdf(mFileUrl);
        }
        mPrintPages.add("0");

        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel((MyApplication.getFlutterEngine()).getDartExecutor(), "refreshPrintHistory");
        }
        //pdf设置
        pdfview.setSwipeEnabled(false);
        pdfview.t(false);
        pdfview.b0(true);
        pdfview.setMaxZoom(1.0f);
        pdfview.setMidZoom(1.0f);
        pdfview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pdfview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(A4ExcelPrintActivity.this,pdfview.getWidth());
            }
        });

        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);
        if (dev != null && PrintManager2.getInstance().isA40Series()) {
            if (PrintManager2.getInstance().isP85Device()) {
                mTvRollPaper.setVisibility(View.GONE);
            }
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        }
        setFoldPaperText();
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && dev == null) {
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里",
                    mPaperType == 0 ? "" : mPaperType == 1 || mPaperType == 3 ? "" : mPaperType == 4 ? "" : ""));
        }

        mHpApi = new HpApi(this);
        mBoxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void getTxDocExportProgressCallback(boolean isSuccess, TxExportDocumentEntity txExportDocumentEntity, String msg) {

        try {
            if (isSuccess){
                if (txExportDocumentEntity.getProgress() == 100){
                    //保存到本地文件
                    String lastFolderName = "";
                    String oldPath = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");// 文件本地路径
                    try {
                        Logger2.d("oldPath = " + oldPath);
                        String parentFolderPath = new File(oldPath).getParent();
                        String[] split = parentFolderPath.split("/");
                         lastFolderName = split[split.length - 1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    mFileName  = mFileName.replace(".txt","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace("","");
                    mFileName  = mFileName.replace(".Txt","");
                    mFileName   = mFileName.replace("","");
                    mFileName  = mFileName.replace(".TXT","");

                    DownloadUtils.downloadDocument(A4ExcelPrintActivity.this, lastFolderName, mFileName +  "" + mFileType, txExportDocumentEntity.getUrl(), new OnBaiduDownloadListener() {
                        @Override
                        public void onDownloadStartCallBack() {

                        }

                        @Override
                        public void onDownloadProgressCallBack(Progress progress) {

                        }

                        @Override
                        public void onDownLoadCallBack(String localFile) {
                            try {
                                if (!TextUtils.isEmpty(localFile)) {
                                    setFileUrl(A4ExcelPrintActivity.this,localFile);
                                    dealFile(A4ExcelPrintActivity.this);
                                }else {
                                    A4ExcelPrintActivity.this.showToast("文件下载失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else{
                    mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), mOperationID, this);
                }
            }else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }

        }catch (Exception e){
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mDocUploadingDialog = null;
            e.printStackTrace();
        }

    }

    private FileUploadDialog mDocUploadingDialog;
    @Override
    public void getTxDocImportProgressCallback(boolean isSuccess, TxUploadDocumentEntity txUploadDocumentEntity, String msg) {
        try {
            if (isSuccess) {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.setMessage(String.format("", txUploadDocumentEntity.getProgress()));
                    if (txUploadDocumentEntity.getProgress() == 100){
                        mUploadDocumentEntity = txUploadDocumentEntity;
                        launchMiniProgram(ApiKeys.apiKey, "", "pages/detail/detail?url="+ URLEncoder.encode(txUploadDocumentEntity.getUrl(),"UTF-8"));
                        mDocUploadingDialog.dismiss();
                    }else{
                        mHpApi.queryTxDocImportProgress(mImportEntity.getProgressQueryID(), this);
                    }
                }else {
                    mDocUploadingDialog = null;
                }
            }else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.dismiss();
                }
                mDocUploadingDialog = null;
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        }catch (Exception e){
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
    public void getUserInfoCallback(boolean isSuccess, TxUserInfoEntity txUserInfoEntity, String msg) {
        try {
            if (isSuccess) {
                String path = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");// 文件本地路径
                File file = new File(path);
                String digest = FileDigestUtils.getDigest(file);
                disLoading();

                if (mHpApi == null) {
                    mHpApi = new HpApi(this);
                }
                mHpApi.preUploadTxDocument(digest, file, this);

                if (mDocUploadingDialog == null){
                    mDocUploadingDialog = new FileUploadDialog(this);
                }
                mDocUploadingDialog.setMessage("");
                if (!mDocUploadingDialog.isShowing()){
                    mDocUploadingDialog.show();
                }
            } else {
                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                    mDocUploadingDialog.show();
                }
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                }
            }
        }catch (Exception e){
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
