/*
 * Shows AR album entries for selection: each cell with size info is set to the computed width,
 * gets a height from the item's aspect ratio, and loads an image resized to those pixels. Cells
 * without size info return to the size the layout had on the first bind and load the image at its
 * own size. The captured default size is shared by all holders and recorded once. Tapping the
 * preview hands the item to the publish listener, which has to be set before a tap.
 */
package com.talralio.apartmentsabc.ar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ARAlbumSelectAdapter extends BaseQuickAdapter<ARAlbumInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private float width;
    /**
     * Becomes true once defaultWidth and defaultHeight hold the layout's original size.
     */
    private boolean defaultSizeKnown;
    private int defaultWidth;
    private int defaultHeight;

    public ARAlbumSelectAdapter(Context context, @Nullable List<ARAlbumInfo> data) {
        super(R.layout.item_ar_album_select, data);
        this.context = context;
        width = context.getResources().getDimension(R.dimen._375dp)/2f;
    }

    @Override
    public void convert(BaseViewHolder holder, ARAlbumInfo item) {
        ImageView ivPreview = holder.getView(R.id.ivPreview);
        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPublish(item);
            }
        });
        RelativeLayout rlContainer = holder.getView(R.id.rlContainer);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)rlContainer.getLayoutParams();
        // The capture must happen on the very first bind, before the code below overwrites the
        // params; a recycled holder read later could carry a previous item's size.
        if (!defaultSizeKnown) {
            defaultSizeKnown = true;
            defaultWidth = lp.width;
            defaultHeight = lp.height;
        }
        if (item.getSizeInfo() != null){
            // For example, a 1000 x 1500 image with width 187.5 gives a ratio of 1.5, so the cell
            // becomes 187 x 281 px.
            float percentage = (float)item.getSizeInfo().getHeight()/ (float) item.getSizeInfo().getWidth();
            int height = (int) (width*percentage);
            lp.width = (int) width;
            lp.height = height;
            rlContainer.setLayoutParams(lp);
            // The image is decoded at the cell's pixel size rather than at full resolution.
            ImageUtil.loadUrlResized(context, item.getImage_uri(), (int) width, height, ivPreview);
        }else {
            // Without size info the container's layout params go back to the layout's own size and
            // the image loads at its own size.
            lp.width = defaultWidth;
            lp.height = defaultHeight;
            rlContainer.setLayoutParams(lp);
            ImageUtil.loadUrlImage(context, item.getImage_uri(), ivPreview);
        }
    }

    public interface OnItemPublishListener {
        void onPublish(ARAlbumInfo item);
    }

    private OnItemPublishListener mListener;

    public void setOnItemPublishListener(OnItemPublishListener mListener) {
        this.mListener = mListener;
    }
}
