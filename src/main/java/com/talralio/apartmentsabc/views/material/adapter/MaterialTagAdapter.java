/*
 * Renders category tags with a single selection tracked by the index pos. The selected tag gets
 * white text on the selected background, and every other tag gets grey text on the normal
 * background. A tap reports the tag to the listener, then moves pos to it and redraws every row so
 * the old highlight clears. Selection starts at index 0 and survives update, so a new list keeps
 * the same index highlighted.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.MateialTagBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialTagAdapter extends RecyclerView.Adapter<MaterialTagAdapter.TagHolder>{
    private List<MateialTagBean.MateialTag> tags=new ArrayList<>();
    private OnCateTagItemClickListener mListener;
    private Context context;
    /**
     * Index of the highlighted tag. It starts at 0, so the first tag looks selected before any
     * tap, even though no callback has fired for it.
     */
    private int pos=0;

    public MaterialTagAdapter(Context context,List<MateialTagBean.MateialTag> tags){
        this.context=context;
        this.tags=tags;
    }

    public class TagHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TagHolder(View view){
            super(view);
            titleView=view.findViewById(R.id.tv_main_cate_item);
        }
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_main_cate_item,parent,false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, final int position) {
        // Both branches set the text colour and the background because recycled holders keep the
        // previous row's styling.
        if(pos==position){
            holder.titleView.setTextColor(context.getResources().getColor(R.color.white));
            holder.titleView.setBackgroundResource(R.drawable.tag_selected_bg);
        }else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.colorGrey));
            holder.titleView.setBackgroundResource(R.drawable.tag_normal_bg);
        }
        final MateialTagBean.MateialTag tag=tags.get(position);
        holder.titleView.setText(tag.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before pos moves and before the redraw is requested.
                if(mListener!=null){
                    mListener.onCateTagClick(tag);
                }
                pos=position;
                // A full redraw is used because the previously selected row, wherever it sits,
                // must lose its highlight.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tags==null?0:tags.size();
    }

    public interface OnCateTagItemClickListener{
        void onCateTagClick(MateialTagBean.MateialTag tag);
    }

    public void setOnCateTagItemClickListener(OnCateTagItemClickListener listener){
        this.mListener=listener;
    }

    /**
     * pos is not reset here. If the new list has pos or fewer items, no row is highlighted.
     */
    public void update(List<MateialTagBean.MateialTag> tags){
        this.tags=tags;
        notifyDataSetChanged();
    }
}
