/*
 * Binds each search-result question to a card. The card's body is HTML built by QuestionHtml and
 * shown in a WebView, and a read-only five-star rating is derived from the question's difficulty
 * name. Three buttons forward taps to one OnQuesItemClickListener. The analyze button sends the
 * item's position and the item. The print button sends the item, its generated HTML and the
 * WebView. The box button sends the position, the item and the card's root view. While no listener
 * is registered, taps do nothing.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.CustomRatingBar;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.question.SearchQuestionsBean;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.DifficultyUtil;
import unnamed.QuestionHtml;

public class SampleListAdapter extends BaseQuickAdapter<SearchQuestionsBean.DataBean, BaseViewHolder> {

    private WikiApi api;
    private OnQuesItemClickListener mListener;
    private Drawable collectImg;
    private Drawable unCollectImg;

    public SampleListAdapter(Context context, @Nullable List<SearchQuestionsBean.DataBean> data) {
        super(R.layout.item_char_list, data);

        api = new WikiApi(context);
        collectImg = context.getResources().getDrawable(R.mipmap.wiki_collect_item);
        unCollectImg = context.getResources().getDrawable(R.mipmap.new_wiki_collect_item);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchQuestionsBean.DataBean item) {
        WebView web_view = holder.getView(R.id.web_view);
        // getItemPosition looks the item up in the adapter's data, so the number given to the HTML
        // builder and to the listeners follows the item's place in the current list.
        String html = QuestionHtml.buildQuestionHtml(getItemPosition(item), item);
        // Fixing the text zoom at 100 percent renders the HTML text unscaled.
        web_view.getSettings().setTextZoom(100);
        // The asset base URL lets relative references in the generated HTML resolve to files under
        // the app's assets folder.
        web_view.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        // A transparent page background lets the card's own background show behind the question.
        web_view.setBackgroundColor(Color.TRANSPARENT);

        TextView tvDiff = holder.getView(R.id.tv_ques_info_question_difficulty);
        CustomRatingBar diffRating = holder.getView(R.id.rb_ques_info_ques_diff);
        diffRating.setEditAble(false);
        diffRating.setStartTotalNumber(5);
        int diff = DifficultyUtil.parseDifficulty(item.getDiffName());
        // The parsed difficulty sets how many of the five stars are filled. setEditAble(false)
        // above stops the user from changing it.
        diffRating.setSelectedNumber(diff);

        holder.getView(R.id.iv_analyze).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    mListener.onAnalyzeClick(getItemPosition(item), item);
                }
            }
        });

        holder.getView(R.id.iv_print).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    // The same html string and WebView used for display are handed over, so the
                    // listener can print without rebuilding the page.
                    mListener.onPrintClick(item, html, web_view);
                }
            }
        });

        holder.getView(R.id.get_from_box).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                if (mListener != null) {
                    mListener.addPrint(getItemPosition(item), item, holder.getView(R.id.root));
                }
            }
        });
    }

    public void setOnQuesItemClickListener(OnQuesItemClickListener listener) {
        mListener = listener;
    }

    public interface OnQuesItemClickListener {

        void onAnalyzeClick(int pos, SearchQuestionsBean.DataBean bean);

        void onPrintClick(SearchQuestionsBean.DataBean item, String html, WebView view);

        /**
         * addPrint has an empty default body, so implementers that don't need the box action can
         * leave it out.
         */
        default void addPrint(int pos, SearchQuestionsBean.DataBean bean, View view) {
        }

        void onBoxPrintClick(String content);
    }
}
