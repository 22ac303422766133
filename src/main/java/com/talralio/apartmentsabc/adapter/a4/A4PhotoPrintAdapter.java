/*
 * Binds a grid of photos picked for printing plus an add slot: an ImageModel with file id -1 is
 * the add slot, and any other id is a real photo. Real photos show a bitmap decoded from disk with
 * edit and delete buttons. The add slot shows a plus that opens the album through the listener
 * until the list reaches the limit. User actions go through OnAlbumImageClickListener, and a
 * delete also removes the photo's files and its row.
 */
package com.talralio.apartmentsabc.adapter.a4;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.a4.ImageModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class A4PhotoPrintAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder helper, ImageModel item) {

        // Data index of this row, captured by the click handlers below.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // Exactly one of the plus icon and the image layout is shown, chosen by whether the file
        // id is -1.
        helper.setGone(R.id.ivPlus, item.getFile_id() != -1);
        helper.setGone(R.id.layoutImage, item.getFile_id() == -1);
        String localTempPath = item.getLocalTempPath();
      // Uses the temporary edited copy when its path is non-empty, otherwise the original local
      // path; nothing is set if decoding gives null or a recycled bitmap.
      Bitmap b=  ImageUtils.decodeBitmapFromPath(TextUtils.isEmpty(localTempPath) ? item.getLocal_path() : localTempPath);
        if (b != null && !b.isRecycled()) {
            ImageView ivPhoto = helper.getView(R.id.ivPhoto);
            ivPhoto.setImageBitmap(b);
        }

        helper.setText(R.id.tvStatus,item.isFailed() && TextUtils.isEmpty(item.getCloud_path()) ? R.string.a4_upload_fail_re : R.string.a4_editing);
        helper.setGone(R.id.tvStatus, true);

        int size = getData().size();
        helper.setGone(R.id.ivBottom, position == size - 2 && position == size - 1 ? false : true);

        helper.getView(R.id.layoutImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null && item.getFile_id() != -1) {
                    // The item's file id is overwritten with its row index before the listener
                    // gets it; the edit button below does the same.
                    item.setFile_id(position);
                    mListener.onEditClick(item, position);
                }
            }
        });

        helper.getView(R.id.ivEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null && item.getFile_id() != -1) {
                    item.setFile_id(position);
                    mListener.onEditClick(item, position);
                }
            }
        });
        helper.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mListener != null && item.getFile_id() != -1) {

                    // The three copies are deleted in turn, and an exception is only printed, so
                    // the row is still removed and the listener still told.
                    try {
                        FileUtils2.deleteFile(item.getLocal_path());
                        FileUtils2.deleteFile(item.getLocalTempPath());
                        FileUtils2.deleteFile(item.getLocalOperationPath());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The row leaves the adapter before onDeleteClick runs, so the listener sees
                    // the list without it.
                    removeAt(position);
                    mListener.onDeleteClick(item);
                }
            }
        });


        helper.getView(R.id.ivPlus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                int size = getData().size();
                // The size includes the add slot. With the limit of 2, one photo plus the slot
                // gives 2 and shows the toast, while the slot alone gives 1 and opens the album.
                if (size < mMaxSelectedNum) {
                    if (mListener != null && item.getFile_id() == -1) {
                        mListener.onAlbumClick();
                    }
                } else {
                    ToastUtils.showToast("最多只能选择" + mMaxSelectedNum + "张图片");
                }
            }
        });
    }


    /**
     * Upper bound on list size, add slot included.
     */
    private int mMaxSelectedNum = 2;

    public A4PhotoPrintAdapter(@Nullable List<ImageModel> data) {
        super(R.layout.item_a4_photo_print, data);
    }

    @Override
    public int getItemCount() {
        return getData().size();
    }

    private OnAlbumImageClickListener mListener;

    public void setOnAlbumImageClickListener(OnAlbumImageClickListener listener) {
        mListener = listener;
    }

    public interface OnAlbumImageClickListener {
        void onEditClick(ImageModel item, int index);

        void onDeleteClick(ImageModel media);

        void onAlbumClick();

        void onReUpload(ImageModel media);
    }
}
