/*
 * Runs a timed question paper: it requests the paper's questions through AiApi, builds one page
 * per question in a non-swipeable pager, and moves between pages with previous and next buttons.
 * Answers live in mAnswerQuesList, one entry per question in the same order as mQuestionBeans and
 * the pages. setAnswerQues records a choice by question id and scores it locally against the
 * question's comma-separated standard answer. Pressing next sends the current page's answer if it
 * has content and is not yet flagged as submitted, and a failed request clears that flag again. A
 * Handler timer, started and stopped by event-bus messages, tracks the total elapsed time and the
 * seconds spent on the current question.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.GoSchoolEvaluationFragment;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.dialog.CustomAiDraftPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDraftsReplacePopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AnswerBean;
import com.talralio.common.bean.ai.AnswerQuesRequestEntity;
import com.talralio.common.bean.ai.AnswerRequestEntity;
import com.talralio.common.bean.ai.PaperQuestionBean;
import com.talralio.common.bean.ai.PaperReqEntity;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.listener.ai.OnAnswerListener;
import com.talralio.common.listener.ai.OnGetPaperListener;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AiWebPageType;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Acts as the header's back listener and as the callback target for both the paper request and the
 * answer requests.
 */
public class GoSchoolEvaluationActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetPaperListener,
        OnAnswerListener {

    @BindView(R.id.mToolbar)
    View mToolbar;
    @BindView(R.id.mHeaderView)
    HomeHeaderView mHeaderView;

    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.mTv_num)
    TextView mTvNum;
    @BindView(R.id.mTv_pre)
    TextView mTvPre;
    @BindView(R.id.mTv_next)
    TextView mTvNext;
    @BindView(R.id.mTv_TimerText)
    TextView mTvTimerText;

    /**
     * Released in onDestroy.
     */
    private Unbinder unbinder;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * One page per question, where index i holds question i.
     */
    private ArrayList<LazyLoadFragment> fragmentsList;
    /**
     * Index p matches pager page p and mQuestionBeans entry p. The submit flag on each entry
     * decides whether pressing next sends it.
     */
    private List<AnswerQuesRequestEntity> mAnswerQuesList = new ArrayList<>();
    /**
     * Entry whose request is in flight, so onAnswerErrorCallback can clear its submit flag and the
     * next press sends it again.
     */
    private AnswerQuesRequestEntity mSubmittingAnswer;

    private AiApi mAiApi;

    private String mPaperName;
    private int mPaperId;


    private List<QuestionBean> mQuestionBeans;
    private String mStudentId;
    private String mQuesId;

    /**
     * Defaults to 1. It is sent with both requests and picks the result page in
     * onAnswerSuccessCallback.
     */
    private int mMode;

    private int mCategoryId;

    /**
     * 是否继续之前未完成的答题
     */
    private boolean isContinue;

    /**
     * Passes no is_continue or volume_mode extras, so initData falls back to a fresh attempt in
     * mode 1.
     */
    public static void newInstance(Context mContext, String mPaperName, int mPaperId) {
        Intent intent = new Intent(mContext, GoSchoolEvaluationActivity.class);
        intent.putExtra("paper_name", mPaperName);
        intent.putExtra("paper_id", mPaperId);
        mContext.startActivity(intent);
    }

    public static void newInstance(Context mContext, String mPaperName, int mPaperId, int mMode, boolean isContinue) {
        Intent intent = new Intent(mContext, GoSchoolEvaluationActivity.class);
        intent.putExtra("paper_name", mPaperName);
        intent.putExtra("paper_id", mPaperId);
        intent.putExtra("is_continue", isContinue);
        intent.putExtra("volume_mode", mMode);
        mContext.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_go_school_evaluation;
    }

    /**
     * Reads the launch extras and asks for the paper. The result arrives asynchronously in
     * onGetPaperCallback, which builds all the pages.
     */
    @Override
    public void initData() {
        mPaperName = getIntent().getStringExtra("paper_name");
        mAiApi = new AiApi(this);
        // A missing paper_id becomes 0.
        mPaperId = getIntent().getIntExtra("paper_id", 0);
        isContinue = getIntent().getBooleanExtra("is_continue", false);
        mMode = getIntent().getIntExtra("volume_mode", 1);
        PaperReqEntity mPaperReqEntity = new PaperReqEntity();
        mPaperReqEntity.setPaper_id(mPaperId + "");
        mPaperReqEntity.setMode(mMode);
        mPaperReqEntity.setStudent_id(mStudentId);
        mAiApi.getPaperQuestions(mPaperReqEntity, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    /**
     * Views must be bound before ImmersionBar uses mToolbar. Registering on the event bus is what
     * lets the timer messages reach onEventCallback; onDestroy unregisters.
     */
    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.text_FFFFFF).statusBarDarkFont(true).fitsSystemWindows(true).init();
        mQuestionBeans = new LinkedList<>();
        fragmentsList = new ArrayList<>();
        IEventBus.register(this);
        // Falls back to "0" when no student id is stored.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
    }

    /**
     * Both the back key and the header's left button come here. Any selection in the confirmation
     * popup closes the activity, because the listener ignores position and text.
     */
    @Override
    public void onBackClick() {
        CustomDraftsReplacePopup mCustomDraftsReplacePopup = new CustomDraftsReplacePopup(this, 1, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                finish();
            }
        });

        new PopupBuilder.Builder(this)
                .asCustom(mCustomDraftsReplacePopup).show();
    }

    @OnClick({R.id.mTv_draft, R.id.mTv_pre, R.id.mTv_next, R.id.mTv_develop})
    public void onViewClick(View view) {

        // Ignores a quick repeat tap on the same view.
        if (ClickUtils.isFastDoubleClick(view.getId()))
            return;
        // Zero-based page index, while the counter text shows it one-based.
        int p = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.mTv_draft:
                CustomAiDraftPopup mCustomDraftsEditPopup = new CustomAiDraftPopup(this);
                new PopupBuilder.Builder(this).asCustom(mCustomDraftsEditPopup)
                        .show();
                break;
            case R.id.mTv_pre:
                // Going back always leaves the last page, so the label returns from "完成" to "下一题".
                mTvNext.setText("下一题");
                // Moving from page 1 to page 0 dims and disables previous. For example, p=3
                // becomes 2 and the counter reads "3/N".
                if (p == 1) {
                    mTvPre.setAlpha(0.4f);
                    mTvPre.setClickable(false);
                }
                p = p - 1;
                int num = mQuestionBeans.size();
                mTvNum.setText(p + 1 + "/" + num);
                mViewPager.setCurrentItem(p);
                break;
            case R.id.mTv_next:
                String mNextText = mTvNext.getText().toString();
                // Answered questions are those whose content is non-empty. The count drives the
                // progress bar and the finish check.
                int count = 0;
                for (int i = 0; i < mAnswerQuesList.size(); i++) {
                    if (!TextUtils.isEmpty(mAnswerQuesList.get(i).getContent())) {
                        count++;
                    }
                }
                mProgressBar.setProgress(count);
                int mNum = mQuestionBeans.size();
                // Without an answer entry for this page, nothing is sent and the page does not
                // move.
                if (p >= mAnswerQuesList.size()) {
                    break;
                }
                // Sends only an answer that has content and has not been sent. An empty or
                // already-sent answer just moves on.
                if (TextUtils.isEmpty(mAnswerQuesList.get(p).getContent()) || mAnswerQuesList.get(p).isSubmit()) {
                } else {
                    AnswerRequestEntity mAnswerBean = new AnswerRequestEntity();
                    mAnswerBean.setMode(mMode);
                    // currentSecond is in milliseconds, so 65000 becomes "65". The per-question
                    // value is already in seconds.
                    mAnswerBean.setRecord_second(currentSecond / 1000 + "");
                    List<AnswerQuesRequestEntity> mList = new ArrayList<>();
                    if (mAnswerQuesList.size() > 0) {
                        if (mAnswerQuesList.size() - 1 >= p) {
                            mAnswerQuesList.get(p).setRecord_second(mCurrentIndexSecond + "");
                        }
                        mList.add(mAnswerQuesList.get(p));
                        mAnswerBean.setQues(mList);
                        mAnswerBean.setPaper_id(mPaperId);
                        mAnswerBean.setStudent_id(mStudentId);
                        if (mList.size() > 0) {
                            // Flagged before the request so a second press cannot send it twice.
                            // The per-question time restarts at zero for the next page.
                            mAnswerQuesList.get(p).setSubmit(true);
                            mSubmittingAnswer = mAnswerQuesList.get(p);
                            mAiApi.submitAnswer(mAnswerBean, this);
                            mCurrentIndexSecond = 0;
                        }
                    }

                }
                // On the last page the pager stays put. It warns only when fewer answers than
                // questions have content.
                if ("完成".equals(mNextText)) {
                    if (count < mNum) {
                        showToast("还有未做完的题目，请先完成");
                    }
                } else {
                    mTvPre.setAlpha(1f);
                    mTvPre.setClickable(true);
                    // Reaching the last page relabels next. With 5 questions, p=3 moves to page 4,
                    // the label becomes "完成" and the counter "5/5".
                    if (p == mNum - 2) {
                        mTvNext.setText("完成");
                    }
                    int num2 = mQuestionBeans.size();
                    mTvNum.setText(p + 2 + "/" + num2);
                    mViewPager.setCurrentItem(p + 1);
                }
                break;
            case R.id.mTv_develop:
                showToast("研发中...");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so the confirmation popup replaces the default finish.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消注册
        IEventBus.unRegister(this);

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    /**
     * currentSecond counts total milliseconds. mCurrentIndexSecond counts seconds on the current
     * question. mCurrentIndex is the page to open first, which starts at 1 until
     * onGetPaperCallback finds the first unanswered question.
     */
    private Handler mhandle = new Handler();
    private boolean isPause = false;
    private long currentSecond = 0;
    private long mCurrentIndexSecond = 0;
    private int mCurrentIndex = 1;

    /**
     * Each tick adds 1000 ms and 1 s and redraws the clock, then reposts itself one second later
     * unless paused. Once the timer view is null the chain stops rescheduling.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            mCurrentIndexSecond += 1;
            if (null != mTvTimerText) {
                String time = DateUtil2.formatDurationClock(currentSecond);
                mTvTimerText.setText(time);
                if (!isPause) {
                    mhandle.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * True while a tick chain is running, so a repeated start message cannot start a second chain
     * that would double the count.
     */
    private boolean isActivity = false;

    /**
     * A stop message pauses and removes the pending tick. A start message, only when stopped,
     * resets the per-question seconds and schedules the first tick after 100 ms.
     */
    public void onEvent(MessageEvent messageEvent) {
        if ("StopTimeTimer".equals(messageEvent.getStrValue())) {
            isPause = true;
            isActivity = false;
            mhandle.removeCallbacks(timeRunable);
        }
        if ("StartTimeTimer".equals(messageEvent.getStrValue())) {
            if (!isActivity) {
                isActivity = true;
                isPause = false;
                mCurrentIndexSecond = 0;
                mhandle.postDelayed(timeRunable, 100);
            }
        }
    }

    /**
     * Delivered on the main thread, so the handler and the views are touched on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        Logger2.log("!!!==MessageEvent " + event.getStrValue());
        onEvent(event);
    }

    /**
     * Does nothing but show a toast when the bean is null or has no questions. When continuing, it
     * restores the elapsed seconds as milliseconds.
     */
    @Override
    public void onGetPaperCallback(PaperQuestionBean mBean) {
        if (null != mBean && mBean.getQues().size() > 0) {
            if (isContinue)
                currentSecond = mBean.getRecord_second() * 1000;
            mQuestionBeans.clear();
            for (int i = 0; i < mBean.getQues().size(); i++) {
                mQuestionBeans.add(mBean.getQues().get(i).getQue());
                AnswerQuesRequestEntity mAnswerQuesBean = new AnswerQuesRequestEntity();
                mAnswerQuesBean.setQues_uuid(mBean.getQues().get(i).getQues_uuid());
                // When continuing, a stored student answer refills the entry and marks it
                // submitted, so pressing next will not send it again.
                if (isContinue) {
                    if (null != mBean.getQues().get(i).getStudent_answer() && mBean.getQues().get(i).getStudent_answer().size() > 0) {
                        mAnswerQuesBean.setContent(mBean.getQues().get(i).getStudent_answer().get(0).getContent());
                        mAnswerQuesBean.setSubmit(true);
                    }
                }
                mAnswerQuesList.add(mAnswerQuesBean);
            }

            // Opens on the first question without a stored answer. For example, with answers on
            // questions 0 and 1 of 4 it opens page 2. If every question is answered, mCurrentIndex
            // keeps its previous value.
            for (int i = 0; i < mBean.getQues().size(); i++) {
                if (null == mBean.getQues().get(i).getStudent_answer() || mBean.getQues().get(i).getStudent_answer().size() == 0) {
                    mCurrentIndex = i;
                    break;
                }
            }

            int num = mQuestionBeans.size();
            mQuesId = mQuestionBeans.get(0).getQuesId();
            mProgressBar.setMax(num);
            mTvNum.setText(num == 0 ? "0/" : mCurrentIndex + "/" + num);
            if (num == 0) {
                mTvNext.setText("完成");
                mTvNext.setClickable(false);
                mTvNext.setAlpha(0.4f);
            } else if (1 == num) {
                mTvNext.setText("完成");
            }
            if (num > 0) {
                fragmentsList.clear();
                for (int i = 0; i < num; i++) {
                    // -1 means no stored answer. Otherwise the first stored content is turned into
                    // an option index by DataUtil.answerToIndex.
                    int useranwser = -1;
                    if (null != mBean.getQues().get(i).getStudent_answer() && mBean.getQues().get(i).getStudent_answer().size() > 0) {
                        useranwser = DataUtil.answerToIndex(mBean.getQues().get(i).getStudent_answer().get(0).getContent());
                    }
                    fragmentsList.add(GoSchoolEvaluationFragment.newInstance(i, mQuestionBeans.get(i), useranwser));
                }
                // Keeps every page alive, so the pages are not recreated while moving through the
                // paper.
                mViewPager.setOffscreenPageLimit(num);
                mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
                mViewPager.setAdapter(mPagerAdapter);
                mViewPager.setCurrentItem(mCurrentIndex);

                if (mCurrentIndex > 0) {
                    mTvPre.setAlpha(1f);
                    mTvPre.setClickable(true);
                }
            }

            int count = 0;
            for (int i = 0; i < mAnswerQuesList.size(); i++) {
                if (!TextUtils.isEmpty(mAnswerQuesList.get(i).getContent())) {
                    count++;
                }
            }
            // The counter is one-based: opening page 2 of 4 shows "3/4".
            mTvNum.setText((mCurrentIndex + 1) + "/" + num);
            mProgressBar.setProgress(count);

            if (mCurrentIndex == count && count == num && mCurrentIndex != 0) {
                mTvNext.setText("完成");
            }
        } else {
            showToast("暂无相关题目");
        }
    }


    /**
     * Finds the entry by question id, so quesId must belong to a loaded question. p must be its
     * page index, which is used to fetch the standard answer. Clearing the submit flag makes the
     * next press resend the changed answer. The result is always true.
     */
    public boolean setAnswerQues(boolean isMultiAnswer, int p, String quesId, String content) {
        boolean isCheck;

        AnswerQuesRequestEntity mAnswerQuesEntity = null;
        if (mAnswerQuesList.size() > 0) {
            for (AnswerQuesRequestEntity mBean : mAnswerQuesList) {
                if (mBean.getQues_uuid().equals(quesId)) {
                    mAnswerQuesEntity = mBean;
                    break;
                }
            }
        }

        mAnswerQuesEntity.setQues_uuid(quesId);
        mAnswerQuesEntity.setSubmit(false);
        QuestionBean mQuestionBean = mQuestionBeans.get(p);
        String answer = mQuestionBean.getQuesAnswer();
        List<String> standardAnswerList = new ArrayList<>();
        // The standard answer is a comma-separated list, so "A,C" becomes [A, C].
        String[] standardAnswerArray = answer.split(",");
        for (String s : standardAnswerArray) {
            try {
                standardAnswerList.add(s);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // For any type other than "多选题", the content replaces the answer. It scores 100 if it
        // equals any one standard item, so content "B" against "B" scores 100.
        if (!"多选题".equals(mQuestionBean.getQuesTypeName())) {
            mAnswerQuesEntity.setContent(content);
            if (standardAnswerList.contains(content)) {
                mAnswerQuesEntity.setScore("100");
            } else {
                mAnswerQuesEntity.setScore("0");
            }
        } else {
            // Multi-choice merge: isMultiAnswer adds the option and false removes every copy of
            // it. For example, "A" plus C gives "A,C", and removing A from "A,C" gives "C".
            String answerContent = mAnswerQuesEntity.getContent();
            if (!answerContent.isEmpty()) {
                if (isMultiAnswer) {
                    answerContent = answerContent + "," + content;
                } else {
                    String[] tem = answerContent.split(",");
                    answerContent = "";
                    for (String s : tem) {
                        if (!s.equals(content)) {
                            if (!answerContent.isEmpty()) {
                                answerContent = answerContent + "," + s;
                            } else {
                                answerContent = s;
                            }
                        }
                    }
                }
            } else {
                answerContent = content;
            }

            // When the last option is removed, the content is cleared and the previous score is
            // left untouched.
            if (answerContent.isEmpty()) {
                mAnswerQuesEntity.setContent("");
                return true;
            } else {
                mAnswerQuesEntity.setContent(answerContent);
            }

            // Each picked option is matched against the standard items still left, and a match
            // removes that item. i counts matches, and j counts picks that matched nothing. More
            // picks than standard items scores 0 at once. For example, standard "A,C" with "C,A"
            // gives i=2, j=0 and scores 100, while "A" alone gives i=1 and scores 0.
            String[] submitAnswerArray = answerContent.split(",");
            int i = 0, j = 0;
            if (submitAnswerArray.length <= standardAnswerList.size()) {
                for (String sub : submitAnswerArray) {
                    for (int k = 0; k < standardAnswerList.size(); k++) {
                        String a = standardAnswerList.get(k);
                        if (sub.equals(a)) {
                            standardAnswerList.remove(a);
                            i++;
                            break;
                        } else if (k == standardAnswerList.size() - 1) {
                            j++;
                        }
                    }
                }
            } else {
                j = 1;
            }
            isCheck = j == 0 && i == standardAnswerArray.length;
            if (isCheck) {
                mAnswerQuesEntity.setScore("100");
            } else {
                mAnswerQuesEntity.setScore("0");
            }
        }

        return true;
    }


    @Override
    public void onAnswerCallback(AnswerBean answerBean, AnswerRequestEntity mAnswerRequestEntity) {
        disLoading();
        if (null != answerBean) {
            PracticePersonReportActivity.newInstance(this, mPaperName, answerBean.getPaper_id() + "", 6);
            finish();
        }
    }

    @Override
    public void onAnswerErrorCallback() {
        disLoading();
        if (null != mSubmittingAnswer) {
            mSubmittingAnswer.setSubmit(false);
            mSubmittingAnswer = null;
        }
    }

    @Override
    public void onAnswerSuccessCallback(AnswerBean answerBean) {
        disLoading();
        if (null != answerBean) {
            if (!TextUtils.isEmpty(answerBean.getCode())) {
                if (mMode == 1) {
                    AiWebViewActivity.newInstance(this, AiWebPageType.MODE_ONE_RESULT, answerBean.getCode());
                } else if (mMode == 2) {
                    AiWebViewActivity.newInstance(this, AiWebPageType.MODE_TWO_RESULT, answerBean.getCode());
                }
                finish();
            }
        }
    }

}
