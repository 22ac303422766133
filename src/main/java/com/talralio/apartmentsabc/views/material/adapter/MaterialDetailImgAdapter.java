/*
 * Shows the thumbnails of a material as image rows and passes a tapped image, with its position,
 * to a listener. Each bind hides the size label, loads the thumbnail URI with a fallback drawable
 * for failed loads, and sets the tap handler.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.MaterialImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MaterialDetailImgAdapter extends BaseQuickAdapter<MaterialImage, BaseViewHolder> {


    private Context context;

    private OnMaterialImgClickListener mListener;

    public interface OnMaterialImgClickListener{
        void onMaterialImgClick(int position, MaterialImage item);
    }

    public void setOnMaterialImgClickListener(OnMaterialImgClickListener mListener){
        this.mListener=mListener;
    }

    public MaterialDetailImgAdapter(Context context, @Nullable List<MaterialImage> data) {
        super(R.layout.item_material_detail_image, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder holder, MaterialImage item) {

        // The size label is hidden on every row, so recycled rows never show it.
        holder.setVisible(R.id.tvSize, false);
        // If the load fails, the icon_loading_error drawable is shown.
        ImageUtil.loadUrlImageWithFallback(context, item.getThumb_uri(), (ImageView) holder.getView(R.id.ivImg), R.drawable.icon_loading_error);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // The position is read at tap time. Taps are ignored while no listener is set.
                    mListener.onMaterialImgClick(holder.getAdapterPosition(), item);
                }
            }
        });


    }


}
