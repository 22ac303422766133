/*
 * Always reports eight rows, each inflated from layout_item_msg_center. Binding sets no data, so
 * every row shows the layout exactly as inflated.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

public class UnReadMsgAdapter extends RecyclerView.Adapter<UnReadMsgAdapter.MsgHolder> {
    private Context context;

    public UnReadMsgAdapter(Context context){
        this.context=context;
    }


    @Override
    public MsgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_msg_center,parent,false);
        return new UnReadMsgAdapter.MsgHolder(view);
    }

    @Override
    public void onBindViewHolder(MsgHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 8;
    }

    /**
     * The holder keeps no view references.
     */
    public class MsgHolder extends RecyclerView.ViewHolder{

        public MsgHolder(View view){
            super(view);

        }
    }
}
