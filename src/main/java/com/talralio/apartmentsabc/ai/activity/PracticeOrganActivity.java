/*
 * Runs a practice paper limited to its first five questions. initData reads the title, paper id,
 * status and mode from the Intent and asks AiApi for the paper. onGetOnGetPaperDetails then builds
 * one PracticeOrganFragment page per question in a NoScrollViewPager and restores any stored
 * answers. The two public setAnswerQues overloads keep one AnswerQuesRequestEntity per question in
 * mAnswerQuesList and mark pages in mAnswerMap, and the next button reads those two collections to
 * decide whether to submit, advance or open the report. A Handler tick, started and stopped by
 * MessageEvent strings, shows the elapsed time.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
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
import com.talralio.apartmentsabc.ai.fragment.PracticeOrganFragment;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.views.dialog.CustomAiDraftPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDraftsReplacePopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AnswerBean;
import com.talralio.common.bean.ai.AnswerQuesRequestEntity;
import com.talralio.common.bean.ai.AnswerRequestEntity;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.listener.ai.OnAnswerListener;
import com.talralio.common.listener.ai.OnGetPaperDetailsListener;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml2;

/**
 * 机构试卷
 */
public class PracticeOrganActivity extends BaseActivity implements OnGetPaperDetailsListener, OnAnswerListener, HomeHeaderView.OnHomeHeadLeftClickListener {

