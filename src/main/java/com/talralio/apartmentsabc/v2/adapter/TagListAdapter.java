/*
 * Shows MaterialTag class names as a single-selection list. pos holds the selected index, drawn
 * with the red-stroke background; a tap moves it, redraws every row and passes the tag to the
 * listener. update keeps pos, so the same index stays selected in the new list.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.MaterialTag;

import java.util.List;

/*
    教材 Tag Adapter
 */
public class TagListAdapter extends RecyclerView.Adapter<TagListAdapter.ItemHolder> {
    /**
     * Stored by reference; changes by the host need update or a notify.
     */
    private List<MaterialTag> tags;
    // click listener
    private OnTagItemClickListener mListener;
    // 当前选中 item
    private int pos = 0;

    public interface OnTagItemClickListener {
        void onTagItemClick(MaterialTag tag);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener) {
        this.mListener = listener;
    }

    public TagListAdapter(List<MaterialTag> tags) {
        this.tags = tags;
    }

    // data change
    public void update(List<MaterialTag> tags) {
        // pos is not reset; if it was 4 and the new list has 3 tags, no row is highlighted.
        this.tags = tags;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, final int position) {
        final MaterialTag tag = tags.get(position);
        holder.tvTag.setText(tag.getClass_name());
        holder.tvTag.setBackgroundResource(pos == position ? R.drawable.shape_bg_solid_red_stroke : R.drawable.shape_bg_solid_white_25);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; the full redraw repaints both the old
                // and the new selection.
                pos = position;
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onTagItemClick(tag);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return tags == null ? 0 : tags.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public ItemHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
