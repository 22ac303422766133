/*
 * Shows one evaluation question: on first visibility it reads the question, its index and any
 * preselected option from the arguments, renders the question body as HTML in a WebView header,
 * and lists the parsed options below it in a RecyclerView. Tapping an option updates selection in
 * the adapter's models and reports the choice to the host GoSchoolEvaluationActivity with the
 * question index, question id and option letter. The answer timer is driven by sticky events: a
 * stop is posted as loading begins, and a start once the WebView finishes the page. Views are
 * created in initView and filled only later in onFragmentFirstVisible, so initView must run first.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.GoSchoolEvaluationActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.talralio.common.bean.ai.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.OptionLetters;
import unnamed.QuestionHtml;

public class GoSchoolEvaluationFragment extends LazyLoadFragment  implements OnCustomItemClickListener<AnswerOptionsModel> {

    @BindView(R.id.rv_recyclerView)
    RecyclerView mRecyclerView;

    private PracticeAdapter mAdapter;

    /**
     * Hint in the header row, shown only when the question type name is "多选题" and hidden
     * otherwise.
     */
    private TextView mTvMultiple;

    /**
     * Header WebView holding the question HTML; its page-finished callback restarts the timer.
     */
    private WebView mTopicWebView;
    private Unbinder unbinder;
    private QuestionBean mQuestionBean;

    /**
     * Option index to preselect, from the "select_index" argument; -1 leaves every option
     * unselected because no list index equals it.
     */
    private int mSelectIndex=-1;//选中的index
    /**
     * Counts the adapter's page-finished callbacks, compared with the option count to tell when
     * all have loaded.
     */
    private int  mFinshPosition;//完成
    /**
     * Question position from "labelIndex", used to number the HTML page and passed as the index to
     * setAnswerQues.
     */
    private int mCurrentIndex;
    /**
     * Host activity, cast in onCreate; the cast throws ClassCastException under any other
     * activity, and initView uses it, so onCreate must come first.
     */
    private GoSchoolEvaluationActivity mActivity;

    public long mAnswerTime;



    /**
     * Cate 1 marks a single-choice option: all options are cleared and the tapped one selected, so
     * a second tap keeps it selected. Any other cate (3 for multi-choice) only toggles the tapped
     * option. The activity then gets the new state and the letter OptionLetters gives for
     * position, e.g. selecting position 1 on question 4 reports true, 4, the question id and the
     * letter for 1.
     */
    @Override
    public void onCustomItemClick(int position, AnswerOptionsModel itemData) {
        showLoading(false);
        if(itemData.getCate() == 1){
            List<AnswerOptionsModel> mDatas = mAdapter.getData();
            for (int i = 0; i < mDatas.size(); i++) {
                AnswerOptionsModel result = mDatas.get(i);
                result.setSelected(false);
            }
            itemData.setSelected(true);
        }else {
            itemData.setSelected(!itemData.isSelected());
        }
        // Refreshes every row because a single-choice tap may have cleared selection on other
        // rows.
        mAdapter.notifyDataSetChanged();
        String tag = OptionLetters.indexToLetter(position);
        boolean selected = itemData.isSelected();
        mActivity.setAnswerQues(selected,mCurrentIndex, String.valueOf(mQuestionBean.getQuesId()), tag);
        disLoading();
    }


    /**
     * Packs the values read back in onFragmentFirstVisible; the bean goes into the Bundle as a
     * Serializable.
     */
    public static GoSchoolEvaluationFragment newInstance(int labelIndex, QuestionBean bean, int select_index) {
        GoSchoolEvaluationFragment myCropViewFragment = new GoSchoolEvaluationFragment();
        Bundle args = new Bundle();
        args.putInt("labelIndex",labelIndex);
        args.putSerializable("serializableBean",bean);
        args.putInt("select_index",select_index);
        myCropViewFragment.setArguments(args);
        return myCropViewFragment;
    }

    public long getmAnswerTime() {
        return mAnswerTime;
    }

    public void setmAnswerTime(long mAnswerTime) {
        this.mAnswerTime = mAnswerTime;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Needs mAdapter, which initView creates.
        mAdapter.setOnCustomItemClickListener(this);

    }

    @Override
    public void initView(View view) {

        unbinder= ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Starts with no data; options arrive later through setList in onFragmentFirstVisible.
        mAdapter = new PracticeAdapter(null);
        // The question body and multi-choice hint sit in a header row above the option rows.
        View head = LayoutInflater.from(mActivity).inflate(R.layout.view_quest_head, null);
        mTopicWebView = head.findViewById(R.id.wv_webview);
        mTvMultiple = head.findViewById(R.id.tv_multiple);
        mAdapter.setHeaderView(head);
        mRecyclerView.setAdapter(mAdapter);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (GoSchoolEvaluationActivity) getActivity();

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

    }
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Stops the answer timer while this question loads; StartTimeTimer in onPageFinished
        // restarts it once the page is rendered.
        IEventBus.postSticky(1, "StopTimeTimer");
        Bundle bundle = getArguments();
        // -1 and 0 are the defaults when the arguments lack these keys.
        mSelectIndex = bundle.getInt("select_index", -1);
        mCurrentIndex = bundle.getInt("labelIndex",0);
        mQuestionBean = (QuestionBean) bundle.getSerializable("serializableBean");

        if (mQuestionBean != null){
            showLoading(false);
            String ques = mQuestionBean.getQuesBody(); // 题目原文
            String analysis = mQuestionBean.getPaperName();
            // Combines the question index, body and paper name into one HTML page.
            String html = QuestionHtml.buildNumberedPage(mCurrentIndex,ques,analysis);
            WebSettings webSettings=mTopicWebView.getSettings();
            // Pins text zoom at 100 percent so the page text size stays fixed.
            webSettings.setTextZoom(100);
            // The asset base URL lets the HTML refer to files in the app's assets folder by
            // relative path.
            mTopicWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
            mTopicWebView.setBackgroundColor(Color.TRANSPARENT);
            mTopicWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    IEventBus.postSticky(1, "StartTimeTimer");

                }
            });
            String tag = mQuestionBean.getQuesTypeName();
            if (TextUtils.isEmpty(tag)) {
                tag = mQuestionBean.getQuesTypeName();
            }
            if("多选题".equals(tag)){
                mTvMultiple.setVisibility(View.VISIBLE);
            }else{
                mTvMultiple.setVisibility(View.GONE);
            }
            // The option field is turned into a string and split by parseKeyValueList into one
            // display string per option.
            String options = mQuestionBean.getOption().toString();
            List<String> strings = QuestionHtml.parseKeyValueList(options);
            List<AnswerOptionsModel> mDatas = new ArrayList<>();
            for (int i = 0; i < strings.size(); i++) {
                AnswerOptionsModel result = new AnswerOptionsModel();
                result.setOption(strings.get(i));
                // Cate 3 for multi-choice and 1 otherwise decides whether onCustomItemClick
                // toggles or selects exclusively.
                result.setCate("多选题".equals(tag) ? 3 : 1);
                // Only the option whose index equals mSelectIndex starts selected, e.g.
                // select_index 2 selects the third option.
                if (mSelectIndex == i) {
                    result.setSelected(true);
                }else {
                    result.setSelected(false);
                }
                mDatas.add(result);
            }
            mAdapter.setList(mDatas);
            // Each option reports when its page finishes; when the count reaches the option count,
            // every option page has loaded.
            mAdapter.setFinishListener(new PracticeAdapter.onPageFinishedListener() {
                @Override
                public void onPageFinish() {
                    mFinshPosition++;

                    if (mFinshPosition == mAdapter.getData().size()){
                        //全部加载完
                    }
                }
            });

        }

        // Runs on both paths, including when the bean is null and showLoading was never called.
        disLoading();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_go_school_evaluation;
    }


}
