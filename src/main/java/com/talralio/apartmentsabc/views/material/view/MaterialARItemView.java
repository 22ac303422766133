/*
 * Renders one material post as a feed card and handles its collect, like, follow and open actions.
 * bindData copies a MaterialInfoV2 into the widgets and keeps the collect, like and follow flags
 * and the collect and like counts in fields. The collect, like and follow taps need a logged-in
 * user and send the negated flag through apiClient, with this view as the callback. Flags, the
 * bean and the widgets change only in onUserCollect, onUserLike or onUserFollow, and only when the
 * request succeeds. Tapping the cover fetches category images, puts them in ImageSelectionManager
 * and opens VideoPreviewActivity; click handlers do nothing until bindData has set materialInfo.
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

import com.talralio.apartmentsabc.ar.VideoPreviewActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.material.OnGetCateImageListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.talralio.widget.view.head.MBaseView;
import com.baidu.ocr.ui.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ImageSelectionManager;

public class MaterialARItemView extends MBaseView implements View.OnClickListener, OnMaterialOperateListener {

    public ImageView avatarImage, likeIcon, collectIcon;

    public RelativeLayout bottomBar;

    public ImageView coverImage, badgeImage;

    public TextView userNameText, timeText, contentText, cateNameText, collectCountText, printsCountText, likeCountText, commentCountText, followButton;

    public LinearLayout collectLayout;

    // 材质接口
    public MaterialApi apiClient;

    // 材质信息
    public MaterialInfoV2 materialInfo;
    // 是否收藏
    public boolean isCollected;

    // 是否点赞
    public boolean isLiked;

    // 收藏数量
    public int favoriteCount;

    // 点赞数量
    public int likeCount;

    public RelativeLayout imageContainer;

    // 是否关注
    public boolean isFollowing;
    /**
     * Starts empty and is replaced by the list from a cover-tap response before that list is
     * handed to ImageSelectionManager.
     */
    public List<CateImgInfo> cateImgList = new ArrayList<>();
    /**
     * Time in milliseconds of the last accepted category-image response; the starting 0 lets the
     * first response through.
     */
    public long lastClickTime = 0;

    public MaterialARItemView(Context baseContext) {
        super(baseContext);
    }

    public MaterialARItemView(Context baseContext, @Nullable AttributeSet attrs) {
        super(baseContext, attrs);
    }

    public MaterialARItemView(Context baseContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(baseContext, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        // Layout for this card; every id looked up in initView must exist in it.
        return R.layout.layout_material_item;
    }

    @Override
    public void initView(Context baseContext, @Nullable AttributeSet attrs) {
        // The widget lookups must come before initListeners, because initListeners attaches click
        // listeners to these fields.
        avatarImage = (ImageView) findViewById(R.id.head_iv);
        followButton = (TextView) findViewById(R.id.add_follow_tv);
        userNameText = (TextView) findViewById(R.id.nick_name_tv);
        timeText = (TextView) findViewById(R.id.send_time_tv);
        collectIcon = (ImageView) findViewById(R.id.collect_iv);
        contentText = (TextView) findViewById(R.id.content_tv);
        cateNameText = (TextView) findViewById(R.id.model_name_tv);
        collectCountText = (TextView) findViewById(R.id.collect_nums_tv);
        printsCountText = (TextView) findViewById(R.id.print_num_tv);
        likeCountText = (TextView) findViewById(R.id.comment_like_num_tv);
        commentCountText = (TextView) findViewById(R.id.comment_number_tv);
        likeIcon = (ImageView) findViewById(R.id.like_iv);
        imageContainer = (RelativeLayout) findViewById(R.id.img_content_rl);
        coverImage = (ImageView) findViewById(R.id.cover_iv);
        bottomBar = (RelativeLayout) findViewById(R.id.bottom_bar);
        collectLayout = (LinearLayout) findViewById(R.id.collect_ll);
        badgeImage = (ImageView) findViewById(R.id.official_iv);
        initListeners();
    }

    /**
     * hasShowAction sets the bottom bar's visibility even when material is null; with a null
     * material every other widget keeps what it showed before.
     */
    public void bindData(MaterialInfoV2 material, boolean hasShowAction) {
        this.materialInfo = material;
        bottomBar.setVisibility(hasShowAction ? View.VISIBLE : View.GONE);
        if (material != null) {
            // The official badge is shown only when the user id equals the string "1".
            badgeImage.setVisibility(material.getUser_id().equals("1") ? View.VISIBLE : View.GONE);
            String cate = material.getCate_name();
            // Default first-line indent is pxToDpInt of 48; a non-empty category name changes it
            // to 24 per character, so a 3-character name gives pxToDpInt(context, 72).
            int padding = AppHelper.pxToDpInt(getContext(), 48);
            if (!TextUtils.isEmpty(cate)) {
                int size = cate.length();
                padding = AppHelper.pxToDpInt(getContext(), size * 24);
            }
            SpannableString styleContent = new SpannableString(material.getContent());
            // LeadingMarginSpan.Standard(padding, 0) indents only the first line of the whole
            // content, and later lines start at the margin.
            styleContent.setSpan(new LeadingMarginSpan.Standard(padding, 0), 0, styleContent.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            contentText.setText(styleContent);
            // Any exception below is printed and swallowed, so a failure partway leaves the
            // remaining widgets showing their previous values.
            try {
                int follow = material.getUser_attention();
                // Only a value of 1 counts as following; any other value shows the "关注" state.
                isFollowing = follow == 1;
                setFollowBtnBg(isFollowing);
                //是不是自己
                if (UserManager.getInstance().getUserId().equals(String.valueOf(material.getUser_id()))) {
                    // On the owner's own post the collect row is not clickable and the follow
                    // button is hidden; onClick also skips the collect request for the owner.
                    collectLayout.setClickable(false);
                    followButton.setVisibility(View.GONE);
                } else {
                    collectLayout.setClickable(true);
                    followButton.setVisibility(View.VISIBLE);
                }
                String name = material.getUser_name();
                userNameText.setText(name);
                String headurl = material.getUser_avatar();
                // With an empty avatar URL nothing is loaded, and the ImageView keeps its previous
                // drawable.
                if (!TextUtils.isEmpty(headurl) && !TextUtils.isEmpty(headurl)) {
                    ImageLoader2.loadImage(getContext(), headurl, avatarImage, R.drawable.default_portait, R.drawable.default_portait);
                }
                String time = Utils.getInstance().formatRelativeDate(material.getCreate_time());
                timeText.setText(time);
                cateNameText.setText(material.getCate_name());
                commentCountText.setText(String.valueOf(material.getComment()));
                // Cached so setCollectBtnBg can adjust it by one after a successful request
                // without reloading the bean.
                favoriteCount = material.getFavorite();
                collectCountText.setText(String.valueOf(favoriteCount));
                isCollected = material.getUser_favorite() == 1;
                collectIcon.setImageResource(isCollected ? R.drawable.ic_collect_sel : R.drawable.ic_uncollect);
                // The count text is pink when the current user has collected and dark grey
                // otherwise; the like count below follows the same rule.
                collectCountText.setTextColor(isCollected ? getResources().getColor(R.color.ff6ad1) : getResources().getColor(R.color.c333333));
                // 点赞数量
                likeCount = material.getLikes();
                // 是否当前用户赞过
                isLiked = material.getUser_likes() == 1;
                likeCountText.setText(String.valueOf(likeCount));
                likeIcon.setImageResource(isLiked ? R.drawable.ic_like_sel : R.drawable.ic_like);
                likeCountText.setTextColor(isLiked ? getResources().getColor(R.color.ff6ad1) : getResources().getColor(R.color.c333333));
                // 打印数量
                int printNum = material.getPrints();
                printsCountText.setText(String.valueOf(printNum));
                // 图片列表
                List<MaterialImage> images = material.getImages();

                // Only the first image is used; when there are none, the container keeps its old
                // size and no cover is loaded.
                if (images != null && images.size() > 0) {
                    MaterialImage image = images.get(0);
                    // The cast expects imageContainer's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageContainer.getLayoutParams();
                    // Landscape 1080x720 gives ratio 1.5, so the box is 358dp wide and 358/1.5 ≈
                    // 238dp high. Portrait 720x1080 gives 0.667, so it is 200dp wide and 300dp
                    // high. Equal sides give 250dp square. getDimension returns pixels, and the
                    // casts truncate.
                    float ratio = (float) image.getWidth() / (float) image.getHeight();
                    if (ratio > 1) {
                        float dimen = getResources().getDimension(R.dimen._358dp);
                        layoutParams.width = (int) (dimen);
                        layoutParams.height = (int) (dimen / ratio);
                    } else if (ratio == 1) {
                        layoutParams.height = layoutParams.width = (int) getResources().getDimension(R.dimen._250dp);
                    } else {
                        float dimen = getResources().getDimension(R.dimen._200dp);
                        layoutParams.width = (int) (dimen);
                        layoutParams.height = (int) (dimen / ratio);
                    }

                    imageContainer.setLayoutParams(layoutParams);

                    // The cover shows the thumbnail URI; the full image URI is only passed on when
                    // the cover is tapped.
                    ImageUtil.loadImage(getContext(), image.getThumb_uri(), coverImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Creates the API client and then attaches this view as click listener to five views; like_ll
     * is looked up here and not kept in a field.
     */
    public final void initListeners() {
        apiClient = new MaterialApi(getContext());
        avatarImage.setOnClickListener(this);
        followButton.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        findViewById(R.id.like_ll).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.collect_ll:
                // With no logged-in user id, a login prompt is shown and nothing is sent; the like
                // and follow cases do the same.
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }
                if (materialInfo != null && !(UserManager.getInstance().getUserId().equals(String.valueOf(materialInfo.getUser_id())))) {
                    // Sends the opposite of the current flag; isCollected changes only when
                    // onUserCollect reports success, so a failed request leaves the UI as it was.
                    apiClient.setUserCollectWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !isCollected, this);
                }
                break;
            case R.id.like_ll:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }
                if (materialInfo != null) {
                    // Unlike collect, there is no owner check, so an owner can like their own
                    // post.
                    apiClient.setUserLikeWithCallback(materialInfo.getId(), materialInfo.getUser_id(), !isLiked, this);
                }
                break;
            case R.id.add_follow_tv:
                if (TextUtils.isEmpty(UserManager.getInstance().getUserId())) {
                    Utils.getInstance().showLoginTip(getContext());
                    return;
                }
                if (materialInfo != null) {
                    apiClient.setUserFollowWithCallback(materialInfo.getUser_id(), !isFollowing, this);
                }
                break;
            case R.id.head_iv:
                // Opening the profile needs no login; the author id travels as the
                // "target_user_id" extra.
                if (materialInfo != null) {
                    Intent intent = new Intent(getContext(), UserDetailActivity.class);
                    intent.putExtra("target_user_id", materialInfo.getUser_id());
                    getContext().startActivity(intent);
                }
                break;
            case R.id.cover_iv:
                if (materialInfo != null && materialInfo.getImages() != null && materialInfo.getImages().size() > 0) {
                    MaterialImage image = materialInfo.getImages().get(0);
                    // The category images come from an asynchronous callback keyed by the first
                    // image's wc_id.
                    apiClient.getCateImages(image.getWc_id(), new OnGetCateImageListener() {
                        @Override
                        public void onGetCateImage(List<CateImgInfo> cateImgInfoList) {
                            // A response arriving within 500 ms of the last accepted one is
                            // dropped, so quick repeat taps do not open the preview twice.
                            if (System.currentTimeMillis() - lastClickTime < 500) {
                                return;
                            }
                            lastClickTime = System.currentTimeMillis();
                            // A null or empty list opens nothing.
                            if (cateImgInfoList != null && cateImgInfoList.size() > 0) {
                                cateImgList = cateImgInfoList;
                                if (materialInfo != null) {
                                    // The author id and category list are stored in the
                                    // process-wide singleton before the activity starts.
                                    ImageSelectionManager.getInstance().setUserId(materialInfo.getUser_id());
                                }
                                ImageSelectionManager.getInstance().setCateImgList(cateImgList);
                                Intent intent = new Intent(getContext(), VideoPreviewActivity.class);
                                intent.putExtra("img_url", image.getImage_uri());
                                intent.putExtra("video_path", image.getAr_file_uri());
                                intent.putExtra("target_user_id", materialInfo.getUser_id());
                                // Only the first category entry is passed in the intent; the full
                                // list goes through ImageSelectionManager.
                                intent.putExtra("ar_material_info", cateImgInfoList.get(0));
                                getContext().startActivity(intent);
                            }
                        }
                    });

                }
                break;
        }
    }

    /**
     * 重置点赞按钮背景状态
     */
    private void setLikeBtnBg(boolean isLike) {
        likeIcon.setImageResource(isLike ? R.drawable.ic_like_sel : R.drawable.ic_like);
        // Adjusts the cached count by one instead of reading it back from the server; for example,
        // 5 likes plus a successful like shows 6. Writing it into materialInfo lets a later rebind
        // of the same bean show the new value.
        likeCount = isLike ? likeCount + 1 : likeCount - 1;
        likeCountText.setTextColor(isLike ? getResources().getColor(R.color.ff6ad1) : getResources().getColor(R.color.c333333));
        likeCountText.setText(String.valueOf(likeCount));
        materialInfo.setLikes(likeCount);
    }

    /**
     * 重置收藏按钮背景状态
     */
    private void setCollectBtnBg(boolean isCollect) {
        collectIcon.setImageResource(isCollect ? R.drawable.ic_collect_sel : R.drawable.ic_uncollect);
        favoriteCount = isCollect ? favoriteCount + 1 : favoriteCount - 1;
        collectCountText.setTextColor(isCollect ? getResources().getColor(R.color.ff6ad1) : getResources().getColor(R.color.c333333));
        collectCountText.setText(String.valueOf(favoriteCount));
        materialInfo.setFavorite(favoriteCount);
    }

    /**
     * 重置关注按钮状态
     */
    private void setFollowBtnBg(boolean isFollow) {
        // The follow button shows "已关注" with white text when following and "关注" with pink text
        // otherwise.
        followButton.setText(isFollow ? "已关注" : "关注");
        followButton.setTextColor(isFollow ? getResources().getColor(R.color.ffffff) : getResources().getColor(R.color.color_ff6ad1));
        followButton.setBackgroundResource(isFollow ? R.drawable.shape_radius_dbdbdb_conner_20 : R.drawable.shape_radius_ffffff_conner_16);
    }

    @Override
    public void onUserCollect(final boolean isCollect, boolean result) {
        // Failure changes nothing, because the click handler did not flip anything in advance.
        if (result) {
            isCollected = isCollect;
            materialInfo.setUser_favorite(isCollect ? 1 : 0);
            setCollectBtnBg(isCollected);

        }
    }

    @Override
    public void onUserFollow(final boolean isFollow, boolean result) {
        if (result) {
            materialInfo.setUser_attention(isFollow ? 1 : 0);
            isFollowing = isFollow;
            setFollowBtnBg(isFollowing);
            // Both events are sticky, so EventBus also delivers them to subscribers that register
            // later; the follow event carries the updated bean.
            EventBus.getDefault().postSticky(new EventBusEntity("refresh_user_detail", null));
            EventBus.getDefault().postSticky(new EventBusEntity("FOLLOW_REFRESH", materialInfo));

        }
    }

    @Override
    public void onUserLike(boolean isLike, boolean result) {
        if (result) {
            isLiked = isLike;
            // The flag is stored in the bean as 1 or 0, matching how bindData reads it.
            materialInfo.setUser_likes(isLike ? 1 : 0);
            setLikeBtnBg(isLiked);
        }
    }
}
