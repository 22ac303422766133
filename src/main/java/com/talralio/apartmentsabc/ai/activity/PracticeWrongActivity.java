/*
 * Runs a redo session for previously wrong questions. initData reads the title and the course and
 * node ids from the launching intent and asks AiApi for a paper. onCreatedCallback puts at most
 * five of the returned questions, as fragments, into a pager that the user moves with the
 * previous/next buttons. setAnswerQues records a choice for a question uuid, keeping one scored
 * entry per question in mAnswerQuesList. When the next button reads "完成", those entries are
 * submitted, and onAnswerCallback opens the report screen and closes this one. The back key and
 * the header's left button both open a confirmation popup instead of leaving at once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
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
import com.talralio.apartmentsabc.ai.fragment.PracticeWrongFragment;
import com.talralio.apartmentsabc.views.dialog.CustomAiDraftPopup;
import com.talralio.apartmentsabc.views.dialog.CustomDraftsReplacePopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AnswerBean;
import com.talralio.common.bean.ai.AnswerQuesRequestEntity;
import com.talralio.common.bean.ai.AnswerRequestEntity;
import com.talralio.common.bean.ai.CreateRequestEntity;
import com.talralio.common.bean.ai.CreatedCallbackBean;
import com.talralio.common.listener.ai.OnAnswerListener;
import com.talralio.common.listener.ai.OnCreatedListener;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.ClickUtils;

/**
 * 错题重做
 */
public class PracticeWrongActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCreatedListener, OnAnswerListener {

