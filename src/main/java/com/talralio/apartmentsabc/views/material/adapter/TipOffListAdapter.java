/*
 * Single-choice list of violation types built on BaseQuickAdapter. pos holds the selected row, and
 * vc_id holds that row's id, which callers read through getVc_id. Binding the selected row also
 * writes its id into vc_id, so the first row's id is recorded as soon as it is bound, even without
 * a tap.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.ViolateType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TipOffListAdapter extends BaseQuickAdapter<ViolateType, BaseViewHolder> {

    /**
     * Selected row index. It defaults to 0, the first row.
     */
    private int pos;
    private int vc_id;

    public TipOffListAdapter(@Nullable List<ViolateType> data) {
        super(R.layout.tipoff_list_layout, data);
    }

    @Override
    public void convert(final BaseViewHolder holder, final ViolateType item) {
        holder.setText(R.id.tv_v_type,item.getTitle());
        ImageView select=(ImageView) holder.getView(R.id.iv_select);
        // The current adapter position is compared, not the bind-time one. The else branch clears
        // the mark because recycled holders may still show it.
        if(pos==holder.getAdapterPosition()){
            select.setImageResource(R.mipmap.tip_off_select);
            setVc_id(item.getId());
        }else {
            // Resource 0 clears the image.
            select.setImageResource(0);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored at tap time as well, so getVc_id is correct before the redraw
                // binds the row.
                pos=holder.getAdapterPosition();
                setVc_id(item.getId());
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns 0 until the selected row has been bound or tapped.
     */
    public int getVc_id() {
        return vc_id;
    }

    public void setVc_id(int vc_id) {
        this.vc_id = vc_id;
    }
}
