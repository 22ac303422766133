/*
 * Binds context-excerpt rows on the pen detail page, showing each entity's analysis content text
 * at the adapter's font size, which setFontSize changes and reapplies by rebinding all rows.
 */
package com.talralio.apartmentsabc.activity.pen.adapt;

import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.pen.EpenTextExcerEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 笔详情页面 语境
 */
public class EpenTextExcerAdapter extends BaseQuickAdapter<EpenTextExcerEntity, BaseViewHolder> {

    private int mFontSize;
    
    public EpenTextExcerAdapter(@Nullable List<EpenTextExcerEntity> data, int fontSize) {
        super(R.layout.adapter_epen_text, data);
        this.mFontSize = fontSize;
    }

    @Override
    public void convert(BaseViewHolder helper, EpenTextExcerEntity item) {
        // The position excludes headers, so the top label appears only on the first data row and
        // the divider is hidden on the last one.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView mTvContent = helper.getView(R.id.tv_text_content);

        helper.setVisible(R.id.tv_original_top, position == 0);
        helper.setVisible(R.id.tv_line, position != getData().size() - 1);

        EpenTextExcerEntity.AnalysisContentBean analysis_content = item.getAnalysis_content();

        // A missing analysis object leaves the row with empty text rather than skipping the row.
        String content = "";
        if (analysis_content != null) {
            content = analysis_content.getContent();
        }
        mTvContent.setText(content);
        mTvContent.setTextSize(Dimension.SP, mFontSize);
    }

    public void setFontSize(int newFontSize) {
        this.mFontSize = newFontSize;
        notifyDataSetChanged();
    }
}
