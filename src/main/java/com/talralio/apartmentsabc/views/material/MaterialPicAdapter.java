/*
 * Binds Material items to grid cells that show a picture fetched through a disk cache. For each
 * cell, convert tags the ImageView with its item and waits for the first layout so the view has a
 * width. It then fetches the bitmap and shrinks it to that width when the bitmap is wider. Cells
 * without an image URL are cleared and lose their border. Every cell click goes to the one
 * listener set through setOnImageClickListener, which receives no item data.
 */
package com.talralio.apartmentsabc.views.material;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.Material;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;

public class MaterialPicAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    public MaterialPicAdapter(@Nullable List<Material> data) {
        super(R.layout.item_material_pic, data);
    }

    /**
     * Null until setOnImageClickListener is called, and clicks before then do nothing.
     */
    private OnImageClickListener mListener;

    @Override
    public void convert(BaseViewHolder holder, Material item) {
        //将图片添加到imageview
        ImageView ivPic = holder.getView(R.id.iv_photo);
        // The tag records which item the cell currently shows, and the fetch callback compares
        // against it by identity so a late result for a recycled cell is dropped.
        ivPic.setTag(R.id.iv_photo, item);
        if (!TextUtils.isEmpty(item.getImage_url())) {
            ivPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing the listener at once makes the fetch run only on the first layout
                    // pass for this binding, not on every later layout.
                    ivPic.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    ImageUtil.fetchBitmapWithDiskCache(getContext(), ApiUrls.getUploadUrl(item.getImage_url()), new OnGetBitmapListener() {
                        @Override
                        public void onGetBitmap(Bitmap bitmap) {
                            // A cell rebound to another picture meanwhile keeps that picture.
                            if (ivPic.getTag(R.id.iv_photo) != item) return;
                            try {
                                // Only wider bitmaps are scaled; narrower ones are shown as they
                                // are and never enlarged.
                                if (bitmap.getWidth() > ivPic.getWidth()) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    //设置想要的大小
                                    int newWidth = ivPic.getWidth();
                                    //计算压缩的比率
                                    float scaleW = ((float) newWidth) / width;
                                    //获取想要缩放的matrix
                                    Matrix matrix = new Matrix();
                                    // The same factor on both axes keeps the aspect ratio: an
                                    // 800x600 bitmap in a 200-wide cell gives 0.25 and a 200x150
                                    // result.
                                    matrix.postScale(scaleW, scaleW);
                                    //获取新的bitmap
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                                            true);
                                    ivPic.setImageBitmap(bitmap);
                                } else {
                                    ivPic.setImageBitmap(bitmap);
                                }
                            } catch (Exception e) {
                                // Failures are only logged, and the cell keeps whatever image it
                                // had.
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            holder.getView(R.id.content).setBackground(getContext().getResources().getDrawable(R.drawable.bg_border));
        }else {
            // Clearing the drawable matters for recycled cells, which may still hold an earlier
            // picture.
            ivPic.setImageDrawable(null);
            holder.getView(R.id.content).setBackground(null);
        }
        // The label shows only on the fourth cell (position 3), and only when that cell has a
        // picture.
        holder.setVisible(R.id.text, !TextUtils.isEmpty(item.getImage_url()) && holder.getLayoutPosition() == 3);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImageClick();
                }
            }
        });
    }
    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick();
     }
}
