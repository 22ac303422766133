/*
 * Renders the poem sections built by GushiSortActivity: header sections use item_gushi_list_title
 * and show the category name, poem sections use item_gushi_list with title and author, and a tap
 * on a poem opens it.
 */
package com.talralio.apartmentsabc.activity.chinese.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.GushiDetailActivity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.common.bean.web.ChinatsscListItemEntity;
import com.talralio.common.bean.web.ChinatsscListSection;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.PreferenceStore;

public class GushiListAdapter extends BaseSectionQuickAdapter<ChinatsscListSection, BaseViewHolder> {

    private Context context;

    public GushiListAdapter(Context context, @Nullable List<ChinatsscListSection> data) {
        super(R.layout.item_gushi_list_title, data);
        setNormalLayout(R.layout.item_gushi_list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, ChinatsscListSection item) {
        // Only sections whose object is a ChinatsscListItemEntity are bound; anything else leaves
        // the recycled row as it was.
        if (item.getObject() instanceof ChinatsscListItemEntity) {
            ChinatsscListItemEntity entity = (ChinatsscListItemEntity) item.getObject();
            helper.setText(R.id.tv_title, entity.getTitle());
            // Visibility is set in both branches because a reused holder may still hide the author
            // from an earlier poem.
            if(TextUtils.isEmpty(entity.getAuthor())){
                helper.setVisible(R.id.tv_author,false);
            }else{
                helper.setVisible(R.id.tv_author,true);
                helper.setText(R.id.tv_author, entity.getAuthor());
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ILEADTEK_COMMON_MODEL preference, true when unset, routes the tap to
                    // CommonPrintPreviewActivity.launch with 7 and the objectId; otherwise
                    // GushiDetailActivity gets the objectId under the web_url extra.
                    if(PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true)){
                        CommonPrintPreviewActivity.launch(context,7,entity.getObjectId());
                    }else{
                        Intent detailIntent = new Intent(context, GushiDetailActivity.class);
                        detailIntent.putExtra("web_url", entity.getObjectId());
                        context.startActivity(detailIntent);
                    }
                }
            });
        }
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull ChinatsscListSection item) {
        // Header sections carry the category name as a String object.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.tv_sort_title, (String) item.getObject());
        }
    }

}
