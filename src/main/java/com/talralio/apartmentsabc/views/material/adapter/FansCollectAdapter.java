/*
 * Inflates one item_fans_valid_collect row for each entry of a list of attention data, and a null
 * list counts as zero rows. update swaps in a new list and redraws every row.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.MaterialAttentionListData;

import java.util.List;

public class FansCollectAdapter extends RecyclerView.Adapter<FansCollectAdapter.FansCollectViewHolder> {

    private Context context;
    private List<MaterialAttentionListData> datas;

    public FansCollectAdapter(Context context, List<MaterialAttentionListData> datas) {
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public FansCollectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans_valid_collect, parent, false);
        return new FansCollectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FansCollectViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return datas == null ? 0 : datas.size();
    }

    public class FansCollectViewHolder extends RecyclerView.ViewHolder {

        public FansCollectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public void update(List<MaterialAttentionListData> datas) {
        // The list is kept by reference, not copied. notifyDataSetChanged redraws all rows, since
        // no change to a single item is known.
        this.datas = datas;
        notifyDataSetChanged();
    }

}
