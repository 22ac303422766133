/*
 * Binds glossary rows on the pen detail page, turning each EpenGlossaryEntity into a title and a
 * body whose source depends on the mode string given at construction. In "word" mode the title is
 * the first analysis entry's word and the body is that entry's first dictionary content. In
 * "sentence" mode they are the first entry's original text and translation. Any other mode leaves
 * both blank. The font size is held by the adapter and changed through setFontSize, which rebinds
 * every row.
 */
package com.talralio.apartmentsabc.activity.pen.adapt;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.pen.EpenGlossaryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 笔详情页面 单词解释列表
 */
public class EpenGlossaryAdapter extends BaseQuickAdapter<EpenGlossaryEntity, BaseViewHolder> {

    private int mFontSize;
    private String mode;

    public EpenGlossaryAdapter(@Nullable List<EpenGlossaryEntity> data, int fontSize,
                               String mode) {
        super(R.layout.adapter_epen_glossary, data);
        this.mFontSize = fontSize;
        this.mode = mode;
    }

    @Override
    public void convert(BaseViewHolder helper, EpenGlossaryEntity item) {
        // Subtracting the header count makes position 0 the first data row, so the top label shows
        // only there and the divider is hidden only on the last data row.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView mTvKey = helper.getView(R.id.tv_title);
        TextView mTvValue = helper.getView(R.id.tv_content);

        helper.setVisible(R.id.tv_original_top, position == 0);
        helper.setVisible(R.id.tv_line, position != getData().size() - 1);

        List<EpenGlossaryEntity.AnalysisContentBean> analysis_content = item.getAnalysis_content();

        String title = "";
        String content = "";

        // A null mode is turned into an empty string because a switch on a null String throws
        // NullPointerException; the empty string then matches no case, so the row stays blank.
        if (TextUtils.isEmpty(mode)) {
            mode = "";
        }

        switch (mode) {
            case "word":
                if (analysis_content != null && analysis_content.size() > 0) {

                    StringBuffer tempBuffer = new StringBuffer();

                    for (int i = 0; i < analysis_content.size(); i++) {
                        EpenGlossaryEntity.AnalysisContentBean contentBean = analysis_content.get(i);
                        tempBuffer.append(contentBean.getWord());
                    }

                    EpenGlossaryEntity.AnalysisContentBean bean = analysis_content.get(0);
                    if (bean != null) {
                        title = bean.getWord();

                        List<EpenGlossaryEntity.AnalysisContentBean.MDataBean> mData = bean.getMData();
                        if (mData != null && mData.size() > 0) {
                            EpenGlossaryEntity.AnalysisContentBean.MDataBean dataBean = mData.get(0);
                            if (dataBean != null) {
                                content = dataBean.getDictionaryContent();
                            }
                        }
                    }
                }
                break;

            case "sentence":
                if (analysis_content != null && analysis_content.size() > 0) {
                    EpenGlossaryEntity.AnalysisContentBean bean = analysis_content.get(0);

                    if (bean != null) {
                        title = bean.getOriginal();
                        content = bean.getTranslation();
                    }
                }
                break;
        }

        mTvKey.setText(title);
        mTvValue.setText(content);

        // The title is drawn 4 sp larger than the body, so a font size of 16 gives a 20 sp title
        // over a 16 sp body.
        mTvKey.setTextSize(Dimension.SP, mFontSize + 4);
        mTvValue.setTextSize(Dimension.SP, mFontSize);
    }

    /**
     * Stores the new size and calls notifyDataSetChanged so that convert runs again for all rows
     * and applies it.
     */
    public void setFontSize(int newFontSize) {
        this.mFontSize = newFontSize;
        notifyDataSetChanged();
    }
}
