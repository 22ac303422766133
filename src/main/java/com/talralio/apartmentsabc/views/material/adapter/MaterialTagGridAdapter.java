/*
 * Shows category tags in a grid built from MTagTextView cells, with one tag marked selected
 * through setTextBg. A tap stores its index in pos, requests a full redraw and then passes the tag
 * to the listener. The first tag starts selected, and no member changes the list after
 * construction.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.MTagTextView;
import com.talralio.common.bean.material.MateialTagBean;

import java.util.List;

public class MaterialTagGridAdapter extends RecyclerView.Adapter<MaterialTagGridAdapter.TagGridHolder>{
    private List<MateialTagBean.MateialTag> tags;
    private OnCateTagSelectListener mListener;
    private Context context;
    /**
     * Index of the selected tag. It defaults to the first cell.
     */
    private int pos=0;

    public MaterialTagGridAdapter(Context context,List<MateialTagBean.MateialTag> tags){
        this.context=context;
        this.tags=tags;
    }

    public class TagGridHolder extends RecyclerView.ViewHolder{
        public MTagTextView tagView;
        public TagGridHolder(View view){
            super(view);
            tagView=view.findViewById(R.id.tv_cate_tag);
        }
    }

    @Override
    public TagGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cate_grid_item,parent,false);
        return new TagGridHolder(view);
    }

    @Override
    public void onBindViewHolder(TagGridHolder holder, final int position) {
        final MateialTagBean.MateialTag tag=tags.get(position);
        holder.tagView.setText(tag.getTitle());
        // The selected state is set on every bind, so a recycled cell drops a stale highlight. It
        // is true only when the row's index equals pos.
        holder.tagView.setTextBg(position==pos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is updated and the redraw is requested before the listener runs.
                pos=position;
                notifyDataSetChanged();
                if(mListener!=null){
                    mListener.onCateTagSelect(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tags==null?0:tags.size();
    }


    public interface OnCateTagSelectListener{
        void onCateTagSelect(MateialTagBean.MateialTag tag);
    }

    public void setOnCateTagSelectListener(OnCateTagSelectListener listener){
        this.mListener=listener;
    }
}
