/*
 * Draws a row of tab labels and tracks the current one by adapter position in tab. A click stores
 * the clicked position, redraws every tab so only that one gets the green stroke background and
 * white text, then notifies the listener; setTempTab changes the current tab without notifying.
 */
package com.talralio.apartmentsabc.activity.draft;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 模板草稿 顶部tab栏
 */
public class TempTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int tab = 0;
    private OnTempTabClickListener mListener;

    public TempTabAdapter(@Nullable List<String> data) {
        super(R.layout.item_temp_tab, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tab_name,item);
        // Every tab other than the current one gets the other background and black text.
        helper.setBackgroundResource(R.id.item_tab_name,tab==helper.getAdapterPosition()?R.drawable.shape_bg_stroke_green:2131233829);
        helper.setTextColor(R.id.item_tab_name,tab==helper.getAdapterPosition()? Color.WHITE :Color.BLACK);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab = helper.getAdapterPosition();
                notifyDataSetChanged();
                // The listener is invoked directly after the redraw, so one must be set before any
                // tab is clicked.
                mListener.onTempTabClick(tab);
            }
        });
    }

    public int getTab() {
        return tab;
    }

    public void setOnTempTabClickListener(OnTempTabClickListener mListener) {
        this.mListener = mListener;
    }

    public void setTempTab(int tab) {
        this.tab = tab;
        notifyDataSetChanged();
    }

    public static interface OnTempTabClickListener{
          void onTempTabClick(int tab);
    }
}
