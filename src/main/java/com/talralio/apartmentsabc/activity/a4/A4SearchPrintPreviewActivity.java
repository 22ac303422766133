package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PDFView;
import com.warkiz.tickseekbar.TickSeekBar;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import unnamed.PdfCore;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * desc   : 智能搜题预览打印
 */
public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.titleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.lv_text_size_chg)
    LinearLayout lvTextSizeChg;

    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.tv_fold_paper_tip_txt)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;//文本打印
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;//图文打印
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;//实物长
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.iv_print_image)
    ImageView ivPrintImage;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;//连续纸箱
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;//折叠纸箱
    @BindView(R.id.lv_two_faced_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.tv_fold_paper_P90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.mCardView)
    CardView mCardView;//控制显示隐藏预览
    @BindView(R.id.mPdfCardView)
    CardView mPdfCardView;//折叠纸预览
    @BindView(R.id.mCardImageView)
    CardView mCardImageView;
    @BindView(R.id.tv_single_task_print)
    TextView mTvSinglePrint;//打印
    @BindView(R.id.tv_print_num)
    TextView mTvPrint;
    @BindView(R.id.im_add)
    ImageView mImgAdd;
    @BindView(R.id.im_reduce)
    ImageView mImgReduce;
    @BindView(R.id.iv_print)
    ImageView iv_print;
    @BindView(R.id.tv_copies)
    TextView mTvCopies;//打印份数文字
    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.mSeekBar)
    TickSeekBar mSeekBar;//调节预览字号
    @BindView(R.id.mWebView)
    WebView mWebViewPreview;
    @BindView(R.id.ll_paper_a4)
    LinearLayout mLlPaperA4;
    @BindView(R.id.mTvBlack_paper)
    TextView mTvBlackPaper;//黑标纸
    @BindView(R.id.mPdfView)
    PDFView mPdfview;
    @BindView(R.id.mTvShowPage)
    TextView mTvShowPage;//显示多少页
    @BindView(R.id.ll_print_settings)
    LinearLayout llPrintSettings;
    @BindView(R.id.v_ace)
    View vPiece;
    private WebView mWebViewPdf;
    private boolean tvPrintClick;
    private CustomTipPopup mCustomTipPopup; //提示弹框
    private WifiPrintHandler mWifiPrintHandler;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;//提示弹框
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;//A4打印出现卡纸弹窗提示
    private float pagerW;
    private float pagerH;
    private File mFile;
    private PdfCore mMuPDFCore;
    /**
     * getPage maps this many pixels to 210 mm, so it must be set above zero before any page is
     * drawn.
     */
    private int mWidth;//记录分辨率宽度 用于控制pdf文件缩放
    private boolean mIsShowWordSize;
    private int mSeekBarVal;
    /**
     * Read by getPage: types 0 and 4 change the page heights on adjusted devices, and type 1 takes
     * the A4 height correction.
     */
    private int mPaperType = 1;
    private int mDensityType = 1;
    private CacheRecordBean mCacheRecordBean;
    private Object object;
    private Unbinder mUnbinder;
    private MethodChannel mMethodChannel;
    private QuestionBean mQuestionBean;
    private SearchQuestionsBean.DataBean mTopicData;

    private int mCopiesNum = 1; //要打印的份数
    private int mEditModel;
    private boolean mTearPaperPrint;
    private boolean mHasTestPoint;//是否显示考点
    private boolean mHasAnalyze;//是否显示解析
    private boolean mHasAnswer;//是否显示答案
    private boolean mHasReviews;//是否显示点评
    private boolean mHasSolution;//是否显示解法
    private boolean mHasTitle;//是否显示题头
    private boolean mIsAnalyze;
    private String mEvenId;
    private String mEvenDescribe;
    private String mPath;
    private int mStartPage = 1;//起始页
    private int mEndPage = 1;//结束页
    private int mTotal = 1;
    private int mSumPage = 1;//一共多少页
    private boolean isAnswer; //是否是查看答案
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private SendPrintEntity mSendPrintEntity;//打印要发送的数据
    private int mWifiPrintCopiesNum = 0;
    private CustomA4DealDataPopup mA4DealDataPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private boolean mIsPrintTitle;//是否显示题头
    private boolean mIsPrintPiece;
    private boolean mIsTextPrint = true;
    private boolean isPhysicalLength = true;
    private boolean isConvertPDFOver = true;
    private String savePath = "/mnt/sdcard/talralio/cache/";
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isFirst;
    private boolean isDealProgressing;
    private boolean mOrigin;
    private boolean isPrinting, isOpenCover, isOutPaper, isAgainPrint;
    private DevInfo curConnect;

    /**
     * The activity is held through a WeakReference so queued polling messages do not keep it in
     * memory. Once it is collected, handleMessage returns without re-posting, which ends the poll
     * loop.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4SearchPrintPreviewActivity a4SearchPrintPreviewActivity = activityRef.get();
            if (a4SearchPrintPreviewActivity == null) {
                return;
            }
            // What 1 polls the print status and re-posts itself after 6 s. What 2 cancels every
            // pending poll. Sending 1 twice starts two interleaved chains; a single 2 removes
            // both.
            switch (msg.what) {
                case 1:
                    try {
                        A4WifiClient a4WifiClient = new A4WifiClient(a4SearchPrintPreviewActivity);
                        a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(a4SearchPrintPreviewActivity).getPpPrintDetailId()), a4SearchPrintPreviewActivity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 每 6 秒轮询一次打印状态
                    sendEmptyMessageDelayed(1, 6000);
                    break;
                case 2:
                    // Messages run one at a time on this handler's looper. After this removal no
                    // queued poll is left to re-post itself.
                    removeMessages(1);
                    break;
            }
        }
    }

    private Bitmap getPage(int pageIndex) {
        PdfCore mMuPDFCore = this.mMuPDFCore;
        if (mMuPDFCore == null) {
            return null;
        }
        if (mMuPDFCore == null) {
            return null;
        }
        // A4 纸宽 210mm 对应的每毫米像素
        float scale = mWidth / 210.0F;
        boolean adjustedHeight = PrintManager2.getInstance().usesAdjustedPageHeight();
        float contentHeightMm = 286.0F;
        float pageHeightMm = 297.0F;
        // Paper types 0 and 4 shorten the page to 288 and 286 mm, but only on devices with the
        // adjusted page height. Every other case keeps the 297 mm A4 height.
        if (adjustedHeight) {
            int mPaperType = this.mPaperType;
            if (mPaperType == 0) {
                pageHeightMm = 288.0F;
            } else if (mPaperType == 4) {
                pageHeightMm = 286.0F;
            }
        }
        float pageHeight = pageHeightMm * scale;
        // On adjusted devices, type 0 sets the content height equal to the page height (288 mm)
        // and type 4 keeps the 286 mm default, so both render at the full mWidth. All other cases
        // use 291 mm.
        if (PrintManager2.getInstance().usesAdjustedPageHeight()) {
            int mPaperType = this.mPaperType;
            if (mPaperType == 0) {
                contentHeightMm = 288.0F;
            } else if (mPaperType != 4) {
                contentHeightMm = 291.0F;
            }
        } else {
            contentHeightMm = 291.0F;
        }
        float contentHeight = contentHeightMm * scale;
        // For paper type 1 only, this overrides the height chosen above. With scale 5 the content
        // is 1448 px tall and 1023 px wide.
        if (PrintManager2.getInstance().usesA4HeightCorrection() && this.mPaperType == 1) {
            contentHeight = scale * 289.6F;
        }
        // The scale cancels out, so the width is mWidth * contentHeightMm / pageHeightMm. With
        // mWidth 1050 the scale is 5 px per mm, and 291 mm of content on a 297 mm page gives 1050
        // * 291 / 297 = 1028 px wide by 1455 px tall.
        int bitmapWidth = (int) (mWidth / pageHeight * contentHeight);
        int bitmapHeight = (int) contentHeight;
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        this.mMuPDFCore.drawPage(bitmap, pageIndex, bitmapWidth, bitmapHeight, 0, 0, bitmapWidth, bitmapHeight, null);
        return bitmap;
    }

    private void initWebView(String html) {
        (mWebViewPreview = (WebView) findViewById(R.id.mWebView)).setLongClickable(true);
        // Consuming the long click blocks the WebView's own long-press handling, such as text
        // selection.
        mWebViewPreview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings settings = mWebViewPreview.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        mWebViewPreview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This is the card width in pixels per millimetre of the 210 mm A4 width. Before
                // layout the width is 0: a non-zero seek-bar value then sends dd(Infinity), and a
                // zero value sends dd(NaN).
                float scale = A4SearchPrintPreviewActivity.this.mCardView.getWidth() / 210.0F;
                if (!A4SearchPrintPreviewActivity.shouldSkipPreviewAdjust(A4SearchPrintPreviewActivity.this)) {
                    // These edit models size text through adjustFontSize with the raw seek-bar
                    // value. The list matches the one in setTextContent apart from 51; change both
                    // together.
                    if (A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 4
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 48
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 49
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 16
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 21
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 18
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 23
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 17
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 28
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 31
                            && A4SearchPrintPreviewActivity.getEditModel(A4SearchPrintPreviewActivity.this) != 19) {
                        // The seek-bar value is converted to card scale and doubled. A card width
                        // of 1050 gives 5 px per mm, so a value of 20 sends dd(8.0).
                        String script = "javascript:dd("
                                + A4SearchPrintPreviewActivity.getSeekBarVal(A4SearchPrintPreviewActivity.this) / scale * 2.0F + ")";
                        A4SearchPrintPreviewActivity.this.mWebViewPreview.loadUrl(script);
                    } else {
                        A4SearchPrintPreviewActivity activity = A4SearchPrintPreviewActivity.this;
                        A4SearchPrintPreviewActivity.callAdjustFontSize(activity, activity.mWebViewPreview,
                                A4SearchPrintPreviewActivity.getSeekBarVal(activity));
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false keeps every navigation inside this WebView.
                return false;
            }
        });
        // With the asset base URL, relative references in the HTML resolve against the app's
        // assets folder.
        mWebViewPreview.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    /**
     * The argument is passed on as fromUser. post is always true on this path, so selector
     * refreshes are deferred with View.post.
     */
    private void setTextContent(boolean post) {
        setTextContent(true, post);
    }

    /**
     * Sets the preview cards and refreshes the selector for the stored paper type, then returns
     * that type's tip text. It returns null, without touching any preview or selector view, when
     * type 4 has no connected paged-paper device or the type is unknown.
     */
    private String setTextContent(boolean post, boolean fromUser) {
        // The stored type defaults to 0 when nothing is saved.
        int paperType = PreferenceStore.getPaperType(this, SPKey.CHROMA.getKey() + "47", 0,
                PrintManager2.getInstance().isA4PaperDevice(),
                PrintManager2.getInstance().supportsFoldPaper() || PrintManager2.getInstance().supportsBlackMarkPaper());
        String tip;
        if (paperType == 2) {
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            tip = "\u7eb8\u8d28\u7c7b\u578b\u5df2\u5207\u6362\u4e3aA4\u7eb8";
        } else if (paperType == 1) {
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            View mTvFoldPaper = this.mTvFoldPaper;
            if (mTvFoldPaper != null) {
                // With post, the refresh runs later from the view's message queue. Without it, the
                // refresh runs immediately. A null bound view skips the refresh but still returns
                // the tip.
                if (post) {
                    A4SearchPrintPreviewActivity activity = this;
                    mTvFoldPaper.post(() -> activity.refreshFoldPaperViewOnPost());
                } else {
                    refreshFoldPaperView();
                }
            }
            tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u9ed1\u6807\u6298\u53e0\u7eb8";
        } else if (paperType != 3) {
            // Type 4 is handled only with a connected device that supports paged paper. In that
            // case the preview cards keep their current visibility.
            if (paperType == 4 && PrintManager2.getInstance().getConnectedDevice() != null
                    && PrintManager2.getInstance().supportsPagedPaper()) {
                View mTvTwoSidedFoldPager = this.mTvTwoSidedFoldPager;
                if (mTvTwoSidedFoldPager != null) {
                    if (post) {
                        A4SearchPrintPreviewActivity activity = this;
                        mTvTwoSidedFoldPager.post(() -> activity.refreshSidedFoldPagerViewOnPost());
                    } else {
                        refreshSidedFoldPagerView();
                    }
                }
                tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u5206\u9875\u7eb8";
            } else if (paperType == 0) {
                // Breaking out of this block skips only the card visibility changes. The
                // roll-paper refresh and the tip below still run.
                layoutSwitch: {
                    // On user switches, models 26 and 51 keep their layout unless the word-size
                    // control is shown.
                    if (fromUser && !mIsShowWordSize) {
                        int mEditModel = this.mEditModel;
                        if (mEditModel == 26 || mEditModel == 51) {
                            Logger2.show("\u591a\u9898\u6253\u5370\u4e0d\u5207\u6362\u5e03\u5c40");
                            break layoutSwitch;
                        }
                    }
                    // On user switches, these models never change layout. Keep this list in step
                    // with the one in onPageFinished.
                    if (fromUser) {
                        int mEditModel = this.mEditModel;
                        if (mEditModel == 51 || mEditModel == 4 || mEditModel == 48 || mEditModel == 49
                                || mEditModel == 16 || mEditModel == 21 || mEditModel == 18 || mEditModel == 23
                                || mEditModel == 17 || mEditModel == 28 || mEditModel == 31) {
                            Logger2.show("\u6253\u5370\u4e0d\u5207\u6362\u5e03\u5c40");
                            break layoutSwitch;
                        }
                    }
                    // Edit model 17 previews in the image card instead of the web card.
                    if (this.mEditModel == 17) {
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.VISIBLE);
                    } else {
                        mCardView.setVisibility(View.VISIBLE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.GONE);
                    }
                }
                View mTvRollPaper = this.mTvRollPaper;
                if (mTvRollPaper != null) {
                    if (post) {
                        A4SearchPrintPreviewActivity activity = this;
                        mTvRollPaper.post(() -> activity.refreshRollPaperViewOnPost());
                    } else {
                        refreshRollPaperView();
                    }
                }
                tip = "\u7eb8\u8d28\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u5377\u7eb8";
            } else {
                tip = null;
            }
        } else {
            mCardView.setVisibility(View.GONE);
            mPdfCardView.setVisibility(View.VISIBLE);
            View mTvBlackPaper = this.mTvBlackPaper;
            if (mTvBlackPaper != null) {
                if (post) {
                    A4SearchPrintPreviewActivity activity = this;
                    mTvBlackPaper.post(() -> activity.refreshBlackPaperViewOnPost());
                } else {
                    refreshBlackPaperView();
                }
            }
            tip = "\u7eb8\u5f20\u7c7b\u578b\u5df2\u5207\u6362\u4e3a\u9ed1\u6807\u6298\u53e0\u7eb8";
        }
        // Runs after every branch, including those that return null, whenever the more-settings
        // view is bound.
        if (mTvMoreSettings != null) {
            setMoreSettingsContent();
        }
        return tip;
    }

    private Bitmap getPage(int pageIndex, int height) {
        if (mMuPDFCore == null) {
            return null;
        }
        int mWidth = this.mWidth;
        float scale = mWidth / 210.0F;
        float contentHeight = scale * 291.0F;
        // This is fixed at 291 of 297 mm, with no paper-type or device adjustment. mWidth 1050
        // gives 1028 px by 1455 px.
        int bitmapWidth = (int) (mWidth / (297.0F * scale) * contentHeight);
        // The bitmap height is always the 291 mm content height. The height argument only sets the
        // area that drawPage renders into.
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, (int) contentHeight, Bitmap.Config.ARGB_8888);
        mMuPDFCore.drawPage(bitmap, pageIndex, bitmapWidth, height, 0, 0, bitmapWidth, height, null);
        return bitmap;
    }

    private void initWebView() {
        (mWebViewPdf = new WebView(this)).setLongClickable(true);
        mWebViewPdf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });
        WebSettings settings = mWebViewPdf.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
    }

    /**
     * These static helpers read and write private fields, or forward to private methods, as they
     * are. They do no checks and have no other side effects.
     */
    public static void setConvertPDFOver(A4SearchPrintPreviewActivity activity, boolean isConvertPDFOver) {
        activity.isConvertPDFOver = isConvertPDFOver;
    }

    public static void setDealProgressing(A4SearchPrintPreviewActivity activity, boolean isDealProgressing) {
        activity.isDealProgressing = isDealProgressing;
    }

    public static void setFirst(A4SearchPrintPreviewActivity activity, boolean isFirst) {
        activity.isFirst = isFirst;
    }

    public static void setOpenCover(A4SearchPrintPreviewActivity activity, boolean isOpenCover) {
        activity.isOpenCover = isOpenCover;
    }

    public static void setOutPaper(A4SearchPrintPreviewActivity activity, boolean isOutPaper) {
        activity.isOutPaper = isOutPaper;
    }

    public static void setPrinting(A4SearchPrintPreviewActivity activity, boolean isPrinting) {
        activity.isPrinting = isPrinting;
    }

    public static void setCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity activity,
            CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup) {
        activity.mCustomA40PaperErrorAgainTipPopup = mCustomA40PaperErrorAgainTipPopup;
    }

    public static void setEndPage(A4SearchPrintPreviewActivity activity, int mEndPage) {
        activity.mEndPage = mEndPage;
    }

    public static void setFile(A4SearchPrintPreviewActivity activity, File mFile) {
        activity.mFile = mFile;
    }

    public static void setMuPDFCore(A4SearchPrintPreviewActivity activity, PdfCore mMuPDFCore) {
        activity.mMuPDFCore = mMuPDFCore;
    }

    public static void setPaperType(A4SearchPrintPreviewActivity activity, int mPaperType) {
        activity.mPaperType = mPaperType;
    }

    public static void setPath(A4SearchPrintPreviewActivity activity, String mPath) {
        activity.mPath = mPath;
    }

    public static void setSeekBarVal(A4SearchPrintPreviewActivity activity, int mSeekBarVal) {
        activity.mSeekBarVal = mSeekBarVal;
    }

    public static void setSumPage(A4SearchPrintPreviewActivity activity, int mSumPage) {
        activity.mSumPage = mSumPage;
    }

    public static void setTearPaperPrint(A4SearchPrintPreviewActivity activity, boolean mTearPaperPrint) {
        activity.mTearPaperPrint = mTearPaperPrint;
    }

    public static boolean isAnswer(A4SearchPrintPreviewActivity activity) {
        return activity.isAnswer;
    }

    public static void setWidth(A4SearchPrintPreviewActivity activity, int mWidth) {
        activity.mWidth = mWidth;
    }

    public static boolean isDealProgressing(A4SearchPrintPreviewActivity activity) {
        return activity.isDealProgressing;
    }

    public static void setWifiPrintCopiesNum(A4SearchPrintPreviewActivity activity, int mWifiPrintCopiesNum) {
        activity.mWifiPrintCopiesNum = mWifiPrintCopiesNum;
    }

    public static boolean isFirst(A4SearchPrintPreviewActivity activity) {
        return activity.isFirst;
    }

    public static void setPagerH(A4SearchPrintPreviewActivity activity, float pagerH) {
        activity.pagerH = pagerH;
    }

    public static boolean isOpenCover(A4SearchPrintPreviewActivity activity) {
        return activity.isOpenCover;
    }

    public static void setPagerW(A4SearchPrintPreviewActivity activity, float pagerW) {
        activity.pagerW = pagerW;
    }

    public static boolean isOutPaper(A4SearchPrintPreviewActivity activity) {
        return activity.isOutPaper;
    }

    public static void callAdjustFontSize(A4SearchPrintPreviewActivity activity, WebView view, int fontSize) {
        activity.adjustFontSize(view, fontSize);
    }

    public static boolean isPhysicalLength(A4SearchPrintPreviewActivity activity) {
        return activity.isPhysicalLength;
    }

    public static void callAlertWarningPop(A4SearchPrintPreviewActivity activity) {
        activity.alertWarningPop();
    }

    public static int getCopiesNum(A4SearchPrintPreviewActivity activity) {
        return activity.mCopiesNum;
    }

    public static void callAlertWifiPrintClosePop(A4SearchPrintPreviewActivity activity) {
        activity.alertWifiPrintClosePop();
    }

    public static List getCreateBusinessNumEntityList(A4SearchPrintPreviewActivity activity) {
        return activity.mCreateBusinessNumEntityList;
    }

    public static void callDealPrintFinish(A4SearchPrintPreviewActivity activity) {
        activity.dealPrintFinish();
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(A4SearchPrintPreviewActivity activity) {
        return activity.mCustomA40PaperErrorAgainTipPopup;
    }

    public static void callDoClickPrint(A4SearchPrintPreviewActivity activity) {
        activity.doClickPrint();
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(A4SearchPrintPreviewActivity activity) {
        return activity.mCustomA4PrintPopup;
    }
}
