/*
 * Shows FileBean rows with a name, a formatted size and an icon, and lets the user pick at most
 * one of them. mCurrentPosition holds the picked index, or -1 when nothing is picked. Each tap
 * toggles the pick, redraws the whole list and then reports the new index to the listener.
 */
package com.talralio.apartmentsabc.adapter.hp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.bean.FileBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 首页----选择压缩文件适配器
 */
public class SelectZipFileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {
    private OnCustomItemClickListener<Integer> mListener;
    /**
     * -1 means no file is picked; otherwise it is an index into the data, not counting headers.
     */
    private int mCurrentPosition = -1;

    public SelectZipFileAdapter(@Nullable List<FileBean> list) {
        super(R.layout.hp_item_select_zip, list);
    }

    @Override
    public void convert(BaseViewHolder helper, final FileBean item) {
        // This is captured once per bind, and the click handler compares against this value.
        final int position = getItemPosition(item) - getHeaderLayoutCount();
        helper.setText(R.id.tv_file_name, item.getName());
        helper.setText(R.id.tv_file_size, FileBean.formatSize(item.getSize()));
        helper.setImageResource(R.id.img_tools_icon, item.getIconId());

        ImageView view = helper.getView(R.id.img_select);
        // The selected state of img_select shows the tick for the picked row only.
        view.setSelected((mCurrentPosition == position) ? true : false);

        helper.getView(R.id.ll_item_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picked row clears the pick; any other row becomes the pick. For
                // example, with row 2 picked, tapping row 2 gives -1 and tapping row 4 gives 4.
                if (mCurrentPosition != position) {
                    mCurrentPosition = position;
                } else {
                    mCurrentPosition = -1;
                }

                // The whole list is redrawn so that the row picked before loses its tick as well
                // as the new row gaining one.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onCustomItemClick(Integer.valueOf(mCurrentPosition));
                }
            }
        });
    }

    /**
     * Returns -1 when nothing is picked, so callers must check for it before indexing the data.
     */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void setOnCustomItemClickListener(final OnCustomItemClickListener<Integer> listener) {
        this.mListener = listener;
    }
}
