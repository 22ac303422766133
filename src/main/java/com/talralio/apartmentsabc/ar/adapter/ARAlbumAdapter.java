/*
 * Shows AR album entries as cells whose container height follows each item's height-to-width
 * ratio, loads each preview bitmap through a disk cache, and passes taps on the preview, delete,
 * publish and share controls to one listener. The adapter holds only the context, a width computed
 * once in the constructor, and that listener. The click handlers call the listener directly, so it
 * has to be set before any control is tapped. Load-more support comes from implementing
 * LoadMoreModule.
 */
package com.talralio.apartmentsabc.ar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ar.ARAlbumInfo;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ARAlbumAdapter extends BaseQuickAdapter<ARAlbumInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    private float width;

    public ARAlbumAdapter(Context context, @Nullable List<ARAlbumInfo> data) {
        super(R.layout.item_ar_album, data);
        this.context = context;
        // getDimension returns pixels, so width is half of that dimension in pixels; for example,
        // 375 px gives 187.5 px.
        width = context.getResources().getDimension(R.dimen._375dp)/2f;
    }

    @Override
    public void convert(BaseViewHolder holder, ARAlbumInfo item) {
        ImageView ivPreview = holder.getView(R.id.ivPreview);
        ImageView ivDelete = holder.getView(R.id.ivDelete);
        LinearLayout llPublish = holder.getView(R.id.llPublish);
        LinearLayout llShare = holder.getView(R.id.llShare);
        RelativeLayout rlContainer = holder.getView(R.id.rlContainer);
        // The params are cast to LinearLayout.LayoutParams, so the container's parent in
        // item_ar_album must be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)rlContainer.getLayoutParams();
        // keep the item's aspect ratio, square when no size is known
        float percentage = 1;
        if (item.getSizeInfo() != null){
            // Both values are cast to float so the ratio is not truncated; for example, a 1080 x
            // 1920 image gives about 1.78, and with width 187.5 the height becomes (int) 333.3 =
            // 333.
            percentage = (float)item.getSizeInfo().getHeight()/ (float) item.getSizeInfo().getWidth();
        }
        lp.height = (int) (width*percentage);
        rlContainer.setLayoutParams(lp);
        // The item is stored on the view so the asynchronous callback can tell whether this view
        // still shows the same item once the bitmap arrives.
        ivPreview.setTag(R.id.ivPreview, item);
        ImageUtil.fetchBitmapWithDiskCache(context, item.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // Skip the result if this view has since been bound to another item.
                if (ivPreview.getTag(R.id.ivPreview) != item) {
                    return;
                }
                // Removes any background drawable so only the loaded bitmap is visible.
                ivPreview.setBackgroundResource(0);
                ivPreview.setImageBitmap(bitmap);
            }
        });

        ivPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than at bind time, so it reflects
                // later inserts and removals, and it is RecyclerView.NO_POSITION (-1) if the
                // holder is no longer bound.
                mListener.onImgClick(holder.getAdapterPosition(), item);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onDeleteClick(holder.getAdapterPosition(), item);
            }
        });

        llPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onPublish(item);
            }
        });

        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShareClick(item);
            }
        });
    }

    /**
     * Image and delete taps also pass the adapter position, while share and publish taps pass only
     * the item.
     */
    public interface OnARAlbumItemClickListener {
        void onImgClick(int position, ARAlbumInfo item);
        void onDeleteClick(int position, ARAlbumInfo item);
        void onShareClick(ARAlbumInfo item);
        void onPublish(ARAlbumInfo item);
    }

    private OnARAlbumItemClickListener mListener;

    public void setOnARAlbumItemClickListener(OnARAlbumItemClickListener mListener) {
        this.mListener = mListener;
    }
}
