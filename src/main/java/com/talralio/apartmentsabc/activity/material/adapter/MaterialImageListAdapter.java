/*
 * Shows a material's images in a grid where each card's height follows the image's aspect ratio at
 * a fixed width. Tall images are capped at a maximum card height, and a card wraps its content
 * when the size is unknown. Tapping an image opens a screen only after a target user has been set
 * through setTargetUser. Items with an AR file go to the video player. Other items go to the print
 * preview or the gallery depending on a stored preference.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.MaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.activity.material.VideoPlayActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.MaterialImage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;

public class MaterialImageListAdapter extends BaseQuickAdapter<MaterialImage, BaseViewHolder> {

    private MaterialDetailActivity activity;
    /**
     * Image taps do nothing while this is empty.
     */
    private String targetUser;
    /**
     * The fixed image width and maximum card height are in pixels, read once from dimension
     * resources.
     */
    private float imgW;
    private float imgMaxH;


    public MaterialImageListAdapter(MaterialDetailActivity activity, @Nullable List<MaterialImage> data) {
        super(R.layout.item_grid_material_image_detail, data);
        this.activity = activity;
        imgW = MyApplication.getAppInstance().getResources().getDimension(com.baidu.ocr.ui.R.dimen._168dp);//图片的宽度
        imgMaxH = activity.getResources().getDimension(com.baidu.ocr.ui.R.dimen._270dp);////图片的最大阿高度
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialImage item) {
        CardView cardView = holder.getView(R.id.cv);
        ImageView iv = holder.getView(R.id.iv);
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            //根据控件的尺寸通过宽高求控件的高
            //缩放图片
            int h = (int) imgW * item.getHeight() / item.getWidth();
            if(!TextUtils.isEmpty(item.getThumb_uri())){
                 ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getThumb_uri()), iv);
            }else{
                 ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getImage_uri()), iv);
            }
            iv.getLayoutParams().height = h;

            int targetH = 0;
            float r = (float) item.getHeight() / item.getWidth();
            // Images more than 1.64 times as tall as wide get a card capped at imgMaxH, while the
            // image view keeps its full height h. A 1000x2000 image gives r 2.0 and the capped
            // height.
            if (r > 1.64f) {
                targetH =  (int) imgMaxH;//图片的最大高度
            } else {
                targetH = h;
            }
            //设置该条目显示的图片占位
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = targetH;
            cardView.setLayoutParams(layoutParams);
        }else {
            if(!TextUtils.isEmpty(item.getThumb_uri())){
                ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getThumb_uri()), iv);
            }else{
                ImageUtil.loadUrlImage(getContext(), ApiUrls.getUploadUrl(item.getImage_uri()), iv);
            }

            //设置该条目显示的图片占位
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            cardView.setLayoutParams(layoutParams);
        }
        holder.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activity==null)return;
                if(!TextUtils.isEmpty(targetUser)){
                    // The target user is written into the item before launch, so the video branch
                    // also receives it inside the item.
                    item.setTarget_user_id(targetUser);
                    Intent intent = new Intent();
                    if(TextUtils.isEmpty(item.getAr_file_uri())){
                        // The preference ILEADTEK_COMMON_MODEL, true by default, chooses between
                        // the print preview in mode 10001 and the gallery screen.
                        boolean isCommon = PreferenceStore.getBoolean(activity, "ILEADTEK_COMMON_MODEL", true);
                        if(isCommon){
                            intent.setClass(activity, CommonPrintPreviewActivity.class);
                            intent.putExtra("editModel", 10001);
                        }else{
                            intent.setClass(activity, MaterialGalleryActivity.class);
                        }
                        intent.putExtra("wc_id", item.getWc_id());
                        intent.putExtra("target_user_id", targetUser);
                        // The tab index passed on is the adapter position minus one.
                        intent.putExtra("fragment_tab", holder.getAdapterPosition() - 1);
                    }else {
                        // Items with an AR file open the video player with the whole item
                        // attached.
                        intent.setClass(activity, VideoPlayActivity.class);
                        intent.putExtra("ar_material_info", item);
                    }
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }
}
