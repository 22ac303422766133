/*
 * Item view for one material. setData binds a MaterialInfoV2 into the time, category, indented
 * content text, counts of comments, collects, likes and prints, and a 4-column image grid. Taps on
 * the user row and the like row send collect and like toggles through MaterialApi, with this view
 * as the OnMaterialOperateListener. Those callbacks change the local flags, counts and the model
 * only when the call succeeds. Image taps open a preview activity, chosen by a stored preference.
 * The images come from imgInfos, which is filled by getCateImages when it is empty; setData
 * empties it on every bind.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.material.adapter.MaterialImgAdapter;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetCateImageListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.widget.view.head.MBaseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageSelectionManager;
import unnamed.PreferenceStore;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * 好友朋友圈素材
 */
public class FriendMaterialItemView extends MBaseView implements View.OnClickListener, OnMaterialOperateListener, MaterialImgAdapter.OnMaterialImgClickListener {

    public FriendMaterialItemView(Context context) {
        super(context);
    }

    public FriendMaterialItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FriendMaterialItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The material currently bound; null until setData runs. The operate callbacks and image-tap
     * handlers read it.
     */
    public MaterialInfoV2 materialInfo;
    public TextView timeText;
    public TextView moreText;
    public ImageView collectIcon;
    public TextView contentText;
    public TextView cateText;
    public TextView collectCountText;
    public TextView printsText;
    public TextView likeCountText;
    public TextView commentText;
    public ImageView likeIcon;
    public RecyclerView imageList;
    public MaterialImgAdapter imgAdapter;
    public LinearLayout userRow;

    /**
     * Seeded from the model in setData and then moved by one on each successful toggle; the model
     * is kept equal to them.
     */
    public int collectCount, likeCount;
    /**
     * Flags for the current state; each request asks for their negation.
     */
    public boolean collected, liked;

    public MaterialApi materialApi;

