package com.talralio.apartmentsabc.activity.a4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintReverseSidePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.dialog.PrintUpdateDialog;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.dialog.PrintAuthDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PathEffectPDFView;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.LoadingDialog2;
import unnamed.PdfCore;
import unnamed.PreferenceStore;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.bean.question.PrintQuestionBean;
import com.lxj.xpopup.core.BasePopupView;
import java.util.Iterator;
import org.litepal.LitePal;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.MaterialImageCache;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import android.content.DialogInterface;
import com.talralio.common.api.ServerApi;
import unnamed.UserManager;
import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.AnalyticsTracker;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiRollPrintSelectPopup;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import android.os.Build;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.views.dialog.CustomA3MinimoHintPopup;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import unnamed.PdfImageConverter;
import unnamed.PrintBitmapManager;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.AsyncTask;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.listener.OnCommonListener;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.shockwave.pdfium.PdfPasswordException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import unnamed.NetworkUtils;
import unnamed.ToastHelper;
import unnamed.ViewUtils;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import android.view.WindowManager;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import unnamed.TimeFormatter;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.views.print.PrintManager;
import unnamed.Logger;
import unnamed.PopupFactory;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.lzy.okgo.model.Progress;
import java.net.URLEncoder;
import unnamed.ApiKeys;
import unnamed.BitmapSplitter;
import unnamed.FileDigestUtils;
import android.view.ViewTreeObserver;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import butterknife.ButterKnife;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.gyf.barlibrary.ImmersionBar;
import unnamed.CommonUtils;
import unnamed.ToastUtils;
import android.app.Dialog;
import unnamed.Popups;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.bean.a4.SendPrintBean;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.BitmapCompressor;
import com.talralio.apartmentsabc.interfaces.OnGetPrintStatusListener;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.a4.PrintStatusEntity;
import com.talralio.common.bean.hp.TencentCodeBean;
import android.content.pm.PackageManager;
import com.talralio.common.bean.box.UploadDocEntity;
import unnamed.ApiUrls;
import butterknife.OnClick;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintRangePopup;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.integral.OnLoginShopListener;

