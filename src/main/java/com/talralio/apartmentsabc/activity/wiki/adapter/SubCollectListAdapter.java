/*
 * Lists the child collection categories of one parent, each with its title and an icon loaded from
 * the upload URL when one is set. A tap records the child's sign and id in the shared
 * CollectIdStore and then opens WikiCollectListActivity. The intent carries a title made of the
 * parent title followed by the child title, plus the same sign and id as extras.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.WikiCollectListActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.wiki.CollectType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.CollectIdStore;

public class SubCollectListAdapter extends BaseQuickAdapter<CollectType.CollectTypeChildren, BaseViewHolder> {

    private Context context;
    /**
     * Used as a prefix of the title shown by the opened screen. It is joined with no separator, so
     * parent "A" and child "B" give "AB".
     */
    private String parentTitle;

    public SubCollectListAdapter(Context context, String title, @Nullable List<CollectType.CollectTypeChildren> data) {
        super(R.layout.item_sub_list, data);
        this.context = context;
        this.parentTitle = title;
    }

    @Override
    public void convert(BaseViewHolder holder, CollectType.CollectTypeChildren item) {
        holder.setText(R.id.tv_sub_list, item.getTitle());
        // An empty icon skips loading and shows the fallback image instead.
        if (!TextUtils.isEmpty(item.getIcon())) {
            ImageUtil.loadUrlImageWithFallback(context, ApiUrls.getUploadUrl(item.getIcon()), (ImageView) holder.getView(R.id.iv_sub_cover), R.mipmap.me_nation_icon);
        } else {
            // Setting the fallback explicitly matters for recycled rows, which would otherwise
            // keep the icon of the item bound before.
            holder.setImageResource(R.id.iv_sub_cover, R.mipmap.me_nation_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sign and id go both into the store and into the intent, and the store is
                // written before startActivity runs.
                CollectIdStore.getInstance().setSubjectName(item.getSign());
                CollectIdStore.getInstance().setSubjectId(item.getId());
                Intent intent = new Intent(context, WikiCollectListActivity.class);
                intent.putExtra("activity_title", parentTitle + item.getTitle());
                intent.putExtra("subject_en", item.getSign());
                intent.putExtra("wiki_subject_id", item.getId());
                context.startActivity(intent);
            }
        });
    }
}
