package com.talralio.apartmentsabc.activity.a4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.warkiz.tickseekbar.TickSeekBar;

import io.flutter.plugin.common.MethodChannel;
import java.lang.ref.WeakReference;

import unnamed.QuestionHtml;
import unnamed.EditModelHelper;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.PrintBitmapManager;
import unnamed.PreferenceStore;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.mPdfCardView)
    CardView mPdfCardView;
    @BindView(2131362095)
    CardView mCardImageView;


    @BindView(R.id.mLlContinuousPaper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.mTvRollPaper)
    TextView mTvRollPaper;
    @BindView(R.id.mTvFoldPaper)
    TextView mTvFoldPaper;
    @BindView(R.id.mTvBlackPaper)
    TextView mTvBlackPaper;

    @BindView(R.id.mTvA4Length)
    TextView mTvA4Length;

    @BindView(R.id.mTvPhysicalLength)
    TextView mTvPhysicalLength;

    @BindView(R.id.mTvDensityThin)
    TextView mTvDensityThin;
    @BindView(R.id.mTvDensityMedium)
    TextView mTvDensityMedium;
    @BindView(R.id.mTvDensityRich)
    TextView mTvDensityRich;
    @BindView(R.id.mTvTextPrint)
    TextView mTvTextPrint;
    @BindView(R.id.mTvPicTextPrint)
    TextView mTvPicTextPrint;
    @BindView(R.id.mTvFoldPaperP90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.mTvTwoSidedFoldPager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.mLlPaperA4)
    LinearLayout mLlPaperA4;


    @BindView(R.id.mLvTwoSidedPaper)
    LinearLayout mLvTwoSidedPaper;

    @BindView(R.id.mSeekBar)
    TickSeekBar mSeekBar;

    @BindView(R.id.iv_print_image)
    ImageView ivPrintImage;

    @BindView(2131365170)
    LinearLayout lvTextSizeChg;
    @BindView(2131368629)
    View vPiece;

    /**
     * Holds the paper type code that is restored, pushed to the device, and shown in labels. The
     * codes used here are 0 to 4.
     */
    private int mPaperType = 1;
    //打印浓度，0-淡，1-中，2-浓
    private int mDensityType = 1;


    /**
     * These flags decide which sections of the question the built page includes.
     */
    private boolean mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint;
    private DevInfo curConnect;
    private boolean mOrigin, mIsTextPrint = true;
    private QuestionBean mQuestionBean;
    private Object object;
    private boolean isPhysicalLength = true;
    private boolean mIsPrintTitle;
    private boolean mIsAnalyze;
    private int mEditModel;
    private CacheRecordBean mCacheRecordBean;

    /**
     * This default is replaced in initData, which picks the directory by API level.
     */
    @SuppressLint("SdCardPath")
    private String savePath = "/mnt/sdcard/talralio/cache/";

    private int mSeekBarVal;
    private SearchQuestionsBean.DataBean mTopicData;
    private boolean isAgainPrint;
    private boolean mIsShowWordSize;
    private boolean mIsPrintPiece;
    private String mEvenId;
    private String mEvenDescribe;
    private WifiPrintHandler mWifiPrintHandler;
    private MethodChannel mMethodChannel;

    // Polls the print detail every 6 seconds while message 1 is pending; message 2 stops the polling
    public static class WifiPrintHandler extends Handler {
        /**
         * The handler holds the activity only weakly, so queued messages do not keep a finished
         * activity alive. Once the reference is cleared, a pending message does nothing and
         * polling stops, because nothing reschedules it.
         */
        public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

        public WifiPrintHandler(A4SearchPrintPreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            A4SearchPrintPreviewActivity activity = activityRef.get();
            if (activity != null) {
                int what = message.what;
                // Message 1 runs one poll and schedules the next. Message 2 removes any pending
                // poll. Every other value is ignored.
                if (what != 1) {
                    if (what == 2) {
                        removeMessages(1);
                    }
                } else {
                    // A failing query is only logged, so the next poll below is still scheduled.
                    try {
                        new A4WifiClient(activity)
                                .queryPrintDetail(String.valueOf(A4SearchPrintPreviewActivity.getPrintRecord(activity).getPpPrintDetailId()),
                                        activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Each poll queues the next one 6000 ms later. Polling therefore keeps running
                    // until message 2 arrives or the activity is gone.
                    sendEmptyMessageDelayed(1, 6000L);
                }
            }
        }
    }

    @Override
    public void initData() {

        mWifiPrintHandler = new WifiPrintHandler(this);
        // From API 29 the app's private files directory is used, because scoped storage limits
        // direct access to shared storage paths. Older versions keep the fixed external path.
        savePath = Build.VERSION.SDK_INT >= 29 ? MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio/cache/" : "/mnt/sdcard/talralio/cache/";
        // The stored paper type is read per device, with a default of 0. The black-mark and duplex
        // flags are passed so the store can tell device kinds apart.
        mPaperType = PreferenceStore.getIntByDevice(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkDevice(),
                PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice());

        if (getIntent() != null) {
            // A missing extra gives -1. The value also forms part of the print-mode preference
            // key, so each edit model remembers its own text or picture mode.
            mEditModel = getIntent().getIntExtra("editModel", -1);
            mIsTextPrint = PreferenceStore.getBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, EditModelHelper.getInstance().isNotExcludedType(mEditModel));
        }
        // The choice is applied through a click so the option's handler sets its selected state,
        // instead of only changing the field.
        if (mIsTextPrint) {
            mTvTextPrint.performClick();
        } else {
            mTvPicTextPrint.performClick();
        }

        curConnect = PrintManager2.getInstance().getConnectedDevice();

        // Duplex, duplex-fold and black-mark devices show one fixed paper option and hide the A4
        // row. The label depends on whether the device is black-mark.
        if (PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice() || PrintManager2.getInstance().isBlackMarkDevice()) {
            mTvFoldPaperP90.setVisibility(View.VISIBLE);
            mLlPaperA4.setVisibility(View.GONE);
            mTvFoldPaperP90.setSelected(true);
            mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
            mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkDevice() ? "黑标折叠纸" : "分页纸");
            // Duplex devices also start with the two-sided option selected.
            if(PrintManager2.getInstance().isDuplexDevice() || PrintManager2.getInstance().isDuplexFoldDevice()){
                mTvTwoSidedFoldPager.performClick();
            }
        } else {
            mTvFoldPaperP90.setVisibility(View.GONE);
            mLlPaperA4.setVisibility(View.VISIBLE);
            // The saved paper type is restored 200 ms later by clicking the matching option, so
            // that option's click handler applies it. Type 4 is restored only while a device is
            // connected and supports two-sided printing. Any other case falls back to type 0,
            // which is stored, and the roll option is then clicked a further 500 ms later.
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 1) {
                        A4SearchPrintPreviewActivity.this.mTvFoldPaper.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.GONE);//双面

                    } else if (A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 3) {
                        A4SearchPrintPreviewActivity.this.mTvBlackPaper.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.GONE);//双面

                    } else if(A4SearchPrintPreviewActivity.getPaperType(A4SearchPrintPreviewActivity.this) == 4 && PrintManager2.getInstance().getConnectedDevice() != null && PrintManager2.getInstance().supportsTwoSidedPrint()){
                        mTvTwoSidedFoldPager.performClick();
                        mLlContinuousPaper.setVisibility(View.GONE);//连续
                        mLvTwoSidedPaper.setVisibility(View.VISIBLE);//双面
                    } else {
                        A4SearchPrintPreviewActivity.setPaperType(A4SearchPrintPreviewActivity.this, 0);
                        mTvRollPaper.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view field is checked for null before clicking, because this
                                // runs up to 700 ms after initData and the view may no longer be
                                // bound.
                                View viewById = mTvRollPaper;
                                if (viewById != null) {
                                    viewById.performClick();
                                }
                            }
                        }, 500);

                        mLlContinuousPaper.setVisibility(View.VISIBLE);
                        mLvTwoSidedPaper.setVisibility(View.GONE);

                    }
                }
            }, 200);
        }



        // These device kinds cannot take roll paper, so the roll option is hidden.
        if (PrintManager2.getInstance().isDuplexFoldDevice() || PrintManager2.getInstance().isSheetOnlyDevice()
                || PrintManager2.getInstance().isFoldOnlyDevice() || PrintManager2.getInstance().isDuplexDevice()) {
            mTvRollPaper.setVisibility(View.GONE);
        }
        // The paper type is pushed to the device record, both manager settings and the stored
        // device only when a device is connected. Without a connection, only the local field holds
        // it.
        if (curConnect != null) {
            curConnect.setA9576(mPaperType);
            PrintManager2.getInstance().setDevicePaperType(mPaperType);
            PrintManager2.getInstance().setPrinterPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, curConnect);
        }
        updataSetPaperView();

        // isPhysicalLength is forced to false here and nothing between here and the preview
        // branches below sets it back, so during initData those branches always take the PDF card
        // path. The card view or image card is never chosen at this point.
        isPhysicalLength = false;
        mTvA4Length.setSelected(true);
        mTvPhysicalLength.setSelected(false);
        mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
        mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

        // Density 0 selects thin and 2 selects rich. Every other stored value, including the
        // default 1, selects medium.
        mDensityType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "46", 1);

        // This runs 400 ms later, after the 200 ms paper-type restore has been posted, so density
        // is applied second.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (A4SearchPrintPreviewActivity.getDensityType(A4SearchPrintPreviewActivity.this) == 0) {
                    mTvDensityThin.performClick();
                } else if (A4SearchPrintPreviewActivity.getDensityType(A4SearchPrintPreviewActivity.this) == 2) {
                    mTvDensityRich.performClick();
                } else {
                    mTvDensityMedium.performClick();
                }
            }
        }, 400);

        // The same zoom value feeds the seek bar and, divided by 6 with integer division, the page
        // builder. For example, 65 gives 10, and 60 also gives 10.
        mSeekBarVal = PreferenceStore.getInt(this, SPKey.ANALYZE_WEB_ZOOM_A4_PRINT.getKey(), PrintManager2.getInstance().getDefaultWebZoom(this));
        mSeekBar.setProgress(mSeekBarVal);
        Intent intent = getIntent();
        if (intent != null) {
            mCacheRecordBean = (CacheRecordBean) getIntent().getSerializableExtra("a4_print_cache_record_bean");
            mEvenId = getIntent().getStringExtra("box_umeng_evenid");
            mEvenDescribe = getIntent().getStringExtra("box_umeng_describe");
            mOrigin = intent.getBooleanExtra("question_print_origin", false);
            mHasTitle = intent.getBooleanExtra("question_print_has_title", false);
            mHasAnswer = intent.getBooleanExtra("question_print_has_answer", false);
            mHasSolution = intent.getBooleanExtra("question_print_has_solution", false);
            mHasAnalyze = intent.getBooleanExtra("question_print_has_analyze", false);
            mHasReviews = intent.getBooleanExtra("question_print_has_reviews", false);
            mHasTestPoint = intent.getBooleanExtra("question_print_has_test_point", false);

            object = intent.getSerializableExtra("question_result_info");
            mIsPrintTitle = intent.getBooleanExtra("QUESTION_PRINT_ONLY_TITLE", false);
            mIsPrintPiece = intent.getBooleanExtra("QUESTION_PRINT_TYPE", false);
            mIsAnalyze = intent.getBooleanExtra("isAnalyze", false);
            // The size option defaults to shown. When it is hidden, the text size row is replaced
            // by the piece view.
            mIsShowWordSize = intent.getBooleanExtra("EDIT_SHOW_SIZE", true);
            isAgainPrint = getIntent().getBooleanExtra("A4_AGAIN_PRINT", false);

            if(!mIsShowWordSize){
                vPiece.setVisibility(View.VISIBLE);
                lvTextSizeChg.setVisibility(View.GONE);
            }

            // The question may arrive as a bean or as a JSON string. If parsing fails, or the
            // object is not a String, the exception is caught and mTopicData stays null.
            if (object instanceof SearchQuestionsBean.DataBean) {
                mTopicData = (SearchQuestionsBean.DataBean) object;
            } else {
                try {
                    mTopicData = JsonUtils.fromJson((String) object, SearchQuestionsBean.DataBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            // When only the title is printed, the object itself is used directly as the HTML
            // string, so in this mode it must be a String or null.
            if (!mIsPrintTitle) {
                // The cached record only replaces a missing intent object. mTopicData was already
                // parsed from the intent object above, so it never comes from the cache.
                if (object == null && mCacheRecordBean != null) {
                    object = mCacheRecordBean.getQuestionBean();
                }

                // A String is first tried as a topic bean with content. If that content is empty,
                // the same string is parsed again as question info.
                if ((object instanceof SearchQuestionsBean.DataBean) || object instanceof String) {
                    if (mTopicData != null && !TextUtils.isEmpty(mTopicData.getContent())) {
                        // Paper types 1 to 4 always use the PDF card. Only the remaining types
                        // with physical length enabled use the plain card, or the image card for
                        // edit model 17.
                        if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                            if(mEditModel == 17){
                                mCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.GONE);
                                mCardImageView.setVisibility(View.VISIBLE);
                            }else {
                                mCardView.setVisibility(View.GONE);
                                mCardView.setVisibility(View.VISIBLE);
                                mPdfCardView.setVisibility(View.GONE);
                                mCardImageView.setVisibility(View.GONE);
                            }
                            // The listener removes itself on its first callback, so the width is
                            // recorded once, after layout has given the card a real size. Before
                            // layout the width is 0.
                            mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                                }
                            });
                        } else {

                            mCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.VISIBLE);

                            mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                                }
                            });
                        }
                        setMoreSettingsContent();
                        // The original layout builds the page with the zoom value. Otherwise plain
                        // question HTML is built without zoom. The same content goes to both the
                        // preview and the PDF web view.
                        initWebView(mOrigin ? QuestionHtml.buildQuestionPage(mTopicData, mHasTitle, mHasAnswer,
                                mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                : QuestionHtml.buildQuestionHtml(mTopicData, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                        initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(mTopicData, mHasTitle, mHasAnswer,
                                mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                : QuestionHtml.buildQuestionHtml(mTopicData, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                    } else {
                        // A bean whose content is empty also reaches here. Casting it to String
                        // then throws inside the try, questionInfo stays null, and no preview is
                        // built.
                        OnGetQuestionInfoEntity questionInfo = null;
                        try {
                            questionInfo = JsonUtils.fromJson((String) object, OnGetQuestionInfoEntity.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (questionInfo != null && !TextUtils.isEmpty(questionInfo.getQuesBody())) {
                            if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                                if(mEditModel == 17){
                                    mCardView.setVisibility(View.GONE);
                                    mPdfCardView.setVisibility(View.GONE);
                                    mCardImageView.setVisibility(View.VISIBLE);
                                }else {
                                    mCardView.setVisibility(View.GONE);
                                    mCardView.setVisibility(View.VISIBLE);
                                    mPdfCardView.setVisibility(View.GONE);
                                    mCardImageView.setVisibility(View.GONE);
                                }
                                mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                                    }
                                });
                            } else {
                                mCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.GONE);
                                mPdfCardView.setVisibility(View.VISIBLE);

                                mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                                    }
                                });
                            }
                            setMoreSettingsContent();
                            initWebView(mOrigin ? QuestionHtml.buildQuestionPage(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                    : QuestionHtml.buildQuestionHtml(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                            initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                                    : QuestionHtml.buildQuestionHtml(questionInfo, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                        }
                    }
                } else if (object instanceof QuestionBean && (mQuestionBean = (QuestionBean) object) != null) {
                    if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                        if(mEditModel == 17){
                            mCardView.setVisibility(View.GONE);
                            mPdfCardView.setVisibility(View.GONE);
                            mCardImageView.setVisibility(View.VISIBLE);
                        }else {
                            mCardView.setVisibility(View.GONE);
                            mCardView.setVisibility(View.VISIBLE);
                            mPdfCardView.setVisibility(View.GONE);
                            mCardImageView.setVisibility(View.GONE);
                        }
                        mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                            }
                        });
                    } else {
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.VISIBLE);

                        mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                            }
                        });
                    }
                    setMoreSettingsContent();
                    initWebView(mOrigin ? QuestionHtml.buildQuestionPage(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                            : QuestionHtml.buildQuestionHtml(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                    initWebViewToPdf(mOrigin ? QuestionHtml.buildQuestionPage(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint, mSeekBarVal / 6)
                            : QuestionHtml.buildQuestionHtml(mQuestionBean, mHasTitle, mHasAnswer, mHasSolution, mHasAnalyze, mHasReviews, mHasTestPoint));
                }
            } else {
                if (isPhysicalLength && mPaperType != 2 && mPaperType != 1 && mPaperType != 3 && mPaperType != 4) {

                    if(mEditModel == 17){
                        mCardView.setVisibility(View.GONE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.VISIBLE);
                    }else {
                        mCardView.setVisibility(View.GONE);
                        mCardView.setVisibility(View.VISIBLE);
                        mPdfCardView.setVisibility(View.GONE);
                        mCardImageView.setVisibility(View.GONE);
                    }
                    mCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mCardView.getWidth());
                        }
                    });
                } else {
                    mCardView.setVisibility(View.GONE);
                    mPdfCardView.setVisibility(View.GONE);
                    mPdfCardView.setVisibility(View.VISIBLE);

                    mPdfCardView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mPdfCardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            A4SearchPrintPreviewActivity.setWidth(A4SearchPrintPreviewActivity.this, mPdfCardView.getWidth());
                        }
                    });
                }
                setMoreSettingsContent();
                initWebView((String) object);
                initWebViewToPdf((String) object);
            }
        }

        // Edit model 17 previews a prepared bitmap, scaled to the screen width less 32 dp with its
        // aspect ratio kept. On a 1080 px screen at density 3, the target width is 984 px, and a
        // 600×900 bitmap becomes 984×1476. A missing or recycled bitmap shows nothing.
        if(mEditModel == 17){
            Bitmap bitmap = PrintBitmapManager.getInstance().getBitmap();
            if(bitmap != null && !bitmap.isRecycled()){
                int targetW = getResources().getDisplayMetrics().widthPixels - PrinterHelper.getInstance().dpToPxInt(this, 32.0F);
                float scale = (float) targetW / bitmap.getWidth();
                Bitmap bitmapBig = Bitmap.createScaledBitmap(bitmap, targetW, (int) (bitmap.getHeight() * scale), true);

                ivPrintImage.setImageBitmap(bitmapBig);
            }
        }



        // The channel is created only once per activity instance, on the shared Flutter engine.
        if (mMethodChannel == null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        // A Wi-Fi device is online but no printer is connected, so the toast reminds the user
        // which paper type is set.
        if(PrinterHelper.getInstance().isWifiDeviceOnline(this) && PrintManager2.getInstance().getConnectedDevice() == null){
            // Type 0 is labelled roll paper, 1 and 3 black-mark folded paper, 4 paged paper, and
            // every other value A4 paper.
            ToastUtils.showToast(String.format("当前纸张类型为【%s】，需要修改点击这里", mPaperType == 0?"卷纸" : mPaperType == 1 || mPaperType == 3 ?"黑标折叠纸" : mPaperType == 4 ? "分页纸" : "A4纸"));
        }
    }


}
