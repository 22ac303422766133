/*
 * Shows a list of image URL strings as stroke images, one ImageView per string.
 */
package com.talralio.apartmentsabc.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @description 汉字笔顺适配器
 */
public class ChineseStrokeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ChineseStrokeAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_chinese_stroke, data);
    }

    /**
     * An empty string loads the bundled placeholder resource instead of an SVG, so rows without a
     * URL still show an image; any other value is passed to ImageUtil.loadSvgImage unchanged.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, String url) {
        ImageView ivStroke = baseViewHolder.getView(R.id.ivStroke);
        if (url.isEmpty()) {
            ImageUtil.loadResourceImage(getContext(), R.mipmap.ic_placeholder_img, ivStroke);
        } else {
            ImageUtil.loadSvgImage(getContext(), url, ivStroke);
        }
    }
}
