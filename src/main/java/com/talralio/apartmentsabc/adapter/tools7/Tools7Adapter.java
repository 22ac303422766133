/*
 * Binds a mixed list of items into rows and picks what to bind from each item's runtime class:
 * materials with image, author and category, bills, and daily sentences, while template items get
 * no binding. Material rows size their image container from the first image's width and height,
 * using pixel sizes read in the constructor. Taps start activities through the context passed to
 * the constructor. A shared boolean preference, which defaults to true and is written by the
 * device list, picks the print preview screen over the gallery or daily screen. The delete icon
 * hands this adapter and the material to a Tools7DeleteClickListener, and DeleteConfirmListener
 * reaches this adapter's api through it to delete by id.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.ARMaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialDetailActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.activity.material.VideoPlayActivity;
import com.talralio.apartmentsabc.activity.material.dialog.MaterialSureDialog;
import com.talralio.apartmentsabc.interfaces.OnLoginListener;
import com.talralio.apartmentsabc.mvp.daily.home.Daily6Activity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.bill.EditBillActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.system.Bill;
import com.talralio.common.bean.tools7.TemplateltemBean;
import com.talralio.common.bean.tools7.ToolsCommonBean;
import com.talralio.common.bean.web.DailySentenceNew;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * The base adapter picks each row's layout from the bean's item type, but convert picks what to
 * bind from the class, so both must match for the view ids looked up below to exist in the layout.
 */
public class Tools7Adapter extends BaseMultiItemQuickAdapter<ToolsCommonBean, BaseViewHolder> {

    Context context;
    /**
     * Chooses between the author block and the no-author block, and the constructor sets it to
     * true.
     */
    private boolean showUser;
    /**
     * Package-visible so DeleteConfirmListener can call deleteMaterial through
     * clickListener.adapter.api; there is one instance per adapter, built from the constructor's
     * context.
     */
    MaterialApi api;
    /**
     * Pixel values from dimension resources: imgW is the width that image rows are sized for, and
     * imgMaxH caps the image container height.
     */
    private float imgW, imgMaxH;
    /**
     * Both start false: showDelete drives the delete icon's visibility, and canDelete is forwarded
     * to the gallery screen as "can_delete".
     */
    private boolean showDelete = false;
    private boolean canDelete = false;

    MaterialSureDialog deleteDialog;

    /**
     * Called from the avatar tap when no user id is stored; if it is null, that tap does nothing.
     */
    private OnLoginListener mOnLoginListener;

    public void setOnLoginListener(OnLoginListener onLoginListener) {
        mOnLoginListener = onLoginListener;
    }


    public Tools7Adapter(Context context, @Nullable List<ToolsCommonBean> data) {
        super(data);
        this.context = context;
        this.showUser = true;
        api = new MaterialApi(context);
        imgW = context.getResources().getDimension(R.dimen._176dp);
        imgMaxH = context.getResources().getDimension(R.dimen._270dp);

        // Types 2 and 3 share the notes layout.
        addItemType(0, R.layout.item_tools_material2);
        addItemType(1, R.layout.item_draft_print);
        addItemType(2, R.layout.item_notes_print);
        addItemType(3, R.layout.item_notes_print);
        addItemType(4, R.layout.item_tools_daily2);
    }

