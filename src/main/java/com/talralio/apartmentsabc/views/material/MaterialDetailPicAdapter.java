/*
 * Binds each Material row to a picture fetched from its upload URL through a disk-cached loader.
 * Pictures wider than the view's free width are scaled down, and the container gets a dotted
 * background. A row without a URL has its picture and background cleared.
 */
package com.talralio.apartmentsabc.views.material;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.Material;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;

/**
 * 素材详情图片列表适配器
 *
 */
public class MaterialDetailPicAdapter extends BaseQuickAdapter<Material, BaseViewHolder> {

    public MaterialDetailPicAdapter(@Nullable List<Material> data) {
        // Each row uses item_material_detail_pic_list_v2; data may be null.
        super(R.layout.item_material_detail_pic_list_v2, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Material item) {
        // A row with no image URL skips loading and has its picture and dotted background cleared,
        // so a recycled row does not keep the previous ones.
        String imgUrl=item.getImage_url();
        // The tag records which item the view is bound to now. The bitmap callback checks it
        // before drawing.
        helper.getView(R.id.iv_pic).setTag(R.id.iv_pic, item);
        if (!TextUtils.isEmpty(imgUrl)) {
            // ApiUrls.getUploadUrl builds the fetch URL from the stored image path.
            ImageUtil.fetchBitmapWithDiskCache(getContext(), ApiUrls.getUploadUrl(imgUrl), new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    ImageView iv = helper.getView(R.id.iv_pic);
                    // A row rebound to another picture meanwhile keeps that picture.
                    if (iv.getTag(R.id.iv_pic) != item) return;
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    //图片宽于可用宽度时按比例缩小
                    if (bitmap.getWidth() > iv.getWidth() - param.leftMargin - param.rightMargin) {
                        int bmpWidth = bitmap.getWidth();
                        int bmpHeight = bitmap.getHeight();
                        // Both axes use the same factor, so the aspect ratio is kept. For example,
                        // a view 1000 wide with 20 + 20 margins leaves 960, so a 1200x800 bitmap
                        // scales by 0.8 to 960x640.
                        float scaleWidth = ((float) (iv.getWidth() - param.leftMargin - param.rightMargin) / bmpWidth);
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleWidth);
                        iv.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true));
                    } else {
                        iv.setImageBitmap(bitmap);
                    }
                }
            });
            View ll1 = helper.getView(R.id.fl_container);
            // The dotted background is set at once, before the bitmap arrives.
            ll1.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_dotted_line_normal_tcp));
        } else {
            helper.setImageDrawable(R.id.iv_pic, null);
            View ll1 = helper.getView(R.id.fl_container);
            ll1.setBackground(null);
        }
    }
}
