/*
 * Shows a list of questions similar to one source question. From that list the user can add
 * questions to a local print basket capped at ten, open analysis pages, or send a question to one
 * of several print paths. Callers start the screen through the launch overloads, which pack either
 * a question bean or loose ids into Intent extras; initData unpacks them and asks QuestionApi for
 * similar questions. onSimilarQuestionResult converts the reply on a worker thread, splitting each
 * analysis HTML with Jsoup, and fills SampleListAdapter on the UI thread. The box print path
 * uploads a file and resumes in onUploadDocCallback, which reads the mFile field set just before
 * the upload.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.wiki.adapter.QuesInfoCountListAdapter;
import com.talralio.apartmentsabc.activity.wiki.adapter.SampleListAdapter;
import com.talralio.apartmentsabc.activity.wiki.dialog.DailyLimitPopupView;
import com.talralio.apartmentsabc.activity.wiki.dialog.SearchWebDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.utils.AnimationUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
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
import com.talralio.common.bean.question.PrintQuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.talralio.common.bean.zxxk.OnGetQuestionInfoEntity;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.question.OnSimilarQuestionListener;
import com.talralio.common.listener.wiki.OnRecordCountListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.litepal.LitePal;

import unnamed.ActivityStack;
import unnamed.CollectIdStore;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Acts as the adapter's item and count listener, the similar-question result listener and the
 * upload callback target, so list, network and upload events all land on methods of this class.
 */
public class WikiSampleActivity extends MyActivity implements SampleListAdapter.OnQuesItemClickListener, QuesInfoCountListAdapter.OnCountItemClickListener, OnSimilarQuestionListener, IYinJiYunApi {

    /**
     * Maps a numeric course id to a subject name and is read only by onAnalyzeClick when no title
     * came with the launch intent. Several ids share one name: for example 2, 11, 27, 51 and 116
     * all map to the same maths label. An id that is not listed, such as 47 or 60, makes get
     * return null.
     */
    private static final HashMap<Integer, String> COURSE_NAME_MAP = new HashMap<Integer, String>() {{
        put(1, "语文");
        put(2, "数学");
        put(3, "英语");
        put(4, "道德与法治");
        put(5, "科学");
        put(6, "信息技术");
        put(7, "音乐");
        put(8, "美术");
        put(9, "体育与健康");
        put(10, "语文");
        put(11, "数学");
        put(12, "英语");
        put(13, "物理");
        put(14, "化学");
        put(15, "生物");
        put(16, "政治");
        put(17, "历史");
        put(18, "地理");
        put(19, "科学");
        put(20, "信息技术");
        put(21, "历史与社会");
        put(22, "音乐");
        put(23, "美术");
        put(24, "体育与健康");
        put(25, "劳动技术");
        put(26, "语文");
        put(27, "数学");
        put(28, "英语");
        put(29, "物理");
        put(30, "化学");
        put(31, "生物");
        put(32, "政治");
        put(33, "历史");
        put(34, "地理");
        put(35, "信息技术");
        put(36, "音乐");
        put(37, "美术");
        put(38, "体育与健康");
        put(39, "通用技术");
        put(40, "劳动技术");
        put(41, "心理健康");
        put(42, "综合实践活动");
        put(43, "日语");
        put(44, "日语");
        put(45, "俄语");
        put(46, "俄语");
        put(50, "语文");
        put(51, "数学");
        put(52, "英语");
        put(53, "社会");
        put(54, "拓展");
        put(55, "物理");
        put(56, "化学");
        put(57, "信息技术");
        put(58, "中职专业课");
        put(111, "拓展");
        put(112, "拓展");
        put(113, "拓展");
        put(114, "书法");
        put(115, "语文");
        put(116, "数学");
        put(117, "英语");
        put(118, "物理");
        put(119, "化学");
        put(120, "生物");
        put(121, "政治");
        put(122, "历史");
        put(123, "地理");
        put(124, "信息技术");
        put(125, "音乐");
        put(126, "美术");
        put(127, "体育与健康");
        put(128, "通用技术");
        put(129, "劳动技术");
        put(130, "日语");
        put(131, "俄语");
        put(132, "拓展");
    }};
    private QuestionApi api;
    private WikiApi wikiApi;

    private ImageView iv_top;
    private LinearLayout ll_error;
    private RecyclerView lv_ques;
    private TextView tv_count;

