/*
 * Shows the solution for one AI-searched question, but only when the user asks for it. initView
 * looks up the views and wires both the retry text and the "get analysis" panel to getAnalyze.
 * initData reads the tab and TopicData from the arguments and shows only the prompt panel.
 * getAnalyze switches to the loading panel, finds the subject in the shared CollectIdStore
 * singleton and asks WikiApi for the analysis, which comes back through onGetAnalyze. The prompt,
 * loading, failed and analysis panels work as mutually exclusive states, and every transition sets
 * all four visibilities together. onPrintClick and the font methods are called from outside.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.QuestionPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.dialog.QuestionPrintDialog;
import com.talralio.apartmentsabc.activity.question.view.QuestionTitleView;
import com.talralio.apartmentsabc.activity.question.view.QuestionWebView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.TopicData;
import com.talralio.common.bean.wiki.KeyValue;
import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.listener.wiki.OnGetAnalyzeListener;

import java.util.List;

import unnamed.CollectIdStore;
import unnamed.QuestionHtml2;

public class AiSearcResultFragment extends LazyLoadFragment implements View.OnClickListener, OnGetAnalyzeListener {

    private LinearLayout ll_get_analyze;
    private LinearLayout ll_geting;
    private LinearLayout ll_get_failed;
    private LinearLayout ll_analyze;
    private LinearLayout ll_check_analyze;
    private TextView tv_re_get;
    private QuestionTitleView itemTitle;
    private QuestionWebView itemAnswer;
    private QuestionWebView itemTestPoint;
    private QuestionWebView itemAnalysis;
    private QuestionWebView itemComment;
    /**
     * Position passed to the title view in initData.
     */
    private int tab;
    /**
     * The question being shown. onGetAnalyze also writes fetched points and discussion into it,
     * and onPrintClick passes it to the print preview.
     */
    private TopicData topicData;
    private WikiApi api;
    private QuestionPrintDialog printDialog;

    /**
     * The keys "question_result_info" and "fragment_tab" are the ones initData reads back. The tab
     * is stored as a Serializable Integer and read with getInt.
     */
    public static AiSearcResultFragment newInstance(int tab, TopicData topicData) {
        Bundle bundle = new Bundle();
        AiSearcResultFragment fragment = new AiSearcResultFragment();
        bundle.putSerializable("question_result_info", topicData);
        bundle.putSerializable("fragment_tab", tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ai_question_result_info;
    }

    @Override
    public void initData() {
        // Uses itemTitle and the panel layouts, so initView must already have found them.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tab = bundle.getInt("fragment_tab");
            topicData = (TopicData) bundle.getSerializable("question_result_info");
            // The title view gets the tab only when a TopicData was passed, but the panels below
            // are reset in either case.
            if (null != topicData) {
                itemTitle.setPos(tab);
            }
            ll_analyze.setVisibility(View.GONE);
            ll_get_failed.setVisibility(View.GONE);
            ll_geting.setVisibility(View.GONE);
            ll_get_analyze.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void initListener() {
    }

    @Override
    public void initView(View view) {
        api = new WikiApi(getContext());
        ll_get_analyze = (LinearLayout) view.findViewById(R.id.ll_get_analyze);
        ll_geting = (LinearLayout) view.findViewById(R.id.ll_geting);
        ll_get_failed = (LinearLayout) view.findViewById(R.id.ll_get_failed);
        ll_check_analyze = (LinearLayout) view.findViewById(R.id.ll_check_analyze);
        ll_analyze = (LinearLayout) view.findViewById(R.id.ll_analyze);
        tv_re_get = (TextView) view.findViewById(R.id.tv_re_get);
        itemTitle = (QuestionTitleView) view.findViewById(R.id.item_title);
        itemAnswer = (QuestionWebView) view.findViewById(R.id.item_answer);
        itemTestPoint = (QuestionWebView) view.findViewById(R.id.item_test_point);
        itemAnalysis = (QuestionWebView) view.findViewById(R.id.item_analysis);
        itemComment = (QuestionWebView) view.findViewById(R.id.item_comment);
        // The tv_bg view is hidden one second after the view is created.
        TextView tv_bg = (TextView) view.findViewById(R.id.tv_bg);
        tv_bg.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_bg.setVisibility(View.GONE);
            }
        }, 1 * 1000);
        tv_re_get.setOnClickListener(this);
        ll_get_analyze.setOnClickListener(this);
    }

    /**
     * Needs topicData from initData, because it reads the subject and ID from it.
     */
    private void getAnalyze() {
        if (getContext() == null)
            return;
        ll_analyze.setVisibility(View.GONE);
        ll_get_failed.setVisibility(View.GONE);
        ll_geting.setVisibility(View.VISIBLE);
        ll_get_analyze.setVisibility(View.GONE);
        int subject = topicData.getSubject();
        int index = CollectIdStore.getInstance().indexOfSubject(topicData.getSubject());
        // When the subject has no index in CollectIdStore, no request is sent and the failed
        // state is shown, so the user can retry.
        if (index != -1) {
            CollectIdStore.getInstance().selectIndex(index);
            String ids = CollectIdStore.getInstance().getIdsForSubject(subject);
            // The answer arrives through onGetAnalyze, since this fragment is the listener.
            api.getAnalyze(ids, topicData.getID(), this);
        } else {
            onGetAnalyze(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_re_get:
            // The retry text and the prompt panel both start the same fetch.
            case R.id.ll_get_analyze:
                getAnalyze();
                break;
        }
    }

    /**
     * A null QuesInfo means the fetch failed, and the failed and check layouts are shown.
     * Otherwise the analysis layout is shown and its answer, analysis, point and comment views
     * are filled from the QuesInfo.
     */
    @Override
    public void onGetAnalyze(QuesInfo quesInfo) {
        ll_geting.setVisibility(View.GONE);
        ll_get_analyze.setVisibility(View.GONE);
        // For example, a null quesInfo hides the analysis and shows the failed and check panels. A
        // non-null one does the reverse.
        ll_analyze.setVisibility(quesInfo == null ? View.GONE : View.VISIBLE);
        ll_get_failed.setVisibility(quesInfo == null ? View.VISIBLE : View.GONE);
        ll_check_analyze.setVisibility(quesInfo == null ? View.VISIBLE : View.GONE);
        if (quesInfo != null) {
            // The answer view shows the worked solution (Method), as the wiki answer page does.
            itemAnswer.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml2.wrapContent(quesInfo.getMethod()), "text/html", "utf-8", null);
            String quesAnalyze = quesInfo.getAnalyse();
            itemAnalysis.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml2.wrapContent(quesAnalyze), "text/html", "utf-8", null);
            // A null point list leaves the test point view and topicData's points untouched.
            List<KeyValue> pointList = quesInfo.getPoints();
            if (pointList != null) {
                topicData.setPoints(pointList);
                StringBuilder point = new StringBuilder();
                // Each point value is followed by a break tag, so values "A" and "B" become
                // "A</br>B</br>".
                for (KeyValue pointItem : pointList) {
                    point.append(pointItem.getValue()).append("</br>");
                }
                itemTestPoint.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml2.wrapContent(point.toString()), "text/html", "utf-8", null);
            }
            String discuss = quesInfo.getDiscuss();
            // The comment view is loaded even when the discussion is empty, but topicData is only
            // updated when it has text.
            itemComment.webView.loadDataWithBaseURL("file:///android_asset/", QuestionHtml2.wrapContent(discuss), "text/html", "utf-8", null);
            if (!TextUtils.isEmpty(discuss)) {
                topicData.setDiscuss(discuss);
            }
        }
    }

    /**
     * Chooses between two paths based on whether the analysis panel is showing.
     */
    public void onPrintClick() {
        if (getContext() == null)
            return;
        if (ll_analyze.getVisibility() == View.VISIBLE) {
            showPrintDialog();
        } else {
            // The preview gets topicData with the title and answer flags true and the test point,
            // analysis and review flags false.
            Intent intent = new Intent(getContext(), QuestionPrintPreviewActivity.class);
            intent.putExtra("question_result_info", topicData);
            intent.putExtra("question_print_has_title", true);
            intent.putExtra("question_print_has_answer", true);
            intent.putExtra("question_print_has_test_point", false);
            intent.putExtra("question_print_has_analyze", false);
            intent.putExtra("question_print_has_reviews", false);
            startActivity(intent);
        }
    }

    /**
     * Only the title view's font changes. The null checks cover calls made before initView has
     * run.
     */
    public void setFont(int size) {
        if (itemTitle != null) {
            itemTitle.setFont(size);
        }
    }

    public void setFontAdd() {
        if (itemTitle != null) {
            itemTitle.increaseFont();
        }
    }

    public void setFontMinus() {
        if (itemTitle != null) {
            itemTitle.decreaseFont();
        }
    }

    private void showPrintDialog() {
        if (getContext() == null)
            return;
    }
}
