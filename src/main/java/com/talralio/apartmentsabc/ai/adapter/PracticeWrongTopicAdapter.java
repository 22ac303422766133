/*
 * Shows a list of wrong questions. Each row renders numbered question HTML and knowledge HTML,
 * both built by QuestionHtml, in two WebViews. An adapter-wide flag turns on selection mode, which
 * shows checkboxes. Rows the user taps are kept in mToggledItems as exceptions to that flag, and
 * setSelectedStatus sets the flag and drops every exception. Outside selection mode, taps on the
 * question areas go to the item-click listener instead of toggling.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.PracticeWrongListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.QuestionHtml;

public class PracticeWrongTopicAdapter extends BaseQuickAdapter<PracticeWrongListEntity, BaseViewHolder> {
    private OnCustomItemClickListener<PracticeWrongListEntity> mListener;
    /**
     * Adapter-wide selection-mode flag; it also serves as the default checked state of every row.
     */
    private boolean isSelected;
    /**
     * Holds the rows whose checked state differs from the flag. Membership uses
     * PracticeWrongListEntity's equals and hashCode, so equal entities share one entry.
     */
    private final Set<PracticeWrongListEntity> mToggledItems = new HashSet<>();

    public PracticeWrongTopicAdapter(@Nullable List<PracticeWrongListEntity> data) {
        super(R.layout.item_practice_wrong_topic, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PracticeWrongListEntity item) {
        int headerLayoutCount = getHeaderLayoutCount();
        getFooterLayoutCount();

        // Header-adjusted index into getData(), captured at bind time.
        final int position = holder.getAdapterPosition() - headerLayoutCount;


        PracticeWrongListEntity.QuesBean mQuesBean = item.getQues();

        // The data index is passed as the numbering input; how it appears in the page is decided
        // by QuestionHtml.
        String htmlText = QuestionHtml.buildNumberedPageWithItems(position, mQuesBean.getQuesBody(), mQuesBean.getPaperName(),
                mQuesBean.getOption());


        WebView mWebView = holder.getView(R.id.tv_options);
        WebSettings settings = mWebView.getSettings();

        settings.setTextZoom(100);

        mWebView.loadDataWithBaseURL("file:///android_asset/", htmlText, "text/html", "utf-8", null);

        mWebView.setBackgroundColor(Color.TRANSPARENT);


        String solution = QuestionHtml.buildKnowledgeHtml(mQuesBean.getKnowledge());


        WebView mSolution = holder.getView(R.id.tv_solution);
        WebSettings settings2 = mSolution.getSettings();

        settings2.setTextZoom(100);

        mSolution.loadDataWithBaseURL("file:///android_asset/", solution, "text/html", "utf-8", null);

        mSolution.setBackgroundColor(Color.TRANSPARENT);


        // ll_classify is hidden only on the first data row.
        holder.setGone(R.id.ll_classify, position == 0);

        //判断item选项状态
        holder.setGone(R.id.iv_select, !isSelected);

        ImageView imgSelected = holder.getView(R.id.iv_select);

        // Every bind starts from the adapter-wide flag, flipped for rows the user has toggled.
        imgSelected.setSelected(isSelected != mToggledItems.contains(item));

        imgSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleItem(item);
                // Rebinding the row redraws the checkbox from the updated set.
                notifyItemChanged(position);

            }
        });


        holder.getView(R.id.ll_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In selection mode a row tap toggles the checkbox. Otherwise the tap goes to the
                // listener, which must already be set because it is called without a null check.
                if (isSelected) {
                    toggleItem(item);
                    notifyItemChanged(position);

                } else {
                    mListener.onCustomItemClick(position, item);
                }


            }
        });

        // The second question area behaves exactly like ll_option.
        holder.getView(R.id.ll_options).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (isSelected) {
                    toggleItem(item);
                    notifyItemChanged(position);

                } else {
                    mListener.onCustomItemClick(position, item);
                }

            }
        });

    }

    private void toggleItem(PracticeWrongListEntity item) {
        // remove returns false when the item was absent, so a single call flips its membership
        // either way.
        if (!mToggledItems.remove(item)) {
            mToggledItems.add(item);
        }
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<PracticeWrongListEntity> mListener) {
        this.mListener = mListener;
    }

    public void setSelectedStatus(boolean isSelected) {
        this.isSelected = isSelected;
        // Every row goes back to the flag's state, but nothing here notifies the adapter, so
        // visible rows change only when the caller refreshes them.
        mToggledItems.clear();
    }
}
