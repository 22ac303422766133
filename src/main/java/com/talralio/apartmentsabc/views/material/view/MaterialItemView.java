/*
 * Renders one material post: bindData copies a MaterialInfoV2 into the author header, indented
 * content text, counters and a 4-column image grid. Taps on follow, favorite and like go out as
 * MaterialApi requests with this view as the OnMaterialOperateListener. The replies come back
 * through onUserFollow, onUserCollect and onUserLike, which update the cached flags, counters and
 * the bound MaterialInfoV2 so that a later bind shows the new state. Image taps arrive from
 * MaterialImgAdapter, fetch category images and open a preview or gallery screen. bindData and the
 * listeners depend on the views looked up in initView.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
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

import org.greenrobot.eventbus.EventBus;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ToastUtils;
import unnamed.ImageSelectionManager;
import unnamed.PreferenceStore;

public class MaterialItemView extends MBaseView implements View.OnClickListener,
        OnMaterialOperateListener,
        MaterialImgAdapter.OnMaterialImgClickListener {

    public ImageView avatar;
    public TextView userName, createTime, cateName;
    public ImageView ownerBadge;
    public TextView likeCount, collectCount, printCount;
    public ImageView likeIcon, collectIcon;
    public LinearLayout collectLayout;
    public RecyclerView imgRecyclerView;
    public TextView content, followBtn, expandBtn, commentCount;
    public RelativeLayout detailLayout;

    /**
     * Copies of the server's 1/0 flags from the last bind. Only a successful callback changes
     * them, and each request sends their negation.
     */
    public boolean isFavorite, isLiked, isFollowing;
    public MaterialInfoV2 materialInfo;
    /**
     * Local counters, so a toggle can move the count by one without reloading the post; the new
     * value is also written back into materialInfo.
     */
    public int collectNum, likeNum;

    public MaterialApi api;
    /**
     * Replaced by the non-empty list that getCateImages returns when an image is tapped.
     */
    public List<CateImgInfo> cateImages = new ArrayList<>();

    public MaterialItemView(Context context) {
        super(context);
    }

    public MaterialItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_material_item;
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        avatar = findViewById(R.id.item_material_my_avatar);
        followBtn = findViewById(R.id.item_material_follow_btn);
        userName = findViewById(R.id.item_material_user_name);
        createTime = findViewById(R.id.item_material_create_time);
        expandBtn = findViewById(R.id.item_material_expand_btn);

        collectIcon = findViewById(R.id.item_material_collect_icon);
        collectLayout = findViewById(R.id.item_material_collect_layout);

        content = findViewById(R.id.item_material_content);
        cateName = findViewById(R.id.item_material_cate_name);
        collectCount = findViewById(R.id.item_material_collect_count);
        printCount = findViewById(R.id.item_material_print_count);
        likeCount = findViewById(R.id.item_material_like_count);
        commentCount = findViewById(R.id.item_material_comment_count);

        likeIcon = findViewById(R.id.item_material_like_icon);
        imgRecyclerView = findViewById(R.id.item_material_image_recycler);
        detailLayout = findViewById(R.id.item_material_details_layout);
        ownerBadge = findViewById(R.id.item_material_owner_badge);

        initListeners();
    }

    /**
     * isShow only toggles detailLayout. When materialInfo is null, the field is still set to null
     * and every other view keeps its previous content; the click handlers then skip their requests
     * through their null checks.
     */
    public void bindData(MaterialInfoV2 materialInfo, boolean isShow) {

        this.materialInfo = materialInfo;

        detailLayout.setVisibility(isShow ? VISIBLE : GONE);


        if (materialInfo != null) {
            ownerBadge.setVisibility(materialInfo.getUser_id().equals("1") ? VISIBLE : GONE);

            String cateName = materialInfo.getCate_name();

            // Only the first line of content is indented, because the rest margin is 0. The width
            // is 48 when there is no category name and 24 per character otherwise, both passed
            // through AppHelper.pxToDpInt; for example, a 4-character name gives 96.
            int contentLeftMargin = AppHelper.pxToDpInt(getContext(), 48);
            if (!TextUtils.isEmpty(cateName)) {
                contentLeftMargin = AppHelper.pxToDpInt(getContext(), cateName.length() * 24);
            }
            SpannableString spannableString = new SpannableString(materialInfo.getContent());
            spannableString.setSpan(new LeadingMarginSpan.Standard(contentLeftMargin, 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // 内容
            content.setText(spannableString);
            // Any exception in the rest of the bind is printed and ends it, so the fields after
            // the failing step keep their old values.
            try {
                // 用户信息
                isFollowing = materialInfo.getUser_attention() == 1 ? true : false;
                setFollowBtnBg(isFollowing);

                // When the viewer wrote the post, the follow button is hidden and collecting is
                // disabled; onClick checks the author again before sending a collect request.
                if (UserManager.getInstance().getUserId().equals(String.valueOf(materialInfo.getUser_id()))) {
                    collectLayout.setClickable(false);
                    followBtn.setVisibility(GONE);
                } else {
                    collectLayout.setClickable(true);
                    followBtn.setVisibility(VISIBLE);
                }

                String nick_name = materialInfo.getUser_name();
                userName.setText(nick_name);

                String avatarUrl = materialInfo.getUser_avatar();
                // An empty avatar URL leaves whatever image the view already showed, which can
                // come from an earlier bind.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader2.loadImage(getContext(), avatarUrl, avatar, R.drawable.default_head_icon, R.drawable.default_head_icon);
                }

                // 发布时间
                createTime.setText(Utils.getInstance().formatRelativeDate(materialInfo.getCreate_time()));

                // 分类
                this.cateName.setText(materialInfo.getCate_name());

                // 评论数
                commentCount.setText(String.valueOf(materialInfo.getComment()));

                // 收藏
                collectNum = materialInfo.getFavorite();
                collectCount.setText(String.valueOf(collectNum));

                isFavorite = materialInfo.getUser_favorite() == 1 ? true : false;
                collectIcon.setImageResource(isFavorite ? R.mipmap.icon_material_has_collected : R.mipmap.icon_material_no_collected);
                collectCount.setTextColor(isFavorite ? getResources().getColor(R.color.font_color_red_lib) : getResources().getColor(R.color.font_color_lib));

                // 喜欢
                likeNum = materialInfo.getLikes();
                isLiked = materialInfo.getUser_likes() == 1 ? true : false;

                likeCount.setText(String.valueOf(likeNum));

                likeIcon.setImageResource(isLiked ? R.mipmap.ico_shop_collect_press : R.mipmap.ico_shop_collect);
                likeCount.setTextColor(isLiked ? getResources().getColor(R.color.font_color_red_lib) : getResources().getColor(R.color.font_color_lib));

                // 印数
                int printNum = materialInfo.getPrints();
                printCount.setText(String.valueOf(printNum));

                // 素材图片
                List<MaterialImage> materialImgList = materialInfo.getImages();
                // Each bind builds a new adapter with this view as its image-click listener. A
                // null image list clears both the grid and imgAdapter, so the expand button then
                // does nothing.
                if (materialImgList != null) {
                    imgAdapter = new MaterialImgAdapter(getContext(), materialImgList);
                    imgAdapter.setOnMaterialImgClickListener(this);
                    imgRecyclerView.setAdapter(imgAdapter);
                } else {
                    imgAdapter = null;
                    imgRecyclerView.setAdapter(null);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the api once for this view. It must run after the views are found, because it calls
     * methods on them.
     */
    public final void initListeners() {
        api = new MaterialApi(getContext());
        // 头像
        avatar.setOnClickListener(this);
        // 关注按钮
        followBtn.setOnClickListener(this);
        // 收藏
        collectLayout.setOnClickListener(this);
        expandBtn.setOnClickListener(this);

        // 素材图片
        imgRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));

        // The like area is looked up only here; no field keeps it.
        findViewById(R.id.likeLayout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Collect, like and follow first need a non-empty user id; without one a login tip is
        // shown and no request is sent. Each request asks for the opposite of the current flag,
        // and the flag changes only when the matching callback reports success.
        switch (v.getId()) {
            case R.id.item_material_collect_layout:

                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }

                if (materialInfo != null && !UserManager.getInstance().getUserId().equals(String.valueOf(materialInfo.getUser_id()))) {
                    // 收藏或取消收藏
                    api.setUserCollectWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !isFavorite, this);
                }

                break;

            case R.id.likeLayout:

                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }

                if (materialInfo != null) {
                    // Unlike collect, there is no author check here.
                    api.setUserLikeWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !isLiked, this);
                }

                break;

            case R.id.item_material_follow_btn:

                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }

                if (materialInfo != null) {
                    api.setUserFollowWithCallback(materialInfo.getUser_id(), !isFollowing, this);
                }

                break;

            case R.id.item_material_my_avatar:

                if (materialInfo != null) {
                    Intent intent = new Intent(getContext(), UserDetailActivity.class);
                    intent.putExtra("target_user_id", materialInfo.getUser_id());
                    getContext().startActivity(intent);
                }

                break;

            case R.id.item_material_expand_btn:

                // Hides the button and calls imgAdapter.update(false); the button comes back only
                // when onExpand is called.
                expandBtn.setVisibility(GONE);

                if (imgAdapter != null) {
                    imgAdapter.update(false);
                }

                break;
        }
    }

    @Override
    public void onUserFollow(boolean isFollow, boolean isSuc) {
        // A failed request changes nothing. A successful one updates the bean, the flag and the
        // button, then posts two sticky events, so subscribers that register later still receive
        // the last one.
        if (isSuc) {
            materialInfo.setUser_attention(isFollow ? 1 : 0);
            isFollowing = isFollow;
            setFollowBtnBg(isFollowing);
            // 刷新用户详情
            EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
            EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", materialInfo));
        }
    }

    @Override
    public void onExpand() {
        expandBtn.setVisibility(VISIBLE);
    }

    public MaterialImgAdapter imgAdapter;

    @Override
    public void onMaterialImgClick(int position, MaterialImage materialImage) {
        // Unlike the other actions, a user who is not logged in gets a toast here, not the login
        // tip.
        if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
            ToastUtils.showToast(getResources().getString(R.string.A_50107));
            return;
        }

        api.getCateImages(materialImage.getWc_id(), new OnGetCateImageListener() {
            @Override
            public void onGetCateImage(List<CateImgInfo> data) {
                // A null or empty result does nothing, so no screen opens.
                if (data != null && data.size() > 0) {
                    cateImages = data;

                    if (materialInfo != null) {
                        ImageSelectionManager.getInstance().setUserId(materialInfo.getUser_id());
                    }

                    Intent intent = new Intent();
                    // The preference defaults to true when unset, which selects the print preview
                    // with the editModel extra; otherwise the gallery opens. Both screens get
                    // wc_id and target_user_id.
                    if (PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true)) {
                        intent.setClass(getContext(), CommonPrintPreviewActivity.class);
                        intent.putExtra("editModel", 10001);
                    } else {
                        intent.setClass(getContext(), MaterialGalleryActivity.class);
                    }
                    intent.putExtra("wc_id", materialImage.getWc_id());
                    intent.putExtra("target_user_id", materialInfo.getUser_id());
                    getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onUserCollect(boolean isAdd, boolean isSuc) {
        // On success the flag and the bean's user_favorite are set first, and then setCollectBtnBg
        // moves the count by one.
        if (isSuc) {
            isFavorite = isAdd;
            materialInfo.setUser_favorite(isFavorite ? 1 : 0);
            setCollectBtnBg(isFavorite);
        }
    }

    @Override
    public void onUserLike(boolean isAdd, boolean isSuc) {
        if (isSuc) {
            isLiked = isAdd;
            materialInfo.setUser_likes(isLiked ? 1 : 0);
            setLikeBtnBg(isLiked);
        }
    }

    /**
     * A followed author shows "已关注" in black on the followed shape; otherwise the button shows
     * "关注" in white.
     */
    private void setFollowBtnBg(boolean isFollowed) {
        followBtn.setText(isFollowed ? "已关注" : "关注");
        followBtn.setTextColor(getResources().getColor(isFollowed ? R.color.color_black : R.color.color_white));
        followBtn.setBackgroundResource(isFollowed ? R.drawable.shape_rect_followed : R.drawable.shape_rect_follow);
    }

    private void setCollectBtnBg(boolean collected) {
        collectIcon.setImageResource(collected ? R.mipmap.icon_material_has_collected : R.mipmap.icon_material_no_collected);
        // The count moves by one from the local value; for example, 5 becomes 6 on add and returns
        // to 5 on removal. It is stored in the bean so that a rebind shows it.
        collectNum = collected ? collectNum + 1 : collectNum - 1;
        collectCount.setTextColor(collected ? getResources().getColor(R.color.font_color_red_lib) : getResources().getColor(R.color.font_color_lib));
        collectCount.setText(String.valueOf(collectNum));

        this.materialInfo.setFavorite(collectNum);
    }

    private void setLikeBtnBg(boolean liked) {
        likeIcon.setImageResource(liked ? R.mipmap.ico_shop_collect_press : R.mipmap.ico_shop_collect);
        // Same one-step change as the collect count; for example, 12 becomes 11 when a like is
        // removed, and the result is written to the bean's likes.
        likeNum = liked ? likeNum + 1 : likeNum - 1;
        likeCount.setTextColor(liked ? getResources().getColor(R.color.font_color_red_lib) : getResources().getColor(R.color.font_color_lib));
        likeCount.setText(String.valueOf(likeNum));

        this.materialInfo.setLikes(likeNum);
    }

}
