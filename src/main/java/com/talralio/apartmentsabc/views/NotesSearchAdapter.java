/*
 * Binds StickerDraft notes into the search-result layout. The note's name and content are
 * highlighted wherever they match the current search text. It shares the label-to-style mapping
 * and the time-derived image lookup with the main notes list, but has no swipe menu or click
 * callbacks. setSearchText only stores the query; rows show a new highlight once they are bound
 * again.
 */
package com.talralio.apartmentsabc.views;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import unnamed.TempFileUtils;

/**
 * 搜索便签列表适配器
 */

public class NotesSearchAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {
    /**
     * The query used for highlighting; it stays null until setSearchText is called, and changing
     * it does not refresh any rows by itself.
     */
    private String searchText;

    public NotesSearchAdapter(@Nullable List<StickerDraft> data) {
        super(R.layout.item_list_notes2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, StickerDraft item) {
        int position = helper.getAdapterPosition();
        ImageView ivSticker = helper.getView(R.id.iv_sticker);
        String name = item.getName();
        String editContent = item.getEditContent();
        // Unlike the main list, the name and content are shown untrimmed; only a null or empty
        // name becomes "未命名".
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "未命名" : name);
        helper.setText(R.id.tv_content, editContent);

        //便签文字高亮显示
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvContent = helper.getView(R.id.tv_content);
        // Highlighting is applied after the text is set, so it works on the text just bound, in
        // the search-result colour.
        AppHelper.highlightMatch(tvName, searchText, getContext().getResources().getColor(R.color.color_search_text));
        AppHelper.highlightMatch(tvContent, searchText, getContext().getResources().getColor(R.color.color_search_text));

        try {
            //获取便签的时间戳
            String time = AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm");
            helper.setText(R.id.tv_time, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //利用间隔把所有的层隔开
        Space spaceLast = helper.getView(R.id.v_last);
        // The spacer is reset to GONE before the check, so a recycled holder that was last shows
        // no spacer once it holds a middle row. With 4 results, only position 3 shows it.
        spaceLast.setVisibility(View.GONE);
        if (position == getData().size() - 1) {
            spaceLast.setVisibility(View.VISIBLE);
        }

        int bgId = 0;
        int categoryIconId = 0;
        int label = item.getLabel();
        // The same mapping as the main list: labels 1 to 6 choose a styled pair, and any other
        // value uses the fixed fallback ids.
        if (label == 1) {
            bgId = R.mipmap.bg_item_category_normal;
            categoryIconId = R.mipmap.ic_category_normal;
        } else if (label == 2) {
            bgId = R.mipmap.bg_item_category_later;
            categoryIconId = R.mipmap.ic_category_later;
        } else if (label == 3) {
            bgId = R.mipmap.bg_item_category_important;
            categoryIconId = R.mipmap.ic_category_important;
        } else if (label == 4) {
            bgId = R.mipmap.bg_item_category_easy;
            categoryIconId = R.mipmap.ic_category_easy;
        } else if (label == 5) {
            bgId = R.mipmap.bg_item_category_hard;
            categoryIconId = R.mipmap.ic_category_hard;
        } else if (label == 6) {
            bgId = R.mipmap.bg_item_category_sign;
            categoryIconId = R.mipmap.ic_category_sign;
        } else {
            bgId = 2131233093;
            categoryIconId = 2131692471;
        }

        helper.setBackgroundResource(R.id.nl_root, bgId);
        helper.setImageResource(R.id.iv_category_icon, categoryIconId);

        // The image file is found from the note's time. The image view is hidden when that file is
        // missing, so rows without a picture collapse that area.
        File projectPictureFile = TempFileUtils.createPngFileByLong(item.getTime());
        if (projectPictureFile != null && projectPictureFile.exists() && !TextUtils.isEmpty(projectPictureFile.getPath())) {
            ivSticker.setVisibility(View.VISIBLE);
            ImageUtil.loadImage(getContext(), projectPictureFile.getPath(), ivSticker);
        } else {
            ivSticker.setVisibility(View.GONE);
        }
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