    /**
     * Course id sent with the search and with print and analysis requests; it is 0 when neither a
     * bean nor a "courseId" extra supplied it.
     */
    private int mCourseId;
    private String subjectName;
    /**
     * Id of the source question, passed as text to searchSimilarQuestions and to the retry button.
     */
    private String questionId;
    private String originalQuesId;
    /**
     * Decimal text of the first related knowledge point, or "0"; it is parsed back to an int when
     * it has to seed kpoint_ids.
     */
    private String knowledgeId;
    private List<Integer> kpoint_ids;
    /**
     * Starts empty and is reset to "" whenever the intent leaves it null or empty, so the search
     * never receives a null body.
     */
    private String mQuesBody = "";
    /**
     * Converted result list, replaced on the worker thread inside onSimilarQuestionResult;
     * onAnalyzeClick refuses to open analysis while it is null or empty.
     */
    private List<SearchQuestionsBean.DataBean> mDataBeanList;

    private LinearLayoutManager manager;

    //打印
    private SearchWebDialog printItemDialog;
    /**
     * Set by doBoxPrint before the upload starts and read by onUploadDocCallback for the document
     * title, so the callback depends on that order of calls.
     */
    private File mFile;

    /**
     * HTML of the last question sent through onPrintClick, reused by onActivityResult when it
     * starts an A4 print.
     */
    private String mHtml;

    private CourseBean courseBean;
    /**
     * Read from the "question_from" extra with a default of 0; the launch overloads that set it
     * pass 1.
     */
    private int questionFrom;

    private LinearLayout ll_count;
    private LinearLayout lvSearchTime;

    private ImageView ivUpgradeSvip;
    private TextView tvFreeTrial;

    private SampleListAdapter mAdapter;

    private TextView tvPrintKnowledge;
    private RelativeLayout rlPrintKnowledge;

    /**
     * Created on first use and then kept for the life of the activity.
     */
    private DailyLimitPopupView limitDialog;

