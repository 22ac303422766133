/*
 * Binds scanned-file records to list rows, showing the name, the formatted time, a picture or PDF
 * icon chosen by type, a thumbnail and a selection marker. Taps on the thumbnail, the name and the
 * selection area all go to one listener as the tapped view's id plus the item's data position.
 * Whether the select icon or the select area shows follows each item's own flag, and setShowSelect
 * stores an adapter-wide flag and rebinds all rows.
 */
package com.talralio.apartmentsabc.scanidentify.view.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ScanFileHelper;
import unnamed.TimeFormatter;

public class ScanIdentifyAdapter extends BaseQuickAdapter<ScanIdentifyBean, BaseViewHolder> {

    private boolean isShowSelect;

    public ScanIdentifyAdapter(@Nullable List<ScanIdentifyBean> data) {
        super(R.layout.scan_identify_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ScanIdentifyBean item) {
        // Converts the holder's adapter position to an index into the data list by subtracting
        // header rows; with one header, adapter position 2 maps to data index 1. It is captured
        // here at bind time, so the click listeners below report this value.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.setText(R.id.scan_item_file_name_tv, item.getFileName())
                .setText(R.id.scan_item_file_time_tv, TimeFormatter.format(item.getTime()));

        // The select icon and the select layout are mutually exclusive, and the item's own flag,
        // not the adapter's isShowSelect, picks which one is visible.
        if (item.isShowSelect()) {
            helper.setVisible(R.id.scan_item_select_iv, true)
                    .setVisible(R.id.scan_item_select_layout, false);
        } else {
            helper.setVisible(R.id.scan_item_select_iv, false)
                    .setVisible(R.id.scan_item_select_layout, true);
        }
        TextView tv = helper.getView(R.id.scan_item_file_name_tv);
        // Type 0 gets the picture icon; every other type value falls through to the PDF icon.
        if (item.getType() == 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.scan_identify_icon_picture);
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable without bounds, so they are
                // set to its minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setCompoundDrawablePadding(ScanFileHelper.dpToPx(getContext(), 4.0F));
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.scan_identify_icon_pdf);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv.setCompoundDrawables(drawable, null, null, null);
                tv.setCompoundDrawablePadding(ScanFileHelper.dpToPx(getContext(), 4.0F));
            }
        }

        ImageView iv = helper.getView(R.id.scan_item_select_iv);
        // Any non-zero select status counts as selected.
        iv.setSelected(item.getSelectStatus() != 0);

        ImageView view = helper.getView(R.id.scan_identify_head_iv);
        GlideImageLoader.displayThumbnail(getContext(), item.getThumbnailPath(), view);

        // Listeners are reassigned on every bind so a recycled row reports the position of the
        // item it currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomItemClick(R.id.scan_identify_head_iv, position);
                }
            }
        });

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomItemClick(R.id.scan_item_file_name_tv, position);
                }
            }
        });

        helper.getView(R.id.scan_item_select_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onCustomItemClick(R.id.scan_item_select_layout, position);
                }
            }
        });
    }

    /**
     * Receives the clicked view's id and the data position; while it is null, clicks are ignored.
     */
    public OnCustomItemClickListener<Integer> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> l) {
        mListener = l;
    }

    /**
     * Stores the flag and rebinds every visible row.
     */
    public void setShowSelect(boolean showSelect) {
        isShowSelect = showSelect;
        notifyDataSetChanged(); // 刷新列表
    }
}
