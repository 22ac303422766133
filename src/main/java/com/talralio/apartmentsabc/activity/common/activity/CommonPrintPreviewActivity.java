package com.talralio.apartmentsabc.activity.common.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.activity.oral.dialog.AlgorithmPrintOptionDialog;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.chinese.WordDetailView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MateApi;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WebApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.bean.web.DailySentenceNew;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.bean.words.WordsBean;
import com.talralio.common.bean.words.WordsInfoBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.baidu.ocr.ui.util.DimensionUtil;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.barteksc.pdfviewer.PDFView;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import unnamed.BitmapProcessor;
import unnamed.PageInfo;
import unnamed.PdfCore;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;

/**
 * Print preview screen whose behaviour is chosen by editModel. print() sends each mode to a label
 * bitmap print, a PDF print, or another preview activity. The A4 toggle in printToolsNewView
 * switches between those routes in most modes.
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    private static final int SPANCOUNT = 4;

    /**
     * Opens this screen with the mode and the file path passed as the "editModel" and
     * "EDIT_IMAGE_FILE" extras.
     */
    public static void launch(Context context, int editModel, String filePath) {
        Intent intent = new Intent(context, CommonPrintPreviewActivity.class);
        intent.putExtra("editModel", editModel);
        intent.putExtra("EDIT_IMAGE_FILE", filePath);
        context.startActivity(intent);
    }

    @BindView(R.id.mFlPrint)
    FrameLayout mFlPrint;
    @BindView(R.id.mFlShare)
    FrameLayout mFlShare;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.header_view)
    @SuppressLint("NonConstantResourceId")
    HomeHeaderView mHeaderView;
    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.img_close)
    ImageView mImgClose;

    @BindView(R.id.img_print_bg)
    ImageView mImgPrintBg;
    @BindView(R.id.tv_show_page)
    TextView mTvShowPage;
    @BindView(R.id.tv_show_year)
    TextView mTvShowYear;
    @BindView(R.id.tv_show_moth)
    TextView mTvShowMoth;
    @BindView(R.id.tv_show_day)
    TextView mTvShowDay;
    @BindView(R.id.tv_show_chinese)
    TextView mTvShowChinese;
    @BindView(R.id.tv_show_english)
    TextView mTvShowEnglish;

    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.tv_print_year)
    TextView mTvPrintYear;
    @BindView(R.id.tv_print_moth)
    TextView mTvPrintMoth;
    @BindView(R.id.tv_print_day)
    TextView mTvPrintDay;
    @BindView(R.id.tv_print_chinese)
    TextView mTvPrintChinese;
    @BindView(R.id.tv_print_english)
    TextView mTvPrintEnglish;

    @BindView(R.id.ll_not_bg_content)
    LinearLayout mLlNotBgContent;
    @BindView(R.id.ll_not_bg_print)
    LinearLayout mLlNotBgPrint;
    @BindView(R.id.tv_not_bg_year)
    TextView mTvNotBgYear;
    @BindView(R.id.tv_not_bg_moth)
    TextView mTvNotBgMoth;
    @BindView(R.id.tv_not_bg_day)
    TextView mTvNotBgDay;
    @BindView(R.id.tv_not_bg_chinese)
    TextView mTvNotBgChinese;
    @BindView(R.id.tv_not_bg_english)
    TextView mTvNotBgEnglish;

    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;

    @BindView(2131362682)
    FrameLayout flWebPrintContent;
    @BindView(2131362716)
    FrameLayout flvDailyPrintContent;
    @BindView(2131362767)
    FrameLayout fvImagePrintContent;
    @BindView(2131362768)
    FrameLayout fvPdfPrintContent;
    @BindView(2131363362)
    ImageView ivCollect;
    @BindView(2131363586)
    ImageView ivUpgradeSvip;
    @BindView(2131364966)
    LinearLayout lvAllPrintContent;
    @BindView(2131365081)
    LinearLayout lvMaterialCollect;
    @BindView(2131365136)
    LinearLayout lvSearchTime;
    @BindView(2131365200)
    LinearLayout lvWordPrintContent;
    @BindView(2131365473)
    PDFView pdfView;
    @BindView(2131365505)
    PrintToolsNewView printToolsNewView;
    @BindView(2131365871)
    RecyclerView rvAlgorithm;
    @BindView(2131365955)
    RecyclerView rvWordDetail;
    @BindView(2131366164)
    NestedScrollView svWebPrintContent;
    @BindView(2131366613)
    TextView tvCollect;
    @BindView(2131366888)
    TextView tvFreeTrial;
    @BindView(2131366981)
    TextView tvImageIndex;
    @BindView(2131367354)
    TextView tvPrintContent;
    @BindView(2131368637)
    WordDetailView vWordDetail;
    @BindView(2131368722)
    ViewPager vpPrintContentPager;
    @BindView(2131368781)
    WebView wvPrintContent;

    private String mPrintType;
    private String mFilePath;
    private String mPdfPath;
    private TimePickerView mTimePicker;
    private Date mDate;
    private GushiDetail mGushiDetail;
    private ChineseStrokeAdapter mAdapter;

    private List<String> mCurrentImageList;
    private ArrayList<WordsBean> mTodayWordsBeanList;

    private ServerApi mApi;
    private WebApi mWebApi;
    private YinJiYunApiClient boxApi;
    private Unbinder mUnbinder;
    private ArrayList<GalleryFragment> mGalleryFragments;
    private GalleryPagerAdapter mGalleryPagerAdapter;
    private int showIndex;
    private String mOrgFilePath;
    private int mType;
    private int materialId;
    private MaterialImage mMaterialImage;
    private MaterialApi mMaterialApi;
    private MateApi mMathApi;
    private List<MaterialImage> mMaterialImageList;
    private boolean isDailyA4Content4System;

    private String mCurrentName;
    private Bitmap mPrintBitmap;

    private TextView tvHeadSubjectTitle;
    private TextView tvHeadSubjectNum;
    private GridLayoutManager mGridLayoutManager;
    private List<AlgorithmDetailInfo> algorithmList;
    private List<AlgorithmDetailInfo> a4algorithmList;
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;
    private int mAlgorithmId;

    private View mAlgorithmHead;
    private int mBgIndex;
    private int mRange;

    private CustomAllInOneConnectPopup mAllInOneConnectPopup;
    private int mEndPage;

    private int wrongFontSize;
    private int a4FontSize;

    private String mAlgorithmTitle;
    private String translateStr;
    private String foreignQuery;
    private String translateOrg;
    private String foreignTrans;
    private String html;
    private boolean isA4Size;
    private String formulaImage;
    private boolean mShouldRotateForA4 = false;
    private int mCbpPdfPrintType;
    private String mPdfLocalPath;
    private String mMbgcPdfPath;
    private boolean printLearnWebImage;
    private boolean onlyContent;
    private String mLearnWebTitle;
    private String mFileType;

    public int editModel;
    private SearchWordEntity searchWordEntity;
    private WordsInfoBean wordsInfoBean;

    BoxLearnWebEntity mEntity;
    private DailySentenceNew mDailySentenceNew;
    private PdfCore muPDFCore;
    private CustomDailyA4PrintPopup printPopup;
    private String targetUserId;
    private TemplateProbeEntity templateProbe;
    private UserVipInfoBean userVip;
    /**
     * Separate page settings are kept for label and A4 printing, both starting from the same
     * values. onEvent replaces only the one matching the current A4 toggle.
     */
    private PageInfo mInfo = new PageInfo(1, 20, 2);
    private PageInfo mA4Info = new PageInfo(1, 20, 2);
    AlgorithmPrintOptionDialog mAlgorithmPrintIDialog = null;

    /**
     * Dispatches on editModel. A mode not listed here does nothing.
     */
    private void print() {
        if (editModel == 102 || editModel == 8 || editModel == 7 || editModel == 104 || editModel == 105 || editModel == 103 || editModel == 101) {
            // Non-A4 path: the on-screen content is captured as a bitmap and printed as an image.
            if (!printToolsNewView.isA4Print()) {
                Bitmap bitmap = null;
                // Modes 104 and 105 capture the algorithm list; the other modes in this group
                // capture the web content frame.
                if (editModel == 104 || editModel == 105) {
                    bitmap = ImageUtils.captureView(rvAlgorithm);
                } else {
                    bitmap = ImageUtils.captureView(flWebPrintContent);

                    // Modes 102 and 103 get a 16dp border added around the captured image.
                    if (editModel == 102 || editModel == 103) {
                        bitmap = BitmapProcessor.padBitmap(bitmap, DimensionUtil.dpToPx(16));
                    }
                }
                // Nothing is printed when the capture yields no bitmap.
                if (bitmap != null) {
                    printBitmap(bitmap);
                }
            } else if (!TextUtils.isEmpty(mPdfLocalPath)) {
                doPdfPrint(mPdfLocalPath);
            } else {
                dealWebViewToPdf(new OnCommonListener() {
                    @Override
                    public void onConvertToPdf(String path) {
                        // The converted path is cached only when the file exists. Otherwise the
                        // HTML goes to the A4 search preview in mode 21 instead.
                        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                            mPdfLocalPath = path;
                            doPdfPrint(mPdfLocalPath);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(CommonPrintPreviewActivity.this, A4SearchPrintPreviewActivity.class);
                            intent.putExtra("question_result_info", html);
                            intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                            intent.putExtra("editModel", 21);
                            intent.putExtra("EDIT_SHOW_SIZE", true);
                            startActivity(intent);
                        }
                    }
                });
            }
        } else {
            if (editModel == 6) {
                if (!printToolsNewView.isA4Print()) {
                    Bitmap bitmap = ImageUtils.captureView(flWebPrintContent);
                    if (bitmap != null) {
                        printBitmap(bitmap);
                    }
                } else {
                    // Printer type falls back to 3 when none is stored. Type 8 prints the PDF
                    // through the HP route with the saved device address, or an empty one if none
                    // is saved. Type 2 uses the generic Flutter PDF route. Any other type opens
                    // the HTML preview in mode 23.
                    int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                    if (type == 8) {
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.printHpPdf(this, mPdfLocalPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                    } else if (type == 2) {
                        FlutterBoostRouter.printPdf(this, mPdfLocalPath, null, 0, 0, "WDDY", "文档打印");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", html);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 23);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            } else if (editModel == 9) {
                printLearnWeb();
            } else if (editModel == 4003) {
                if (!TextUtils.isEmpty(mMbgcPdfPath)) {
                    // Extension is taken from the last path segment, using the piece after its
                    // first dot; for example "/x/cover.png" gives "png".
                    String fileType = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1).split("\\.")[1];
                    if (".jpg".equalsIgnoreCase(fileType) || ".png".equalsIgnoreCase(fileType) || "jpg".equalsIgnoreCase(fileType) || "png".equalsIgnoreCase(fileType)) {
                        List<String> srcParamList = new ArrayList<>();
                        srcParamList.add(mMbgcPdfPath);
                        showImageViewList(srcParamList);
                        // Marks this print as an image print; the PDF branch below sets it back to
                        // false.
                        printLearnWebImage = true;

                        // Machine types 8 and 2 print through Flutter routes; all other types go
                        // through the A4 certificate preview.
                        final int device = AppHelper.getMachineType(this);
                        if (device == 8 || device == 2) {
                            // For a local file the loading indicator is dismissed right after the
                            // hand-off. For an http path it stays up and loadPic is left to handle
                            // it.
                            showLoading(false);

                            if (mMbgcPdfPath.startsWith("http")) {
                                loadPic(mMbgcPdfPath, 0);
                            } else {
                                // Flutter image routes take the paths as a JSON array string, e.g.
                                // ["/sdcard/t.png"].
                                JSONArray jsonArray = new JSONArray();
                                jsonArray.put(mMbgcPdfPath);
                                String url = jsonArray.toString();
                                if (device == 2) {
                                    FlutterBoostRouter.printImages(FlutterBoost.instance().currentActivity(), url,
                                            "-1", "DYMB", "打印模板");
                                } else {
                                    DevInfo devInfo = PreferenceStore.getObject(FlutterBoost.instance().currentActivity(), "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.printHpImages(FlutterBoost.instance().currentActivity(),
                                            url, 1, devInfo != null ? devInfo.getAddress() : "", "打印模板");
                                }
                                disLoading();
                            }
                        } else {
                            // Remote images are loaded first; mode 1 is passed here, unlike mode 0
                            // in the Flutter branch above.
                            if (mMbgcPdfPath.startsWith("http")) {
                                showLoading(false);
                                loadPic(mMbgcPdfPath, 1);
                            } else {
                                // A local file that no longer exists is ignored without any
                                // message.
                                if (new File(mMbgcPdfPath).exists()) {
                                    String userLabel = "";
                                    if (templateProbe != null) {
                                        userLabel = templateProbe.getUser_label();
                                    }
                                    ArrayList<String> list = new ArrayList<>();
                                    list.add(mMbgcPdfPath);
                                    // The template's user label, or an empty string when no probe
                                    // result is held, is stored before the A4 preview starts.
                                    PreferenceStore.putString(FlutterBoost.instance().currentActivity(), "KEY_LIMIT_PRINT_USER_VIP", userLabel);
                                    A4PrintCertificatePreviewActivity.launchMoudelPrint(FlutterBoost.instance().currentActivity(), 70,
                                            204, 3, "图片打印", "img", 1, list, "A4_mbdy_dy", "A4_模版打印_打印", true, "a4_printe_template");
                                }
                            }
                        }
                    } else if (".pdf".equalsIgnoreCase(fileType) || "pdf".equalsIgnoreCase(fileType)) {
                        // A PDF with a cached local path prints directly. Otherwise this tap only
                        // shows the PDF view and loads the template into it.
                        if (!TextUtils.isEmpty(mPdfLocalPath)) {
                            doPdfPrint(mPdfLocalPath);
                        } else {
                            fvPdfPrintContent.setVisibility(View.VISIBLE);
                            showLearnBoxPdfView(mMbgcPdfPath, true);
                            printLearnWebImage = false;
                        }
                    }
                }
            } else if (editModel == 100) {
                if (!printToolsNewView.isA4Print()) {
                    Bitmap bitmap = ImageUtils.captureView(vpPrintContentPager);
                    if (bitmap != null) {
                        // Machine type 4 takes the bitmap straight through Flutter; the other
                        // types go through PrintActivity.
                        if (AppHelper.getMachineType(FlutterBoost.instance().currentActivity()) == 4) {
                            FlutterBoostRouter.printBitmap(bitmap);
                        } else {
                            // The original is stored as its own mutable copy, so it is a separate
                            // object from the bitmap registered as the print bitmap.
                            PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                            Intent intent = new Intent(CommonPrintPreviewActivity.this, PrintActivity.class);
                            intent.putExtra("flyod_type", 1);
                            intent.putExtra("threshold_type", 4);
                            intent.putExtra("editModel", 23);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Same printer-type routing as mode 6, except that the fallback preview is
                    // built from the formula image.
                    int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                    if (type == 8) {
                        DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.printHpPdf(this, mPdfLocalPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                    } else if (type == 2) {
                        FlutterBoostRouter.printPdf(this, mPdfLocalPath, null, 0, 0, "WDDY", "文档打印");
                    } else {
                        // This local html hides the field of the same name; only the formula image
                        // is sent to the preview.
                        String html = QuestionHtml.buildImageHtml(formulaImage);
                        Intent intent = new Intent();
                        intent.setClass(FlutterBoost.instance().currentActivity(), A4SearchPrintPreviewActivity.class);
                        intent.putExtra("question_result_info", html);
                        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                        intent.putExtra("editModel", 23);
                        intent.putExtra("EDIT_SHOW_SIZE", true);
                        startActivity(intent);
                    }
                }
            } else if (editModel == 10001) {
                // Guards against the material list not being loaded yet, or the pager pointing
                // past its end; the user gets a toast and nothing prints.
                if (mMaterialImageList == null || mMaterialImageList.size() <= vpPrintContentPager.getCurrentItem()) {
                    showToast("数据未加载完成，请稍后再试");
                    return;
                }
                mMaterialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                if (printToolsNewView.isA4Print()) {
                    printA4Print(mMaterialImage, false);
                } else {
                    print(mMaterialImage);
                }
            } else if (editModel == 16) {
                // Mode 16 always prints the stored PDF path, with no A4 toggle check. The labels
                // sent to the A4 preview depend on whether mCbpPdfPrintType is 1.
                int type = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                if (type == 8) {
                    DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    FlutterBoostRouter.printHpPdf(this, mPdfPath, 0, devInfo != null ? devInfo.getAddress() : "", "文档打印");
                } else if (type == 2) {
                    FlutterBoostRouter.printPdf(this, mPdfPath, null, 0, 0, "WDDY", "文档打印");
                } else {
                    A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 72, true, 2, mCbpPdfPrintType == 1 ? "字帖打印" : "默汉字", "pdf", "", 1, mPdfPath, "a4_click_document_print"
                            , mCbpPdfPrintType == 1 ? "首页-学习-字帖打印" : "首页-学习-默汉字", true);
                }
            } else if (editModel == 1001) {
                printDailySentence(CommonPrintPreviewActivity.this, mDailySentenceNew);
            }
        }
    }


    /**
     * Handles only event code 10000 and runs on the main thread, because it updates views
     * directly. The message must be a PageInfo, or the cast fails.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10000) {
            Object obj = event.getMessage();
            if (printToolsNewView.isA4Print()) {
                mA4Info = (PageInfo) obj;
            } else {
                mInfo = (PageInfo) obj;
            }
            // Grid columns, print mode and the question count label are refreshed from
            // getAlgorithRank() after the new settings are stored.
            mGridLayoutManager.setSpanCount(getAlgorithRank().getSpanCount());
            // onlyContent is true for every print mode except 1.
            onlyContent = getAlgorithRank().getPrintMode() == 1 ? false : true;
            tvHeadSubjectNum.setText(String.format("题目数量：%s", getAlgorithRank().getCount()));
            // Mode 104 refetches the algorithm detail with the new count.
            if (editModel == 104) {
                printToolsNewView.updateAlgorithmLayout(getAlgorithRank().getCount(), getAlgorithRank().getSpanCount());
                getAlgorithmDetail();
            }
            // Mode 105 sizes the layout by the current list length rather than the requested
            // count, and redraws without fetching.
            if (editModel == 105) {
                printToolsNewView.updateAlgorithmLayout(getAlgorith().size(), getAlgorithRank().getSpanCount());
                showAlgorithm();
            }
        }
    }


}
