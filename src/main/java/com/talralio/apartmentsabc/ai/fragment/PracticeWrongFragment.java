/*
 * Shows one question from a wrong-answer practice set, with the stem HTML in a WebView header and
 * the options in a single-column grid below. newInstance stores the index and a
 * CreatedCallbackBean, and onFragmentFirstVisible reads them to build the page and the option
 * rows, all unselected. Each option tap is reported to PracticePersonActivity through
 * setAnswerQues. An underlined analysis link opens an analysis popup. As in the person practice
 * screen, onCreate must run before initView, and initView before initListener.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.PracticePersonActivity;
import com.talralio.apartmentsabc.ai.adapter.PracticeAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomTopicAnalysisPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.model.AnswerOptionsModel;
import com.talralio.common.bean.ai.CreatedCallbackBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;
import unnamed.QuestionHtml;
import unnamed.QuestionHtml2;

public class PracticeWrongFragment extends LazyLoadFragment
        implements OnCustomItemClickListener<AnswerOptionsModel> {

    private Unbinder unbinder;
    @BindView(R.id.tvCheckAnalysis)
    TextView mTvCheckAnalysis;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    
    private PracticePersonActivity mActivity;
    private PracticeAdapter mAdapter;
    /**
     * Question position from "labelIndex"; it numbers the page and goes with each answer sent to
     * the activity.
     */
    private int mCurrentIndex;

    private CreatedCallbackBean mCreatedCallbackBean;

    private GridLayoutManager mLayoutManager;
    //题干布局
    private WebView mTopicWebView;
    private TextView mTvMultiple;

    /**
     * Single-choice rows (cate 1) clear every row before selecting the tapped one. Other rows
     * toggle, so a second tap on a chosen option removes it. The activity receives the new state
     * together with the answer derived from the position.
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

        String answer = QuestionHtml2.indexToLetter(position);
        boolean isSelected = model.isSelected();

        //回调Activity
        mActivity.setAnswerQues(isSelected,mCurrentIndex,
                String.valueOf(mCreatedCallbackBean.getQuesId()),answer);

        disLoading();
    }


    /**
     * Keys must match the ones read in onFragmentFirstVisible; no preselected option is passed, so
     * every row starts unselected.
     */
    public static PracticeWrongFragment newInstance(int index, CreatedCallbackBean created) {
        Bundle args = new Bundle();
        args.putInt("labelIndex", index);
        args.putSerializable("serializableBean", created);
        PracticeWrongFragment fragment = new PracticeWrongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_wrong_practice;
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
        unbinder = ButterKnife.bind(this, rootView);

        //布局
        mLayoutManager = new GridLayoutManager(mActivity,1);
        mRecyclerView.setLayoutManager(mLayoutManager);

        //适配器
        mAdapter = new PracticeAdapter(null);
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.layout_header_practice, null);

        mTopicWebView = inflate.findViewById(R.id.webView);
        mTvMultiple = inflate.findViewById(R.id.tv_multiple);
        mAdapter.setHeaderView(inflate);

        mRecyclerView.setAdapter(mAdapter);

        // Sets the underline flag directly on the text paint, so a redraw is requested afterward
        // to show it.
        mTvCheckAnalysis.getPaint().setUnderlineText(true);
        mTvCheckAnalysis.postInvalidate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cast without a check, so the host must be PracticePersonActivity.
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

        mCurrentIndex = arguments.getInt("labelIndex",0);
        mCreatedCallbackBean = (CreatedCallbackBean) arguments.getSerializable("serializableBean");
        if (mCreatedCallbackBean !=null){
            String quesBody = mCreatedCallbackBean.getQuesBody();
            String titleStr = mCreatedCallbackBean.getPaperName();

            String html = QuestionHtml.buildNumberedPage(mCurrentIndex, quesBody , titleStr);

            //让WebView文字不进行缩放
            mTopicWebView.getSettings().setTextZoom(100);
            mTopicWebView.loadDataWithBaseURL("file:///android_asset/",
                    html, "text/html", "utf-8", null);

            //设置透明色
            mTopicWebView.setBackgroundColor(Color.TRANSPARENT);

            // Falls back to getTypeName when the primary type name is null or empty.
            String quesTypeName = mCreatedCallbackBean.getQuesTypeName();
            if (TextUtils.isEmpty(quesTypeName)){
                quesTypeName = mCreatedCallbackBean.getTypeName();
            }
            // Only the exact name "单选题" counts as single choice. Any other name, including an
            // empty one, shows the multiple-choice hint and gives the rows cate 3, which takes the
            // toggling branch.
            if ("单选题".equals(quesTypeName)) {
                mTvMultiple.setVisibility(View.GONE);
            } else {
                mTvMultiple.setVisibility(View.VISIBLE);
            }

            // One row per parsed entry, in order, each one unselected.
            List<String> keyValueList = QuestionHtml.parseKeyValueList(mCreatedCallbackBean.getOption());
            List<AnswerOptionsModel> dataList = new ArrayList<>();
            for (String s:keyValueList){
                AnswerOptionsModel model = new AnswerOptionsModel();
                model.setOption(s);
                model.setCate("单选题".equals(quesTypeName)  ?  1 : 3);
                model.setSelected(false);
                dataList.add(model);
            }

            mAdapter.setList(dataList);
        }
    }

    @OnClick({
            R.id.tvCheckAnalysis,
    })
    public void onViewClick(View view) {
        int id = view.getId();
        // Rapid repeated taps on the same view are ignored.
        if(ClickUtils.isFastClick(id)){
            return;
        }
        if (id == R.id.tvCheckAnalysis) {
            //查看分析弹窗
            CustomTopicAnalysisPopup popup = new CustomTopicAnalysisPopup(mActivity);
            new PopupBuilder.Builder(mActivity)
                    .withPopup(popup)
                    .show();
        }
    }
}
