/*
 * Shows search results with name, poet and content, and opens a tapped result the same way the
 * poem list does, chosen by the ILEADTEK_COMMON_MODEL preference.
 */
package com.talralio.apartmentsabc.activity.chinese.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.GushiDetailActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.common.bean.web.SearchChineseBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.PreferenceStore;

public class SearchChineseListAdapter extends BaseQuickAdapter<SearchChineseBean, BaseViewHolder> {

    private Context context;

    public SearchChineseListAdapter(Context context,@Nullable List<SearchChineseBean> data) {
        super(R.layout.item_query_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchChineseBean item) {
        helper.setText(R.id.tv_type,item.getName());
        helper.setText(R.id.tv_author,item.getPoetName());
        helper.setText(R.id.tv_content,item.getContent());
        // A new click listener is bound on each convert, so a reused row always opens the item it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the preference unset or true the print preview opens with 7 and the
                // objectId; when it is false the detail screen receives the objectId as its
                // web_url extra.
                if(PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true)){
                    CommonPrintPreviewActivity.launch(context,7,item.getObjectId());
                }else{
                    Intent detailIntent = new Intent(context, GushiDetailActivity.class);
                    detailIntent.putExtra("web_url", item.getObjectId());
                    context.startActivity(detailIntent);
                }
            }
        });
    }
}
