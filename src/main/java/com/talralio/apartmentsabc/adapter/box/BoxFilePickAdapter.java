/*
 * Shows files as a single-choice list in one of two row layouts chosen by type: type 0 shows name,
 * size and an icon picked by file extension, and any other type loads a thumbnail for png, jpg and
 * jpeg paths. mCurrentPosition remembers the selected row, and a row click moves the selected flag
 * between NormalFile items, refreshes the list and notifies the listener.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vincent.filepicker.filter.entity.NormalFile;

import java.util.List;

import unnamed.CacheUtils;
import unnamed.FileNameUtils;

public class BoxFilePickAdapter extends BaseQuickAdapter<NormalFile, BaseViewHolder> {
    private int mType;
    /**
     * -1 means no row has been selected yet, so the first click has no previous item to clear.
     */
    private int mCurrentPosition = -1;

    public BoxFilePickAdapter(@Nullable List<NormalFile> data, int type) {
        super(type == 0 ? 2131559551 : 2131559552, data);
        mType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, final NormalFile item) {
        String fileName = item.getPath();
        // A null or empty path becomes an empty string so the suffix checks below can run; it
        // matches no extension and gets the fallback icon.
        if (TextUtils.isEmpty(fileName)) fileName = "";
        final int position = helper.getAdapterPosition();
        if (mType == 0) {
            helper.setText(2131368113, FileNameUtils.format(fileName));
            helper.setText(2131368112, CacheUtils.format(item.getSize()));
            ImageView imageView = helper.getView(2131362127);
            imageView.setSelected(item.isSelected());
            // Comparing upper-cased strings makes these checks case-insensitive, so "Report.XLSX"
            // gets the xls/xlsx icon; doc, docx and any unmatched extension share one icon
            // resource.
            if (fileName.toUpperCase().endsWith("xls".toUpperCase()) || fileName.toUpperCase().endsWith("xlsx".toUpperCase())) {
                helper.setImageResource(2131362845, 2131690175);
            } else if (fileName.toUpperCase().endsWith("doc".toUpperCase()) || fileName.toUpperCase().endsWith("docx".toUpperCase())) {
                helper.setImageResource(2131362845, 2131690179);
            } else if (fileName.toUpperCase().endsWith("ppt".toUpperCase()) || fileName.toUpperCase().endsWith("pptx".toUpperCase())) {
                helper.setImageResource(2131362845, 2131690177);
            } else if (fileName.toUpperCase().endsWith("pdf".toUpperCase())) {
                helper.setImageResource(2131362845, 2131690176);
            } else if (fileName.toUpperCase().endsWith("txt".toUpperCase())) {
                helper.setImageResource(2131362845, 2131690178);
            } else {
                helper.setImageResource(2131362845, 2131690179);
            }
        } else {
            ImageView imageView = helper.getView(2131362127);
            imageView.setSelected(item.isSelected());
            // Suffix checks here ignore case, so png, jpg and jpeg get a thumbnail,
            // loaded from item.getPath().
            if (fileName.toUpperCase().endsWith("png".toUpperCase()) || fileName.toUpperCase().endsWith("jpg".toUpperCase()) || fileName.toUpperCase().endsWith("jpeg".toUpperCase())) {
                ImageUtil.loadUrlImage(getContext(), item.getPath(), (ImageView) helper.getView(2131362846));
            }
        }
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the already selected row does nothing, so a row can't be deselected
                // this way. For example, with row 2 selected, clicking row 4 clears row 2, sets
                // row 4, stores 4 and redraws every row so both selected states update.
                if (mCurrentPosition != position) {
                    if (mCurrentPosition != -1) {
                        getData().get(mCurrentPosition).setSelected(false);
                    }
                    getData().get(position).setSelected(true);
                    mCurrentPosition = position;
                    notifyDataSetChanged();
                    // The listener is always told true, together with the newly selected file.
                    if (mListener != null) mListener.onSelectStateChanged(true, item);
                }
            }
        });
    }

    private OnSelectStateClickListener mListener;

    public void setOnSelectStateListener(OnSelectStateClickListener listener) {
        this.mListener = listener;
    }

    public interface OnSelectStateClickListener {
        void onSelectStateChanged(boolean isSelected, NormalFile file);
    }
}