    /**
     * Starts the screen from a search result bean and sets question_from to 1. No course bean or
     * title is passed, so onAnalyzeClick falls back to COURSE_NAME_MAP and a built course bean.
     */
    public static void launch(Context context, SearchQuestionsBean.DataBean dataBean) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        intent.putExtra("question_from", 1);
        context.startActivity(intent);
    }

    /**
     * List-entry variant that also carries the course bean, which is forwarded to the analysis
     * screen.
     */
    public static void launch(Context context, OnGetQuestionListEntity.DataBean dataBean, CourseBean mCourseBean) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        intent.putExtra("WIKI_COURSE_BEAN", mCourseBean);
        context.startActivity(intent);
    }

    /**
     * Same as the previous variant, plus a title that onAnalyzeClick uses as the subject name.
     */
    public static void launch(Context context, OnGetQuestionListEntity.DataBean dataBean, CourseBean mCourseBean, String activityTitle) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        intent.putExtra("WIKI_COURSE_BEAN", mCourseBean);
        intent.putExtra("activity_title", activityTitle);
        context.startActivity(intent);
    }

    /**
     * Minimal list-entry variant; initData takes the course, question id, knowledge ids and body
     * from the bean itself.
     */
    public static void launch(Context context, OnGetQuestionListEntity.DataBean dataBean) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        context.startActivity(intent);
    }

    /**
     * Variant for a single question info entity, read by the third instanceof branch of initData.
     */
    public static void launch(Context context, OnGetQuestionInfoEntity dataBean) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        context.startActivity(intent);
    }

    public static void launch(Context context, OnGetQuestionInfoEntity dataBean, CourseBean mCourseBean, String activityTitle) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("question_result_info", dataBean);
        intent.putExtra("WIKI_COURSE_BEAN", mCourseBean);
        intent.putExtra("activity_title", activityTitle);
        context.startActivity(intent);
    }

    /**
     * Loose-id variant: with no "question_result_info" extra, initData reads these values one by
     * one. originalQuesId travels as a long, and kpoint_id becomes the only entry of kpoint_ids.
     */
    public static void launch(Context context, long originalQuesId, String questionId, int kpoint_id, String quesBody, CourseBean mCourseBean) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("originalQuesId", originalQuesId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("knowledgeId", kpoint_id);
        intent.putExtra("WIKI_QUESTION_BODY", quesBody);
        intent.putExtra("WIKI_COURSE_BEAN", mCourseBean);
        intent.putExtra("question_from", 1);
        context.startActivity(intent);
    }

    public static void launch(Context context, long originalQuesId, String questionId, int kpoint_id, String quesBody, CourseBean mCourseBean, String activityTitle) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("originalQuesId", originalQuesId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("knowledgeId", kpoint_id);
        intent.putExtra("WIKI_QUESTION_BODY", quesBody);
        intent.putExtra("WIKI_COURSE_BEAN", mCourseBean);
        intent.putExtra("question_from", 1);
        intent.putExtra("activity_title", activityTitle);
        context.startActivity(intent);
    }

    /**
     * Like the loose-id variant above but without course bean or question_from, so questionFrom
     * stays 0 and courseBean stays null.
     */
    public static void launch(Context context, long originalQuesId, String questionId, int kpoint_id, String quesBody) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("originalQuesId", originalQuesId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("knowledgeId", kpoint_id);
        intent.putExtra("WIKI_QUESTION_BODY", quesBody);
        context.startActivity(intent);
    }

    /**
     * Stores the course id and sends originalQuesId under the "questionId" key as decimal text,
     * for example 123456 becomes "123456". initData therefore uses it as the question id, while
     * its own originalQuesId falls back to "0".
     */
    public static void launch(Context context, int courseId, long originalQuesId, int kpoint_id, String quesBody) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("questionId", String.valueOf(originalQuesId));
        intent.putExtra("knowledgeId", kpoint_id);
        intent.putExtra("WIKI_QUESTION_BODY", quesBody);
        context.startActivity(intent);
    }

    public static void launch(Context context, int courseId, long originalQuesId, int kpoint_id, String quesBody, CourseBean courseBean, String activityTitle) {
        Intent intent = new Intent(context, WikiSampleActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("questionId", String.valueOf(originalQuesId));
        intent.putExtra("knowledgeId", kpoint_id);
        intent.putExtra("WIKI_QUESTION_BODY", quesBody);
        intent.putExtra("WIKI_COURSE_BEAN", quesBody);
        intent.putExtra("WIKI_COURSE_BEAN", courseBean);
        intent.putExtra("activity_title", activityTitle);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_wiki_sample;
    }


    /**
     * Creates both API clients, finds the views and attaches an empty adapter so that results can
     * later be pushed with setList. showA4Batch also caches rlPrintKnowledge, which showPrintNum
     * relies on.
     */
    @Override
    public void initView() {
        wikiApi = new WikiApi(this);
        api = new QuestionApi(this);

        lvSearchTime = findViewById(R.id.lv_search_time);

        ivUpgradeSvip = findViewById(R.id.iv_question_search_upgrade);
        tvFreeTrial = findViewById(R.id.tv_question_search_free_trial);

        ll_count = findViewById(R.id.ll_count);
        tv_count = findViewById(R.id.tv_count);
        iv_top = findViewById(R.id.iv_top);

        ll_error = findViewById(R.id.ll_error);
        lv_ques = findViewById(R.id.lv_ques);
        manager = new LinearLayoutManager(this);
        lv_ques.setLayoutManager(manager);

        boolean isTextMode = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        mAdapter = new SampleListAdapter(this, new ArrayList<>());
        lv_ques.setAdapter(mAdapter);
        showA4Batch();
    }

    /**
     * Fills the search inputs either from one of three bean types or, without a bean, from loose
     * extras. It then shows loading and starts the similar-question search, whose reply arrives in
     * onSimilarQuestionResult.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            subjectName = intent.getStringExtra("activity_title");
            Serializable serializable = intent.getSerializableExtra("question_result_info");
            if (serializable != null) {
                if (serializable instanceof SearchQuestionsBean.DataBean) {
                    SearchQuestionsBean.DataBean resultBean = (SearchQuestionsBean.DataBean) serializable;

                    // An empty original id is stored as "0" rather than left empty.
                    if (TextUtils.isEmpty(resultBean.getOriginalQuesId())) {
                        this.originalQuesId = "0";
                    } else {
                        this.originalQuesId = resultBean.getOriginalQuesId();
                    }

                    this.mCourseId = resultBean.getCourse_id();
                    this.kpoint_ids = resultBean.getKpoint_ids();
                    this.questionId = resultBean.getQuestionId();
                    this.mQuesBody = resultBean.getContent();

                    // Only the first related knowledge point is kept; when there is none,
                    // knowledgeId falls back to "0".
                    if (resultBean.getRelationKnowledgePoints() != null && resultBean.getRelationKnowledgePoints().size() > 0) {
                        List<StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean> relationKnowledgePoints = resultBean.getRelationKnowledgePoints();

                        if (relationKnowledgePoints != null) {
                            for (StructuredQuestionsBean.DataBean.RelationKnowledgePointsBean knowledgePointsBean : relationKnowledgePoints) {
                                knowledgePointsBean.getKnowledgeId();
                            }
                        }

                        knowledgeId = String.valueOf(relationKnowledgePoints.get(0).getKnowledgeId());
                    } else {
                        knowledgeId = "0";
                    }

                    // When the bean carries no knowledge ids, the chosen knowledgeId seeds the
                    // list. For example, a first related point 812 gives kpoint_ids [812], and no
                    // related point gives [0].
                    if (this.kpoint_ids.size() == 0)
                        this.kpoint_ids.add(Integer.parseInt(knowledgeId));
                } else if (serializable instanceof OnGetQuestionListEntity.DataBean) {
                    OnGetQuestionListEntity.DataBean resultBean = (OnGetQuestionListEntity.DataBean) serializable;
                    this.mCourseId = resultBean.getCourse_id();
                    this.kpoint_ids = resultBean.getKpoint_ids();
                    this.questionId = resultBean.getId();
                    this.mQuesBody = resultBean.getQuesBody();
                } else if (serializable instanceof OnGetQuestionInfoEntity) {
                    OnGetQuestionInfoEntity resultBean = (OnGetQuestionInfoEntity) serializable;
                    this.mCourseId = resultBean.getCourse_id();
                    this.kpoint_ids = resultBean.getKpoint_ids();
                    this.questionId = resultBean.getId();
                    this.mQuesBody = resultBean.getQuesBody();
                }
            } else {
                // Loose-extra path: missing extras default to 0, so a launch without "knowledgeId"
                // searches with kpoint_ids [0].
                this.mCourseId = getIntent().getIntExtra("courseId", 0);
                this.originalQuesId = String.valueOf(getIntent().getLongExtra("originalQuesId", 0));
                this.questionId = getIntent().getStringExtra("questionId");
                this.knowledgeId = String.valueOf(getIntent().getIntExtra("knowledgeId", 0));
                mQuesBody = getIntent().getStringExtra("WIKI_QUESTION_BODY");
                this.kpoint_ids = new ArrayList<>();
                this.kpoint_ids.add(Integer.parseInt(knowledgeId));
            }

            if (TextUtils.isEmpty(mQuesBody)) {
                mQuesBody = "";
            }
            // The course bean and the source flag are read the same way for every launch path, so
            // they are null and 0 when the caller did not provide them.
            this.courseBean = (CourseBean) getIntent().getSerializableExtra("WIKI_COURSE_BEAN");
            questionFrom = getIntent().getIntExtra("question_from", 0);

            showLoading(true);
            // The activity itself is the listener, so the result comes back through
            // onSimilarQuestionResult.
            api.searchSimilarQuestions(mCourseId, questionId, kpoint_ids, mQuesBody, this);

        }
    }

    @Override
    public void initListener() {
        mAdapter.setOnQuesItemClickListener(this);

        findViewById(R.id.lv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button closes every activity on the stack except Main6Activity, not
                // just this one.
                ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
            }
        });


        lv_ques.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Logger2.info("newState:" + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The top button hides when the first visible child sits at y 0. Otherwise it
                // shows only while scrolling up (dy below 0), so scrolling down hides it again.
                if (manager.getChildCount() > 0 && manager.getChildAt(0).getY() == 0) {
                    iv_top.setVisibility(View.GONE);
                } else {
                    iv_top.setVisibility(dy < 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lv_ques != null) {
                    lv_ques.scrollToPosition(0);
                }
            }
        });
        findViewById(R.id.tv_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (api != null) {
                    showLoading(true);
                    // Retry repeats the search with the same inputs that initData stored.
                    api.searchSimilarQuestions(mCourseId, questionId, kpoint_ids, mQuesBody, WikiSampleActivity.this);
                }
            }
        });

        //打印列表
        findViewById(R.id.rl_print_knowledge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlutterUtils.getInstance().openBatchPrintList(WikiSampleActivity.this);
            }
        });

        /** 升级会员 */
        ivUpgradeSvip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrinterHelper.getInstance().openVipSheet(WikiSampleActivity.this);
            }
        });
    }

    // 显示A4打印
    private void showA4Batch() {
        // Caches the basket entry view in rlPrintKnowledge and makes it visible; showPrintNum may
        // hide it again when the basket is empty.
        rlPrintKnowledge = findViewById(R.id.rl_print_knowledge);
        rlPrintKnowledge.setVisibility(View.VISIBLE);
    }

    /**
     * 获取文件分析次数
     */
    private void getUsrAnalysisTime() {
        // The child id defaults to -1 when none has been stored.
        long childId = PreferenceStore.getLong(WikiSampleActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);

        // Asks for the user's membership state for this ability and updates the free-trial
        // counter. It runs on every resume, and again after a result whose ability status is 1.
        new ServerApi(WikiSampleActivity.this).getUserVipByTypes(childId, "wrong_more_analysis", new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                if (userVipInfoBean == null) {
                    return;
                }

                // The counter row is hidden for members and super members. Others see the
                // remaining and total uses of the first ability; for example, remain 3 and total 5
                // show as 免费试用次数（3/5）次.
                if ((userVipInfoBean != null) && (userVipInfoBean.getIs_vip() == 1 || userVipInfoBean.getIs_super_vip() == 1)) {
                    lvSearchTime.setVisibility(View.GONE);
                } else {
                    lvSearchTime.setVisibility(View.VISIBLE);

                    if (userVipInfoBean.getAbilities() != null && !userVipInfoBean.getAbilities().isEmpty()) {
                        List<UserVipInfoBean.AbilitiesBean> abilitiesBeans = userVipInfoBean.getAbilities();
                        tvFreeTrial.setText("免费试用次数（" + abilitiesBeans.get(0).getRemain_times() + "/" + abilitiesBeans.get(0).getTotal_times() + "）次");
                    }
                }
            }
        });
    }

    /**
     * Picks the preview screen. On a supported model, the stored text-mode flag chooses
     * QuestionPrintPreviewActivity over the A4 preview with editModel 19; an unsupported model
     * gets QuestionPrintPreviewActivity. The question bean and the title and analysis flags are
     * added afterwards, so every branch receives them.
     */
    private void showPrintDialog(SearchQuestionsBean.DataBean dataBean, String mShowType) {
        Intent intent = new Intent();
        if (PrintManager2.getInstance().isCurrentModelSupported()) {
            boolean isTextType = PreferenceStore.getBoolean(WikiSampleActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
            if (isTextType) {
                intent = new Intent(WikiSampleActivity.this, QuestionPrintPreviewActivity.class);
            } else {
                intent.setClass(this, A4SearchPrintPreviewActivity.class);
                intent.putExtra("box_umeng_evenid", "a4_click_wiki_sample_print");
                intent.putExtra("box_umeng_describe", "首页-举一反三-打印");
                intent.putExtra("editModel", 19);
            }
        } else {
            intent = new Intent(WikiSampleActivity.this, QuestionPrintPreviewActivity.class);
        }
        intent.putExtra("question_result_info", dataBean);
        intent.putExtra("question_print_has_title", true);
        intent.putExtra("isAnalyze", true);
        WikiSampleActivity.this.startActivity(intent);
    }

    /**
     * Shows the popup only when it is not already visible, so repeated limit events do not stack
     * popups.
     */
    private void showLimitDialog(String msg) {
        if (limitDialog == null) {
            limitDialog = new DailyLimitPopupView(this);
            limitDialog.showLimitMessage(msg);
        }
        if (!limitDialog.isShowing()) {
            limitDialog.show();
        }
    }


    /**
     * Receives the similar-question reply. A null reply shows the error panel and the empty view;
     * otherwise conversion runs off the UI thread and the adapter is filled back on it. The daily
     * usage record is sent in both cases.
     */
    @Override
    public void onSimilarQuestionResult(int code, String msg, StructuredQuestionsBean bean) {
        ll_error.setVisibility(bean == null ? View.VISIBLE : View.GONE);
        if (bean != null) {
            // 后台线程执行
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // Built on the worker thread; mDataBeanList is replaced here rather than
                    // cleared, so a retry creates a fresh list.
                    final SearchQuestionsBean searchQuestionsBean = new SearchQuestionsBean();
                    mDataBeanList = new ArrayList<>();
                    searchQuestionsBean.setMessage(bean.getMessage());
                    searchQuestionsBean.setCode(bean.getCode());

                    for (int i = 0; i < bean.getData().size(); i++) {
                        SearchQuestionsBean.DataBean dataBean = new SearchQuestionsBean.DataBean();

                        StructuredQuestionsBean.DataBean dataBean1 = bean.getData().get(i);

                        dataBean.setContent(dataBean1.getContent());
                        dataBean.setOption(dataBean1.getOption());
                        dataBean.setAnswer(dataBean1.getAnswer());
                        dataBean.setDiffName(dataBean1.getDiffName());
                        dataBean.setQuestionId(dataBean1.getQuestionId());
                        dataBean.setQuesTypeName(dataBean1.getQuesTypeName());
                        dataBean.setRelationKnowledgePoints(dataBean1.getRelationKnowledgePoints());
                        dataBean.setSubQuestions(dataBean1.getSubQuestions());
                        dataBean.setCourse_id(dataBean1.getCourse_id());
                        dataBean.setKpoint_ids(dataBean1.getKpoint_ids());
                        dataBean.setType(dataBean1.getType());

                        // The analysis HTML is split three ways below. Each loop calls a setter,
                        // so a later match replaces an earlier one: a seg named 详解 followed by a
                        // div.qml-seg whose text contains 【详解】 leaves the div as the solution.
                        String org = dataBean1.getAnalysis();

                        Elements es = Jsoup.parse(org).select("span.qml-general");
                        Elements bls = Jsoup.parse(org).select("div.qml-seg"); // 保留标签
                        Elements sgs = Jsoup.parse(org).select("seg"); // 详解 点评

                        // seg elements are matched on their name attribute: 详解 becomes the
                        // solution, and 点睛 or 点评 becomes the comment.
                        for (Element element : sgs) {
                            if ("详解".equals(element.attr("name"))) {
                                dataBean.setSolution(element.toString());
                            } else if ("点睛".equals(element.attr("name")) || "点评".equals(element.attr("name"))) {
                                dataBean.setComment(element.toString());
                            }
                        }

                        for (Element element : bls) {

                            // Only elements whose class attribute is exactly qml-seg qualify. A
                            // div with class "qml-seg x" is matched by the selector but skipped
                            // here.
                            if ("qml-seg".equals(element.attr("class"))) {

                                if (element.text().contains("【详解】")) {
                                    dataBean.setSolution(element.toString());
                                } else if (element.text().contains("【点睛】") || element.text().contains("点评")) {
                                    dataBean.setComment(element.toString());
                                }
                            }
                        }

                        for (Element element : es) {
                            // Empty general spans are skipped; among several non-empty spans whose
                            // class is exactly qml-general, the last one becomes the analysis.
                            if (!TextUtils.isEmpty(element.text())) {
                                if ("qml-general".equals(element.attr("class"))) {
                                    dataBean.setAnalysis(element.toString());
                                }
                            }
                        }
                        mDataBeanList.add(dataBean);
                    }
                    searchQuestionsBean.setData(mDataBeanList);

                    long currentChildId = PreferenceStore.getLong(WikiSampleActivity.this, "KEY_NAME_CHILD_ID_NEW", -1L);
                    // Separately from the list, checks the ability status and refreshes the
                    // free-trial counter only when that status is 1.
                    new ServerApi(WikiSampleActivity.this).getAbilityStatus(currentChildId, "wrong_more_analysis", new OnCommonListener() {
                        @Override
                        public void onGetStatus(int retAbilityStatus) {

                            if (retAbilityStatus == 1) {
                                getUsrAnalysisTime();
                            }
                        }
                    });

                    // Views may only be touched on the UI thread, so the adapter update and the
                    // loading dismissal are posted back there. An empty converted list shows the
                    // server message instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (searchQuestionsBean != null && searchQuestionsBean.getData().size() > 0) {
                                loadAdapter(mDataBeanList);
                            } else {
                                showToast(msg);
                            }
                            disLoading();
                        }
                    });
                }
            };
            new Thread(run).start();
        } else {
            mAdapter.setEmptyView(LayoutInflater.from(WikiSampleActivity.this).inflate(R.layout.layout_empty_view, null));
            disLoading();
        }
        //记录每日限次
        wikiApi.recordEvent("similar", new OnRecordCountListener() {
            @Override
            public void onRecordCount(int count) {
                CollectIdStore.getInstance().setCount(count);
                if (count <= 0) {
                    showLimitDialog("similar");
                }
            }
        });
    }

    /**
     * The count bar is made visible here but never hidden, so it stays shown after the first
     * non-empty result.
     */
    private void loadAdapter(List<SearchQuestionsBean.DataBean> beans) {
        if (beans.size() > 0) {
            ll_count.setVisibility(View.VISIBLE);
        }
        tv_count.setText(String.valueOf(beans.size()));
        mAdapter.setList(beans);
    }

    /**
     * Saves the tapped question as a PrintQuestionBean row and animates it toward the basket
     * entry; the badge count refreshes when the animation finishes.
     */
    @Override
    public void addPrint(int position, SearchQuestionsBean.DataBean dataBean, View view) {
        // 埋点 -> 知识点训练 - 添加
        Map<String, Object> params = new HashMap<>();
        params.put("laiyuan", "列表");
        EventTracker.getInstance().track("学习_知识点训练_添加", params);

        // The cap counts every stored row, not only this course's. With ten saved questions from
        // any screen, the add is refused before anything is written.
        List<PrintQuestionBean> questionBeans = LitePal.findAll(PrintQuestionBean.class);
        if (questionBeans != null && questionBeans.size() >= 10) {
            ToastUtils.show("最多加入10道题");
            return;
        }

        // The question is stored as JSON of the bean after setApi_version. Long.valueOf throws
        // NumberFormatException if the question id is not decimal text.
        dataBean.setApi_version();
        PrintQuestionBean bean = new PrintQuestionBean();
        bean.setQuestion(JsonUtils.toJson(dataBean));
        bean.setQuestionId(Long.valueOf(dataBean.getQuestionId()));
        bean.setCourseId(mCourseId);
        bean.setType(2);
        // Creation and update times share one timestamp, so a new row starts with both equal.
        long currentTimeMillis = System.currentTimeMillis();
        bean.setCreateTime(currentTimeMillis);
        bean.setUpdateTime(currentTimeMillis);
        bean.save();

        AnimationUtil.getInstance().startAddAnimation(this, findViewById(R.id.rl_print_knowledge), view, new AnimationUtil.OnAddAnimationListener() {
            @Override
            public void onAnimationFinish() {
                showPrintNum();
            }
        });


    }

    /**
     * Scrolls the list to the position of the tapped count entry.
     */
    @Override
    public void onCountItemClick(int position) {
        lv_ques.scrollToPosition(position);
    }

    /**
     * Continues doBoxPrint after the upload. On success it opens box print settings, titled with
     * the uploaded file's name or 知识点打印 when that name is empty, and passes the page count, file
     * ids and URL from the reply. A null reply shows a failure toast; loading is dismissed in both
     * cases.
     */
    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        if (entity != null) {

            // 埋点 -> 知识点训练
            UserManager.getInstance().endEvent("知识点训练");

            BoxPrintSettingActivity.launch(WikiSampleActivity.this,
                    !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : "知识点打印",
                    entity.getTotalPage(),
                    210, 1, entity.getFileIds(), entity.getUrl(),
                    "hz_click_knowledge_learn_print", "学习-知识点训练-打印");
        } else {
            this.showToast("请求失败");
        }
        this.disLoading();
    }

    /**
     * Only requestCode 10001 with RESULT_OK is handled. Machine type 8 goes straight to doA4Print
     * with the HTML kept by onPrintClick. Other types first require an available device and may
     * then show a switch popup that cannot be dismissed by touching outside it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            showA4Batch();
            int type = AppHelper.getMachineType(WikiSampleActivity.this);
            if (type == 8) {
                doA4Print(mHtml);
            } else {  // 强提示双机切换
                if (!PrinterHelper.getInstance().checkDeviceAvailable(WikiSampleActivity.this)) {
                    return;
                }
                // The study-mode flag is stored under a key built from the app version name, so
                // each version reads its own flag.
                boolean hasOpenStudyMode = PreferenceStore.getBoolean(WikiSampleActivity.this,
                        SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(WikiSampleActivity.this)), false);
                // L1 devices get the popup in any mode: variant 102 when study mode is on, 103
                // otherwise.
                boolean isQuestionWrongCollect = PrintManager2.getInstance().isL1Device();
                if (isQuestionWrongCollect) {
                    int switchType = hasOpenStudyMode ? 102 : 103;
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WikiSampleActivity.this, switchType);
                    new PopupFactory.PopupBuilder(WikiSampleActivity.this)
                            .setDismissOnTouch(Boolean.FALSE)
                            .asCustom(switchMachinePopup).show();
                } else if (type == 3) {
                    /*当前模式：文本模式，图片模式，学习模式*/
                    if (!(PrintManager2.getInstance().isCurrentModelSupported() || hasOpenStudyMode)) {
                        // For type 3, the popup shows only when the model is unsupported and study
                        // mode is off.
                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WikiSampleActivity.this, 103);
                        new PopupFactory.PopupBuilder(WikiSampleActivity.this)
                                .setDismissOnTouch(Boolean.FALSE)
                                .asCustom(switchMachinePopup).show();
                    }
                } else if (PrintManager2.getInstance().isCurrentModelSupported() && !hasOpenStudyMode) {
                    // For any other type, the popup shows when the model is supported and study
                    // mode is off.
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(WikiSampleActivity.this, 103);
                    new PopupFactory.PopupBuilder(WikiSampleActivity.this)
                            .setDismissOnTouch(Boolean.FALSE)
                            .asCustom(switchMachinePopup).show();
                }
            }
        }
    }

    /**
     * Refreshes the basket badge and the free-trial counter each time the screen returns, since
     * other screens can change both.
     */
    @Override
    public void onResume() {
        super.onResume();
        showPrintNum();
        getUsrAnalysisTime();
    }

    /**
     * Reads all stored rows and shows their count. With none, both the badge and the basket entry
     * become INVISIBLE, which keeps their layout space; rlPrintKnowledge must already have been
     * found by showA4Batch.
     */
    private void showPrintNum() {
        if (tvPrintKnowledge == null) {
            tvPrintKnowledge = findViewById(R.id.tv_print_knowledge);
        }
        List<PrintQuestionBean> questionBeans = LitePal.findAll(PrintQuestionBean.class);

        if (questionBeans != null && questionBeans.size() > 0) {
            tvPrintKnowledge.setText(questionBeans.size() + "");
            tvPrintKnowledge.setVisibility(View.VISIBLE);
            rlPrintKnowledge.setVisibility(View.VISIBLE);
        } else {
            tvPrintKnowledge.setVisibility(View.INVISIBLE);
            rlPrintKnowledge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type 8 opens the file preview with the stored device address, or an empty address when none
     * is saved. Every other type uploads the HTML path through doBoxPrint.
     */
    @Override
    public void onBoxPrintClick(String html) {
        int machineType = AppHelper.getMachineType(WikiSampleActivity.this);

        if (machineType == 8) {
            DevInfo devInfo = PreferenceStore.getObjectAs(WikiSampleActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);

            FlutterBoostRouter.openFilePreview(WikiSampleActivity.this, html, 0, devInfo != null ? devInfo.getAddress() : "", "举一反三");
        } else {
            doBoxPrint(html);
        }
    }

    /**
     * Opens the analysis list at the tapped position with the whole converted list. It fills in
     * the title and course bean when the launch did not supply them.
     */
    @Override
    public void onAnalyzeClick(int position, SearchQuestionsBean.DataBean dataBean) {
        if(WikiSampleActivity.this.mDataBeanList == null || WikiSampleActivity.this.mDataBeanList.isEmpty()) {
            return;
        }
        
        Intent intent = new Intent(WikiSampleActivity.this, AnalyzeListActivity.class);
        intent.putExtra("fragment_tab", position);
        intent.putExtra("courseId", mCourseId);
        
        // 传递学科名称
        String currentSubjectName = subjectName;
        if (TextUtils.isEmpty(currentSubjectName)) {
            // 如果subjectName为空，尝试从courseId映射获取
            currentSubjectName = COURSE_NAME_MAP.get(mCourseId);
            Logger2.debug("subjectName为空, mCourseId=" + mCourseId + ", 映射科目=" + currentSubjectName);
        }
        intent.putExtra("activity_title", currentSubjectName);
        
        // 确保传递courseBean
        CourseBean courseBeanToPass = this.courseBean;
        if (courseBeanToPass == null) {
            // 如果courseBean为空，根据courseId和subjectName构造一个
            courseBeanToPass = new CourseBean();
            courseBeanToPass.setCourseId(mCourseId);
            courseBeanToPass.setName(currentSubjectName);
            Logger2.debug("courseBean为空, 根据mCourseId构造: courseId=" + mCourseId + ", name=" + currentSubjectName);
        }
        intent.putExtra("WIKI_COURSE_BEAN", courseBeanToPass);
        
        // The cast holds because mDataBeanList is always created as an ArrayList, which is
        // Serializable.
        intent.putExtra("question_result_list", (Serializable) mDataBeanList);
        startActivity(intent);
    }

    @Override
    public void onPrintClick(SearchQuestionsBean.DataBean dataBean, String html, WebView webView) {
        // Keeps the HTML so onActivityResult can later start an A4 print; the text preview itself
        // starts with mode 4 and fixed flags.
        mHtml = html;

        QuestionTextPrintPreviewActivity.launch(this, 4, dataBean, false, true, true, false, false, false, false, false);
    }


    /**
     * Starts the A4 preview in editModel 19 with the HTML as question_result_info, requesting
     * title-only printing with analysis.
     */
    private void doA4Print(String html) {
        // 埋点 -> 知识点训练
        UserManager.getInstance().trackEvent("知识点训练");

        Intent intent = new Intent();
        intent.setClass(WikiSampleActivity.this, A4SearchPrintPreviewActivity.class);
        intent.putExtra("box_umeng_evenid", "a4_click_wiki_list_title_print");
        intent.putExtra("box_umeng_describe", "首页-题目列表-打印");
        intent.putExtra("question_result_info", html);
        intent.putExtra("question_print_has_title", true);
        intent.putExtra("isAnalyze", true);
        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
        intent.putExtra("editModel", 19);
        WikiSampleActivity.this.startActivity(intent);
    }

    private void doBoxPrint(String html) {
        // Treats html as a file path. mFile is assigned before the binding check, so it changes
        // even when the upload is refused.
        mFile = new File(html);
        BindUserEntity bindUserEntity = PreferenceStore.getObjectAs(WikiSampleActivity.this, "boxUserInfo", BindUserEntity.class);
        // Without a stored box binding nothing is uploaded and loading is not shown.
        if (bindUserEntity == null) {
            this.showToast("请求失败");
            return;
        }
        showLoading(true);
        YinJiYunApiClient yinJiYunApiClient = new YinJiYunApiClient(WikiSampleActivity.this);
        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(bindUserEntity.getEngi_uuid());
        dataBean.setFileTypeNo(213);
        dataBean.setLandscape(true);
        dataBean.setSource(1);
        // The reply arrives in onUploadDocCallback because this activity is passed as the
        // callback.
        yinJiYunApiClient.uploadDocument(mFile, dataBean, WikiSampleActivity.this);
    }
}
