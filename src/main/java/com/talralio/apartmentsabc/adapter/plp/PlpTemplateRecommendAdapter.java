/*
 * Displays a list of images, one per string item, and reports taps by position through its own
 * listener interface. The position is read when the tap happens, not when the row is bound.
 */
package com.talralio.apartmentsabc.adapter.plp;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PlpTemplateRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Callback that receives the adapter position of the tapped row.
     */
    public interface OnRecommendItemClickListener {
        void onRecommendItemClick(int position);
    }


    private OnRecommendItemClickListener mListener;


    public PlpTemplateRecommendAdapter(@Nullable List<String> data) {
        super(R.layout.adapter_plp_template_recommend_item, data);
    }

    @Override
    public void convert(@NonNull final BaseViewHolder helper, final String item) {
        ImageView ivPicture = helper.getView(R.id.iv_transparent);
        // Each string item is handed to ImageUtil.loadUrlImage as the source for the row's
        // picture.
        ImageUtil.loadUrlImage(getContext(), item, ivPicture);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at tap time, so it gives the row's current place in
                // the adapter, header rows included. While a row is being removed it can be
                // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                int position = helper.getAdapterPosition();
                if (mListener != null) {
                    mListener.onRecommendItemClick(position);
                }
            }
        });
    }

    public void setOnRecommendItemClickListener(OnRecommendItemClickListener l) {
        this.mListener = l;
    }

}
