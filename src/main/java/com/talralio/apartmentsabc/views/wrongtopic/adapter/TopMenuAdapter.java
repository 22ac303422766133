/*
 * Inflates item_top_menu_layout into holders that hold no view references. getItemCount returns 0,
 * so a RecyclerView using this adapter shows no rows and never calls onCreateViewHolder or
 * onBindViewHolder.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

public class TopMenuAdapter extends RecyclerView.Adapter<TopMenuAdapter.MenuHolder> {
    private Context context;
    public TopMenuAdapter(Context context){
        this.context=context;
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View menuView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_menu_layout, parent, false);
        return new MenuHolder(menuView);
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * The holder keeps no view fields, so the row layout is reachable only through itemView.
     */
    public class MenuHolder extends RecyclerView.ViewHolder{

        public MenuHolder(View itemView) {
            super(itemView);
        }
    }
}
