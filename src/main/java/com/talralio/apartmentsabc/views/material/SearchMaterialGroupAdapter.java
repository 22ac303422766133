/*
 * Binds each search-result material group to a row showing its tag name, counts, icon and a strip
 * of material pictures. The strip is a nested RecyclerView that gets a fresh MaterialPicAdapter on
 * every bind. Its list is padded or cut to exactly four items. Tapping any picture opens
 * MaterialDetailActivity with the group's id and tag name.
 */
package com.talralio.apartmentsabc.views.material;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.Material;
import com.talralio.common.bean.material.MaterialGroup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;

public class SearchMaterialGroupAdapter extends BaseQuickAdapter<MaterialGroup, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used to start the detail screen from picture clicks.
     */
    private Context context;

    public SearchMaterialGroupAdapter(Context context, @Nullable List<MaterialGroup> data) {
        super(R.layout.item_search_mate, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialGroup item) {
        holder.setText(R.id.text_one, item.getTag_name());
        // Counts are appended to an empty string so setText gets text rather than an int.
        holder.setText(R.id.collect_num, item.getCollection_r() + "");
        holder.setText(R.id.iv_comment_num, item.getPrint_num_r() + "");
        ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(item.getImage_url()), (ImageView) holder.getView(R.id.material_icon));
        RecyclerView recyclerView = holder.getView(R.id.rc_photo);
        List<Material> mateList = new ArrayList<>();
        // Groups with four or more materials show only the first four; for example, six materials
        // give indices 0 to 3.
        if (item.getMaterial().size() >= 4) {
            mateList.addAll(item.getMaterial().subList(0, 4));
        } else {
            mateList.addAll(item.getMaterial());
            // Size is read before the loop because adding grows the list; with 2 materials, 2
            // blank Material entries are added to reach four.
            int size = mateList.size();
            for (int k = 0; k < 4 - size; k++) {
                mateList.add(new Material());
            }
        }

        MaterialPicAdapter mAdapter = new MaterialPicAdapter(mateList);
        // Four columns match the four items, so the strip forms one row.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnImageClickListener(new MaterialPicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick() {
                //查看详情
                Intent intent = new Intent(context, MaterialDetailActivity.class);
                // The extras "id" and "class" carry the group, not the tapped picture, so every
                // cell in the row opens the same detail.
                intent.putExtra("id", item.getId());
                intent.putExtra("class", item.getTag_name());
                context.startActivity(intent);
            }
        });
    }
}