    @BindView(R.id.home_head)
    HomeHeaderView mHeaderView;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_pre)
    TextView mTvPre;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.toolbar)
    View mToolbar;
    /**
     * Sent in both the paper request and the answer submission; 0 when the intent lacks the extra.
     */
    private int mCategoryId;
    private int mNodeId;

    private Unbinder unbinder;

    private ViewPagerAdapter mPagerAdapter;
    /**
     * Full question list from the server; only its first five items are paged, but setAnswerQues
     * indexes into it directly.
     */
    private List<CreatedCallbackBean> mList;
    /**
     * One entry per answered question. Its size drives the progress bar and decides whether
     * submission is allowed.
     */
    private List<AnswerQuesRequestEntity> mAnswerQuesList = new ArrayList<>();
    private AiApi mAiApi;

    @Override
    public int setLayoutId() {
        return R.layout.activity_practice_wrong;
    }

    private String mTitle;

    /**
     * The node id travels under the key "categorySign", which initData reads back, so the two keys
     * must change together.
     */
    public static void newInstance(Context context, String title, int categoryId, int nodeId) {
        Intent intent = new Intent(context, PracticeWrongActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categorySign", nodeId);
        context.startActivity(intent);
    }

    /**
     * Builds a request holding a single (course, node) point. The questions arrive asynchronously
     * in onCreatedCallback because this activity is passed as the listener.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mAiApi = new AiApi(this);
        mCategoryId = intent.getIntExtra("categoryId", 0);
        mNodeId = intent.getIntExtra("categorySign", 0);
        //错题列表接口
        CreateRequestEntity createRequestEntity = new CreateRequestEntity();
        List<CreateRequestEntity.CreateRequestData> list = new ArrayList<>();
        CreateRequestEntity.CreateRequestData requestData = new CreateRequestEntity.CreateRequestData();
        requestData.setCourse_id(mCategoryId);
        requestData.setNode_id(mNodeId);
        list.add(requestData);
        createRequestEntity.setPoints(list);
        mAiApi.createPaper(createRequestEntity, this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // Views must be bound before ImmersionBar uses mToolbar, which is null until then.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Hides the loading shown at submission. A null result means the paper was not accepted, so
     * the activity stays open for another try.
     */
    @Override
    public void onAnswerCallback(AnswerBean answerBean, AnswerRequestEntity answerRequestEntity) {
        disLoading();
        if (answerBean != null) {
            PracticePersonReportActivity.newInstance(this, mTitle, answerBean.getPaper_id() + "", 8);
            finish();
        } else {
            showToast("提交试卷失败");
        }
    }

    @Override
    public void onAnswerErrorCallback() {

    }

    @Override
    public void onAnswerSuccessCallback(AnswerBean answerBean) {

    }

    /**
     * Choosing any option in the popup finishes the activity, whatever its position; dismissing it
     * keeps the session open.
     */
    @Override
    public void onBackClick() {
        //弹框
        CustomDraftsReplacePopup draftsPopup = new CustomDraftsReplacePopup(this, 1, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {
                finish();
            }
        });
        new PopupBuilder.Builder(this)
                .asCustom(draftsPopup)
                .show();
    }

    /**
     * Caps the session at five questions. For example, 7 returned questions give a progress max of
     * 5 and a counter of "1/5", while a single question labels the next button "完成" at once so
     * that the first tap submits. A null or empty list only shows a toast and leaves the pager
     * without an adapter.
     */
    @Override
    public void onCreatedCallback(List<CreatedCallbackBean> list) {
        mList = list;
        if (null != mList && mList.size() > 0) {
            int size = mList.size();
            if (size >= 5) {
                size = 5;
            }
            mProgressBar.setMax(size);
            mTvNum.setText(size == 0 ? "0/" : "1/" + size);
            if (size == 0) {
                mTvNext.setText("完成");
                mTvNext.setClickable(false);
                mTvNext.setAlpha(0.4f);
            } else if (size == 1) {
                mTvNext.setText("完成");
            }
            if (size > 0) {
                ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    fragments.add(PracticeWrongFragment.newInstance(i, mList.get(i)));
                }
                // Keeps every page's fragment alive while off screen, so no page is torn down as
                // the user moves between questions.
                mViewPager.setOffscreenPageLimit(size);
                mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
                mViewPager.setAdapter(mPagerAdapter);
            }
        } else {
            showToast("暂无相关题目");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so the activity can only close through the confirmation popup.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @OnClick({R.id.tv_records, R.id.tv_draft, R.id.tv_pre, R.id.tv_next})
    public void onViewClick(View view) {
        // Fast repeated clicks on the same view id are dropped. Previous/next are also ignored
        // until the question list has arrived.
        if (ClickUtils.isFastClick(view.getId())) {
            return;
        }
        int currentIndex = mViewPager.getCurrentItem();
        if ((view.getId() == R.id.tv_pre || view.getId() == R.id.tv_next) && mList == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_records:
                //做题记录
                PracticeRecordsActivity.newInstance(PracticeWrongActivity.this);
                break;
            case R.id.tv_draft:
                //草稿箱
                CustomAiDraftPopup draftPopup = new CustomAiDraftPopup(PracticeWrongActivity.this);
                new PopupBuilder.Builder(this)
                        .asCustom(draftPopup)
                        .show();
                break;
            case R.id.tv_pre:
                //上一题
                mTvNext.setText("下一题");
                // Leaving index 1 lands on the first page, where there is nothing earlier, so the
                // previous button is dimmed and disabled.
                if (currentIndex == 1) {
                    mTvPre.setAlpha(0.4f);
                    mTvPre.setClickable(false);
                }
                currentIndex--;
                // Recomputes the same five-question cap used in onCreatedCallback so the counter
                // denominator matches.
                int size = 5;
                if (mList.size() < 5) {
                    size = mList.size();
                }
                mTvNum.setText((currentIndex + 1) + "/" + size);
                mViewPager.setCurrentItem(currentIndex);
                break;
            case R.id.tv_next:
                //下一题
                String nextText = mTvNext.getText().toString();
                // Progress reflects how many questions have answers, not the current page.
                mProgressBar.setProgress(mAnswerQuesList.size());
                int count = mList.size();
                if (count >= 5) {
                    count = 5;
                }
                // Submission requires an answer for every paged question; for example, with 5
                // questions and 4 answers a toast appears and nothing is sent.
                if ("完成".equals(nextText)) {
                    //交卷
                    if (mAnswerQuesList.size() < count) {
                        showToast("还有未做完的题目，请先完成");
                        return;
                    }
                    showLoading(false);
                    AnswerRequestEntity answerRequestEntity = new AnswerRequestEntity();
                    answerRequestEntity.setMode(1);
                    answerRequestEntity.setNode_id(mNodeId);
                    answerRequestEntity.setQues(mAnswerQuesList);
                    answerRequestEntity.setRecord_second("30");
                    answerRequestEntity.setCourse_id(mCategoryId);
                    mAiApi.submitAnswer(answerRequestEntity, PracticeWrongActivity.this);
                } else {
                    mTvPre.setAlpha(1f);
                    mTvPre.setClickable(true);
                    // With 5 questions, moving from index 3 reaches the last page (index 4), so
                    // the button switches to submit before the move.
                    if (currentIndex == count - 2) {
                        mTvNext.setText("完成");
                    }
                    currentIndex++;
                    mTvNum.setText((currentIndex + 1) + "/" + count);
                    mViewPager.setCurrentItem(currentIndex);
                }
                break;
        }
    }

    /**
     * Returns true on every path. Any existing entry for the uuid is removed and re-added after
     * rescoring, so the list never holds two entries for one question. The correct answers come
     * from the question's comma-separated quesAnswer.
     */
    public boolean setAnswerQues(boolean checked, int index, String quesUuid, String answer) {
        AnswerQuesRequestEntity quesEntity = null;
        if (mAnswerQuesList.size() > 0) {
            for (AnswerQuesRequestEntity mAnswerQuesRequest : mAnswerQuesList) {
                if (mAnswerQuesRequest.getQues_uuid().equals(quesUuid)) {
                    quesEntity = mAnswerQuesRequest;
                    break;
                }
            }
        }
        if (null == quesEntity) {
            quesEntity = new AnswerQuesRequestEntity();
        } else {
            mAnswerQuesList.remove(quesEntity);
        }
        quesEntity.setQues_uuid(quesUuid);
        CreatedCallbackBean callbackBean = mList.get(index);
        String quesAnswer = callbackBean.getQuesAnswer();
        List<String> list = new ArrayList<>();
        String[] split = quesAnswer.split(",");
        for (String value : split) {
            try {
                list.add(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String score;
        String[] contentSplit;
        int errorCount;
        // Single choice replaces the content with the new answer and scores "100" only if that
        // answer is one of the correct values.
        if ("单选题".equals(callbackBean.getQuesTypeName())) {
            quesEntity.setContent(answer);
            score = !list.contains(answer) ? "0" : "100";
        } else {//多选
            String content = quesEntity.getContent();
            if (!content.isEmpty()) {
                // For multiple choice, checking appends the value and unchecking rebuilds the list
                // without every occurrence of it.
                if (checked) {
                    content = content + "," + answer;
                } else {
                    contentSplit = content.split(",");
                    String stringTmp = "";
                    for (String value : contentSplit) {
                        if (!value.equals(answer)) {
                            if (!stringTmp.isEmpty()) {
                                stringTmp = stringTmp + "," + value;
                            } else {
                                stringTmp = value;
                            }
                        }
                    }
                    content = stringTmp;
                }
            } else {
                content = answer;
            }
            // Unchecking the last choice leaves the question unanswered, so the removed entry is
            // not re-added.
            if (content.isEmpty()) {
                mAnswerQuesList.remove(quesEntity);
                return true;
            }
            quesEntity.setContent(content);
            contentSplit = content.split(",");
            errorCount = 0;
            int correctCount = 0;
            // Picking more values than there are correct ones is wrong outright.
            if (contentSplit.length > list.size()) {
                errorCount = 1;
            } else {
                for (String value : contentSplit) {
                    int quesLength = list.size();
                    for (int j = 0; j < quesLength; j++) {
                        String quesValue = list.get(j);
                        if (value.equals(quesValue)) {
                            // Consuming the matched value stops a repeated pick from matching
                            // twice; the break keeps the loop off the shortened list. For example,
                            // with correct "A,C" and picks "A,A", the second A finds only C and
                            // counts an error.
                            list.remove(quesValue);
                            correctCount++;
                            break;
                        }
                        // An error is counted only after the last remaining candidate fails to
                        // match.
                        if (j == quesLength - 1) {
                            errorCount++;
                        }
                    }
                }
            }
            // Compares against split.length, the original number of correct values, because the
            // list has shrunk. With correct "A,C", picks "C,A" score "100", while "A" alone scores
            // "0".
            if (errorCount == 0 && correctCount == split.length) {
                score = "100";
            } else {
                score = "0";
            }
        }
        quesEntity.setScore(score);
        mAnswerQuesList.add(quesEntity);
        return true;
    }
}