    @Override
    public void convert(BaseViewHolder helper, ToolsCommonBean item) {
        // Dispatch is by class, not by item type; a TemplateltemBean, or any class not listed
        // here, binds nothing.
        if (item instanceof MaterialInfoV2) {
            MaterialInfoV2 infoV2 = (MaterialInfoV2) item;
            // Only the first image is shown; with no images, the loading, container sizing and
            // picture count are all skipped.
            if (infoV2.getImages() != null && infoV2.getImages().size() > 0) {
                MaterialImage image = infoV2.getImages().get(0);
                ImageView ivImg = helper.getView(R.id.ivImg);
                if (image.getWidth() > 0 && image.getHeight() > 0) {
                    View rlImgGroup = helper.getView(R.id.rlImgGroup);
                    float w = imgW;
                    // The cast applies to w alone, so the rest is integer math: with imgW 528 px
                    // and a 1000x1500 image, h = 528*1500/1000 = 792.
                    int h = (int) w * image.getHeight() / image.getWidth();

                    if (TextUtils.isEmpty(image.getThumb_uri())) {//没有缩略图时显示原图
                        ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(image.getImage_uri()), (int) w, h, ivImg);
                    } else {
                        ImageUtil.loadUrlResized(context, ApiUrls.getUploadUrl(image.getThumb_uri()), (int) w, h, ivImg);
                    }

                    // The cap comes after the load call, so the bitmap is still requested at the
                    // full proportional height and only the container is clamped; for example, a
                    // 600x1200 image has ratio 2.0, which is over 1.64, so h becomes imgMaxH.
                    if (image.getHeight() / (float) image.getWidth() > 1.64f) {
                        h = (int) imgMaxH;
                    }

                    // The cast assumes rlImgGroup sits inside a LinearLayout; any other parent in
                    // the layout would throw ClassCastException here.
                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) rlImgGroup.getLayoutParams();
                    llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    llParams.height = h;
                    rlImgGroup.setLayoutParams(llParams);
                } else {
                    // Without a known width and height, the image loads unsized and the container
                    // wraps its content.
                    View rlImgGroup = helper.getView(R.id.rlImgGroup);
                    if (TextUtils.isEmpty(image.getThumb_uri())) {//没有缩略图时显示原图
                        ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(image.getImage_uri()), ivImg);
                    } else {
                        ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(image.getThumb_uri()), ivImg);
                    }
                    LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) rlImgGroup.getLayoutParams();
                    llParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    llParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    rlImgGroup.setLayoutParams(llParams);
                }

                // Three images give "3张"; the count is hidden for AR materials, and a null
                // category is first turned into an empty string so the equals call cannot fail.
                helper.setText(R.id.tvPicCount, String.format("%s张", infoV2.getImages().size()));
                String cateName = infoV2.getCate_name();
                if (TextUtils.isEmpty(cateName)) {
                    cateName = "";
                }
                helper.setGone(R.id.tvPicCount, cateName.equals("AR"));
            }

            // llFriendInfo and llNoFriend are shown one at a time, both driven by showUser.
            helper.setGone(R.id.llFriendInfo, !showUser);
            helper.setGone(R.id.llNoFriend, showUser);
            // The tap listeners below capture content and ignore taps while it is null.
            String content = infoV2.getContent();
            helper.setGone(R.id.tvDesc, TextUtils.isEmpty(content));
            helper.setText(R.id.tvDesc, content);




            //作者
            helper.setText(R.id.tvName, infoV2.getUser_name());
            ImageUtil.loadUrlImageCircleWithPlaceholder(context, ApiUrls.getUploadUrl(infoV2.getUser_avatar()), helper.getView(R.id.ivHead), R.drawable.img_placeholder_men_circle);


            //分类
            helper.setText(R.id.tvClass, infoV2.getCate_name());
            helper.setText(R.id.tvClass2, infoV2.getCate_name());

            //是否是自己发布的作品，可以删除
            helper.setGone(R.id.ivDelete, !showDelete);
            // The listener is attached even while the icon is hidden; it carries this adapter, the
            // material and the raw item for the confirm and delete steps.
            helper.getView(R.id.ivDelete).setOnClickListener(new Tools7DeleteClickListener(this, infoV2, item));

            //点头像
            helper.getView(R.id.ivHead).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty stored user id counts as logged out, so the host is asked to log in
                    // instead of the profile being opened.
                    String userId = UserManager.getInstance().getUserId();
                    if (TextUtils.isEmpty(userId)) {
                        if (mOnLoginListener != null) {
                            mOnLoginListener.onLogin();
                        }
                    } else {
                        //查看别人
                        if (context != null) {
                            Intent intent = new Intent(context, UserDetailActivity.class);
                            intent.putExtra("target_user_id", infoV2.getUser_id());
                            context.startActivity(intent);
                        }
                    }
                }
            });
            //点图片，去图片列表页面
            helper.getView(R.id.ivImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when content is null or there are no images; an empty
                    // ar_file_uri on the first image marks an ordinary material, and any other
                    // value marks an AR one.
                    if (content != null && infoV2.getImages() != null && infoV2.getImages().size() > 0) {
                        MaterialImage image = infoV2.getImages().get(0);
                        if (TextUtils.isEmpty(image.getAr_file_uri())) {//普通素材
                            Intent intent = new Intent();
                            // When the device list last selected a type 500 card, or this flag was
                            // never set, the tap opens the print preview with edit model 10001;
                            // otherwise it opens the gallery.
                            if (PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true)) {
                                intent.setClass(context, CommonPrintPreviewActivity.class);
                                intent.putExtra("editModel", 10001);
                            } else {
                                intent.setClass(context, MaterialGalleryActivity.class);
                            }
                            intent.putExtra("wc_id", infoV2.getId());
                            intent.putExtra("target_user_id", infoV2.getUser_id());
                            intent.putExtra("can_delete", canDelete);
                            context.startActivity(intent);
                        } else {//AR素材
                            // The owner id is written onto the image object in the material's own
                            // list, and the whole image is then sent as the "ar_material_info"
                            // extra.
                            image.setTarget_user_id(infoV2.getUser_id());
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("ar_material_info", image);
                            context.startActivity(intent);
                        }
                    }
                }
            });
            //去素材详情
            helper.getView(R.id.llImg2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same guard and AR test as the image tap, but opens the detail
                    // screen with the whole material.
                    if (content != null && infoV2.getImages() != null && infoV2.getImages().size() > 0) {
                        MaterialImage image = infoV2.getImages().get(0);
                        if (TextUtils.isEmpty(image.getAr_file_uri())) {
                            MaterialDetailActivity.start(context, infoV2);
                        } else {
                            ARMaterialDetailActivity.start(context, infoV2);
                        }
                    }
                }
            });

        } else if (item instanceof Bill) {
            Bill bill = (Bill) item;
            ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(bill.getImg_url()), helper.getView(R.id.ivBill));
            // setVisible(false) keeps the delete icon's space in the layout, unlike the setGone
            // used for material rows.
            helper.setVisible(R.id.ivDelete, false);
            helper.getView(R.id.llImg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EditBillActivity.class);
                    intent.putExtra("data", bill);
                    intent.putExtra("local", false);
                    context.startActivity(intent);
                }
            });
        }  else if (item instanceof TemplateltemBean) {

        } else if (item instanceof DailySentenceNew) {
            DailySentenceNew sentenceNew = (DailySentenceNew) item;
            helper.setText(R.id.tvContent, sentenceNew.getContent());
            helper.setText(R.id.tvSource, sentenceNew.getNote());
            helper.setText(R.id.tvId, sentenceNew.getDateline());
            helper.getView(R.id.llBg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same preference test as the material tap, here choosing the
                    // print preview with edit model 1001 or the daily screen; it uses the base
                    // adapter's getContext() rather than the context field.
                    if (PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true)) {

                        CommonPrintPreviewActivity.launch(getContext(), 1001, sentenceNew);
                    } else {
                        Daily6Activity.launch(getContext(), sentenceNew);
                    }
                }
            });

        }
    }

    /**
     * Formats a count: negatives clamp to 0, values above 10000 show tens of thousands with "w"
     * (12345 gives "1.2w"), and values above 1000 show thousands with "k" (1500 gives "1.5k");
     * exactly 10000 is not above 10000, so it gives "10.0k". Locale.CHINA keeps the decimal point
     * a dot.
     */
    private String caculateCount(int count) {
        if (count < 0) {
            count = 0;
        }
        if (count > 10000) {
            return String.format(Locale.CHINA, "%.1fw", count / 10000f);
        } else if (count > 1000) {
            return String.format(Locale.CHINA, "%.1fk", count / 1000f);
        } else {
            return String.valueOf(count);
        }
    }

}
