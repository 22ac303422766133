/*
 * Binds one dictionary entry inside a word row. It shows the entry's title, its content with
 * simple HTML tags stripped, and, for non-Chinese words, a pronunciation line built from American
 * and British symbols plus an optional dictionary icon loaded by URL. The isChinese flag is fixed
 * by the parent adapter at construction. The same font size is applied to the title, the
 * pronunciation and the content.
 */
package com.talralio.apartmentsabc.activity.pen.adapt;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.pen.EpenGlossaryEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EpenWordChildAdapter
        extends BaseQuickAdapter<EpenGlossaryEntity.AnalysisContentBean.MDataBean, BaseViewHolder> {

    private int mFontSize;
    private boolean isChinese;

    public EpenWordChildAdapter(@Nullable List<EpenGlossaryEntity.AnalysisContentBean.MDataBean> data,
                                int fontSize, boolean chinese) {
        super(R.layout.adapter_epen_word_child, data);
        this.mFontSize = fontSize;
        this.isChinese = chinese;
    }

    @Override
    public void convert(BaseViewHolder helper, EpenGlossaryEntity.AnalysisContentBean.MDataBean item) {
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvPronunciation = helper.getView(R.id.tv_pronunciation);
        TextView mTvContent = helper.getView(R.id.tv_content);
        ImageView mImgLogo = helper.getView(R.id.img_logo);

        helper.setVisible(R.id.tv_original_top, position == 0);

        String title = (String) item.getDictionaryTitle();
        String content = item.getDictionaryContent();
        // "<br>" becomes a line break and "<b>" and "</b>" are removed, so "a<br><b>b</b>" shows
        // as "a", a new line, then "b". Empty or null content is left as it is.
        if (!TextUtils.isEmpty(content)) {
            content = content.replaceAll("<br>", "\n").replaceAll("<b>", "").replaceAll("</b>", "");
        }

        StringBuffer stringBuffer = new StringBuffer();
        // For non-Chinese entries, American symbols without a bracket become "美[x]" followed by
        // two spaces, while symbols that already contain a bracket are appended unchanged. British
        // symbols are always wrapped as "英[y]", so American "x" and British "y" give "美[x]  英[y]".
        if (!isChinese) {
            if (!TextUtils.isEmpty((String) item.getAmSymbols())) {
                if (((String) item.getAmSymbols()).contains("[")) {
                    stringBuffer.append((String) item.getAmSymbols());
                } else {
                    stringBuffer.append("美[").append((String) item.getAmSymbols()).append("]").append("  ");
                }
            }
            if (!TextUtils.isEmpty((String) item.getEngSymbols())) {
                stringBuffer.append("英[").append((String) item.getEngSymbols()).append("]");
            }
            // The icon is loaded and shown only when a URL is present; for Chinese entries this
            // block is skipped and the icon's visibility is not set here.
            if (!TextUtils.isEmpty((String) item.getDictionaryWordFirstIconUrl())) {
                ImageUtil.loadUrlImage(getContext(), (String) item.getDictionaryWordFirstIconUrl(), mImgLogo);
                mImgLogo.setVisibility(View.VISIBLE);
            } else {
                mImgLogo.setVisibility(View.GONE);
            }
        }

        mTvTitle.setText(title);
        mTvContent.setText(content);
        if (!TextUtils.isEmpty(stringBuffer.toString())) {
            mTvPronunciation.setText(stringBuffer.toString());
        }

        mTvTitle.setTextSize(Dimension.SP, mFontSize);
        mTvContent.setTextSize(Dimension.SP, mFontSize);
        mTvPronunciation.setTextSize(Dimension.SP, mFontSize);

        // The pronunciation view is gone whenever the built line is empty, which covers every
        // Chinese entry, and the title is gone when the entry has no title.
        mTvPronunciation.setVisibility(TextUtils.isEmpty(stringBuffer.toString()) ? View.GONE : View.VISIBLE);
        mTvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setFontSize(int newFontSize) {
        this.mFontSize = newFontSize;
        notifyDataSetChanged();
    }
}
