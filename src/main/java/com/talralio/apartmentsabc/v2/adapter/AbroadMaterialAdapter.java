/*
 * Binds a list of MaterialInfo rows into cards. Each card shows a title, a round avatar, the
 * collection and print counts, an optional tag header, and up to four thumbnails taken from the
 * row's Material list. Tapping a card opens MaterialDetailActivity with the row id and the
 * adapter's current tag name. update swaps both the list and the label and rebinds every row.
 * ItemHolder looks up the card's views once and hands them out through static getters, including
 * parallel arrays of the four thumbnail slots.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.material.MaterialDetailActivity;
import com.talralio.common.bean.material.Material;
import com.talralio.common.bean.material.MaterialInfo;

import java.util.List;

import unnamed.ApiUrls;

/**
 * 境外素材列表
 */
public class AbroadMaterialAdapter extends RecyclerView.Adapter<AbroadMaterialAdapter.ItemHolder> {


    private Context context;
    private List<MaterialInfo> materials;
    /**
     * One label shared by every row: it fills each card's tag text and is sent as the "class"
     * extra. When it is null or empty, every title block is hidden.
     */
    private String tagName;
    private int ivSize;


    public AbroadMaterialAdapter(Context context, String label, List<MaterialInfo> rows) {
        this.context = context;
        this.materials = rows;
        this.tagName = label;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_abroad_material, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MaterialInfo info = materials.get(position);
        ItemHolder.getTvTitle(holder).setText(info.getTag_name());
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the header.
        ItemHolder.getLlTitle(holder).setVisibility(TextUtils.isEmpty(tagName) ? View.GONE : View.VISIBLE);
        ItemHolder.getTvTagName(holder).setText(tagName);
        ItemHolder.getTvCollect(holder).setText(String.valueOf(info.getCollection_r()));
        ItemHolder.getTvSave(holder).setText(String.valueOf(info.getPrint_num_r()));

        ImageUtil.loadUrlImageCircleWithPlaceholder(context, ApiUrls.getUploadUrl(info.getImage_url()),
                ItemHolder.getIvAvatar(holder), R.drawable.default_ic);


        // All four slots are hidden first because holders are recycled; without this, a card that
        // once showed four thumbnails would keep stale ones when bound to a row with fewer.
        ItemHolder.getFlPic1(holder).setVisibility(View.GONE);
        ItemHolder.getFlPic2(holder).setVisibility(View.GONE);
        ItemHolder.getFlPic3(holder).setVisibility(View.GONE);
        ItemHolder.getFlPic4(holder).setVisibility(View.GONE);

        if (info.getMaterial() != null) {
            int size = info.getMaterial().size();
            // Capped at four to match the holder's four-slot arrays: a row with 6 materials shows
            // slots 0 to 3, and a row with 2 shows slots 0 and 1. A null material list leaves
            // every slot hidden.
            for (int j = 0; j < size && j < 4; j++) {
                ItemHolder.getFrameLayouts(holder)[j].setVisibility(View.VISIBLE);
                showIv(ItemHolder.getIvPics(holder)[j], info.getMaterial().get(j));
            }
        }
        // The listener is set again on each bind, so it captures the MaterialInfo for this
        // position rather than one from an earlier binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AbroadMaterialAdapter.this.context, MaterialDetailActivity.class);
                // The detail screen receives the row id under "id" and the adapter-wide tag name
                // under "class".
                intent.putExtra("id", info.getId());
                intent.putExtra("class", AbroadMaterialAdapter.this.tagName);
                AbroadMaterialAdapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * Makes the ImageView visible and loads the material's upload URL with the application context
     * rather than the adapter's context. Visibility of the slot as a whole is controlled by its
     * FrameLayout, which onBindViewHolder sets.
     */
    public void showIv(ImageView iv, Material info) {
        iv.setVisibility(View.VISIBLE);
        ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(info.getImage_url()), iv);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before data arrives.
        return materials == null ? 0 : materials.size();
    }

    /**
     * Replaces the list reference itself rather than copying it, then rebinds all rows, since the
     * label change affects every card.
     */
    public void update(String label, List<MaterialInfo> rows) {
        this.materials = rows;
        this.tagName = label;
        notifyDataSetChanged();
    }

    /**
     * Caches the card's views at construction. The static getters take the holder as an argument
     * instead of being instance methods.
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle;
        private LinearLayout llTitle;
        private TextView tvTagName;
        private TextView tvCollect;
        private TextView tvSave;
        private ImageView ivAvatar;

        private FrameLayout[] frameLayouts;
        private ImageView[] ivPics;


        private FrameLayout fl_pic1;
        private FrameLayout fl_pic2;
        private FrameLayout fl_pic3;
        private FrameLayout fl_pic4;
        private ImageView iv_pic1;
        private ImageView iv_pic2;
        private ImageView iv_pic3;
        private ImageView iv_pic4;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            llTitle = itemView.findViewById(R.id.ll_title);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTagName = itemView.findViewById(R.id.tv_tag_name);
            tvCollect = itemView.findViewById(R.id.tv_collect);
            tvSave = itemView.findViewById(R.id.tv_save);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);

            fl_pic1 = itemView.findViewById(R.id.fl_pic1);
            fl_pic2 = itemView.findViewById(R.id.fl_pic2);
            fl_pic3 = itemView.findViewById(R.id.fl_pic3);
            fl_pic4 = itemView.findViewById(R.id.fl_pic4);


            iv_pic1 = itemView.findViewById(R.id.iv_pic1);
            iv_pic2 = itemView.findViewById(R.id.iv_pic2);
            iv_pic3 = itemView.findViewById(R.id.iv_pic3);
            iv_pic4 = itemView.findViewById(R.id.iv_pic4);


            // Array index j matches slot j, so onBindViewHolder can pair frameLayouts[j] with
            // ivPics[j].
            frameLayouts = new FrameLayout[]{fl_pic1, fl_pic2, fl_pic3, fl_pic4};
            ivPics = new ImageView[]{iv_pic1, iv_pic2, iv_pic3, iv_pic4};


        }

        public static TextView getTvTitle(ItemHolder holder) {
            return holder.tvTitle;
        }

        public static LinearLayout getLlTitle(ItemHolder holder) {
            return holder.llTitle;
        }

        public static TextView getTvTagName(ItemHolder holder) {
            return holder.tvTagName;
        }

        public static TextView getTvCollect(ItemHolder holder) {
            return holder.tvCollect;
        }

        public static TextView getTvSave(ItemHolder holder) {
            return holder.tvSave;
        }

        public static ImageView getIvAvatar(ItemHolder holder) {
            return holder.ivAvatar;
        }

        public static FrameLayout[] getFrameLayouts(ItemHolder holder) {
            return holder.frameLayouts;
        }

        public static ImageView[] getIvPics(ItemHolder holder) {
            return holder.ivPics;
        }

        public static FrameLayout getFlPic1(ItemHolder holder) {
            return holder.fl_pic1;
        }

        public static FrameLayout getFlPic2(ItemHolder holder) {
            return holder.fl_pic2;
        }

        public static FrameLayout getFlPic3(ItemHolder holder) {
            return holder.fl_pic3;
        }

        public static FrameLayout getFlPic4(ItemHolder holder) {
            return holder.fl_pic4;
        }

    }
}
