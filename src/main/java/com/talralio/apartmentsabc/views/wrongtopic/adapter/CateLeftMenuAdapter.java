/*
 * Shows a list of categories where tapping a row expands it and collapses the rest, and passes
 * taps to one OnCateClickListener. The pos field holds the expanded row. A row tap stores its
 * position and rebinds every row, so onBindViewHolder expands only that row. Before passing a
 * category on, the adapter stamps it with label 2 for a row tap or label 3 for a tap the item view
 * reports.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateClickListener;
import com.talralio.apartmentsabc.views.wrongtopic.view.CateLeftMenuItemView;

import java.util.ArrayList;
import java.util.List;

public class CateLeftMenuAdapter extends RecyclerView.Adapter<CateLeftMenuAdapter.LeftHolder> {
    private Context context;
    private List<CategoryBean.CategoryInfo> infos=new ArrayList<>();
    /**
     * Index of the expanded row. -1 matches no position, so every row starts collapsed.
     */
    private int pos=-1;
    private OnCateClickListener mListener;

    public CateLeftMenuAdapter(Context context,List<CategoryBean.CategoryInfo> infos){
        this.context=context;
        this.infos=infos;
    }

    @Override
    public LeftHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_left_layout, parent, false);
        return new LeftHolder(menuView);
    }

    @Override
    public void onBindViewHolder(LeftHolder holder, final int position) {
        final CategoryBean.CategoryInfo info = infos.get(position);
        holder.mLeftItem.setCateInfo(info);
        holder.mLeftItem.setExpand(position==pos);
        // The info in this callback is what the item view reports and shadows the row's own info.
        // Label 3 is set even when no listener is registered.
        holder.mLeftItem.setOnCateClickListener(new OnCateClickListener() {
            @Override
            public void onCateClick(CategoryBean.CategoryInfo info) {
                info.setLabel(3);
                if(mListener!=null){
                    mListener.onCateClick(info);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Storing position and then rebinding collapses the old row. For example, with pos
               // 1 and a tap on row 4, row 1 rebinds with setExpand(false) and row 4 with
               // setExpand(true). Label 2 is set only if a listener exists.
               pos=position;
               notifyDataSetChanged();
               if(mListener!=null){
                   info.setLabel(2);
                   mListener.onCateClick(info);
               }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos==null?0:infos.size();
    }

    public class LeftHolder extends RecyclerView.ViewHolder{
        private CateLeftMenuItemView mLeftItem;
        public LeftHolder(View itemView) {
            super(itemView);
            mLeftItem=(CateLeftMenuItemView)itemView.findViewById(R.id.item_cate_left);
        }
    }

    public void setOnCateClickListener(OnCateClickListener listener){
        this.mListener=listener;
    }

    /**
     * Resetting pos to -1 makes every row of the new list start collapsed.
     */
    public void update(List<CategoryBean.CategoryInfo> infos) {
        this.infos=infos;
        pos=-1;
        notifyDataSetChanged();
    }
}
