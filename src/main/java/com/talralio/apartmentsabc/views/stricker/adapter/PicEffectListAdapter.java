/*
 * Supplies a fixed row of effect items to a RecyclerView and tracks one selected item. Each bind
 * labels the item by its position and shows the shadow overlay only when that position equals the
 * stored selection. Tapping an item stores its position and rebinds every row, so exactly one
 * overlay is visible.
 */
package com.talralio.apartmentsabc.views.stricker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

public class PicEffectListAdapter extends RecyclerView.Adapter<PicEffectListAdapter.EffectHolder> {

    private Context context;
    /**
     * Index of the selected item; it starts at 0 so the first item is marked before any tap.
     */
    private int pos = 0;

    public PicEffectListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final EffectHolder holder, final int position) {
        holder.tvItemName.setText(position == 0 ? "原图" : "特效" + position);
        // The overlay must be set to GONE here as well as shown, because a recycled holder keeps
        // the visibility of the row it last displayed.
        holder.rlShadow.setVisibility(position == pos ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                // A full refresh is what clears the old selection: with 3 selected and a tap on 7,
                // pos becomes 7 and rows 3 and 7 both rebind against the new value.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pic_effect_list, parent, false);
        return new EffectHolder(item);
    }

    @Override
    public int getItemCount() {
        // The count is constant, so positions run 0 to 14 and numbered labels go up to 14.
        return 15;
    }

    public class EffectHolder extends RecyclerView.ViewHolder {

        private ImageView ivItemBg;
        private TextView tvItemName;
        private RelativeLayout rlShadow;

        public EffectHolder(@NonNull View itemView) {
            super(itemView);

            ivItemBg = itemView.findViewById(R.id.ivItemBg);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            rlShadow = itemView.findViewById(R.id.rlShadow);
        }
    }

}