/**
 * Print preview screen. It is its own header click listener and its own callback for the YinJiYun,
 * A4 Wi-Fi and HP APIs, so results from those clients come back to this instance.
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi
        , IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {
    /**
     * 文件绝对路径
     */
    private File mFile;
    /**
     * 文件名称
     */
    private String mFileName;
    /**
     * 文件类型
     */
    private String mFileType;
    /**
     * 文件预览图
     */
    private String mFileImgUrl;
    private String mFileUrl;
    private int mRange;

    private HpApi mHpApi;
    private YinJiYunApiClient mBoxApi;
    private LoadingDialog2 mLoadingDialog;
    private TxUploadDocumentEntity mUploadDocumentEntity;
    private PdfCore mMuPDFCore;
    private String mTaskId;
    private TxImportDocumentEntity mImportEntity;
    private String mEvenId;
    private String mEvenDescribe;
    private int mFileTabType;
    private int mFileId;
    private boolean isOutPaper = false; //是否缺纸
    private boolean isOutPaperOver = false; //是否纸张已打印完成
    private String path;
    /**
     * False until set by setA3PaperRatio. When true, pages are treated as A3 proportion and split
     * into mA3SplitBitmaps.
     */
    private boolean isA3PaperRatio = false;

    private UserVipInfoBean userVip;
    private int paperError;
    private CustomTipPopup mCustomTipPopup;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private boolean isShowSelect;
    private FileUploadDialog mDocUploadingDialog;

    private boolean isFirst = false;
    private boolean isPrinting = false;

    private int mEditModel;

    private MethodChannel mMethodChannel;
    private UploadFileInfo mFileInfo;
    /**
     * Starts at 1 so page counts and ranges stay valid before the document is opened.
     */
    private int mSumPage = 1;
    private boolean isSuportTwoSidedPrint;
    private boolean isFromSuportTwoFacePrint;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private CustomA4PrintReverseSidePopup customA4PrintReverseSidePopup;
    private CacheRecordBean mCacheRecordBean;
    private boolean isAgainPrint;
    private PaperPrintBean mPaperPrintBean;
    private DevInfo curDevInfo;
    private boolean mTearPaperPrint;
    private boolean isOpenCover = false;
    private String mTaskType;
    private boolean isCancelTwoFacePrint;
    private PrintUpdateDialog mDocUpdateHintDialog;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean isMoudelPrint;
    private PrintAuthDialog mTencentLoginDialog;
    private boolean isNetPdf;
    private CustomA4TwoSidedPrintPopup mCustomA4TwoSidedPopup;
    private int showTextPrint;
    private PrintPollHandler mWifiPrintHandler;
    private SendPrintEntity mSendPrintEntity;
    private String mOperationID;
    private Unbinder mUnbinder;
    /**
     * The preview page size in pixels is held in pagerW and pagerH as floats, and is read by other
     * classes through getPagerW and getPagerH.
     */
    private int mWidth;
    private float pagerH;
    private float pagerW;
    /**
     * Records whether the last front-side page was filled with a blank bitmap to pair the sides.
     * It is read through isFrontLastIsEmptyBitmap.
     */
    private boolean frontLastIsEmptyBitmap;
    private boolean isShowReductionPrinting;

    // 持有 Activity 弱引用，防止内存泄漏；消息 1 轮询打印状态，消息 2 停止轮询
    public static class PrintPollHandler extends Handler {
        public final WeakReference<A4PrintPreviewActivity> activityRef;

        public PrintPollHandler(A4PrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintPreviewActivity activity = activityRef.get();
            // Returning here without re-posting ends the polling loop once the activity has been
            // collected.
            if (activity == null) return;
            switch (msg.what) {
                case 1:
                    try {
                        // A new client is built on each tick with the activity as the callback, so
                        // the status result is delivered to the activity that is still alive at
                        // that moment.
                        A4WifiClient a4WifiClient = new A4WifiClient(activity);
                        a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is re-posted outside the try, so a failed status request does not stop
                    // polling. The next check comes 6000 ms later, and the loop keeps going until
                    // message 2 arrives or the activity is gone.
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Both messages run on the same looper, so no message 1 is running at this
                    // point. Removing the queued one is enough to stop the loop.
                    removeMessages(1);
                    break;
            }
        }
    }

    private boolean isDealProgressing = false;
    private UploadFileInfo mUploadFileInfo;

    private CustomA4DealDataPopup mA4DealDataPopup;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    /**
     * 物理纸张长度
     */
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.iv_upgrade_svip)  ImageView ivUpgradeSvip; // 去升级
    @BindView(R.id.switch_wechat)
    Switch mSwitchWechat;
    @BindView(R.id.ll_file_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;

    /**
     * p90 折叠纸
     */
    @BindView(R.id.tv_fold_paper_p90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.lv_remove_water_mark)
    LinearLayout lvRemoveWaterMark;

    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.lv_search_time)   LinearLayout lvSearchTime;
    @BindView(R.id.ll_minimo)
    LinearLayout llMinimo;
    @BindView(R.id.ll_minimo1)
    LinearLayout llMinimo1;
    @BindView(R.id.ll_minimo2)
    LinearLayout llMinimo2;
    @BindView(R.id.ll_minimo3)
    LinearLayout llMinimo3;
    @BindView(R.id.ll_a3_minimo1)
    LinearLayout llA3Minimo1;
    @BindView(R.id.ll_a3_minimo)
    LinearLayout llA3Minimo;
    @BindView(R.id.ll_a3_minimo2)
    LinearLayout llA3Minimo2;
    @BindView(R.id.rl_home_box)
    RelativeLayout mRlBox;
    @BindView(R.id.home_title_layout)
    HomeHeaderView mTitleView;
    @BindView(R.id.lv_print_range)
    LinearLayout mLvPrintRange;
    @BindView(R.id.lv_print_tip)
    LinearLayout mLvPrintTip;

    @BindView(R.id.pdfview)
    PathEffectPDFView pdfview;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.tv_buy_paper)
    TextView tvBuyA4Paper;
    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.tv_start_page)
    TextView mTvStartPage;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    /**
     * 切换纸类型
     */
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    /**
     * 模糊
     */
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    /**
     * 中等浓度
     */
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    /**
     * 浓
     */
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    /**
     * 减少
     */
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_print_type)
    LinearLayout mLvPrintTyper;
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;

    /**
     * 标准打印
     */
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;

    @BindView(R.id.v_split_line)
    View mVSplitLine;

    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.tv_single_print)  TextView mTvSinglePrint;   // 单面打印
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;

    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_show_page)     TextView mTvShowPage;   // 当前页/总页数
    @BindView(R.id.tv_end_page)
    TextView mTvEndPage;
    /**
     * Defaults: paper type 0 (roll, matching the preference default), density 1 (the middle of
     * three levels), one copy, and a page range of 1 to 1 until the document's page count is
     * known.
     */
    private int mPaperType = 0;
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;

    // wifi状态下a4打印份数
    private int mWifiPrintCopiesNum = 0;

    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Holds bitmaps produced when pages are split for A3 ratio printing. They stay referenced for
     * as long as this list keeps them.
     */
    private List<Bitmap> mA3SplitBitmaps = new ArrayList<>();

    private boolean mIsTextPrint = true;
    /**
     * On by default. Only the save-history launch overload passes a value for it.
     */
    private boolean isSaveHistory = true;
    /**
     * True while the front side is the current side of a two-sided job. Flipped through setFront.
     */
    private boolean isFront = true;
    /**
     * Null means no question ids were chosen, which is distinct from an empty list.
     */
    private List<Integer> printQuesId = null;

    /**
     * Every launch overload writes the same extra keys, including the "box_preview_ulr" spelling.
     * The screen's reader must use identical strings, so a key cannot be renamed here alone. This
     * overload omits the two-sided flag and the history flag.
     */
    public static void launch(Context context, int editModel, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that passes the save-history flag. The others leave it unset in
     * the intent.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, boolean isSaveHistory) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("a4_print_save_history", isSaveHistory);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Same as the previous overload, but without the save-history extra.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Adds the "A4_PRINT_SHOW_TEXT_PRINT" int on top of the two-sided variant.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, int showTextPrint) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("editModel", editModel);
        intent.putExtra("A4_PRINT_SHOW_TEXT_PRINT", showTextPrint);
        context.startActivity(intent);
    }

    /**
     * Carries a PaperPrintBean under the "bean" key. The bean must be storable as an intent extra.
     */
    public static void launch(Context context, int editModel, boolean isTwoSidedPrint, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, String evenId, String evenDescribe, boolean isFromPhotoAlbum, PaperPrintBean bean) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", isTwoSidedPrint);
        intent.putExtra("bean", bean);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Passes a file id, and always sets two-sided support to true, whatever the caller's file is.
     */
    public static void launch(Context context, int editModel, int fileTabType, String fileName, String fileType, String fileImgUrl, int range, String previewUrl, int fileId, String evenId, String evenDescribe, boolean isFromPhotoAlbum) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra("a4_print_file_tab_type", fileTabType);
        intent.putExtra("a4_print_file_name", fileName);
        intent.putExtra("a4_print_file_type", fileType);
        intent.putExtra("a4_print_file_img_url", fileImgUrl);
        intent.putExtra("box_print_range", range);
        intent.putExtra("box_preview_ulr", previewUrl);
        intent.putExtra("box_preview_fileId", fileId);
        intent.putExtra("box_umeng_evenid", evenId);
        intent.putExtra("box_umeng_describe", evenDescribe);
        intent.putExtra("a4_print_test_pic", isFromPhotoAlbum);
        intent.putExtra("a4_print_suport_two_face_print", true);
        intent.putExtra("editModel", editModel);
        context.startActivity(intent);
    }

    /**
     * Shorthand that posts view updates instead of applying them immediately.
     */
    private void setTextContent() {
        setTextContent(true);
    }

    // 按保存的纸张类型刷新对应视图，返回纸张类型提示文字
    private String setTextContent(boolean postToView) {
        // This is the return value only if reading or refreshing throws before the result is
        // assigned.
        String logContent = "纸张类型已切换为分页纸";
        try {
            // The key is the CHROMA key plus the suffix "47", with default 0 (roll paper). The
            // writer must build the same key, or the saved choice is never seen. P85 and P90
            // devices share one flag.
            int paperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            String content;
            if (paperType == 0) {
                content = "纸质类型已切换为卷纸";
                // The view null check lets this run before binding or after unbinding without
                // touching views.
                if (mTvRollPaper != null) {
                    if (postToView) {
                        mTvRollPaper.post(this::refreshRollPaperView);
                    } else {
                        refreshRollPaperView();
                    }
                }
            } else if (paperType == 1) {
                content = "纸张类型已切换为黑标折叠纸";
                if (mTvFoldPaper != null) {
                    if (postToView) {
                        mTvFoldPaper.post(this::refreshFoldPaperView);
                    } else {
                        refreshFoldPaperView();
                    }
                }
            } else if (paperType == 2) {
                content = "纸质类型已切换为A4纸";
            } else if (paperType == 3) {
                content = "纸张类型已切换为黑标折叠纸";
                if (mTvBlackPaper != null) {
                    if (postToView) {
                        mTvBlackPaper.post(this::refreshBlackPaperView);
                    } else {
                        refreshBlackPaperView();
                    }
                }
            }
            else if (paperType == 4){
                content = "纸张类型已切换为分页纸";
                if (mTvTwoSidedFoldPager != null) {
                    if (postToView) {
                        mTvTwoSidedFoldPager.post(this::refreshSidedFoldPagerView);
                    } else {
                        refreshSidedFoldPagerView();
                    }
                }
            } else {
                content = null;
            }
            // Runs for every paper type, unknown ones included, but is skipped if anything above
            // throws.
            setMoreSettingsContent();
            // An unrecognised paper type makes the method return null, so callers that show this
            // text must handle null.
            logContent = content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logContent;
    }

    /**
     * Static accessors and setters below give other classes access to private state of a given
     * instance. Each one dereferences its argument, so it must not be null.
     */
    public static TxUploadDocumentEntity getUploadDocumentEntity(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mUploadDocumentEntity;
    }

    /**
     * Posts view updates, so the refresh happens after the current message finishes.
     */
    public static void invokeSetTextContent(A4PrintPreviewActivity a4PrintPreviewActivity) {
        a4PrintPreviewActivity.setTextContent();
    }

    public static int getWifiPrintCopiesNum(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mWifiPrintCopiesNum;
    }

    public static void invokeSetThickness(A4PrintPreviewActivity a4PrintPreviewActivity) {
        a4PrintPreviewActivity.setThickness();
    }

    /**
     * Null until the handler is created. Callers must check before sending messages.
     */
    public static A4PrintPreviewActivity.PrintPollHandler getWifiPrintHandler(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mWifiPrintHandler;
    }

    public static void invokeShowPopupSafely(A4PrintPreviewActivity a4PrintPreviewActivity, Runnable runnable) {
        a4PrintPreviewActivity.showPopupSafely(runnable);
    }

    public static float getPagerH(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.pagerH;
    }

    public static void invokeShowPrintDialog(A4PrintPreviewActivity a4PrintPreviewActivity, boolean showTwoSided, boolean showPrint) {
        a4PrintPreviewActivity.showPrintDialog(showTwoSided, showPrint);
    }

    public static float getPagerW(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.pagerW;
    }

    public static void invokeUpdateSetPaperView(A4PrintPreviewActivity a4PrintPreviewActivity, boolean show) {
        a4PrintPreviewActivity.updateSetPaperView(show);
    }

    /**
     * May be null if the popup has not been created yet.
     */
    public static CustomA40PaperErrorTipPopup getPaperErrorTipPopup(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.paperErrorTipPopup;
    }

    public static String getPath(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.path;
    }

    public static void setA3PaperRatio(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isA3PaperRatio) {
        // Only stores the flag. Views are not refreshed here.
        a4PrintPreviewActivity.isA3PaperRatio = isA3PaperRatio;
    }

    public static void setCancelTwoFacePrint(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isCancelTwoFacePrint) {
        a4PrintPreviewActivity.isCancelTwoFacePrint = isCancelTwoFacePrint;
    }

    public static void setDealProgressing(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isDealProgressing) {
        a4PrintPreviewActivity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isFirst) {
        a4PrintPreviewActivity.isFirst = isFirst;
    }

    public static void setFront(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isFront) {
        a4PrintPreviewActivity.isFront = isFront;
    }

    public static void setOpenCover(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isOpenCover) {
        a4PrintPreviewActivity.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isOutPaper) {
        a4PrintPreviewActivity.isOutPaper = isOutPaper;
    }

    public static void setPrinting(A4PrintPreviewActivity a4PrintPreviewActivity, boolean isPrinting) {
        a4PrintPreviewActivity.isPrinting = isPrinting;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity a4PrintPreviewActivity, CustomA40PaperErrorAgainTipPopup customA40PaperErrorAgainTipPopup) {
        a4PrintPreviewActivity.mCustomA40PaperErrorAgainTipPopup = customA40PaperErrorAgainTipPopup;
    }

    public static void setDoublePrintDialog(A4PrintPreviewActivity a4PrintPreviewActivity, DeviceDoublePrintDialog deviceDoublePrintDialog) {
        a4PrintPreviewActivity.mDoublePrintDialog = deviceDoublePrintDialog;
    }

    public static void setEndPage(A4PrintPreviewActivity a4PrintPreviewActivity, int endPage) {
        a4PrintPreviewActivity.mEndPage = endPage;
    }

    public static void setFileInfo(A4PrintPreviewActivity a4PrintPreviewActivity, UploadFileInfo uploadFileInfo) {
        a4PrintPreviewActivity.mFileInfo = uploadFileInfo;
    }

    public static void setFileUrl(A4PrintPreviewActivity a4PrintPreviewActivity, String fileUrl) {
        a4PrintPreviewActivity.mFileUrl = fileUrl;
    }

    public static void setLoadingDialog(A4PrintPreviewActivity a4PrintPreviewActivity, LoadingDialog2 loadingDialog2) {
        a4PrintPreviewActivity.mLoadingDialog = loadingDialog2;
    }

    public static boolean isFrontLastIsEmptyBitmap(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.frontLastIsEmptyBitmap;
    }

    public static void setMuPDFCore(A4PrintPreviewActivity a4PrintPreviewActivity, PdfCore pdfCore) {
        a4PrintPreviewActivity.mMuPDFCore = pdfCore;
    }

    public static boolean isA3PaperRatio(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.isA3PaperRatio;
    }

    public static void setPaperType(A4PrintPreviewActivity a4PrintPreviewActivity, int paperType) {
        // Only changes the in-memory type. The saved preference that setTextContent reads is left
        // unchanged, so the two can differ until it is written.
        a4PrintPreviewActivity.mPaperType = paperType;
    }

    /**
     * Static accessors let the anonymous listeners and lambdas read and write this instance's
     * fields.
     */
    public static boolean isDealProgressing(A4PrintPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setRange(A4PrintPreviewActivity activity, int mRange) {
        activity.mRange = mRange;
    }

    public static boolean isFirst(A4PrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setStartPage(A4PrintPreviewActivity activity, int mStartPage) {
        activity.mStartPage = mStartPage;
    }

    public static boolean isFront(A4PrintPreviewActivity activity) {
        return activity.isFront;
    }

    public static void setSumPage(A4PrintPreviewActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static boolean isMoudelPrint(A4PrintPreviewActivity activity) {
        return activity.isMoudelPrint;
    }

    public static void setTaskId(A4PrintPreviewActivity activity, String mTaskId) {
        activity.mTaskId = mTaskId;
    }

    private void alertPrintReverseSideError() {
        // The popup is built once and reused. It is shown only when not already visible, which
        // avoids stacking.
        if (customA4PrintReverseSidePopup == null) {
            customA4PrintReverseSidePopup = new CustomA4PrintReverseSidePopup(this,
                    new CustomA4PrintReverseSidePopup.OnPrintListener() {
                @Override
                public void onPrint(boolean isPrintReverse) {
                    // Printing the reverse side marks the back side before starting. Both choices
                    // re-apply paper type 4.
                    if (isPrintReverse) {
                        A4PrintPreviewActivity.setFront(A4PrintPreviewActivity.this, false);
                        A4PrintPreviewActivity.applyPaperType(A4PrintPreviewActivity.this, 4);
                        A4PrintPreviewActivity.startPrint(A4PrintPreviewActivity.this, true);
                    } else {
                        A4PrintPreviewActivity.applyPaperType(A4PrintPreviewActivity.this, 4);
                    }
                }
            });
        }
        if (!customA4PrintReverseSidePopup.isShow()) {
            PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
            Boolean enabled = Boolean.TRUE;
            builder.dismissOnTouchOutside(enabled).hasShadowBg(Boolean.FALSE).dismissOnBackPressed(enabled)
                    .isDestroyOnDismiss(true).asCustom(customA4PrintReverseSidePopup).show();
        }
    }

    private void alertPrintting() {
        CustomA4WifiStatusPopup popup = new CustomA4WifiStatusPopup(this);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        PopupBuilder.Builder configured = builder.dismissOnTouchOutside(disabled).setPopupCallback(new PopupDismissListener() {
            @Override
            public void onDismiss(BasePopupView view) {
                super.onDismiss(view);
                // Closing this popup ends the job: queued pages are dropped, both flags are reset,
                // the print popup is closed and message 2 goes to the WIFI handler.
                if (A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this) != null) {
                    A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this).clear();
                }
                A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
                A4PrintPreviewActivity.setPrinting(A4PrintPreviewActivity.this, false);
                A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                A4PrintPreviewActivity.getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
            }
        }).dismissOnBackPressed(disabled).isDestroyOnDismiss(false);
        showPopupSafely(() -> showStatusPopup(configured, popup));
    }

    private void alertWarningPop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isCancel) {
                // On confirm, the paper-error popups and the print popup are closed if showing,
                // then the current paper type is re-applied.
                if (!isCancel) {
                    if (A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getPaperErrorAgainTipPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    if (A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getPaperErrorTipPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    if (A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null
                            && A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                        A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    }
                    A4PrintPreviewActivity activity = A4PrintPreviewActivity.this;
                    A4PrintPreviewActivity.applyPaperType(activity, A4PrintPreviewActivity.getPaperType(activity));
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.isDestroyOnDismiss(false);
        A4PrintPreviewActivity activity = this;
        showPopupSafely(() -> activity.showWarningPopup(builder));
    }

    private void alertWifiPrintClosePop() {
        mCustomTipPopup = new CustomTipPopup(this, new OnItemClickListener() {
            @Override
            public void onItemClick(boolean isCancel) {
                // On confirm it runs the same job reset as closing the printing status popup.
                if (!isCancel) {
                    if (A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this) != null) {
                        A4PrintPreviewActivity.getPrintPages(A4PrintPreviewActivity.this).clear();
                    }
                    A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
                    A4PrintPreviewActivity.setPrinting(A4PrintPreviewActivity.this, false);
                    A4PrintPreviewActivity.getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                    A4PrintPreviewActivity.getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                }
            }
        });
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        Boolean disabled = Boolean.FALSE;
        builder.dismissOnBackPressed(disabled);
        builder.dismissOnTouchOutside(disabled);
        builder.isDestroyOnDismiss(false);
        A4PrintPreviewActivity activity = this;
        showPopupSafely(() -> activity.showWifiPrintClosePopup(builder));
    }

    public static boolean isNetPdf(A4PrintPreviewActivity activity) {
        return activity.isNetPdf;
    }

    public static void setTearPaperPrint(A4PrintPreviewActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isOpenCover(A4PrintPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setWidth(A4PrintPreviewActivity activity, int mWidth) {
        activity.mWidth = mWidth;
    }

    /**
     * 优先加载规范化后的文件，加载失败时回退到原始文件
     */
    private PdfCore createPrintCoreSafe(String filePath, String viewPath) {
        try {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                String normalizedPath = ImageUtils.normalizeFile(this, filePath);
                PdfCore core = new PdfCore(normalizedPath);
                // Only the first page is checked. A core with pages and a positive first-page size
                // is taken as loaded.
                PointF pageSize = core.getPageSize(0);
                if (core.countPages() > 0 && pageSize != null && pageSize.x > 0.0F && pageSize.y > 0.0F) {
                    return core;
                }
                // The rejected core is closed before falling back so it is not left open.
                core.close();
                Logger2.d("createPrintCoreSafe: 规范化文件加载失败，回退原始文件 " + viewPath);
            }
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
        // Reached on an empty or missing filePath, a rejected normalized file or any exception.
        // The fallback core is returned without the same check.
        return new PdfCore(viewPath);
    }

    public static boolean isOutPaper(A4PrintPreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static void setWifiPrintCopiesNum(A4PrintPreviewActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    /**
     * 根据当前机型初始化纸张类型视图
     */
    private void dealConnectedView() {
        try {
            boolean status = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (PrintManager2.getInstance().isCurrentModelSupported() && !status) {
                if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
                    mTvFoldPaperP90.setVisibility(View.VISIBLE);
                    mLlPaperA4.setVisibility(View.GONE);
                    mTvFoldPaperP90.setSelected(true);
                    mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");
                    if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                        // P85 and P90 devices start on the two-sided fold tab.
                        mTvTwoSidedFoldPager.performClick();
                        updateSetPaperView(true);
                    }
                } else {
                    mTvFoldPaperP90.setVisibility(View.GONE);
                    mLlPaperA4.setVisibility(View.VISIBLE);
                }
                setFoldPaperText();
                // The saved paper type is read from the key CHROMA + "47", with the B3 and P85/P90
                // flags passed to the read.
                mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                curDevInfo = PrintManager2.getInstance().getDevInfo();
                mTvRollPaper.setVisibility((PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isB3Device() || PrintManager2.getInstance().isP85Device()) ? View.GONE : View.VISIBLE);
                if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                    if (PrintManager2.getInstance().isP85Device()) {
                        mTvRollPaper.setVisibility(View.GONE);
                    }
                    if (mPaperType == 4) {
                        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                    } else {
                        mLvTwoSidedPaper.setVisibility(View.GONE);
                    }
                    mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
                } else {
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                    mTvTwoSidedFoldPager.setVisibility(View.GONE);
                }
                // All set-paper views are turned off first. The type 4 branch turns them back on.
                updateSetPaperView(false);
                // performClick runs each tab's own click handler, so selection state and side
                // effects match the restored type.
                if (mPaperType == 1) {//折叠纸
                    mTvFoldPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 3) {//黑标连打纸
                    mTvBlackPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else if (mPaperType == 4 && curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
                    updateSetPaperView(true);
                    mTvTwoSidedFoldPager.performClick();
                    mLlContinuousPaper.setVisibility(View.GONE);
                } else {
                    // Any unmatched stored type resets to 0 and selects the standard roll tab. The
                    // reset is written back so the next read agrees.
                    mPaperType = 0;
                    mTvRollPaper.performClick();
                    mLlContinuousPaper.setVisibility(View.VISIBLE);
                    mLvTwoSidedPaper.setVisibility(View.GONE);
                    if (curDevInfo != null && PrintManager2.getInstance().isA40Series() && mPaperType != 0) {
                        mPaperType = 0;
                    }
                    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
                }
            } else {
                // Shown when the model is unsupported or the wrong-machine flag is stored. The
                // flag picks 101, otherwise 103.
                int statesType = status ? 101 : 103;
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, statesType);
                PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                builder.dismissOnTouchOutside(Boolean.FALSE);
                showPopupSafely(() -> showSwitchMachinePopup(builder, customSwitchMachinePopup));
            }

            // The chosen type goes to the device info, the print manager and the device store
            // together. It is skipped when no device info is held.
            if (curDevInfo != null) {
                curDevInfo.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().updatePaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, curDevInfo);
            }
            setMoreSettingsContent();
            PrinterHelper.getInstance().checkDeviceAvailable(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将最多四页拼接到一张画布上
     */
    private List<Bitmap> dealFourBitmap(List<Bitmap> list) {
        int index = 0;
        if (list != null && list.size() != 0) {
            List<Bitmap> bitmaps = new ArrayList<>();
            Iterator<Bitmap> iterator = list.iterator();
            int lastLandscape = 0;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int landscape = 1;
                if (!hasNext) {
                    break;
                }
                Bitmap page = iterator.next();
                // A square page counts as portrait and is not rotated; only pages wider than tall
                // are turned 90 degrees.
                if (page.getWidth() <= page.getHeight()) {
                    landscape = 0;
                }
                if (landscape != 0) {
                    page = ImageUtils.rotate(page, 90);
                }
                Bitmap singleA4Bitmap = getSingleA4Bitmap(page);
                if (singleA4Bitmap != null && !singleA4Bitmap.isRecycled()) {
                    bitmaps.add(singleA4Bitmap);
                }
                // Only the last page's orientation is kept, so it alone picks the grid layout for
                // every cell below.
                lastLandscape = landscape;
            }
            // Pages that come back null or recycled are left out, so this count can be lower than
            // the input size.
            Logger2.d("bitmapsList size is " + bitmaps.size());
            float[] a4Size = getA4Size(bitmaps.get(0));
            float a4Width = a4Size[0];
            float a4Height = a4Size[1];
            float canvasHeight = a4Size[2];
            Bitmap sheet = Bitmap.createBitmap((int) a4Width, (int) canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sheet);
            // -1 is opaque white as an ARGB int. It fills gaps around scaled pages.
            canvas.drawColor(-1);
            for (; index < bitmaps.size(); index++) {
                Bitmap pageBitmap = bitmaps.get(index);
                float left = a4Width / 2.0F;
                // Every cell is scaled to half the sheet's width and half the canvas height. A
                // 1000 x 1400 canvas gives 500 x 700 cells.
                Bitmap scaled = ImageUtils.scaleBitmapToSize(pageBitmap, (int) left, (int) (canvasHeight / 2.0F), true);
                float top = 0.0F;
                // With a landscape last page the columns swap: indexes 0 and 2 go to the right
                // half and 1 and 3 to the left. With a4Width 1000, index 1 lands at x 0 here but
                // at x 500 in the portrait branch.
                if (lastLandscape != 0) {
                    if (index != 0 && index != 2) {
                        left = 0.0F;
                    }
                    // Indexes 2 and 3 sit on the lower row at a4Height / 2; indexes 0 and 1 stay
                    // at the top.
                    if (index != 0 && index != 1) {
                        top = a4Height / 2.0F;
                    }
                    canvas.drawBitmap(scaled, left, top, null);
                } else {
                    if (index == 0 || index == 2) {
                        left = 0.0F;
                    }
                    if (index != 0 && index != 1) {
                        top = a4Height / 2.0F;
                    }
                    canvas.drawBitmap(scaled, left, top, null);
                }
            }
            List<Bitmap> sheets = new ArrayList<>();
            sheets.add(sheet);
            return sheets;
        }
        // Returns null for a null or empty list, so callers must handle a missing sheet.
        Logger2.d("bitmapsList size is zero");
        return null;
    }

    private List<Bitmap> dealOneBitmap(Bitmap bitmap) {
        // Returns null for a null or recycled bitmap; otherwise a one-element list.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap singleA4Bitmap = getSingleA4Bitmap(bitmap);
            List<Bitmap> list = new ArrayList<>();
            list.add(singleA4Bitmap);
            return list;
        }
        Logger2.d("bitmap is null or recycled");
        return null;
    }

    private void dealPrintFinish() {
        Logger2.ptInfo("打印&&完成");
        List<Integer> list = MaterialImageCache.getInstance().getPrintQuestionIds();
        printQuesId = list;
        if (list != null && !list.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            buffer.append("id in (");
            // Builds a condition like "id in (3,7,9)" with commas only between ids. It is skipped
            // for an empty list, so "id in ()" is never sent.
            for (int i = 0; i < printQuesId.size(); i++) {
                buffer.append("" + String.valueOf(printQuesId.get(i)));
                if (i < printQuesId.size() - 1) {
                    buffer.append(",");
                }
            }
            StringBuffer condition = buffer.append(")");
            LitePal.deleteAll(PrintQuestionBean.class, condition.toString());
        }
        try {
            // Popup type 5 needs two-sided print selected and visible plus a fold tab (A40
            // two-sided or P90) selected. Anything else gives 4.
            showA4PrintCompletePopup(mTvTwoSidedPrint.isSelected() && mTvTwoSidedPrint.getVisibility() == View.VISIBLE
                    && (mTvTwoSidedFoldPager.isSelected() || mTvFoldPaperP90.isSelected()) ? 5 : 4,
                    new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 returns to Main6Activity and position 2 opens the assistant web
                    // page. Other positions do nothing here.
                    if (position == 0) {
                        ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4PrintPreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        A4PrintPreviewActivity.this.startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView view) {
                    super.onDismiss(view);
                    // If the printer is out of paper when the completion popup closes, status
                    // dialog 2 follows it.
                    if (A4PrintPreviewActivity.isOutPaper(A4PrintPreviewActivity.this)) {
                        A4PrintPreviewActivity.this.showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            Logger2.d(e.getMessage());
        }
    }

    private void dealRollPaperOutPaper() {
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            // The hint receives the count of pages already sent. With mSumPage 10 and 4 pages
            // still queued, that is 6.
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // isDealProgressing is cleared one second later on both paths. Until then,
        // isDealProgressing() reports a status event as still being handled.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                A4PrintPreviewActivity.setDealProgressing(A4PrintPreviewActivity.this, false);
            }
        }, 1000L);
    }

    /**
     * 将两页上下拼接到一张画布上
     */
    private List<Bitmap> dealTwoBitmap(List<Bitmap> list) {
        int index = 0;
        if (list != null && list.size() != 0) {
            List<Bitmap> bitmaps = new ArrayList<>();
            Iterator<Bitmap> iterator = list.iterator();
            int lastLandscape = 0;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int landscape = 1;
                if (!hasNext) {
                    break;
                }
                Bitmap page = iterator.next();
                if (page.getWidth() <= page.getHeight()) {
                    landscape = 0;
                }
                if (landscape != 0) {
                    page = ImageUtils.rotate(page, 90);
                }
                Bitmap singleA4Bitmap = getSingleA4Bitmap(page);
                if (singleA4Bitmap != null && !singleA4Bitmap.isRecycled()) {
                    bitmaps.add(singleA4Bitmap);
                }
                lastLandscape = landscape;
            }
            Logger2.d("bitmapsList size is " + bitmaps.size());
            float[] a4Size = getA4Size(bitmaps.get(0));
            float a4Width = a4Size[0];
            float a4Height = a4Size[1];
            float canvasHeight = a4Size[2];
            int canvasWidth = (int) a4Width;
            Bitmap sheet = Bitmap.createBitmap(canvasWidth, (int) canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sheet);
            canvas.drawColor(-1);
            for (; index < bitmaps.size(); index++) {
                Bitmap pageBitmap = bitmaps.get(index);
                // The rotation also follows the last page's orientation: 270 degrees when it was
                // landscape, 90 otherwise. Each page is then scaled to the full width and half the
                // canvas height.
                Bitmap scaled = ImageUtils.scaleBitmapToSize(lastLandscape != 0 ? ImageUtils.rotateBitmap(pageBitmap, 270, true)
                        : ImageUtils.rotateBitmap(pageBitmap, 90, true), canvasWidth, (int) (canvasHeight / 2.0F), true);
                // Centered horizontally with integer division. A 1000 wide sheet and a 900 wide
                // page give x = 50.
                canvas.drawBitmap(scaled, Math.abs(sheet.getWidth() - scaled.getWidth()) / 2,
                        index == 0 ? 0.0F : a4Height / 2.0F, null);
            }
            List<Bitmap> sheets = new ArrayList<>();
            sheets.add(sheet);
            return sheets;
        }
        Logger2.d("bitmapsList size is zero");
        return null;
    }

    /**
     * 点击打印事件
     */
    private void doClickPrint() {
        isCancelTwoFacePrint = false;
        // Failures in analytics or temp-file cleanup are only logged, so printing still goes
        // ahead.
        try {
            // The event is sent only when a user source is set.
            if (!TextUtils.isEmpty(UserManager.getInstance()
                    .getSource())) {
                List<String> eventName = new ArrayList<>();
                List<String> eventAttribute = new ArrayList<>();
                eventName.add("laiyuan");
                eventName.add("zhizhang");
                eventName.add("changdu");
                eventAttribute.add(UserManager.getInstance().getSource());

                String sztList = "A4纸";
                // Paper type mapping: 0 is roll, 1 or 3 is black-mark folded, 4 is paged; any
                // other value keeps the "A4纸" label.
                int mpaperType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isA4Device(),
                        PrintManager2.getInstance().supportsDuplex() || PrintManager2.getInstance().supportsAutoDuplex());
                if (mpaperType == 0) {
                    sztList = "卷纸";
                } else if (mpaperType == 1 || mpaperType == 3) {
                    sztList = "黑标折叠纸";
                } else if (mpaperType == 4) {
                    sztList = "分页纸";
                }
                eventAttribute.add(sztList);
                String lenght = "A4长度";
                // "A4长度" is reported unless the physical length view is selected.
                if (mTvPhysicalLength.isSelected()) {
                    lenght = "实际长度";
                }
                eventAttribute.add(lenght);

                AnalyticsTracker.getInstance().trackEvent(this,
                        "A4_dayin_A4", eventName, eventAttribute);
            }
            // The a4wifi folder under the base directory is cleared before each new job.
            TempFileUtils.deleteFile(new File(AppStoragePaths.baseDir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCreateBusinessNumEntityList = new ArrayList<>();

        // The two-sided path needs both views bound, selectTwoFace() true, two-sided selected and
        // at least two pages (mEndPage greater than mStartPage); a single page, e.g. 3 to 3,
        // always prints one-sided.
        if (mTvTwoSidedFoldPager != null
                && selectTwoFace()
                && mTvTwoSidedPrint != null
                && mTvTwoSidedPrint
                .isSelected()
                && mEndPage - mStartPage > 0) {
            // Start the duplex job on the front side with no blank last page recorded.
            isFront = true;
            frontLastIsEmptyBitmap = false;

            PreferenceStore.putBoolean(A4PrintPreviewActivity.this,
                    "is_twosided_print", true);
            // 判断是否首次弹出对打提示
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().supportsDuplex()
                        || PrintManager2.getInstance().supportsAutoDuplex()) {
                    // The dialog is reused while the field holds it; on dismiss null is passed to
                    // setDoublePrintDialog, so a later click builds a new one.
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                if (getPaperType(A4PrintPreviewActivity.this) != 4) {
                                    applyPaperType(A4PrintPreviewActivity.this, 4);
                                }
                                // Printing starts 500 ms after the paper type switch, not in the
                                // same call.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        invokeDoPrint(A4PrintPreviewActivity.this, true);
                                    }
                                }, 500L);
                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDoublePrintDialog(A4PrintPreviewActivity.this, null);
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                } else {
                    // A new popup is built on each click and destroyed on dismiss.
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            // 非分页纸时切换为分页纸
                            if (getPaperType(A4PrintPreviewActivity.this) != 4) {
                                applyPaperType(A4PrintPreviewActivity.this, 4);
                            }
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    invokeDoPrint(A4PrintPreviewActivity.this, true);
                                }
                            }, 500L);
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.TRUE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .hasShadowBg(Boolean.TRUE)
                            .destroyOnDismiss(true)
                            .asCustom(a4TwoSidedPrintTipPopup)
                            .show();
                }
            } else {
                doPrint(true);
            }
        } else {
            // Record one-sided mode so the stored flag matches this job.
            PreferenceStore.putBoolean(A4PrintPreviewActivity.this,
                    "is_twosided_print", false);
            doPrint(false);
        }

        // 上传
        if (mPaperPrintBean != null) {
            Logger2.d("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            new ServerApi(this).reportPrintRecord(mPaperPrintBean);
        }
    }



    /**
     * Starts a print with the chosen sidedness. First it closes the selected more-settings view
     * and tracks the event. It then checks the device status, and only after that opens the print
     * dialog, or a popup explaining why printing cannot start.
     */
    private void doPrint(boolean isTwoSidedPrint)
    {

        // The more-settings handler is called only while its view is selected. An unselected view
        // is left as it is.
        if (mTvMoreSettings != null)
        {
            if (mTvMoreSettings.isSelected())
            {
                onMoreSettingsClick();
            }
        }

        // The event is tracked only when both the id and the description are non-empty.
        if (!TextUtils.isEmpty(mEvenId) && !TextUtils.isEmpty(mEvenDescribe))
        {
            AnalyticsTracker.getInstance().onEvent(this, mEvenId, mEvenDescribe);
        }

        // The Wi-Fi copies counter restarts at zero for every print attempt.
        mWifiPrintCopiesNum = 0;

        // An online Wi-Fi device takes precedence. The PrintManager2 path is used only when no
        // Wi-Fi device is online.
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this))
        {
            if (mEvenDescribe.contains("A4_学习中心_学习入口-打印") || mEvenDescribe.contains("A4_学习中心_学习入口_打印"))
            {
                // A failed cloud-print report is swallowed, so reporting never blocks printing.
                try
                {
                    int cloudID = PreferenceStore.getInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", 0);
                    new ServerApi(this).reportCloudPrint(2, cloudID, 1, mFileId, 4);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            showLoading(false);
            Utils.getInstance().reset();
            DevInfo mDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
            // Without stored device info, the method returns before any status check or dialog.
            if (mDevInfo == null)
            {
                return;
            }

            // The two-sided choice and the current open-cover flag are passed along with the
            // device, for the status check.
            Utils.getInstance().checkWifiDeviceStatus(this, mDevInfo, isTwoSidedPrint, isOpenCover,
                    new OnGetDeviceStatusListener()
                    {
                        @Override
                        public void onNotOnlineCallback()
                        {
                            CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(A4PrintPreviewActivity.this);

                            PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false);
                            // Popups are shown through invokeShowPopupSafely from these
                            // asynchronous callbacks, while the activity may be in any state.
                            invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(customA4wifiNotonLinePopup).show());
                        }

                        @Override
                        public void onShowPrintDialogCallback()
                        {

                            // Per-job flags are reset before any dialog opens, so that status
                            // callbacks from an earlier job do not carry over.
                            isPrinting = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            isFirst = true;

                            // Only the size of page 1 is read, and it stands for the whole
                            // document. A null or non-positive size ends the attempt with a toast
                            // and clears isPrinting.
                            PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                            if (pointF != null && pointF.x > 0 && pointF.y > 0)
                            {
                                pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                if (pagerW > pagerH)
                                {
                                    pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);
                                    pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                }

                                // The print dialog opens directly when the range covers at most
                                // one page and one copy, or when the paper type is non-zero.
                                // Otherwise the roll-print choice popup comes first. Because &&
                                // binds tighter than ||, a non-zero paper type always skips the
                                // popup.
                                if ((getEndPage(A4PrintPreviewActivity.this) - getStartPage(A4PrintPreviewActivity.this)) <= 0
                                        && getCopiesNum(A4PrintPreviewActivity.this) <= 1
                                        || getPaperType(A4PrintPreviewActivity.this) != 0)
                                {
                                    invokeShowPrintDialog(A4PrintPreviewActivity.this, true, isTwoSidedPrint);
                                }
                                else
                                {
                                    OnCustomItemClickListener listener = new OnCustomItemClickListener()
                                    {

                                        @Override
                                        public void onCustomItemClick(int position)
                                        {
                                            // Position 0 reopens the more-settings panel and
                                            // returns without printing. Positions 1 and 2 set
                                            // tear-off printing on or off first. Any other
                                            // position prints with the current tear setting.
                                            if (position == 0)
                                            {
                                                mTvMoreSettings.setSelected(false);
                                                invokeMoreSettingsClick(A4PrintPreviewActivity.this);

                                                return;
                                            }
                                            else if (position == 1)
                                            {
                                                setTearPaperPrint(A4PrintPreviewActivity.this, true);
                                            }
                                            else if (position == 2)
                                            {
                                                setTearPaperPrint(A4PrintPreviewActivity.this, false);
                                            }

                                            invokeShowPrintDialog(A4PrintPreviewActivity.this, true, isTwoSidedPrint);
                                        }
                                    };

                                    // The roll-print popup cannot be dismissed by touching
                                    // outside, so the user has to pick an option.
                                    CustomA4wifiRollPrintSelectPopup popup = new CustomA4wifiRollPrintSelectPopup(A4PrintPreviewActivity.this, listener);

                                    PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false);
                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(popup).show());
                                }
                            }
                            else
                            {
                                // Clearing isPrinting here leaves the activity in its idle state
                                // after a failed page-size lookup.
                                isPrinting = false;
                                showToast(getString(R.string.info_get_cloud_print_page_size));
                            }
                        }

                        @Override
                        public void onStartOrStopSendCallback()
                        {
                        }

                        @Override
                        public void onOutPaperCallback()
                        {

                        }

                        @Override
                        public void onOpenCoverCallback(boolean isOppCover)
                        {
                            // The cover state reported by the device is stored on the activity.
                            setOpenCover(A4PrintPreviewActivity.this, isOppCover);
                        }

                        @Override
                        public void onPaperTypeErrorCallback(boolean isPaperError, int errorPaperType)
                        {

                        }

                        @Override
                        public void onOverHeatCallback(boolean isOverHeat)
                        {
                            // Overheating aborts the job: the pending pages are cleared, the flags
                            // are dropped, the print popup closes, and message 2 stops the status
                            // polling.
                            if (isOverHeat)
                            {
                                if (getPrintPages(A4PrintPreviewActivity.this) != null)
                                {
                                    getPrintPages(A4PrintPreviewActivity.this).clear();
                                }

                                setDealProgressing(A4PrintPreviewActivity.this, false);
                                setPrinting(A4PrintPreviewActivity.this, false);

                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();

                                // 停止轮询打印状态
                                getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                            }
                        }

                        @Override
                        public void onSendPrintCallback()
                        {

                        }
                    });
        }
        else
        {
            if (PrintManager2.getInstance().checkPrintReady(this))
            {
                // Once the wrong-machine hint flag has been stored, this branch always shows the
                // switch-machine popup, even for a supported model.
                boolean isWrongMachineHintShow = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (PrintManager2.getInstance().isCurrentModelSupported() && !isWrongMachineHintShow)
                {
                    try
                    {
                        if (!TextUtils.isEmpty(mEvenDescribe) && mEvenDescribe.contains("A4_学习中心_学习入口-打印") || mEvenDescribe.contains("A4_学习中心_学习入口_打印"))
                        {
                            int cloudID = PreferenceStore.getInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", 0);
                            new ServerApi(this).reportCloudPrint(2, cloudID, 1, mFileId, 4);
                        }
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    if (PrintManager2.getInstance().isProDevice())
                    {
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener()
                        {
                            @Override
                            public void onPrintStatus(boolean isFree)
                            {
                                // In this branch, a false isFree leads to the print dialog. A true
                                // value leads to the status popup, whose dismissal cancels the
                                // job.
                                if (!isFree)
                                {
                                    isPrinting = true;
                                    isOutPaper = false;
                                    isOpenCover = false;
                                    isDealProgressing = false;
                                    isFirst = true;

                                    // History is saved only for prints that are neither template
                                    // prints nor paper-bean prints.
                                    if (!isMoudelPrint && mPaperPrintBean == null)
                                    {
                                        saveHistory();
                                    }

                                    PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                                    if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                    {
                                        pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                        pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                        if (pagerW > pagerH)
                                        {
                                            pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);
                                            pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                        }
                                        invokeShowPrintDialog(A4PrintPreviewActivity.this, false, isTwoSidedPrint);
                                    }
                                    else
                                    {
                                        isPrinting = false;
                                        showToast(getString(R.string.info_get_cloud_print_page_size));
                                    }
                                }
                                else
                                {
                                    if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow())
                                    {
                                        // The hint is given the number of pages already handled.
                                        // For example, with 10 pages in total and 3 still queued,
                                        // it receives 7.
                                        if (getPrintPages(A4PrintPreviewActivity.this).size() > 0)
                                        {
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                        }
                                    }

                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                                    // The status popup cannot be closed by touching outside, by
                                    // the back key or by dragging. Its dismiss callback is
                                    // therefore the single place where this job's state is reset
                                    // and polling is stopped.
                                    PopupBuilder.Builder builder = new PopupBuilder.Builder(A4PrintPreviewActivity.this).dismissOnTouchOutside(false).setPopupCallback(new PopupDismissListener()
                                    {
                                        @Override
                                        public void onDismiss(BasePopupView popupView)
                                        {
                                            super.onDismiss(popupView);

                                            if (getPrintPages(A4PrintPreviewActivity.this) != null)
                                            {
                                                getPrintPages(A4PrintPreviewActivity.this).clear();
                                            }

                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            setPrinting(A4PrintPreviewActivity.this, false);

                                            if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow())
                                            {
                                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                            }

                                            // 停止轮询打印状态
                                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    }).dismissOnBackPressed(false).enableDrag(false);


                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> builder.asCustom(customA4WifiStatusPopup).show());
                                }
                            }
                        });
                    }
                    else if (PrintManager2.getInstance().isMessageStatusDevice())
                    {
                        // The loading view shown here is hidden on every outcome of the status
                        // callback, including the exception path.
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener()
                        {

                            @Override
                            public void onPrintStatus(boolean isFree, String msg)
                            {
                                try
                                {
                                    if (isFree)
                                    {
                                        isPrinting = true;
                                        isOutPaper = false;
                                        isOpenCover = false;
                                        isDealProgressing = false;
                                        isFirst = true;

                                        if (!isMoudelPrint && mPaperPrintBean == null)
                                        {
                                            saveHistory();
                                        }

                                        disLoading();
                                        if (getMuPDFCore(A4PrintPreviewActivity.this) != null)
                                        {
                                            PointF pointF = getMuPDFCore(A4PrintPreviewActivity.this).getPageSize(1);
                                            if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                            {
                                                pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                                pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                                if (pagerW > pagerH)
                                                {
                                                    pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);
                                                    pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                                }

                                                invokeShowPrintDialog(A4PrintPreviewActivity.this, false, isTwoSidedPrint);
                                            }
                                            else
                                            {
                                                isPrinting = false;
                                                showToast(getString(R.string.info_get_cloud_print_page_size));
                                            }
                                        }
                                    }
                                    else
                                    {
                                        disLoading();
                                        showToast(msg);
                                    }
                                }
                                catch (Exception e)
                                {
                                    disLoading();
                                    Logger2.d(e.getMessage());
                                }
                            }
                        });
                    }
                    else
                    {
                        {
                            isPrinting = true;
                            isOutPaper = false;
                            isOpenCover = false;
                            isDealProgressing = false;
                            isFirst = true;

                            if (!isMoudelPrint && mPaperPrintBean == null)
                            {
                                saveHistory();
                            }
                            // When mMuPDFCore is null, nothing further happens here: no dialog, no
                            // toast, and isPrinting stays true.
                            if (mMuPDFCore != null)
                            {
                                PointF pointF = mMuPDFCore.getPageSize(1);
                                if (pointF != null && pointF.x > 0 && pointF.y > 0)
                                {
                                    pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                    pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);

                                    if (pagerW > pagerH)
                                    {
                                        pagerW = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.y);
                                        pagerH = AppHelper.mmToPx(A4PrintPreviewActivity.this, pointF.x);
                                    }

                                    showPrintDialog(false, isTwoSidedPrint);
                                }
                                else
                                {
                                    isPrinting = false;
                                    showToast(getString(R.string.info_get_cloud_print_page_size));
                                    disLoading();
                                }
                            }
                        }
                    }
                }
                else
                {
                    // 101 is used when the hint flag is set, and 103 when the model is not
                    // supported.
                    int crashType = isWrongMachineHintShow ? 101 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, crashType);
                    PopupBuilder.Builder builder = new PopupBuilder.Builder(this).dismissOnTouchOutside(false);
                    builder.asCustom(popup).show();
                }
            }
        }
    }

    public static boolean isSuportTwoSidedPrint(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.isSuportTwoSidedPrint;
    }

    public static void setPagerW5(A4PrintPreviewActivity a4PrintPreviewActivity, float pagerW) {
        a4PrintPreviewActivity.pagerW = pagerW;
    }

    public static void setPagerH5(A4PrintPreviewActivity a4PrintPreviewActivity, float pagerH) {
        a4PrintPreviewActivity.pagerH = pagerH;
    }

    /**
     * Returns the live list, so callers that change it change the print queue.
     */
    public static List getA3SplitBitmaps(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mA3SplitBitmaps;
    }

    public static int getCopiesNum(A4PrintPreviewActivity a4PrintPreviewActivity) {
        return a4PrintPreviewActivity.mCopiesNum;
    }

    public static void setPath(A4PrintPreviewActivity a4PrintPreviewActivity, String path) {
        a4PrintPreviewActivity.path = path;
    }


    /**
     * Advances the print queue after each sheet the printer reports. The queue heads are
     * mPrintPages and, for split pages, mA3SplitBitmaps.
     */
    private void doRollPaperNext(boolean isPrintFinish, PrintPorgress printPorgress) {

        // Only a finished job at 100% moves the queue on. Progress below 80 hides the dismiss
        // button, and 80 to 99 leaves the popup unchanged.
        if (isPrintFinish && printPorgress.getProgress() == 100) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            if (isOutPaper) {
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);//继续
                    // Count of pages already printed. For example, 10 total with 3 still queued
                    // shows 7.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(A4PrintPreviewActivity.this) == 3) {
                        new UserApi(A4PrintPreviewActivity.this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                    dealPrintFinish();
                }

            } else {
                isDealProgressing = false;
                isPrinting = false;
                if (!PdfImageConverter.getInstance().isA4Page(path, 0)) {
                    // Number of queue entries one sheet consumed. It must equal the count
                    // getFinalBitmap rendered, or later sheets shift to the wrong pages.
                    int skip = 1;
                    // Multi-page layout applies only with the length option selected, the minimo
                    // row visible and no Wi-Fi device online. Any stored type other than 2 or 4
                    // counts as one page per sheet.
                    if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE && !PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                        int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                        if (currentSetTyoe == 2) {
                            skip = 2;
                        } else if (currentSetTyoe == 4) {
                            skip = 4;
                        }
                    }
                    // The tray flag defaults to true when never stored.
                    boolean hasTray = PreferenceStore.getBoolean(ActivityStack.getInstance().getCurrentActivity(), SPKey.A4PAPERERROR.getKey(), true);
                    // On a P80 device with a tray, nothing is dropped here, so the same head entry
                    // stays queued.
                    if (!PrintManager2.getInstance().isP80Device() || !hasTray) {
                        for (int i = 0; i < skip; i++) {
                            if (!mPrintPages.isEmpty()) {
                                mPrintPages.remove(0);
                            }
                        }
                    }


                    mCustomA4PrintPopup.update(true);//更新按钮状态
                    if (!mPrintPages.isEmpty()) {
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                        mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                        mCustomA4PrintPopup.showDismiss();
                    } else {
                        mCustomA4PrintPopup.dismiss();
                        if (AppHelper.getMachineType(A4PrintPreviewActivity.this) == 3) {
                            new UserApi(A4PrintPreviewActivity.this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                        }
                        dealPrintFinish();
                    }
                } else {
                    // With splitting on, one page prints as several bitmaps. The head of
                    // mA3SplitBitmaps is the one just printed.
                    if (PreferenceStore.getBoolean(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT",//A3分页
                            false)) {
                        if (!mA3SplitBitmaps.isEmpty()) {
                            mA3SplitBitmaps.remove(0);
                        }
                        if (!mA3SplitBitmaps.isEmpty()) {//走打印逻辑
                            // The print bitmap gets a mutable copy while the origin keeps the
                            // stored bitmap, so processing the print bitmap leaves the queued one
                            // unchanged.
                            PrintBitmapManager.getInstance().setPrintBitmap(mA3SplitBitmaps.get(0).copy(
                                    mA3SplitBitmaps.get(0).getConfig(), true), false);
                            PrintBitmapManager.getInstance().setOriginBitmap(mA3SplitBitmaps.get(0), true);
                            Logger2.debug("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                            if (mIsTextPrint) {
                                // Text pages use 10 with the switch checked, otherwise 5.
                                PrintBitmapManager.getInstance().handleTextBitmap(mSwitchWechat.isChecked() ? 10 : 5);
                            } else {
                                PrintBitmapManager.getInstance().handleImageBitmap(1);
                            }
                        } else {
                            // A page leaves mPrintPages only after all its split bitmaps have
                            // printed.
                            if (!mPrintPages.isEmpty()) {
                                mPrintPages.remove(0);
                            }
                            mCustomA4PrintPopup.update(true);
                            if (!mPrintPages.isEmpty()) {
                                mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                                mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                                mCustomA4PrintPopup.showDismiss();
                            } else {
                                mCustomA4PrintPopup.dismiss();
                            }
                        }

                    } else {
                        if (mPrintPages.size() > 0)
                            mPrintPages.remove(0);
                        mCustomA4PrintPopup.update(true);//更新按钮状态
                        if (mPrintPages.size() > 0) {
                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                            mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                            mCustomA4PrintPopup.setTvRightBtnTitle(2);//开始打印
                            mCustomA4PrintPopup.showDismiss();
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }

                }
            }
        } else if (printPorgress.getProgress() < 80) {
            mCustomA4PrintPopup.hideDismiss();
        }
    }

    private void downPDF(String path) {
        // From API 29 the file goes to the app cache directory instead of shared external storage.
        String filePath = Build.VERSION.SDK_INT >= 29 ? getCacheDir().getAbsolutePath() + "/talralio/pdf/" : DownloadUtils.externalStoragePath + "/talralio/pdf/";
        // Fixed name, so every download replaces the previous document.
        File localFile = new File(filePath, "only.pdf");
        DownloadUtils.downloadPdf(this, localFile.getName(), path, new OnPDFDownloadListener() {
            @Override
            public void onDownLoadCallBack(String localPath) {
                try {
                    // An empty path means the download failed, so the partial file is removed.
                    if (TextUtils.isEmpty(localPath)) {
                        FileUtils2.deleteFile(localFile);
                        return;
                    }
                    if (new File(localPath).exists()) {
                        // The preview path becomes the repaired file, but the paper-ratio check
                        // below reads the downloaded file.
                        A4PrintPreviewActivity.setPath(A4PrintPreviewActivity.this, ImageUtils.repairPageTreeIfNeeded(A4PrintPreviewActivity.this, localPath));
                        A4PrintPreviewActivity.setMuPDFCore(A4PrintPreviewActivity.this, new PdfCore(A4PrintPreviewActivity.getPath(A4PrintPreviewActivity.this)));
                        A4PrintPreviewActivity.setA3PaperRatio(A4PrintPreviewActivity.this, PdfImageConverter.getInstance().isA4Page(localPath, 0));//这里区分纸类型
                        if (A4PrintPreviewActivity.isA3PaperRatio(A4PrintPreviewActivity.this)) {
                            CustomA3MinimoHintPopup customA3MinimoHintPopup = new CustomA3MinimoHintPopup(A4PrintPreviewActivity.this, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    pdfview.setShowPathEffect(result);
                                    A4PrintPreviewActivity.invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series());
                                    // The paper type key is the chroma key plus "47", read with
                                    // flags for B3 and for P85 or P90 devices.
                                    A4PrintPreviewActivity.setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));
                                    if (result) {
                                        if (A4PrintPreviewActivity.getPaperType(A4PrintPreviewActivity.this) == 4) {
                                            // Delayed tap on single print. The null check guards
                                            // against the view field being cleared before the
                                            // delay ends.
                                            mTvSinglePrint.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mTvSinglePrint != null) {
                                                        mTvSinglePrint.performClick();
                                                    }
                                                }
                                            }, 500);
                                        }
                                    }
                                }
                            });
                            // Back and outside taps are disabled, so the popup closes only through
                            // its own choice.
                            new PopupBuilder.Builder(A4PrintPreviewActivity.this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(customA3MinimoHintPopup)
                                    .show();

                        } else {
                            A4PrintPreviewActivity.invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series());
                        }
                    }
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Height follows the A4 ratio of 297:210. For example, a 2100 px wide bitmap gives 2970 px.
     */
    private float[] getPaperSize(Bitmap bitmap) {
        float[] hs = new float[2];
        float p = bitmap.getWidth();//原图px
        float h = bitmap.getWidth() * 297.0f / 210.0f;//原图按A4的比例换算高度 px
        hs[0] = p;
        hs[1] = h;
        return hs;
    }

    /**
     * bS is pixels per millimetre of a 210 mm wide page. The result holds the scaled width, the
     * height and the width in pixels.
     */
    private float[] getA4Size(Bitmap bitmap) {
        float[] hs = new float[3];
        float p = bitmap.getWidth();//原图px
        float bS = p / 210;//比例
        float w;
        float h;
        if (PrintManager2.getInstance().isCurrentDeviceCapable()) {

            if (mPaperType == 0) {
                h = 288 * bS;
                w = 288 * bS;
            } else if (mPaperType == 4) {
                h = 286 * bS;
                w = 286 * bS;
            } else {
                h = 291 * bS;
                w = 297 * bS;
            }
        } else {
            w = 297 * bS;
            h = 291 * bS;
        }
        if (PrintManager2.getInstance().isSupportedNameTwo() && mPaperType == 1) {
            h = 295.8f * bS;
        }
        // Width scaled to the height. With 2100 px and type 0, h = w = 2880, giving 2100. With the
        // 297 by 291 mm case, it gives 2100 / 2910 * 2970, about 2143.
        hs[0] = p / h * w;
        hs[1] = h;
        hs[2] = w;
        return hs;
    }

    /**
     * Case-insensitive suffix match with no dot required. Unknown types return -1.
     */
    private int getFileTypeNo(String fileName) {
        String name = fileName.toUpperCase();
        if (name.endsWith("DOC") || name.endsWith("DOCX")) {
            return 210;
        }
        if (name.endsWith("XLS") || name.endsWith("XLSX")) {
            return 211;
        }
        if (name.endsWith("PPT") || name.endsWith("PPTX")) {
            return 212;
        }
        if (name.endsWith("PDF")) {
            return 213;
        }
        if (name.endsWith("TXT")) {
            return 214;
        }
        return -1;
    }

    private void getFinalBitmap(final boolean isA3, final String path, final int type, final List<String> pages,
                                final OnItemClickListener<List<Bitmap>> listener) {

        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
                List<Bitmap> list = new ArrayList<>();
                try {
                    float scale;
                    // Render scale is 3.0 with the switch checked and 5.5 otherwise.
                    if (mSwitchWechat.isChecked()) {
                        scale = 3.0f;
                    } else {
                        scale = 5.5f;
                    }
                    if (isA3) {
                        // The A3 path renders only the first entry of pages.
                        Bitmap bit = ImageUtils.renderPdfPage(A4PrintPreviewActivity.this, path, type, Integer.valueOf(pages.get(0)), scale);
                        if (bit != null && !bit.isRecycled()) {
                            if (bit.getWidth() > bit.getHeight()) {//横向页面旋转为纵向
                                bit = ImageUtils.rotateBitmapInPlace(bit, 90);
                            }
                            list.add(bit);
                        }
                    } else {
                        int skip = 1;
                        if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE && !PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                            int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            if (currentSetTyoe == 2) {
                                skip = 2;
                            } else if (currentSetTyoe == 4) {
                                skip = 4;
                            }
                        }
                        // pages must hold at least skip entries. Entries of "-1" are blank slots,
                        // so the list can come back shorter than skip.
                        for (int i = 0; i < skip; i++) {
                            String page = pages.get(i);//页面标示
                            if (!"-1".equals(page)) {
                                Bitmap bit = ImageUtils.renderPdfPage(A4PrintPreviewActivity.this, path, type, Integer.valueOf(page), scale);
                                // Landscape pages are turned upright only when one page fills the
                                // sheet.
                                if (skip == 1) {
                                    if (bit.getWidth() > bit.getHeight()) {//横向页面旋转为纵向
                                        bit = ImageUtils.rotateBitmapInPlace(bit, 90);
                                    }
                                }
                                list.add(bit);
                            }
                        }
                    }
                    e.onNext(list);

                } catch (Exception exception) {
                    e.onNext(list);
                    exception.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> list) throws Exception {
                        List<Bitmap> uploadFinalBitmaps;
                        if (isA3) {
                            String HINT_KEY = "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT";
                            boolean isSinglePage = PreferenceStore.getBoolean(A4PrintPreviewActivity.this, HINT_KEY, false);
                            // The split layout (5) needs both the stored hint flag and single
                            // print selected.
                            int currentSetType = isSinglePage && mTvSinglePrint.isSelected() ? 5 : 0;

                            if (currentSetType == 5) {
                                uploadFinalBitmaps = dealSplitBitmap(list);
                            } else {
                                uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                            }

                        } else {//A4倍率
                            // The layout here depends only on the row's visibility and the stored
                            // type, not on the conditions that set the rendered page count.
                            if (llMinimo.getVisibility() == View.VISIBLE) {
                                int currentSetTyoe = PreferenceStore.getInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                                if (currentSetTyoe == 2) {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealTwoBitmapFor(A4PrintPreviewActivity.this, list);
                                } else if (currentSetTyoe == 4) {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealFourBitmaps(A4PrintPreviewActivity.this, list);
                                } else {
                                    uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                                }
                            } else {
                                uploadFinalBitmaps = A4PrintPreviewActivity.dealOneBitmapFor(A4PrintPreviewActivity.this, list.get(0));
                            }
                        }
                        listener.onItemClick(uploadFinalBitmaps);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The listener receives null on any error, so callers must handle a null
                        // list.
                        listener.onItemClick(null);
                        if (throwable instanceof OutOfMemoryError) {
                            showToast("打印资源过大，无法打印");
                        } else {
                            showToast("打印内容异常，无法打印");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private void getPdf(final String pdfFilePath) {
        try {
            isNetPdf = pdfFilePath.startsWith("http://") || pdfFilePath.startsWith("https://");
            if (isNetPdf) {
                // 网络文档
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastHelper.showToast(this, "手机网络异常，请稍后再试！");
                }
                // A one-element array lets the anonymous task hand the stream from the background
                // step to the UI step. A plain local variable could not be reassigned inside the
                // anonymous class.
                final InputStream[] input = new InputStream[1];
                new AsyncTask<Void, Void, Void>() {
                    @SuppressLint({"WrongThread", "StaticFieldLeak"})
                    @Override
                    protected Void doInBackground(Void... voids) {
                        try {
                            // The stream is opened off the main thread. If opening fails, the
                            // error is only logged and input[0] is still null when onPostExecute
                            // runs.
                            input[0] = new URL(pdfFilePath).openStream();
                        } catch(IOException ex) {
                            ex.printStackTrace();
                        }
                        return null;
                    }
                    @Override
                    protected void onPostExecute(Void result) {
                        super.onPostExecute(result);
                        try {
                            // If the view is already gone when the task finishes, nothing is
                            // loaded.
                            if (pdfview == null) {
                                return;
                            }
                            pdfview.fromStream(input[0]).enableAntialiasing(true).pageFitPolicy(FitPolicy.WIDTH)
                                    .onLoad(new OnLoadCompleteListener() {

                                @Override
                                public void loadComplete(final int nbPage) {
                                    // The end page and range are stored before mTvEndPage reads
                                    // them back, so the label shows the new page count.
                                    setEndPage(A4PrintPreviewActivity.this, nbPage);
                                    setRange(A4PrintPreviewActivity.this, nbPage);

                                    mTvEndPage.setText(String.valueOf(getEndPage(A4PrintPreviewActivity.this)));
                                    refreshMoreSettingsContent(A4PrintPreviewActivity.this);

                                    float mTvMoreSettingsPadding = getResources().getDimension(R.dimen._5dp);
                                    ViewUtils.setDrawableWithPadding(A4PrintPreviewActivity.this, (int) mTvMoreSettingsPadding,
                                            2131689478, mTvMoreSettings);

                                    // The download starts only after the document has loaded and
                                    // its page count is known.
                                    callDownPDF(A4PrintPreviewActivity.this, getFileUrl(A4PrintPreviewActivity.this));
                                }
                            }).onPageError(new OnPageErrorListener() {
                                @Override
                                public void onPageError(int i, Throwable throwable) {
                                    disLoading();
                                }
                            }).onPageChange(new OnPageChangeListener() {
                                @Override
                                public void onPageChanged(int page, int pageCount) {
                                    // Page indexes start at 0, so the first page of three shows
                                    // "1/3". The indicator is hidden when there is only one page.
                                    mTvShowPage.setVisibility(pageCount <= 1 ? View.GONE : View.VISIBLE);
                                    mTvShowPage.setText((page + 1) + "/" + pageCount);
                                }

                            }).onError(new OnErrorListener() {
                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    disLoading();
                                    // Only a password error closes the screen. Any other load
                                    // error just clears the loading state.
                                    if (throwable instanceof PdfPasswordException) {
                                        // 密码错误
                                        showToast("密码错误，请确认密码后重试");
                                        // A wrong password closes the preview instead of leaving
                                        // an empty view.
                                        finish();
                                    }
                                }
                            }).load();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            showToast("加载文档失败，请联系客服！");
                        }
                    }
                }.execute();
            } else {
                // 本地文档
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        try {
                            // The source path is saved before decryption, so it is stored even if
                            // later steps fail.
                            PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_NAME_A4_BEHAVE_FILE_CLOUD_PATH", pdfFilePath);

                            PdfCore tmpCore = new PdfCore(pdfFilePath);
                            boolean needsPassword;
                            try {
                                needsPassword = tmpCore.needsPassword();
                            } finally {
                                tmpCore.close();
                            }
                            if (needsPassword) {
                                // 加密文档，用保存的密码解密为新文件
                                String docPassword = PreferenceStore.getStringWithDefault(A4PrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
                                // With no saved password, nothing is emitted, so the subscriber
                                // never runs. The loading state is cleared here instead.
                                if (TextUtils.isEmpty(docPassword)) {
                                    disLoading();
                                    showToast("文档解密失败，请检查密码");
                                    return;
                                }
                                File originalFile = new File(pdfFilePath);
                                String decryptedPdfRootPath;
                                // From API 29 the copy goes under the app's own files directory.
                                // Older versions use the fixed shared-storage path.
                                if (Build.VERSION.SDK_INT >= 29) {
                                    decryptedPdfRootPath = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/printapp/cache/";
                                } else {
                                    decryptedPdfRootPath = "/mnt/sdcard/printapp/cache/";
                                }
                                // The output name is the file name up to its first dot, so
                                // "report.v2.pdf" becomes "report_decrypted.pdf". Any files
                                // sharing that prefix write to the same output and overwrite it.
                                String decryptedPdfPath = decryptedPdfRootPath + originalFile.getName().split("\\.")[0] + "_decrypted.pdf";
                                Logger2.d("decryptedPdfPath = " + decryptedPdfPath);

                                File decryptedParentFile = new File(decryptedPdfPath).getParentFile();
                                if (decryptedParentFile != null && !decryptedParentFile.exists()) {
                                    decryptedParentFile.mkdirs();
                                }

                                // The password is converted with the platform default charset.
                                PdfReader pdfReader = new PdfReader(pdfFilePath, docPassword.getBytes());
                                FileOutputStream decryptedOut = null;
                                try {
                                    decryptedOut = new FileOutputStream(decryptedPdfPath);
                                    PdfStamper pdfStamper = new PdfStamper(pdfReader, decryptedOut);
                                    // Flattening merges form fields into the page content of the
                                    // written copy.
                                    pdfStamper.setFormFlattening(true);
                                    // The stamper is closed before the reader because it still reads
                                    // from the reader while writing the output.
                                    pdfStamper.close();
                                } finally {
                                    // On a failure the stamper holds only the reader and the stream.
                                    pdfReader.close();
                                    if (decryptedOut != null) {
                                        decryptedOut.close();
                                    }
                                }

                                emitter.onNext(decryptedPdfPath);
                            } else {
                                // 未加密文档
                                String imagePath = ImageUtils.convertToPdf(A4PrintPreviewActivity.this, pdfFilePath);
                                emitter.onNext(imagePath);
                            }
                        } catch (Exception ex) {
                            // Errors are turned into string values rather than stream errors.
                            // "BadPasswordException" marks a wrong password and "" marks any other
                            // failure, and the subscriber treats both as a failed decrypt.
                            if (ex instanceof BadPasswordException) {
                                // 密码错误
                                emitter.onNext("BadPasswordException");
                            } else {
                                emitter.onNext("");
                            }
                            ex.printStackTrace();
                        }
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(final String newPdfPath) throws Exception {
                                try {
                                    // Both failure values are checked here. Any other string is
                                    // taken as a path to load.
                                    if (TextUtils.isEmpty(newPdfPath) || "BadPasswordException".equalsIgnoreCase(newPdfPath)) {
                                        // 解密失败, 不能进行后续操作
                                        showToast("文档解密失败，请检查密码");
                                        disLoading();
                                        return;
                                    }
                                    if (pdfview == null) {
                                        return;
                                    }

                                    pdfview.fromFile(new File(newPdfPath))
                                            .enableAntialiasing(true)
                                            .pageFitPolicy(FitPolicy.WIDTH)
                                            .onLoad(new OnLoadCompleteListener() {    //加载文档监听

                                                @Override
                                                public void loadComplete(final int nbPage) {
                                                    setEndPage(A4PrintPreviewActivity.this, nbPage);
                                                    // On this branch the range is set only when the
                                                    // document is not a network one, whereas the stream
                                                    // branch always sets it.
                                                    if (!isNetPdf(A4PrintPreviewActivity.this)) {
                                                        setRange(A4PrintPreviewActivity.this, nbPage);
                                                    }

                                                    mTvEndPage.setText(String.valueOf(getEndPage(A4PrintPreviewActivity.this)));
                                                    refreshMoreSettingsContent(A4PrintPreviewActivity.this);

                                                    File newPdfFile = new File(newPdfPath);
                                                    // The path and print core are set only when the
                                                    // loaded file still exists. The loading state is
                                                    // cleared either way.
                                                    if (newPdfFile.exists()) {
                                                        setPath(A4PrintPreviewActivity.this, newPdfPath);
                                                        // The core gets both the loaded path and the path
                                                        // the user picked.
                                                        setMuPDFCore(A4PrintPreviewActivity.this,
                                                                createPrintCore(A4PrintPreviewActivity.this, newPdfPath, pdfFilePath));
                                                        // This toast shows when the core built from the
                                                        // loaded file still reports that it needs a
                                                        // password.
                                                        if (getMuPDFCore(A4PrintPreviewActivity.this).needsPassword()) {
                                                            showToast("密码正确，已解锁文档");
                                                        }

                                                        // 判断首页是否为A3比例
                                                        setA3PaperRatio(A4PrintPreviewActivity.this,
                                                                PdfImageConverter.getInstance().isA4Page(getPath(A4PrintPreviewActivity.this), 0));
                                                        // Only page index 0 is checked. Its result decides
                                                        // whether the hint popup appears before the paper
                                                        // view is updated.
                                                        if (isA3PaperRatio(A4PrintPreviewActivity.this)) {
                                                            CustomA3MinimoHintPopup mCustomA3MinimoHintPopup = new CustomA3MinimoHintPopup(A4PrintPreviewActivity.this,
                                                                    new OnCustomItemClickListener<Boolean>() {
                                                                        @Override
                                                                        public void onCustomItemClick(Boolean result) {
                                                                            pdfview.setShowPathEffect(result);
                                                                            invokeUpdateSetPaperView(A4PrintPreviewActivity.this,
                                                                                    PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series() ? true : false);

                                                                            // The paper type is read again after the popup
                                                                            // closes. Its key is the CHROMA key with 47
                                                                            // appended, and it defaults to 0.
                                                                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this,
                                                                                    SPKey.CHROMA.getKey() + 47, 0,
                                                                                    PrintManager2.getInstance().isB3Device(),
                                                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                                                            // Single-sided printing is triggered only when the
                                                                            // user confirmed and the paper type is 4. The 500 ms
                                                                            // delay lets the popup close first, and the view is
                                                                            // checked again because it may be gone by then.
                                                                            if (result && getPaperType(A4PrintPreviewActivity.this) == 4) {
                                                                                // 延时执行单面打印
                                                                                mTvSinglePrint.postDelayed(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        if (mTvSinglePrint != null) {
                                                                                            mTvSinglePrint.performClick();
                                                                                        }
                                                                                    }
                                                                                }, 500);
                                                                            }
                                                                        }
                                                                    });
                                                            // The popup cannot be closed with Back or by tapping
                                                            // outside it, so its callback is the only way to
                                                            // continue.
                                                            new PopupBuilder.Builder(A4PrintPreviewActivity.this)
                                                                    .dismissOnBackPressed(false)
                                                                    .dismissOnTouchOutside(false)
                                                                    .asCustom(mCustomA3MinimoHintPopup)
                                                                    .show();
                                                        } else {
                                                            invokeUpdateSetPaperView(A4PrintPreviewActivity.this, PrintManager2.getInstance().getDevInfo() != null
                                                                    && PrintManager2.getInstance().isA40Series() ? true : false);
                                                        }
                                                    }

                                                    disLoading();
                                                }
                                            }).onPageError(new OnPageErrorListener() {
                                        @Override
                                        public void onPageError(int i, Throwable throwable) {
                                            disLoading();
                                        }
                                    }).onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            mTvShowPage.setVisibility(pageCount <= 1 ? View.GONE : View.VISIBLE);
                                            mTvShowPage.setText((page + 1) + "/" + pageCount);
                                        }

                                    }).onError(new OnErrorListener() {
                                        @Override
                                        public void onError(Throwable throwable) {
                                            disLoading();
                                            throwable.printStackTrace();
                                            if (throwable instanceof PdfPasswordException) {
                                                // 密码错误
                                                showToast("密码错误，请确认密码后重试");
                                                finish();
                                            }
                                        }
                                    }).load();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    disLoading();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                disLoading();
                            }
                        });
            }
        } catch (Exception ex) {
            // Only setup that runs synchronously is caught here. Failures inside the task or the
            // observable are handled by their own catches.
            ex.printStackTrace();
        }
    }

    /**
     * 以2520为纸宽，按210x297mm纸张、291mm可打印高度换算
     *
     * @return 可打印宽度、可打印高度、纸张高度
     */
    private float[] getPhysicalSize() {
        // Worked numbers: scale = 2520 / 210 = 12 units per mm, so the paper height is 297 × 12 =
        // 3564 and the printable height is 291 × 12 = 3492.
        float FORMAT_SIZE_X = 2520;
        float scale = FORMAT_SIZE_X / 210.0F;
        float FORMAT_SIZE_Y = 297 * scale;

        float PRINTABLE_SIZE_Y = 291 * scale;
        // The printable width keeps the paper's aspect ratio: 2520 / 3564 × 3492 ≈ 2469.09. The
        // returned order is {printable width, printable height, paper height}.
        float PRINTABLE_SIZE_X = FORMAT_SIZE_X / FORMAT_SIZE_Y * PRINTABLE_SIZE_Y;

        return new float[]{
                PRINTABLE_SIZE_X, PRINTABLE_SIZE_Y, FORMAT_SIZE_Y
        };
    }

    /**
     * 将图片绘制到按纸张尺寸生成的白底位图上
     */
    private Bitmap getSingleA4Bitmap(Bitmap originBitmap) {
        // A null or recycled bitmap gives null, so callers must handle a missing page image.
        if (originBitmap == null || originBitmap.isRecycled()) {
            Logger2.d(originBitmap == null? "bitmap is null" : originBitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
            return null;
        }
        Bitmap resultbitmap;

        float[] paperSize = getPaperSize(originBitmap);
        int paperWidth = (int) paperSize[0];
        float paperheight = paperSize[1];
        // When the A4-length option is selected, the image is scaled to fit if it is taller than
        // the paper, on a B2 device with paper type 1, or on any W2 device. Otherwise it is
        // centred at its original size.
        if (mTvA4Length.isSelected()) {
            boolean heightHigherThanA4 = originBitmap.getHeight() > paperheight;
            if (heightHigherThanA4
                    || (PrintManager2.getInstance().isB2Device() && mPaperType == 1)
                    || PrintManager2.getInstance().isW2Device()
                    ) {
                // 等比缩放后居中绘制
                float[] a4Size = getA4Size(originBitmap);
                float a4Width = a4Size[0];
                float a4Height = a4Size[1];

                // The canvas height comes from index 2 of the size array, while the fit above uses
                // indexes 0 and 1.
                Bitmap bitmap = Bitmap.createBitmap((int) a4Width,
                        (int) a4Size[2], Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);

                // The smaller ratio keeps the whole image inside the area. For example, 1000×2000
                // into 2469×3492 gives min(2.469, 1.746) = 1.746, which is about 1746×3492.
                float ratio = Math.min(a4Width / originBitmap.getWidth(),
                        a4Height / originBitmap.getHeight());
                Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, ratio, ratio, true);
                canvas.drawBitmap(scaledBitmap, Math.abs(bitmap.getWidth() - scaledBitmap.getWidth()) / 2.0f,
                        Math.abs(bitmap.getHeight() - scaledBitmap.getHeight()) / 2.0f, null);
                // A mutable copy of the drawn bitmap is returned.
                resultbitmap = bitmap.copy(bitmap.getConfig(), true);
            } else {
                Bitmap bitmap = Bitmap.createBitmap(paperWidth, (int) paperheight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(originBitmap, Math.abs(bitmap.getWidth() - originBitmap.getWidth()) / 2.0f,
                        Math.abs(bitmap.getHeight() - originBitmap.getHeight()) / 2.0f, null);

                resultbitmap = bitmap.copy(bitmap.getConfig(), true);
            }
        } else {
            // 按原图宽度打印
            float ratio = (float) originBitmap.getWidth() / paperWidth;
            Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, ratio, ratio, false);

            Bitmap bitmap = Bitmap.createBitmap(paperWidth, scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);

            resultbitmap = bitmap.copy(bitmap.getConfig(), true);
        }

        return resultbitmap;
    }

    private void getUsrPrintTimes() {
        // -1 is sent when no child id has been stored.
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        ServerApi serverApi = new ServerApi(this);
        serverApi.getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean bean, String error) {
                // A failed lookup with no bean leaves the banner and stored VIP info unchanged.
                if (bean != null) {
                    setUserVip(A4PrintPreviewActivity.this, bean);

                    // A limit of 1 requires VIP and 2 requires SVIP. Any other value hides the
                    // banner. The banner shows only when the user's level is below what the limit
                    // requires.
                    int limitPrintUserVipType = AppHelper.maxIntValue(PreferenceStore.getStringWithDefault(A4PrintPreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", ""));
                    // Super VIP outranks VIP: 2 for super VIP, 1 for VIP, 0 for neither.
                    int printUserVipLevel = bean.getIs_super_vip() == 1 ? 2 : bean.getIs_vip() == 1 ? 1 : 0;
                    if (limitPrintUserVipType == 1 && printUserVipLevel < 1) {
                        // VIP可以打印
                        A4PrintPreviewActivity.this.tvFreeTrial.setText("VIP用户专享，升级会员可免费使用");
                        A4PrintPreviewActivity.this.lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                        ViewUtils.setBackgroundRes(A4PrintPreviewActivity.this, 2131691104, A4PrintPreviewActivity.this.tvFreeTrial);
                        A4PrintPreviewActivity.this.ivUpgradeSvip.setImageResource(2131691524);

                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.VISIBLE);
                    } else if (limitPrintUserVipType == 2 && printUserVipLevel < 2) {
                        // SVIP可以打印
                        A4PrintPreviewActivity.this.tvFreeTrial.setText("SVIP用户专享，升级会员可免费使用");
                        A4PrintPreviewActivity.this.lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                        ViewUtils.setBackgroundRes(A4PrintPreviewActivity.this, 2131691464, A4PrintPreviewActivity.this.tvFreeTrial);
                        A4PrintPreviewActivity.this.ivUpgradeSvip.setImageResource(2131691523);

                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.VISIBLE);
                    } else {
                        // 不限制
                        A4PrintPreviewActivity.this.lvSearchTime.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * These static helpers take the activity as an argument and read, write or forward to its
     * private members for outside callers.
     */
    public static List getCreateBusinessNumEntityList(A4PrintPreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void setUserVip(A4PrintPreviewActivity activity, UserVipInfoBean userVip) {
        activity.userVip = userVip;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void showAlertWarningPop(A4PrintPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4PrintPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }

    public static void showAlertWifiPrintClosePop(A4PrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static int getDensityType(A4PrintPreviewActivity activity) {
        return activity.mDensityType;
    }

    public static PdfCore createPrintCore(A4PrintPreviewActivity activity, String decryptPath, String originalPath) {
        return activity.createPrintCoreSafe(decryptPath, originalPath);
    }

    public static int getEndPage(A4PrintPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static List invokeDealFourBitmap(A4PrintPreviewActivity activity, List bitmapList) {
        return activity.dealFourBitmap(bitmapList);
    }

    private static final String BOX_TAB_TYPE = "a4_print_file_tab_type";
    private static final String BOX_FILE_NAME = "a4_print_file_name";
    private static final String BOX_FILE_TYPE = "a4_print_file_type";
    private static final String BOX_FILE_IMG_URL = "a4_print_file_img_url";
    private static final String BOX_MODUL_PRINT = "a4_modul_print";
    private static final String BOX_TASK_TYPE = "task_type";
    private static final String A4_PRINT_MODEL = "editModel";
    private static final String BOX_PRINT_RANGE = "box_print_range";
    private static final String BOX_PREVIEW_URL = "box_preview_ulr";
    private static final String BOX_UMENG_EVENID = "box_umeng_evenid";
    private static final String BOX_UMENG_DESCRIBE = "box_umeng_describe";

    /**
     * Each argument is stored under its own extra key. Whatever reads these extras must use the
     * same key strings exactly as spelled here.
     */
    public static void launchMoudelPrint(Context context, int editModel, int tabType, String fileName, String fileType, String imgUrl, int printRange, String previewUrl, String eventId, String eventDesc, boolean modulPrint, String taskType) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra(BOX_TAB_TYPE, tabType);
        intent.putExtra(BOX_FILE_NAME, fileName);
        intent.putExtra(BOX_FILE_TYPE, fileType);
        intent.putExtra(BOX_FILE_IMG_URL, imgUrl);
        intent.putExtra(BOX_PRINT_RANGE, printRange);
        intent.putExtra(BOX_PREVIEW_URL, previewUrl);
        intent.putExtra(BOX_UMENG_EVENID, eventId);
        intent.putExtra(BOX_UMENG_DESCRIBE, eventDesc);
        intent.putExtra(BOX_MODUL_PRINT, modulPrint);
        intent.putExtra(BOX_TASK_TYPE, taskType);
        intent.putExtra(A4_PRINT_MODEL, editModel);
        context.startActivity(intent);
    }

    private static void showStatusPopup(PopupBuilder.Builder builder, CustomA4WifiStatusPopup customA4StatusPopup) {
        builder.asCustom(customA4StatusPopup).show();
    }

    private void showWarningPopup(PopupBuilder.Builder builder) {
        builder.asCustom(mCustomTipPopup).show();
    }

    private void showWifiPrintClosePopup(PopupBuilder.Builder builder) {
        builder.asCustom(mCustomTipPopup).show();
    }

    private static void showSwitchMachinePopup(PopupBuilder.Builder builder, CustomSwitchMachinePopup customSwitchMachinePopup) {
        builder.asCustom(customSwitchMachinePopup).show();
    }

    private void showPaperErrorTip(PopupBuilder.Builder builder) {
        builder.asCustom(paperErrorTipPopup).show();
    }

    private void showPaperErrorTipAgain(PopupBuilder.Builder builder) {
        builder.asCustom(paperErrorTipPopup).show();
    }

    /**
     * Sends stored print records to Flutter as "dataRefresh". An empty or unparsable preference
     * yields an empty list.
     */
    private void saveHistoryRecords() {
        List<CacheRecordBean> recordList = JsonUtils.fromJson(PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        if (recordList == null) {
            recordList = new ArrayList<>();
        }

        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                // Data and question beans are nulled, so they go to Flutter as null.
                recordList.get(i).setDataBean(null);
                recordList.get(i).setQuestionBean(null);
            }
        }
        if (recordList.size() > 0) {
            // Read once into a final local so the comparator can use it. Records default to
            // descending id order.
            final boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(recordList, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    if (isDesc) {
                        //true 降序
                        return o2.getId() - o1.getId();
                    } else
                        return o1.getId() - o2.getId();
                }
            });
        }
        Map<String, Object> arguments = new HashMap<>();

        Gson gson = new Gson();
        arguments.put("entity", gson.toJson(recordList));
        // isDesc is sent as 1/0 and isBusinessEdition as a boolean (a4_model == 1).
        arguments.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        arguments.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        // mMethodChannel must already be set, or this throws.
        mMethodChannel.invokeMethod("dataRefresh", arguments);
    }

    /**
     * 宣纸纸
     */
    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // The selected and bold state is shown only when the manager is not on its default paper
        // type.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isDefaultPaperType());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isDefaultPaperType() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        final DevInfo tempDevice = PrintManager2.getInstance().getDevInfo();
        // When a device is known and the type is not already 3, type 3 is stored on the device,
        // the manager, its cache and DeviceStore.
        if (tempDevice != null && 3 != mPaperType) {
            mPaperType = 3;
            tempDevice.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPaperTypeCache(mPaperType);
            DeviceStore.updateDeviceA9576(this, tempDevice);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            if (mPaperType != 0) {
                final DevInfo wifiDevice = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                if (wifiDevice != null) {
                    wifiDevice.setA9576(mPaperType);
                }
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, wifiDevice);
            }
        }
        // Whatever branch ran above, the field ends as 3 before the view update and the saved
        // preference.
        mPaperType = 3;
        updateSetPaperView(false);
        // The preference key is the CHROMA key with "47" appended.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    private void clickTwoSidedFoldPaper() {
        // performClick runs the listener registered on the view, so a programmatic choice takes
        // the same path as a tap.
        mTvTwoSidedFoldPager.performClick();
    }


    private void clickBlackPaper() {
        mTvBlackPaper.performClick();
    }

    private void clickFoldPaper() {
        mTvFoldPaper.performClick();
    }

    private void clickRollPaper() {
        mTvRollPaper.performClick();
    }


    private void onDealFile() {
        Logger2.logDebug("onDealFile\uff1amFileUrl = " + mFileUrl);

        mFile = new File(mFileUrl);
        BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // With no stored box user, only a token request is made and nothing is uploaded in this
        // call.
        if (boxUserInfo == null) {
            mBoxApi.fetchToken(this);
            return;
        }

        // The extension is taken after the last dot. It stays null when the dot is first or last,
        // e.g. "/sdcard/a.docx" gives "docx" and "/sdcard/a." gives null.
        int index = mFile.getPath().lastIndexOf(".");
        String fileType = null;
        if (index > 0) {
            if (index + 1 < mFile.getPath().length()) {
                fileType = mFile.getPath().substring(index + 1);
            }
        }

        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(boxUserInfo.getEngi_uuid());
        dataBean.setFileTypeNo(getFileTypeNo(mFileName));
        // Only xls/xlsx are sent as non-landscape. A null type counts as landscape.
        dataBean.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
        dataBean.setSource(1);
        // Rotation is requested only for ppt/pptx, compared case-insensitively.
        dataBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
        mBoxApi.uploadDocument(mFile, dataBean, this);
    }

    /**
     * 处理数据 转化bitmap
     */
    private void onDealPrintContent() {
        // Blank back-page case: two-sided printing is selected and supported, the back side is
        // being prepared, the first requested page is the end page, and the front's last page was
        // empty. mPrintPages must be non-empty and hold integer strings, or get(0) / parseInt
        // throws before any work is scheduled.
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront && Integer.parseInt(mPrintPages.get(0)) == mEndPage && frontLastIsEmptyBitmap) {
            //表面图片转bitmap
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // The same condition is checked again on the io thread. The else branch
                        // renders the PDF page, and it only runs if these fields changed between
                        // scheduling and execution.
                        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront && Integer.parseInt(mPrintPages.get(0)) == mEndPage && frontLastIsEmptyBitmap) {
                            // This gives a white page at the A4 ratio. Math.round makes it 1166 x
                            // 1650, and 1650 / 1166 ≈ 297 / 210.
                            final float width = 1166.4996f;
                            final float height = 1649.7635f;
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(width), Math.round(height), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            float left = 0;
                            float top = 0;
                            canvas.drawBitmap(bitmap, left, top, null);
                            emitter.onNext(bitmap);
                        } else {
                            // Render scale is 3.0 in clear mode and 5.5 otherwise. The last
                            // argument is 1 when the A4 length toggle is on for types 0, 3 or 4;
                            // otherwise it is the paper type.
                            Bitmap startNbitmap = ImageUtils.renderPdfPageFit(A4PrintPreviewActivity.this, path,
                                    Integer.parseInt(mPrintPages.get(0)), mSwitchWechat.isChecked() ? 3.0f : 5.5f, mTvA4Length.isSelected() && (getPaperType() == 0 || getPaperType() == 3 || getPaperType() == 4) ? 1 : getPaperType());
                            if (startNbitmap != null && !startNbitmap.isRecycled()) {
                                // Landscape renders are turned upright so width never exceeds
                                // height in the steps below.
                                if (startNbitmap.getWidth() > startNbitmap.getHeight()) {
                                    //宽大于高，旋转90度
                                    emitter.onNext(ImageUtils.rotateBitmapInPlace(startNbitmap, 90));
                                } else {
                                    emitter.onNext(startNbitmap);
                                }
                            } else {
                                emitter.onNext(null);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印资源过大，无法打印");
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印内容转化失败，无法打印");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap startNbitmap) throws Exception {
                    if (startNbitmap == null || startNbitmap.isRecycled()) {
                        Logger2.logDebug(startNbitmap != null ? "bitmap is recycled" : "bitmap is null");
                        return;
                    }
                    Bitmap originBitmap;
                    //处理好的正面图片
                    Bitmap dealStartNBitmap;
                    int newHeight = 0;
                    final int width = startNbitmap.getWidth();
                    // Integer A4 height for this width. For example, 1166 * 297 / 210 = 1649.
                    newHeight = startNbitmap.getWidth() * 297 / 210;
                    // && binds tighter than ||, so the A4-length toggle only matters for type 0.
                    // Types 1, 3 and 4 always take the A4 fitting path.
                    if (mTvA4Length.isSelected() && getPaperType() == 0
                            || getPaperType() == 1
                            || getPaperType() == 3
                            || getPaperType() == 4) {
                        if (startNbitmap.getHeight() > newHeight) {
                            // Pixels per millimetre, taking the bitmap width as the 210 mm A4
                            // width. For 1166 px that is about 5.552.
                            float scale = width / 210f;
                            float pageHeight = 297f;
                            if (PrintManager2.getInstance().isSpecialPaperSize()) {
                                if (getPaperType() == 0) {
                                    pageHeight = 288f;
                                } else if (getPaperType() == 4) {
                                    pageHeight = 286f;
                                }
                            }
                            pageHeight = pageHeight * scale;
                            // Printable height in mm. For special paper sizes it is 288 for type
                            // 0, stays 286 for type 4, and is 291 otherwise. For other sizes it is
                            // always 291.
                            float printHeight = 286f;
                            if (PrintManager2.getInstance().isSpecialPaperSize()) {
                                if (getPaperType() == 0) {
                                    printHeight = 288f;
                                } else if (getPaperType() != 4) {
                                    printHeight = 291f;
                                }
                            } else {
                                printHeight = 291f;
                            }
                            printHeight = printHeight * scale;
                            if (PrintManager2.getInstance().isRollPaperDevice() && getPaperType() == 1) {
                                printHeight = scale * 289.6f;
                            }
                            // Width is scaled so the page keeps its ratio within the printable
                            // height. With 1166 px, 291 mm and a normal size, printHeight = 1615
                            // px and newWidth ≈ 1142 px.
                            float newWidth = width / pageHeight * printHeight;
                            originBitmap = Bitmap.createBitmap((int) newWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(originBitmap);
                            canvas.drawColor(Color.WHITE);
                            float targetRatio = newWidth / startNbitmap.getWidth();
                            float targetRatio2 = printHeight / startNbitmap.getHeight();
                            // The smaller ratio is used so the content fits both the new width and
                            // the new height.
                            targetRatio = targetRatio > targetRatio2 ? targetRatio2 : targetRatio;
                            dealStartNBitmap = ImageUtils.scaleBitmapWithRecycle(startNbitmap, targetRatio, targetRatio, true);
                            canvas.drawColor(Color.WHITE);
                            // The content is centred, leaving white margins on both axes.
                            canvas.drawBitmap(dealStartNBitmap, Math.abs(originBitmap.getWidth() - dealStartNBitmap.getWidth()) / 2, Math.abs(originBitmap.getHeight() - dealStartNBitmap.getHeight()) / 2, null);
                            dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                        } else {
                            // Pages shorter than the A4 ratio are padded, not scaled. The content
                            // is centred on a white width x newHeight canvas.
                            originBitmap = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(originBitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(startNbitmap, Math.abs(originBitmap.getWidth() - startNbitmap.getWidth()) / 2, Math.abs(originBitmap.getHeight() - startNbitmap.getHeight()) / 2, null);
                            dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                        }
                    } else {
                        // width equals startNbitmap.getWidth(), so this integer division always
                        // gives 1 and the page keeps its natural size. This suits continuous
                        // paper, whose height is not fixed to A4.
                        float targetRatio = width / startNbitmap.getWidth();
                        Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(startNbitmap, targetRatio, targetRatio, false);
                        originBitmap = Bitmap.createBitmap(width, scaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(originBitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(scaleBitmap, 0f, 0f, null);
                        dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                    }
                    Bitmap dealFinalBitmap;
                    // Only for an online Wi-Fi device on paper type 0 with more than one requested
                    // page. newHeight is the A4 height even when the branch above kept the natural
                    // height.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this) && getPaperType() == 0 && mPrintPages.size() != 1) {
                        final int finalNewHeight = newHeight;
                        dealFinalBitmap = ImageUtils.applyNoTransform(A4PrintPreviewActivity.this, dealStartNBitmap, width, finalNewHeight);
                    } else {
                        dealFinalBitmap = dealStartNBitmap;
                    }
                    // The preview gets its own copy, so preview and origin are separate bitmaps.
                    PrintBitmapManager.getInstance().setPreviewBitmap(dealFinalBitmap.copy(dealFinalBitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setOriginBitmap(dealFinalBitmap, true);
                    Logger2.logInfo("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                    // Text printing uses quality 10 in clear mode and 5 otherwise. Other content
                    // switches to print mode 1.
                    if (isTextPrint()) {
                        PrintBitmapManager.getInstance().setPrintQuality(mSwitchWechat.isChecked() ? 10 : 5);
                    } else {
                        PrintBitmapManager.getInstance().setPrintMode(1);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // This also receives exceptions thrown by the success consumer during scaling.
                    // Either way the print popup is closed.
                    if (throwable instanceof OutOfMemoryError) {
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印资源过大，无法打印");
                    } else {
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印内容异常，无法打印");
                    }
                    throwable.printStackTrace();
                }
            });
        } else {
            // Multi-bitmap path. The A4 check looks only at page index 0 of the file.
            getFinalBitmap(PdfImageConverter.getInstance().isA4Page(path, 0), path, mPaperType, mPrintPages, new OnItemClickListener<List<Bitmap>>() {
                @Override
                public void onItemClick(List<Bitmap> bitmapsList) {
                    // A null or empty result closes the popup and the loading state, and sets no
                    // bitmap.
                    if (bitmapsList == null || bitmapsList.size() <= 0) {
                        Logger2.logDebug(bitmapsList != null ? "bitmapsList is empty" : "bitmapsList is null");
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        disLoading();
                        return;
                    }

                    if (bitmapsList.size() == 1) {
                        PrintBitmapManager.getInstance().setPreviewBitmap(bitmapsList.get(0).copy(bitmapsList.get(0).getConfig(), true), false);
                        PrintBitmapManager.getInstance().setOriginBitmap(bitmapsList.get(0), true);
                    } else {
                        // The list is cleared first so pages from an earlier job are not kept. The
                        // first bitmap still serves as preview and origin.
                        getA3SplitBitmaps().clear();
                        getA3SplitBitmaps().addAll(bitmapsList);
                        PrintBitmapManager.getInstance().setPreviewBitmap(bitmapsList.get(0).copy(bitmapsList.get(0).getConfig(), true), false);
                        PrintBitmapManager.getInstance().setOriginBitmap(bitmapsList.get(0), true);
                    }
                    Logger2.logInfo("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");

                    if (isTextPrint()) {
                        PrintBitmapManager.getInstance().setPrintQuality(mSwitchWechat.isChecked() ? 10 : 5);
                    } else {
                        PrintBitmapManager.getInstance().setPrintMode(1);
                    }
                }
            });

        }
    }

  /**
   * 点击卷纸视图
   */
  private void onRollPaperClick() {
    mTvRollPaper.setSelected(true);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.VISIBLE);
    mLvTwoSidedPaper.setVisibility(View.GONE);
    lvTwoFacePaperTip.setVisibility(View.GONE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // The device is updated only for a known model and only when the type actually changes from
    // non-roll. The final assignment and the preference write below run on every click.
    if (null != devInfo && PrintManager2.getInstance().isKnownModel(devInfo.getName()) && mPaperType != 0) {
      mPaperType = 0;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, lastConnectDevInfo);
    }
    mPaperType = 0;
    updateSetPaperView(false);
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 点击折叠纸视图
   */
  private void onFoldPaperClick() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(true);
    tvFoldPaperTip.setSelected(true);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    lvTwoFacePaperTip.setVisibility(View.GONE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // A connected device gets the folded type whenever the current type is not already 1.
    if (devInfo != null && 1 != mPaperType) {
      mPaperType = 1;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(this, lastConnectDevInfo);
    }
    mPaperType = 1;
    updateSetPaperView(false);
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 刷新为黑标纸视图
   */
  private void refreshBlackPaperView() {
    // The refresh methods only change the views and mPaperType. Unlike the click handlers, they
    // write no preference and send nothing to the device.
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(true);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mPaperType = 3;
    updateSetPaperView(false);
  }

  /**
   * 点击分页纸视图
   */
  private void onTwoSidedFoldPagerClick() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(true);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // A connected device gets the paged type whenever the current type is not already 4.
    if (devInfo != null && (4 != mPaperType)) {
      mPaperType = 4;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(this, lastConnectDevInfo);
    }
    mPaperType = 4;
    updateSetPaperView(true);
    // Only the paged type passes true to updateSetPaperView and shows the two-sided tip.
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 点击更多设置
   */
  private void onMoreSettingsClick() {
    if (!mTvMoreSettings.isSelected()) {
      mTvMoreSettings.setSelected(true);
      mLlMoreSetting.setVisibility(View.VISIBLE);
      mTvMoreSettings.setText("收起");
      ViewUtils.setRightDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
      mVSplitLine.setVisibility(View.VISIBLE);
      // While a Wi-Fi device is online, opening the panel re-runs the click handler for the
      // current paper type. This refreshes the selection views and may push the type to the device
      // again.
      if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
        if (mPaperType == 1) {//折叠纸
          onFoldPaperClick();
        } else if (mPaperType == 3) {//标签纸
          onBlackPaperClick();
        } else if (mPaperType == 4) {//分页纸
          onTwoSidedFoldPagerClick();
        } else {//卷纸
          onRollPaperClick();
        }
      }
    } else {
      mTvMoreSettings.setSelected(false);
      mLlMoreSetting.setVisibility(View.GONE);
      setMoreSettingsContent();
      ViewUtils.setRightDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
      mPrintPages.clear();
      // Two-sided printing needs at least two pages in the range: pages 3..3 gives false, pages
      // 3..4 gives true.
      isSuportTwoSidedPrint = mEndPage - mStartPage > 0;
      List<String> sizePages = new ArrayList<>();
      // mStartPage and mEndPage are 1-based and inclusive, while the stored pages are 0-based. In
      // two-sided mode each pass consumes two pages: the front pass keeps the first page of each
      // pair and the back pass keeps the second. For pages 1..4 that gives "0","2" for the front
      // and "1","3" for the back.
      for (int i = mStartPage - 1; i < mEndPage; i++) {
        if (selectTwoFace() && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
          if (isFront) {
            sizePages.add(String.valueOf(i));
            i++;
          } else {
            sizePages.add(String.valueOf(i + 1));
            i++;
          }
        } else {
          sizePages.add(String.valueOf(i));
        }
      }
      // The whole page sequence repeats once per copy, and mSumPage is the total. For pages 1..3
      // with 2 copies this gives "0","1","2","0","1","2" and mSumPage 6. If mCopiesNum is 0 the
      // list stays empty and mSumPage keeps its old value.
      for (int i = 0; i < mCopiesNum; i++) {
        mPrintPages.addAll(sizePages);
        mSumPage = mPrintPages.size();
      }
      mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * true 选中选中折叠纸或者分页纸
   */
  private boolean selectTwoFace() {
    // This is true for a P90 device even when neither two-sided paper view is selected.
    return (mTvTwoSidedFoldPager != null && mTvTwoSidedFoldPager.isSelected())
            || (mTvFoldPaperP90 != null && mTvFoldPaperP90.isSelected())
            || PrintManager2.getInstance().isP90Device();
  }

  /**
   * 保存到历史记录
   */
  private void saveHistory() {
    if (!isSaveHistory) {
      return;
    }
    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() //折叠纸或者分页纸且选中双面打印
            && isSuportTwoSidedPrint) {//支持双面打印
      // In a two-sided job only the front pass writes a record, so the job appears once in the
      // history.
      if (!isFront) { //反面不需要保存历史记录
        return;
      }
    }
    String recordHistory = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");
    List<CacheRecordBean> list = JsonUtils.parseList(recordHistory, CacheRecordBean.class);
    if (list == null) list = new ArrayList<>();
    if (mCacheRecordBean != null) {
      // An existing record with the same id is removed before a new one is appended, so reprinting
      // the same record moves it to the end instead of duplicating it.
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getId() == mCacheRecordBean.getId()) {
          list.remove(i);
          break;
        }
      }
    }
    CacheRecordBean recordBean = new CacheRecordBean();
    final long recordTime = System.currentTimeMillis();
    // The new id is one more than the last record's id, or 1 for an empty list. For ids 1, 2, 5
    // the next id is 6.
    recordBean.setId(list.size() == 0 ? 1 : list.get(list.size() - 1).getId() + 1);
    recordBean.setRecordTime(TimeFormatter.formatTime(recordTime));
    recordBean.setGroupType("File");
    recordBean.setType(mFileTabType);
    recordBean.setTitle(mFileName);
    recordBean.setDocType(mFileType);
    recordBean.setImgUrl(mFileImgUrl);
    recordBean.setUrl(mFileUrl);
    recordBean.setRange(mRange);
    recordBean.setEvenId(mEvenId);
    recordBean.setEvenDescribe(mEvenDescribe);
    // mCreateBusinessNumEntityList must be non-null here. Only its first entry's serial number is
    // stored, and an empty list stores "".
    recordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
    recordBean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
    recordBean.setEditModel(mEditModel);
    recordBean.setPath(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", ""));
    list.add(recordBean);
    PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(list));
    // This is queued on the current thread's looper, so afterSaveHistory runs only after this
    // method and the preference write have returned.
    new Handler().post(this::saveHistoryRecords);
  }

  /**
   * 设置打印浓度
   */
  private void setThickness() {
    PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
      @Override
      public void onSetThickness(boolean isSuccess, int num) {
        // A successful density setting continues the print through onDocPrintComplete. A failure
        // closes the popup and the loading dialog and clears the printing flag, so another print
        // can be started.
        if (isSuccess) {
          onDocPrintComplete();
        } else {
          if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null) {
            getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
          }
          showToast(AppHelper.getErrorMessage(num));
          //关闭浓度loading
          disLoading();
          setPrinting(A4PrintPreviewActivity.this, false);
        }
      }
    });
  }

  /**
   * These static accessors pass private state and calls straight through without any checks.
   */
  public static boolean isTextPrint(A4PrintPreviewActivity activity) {
    return activity.mIsTextPrint;
  }

  public static void callDoClickPrint(A4PrintPreviewActivity activity) {
    activity.doClickPrint();
  }

  public static LoadingDialog2 getLoadingDialog(A4PrintPreviewActivity activity) {
    return activity.mLoadingDialog;
  }

  public static void callDoPrint(A4PrintPreviewActivity activity, boolean isTwoSidedPrint) {
    activity.doPrint(isTwoSidedPrint);
  }

  public static PdfCore getMuPDFCore(A4PrintPreviewActivity activity) {
    return activity.mMuPDFCore;
  }

  public static void callDownPDF(A4PrintPreviewActivity activity, String url) {
    activity.downPDF(url);
  }

  public static PaperPrintBean getPaperPrintBean(A4PrintPreviewActivity activity) {
    return activity.mPaperPrintBean;
  }

  public static void callOnDealFile(A4PrintPreviewActivity activity) {
    activity.onDealFile();
  }

  /**
   * 刷新为折叠纸视图
   */
  private void refreshFoldPaperView() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(true);
    tvFoldPaperTip.setSelected(true);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mPaperType = 1;
    updateSetPaperView(false);
  }

  /**
   * 刷新为卷纸视图
   */
  private void refreshRollPaperView() {
    mTvRollPaper.setSelected(true);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.VISIBLE);
    mLvTwoSidedPaper.setVisibility(View.GONE);
    mPaperType = 0;
    updateSetPaperView(false);
  }

  /**
   * 刷新为分页纸视图
   */
  private void refreshSidedFoldPagerView() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(true);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
    mPaperType = 4;
    updateSetPaperView(true);
  }

  /**
   * 缓存纸张类型并同步到设备
   */
  private void setCaChePaperType(int paperType) {
    try {
      // The preference is written even when no known device is connected. The device copy is
      // updated only for a known model.
      mPaperType = paperType;
      PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
      DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
      if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
        devInfo.setA9576(mPaperType);
        PrintManager2.getInstance().setPaperType(mPaperType);
        PrintManager2.getInstance().saveDevicePaperType(mPaperType);
        DeviceStore.updateDeviceA9576(this, devInfo);
      }
      setTextContent(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 收起时显示纸张、浓度和份数
   */
  private void setMoreSettingsContent() {
    // Types 1 and 3 share one label, and any type other than 0, 1, 3 or 4 shows as A4. Any density
    // other than 0 or 1 shows as high. A typical result is "卷纸、适中、1份  |  更多设置".
    String paperName = mPaperType == 0 ? "卷纸"
            : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸"
            : mPaperType == 4 ? "分页纸" : "A4纸";
    String densityName = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
    mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置", paperName, densityName, mCopiesNum));
  }

  /**
   * 设置纸张类型并同步到设备
   */
  private void setPaperType6(int paperType) {
    try {
      // This matches setCaChePaperType except that it calls setTextContent with no argument.
      mPaperType = paperType;
      PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
      DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
      if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
        devInfo.setA9576(mPaperType);
        PrintManager2.getInstance().setPaperType(mPaperType);
        PrintManager2.getInstance().saveDevicePaperType(mPaperType);
        DeviceStore.updateDeviceA9576(this, devInfo);
      }
      setTextContent();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 页面未关闭时才执行弹窗，窗口失效时忽略
   */
  private void showPopupSafely(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // The window can go away between this check and the popup, so BadTokenException is caught and
    // only logged. A null runnable does nothing.
    if (!isFinishing() && !isDestroyed()) {
      try {
        runnable.run();
      } catch (WindowManager.BadTokenException e) {
        Logger2.d("弹窗附加窗口失败（页面已销毁），已忽略: " + e.getMessage());
      }
      return;
    }
    Logger2.d("A4PrintPreviewActivity 已关闭/销毁，跳过弹窗展示");
  }

    private void showPrintDialog(boolean isShowMoreSet, boolean disShowEditPage) {
        List<String> currPrintPages = new ArrayList<>();
        mPrintPages.clear();
        int tempPage;
        int tempSize = mEndPage - mStartPage;

        // Two-sided printing is offered only when the range holds more than one page. A single
        // page (start equals end) gives 0 and prints one-sided.
        isSuportTwoSidedPrint = tempSize > 0;
        for (int i = mStartPage - 1; i < mEndPage; i++) {
            // two-sided printing takes every other page, starting on the front or on the back side
            if (selectTwoFace() && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                if (isFront) {
                    tempPage = i;
                    currPrintPages.add(String.valueOf(tempPage));
                    // Together with the loop's own i++, this steps two indices per pass, so each
                    // pass queues one side of every sheet. For pages 1 to 4 (indices 0 to 3), the
                    // front pass queues 0 and 2 and the back pass queues 1 and 3.
                    i += 1;
                } else {
                    tempPage = i + 1;
                    currPrintPages.add(String.valueOf(tempPage));
                    i += 1;
                }
            } else {
                currPrintPages.add(String.valueOf(i));
            }
        }
        Logger.info("Pages:" + new Gson().toJson(currPrintPages));
        // The same page order is repeated once per copy, so 3 pages and 2 copies give six entries
        // and mSumPage 6. mSumPage stays the total, and the status hint below subtracts the
        // remaining queue size from it.
        for (int i = 0; i < mCopiesNum; i++) {
            mPrintPages.addAll(currPrintPages);
            mSumPage = mPrintPages.size();
        }
        Logger.info("mPrintPages:" + new Gson().toJson(mPrintPages));
        if (isFront) {
            // This is set only during the front pass. An even difference means an odd page count:
            // pages 1 to 5 give 4 % 2 == 0, so the last sheet has no back side.
            frontLastIsEmptyBitmap = (mEndPage - mStartPage) % 2 == 0;
        }
        try {
            // The popup's current page is the first queued index plus one, which restores 1-based
            // numbering. An empty queue, for example with zero copies, makes get(0) throw. Like
            // any other failure here, it ends in the toast below and the popup is never shown.
            mCustomA4PrintPopup = new CustomA4PrintPopup(this, isShowMoreSet, mSumPage, disShowEditPage && isSuportTwoSidedPrint, isFront && isSuportTwoSidedPrint, Integer.parseInt(mPrintPages.get(0)) + 1, pagerW, pagerH, mTvPhysicalLength.isSelected() && mPaperType == 0,
                new OnCustomItemClickListener() {
                    @Override
                    public void onCustomItemClick(int state) {
                        Logger.debug("******************* printState ******************* " + state);
                        // The codes are checked in separate chains: -300 alone, then -100 and
                        // -200, then -1 through 10010. Each value matches at most one branch.
                        if (state == -300) {
                            showWifiPrintClosePop(A4PrintPreviewActivity.this);
                        }
                        if (state == -100) {
                            applyPaperType(A4PrintPreviewActivity.this, 4);
                        } else if (state == -200) {
                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(1);
                        }
                        if (state == -1) {
                            // Paper types 1, 3 and 4 switch the dialog to the back side and store
                            // a cancel flag in preferences. Other types leave both untouched.
                            if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 ||
                                    getPaperType(A4PrintPreviewActivity.this) == 4)
                                setFront(A4PrintPreviewActivity.this, false);
                            if (getPaperType(A4PrintPreviewActivity.this) == 1 || getPaperType(A4PrintPreviewActivity.this) == 3 ||
                                    getPaperType(A4PrintPreviewActivity.this) == 4) {
                                PreferenceStore.putBoolean(A4PrintPreviewActivity.this, "KEY_CANCEL_PRINT", true);
                            }
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getPrintPages(A4PrintPreviewActivity.this).clear();
                            // A cancel during the front pass of a two-sided job is additionally
                            // marked as a cancelled two-sided print.
                            if (checkTwoFaceSelected(A4PrintPreviewActivity.this) && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint(A4PrintPreviewActivity.this) && isFront(A4PrintPreviewActivity.this)) {
                                setCancelTwoFacePrint(A4PrintPreviewActivity.this, true);
                            }
                        } else if (state == 0) {
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getPrintPages(A4PrintPreviewActivity.this).clear();
                            List<String> currPrintPages = new ArrayList<>();
                            // This rebuilds the whole range as one-sided, with every page from
                            // start to end repeated per copy, before printing continues.
                            for (int i = getStartPage(A4PrintPreviewActivity.this) - 1; i < getEndPage(A4PrintPreviewActivity.this); i++) {
                                currPrintPages.add(String.valueOf(i));
                            }
                            for (int i = 0; i < getCopiesNum(A4PrintPreviewActivity.this); i++) {
                                getPrintPages(A4PrintPreviewActivity.this).addAll(currPrintPages);
                                setSumPage(A4PrintPreviewActivity.this, getPrintPages(A4PrintPreviewActivity.this).size());
                            }

                            onDocPrintComplete();
                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(0);
                        } else if (state == 1) {
                            setDealProgressing(A4PrintPreviewActivity.this, false);
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                        } else if (state == 2) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            // This reloads the paper type from the stored preference (default 0),
                            // passing the print manager's option and its restricted or locked
                            // state, before deciding whether to wait or continue.
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));
                            // While a job is still processing on paper type 0, only the right
                            // button title changes and nothing further is printed.
                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                if (mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && checkTwoFaceSelected(A4PrintPreviewActivity.this) && isSuportTwoSidedPrint(A4PrintPreviewActivity.this)) {
                                    // In two-sided mode the popup shows the next queued page,
                                    // 1-based. Otherwise it shows how many entries remain.
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintPreviewActivity.this).get(0)) + 1);
                                } else {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                }
                                if (PrintManager.getInstance().isWifiPrinter()) {
                                    // For Wifi printers the status is read 3.5 seconds later. A
                                    // successful read shows the status popup, and a failed read
                                    // falls back to invokeDealPrintContent.
                                    ThreadUtils.postDelayed(() -> {
                                        PrintManager.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                            @Override
                                            public void onPrintStatus(boolean success) {
                                                if (success) {
                                                    if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow() && getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                                        // Pages already handed over are the total minus what
                                                        // is left in the queue, so 6 total with 2 left gives
                                                        // 4.
                                                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                                    }
                                                    CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                                                    // This popup can't be closed by touch, back or drag.
                                                    // Its dismiss callback is the one place that clears
                                                    // the queue, resets the progress and printing flags,
                                                    // closes the print popup and stops status polling.
                                                    PopupFactory.Builder dismissBuilder = new PopupFactory.Builder(A4PrintPreviewActivity.this)
                                                        .dismissOnTouchOutside(false)
                                                        .setPopupCallback(new PopupDismissListener() {
                                                            @Override
                                                            public void onDismiss(BasePopupView popupView) {
                                                                super.onDismiss(popupView);
                                                                if (getPrintPages(A4PrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4PrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4PrintPreviewActivity.this, false);
                                                                setPrinting(A4PrintPreviewActivity.this, false);
                                                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                                                getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                                            }
                                                        }).dismissOnBackPressed(false).enableDrag(false);
                                                    invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> dismissBuilder.asCustom(customA4WifiStatusPopup).show());
                                                } else {
                                                    invokeDealPrintContent(A4PrintPreviewActivity.this);
                                                }
                                            }
                                        });
                                    }, 3500L);
                                } else {
                                    onDocPrintComplete();
                                }
                            }
                        } else if (state == 10010) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));
                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                onDocPrintComplete();
                            }
                        } else if (state == 3) {
                            setOutPaper(A4PrintPreviewActivity.this, false);
                            setOpenCover(A4PrintPreviewActivity.this, false);
                            setPaperType(A4PrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager.getInstance().getPaperTypeOption(), PrintManager.getInstance().isPaperTypeRestricted() || PrintManager.getInstance().isPaperTypeLocked()));

                            if (isDealProgressing(A4PrintPreviewActivity.this) && getPaperType(A4PrintPreviewActivity.this) == 0) {
                                getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                            } else if (!getPrintPages(A4PrintPreviewActivity.this).isEmpty()) {
                                // For two-sided jobs, paper type 4 is forced, stored under the
                                // same preference key, and pushed to the device and print manager
                                // only when a device is connected. The text is refreshed
                                // afterwards.
                                if (mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && checkTwoFaceSelected(A4PrintPreviewActivity.this) && isSuportTwoSidedPrint(A4PrintPreviewActivity.this)) {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTvRightBtnTitle(true);
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setmCurPage(Integer.parseInt((String) getPrintPages(A4PrintPreviewActivity.this).get(0)) + 1);
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).setTwoFaceErrorPaperHint(false);
                                    setPaperType(A4PrintPreviewActivity.this, 4);
                                    PreferenceStore.putInt(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", getPaperType(A4PrintPreviewActivity.this));
                                    DevInfo devInfo = PrintManager.getInstance().getDevInfo();
                                    if (null != devInfo && PrintManager.getInstance().isDeviceConnected()) {
                                        devInfo.setA9576(getPaperType(A4PrintPreviewActivity.this));
                                        PrintManager.getInstance().setPaperType(getPaperType(A4PrintPreviewActivity.this));
                                        PrintManager.getInstance().setMediaType(getPaperType(A4PrintPreviewActivity.this));
                                        DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
                                    }
                                    invokeSetTextContent(A4PrintPreviewActivity.this);
                                } else {
                                    getCustomA4PrintPopup(A4PrintPreviewActivity.this).update(getPrintPages(A4PrintPreviewActivity.this).size());
                                }
                                // Both the two-sided and the one-sided case print the next page
                                // half a second later.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        onDocPrintComplete();
                                    }
                                }, 500L);
                            }
                        }
                    }
                });
            PopupFactory.Builder popupBuilder = new PopupFactory.Builder(A4PrintPreviewActivity.this);
            // The print popup itself can't be closed by back, touch or drag. Whatever dismisses it
            // also clears the showing flag and stops status polling.
            popupBuilder.setPopupCallback(new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    try {
                        setA4PrintShowing(false);
                        getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onShow(BasePopupView popupView) {
                    super.onShow(popupView);
                    setA4PrintShowing(true);
                    try {
                        FlutterUtils.getInstance().sendEventToFlutter("startPrintResult", new HashMap<>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // On show, an online Wifi device clears the stored low-power flag and starts
                    // onCreateBusinessNum. Otherwise the thickness path runs instead.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this)) {
                        PreferenceStore.putBoolean(A4PrintPreviewActivity.this, "STATUS_LOW_POWER", false);
                        onCreateBusinessNum();
                    } else {
                        invokeSetThickness(A4PrintPreviewActivity.this);
                    }
                }
            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(mCustomA4PrintPopup).show();
        } catch (Exception e) {
            showToast("打印出错,请删除设备重新连接设备打印！");
        }
    }

    /**
     * These static accessors expose private state to the nested handler and the callbacks.
     */
    public static int getPaperType(A4PrintPreviewActivity activity) {
        return activity.mPaperType;
    }

    public static void invokeDealPrintContent(A4PrintPreviewActivity activity) {
        activity.onDealPrintContent();
    }

    public static List getPrintPages(A4PrintPreviewActivity activity) {
        return activity.mPrintPages;
    }

    public static void invokeMoreSettingsClick(A4PrintPreviewActivity activity) {
        activity.onMoreSettingsClick();
    }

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

    @Override
    public void initData() {
        //读取是否移除水印
        boolean isRemoveWatermarkSaved = PreferenceStore.getBoolean(this, "KET_REMOVE_WATERMARK", false);
        mSwitchWechat.setChecked(isRemoveWatermarkSaved);

        mWifiPrintHandler = new PrintPollHandler(this);

        // Absent extras default to: tab type 1, file id 1, range 0, save history true, edit model
        // -1.
        mPaperPrintBean = (PaperPrintBean) getIntent().getSerializableExtra("bean");
        isFromSuportTwoFacePrint = getIntent().getBooleanExtra("a4_print_suport_two_face_print", false);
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
        mEditModel = getIntent().getIntExtra("editModel", -1);
        isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

        // 如果是doc | word类型时,查看缓存中是否保存了doc文件
        if (mFileType.endsWith("doc") || mFileType.endsWith("docx")
                || mFileType.endsWith("ppt") || mFileType.endsWith("pptx")
                || mFileType.endsWith("xls") || mFileType.endsWith("xlsx")) {
            String path = PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", "");
            Logger2.d("path = " + path);
            if (!TextUtils.isEmpty(path))
                mTitleView.setRightImg(R.mipmap.common_ic_header_reprint_info);
        }


        // Edit model 62 enables reduction printing. The default of -1, used when the extra is
        // absent, matches neither 62 nor 72.
        isShowReductionPrinting = (mEditModel == 62);

        //读取本地存储，判断默认属于什么类型
        mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, CommonUtils.getInstance().isNotExcludedType(mEditModel));
        // Edit model 72 never saves print history, whatever the intent extra said.
        if (mEditModel == 72) {
            isSaveHistory = false;

        }
        // performClick runs the normal click handler, so the selection state is applied the same
        // way as a user tap.
        if (mIsTextPrint) {
            mTvTextPrint.performClick();
        } else {
            mTvPicTextPrint.performClick();
        }

        //是否是模组打印流程
        isMoudelPrint = getIntent().getBooleanExtra("a4_modul_print", false);
        if (isMoudelPrint) {
            // Module printing forces picture-text mode after the click above has already run. The
            // print-type row is hidden below, so it cannot be changed.
            mIsTextPrint = false;
        }
        mLvPrintTyper.setVisibility(mEditModel == 72 || isMoudelPrint ? View.GONE : View.VISIBLE);
        mLvPrintTip.setVisibility(mEditModel == 72 || isMoudelPrint ? View.GONE : View.VISIBLE);

        mLvPrintRange.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        curDevInfo = PrintManager2.getInstance().getDevInfo();

        updateSetPaperView(false);
        //读取纸张类型,默认卷纸
        mPaperType = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0x00, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

        // On P85, P90 and B3 the A4 section is hidden and a single fold-paper button is shown. Its
        // label depends on whether the device is B3.
        if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isB3Device() ? "黑标折叠纸" : "分页纸");

            if (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()) {
                //P85/P90默认选中二连分页纸
                mTvTwoSidedFoldPager.performClick();
                // Refreshes the paper view again now that two-sided paged paper is selected; the
                // earlier call used false.
                updateSetPaperView(true);
            }

        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // Paper type 4 is applied only when a device is connected and it is A40 series.
            // Anything else that is not 1 or 3 is reset to roll paper and saved. The null checks
            // are needed because the runnable can fire after unbinding has cleared the views.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getPaperType(A4PrintPreviewActivity.this) == 1) {
                        if (mTvFoldPaper != null) {
                            mTvFoldPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                    } else if (getPaperType(A4PrintPreviewActivity.this) == 3) {
                        if (mTvBlackPaper != null) {
                            mTvBlackPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                    } else if (getPaperType(A4PrintPreviewActivity.this) == 4 && PrintManager2.getInstance().getDevInfo() != null && PrintManager2.getInstance().isA40Series()) {
                        if (mTvTwoSidedFoldPager != null) {
                            mTvTwoSidedFoldPager.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.GONE);
                        }
                        if (mLvTwoSidedPaper != null) {
                            mLvTwoSidedPaper.setVisibility(View.VISIBLE);
                        }
                        invokeUpdateSetPaperView(A4PrintPreviewActivity.this, true);
                    } else {
                        // Also reached for a stored 4 when no A40 device is connected, which
                        // overwrites the stored value with 0.
                        setPaperType(A4PrintPreviewActivity.this, 0);
                        if (mTvRollPaper != null) {
                            mTvRollPaper.performClick();
                        }
                        if (mLlContinuousPaper != null) {
                            mLlContinuousPaper.setVisibility(View.VISIBLE);
                        }
                        if (mLvTwoSidedPaper != null) {
                            mLvTwoSidedPaper.setVisibility(View.GONE);
                        }
                    }
                }
            }, 200);
        }

        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) {
            mTvRollPaper.setVisibility(View.GONE);
        }

        // Keeps the connected device record, the print manager and the device store on the same
        // paper type. This is skipped when no device is connected.
        DevInfo rallingDevInfo = PrintManager2.getInstance().getDevInfo();
        if (rallingDevInfo != null) {
            rallingDevInfo.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().savePaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, rallingDevInfo);
        }

        //默认选择A4纸尺寸
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        //设置默认浓度(0:浅;1:中;2:浓)
        //读取本地数据设置默认浓度
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);
        // Runs 200 ms after the paper-type runnable. Any stored density other than 0 or 2 selects
        // medium.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getDensityType(A4PrintPreviewActivity.this) == 0) {
                    if (mTvDensityThin != null) {
                        mTvDensityThin.performClick();
                    }
                } else if (getDensityType(A4PrintPreviewActivity.this) == 2) {
                    if (mTvDensityRich != null) {
                        mTvDensityRich.performClick();
                    }
                } else {
                    if (mTvDensityMedium != null) {
                        mTvDensityMedium.performClick();
                    }
                }
            }
        }, 400);

        showLoading(false);
        if (mFileUrl != null) {
            getPdf(mFileUrl);
        }

        mPrintPages.add("0");

        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        pdfview.setSwipeEnabled(false);
        pdfview.enableRenderDuringScale(false);
        pdfview.useBestQuality(true);
        pdfview.setMaxZoom(1);
        pdfview.setMidZoom(1);
        // The listener removes itself, so the width is recorded once, at the first layout, when
        // pdfview has a measured size.
        pdfview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pdfview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setWidth(A4PrintPreviewActivity.this, pdfview.getWidth());
            }
        });
        // Recomputes roll-paper visibility and overrides the earlier check, this time also hiding
        // it for B3.
        mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device()
                || PrintManager2.getInstance().isP91Device()
                || PrintManager2.getInstance().isP93Device()
                || PrintManager2.getInstance().isB3Device()
                || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);

        if (rallingDevInfo != null && PrintManager2.getInstance().isA40Series()) {
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            if (PrintManager2.getInstance().isP85Device()) {
                mTvRollPaper.setVisibility(View.GONE);
            }
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }

        }
        // Called after all visibility changes so the fold-paper text matches the final device
        // state.
        setFoldPaperText();

        /**
         * Wi-Fi设备在线且没有连接设备时,提示当前纸张类型
         */
        if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && rallingDevInfo == null) {
            // Label mapping follows mPaperType: 0 roll, 1 or 3 black-mark fold, 4 paged, anything
            // else A4.
            ToastUtils.show(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0 ? "卷纸" : (mPaperType == 1 || mPaperType == 3) ? "黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }

        //接口初始化
        mHpApi = new HpApi(this);
        // Both clients are created last in initData, so earlier steps in this method cannot use
        // them.
        mBoxApi = new YinJiYunApiClient(this);

    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
        mTitleView.setOnHomeHeadRightClickListener(this);
    }

    @Override
    public void initView() {
        // The @BindView fields are null until this binding runs.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        IEventBus.register(this);
        // Clears the two-sided flag every time this screen is set up.
        PreferenceStore.putBoolean(this, "is_twosided_print", false);
        // Keeps the screen on while the preview is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onA4WifiErrorCallback(String errorMsg) {
        try {
            // An empty error message is replaced with a generic print-failed text.
            showToast(TextUtils.isEmpty(errorMsg) ? "打印失败" : errorMsg);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK refreshes the connected-device view; other results are
        // ignored.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                Logger2.log("来自正常连接");
                dealConnectedView();
            }
        }
    }

    /**
     * An http URL is sent as the print source directly, but only when the Wi-Fi device is online.
     * Any other non-empty path is uploaded first and its returned URI is used. An empty URL does
     * nothing.
     */
    public synchronized void onCreateBusinessNum() {
        Logger2.d("******************* onCreateBusinessNum *******************");
        if (!TextUtils.isEmpty(mFileUrl)) {
            if (mFileUrl.startsWith("http")) {
                if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                    CreateBusinessNumBean bean = new CreateBusinessNumBean();
                    // Density 0, 1 and 2 map to concentration 1, 3 and 5 (value * 2 + 1); a medium
                    // setting of 1 sends 3.
                    bean.setConcentration(mDensityType * 2 + 1);
                    bean.setCopies(mCopiesNum);
                    bean.setPaperType(PrinterHelper.getInstance().convertPrintMode(mPaperType));
                    bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                    File file = new File(mFileUrl);
                    bean.setPrintFileName(file.getName());
                    // Print mode 1 is text and 2 is picture-text.
                    bean.setPrintMode(mIsTextPrint ? 1 : 2);
                    // The serial number comes from the last saved Wi-Fi device and is left unset
                    // when none is stored.
                    DevInfo lastDev = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (lastDev != null) {
                        bean.setSerialNo(lastDev.getSn());
                    }
                    bean.setSrcUrl(mFileUrl);
                    bean.setStartPage(mStartPage);
                    bean.setEndPage(mEndPage);
                    new A4WifiClient(this).createBusinessNum(bean, this);
                }
            } else {
                new ServerApi(this).uploadFile("a4_wifi", mFileUrl, new OnUploadFileListener() {
                    @Override
                    public void onUploadFile(boolean isSuccess, UploadFileInfo bean) {
                        // Settings are read again inside the callback, so changes made while the
                        // upload ran are the ones that get sent.
                        if (isSuccess && bean != null && !TextUtils.isEmpty(bean.getUri())) {
                            setFileInfo(A4PrintPreviewActivity.this, bean);
                            CreateBusinessNumBean bean1 = new CreateBusinessNumBean();
                            bean1.setConcentration(getDensityType(A4PrintPreviewActivity.this) * 2 + 1);
                            bean1.setCopies(getCopiesNum(A4PrintPreviewActivity.this));
                            bean1.setPaperType(PrinterHelper.getInstance().convertPrintMode(getPaperType(A4PrintPreviewActivity.this)));
                            bean1.setPp(String.valueOf(UserManager.getInstance().getPp()));
                            bean1.setPrintFileName(bean.getName());
                            bean1.setPrintMode(isTextPrint(A4PrintPreviewActivity.this) ? 1 : 2);
                            DevInfo lastDev = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            if (lastDev != null) {
                                bean1.setSerialNo(lastDev.getSn());
                            }
                            bean1.setSrcUrl(bean.getUri());
                            bean1.setStartPage(getStartPage(A4PrintPreviewActivity.this));
                            bean1.setEndPage(getEndPage(A4PrintPreviewActivity.this));
                            new A4WifiClient(A4PrintPreviewActivity.this).createBusinessNum(bean1, A4PrintPreviewActivity.this);
                        } else {
                            Logger2.log("上传文件失败");
                        }
                    }

                    @Override
                    public void onUploadProgress(long total, long curSize) {
                        // Percent example: curSize 512 of total 2048 gives 25. With total 0 the
                        // division is NaN, and the int cast yields 0.
                        if (total >= curSize) {
                            Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + ((int) (((float) curSize / (float) total) * 100)));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(CreateBusinessNumEntity createBusinessNumEntity) {
        try {
            if (createBusinessNumEntity != null) {
                mCreateBusinessNumEntityList.add(createBusinessNumEntity);
                // History is saved only outside the module flow and only when no PaperPrintBean
                // was passed in.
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
            Logger2.d("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_TEMPLATE_ID", "");
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PASSWORD", "");
        PreferenceStore.putString2(A4PrintPreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", "");
        // Guarded so a failing reset does not skip the unbinding, PDF release and event bus
        // cleanup below.
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }

        PreferenceStore.putInt(this, "KEY_STUDY_ITEM_CLICK", -1);
        if (mWifiPrintHandler != null) {
            mWifiPrintHandler.removeCallbacksAndMessages(null);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mMuPDFCore != null) {
            mMuPDFCore.destroy();
        }
        // Nulled after destroy so later null checks do not reuse a released core.
        mMuPDFCore = null;

        MaterialImageCache.getInstance().clear();

        IEventBus.unRegister(this);
    }

    /**
     * Synchronized so overlapping completion callbacks do not act on the page list at the same
     * time.
     */
    public synchronized void onDocPrintComplete() {
        Logger2.d("******************* onDocPrintComplete *******************");
        if (!mPrintPages.isEmpty()) {
            // The printer status check runs only while isFirst is set and a printer is connected;
            // otherwise pages go straight to processing.
            if (isFirst && PrintManager2.getInstance().isPrinterConnected()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isPrint) {
                        if (isPrint) {
                            if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null) {
                                if (getCustomA4PrintPopup(A4PrintPreviewActivity.this).isShow()) {
                                    if (getPrintPages(A4PrintPreviewActivity.this).size() > 0) {
                                        // The hint gets the number of pages already sent: with 10
                                        // total and 3 still queued, it shows 7.
                                        getCustomA4PrintPopup(A4PrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4PrintPreviewActivity.this) - getPrintPages(A4PrintPreviewActivity.this).size());
                                    }
                                }
                            }
                            CustomA4WifiStatusPopup customA4WifiStatusPopup = new CustomA4WifiStatusPopup(A4PrintPreviewActivity.this);
                            // The status popup cannot be closed by back press or an outside touch,
                            // so closing it always runs the reset below.
                            Popups.Builder comWxpayPopup = new Popups.Builder(A4PrintPreviewActivity.this)
                                    .dismissOnBackPressed(false)
                                    .setPopupCallback(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (getPrintPages(A4PrintPreviewActivity.this) != null) {
                                                getPrintPages(A4PrintPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4PrintPreviewActivity.this, false);
                                            setPrinting(A4PrintPreviewActivity.this, false);
                                            getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
                                            // Message 2 stops the status polling.
                                            getWifiPrintHandler(A4PrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .dismissOnTouchOutside(false)
                                    .hasShadowBg(false);
                            invokeShowPopupSafely(A4PrintPreviewActivity.this, () -> comWxpayPopup
                                    .asCustom(customA4WifiStatusPopup)
                                    .show());
                        } else {

                            invokeDealPrintContent(A4PrintPreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            // Nothing left to print, so the print popup is closed.
            mCustomA4PrintPopup.dismiss();
        }
    }

    @Override
    public void onErrorCallback(String errorMsg) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // The upload dialog reference is dropped so a later upload starts with a new one.
        mDocUploadingDialog = null;

        // A null or empty error message falls back to the generic conversion-failed text.
        showToast(TextUtils.isEmpty(errorMsg) ? "文件转换失败" : errorMsg);
        disLoading();
    }

    /**
     * Runs on the main thread and switches on the event id. Any exception is caught below and
     * printed.
     */
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        try {
            switch (event.getId()) {
                case "EVENT_CONNECT_RESULT":
                    ConnectResult connectResult = (ConnectResult) event.getData();
                    if (connectResult != null && connectResult.isConnectSuccess()) {
                        if (connectResult.isFromHome()) {
                            Logger2.info("来自自动连接");
                            dealConnectedView();
                        }
                    }
                    break;
                case "EVENT_TX_DOC_LOGIN":
                    try {
                        String model = (String) event.getData();
                        JSONObject jsonObject = new JSONObject(model);
                        String code = jsonObject.getString("code");
                        String state = jsonObject.getString("state");

                        // The auth code is saved before it is passed on for handling.
                        PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", code);
                        showLoading(false);
                        mHpApi.handleTxAuthCode(code, state, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "EVENT_HANDLE_BITMAP_COMPLETED":
                    Logger2.info("EVENT_HANDLE_BITMAP_COMPLETED");
                    // A screen opened above this one made that page: it is not this screen's to print.
                    if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) break;
                    // Actions 1 and 2 print the current bitmap; any other action prints the first
                    // bitmap.
                    int action = (int) event.getData();
                    Bitmap srcBitmap;
                    if (action == 1 || action == 2) {
                        srcBitmap = PrintBitmapManager.getInstance().getCurrentBitmap();
                    } else {
                        srcBitmap = PrintBitmapManager.getInstance().getFirstBitmap();
                    }
                    // A null or recycled bitmap is ignored. If no pages remain, the popup is
                    // closed instead.
                    if (srcBitmap != null && !srcBitmap.isRecycled()) {
                        if (mPrintPages != null && !mPrintPages.isEmpty()) {
                            isOutPaperOver = false;
                            isPrinting = true;
                            if (PrintManager2.getInstance().isPrinterReady()) {
                                // The second argument is true only when this is the last pending
                                // page (one index left, or no list). isFirst is cleared right
                                // after the call, so only the first page of a job is marked as
                                // first.
                                PrintManager2.getInstance().printBitmapWithMode(isFirst, mPrintPages == null
                                        || mPrintPages.size() == 1, srcBitmap);
                                isFirst = false;

                                // The paper type is read again from preferences on each
                                // completion, using the device model flags.
                                mPaperType = (PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                // A paper type of 0 takes the roll-paper path, so no page is
                                // removed here. Pages are removed only for sheet paper types.
                                if (mPaperType != 0) {
                                    // The popup is updated with the pending count before the
                                    // finished page is removed. For example, it shows 3, then the
                                    // list drops to 2.
                                    mCustomA4PrintPopup.update(mPrintPages.size());
                                    if (mPrintPages != null && !mPrintPages.isEmpty()) {
                                        if (PdfImageConverter.getInstance().isA4Page(path, 0)) {
                                            boolean isA3Minimo = PreferenceStore.getBoolean(this,
                                                    "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                                            if (isA3Minimo) {
                                                // In A3 "minimo" mode one page is printed as several
                                                // split bitmaps. Each completion drops one split
                                                // part, and the page index is removed only once no
                                                // parts are left. For example, with 2 parts, the
                                                // first completion leaves 1 part and keeps the page;
                                                // the second empties the parts and removes the page.
                                                if (!mA3SplitBitmaps.isEmpty()) {
                                                    mA3SplitBitmaps.remove(0);
                                                }
                                                if (mA3SplitBitmaps.isEmpty() && !mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            } else {
                                                if (!mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            }
                                        } else {
                                            // 一张纸上打印多页时，一次移除对应的页数
                                            if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE
                                                    && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                                                int minimoType = PreferenceStore.getInt(this,
                                                        "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                                                // Pages per sheet in "minimo" mode: a stored type of
                                                // 2 or 4 means that many pages share one sheet, and
                                                // any other value means 1. For example, with 5 pages
                                                // pending and type 4, the first sheet removes 4
                                                // pages and the next removes the last one. The
                                                // isEmpty check stops the loop from removing past
                                                // the end of the list.
                                                int limit = switch (minimoType) {
                                                    case 2 -> 2;
                                                    case 4 -> 4;
                                                    default -> 1;
                                                };
                                                for (int i = 0; i < limit; i++) {
                                                    if (!mPrintPages.isEmpty()) {
                                                        mPrintPages.remove(0);
                                                    }
                                                }
                                            } else {
                                                if (!mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This path is taken when the printer is not ready for direct
                                // printing. The bitmap is compressed into a temp file named with
                                // the current time, uploaded, and then sent by URL to the A4 Wi-Fi
                                // client.
                                File file = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                byte[] bytes = BitmapCompressor.getInstance().compress(srcBitmap);
                                boolean isSuccess = TempFileUtils.writeBytesToFile(file.getPath(), bytes); // 写入本地文件
                                if (isSuccess) {
                                    ServerApi serverApi = new ServerApi(this);
                                    Bitmap finalSrcBitmap = srcBitmap;
                                    serverApi.uploadFile("a4_wifi", file.getPath(), new OnUploadFileListener() {
                                        @Override
                                        public void onUploadProgress(long total, long curSize) {
                                            // The progress log is written only while curSize has
                                            // not passed total. For example, total 2000 and
                                            // curSize 500 give 25 percent. With total 0 and
                                            // curSize 0 the float division gives NaN, which casts
                                            // to 0.
                                            if (total >= curSize) {
                                                String info = "上传进度：total：" + total + " curSize：" + curSize
                                                        + " percent：" + ((int) ((curSize / (float) total) * 100));
                                                Logger2.info(info);
                                            }
                                        }

                                        @Override
                                        public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                                            if (success && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                                                mUploadFileInfo = uploadFileInfo;
                                                SendPrintBean bean = new SendPrintBean();
                                                // When the upload finishes,
                                                // mCreateBusinessNumEntityList and mPrintPages must
                                                // each hold at least one entry. This callback runs
                                                // later, outside the try of onEvent.
                                                bean.setBusinessSerialNum(((CreateBusinessNumEntity) mCreateBusinessNumEntityList.get(0)).getBusinessSerialNum());
                                                // The MD5 and size describe the compressed bytes
                                                // written to the file, not the original bitmap.
                                                bean.setMd5(FileDigestUtils.md5(file));
                                                bean.setPrintFileSize(bytes.length);
                                                bean.setPrintFileUrl(mUploadFileInfo.getUri());
                                                if (Integer.parseInt(mPrintPages.get(0)) + 1 == mStartPage) {
                                                    mWifiPrintCopiesNum++;
                                                }
                                                //若未选择份数打印
                                                if (mWifiPrintCopiesNum == 0) {
                                                    mWifiPrintCopiesNum = 1;
                                                }
                                                Logger2.info("mWifiPrintCopiesNum = " + mWifiPrintCopiesNum + "，mPaperType = " + mPaperType);
                                                bean.setWhichCopies(mWifiPrintCopiesNum);
                                                // Page indices are 0-based strings and the device
                                                // expects 1-based page numbers. For example, "0" is
                                                // sent as paper 1.
                                                bean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                bean.setImgHeight(finalSrcBitmap.getHeight());
                                                bean.setImgWidth(finalSrcBitmap.getWidth());
                                                int whichPaperType = PrinterHelper.getInstance().convertPrintMode(mPaperType);
                                                bean.setPaperType(whichPaperType);
                                                bean.setCompress(false);
                                                // Only the first page is sent straight to the
                                                // device. Later pages go through
                                                // checkWifiPrintStatus, and are sent again only from
                                                // onSendPrintCallback.
                                                if (isFirst) {
                                                    new A4WifiClient(A4PrintPreviewActivity.this)
                                                            .sendPrint(bean, A4PrintPreviewActivity.this);
                                                    isFirst = false;
                                                } else {
                                                    mCustomA4PrintPopup.update(mPrintPages.size());
                                                    DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this,
                                                            "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                                    if (devInfo != null) {
                                                        Utils.getInstance().checkWifiPrintStatus(A4PrintPreviewActivity.this,
                                                                devInfo, bean, isOpenCover, new OnGetDeviceStatusListener() {
                                                            @Override
                                                            public void onPaperTypeErrorCallback(boolean state, int currentPaperType) {
                                                                try {
                                                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                                                        if (state) {
                                                                            mPaperType = PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey()
                                                                                    + "47", 0,
                                                                                    PrintManager2.getInstance().isB3Device(),
                                                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                                                            // A reported paper type error reloads the stored
                                                                            // type and refreshes the label before the hint is
                                                                            // shown.
                                                                            refreshPaperTypeText(A4PrintPreviewActivity.this, true);
                                                                            mCustomA4PrintPopup.setErrorPaperTypeHint(currentPaperType);
                                                                        } else {
                                                                            mCustomA4PrintPopup.setErrorPaperHint();
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                                // Overheat, out of paper, start/stop send and the
                                                                // not-online dismiss all end the job the same way:
                                                                // pending pages are cleared and the processing and
                                                                // printing flags are reset, so no further page is
                                                                // sent.
                                                                if (isOverHeat) {
                                                                    if (mPrintPages != null) {
                                                                        mPrintPages.clear();
                                                                    }
                                                                    isDealProgressing = false;
                                                                    isPrinting = false;
                                                                    mCustomA4PrintPopup.dismiss();
                                                                    // Message 2 goes to the Wi-Fi print handler after
                                                                    // the popup closes. Both overheat and out of paper
                                                                    // use the same message.
                                                                    mWifiPrintHandler.sendEmptyMessage(2);
                                                                }
                                                            }

                                                            @Override
                                                            public void onOutPaperCallback() {
                                                                if (mPrintPages != null) {
                                                                    mPrintPages.clear();
                                                                }
                                                                isDealProgressing = false;
                                                                isPrinting = false;
                                                                mCustomA4PrintPopup.dismiss();
                                                                mWifiPrintHandler.sendEmptyMessage(2);
                                                            }

                                                            @Override
                                                            public void onOpenCoverCallback(boolean isOpenCoverFlag) {
                                                                // This keeps the cover state reported by the Wi-Fi
                                                                // status check, and it is passed into the next
                                                                // check.
                                                                isOpenCover = isOpenCoverFlag;
                                                            }

                                                            @Override
                                                            public void onStartOrStopSendCallback() {
                                                                if (mPrintPages != null) {
                                                                    mPrintPages.clear();
                                                                }
                                                                isDealProgressing = false;
                                                                isPrinting = false;
                                                            }

                                                            @Override
                                                            public void onNotOnlineCallback() {
                                                                CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup
                                                                        = new CustomA4wifiNotonLinePopup(A4PrintPreviewActivity.this);
                                                                PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(A4PrintPreviewActivity.this);
                                                                popupBuilder.setDismissOnTouchOutside(Boolean.FALSE)
                                                                        .setOnDismissListener(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                if (mPrintPages != null) {
                                                                                    mPrintPages.clear();
                                                                                }
                                                                                isDealProgressing = false;
                                                                                isPrinting = false;
                                                                                mCustomA4PrintPopup.dismiss();
                                                                            }
                                                                        });
                                                                // The not-online popup cannot be dismissed by
                                                                // touching outside it. Dismissing it by other means
                                                                // stops the job.
                                                                showPopupSafely(() -> popupBuilder.asCustom(customA4wifiNotonLinePopup).show());
                                                            }

                                                            @Override
                                                            public void onShowPrintDialogCallback() {
                                                            }

                                                            @Override
                                                            public void onSendPrintCallback() {
                                                                new A4WifiClient(A4PrintPreviewActivity.this)
                                                                        .sendPrint(bean, A4PrintPreviewActivity.this);
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                Logger2.info("上传文件失败");
                                            }
                                        }
                                    });
                                } else {
                                    Logger2.info("文件写入本地失败");
                                }
                            }
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                    break;
                case "EVENT_DEV_STATUS":
                    int status = (int) event.getData();
                    // Status 7 clears the open-cover flag, and status 1 sets it. Status 2 is
                    // handled as out of paper, and status 3 as overheat.
                    if (status == 7) {
                        isOpenCover = false;
                    } else if (status == 1) {
                        isOpenCover = true;
                        if (isPrinting) {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                // During two-sided printing, if paper has already run out, break
                                // leaves the switch. finishPrintJob and setPrinting(false) below
                                // are then skipped.
                                if (isOutPaper) {
                                    break;
                                } else {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        // paperError 2 is set only for a two-sided paper error
                                        // while pages remain. In that case the current paper type
                                        // is written back to the cache when the cover opens.
                                        if (paperError == 2) {
                                            setCaChePaperType(PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() +
                                                    "47", 0,
                                                    PrintManager2.getInstance().isB3Device(),
                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                        }
                                    }
                                }
                            } else {
                                if (mCustomA4PrintPopup != null) {
                                    if (mCustomA4PrintPopup.isShow()) {
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                }
                            }
                            // The print job is finished 800 ms after the cover opens during
                            // printing.
                            ThreadUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().finishPrintJob();
                                }
                            }, 800);
                        } else {
                            // If the cover opens while idle with pages left, the popup offers only
                            // the right button and the close control. With no pages left, it
                            // closes.
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (!mPrintPages.isEmpty()) {
                                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                                    mCustomA4PrintPopup.showDismiss();
                                } else {
                                    mCustomA4PrintPopup.dismiss();
                                    disLoading();
                                }
                            }
                        }
                        // The printing flag is cleared whenever status 1 is handled and the break
                        // above was not taken.
                        PrintManager2.getInstance().setPrinting(false);
                    } else if (status == 2) {
                        Logger2.info("打印&&缺纸");
                        Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                        isOutPaper = true;
                        isPrinting = false;
                        mPaperType = (PreferenceStore.getIntWithFlags(this,
                                SPKey.CHROMA.getKey() + "47", 0,
                                PrintManager2.getInstance().isB3Device(),
                                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                        Logger2.debug("******************* 缺纸mPrintPagesSize ******************* "
                                + "mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                        if (mPaperType != 0) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (!mPrintPages.isEmpty()) {
                                    // The hint shows how many pages were printed before paper ran
                                    // out. For example, with mSumPage 10 and 4 pages left, it
                                    // shows 6.
                                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                } else {
                                    // The front side has finished and no pages remain, so the user
                                    // is asked to turn the paper for the reverse side. This does
                                    // not apply if two-sided printing was cancelled.
                                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront
                                            && mPrintPages.size() == 0 &&
                                            !isCancelTwoFacePrint) {
                                        mCustomA4PrintPopup.dismiss();
                                        alertPrintReverseSideError();
                                        if (isOutPaper) {
                                            showStatusDialog(2, null);
                                        }
                                    } else {
                                        // The job ran out of paper exactly as the last page
                                        // finished, so it is marked as complete instead of
                                        // interrupted.
                                        isOutPaperOver = true;
                                        if (isOutPaper) {
                                            showStatusDialog(2, null);
                                        }
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                }
                            }
                        } else {
                            // Roll paper (paper type 0) handles out of paper separately.
                            dealRollPaperOutPaper();
                        }
                    } else if (status == 3) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(true);
                        }
                    }
                    break;
                case "EVENT_OFFICE_FINISH_LOADING":
                    disLoading();
                    break;
                case "EVENT_PRINT_PROGRESS":
                    PrintPorgress printPorgress = (PrintPorgress) event.getData();
                    if (printPorgress == null) {
                        return;
                    }
                    // A count of 0 marks the end of a page. The percent from the device is scaled
                    // to the 0 to 1 range the popup expects, so 75 becomes 0.75.
                    boolean isFinish = printPorgress.getCount() == 0;
                    float progress = printPorgress.getProgress() / 100f;
                    Logger2.info("打印" + (isFinish ? "-完成" : "未完成")
                            + "，打印进度百分比:" + progress);
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setProgress(progress);
                    } else {
                        // Returning here exits onEvent entirely. If the print popup is closed,
                        // progress events no longer advance to the next page.
                        return;
                    }
                    mPaperType = (PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() +
                            "47", 0,
                            PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    Logger2.debug("******************* mPaperType ******************* " + mPaperType);
                    Logger2.debug("******************* mPrintPages ******************* " + mPrintPages.size());
                    if (mPaperType != 0) {
                        // The next page is scheduled only when count is 0 and progress is exactly
                        // 100. Partial progress updates the bar and nothing else.
                        if (isFinish && printPorgress.getProgress() == 100) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.setOverHeat(false);
                            }
                            isPrinting = false;
                            Logger2.debug("******************* 打印进度回调mPrintPagesSize ******************* " +
                                    mPrintPages.size());
                            if (!mPrintPages.isEmpty()) {
                                // The next page starts after a one second delay. It is skipped if
                                // paper ran out or the cover opened in the meantime.
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger2.debug("******************* 打印进度回调 ******************* !isOutPaper = " +
                                                !isOutPaper + "，!isOpenCover = " + !isOpenCover);
                                        try {
                                            if (!isOutPaper && !isOpenCover) {
                                                boolean isA4Page = PdfImageConverter.getInstance().isA4Page(path, 0);
                                                boolean isA3Minimo = PreferenceStore.getBoolean(A4PrintPreviewActivity.this,
                                                        "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                                                if (isA4Page && isA3Minimo) {
                                                    if (!mA3SplitBitmaps.isEmpty()) {
                                                        // A mutable copy of the split part becomes the
                                                        // working bitmap, and the part itself is kept as the
                                                        // origin bitmap. Text prints use print mode 10 or 5,
                                                        // depending on the switch; other prints set print
                                                        // type 1.
                                                        PrintBitmapManager.getInstance().setBitmap(
                                                        mA3SplitBitmaps.get(0).copy(mA3SplitBitmaps.get(0).getConfig(), true), false);
                                                        PrintBitmapManager.getInstance().setOriginBitmap(mA3SplitBitmaps.get(0), true);
                                                        Logger2.info("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                                                        if (isTextPrint()) {
                                                            PrintBitmapManager.getInstance().setPrintMode(
                                                                    mSwitchWechat.isChecked() ? 10 : 5);
                                                        } else {
                                                            PrintBitmapManager.getInstance().setPrintType(1);
                                                        }
                                                    } else {
                                                        mCustomA4PrintPopup.hideDismiss();
                                                        if (checkTwoFaceSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                                            mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                        }
                                                        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() ||
                                                                PrintManager2.getInstance().isP93Device()) {
                                                            // On P90, P91 and P93 devices there is an extra one
                                                            // second pause before the next page is handled.
                                                            ThreadUtils.runDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    onDocPrintComplete();
                                                                }
                                                            }, 1000);
                                                        } else {
                                                            onDocPrintComplete();
                                                        }
                                                    }
                                                } else  {
                                                    mCustomA4PrintPopup.hideDismiss();
                                                    if (checkTwoFaceSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                                        mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                    }
                                                    if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() ||
                                                            PrintManager2.getInstance().isP93Device()) {
                                                        ThreadUtils.runDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                onDocPrintComplete();
                                                            }
                                                        }, 1000);
                                                    } else {
                                                        onDocPrintComplete();
                                                    }
                                                }
                                            }
                                            // The out-of-paper and cover flags are reset 800 ms
                                            // later, so a later completion can resume the job.
                                            if (isOutPaper || isOpenCover) {
                                                ThreadUtils.runDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isOutPaper = false;
                                                        isOpenCover = false;
                                                    }
                                                }, 800);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                            } else {
                                // With no pages left after the front side of a two-sided job, the
                                // reverse-side prompt is shown instead of finishing.
                                if (selectTwoFace() && mTvTwoSidedPrint.isSelected()
                                        && isSuportTwoSidedPrint && isFront && !isCancelTwoFacePrint) {
                                    mCustomA4PrintPopup.dismiss();
                                    alertPrintReverseSideError();
                                } else {
                                    dealPrintFinish();
                                    mCustomA4PrintPopup.dismiss();
                                    // Only machine type 3 reports the task, and it uses
                                    // "printe_doc" when no task type is set.
                                    if (AppHelper.getMachineType(this) == 3) {
                                        new UserApi(this).doTaskSilently(
                                                TextUtils.isEmpty(mTaskType)
                                                        ? "printe_doc" : mTaskType, "");
                                    }
                                }
                            }
                        }
                    } else {
                        // Roll paper moves to the next step here whether or not the page has
                        // finished.
                        doRollPaperNext(isFinish, printPorgress);
                    }
                    break;
                case "EVENT_CONNECT_FAILED":
                    disLoading();
                    finish();
                    break;
                case "EVENT_SHOW_CLOSE":
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.showDismiss();
                    }
                    break;
                case "EVENT_START_OR_STOPSEND":
                    String tmpData = (String) event.getData();
                    // "0x01" replaces the print popup with the data-processing popup and finishes
                    // the print job. "0x02" closes that popup and clears the printing flag.
                    if ("0x01".equals(tmpData)) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.dismiss();
                        }
                        // The data-processing popup is built once and then reused by later events.
                        if (mA4DealDataPopup == null) {
                            CustomA4DealDataPopup customA4DealDataPopup
                                    = new CustomA4DealDataPopup(this);
                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                            mA4DealDataPopup = (CustomA4DealDataPopup) popupBuilder
                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                    .setHasShadowBg(false)
                                    .asCustom(customA4DealDataPopup);
                        }
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                            // When the Wi-Fi device is online, the processing popup closes by
                            // itself after 3 seconds.
                            mA4DealDataPopup.delayDismiss(3000);
                        }
                        if (!mA4DealDataPopup.isShow()) {
                            mA4DealDataPopup.show();
                        }
                        PrintManager2.getInstance().finishPrintJob();
                    } else if ("0x02".equals(tmpData)) {
                        if (mA4DealDataPopup != null) {
                            mA4DealDataPopup.dismiss();
                        }
                        PrintManager2.getInstance().setPrinting(false);
                    }
                    break;
                case "EVENT_PAPER_ERROR":
                    Integer tmpType = (Integer) event.getData();
                    // Special models only refresh the paper type text. No popup or toast is shown
                    // for them.
                    if (PrintManager2.getInstance().isSpecialModel()) {
                        setTextContent();
                    } else {
                        if (!(mTvTwoSidedPrint.isSelected() && selectTwoFace() && isSuportTwoSidedPrint)) {
                            // The toast names the new paper type: 0 is roll paper, 1 or 3 is
                            // black-mark folded paper, 4 is paged paper,
                            // and anything else is A4. mPaperType still holds the value from
                            // before this event, because it is reloaded only below.
                            ToastUtils.show(String.format("纸张类型已切换为%s", tmpType == 0 ? "卷纸" : (tmpType == 1 || tmpType == 3 ? "黑标折叠纸" : tmpType == 4 ? "分页纸" : "A4纸")));
                        }

                        // paperError 1 marks a general paper change. It becomes 2 below only for a
                        // two-sided job with pages still pending.
                        paperError = 1;
                        mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() +
                                "47", 0, PrintManager2.getInstance().isB3Device());
                        // If the two-sided dialog or tip popup is open, paper type 4 is set and
                        // nothing else happens.
                        if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                            setPaperType6(4);
                        } else if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                            setPaperType6(4);
                        } else {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                if (mCustomA4PrintPopup != null) {
                                    if (!mPrintPages.isEmpty()) {
                                        paperError = 2;
                                        mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    } else {
                                        mCustomA4PrintPopup.dismiss();
                                        if (isFront && !isCancelTwoFacePrint) {
                                            alertPrintReverseSideError();
                                        } else {
                                            setTextContent();
                                        }
                                    }
                                } else {
                                    setTextContent();
                                }
                            } else {
                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        if (!mPrintPages.isEmpty()) {
                                            mCustomA4PrintPopup.setErrorPaperHint();
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                            // The print popup is hidden with alpha 0 while the A40
                                            // paper tip is shown. It is made visible again only
                                            // when the user confirms.
                                            mCustomA4PrintPopup.setAlpha(0.f);
                                            paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, devInfo, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(boolean state, int tmpType) {
                                                    if (state) {
                                                        // A selected type of 4 needs a second confirmation
                                                        // before printing resumes.
                                                        if (tmpType == 4) {
                                                            mCustomA40PaperErrorAgainTipPopup = new CustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity.this, new OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(boolean state) {
                                                                    if (state) {
                                                                        paperErrorTipPopup.dismiss();
                                                                        mCustomA4PrintPopup.setAlpha(1.f);
                                                                        refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                                        ThreadUtils.runDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                // Printing resumes one second after the paper tip
                                                                                // closes, by pressing the popup's print action.
                                                                                mCustomA4PrintPopup.clickPrint();
                                                                            }
                                                                        }, 1000);
                                                                    } else {
                                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                                    }
                                                                }
                                                            });
                                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(A4PrintPreviewActivity.this);
                                                            popupBuilder
                                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                                    .setHasShadowBg(false)
                                                                    .asCustom(mCustomA40PaperErrorAgainTipPopup)
                                                                    .show();
                                                        } else {
                                                            paperErrorTipPopup.dismiss();
                                                            mCustomA4PrintPopup.setAlpha(1.f);
                                                            refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                            ThreadUtils.runDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mCustomA4PrintPopup.clickPrint();
                                                                }
                                                            }, 1000);
                                                        }
                                                    } else {
                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                    }
                                                }
                                            });
                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                                            popupBuilder
                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                    .setHasShadowBg(false);
                                            showPopupSafely(() -> popupBuilder
                                                    .asCustom(paperErrorTipPopup)
                                                    .show());
                                        } else {
                                            setTextContent();
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    } else {
                                        setTextContent();
                                    }
                                } else if (PrintManager2.getInstance().isSqaiG40Device() || PrintManager2.getInstance().isWelveVioA40Device()) {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        if (mPrintPages.size() > 0) {
                                            mCustomA4PrintPopup.setErrorPaperHint();
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                            mCustomA4PrintPopup.setAlpha(0.f);
                                            paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, devInfo, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(boolean state, int tmpType) {
                                                    if (state) {
                                                        paperErrorTipPopup.dismiss();
                                                        mCustomA4PrintPopup.setAlpha(1.f);
                                                        refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                        ThreadUtils.runDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mCustomA4PrintPopup.clickPrint();
                                                            }
                                                        }, 1000);
                                                    } else {
                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                    }
                                                }
                                            });
                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                                            popupBuilder
                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                    .setHasShadowBg(false);
                                            showPopupSafely(() -> popupBuilder
                                                    .asCustom(paperErrorTipPopup)
                                                    .show());
                                        } else {
                                            setTextContent();
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    } else {
                                        setTextContent();
                                    }
                                } else {
                                    setTextContent();

                                    if (mCustomA4PrintPopup != null) {
                                        if (mPrintPages.size() > 0) {
                                            mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                        } else {
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
            if (index > 0 && (index + 1) < path.length()) {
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

    @OnClick({R.id.tv_more_options, R.id.tv_print, R.id.tv_text_print, R.id.tv_pic_text_print,
            R.id.tv_page_select, R.id.tv_roll_paper, R.id.tv_remove_pager,
            R.id.tv_a4_length, R.id.tv_physical_length, R.id.tv_black_paper, R.id.tv_two_sided_fold_pager,
            R.id.tv_single_print, R.id.tv_two_sided_print, R.id.ll_minimo1, R.id.ll_minimo2, R.id.ll_minimo3,
            R.id.ll_a3_minimo1, R.id.ll_a3_minimo2, R.id.ll_wechat})
    public void onViewAntiShakeClick(View view) {
        // Rapid repeat taps on any bound view are dropped before dispatch.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_more_options:
                onMoreSettingsClick();
                return;
            case R.id.tv_print:
                new ServerApi(A4PrintPreviewActivity.this).reportClientId();

                String limitVipInfo = PreferenceStore.getStringWithDefault(this, "KEY_LIMIT_PRINT_USER_VIP", "");
                //限制VIP打印类型时，需要判断用户VIP信息是否匹配
                if (mEditModel == 70 && !TextUtils.isEmpty(limitVipInfo)) {
                    if (!AppHelper.isVipMatchDocument(limitVipInfo, userVip)) {
                        //限制VIP模块打印时，VIP不匹配则弹窗
                        PrinterHelper.getInstance().openVipSheet(this);
                        return;
                    }
                }

                Map<String, Object> map = new HashMap<>();
                String leixing = "";
                // mFileType and mFileName must be non-null when printing. Suffixes are compared
                // case-sensitively, and any unmatched type is reported as "txt".
                if (mFileType.endsWith("doc") || mFileType.endsWith("docx")) {
                    leixing = "word";
                } else if (mFileType.endsWith("ppt") || mFileType.endsWith("pptx")) {
                    leixing = "ppt";
                } else if (mFileType.endsWith("xls") || mFileType.endsWith("xlsx")) {
                    leixing = "excel";
                } else if (mFileType.endsWith("pdf")) {
                    leixing = "pdf";
                } else {
                    leixing = "txt";
                }
                map.put("leixing", leixing);
                EventTracker.getInstance().track(mEditModel == 71 ? "A4_网页打印_打印" : "A4_文档打印_打印", map);

                Logger2.log("点击打印");
                Logger2.log("打印正在处理");

                //保存打印模式
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);

                //读取浓度
                int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isB3Device(),
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // The same map is reused. The first event carried only the file type, and this one
                // carries paper and length.
                map.clear();
                // Fold paper takes precedence over black-mark paper, then two-sided paper.
                // Anything else is reported as roll paper.
                map.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : (mTvBlackPaper.isSelected() ? "打孔卷纸" :
                        (selectTwoFace() ? "分页纸" : "卷纸")));
                map.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                EventTracker.getInstance().track(mEditModel == 71 ? "A4_网页打印_打印" : "A4_文档打印_打印", map);
                // The map still holds the paper and length entries here. Models not listed below
                // are reported as image printing.
                if (isAgainPrint) {
                    String laiyuan = "图片打印";
                    if (mEditModel == 56) {
                        laiyuan = "试卷打印";
                    } else if (mEditModel == 28) {
                        laiyuan = "错题打印";
                    } else if (mEditModel == 62) {
                        laiyuan = "文档打印";
                    } else if (mEditModel == 53) {
                        laiyuan = "图文编辑";
                    }
                    map.put("来源", laiyuan);
                    EventTracker.getInstance().track("A4_打印历史_打印", map);
                }
                // Template reports are sent only when a template id has been stored.
                if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_TEMPLATE_ID", ""))) {
                    int machineType = AppHelper.getMachineType(A4PrintPreviewActivity.this);
                    new ServerApi(A4PrintPreviewActivity.this).reportTemplateMode(A4PrintPreviewActivity.this, machineType);
                    new ServerApi(A4PrintPreviewActivity.this).reportTemplateId(A4PrintPreviewActivity.this);
                }

                setPaperType6(chroma);
                // The print button stays disabled for the 1200 ms delay below, so a second tap
                // cannot start another print in that window.
                mTvPrint.setClickable(false);

                // Set only when not reprinting from history. Otherwise the stored value is left as
                // it was.
                if (!("A4-历史-再次打印-打印").equals(mEvenDescribe)) {
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 2);
                }

                //文件类型 ID KEY_NAME_A4_BEHAVE_FT_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", mFileName.toLowerCase().endsWith("pdf") ? 2 :
                        (mFileName.toLowerCase().endsWith("ppt") || mFileName.toLowerCase().endsWith("pptx") ? 5 :
                                (mFileName.toLowerCase().endsWith("txt") ? 6 : 3)));

                //打印模式ID KEY_NAME_A4_BEHAVE_MODEL_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);

                //打印纸张TH ID KEY_NAME_A4_BEHAVE_TH_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);

                //打印份数 KEY_NAME_A4_BEHAVE_PRI_NUM
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                //单双面与缩印方式
                PrinterHelper.getInstance().clearOtherActions();
                // Other actions are cleared first and then added in a fixed order: sides label
                // first, shrink label second.
                PrinterHelper.getInstance().addOtherAction((mTvTwoSidedPrint.isSelected() ? "双面打印" : "单面打印"));
                // The shrink label comes from whichever panel is currently shown. With the A3
                // panel hidden, and with neither llMinimo2 nor llMinimo3 selected (including when
                // the panel is hidden), it falls back to one page per sheet.
                PrinterHelper.getInstance().addOtherAction(llA3Minimo.isShown() ? (llA3Minimo2.isSelected() ? "分割2张A4纸打印" : "缩小到1张A4纸上") :
                        (llMinimo2.isSelected() ? "缩印(2页/张)" : (llMinimo3.isSelected() ? "缩印(4页/张)" : "缩印(1页/张)")));
                // Posted only after every KEY_NAME_A4_BEHAVE_* value is written, so anything
                // reading them sees this print's values.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null-checked because the runnable runs 1.2 s later on its
                        // own schedule.
                        if (mTvPrint != null) {
                            mTvPrint.setClickable(true);
                        }

                        A4PrintPreviewActivity.continuePrint(A4PrintPreviewActivity.this);
                    }
                }, 1200L);
                return;
            case R.id.tv_text_print:
                mIsTextPrint = true;

                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);

                // The watermark-removal row exists only in text print mode and is hidden in
                // picture-and-text mode.
                lvRemoveWaterMark.setVisibility(View.VISIBLE);

                return;
            case R.id.tv_pic_text_print:
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);

                lvRemoveWaterMark.setVisibility(View.GONE);
                return;
            case R.id.tv_page_select:
                CustomA4PrintRangePopup popup = new CustomA4PrintRangePopup(this, mRange, mStartPage, mEndPage, new CustomA4PrintRangePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(int start, int end) {
                        mStartPage = start;
                        mEndPage = end;
                        mTvStartPage.setText(String.format("%d", mStartPage));
                        mTvEndPage.setText(String.format("%d", mEndPage));
                    }
                });
                // The popup cannot be dismissed with Back or by touching outside it, so the range
                // changes only through its own callback.
                new PopupBuilder(this)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .autoOpenSoftInput(false)
                        .moveUpToKeyboard(Boolean.TRUE)
                        .moveUpToKeyboard(Boolean.TRUE)
                        .asCustom(popup)
                        .show();
                return;
            case R.id.tv_roll_paper:
                // A repeat tap on the paper type already active is ignored. mPaperType is 0 for
                // roll, 1 for fold, 3 for black-mark and 4 for two-sided fold paper.
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    return;
                }

                onRollPaperClick();

                return;
            case R.id.tv_remove_pager:
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    return;
                }

                onFoldPaperClick();

                return;
            case R.id.tv_a4_length:
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

                    // Shrink options appear only with A4 length, single-sided printing and no
                    // Wi-Fi device online. A3-ratio documents get the split-or-shrink pair; all
                    // others get the 1/2/4 pages-per-sheet trio.
                    if (!mTvTwoSidedPrint.isSelected() && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        if (isA3PaperRatio) {
                            boolean show = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                            llMinimo.setVisibility(View.GONE);
                            llA3Minimo.setVisibility(View.VISIBLE);
                            // A stored true means the split-into-two-A4 option was chosen last
                            // time. False, or no stored value, selects shrink-to-one-sheet.
                            llA3Minimo1.setSelected(!show);
                            llA3Minimo2.setSelected(show);
                        } else {
                            llMinimo.setVisibility(View.VISIBLE);
                            llA3Minimo.setVisibility(View.GONE);
                            // A missing value defaults to 1, so the one-page-per-sheet option is
                            // selected.
                            int minimoType = PreferenceStore.getInt(this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            llMinimo1.setSelected(minimoType == 1);
                            llMinimo2.setSelected(minimoType == 2);
                            llMinimo3.setSelected(minimoType == 4);
                        }
                    } else {
                        llA3Minimo.setVisibility(View.GONE);
                        llMinimo.setVisibility(View.GONE);
                    }
                }
                return;
            case R.id.tv_physical_length:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    // Physical length never offers shrink options, so both panels are hidden.
                    llA3Minimo.setVisibility(View.GONE);
                    llMinimo.setVisibility(View.GONE);
                }
                return;
            case R.id.tv_black_paper:
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    return;
                }

                onBlackPaperClick();

                return;
            case R.id.tv_two_sided_fold_pager:
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {
                    return;
                }

                onTwoSidedFoldPagerClick();

                return;
            case R.id.tv_single_print:
                // The tip is updated before the selection check, so it is correct even when the
                // tapped option is already selected.
                lvTwoFacePaperTip.setVisibility(View.GONE);
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);

                    PreferenceStore.putBoolean(this, "is_single_face_print", true);

                    if (mTvA4Length.isSelected() && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        if (isA3PaperRatio) {
                            boolean show = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                            llMinimo.setVisibility(View.GONE);
                            llA3Minimo.setVisibility(View.VISIBLE);
                            llA3Minimo1.setSelected(!show);
                            llA3Minimo2.setSelected(show);
                            // The path effect is turned on only when the A3 split option is
                            // active. Every other branch here turns it off.
                            pdfview.setShowPathEffect(true);
                        } else {
                            llMinimo.setVisibility(View.VISIBLE);
                            llA3Minimo.setVisibility(View.GONE);
                            int minimoType = PreferenceStore.getInt(this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            llMinimo1.setSelected(minimoType == 1);
                            llMinimo2.setSelected(minimoType == 2);
                            llMinimo3.setSelected(minimoType == 4);
                            pdfview.setShowPathEffect(false);
                        }
                    } else {
                        llA3Minimo.setVisibility(View.GONE);
                        llMinimo.setVisibility(View.GONE);
                        pdfview.setShowPathEffect(false);
                    }
                }
                return;
            case R.id.tv_two_sided_print:
                // The path effect is cleared even on a repeat tap, because two-sided printing
                // never shows the A3 split preview.
                lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                pdfview.setShowPathEffect(false);
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);

                    PreferenceStore.putBoolean(this, "is_single_face_print", false);

                    // Two-sided printing hides both shrink panels, whatever the length setting is.
                    llA3Minimo.setVisibility(View.GONE);
                    llMinimo.setVisibility(View.GONE);
                }
                return;
            case R.id.ll_minimo1:
                if (!llMinimo1.isSelected()) {
                    llMinimo1.setSelected(true);
                    llMinimo2.setSelected(false);
                    llMinimo3.setSelected(false);

                    // Stored values are pages per sheet, not row positions. llMinimo1 stores 1,
                    // llMinimo2 stores 2 and llMinimo3 stores 4, matching the checks used when the
                    // panel is restored.
                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                }
                return;
            case R.id.ll_minimo2:
                if (!llMinimo2.isSelected()) {
                    llMinimo1.setSelected(false);
                    llMinimo2.setSelected(true);
                    llMinimo3.setSelected(false);

                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 2);
                }
                return;
            case R.id.ll_minimo3:
                if (!llMinimo3.isSelected()) {
                    llMinimo1.setSelected(false);
                    llMinimo2.setSelected(false);
                    llMinimo3.setSelected(true);

                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 4);
                }
                return;
            case R.id.ll_a3_minimo1:
                if (!llA3Minimo1.isSelected()) {
                    llA3Minimo1.setSelected(true);
                    llA3Minimo2.setSelected(false);

                    PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                    pdfview.setShowPathEffect(false);
                }
                return;
            case R.id.ll_a3_minimo2:
                if (!llA3Minimo2.isSelected()) {
                    llA3Minimo1.setSelected(false);
                    llA3Minimo2.setSelected(true);

                    PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", true);
                    pdfview.setShowPathEffect(true);
                }
                return;
            case R.id.ll_wechat:
                // The switch is flipped first, and the resulting state is what gets persisted.
                mSwitchWechat.setChecked(!mSwitchWechat.isChecked());
                PreferenceStore.putBoolean(this, "KET_REMOVE_WATERMARK", mSwitchWechat.isChecked());
                break;

        }
    }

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
                                    .replaceAll("&quot;", "\"");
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
                mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), operationID, this);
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

    // Static accessors for the callbacks above.
    public static void callDealPrintFinish(A4PrintPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static void continuePrint(A4PrintPreviewActivity activity) {
        activity.doClickPrint();
    }

    public static List<Bitmap> dealFourBitmaps(A4PrintPreviewActivity activity, List<Bitmap> list) {
        return activity.dealFourBitmap(list);
    }

    public static List<Bitmap> dealOneBitmapFor(A4PrintPreviewActivity activity, Bitmap bitmap) {
        return activity.dealOneBitmap(bitmap);
    }

    public static List<Bitmap> dealTwoBitmapFor(A4PrintPreviewActivity activity, List<Bitmap> list) {
        return activity.dealTwoBitmap(list);
    }

    public static String getFileUrl(A4PrintPreviewActivity activity) {
        return activity.mFileUrl;
    }

    public static HpApi getHpApi(A4PrintPreviewActivity activity) {
        return activity.mHpApi;
    }

    public static CustomA40PaperErrorAgainTipPopup getPaperErrorAgainTipPopup(A4PrintPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void invokeDoPrint(A4PrintPreviewActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    public static void invokeOnDealFile(A4PrintPreviewActivity activity) {
        activity.onDealFile();
    }

    public static String refreshPaperTypeText(A4PrintPreviewActivity activity, boolean postToView) {
        return activity.setTextContent(postToView);
    }

    public static void showWifiPrintClosePop(A4PrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static void startPrint(A4PrintPreviewActivity activity, boolean isTwoSidedPrint) {
        activity.doPrint(isTwoSidedPrint);
    }

    private CustomA4PrintPopup getCustomA4PrintPopup() {
        return mCustomA4PrintPopup;
    }

    private int getPaperType() {
        return mPaperType;
    }

    private boolean isTextPrint() {
        return mIsTextPrint;
    }

    private List getA3SplitBitmaps() {
        return mA3SplitBitmaps;
    }

    private boolean checkTwoFaceSelected() {
        return selectTwoFace();
    }
}
