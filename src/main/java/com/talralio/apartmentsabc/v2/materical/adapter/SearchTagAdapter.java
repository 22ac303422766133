/*
 * Lists MateialTag titles as tappable labels in a RecyclerView for search suggestions. A tap turns
 * the tag into a search by sending its title, not the tag object, to the
 * OnMateSearchClickListener. SearchHistoryAdapter uses the same listener interface, so one handler
 * can serve both lists. The tag list is fixed at construction, since this class has no method that
 * replaces it.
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
import com.talralio.apartmentsabc.v2.materical.listener.OnMateSearchClickListener;
import com.talralio.common.bean.material.MateialTagBean.MateialTag;

import java.util.List;

public class SearchTagAdapter extends RecyclerView.Adapter<SearchTagAdapter.ItemHolder> {
    private Context context;
    private List<MateialTag> tags;

    public SearchTagAdapter(Context context, List<MateialTag> tags) {
        this.context = context;
        this.tags = tags;
    }


    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tv_tag, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // The tag is captured as final so the click handler sends the title of the item bound
        // here.
        final MateialTag tag = tags.get(position);
        holder.tvItemName.setText(tag.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Only the title is passed, so two tags with the same title trigger the same
                    // search.
                    mListener.onMateSearchClick(tag.getTitle());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing when the view asks for the size.
        return tags == null ? 0 : tags.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName;

        public ItemHolder(View view) {
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tv_item);
        }
    }


    private OnMateSearchClickListener mListener;

    public void setOnMateSearchClickListener(OnMateSearchClickListener listener) {
        this.mListener = listener;
    }

}
