/*
 * Binds material items into cards and wires their clicks. convert sizes each card from the first
 * image's dimensions, fills counts through caculateCount, and attaches listeners that open
 * profile, preview, gallery, video or detail screens. Deletion flows through DeleteClickListener,
 * DeleteConfirmListener and DeleteResultListener, which reach back into this adapter through the
 * static accessors for its API, context and one shared confirmation dialog. setShowDelete rebinds
 * every row so the delete icon follows the flag.
 */
package com.talralio.apartmentsabc.activity.material.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.ARMaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.activity.material.VideoPlayActivity;
import com.talralio.apartmentsabc.activity.material.dialog.ImageSelectPrintDialog;
import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;
import unnamed.UserManager;

import www.linwg.org.lib.LCardView;

public class MaterialListAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {

    /**
     * Card width and maximum card height in pixels, read from dimension resources in each
     * constructor and used by convert to size images.
     */
    private float imgW, imgMaxH;
    private boolean showUser;
    /**
     * showDelete only controls the delete icon's visibility; canDelete is only passed on as the
     * "can_delete" extra when the preview or gallery opens.
     */
    private boolean showDelete = false;
    private boolean canDelete = false;
    private Context context;
    private MaterialApi api;
    private OnImgPrintClickListener mListener;
    private OnLoginListener mOnLoginListener;

    /**
     * Takes showUser from the caller and leaves canDelete false.
     */
    public MaterialListAdapter(Context context, @Nullable List<MaterialInfoV2> data, boolean showUser) {
        super(R.layout.item_common_material_layout, data);
        this.context = context;
        this.showUser = showUser;
        api = new MaterialApi(context);
        imgW = context.getResources().getDimension(R.dimen._168dp);
        imgMaxH = context.getResources().getDimension(R.dimen._270dp);
    }


    /**
     * Same setup as above, plus the canDelete flag for the preview or gallery screen.
     */
    public MaterialListAdapter(Context context, @Nullable List<MaterialInfoV2> data, boolean showUser, boolean canDelete) {
        super(R.layout.item_common_material_layout, data);
        this.context = context;
        this.showUser = showUser;
        api = new MaterialApi(context);
        imgW = context.getResources().getDimension(R.dimen._168dp);
        imgMaxH = context.getResources().getDimension(R.dimen._270dp);
        this.canDelete = canDelete;
    }

