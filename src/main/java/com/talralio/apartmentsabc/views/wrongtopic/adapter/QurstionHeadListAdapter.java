/*
 * Shows questions as numbered badges, counting from 1 by list position, with the selected badge in
 * highlight colours. pos tracks the selection. A tap moves it, rebinds every row and then reports
 * the index and TopicData to the listener. setSelect moves the selection from code without
 * notifying the listener.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.TopicData;

import java.util.List;

public class QurstionHeadListAdapter extends RecyclerView.Adapter<QurstionHeadListAdapter.HeadHolder> {
    private List<TopicData> datas;
    private Context context;
    private OnQuestionItemClickListener mListener;
    /**
     * Selected index. 0 highlights the first question until a tap or setSelect changes it.
     */
    private int pos=0;
    public QurstionHeadListAdapter(Context context, List<TopicData> datas) {
        this.context=context;
        this.datas=datas;
    }

    @Override
    public HeadHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_question_head_change_list, viewGroup, false);
        return new HeadHolder(view);
    }

    @Override
    public void onBindViewHolder(HeadHolder holder, final int position) {
        final TopicData topicData = datas.get(position);
        // Position 0 shows "1" and position 9 shows "10". The badge text does not use topicData.
        holder.tvNumber.setText(String.valueOf(position+1));
        holder.tvNumber.setTextColor(context.getResources().getColor(pos==position?R.color.white:R.color.mian_3_text));
        holder.tvNumber.setBackgroundResource(pos==position? R.drawable.bg_stroke_1_redd6_90_percent_shape:R.drawable.bg_mian_3_90_percent_shape);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pos=position;
                notifyDataSetChanged();
                if(mListener!=null){
                    // The index reported is the adapter position, which is the same value pos now
                    // holds.
                    mListener.onQuestionItemClick(position,topicData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas==null?0:datas.size();
    }

    public class HeadHolder extends RecyclerView.ViewHolder{
      public TextView tvNumber;
      public HeadHolder(View itemView) {
          super(itemView);
          tvNumber=(TextView)itemView.findViewById(R.id.tv_number);
      }
  }
    public void setOnQuestionItemClickListener(OnQuestionItemClickListener listener){
        this.mListener=listener;
    }
    /**
     * Moves the highlight without calling the listener, so code can set the selection without
     * triggering onQuestionItemClick again.
     */
    public void setSelect(int pos){
      this.pos=pos;
      notifyDataSetChanged();
    }
}
