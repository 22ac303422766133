/*
 * Binds font choices, each with a preview image, a selected background, a download icon shown
 * until the font file exists locally, and a pie progress view for the row at mSelectedPosition.
 * The host sets that position, then pushes progress through setDownloadProgress, which reaches
 * into the visible row's views and rebinds it.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PieProgressView;
import com.talralio.common.bean.EditorTextFontBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

/**
 * TextFontRecAdapter
 * 字体列表Adapter
 */
public class TextFontRecAdapter extends BaseQuickAdapter<EditorTextFontBean, BaseViewHolder> {
    /**
     * -1 means no row is selected; this is also the row that setDownloadProgress updates.
     */
    private int mSelectedPosition = -1;

    public TextFontRecAdapter(@Nullable List<EditorTextFontBean> data) {
        super(2131559705, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EditorTextFontBean item) {
        ImageView imageThumb = holder.getView(2131363740);
        // Id 0 uses a bundled preview image instead of its image_uri.
        if (item.getId() == 0){
            ImageUtil.loadResourceImage(getContext(), 2131692064, imageThumb);
        }else {
            ImageUtil.loadUrlImage(getContext(), item.getImage_uri(), imageThumb);
        }

        holder.setBackgroundResource(2131365774, item.isSelect() ?
                2131231346 :
                2131231348);

        int adapterPosition = holder.getAdapterPosition();
        // Only rows other than the selected one have their progress view forced gone, so the
        // selected row keeps the visibility that setDownloadProgress gave it.
        if (mSelectedPosition != adapterPosition) {
            holder.setGone(2131365488, true);
        }
        File file = FileUtils3.createPlpFont(item.getId());

        holder.setVisible(2131363651, item.isSelect());
        // The download icon hides once a local font file for this id exists and shows otherwise;
        // row 0 never shows it.
        if (file != null && file.exists()){
            holder.setGone(2131363682, true);
        }else {
            holder.setGone(2131363682, false);
        }
        if (adapterPosition == 0){
            holder.setGone(2131363682, true);
        }
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setDownloadProgress(int progress) {
        // getViewByPosition returns null when the selected row has no bound view, and then neither
        // view is touched.
        ImageView item_pdf_selector_loadding_view = (ImageView) getViewByPosition(mSelectedPosition,
                2131363682);
        if (item_pdf_selector_loadding_view != null){
            item_pdf_selector_loadding_view.setVisibility(View.GONE);
        }

        if (item_pdf_selector_loadding_view != null){
            PieProgressView pieProgressView = (PieProgressView) getViewByPosition(mSelectedPosition, 2131365488);
            pieProgressView.setVisibility(View.VISIBLE);
            pieProgressView.setInputData(progress);
            pieProgressView.postInvalidate();
            // Rebinding keeps the progress view visible, because convert leaves it alone on the
            // selected position.
            notifyItemChanged(mSelectedPosition);
        }

    }

    public void setSelectedPosition(int selectPosition) {
        this.mSelectedPosition = selectPosition;
        notifyDataSetChanged();
    }
}
