/*
 * Shows MateialTag titles in a RecyclerView and marks one of them as selected with the tab index.
 * The selected row shows the tv_item_select view and colours its title color_5FC7F0; other rows
 * hide that view and use color_999999. The selection changes through a click or through setTab,
 * and both rebind every row with notifyDataSetChanged so the old highlight is cleared. A click
 * also reports the position and tag to the OnTagAdapterClickListener.
 */
package com.talralio.apartmentsabc.v2.materical.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.materical.OnTagAdapterClickListener;
import com.talralio.common.bean.material.MateialTag;

import java.util.List;

public class MateTagListAdapter extends RecyclerView.Adapter<MateTagListAdapter.ItemHolder> {
    private Context context;
    private List<MateialTag> tags;
    /**
     * Index of the selected tag. It starts at 1, so the second tag is highlighted before any
     * click, and a single-tag list starts with nothing selected.
     */
    private int tab = 1;

    public MateTagListAdapter(Context context, List<MateialTag> tags) {
        this.context = context;
        this.tags = tags;
    }

    public int getTab() {
        return tab;
    }

    /**
     * No range check is done: an index outside the list leaves every row unselected.
     */
    public void setTab(int tab) {
        this.tab = tab;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_layout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final MateialTag tag = tags.get(position);
        holder.tvTagItem.setText(tag.getTitle());
        // Example: with tab 2 and four tags, only position 2 shows the marker and the accent
        // colour; positions 0, 1 and 3 get grey text.
        holder.tvItemSelect.setVisibility(tab == position ? View.VISIBLE : View.GONE);
        holder.tvTagItem.setTextColor(tab == position ? context.getResources().getColor(R.color.color_5FC7F0) : context.getResources().getColor(R.color.color_999999));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored before the listener runs, so getTab already returns the
                // clicked index inside the callback.
                tab = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onTagAdapterClick(position, tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so nothing is bound until a list is present.
        return tags == null ? 0 : tags.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTagItem, tvItemSelect;

        public ItemHolder(View view) {
            super(view);
            tvTagItem = (TextView) view.findViewById(R.id.tv_tag_item);
            tvItemSelect = (TextView) view.findViewById(R.id.tv_item_select);
        }
    }

    private OnTagAdapterClickListener mListener;

    public void setOnTagAdapterClickListener(OnTagAdapterClickListener listener) {
        this.mListener = listener;
    }

}
