/*
 * Supplies rows for an adapter-backed list, each row showing one pinyin string with an optional
 * icon. Rows are inflated once and then reused through a holder kept in the view's tag.
 * setPinyinList swaps in a new list and triggers a redraw.
 */
package com.talralio.apartmentsabc.views.chinese;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.SearchWordEntity;

import java.util.ArrayList;
import java.util.List;

public class PinyinListAdapter extends BaseAdapter {

    public Context context;

    public List<SearchWordEntity.PinyinBean> pinyinList = new ArrayList<>();

    /**
     * When true, every row hides its icon; the constructor sets it.
     */
    public boolean hideIcon;

    public PinyinListAdapter(Context context, List<SearchWordEntity.PinyinBean> pinyinList, boolean hideIcon) {
        this.context = context;
        this.pinyinList = pinyinList;
        this.hideIcon = hideIcon;
    }

    public void setPinyinList(List<SearchWordEntity.PinyinBean> pinyinList) {
        this.pinyinList = pinyinList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        if (pinyinList == null) {
            return 0;
        }
        return pinyinList.size();
    }

    @Override
    public Object getItem(int position) {
        return pinyinList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PinyinViewHolder viewHolder = null;
        // A recycled view already carries its holder in the tag, so the two findViewById lookups
        // run only for newly inflated rows.
        if (convertView == null) {
            viewHolder = new PinyinViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chinese_pinyin_list, parent, false);
            viewHolder.pinyinText = convertView.findViewById(R.id.pinyinText);
            viewHolder.iconView = convertView.findViewById(R.id.iconView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PinyinViewHolder) convertView.getTag();
        }
        SearchWordEntity.PinyinBean pinyinBean = (SearchWordEntity.PinyinBean) getItem(position);
        // Visibility is set in both branches because a reused row keeps whatever state its
        // previous binding left.
        if (hideIcon) {
            viewHolder.iconView.setVisibility(View.GONE);
        } else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }
        viewHolder.pinyinText.setText(pinyinBean.getPinyin());
        return convertView;
    }

    public class PinyinViewHolder {

        public ImageView iconView;

        public TextView pinyinText;
    }
}
