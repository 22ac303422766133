/*
 * Shows material tags as a single-choice list. Each row's text view is marked selected when its
 * position equals curPos, and a tap stores the tapped position and redraws every row. getCurTag
 * reads the chosen tag back for the caller.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.MateialTag;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * @describe: 标签
 */
public class GridTagAdapter extends BaseQuickAdapter<MateialTag,BaseViewHolder> {

    private int curPos = 0;
    public GridTagAdapter(@Nullable List<MateialTag> data) {
        super(R.layout.item_material_tag, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MateialTag data) {
        TextView tv = holder.getView(R.id.tv);
        tv.setSelected(curPos == holder.getAdapterPosition());
        tv.setText(data.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    public MateialTag getCurTag(){
        List<MateialTag> data = getData();
        // An empty list returns null. A curPos past the end falls back to the first tag, so curPos
        // 5 with 3 tags gives tag 0.
        if(data.size()==0)return null;
        return data.size()>curPos?data.get(curPos):
                data.get(0);
    }

    public void setCurrentPosition(int position){
        // Only stores the index; rows show it the next time they are bound.
        this.curPos =position;
    }
}
