/*
 * Shows MateialTag titles as pill-shaped labels in a RecyclerView, with the one at index tab drawn
 * as selected. The selected label gets the bg_rc14_dark background and white text; the others get
 * bg_rc14_grayf and the primary text colour. A click, setTab and update each refresh all rows. A
 * click also stores the new index and reports the position and tag to the
 * OnTagAdapterClickListener.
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

public class MatericalHeadTagAdapter extends RecyclerView.Adapter<MatericalHeadTagAdapter.ItemHolder> {
    private Context context;
    private List<MateialTag> tags;
    /**
     * Starts at 1, so the second label is selected before any click or setTab call.
     */
    private int tab = 1;

    public MatericalHeadTagAdapter(Context context, List<MateialTag> tags) {
        this.context = context;
        this.tags = tags;
    }


    public void setTab(int tab) {
        this.tab = tab;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tv_tag, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, final int position) {
        final MateialTag tag = tags.get(position);
        holder.tvItemName.setText(tag.getTitle());
        // Background and text colour both depend on the same test, so they always change together;
        // with tab 0, only the first label is dark with white text.
        holder.tvItemName.setBackgroundResource(position == tab ? R.drawable.bg_rc14_dark : R.drawable.bg_rc14_grayf);
        holder.tvItemName.setTextColor(position == tab ? context.getResources().getColor(R.color.color_white) : context.getResources().getColor(R.color.color_text_primary));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the full refresh so that the rebind moves the highlight to this
                // label.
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
        return tags == null ? 0 : tags.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName;

        public ItemHolder(View view) {
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tv_item);
        }
    }

    /**
     * The selection index is kept across the swap: if the new list has no item at that index, no
     * label is highlighted until a click or setTab.
     */
    public void update(List<MateialTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    private OnTagAdapterClickListener mListener;

    public void setOnTagAdapterClickListener(OnTagAdapterClickListener listener) {
        this.mListener = listener;
    }

}