    /**
     * Defaults showUser to true and canDelete to false.
     */
    public MaterialListAdapter(Context context, @Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_common_material_layout, data);
        this.context = context;
        this.showUser = true;
        api = new MaterialApi(context);
        imgW = context.getResources().getDimension(R.dimen._168dp);
        imgMaxH = context.getResources().getDimension(R.dimen._270dp);
    }

    /**
     * Static accessors let the delete listener classes in this package reach this adapter's
     * private API, context and dialog; each only reads or writes the field of the adapter passed
     * in.
     */
    public static MaterialApi getApi(MaterialListAdapter adapter) {
        return adapter.api;
    }

    public static Context getContext(MaterialListAdapter adapter) {
        return adapter.context;
    }

    public static MaterialSureDialog getDeleteDialog(MaterialListAdapter adapter) {
        return adapter.deleteDialog;
    }

    public static void setDeleteDialog(MaterialListAdapter adapter, MaterialSureDialog deleteDialog) {
        adapter.deleteDialog = deleteDialog;
    }

    @Override
    public void convert(BaseViewHolder helper, final MaterialInfoV2 item) {

        // With a null or empty image list the whole image block is skipped, including the
        // image-count label.
        if (item.getImages() != null && item.getImages().size() > 0) {
            MaterialImage materialImage = item.getImages().get(0);
            ImageView img = helper.getView(R.id.material_item_img);
            // With known dimensions the height follows the fixed width. The cast applies to imgW
            // only, so the multiply and divide are integer math: imgW 300 with a 600x1200 image
            // gives 300*1200/600 = 600.
            if (materialImage.getWidth() > 0 && materialImage.getHeight() > 0) {
                LCardView cardView = helper.getView(R.id.cardView);
                int imgH = (int) imgW * materialImage.getHeight() / materialImage.getWidth();
                // The thumbnail uri is preferred; the full image uri is used when the thumbnail is
                // empty.
                if (TextUtils.isEmpty(materialImage.getThumb_uri())) {
                    ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(materialImage.getImage_uri()), (int) (imgW), imgH, img);
                } else {
                    ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(materialImage.getThumb_uri()), (int) (imgW), imgH, img);
                }
                ViewGroup.LayoutParams lp = cardView.getLayoutParams();
                // Images taller than 1.64 times their width clamp the card to imgMaxH; a 600x1200
                // image has ratio 2.0 and is clamped. The image request above was already made
                // with the unclamped height.
                if (materialImage.getHeight() / (float) materialImage.getWidth() > 1.64f) {
                    imgH = (int) imgMaxH;
                }
                ((LinearLayout.LayoutParams) lp).width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((LinearLayout.LayoutParams) lp).height = imgH;
                cardView.setLayoutParams(lp);
            } else {
                LCardView cardView = helper.getView(R.id.cardView);
                if (TextUtils.isEmpty(materialImage.getThumb_uri())) {
                    ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(materialImage.getImage_uri()), img);
                } else {
                    ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(materialImage.getThumb_uri()), img);
                }
                ViewGroup.LayoutParams lp = cardView.getLayoutParams();
                ((LinearLayout.LayoutParams) lp).width = ViewGroup.LayoutParams.MATCH_PARENT;
                ((LinearLayout.LayoutParams) lp).height = ViewGroup.LayoutParams.WRAP_CONTENT;
                cardView.setLayoutParams(lp);
            }

            // Shows the image count with the "张" suffix, so three images give "3张"; hidden when
            // the category name is exactly "AR", with a null category treated as "".
            helper.setText(R.id.material_item_image_size, String.format("%s张", item.getImages().size()));
            String cate_name = TextUtils.isEmpty(item.getCate_name()) ? "" : item.getCate_name();
            helper.setGone(R.id.material_item_image_size, cate_name.equals("AR"));
        }
        // The title and the user row swap: showUser true shows the user row and hides the title,
        // false does the reverse.
        helper.setGone(R.id.user_detail_title, !showUser);
        helper.setGone(R.id.user_detail_layout, showUser);
        String content = item.getContent();
        helper.setGone(R.id.material_item_content, TextUtils.isEmpty(content));
        helper.setText(R.id.material_item_content, content);
        helper.setText(R.id.material_item_username, item.getUser_name());
        ImageUtil.loadUrlImageCircleWithPlaceholder(context, ApiUrls.getUploadUrl(item.getUser_avatar()), (ImageView) helper.getView(R.id.material_item_user_avatar), R.drawable.icon_uavt);

        helper.setText(R.id.tv_cate_title, item.getCate_name());
        helper.setText(R.id.tv_title, item.getCate_name());
        TextView tvLike = helper.getView(R.id.icon_likes);
        tvLike.setText(caculateCount(item.getLikes()));
        // Only a flag value of exactly 1 marks the current user's like or favorite as selected.
        tvLike.setSelected(item.getUser_likes() == 1);
        TextView tvFavorite = helper.getView(R.id.icon_favorite);
        tvFavorite.setText(caculateCount(item.getFavorite()));
        tvFavorite.setSelected(item.getUser_favorite() == 1);
        helper.setText(R.id.icon_print, caculateCount(item.getPrints()));
        // A new listener is built on each bind so it captures this item and holder; the holder's
        // position is read later, when the delete is confirmed.
        helper.setGone(R.id.icon_delete, !showDelete);
        helper.getView(R.id.icon_delete).setOnClickListener(new DeleteClickListener(this, item, helper));
        helper.getView(R.id.material_item_user_avatar).setOnClickListener(v -> {
            // Without a login token the optional login callback runs instead of opening the
            // profile.
            if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                if (mOnLoginListener != null) {
                    mOnLoginListener.onLogin();
                }
            } else {
                if (context != null) {
                    Intent detail = new Intent(context, UserDetailActivity.class);
                    detail.putExtra("target_user_id", item.getUser_id());
                    context.startActivity(detail);
                }
            }
        });
        helper.getView(R.id.material_item_img).setOnClickListener(v -> {
            // content is captured at bind time; null content or no images makes the tap do
            // nothing, although the image may still be shown.
            if (content == null || item.getImages() == null || item.getImages().size() <= 0) {
                return;
            }
            MaterialImage material = item.getImages().get(0);
            // Images without an AR file open the common print preview (editModel 10001) or the
            // gallery, chosen by a stored preference that defaults to the preview; both get the
            // item id, owner id and canDelete.
            if (TextUtils.isEmpty(material.getAr_file_uri())) {
                Intent detail = new Intent();
                boolean common = PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true);
                if (common) {
                    detail.setClass(context, CommonPrintPreviewActivity.class);
                    detail.putExtra("editModel", 10001);
                } else {
                    detail.setClass(context, MaterialGalleryActivity.class);
                }
                detail.putExtra("wc_id", item.getId());
                detail.putExtra("target_user_id", item.getUser_id());
                detail.putExtra("can_delete", canDelete);
                context.startActivity(detail);
            } else {
                // AR images go to the video player; the owner's id is set on the image object
                // itself before it is passed as the extra.
                material.setTarget_user_id(item.getUser_id());
                Intent detail = new Intent(context, VideoPlayActivity.class);
                detail.putExtra("ar_material_info", material);
                context.startActivity(detail);
            }
        });
        helper.getView(R.id.material_item_title).setOnClickListener(v -> {
            // Same guard as the image tap; then the presence of an AR file uri picks the AR or the
            // plain detail screen.
            if (content == null || item.getImages() == null || item.getImages().size() <= 0) {
                return;
            }
            MaterialImage material = item.getImages().get(0);
            if (TextUtils.isEmpty(material.getAr_file_uri())) {
                MaterialDetailActivity.start(context, item);
            } else {
                ARMaterialDetailActivity.start(context, item);
            }
        });

    }

    /**
     * Negatives show as 0, counts above 10000 in tens of thousands with "w", above 1000 in
     * thousands with "k", else the plain number: 12345 gives "1.2w", 1500 gives "1.5k", exactly
     * 10000 gives "10.0k". Locale.CHINA fixes "." as the decimal separator.
     */
    private String caculateCount(int count) {
        String result;
        if (count < 0) count = 0;
        if (count > 10000) {
            result = String.format(Locale.CHINA, "%.1fw", count / 10000f);
        } else if (count > 1000) {
            result = String.format(Locale.CHINA, "%.1fk", count / 1000f);
        } else {
            result = String.valueOf(count);
        }

        return result;
    }

    /**
     * One confirmation dialog shared by all rows, created by the first delete tap.
     */
    private MaterialSureDialog deleteDialog;

    /**
     * Returns at once without a context. Otherwise it creates the image picker once, refreshes its
     * images on each call, and forwards a chosen image to the print listener if one is set.
     */
    private void showDialog(List<MaterialImage> mImages) {
        if (context == null) {
            return;
        }
        if (mDialog == null) {
            mDialog = new ImageSelectPrintDialog(context);
        }
        mDialog.setImages(mImages);
        mDialog.setOnImgSelectListener(new ImageSelectPrintDialog.OnImgSelectListener() {
            @Override
            public void onImgSelect(MaterialImage materialImage) {
                if (mListener != null) {
                    mListener.onImgPrint(materialImage);
                }
            }
        });
        mDialog.show();
    }

    private ImageSelectPrintDialog mDialog;

    /**
     * Receives the image chosen in the print picker.
     */
    public interface OnImgPrintClickListener {
        void onImgPrint(MaterialImage image);
    }

    public void setOnImgPrintClickListener(OnImgPrintClickListener mListener) {
        this.mListener = mListener;
    }

    public void setOnLoginListener(OnLoginListener mOnLoginListener) {
        this.mOnLoginListener = mOnLoginListener;
    }


    /**
     * notifyDataSetChanged rebinds every row so each delete icon's visibility follows the new
     * flag.
     */
    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        notifyDataSetChanged();
    }
}
