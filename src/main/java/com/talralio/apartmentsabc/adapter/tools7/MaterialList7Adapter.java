/*
 * Renders a two-column feed of material posts. Each row has a cover sized from the first image's
 * stored dimensions, category labels, an author row and an optional delete button. Taps route to
 * the profile, print preview, gallery, AR video or detail screens. The adapter owns one
 * MaterialApi and one lazily created delete dialog, which the package's delete listeners reach
 * through static accessors; that delete chain ends by removing the item from this adapter.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.ARMaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.activity.material.VideoPlayActivity;
import com.talralio.apartmentsabc.activity.material.dialog.ImageSelectPrintDialog;
import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiUrls;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class MaterialList7Adapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {
    private OnImgPrintClickListener mListener;
    private Context context;
    /**
     * showUser picks which of the two user layouts each row shows; it is set true in the
     * constructor and nothing here changes it. showDelete starts false and is changed only through
     * setShowDelete.
     */
    private boolean showUser, showDelete = false;
    /**
     * Passed to the preview or gallery screen as can_delete; nothing shown sets it away from
     * false.
     */
    private boolean canDelete = false;
    private ImageSelectPrintDialog mDialog;
    /**
     * Created on the first delete tap by DeleteClickListener and reused for every later row.
     */
    private MaterialSureDialog deleteDialog;
    private MaterialApi api;

    private OnLoginListener mOnLoginListener;
    /**
     * imgW is one column's width in pixels; imgMaxH caps the cover height for very tall images.
     */
    private float imgW, imgMaxH;

    public MaterialList7Adapter(Context context, @Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_material_2, data);
        this.context = context;
        showUser = true;
        api = new MaterialApi(context);
        float margins = context.getResources().getDimension(R.dimen._22dp);
        // The first value of getScreenSize is the width. Example: a 1080 px screen with a 22dp
        // margin of 66 px gives imgW = (1080 - 66) / 2 = 507 px.
        imgW = ((float) ScreenUtils.getScreenSize(context, true)[0] - margins) / 2.0f;
        imgMaxH = context.getResources().getDimension(R.dimen._270dp);
    }

    // Accessors used by the delete click listeners
    public static MaterialApi getApi(MaterialList7Adapter adapter) {
        return adapter.api;
    }

    public static Context getContext(MaterialList7Adapter adapter) {
        return adapter.context;
    }

    public static MaterialSureDialog getDeleteDialog(MaterialList7Adapter adapter) {
        return adapter.deleteDialog;
    }

    /**
     * Storing the dialog here lets later delete taps on any row reuse the same instance.
     */
    public static void setDeleteDialog(MaterialList7Adapter adapter, MaterialSureDialog dialog) {
        adapter.deleteDialog = dialog;
    }

    @Override
    public void convert(BaseViewHolder vh, final MaterialInfoV2 item) {
        // Rows with at least one image get a sized cover. Rows with none take the else branch,
        // which clears the image and hides the count.
        if (item.getImages() != null && item.getImages().size() > 0) {//内容图
            MaterialImage materialImage = item.getImages().get(0);
            ImageView mImage = vh.getView(R.id.img);
            RelativeLayout wh = vh.getView(R.id.Rel_View);//意义不大只是帮助获取图片宽高
            // The cast assumes Rel_View sits in a LinearLayout. Its params are edited in place and
            // reapplied below, so a recycled row never keeps the previous item's height.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wh.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (materialImage.getWidth() > 0 && materialImage.getHeight() > 0) {
                // The cast applies to imgW alone, so this is integer math: with imgW 507.0 and a
                // 1000 x 1500 image, 507 * 1500 / 1000 = 760 px.
                int imgH = (int) imgW * materialImage.getHeight() / materialImage.getWidth();
                // The thumbnail URI is preferred; the full image URI is used only when no
                // thumbnail is given. Both pass through ApiUrls.getUploadUrl.
                if (TextUtils.isEmpty(materialImage.getThumb_uri())) {
                    ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(materialImage.getImage_uri()), (int) imgW, imgH, mImage);
                } else {
                    ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(materialImage.getThumb_uri()), (int) imgW, imgH, mImage);
                }
                // A height-to-width ratio above 1.64 pins the frame to imgMaxH; otherwise imgH is
                // used. A 1000 x 1500 image (ratio 1.5) keeps 760 px, while 1000 x 2000 (ratio
                // 2.0) takes imgMaxH, even though the image was requested at the uncapped imgH.
                lp.height = (float) materialImage.getHeight() / (float) materialImage.getWidth() > 1.64f ? (int) imgMaxH : imgH;
            } else {
                if (TextUtils.isEmpty(materialImage.getThumb_uri())) {
                    ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(materialImage.getImage_uri()), mImage);
                } else {
                    ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(materialImage.getThumb_uri()), mImage);
                }
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            wh.setLayoutParams(lp);//最终设置宽高
            vh.setText(R.id.num, String.format("%s张", item.getImages().size()));
            // A null category becomes an empty string so the equals check cannot fail on null. The
            // count is hidden only for the AR category.
            String conButtonText = TextUtils.isEmpty(item.getCate_name()) ? "" : item.getCate_name();
            vh.setGone(R.id.num, conButtonText.equals("AR"));//隐藏张数
        } else {
            ImageView mImage = vh.getView(R.id.img);
            // Also cancels a load still running for the previous item.
            Glide.with(context).clear(mImage);
            RelativeLayout wh = vh.getView(R.id.Rel_View);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) wh.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wh.setLayoutParams(lp);
            vh.setText(R.id.num, "");
            vh.setGone(R.id.num, true);
        }
        // Exactly one of the two user areas is visible: with showUser true, hasUserLayout shows
        // and rl_user is gone.
        vh.setGone(R.id.hasUserLayout, !showUser);
        vh.setGone(R.id.rl_user, showUser);
        // Captured as final so the tap handlers below test the content bound with this item, not a
        // later one.
        final String content = item.getContent();
        vh.setGone(R.id.title, TextUtils.isEmpty(content));
        vh.setText(R.id.title, content);
        vh.setText(R.id.userName, item.getUser_name());
        ImageUtil.loadUrlImageCircleWithPlaceholder(context, ApiUrls.getUploadUrl(item.getUser_avatar()), vh.getView(R.id.userAvatar), R.mipmap._default_avatar);

        vh.setText(R.id.member_text, item.getCate_name());
        vh.setText(R.id.member_text1, item.getCate_name());
        vh.setGone(R.id.delete, !showDelete);
        // A new listener per bind ties the delete tap to this row's item, since holders are reused
        // for other items.
        vh.getView(R.id.delete).setOnClickListener(new DeleteClickListener(this, item));
        vh.getView(R.id.userAvatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no login token, the login callback runs instead of opening the profile; if
                // no login listener is set, the tap does nothing.
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    if (mOnLoginListener != null) {
                        mOnLoginListener.onLogin();
                    }
                    return;
                }
                if (context != null) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("target_user_id", item.getUser_id());
                    context.startActivity(intent);
                }
            }
        });
        vh.getView(R.id.img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cover taps do nothing for items with null content or no images, so index 0 below
                // is always present.
                if (content == null)
                    return;
                if (item.getImages() == null || item.getImages().size() <= 0)
                    return;

                // The numeric machine type maps to a display name for the analytics event; any
                // value not listed falls to the last name in the chain.
                int machineType = AppHelper.getMachineType(getContext());

                Map<String, Object> params = new HashMap<>();
                String machineTypeName = machineType == 7 ? "自律手机" : (machineType == 15 ? "拍印机" : (machineType == 0 ? "错题机" :
                        (machineType == 5 ? "全科辅导笔" : (machineType == 1 ? "标签机" : (machineType == 2 ? "智能云盒" : (machineType == 6 ? "背多分" : (machineType == 8 ? "惠普" : (machineType == 4 ? "迷你彩喷机" : "A4打印机"))))))));
                params.put("机型", machineTypeName);
                EventTracker.getInstance().onEvent("新首页_素材", params);

                MaterialImage selectImage = item.getImages().get(0);
                String arUrl = selectImage.getAr_file_uri();
                // Without an AR file URI the still-image flow opens. Otherwise the first image,
                // tagged with the author's id, is passed to VideoPlayActivity.
                if (TextUtils.isEmpty(arUrl)) {
                    Intent intent = new Intent();
                    // The preference defaults to true when unset, so the print preview with
                    // editModel 10001 is the usual target. MaterialGalleryActivity opens only when
                    // the preference is stored as false.
                    if (PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true)) {
                        intent.setClass(context, CommonPrintPreviewActivity.class);
                        intent.putExtra("editModel", 10001);
                    } else {
                        intent.setClass(context, MaterialGalleryActivity.class);
                    }
                    intent.putExtra("wc_id", item.getId());
                    intent.putExtra("target_user_id", item.getUser_id());
                    intent.putExtra("can_delete", canDelete);
                    context.startActivity(intent);
                } else {
                    selectImage.setTarget_user_id(item.getUser_id());
                    Intent intent = new Intent(context, VideoPlayActivity.class);
                    intent.putExtra("ar_material_info", selectImage);
                    context.startActivity(intent);
                }
            }
        });

        // Tapping the whole card applies the same content and image guards, then picks the AR or
        // plain detail screen by the same AR URI test.
        vh.getView(R.id.tg_item_cl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null) return;
                if (item.getImages() == null || item.getImages().size() <= 0) return;
                MaterialImage selectImage = item.getImages().get(0);
                String arUrl = selectImage.getAr_file_uri();
                if (TextUtils.isEmpty(arUrl)) {
                    MaterialDetailActivity.start(context, item);
                } else {
                    ARMaterialDetailActivity.start(context, item);
                }

            }
        });
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        // Rebinds every row so each visible delete button picks up the new visibility at once.
        notifyDataSetChanged();
    }

    private void showDialog(List<MaterialImage> images) {
        if (context == null)
            return;

        if (mDialog == null)
            mDialog = new ImageSelectPrintDialog(context);
        mDialog.setImages(images);
        mDialog.setOnImgSelectListener(new ImageSelectPrintDialog.OnImgSelectListener() {
            @Override
            public void onImgSelect(MaterialImage selectImgPath) {
                if (mListener != null)
                    mListener.onImgPrint(selectImgPath);
            }
        });
        mDialog.show();
    }

    private String caculateCount(int count) {
        count = Math.max(count, 0);

        if (count > 10000)
            return String.format(Locale.CHINA, "%.1fw", count / 10000f);
        else if (count > 1000)
            return String.format(Locale.CHINA, "%.1fk", count / 1000f);

        return String.valueOf(count);
    }


    public void setOnImgPrintClickListener(OnImgPrintClickListener listener) {
        mListener = listener;
    }

    public void setOnLoginListener(OnLoginListener listener) {
        this.mOnLoginListener = listener;
    }

    public interface OnImgPrintClickListener {
        void onImgPrint(MaterialImage img);
    }


}
