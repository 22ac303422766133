/*
 * Lists the child entries of an outline by title and highlights the one whose id matches the
 * current entry. The current entry starts as the one passed to the constructor. Tapping a row
 * makes it current, reports the tapped entry to the listener and redraws every row.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.CourseBean;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OutlineChildrenAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * Text color for rows that are not current, read once from resources when the adapter is
     * built.
     */
    private int textGray;
    /**
     * Entry to highlight; it may be null, and then no row is highlighted.
     */
    private CourseBean curChildren;
    private OnOutlineChildrenItemClickListener mListener;

    public OutlineChildrenAdapter(Context context, @Nullable List<CourseBean> data, CourseBean current) {
        super(R.layout.adapter_wiki_outline_children_item, data);
        this.curChildren = current;
        textGray = context.getResources().getColor(R.color.white_3);
    }

    @Override
    public void convert(BaseViewHolder holder, CourseBean item) {
        holder.setText(R.id.tvContent, item.getTitle());

        // With a null current entry, every row falls to the gray style below.
        if (null != curChildren && curChildren.getId() == item.getId()) {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.bg_wiki_curlevel_btn);
            holder.setTextColor(R.id.tvContent, Color.WHITE);
        } else {
            holder.setBackgroundResource(R.id.tvContent, R.drawable.bg_wiki_level_btn_bg);
            holder.setTextColor(R.id.tvContent, textGray);
        }

        holder.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                // Tapping the row that is already current still calls the listener and refreshes
                // the list.
                curChildren = item;
                if (null != mListener){
                    mListener.onChildrenItemClick(item);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnOutlineChildrenItemClickListener(OnOutlineChildrenItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnOutlineChildrenItemClickListener {
        void onChildrenItemClick(CourseBean item);
    }
}
