/*
 * Pages through question results, rendering each question as HTML in a WebView, with its
 * difficulty as a read-only rating bar and buttons for analysis, adding to print, recommendations
 * and export. convert finds the item's index in the data list, builds the HTML from it with
 * QuestionHtml.buildListItem, and passes the WebView through WebViewHelper.configure before
 * loading. Analysis, add-to-print and recommendation are handed to the OnQuesItemClickListener.
 * Export opens QuestionTextPrintPreviewActivity directly with newly built HTML and doesn't need a
 * listener.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.ai.widget.CustomRatingBar;
import com.talralio.common.bean.zxxk.OnGetQuestionListEntity;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.QuestionHtml;
import unnamed.WebViewHelper;

public class WikiQuesListAdapter extends BaseQuickAdapter<OnGetQuestionListEntity.DataBean, BaseViewHolder> implements LoadMoreModule {

    private OnQuesItemClickListener mListener;

    public WikiQuesListAdapter(@Nullable List<OnGetQuestionListEntity.DataBean> data) {
        super(R.layout.item_wiki_ques, data);
    }

    @Override
    public void convert(BaseViewHolder holder, OnGetQuestionListEntity.DataBean item) {
        int headerLayoutCount = getHeaderLayoutCount();
        // Looks the item up in the data list, which gives a header-free index; for example, the
        // first question gets 0. This index feeds the divider, the HTML and every callback.
        int position = getItemPosition(item);
        // The divider is hidden above the first question only.
        holder.setGone(R.id.view_split, position == 0);
        WebView wv = holder.getView(R.id.web_view);
        final String html = QuestionHtml.buildListItem(position, item, false);
        // configure returns the WebView to use, so the reference is reassigned before loading.
        wv = WebViewHelper.configure(getContext(), wv);
        // The asset base URL lets relative references in the generated HTML resolve against the
        // app's asset folder.
        wv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        wv.setBackgroundColor(Color.TRANSPARENT);
        CustomRatingBar baseRatingBar = holder.getView(R.id.base_rating_bar);
        // The rating bar shows the item's difficulty, and disabling edits keeps it display-only.
        baseRatingBar.setSelectedNumber(item.getDiff());
        baseRatingBar.setEditAble(false);
        holder.getView(R.id.tv_analysis).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    mListener.onAnalyzeClick(position, item);
                }
            }
        });
        // Both print controls are set visible on every bind.
        holder.getView(R.id.tv_print).setVisibility(View.VISIBLE);
        holder.getView(R.id.ll_call_print).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_print).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    // Passes the row's ck_print view to the listener together with the index and
                    // the item.
                    mListener.addPrint(position, item, holder.getView(R.id.ck_print));
                }
            }
        });
        holder.getView(R.id.tv_rec_look).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    mListener.onGetRecommend(position, item);
                }
            }
        });
        holder.getView(R.id.tv_export).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                // The HTML is rebuilt at tap time from the bind-time index, and the remaining
                // arguments are passed to launch unchanged.
                String itemhtml = QuestionHtml.buildListItem(position, item, false);
                QuestionTextPrintPreviewActivity.launch(getContext(), 4, itemhtml, false, true);
            }
        });
    }

    /**
     * addPrint has an empty default, so implementers may leave it out; the other four methods must
     * be implemented.
     */
    public interface OnQuesItemClickListener {
        void onAnalyzeClick(int position, OnGetQuestionListEntity.DataBean bean);
        default void addPrint(int position, OnGetQuestionListEntity.DataBean bean, View checkbox){};
        void onBoxPrintClick(String html);
        void onGetRecommend(int position, OnGetQuestionListEntity.DataBean bean);
        void onPrintClick(OnGetQuestionListEntity.DataBean item, String html);
    }

    public void setOnQuesItemClickListener(OnQuesItemClickListener listener) {
        this.mListener = listener;
    }
}
