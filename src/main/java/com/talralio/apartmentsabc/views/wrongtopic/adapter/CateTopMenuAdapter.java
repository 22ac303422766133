/*
 * Shows category names as tabs, with the selected tab on a red background with white text and the
 * others on white with the main text colour. pos holds the selected index and starts at 0, so the
 * first category is highlighted before any tap. A tap reports the category to the listener first.
 * It then moves pos and rebinds every row to move the highlight.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateClickListener;

import java.util.ArrayList;
import java.util.List;

public class CateTopMenuAdapter extends RecyclerView.Adapter<CateTopMenuAdapter.CateTopMenuHolder> {
    private List<CategoryBean.CategoryInfo> categorys=new ArrayList<>();
    /**
     * Selected index, starting at 0. update keeps it, so if a shorter list arrives and this index
     * is past its end, no tab is highlighted.
     */
    private int pos=0;
    private Context context;
    private OnCateClickListener mListener;

    public CateTopMenuAdapter(Context context, List<CategoryBean.CategoryInfo> categorys) {
        this.context=context;
        this.categorys = categorys;
    }

    @Override
    public CateTopMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cate_top_layout, parent, false);
        return new CateTopMenuHolder(menuView);
    }

    @Override
    public void onBindViewHolder(CateTopMenuHolder holder, final int position) {
        final CategoryBean.CategoryInfo info = categorys.get(position);
        holder.tvMenuCate.setText(info.getCate_name());
        holder.tvMenuCate.setBackgroundResource(pos==position?R.drawable.bg_cate_red:R.drawable.bg_cate_white);
        holder.tvMenuCate.setTextColor(context.getResources().getColor(pos==position?R.color.white:R.color.mian_text));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before pos changes, so during the call the highlight still
                // marks the old tab.
                if(mListener!=null){
                    mListener.onCateClick(info);
                }
                pos=position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return categorys==null?0:categorys.size();
    }

    public class CateTopMenuHolder extends RecyclerView.ViewHolder{
        private TextView tvMenuCate;
        public CateTopMenuHolder(View itemView) {
            super(itemView);
            tvMenuCate=(TextView)itemView.findViewById(R.id.tv_cate_menu);
        }
    }

    public void setOnCateClickListener(OnCateClickListener listener){
        this.mListener=listener;
    }

    public void update(List<CategoryBean.CategoryInfo> categorys) {
        this.categorys=categorys;
      notifyDataSetChanged();
    }
}
