/*
 * Binds material cards in a list and routes each card's clicks. `convert` sizes the card from the
 * first image's dimensions, fills texts and counters, and attaches click handlers. When
 * `canDelete` is set and an item has status 5, those clicks go to the listener's `onCancelCollect`
 * instead of opening another screen. The delete icon uses `DeleteClickListener`, which reaches
 * this adapter's `MaterialApi`, listener and shared dialog through the static accessors.
 * `SureClickListener` and `DeleteResultListener` then finish the delete.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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

import www.linwg.org.lib.LCardView;

public class CollectionListAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {
    /**
     * Created lazily by `DeleteClickListener` on the first delete click and reused for every later
     * row. Each click replaces its sure-click handler.
     */
    private MaterialSureDialog deleteDialog;
    private OnImgPrintClickListener mListener;
    private Context mContext;
    private ImageSelectPrintDialog mDialog;
    /**
     * Pixel sizes read from dimension resources in the constructors: the card width used for
     * scaling, and the height cap for tall images.
     */
    private float mImgW;
    private float mImgMaxH;
    /**
     * When true, rows show the user info block and hide `rl_collection_delete`; when false, the
     * reverse.
     */
    private boolean mShowUser;
    private boolean mShowDelete = false;
    private MaterialApi mMaterialApi;

    /**
     * Together with an item status of 5, this routes clicks to `onCancelCollect` and shows
     * `ll_cancel_collect`.
     */
    private boolean canDelete = false;

    /**
     * Defaults to showing user info, with cancel handling off.
     */
    public CollectionListAdapter(Context context, @Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_square_list, data);
        mContext = context;
        mShowUser = true;
        mMaterialApi = new MaterialApi(mContext);

        mImgW = mContext.getResources().getDimension(R.dimen._168dp);
        mImgMaxH = mContext.getResources().getDimension(R.dimen._270dp);
    }

    public CollectionListAdapter(Context context, @Nullable List<MaterialInfoV2> data, boolean showUser) {
        super(R.layout.item_square_list, data);
        mContext = context;
        mShowUser = showUser;
        mMaterialApi = new MaterialApi(mContext);

        mImgW = mContext.getResources().getDimension(R.dimen._168dp);
        mImgMaxH = mContext.getResources().getDimension(R.dimen._270dp);
    }

    public CollectionListAdapter(Context context, @Nullable List<MaterialInfoV2> data, boolean showUser, boolean canDelete) {
        super(R.layout.item_square_list, data);
        mContext = context;
        mShowUser = showUser;
        mMaterialApi = new MaterialApi(mContext);

        mImgW = mContext.getResources().getDimension(R.dimen._168dp);
        mImgMaxH = mContext.getResources().getDimension(R.dimen._270dp);

        this.canDelete = canDelete;
    }

    @Override
    public void convert(BaseViewHolder holder, MaterialInfoV2 item) {


        List<MaterialImage> images = item.getImages();
        // A null or empty image list skips this whole block, so the card size, image and count
        // flag of this row are not touched.
        if (images != null && item.getImages().size() > 0) {
            MaterialImage imageBean = item.getImages().get(0);
            ImageView iv = holder.getView(R.id.iv_squareImg);
            // Both dimensions must be positive, which also keeps the division below away from
            // zero.
            if (imageBean.getWidth() > 0 && imageBean.getHeight() > 0) {

                LCardView cardView = (LCardView) holder.getView(R.id.lcv_card);
                // The cast applies to `mImgW` alone, so the product and quotient use integer
                // arithmetic. For example, `mImgW` of 336 px with a 1000×1500 image gives
                // 336*1500/1000 = 504.
                int cardHeight = (int) mImgW * imageBean.getHeight() / imageBean.getWidth();

                // The thumbnail is preferred; the full image URI is used only when no thumbnail is
                // set.
                if (TextUtils.isEmpty(imageBean.getThumb_uri())) {
                    ImageUtil.loadUrlResized(mContext, ApiUrls.getUploadUrl(imageBean.getImage_uri()), (int) mImgW, cardHeight, iv);
                } else {
                    ImageUtil.loadUrlResized(mContext, ApiUrls.getUploadUrl(imageBean.getThumb_uri()), (int) mImgW, cardHeight, iv);
                }

                // Images taller than 1.64 times their width get a card capped at `mImgMaxH`. For
                // example, 1000×2000 has ratio 2.0 and is capped, while 1000×1500 (1.5) keeps 504.
                // The load calls above already received the uncapped height.
                if (imageBean.getHeight() / (float) imageBean.getWidth() > 1.64f) {
                    cardHeight = (int) mImgMaxH;
                }

                // The cast assumes the card's parent is a `LinearLayout`; another parent type
                // would throw `ClassCastException` here.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                // The card fills the column width.
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = cardHeight;
                cardView.setLayoutParams(layoutParams);

            } else {

                // Without known dimensions the image loads unresized and the card wraps its
                // content.
                LCardView cardView = (LCardView) holder.getView(R.id.lcv_card);

                if (TextUtils.isEmpty(imageBean.getThumb_uri())) {
                    ImageUtil.loadUrlImage(mContext, ApiUrls.getUploadUrl(imageBean.getImage_uri()), iv);
                } else {
                    ImageUtil.loadUrlImage(mContext, ApiUrls.getUploadUrl(imageBean.getThumb_uri()), iv);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                cardView.setLayoutParams(layoutParams);
            }
            // Shows the image count followed by a fixed suffix.
            holder.setText(R.id.tv_multiple_img_flag, String.format("%s张", item.getImages().size()));

            String cateName = TextUtils.isEmpty(item.getCate_name()) ? "" : item.getCate_name();
            // Hidden for the "AR" category. A null category becomes an empty string first, so the
            // comparison cannot throw.
            holder.setGone(R.id.tv_multiple_img_flag, cateName.equals("AR"));
        }

        // The user info block and the collection-delete layout are mutually exclusive, driven by
        // `mShowUser`.
        holder.setGone(R.id.v_user_info, !mShowUser);
        holder.setGone(R.id.rl_collection_delete, mShowUser);

        String content = item.getContent();

        holder.setGone(R.id.tv_contentText, TextUtils.isEmpty(content));
        holder.setText(R.id.tv_contentText, content);
        holder.setText(R.id.tv_userName, item.getUser_name());
        ImageUtil.loadUrlImageCircleWithPlaceholder(mContext, ApiUrls.getUploadUrl(item.getUser_avatar()), (ImageView) holder.getView(R.id.iv_userAvatar), R.drawable.ic_image_loading);
        holder.setText(R.id.tv_classifyName, item.getCate_name());
        holder.setText(R.id.tv_classifyName2, item.getCate_name());

        TextView likeTv = holder.getView(R.id.tv_commentCount);
        // Counts go through `caculateCount`. The selected state is set only when the user flag
        // equals 1.
        likeTv.setText(caculateCount(item.getLikes()));
        likeTv.setSelected(item.getUser_likes() == 1);

        TextView favoriteTv = holder.getView(R.id.tv_collectionCount);
        favoriteTv.setText(caculateCount(item.getFavorite()));
        favoriteTv.setSelected(item.getUser_favorite() == 1);

        holder.setText(R.id.tv_printCount, caculateCount(item.getPrints()));

        // Visibility follows `mShowDelete`, which `setShowDelete` changes.
        holder.setGone(R.id.iv_delete, !mShowDelete);

        // A new listener is made on each bind so it captures this row's item and holder.
        holder.getView(R.id.iv_delete).setOnClickListener(new DeleteClickListener(this, item, holder));

        holder.getView(R.id.iv_userAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, status-5 items fall through to opening the user's profile.
                if (canDelete && item.getStatus() == 5 && mListener != null) {
                    mListener.onCancelCollect(item);
                    return;
                }

                if (mContext != null) {
                    Intent intent = new Intent(mContext, UserDetailActivity.class);
                    intent.putExtra("target_user_id", item.getUser_id());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.getView(R.id.iv_squareImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // `content` was captured at bind time. A null content or no images makes the click
                // do nothing, and this check runs before the cancel check.
                if (content != null && item.getImages() != null && item.getImages().size() > 0) {

                    if (canDelete && item.getStatus() == 5 && mListener != null) {
                        mListener.onCancelCollect(item);
                        return;
                    }

                    // Only the first image decides the target: no AR file opens a print preview or
                    // gallery, otherwise the video player opens.
                    MaterialImage material_info = item.getImages().get(0);

                    if (TextUtils.isEmpty(material_info.getAr_file_uri())) {

                        Intent intent = new Intent();

                        // A stored boolean preference, true when unset, picks the preview screen
                        // (with `editModel` 10001) over the gallery.
                        if (PreferenceStore.getBoolean(mContext, "ILEADTEK_COMMON_MODEL", true)) {
                            intent.setClass(mContext, CommonPrintPreviewActivity.class);
                            intent.putExtra("editModel", 10001);
                        } else {
                            intent.setClass(mContext, MaterialGalleryActivity.class);
                        }

                        intent.putExtra("wc_id", item.getId());
                        intent.putExtra("target_user_id", item.getUser_id());
                        mContext.startActivity(intent);
                    } else {
                        // Writes the owner's id into the image bean itself before the bean is
                        // passed as an extra.
                        material_info.setTarget_user_id(item.getUser_id());
                        Intent intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("ar_material_info", material_info);
                        mContext.startActivity(intent);
                    }
                }
            }
        });

        holder.getView(R.id.rl_userInfoLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Here the cancel check comes before the content and image check, unlike in the
                // image click.
                if (canDelete && item.getStatus() == 5 && mListener != null) {
                    mListener.onCancelCollect(item);
                    return;
                }

                if (content != null && item.getImages() != null && item.getImages().size() > 0) {
                    MaterialImage material_info = item.getImages().get(0);
                    if (TextUtils.isEmpty(material_info.getAr_file_uri())) {
                        MaterialDetailActivity.start(mContext, item);
                    } else {
                        ARMaterialDetailActivity.start(mContext, item);
                    }
                }
            }
        });

        LinearLayout llCancelCollect = holder.getView(R.id.ll_cancel_collect);
        // Shown only for cancelable items. Otherwise it is hidden, so a recycled row does not keep
        // it visible.
        if (canDelete && item.getStatus() == 5) {
            llCancelCollect.setVisibility(View.VISIBLE);
        } else {
            llCancelCollect.setVisibility(View.GONE);
        }

        llCancelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This click calls `onCancelCollect` whatever the item status, but only while a
                // listener is set.
                if (mListener != null) {
                    mListener.onCancelCollect(item);
                }
            }
        });

    }

    // Accessors used by the delete click listeners of this adapter.
    public static MaterialApi getApi(CollectionListAdapter adapter) {
        return adapter.mMaterialApi;
    }

    public static boolean getCanDelete(CollectionListAdapter adapter) {
        return adapter.canDelete;
    }

    public static Context getHostContext(CollectionListAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Clamps negatives to zero and abbreviates. Values over 10000 are divided by 10000 with suffix
     * w (12345 → "1.2w"), and values over 1000 use k (1500 → "1.5k"). Exactly 1000 prints "1000"
     * and exactly 10000 prints "10.0k". `Locale.CHINA` makes the decimal separator a dot.
     */
    private String caculateCount(int count) {
        if (count < 0) {
            count = 0;
        }
        if (count > 10000) {
            return String.format(Locale.CHINA, "%.1fw", count / 10000.0f);
        } else if (count > 1000) {
            return String.format(Locale.CHINA, "%.1fk", count / 1000.0f);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Returns null until the first delete click creates the dialog.
     */
    public static MaterialSureDialog getDeleteDialog(CollectionListAdapter adapter) {
        return adapter.deleteDialog;
    }

    public static OnImgPrintClickListener getListener(CollectionListAdapter adapter) {
        return adapter.mListener;
    }

    public static void setDeleteDialog(CollectionListAdapter adapter, MaterialSureDialog deleteDialog) {
        adapter.deleteDialog = deleteDialog;
    }

    public void setOnImgPrintClickListener(OnImgPrintClickListener listener) {
        mListener = listener;
    }

    public void setShowDelete(boolean showDelete) {
        mShowDelete = showDelete;
        // Rebinds every row so each delete icon picks up the new visibility.
        notifyDataSetChanged();
    }



    /**
     * Held in `mListener`; every call site checks it for null first.
     */
    public interface OnImgPrintClickListener {
        void onImgPrint(MaterialImage squareBean);

        /**
         * 取消收藏
         */
        void onCancelCollect(MaterialInfoV2 materialInfoV2);
    }
}
