/*
 * Binds video banner rows: up to two title lines, an image fetched through a disk cache and sized
 * to the row width at its own aspect ratio, and three click targets. Each click turns the holder's
 * adapter position into a data-list index by subtracting header rows. The index is then forwarded
 * to the registered `OnItemViewClickListener`.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ProductVideoBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DevProductVideoAdapter extends BaseQuickAdapter<ProductVideoBean, BaseViewHolder> {

    OnItemViewClickListener mListener;

    /**
     * The context argument is not kept; the base adapter's `getContext()` is used instead.
     */
    public DevProductVideoAdapter(Context context, @Nullable List<ProductVideoBean> data
    ) {
        super(R.layout.item_banner_video_pic, data);

    }

    public void setClickListener(OnItemViewClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, ProductVideoBean data) {
        TextView one = (TextView) holder.getView(R.id.tv_video_title_one);
        TextView two = (TextView) holder.getView(R.id.tv_video_title_two);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_video_img);
        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.lv_sticky_bg);
        View footerLayout = (View) holder.getView(R.id.title_bg_layout);

        one.setVisibility(TextUtils.isEmpty(data.getText_one()) ? View.GONE : View.VISIBLE);
        two.setVisibility(TextUtils.isEmpty(data.getText_two()) ? View.GONE : View.VISIBLE);
        // The footer is hidden only when both titles are empty.
        footerLayout.setVisibility(TextUtils.isEmpty(data.getText_one()) && TextUtils.isEmpty(data.getText_two())
                ? View.GONE : View.VISIBLE);

        one.setText(data.getText_one());
        two.setText(data.getText_two());

        // The item is stored as the view's tag before the fetch, so the async callback can check
        // that the row still shows it.
        imageView.setTag(R.id.iv_video_img, data);
        ImageUtil.fetchBitmapWithDiskCache(getContext(), data.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // A row rebound to another video meanwhile keeps that video's image.
                if (imageView.getTag(R.id.iv_video_img) != data) return;
                // Before layout the container width is 0, so the width from a dimension resource
                // is used instead.
                int width = linearLayout.getWidth() > 0 ? linearLayout.getWidth() :
                        (int)getContext().getResources().getDimension(R.dimen._335dp);
                // A null bitmap changes nothing and leaves whatever image the view already had.
                if (bitmap != null) {
                    // The height keeps the bitmap's aspect ratio. For example, a 1200×600 bitmap
                    // at width 1000 gets height 600*1000/1200 = 500.
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            bitmap.getHeight() * width / bitmap.getWidth()));
                    imageView.setImageBitmap(bitmap);
                }
            }
        });

        // Computed at click time by all three listeners. Header rows are subtracted so
        // the value indexes the data list.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                // `getAdapterPosition` returns -1 when the holder has no position, so this check
                // drops such clicks as well as header rows.
                if (mListener != null && position >= 0) {
                    mListener.imgClick(position);
                }
            }
        });

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mListener != null && position >= 0) {
                    mListener.video1Click(position);
                }
            }
        });

        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderLayoutCount();
                if (mListener != null && position >= 0) {
                    mListener.video2Click(position);
                }
            }
        });
    }

    /**
     * Positions passed here are already indices into the data list, with header rows excluded.
     */
    public interface OnItemViewClickListener {

        void video1Click(int position);

        void video2Click(int position);

        void imgClick(int position);
    }

}
