/*
 * Shows one saved wrong-question record and lets the user act on it. The mistake id comes from the
 * launching intent, and AiApi.getSuperDetail is requested on every resume. OnSuperDetailSuccess
 * then reads the record's category, ques_uuid, image_uri and image_analyze to decide which panels,
 * web views and buttons appear. Mastered toggles, search results and edit-screen results go back
 * through AiApi.modifySuper, whose success handler requests the detail again so the screen redraws
 * from server data. Printing branches by machine type and record kind into a Flutter preview, a
 * print-option dialog, an image edit or sticker screen, or an A4 preview. The analysis panel is
 * gated by analyze_status, the cached "showAnswerStatus" preference and guardian or ID-card
 * checks.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintImageListPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionEditActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.activity.question.dialog.QuestionPrintDialog;
import com.talralio.apartmentsabc.activity.wiki.WikiSampleActivity;
import com.talralio.apartmentsabc.ai.adapter.WrongQuestionsKnowledgeAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomCoinTipDialog;
import com.talralio.apartmentsabc.ai.widget.dialog.TopicSearchFragmentPopup;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.GuardianLockVerifier;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.ai.OnlinePaperBean;
import com.talralio.common.bean.ai.OnlineVolumRequestEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.RequestKnowledgeBaseBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.bean.ai.SuperDetailBean;
import com.talralio.common.bean.ai.SuperDetailEntity;
import com.talralio.common.bean.ai.SuperModifyBean;
import com.talralio.common.bean.ai.SuperModifyEntity;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.user.guarding.LockStatusBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.ai.OnKnowledgeBreakPaperListener;
import com.talralio.common.listener.ai.OnSuperDetailListener;
import com.talralio.common.listener.ai.OnSuperModifyListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.user.OnGuardianListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.AnalyticsTracker;
import unnamed.ApiUrls;
import unnamed.ArchiveFileScanner;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.QuestionHtml2;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;
import unnamed.WebViewHelper;

/**
 * Implements four callback interfaces so AiApi and ServerApi results arrive directly here: detail
 * load, record modify, knowledge-breakthrough paper and integral settings. Most fields are written
 * by those callbacks and read by click handlers, so the print and record buttons depend on a
 * detail having been loaded first.
 */
public class WrongQuestionsDetailsActivity extends BaseActivity implements OnSuperDetailListener, OnSuperModifyListener, OnKnowledgeBreakPaperListener, OnGetIntegralSettingListener {
    private static final String INTENT_MISTAKE_ID    = "INTENT_MISTAKE_ID";
    private static final String INTENT_SUBJECT_ID    = "INTENT_SUBJECT_ID";
    /**
     * The key's value is "INTENT_SUBJECT_REQ_ID", not the constant's name; the edit screen
     * receives mGetClassIdReq under that string.
     */
    private static final String INTENT_SUBJECT_REQ_SUBJECT    = "INTENT_SUBJECT_REQ_ID";
    @BindView(R.id.mTitleBar)
    View                               mTitleBar;                  //标题容器
    @BindView(R.id.mTvHeadTitle)
    TextView                           mTvHeadTitle;               //标题
    @BindView(R.id.mTvSource)
    TextView                           mTvSource;                  //标识
    @BindView(R.id.mTvBreach)
    TextView                           mTvBreach;                  //变式
    @BindView(R.id.mTvErrorNum)
    TextView                           mTvErrorNum;                //错误次数
    @BindView(R.id.mTvErrorCause)
    TextView                           mTvErrorCause;              //错因
    @BindView(R.id.mTvModify)
    TextView                           mTvModify;                  //编辑
    @BindView(R.id.mLlPaperScore)
    LinearLayout                       mLlPaperScore;                   //试卷分数显示
    @BindView(R.id.mLlPaperTitle)
    LinearLayout                       mLlPaperTitle;                   //试卷名称
    @BindView(R.id.mTvPaperScore)
    TextView                           mTvPaperScore;                   //试卷分数
    @BindView(R.id.mTvPaperTitle)
    TextView                           mTvPaperTitle;                   //试卷名称
    @BindView(R.id.mTvPaperChart)
    TextView                           mTvPaperChart;                   //试卷表格
    @BindView(R.id.mTvAnswerShow)
    TextView                           mTvAnswerShow;              //展开收起
    @BindView(R.id.mTvAnswer)
    TextView                           mTvAnswer;                  //答案
    @BindView(R.id.mTvMaster)
    TextView                           mTvMaster;                  //已掌握
    @BindView(R.id.mTvRemarks)
    TextView                           mTvRemarks;                 //备注
    @BindView(R.id.tvSeeAnswer)
    TextView                           tvSeeAnswer;                //查看解析
    @BindView(R.id.mTvSearchQuestions)
    TextView                           mTvSearchQuestions;         //搜索题

    @BindView(R.id.mTvOriginalTitle)
    TextView                           mTvOriginalTitle;           //原题标题
    @BindView(R.id.mLlSearchQuestionsContent)
    LinearLayout                       mLlSearchQuestionsContent;  //搜索题内容区
    @BindView(R.id.mvSearchQuestionsTitleLine)
    View                               mViewSearchQuestionsTitleLine;
    @BindView(R.id.mLlSubTitle)
    LinearLayout                       mLlSubTitle;                    //搜索题解析或原题
    @BindView(R.id.mTvSearchQuestionsTitle)
    TextView                           mTvSearchQuestionsTitle;    //搜索题标题
    @BindView(R.id.mLlSearchQuestionsTitle)
    LinearLayout                       mLlSearchQuestionsTitle;    //搜索题标题区
    @BindView(R.id.mvOriginalTitleLine)
    View                               mViewOriginalTitleLine;     //原题标题下下划线
    @BindView(R.id.mLLOriginalTitle)
    LinearLayout                       mLLOriginalTitle;           //原题标题部分
    @BindView(R.id.mLlOriginalContent) //原题题区内容
    LinearLayout                       mLlOriginalContent;
    @BindView(R.id.mRcyErrorData)
    RecyclerView                       mRcyErrorData;
    @BindView(R.id.mIvPictures)//原图片
    ImageView                          mIvPictures;
    @BindView(R.id.mRLStickyBg)
    RelativeLayout                     mRLStickyBg;
    @BindView(R.id.mIvAnswerPicture)//答案图片
    ImageView                          mIvAnswerPicture;

    @BindView(R.id.mWbTopic)
    WebView                            mWbTopic;
    //是否显示收起展开按钮
    private boolean isShowAnswer;
    //错题id
    private int mMistakeId;

    private WrongQuestionsKnowledgeAdapter mKnowledgeAdapter;
    @BindView(R.id.mWbAnalysis)//解析Html
    WebView        mWbAnalysis;
    private AiApi  mAiApi;
    /**
     * Holds the record's image_uri. Besides a URL it may hold the marker strings
     * "scan_search_question" or "scan_search_ocr", and several print branches compare against
     * these markers to choose between structured-question printing and image printing.
     */
    private String mImgUrl;         //图片路径
    /**
     * Also taken from image_uri, but it is set only in the category 12000 branch and the image/OCR
     * branch of the detail handler. It feeds the picture download, the full-screen preview and the
     * search flow, which runs only when the value starts with "http".
     */
    private String mPath;           //网络图片
    /**
     * Raw image_analyze text. Depending on the branch it is parsed as a structured question,
     * parsed as a QuestionBean, or loaded into a web view or text view as-is.
     */
    private String mImageAnalyze;
    /**
     * Set by showAdjunctInfo and read by showAddPicture; when empty, tapping the answer picture
     * does nothing.
     */
    private String adjunctImageUri;
    @BindView(R.id.tv_ocr_context)
    TextView                      tvOcrContext;   //文字ocr

    /**
     * Flipped on click before the server confirms. OnSuperModifyError restores it from the last
     * loaded detail's status, and every detail load overwrites it.
     */
    private boolean    isMaster;//是否掌握
    @BindView(R.id.mRLStickyBgs)
    RelativeLayout     mRLStickyBgs;
    @BindView(R.id.mCaraViewAnswerPic)//答案图片容器
    CardView           mCaraViewAnswerPic;

    //科目id
    private int        mSubjectId;
    //请求的科目id（用于跳转）
    private int        mGetClassIdReq;
    /**
     * api and questionApi are two separate QuestionApi instances created in initListener. api
     * serves the questionBasic call in onResume; questionApi serves the analysis and ID-card
     * checks.
     */
    public QuestionApi api;
    private QuestionApi questionApi;
    /**
     * Set only when the edit screen returns a change. OnSuperModifySuccess consumes it once, so
     * "保存成功" appears for that save and not for later mastered toggles.
     */
    private boolean isUpdata;// 修改后刷新时是否提示"保存成功"

    @BindView(R.id.ll_get_analyze)
    LinearLayout ll_get_analyze;
    /**
     * Copied from analyze_status on each detail load; 1 means the analysis is gated. doGetAnalyze
     * drops it to 0 once the user passes verification.
     */
    private int           answerLockStatus; // 答案锁状态
    private boolean       isVerify;   // 证件是否验证
    /**
     * Built lazily on the first showPrintDialog call and reused afterwards. The content flags are
     * passed to its constructor by value at that moment.
     */
    private QuestionPrintDialog printDialog;   //自定义打印的弹框
    private final boolean         mTopic = true;   //题干
    /**
     * These flags start false and are set only to true, by showAnalyze, showSearchQuestionAnalyze
     * and the category 40000 parsing. Nothing here resets them on reload. They decide which
     * content options the print dialog offers.
     */
    private boolean               mAnswer = false;   //题目答案
    private boolean               mSolution = false;   //题目解析
    private boolean               mAnalysis = false;   //解题方法
    private boolean               mComment = false;   //易错点
    private boolean               mKnowledgepoints = false;   //先关知识点

    /**
     * QuestionBean parsed from image_analyze or from has_extends.que. It goes to print screens as
     * "question_result_info" and backs the related-knowledge lookup when mListBean is null.
     */
    private QuestionBean     mQuestionBean;
    /**
     * Structured question parsed from image_analyze or taken from a search result. It takes
     * priority over mQuestionBean for the related-knowledge click and for structured print
     * payloads.
     */
    private StructuredQuestionsBean.DataBean mListBean;
    @BindView(R.id.mLlMake)
    LinearLayout mLlMake;
    @BindView(R.id.mTvGroupPaperRecord)
    TextView mTvGroupPaperRecord;
    /**
     * Read from the "bean" extra in initView; it is null when the three-argument newInstance
     * started the screen.
     */
    private SuperBean.ListBean mAiListBean;
    /**
     * Static so the static goVolume can read it. It is shared by every instance and holds the
     * knowledge list of the most recently loaded detail. The 变式 click refuses to proceed while it
     * is null or empty.
     */
    private static List<RequestKnowledgeBaseBean> mBackSelectKnowledgeBaseBeans;
    /**
     * knowledgeSize and knowledgeName change only when a loaded detail yields a non-empty
     * knowledge list, so a record without knowledge leaves the previous values in place.
     */
    private static int                             knowledgeSize;//本地知识点数量
    private static String                          knowledgeName;//本地知识点名称
    @BindView(R.id.mTvExerciseRecord)
    TextView                                       mTvExerciseRecord;
    /**
     * Request object reused by every onResume. The electron and device_id values added for machine
     * type 5 are never cleared afterwards.
     */
    private SuperDetailEntity    superDetailEntity;
    /**
     * A non-empty uuid, combined with the category, sends the detail handler into the
     * question-bank branch and the print flow into the Flutter preview or print dialog.
     */
    private String quesUuid; // 题目uuid
    /**
     * Filled only in the category 40000 fallback, when image_analyze has no structured content. It
     * serves as the print payload when mListBean lacks content.
     */
    private OnGetQuestionInfoEntity onGetQuestionInfo;
    /**
     * search_enable from questionBasic; 1 shows the search button.
     */
    private int enable;// 是否开启搜索
    private SuperDetailBean mSuperDetailBean;
    /**
     * The raw JSON of the detail response. Machine type 4 hands it to the Flutter preview.
     */
    private String            mQuestionData;
    private int               mCategory;  //卡的类型
    /**
     * Crop scale sent to the edit and sticker screens; dealPrintBitmap and doIntentQuesSticker
     * recompute it from the image's height-to-width ratio.
     */
    private float             widthScale                = 1.0f;
    /**
     * Tracks the selected tab: true for the original question, false for the search result. Detail
     * reloads use it to place the tab underlines.
     */
    private boolean           isFirstLine               = true;//是否是原题
    /**
     * Cleared on every detail load, so the next image print re-captures the bitmap from
     * mIvPictures.
     */
    private Bitmap            srcBitmap;
    /**
     * When the detail handler starts an image download it sets this flag and leaves dismissing the
     * loading indicator to downloadOriginalPicture.
     */
    private boolean                 isDownloadShowLoading;
    //是否是精准搜题
    private boolean isSearchsource;
    private int mGradeId = 2;
    /**
     * Set to 2 when the record's source is 1 and to 1 otherwise; passed to AiPaperCorrectActivity.
     */
    private int mMode    = 1;
    private boolean mType;
    private Unbinder unbinder;


