/*
 * Lists files with an icon, name and formatted size, and reports a row tap with its position and
 * FileBean to an OnCustomItemClickListener.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DocumentAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    private OnCustomItemClickListener<FileBean> mListener;

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, FileBean fileBean) {
        // The position comes from looking up the item and is captured for the click. With three
        // files, indexes 0 and 1 hide the R.id.view element and only index 2 shows it.
        int position = getItemPosition(fileBean);
        baseViewHolder.setGone(R.id.view, getData().size() - 1 != position);
        baseViewHolder.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null){
                    mListener.onCustomItemClick(position, fileBean);
                }
            }
        });
        // -1 means no icon. The image view is cleared.
        if (fileBean.getIconId() != -1) {
            baseViewHolder.setImageResource(R.id.iv_icon, fileBean.getIconId());
        } else {
            baseViewHolder.setImageDrawable(R.id.iv_icon, null);
        }
        baseViewHolder.setText(R.id.tv_file_name, fileBean.getName());
        // The info line holds only the formatted size, because the format puts an empty string in
        // front of it.
        baseViewHolder.setText(R.id.tv_file_info, String.format("%s%s", "", FileBean.formatSize(fileBean.getSize())));
    }

    public DocumentAdapter(@Nullable List<FileBean> data) {
        super(R.layout.adapter_document, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<FileBean> listener){
        mListener = listener;
    }
}
