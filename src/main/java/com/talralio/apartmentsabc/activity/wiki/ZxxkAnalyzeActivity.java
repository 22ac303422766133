/*
 * Shows one question bank item (stem, answer, explanation, knowledge points) in a WebView, adjusts
 * its text size, and offers several actions on it: add it to the local batch print list, save it
 * to the wrong-question book, find similar questions, or print it. initData turns the list bean
 * from the intent into an OnGetQuestionInfoEntity and passes it straight to
 * onGetQuestionInfoCallback, which renders the page and sets the section flags used by every print
 * path. The text zoom lives in mZoom, and setTextZoom either renders the HTML or, once the page
 * has finished loading, calls the page's dd() script. Printing branches on the machine type: the
 * Android PDF path for type 3 without the box hint, otherwise QuestionPrintDialog. The PDF path
 * then hands off to a file preview, a box upload finished in onUploadDocCallback, or the A4
 * preview.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.dialog.QuestionPrintDialog;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.utils.AnimationUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomAddErrorBookPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.ai.CourseBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.question.LabelItem;
import com.talralio.common.bean.question.PrintQuestionBean;
import com.talralio.common.bean.question.QuestionLabel;
import com.talralio.common.bean.question.QuestionSaveModel;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.bean.zxxk.QuestionChilds;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnReturnStatusListener;
import com.talralio.common.listener.wiki.OnGetQuestionInfoListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

import unnamed.GradeClassHelper;
import unnamed.ActivityStack;
import unnamed.CollectIdStore;
import unnamed.DateUtil2;
import unnamed.PopupBuilder;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.JsonUtils;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;
import unnamed.UserManager;
import unnamed.WebViewHelper;

public class ZxxkAnalyzeActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetQuestionInfoListener, HomeHeaderView.OnHomeHeadRightClickListener, IYinJiYunApi {
    @BindView(R.id.head_view)
    HomeHeaderView mHeadView;
    @BindView(R.id.webContent)
    WebView webContent;
    private RelativeLayout rlPrintKnowledge;
    private LinearLayout lvA4BatchPrint;
    @BindView(R.id.mLlPontSetting)
    LinearLayout mLlPontSetting;
    @BindView(R.id.mLlPrintContent)
    LinearLayout mLlPrintContent;
    @BindView(R.id.mLlAnswerInfoPrint)
    LinearLayout mLlAnswerInfoPrint;
    @BindView(R.id.mLlPointPrint)
    LinearLayout mLlPointPrint;
    @BindView(R.id.mLlExplainInfoPrint)
    LinearLayout mLlExplainInfoPrint;
    @BindView(R.id.web_analyze2)
    WebView web_analyze2;
    @BindView(R.id.web_answer2)
    WebView web_answer2;
    @BindView(R.id.tv_print_knowledge)
    TextView tvPrintKnowledge;
    @BindView(R.id.web_title2)
    WebView web_title2;
    @BindView(R.id.web_point2)
    WebView web_point2;
    @BindView(R.id.lv_wrong_add)
    LinearLayout lvWrongAdd;
    @BindView(R.id.seek_bar)
    SeekBar mSeekBar;
    @BindView(R.id.lv_search_time)
    LinearLayout lvSearchTime;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(R.id.iv_upgrade_svip)
    ImageView ivUpgradeSvip;

    private Unbinder unbinder;
    /**
     * Set from the "position" extra, defaulting to 1; nothing else in this class reads it.
     */
    private int mPosition;
    private int mCourseId;
    /**
     * Holds the "versionId" extra and is copied as the node id into both the batch print record
     * and the wrong-book save model.
     */
    private int mNodeId;
    /**
     * Parsed from the entity id string in initData and passed to WikiSampleActivity only on the
     * old API path.
     */
    private long mQuestionId;
    // 题库知识点ID
    private String mKnowledgeId = "0";
    // 题库题目ID
    private long mOriginalquesid;
    /**
     * The serialized list bean from the intent; the batch-print and wrong-book actions store it as
     * JSON exactly as received.
     */
    private OnGetQuestionListEntity.DataBean mQuestionDataEntity;
    private String html;

    private int courseId;
    private String mTitle;

    private QuestionPrintDialog printDialog;

    // 网页文字缩放值
    private int mZoom;



    /**
     * Section availability flags set in onGetQuestionInfoCallback and passed to the text print
     * preview and QuestionPrintDialog; nothing in this class sets mAnalysis or mComment, so they
     * keep their false default here.
     */
    private boolean mTopic = false, mAnswer = false, mSolution = false, mAnalysis = false, mComment = false, mKnowledgepoints = false;

    /**
     * Shared by the render, print, similar-question and preview paths; initData builds it and
     * onGetQuestionInfoCallback replaces it with whatever entity it receives.
     */
    private OnGetQuestionInfoEntity mQuestionInfoEntity;
    /**
     * Written in doBoxPrint and read in onUploadDocCallback to name the upload, so the callback
     * relies on doBoxPrint having run first.
     */
    private File mFile;
    private CourseBean mCourseBean;
    // 网页是否加载完成
    private boolean mIsPageFinished;


    /**
     * Does not put "serializableModel"; without it initData closes the screen.
     */
    public static void newInstance(Context content, int position, int courseId, long questionId, long questionId2, String knowId) {
        Intent intent = new Intent(content, ZxxkAnalyzeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("courseId", courseId);
        intent.putExtra("originalQuesId", questionId);
        intent.putExtra("questionId", questionId2);
        intent.putExtra("knowledgeId", knowId);
        content.startActivity(intent);
    }

    /**
     * The only overload that supplies title, version and course bean, which the batch-print
     * record, wrong-book save and similar-question launch all use.
     */
    public static void newInstance(Context content, int position, OnGetQuestionListEntity.DataBean serializableModel, String mTitle, int mCourseId, int mVersionId, CourseBean courseBean) {
        Intent intent = new Intent(content, ZxxkAnalyzeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("serializableModel", serializableModel);
        intent.putExtra("activity_title", mTitle);
        intent.putExtra("courseId", mCourseId);
        intent.putExtra("versionId", mVersionId);
        intent.putExtra("WIKI_COURSE_BEAN", courseBean);
        content.startActivity(intent);
    }

    /**
     * Passes only the bean, so title, course and version fall back to null or 0 in initData.
     */
    public static void newInstance(Context content, int position, OnGetQuestionListEntity.DataBean serializableModel) {
        Intent intent = new Intent(content, ZxxkAnalyzeActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("serializableModel", serializableModel);
        content.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_zxxk_analyze;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeadView)
                .statusBarColor(R.color.color_FFFFFF)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
        // Starts the zoom from the print quality level, and the seek bar shows it minus 50; a
        // level of 100 gives progress 50.
        mZoom = PrintManager2.getInstance().getPrintQualityLevel(this);
        mSeekBar.setProgress(mZoom - 50);
        // The box hint flag is read here only to choose the starting zoom below.
        boolean boxHint = PreferenceStore.getBoolean(ZxxkAnalyzeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // The helper returns the WebView to keep, so the field is reassigned from its result.
        webContent = WebViewHelper.setupWebView(this, webContent);

        mLlPontSetting.setVisibility(View.GONE);

        // && binds tighter than ||, so this reads: type 4, or type 3 without the box hint, or type
        // 2. For these types the seek bar is moved to match the zoom of 90.
        if (AppHelper.getMachineType(ZxxkAnalyzeActivity.this) == 4 || AppHelper.getMachineType(ZxxkAnalyzeActivity.this) == 3 && !boxHint || AppHelper.getMachineType(ZxxkAnalyzeActivity.this) == 2) {
            mZoom = 90;
            mSeekBar.setProgress(mZoom - 50);
        }
        showA4Batch();
    }

    @Override
    public void initListener() {
        // Only the left listener is registered, so onRightClick is reached through the click
        // handler rather than the header.
        mHeadView.setOnHomeHeadLeftClickListener(this);

        // 监听进度条
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The zoom is applied only on release, so dragging does not reload the page script on
            // every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // Adds back the 50 offset: releasing at progress 40 applies zoom 90.
                setFontProgress(progress + 50);
            }
        });

    }


    @Override
    public void initData() {
        new WikiApi(ZxxkAnalyzeActivity.this);
        showLoading(true);
        Intent mIntent = getIntent();
        // Defaults to 1 when the extra is missing.
        mPosition = mIntent.getIntExtra("position", 1);
        mTitle = mIntent.getStringExtra("activity_title");
        mCourseId = mIntent.getIntExtra("courseId", 0);
        mNodeId = mIntent.getIntExtra("versionId", 0);

        mCourseBean = (CourseBean) mIntent.getSerializableExtra("WIKI_COURSE_BEAN");
        // Only the overloads that put "serializableModel" supply this bean; without it the
        // screen closes.
        mQuestionDataEntity = (OnGetQuestionListEntity.DataBean) mIntent.getSerializableExtra("serializableModel");
        if (mQuestionDataEntity == null) {
            disLoading();
            finish();
            return;
        }
        // Copies the list bean into the detail entity that the render and print code expect, at
        // API version 2.
        mQuestionInfoEntity = new OnGetQuestionInfoEntity();
        mQuestionInfoEntity.setApi_version(2);
        mQuestionInfoEntity.setId(mQuestionDataEntity.getId());
        mQuestionInfoEntity.setCourse_id(mQuestionDataEntity.getCourse_id());
        mQuestionInfoEntity.setType_id(mQuestionDataEntity.getType_id());
        mQuestionInfoEntity.setKpoint_ids(mQuestionDataEntity.getKpoint_ids());
        mQuestionInfoEntity.setOption(mQuestionDataEntity.getOption());
        mQuestionInfoEntity.setCatalog_ids(mQuestionDataEntity.getCatalog_ids());
        mQuestionInfoEntity.setYears(mQuestionDataEntity.getYears());
        mQuestionInfoEntity.setDifficulty(mQuestionDataEntity.getDifficulty());
        mQuestionInfoEntity.setDifficulty_level(mQuestionDataEntity.getDifficulty_level());
        // An empty stem falls back to the question body, so old and new beans both give a stem.
        mQuestionInfoEntity.setStem(TextUtils.isEmpty(mQuestionDataEntity.getStem()) ? mQuestionDataEntity.getQuesBody() : mQuestionDataEntity.getStem());
        // Answer and quesAnswer get the same value, taken from answer and falling back to
        // quesAnswer when answer is empty.
        mQuestionInfoEntity.setQuesAnswer(TextUtils.isEmpty(mQuestionDataEntity.getAnswer()) ? mQuestionDataEntity.getQuesAnswer() : mQuestionDataEntity.getAnswer());
        mQuestionInfoEntity.setAnswer(TextUtils.isEmpty(mQuestionDataEntity.getAnswer()) ? mQuestionDataEntity.getQuesAnswer() : mQuestionDataEntity.getAnswer());
        mQuestionInfoEntity.setExplanation(mQuestionDataEntity.getExplanation());
        mQuestionInfoEntity.setQuesParse(mQuestionDataEntity.getQuesParse());
        mQuestionInfoEntity.setCreate_date(mQuestionDataEntity.getCreate_date());
        mQuestionInfoEntity.setPaper_type_ids(mQuestionDataEntity.getPaper_type_ids());
        mQuestionInfoEntity.setCourse(mQuestionDataEntity.getCourse());
        mQuestionInfoEntity.setCatalogs(mQuestionDataEntity.getCatalogs());
        mQuestionInfoEntity.setType(mQuestionDataEntity.getType());
        mQuestionInfoEntity.setKpoints(mQuestionDataEntity.getKpoints());
        mQuestionInfoEntity.setAnswer_scoreable(mQuestionDataEntity.getAnswer_scoreable());
        mQuestionInfoEntity.setQuestionChilds(mQuestionDataEntity.getQuestionChilds());
        mQuestionInfoEntity.setKnowledge(mQuestionDataEntity.getKnowledge());
        // Each assignment stands on its own: a non-numeric id throws NumberFormatException, and an
        // empty or null kpoint list throws when get(0) runs. Once an exception is thrown, later
        // fields keep their defaults, so mKnowledgeId stays "0".
        try {
            courseId = mQuestionInfoEntity.getCourse_id();
            mQuestionId = Long.parseLong(mQuestionInfoEntity.getId());
            mKnowledgeId = String.valueOf(mQuestionInfoEntity.getKpoint_ids().get(0));

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Feeds the locally built entity straight into the same callback a detail lookup would
        // use, so rendering starts without a network round trip.
        onGetQuestionInfoCallback(mQuestionInfoEntity);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick(int rightViewId) {
        // Mode 4 with both false options; the six section flags are passed exactly as
        // onGetQuestionInfoCallback left them.
        QuestionTextPrintPreviewActivity.launch(this, 4, mQuestionInfoEntity, false, false, mTopic, mAnswer, mSolution,
                mAnalysis, mComment, mKnowledgepoints);
    }


    @OnClick({R.id.text_size1, R.id.mLlSeekbarSubtraction, R.id.mLlSeekbarAdd, R.id.iv2, R.id.lv_print_knowledge, R.id.lv_pick, R.id.lv_wrong_add, R.id.rl_print_knowledge, R.id.iv_upgrade_svip})
    public void onClickListener(View view) {
        // Drops repeated taps that arrive too quickly on the same view.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_upgrade_svip:
                //打开VIP
                PrinterHelper.getInstance().openVipSheet(this);
                break;
            case R.id.lv_wrong_add:
                Map<String, Object> params = new HashMap<>();
                params.put("laiyuan", "题目详情");
                EventTracker.getInstance().trackEvent("学习_知识点训练_添加", params);

                // The batch list is capped at 10 stored rows: with 10 already saved the add is
                // refused, with 9 the tenth is saved.
                List<PrintQuestionBean> pages1 = LitePal.findAll(PrintQuestionBean.class);
                if (pages1 != null && pages1.size() >= 10) {
                    ToastUtils.show("最多加入10道题");
                    return;
                }
                // Called on the bean before it is serialized, so the saved JSON carries the bean's
                // API version marker.
                mQuestionDataEntity.setApi_version();
                PrintQuestionBean saveQuestion = new PrintQuestionBean();
                saveQuestion.setQuestion(JsonUtils.toJson(mQuestionDataEntity));
                saveQuestion.setQuestionId(mQuestionDataEntity.getQuesId());
                saveQuestion.setTitle(mTitle);
                saveQuestion.setCourseId(mCourseId);
                saveQuestion.setNodeId(mNodeId);
                // Creation and update times share one timestamp, because the record is new.
                saveQuestion.setType(1);
                long currentTimeMillis = System.currentTimeMillis();
                saveQuestion.setCreateTime(currentTimeMillis);
                saveQuestion.setUpdateTime(currentTimeMillis);
                saveQuestion.save();
                // The badge count refreshes only when the fly-to-cart animation ends, not right
                // after the save.
                AnimationUtil.getInstance().startAddAnimation(ZxxkAnalyzeActivity.this, findViewById(R.id.rl_print_knowledge), findViewById(R.id.tv_print_num), new AnimationUtil.OnAddAnimationListener() {
                    @Override
                    public void onAnimationFinish() {
                        showPrintNum();
                    }
                });
                break;
            case R.id.rl_print_knowledge:
                FlutterUtils.getInstance().openBatchPrintList(ZxxkAnalyzeActivity.this);
                break;
            case R.id.lv_pick:
                // 加入错题本
                EventTracker.getInstance().trackClick("学习_知识点训练_加入错题本");
                PopupHelper.show(this, new CustomAddErrorBookPopup(this, mTitle, new CustomAddErrorBookPopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(QuestionLabel.LabelChild labelChild, int classId, int semester) {
                        QuestionSaveModel saveModel = new QuestionSaveModel();
                        saveModel.setSubject_id(mCourseId);
                        saveModel.setNode_id_source(mNodeId);
                        if (mCourseBean != null) {
                            saveModel.setCourses(mCourseBean);
                        }
                        // The whole list bean is stored as JSON next to its original question id.
                        saveModel.setImage_analyze(JsonUtils.getGson().toJson(mQuestionDataEntity));
                        saveModel.setOriginalQuesId(mQuestionDataEntity.getOriginalQuesId());
                        saveModel.setCategory(40000);
                        saveModel.setImage_type(2);
                        saveModel.setClass_id(classId);
                        // The grade id is derived from the chosen class id instead of being picked
                        // separately.
                        saveModel.setGrade_id(GradeClassHelper.getGradeId(classId));
                        saveModel.setSemester(semester);
                        saveModel.setKnowledges(new ArrayList<>());
                        // A reason list is attached only when the user picked a label; otherwise
                        // setReason is never called.
                        if (labelChild != null) {
                            List<LabelItem> reasons = new ArrayList<>();
                            LabelItem labelItem = new LabelItem();
                            labelItem.setId(labelChild.getId());
                            labelItem.setTitle(labelChild.getTitle());
                            reasons.add(labelItem);
                            saveModel.setReason(reasons);
                        }
                        new QuestionApi(ZxxkAnalyzeActivity.this).saveQuestion(saveModel, new OnReturnStatusListener() {
                            @Override
                            public void onReturnStatus(int status, String msg) {
                                // Status 1 means success; any other status shows the server's
                                // message.
                                if (status == 1) {
                                    ToastUtils.show("加入成功");
                                } else {
                                    ToastUtils.show(msg);
                                }
                            }
                        });
                    }
                }), true, true, false, false);
                break;
            //找相似
            case R.id.text_size1:
                showLoading(true);
                // -1 is the fallback child id when none is stored.
                long usrChildId4 = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
                new ServerApi(ZxxkAnalyzeActivity.this).getUserVipByTypes(usrChildId4, "wrong_more_analysis", new OnCommonListener() {
                    @Override
                    public void onGetUserVipCallback(UserVipInfoBean data, String msg) {
                        // Only the first ability is checked; when data is null or the abilities
                        // list is empty nothing opens, but the loading indicator is still
                        // dismissed.
                        if (data != null && data.getAbilities() != null && !data.getAbilities().isEmpty()) {
                            if (data.getAbilities().get(0).isCan_use()) {
                                String questionContent = mQuestionInfoEntity.getQuesBody();
                                // The question body is stored in preferences before the
                                // similar-question screen opens.
                                PreferenceStore.putString2(ZxxkAnalyzeActivity.this, "KEY_WIKI_SIMPLE_TEXT", questionContent);
                                // New-API entities pass the whole entity; older ones pass separate
                                // ids, with the knowledge id parsed from the string kept in
                                // initData ("0" when none was found).
                                if (mQuestionInfoEntity.isNewApi()) {
                                    WikiSampleActivity.launch(ZxxkAnalyzeActivity.this, mQuestionInfoEntity,
                                            mCourseBean,
                                            mTitle);
                                } else {
                                    WikiSampleActivity.launch(ZxxkAnalyzeActivity.this, courseId, mQuestionId, Integer.parseInt(mKnowledgeId),
                                            questionContent,
                                            mCourseBean,
                                            mTitle);
                                }
                            } else {
                                //打开VIP
                                PrinterHelper.getInstance().openVipSheet(ZxxkAnalyzeActivity.this);
                            }
                        }
                        disLoading();
                    }
                });

                break;
            case R.id.mLlSeekbarSubtraction:
                int progress = mSeekBar.getProgress();
                // Each tap steps 5; at progress 40 the bar moves to 35 and zoom becomes 85.
                if (progress > 0) {
                    mSeekBar.setProgress(progress - 5);
                    setFontMinus(50 + progress - 5);
                }
                break;
            case R.id.mLlSeekbarAdd:
                int progress1 = mSeekBar.getProgress();
                // Stops stepping at 190, so taps from 185 reach progress 190, which is zoom 240.
                if (progress1 < 190) {
                    mSeekBar.setProgress(progress1 + 5);
                    setFontAdd(50 + progress1 + 5);
                }
                break;
            case R.id.lv_print_knowledge:
            case R.id.iv2:
                // onRightClick ignores its argument, so both views open the same text print
                // preview.
                onRightClick(2131367467);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Views are unbound after the superclass teardown so ButterKnife's field references are
        // released last.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onGetQuestionInfoCallback(OnGetQuestionInfoEntity data) {
        if (data != null) {
            mQuestionInfoEntity = data;
            // Renders the page on first call, or applies mZoom through the script if the page is
            // already loaded.
            setTextZoom();
            if (!data.getQuesBody().isEmpty()) {
                mTopic = true;
            }
            List<QuestionChilds> questionChilds = data.getQuestionChilds();
            // A question with child questions counts as having an answer and a solution even when
            // its own text is empty.
            if (!data.getQuesAnswer().isEmpty() || questionChilds.size() != 0) {
                mAnswer = true;
            }
            if (!data.getQuesParse().isEmpty() || questionChilds.size() != 0) {
                mSolution = true;
            }
            Object knowledge = data.getKnowledge();
            if (data.isNewApi()) {
                // New API: knowledge points exist unless kpoints is empty and the knowledge JSON
                // is empty, "[]" or "null". Old API uses the JSON test alone, and the flag keeps
                // its previous value when that test fails.
                mKnowledgepoints = !(data.getKpoints().size() == 0 && (TextUtils.isEmpty(JsonUtils.toJson(knowledge)) || JsonUtils.toJson(knowledge).equals("[]") || JsonUtils.toJson(knowledge).equals("null")));

            } else {
                if (!TextUtils.isEmpty(JsonUtils.toJson(knowledge)) && !JsonUtils.toJson(knowledge).equals("[]") && !JsonUtils.toJson(knowledge).equals("null")) {
                    mKnowledgepoints = true;
                }
            }

            long usrChildId4 = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
            // The free-trial counter is looked up only when the ability status comes back as 1.
            new ServerApi(this).getAbilityStatus(usrChildId4, "wrong_more_analysis", new OnCommonListener() {
                @Override
                public void onGetStatus(int status) {
                    if (status == 1) {
                        getUsrSearchTime();
                    }
                }
            });
        }
        // Runs whether or not data was null, so the loading started in initData always ends here.
        disLoading();
    }

    private void getUsrSearchTime() {
        long usrChildId4 = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
        new ServerApi(this).getUserVipByTypes(usrChildId4, "wrong_more_analysis", new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean data, String msg) {
                // VIP or super VIP hides the trial counter; for any other non-null result it is
                // shown. A null result leaves visibility unchanged.
                if (data != null && (data.getIs_vip() == 1 || data.getIs_super_vip() == 1)) {
                    lvSearchTime.setVisibility(View.GONE);
                } else if (data != null && data.getIs_vip() != 1 && data.getIs_super_vip() != 1) {
                    lvSearchTime.setVisibility(View.VISIBLE);
                    // 免费试用次数（0/3）次
                    if (data.getAbilities() != null && !data.getAbilities().isEmpty()) {
                        // Shows remaining over total from the first ability: remain 1, total 3
                        // gives "(1/3)".
                        tvFreeTrial.setText("免费试用次数（" + data.getAbilities().get(0).getRemain_times() + "/" + data.getAbilities().get(0).getTotal_times() + "）次");
                    }
                }
            }
        });
    }


    /**
     * Stores the new zoom, then re-applies it; setFontMinus and setFontProgress do exactly the
     * same steps.
     */
    public void setFontAdd(int progress) {
        mZoom = progress;
        PreferenceStore.putInt(this, SPKey.ANALYZE_WEB_ZOOM.getKey(), progress);
        setTextZoom();
    }

    public void setFontMinus(int progress) {
        mZoom = progress;
        PreferenceStore.putInt(this, SPKey.ANALYZE_WEB_ZOOM.getKey(), progress);
        setTextZoom();

    }

    // 进度条调节
    public void setFontProgress(int progress) {
        mZoom = progress;
        PreferenceStore.putInt(this, SPKey.ANALYZE_WEB_ZOOM.getKey(), progress);
        setTextZoom();

    }

    /**
     * 给题干选项设置文字大小
     */
    private void setTextZoom() {
        if (mIsPageFinished) {
            // dd is a function in the page built by QuestionHtml; a zoom of 90 runs
            // "javascript:dd(90)".
            String loadUrl1 = "javascript:dd(" + mZoom + ")";
            webContent.loadUrl(loadUrl1);
        } else {
            // Before the page has finished, every call renders the HTML again from the current
            // entity.
            html = QuestionHtml.formatQuestion(mQuestionInfoEntity, false).trim();
            // The asset base URL lets relative references in the formatted HTML load from the
            // app's assets.
            webContent.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            // The client is attached right after the load call, before the page-finished callback
            // can arrive, so the first zoom is applied once loading ends.
            webContent.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The flag is set before the script runs, so later zoom changes go through the
                    // script only.
                    mIsPageFinished = true;
                    String loadUrl1 = "javascript:dd(" + mZoom + ")";
                    webContent.loadUrl(loadUrl1);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        }
    }

    public void showPrintDialog() {
        boolean boxHint = PreferenceStore.getBoolean(ZxxkAnalyzeActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        int machineType = AppHelper.getMachineType(ZxxkAnalyzeActivity.this);
        // Type 3 without the box hint prints by rendering the WebView to PDF; every other case
        // uses the options dialog.
        if (!boxHint && machineType == 3) {
            webViewToPdf();
        } else {
            // The dialog is built once, so its section flags are the ones current at first show;
            // later calls only refresh its views.
            if (printDialog == null) {
                printDialog = new QuestionPrintDialog(this, mTopic,
                        mAnswer, mSolution, mAnalysis, mComment, mKnowledgepoints);
            }
            printDialog.refreshViews();
            // The listener is replaced on every show, so it always captures the current
            // mQuestionInfoEntity.
            printDialog.setOnQuestionPrintListener(new QuestionPrintDialog.OnQuestionPrintListener() {
                @Override
                public void onQuestionPrint(boolean mTitle, boolean mAnswer, boolean mSection, boolean mKnowledge, boolean mAnalyze, boolean mComment) {
                    // At least one section must be chosen; with all six false a toast is shown and
                    // no preview opens.
                    if (!mTitle && !mAnswer && !mKnowledge && !mSection && !mAnalyze && !mComment) {
                        ToastUtils.showWithDuration(ZxxkAnalyzeActivity.this, "必须选择一个选项", 0);
                        return;
                    }
                    Intent mIntent = new Intent(ZxxkAnalyzeActivity.this, QuestionPrintPreviewActivity.class);
                    mIntent.putExtra("question_result_info", mQuestionInfoEntity);
                    mIntent.putExtra("question_print_has_title", mTitle);
                    mIntent.putExtra("question_print_has_answer", mAnswer);
                    mIntent.putExtra("question_print_has_solution", mSection);
                    mIntent.putExtra("question_print_has_test_point", mKnowledge);
                    mIntent.putExtra("question_print_has_analyze", mAnalyze);
                    mIntent.putExtra("question_print_has_reviews", mComment);
                    mIntent.putExtra("isAnalyze", true);
                    startActivity(mIntent);
                }
            });
            if (!printDialog.isShowing()) {
                printDialog.show();
            }


        }
    }

    private void showA4Batch() {
        // Looks these up by id because they have no bindings; showPrintNum relies on
        // rlPrintKnowledge being set here first.
        rlPrintKnowledge = findViewById(R.id.rl_print_knowledge);
        lvA4BatchPrint =
                findViewById(R.id.lv_a4_batch_print);
        rlPrintKnowledge.setVisibility(View.VISIBLE);
        lvA4BatchPrint.setVisibility(View.VISIBLE);
        // INVISIBLE keeps iv2's space in the layout while hiding it.
        findViewById(R.id.iv2).setVisibility(View.INVISIBLE);
    }

    private void showPrintNum() {
        // Falls back to a manual lookup in case the binding left the field null.
        if (tvPrintKnowledge == null) {
            tvPrintKnowledge = findViewById(R.id.tv_print_knowledge);
        }
        List<PrintQuestionBean> pages1 = LitePal.findAll(PrintQuestionBean.class);
        // The badge shows the stored row count, and both the badge and the list entry hide when
        // there are no rows.
        if (pages1 != null && pages1.size() > 0) {
            tvPrintKnowledge.setText(pages1.size() + "");
            tvPrintKnowledge.setVisibility(View.VISIBLE);
            rlPrintKnowledge.setVisibility(View.VISIBLE);
        } else {
            tvPrintKnowledge.setVisibility(View.INVISIBLE);
            rlPrintKnowledge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge after returning from the batch list, where rows may have been
        // removed.
        showPrintNum();
    }

    public void webViewToPdf() {
        // The machine type is read before the asynchronous PDF save, so the branch below uses the
        // type at the time printing started.
        int machineType = AppHelper.getMachineType(ZxxkAnalyzeActivity.this);
        OnGetCourseEntity courseBean4 = CollectIdStore.getInstance().getCurrentCourse();
        String mPdfFilePath2;
        if (courseBean4 != null) {
            // Names the file after the current course icon name, a fixed label and a
            // yyyyMMddHHmmss timestamp; with no course it becomes the timestamp plus "_temp.pdf".
            mPdfFilePath2 = TempFileUtils.getImageDirectory() + courseBean4.getIcon_name() + "知识点训练" + DateUtil2.formatNow("yyyyMMddHHmmss") + ".pdf";
        } else {
            mPdfFilePath2 = TempFileUtils.getImageDirectory() + DateUtil2.formatNow("yyyyMMddHHmmss") + "_temp.pdf";
        }
        // The target directory must exist before the PDF is written.
        TempFileUtils.ensureDirectory(mPdfFilePath2);
        String finalMPdfFilePath = mPdfFilePath2;
        PaperUtils.printWebViewToPdf(ActivityStack.getInstance().getCurrentActivity(), webContent, mPdfFilePath2, new PaperUtils.OnSaveSuccessListener() {
            @Override
            public void saveSuccess() throws IOException {
                File file = new File(finalMPdfFilePath);
                // The success callback checks that the file really exists before routing it.
                if (file.exists()) {
                    if (machineType == 2 || machineType == 8) {
                        if (machineType == 8) {
                            DevInfo devInfo2 = PreferenceStore.getObjectAs(ZxxkAnalyzeActivity.this,
                                    "KEY_HP_DEVICE_INFO",
                                    DevInfo.class);
                            // Type 8 opens a file preview with the saved device address, or an
                            // empty address when none is stored.
                            FlutterBoostRouter.openFilePreview(ZxxkAnalyzeActivity.this, finalMPdfFilePath, 0, devInfo2 != null ? devInfo2.getAddress() : "", "题目解析");
                        } else {
                            doBoxPrint(mPdfFilePath2);
                        }
                    } else {
                        // All remaining machine types open the A4 preview, with the PDF as a
                        // single file.
                        A4PrintPreviewActivity.launch(ZxxkAnalyzeActivity.this, 19, true, 2, "多题打印", "pdf", "", 1, finalMPdfFilePath, "", "", true, false);
                    }
                } else {
                    ToastUtils.show("转pdf失败");
                }
            }

            @Override
            public void saveFaild() {
                ToastUtils.show("转pdf保存失败");
            }

            @Override
            public void saveCancel() {
                ToastUtils.show("转pdf保存取消");
            }
        });
    }

    private void doA4Print(String questionResultInfo) {
        // Records entry into the module before the A4 search preview opens with title-only
        // printing.
        UserManager.getInstance().recordModuleEnter("知识点训练");
        Intent intent = new Intent();
        intent.setClass(this, A4SearchPrintPreviewActivity.class);
        intent.putExtra("box_umeng_evenid", "a4_click_wiki_list_title_print");
        intent.putExtra("box_umeng_describe", "首页-题目列表-打印");
        intent.putExtra("question_result_info", questionResultInfo);
        intent.putExtra("question_print_has_title", true);
        intent.putExtra("isAnalyze", true);
        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
        intent.putExtra("editModel", 19);
        startActivity(intent);
    }

    private void doBoxPrint(String pdfFilePath) {
        // Keeps the file so the upload callback can take its name as the document title.
        mFile = new File(pdfFilePath);
        // Reads the bound box user from preferences; its id becomes the upload's user id.
        BindUserEntity boxUser = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        showLoading(true);
        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(this);
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(boxUser.getEngi_uuid());
        dataBean.setFileTypeNo(213);
        dataBean.setLandscape(true);
        dataBean.setSource(1);
        // The result comes back through onUploadDocCallback, because this activity is the
        // IYinJiYunApi listener.
        yinJiYunApiClient.uploadDocument(mFile, dataBean, ZxxkAnalyzeActivity.this);

    }

    @Override
    public void onUploadDocCallback(UploadDocEntity data) {
        if (data != null) {
            // Module exit is recorded only when the upload returns data.
            UserManager.getInstance().recordModuleExit("知识点训练");
            // An empty file name falls back to a fixed document title; page count, file ids and
            // URL come from the upload response.
            BoxPrintSettingActivity.launch(this,
                    TextUtils.isEmpty(mFile.getName()) ? "知识点打印" : mFile.getName(),
                    data.getTotalPage(),
                    210,
                    1, data.getFileIds(), data.getUrl(), "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            showToast("请求失败");
        }
        // Ends the loading shown in doBoxPrint on both paths.
        disLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10001 with RESULT_OK continues; any other result is ignored.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                showA4Batch();
                if (PrinterHelper.getInstance().needSwitchMachine(this, 4)) {
                    int machineType = PrinterHelper.getInstance().getMachineType(this);
                    boolean homeStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), false);
                    // The popup mode starts at 103 and becomes 102 in home study mode. A printer
                    // type of 3 together with home study mode, or an app type of 3, gives 100:
                    // home study on with type 3 yields 100.
                    int shot = 103;
                    if (homeStudyMode) {
                        shot = 102;
                    }
                    if (machineType == 3 && (homeStudyMode || AppHelper.getMachineType(this) == 3)) {
                        shot = 100;
                    }
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(this, shot);
                    // The switch-machine popup cannot be dismissed by cancelling.
                    new PopupBuilder
                            .Builder(this)
                            .setCancelable(false)
                            .asCustom(customSwitchMachinePopup)
                            .show();
                } else {
                    // The print dialog opens only when no machine switch is needed and the device
                    // check passes.
                    if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                        showPrintDialog();
                    }
                }
            }


        }
    }

}
