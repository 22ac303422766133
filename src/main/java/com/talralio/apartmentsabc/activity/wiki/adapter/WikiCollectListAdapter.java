/*
 * Shows the user's collected questions in a paged list, where each row renders its question as
 * HTML in a WebView and offers remove, analysis, recommendation and export actions. convert builds
 * the HTML with QuestionHtml.buildWikiItemHtml, fills in the source title and the two counts, and
 * wires each action button to the one OnQuesItemClickListener set through
 * setOnQuesItemClickListener. The collected icon is loaded once in the constructor and reused for
 * every row. Implementing LoadMoreModule enables the library's load-more support for paging.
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
import com.talralio.common.bean.wiki.WikiCollect;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.QuestionHtml;

public class WikiCollectListAdapter extends BaseQuickAdapter<WikiCollect, BaseViewHolder> implements LoadMoreModule {
    private OnQuesItemClickListener mListener;
    /**
     * Loaded from resources once in the constructor, so binding a row doesn't fetch the drawable
     * again.
     */
    private Drawable collectImg;

    @Override
    public void convert(BaseViewHolder holder, WikiCollect item) {
        WebView wv = holder.getView(R.id.web_view);
        // Built once per bind and captured, so the export callback receives the same HTML the
        // WebView shows.
        final String html = QuestionHtml.buildWikiItemHtml(holder.getAdapterPosition(), item);
        // Fixing text zoom at 100 percent renders the HTML at the font sizes it declares.
        wv.getSettings().setTextZoom(100);
        // The asset base URL lets relative references in the generated HTML resolve against the
        // app's asset folder.
        wv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
        // A transparent background lets the row layout's own background show through the WebView.
        wv.setBackgroundColor(Color.TRANSPARENT);
        TextView tv_collect = holder.getView(R.id.tv_collect);
        tv_collect.setText("已收藏");
        tv_collect.setCompoundDrawablesWithIntrinsicBounds(collectImg, null, null, null);
        // A source of 1 prefixes the title with a label; any other source shows the bare sequence
        // title.
        if (item.getSource() == 1) {
            holder.setText(R.id.tv_from, String.format("收藏来源：%s", item.getSeq_title()));
        } else {
            holder.setText(R.id.tv_from, item.getSeq_title());
        }
        holder.setText(R.id.tv_true, String.format("真题次数：%s", item.getSc()));
        holder.setText(R.id.tv_paper, String.format("组卷次数：%s", item.getPo()));
        // Each button reads the holder's position when it is tapped rather than when the row was
        // bound, so the index stays current if earlier rows are removed.
        holder.getView(R.id.tv_remove).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    mListener.onRemoveItem(holder.getAdapterPosition(), item);
                }
            }
        });
        holder.getView(R.id.tv_analysis).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    // Analysis and recommendation pass only the item's seq_uuid, not the whole
                    // item.
                    mListener.onAnalyzeClick(holder.getAdapterPosition(), item.getSeq_uuid());
                }
            }
        });
        holder.getView(R.id.tv_rec_look).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    mListener.onGetRecommend(holder.getAdapterPosition(), item.getSeq_uuid());
                }
            }
        });
        holder.getView(R.id.tv_export).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                if (mListener != null) {
                    mListener.onPrintClick(item, html);
                }
            }
        });

    }

    /**
     * The context is used only to load the collected icon.
     */
    public WikiCollectListAdapter(Context context, @Nullable List<WikiCollect> data) {
        super(R.layout.item_wiki_collect, data);
        collectImg = context.getResources().getDrawable(R.mipmap.icon_yishoucang);
    }

    public void setOnQuesItemClickListener(OnQuesItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Callbacks for the four row actions; the positions are adapter positions, so any header rows
     * are counted in them.
     */
    public interface OnQuesItemClickListener {
        void onRemoveItem(int position, WikiCollect collean);
        void onAnalyzeClick(int position, String seq_uuid);
        void onGetRecommend(int position, String seq_uuid);
        void onPrintClick(WikiCollect item, String html);
    }
}