    /**
     * Category images of the bound material. It is reset to empty in setData, so a reused view
     * fetches again for its new material.
     */
    public List<CateImgInfo> imgInfos = new ArrayList<>();


    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        timeText = findViewById(R.id.tv_time);
        moreText = findViewById(R.id.textView29);
        collectIcon = findViewById(R.id.iv_collect);
        contentText = findViewById(R.id.tv_content);
        cateText = findViewById(R.id.textView35);
        collectCountText = findViewById(R.id.tv_collect_count);
        printsText = findViewById(R.id.tv_prints_count);
        likeCountText = findViewById(R.id.tv_like_count);
        commentText = findViewById(R.id.textView42);
        likeIcon = findViewById(R.id.iv_like);
        imageList = findViewById(R.id.rv_imgs);
        userRow = findViewById(R.id.ll_user);
        // Must run after the lookups above, because it attaches listeners to moreText, userRow and
        // imageList.
        initListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_item_content;
    }

    public final void initListeners() {
        materialApi = new MaterialApi(getContext());
        moreText.setOnClickListener(this);
        userRow.setOnClickListener(this);
        // Images are laid out in a grid of 4 columns.
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The like row is only looked up to attach the click handler; no reference to it is kept.
        findViewById(R.id.ll_like).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Requires a signed-in user. The collect toggle is sent only when that user's id differs from
        // the material's user_id, compared as strings. The request asks for the opposite of the
        // current collected flag.
        if (i == R.id.ll_user) {// 点击收藏按钮
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                Utils.getInstance().showLoginTip(getContext());
                return;
            }
            if (materialInfo != null && !UserManager.getInstance().getUserId().equals(materialInfo.getUser_id() + "")) {
                materialApi.setUserCollectWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !collected, this);
            }
        } else if (i == R.id.ll_like) { // 点击赞赏按钮
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                Utils.getInstance().showLoginTip(getContext());
                return;
            }
            // Unlike collect, a like is sent whatever the material's owner is.
            if (materialInfo != null) {
                materialApi.setUserLikeWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !liked, this);
            }
        } else if (i == R.id.textView29) { // 显示全部内容
            // Hides the show-all link and has the adapter redraw with false. onExpand makes the
            // link visible again.
            moreText.setVisibility(View.GONE);
            if (imgAdapter != null) {
                imgAdapter.update(false);
            }
        }
    }

    @Override
    public void onExpand() {
        moreText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMaterialImgClick(int position, MaterialImage image) {
        // If images are already cached, the preview opens at once without a request.
        if ((imgInfos == null ? 0 : imgInfos.size()) > 0) {
            if (materialInfo != null) {
                ImageSelectionManager.getInstance().setUserId(materialInfo.getUser_id());
            }
            ImageSelectionManager.getInstance().setImages(imgInfos);
            Intent intent = new Intent();
            // Defaults to true, so when no value is stored the CommonPrintPreviewActivity path
            // with editModel 10001 is taken.
            boolean modern = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
            if (modern) {
                intent.setClass(getContext(), CommonPrintPreviewActivity.class);
                intent.putExtra("editModel", 10001);
            } else {
                intent.setClass(getContext(), MaterialGalleryActivity.class);
            }
            // The preview gets the material id and its owner's id as extras.
            intent.putExtra("wc_id", materialInfo.getId());
            intent.putExtra("target_user_id", materialInfo.getUser_id());
            getContext().startActivity(intent);
        } else {
            // 条目图片获取方式
            // 判空
            if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                ToastUtils.showToast(getResources().getString(R.string.please_login));
                return;
            }
            // Loads images by the tapped image's wc_id. A non-empty result is cached in imgInfos,
            // so later taps take the direct path. A null or empty result opens nothing.
            materialApi.getCateImages(image.getWc_id(), new OnGetCateImageListener() {
                @Override
                public void onGetCateImage(List<CateImgInfo> mList) {
                    if (mList != null && mList.size() > 0) {
                        imgInfos = mList;
                        if (materialInfo != null) {
                            ImageSelectionManager.getInstance().setUserId(materialInfo.getUser_id());
                        }
                        ImageSelectionManager.getInstance().setImages(imgInfos);
                        Intent intent = new Intent();
                        boolean modern = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
                        if (modern) {
                            intent.setClass(getContext(), CommonPrintPreviewActivity.class);
                            intent.putExtra("editModel", 10001);
                        } else {
                            intent.setClass(getContext(), MaterialGalleryActivity.class);
                        }
                        intent.putExtra("wc_id", materialInfo.getId());
                        intent.putExtra("target_user_id", materialInfo.getUser_id());
                        getContext().startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void onUserFollow(boolean add, boolean success) {

    }

    @Override
    public void onUserCollect(boolean add, boolean success) {
        // Nothing changes on failure. add is the state that was requested: the model gets 1 or 0,
        // then setCollectBtnBg moves the counter.
        if (success) {
            this.collected = add;
            materialInfo.setUser_favorite(this.collected ? 1 : 0);
            setCollectBtnBg(this.collected);
        }
    }

    @Override
    public void onUserLike(boolean add, boolean success) {
        // Mirrors onUserCollect for likes: flag, model field, then the counter and icon.
        if (success) {
            this.liked = add;
            materialInfo.setUser_likes(this.liked ? 1 : 0);
            setLikeBtnBg(this.liked);
        }
    }

    public void setData(MaterialInfoV2 materialInfo) {
        this.materialInfo = materialInfo;
        // Cleared before the null check, so images fetched for an earlier material are never shown
        // for this one.
        imgInfos = new ArrayList<>();
        if (materialInfo != null) {
            String cate_name = materialInfo.getCate_name();
            // The content's first line is indented by this margin and later lines by 0. The
            // default base is 48. With a category name the base is its length × 24, for example 3
            // characters → 72, converted by pxToDpInt.
            int margin = AppHelper.pxToDpInt(getContext(), 48);
            if (!TextUtils.isEmpty(cate_name)) {
                margin = AppHelper.pxToDpInt(getContext(), cate_name.length() * 24);
            }
            SpannableString span = new SpannableString(materialInfo.getContent());
            LeadingMarginSpan.Standard ls = new LeadingMarginSpan.Standard(margin, 0);
            span.setSpan(ls, 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            contentText.setText(span);
            // One try covers all of the binding below. An exception here, including a null user id
            // at the equals call, skips every field after it.
            try {
                // The user row (the collect toggle) is disabled for the viewer's own material.
                if (UserManager.getInstance().getUserId().equals(String.valueOf(materialInfo.getUser_id()))) {
                    userRow.setClickable(false);
                } else {
                    userRow.setClickable(true);
                }

                timeText.setText(TimeFormatter.formatTime(materialInfo.getCreate_time()));
                cateText.setText(materialInfo.getCate_name());
                commentText.setText(String.valueOf(materialInfo.getComment()));
                // 收藏数
                collectCount = materialInfo.getFavorite();
                collectCountText.setText(String.valueOf(collectCount));
                // Only the value 1 counts as collected; any other value shows the normal state.
                collected = materialInfo.getUser_favorite() == 1;
                collectIcon.setImageResource(collected ? R.drawable.ic_shoucang_select : R.drawable.ic_shoucang_normal);
                collectCountText.setTextColor(collected ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.item_content_color));

                // 点赞
                likeCount = materialInfo.getLikes();
                liked = materialInfo.getUser_likes() == 1;
                likeCountText.setText(String.valueOf(likeCount));
                likeIcon.setImageResource(liked ? R.drawable.ic_like_sele : R.drawable.ic_like_normal);
                likeCountText.setTextColor(liked ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.item_content_color));

                int prints = materialInfo.getPrints();
                printsText.setText(String.valueOf(prints));
                List<MaterialImage> images = materialInfo.getImages();
                // A null image list detaches the adapter, so a reused view shows no old images and
                // imgAdapter becomes null for the show-all handler.
                if (images != null) {
                    imgAdapter = new MaterialImgAdapter(getContext(), images);
                    imgAdapter.setOnMaterialImgClickListener(this);
                    imageList.setAdapter(imgAdapter);
                } else {
                    imgAdapter = null;
                    imageList.setAdapter(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * 根据状态设置背景
     *
     * @param add 是否收藏成功
     */
    private void setCollectBtnBg(boolean add) {
        collectIcon.setImageResource(add ? R.drawable.ic_shoucang_select : R.drawable.ic_shoucang_normal);
        // Counts from the local counter, not from a server value. For example, 5 becomes 6 on add
        // and 4 on remove. The result is written back to the model's favorite count.
        collectCount = add ? collectCount + 1 : collectCount - 1;
        collectCountText.setTextColor(add ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.item_content_color));
        collectCountText.setText(String.valueOf(collectCount));
        materialInfo.setFavorite(collectCount);
    }

    /**
     * 根据状态设置背景
     *
     * @param add 是否点赞成功
     */
    private void setLikeBtnBg(boolean add) {
        likeIcon.setImageResource(add ? R.drawable.ic_like_sele : R.drawable.ic_like_normal);
        // Same arithmetic as the collect counter, for example 2 → 3 on a like. The model's likes
        // field is updated to match.
        likeCount = add ? likeCount + 1 : likeCount - 1;
        likeCountText.setTextColor(add ? getResources().getColor(R.color.text_red) : getResources().getColor(R.color.item_content_color));
        likeCountText.setText(String.valueOf(likeCount));
        materialInfo.setLikes(likeCount);
    }
}
