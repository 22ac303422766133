/*
 * Shows one practice question read-only, with its options and an analysis. newInstance packs a
 * position index and a serializable question item into the arguments. initView builds a
 * RecyclerView whose adapter has a header WebView for the question and a footer WebView for the
 * analysis. When the page first becomes visible, onFragmentFirstVisible reads the arguments, loads
 * both WebViews and fills the adapter with option rows whose correct and selected flags come from
 * the question's answer and the student's answer. It depends on the views and adapter made in
 * initView, and onDestroy releases both WebViews and the view bindings.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.PracticeDetailsAdapter;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.bean.ai.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionHtml;
import unnamed.OptionLetters;

/**
 * AI
 * 练习 - 人员 - 试卷详情
 *
 */
public class PracticeDetailsFragment extends LazyLoadFragment {

    /**
     * Filled by ButterKnife.bind in initView and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Created empty in initView; its option rows are only supplied in onFragmentFirstVisible.
     */
    private PracticeDetailsAdapter mAdapter;
    /**
     * Question page in the adapter header; assigned in initView and destroyed in onDestroy.
     */
    private WebView mTopicWebView;
    /**
     * Analysis page in the adapter footer, handled the same way as mTopicWebView.
     */
    private WebView mAnalysisWebView;

    /**
     * The keys "labelIndex" and "serializableBean" must match the reads in onFragmentFirstVisible,
     * where the item is read back with getSerializable and a cast.
     */
    public static PracticeDetailsFragment newInstance(int labelIndex,
                                                      PaperDetailBean.ItemsBean itemsBean) {
        PracticeDetailsFragment fragment = new PracticeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        bundle.putSerializable("serializableBean", itemsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_practice_details;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        // Starts with no data; setList in onFragmentFirstVisible replaces it with the option rows.
        mAdapter = new PracticeDetailsAdapter(null);

        // Inflated with no parent, so no container supplies layout params; the view becomes the
        // adapter header above the option rows.
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_web_view, null);
        mTopicWebView = headerView.findViewById(R.id.topicWebView);
        mAdapter.setHeaderView(headerView);

        // The footer sits below the option rows and holds the analysis page.
        View footerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_web_view_analysis, null);
        mAnalysisWebView = footerView.findViewById(R.id.mAnalysisWebView);
        mAdapter.setFooterView(footerView);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks cover a fragment destroyed before initView ran, when the WebViews and
        // unbinder were never assigned.
        if (mTopicWebView != null) {
            mTopicWebView.destroy();
        }
        if (mAnalysisWebView != null) {
            mAnalysisWebView.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Bundle arguments = getArguments();
        // A missing index falls back to 0; buildNumberedPage uses it to number the question.
        int labelIndex = arguments.getInt("labelIndex", 0);
        PaperDetailBean.ItemsBean itemsBean = (PaperDetailBean.ItemsBean)
                arguments.getSerializable("serializableBean");

        if (itemsBean != null) {
            QuestionBean que = itemsBean.getQue();
            if (que != null) {
                showLoading(false);

                String questionHtml = QuestionHtml.buildNumberedPage(
                        labelIndex,
                        que.getQuesBody(),
                        que.getPaperName()
                );
                // Fixes text zoom at 100 percent so the WebView does not scale the page's text.
                mTopicWebView.getSettings().setTextZoom(100);
                // The asset base URL lets relative references in the generated HTML resolve
                // against the app's assets.
                mTopicWebView.loadDataWithBaseURL("file:///android_asset/", questionHtml, "text/html", "utf-8", null);
                mTopicWebView.setBackgroundColor(Color.TRANSPARENT); // 支持透明背景

                // Each string becomes one option row, in list order, and that order defines the
                // index i that is compared with the answer letters below.
                List<String> list = QuestionHtml.parseKeyValueList(que.getOption().toString());

                // Only the first entry of student_answer is used; a null or empty list falls back
                // to the item's own content.
                PaperDetailBean.ItemsBean.StudentAnswer studentAnswer = null;
                if (itemsBean.getStudent_answer() != null && itemsBean.getStudent_answer().size() > 0) {
                    studentAnswer = (PaperDetailBean.ItemsBean.StudentAnswer) itemsBean.getStudent_answer().get(0);
                }
                String studentAnswerQ = null;
                if (studentAnswer != null) {
                    studentAnswerQ = studentAnswer.getContent();
                } else {
                    studentAnswerQ = itemsBean.getContent();
                }
                List<AnswerOptionsModel> listItem = new ArrayList<>();
                String quesAnswer = que.getQuesAnswer();
                for (int i = 0; i < list.size(); i++) {
                    String string = list.get(i);
                    AnswerOptionsModel answerOptionsModel = new AnswerOptionsModel();
                    answerOptionsModel.setOption(string);
                    // 根据题目类型设置 cate: 3=多选, 1=单选
                    String quesTypeName = que.getQuesTypeName();
                    // Any type name other than exactly 多选题, including null, gives cate 1.
                    answerOptionsModel.setCate("多选题".equals(quesTypeName) ? 3 : 1);

                    // Every option whose index appears in the comma-separated quesAnswer is marked
                    // correct and selected. With a student answer, every option whose index appears
                    // in the comma-separated studentAnswerQ is also selected. Whether such an option is marked
                    // correct still depends only on quesAnswer. Without a student answer, only the
                    // correct options end up selected.
                    if (!TextUtils.isEmpty(studentAnswerQ)) {
                        //传入的答案为字母，需要转换成数字
                        boolean chosen = false;
                        // Each comma-separated letter is turned into an index with
                        // OptionLetters.letterToIndex and compared with the row index i, so if the
                        // student's letters map to indices 1 and 3, only rows 1 and 3 count as
                        // chosen.
                        for (String letter : studentAnswerQ.split(",")) {
                            if (i == OptionLetters.letterToIndex(letter)) {
                                chosen = true;
                                break;
                            }
                        }
                        // Example: if quesAnswer maps to indices 0 and 2 and the student chose
                        // only index 1, row 1 is selected without the correct flag, while rows 0
                        // and 2 end up selected and correct through the else branch.
                        if (chosen) {
                            //注意这里要考虑多选问题
                            String[] strings = quesAnswer.split(",");
                            for (String letter : strings) {
                                int answerIndex = OptionLetters.letterToIndex(letter);
                                if (i == answerIndex) {
                                    answerOptionsModel.setCorrect(true);
                                    break;
                                }
                            }
                            // A chosen row stays selected even when it is not in quesAnswer, so a
                            // wrong pick shows as selected but not correct.
                            answerOptionsModel.setSelected(true);
                        } else {
                            answerOptionsModel.setSelected(false);
                            //注意这里要考虑多选问题
                            String[] strings = quesAnswer.split(",");
                            for (String letter : strings) {
                                int answerIndex = OptionLetters.letterToIndex(letter);
                                //标记正确答案
                                if (i == answerIndex) {
                                    answerOptionsModel.setCorrect(true);
                                    answerOptionsModel.setSelected(true);
                                    break;
                                }
                            }
                        }
                    } else {
                        // With no student answer, the flags depend on quesAnswer alone.
                        answerOptionsModel.setSelected(false);

                        String[] strings = quesAnswer.split(",");
                        for (String letter : strings) {
                            //传入的答案为字母，需要转换成数字
                            int answerIndex = OptionLetters.letterToIndex(letter);
                            //标记正确答案
                            if (i == answerIndex) {
                                answerOptionsModel.setCorrect(true);
                                answerOptionsModel.setSelected(true);
                                break;
                            }
                        }
                    }

                    listItem.add(answerOptionsModel);
                }

                // The rows render between the question header and the analysis footer.
                mAdapter.setList(listItem);

                // Builds the analysis HTML from the whole question; it is loaded with the same
                // zoom, base URL and transparent background as the question page.
                String htmlPage = QuestionHtml.formatQuestion(que,true);
                mAnalysisWebView.getSettings().setTextZoom(100);
                mAnalysisWebView.loadDataWithBaseURL("file:///android_asset/", htmlPage, "text/html", "utf-8", null);
                mAnalysisWebView.setBackgroundColor(Color.TRANSPARENT); // 支持透明背景
            }
            // Runs whenever an item was passed, including when it carries no question.
            disLoading();
        }
    }
}
