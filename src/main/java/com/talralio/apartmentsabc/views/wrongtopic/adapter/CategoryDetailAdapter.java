/*
 * Binds each category to a TagView row and turns the tag view's three callbacks into calls on the
 * adapter's OnCateDetailListener. Add requests always go out as level 3 with the row's category.
 * Edit and delete pass on the position and category that TagView reports. If no listener is set,
 * every tap is dropped, and update swaps the list and rebinds every row.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.view.TagView;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryHolder> {
    private List<CategoryBean.CategoryInfo> infos=new ArrayList<>();
    private Context context;
    private OnCateDetailListener mListener;
    public CategoryDetailAdapter(Context context, List<CategoryBean.CategoryInfo> infos) {
        this.context=context;
        this.infos=infos;
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int i) {
        final CategoryBean.CategoryInfo info = infos.get(i);
        holder.tagView.setCateInfo(info);
        // A new callback is set on each bind, so a recycled TagView never reports the category it
        // showed earlier.
        holder.tagView.setOnTagViewClickListener(new TagView.OnTagViewClickListener() {
            @Override
            public void onTagAddClick() {
                if(mListener!=null){
                    mListener.onAddCate(3,info);
                }
            }

            @Override
            public void onEditClick(int position, CategoryBean.CategoryInfo info) {
                if(mListener!=null){
                    mListener.onEditCate(position,info);
                }
            }

            @Override
            public void onDeleteClick(int position, CategoryBean.CategoryInfo info) {
                if(mListener!=null){
                    mListener.onDeleteCate(position,info);
                }
            }
        });
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_detail_layout, viewGroup, false);
        return new CategoryHolder(view);
    }

    @Override
    public int getItemCount() {
        return infos==null?0:infos.size();
    }

    public class CategoryHolder extends RecyclerView.ViewHolder{
       private TagView tagView;
        public CategoryHolder(View itemView) {
            super(itemView);
            tagView=(TagView)itemView.findViewById(R.id.tagView);
        }
    }

    public void setOnCateDetailListener(OnCateDetailListener listener){
        this.mListener=listener;
    }
    public void update(List<CategoryBean.CategoryInfo> infos){
        this.infos=infos;
        notifyDataSetChanged();
    }

    /**
     * Receives the row requests. This adapter always passes 3 as level to onAddCate, and in the
     * other two methods position is TagView's own value.
     */
    public interface OnCateDetailListener{
        public void onAddCate(int level, CategoryBean.CategoryInfo categoryInfo);
        public void onDeleteCate(int position, CategoryBean.CategoryInfo categoryInfo);
        public void onEditCate(int position, CategoryBean.CategoryInfo categoryInfo);
    }
}
