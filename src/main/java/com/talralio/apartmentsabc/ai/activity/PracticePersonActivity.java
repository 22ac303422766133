/*
 * Runs a timed practice paper: it requests the paper's questions, builds one
 * PracticePersonFragment page per question, and keeps a parallel list of answer entities that
 * fragments fill through setAnswerQues and that the next button submits one at a time. initView
 * must run before initData because the student id and mode read there go into the paper request,
 * and onGetPaperCallback must finish before any click, since both page lists are empty until then.
 * An EventBus message starts or pauses a one-second Handler tick that tracks both total and
 * per-question time. The server callbacks open the report or result screens and close this one.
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
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.PracticePersonFragment;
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
import unnamed.DataUtil;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

/**
 * 个人练习
 */

public class PracticePersonActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnAnswerListener, OnGetPaperListener {
    @BindView(R.id.toolbar)
    View mToolbar;
    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_timer_text)
    TextView mTvTimerText;
    /**
     * Built from fragmentsList in onGetPaperCallback; null until the paper arrives.
     */
    private ViewPagerAdapter mPagerAdapter;
    private ArrayList<LazyLoadFragment> fragmentsList;
    private String mTitle;
    private int mCategoryId;
    private int mPaperId;   //试卷ID

    /**
     * Set to the first question's id when the paper loads.
     */
    private String mQuesId;
    private List<QuestionBean> mQuestionBeans;
    /**
     * Holds one entry per question in paper order, so a ViewPager index also indexes this list;
     * the question content and submit flag live here.
     */
    private List<AnswerQuesRequestEntity> mAnswerQuesList = new ArrayList<>();
    private Unbinder unbinder;
    private AiApi mAiApi;
    /**
     * Kept so onAnswerErrorCallback can reset the submit flag of the request that failed.
     */
    private AnswerQuesRequestEntity mSubmittingEntity; //最近一次提交的题目

    private String mStudentId;
    /**
     * Read from the "volume_mode" extra, default 1; it picks the result page in
     * onAnswerSuccessCallback and is sent with every request.
     */
    private int mMode;
    /**
     * Created on the activity's thread, so timeRunable runs on the main thread and may touch
     * views.
     */
    private Handler mhandle = new Handler();
    private boolean isPause = false;
    private long currentSecond = 0;  //做题总用时（毫秒）
    /**
     * Counted in seconds, unlike currentSecond, and reset after each answer is submitted or when
     * the timer restarts.
     */
    private long mCurrentIndexSecond = 0; //当前题所用时长
    private boolean isContinue; //是否是继续做题
    /**
     * Guards against a second StartTimeTimer posting another copy of timeRunable, which would make
     * the clock run twice as fast.
     */
    private boolean isActivity = false; //是否接收秒表回调
    /**
     * Zero-based page index despite the default of 1; onGetPaperCallback moves it to the first
     * unanswered question.
     */
    private int mCurrentIndex = 1;  //当前是第几道题目

    @Override
    public int setLayoutId() {
        return R.layout.activity_practice_person;
    }

    @Override
    public void initView() {
        // Views must be bound before ImmersionBar uses mToolbar.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        IEventBus.register(this);

        mQuestionBeans = new LinkedList<>();
        fragmentsList = new ArrayList<>();
        // Defaults to 1 when the caller passes no mode.
        mMode = getIntent().getIntExtra("volume_mode", 1);
        // Falls back to "0" when no student id has been stored.
        mStudentId = PreferenceStore.getStringWithDefault(PracticePersonActivity.this, "aiStudentId", "0");
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        this.mTitle = intent.getStringExtra("title");
        mAiApi = new AiApi(this);
        mCategoryId = intent.getIntExtra("categoryId", 0);
        mPaperId = intent.getIntExtra("paper_id", 0);
        // When true, onGetPaperCallback restores saved time and answers instead of starting fresh.
        isContinue = getIntent().getBooleanExtra("is_continue", false);

        PaperReqEntity entity = new PaperReqEntity();
        entity.setPaper_id(mPaperId + "");
        entity.setStudent_id(mStudentId);
        entity.setMode(mMode);
        // Asynchronous; the reply comes back through onGetPaperCallback because this activity is
        // the listener.
        mAiApi.getPaperQuestions(entity, this);
    }

    @Override
    public void onBackClick() {
        // Any choice in the confirm popup closes the screen; dismissing it without a choice keeps
        // the practice open.
        CustomDraftsReplacePopup mDraftsPopup = new CustomDraftsReplacePopup(PracticePersonActivity.this, 1, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                             finish();
            }
        });
        new PopupBuilder.Builder(this).withPopup(mDraftsPopup).show();
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it always goes through the same confirmation as the header
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param title      标题
     */
    public static void newInstance(Context context, String title, int categoryId, int id, int model, boolean isContinue) {
        // The extra keys must match the ones read in initView and initData.
        Intent intent = new Intent(context, PracticePersonActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("paper_id", id);
        intent.putExtra("volume_mode", model);
        intent.putExtra("is_continue", isContinue);
        context.startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops timer events from reaching a destroyed activity.
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Only the two timer messages are handled; any other string value is ignored.
     */
    public void onEvent(MessageEvent event) {
        if ("StopTimeTimer".equals(event.getStrValue())) {
            isPause = true;
            isActivity = false;
            // Removing the pending tick stops the clock at once rather than after the next second.
            mhandle.removeCallbacks(timeRunable);
        }

        if ("StartTimeTimer".equals(event.getStrValue())) {
            if (!isActivity) {
                isPause = false;
                isActivity = true;
                // Each restart counts time for a new question from zero, while currentSecond keeps
                // its total.
                mCurrentIndexSecond = 0;
                // First tick after 100 ms; later ticks reschedule themselves every 1000 ms.
                mhandle.postDelayed(timeRunable, 100);
            }
        }
    }

    /**
     * Delivered on the main thread, so onEvent may change the Handler and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        Logger2.log("!!!==MessageEvent " + event.getStrValue());
        onEvent(event);
    }

    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // currentSecond is in milliseconds, mCurrentIndexSecond in seconds; after 90 ticks
            // they hold 90000 and 90.
            currentSecond = currentSecond + 1000;
            mCurrentIndexSecond += 1;
            // Once views are unbound mTvTimerText is null, and the tick stops without
            // rescheduling.
            if (null != mTvTimerText) {
                mTvTimerText.setText(DateUtil2.formatDurationClock(currentSecond));
                if (!isPause) {
                    mhandle.postDelayed(this, 1000);
                }
            }
        }
    };

    @Override
    public void onGetPaperCallback(PaperQuestionBean bean) {
        // A null bean or an empty question list only shows a toast and leaves the pages empty.
        if (null != bean && bean.getQues().size() > 0) {
            if (isContinue) {
                // record_second arrives in seconds; 75 becomes 75000 ms so the clock resumes at
                // 1:15.
                currentSecond = bean.getRecord_second() * 1000;
            }
            mQuestionBeans.clear();
            for (int i = 0; i < bean.getQues().size(); i++) {
                mQuestionBeans.add(bean.getQues().get(i).getQue());
                AnswerQuesRequestEntity answerQuesRequestEntity = new AnswerQuesRequestEntity();
                answerQuesRequestEntity.setQues_uuid(bean.getQues().get(i).getQues_uuid());
                if (isContinue) {
                    if (null != bean.getQues().get(i).getStudent_answer() && bean.getQues().get(i).getStudent_answer().size() > 0) {
                        answerQuesRequestEntity.setContent(bean.getQues().get(i).getStudent_answer().get(0).getContent());
                        // Restored answers are marked submitted so the next button does not send
                        // them again.
                        answerQuesRequestEntity.setSubmit(true);
                    }
                }
                mAnswerQuesList.add(answerQuesRequestEntity);
            }
            //找到要打开的题
            for (int i = 0; i < bean.getQues().size(); i++) {
                if (null == bean.getQues().get(i).getStudent_answer() || bean.getQues().get(i).getStudent_answer().size() == 0) {
                    mCurrentIndex = i;
                    break;
                }
            }
            int size = mQuestionBeans.size();
            mQuesId = mQuestionBeans.get(0).getQuesId();
            this.mProgressBar.setMax(size);
            // Replaced at the end of this method with a one-based counter.
            this.mTvNum.setText(size == 0 ? "0/" : mCurrentIndex + "/" + size);
            if (size == 0) {
                this.mTvNext.setText("完成");
                this.mTvNext.setClickable(false);
                this.mTvNext.setAlpha(0.4f);
            } else if (size == 1) {
                this.mTvNext.setText("完成");
            }
            if (size > 0) {
                fragmentsList.clear();
                int mAnswerID;
                // Each fragment gets its position, its question and the parsed first saved answer,
                // or -1 when there is none.
                for (int i = 0; i < size; i++) {
                    if (null != bean.getQues().get(i).getStudent_answer() && bean.getQues().get(i).getStudent_answer().size() > 0) {
                        mAnswerID = DataUtil.parseInt(bean.getQues().get(i).getStudent_answer().get(0).getContent());
                    } else {
                        mAnswerID = -1;
                    }
                    fragmentsList.add(PracticePersonFragment.newInstance(i, mQuestionBeans.get(i), mAnswerID));
                }
                // Keeps every page alive so answers chosen on pages not in view stay in their
                // fragments.
                this.mViewPager.setOffscreenPageLimit(size);
                mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentsList);
                this.mViewPager.setAdapter(mPagerAdapter);
                this.mViewPager.setCurrentItem(mCurrentIndex);
                // The previous button is only enabled when the first page opened is not the first
                // question.
                if (mCurrentIndex > 0) {
                    this.mTvPre.setAlpha(1.0f);
                    this.mTvPre.setClickable(true);
                }
            }
            //做过的题目数量
            int completedCount = 0;
            // Counts answers with content; without isContinue no content is restored, so this is 0
            // on a fresh start.
            for (int i = 0; i < mAnswerQuesList.size(); i++) {
                if (!TextUtils.isEmpty(mAnswerQuesList.get(i).getContent())) {
                    completedCount++;
                }
            }
            // Shown one-based: with 5 questions and the first two answered, mCurrentIndex is 2 and
            // the counter reads "3/5".
            this.mTvNum.setText(mCurrentIndex + 1 + "/" + size);
            this.mProgressBar.setProgress(completedCount);
            //如果当前是最后一题 并且答完 文字显示为完成
            if (mCurrentIndex == completedCount && completedCount == size && mCurrentIndex != 0) {
                this.mTvNext.setText("完成");
            }
        } else {
            showToast("暂无相关题目");
        }
    }

    @Override
    public void onAnswerSuccessCallback(AnswerBean bean) {
        disLoading();
        if (null != bean) {
            // An empty code leaves the screen open with no navigation.
            if (!TextUtils.isEmpty(bean.getCode())) {
                if (mMode == 1) {
                    AiWebViewActivity.newInstance(PracticePersonActivity.this, AiWebPageType.RESULT_FOR_MODE_1, bean.getCode());
                } else if (mMode == 2) {
                    AiWebViewActivity.newInstance(PracticePersonActivity.this, AiWebPageType.RESULT_FOR_MODE_2, bean.getCode());
                }
                // The assistant screen and this one are closed for every mode; only modes 1 and 2
                // open a result page first.
                ActivityStack.getInstance().finishActivity(AITeachingAssistantActivity.class);
                finish();
            }
        }
    }

    @Override
    public void onAnswerCallback(AnswerBean bean, AnswerRequestEntity entity) {
        disLoading();
        if (null != bean) {
            // The last argument, 5, is passed to the report screen as is.
            PracticePersonReportActivity.newInstance(PracticePersonActivity.this, mTitle, bean.getPaper_id() + "", 5);
            finish();
        } else {
            showToast("提交试卷失败");
        }
    }
    @Override
    public void onAnswerErrorCallback() {
        disLoading();
        if (null != mSubmittingEntity) {
            // Clearing the flag lets the next button send the same answer again.
            mSubmittingEntity.setSubmit(false);
        }
        showToast("提交答案失败");
    }

    @OnClick({R.id.tv_tips, R.id.tv_draft, R.id.tv_pre, R.id.tv_next})
    public void onViewClick(View view) {
        // Repeated fast taps on the same view are dropped before the page index is read.
        if (ClickUtils.isFastClick(view.getId()))
            return;
        int index = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.tv_tips:
                showToast("研发中...");
                break;
            case R.id.tv_draft:
                CustomAiDraftPopup aiDraftPopup = new CustomAiDraftPopup(PracticePersonActivity.this);
                new PopupBuilder.Builder(this).withPopup(aiDraftPopup).show();
                break;
            case R.id.tv_pre:
                mTvNext.setText("下一题");
                // Moving back from page 1 lands on page 0, so the previous button is disabled.
                if (index == 1) {
                    this.mTvPre.setAlpha(0.4f);
                    this.mTvPre.setClickable(false);
                }
                index -= 1;
                int size = mQuestionBeans.size();
                int maxCount;
                // The counter's total is capped at 5: with 8 questions, going back from page 3
                // shows "3/5".
                if (size < 5) {
                    maxCount = size;
                } else {
                    maxCount = 5;
                }
                this.mTvNum.setText(index + 1 + "/" + maxCount);
                mViewPager.setCurrentItem(index);
                break;
            case R.id.tv_next:
                String text = mTvNext.getText().toString();
                //统计已回答的题目数量
                int answerCount = 0;
                // Counts every question with non-empty content, submitted or not, to set the
                // progress bar.
                for (int i = 0; i < mAnswerQuesList.size(); i++) {
                    if (!TextUtils.isEmpty(mAnswerQuesList.get(i).getContent())) {
                        answerCount++;
                    }
                }
                this.mProgressBar.setProgress(answerCount);
                int size1 = mQuestionBeans.size();
                //向后台提交数据
                if (!TextUtils.isEmpty(mAnswerQuesList.get(index).getContent()) && !mAnswerQuesList.get(index).isSubmit()) {
                    AnswerRequestEntity answerRequestEntity = new AnswerRequestEntity();
                    answerRequestEntity.setMode(mMode);
                    // The paper's total time is sent in whole seconds, for example 125000 ms as
                    // "125".
                    answerRequestEntity.setRecord_second(currentSecond / 1000 + "");
                    List<AnswerQuesRequestEntity> answerQuesRequestEntityList = new ArrayList<>();
                    if (mAnswerQuesList.size() > 0) {
                        if ((mAnswerQuesList.size() - 1) >= index) {
                            // Stores the seconds spent on this question into the entity before it
                            // is sent.
                            mAnswerQuesList.get(index).setRecord_second(mCurrentIndexSecond + "");

                        }
                        answerQuesRequestEntityList.add(mAnswerQuesList.get(index));
                        answerRequestEntity.setQues(answerQuesRequestEntityList);
                        answerRequestEntity.setPaper_id(mPaperId);
                        answerRequestEntity.setStudent_id(mStudentId);
                        if (answerQuesRequestEntityList.size() > 0) {
                            //设置当前提交状态为true,防止多次提交题目
                            mAnswerQuesList.get(index).setSubmit(true);
                            mSubmittingEntity = mAnswerQuesList.get(index);
                            mAiApi.submitAnswer(answerRequestEntity, this);
                            // Counting for the next question starts from zero once the current one
                            // has been sent.
                            mCurrentIndexSecond = 0;
                        }
                    }
                }
                // Navigation is capped at five questions: with 8 questions maxSize is 5.
                int maxSize = size1 < 5 ? size1 : 5;

                // On the finish label the pager never advances; the answer above is still
                // submitted, and a toast warns when fewer than maxSize answers exist.
                if ("完成".equals(text)) {
                    if (answerCount < maxSize) {
                        showToast("还有未做完的题目，请先完成");
                    }
                    return;
                }
                this.mTvPre.setAlpha(1.0f);
                this.mTvPre.setClickable(true);



                // With maxSize 5, leaving index 3 opens the last page, so the label becomes the
                // finish text and the counter shows "5/5".
                if (index == maxSize - 2) {
                    mTvNext.setText("完成");
                }
                mTvNum.setText(index + 2 + "/" + maxSize);
                mViewPager.setCurrentItem(index + 1);
                break;
        }
    }

    /**
     * Records one answer from a fragment and grades it, storing "100" or "0" as the score; it
     * returns true on every path.
     */
    public boolean setAnswerQues(boolean isClicked, int qutNum, String quesUUID, String content) {

        String quesAnswer;
        AnswerQuesRequestEntity answerQuesEntity = null;
        if (mAnswerQuesList.size() > 0) {
            // Finds the entry by question uuid, not by qutNum.
            for (AnswerQuesRequestEntity entity : mAnswerQuesList) {
                if (entity.getQues_uuid().equals(quesUUID)) {
                    answerQuesEntity = entity;
                    break;
                }
            }
        }

        answerQuesEntity.setQues_uuid(quesUUID);
        // Any change clears the submit flag so the edited answer will be sent on the next tap.
        answerQuesEntity.setSubmit(false);
        QuestionBean questionBean = mQuestionBeans.get(qutNum);
        quesAnswer = questionBean.getQuesAnswer();
        List<String> quesAnswerList = new ArrayList<>();
        // The correct answer is a comma-separated list, such as "A,C" for two options.
        String[] quesAnswers = quesAnswer.split(",");
        for (String ques : quesAnswers) {
            try {
                quesAnswerList.add(ques);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String questionType = questionBean.getQuesTypeName();
        String score = "100";

        if (!"多选题".equals(questionType)) {
            // Non-multiple-choice questions keep only the latest option, scored 100 when it is one
            // of the listed correct answers.
            quesAnswer = content;
            answerQuesEntity.setContent(quesAnswer);
            if (!quesAnswerList.contains(content)) {
                score = "0";
            }
        } else {
            String questionContent = answerQuesEntity.getContent();
            if (!questionContent.isEmpty()) {
                // A selected option is appended; a deselected one is removed with every matching
                // segment, so "A,B,C" without "B" becomes "A,C".
                if (isClicked) {
                    content = questionContent + "," + content;
                } else {
                    String[] sss = questionContent.split(",");
                    String removed = content;
                    content = "";
                    for (String s : sss) {
                        if (!s.equals(removed)) {
                            if (!content.isEmpty()) {
                                content = content + "," + s;
                            } else {
                                content = s;
                            }
                        }
                    }
                }
            }

            // Unselecting the last option stores empty content and skips grading, leaving the
            // previous score in place.
            if (content.isEmpty()) {
                answerQuesEntity.setContent("");
                return true;
            }


            answerQuesEntity.setContent(content);
            //判断多选题
            int contentNum = content.split(",").length;
            int correntContent = 0;
            int errorContent = 0;
            // Choosing more options than there are correct answers is graded wrong at once.
            if (contentNum > quesAnswerList.size()) {
                errorContent = 1;
            } else {
                // Each chosen option removes its match from the answer list; with answers "A,B",
                // choosing "A,B" gives 2 correct and 0 wrong, "A,C" gives 1 correct and 1 wrong.
                for (String s : content.split(",")) {
                    for (int i = 0; i < quesAnswerList.size(); i++) {
                        String s1 = quesAnswerList.get(i);
                        if (s.equals(s1)) {
                            quesAnswerList.remove(s1);
                            correntContent += 1;
                            break;
                        } else {
                            if (i == quesAnswerList.size() - 1) {
                                errorContent += 1;
                            }
                        }
                    }
                }
            }
            // Full marks need no wrong choice and every correct answer chosen, so choosing only
            // "A" for "A,B" scores "0".
            if (errorContent == 0 && correntContent == quesAnswers.length) {
                score = "100";
            } else {
                score = "0";
            }
        }
        answerQuesEntity.setScore(score);


        return true;
    }
}
