/*
 * Lets a user pick a grade, subject and textbook, then knowledge points or units, and asks the
 * server for an exercise paper of type 3, 4 or 6. The paper's questions are then grouped by type
 * name and opened in AiPaperPreviewActivity. Both choices come back through onActivityResult, and
 * checkStatus enables the generate button once both show text. A generate tap shows a new
 * VolumeLoadingDialog and calls the AiApi method for the type, with this activity as listener.
 * Type 3 renders the deduplicated questions in the WebView, measures each one's height through a
 * JavaScript bridge and keeps those that fit the paper length. Types 4 and 6 take at most the
 * first 20 questions.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.widget.dialog.VolumeLoadingDialog;
import com.talralio.apartmentsabc.views.dialog.DoubleButtonDialog;
import com.talralio.apartmentsabc.views.dialog.OnConfirmListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.PaperBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.ai.RequestKnowledgeBean;
import com.talralio.common.bean.ai.SelectBookInfoCacheBean;
import com.talralio.common.bean.ai.VolumRequestEntity;
import com.talralio.common.listener.ai.OnGetAiOnlinePaperListener;
import com.talralio.common.listener.ai.OnGetAiPaperListener;
import com.talralio.common.listener.ai.OnGetAiUnitPaperListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;
import unnamed.WebViewHelper;

/**
 * 其他组卷
 */
public class OtherVolumeActivity extends BaseActivity implements  HomeHeaderView.OnHomeHeadLeftClickListener, OnGetAiPaperListener, OnGetAiUnitPaperListener, OnGetAiOnlinePaperListener
{

    @BindView(R.id.head_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_choose_tip)
    TextView mTvChooseTip;
    @BindView(R.id.tv_selcect_subject)
    TextView mTvSelcectSubject;
    @BindView(R.id.tv_knowledge_point)
    TextView mTvKnowledgePoint;
    @BindView(R.id.tv_generate_preview)
    TextView mTvGeneratePreview;
    @BindView(R.id.web_view)
    WebView mWebView;
    /**
     * Limit passed to the knowledge point picker; set to 10 for types 3 and 4 and left at 0
     * otherwise.
     */
    private int mKnowledgeSize;
    //选择年级和课本信息缓存
    public SelectBookInfoCacheBean mSelectBookInfoCacheBean;
    /**
     * Points sent to and returned by the picker, so a reopened picker gets the previous choice;
     * cleared when the textbook changes.
     */
    private ArrayList<KnowledgePointBean> mKowledgePointBeans;
    private AiApi mAiApi;
    /**
     * Paper kind read from the "type" extra, default 0; only 3, 4 and 6 set a title and send a
     * request.
     */
    private int mVolumeType;
    private PaperBean mPaperBean;
    private Unbinder unbinder;
    //html加载进度
    private VolumeLoadingDialog volumeLoadingDialog;
    private String mStudentId;//学生id
    /**
     * Flattened, deduplicated questions of the current paper; for type 3 the index matches the
     * divN id and the order in which measured heights are stored.
     */
    private List<QuestionBean> mQuestionBeans;
    private int mPaperId; //试卷id
    /**
     * Questions grouped by type name for the HTML; a LinkedHashMap, so groups keep the order in
     * which their first question appeared.
     */
    private Map<String, List<QuestionBean>> mQuestionBeanMap;
    /**
     * Progress step added to the loading dialog at each stage: a quarter of the remaining progress
     * for type 3 and half for types 4 and 6.
     */
    private int mProgress = 0;

    /**
     * Shared by all instances; posts the delayed height measurement after a page finishes.
     */
    private static Handler mHandler = new Handler();
    /**
     * Selections sent in the request; each gets the textbook's course id stamped on it at generate
     * time.
     */
    private ArrayList<RequestKnowledgeBean> mRequestKnowledgeBeans;
    /**
     * Set once a type 3 paper is loaded into the WebView; nothing in this class resets it, so
     * every later page finish also starts measuring.
     */
    private boolean isNext = false;
    /**
     * Count of heights received from the bridge, used as the index of the question that gets the
     * next height.
     */
    private int mQuestSize;
    private String mPaperName;

