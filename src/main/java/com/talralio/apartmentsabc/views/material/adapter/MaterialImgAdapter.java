/*
 * Shows material image thumbnails as a grid that is cut to eight cells until the user expands it.
 * While collapsed, getItemCount caps the count at eight, and the cell at index 7 carries an
 * overlay with the number of hidden images. Tapping that cell sets the shared isAllExpend flag,
 * rebinds from index 7 onward and calls the listener's onExpand. Any other tap goes to
 * onMaterialImgClick with its position and image. Both update overloads replace state and redraw
 * the whole list.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.MaterialImage;

import java.util.List;

public class MaterialImgAdapter extends RecyclerView.Adapter<MaterialImgAdapter.ImgHolder>{

    private List<MaterialImage> imgs;
    private Context context;
    /**
     * Expanded flag read by both onBindViewHolder and getItemCount. getItemCount also forces it to
     * true whenever there are eight or fewer images, so such a list binds with no overlay.
     */
    private boolean isAllExpend=false;
    private OnMaterialImgClickListener mListener;

    public MaterialImgAdapter(Context context,List<MaterialImage> imgs){
        this.context=context;
        this.imgs=imgs;
    }

    public class ImgHolder extends RecyclerView.ViewHolder{
        public LinearLayout layout;
        public TextView countText;
        public ImageView image;
        public ImgHolder(View view){
            super(view);
            layout=view.findViewById(R.id.layout_item_img_count);
            countText=view.findViewById(R.id.tv_item_img_count);
            image=view.findViewById(R.id.iv_item_img);
        }
    }

    @Override
    public ImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_img,parent,false);
        return new MaterialImgAdapter.ImgHolder(view);
    }

    @Override
    public void onBindViewHolder(ImgHolder holder, int position) {
        MaterialImage img=imgs.get(position);
        String uri=img.getThumb_uri();
        // Index 7 is the last of the eight collapsed cells. For example, with 12 images collapsed,
        // the overlay shows "(4)" for the four hidden images.
        if(!isAllExpend&&position==7){
            if(imgs.size()>8){
                holder.countText.setText(String.format("(%s)",imgs.size()-8));
            }
            holder.layout.setVisibility(View.VISIBLE);
        }else {
            // The overlay is hidden explicitly because holders are recycled, and a holder that
            // showed it at index 7 may be rebound to another position.
            holder.layout.setVisibility(View.GONE);
        }
        // The thumbnail URI is loaded into the cell, with R.mipmap.zhanweitu_icon passed as the
        // fallback image.
        ImageUtil.loadUrlImageWithFallback(context,uri,holder.image,R.mipmap.zhanweitu_icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This repeats the bind-time check on the captured position, so only the overlay
                // cell triggers expansion.
                if(!isAllExpend&&position==7){
                    //展开
                    isAllExpend=true;
                    // Now that isAllExpend is true, rows from index 7 on rebind without the
                    // overlay, and getItemCount returns the full size.
                    notifyItemRangeChanged(7,imgs.size());
                    if(mListener!=null){
                        mListener.onExpand();
                    }
                }else {
                    if(mListener!=null){
                        //点击查看大图
                        mListener.onMaterialImgClick(position,img);
                    }
                }
            }
        });
    }

    /**
     * Sets the expanded state from outside and redraws every row.
     */
    public void update(boolean isAllExpend){
        this.isAllExpend=isAllExpend;
        notifyDataSetChanged();
    }

    /**
     * Only the list is replaced; isAllExpend keeps its value unless getItemCount forces it to true
     * for a short list.
     */
    public void update(List<MaterialImage> imgs){
        this.imgs=imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Worked counts: null gives 0; 12 images collapsed give 8; 12 images expanded give 12; 5
        // images give 5 and mark the grid as expanded.
        int itemCount=imgs==null?0:imgs.size();
        if(itemCount>8){
            if(!isAllExpend){
                itemCount=8;
            }
        }else {
            isAllExpend=true;
        }
        return itemCount;
    }


    /**
     * Callbacks for the expand tap and for taps on any other image.
     */
    public interface OnMaterialImgClickListener{
        void onExpand();
        void onMaterialImgClick(int position, MaterialImage imageUrl);
    }

    public void setOnMaterialImgClickListener(OnMaterialImgClickListener listener){
        this.mListener=listener;
    }

}