    private final int TYPE_PRINT = 4;

    /**
     * Opens the screen without a list bean. classId is read back as mGetClassIdReq and mistakeId
     * as mMistakeId, each defaulting to 1 when the extra is absent.
     */
    public static void newInstance(Context context, int classId, int mistakeId) {
        Intent intent = new Intent(context, WrongQuestionsDetailsActivity.class);
        intent.putExtra(INTENT_SUBJECT_ID, classId);
        intent.putExtra(INTENT_MISTAKE_ID, mistakeId);
        context.startActivity(intent);
    }

    /**
     * Same as above, plus the list bean under "bean"; initView reads it with getSerializableExtra.
     */
    public static void newInstance(Context context, int classId, int mistakeId, SuperBean.ListBean bean) {
        Intent intent = new Intent(context, WrongQuestionsDetailsActivity.class);
        intent.putExtra(INTENT_SUBJECT_ID, classId);
        intent.putExtra("bean", bean);
        intent.putExtra(INTENT_MISTAKE_ID, mistakeId);
        context.startActivity(intent);
    }

    /**
     * One handler for every clickable view bound through the annotation list. Each case either
     * acts locally or starts an asynchronous flow whose callback finishes the job.
     */
    @OnClick({R.id.ivBack, R.id.mLLOriginalTitle, R.id.mLlSearchQuestionsTitle, R.id.mIvPictures, //预览图片

            R.id.mTvAnswerShow,//展开收起
            R.id.tv_delete_of_order,//相关知识点
            R.id.tvSeeAnswer,
            R.id.mTvMaster,//已掌握/未掌握
            R.id.mTvBreach,//变式
            R.id.mTvPaperChart,//试卷表格
            R.id.mTvExerciseRecord,//在线练习记录
            R.id.mTvGroupPaperRecord,//组卷批改记录
            R.id.mTvModify,//编辑
            R.id.mTvSearchQuestions,//搜索题
            R.id.mIvSearchQuestion,//打印
            R.id.mIvAnswerPicture,//答案图片查看大图
    })
    public void onClickListener(View view) {
        // Debounces repeated taps per view id, so a second tap on the same view within ClickUtils'
        // window is dropped.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        switch (view.getId()) {

            case R.id.ivBack:
                finish();
                break;
            case R.id.mIvAnswerPicture:
                showAddPicture();
                break;
            case R.id.mIvPictures://预览图片
                showPicture();
                break;
            // Machine types 8 and 2 skip this whole block and go to onPrintClick at the end. Type
            // 4 prefers the Flutter preview. A4 machines print without connecting. All others
            // connect a device first and re-check it in the callback.
            case R.id.mIvSearchQuestion: {//打印
                int machineType = AppHelper.getMachineType(this);
                if (machineType != 8 && machineType != 2) {
                    if (machineType == 4) {
                        if (!TextUtils.isEmpty(mQuestionData) && !TextUtils.isEmpty(quesUuid)) {
                            // Records with a question uuid and a category other than 12000 preview
                            // as a structured question from the raw detail JSON. Category 12000
                            // falls through to the image path.
                            if (mSuperDetailBean != null && mSuperDetailBean.getCategory() != 12000) {
                                Logger2.print("打印数据" + JsonUtils.getGson().toJson(mQuestionBean));
                                FlutterBoostRouter.openPreviewWithPath(this, 7, mQuestionData, "");
                                break;
                            }
                        }
                        // Records created by scan search, marked by the "scan_search_question"
                        // image uri, also preview from the raw JSON.
                        if (!TextUtils.isEmpty(mQuestionData) && mImgUrl.equals("scan_search_question")) {
                            Logger2.print("打印数据" + JsonUtils.getGson().toJson(mQuestionBean));
                            FlutterBoostRouter.openPreviewWithPath(this, 7, mQuestionData, "");
                            break;
                        }
                        // Anything else on machine type 4 prints the stored image.
                        operate(TYPE_PRINT);
                        break;
                    }
                    // Type 1 goes straight to onPrintClick; other A4 types first check through
                    // canPrint whether the user must switch machines.
                    if (PrinterHelper.getInstance().isA4Machine(this)) {
                        if (machineType == 1) {
                            onPrintClick();
                        } else {
                            canPrint();
                        }
                        return;
                    }
                    // Type 5 passes 5 as the last argument and other types pass -1. After
                    // connecting, type 5 also accepts a connected pen and logs an analytics event;
                    // other types need the printer connection reported by PrintManager2.
                    PrinterHelper.getInstance().connectDevice(this, null, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean result) {
                            if (machineType == 5) {
                                if (PrinterHelper.getInstance().isA4Machine(WrongQuestionsDetailsActivity.this)) {
                                    canPrint();
                                } else if (PrintManager2.getInstance().checkPenConnected(WrongQuestionsDetailsActivity.this, true)) {
                                    canPrint();
                                }
                                AnalyticsTracker.getInstance().onEvent(WrongQuestionsDetailsActivity.this, "cdb_ctb_dy", "词典笔_错题本_打印");
                            } else if (PrinterHelper.getInstance().isA4Machine(WrongQuestionsDetailsActivity.this)) {
                                canPrint();
                            } else if (PrintManager2.getInstance().checkConnected(WrongQuestionsDetailsActivity.this)) {
                                canPrint();
                            }
                        }
                    }, machineType != 5 ? -1 : 5);
                    break;
                }
                onPrintClick();
                break;
            }
            // Selecting the original tab shows its underline and content and hides the
            // search-result side; the next case is the mirror image.
            case R.id.mLLOriginalTitle://原题
                isFirstLine = true;
                mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                mLlOriginalContent.setVisibility(View.VISIBLE);
                mLlSearchQuestionsContent.setVisibility(View.GONE);
                break;
            case R.id.mLlSearchQuestionsTitle://搜索题区域
                isFirstLine = false;
                mViewOriginalTitleLine.setVisibility(View.GONE);
                mViewSearchQuestionsTitleLine.setVisibility(View.VISIBLE);
                mLlOriginalContent.setVisibility(View.GONE);
                mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                break;
            // Both branches below run the same flow. If question basics require ID-card
            // verification, the verify status is fetched and cached as IDCARDVERIFY; a verified
            // user continues to verifyAnswerLoockStatus(0). Otherwise the guardian lock status is
            // fetched and an existing lock leads to verifyAnswerLoockStatus(1). Either failure
            // shows a setup popup.
            case R.id.tvSeeAnswer: {
                int isAnalyze = PreferenceStore.getInt(this, "showAnswerStatus", 1);
                if (answerLockStatus == 1 && isAnalyze == 1) {
                    questionApi.fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic result, String msg) {
                            try {
                                if (result != null && result.getVerify_idcard() == 1) {
                                    new UserApi(WrongQuestionsDetailsActivity.this).getIdCardVerify(new OnCommonListener() {
                                        @Override
                                        public void onGetIdCardVerifyStatus(int status) {
                                            PreferenceStore.putBoolean(WrongQuestionsDetailsActivity.this, "IDCARDVERIFY", status == 1);
                                            if (status == 1) {
                                                verifyAnswerLoockStatus(0);
                                            } else {
                                                final VerifyOrSettingPopup verifyOrSettingPopupLeft = new VerifyOrSettingPopup(WrongQuestionsDetailsActivity.this, 0, 1);
                                                // The popup cannot be closed by back, outside touch
                                                // or drag, so the user must act on it before
                                                // continuing.
                                                new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).enableDrag(false).hasShadowBg(Boolean.FALSE).asCustom(verifyOrSettingPopupLeft).show();
                                            }
                                        }
                                    });
                                } else {
                                    new UserApi(WrongQuestionsDetailsActivity.this).getLockStatus("", new OnGuardianListener() {
                                        @Override
                                        public void onLockStatusCallback(String message, LockStatusBean bean) {
                                            if (bean != null) {
                                                // lock_exit 1 means a guardian lock is configured,
                                                // so the user can be asked to unlock instead of
                                                // being sent to set one up.
                                                if (bean.getLock_exit() == 1) {
                                                    verifyAnswerLoockStatus(1);
                                                } else {
                                                    final VerifyOrSettingPopup verifyOrSettingPopupLeft = new VerifyOrSettingPopup(WrongQuestionsDetailsActivity.this, 1, 1);
                                                    new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).enableDrag(false).hasShadowBg(Boolean.FALSE).asCustom(verifyOrSettingPopupLeft).show();
                                                }
                                            } else if (!TextUtils.isEmpty(message)) {
                                                ToastUtils.show(message);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    // Same flow as the gated branch above; only the exception handling differs.
                    questionApi.fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic result, String msg) {
                            try {
                                if (result != null && result.getVerify_idcard() == 1) {
                                    new UserApi(WrongQuestionsDetailsActivity.this).getIdCardVerify(new OnCommonListener() {
                                        @Override
                                        public void onGetIdCardVerifyStatus(int status) {
                                            PreferenceStore.putBoolean(WrongQuestionsDetailsActivity.this, "IDCARDVERIFY", status == 1);
                                            if (status == 1) {
                                                verifyAnswerLoockStatus(0);
                                            } else {
                                                final VerifyOrSettingPopup verifyOrSettingPopupLeft = new VerifyOrSettingPopup(WrongQuestionsDetailsActivity.this, 0, 1);
                                                new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).enableDrag(false).hasShadowBg(Boolean.FALSE).asCustom(verifyOrSettingPopupLeft).show();
                                            }
                                        }
                                    });
                                } else {
                                    new UserApi(WrongQuestionsDetailsActivity.this).getLockStatus("", new OnGuardianListener() {
                                        @Override
                                        public void onLockStatusCallback(String message, LockStatusBean bean) {
                                            if (bean != null) {
                                                if (bean.getLock_exit() == 1) {
                                                    verifyAnswerLoockStatus(1);
                                                } else {
                                                    final VerifyOrSettingPopup verifyOrSettingPopupLeft = new VerifyOrSettingPopup(WrongQuestionsDetailsActivity.this, 1, 1);
                                                    new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).enableDrag(false).hasShadowBg(Boolean.FALSE).asCustom(verifyOrSettingPopupLeft).show();
                                                }
                                            } else if (!TextUtils.isEmpty(message)) {
                                                ToastUtils.show(message);
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                break;
            }
            case R.id.mTvAnswerShow://展开收起
                // isShowAnswer true means the answer is collapsed: the label offers "展开答案" and
                // mTvAnswer is gone. False shows the answer with "收起答案".
                isShowAnswer = !isShowAnswer;
                ViewUtils.setRightDrawable(this, (int) getResources().getDimension(R.dimen._6dp), isShowAnswer ? 2131689638 : 2131689636, mTvAnswerShow);
                mTvAnswerShow.setText(isShowAnswer ? "展开答案" : "收起答案");
                mTvAnswer.setVisibility(!isShowAnswer ? View.VISIBLE : View.GONE);
                break;
            case R.id.mTvBreach: //变式
                // Variants need a subject and at least one knowledge point. The integral settings
                // fetched here arrive in onGetIntegralSettingSearch, which asks the user to
                // confirm the coin cost.
                if (mSubjectId == 0) {
                    showToast("请先完善知识点信息");
                    return;
                }
                if (mBackSelectKnowledgeBaseBeans == null || mBackSelectKnowledgeBaseBeans.size() == 0) {
                    showToast("请先完善知识点信息");
                    return;
                }
                new ServerApi(WrongQuestionsDetailsActivity.this).getIntegralSettingInfo(WrongQuestionsDetailsActivity.this);
                break;
            case R.id.mTvExerciseRecord: //在线练习题记录
                // Opens the online-practice report for the paper id on the loaded detail, passing
                // mode 5.
                PracticePersonReportActivity.newInstance(this, "", mSuperDetailBean.getPaper_id(), 5);
                break;
            case R.id.mTvGroupPaperRecord:
                //组卷批改记录
                AiPaperCorrectActivity.newInstance(this, mSuperDetailBean.getPaper_id(), mMode, mSuperDetailBean.getCategory());
                break;
            case R.id.mTvMaster://已掌握/未掌握
                // The icon and toast change immediately. The server call follows, and on failure
                // OnSuperModifyError puts the icon back.
                isMaster = !isMaster;
                ViewUtils.setLeftDrawable(this, 0, isMaster ? 2131693207 : 2131693206, mTvMaster);
                showToast(isMaster ? "标记为已掌握" : "标记为未掌握");
                requestSuperModifyStatus();
                break;
            case R.id.mTvModify://编辑
                // The edit screen receives the full detail and both subject ids. Its result
                // arrives in onActivityResult under request code 10004 and is saved through
                // modifySuper.
                if (mSuperDetailBean != null) {
                    Intent intent = new Intent(this, CorrectWrongQuestionsActivity.class);
                    intent.putExtra("INTENT_CODE_SUPERDETAIL", mSuperDetailBean);
                    intent.putExtra(INTENT_SUBJECT_ID, mSubjectId);
                    intent.putExtra(INTENT_SUBJECT_REQ_SUBJECT, mGetClassIdReq);
                    try {
                        // Reading the course throws when has_extends is null; the exception is
                        // swallowed so the edit screen still opens without a course.
                        intent.putExtra("course", mSuperDetailBean.getHas_extends().getCourses());
                    } catch (Exception ignored) {
                    }
                    startActivityForResult(intent, 10004);
                }
                break;
            case R.id.tv_delete_of_order: {//相关知识点
                // A structured question wins. It needs at least one related knowledge point, and
                // the first one's id is passed along with the question id parsed from its string
                // form.
                if (mListBean != null) {
                    if (mListBean.getRelationKnowledgePoints().size() == 0) {
                        showToast("暂无先关知识点");
                        return;
                    }
                    String content = mListBean.getContent();
                    PreferenceStore.putString2(this, "KEY_WIKI_SIMPLE_TEXT", content);
                    WikiSampleActivity.launch(this, 0, Integer.parseInt(mListBean.getQuestionId()),
                            ((StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean) mListBean.getRelationKnowledgePoints().get(0)).getKnowledgeId(), content);
                    break;
                }
                // For a QuestionBean, its knowledge object is serialized and the last key of the
                // resulting JSON object becomes the knowledge id. For example, {"12":"x"} gives
                // 12. A null knowledge serializes to "null", which fails to parse, so
                // getknowledgeID returns "" and the toast appears.
                if (mQuestionBean != null) {
                    String knowledgeJson = new Gson().toJson(mQuestionBean.getKnowledge());
                    if (TextUtils.isEmpty(knowledgeJson)) {
                        showToast("暂无先关知识点");
                        return;
                    }
                    String knowledgeKey = getknowledgeID(knowledgeJson);
                    if (TextUtils.isEmpty(knowledgeKey)) {
                        showToast("暂无先关知识点");
                        return;
                    }
                    // Throws NumberFormatException if the key is not an integer; nothing here
                    // catches it.
                    int knowledgeId = Integer.parseInt(knowledgeKey);
                    String quesBody = mQuestionBean.getQuesBody();
                    PreferenceStore.putString2(this, "KEY_WIKI_SIMPLE_TEXT", quesBody);
                    WikiSampleActivity.launch(this, 0L, mQuestionBean.getQuesId(), knowledgeId, quesBody);
                }
                break;
            }
            case R.id.mTvPaperChart:
                //试卷表格 图标
                showPicture();
                break;
            // Needs two permission grants in sequence, then downloads the record image, saves it
            // as the original file and opens the search popup on it. Choosing a result in the
            // popup triggers onSave.
            case R.id.mTvSearchQuestions:
                //直接搜索
                PermissionRequester.getInstance().request(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean result) {
                        if (result) {
                            PermissionRequester.getInstance().request(WrongQuestionsDetailsActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean result) {
                                    // Only remote images qualify; marker strings or local paths in
                                    // mPath do nothing here.
                                    if (result && mPath != null && !TextUtils.isEmpty(mPath) && mPath.startsWith("http")) {
                                        ImageUtil.downloadBitmap(WrongQuestionsDetailsActivity.this, mPath, new OnGetBitmapListener() {
                                            @Override
                                            public void onGetBitmap(Bitmap bitmap) {
                                                // The popup opens only if the JPEG write succeeds; a
                                                // failed save ends the flow silently.
                                                if (ImageUtils.saveBitmapToFile(bitmap, FileUtils3.originalFile(), Bitmap.CompressFormat.JPEG, false)) {
                                                    String imgPath = FileUtils3.originalFile().getPath();
                                                    TopicSearchFragmentPopup searchFragmentPopup = new TopicSearchFragmentPopup(WrongQuestionsDetailsActivity.this, imgPath, "CHAOJICUOTIBEN");
                                                    searchFragmentPopup.setOnActionListener(new TopicSearchFragmentPopup.OnActionListener() {
                                                        @Override
                                                        public void onSave(StructuredQuestionsBean.DataBean questionBean) {
                                                            // A chosen result replaces the displayed question,
                                                            // switches to the search-result tab and marks the
                                                            // record as search-sourced, so later reloads keep
                                                            // the tab underlines as they are.
                                                            mTvSearchQuestions.setText("错题解析");
                                                            isSearchsource = true;
                                                            mListBean = questionBean;
                                                            mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getStructuredQuestionHtml(0, mListBean), "text/html", "utf-8", null);
                                                            mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.formatAnswerBlock(mListBean).trim(), "text/html", "utf-8", null);
                                                            isFirstLine = false;
                                                            mViewOriginalTitleLine.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);
                                                            mViewSearchQuestionsTitleLine.setVisibility(isFirstLine ? View.GONE : View.VISIBLE);
                                                            mLlSearchQuestionsTitle.setVisibility(View.VISIBLE);
                                                            mLlOriginalContent.setVisibility(View.GONE);
                                                            mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                                                            // The whole structured bean is stored back as the
                                                            // record's image_analyze. The modify success handler
                                                            // then reloads the detail, which parses it again.
                                                            Gson gson = new Gson();
                                                            String gsonStr = gson.toJson(mListBean);
                                                            //请求更新数据
                                                            requestSuperModifyAnswer(gsonStr);
                                                        }
                                                    });
                                                    searchFragmentPopup.show(getSupportFragmentManager(), "");
                                                }
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                }, PermissionConstants.SEARCH_PERMISSIONS);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the answer picture in a zoomable viewer anchored on mIvAnswerPicture; nothing happens
     * when the record has no answer image.
     */
    private void showAddPicture() {
        if (!TextUtils.isEmpty(adjunctImageUri)) {
            new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this)
                    .isDestroyOnDismiss(true)
                    .asImageViewer(mIvAnswerPicture, adjunctImageUri, false, Color.parseColor("#f1f1f1"), -1, 0,
                            false, Color.BLACK, new com.lxj.xpopup.util.SmartGlideImageLoader(2131691012),
                            new OnImageViewerLongPressListener() {
                                @Override
                                public void onLongPressed(BasePopupView pv, int position) {
                                }
                            })
                    .show();
        }
    }

    /**
     * status 0 arrives after a successful ID-card check: the guardian lock is checked again, an
     * existing lock leads to the unlock step, and no lock just redraws the panel in its current
     * state. Any other status goes straight to the unlock step.
     */
    private void verifyAnswerLoockStatus(int status) {
        if (status == 0) {
            new UserApi(this).getLockStatus("", new OnGuardianListener() {
                @Override
                public void onLockStatusCallback(String message, LockStatusBean bean) {
                    if (bean != null) {
                        if (bean.getLock_exit() == 1) {
                            doGetAnalyze();
                        } else {
                            getAnalyze();
                        }
                    } else if (!TextUtils.isEmpty(message)) {
                        ToastUtils.show(message);
                    }
                }
            });

        } else {
            doGetAnalyze();
        }
    }

    /**
     * Primes the IDCARDVERIFY cache at startup. It writes only when question basics require
     * verification, so otherwise the cached value stays as it was.
     */
    private void getIdCardVerify(Context context) {
        try {
            questionApi.fetchQuestionBasic(new OnResultListsner() {
                @Override
                public void onResult(QuestionBasic result, String msg) {
                    if (result != null &&
                            result.getVerify_idcard() == 1) {
                        new UserApi(context).getIdCardVerify(new OnCommonListener() {
                            @Override
                            public void onGetIdCardVerifyStatus(int status) {
                                PreferenceStore.putBoolean(context, "IDCARDVERIFY", status == 1);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The analysis is hidden only when both the record gate (answerLockStatus 1) and the cached
     * preference (showAnswerStatus, default 1) are on. Any other combination shows the analysis
     * web view and hides the unlock bar.
     */
    public void getAnalyze() {
        int isAnalyze = PreferenceStore.getInt(this, "showAnswerStatus", 1);
        if (answerLockStatus == 1 && isAnalyze == 1) {
            ViewUtils.setImage(this, 2131689721, tvSeeAnswer);
            mWbAnalysis.setVisibility(View.GONE);
            ll_get_analyze.setVisibility(View.VISIBLE);
        } else {
            ViewUtils.setImage(this, 2131689735, tvSeeAnswer);
            mWbAnalysis.setVisibility(View.VISIBLE);
            ll_get_analyze.setVisibility(View.GONE);
        }
    }

    /**
     * With the record gated: a preference already at 0 unlocks locally without asking. Otherwise
     * guardian verification runs, and on success the preference is written to 0 so later records
     * open without asking. Each unlock logs the view through logMistakeRecord.
     */
    private void doGetAnalyze() {
        if (answerLockStatus == 1) {
            if (PreferenceStore.getInt(this, "showAnswerStatus", 1) == 0) {
                answerLockStatus = 0;
                getAnalyze();
                new ServerApi(WrongQuestionsDetailsActivity.this).logMistakeRecord(mMistakeId);
            } else {
                GuardianLockVerifier.getInstance().verifyGuardian(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(int position, Boolean data) {
                        if (data) {
                            answerLockStatus = 0;
                            // initData overwrites this preference with the server's
                            // knowledge_analysis value on the next start of the screen.
                            PreferenceStore.putInt(WrongQuestionsDetailsActivity.this, "showAnswerStatus", answerLockStatus);
                            new ServerApi(WrongQuestionsDetailsActivity.this).logMistakeRecord(mMistakeId);
                            getAnalyze();
                        }
                    }
                });
            }
        } else {
            getAnalyze();
        }
    }

    /**
     * 修改错题状态
     */
    private void requestSuperModifyStatus() {
        // Sends only the mistake id and the new status, where 1 means mastered and 0 not. The
        // result arrives in OnSuperModifySuccess or OnSuperModifyError.
        SuperModifyEntity superModifyEntity = new SuperModifyEntity();
        superModifyEntity.setMistake_id(mMistakeId);
        superModifyEntity.setStatus(isMaster ? 1 : 0);//是否掌握（0未掌握，1已掌握）
        //打开加载
        showLoading(true);
        mAiApi.modifySuper(superModifyEntity, this);
    }

    /**
     * 修改错题(其他) OnSuperModifyListener
     *
     * @param gsonStr
     */
    private void requestSuperModifyAnswer(String gsonStr) {
        // Only image_analyze is set alongside the id, so the request carries just the new
        // structured question.
        SuperModifyEntity superModifyEntity = new SuperModifyEntity();
        superModifyEntity.setMistake_id(mMistakeId);
        superModifyEntity.setImage_analyze(gsonStr);
        //打开加载
        showLoading(true);
        mAiApi.modifySuper(superModifyEntity, this);
    }

    /**
     * 错题修改失败
     */
    @Override
    public void OnSuperModifyError(int error) {
        // Undoes the optimistic mastered toggle by restoring the icon from the last loaded
        // detail's status. When no detail has loaded, the icon is left as it is.
        UserManager.getInstance().setRequestState(0);
        disLoading();
        if (mSuperDetailBean != null) {
            isMaster = mSuperDetailBean.getStatus() != 0;
            ViewUtils.setLeftDrawable(this, 0, isMaster ? 2131693207 : 2131693206, mTvMaster);
        }
    }

    /**
     * 错题修改成功
     */
    @Override
    public void OnSuperModifySuccess(SuperModifyBean superModifyBean, int resultCode) {
        // A non-null bean or result code 1 counts as success. Anything else goes to the error
        // handler, which dismisses loading.
        if (superModifyBean != null || resultCode == 1) {
            if (isUpdata) {
                showToast("保存成功");
                isUpdata = false;
            }
            // Posts "SUPER_WORNG_REFRESH_DATA" so subscribers elsewhere can refresh their copies
            // of this record.
            EventBus.getDefault().post(new EventAyncObject("SUPER_WORNG_REFRESH_DATA", null));
            //重新请求详情
            SuperDetailEntity superDetailEntity = new SuperDetailEntity();
            // A fresh request (shadowing the field) reloads the detail. It applies the same
            // machine type 5 device condition as onResume so the reload targets the same device.
            superDetailEntity.setMistake_id(mMistakeId);
            if (AppHelper.getMachineType(this) == 5 && UserManager.getInstance().getDeviceId() != 0 && UserManager.getInstance().getDeviceState() != 1) {
                superDetailEntity.setElectron(1);
                superDetailEntity.setDevice_id(UserManager.getInstance().getDeviceId());
            }
            mAiApi.getSuperDetail(superDetailEntity, this);

        } else
            //关闭加载，掌握状态恢复
            OnSuperModifyError(resultCode);
    }

    /**
     * 获取错题详情
     *
     * @param superDetailBean
     */
    @Override
    public void OnSuperDetailSuccess(SuperDetailBean superDetailBean, String jsonData) {
        // Handles every detail load. It resets per-load state, stores the bean and collects its
        // knowledge points. It then picks one layout branch: question-bank records (uuid present,
        // category not 40000 or 13000, with 12000 as a sub-case) or image/OCR/structured records.
        // Shared steps follow: source label, error count, mastered state, knowledge chips and the
        // analysis gate. Any exception dismisses loading.
        try {
            isDownloadShowLoading = false;
            srcBitmap = null;
            // A null response leaves mSuperDetailBean null. The analyze-status read below then
            // throws, and the catch dismisses loading.
            mSuperDetailBean = null;
            if (superDetailBean != null) {
                mSuperDetailBean = superDetailBean;
                Logger2.debug("wp1 ==================>" + JsonUtils.toJson(mSuperDetailBean));
                mImgUrl = mSuperDetailBean.getImage_uri();//图片路径
                mGradeId = mSuperDetailBean.getGrade_id();
                // Starts empty; a record whose has_extends is null leaves the static list empty,
                // and the 变式 button refuses to proceed.
                mBackSelectKnowledgeBaseBeans = new ArrayList<>();
                mSubjectId = superDetailBean.getSubject_id();//科目id

                if (mSuperDetailBean.getHas_extends() != null) {
                    try {
                        mBackSelectKnowledgeBaseBeans = mSuperDetailBean.getHas_extends().getKnowledges();
                        if (mBackSelectKnowledgeBaseBeans != null && mBackSelectKnowledgeBaseBeans.size() > 0) {
                            if (mSuperDetailBean.getHas_extends().getCourses() != null) {
                                // When the record has knowledge points, the course id from
                                // has_extends replaces the subject id, and the 变式 check uses that
                                // value.
                                mSubjectId = mSuperDetailBean.getHas_extends().getCourses().getCourseId();
                            }
                            knowledgeSize = mBackSelectKnowledgeBaseBeans.size();
                            List<String> mKnowledgeNames = new ArrayList<>();
                            for (int i = 0; i < mBackSelectKnowledgeBaseBeans.size(); i++) {
                                mKnowledgeNames.add(mBackSelectKnowledgeBaseBeans.get(i).getName());
                            }
                            knowledgeName = DataUtil.join(mKnowledgeNames);
                        }

                        // Without extended knowledge, paper knowledge points are converted one by
                        // one, copying course id, node id, id and name. For example, two paper
                        // points give a two-entry list and knowledgeSize 2.
                        if (mBackSelectKnowledgeBaseBeans == null || mBackSelectKnowledgeBaseBeans.size() == 0) {
                            List<SuperDetailBean.PaperKnowledges> paper_knowledges = mSuperDetailBean.getPaper_knowledges();

                            if (paper_knowledges != null && paper_knowledges.size() > 0) {
                                if (mBackSelectKnowledgeBaseBeans == null) {
                                    mBackSelectKnowledgeBaseBeans = new ArrayList<>();
                                } else {
                                    mBackSelectKnowledgeBaseBeans.clear();
                                }
                                for (int i = 0; i < paper_knowledges.size(); i++) {
                                    RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean();
                                    requestKnowledgeBaseBean.setCourse_id(paper_knowledges.get(i).getCourse_id());
                                    requestKnowledgeBaseBean.setNode_id(paper_knowledges.get(i).getNode_id());
                                    requestKnowledgeBaseBean.setId(paper_knowledges.get(i).getId());
                                    requestKnowledgeBaseBean.setName(paper_knowledges.get(i).getName());
                                    mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);
                                }
                                if (mBackSelectKnowledgeBaseBeans != null && mBackSelectKnowledgeBaseBeans.size() > 0) {
                                    knowledgeSize = mBackSelectKnowledgeBaseBeans.size();
                                    List<String> mKnowledgeNames = new ArrayList<>();
                                    for (int i = 0; i < mBackSelectKnowledgeBaseBeans.size(); i++) {
                                        mKnowledgeNames.add(mBackSelectKnowledgeBaseBeans.get(i).getName());
                                    }
                                    knowledgeName = DataUtil.join(mKnowledgeNames);
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Label shown after the source in mTvSource. Only the image/OCR branch below
                // assigns category-specific labels; the paper-record branch assigns its own.
                String codeType = "";
                mCategory = mSuperDetailBean.getCategory();//卡的类型
                quesUuid = mSuperDetailBean.getQues_uuid();
                int isOnline = mSuperDetailBean.getIs_online();
                int machineType = AppHelper.getMachineType(this);
                // Category 40000 or 13000, or a blank uuid, goes to the image/OCR branch. For
                // example, category 12000 with a uuid takes the first inner branch, and category
                // 11000 with a uuid takes the paper-record branch.
                if (mCategory != 40000 && mCategory != 13000 && !TextUtils.isEmpty(quesUuid)) {
                    if (mCategory == 12000) {
                        mPath = mSuperDetailBean.getImage_uri();//图片路径
                        mImageAnalyze = mSuperDetailBean.getImage_analyze();
                        if (mSuperDetailBean.getHas_extends() != null) {
                            showErrorCause();
                        }
                        // Only an http image uri gets the original-vs-search layout; otherwise the
                        // record is shown as a plain question.
                        if (mIvPictures != null && !TextUtils.isEmpty(mPath) && mPath.startsWith("http")) {
                            if (!TextUtils.isEmpty(mPath) && !"scan_search_question".equals(mPath) && !"scan_search_ocr".equals(mPath)) {
                                // The download dismisses loading itself, so the flag stops the end
                                // of this handler from doing it early.
                                isDownloadShowLoading = true;
                                downloadOriginalPicture();
                            }

                            // The strings "null" and "0" count as no analysis, as does an empty
                            // value, and in that case the search tab is hidden.
                            if (!TextUtils.isEmpty(mImageAnalyze) && !"null".equals(mImageAnalyze) && !"".equals(mImageAnalyze) && !"0".equals(mImageAnalyze)) {
                                // Until a search result has been chosen, the original tab is the
                                // default and the underlines follow isFirstLine.
                                if (!isSearchsource) {
                                    //默认显示原题 搜索题内容隐藏
                                    mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                                    mLlSearchQuestionsTitle.setVisibility(View.VISIBLE);
                                    mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                                    mViewOriginalTitleLine.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);//原题标题下划线
                                    mViewSearchQuestionsTitleLine.setVisibility(isFirstLine ? View.GONE : View.VISIBLE);//搜索题标题下划线
                                }
                                // JSON is read as a structured question with separate stem and
                                // answer views; anything else is loaded as HTML into the stem view
                                // only.
                                if (AppHelper.isJson(mImageAnalyze)) {
                                    mListBean = JsonUtils.fromJson(mImageAnalyze, StructuredQuestionsBean.DataBean.class);
                                    //加载题干
                                    mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getStructuredQuestionHtml(0, mListBean), "text/html", "utf-8", null);
                                    //加载答案解析
                                    mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.formatAnswerBlock(mListBean).trim(), "text/html", "utf-8", null);

                                } else {
                                    mWbTopic.loadDataWithBaseURL("file:///android_asset/", mImageAnalyze, "text/html", "utf-8", null);
                                }
                            } else {
                                //不显示搜索题
                                mLlSearchQuestionsTitle.setVisibility(View.GONE);
                                mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                            }

                            showAdjunctInfo();
                            mLlMake.setVisibility(View.VISIBLE);
                            mTvMaster.setVisibility(View.GONE);
                            // Only machine type 0 reveals the 变式 button here, and the machine-type
                            // check near the end can hide it again.
                            if(machineType==0){
                                mTvBreach.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // A 12000 record without an http image shows the question-bank layout:
                            // no tabs and no original content, with the edit button visible.
                            mLlMake.setVisibility(View.VISIBLE);
                            if(machineType==0){
                                mTvBreach.setVisibility(View.VISIBLE);
                            }
                            mTvMaster.setVisibility(View.GONE);
                            mLlSubTitle.setVisibility(View.GONE);
                            mLlOriginalContent.setVisibility(View.GONE);

                            mTvGroupPaperRecord.setVisibility(View.GONE);
                            mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                            mTvModify.setVisibility(View.VISIBLE);
                            mTvSearchQuestions.setVisibility(View.GONE);
                            mImageAnalyze = mSuperDetailBean.getImage_analyze();
                            if (!TextUtils.isEmpty(mImageAnalyze)) {
                                if (AppHelper.isJson(mImageAnalyze)) {
                                    // Scan-search records carry a structured question and also
                                    // keep the raw detail JSON for the Flutter preview. Other JSON
                                    // is read as a QuestionBean.
                                    if ("scan_search_question".equals(mPath)) {
                                        mTvSearchQuestions.setVisibility(View.GONE);
                                        mQuestionData = jsonData;
                                        mListBean = JsonUtils.fromJson(mImageAnalyze, StructuredQuestionsBean.DataBean.class);

                                        showSearchQuestionAnalyze();
                                        //加载题干
                                        mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getStructuredQuestionHtml(0, mListBean), "text/html", "utf-8", null);
                                        //加载答案解析
                                        mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.formatAnswerBlock(mListBean).trim(), "text/html", "utf-8", null);

                                    } else {
                                        mQuestionBean = new Gson().fromJson(mImageAnalyze, QuestionBean.class);
                                        //加载题干
                                        mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getQuestionBeanHtml(mQuestionBean), "text/html", "utf-8", null);
                                    }
                                } else {
                                    mWbTopic.loadDataWithBaseURL("file:///android_asset/", mImageAnalyze, "text/html", "utf-8", null);
                                }
                                // Sets the print-option flags from the QuestionBean's answer,
                                // parse, analysis and knowledge.
                                showAnalyze();
                            }
                        }
                    } else {
                        // Question-bank records from papers: is_online 1 labels the record as
                        // online practice and shows the exercise-record button; anything else
                        // labels it as paper correction.
                        mLlMake.setVisibility(View.VISIBLE);
                        mTvBreach.setVisibility(View.VISIBLE);
                        mTvMaster.setVisibility(View.GONE);
                        mLlSubTitle.setVisibility(View.GONE);
                        mLlOriginalContent.setVisibility(View.GONE);
                        if (isOnline == 1) {
                            //在线练习题记录
                            codeType = " 在线练习";
                            mTvExerciseRecord.setVisibility(View.VISIBLE);
                        } else {
                            //组卷批改记录
                            codeType = "组卷批改";
                            mTvGroupPaperRecord.setVisibility(View.VISIBLE);
                        }
                        mTvGroupPaperRecord.setVisibility(View.GONE);
                        Gson gson = new Gson();
                        mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                        mTvModify.setVisibility(View.VISIBLE);
                        mTvSearchQuestions.setVisibility(View.GONE);
                        if (mSuperDetailBean.getHas_extends() != null) {
                            mQuestionData = jsonData;
                            // The question comes from has_extends.que, and the raw detail JSON is
                            // kept for the Flutter preview.
                            mQuestionBean = gson.fromJson(mSuperDetailBean.getHas_extends().getQue(), QuestionBean.class);
                            mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getQuestionBeanHtml(mQuestionBean), "text/html", "utf-8", null);
                        }
                        showAnalyze();
                        // Paper knowledge points replace the knowledge list here, but
                        // knowledgeSize and knowledgeName are not recomputed in this branch.
                        List<SuperDetailBean.PaperKnowledges> paper_knowledges = mSuperDetailBean.getPaper_knowledges();
                        if (paper_knowledges != null && paper_knowledges.size() > 0) {

                            if (mBackSelectKnowledgeBaseBeans == null) {
                                mBackSelectKnowledgeBaseBeans = new ArrayList<>();
                            } else {
                                mBackSelectKnowledgeBaseBeans.clear();
                            }
                            for (int i = 0; i < paper_knowledges.size(); i++) {
                                RequestKnowledgeBaseBean requestKnowledgeBaseBean = new RequestKnowledgeBaseBean();
                                requestKnowledgeBaseBean.setCourse_id(paper_knowledges.get(i).getCourse_id());
                                requestKnowledgeBaseBean.setNode_id(paper_knowledges.get(i).getNode_id());
                                requestKnowledgeBaseBean.setId(paper_knowledges.get(i).getId());
                                requestKnowledgeBaseBean.setName(paper_knowledges.get(i).getName());
                                mBackSelectKnowledgeBaseBeans.add(requestKnowledgeBaseBean);
                            }
                        }
                    }
                } else {
                    // Maps categories 10000 to 10003 to the labels shown; other categories get an
                    // empty label.
                    if (mCategory == 10000) {
                        //搜题
                        codeType = "搜题";
                    } else if (mCategory == 10001) {
                        //录作业
                        codeType = "录作业";
                    } else if (mCategory == 10002) {
                        //录试卷
                        codeType = "录试卷";
                        // Paper records show score and title rows, and the table icon starts
                        // hidden.
                        mLlPaperScore.setVisibility(View.VISIBLE);
                        mLlPaperTitle.setVisibility(View.VISIBLE);
                        mTvPaperChart.setVisibility(View.GONE);//试卷表格默认隐藏

                        if (mSuperDetailBean.getHas_extends() != null) {
                            // A score of -1 shows "未设置分数"; any other score is shown as a number.
                            mTvPaperScore.setText(mSuperDetailBean.getHas_extends().getScore() == -1 ? "未设置分数" : mSuperDetailBean.getHas_extends().getScore() + "");//分数
                            mTvPaperTitle.setText(mSuperDetailBean.getHas_extends().getTitle());//卷名
                        }

                    } else {
                        //录题
                        codeType = mCategory == 10003 ? "录题" : "";
                    }
                    mPath = mSuperDetailBean.getImage_uri();//图片路径

                    // image_type 2 and the two marker strings have no downloadable picture, so no
                    // download starts and the end of this handler dismisses loading.
                    if (mIvPictures != null && !TextUtils.isEmpty(mPath) && mSuperDetailBean.getImage_type() != 2
                            && !"scan_search_question".equals(mPath) && !"scan_search_ocr".equals(mPath)) {
                        isDownloadShowLoading = true;
                        downloadOriginalPicture();
                    }
                    if (mSuperDetailBean.getHas_extends() != null) {
                        showErrorCause();
                    }

                    mImageAnalyze = mSuperDetailBean.getImage_analyze();
                    // Only null hides the search tab here; an empty string still takes the else
                    // branch.
                    if (mImageAnalyze == null) {
                        mLlSearchQuestionsTitle.setVisibility(View.GONE);
                        mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                    } else {
                        if (!isSearchsource) {
                            //默认显示原题 搜索题内容隐藏
                            mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                            mLlSearchQuestionsTitle.setVisibility(View.VISIBLE);
                            mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                            mViewOriginalTitleLine.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);
                            mViewSearchQuestionsTitleLine.setVisibility(isFirstLine ? View.GONE : View.VISIBLE);
                        }
                        // Category 30000 shows the analysis text in the OCR text view in place of
                        // a picture and has no search tab.
                        if (mCategory == 30000) {
                            //文字ocr
                            mIvPictures.setVisibility(View.GONE);
                            tvOcrContext.setVisibility(View.VISIBLE);
                            tvOcrContext.setText("" + mSuperDetailBean.getImage_analyze());
                            mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                            mLlSearchQuestionsTitle.setVisibility(View.GONE);
                            mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                        } else {
                            // A parse failure leaves mListBean null, which the 40000 checks below
                            // rely on.
                            Gson gson = new Gson();
                            try {
                                mListBean = gson.fromJson(mImageAnalyze, StructuredQuestionsBean.DataBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mListBean = null;
                            }
                            // A category 40000 record without structured content is read as
                            // question info. Its answer, parse and knowledge decide which print
                            // options appear.
                            if (mCategory == 40000 && (mListBean == null || TextUtils.isEmpty(mListBean.getContent()))) {
                                onGetQuestionInfo = gson.fromJson(mImageAnalyze, OnGetQuestionInfoEntity.class);
                                mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getQuestionInfoHtml(onGetQuestionInfo).trim(), "text/html", "utf-8", null);
                                mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getQuestionInfoAnswerHtml(onGetQuestionInfo).trim(), "text/html", "utf-8", null);
                                List<QuestionChilds> questionChilds = onGetQuestionInfo.getQuestionChilds();
                                // Child questions count as having an answer and a parse even when
                                // the top-level fields are empty.
                                if (!onGetQuestionInfo.getQuesAnswer().isEmpty() || questionChilds.size() != 0) {
                                    mAnswer = true;
                                }
                                if (!onGetQuestionInfo.getQuesParse().isEmpty() || questionChilds.size() != 0) {
                                    mSolution = true;
                                }
                                Object knowledge = onGetQuestionInfo.getKnowledge();
                                // For the new API, && binds tighter than ||, so any kpoints
                                // suffice. Otherwise the knowledge JSON must be non-empty and not
                                // "[]" or "null".
                                if (onGetQuestionInfo.isNewApi()) {
                                    mKnowledgepoints = onGetQuestionInfo.getKpoints().size() != 0
                                            || !TextUtils.isEmpty(JsonUtils.toJson(knowledge))
                                            && !JsonUtils.toJson(knowledge).equals("[]")
                                            && !JsonUtils.toJson(knowledge).equals("null");
                                } else if (!TextUtils.isEmpty(JsonUtils.toJson(knowledge))
                                        && !JsonUtils.toJson(knowledge).equals("[]") && !JsonUtils.toJson(knowledge).equals("null")) {
                                    mKnowledgepoints = true;
                                }
                                mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                                mLlSubTitle.setVisibility(View.GONE);
                                mLlMake.setVisibility(View.VISIBLE);
                                mTvBreach.setVisibility(View.VISIBLE);
                                mTvModify.setVisibility(View.VISIBLE);
                                mTvMaster.setVisibility(View.GONE);
                                mLlSubTitle.setVisibility(View.GONE);
                                mLlOriginalContent.setVisibility(View.GONE);
                                mTvSearchQuestions.setVisibility(View.GONE);
                            } else {
                                //加载题干
                                mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getStructuredQuestionHtml(0, mListBean), "text/html", "utf-8", null);
                                //加载答案解析
                                mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.formatAnswerBlock(mListBean).trim(), "text/html", "utf-8", null);
                                // Precedence makes this image_type 2, or image_type 0 together
                                // with category 40000.
                                if (mListBean != null && (mSuperDetailBean.getImage_type() == 2
                                        || mSuperDetailBean.getImage_type() == 0 && mCategory == 40000)) {
                                    List<StructuredQuestionsBean.DataBean.SubQuestionsBean> subQuestions = mListBean.getSubQuestions();
                                    // With sub-questions present, the first sub-question's answer
                                    // decides; otherwise the top-level answer does. For example,
                                    // two sub-questions where only the first has an answer still
                                    // set mAnswer.
                                    if (!TextUtils.isEmpty(subQuestions.size() == 0 ? mListBean.getAnswer()
                                            : subQuestions.get(0).getAnswer())) {
                                        mAnswer = true;
                                    }
                                    if (!TextUtils.isEmpty(mListBean.getSolution())) {
                                        mSolution = true;
                                    }
                                    if (!TextUtils.isEmpty(mListBean.getAnalysis())) {
                                        mAnalysis = true;
                                    }
                                    if (mListBean.getRelationKnowledgePoints() != null
                                            && mListBean.getRelationKnowledgePoints().size() > 0) {
                                        mKnowledgepoints = true;
                                    }
                                    mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                                    mLlSubTitle.setVisibility(View.GONE);
                                    mLlMake.setVisibility(View.VISIBLE);
                                    mTvBreach.setVisibility(View.VISIBLE);
                                    mTvModify.setVisibility(View.VISIBLE);
                                    mTvMaster.setVisibility(View.GONE);
                                    mLlSubTitle.setVisibility(View.GONE);
                                    mLlOriginalContent.setVisibility(View.GONE);
                                    mTvSearchQuestions.setVisibility(View.GONE);
                                }
                                // Structured content replaces the picture and OCR text, and the
                                // search tab is hidden.
                                mIvPictures.setVisibility(View.GONE);
                                tvOcrContext.setVisibility(View.GONE);
                                mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                                mLlSearchQuestionsTitle.setVisibility(View.GONE);
                                mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                                mLlSearchQuestionsContent.setVisibility(View.VISIBLE);
                            }
                            // A 40000 record whose analysis could not be parsed at all shows the
                            // raw text in the OCR view.
                            if (mCategory == 40000 && mListBean == null) {
                                mIvPictures.setVisibility(View.GONE);
                                tvOcrContext.setVisibility(View.VISIBLE);
                                tvOcrContext.setText("" + mSuperDetailBean.getImage_analyze());
                                mViewOriginalTitleLine.setVisibility(View.VISIBLE);
                                mLlSearchQuestionsTitle.setVisibility(View.GONE);
                                mViewSearchQuestionsTitleLine.setVisibility(View.GONE);
                            }
                        }
                    }

                    // Every image/OCR-branch record shows the adjunct answer, picture and remark
                    // and the 变式 button. Categories 30000 and 40000 then lose the search button.
                    showAdjunctInfo();
                    mLlMake.setVisibility(View.VISIBLE);
                    mTvMaster.setVisibility(View.GONE);
                    mTvBreach.setVisibility(View.VISIBLE);
                    if (mCategory == 30000 || mCategory == 40000) {
                        mTvSearchQuestions.setVisibility(View.GONE);
                    }
                }

                // Source 1 selects the teacher-side label and mode 2 for the correction screen;
                // any other source selects the student-side label and mode 1.
                if (mSuperDetailBean.getSource() == 1) {

                    mMode = 2;
                    mTvSource.setText(String.format("老师端 | %s", codeType));//标签 + 获取题目判定
                    mTvSource.setBackgroundResource(2131689650);
                } else {

                    mMode = 1;
                    mTvSource.setText(String.format("学员端 | %s", codeType));//标签 + 获取题目判定
                    mTvSource.setBackgroundResource(2131689649);
                }
                int wrongNum = mSuperDetailBean.getWrong_num();//错误数量
                mTvErrorNum.setText(String.format("错误%d次", wrongNum));

                List<String> knowledgeStr = mSuperDetailBean.getKnowledges();//知识点
                // Any non-zero status counts as mastered.
                boolean master = mSuperDetailBean.getStatus() != 0;//错题状态（0未掌握，1已掌握）是不是已掌握
                isMaster = master;
                ViewUtils.setLeftDrawable(this, 0, isMaster ? 2131693207 : 2131693206, mTvMaster);
                mTvMaster.setText(isMaster ? "已掌握" : "未掌握");

                //渲染知识点
                mKnowledgeAdapter.setList(knowledgeStr);
                // These machine types never show 变式, overriding any earlier branch that made it
                // visible.
                if (machineType == 3 || machineType == 5 || machineType == 1 ||machineType==6 || machineType ==8 || machineType == 2){
                    mTvBreach.setVisibility(View.GONE);
                }
            }
            // The gate: status other than 1 shows the analysis. Status 1 with the preference at 1
            // hides it behind the unlock bar. Status 1 with the preference at 0 also hides the web
            // view, using the ungated icon unless the cached IDCARDVERIFY is false.
            int isAnalyze = mSuperDetailBean.getAnalyze_status();
            answerLockStatus = isAnalyze;
            if (isAnalyze == 1) {
                int isAnalyzes = PreferenceStore.getInt(this, "showAnswerStatus", 1);
                if (isAnalyzes == 0) {
                    mWbAnalysis.setVisibility(View.GONE);
                    ViewUtils.setImage(this, 2131689735, tvSeeAnswer);
                    ll_get_analyze.setVisibility(View.VISIBLE);
                    isVerify = PreferenceStore.getBoolean(this, "IDCARDVERIFY", true);
                    if (!isVerify) {
                        ViewUtils.setImage(this, 2131689721, tvSeeAnswer);
                    }
                } else {
                    ViewUtils.setImage(this, 2131689721, tvSeeAnswer);
                    mWbAnalysis.setVisibility(View.GONE);
                    ll_get_analyze.setVisibility(View.VISIBLE);
                }
            } else {
                mWbAnalysis.setVisibility(View.VISIBLE);
                ViewUtils.setImage(this, 2131689735, tvSeeAnswer);
                ll_get_analyze.setVisibility(View.GONE);
            }
            // Category 40000 never shows the action row, whichever branch above made it visible.
            if (mSuperDetailBean != null && mSuperDetailBean.getCategory() == 40000) {
                mLlMake.setVisibility(View.GONE);
            }
            // When a picture download is pending, its callback dismisses loading instead.
            if (!isDownloadShowLoading) {
                disLoading();
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    /**
     * 显示错因
     */
    private void showErrorCause() {
        // Joins the reason titles with "、"; for example, titles A and B give "A、B". An element
        // that is not a LabelChild throws, and the catch shows "数据来源解析异常".
        String errorCause;
        try {
            List reason = mSuperDetailBean.getHas_extends().getReason();
            if (reason != null && reason.size() > 0) {
                mTvErrorCause.setTextColor(getResources().getColor(2131099920));
                errorCause = "";
                for (Object item : reason) {
                    QuestionLabel.LabelChild child = (QuestionLabel.LabelChild) item;
                    errorCause = errorCause + (!TextUtils.isEmpty(errorCause) ? "、" + child.getTitle() : child.getTitle());
                }
            } else {
                errorCause = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorCause = "数据来源解析异常";
        }
        mTvErrorCause.setText(errorCause);
    }

    /**
     * 下载并显示原图
     */
    private void downloadOriginalPicture() {
        // Decodes the downloaded file and sizes the view to the container width while keeping the
        // aspect ratio. For example, width 600 and a 1200×900 bitmap give a height of 600*900/1200
        // = 450, used unless it exceeds the _220dp cap.
        DownloadUtils.downloadImage(this, mPath, new OnDownloadImgListener() {
            @Override
            public void onDownloadImg(File file) {
                if (file != null && file.exists()) {
                    Bitmap src = BitmapFactory.decodeFile(file.getPath());
                    // Before layout the container reports width 0, so the _335dp dimension stands
                    // in for it.
                    int width = mRLStickyBg.getWidth() > 0 ? mRLStickyBg.getWidth() : (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._335dp);
                    if (src != null && !src.isRecycled()) {
                        mIvPictures.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                (width * src.getHeight()) / src.getWidth() > (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._220dp) ?
                                        (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._220dp) : (width * src.getHeight()) / src.getWidth()));
                        mIvPictures.setImageBitmap(src);
                    }
                    // Loading is dismissed on the view's queue, after the new image has been
                    // handed to the view.
                    mIvPictures.post(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    });
                } else {
                    // A missing file shows a failure toast and still dismisses loading, so the
                    // screen does not stay blocked.
                    showToast("图片加载失败");
                    disLoading();
                }
            }
        });
    }

    /**
     * 显示答案、答案图片和备注
     */
    private void showAdjunctInfo() {
        // Empty answer or remark text shows "暂无" in a different colour. The answer card is hidden
        // when there is no answer image.
        String adjunctAnswer = mSuperDetailBean.getAdjunct_answer();//答案
        adjunctImageUri = mSuperDetailBean.getAdjunct_image_uri();//答案图片
        if (!TextUtils.isEmpty(adjunctAnswer)) {
            mTvAnswer.setText(adjunctAnswer);
            mTvAnswer.setTextColor(getResources().getColor(2131099920));
        } else {
            mTvAnswer.setText("暂无");
            mTvAnswer.setTextColor(getResources().getColor(2131100002));
        }
        if (!TextUtils.isEmpty(adjunctImageUri)) {
            mCaraViewAnswerPic.setVisibility(View.VISIBLE);
            //设置图片资源
            if (mIvAnswerPicture != null && !TextUtils.isEmpty(adjunctImageUri)) {
                ImageUtil.loadBitmap(this, adjunctImageUri, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // Same sizing as the original picture, but capped at _124dp.
                        int width = mRLStickyBgs.getWidth() > 0 ? mRLStickyBgs.getWidth() : (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._335dp);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            mIvAnswerPicture.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (width * bitmap.getHeight()) / bitmap.getWidth() > (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._124dp) ?
                                            (int) WrongQuestionsDetailsActivity.this.getResources().getDimension(R.dimen._124dp) : (width * bitmap.getHeight()) / bitmap.getWidth()));
                            mIvAnswerPicture.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        } else {
            //隐藏图片
            mCaraViewAnswerPic.setVisibility(View.GONE);
        }

        String adjunctRemark = mSuperDetailBean.getAdjunct_remark();//备注
        if (!TextUtils.isEmpty(adjunctRemark)) {
            mTvRemarks.setTextColor(getResources().getColor(2131099855));
            mTvRemarks.setText(adjunctRemark);
        } else {
            mTvRemarks.setTextColor(getResources().getColor(2131100002));
            mTvRemarks.setText("暂无");
        }
    }

    @Override
    public void OnSuperDetailError(int error) {
        // A failed detail load only resets the request state and dismisses loading; the previous
        // content stays on screen.
        UserManager.getInstance().setRequestState(0);
        disLoading();
    }

    /**
     * 预览图片
     */
    private void showPicture() {
        // Opens mPath in a zoomable viewer anchored on the original picture; the long-press
        // callback does nothing.
        new PopupBuilder.Builder(WrongQuestionsDetailsActivity.this)
                .isDestroyOnDismiss(true)
                .asImageViewer(mIvPictures, mPath, false, Color.parseColor("#f1f1f1"), -1, 0,
                        false, Color.BLACK, new com.lxj.xpopup.util.SmartGlideImageLoader(2131691012),
                        new OnImageViewerLongPressListener() {
                            @Override
                            public void onLongPressed(BasePopupView pv, int position) {
                            }
                        })
                .show();
    }

    @Override
    public int setLayoutId() {
        return 2131558890;
    }

    @Override
    public void initView() {
        // Binding must come first because everything below touches bound views.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mAiApi = new AiApi(this);
        mTvHeadTitle.setText("错题详情");
        mAiListBean =  (SuperBean.ListBean)getIntent().getSerializableExtra("bean");

        // The helper's return value replaces the bound view, so later loads use whatever instance
        // it returns.
        mWbTopic = WebViewHelper.initWebView(this, mWbTopic);
        mWbAnalysis = WebViewHelper.initWebView(this, mWbAnalysis);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRcyErrorData.setLayoutManager(linearLayoutManager);
        // Starts with no data; each detail load fills it through setList.
        mKnowledgeAdapter = new WrongQuestionsKnowledgeAdapter(null);
        mRcyErrorData.setAdapter(mKnowledgeAdapter);
        mGetClassIdReq = getIntent().getIntExtra(INTENT_SUBJECT_ID, 1);
        mMistakeId = getIntent().getIntExtra(INTENT_MISTAKE_ID, 1);
        // The request built here is reused by every onResume reload.
        superDetailEntity = new SuperDetailEntity();
        superDetailEntity.setMistake_id(mMistakeId);

    }

    /**
     * Each start copies the server's knowledge_analysis value into the "showAnswerStatus"
     * preference that gates the analysis. A failed call leaves the cached value unchanged.
     */
    @Override
    public void initData() {
        //执行网络请求
        new UserApi(this).getLockStatus("", new OnGuardianListener() {
            @Override
            public void onLockStatusCallback(String message, LockStatusBean bean) {
                if (bean != null) {
                    try {
                        PreferenceStore.putInt(WrongQuestionsDetailsActivity.this, "showAnswerStatus", bean.getKnowledge_analysis());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void initListener() {
        // Creates the two QuestionApi instances that the analysis click and onResume need, and
        // primes the ID-card cache.
        showLoading(false);
        api = new QuestionApi(this);
        questionApi = new QuestionApi(this);
        getIdCardVerify(WrongQuestionsDetailsActivity.this);
    }

    /**
     * Reloads on every resume, so returning from the edit, search or Flutter screens redraws the
     * record. The detail request waits for questionBasic and is sent whether or not that call
     * succeeded.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            Logger2.info("FlutterBoost  返回来的");
            showLoading(false);
            // Machine type 5 with a known device id and device state other than 1 asks for the
            // device-bound record.
            if (AppHelper.getMachineType(this) == 5 && UserManager.getInstance().getDeviceId() != 0 && UserManager.getInstance().getDeviceState() != 1) {
                superDetailEntity.setElectron(1);
                superDetailEntity.setDevice_id(UserManager.getInstance().getDeviceId());
            }

            api.questionBasic(new OnGetQuestionBasicListener() {
                @Override
                public void onGetQuestionBasic(QuestionBasic result, String msg) {
                    if (result != null){
                        enable = result.getSearch_enable();

                        // search_enable 1 shows the search button; any other value hides it. A
                        // null result keeps the current visibility and shows the message.
                        if (enable == 1){
                            mTvSearchQuestions.setVisibility(View.VISIBLE);
                        }else {
                            mTvSearchQuestions.setVisibility(View.GONE);
                        }
                    }else {
                        showToast(msg);
                    }

                    mAiApi.getSuperDetail(superDetailEntity, WrongQuestionsDetailsActivity.this);
                }
            });


        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }

    }

    /**
     * 点击按钮所弹出的对话框
     */
    private void showPrintDialog() {
        // While the analysis is gated, only the question stem prints and no options are offered.
        int isAnalyze = PreferenceStore.getInt(this, "showAnswerStatus", 1);
        if (answerLockStatus == 1 && isAnalyze == 1) {
            doPrintIntent(true, false, false, false, false, false);
        } else {
            if (printDialog == null) {
                printDialog = new QuestionPrintDialog(this, mTopic, mAnswer, mSolution, mAnalysis, mComment, mKnowledgepoints);
            }
            printDialog.refreshViews();
            // The listener is set on every call so it acts on the state at the time of printing.
            printDialog.setOnQuestionPrintListener(new QuestionPrintDialog.OnQuestionPrintListener() {
                @Override
                public void onQuestionPrint(boolean topic, boolean answer, boolean solution, boolean analysis, boolean comment, boolean
                        comment2) {
                    // Requires at least one option; otherwise the dialog stays and a toast asks
                    // for a choice.
                    if (!topic && !answer && !analysis && !solution && !comment && !comment2) {
                        showToast("必须选择一个选项");
                    } else {
                        doPrintIntent(topic, answer, solution, analysis, comment, comment2);
                    }
                }
            });
            if (!printDialog.isShowing()) {
                printDialog.show();
            }
        }
    }

    /**
     * Text made only of spaces does not count; for example, "  " becomes "" after removing spaces,
     * so the flag stays false. Only space characters are removed.
     */
    private void showSearchQuestionAnalyze() {
        if (mListBean != null) {
            String answer = mListBean.getAnswer();//题目答案
            if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(answer.replaceAll(" ", ""))) {
                mAnswer = true;
            }
            String solution = mListBean.getSolution();//题目解析
            if (!TextUtils.isEmpty(solution) && !TextUtils.isEmpty(solution.replaceAll(" ", ""))) {
                mSolution = true;
            }
            String analysis = mListBean.getAnalysis();//解题方法
            if (!TextUtils.isEmpty(analysis) && !TextUtils.isEmpty(analysis.replaceAll(" ", ""))) {
                mAnalysis = true;
            }
            if (mListBean.getKpoints() != null && mListBean.getKpoints().size() > 0) {
                mKnowledgepoints = true;
            }
        }
    }

    /**
     * 判断跳转类型来判断使用那个Activity
     */
    private void doPrintIntent(boolean title, boolean answer, boolean solution, boolean testPoint, boolean analyze, boolean
            reviews) {
        // Picks the preview screen. Machine types 8 and 2, A4 machines, and A4 mode with the hint
        // not yet shown use the A4 search preview; anything else uses the question print preview.
        // By position, the dialog's analysis flag lands in "question_print_has_test_point" and its
        // comment flag in "question_print_has_analyze".
        Intent intent = new Intent();
        //跳转到题目打印界面
        boolean showHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 8 || machineType == 2) {
            intent.setClass(this, A4SearchPrintPreviewActivity.class);
            intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
            intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
            intent.putExtra("editModel", 51);
        } else if (PrinterHelper.getInstance().isA4Machine(this)) {
            intent.setClass(this, A4SearchPrintPreviewActivity.class);
            intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
            intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
            intent.putExtra("editModel", 51);
        } else if (PrintManager2.getInstance().isA4Enabled() && !showHint) {
            intent.setClass(this, A4SearchPrintPreviewActivity.class);
            intent.putExtra("box_umeng_evenid", "a4_click_question_search_result_print");
            intent.putExtra("box_umeng_describe", "首页-错题搜索结果-打印");
            intent.putExtra("editModel", 51);
        } else {
            intent.setClass(this, QuestionPrintPreviewActivity.class);
        }
        intent.putExtra("question_print_origin", mType);    //题目类型
        intent.putExtra("question_print_has_title", title);    //是否打印题目
        intent.putExtra("question_print_has_answer", answer);  //是否打印答案
        intent.putExtra("question_print_has_solution", solution);//是否打印题目解析
        intent.putExtra("question_print_has_test_point", testPoint);//是否打印先关知识点
        intent.putExtra("question_print_has_analyze", analyze);//是否打印解题方法
        intent.putExtra("question_print_has_reviews", reviews);//是否打印易错点

        // A QuestionBean goes as the payload first; the structured-record case below replaces it.
        if (mQuestionBean != null) {
            intent.putExtra("question_result_info", mQuestionBean);
        }
        // Scan-search records, category 11000 with image_type 2, and category 40000 with
        // image_type 0 or 2 print a structured question. The payload is mListBean when it has
        // content, otherwise onGetQuestionInfo. A4 paths receive it as JSON text; the others
        // receive the object itself.
        if ("scan_search_question".equals(mImgUrl) || (mSuperDetailBean.getCategory() == 11000 && mSuperDetailBean.getImage_type() == 2)
                || (mSuperDetailBean.getCategory() == 40000 && (mSuperDetailBean.getImage_type() == 2 || mSuperDetailBean.getImage_type() == 0))) {
            if (machineType == 8 ||machineType==2) {
                intent.putExtra("question_result_info", JsonUtils.toJson(mListBean != null && !TextUtils.isEmpty(mListBean.getContent()) ? mListBean : onGetQuestionInfo));

            } else if (PrintManager2.getInstance().isA4Enabled() && !showHint) {
                intent.putExtra("question_result_info", JsonUtils.toJson(mListBean != null && !TextUtils.isEmpty(mListBean.getContent()) ? mListBean : onGetQuestionInfo));
            } else {
                intent.putExtra("QUESTION_PRINT_ONLY_TITLE", false);
                intent.putExtra("question_result_info", mListBean != null && !TextUtils.isEmpty(mListBean.getContent()) ? (Serializable) mListBean : (Serializable) onGetQuestionInfo);
            }
        }
        startActivity(intent);
    }


    /**
     * 权限检查
     */
    private void operate(final int type) {
        // Two permission grants are needed. OCR records print a capture of the text view. Other
        // records with an image uri scan the temporary directory and, after 250 ms, take the
        // picture shown in mIvPictures when no bitmap is held. Without an image uri nothing
        // happens.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                if (result) {
                    PermissionRequester.getInstance().request(WrongQuestionsDetailsActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(boolean result) {
                            if (result) {
                                if (!TextUtils.isEmpty(mImgUrl) && mCategory == 30000) {
                                    srcBitmap = ImageUtils.captureView(tvOcrContext);
                                    dealPrintBitmap(srcBitmap);
                                } else if (!TextUtils.isEmpty(mImgUrl)) {
                                    ArchiveFileScanner.scanDir(FileUtils3.temporaryDir);

                                    //打开加载
                                    showLoading(true);
                                    // The delay gives the scan and the picture view time to settle
                                    // before the bitmap is read.
                                    mIvPictures.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (srcBitmap == null || srcBitmap.isRecycled()) {
                                                if (mIvPictures != null && mIvPictures instanceof ImageView && mIvPictures.getDrawable() != null) {
                                                    srcBitmap = ImageUtils.drawableToBitmap(mIvPictures.getDrawable());
                                                }
                                            }
                                            dealPrintBitmap(srcBitmap);
                                        }
                                    }, 250);

                                }
                            }

                        }
                    });
                }
            }
        }, PermissionConstants.PRINT_PERMISSIONS);
    }

    /**
     * Machine type 4 opens the Flutter preview with the file path; others open the edit screen
     * with widthScale, which dealPrintBitmap sets before calling this.
     */
    private void printEdit(File file) {
        if (AppHelper.getMachineType(this) == 4) {
            Logger2.debug("=========== printEdit ===========");
            FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", file.getPath());
        } else {
            Intent intent = new Intent(this, QuestionEditActivity.class);
            intent.putExtra("img_url", file.getPath());
            intent.putExtra("question_crop_scale", widthScale);
            intent.putExtra("QUESTION_PRINT_WRONG", true);
            startActivity(intent);
        }
        disLoading();
    }

    private void downLoadImgPrint(String mImgUrl, boolean printSticker) {
        // Equivalent to a non-empty uri that is neither marker string; markers and empty values do
        // nothing.
        if (!TextUtils.isEmpty(mImgUrl) && !(!TextUtils.isEmpty(mImgUrl) && ("scan_search_question".equals(mImgUrl) || "scan_search_ocr".equals(mImgUrl)))) {
            showLoading(true);
            DownloadUtils.downloadImage(this, mImgUrl, new OnDownloadImgListener() {
                @Override
                public void onDownloadImg(File file) {
                    disLoading();
                    if (file != null && file.exists()) {
                        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(file);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            doIntentQuesSticker(bitmap, true);
                        }

                    } else {
                        // The failure toast is posted to the UI thread, since the download
                        // callback may not run there.
                        runOnUiThread(() -> showLoadFailedToast());
                    }


                }

                private void showLoadFailedToast() {
                    showToast("图片加载失败");
                }
            });

        }
    }

    /**
     * Saves the bitmap as PNG to a fixed file in the image cache, stores a one-item image list as
     * JSON under "KEY_A4_PHOTO_LIST" and only then opens the A4 list preview. A failed save just
     * dismisses loading.
     */
    private void doA4Print(Bitmap bitmap) {
        String sourcePath = FileUtils3.imageCacheDir + "a4print_copy.jpg";
        ImageUtils.saveBitmapToPathWithCallback(bitmap, sourcePath, Bitmap.CompressFormat.PNG, false, new ImageUtils.ItemOnClickInterface() {
            @Override
            public void fail() {
                disLoading();
            }

            @Override
            public void success() {
                List<ImageModel> imageModelList = new ArrayList<>();
                ImageModel imageModel = new ImageModel();
                imageModel.setLocal_path(sourcePath);
                imageModel.setLocalTempPath(sourcePath);
                imageModelList.add(imageModel);
                String setList = JsonUtils.toJson(imageModelList);
                PreferenceStore.putString2(WrongQuestionsDetailsActivity.this, "KEY_A4_PHOTO_LIST", setList);
                A4PrintImageListPreviewActivity.launch(WrongQuestionsDetailsActivity.this, 1, "错题打印", "img", 1, "a4_click_piece_print", "首页-拼题打印", 0, 51);
                disLoading();
            }
        });

    }

    /**
     * 检查打印机状态后打印
     */
    private void canPrint() {
        // When a machine switch is needed, a popup opens in place of printing. Connected machine
        // type 3 uses popup type 100; others use 102 in study mode and 103 otherwise.
        if (PrinterHelper.getInstance().checkSwitchMachine(this, AppHelper.getMachineType(this) == 5)) {
            int machineType = PrinterHelper.getInstance().getConnectedMachineType(this);
            int typePopup = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getUserKey(this)), false)
                    ? 102 : 103;
            int popupType = machineType == 3 ? 100 : typePopup;
            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, popupType);
            new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(customSwitchMachinePopup).show();
        } else {
            onPrintClick();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of a search screen: the button label changes whatever the result. An OK result
        // with data replaces the question, switches to the search tab and saves it as
        // image_analyze.
        if (requestCode == 10002) {
            mTvSearchQuestions.setText("错题解析");
            if (resultCode == RESULT_OK && data != null) {
                isSearchsource = true;
                mListBean = (StructuredQuestionsBean.DataBean) data.getExtras().getSerializable("serializableModel");
                mWbTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.getStructuredQuestionHtml(0, mListBean), "text/html", "utf-8", null);
                mWbAnalysis.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.formatAnswerBlock(mListBean).trim(), "text/html", "utf-8", null);
                isFirstLine = false;
                mViewOriginalTitleLine.setVisibility(isFirstLine ? View.VISIBLE : View.GONE);
                mViewSearchQuestionsTitleLine.setVisibility(isFirstLine ? View.GONE : View.VISIBLE);
                mLlSearchQuestionsTitle.setVisibility(View.VISIBLE);
                mLlOriginalContent.setVisibility(View.GONE);
                mLlSearchQuestionsContent.setVisibility(View.VISIBLE);

                Gson gson = new Gson();
                String gsonStr = gson.toJson(mListBean);
                //请求更新数据
                requestSuperModifyAnswer(gsonStr);
            }
        } else if (requestCode == 10004) {
            // Result of the edit screen: the returned entity is saved as-is, and isUpdata makes
            // the success handler show "保存成功".
            if (resultCode == RESULT_OK && data != null) {
                //更新数据
                SuperModifyEntity superModifyEntity = (SuperModifyEntity) data.getExtras().getSerializable("serializableModel");
                Logger2.debug(JsonUtils.toJson(superModifyEntity));
                //修改错题标签
                showLoading(true);
                isUpdata = true;
                mAiApi.modifySuper(superModifyEntity, this);
            }
        } else if (requestCode == 10001 && resultCode == RESULT_OK) {
            // After request 10001 returns OK, the same machine-switch check as canPrint runs, and
            // printing starts only when the printer reports ready.
            if (PrinterHelper.getInstance().isSwitchMachineNeeded(this)) {
                int machineType = PrinterHelper.getInstance().getConnectedMachineType(this);
                int typePopup = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getUserKey(this)), false)
                        ? 102 : 103;
                int popupType = machineType == 3 ? 100 : typePopup;
                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, popupType);
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asCustom(customSwitchMachinePopup).show();
            } else if (PrinterHelper.getInstance().checkPrinterReady(this)) {
                onPrintClick();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initView.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * 解锁答案解析后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {

        // "EVENT_LOCK_RESOLUTION" redraws the analysis panel from the current lock state and
        // preference.
        switch (event.getId()) {
            case "EVENT_LOCK_RESOLUTION":
                getAnalyze();
                break;
        }
    }

    /**
     * 打印图片
     *
     * @param bitmap
     */
    private void dealPrintBitmap(Bitmap bitmap) {
        // widthScale follows the height/width ratio r: 1.0 up to r = 2, then 1-(r-2) with a floor
        // of 0.16667, and the floor beyond r = 3. For example, 1000×2500 gives r = 2.5 and scale
        // 0.5, while 1000×4000 gives 0.16667.
        String photoPath = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scale = (float) height / width;
            if (scale <= 2) {
                widthScale = 1.0f;
            } else if (scale <= 3) {
                widthScale = Math.max(1 - (scale - 2), 0.16667f);
            } else {
                widthScale = 0.16667f;
            }


            Logger2.info("scale：" + scale + "  widthScale:" + widthScale);
            File file = FileUtils3.printImageFile();
            int machineType = PrinterHelper.getInstance().getConnectedMachineType(this);
            // The image is rotated 90 degrees unless the connected machine type is 4, 8 or 2, or
            // the record is OCR text (non-empty uri and category 30000).
            Bitmap bitmapOld = (machineType != 4 && machineType != 8 && machineType != 2
                    && (TextUtils.isEmpty(mImgUrl) || mCategory != 30000)) ?
                    ImageUtils.rotateBitmap(bitmap, 90, false) : bitmap;
            if (ImageUtils.saveBitmapToFile(bitmapOld, file,
                    Bitmap.CompressFormat.JPEG, false)) {
                photoPath = file.getPath();
            }

        }

        // A null bitmap or failed save falls back to downloading the upload URL built from
        // mImgUrl; a failed download only dismisses loading.
        if (TextUtils.isEmpty(photoPath)) {
            DownloadUtils.downloadTemporaryImage(this, ApiUrls.getUploadUrl(mImgUrl), new OnDownloadImgListener() {
                @Override
                public void onDownloadImg(File file) {
                    if (file != null && file.exists()) {
                        printEdit(file);
                    } else {
                        disLoading();
                    }
                }
            });
        } else {
            printEdit(new File(photoPath));
        }

    }

    /**
     * Used for bitmaps taken from views, which keep the unrotated file as the thread image.
     */
    private void doIntentQuesSticker(Bitmap originBitmap) {
        doIntentQuesSticker(originBitmap, false);
    }

    /**
     * Hands the image to PieceManager as an OpenCV Mat, then writes a rotated copy to the
     * question-original file and the unrotated image to the shooting file. The sticker screen
     * opens only if the unrotated save succeeds. Downloaded images use the rotated file as the
     * thread image, and the source image falls back to the unrotated file when the rotated save
     * fails.
     */
    private void doIntentQuesSticker(Bitmap originBitmap, boolean isDownloadImage) {
        Mat mat = OpenCVUtils.bitmapToMat(originBitmap);
        PieceManager.getInstance().setMat(mat);
        Bitmap src = ImageUtils.rotateBitmap(originBitmap, 90, false);
        File file = FileUtils3.shootingFile();
        boolean isSuccess = ImageUtils.saveBitmapToFile(src, FileUtils3.questionOriginalFile(),
                Bitmap.CompressFormat.JPEG, true);
        if (ImageUtils.saveBitmapToFile(originBitmap, file,
                Bitmap.CompressFormat.JPEG, true)) {
            Intent intent = new Intent(this, QuestionStickerActivity.class);
            intent.putExtra("question_thread_file", isDownloadImage ?
                    FileUtils3.questionOriginalFile().getPath() : file.getPath());

            intent.putExtra("question_image", file.getPath());
            if (isSuccess) {
                intent.putExtra("question_src_image", FileUtils3.questionOriginalFile().getPath());
            } else {
                intent.putExtra("question_src_image", file.getPath());
            }
            intent.putExtra("question_from", "question_details");
            // Same ratio-to-scale rule as dealPrintBitmap; for example, 800×2000 gives r = 2.5 and
            // scale 0.5.
            int widths = originBitmap.getWidth();
            int heights = originBitmap.getHeight();
            float scale = (float) heights / widths;
            if (scale <= 2) {
                widthScale = 1.0f;
            } else if (scale <= 3) {
                widthScale = Math.max(1 - (scale - 2), 0.16667f);
            } else {
                widthScale = 0.16667f;
            }


            Logger2.info("scale：" + scale + "  widthScale:" + widthScale);
            intent.putExtra("question_isPreview", true);
            intent.putExtra("QUESTION_PRINT_WRONG", true);
            intent.putExtra("question_crop_scale", widthScale);
            intent.putExtra("editModel", 51);
            startActivity(intent);
        }
    }

    @Override
    public void onGetKnowledgeBreakPaperSuccess(OnlinePaperBean onlinePaperEntity) {
        // Ignores results that arrive after the screen is closing. The snake-case id and coin
        // fields are copied to their camel-case setters before the paper is serialized into
        // "wisdom" for the Flutter page.
        disLoading();
        if (isDestroyed() || isFinishing() || onlinePaperEntity == null) {
            return;
        }
        onlinePaperEntity.setPaperId(onlinePaperEntity.getPaper_id());
        onlinePaperEntity.setSurplusCoin(onlinePaperEntity.getSurplus_coin());
        HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceInfo(this));
        params.put("wisdom", new Gson().toJson(onlinePaperEntity));//试卷
        params.put("paperId", onlinePaperEntity.getPaper_id());
        params.put("mode", 1);
        params.put("goType", "native");
        params.put("jump", "native");
        FlutterBoost.instance().open("compositionPaperTest", params);
    }

    @Override
    public void onGetKnowledgeBreakPaperError(final String msg) {
        // An empty message is replaced by a fixed hint that too little knowledge was found.
        disLoading();
        showToast(TextUtils.isEmpty(msg) ? "知识点信息太少，找不到试题！" : msg);
    }

    /**
     * Each knowledge point is sent with its course id and its node id, or its own id when the node
     * id is 0; for example, node 0 and id 57 send 57. The paper requests 5 questions at degree
     * "2", mode 1, titled with a yyyyMMddHHmmss timestamp followed by "在线练习".
     */
    private void goToVolume() {
        List<RequestKnowledgeBean> requestKnowledgeBeans = new ArrayList<>();
        for (int i = 0; i < mBackSelectKnowledgeBaseBeans.size(); i++) {
            RequestKnowledgeBean knowledgeBaseBean = new RequestKnowledgeBean(
                    mBackSelectKnowledgeBaseBeans.get(i).getCourse_id(),
                    mBackSelectKnowledgeBaseBeans.get(i).getNode_id() == 0 ?
                            mBackSelectKnowledgeBaseBeans.get(i).getId() :
                            mBackSelectKnowledgeBaseBeans.get(i).getNode_id());
            requestKnowledgeBeans.add(knowledgeBaseBean);
        }
        OnlineVolumRequestEntity requestEntity = new OnlineVolumRequestEntity();
        requestEntity.setPoints(requestKnowledgeBeans);
        requestEntity.setQues_num("5");
        requestEntity.setMode(1);
        requestEntity.setDegree("2");
        requestEntity.setTitle(DateUtil2.formatNow("yyyyMMddHHmmss") + "在线练习");
        if (AppHelper.getMachineType(this) == 5 && UserManager.getInstance().getDeviceId() != 0 && UserManager.getInstance().getDeviceState() != 1) {
            requestEntity.setDevice_id(UserManager.getInstance().getDeviceId());
            requestEntity.setElectron(1);
        }
        showLoading(true);
        mAiApi.getKnowledgeBreakPaper(requestEntity, WrongQuestionsDetailsActivity.this);
    }


    /**
     * 变式处理逻辑判断
     *
     * @param integralSettingBean
     */
    @Override
    public void onGetIntegralSettingSearch(final IntegralSettingBean integralSettingBean) {
        // Shows the coin cost and calls goToVolume only on confirmation; a null settings bean
        // shows nothing.
        if (integralSettingBean != null) {
            CustomCoinTipDialog customCoinTipDialog = new CustomCoinTipDialog(this, "是否要花费" +
                    integralSettingBean.getPaper_similar_coin() + "竹子进行知识点突破");
            customCoinTipDialog.setOnClickListener(new CustomCoinTipDialog.OnClickListener() {
                @Override
                public void onClickTrue() {
                    goToVolume();
                }
            });
            new PopupBuilder.Builder(this).hasShadowBg(Boolean.FALSE).enableDrag(false).dismissOnBackPressed(Boolean.FALSE).dismissOnTouchOutside(Boolean.FALSE).asCustom(customCoinTipDialog).show();
        }
    }

    /**
     * An ordered chain where the first match wins. Machine type 5 uses the pen flow. Records with
     * a uuid (except 12000) and category 40000 get the option dialog. Category 12000 images print
     * as images. Types 8/2 and 3 handle sticker-style records. 11000/10000, paper/question/OCR
     * categories and structured questions follow, and anything left prints as an image.
     */
    public void onPrintClick() {
        int machineType = AppHelper.getMachineType(this);
        if (machineType == 5) {
            goPenPrint();
        } else if (!TextUtils.isEmpty(quesUuid) && mSuperDetailBean != null && mSuperDetailBean.getCategory() != 12000) {
            showPrintDialog();
        } else if (mSuperDetailBean != null && mSuperDetailBean.getCategory() == 40000) {
            showPrintDialog();
        } else if (!TextUtils.isEmpty(mImgUrl) && mSuperDetailBean != null && mSuperDetailBean.getCategory() == 12000 && !mImgUrl.equals("scan_search_question") && mSuperDetailBean.getImage_type() != 2) {
            operate(TYPE_PRINT);
        } else if (!TextUtils.isEmpty(mImgUrl) && (machineType == 8 || machineType == 2)
                && !mImgUrl.equals("scan_search_question") && mSuperDetailBean.getImage_type() != 2) {
            // Category 11000 with image_type 1 goes to the sticker screen with the displayed
            // picture. OCR records use a capture of the text view.
            if (mSuperDetailBean.getCategory() == 11000 && mSuperDetailBean.getImage_type() == 1) {
                doIntentQuesSticker(ImageUtils.drawableToBitmap(mIvPictures.getDrawable()));
            } else if (mCategory == 30000) {
                doIntentQuesSticker(ImageUtils.captureView(tvOcrContext));
            } else {
                operate(TYPE_PRINT);
            }
        } else if (!TextUtils.isEmpty(mImgUrl) && machineType == 3
                && !mImgUrl.equals("scan_search_question") && mSuperDetailBean.getImage_type() != 2) {
            // With the hint already shown, the sticker screen opens only for a usable bitmap;
            // without it, the bitmap is passed as-is.
            boolean showHint = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (mSuperDetailBean.getCategory() == 11000 && mSuperDetailBean.getImage_type() == 1) {
                Bitmap bitmap = ImageUtils.drawableToBitmap(mIvPictures.getDrawable());
                if (showHint) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        doIntentQuesSticker(bitmap);
                    }
                } else {
                    doIntentQuesSticker(bitmap);
                }
            } else {
                operate(TYPE_PRINT);
            }
        } else if (!TextUtils.isEmpty(mImgUrl) && (mSuperDetailBean != null && (mSuperDetailBean.getCategory() == 11000 || mSuperDetailBean.getCategory() == 10000))
                && !mImgUrl.equals("scan_search_question") && mSuperDetailBean.getImage_type() != 2) {
            if (mSuperDetailBean.getCategory() == 11000 && mSuperDetailBean.getImage_type() == 1) {
                // A4 machines pass false for printSticker and others pass true; both download the
                // image and open the sticker screen.
                boolean showGuide = PrinterHelper.getInstance().isA4Machine(this);
                if (showGuide) {
                    downLoadImgPrint(mImgUrl, false);
                } else {
                    downLoadImgPrint(mImgUrl, true);
                }
            } else if (mSuperDetailBean.getCategory() == 11000 && mSuperDetailBean.getImage_type() == 2) {
                showPrintDialog();
            } else {
                operate(TYPE_PRINT);
            }
        } else if (!TextUtils.isEmpty(mImgUrl) && (mSuperDetailBean != null && (mSuperDetailBean.getCategory() == 10002 ||
                mSuperDetailBean.getCategory() == 10003 || mSuperDetailBean.getCategory() == 30000))
                && !mImgUrl.equals("scan_search_question")) {
            operate(TYPE_PRINT);
        } else if (!TextUtils.isEmpty(mImgUrl) && (mListBean != null || mQuestionBean != null)) {
            showPrintDialog();
        } else {
            operate(TYPE_PRINT);
        }
    }

    /**
     * The scan-search marker prints structured content and other image uris print the image.
     * Without an image uri, a QuestionBean with uuid or question info opens the dialog; otherwise
     * nothing happens.
     */
    public void goPenPrint() {
        if (!TextUtils.isEmpty(mImgUrl)) {
            if (!TextUtils.isEmpty(mImgUrl) && mImgUrl.equals("scan_search_question")) {
                showPrintDialog();
            } else {
                operate(TYPE_PRINT);
            }
        } else if (!TextUtils.isEmpty(quesUuid) && mQuestionBean != null) {
            showPrintDialog();
        } else if (onGetQuestionInfo != null) {
            showPrintDialog();
        }
    }

    public void showAnalyze() {
        if (mQuestionBean != null) {
            String quesAnswer = mQuestionBean.getQuesAnswer();//题目答案
            if (!TextUtils.isEmpty(quesAnswer) && !TextUtils.isEmpty(quesAnswer.replaceAll(" ", ""))) {
                mAnswer = true;
            }
            String quesParse = mQuestionBean.getQuesParse();//题目解析
            if (!TextUtils.isEmpty(quesParse) && !TextUtils.isEmpty(quesParse.replaceAll(" ", ""))) {
                mSolution = true;
            }
            String analysis = mQuestionBean.getAnalysis();//解题方法
            if (!TextUtils.isEmpty(analysis) && !TextUtils.isEmpty(analysis.replaceAll(" ", ""))) {
                mAnalysis = true;
            }
            // Knowledge counts only when its JSON is non-empty and not "[]" or "null".
            if (mQuestionBean.getKnowledge() != null && !TextUtils.isEmpty(JsonUtils.toJson(mQuestionBean.getKnowledge())) && !JsonUtils.toJson(mQuestionBean.getKnowledge()).equals("[]")  && !JsonUtils.toJson(mQuestionBean.getKnowledge()).equals("null")) {
                mKnowledgepoints = true;

            }
        }
    }

    /**
     * Returns the last key the iterator yields, or "" for an empty object or text that is not a
     * JSON object. For example, "{}" and "[1]" both give "".
     */
    public static String getknowledgeID(String str) {
        String lastKey = "";
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                lastKey = key;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lastKey;
    }

    /**
     * Builds Flutter parameters for the smart-volume page from cached book and difficulty
     * preferences plus the static knowledge fields left by the last detail load. Without cached
     * book info, the subject name is empty and the paper name is the timestamp plus "小学语文".
     */
    public static void goVolume(Context mContext) {
        HashMap<String, Object> params = AppHelper.buildRequestParams(mContext, PrinterHelper.getInstance().getDeviceInfo(mContext));
        String info = PreferenceStore.getStringWithDefault(mContext, SPKey.CACHE_BOOK_INFO.getKey(), "");
        String subjectName;
        String paperName;
        String now = DateUtil2.formatNow("yyyyMMddHHmmss");
        if (!TextUtils.isEmpty(info)) {
            SelectBookInfoCacheBean bean = new Gson().fromJson(info, SelectBookInfoCacheBean.class);
            if (bean != null) {
                // The subject name joins stage, course alias and volume with "，", and the paper
                // name is the timestamp plus the course icon name.
                subjectName = bean.getGradeBean().getStageName() + "，" + bean.getOnGetCourseEntity().getAlias()
                        + "，" + bean.getOnGetTextBookEntity().getVolume();
                paperName = now + bean.getOnGetCourseEntity().getIcon_name();
            } else {
                subjectName = "";
                paperName = now + "小学语文";
            }
        } else {
            subjectName = "";
            paperName = now + "小学语文";
        }
        String difficultyString = PreferenceStore.getStringWithDefault(mContext, SPKey.CACHE_DIFFICULTY_INFO.getKey(), "");
        params.put("paperName", paperName);
        params.put("subjectName", subjectName);
        params.put("dataTime", now);
        if (!TextUtils.isEmpty(difficultyString)) {
            // A cached difficulty string is converted by QuestionHtml2.parseTypeLevel; with none
            // cached the difficulty is 1.
            params.put("difficulty", QuestionHtml2.parseTypeLevel(difficultyString));
        } else {
            params.put("difficulty", 1);
        }

        params.put("knowledgeName", knowledgeName);
        // The whole static knowledge list goes as JSON; if no detail has loaded yet it is null and
        // serializes as "null".
        params.put("knowledgeId", new Gson().toJson(mBackSelectKnowledgeBaseBeans));
        params.put("knowledgeSize", knowledgeSize);

        FlutterBoost.instance().open("smartVolume", params);
    }
}
