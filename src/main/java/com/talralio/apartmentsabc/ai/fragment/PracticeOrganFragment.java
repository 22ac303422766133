/*
 * Lets the user answer one practice question inside PracticeOrganActivity. When the page is first
 * visible, it loads the numbered question into a header WebView, shows the multi-select hint for
 * multi-select questions, and lists every option unselected. Each tap updates the selection in the
 * rows and reports the question index, question id, tapped option letter and new selected state to
 * the activity through setAnswerQues. Once the question page finishes loading, a sticky
 * "StartTimeTimer" event is posted. The host activity is cast in onCreate, and initListener needs
 * the adapter that initView creates.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talralio.apartmentsabc.ai.activity.PracticeOrganActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.bean.ai.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionHtml;
import unnamed.OptionLetters;

/**
 * AI
 * 练习 - 机构
 *
 */
public class PracticeOrganFragment extends LazyLoadFragment implements OnCustomItemClickListener<AnswerOptionsModel> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    /**
     * Declared here, so it hides any inherited field of the same name; initView uses it for the
     * layout manager and inflater, so it must be set before initView runs.
     */
    private PracticeOrganActivity mActivity;
    private PracticeAdapter mAdapter;
    private WebView mTopicWebView;
    private TextView mTvMultiple;

    /**
     * Set in onFragmentFirstVisible; its id is sent with every answer from onCustomItemClick.
     */
    private QuestionBean mItemsBeanQues; //当前数据 - 题目
    /**
     * The labelIndex argument; it numbers the question page and tells the activity which question
     * an answer belongs to.
     */
    private int mCurrentIndex;

    @Override
    public void onCustomItemClick(int position, AnswerOptionsModel t) {
        showLoading(false);
        // Cate 1 is single choice: every row is cleared first, so only the tapped row ends up
        // selected. Any other cate toggles the tapped row, so a second tap deselects it.
        if (t.getCate() == 1) {
            List<AnswerOptionsModel> data = mAdapter.getData();
            for (AnswerOptionsModel answer : data) {
                answer.setSelected(false);
            }
            t.setSelected(true);
        } else {
            boolean selected = t.isSelected();
            t.setSelected(!selected);
        }
        mAdapter.notifyDataSetChanged();
        // The reported letter comes from the tapped position.
        String content = OptionLetters.indexToLetter(position);
        boolean selected = t.isSelected();
        // After a single-choice tap this is true; after a multi-select tap it is the toggled
        // state, so false tells the activity that the letter was deselected.
        mActivity.setAnswerQues(selected, mCurrentIndex, String.valueOf(mItemsBeanQues.getQuesId()), content);
        disLoading();
    }

    public static PracticeOrganFragment newInstance(int labelIndex,
                                                    PaperDetailBean.ItemsBean itemsBean) {
        PracticeOrganFragment fragment = new PracticeOrganFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        bundle.putSerializable("serializableBean", itemsBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_practice_organ;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        // Uses mAdapter, so it only works after initView has created it.
        mAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new PracticeAdapter(null);

        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_web_view_one, null);
        mTopicWebView = headerView.findViewById(R.id.topicWebView);
        // The hint is shown or hidden per question in onFragmentFirstVisible.
        mTvMultiple = headerView.findViewById(R.id.tvMultiple);
        mAdapter.setHeaderView(headerView);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any other activity.
        mActivity = (PracticeOrganActivity) getActivity();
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
        Bundle arguments = getArguments();
        // A missing index falls back to 0.
        mCurrentIndex = arguments.getInt("labelIndex", 0);
        PaperDetailBean.ItemsBean itemsBean = (PaperDetailBean.ItemsBean)
                arguments.getSerializable("serializableBean");

        if (null != itemsBean) {
            mItemsBeanQues = itemsBean.getQue();
            if (null != mItemsBeanQues) {
                showLoading(false);
                String quesBody = mItemsBeanQues.getQuesBody();
                String paperName = mItemsBeanQues.getPaperName();
                String questionHtml = QuestionHtml.buildNumberedPage(mCurrentIndex,quesBody,paperName);

                mTopicWebView.getSettings().setTextZoom(100);
                mTopicWebView.loadDataWithBaseURL("file:///android_asset/", questionHtml, "text/html", "utf-8", null);
                mTopicWebView.setBackgroundColor(Color.TRANSPARENT); // 支持透明背景

                // The client is attached after loading starts; its onPageFinished posts the
                // "StartTimeTimer" event.
                mTopicWebView.setWebViewClient(new WebViewClient(){
                    @Override
                    public void onPageFinished(final WebView view, String url) {
                        super.onPageFinished(view, url);
                        //页面加载完成后，发送消息开始计时
                        IEventBus.postSticky(1, "StartTimeTimer");
                    }
                });

                String quesTypeName = mItemsBeanQues.getQuesTypeName();
                // Compared with the literal type name; null or any other name hides the hint.
                if ("多选题".equals(quesTypeName)) {
                    mTvMultiple.setVisibility(View.VISIBLE);
                } else {
                    mTvMultiple.setVisibility(View.GONE);
                }

                List<String> list = QuestionHtml.parseKeyValueList(mItemsBeanQues.getOption().toString());
                List<AnswerOptionsModel> listItem = new ArrayList<>();
                for (String string : list) {
                    AnswerOptionsModel answerOptionsModel = new AnswerOptionsModel();
                    answerOptionsModel.setOption(string);
                    // Same rule as the hint: 3 only for the multi-select type name, otherwise 1.
                    // onCustomItemClick reads this value to choose between clearing the other rows
                    // and toggling.
                    answerOptionsModel.setCate("多选题".equals(quesTypeName) ? 3 : 1);
                    // Every option starts unselected, so the selection comes only from taps.
                    answerOptionsModel.setSelected(false);
                    listItem.add(answerOptionsModel);
                }
                mAdapter.setList(listItem);
            }
        }
        // Runs even when no item or no question was passed.
        disLoading();
    }
}
