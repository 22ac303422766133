/*
 * Base for RecyclerView adapters that use a single layout: subclasses supply the layout id and set
 * up views, and the holder calls initView while it is being constructed. Binding and item counts
 * are left to subclasses.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MBaseAdapter extends RecyclerView.Adapter<MBaseAdapter.ItemHolder> {
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(setLayoutId(),parent,false));
    }

    public class ItemHolder extends RecyclerView.ViewHolder{
        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            // Runs once per holder creation, not once per bind, so initView suits one-time setup
            // while per-position data belongs in onBindViewHolder.
            initView(itemView);
        }
    }

    public abstract int setLayoutId();

    public abstract void initView(View view);

}
