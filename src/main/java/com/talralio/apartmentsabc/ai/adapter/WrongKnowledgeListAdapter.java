/*
 * Feeds a list of wrong-knowledge entries into an AdapterView, one row per entry with a title and
 * an error time. getView recycles rows through a ViewHolder stored as the view tag. It blanks the
 * time on the first row. It colors both texts orange when the entry's own select flag is set and
 * grey otherwise.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.WrongKnowledgeBean;

import java.util.List;

public class WrongKnowledgeListAdapter  extends BaseAdapter {
    public Context context;
    // 数据源对象
    public List<WrongKnowledgeBean> data;

    public int selectedPosition = 0; // 选中的位置
    public WrongKnowledgeListAdapter(Context context, List<WrongKnowledgeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and given its holder as a tag only when no view is being recycled;
        // recycled rows reuse that holder and skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wrong_knowledge_list, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title_tv);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        WrongKnowledgeBean mr = data.get(position);
        holder.titleView.setText(mr.getTitle());
        // Row 0 never shows a time; every other row wraps its error time in full-width
        // parentheses.
        if (position == 0) {
            holder.timeView.setText("");
        } else {
            holder.timeView.setText("（" + mr.getErrorTime() + "）");
        }
        // 改变高亮 item
        if (mr.isSelect()) {
            // 选中
            holder.titleView.setTextColor(context.getResources().getColor(R.color.orange));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.orange));
        } else {
            // Both branches set the colors, so a recycled row never keeps the previous row's
            // highlight.
            holder.titleView.setTextColor(context.getResources().getColor(R.color.grey_six));
            holder.timeView.setTextColor(context.getResources().getColor(R.color.grey_six));
        }

        return convertView;
    }

    /*
    * 优化适配器
    * */
    public class ViewHolder {
        public TextView titleView;
        public TextView timeView;
    }
}
