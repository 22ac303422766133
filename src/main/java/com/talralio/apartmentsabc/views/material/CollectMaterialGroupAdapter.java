/*
 * Binds a list of collected material groups to RecyclerView rows. Each row shows the group's tag
 * name, collection count, print count and cover image, plus a one-row, four-column grid of
 * material thumbnails. Tapping the row, the grid or a thumbnail opens
 * CollectMaterialDetailActivity with the whole group in the "data" extra. Calling update swaps in
 * a new list and redraws every row.
 */
package com.talralio.apartmentsabc.views.material;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.bean.material.Material;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;

/**
 * The context is used both to build each row's grid layout manager and to start the detail screen.
 */
public class CollectMaterialGroupAdapter extends RecyclerView.Adapter<CollectMaterialGroupAdapter.ItemHolder> {
    private Context context;
    /**
     * This is the caller's list reference, not a copy, and it may be null; getItemCount then
     * reports zero rows.
     */
    private List<CollectMaterial> collects;

    /**
     * 构造方法
     *
     * @param list 列表
     */
    public CollectMaterialGroupAdapter(Context context, List<CollectMaterial> list) {
        this.context = context;
        this.collects = list;
    }

    /**
     * 创建子视图
     *
     * @param viewGroup xml容器
     * @param viewType  type
     * @return 返回一个ViewHolder
     */
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_collect_mateiral_group, viewGroup, false);
        return new ItemHolder(view);
    }

    /**
     * 绑定子视图及数据
     *
     * @param holder   子视图容器
     * @param position 索引
     */
    @Override
    public void onBindViewHolder(final @NonNull ItemHolder holder, int position) {


        final CollectMaterial collectMaterial = collects.get(position);
        holder.tvTitle.setText(collectMaterial.getTag_name());
        // String.valueOf turns each count into text, because passing a bare int to setText would
        // look it up as a string resource.
        holder.tvCollect.setText(String.valueOf(collectMaterial.getCollection_r()));
        holder.tvSave.setText(String.valueOf(collectMaterial.getPrint_num_r()));
        //图片
        ImageLoader2.loadImage(null, ApiUrls.getUploadUrl(collectMaterial.getImage_url()), holder.ivAvatar);
        // Always yields exactly four cells. With 6 materials only the first 4 are kept; with 2,
        // two empty Material objects are appended; with 0, all four are empty.
        List<Material> materialList = new ArrayList<>();
        if (collectMaterial.getData().size() >= 4) {
            materialList.addAll(collectMaterial.getData().subList(0,4));
        } else {
            materialList.addAll(collectMaterial.getData());
            int num = materialList.size();
            for (int i = 0; i < 4 - num; i++) {
                materialList.add(new Material());
            }
        }
        // A fresh adapter and a 4-span GridLayoutManager are created on every bind, so the four
        // cells fill a single row.
        MaterialPicAdapter picAdapter = new MaterialPicAdapter(materialList);
        holder.rv_pic.setLayoutManager(new GridLayoutManager(context, 4));
        holder.rv_pic.setAdapter(picAdapter);

        //图片点击
        picAdapter.setOnImageClickListener(new MaterialPicAdapter.OnImageClickListener() {
            @Override
            public void onImageClick() {
                Intent intent = new Intent(context, CollectMaterialDetailActivity.class);
                intent.putExtra("data", collectMaterial);
                context.startActivity(intent);
            }
        });
        //item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectMaterialDetailActivity.class);
                intent.putExtra("data", collectMaterial);
                context.startActivity(intent);
            }
        });
        //图片组点击
        holder.rv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CollectMaterialDetailActivity.class);
                intent.putExtra("data", collectMaterial);
                context.startActivity(intent);
            }
        });
    }


    /**
     * 获取数据数量
     * @return 数据数量
     */
    @Override
    public int getItemCount() {
        // Null-safe count, so the adapter can be built before any data arrives.
        return collects == null ? 0 : collects.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row without item animations, since no per-item
     * change information is given.
     */
    public void update(List<CollectMaterial> dataList) {
        this.collects = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Looks up the row's child views once, so each bind only sets data on them.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_pic;
        private ImageView ivAvatar;
        private TextView tvTitle;
        private TextView tvCollect;
        private TextView tvSave;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            rv_pic = itemView.findViewById(R.id.rv_pic);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvCollect = itemView.findViewById(R.id.tv_collect);
            tvSave = itemView.findViewById(R.id.tv_save);
        }
    }
}