    @Override
    public int setLayoutId() {
        return R.layout.ai_activity_other_volume;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.bg_f9)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        mQuestionBeans = new ArrayList<>();
        mQuestionBeanMap = new LinkedHashMap<>();
        // Results come back through the three listener interfaces this class implements.
        mAiApi = new AiApi(this);
        mKowledgePointBeans = new ArrayList<>();
        mRequestKnowledgeBeans = new ArrayList<>();
        mVolumeType = getIntent().getIntExtra("type", 0);
        if (mVolumeType == 3) {
            mHeaderView.setTitle("课堂练习");
            mKnowledgeSize = 10;
        }
        if (mVolumeType == 4) {
            mHeaderView.setTitle("单元练习");
            mKnowledgeSize = 10;
        }
        if (mVolumeType == 6) {
            mHeaderView.setTitle("入学测评");
        }
        // Only type 3 labels the second choice as knowledge points; types 4 and 6 both show unit
        // wording.
        mTvChooseTip.setText(mVolumeType == 3 ? "知识点" : "单元");
        mTvKnowledgePoint.setHint(mVolumeType == 3 ? "请选择知识点" : "请选择单元");
        // The last textbook choice is kept in preferences as JSON; when present it is parsed and
        // shown as stage, course alias and volume joined by full-width commas.
        String cacheSelectBookInfo = PreferenceStore.getStringWithDefault(this, SPKey.CACHE_BOOK_INFO.getKey(), "");
        if (!TextUtils.isEmpty(cacheSelectBookInfo)) {
            //说明之前本地存过数据
            Gson gson = new Gson();
            mSelectBookInfoCacheBean = gson.fromJson(cacheSelectBookInfo, SelectBookInfoCacheBean.class);
            if (mSelectBookInfoCacheBean != null) {
                mTvSelcectSubject.setText(mSelectBookInfoCacheBean.getGradeBean().getStageName() + "，"
                        + mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias() + "，"
                        + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVolume());
            }
        }
        //加载网页
        mWebView = WebViewHelper.initWebView(this, mWebView);
        // Registered under the name android, which the injected script calls as
        // window.android.getDivContentHight.
        mWebView.addJavascriptInterface(new DivHeightBridge(), "android");
        initWebViewListener();
        // The point label holds only a hint at this point, so its text is empty and the generate
        // button starts disabled.
        checkStatus();
        // Sent as student_id with each request; "0" when none is stored.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 0 is the textbook picker and 1 the point or unit picker; results other than
            // RESULT_OK are ignored.
            if (data != null && requestCode == 0) {
                //选择科目回调
                mSelectBookInfoCacheBean = (SelectBookInfoCacheBean) data.getSerializableExtra("select_book_info");
                if (mSelectBookInfoCacheBean != null) {
                    mTvSelcectSubject.setText(mSelectBookInfoCacheBean.getGradeBean().getStageName() + "，"
                            + mSelectBookInfoCacheBean.getOnGetCourseEntity().getAlias() + "，"
                            + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getVolume());
                }
                //清空选中的知识点
                mTvKnowledgePoint.setText("");
                // A new textbook invalidates earlier points, so the label and both lists are
                // cleared and checkStatus then disables the generate button.
                mKowledgePointBeans.clear();
                mRequestKnowledgeBeans.clear();
                checkStatus();

            } else if (requestCode == 1) {
                //选择知识点回调
                Bundle bundle = data.getExtras();
                // The picker returns the count as a string, shown as 已选3个知识点 for type 3 or 已选3个单元
                // otherwise.
                String size = bundle.getString("konwledge_size");
                mKowledgePointBeans.clear();
                mKowledgePointBeans.addAll(bundle.getParcelableArrayList("konwledge_points"));

                mRequestKnowledgeBeans.clear();
                // Only a non-empty returned list is copied; an empty or missing one leaves the
                // request list cleared.
                ArrayList<RequestKnowledgeBean> lists = bundle.getParcelableArrayList("select_konwledge_point_list");
                if (lists != null && lists.size() > 0)
                    mRequestKnowledgeBeans.addAll(lists);
                mTvKnowledgePoint.setText("已选" + size + (mVolumeType == 3 ? "个知识点" : "个单元"));
                checkStatus();

            }
        }
    }

    @Override
    public void onLeftClick() {
        this.finish();
    }

    /**
     * 校验下一页按钮点击
     */
    private void checkStatus() {
        // Both labels must hold text: with a textbook shown but no points chosen, the button is
        // dimmed to 0.4 alpha and made unclickable.
        String subject = mTvSelcectSubject.getText().toString();
        String knowlege = mTvKnowledgePoint.getText().toString();
        if (!TextUtils.isEmpty(subject) && !TextUtils.isEmpty(knowlege)) {
            mTvGeneratePreview.setAlpha(1f);
            mTvGeneratePreview.setClickable(true);//可用
        } else {
            mTvGeneratePreview.setAlpha(0.4f);
            mTvGeneratePreview.setClickable(false);//不可用
        }

    }


    /**
     * 取前20道题按题型分组，打开预览页面
     */
    private void doIntentPaperPreviewActivity() {
        // A HashMap, so the preview gets the groups in no particular type order, unlike
        // mQuestionBeanMap.
        Map<String, List<QuestionBean>> resultMap = new HashMap<>(); //最终结果
        List<QuestionBean> questionBeanList = new ArrayList<>(); //过滤结果

        // Copies at most the first 20 questions: 35 questions give 20, 12 give all 12.
        if (mQuestionBeans.size() > 20) {
            for (int k = 0; k < 20; k++) {
                questionBeanList.add(mQuestionBeans.get(k));
            }
        } else {
            for (int k = 0; k < mQuestionBeans.size(); k++) {
                questionBeanList.add(mQuestionBeans.get(k));
            }
        }

        for (int i = 0; i < questionBeanList.size(); i++) {
            // The key is the type name plus an empty string, so a null name groups under "null";
            // types A, B, A give {A: [q1, q3], B: [q2]}.
            if (resultMap.containsKey(questionBeanList.get(i).getQuesTypeName() + "")) {
                resultMap.get(questionBeanList.get(i).getQuesTypeName() + "").add(questionBeanList.get(i));
            } else {
                List<QuestionBean> map = new ArrayList<>();
                map.add(questionBeanList.get(i));
                resultMap.put(questionBeanList.get(i).getQuesTypeName() + "", map);
            }
        }

        AiPaperPreviewActivity.newInstance(this, mVolumeType, resultMap, mPaperId, mPaperName);
    }

    /**
     * 根据题目总数决定是否直接打开预览页面
     */
    private void onUnitPaperFilter() {
        // Counts entries across the paper's nested lists as received, before duplicates were
        // removed from mQuestionBeans; lists of 8 and 10 give 18.
        int questionCount = 0; //题的总数
        for (int i = 0; i < mPaperBean.getPapers().size(); i++) {
            for (int j = 0; j < mPaperBean.getPapers().get(i).size(); j++) questionCount++;
        }

        // The loading dialog is closed before either opening the preview or asking whether to
        // continue.
        if (volumeLoadingDialog.isShowing()) {
            volumeLoadingDialog.dismiss();
        }
        // Exactly 20 or more than 20 go straight to the preview; fewer than 20 asks first, and
        // only a confirm with isRight true opens it.
        if (questionCount == Integer.valueOf("20"))
            doIntentPaperPreviewActivity();
        else if (questionCount < Integer.valueOf("20")) {
            DoubleButtonDialog dialog = new DoubleButtonDialog(OtherVolumeActivity.this);
            dialog.setTitle("筛选的题目不足" + "20" + "题，是否继续？");
            dialog.setOnConfirmListener(new OnConfirmListener() {
                @Override
                public boolean onConfirm(boolean isRight) {
                    if (isRight) {
                        doIntentPaperPreviewActivity();
                    }
                    return true;
                }
            });
            if (!dialog.isShowing())
                dialog.show();
        } else if (questionCount > Integer.valueOf("20")) {
            doIntentPaperPreviewActivity();

        }
    }

    /**
     * 班级课单元是否有获取到试卷
     *
     * @param mPaperBean 试卷内容
     */
    private void doClassPaperFilter(PaperBean mPaperBean) {
        // Splits the remaining progress into four equal steps, added here, on page finish and
        // twice in onContinue; from 60 each step is 10, reaching 100.
        mProgress = (100 - volumeLoadingDialog.getProgress()) / 4;
        // An absent or empty paper ends the flow here with a toast and no WebView load.
        if (mPaperBean.getPapers() == null || mPaperBean.getPapers().size() == 0) {
            if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                volumeLoadingDialog.dismiss();
            ToastUtils.showToast("当前知识点找不到题目");
            return;
        }

        volumeLoadingDialog.addProgress(mProgress);
        this.mPaperBean = mPaperBean;
        mQuestionBeans.clear();
        mPaperId = mPaperBean.getPaper_id();
        if (mPaperBean.getPapers().size() > 0) {
            for (int i = 0; i < mPaperBean.getPapers().size(); i++) {
                for (int j = 0; j < mPaperBean.getPapers().get(i).size(); j++) {
                    mQuestionBeans.add(mPaperBean.getPapers().get(i).get(j));
                }
            }
            // Duplicates are removed before ids are given, so id divN matches index N of
            // mQuestionBeans, which the height bridge relies on.
            mQuestionBeans = PaperUtils.removeDuplicateQuestions(mQuestionBeans);
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                mQuestionBeans.get(i).setDivId("div" + i);
            }
            mQuestionBeanMap.clear();
            //适配试卷组套的题型
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                if (mQuestionBeanMap.containsKey(mQuestionBeans.get(i).getQuesTypeName() + "")) {
                    mQuestionBeanMap.get(mQuestionBeans.get(i).getQuesTypeName() + "").add(mQuestionBeans.get(i));
                } else {
                    List<QuestionBean> map = new ArrayList<>();
                    map.add(mQuestionBeans.get(i));
                    mQuestionBeanMap.put(mQuestionBeans.get(i).getQuesTypeName() + "", map);
                }
            }

            // Loaded with the asset folder as base URL; when this page finishes, onPageFinished
            // starts measuring because isNext is set just below.
            mWebView.loadDataWithBaseURL("file:///android_asset/",
                    PaperUtils.buildGroupedQuestionsHtml(mQuestionBeanMap, mPaperName, false, ""),
                    "text/html", "utf-8", null);
            isNext = true;
        }

    }

    /**
     * Launcher that passes the paper kind as the "type" extra read in initView.
     */
    public static void newInstance(Context context, int type) {
        Intent intent = new Intent(context, OtherVolumeActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_knowledge_point, R.id.tv_selcect_subject, R.id.tv_generate_preview})
    public void onClickListener(View view) {
        // Repeated fast taps on the same view id are dropped, so one burst of taps does not start
        // two pickers or two requests.
        if (ClickUtils.isFastDoubleClick(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_selcect_subject:
                //选择年级科目
                Intent selectBookIntent = new Intent(OtherVolumeActivity.this, SelectTextBookActivity.class);
                selectBookIntent.putExtra("title", "选择年级科目");
                selectBookIntent.putExtra("select_book_info", mSelectBookInfoCacheBean);// 传入当前选择的课本信息
                // The current selection is passed in so the picker can start from it; its result
                // arrives as request code 0.
                startActivityForResult(selectBookIntent, 0);
                break;
            case R.id.tv_knowledge_point:
                //选择知识点
                if (mSelectBookInfoCacheBean == null) {
                    ToastUtils.showToast("选择年级科目课本");
                    return;
                }
                // Type 3 opens the point picker with the limit in mKnowledgeSize; other types open
                // the unit picker, which gets no limit. Both reply as request code 1.
                if (mVolumeType == 3) {
                    //选择知识点
                    Intent intent = new Intent(OtherVolumeActivity.this, SelectKnowledgePointsActivity.class);
                    intent.putExtra("select_book_info", mSelectBookInfoCacheBean);
                    intent.putExtra("konwledge_point_size", mKnowledgeSize);
                    intent.putExtra("konwledge_points", mKowledgePointBeans);
                    startActivityForResult(intent, 1);
                } else {
                    //选择单元
                    Intent intent = new Intent(OtherVolumeActivity.this, FirstKnowledgePointsActivity.class);
                    intent.putExtra("select_book_info", mSelectBookInfoCacheBean);
                    intent.putParcelableArrayListExtra("konwledge_points", mKowledgePointBeans);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.tv_generate_preview:
                //进行生成试卷
                if (mSelectBookInfoCacheBean == null || TextUtils.isEmpty("" + mSelectBookInfoCacheBean.getOnGetTextBookEntity().getTextBookId())) {
                    ToastUtils.showToast("请选择年级科目课本");
                    return;
                }
                if (mRequestKnowledgeBeans == null || mRequestKnowledgeBeans.size() == 0) {
                    if (mVolumeType == 3)
                        ToastUtils.showToast("请选择知识点");
                    else
                        ToastUtils.showToast("请选择单元");
                    return;
                }

                // The course id is taken from the textbook at request time, so points chosen
                // earlier carry the current course.
                for (int i = 0; i < mRequestKnowledgeBeans.size(); i++) {
                    mRequestKnowledgeBeans.get(i).setCourse_id(mSelectBookInfoCacheBean.getOnGetTextBookEntity().getCourseId());

                }

                // A new dialog is made on every request; the result callbacks stop its ticker, add
                // progress and dismiss it.
                volumeLoadingDialog = new VolumeLoadingDialog(this);
                volumeLoadingDialog.startTicker();
                volumeLoadingDialog.show();
                volumeLoadingDialog.setCanceledOnTouchOutside(false);

                // The request carries the selected points and the student id; each type calls its
                // own endpoint, and types other than 3, 4 and 6 send nothing and leave the dialog
                // showing.
                VolumRequestEntity requestEntity = new VolumRequestEntity();
                requestEntity.setPoints(mRequestKnowledgeBeans);
                requestEntity.setStudent_id(mStudentId);
                //获取试卷
                if (mVolumeType == 3)
                    mAiApi.getAiPaper(requestEntity, this);//生成班级课试卷
                if (mVolumeType == 4)
                    mAiApi.getAiUnitPaper(requestEntity, this);//生成单元试卷
                if (mVolumeType == 6)
                    mAiApi.getAiOnlinePaper(requestEntity, this);//生成入学评测试卷
                break;
        }
    }

    /**
     * 班级课
     */
    @Override
    public void onGetAiPaperSuccess(PaperBean mPaperBean) {
        // A null paper stops the ticker, closes the dialog and shows a toast; otherwise the title
        // is kept for the HTML and the preview before filtering.
        if (mPaperBean != null) {
            volumeLoadingDialog.stopTicker();
            mPaperName = mPaperBean.getTitle();
            doClassPaperFilter(mPaperBean);

        } else {
            volumeLoadingDialog.stopTicker();
            if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                volumeLoadingDialog.dismiss();
            ToastUtils.showToast("当前知识点找不到题目");
        }
    }

    @Override
    public void onGetAiUnitPaperSuccess(PaperBean mPaperBean) {
        // A failed request reports no paper.
        if (mPaperBean == null) {
            volumeLoadingDialog.stopTicker();
            if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                volumeLoadingDialog.dismiss();
            ToastUtils.showToast("当前单元找不到题目");
            return;
        }
        mPaperName = mPaperBean.getTitle();
        mQuestionBeans.clear();
        mPaperId = mPaperBean.getPaper_id();
        // The ticker is stopped before progress is read, so the step is half of a fixed remainder;
        // from 30 the step is 35 and two steps reach 100.
        volumeLoadingDialog.stopTicker();
        mProgress = (100 - volumeLoadingDialog.getProgress()) / 2;
        // Unlike type 3, the grouped map is built but not rendered; the count check in
        // onUnitPaperFilter decides what happens next.
        if (mPaperBean.getPapers().size() > 0) {
            this.mPaperBean = mPaperBean;
            for (int i = 0; i < mPaperBean.getPapers().size(); i++) {
                for (int j = 0; j < mPaperBean.getPapers().get(i).size(); j++) {
                    mQuestionBeans.add(mPaperBean.getPapers().get(i).get(j));
                }
            }
            mQuestionBeans = PaperUtils.removeDuplicateQuestions(mQuestionBeans);
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                mQuestionBeans.get(i).setDivId("div" + i);
            }

            volumeLoadingDialog.addProgress(mProgress);

            //适配试卷组套的题型
            mQuestionBeanMap.clear();
            for (int i = 0; i < mQuestionBeans.size(); i++) {
                if (mQuestionBeanMap.containsKey(mQuestionBeans.get(i).getQuesTypeName() + "")) {
                    mQuestionBeanMap.get(mQuestionBeans.get(i).getQuesTypeName() + "").add(mQuestionBeans.get(i));
                } else {
                    List<QuestionBean> map = new ArrayList<>();
                    map.add(mQuestionBeans.get(i));
                    mQuestionBeanMap.put(mQuestionBeans.get(i).getQuesTypeName() + "", map);
                }
            }

            volumeLoadingDialog.addProgress(mProgress);
            //根据题目总数打开预览页面
            onUnitPaperFilter();


        } else {
            if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                volumeLoadingDialog.dismiss();
            ToastUtils.showToast("当前单元找不到题目");
        }
    }

    @Override
    public void onGetAiOnlinePaperSuccess(PaperBean mPaperBean) {
        if (mPaperBean != null) {
            this.mPaperBean = mPaperBean;
            mQuestionBeans.clear();
            mPaperId = mPaperBean.getPaper_id();
            mPaperName = mPaperBean.getTitle();

            volumeLoadingDialog.stopTicker();
            // Half the remaining progress, added twice below.
            mProgress = (100 - volumeLoadingDialog.getProgress()) / 2;
            // Type 6 skips both the WebView and the 20-question check: it groups up to the first
            // 20 deduplicated questions and opens the preview directly.
            if (mPaperBean.getPapers().size() > 0) {
                for (int i = 0; i < mPaperBean.getPapers().size(); i++) {
                    for (int j = 0; j < mPaperBean.getPapers().get(i).size(); j++) {
                        mQuestionBeans.add(mPaperBean.getPapers().get(i).get(j));
                    }
                }
                volumeLoadingDialog.addProgress(mProgress);
                //过滤重复的题
                mQuestionBeans = PaperUtils.removeDuplicateQuestions(mQuestionBeans);
                //适配试卷组套的题型
                Map<String, List<QuestionBean>> map = new HashMap<>();
                // The bound is the smaller of the list size and 20: 14 questions group all 14, 30
                // group the first 20.
                for (int i = 0; i < (mQuestionBeans.size() < 20 ? mQuestionBeans.size() : 20); i++) {
                    if (map.containsKey(mQuestionBeans.get(i).getQuesTypeName() + "")) {
                        map.get(mQuestionBeans.get(i).getQuesTypeName() + "").add(mQuestionBeans.get(i));
                    } else {
                        List<QuestionBean> list = new ArrayList<>();
                        list.add(mQuestionBeans.get(i));
                        map.put(mQuestionBeans.get(i).getQuesTypeName() + "", list);
                    }
                }
                volumeLoadingDialog.addProgress(mProgress);

                if (volumeLoadingDialog.isShowing()) {
                    volumeLoadingDialog.dismiss();
                }

                AiPaperPreviewActivity.newInstance(this, mVolumeType, map, mPaperId,mPaperName);
            } else {
                if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                    volumeLoadingDialog.dismiss();
                ToastUtils.showToast("当前单元找不到题目");
            }
        } else {
            if (volumeLoadingDialog != null && volumeLoadingDialog.isShowing())
                volumeLoadingDialog.dismiss();
            ToastUtils.showToast("当前单元找不到题目");
        }

    }


    /**
     * Receives one height per injected script call and stores it on the question at index
     * mQuestSize, so heights land in arrival order; once the count equals the list size, the
     * dialog is closed and the preview data is built.
     */
    public final class DivHeightBridge {
        @JavascriptInterface
        public void getDivContentHight(String s) {
            // The height arrives as a string and is parsed as an integer later in onContinue.
            mQuestionBeans.get(mQuestSize).setDivHigth(s);
            mQuestSize = mQuestSize + 1;
            if (mQuestSize == mQuestionBeans.size()) {
                disLoading();//关闭进度条
                onContinue();
            }
        }

    }

    /**
     * 获取预览页面的数据
     */
    private void onContinue() {
        // Third of the four progress steps set in doClassPaperFilter.
        volumeLoadingDialog.addProgress(mProgress);
        double paperLength = 841.8897637795275; //试卷长度
        int length = 0; //已有数据的长度
        List<QuestionBean> list = new ArrayList<>();
        int i;
        // Keeps questions while the running height stays under paperLength and stops at the first
        // that reaches it: heights 300, 400 and 200 keep the first two at 300 and 700, then 900
        // breaks.
        for (i = 0; i < mQuestionBeans.size(); i++) {
            length += Integer.valueOf(mQuestionBeans.get(i).getDivHigth());
            if (length < paperLength) {
                list.add(mQuestionBeans.get(i));
            } else
                break;
        }
        // Grouped by type name into a HashMap, the same way as in doIntentPaperPreviewActivity.
        Map<String, List<QuestionBean>> resultMap = new HashMap<>(); //最终结果
        for (i = 0; i < list.size(); i++) {
            if (resultMap.containsKey(list.get(i).getQuesTypeName() + "")) {
                resultMap.get(list.get(i).getQuesTypeName() + "").add(list.get(i));
            } else {
                List<QuestionBean> map = new ArrayList<>();
                map.add(list.get(i));
                resultMap.put(list.get(i).getQuesTypeName() + "", map);
            }
        }
        // Final progress step, then the dialog is closed before the preview opens.
        volumeLoadingDialog.addProgress(mProgress);
        if (volumeLoadingDialog.isShowing()) {
            volumeLoadingDialog.dismiss();
        }
        AiPaperPreviewActivity.newInstance(this, mVolumeType, resultMap, mPaperId,mPaperName);
    }


    private void initWebViewListener() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Pages that finish before a type 3 paper has been rendered are ignored.
                if (!isNext) return;
                // Resetting the count makes the bridge store the first returned height on question
                // 0.
                mQuestSize = 0;
                volumeLoadingDialog.addProgress(mProgress);
                //延迟三秒后获取每道题在网页中的高度
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // One script call per question, in list order, passes back the
                        // offsetHeight of the element whose id was set as divN.
                        for (int i = 0; i < mQuestionBeans.size(); i++) {
                            mWebView.loadUrl("javascript:window.android.getDivContentHight(document.getElementById('" + mQuestionBeans.get(i).getDivId() + "').offsetHeight);");
                        }
                    }
                }, 3 * 1000);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in initView.
        if (unbinder != null) unbinder.unbind();
    }

}
