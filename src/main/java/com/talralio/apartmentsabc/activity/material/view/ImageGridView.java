/*
 * Shows a list of MaterialImage entries as a grid of fixed-height tiles from which the user picks
 * one image. The list constructor chooses the column count and tile height from the list size,
 * then hands the list to an inner adapter that reads those sizes back through the static getters
 * while binding each tile. The chosen image is held in the static
 * ImageSelectPrintDialog.selectedImage, so every grid shares it; a tap replaces it and rebinds
 * this grid, and update() lets other grids redraw their marker.
 */
package com.talralio.apartmentsabc.activity.material.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.material.dialog.ImageSelectPrintDialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.MaterialImage;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;

public class ImageGridView extends RecyclerView {


    private List<MaterialImage> images;
    /**
     * Tile height in pixels, set only by the list constructor; it stays 0 when the grid is built
     * from XML or with a null list.
     */
    private int itemH;
    private ImageAdapter mAdapter;
    private MaterialImage curImage;
    private int margin;



    public ImageGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageGridView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageGridView(Context context, List<MaterialImage> images) {
        super(context);
        this.images = images;
        // A null list returns before any layout manager or adapter is set, so the grid shows
        // nothing and update() does nothing.
        if (this.images == null){
            return;
        }

        margin=(int) context.getResources().getDimension(R.dimen._9dp);
        // Two or four images form a 2-column grid of taller tiles (2x1 or 2x2); any other count,
        // such as 1, 3 or 5, uses 3 columns and shorter tiles.
        if (images.size() == 2 || images.size() == 4) {
            itemH=(int) context.getResources().getDimension(R.dimen._130dp);
            setLayoutManager(new GridLayoutManager(context, 2));

        } else {
            itemH=(int) context.getResources().getDimension(R.dimen._84dp);
            setLayoutManager(new GridLayoutManager(context, 3));
        }

        mAdapter = new ImageAdapter(images);
        setAdapter(mAdapter);
    }

    public class ImageAdapter extends BaseQuickAdapter<MaterialImage, BaseViewHolder> {

        public ImageAdapter(@Nullable List<MaterialImage> data) {
            super(R.layout.item_material_image_2, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MaterialImage item) {

            // The thumbnail path is preferred; the full image path is used only when the thumbnail
            // path is null or empty.
            if (!TextUtils.isEmpty(item.getThumb_uri())) {
                ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getThumb_uri()), (ImageView) helper.getView(R.id.iv_item));
            } else {
                ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getImage_uri()), (ImageView) helper.getView(R.id.iv_item));
            }
            CardView rootView = helper.getView(R.id.root_view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = getItemHeight(ImageGridView.this);
            // Only right and bottom margins are set, so the gap between tiles comes from the right
            // edge of each tile and the bottom of each row.
            lp.setMargins(0, 0, getMargin(ImageGridView.this), getMargin(ImageGridView.this));

            // The marker is matched by id, so a different object with the same id as the stored
            // selection also shows as selected.
            helper.setGone(R.id.iv_selected, ImageSelectPrintDialog.selectedImage == null || ImageSelectPrintDialog.selectedImage.getId() != item.getId());

            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageSelectPrintDialog.selectedImage = item;
                    // Rebinding the whole list moves the marker off the previous tile and onto
                    // this one.
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void update() {
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    public static int getItemHeight(ImageGridView me) {
        return me.itemH;
    }

    public static int getMargin(ImageGridView me) {
        return me.margin;
    }

}
