/*
 * Drives a grid of pictures chosen for upload, where an item with file id -1 is the add tile that
 * opens the album. Every other item shows its local image, a delete button and an upload-state
 * label that doubles as a retry button. Delete, retry and album taps all go through the listener
 * set with setOnAlbumImageClickListener, and none of them act before one is set. The item-touch
 * callbacks scale a dragged row up and back down. They also remove a swiped row and reorder the
 * list by adjacent swaps when a row is dropped on another picture.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.listener.ItemTouchHelperAdapter;
import com.talralio.apartmentsabc.activity.material.listener.OnAlbumImageClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.a4.ImageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Collections;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.ThreadUtils;

public class GridUploadImgAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> implements ItemTouchHelperAdapter {
    private OnAlbumImageClickListener mListener;
    private MaterialApi api;

    public GridUploadImgAdapter(Context context, @Nullable List<ImageModel> data) {
        super(R.layout.item_grid_upload_img, data);
        api = new MaterialApi(context);
    }

    @Override
    public void convert(BaseViewHolder holder, ImageModel item) {
        // A file id of -1 marks the add tile, which never gets a delete button or upload label.
        holder.setGone(R.id.iv_del, item.getFile_id() == -1);
        if (item.getFile_id() == -1) {
            holder.setGone(R.id.material_upload_state_type, true);
            // The add tile's image is hidden when that tile sits at index 16.
            holder.setGone(R.id.iv, getItemPosition(item) == 16);
            ImageUtil.loadResourceImage(MyApplication.getAppInstance(), R.drawable.icon_albumadd, holder.getView(R.id.iv));
        } else {
            holder.setGone(R.id.iv, false);
            ImageUtil.loadUrlImage(MyApplication.getAppInstance(), item.getLocal_path(), holder.getView(R.id.iv));
            //判断是否上传失败，如果上传失败显示重新上传，否则显示上传中。
            holder.setText(R.id.material_upload_state_type, item.isFailed() && TextUtils.isEmpty(item.getCloud_path()) ? R.string.material_release_shwo_iv_upload_type_failed : R.string.material_release_shwo_iv_upload_type_doing);
            // Once a cloud path exists the upload counts as done, and the label is hidden
            // entirely.
            holder.setGone(R.id.material_upload_state_type, !TextUtils.isEmpty(item.getCloud_path()));
            ImageView imageView = holder.getView(R.id.iv_del);
            holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fast repeat taps are dropped, and the button also stays unclickable for 500
                    // ms after a tap.
                    if(ClickUtils.isFastClick(v))return;
                    imageView.setClickable(false);
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(imageView!=null)
                                imageView.setClickable(true);
                        }
                    },500L);
                    // The file id is passed to recordResourceView before the item is removed at
                    // its current position, which is looked up again at click time.
                    if (mListener != null) {
                        if (item.getFile_id() != -1) {
                            api.recordResourceView(item.getFile_id());
                            remove(getItemPosition(item));
                        }
                    }
                }
            });
            holder.getView(R.id.material_upload_state_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        if (item.getFile_id() != -1) {
                            // Retry clears the failed flag and shows the in-progress text at once,
                            // then hands the item to the listener to upload again.
                            item.setFailed(false);
                            holder.setText(R.id.material_upload_state_type, R.string.material_release_shwo_iv_upload_type_doing);
                            mListener.onReUpload(item);
                        }
                    }
                }
            });
        }
        holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the add tile reacts to image taps, by asking the listener to open the
                // album.
                if (mListener != null)
                    if (item.getFile_id() == -1) mListener.onAlbumClick();
            }
        });
    }

    @Override
    public void onItemSelect(RecyclerView.ViewHolder holder) {
        // Enlarges the row by 20 percent while it is dragged; onItemClear sets the scale back to
        // 1.
        holder.itemView.setScaleX(1.2f);
        holder.itemView.setScaleY(1.2f);
    }

    @Override
    public void onItemClear(RecyclerView.ViewHolder holder) {
        holder.itemView.setScaleX(1.0f);
        holder.itemView.setScaleY(1.0f);
    }

    @Override
    public void onItemDissmiss(RecyclerView.ViewHolder holder) {
        // Removes the swiped row straight from the backing list and notifies only that position.
        int position = holder.getAdapterPosition();
        getData().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public synchronized void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
        int fromPosition = srcHolder.getAdapterPosition();
        int toPosition = targetHolder.getAdapterPosition();
        if (fromPosition == RecyclerView.NO_POSITION || toPosition == RecyclerView.NO_POSITION)
            return;
        // Positions outside the current list are ignored, so a stale holder cannot index past the
        // data.
        if (getData().size()<=toPosition || toPosition < 0) return;
        if (getData().size()<=fromPosition || fromPosition < 0) return;

        // 更换数据源中的数据Item的位置
        if(getData().get(toPosition).getFile_id()!=-1) {
            // Adjacent swaps shift every item in between by one. Moving 0 to 3 swaps 0-1, 1-2 and
            // 2-3, so the items that were at 1..3 end at 0..2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(getData(), i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(getData(), i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    public void setOnAlbumImageClickListener(OnAlbumImageClickListener listener) {
        this.mListener = listener;
    }
}