    /**
     * 练习ID
     */
    private int mPaperId;
    /**
     * 答题模式
     */
    private int mMode;
    /**
     * Read from the "status" extra in initData.
     */
    private int mStatus;
    private String mTitle;
    @BindView(R.id.v_toolbar)
    View mToolbar;
    @BindView(R.id.headview)
    HomeHeaderView mHeaderView;
    @BindView(R.id.pb_do_practice)
    ProgressBar mProgressBar;
    @BindView(R.id.vp_do_practice)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_timer_text)
    TextView mTvTimerText;
    private ViewPagerAdapter mPagerAdapter;
    private ArrayList<LazyLoadFragment> fragmentsList;
    /**
     * Full question list of the paper; only its first five entries get pages, and it stays null
     * when the paper has no questions.
     */
    private List<PaperDetailBean.ItemsBean> mItemsBeans;
    private AiApi mAiApi;
    private Unbinder unbinder;
    /**
     * Read from preferences in initData, falling back to "0", and sent with the paper request.
     */
    private String mStudentId;

    /**
     * 保存答案的集合
     */
    private List<AnswerQuesRequestEntity> mAnswerQuesList = new ArrayList<>();
    /**
     * 每一页是否已作答
     */
    private Map<Integer, Boolean> mAnswerMap = new HashMap<>();

    /**
     * Puts the four extras that initData reads back; a missing extra becomes -1 for paper_id, 0
     * for status and 1 for volume_mode.
     */
    public static void newInstance(Context context, String title, int paper_id, int status, int volume_mode) {
        Intent intent = new Intent(context, PracticeOrganActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("paper_id", paper_id);
        intent.putExtra("status", status);
        intent.putExtra("volume_mode", volume_mode);
        context.startActivity(intent);
    }

    /**
     * Stores an answer as given, without grading: marks the page answered and appends a new entity
     * without looking for an existing one with the same ques_uuid, so the progress bar shows the
     * number of list entries.
     */
    public void setAnswerQues(int position, String ques_uuid, String content, String score) {
        mAnswerMap.put(position, true);
        AnswerQuesRequestEntity mAnswerQues = new AnswerQuesRequestEntity();
        mAnswerQues.setQues_uuid(ques_uuid);
        mAnswerQues.setContent(content);
        mAnswerQues.setScore(score);
        mAnswerQuesList.add(mAnswerQues);
        mProgressBar.setProgress(mAnswerQuesList.size());
    }

    /**
     * Updates the entity already stored for ques_uuid with a new choice and grades it as score
     * "100" or "0". position indexes mItemsBeans to find the question. For a multiple-choice
     * question, isMll true adds content to the earlier choices and false removes it. The method
     * expects an entry for ques_uuid to exist and returns true on every path.
     */
    public boolean setAnswerQues(boolean isMll, int position, String ques_uuid, String content) {
        //找到问题的实体
        AnswerQuesRequestEntity mAnswerQues = null;
        if (mAnswerQuesList.size() > 0) {
            for (AnswerQuesRequestEntity request : mAnswerQuesList) {
                if (request.getQues_uuid().equals(ques_uuid)) {
                    mAnswerQues = request;
                    break;
                }
            }
        }

        mAnswerQues.setQues_uuid(ques_uuid);

        QuestionBean que = mItemsBeans.get(position).getQue();

        /**
         * 获取问题答案，返回答案为数字，还需要转换一下再和选择的答案比较
         */
        String quesAnswer = que.getQuesAnswer();//正确答案
        List<String> rigInts = new ArrayList<>();//正确答案，数字需转成A B C D的形式再比较
        // Each comma-separated part that parses as an integer is turned into a letter; a part that
        // does not parse is kept as it is.
        String[] split = quesAnswer.split(",");
        for (String answer : split) {
            try {
                int anInt = Integer.valueOf(answer);
                rigInts.add(QuestionHtml2.indexToLetter(anInt));//转成A B C D这样的形式
            } catch (Exception e) {
                e.printStackTrace();
                rigInts.add(answer);
            }
        }

        String score = "100";
        if ("多选题".equals(que.getQuesTypeName())) {//多选题情况下处理多个答案，平常情况下都直接设置最新选择的答案
            String mContent = content;
            String aContent = mAnswerQues.getContent();
            // With no earlier choice, the new option alone is used. E.g. stored "A,C", content
            // "C", isMll false gives "A"; isMll true with content "B" gives "A,C,B".
            if (!aContent.isEmpty()) {
                mContent = isMll ? aContent + "," + content : removeOption(aContent, content);
            }
            // Deselecting the last option clears the content, sets score "0" and returns before the
            // score line.
            if (mContent.isEmpty()) {//已经选中改为未选中的状态
                mAnswerQues.setContent("");
                mAnswerQues.setScore("0");
                return true;
            }
            mAnswerQues.setContent(mContent);//设置成选中的答案

            // ints counts chosen options that match no correct answer, and rightCount counts
            // matches. Each match is removed from rigInts, so one correct answer cannot be matched
            // twice.
            String[] contentSplit = mContent.split(",");
            int ints = 0;//如果还是0且和正确答案长度一致则说明正确
            int rightCount = 0;
            // Choosing more options than there are correct answers is graded wrong without
            // comparing.
            if (contentSplit.length > rigInts.size()) {//选中的数量大于正确答案的数量，直接判定没有选对
                ints = 1;
                rightCount = 0;
            } else {
                for (String str_CS : contentSplit) {
                    for (int i = 0; i < rigInts.size(); i++) {
                        String str_Add = rigInts.get(i);
                        if (str_CS.equals(str_Add)) {
                            rigInts.remove(str_Add);//找到后移除选中的正确答案，在多选题都不是直接判定没找到就错误的
                            rightCount++;
                            break;
                        } else if (i == rigInts.size() - 1) {//最后一次还没找到，说明没有该选项
                            ints++;//添加错误答案的数量
                        }
                    }
                }
            }
            // split.length is used because rigInts shrinks as matches are removed. E.g. correct
            // "1,3" (A and C) with "A" chosen gives rightCount 1 against 2, so the score is "0".
            if (ints != 0 || rightCount != split.length) {//如果错误答案的数量不等于0，说明有错误的答案 正确的数量不等于本次的正确答案的数量，说明漏选了
                score = "0";
            }
        } else {//如果不是多选题情况下，只需要比较是否相同即可
            // Other question types keep only the latest choice and are correct when it equals any
            // of the correct answers.
            mAnswerQues.setContent(content);//设置成选中的答案
            if (!rigInts.contains(content)) {//如果正确答案不包含，说明是错误的
                score = "0";
            }
        }
        mAnswerQues.setScore(score);
        return true;
    }

    /**
     * Rebuilds a comma-separated list without any part equal to str_quest, keeping the order. E.g.
     * "A,B,C" minus "B" gives "A,C", and removing the only part gives "".
     */
    private String removeOption(String str, String str_quest) {

        String[] data = str.split(",");
        String mStr = "";
        for (String d : data) {
            if (!d.equals(str_quest)) {
                if (!mStr.isEmpty()) {
                    mStr += "," + d;
                } else {
                    mStr = d;
                }
            }
        }
        return mStr;
    }

    /**
     * Linear search by ques_uuid; returns null when the question has no stored answer, which the
     * next button treats as not answered yet.
     */
    private AnswerQuesRequestEntity findAnswerQues(String ques_uuid) {
        for (AnswerQuesRequestEntity request : mAnswerQuesList) {
            if (request.getQues_uuid().equals(ques_uuid)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Returns the map itself, so a caller sees and changes the same page flags as this activity.
     */
    public Map<Integer, Boolean> getAnswerMap() {
        return mAnswerMap;
    }

    private Handler mhandle = new Handler();
    private boolean isPause = false;//是否暂停
    /**
     * Grows by 1000 on each tick and is never reset, so the shown time keeps adding up across
     * pauses.
     */
    private long currentSecond = 0;//当前计时的时间总时间
    /**
     * Counts ticks since the last StartTimeTimer event.
     */
    private long mCurrentIndexSecond = 0;//当前索引的时间总时间

    /**
     * StopTimeTimer removes the pending tick and sets isPause, so a tick that is already running
     * does not post again. StartTimeTimer clears the per-page count and schedules the first tick
     * after 100 ms.
     */
    public void onEvent(MessageEvent event) {
        if ("StopTimeTimer".equals(event.getStrValue())) {
            isPause = true;
            mhandle.removeCallbacks(timeRunable);
        }
        if ("StartTimeTimer".equals(event.getStrValue())) {
            isPause = false;
            mCurrentIndexSecond = 0;
            mhandle.postDelayed(timeRunable, 100);
        }
    }

    /**
     * Reposts itself every 1000 ms while not paused. After unbind has cleared mTvTimerText it
     * neither updates the text nor posts again, so the loop ends with the activity.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            currentSecond += 1000;
            mCurrentIndexSecond += 1;
            if (mTvTimerText != null) {
                mTvTimerText.setText(DateUtil2.formatDurationClock(currentSecond));
                if (!isPause) {
                    mhandle.postDelayed(this, 1000);
                }
            }
        }
    };

    /**
     * Runs on the main thread, so onEvent touches the Handler and views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCallback(MessageEvent event) {
        Logger2.log("!!!==MessageEvent " + event.getStrValue());
        onEvent(event);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_practice_organ;
    }

    @Override
    public void initView() {
        // Must run before any bound view field is used; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        //沉浸式状态栏
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    /**
     * 数据初始化
     */
    @Override
    public void initData() {
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");

        Intent mIntent = getIntent();
        mTitle = mIntent.getStringExtra("title");
        mPaperId = mIntent.getIntExtra("paper_id", -1);
        mStatus = mIntent.getIntExtra("status", 0);
        mMode = mIntent.getIntExtra("volume_mode", 1);
        mAiApi = new AiApi(this);
        // The loading view stays up until onGetOnGetPaperDetails calls disLoading, which it does
        // on both the empty path and the normal path.
        showLoading(false);
        mAiApi.getPaperDetails(mMode, mPaperId, mStudentId, this);
    }

    @Override
    public void onGetOnGetPaperDetails(PaperDetailBean paperDetailBean) {
        // A null paper or an empty question list shows 0/0, dims and disables the finish button,
        // and leaves mItemsBeans null.
        if (paperDetailBean == null || paperDetailBean.getQues() == null || paperDetailBean.getQues().size() <= 0) {
            mTvNum.setText("0/0");
            mTvNext.setText("完成");
            mTvNext.setClickable(false);
            mTvNext.setAlpha(0.4f);
            showToast("暂无题目");
            disLoading();
            return;
        }
        mItemsBeans = paperDetailBean.getQues();
        int size = mItemsBeans.size();
        //只做5道题
        int total = size >= 5 ? 5 : size;
        mProgressBar.setMax(total);
        mTvNum.setText((total != 0 ? "1" : "0") + "/" + total);
        if (total == 0) {
            showToast("暂无题目");
            mTvNext.setText("完成");
            mTvNext.setClickable(false);
            mTvNext.setAlpha(0.4f);
        } else if (total == 1) {
            mTvNext.setText("完成");
        }
        if (total > 0) {
            ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
            // Every page starts unanswered; the restore step below flips the pages that have a
            // stored answer.
            for (int i = 0; i < total; i++) {
                mAnswerMap.put(i, false);
            }

            for (int i = 0; i < total; i++) {
                PaperDetailBean.ItemsBean itemsBean = mItemsBeans.get(i);
                fragments.add(PracticeOrganFragment.newInstance(i, itemsBean));
                //已有作答记录时恢复该题的答案
                PaperDetailBean.ItemsBean.StudentAnswer mStudentAnswer = null;
                // Only the first stored student answer of a question is restored.
                if (itemsBean.getStudent_answer() != null && itemsBean.getStudent_answer().size() > 0) {
                    mStudentAnswer = itemsBean.getStudent_answer().get(0);
                }
                if (mStudentAnswer != null) {
                    String ques_uuid = itemsBean.getQues_uuid();
                    setAnswerQues(i, ques_uuid, mStudentAnswer.getContent(), String.valueOf(mStudentAnswer.getScore()));
                }
            }
            // An offscreen limit equal to total keeps every page's fragment alive while the user
            // moves back and forth.
            mViewPager.setOffscreenPageLimit(total);
            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mPagerAdapter);
        }
        disLoading();
    }

    /**
     * Result of the submit sent from the next button. On success the current page is marked
     * answered. If fewer answers are stored than there are pages, the pager moves one page on;
     * otherwise the report opens with the paper id from the response. A null answerBean only shows
     * a toast and stays on the page.
     */
    @Override
    public void onAnswerCallback(AnswerBean answerBean, AnswerRequestEntity answerRequestEntity) {
        disLoading();
        if (answerBean != null) {
            int currentItem = mViewPager.getCurrentItem();
            mProgressBar.setProgress(mAnswerQuesList.size());

            mAnswerMap.put(currentItem, true);

            int size = mItemsBeans.size();
            //只做5道题
            int total = size >= 5 ? 5 : size;

            /**
             * 判断是否全都做完了
             */
            if (mAnswerQuesList.size() < total) {
                mTvPre.setAlpha(1.0f);
                mTvPre.setClickable(true);
                // The next page is the last one, e.g. total 5 and currentItem 3 move to page 4.
                if (currentItem == total - 2) {
                    mTvNext.setText("完成");
                }
                int temp = currentItem + 1;
                mTvNum.setText((temp + 1) + "/" + total);
                mViewPager.setCurrentItem(temp);
            } else {
                //全都做完了，跳转到结果报告页面
                PracticeOrganReportActivity.newInstance(this, mTitle, answerBean.getPaper_id());
                finish();
            }
        } else {
            showToast("提交试卷失败");
        }
    }

    @Override
    public void onAnswerSuccessCallback(AnswerBean answerBean) {

    }

    @Override
    public void onAnswerErrorCallback() {

    }

    @OnClick({R.id.tv_records, R.id.tv_draft, R.id.tv_pre, R.id.tv_next})
    public void onViewClick(View view) {
        //防重复点击
        if (ClickUtils.isFastDoubleClick(view.getId())) {
            return;
        }

        int temp;
        int size;
        int total;
        int currentItem = mViewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.tv_records:
                PracticeRecordsActivity.newInstance(this);
                break;
            case R.id.tv_draft://草稿箱
                CustomAiDraftPopup mCustomAiDraftPopup = new CustomAiDraftPopup(this);
                new PopupHelper.PopupBuilder(this).withPopup(mCustomAiDraftPopup).show();
                break;
            case R.id.tv_pre:
                mTvNext.setText("下一题");
                // Going back from page 1 lands on page 0, so the previous button is dimmed and
                // disabled. The target page is never the last, so the next button reads 下一题 again.
                if (currentItem == 1) {
                    mTvPre.setAlpha(0.4f);
                    mTvPre.setClickable(false);
                }
                temp = currentItem - 1;
                size = mItemsBeans.size();
                //只做5道题
                total = size >= 5 ? 5 : size;
                mTvNum.setText((temp + 1) + "/" + total);
                mViewPager.setCurrentItem(temp);
                break;
            case R.id.tv_next:
                /**
                 * 点击完成时检查是否还有未做完的题目
                 */
                String mNextText = mTvNext.getText().toString();
                size = mItemsBeans.size();
                //只做5道题
                total = size >= 5 ? 5 : size;
                // Finishing is refused while fewer answers are stored than there are pages.
                if ("完成".equals(mNextText) && mAnswerQuesList.size() < total) {
                    showToast("还有未做完的题目，请先完成");
                    return;
                }
                /**
                 * 如果当前页已作答就进入下一页
                 */
                if (mAnswerMap.get(currentItem)) {
                    // The last page is already answered, so the report opens with the paper id
                    // from the Intent.
                    if (currentItem == total - 1) {
                        PracticeOrganReportActivity.newInstance(this, mTitle, mPaperId);
                        finish();
                        break;
                    }
                    mTvPre.setAlpha(1.0f);
                    mTvPre.setClickable(true);

                    if (currentItem == total - 2) {
                        mTvNext.setText("完成");
                    }
                    temp = currentItem + 1;
                    mTvNum.setText((temp + 1) + "/" + total);
                    mViewPager.setCurrentItem(temp);
                } else {
                    //当前页还未提交：已有答案就提交，没有就提示先完成该题目
                    AnswerQuesRequestEntity mAnswerQuesRequestEntity = findAnswerQues(mItemsBeans.get(currentItem).getQues_uuid());
                    if (mAnswerQuesRequestEntity != null) {//判断当前题目是否已有答案
                        showLoading(false);
                        // The answer is looked up by the current question's ques_uuid.
                        AnswerRequestEntity mAnswerRequestEntity = new AnswerRequestEntity();
                        mAnswerRequestEntity.setMode(mMode);
                        mAnswerRequestEntity.setPaper_id(mPaperId);
                        // The score is kept as a string: "100" or "0" from grading, or the
                        // restored value. Integer.valueOf throws NumberFormatException for any
                        // text that is not an integer.
                        mAnswerRequestEntity.setScore(Integer.valueOf(mAnswerQuesRequestEntity.getScore()));
                        mAnswerRequestEntity.setContent(mAnswerQuesRequestEntity.getContent());
                        mAnswerRequestEntity.setQues_uuid(mAnswerQuesRequestEntity.getQues_uuid());
                        mAnswerRequestEntity.setRecord_second("31");
                        mAiApi.submitAnswer(mAnswerRequestEntity, this);
                    } else {
                        showToast("请先完成该题目，再进行下一题~");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the
        // confirmation popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击了返回按钮
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onBackClick() {
        // The listener ignores position and text, so any selection in the popup finishes the
        // activity.
        CustomDraftsReplacePopup mCustomDraftsReplacePopup = new CustomDraftsReplacePopup(this, 1, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                finish();
            }
        });
        new PopupHelper.PopupBuilder(this).withPopup(mCustomDraftsReplacePopup).show();
    }

    @Override
    public void onDestroy() {
        // Unbinding nulls mTvTimerText, which makes the timer's next tick stop posting.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
