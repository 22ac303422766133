/*
 * Shows one structured question and its analysis in two WebViews. Both are filled from the
 * serialized DataBean passed in the arguments. initView reads the arguments, decides whether the
 * more link and video row show, and loads HTML built by QuestionHtml. When the question has no
 * video, it also posts a REFRESH_STATUS event on EventBus.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.question.StructuredQuestionsBean;
import com.baidu.ocr.ui.R;

import org.greenrobot.eventbus.EventBus;

import unnamed.QuestionHtml;
import unnamed.ClickUtils;
import unnamed.ThreadUtils;
import unnamed.WebViewHelper;

//题目解析
public class SearchResultFragment extends LazyLoadFragment {

    @BindView(R.id.tv_topic)
    WebView mTvTopic;
    @BindView(R.id.rl_myvideo)
    RelativeLayout mRlVideo;
    @BindView(R.id.tv_myvideo_note)
    TextView mTvVideoNote;

    private Unbinder unbinder;
    /**
     * Zero-based position of the question; its display number is this value plus one.
     */
    private int mCurrentIndex;
    private StructuredQuestionsBean.DataBean mListBean;
    @BindView(R.id.tv_analyse)
    WebView mTvAnalyse;
    @BindView(R.id.tv_more)
    TextView mTvMore;

    SensorManager mSensorManager;
    private String mType;

    /**
     * The bean is stored with putSerializable, so DataBean must be Serializable for the fragment
     * to be built.
     */
    public static SearchResultFragment newInstance(int labelIndex,
                                               StructuredQuestionsBean.DataBean listBean, String searchKey) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("labelIndex", labelIndex);
        bundle.putSerializable("serializableModel", listBean);
        bundle.putString("type", searchKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_collect_details;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        mCurrentIndex = arguments.getInt("labelIndex", 0);
        mType = arguments.getString("type");
        mListBean = (StructuredQuestionsBean.DataBean) arguments.getSerializable("serializableModel");

        // The more link is hidden when the knowledge-point list exists but is empty. A null list
        // falls through to the type check below.
        if (mListBean.getRelationKnowledgePoints() != null && mListBean.getRelationKnowledgePoints().size() == 0) {
            mTvMore.setVisibility(View.INVISIBLE);
        } else {
            if (mType != null) {
                // The link is also hidden when the type argument contains the marker string being
                // checked.
                if (mType.contains("CHAOJICUOTIBEN")) {
                    mTvMore.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Each WebView is replaced by what setupWebView returns, so the fields point at the set-up
        // instances.
        mTvTopic = WebViewHelper.setupWebView(getContext(), mTvTopic);
        mTvAnalyse = WebViewHelper.setupWebView(getContext(), mTvAnalyse);

        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

        if (mListBean != null) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // With no video, the video row is removed from the layout, and listeners
                    // receive "REFRESH_STATUS" with RefreshStatus 1.
                    if (mListBean.getVideo() == null || TextUtils.isEmpty(mListBean.getVideo())) {
                        mRlVideo.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putInt("RefreshStatus", 1);
                        EventBus.getDefault().post(new EventAyncObject("REFRESH_STATUS", bundle));
                    }

                    mTvTopic.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildTopicHtml(mCurrentIndex + 1, mListBean)
                            , "text/html", "utf-8", null);

                    mTvAnalyse.loadDataWithBaseURL("file:///android_asset/", QuestionHtml.buildAnalysisHtml(mListBean).trim()
                            , "text/html", "utf-8", null);
                }
            });

        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_more})
    public void onViewClick(View view) {

        int id = view.getId();

        // A repeated tap on the more link that comes too soon returns here.
        if (ClickUtils.isFastClick(id)) {
            return;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            // Clearing the field stops a second onDestroy from calling unbind again, which would
            // throw.
            unbinder = null;
        }
    }

}
