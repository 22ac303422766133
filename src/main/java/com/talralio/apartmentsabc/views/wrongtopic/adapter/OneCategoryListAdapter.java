/*
 * Lists categories by name. Each row has edit, delete and add controls, and the row itself can
 * also be tapped. Every control passes the row's CategoryInfo to the matching method of one
 * OnCateItemClickListener, and taps do nothing when no listener is set. The adapter keeps no
 * selection state and only renders the list it holds. update swaps that list and rebinds every
 * row.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OneCategoryListAdapter extends RecyclerView.Adapter<OneCategoryListAdapter.CategorHolder> {
    private List<CategoryBean.CategoryInfo> infos=new ArrayList<>();
    private Context context;
    private OnCateItemClickListener mListener;
    public OneCategoryListAdapter(Context context, List<CategoryBean.CategoryInfo> infos) {
        this.context=context;
        this.infos=infos;
    }

    @Override
    public void onBindViewHolder(CategorHolder holder, int i) {
        // info is final, so the four click handlers below capture this row's category. The
        // handlers are replaced on every bind, so a recycled row never reports a category it
        // showed earlier.
        final CategoryBean.CategoryInfo info = infos.get(i);
        holder.tvCategory.setText(info.getCate_name());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onCateDelete(info);
                }
            }
        });
        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onCateEdit(info);
                }
            }
        });
        // Tapping the add area passes the row's own category to onCateAdd. Nothing is created in
        // the adapter itself.
        holder.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onCateAdd(info);
                }
            }
        });
        // The three controls have their own click handlers, so taps on them are used there and do
        // not also fire this row handler.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListener!=null){
                    mListener.onCateItemClick(info);
                }
            }
        });
    }

    @Override
    public CategorHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_layout, viewGroup, false);
        return new CategorHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return infos==null?0:infos.size();
    }

    /**
     * The holder looks up its four views once when it is created, so binding does no view
     * searches.
     */
    public class CategorHolder extends RecyclerView.ViewHolder{
       private TextView tvCategory;
       private ImageView ivEdit,ivDelete;
       private LinearLayout llAdd;
        public CategorHolder(View itemView) {
            super(itemView);
            tvCategory=(TextView)itemView.findViewById(R.id.tv_category);
            ivEdit=(ImageView)itemView.findViewById(R.id.iv_category_edit);
            ivDelete=(ImageView)itemView.findViewById(R.id.iv_category_delete);
            llAdd=(LinearLayout)itemView.findViewById(R.id.ll_add);
        }
    }

    public void setOnCateItemClickListener(OnCateItemClickListener listener){
      this.mListener=listener;
    }
    public void update(List<CategoryBean.CategoryInfo> infos){
        this.infos=infos;
        notifyDataSetChanged();
    }
}
