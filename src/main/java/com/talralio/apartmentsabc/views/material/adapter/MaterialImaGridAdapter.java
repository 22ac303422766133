/*
 * Shows picked images as a grid of PublishImageView cells and reports add and delete actions from
 * those cells to one listener. Each bind sets the cell's image path and records the cell in a map
 * keyed by position; update clears that map and swaps in a new list. On delete, the bound
 * ImageItem goes to the listener first and the removal notice is sent afterwards, so any change
 * the listener makes to the list is already in place when RecyclerView reads the count again.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.v2.materical.view.PublishImageView;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.common.bean.material.OssImgInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialImaGridAdapter extends RecyclerView.Adapter<MaterialImaGridAdapter.ImageViewHolder> {

    private Context context;
    private List<ImageItem> imgs;

    /**
     * Maps a bound position to the cell bound there most recently. A rebind overwrites the entry,
     * and update clears all entries.
     */
    private Map<Integer, PublishImageView> views = new HashMap<>();

    public MaterialImaGridAdapter(Context context, List<ImageItem> imgs) {
        this.context = context;
        this.imgs = imgs;
        views.clear();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public PublishImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
        }

    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_grid_image, parent, false);
        return new ImageViewHolder(view);
    }

    private OnMateGridImgClickListener mListener;

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageItem imageItem = imgs.get(position);
        String imgPath = imageItem.getPath();
        // The path is passed on as stored, and the cell decides how to show it.
        holder.imageView.setImagePath(imgPath);

        // If another holder binds the same position later, its cell replaces the earlier one.
        views.put(position, holder.imageView);

        holder.imageView.setOnPublishImageAddListener(new PublishImageView.OnPublishImageAddListener() {
            @Override
            public void onImageAdd() {
                // Add taps are forwarded only while a listener is set.
                if (mListener != null) {
                    mListener.onImgAdd();
                }
            }

            @Override
            public void onImageDelete() {
                if (mListener != null) {
                    int currentPosition = holder.getAdapterPosition();
                    // Passes the item captured at bind time, so the listener receives the object
                    // itself, not an index.
                    mListener.onImgDelete(imageItem);
                    // The removal is announced only while fewer than 16 items remain. Position is
                    // the row's current adapter position, read before the listener runs.
                    if (imgs.size() < 16 && currentPosition != RecyclerView.NO_POSITION) {
                        notifyItemRemoved(currentPosition);
                    }

                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return imgs == null ? 0 : imgs.size();
    }

    public interface OnMateGridImgClickListener {

        void onImgDelete(ImageItem imageItem);

        void onImgAdd();

    }

    public void setOnMateGridImgClickListener(OnMateGridImgClickListener mListener) {
        this.mListener = mListener;
    }

    public void update(List<ImageItem> imgs) {
        this.imgs = imgs;
        // Cleared because the old positions would point at cells bound for the previous list.
        views.clear();
        notifyDataSetChanged();
    }

    public List<OssImgInfo> getUrls() {
        List<OssImgInfo> urls = new ArrayList<>();
        if (imgs != null && views != null) {
            for (int i = 0; i < imgs.size(); i++) {
                imgs.get(i).getPath().equals("-1");
            }
            Collections.reverse(urls);
        }
        return urls;
    }

}
