/*
 * Shows images plus one placeholder entry, marked by file_id -1, that opens the album, and
 * supports drag moves and dismissal through ItemTouchHelperAdapter. Real images show an upload
 * status label with a retry click, an edit click and a delete click. These three clicks and the
 * album click act only when an OnAlbumImageClickListener is set.
 */
package com.talralio.apartmentsabc.adapter.box;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.material.listener.ItemTouchHelperAdapter;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.a4.ImageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

public class BoxPictureSettingAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> implements ItemTouchHelperAdapter {
    public BoxPictureSettingAdapter(Context context, @Nullable List<ImageModel> data) {
        super(2131559556, data);
    }

    @Override
    public int getItemCount() {
        // Reports 1 when the data list is null and otherwise the data size, which includes the
        // placeholder entry.
        return getData() == null ? 1 : getData().size();
    }

    @Override
    public void convert(final BaseViewHolder helper, final ImageModel item) {
        // file_id 为 -1 表示添加图片的占位项
        if (item.getFile_id() == -1) {
            helper.setGone(2131368108, true);
            helper.setGone(2131364778, true);
            helper.setGone(2131364605, false);
        } else {
            helper.setGone(2131364605, true);
            helper.setGone(2131364778, false);
            ImageUtil.loadUrlImage(MyApplication.getAppInstance(), item.getLocal_path(), (ImageView) helper.getView(2131363741));
            // The label reads one string when the upload failed and no cloud path exists, and the
            // other string otherwise. It is visible only while isUpload is true and the cloud path
            // is empty, so once a cloud path is set it stays hidden.
            helper.setText(2131368108, item.isFailed() && TextUtils.isEmpty(item.getCloud_path()) ? 2131887608 : 2131887609);
            helper.setGone(2131368108, !item.isUpload() || !TextUtils.isEmpty(item.getCloud_path()));
        }
        helper.getView(2131368108).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && item.getFile_id() != -1) {
                    // Clearing the failed flag and showing the non-failure text before calling the
                    // listener updates the label at once, without waiting for a rebind.
                    item.setFailed(false);
                    helper.setText(2131368108, 2131887609);
                    mListener.onReUpload(item);
                }
            }
        });
        helper.getView(2131368080).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && item.getFile_id() != -1) {
                    // file_id is overwritten with the row's current adapter position, which the
                    // listener then receives through the item.
                    item.setFile_id(helper.getAdapterPosition());
                    mListener.onEditClick(item);
                }
            }
        });
        helper.getView(2131368039).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null && item.getFile_id() != -1) {
                    // Deletion needs a listener to be set and the row not to be the placeholder,
                    // even though the listener itself is not called here.
                    remove(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(2131364605).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getData().size() includes the placeholder, so with 9 images plus the placeholder
                // (size 10) the album click is ignored.
                if (mListener != null && item.getFile_id() == -1 && getData().size() < 10) {
                    mListener.onAlbumClick();
                }
            }
        });
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        getData().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public synchronized void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        int from = source.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == -1 || to == -1)
            return;
        if (getData().size() <= to || to < 0 || getData().size() <= from || from < 0)
            return;
        // A move onto the placeholder is refused, so a drag can't displace it. Stepwise swaps
        // shift the rows in between: moving 1 to 3 swaps 1 with 2, then 2 with 3, so the dragged
        // image lands at 3 and the old rows 2 and 3 move to 1 and 2.
        if (getData().get(to).getFile_id() != -1) {
            //当被拖动的视图移动了
            if (from < to) {
                for (int i = from; i < to; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = from; i > to; i--) {
                    Collections.swap(getData(), i, i - 1);
                }
            }
            notifyItemMoved(from, to);
        }
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder viewHolder) {
        // The dragged row is enlarged to 1.2 times while held, and onItemClear below restores
        // normal size.
        viewHolder.itemView.setScaleX(1.2f);
        viewHolder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder viewHolder) {
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
    }

    private OnAlbumImageClickListener mListener;

    public void setOnAlbumImageClickListener(OnAlbumImageClickListener listener) {
        this.mListener = listener;
    }

    public interface OnAlbumImageClickListener {
        void onReUpload(ImageModel item);

        void onEditClick(ImageModel item);

        void onAlbumClick();
    }
}
