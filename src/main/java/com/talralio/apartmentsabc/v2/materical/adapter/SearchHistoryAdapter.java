/*
 * Lists saved search keywords as text labels in a RecyclerView. Each label shows one string from
 * the list, and tapping it sends that same string to the OnMateSearchClickListener, so the caller
 * can run the search again. update replaces the list and redraws every row.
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

import java.util.List;

public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchHistoryAdapter.ItemHolder> {
    private Context context;
    private List<String> keyWords;

    public SearchHistoryAdapter(Context context, List<String> keyWords) {
        this.context = context;
        this.keyWords = keyWords;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_tv_tag, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        // The displayed string is also the value sent on click, so the listener gets exactly the
        // stored keyword.
        final String tag = keyWords.get(position);
        holder.tvItemName.setText(tag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Nothing happens on a tap until a listener has been set.
                    mListener.onMateSearchClick(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be built before any history is loaded.
        return keyWords == null ? 0 : keyWords.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName;

        public ItemHolder(View view) {
            super(view);
            tvItemName = (TextView) view.findViewById(R.id.tv_item);
        }
    }

    public void update(List<String> keyWords) {
        this.keyWords = keyWords;
        // Full refresh: each row is rebound from the new list, whatever its length.
        notifyDataSetChanged();
    }

    private OnMateSearchClickListener mListener;

    public void setOnMateSearchClickListener(OnMateSearchClickListener listener) {
        this.mListener = listener;
    }

}
