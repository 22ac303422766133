/*
 * Shows one practice question, with the question stem rendered as HTML in a WebView header and the
 * answer options as rows of a RecyclerView below it. newInstance packs the question index, the
 * QuestionBean and a preselected option index into the arguments, and onFragmentFirstVisible reads
 * them back to build the page and the option models. onCreate must run before initView, because
 * the layout manager and the header inflation use the activity it caches. initView must run before
 * initListener, which needs the adapter. Each option tap updates the selection and reports the
 * answer to PracticePersonActivity through setAnswerQues.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeAdapter;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.talralio.common.bean.ai.QuestionBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.QuestionHtml;
import unnamed.QuestionHtml2;

public class PracticePersonFragment extends LazyLoadFragment
        implements OnCustomItemClickListener<AnswerOptionsModel> {

    private Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Question position passed in as "labelIndex"; it numbers the HTML page and tells the activity
     * which question an answer belongs to.
     */
    private int mCurrentIndex;
    private PracticePersonActivity mActivity;
    private PracticeAdapter mAdapter;
    //题干布局
    private WebView mTopicWebView;
    private TextView mTvMultiple;
    private QuestionBean mQuestionBean;
    /**
     * Option row to show as already chosen; -1 marks none, because it never equals a loop index.
     */
    private int mSelectIndex = -1;

    //已加载完成的选项页数
    private int mFinshPosition;

    /**
     * Single-choice rows (cate 1) clear every row before marking the tapped one, so at most one
     * stays selected. Other rows flip their own state, so tapping a chosen option again unselects
     * it. The activity receives the row's new state, which lets it tell an added answer from a
     * removed one.
     */
    @Override
    public void onCustomItemClick(int position, AnswerOptionsModel model) {
        showLoading(false);
        //刷新选择
        if (model.getCate() == 1){
            //单选
            for (AnswerOptionsModel answerOptionsModel : mAdapter.getData()){
                answerOptionsModel.setSelected(false);
            }
            model.setSelected(true);
        }else {
            //多选
            model.setSelected(!model.isSelected());
        }
        mAdapter.notifyDataSetChanged();

        // The answer key comes from the tapped position alone, so row order in the adapter must
        // match the option order the activity expects.
        String answer = QuestionHtml2.indexToLetter(position);
        boolean isSelected = model.isSelected();

        //回调Activity
        mActivity.setAnswerQues(isSelected,mCurrentIndex,
                String.valueOf(mQuestionBean.getQuesId()),answer);

        disLoading();
    }

    /**
     * Static helpers expose private state of a given fragment instance to callers that hold only
     * the fragment.
     */
    public static PracticeAdapter getAdapter(PracticePersonFragment fragment) {
        return fragment.mAdapter;
    }

    public static int getFinshPosition(PracticePersonFragment fragment) {
        return fragment.mFinshPosition;
    }

    public static void setFinshPosition(PracticePersonFragment fragment, int mFinshPosition) {
        fragment.mFinshPosition = mFinshPosition;
    }

    /**
     * These argument keys must match the ones read in onFragmentFirstVisible, and the bean must be
     * Serializable to pass through the Bundle.
     */
    public static PracticePersonFragment newInstance(int index, QuestionBean questionBean, int select) {
        Bundle args = new Bundle();
        args.putInt("labelIndex", index);
        args.putSerializable("serializableBean", questionBean);
        args.putInt("select_index", select);
        PracticePersonFragment fragment = new PracticePersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_person_practice;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void initView(View rootView) {
        // Binds mRecyclerView; the Unbinder is kept so onDestroy can release the binding.
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        //布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(manager);

        //适配器
        mAdapter = new PracticeAdapter(null);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_practice, null);
        mTopicWebView = inflate.findViewById(R.id.webView);
        mTvMultiple = inflate.findViewById(R.id.tv_multiple);

        // The header holds the stem WebView and the multiple-choice hint, so both scroll together
        // with the options.
        mAdapter.setHeaderView(inflate);

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here and cast without a check, so this fragment can only be hosted by
        // PracticePersonActivity.
        mActivity = (PracticePersonActivity) getActivity();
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

        //让外部计时暂停
        IEventBus.postSticky(1,"StopTimeTimer");

        //题目下标
        mCurrentIndex = arguments.getInt("labelIndex", 0);
        mQuestionBean = (QuestionBean) arguments.getSerializable("serializableBean");
        mSelectIndex = arguments.getInt("select_index",-1);
        if (mQuestionBean != null){
            showLoading(false);

            String quesBody = mQuestionBean.getQuesBody();
            String titleStr = mQuestionBean.getPaperName();

            String html = QuestionHtml.buildNumberedPage(mCurrentIndex, quesBody , titleStr);

            //让WebView文字不进行缩放
            mTopicWebView.getSettings().setTextZoom(100);
            // With the asset base URL, relative references in the generated HTML resolve to files
            // in the app's assets folder.
            mTopicWebView.loadDataWithBaseURL("file:///android_asset/",
                    html, "text/html", "utf-8", null);

            //设置透明色
            mTopicWebView.setBackgroundColor(Color.TRANSPARENT);

            // Posts the start event only once the stem page has finished loading. It pairs with
            // the stop event posted at the top of this method, so the outside timer is paused
            // while the page loads.
            mTopicWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    IEventBus.postSticky(1,"StartTimeTimer");
                }
            });

            String quesTypeName = mQuestionBean.getQuesTypeName();
            if (TextUtils.isEmpty(quesTypeName)){
                quesTypeName = mQuestionBean.getQuesTypeName();
            }
            // Only the exact type name "多选题" counts as multiple choice; any other name, or an
            // empty one, is treated as single choice, both for the hint and for cate below.
            if ("多选题".equals(quesTypeName)) {
                mTvMultiple.setVisibility(View.VISIBLE);
            } else {
                mTvMultiple.setVisibility(View.GONE);
            }

            // Each parsed entry becomes one option row, in order. For example, with mSelectIndex 1
            // and three entries, only the second row starts selected.
            List<String> keyValueList = QuestionHtml.parseKeyValueList(mQuestionBean.getOption().toString());
            List<AnswerOptionsModel> dataList = new ArrayList<>();
            for (int i = 0; i<keyValueList.size(); i++){
                AnswerOptionsModel model = new AnswerOptionsModel();
                model.setOption(keyValueList.get(i));
                // cate 1 takes the single-choice branch in onCustomItemClick; 3 falls into the
                // toggle branch.
                model.setCate("多选题".equals(quesTypeName)  ? 3 : 1);
                if (mSelectIndex == i){
                    model.setSelected(true);
                }else {
                    model.setSelected(false);
                }
                dataList.add(model);
            }

            mAdapter.setList(dataList);

            mAdapter.setFinishListener(new PracticeAdapter.onPageFinishedListener() {
                @Override
                public void onPageFinish() {
                    // Incremented once per finished option page and compared with the row count.
                    mFinshPosition++;
                    if (mFinshPosition == mAdapter.getData().size()){

                    }
                }
            });
        }

        // Called on both paths; when the bean is null, no loading indicator was shown before this
        // call.
        disLoading();
    }
}
