/*
 * Shows a list of Bitmaps, one ImageView per row, handing each bitmap to
 * ImageUtil.loadBitmapIntoView. Bitmaps can be appended one at a time with add or replaced all at
 * once with update, and getBitmaps returns the list currently in use.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;

import java.util.ArrayList;
import java.util.List;

public class PrintListAdapter extends RecyclerView.Adapter<PrintListAdapter.MHolder> {

    private Context context;
    /**
     * Starts empty so add works before any update; update replaces this reference with the
     * caller's list.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();

    public PrintListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rcy_print_list, parent, false);
        return new MHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MHolder holder, int position) {
        Bitmap bitmap = bitmaps.get(position);
        ImageUtil.loadBitmapIntoView(context, bitmap, holder.ivPic);
    }

    public void add(Bitmap bitmap) {
        bitmaps.add(bitmap);
        // Redraws every row, not just the appended one.
        notifyDataSetChanged();
    }

    public void update(List<Bitmap> bitmaps) {
        // The given list itself is kept, not copied, so the caller's later changes show on the
        // next redraw; null yields zero rows.
        this.bitmaps = bitmaps;
        notifyDataSetChanged();
    }

    public List<Bitmap> getBitmaps() {
        // Returns the live list, so a caller that changes it must redraw the adapter itself.
        return bitmaps;
    }

    @Override
    public int getItemCount() {
        return bitmaps == null ? 0 : bitmaps.size();
    }

    public class MHolder extends RecyclerView.ViewHolder {

        private ImageView ivPic;

        public MHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
        }
    }
}
