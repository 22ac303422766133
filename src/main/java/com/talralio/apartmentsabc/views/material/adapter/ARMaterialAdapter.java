/*
 * Binds material items into item_material_ar rows through MaterialARItemView, in one of two modes
 * fixed when the adapter is built. With user info shown, rows only display the item. With it
 * hidden, each row also shows a delete icon and the creation time, and delete taps go to the
 * registered listener. Load-more support comes from the library module.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.MaterialARItemView;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.TimeFormatter;

public class ARMaterialAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {

    /**
     * Fixed for each adapter; false turns on the delete icon and the creation time for every row.
     */
    private boolean isShowUserInfo;

    private OnDeleteARMaterialListener mListener;

    public interface OnDeleteARMaterialListener {
        void onDeleteARMaterial(int position, MaterialInfoV2 item);
    }

    public void setOnDeleteARMaterialListener(OnDeleteARMaterialListener mListener) {
        this.mListener = mListener;
    }

    public ARMaterialAdapter(@Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_material_ar, data);
        // The one-argument form shows user info.
        isShowUserInfo = true;
    }

    public ARMaterialAdapter(boolean isShowUserInfo, @Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_material_ar, data);
        this.isShowUserInfo = isShowUserInfo;
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialInfoV2 item) {
        MaterialARItemView materialItemView = holder.getView(R.id.materialARItemView);
        // The mode flag is passed down so the item view can adjust what it shows.
        materialItemView.bindData(item, isShowUserInfo);

        if (!isShowUserInfo) {
            ImageView mDeleteImage = holder.getView(R.id.mDeleteImage);
            mDeleteImage.setVisibility(View.VISIBLE);
            mDeleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at tap time, so it reflects any moves since the row
                        // was bound. With no listener set, the tap does nothing.
                        mListener.onDeleteARMaterial(holder.getAdapterPosition(), item);
                    }
                }
            });

            TextView mCreateTime = holder.getView(R.id.mCreateTime);
            // The creation time is formatted by TimeFormatter.formatDate.
            mCreateTime.setText(TimeFormatter.formatDate(item.getCreate_time()));
        }

    }

}
