/*
 * Shows one material in detail. The screen is filled at once from the MaterialInfoV2 passed in the
 * intent, then filled again when MaterialApi returns the full details, while the comment list
 * loads separately through onGetMaterialList. Like, collect, comment and delete results come back
 * through callbacks. Each callback updates the shared material object, the on-screen count and the
 * copy held by ReplyManager. The fields target_id and target_user_id carry reply context from a
 * tapped comment or reply into the next send, and are reset to empty after a successful send.
 * Image taps, share and the header's right button open other screens or dialogs.
 */
package com.talralio.apartmentsabc.views.material;

import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.MaterialGalleryActivity;
import com.talralio.apartmentsabc.tools.ShareUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.material.adapter.CommentListAdapter;
import com.talralio.apartmentsabc.views.material.adapter.MaterialDetailImgAdapter;
import com.talralio.apartmentsabc.views.material.adapter.ReplyAdapter;
import com.talralio.apartmentsabc.views.material.dialog.CommentDeleteDialog;
import com.talralio.apartmentsabc.views.material.dialog.MaterialShareDialog;
import com.talralio.apartmentsabc.views.material.dialog.TipOffDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.material.CateImgInfo;
import com.talralio.common.bean.material.CommentData;
import com.talralio.common.bean.material.CommentInfo;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.material.ReplyInfo;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnResultListsner;
import com.talralio.common.listener.material.OnCommentResultListsner;
import com.talralio.common.listener.material.OnGetCateImageListener;
import com.talralio.common.listener.material.OnGetMaterialDetailsListener;
import com.talralio.common.listener.material.OnGetMaterialListener;
import com.talralio.common.listener.material.OnMaterialOperateListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.ReplyManager;
import unnamed.ImageSelectionManager;
import unnamed.PreferenceStore;

/**
 * @describe 素材详情
 */
public class MaterialDetailActivity2 extends MyActivity implements OnGetMaterialListener, HomeHeaderView.OnHomeHeadRightClickListener, MaterialDetailImgAdapter.OnMaterialImgClickListener, CommentListAdapter.OnCommentItemClickListener, OnMaterialOperateListener, View.OnClickListener {

    /**
     * Created in initListener; every request made by this screen goes through it, and most results
     * come back to this activity as the listener.
     */
    private MaterialApi api;
    /**
     * 评论列表
     */
    private RecyclerView lvComment;
    /**
     * Current material. It is replaced by the detail response, then changed in place by the like,
     * collect, comment and delete callbacks, and each change is pushed to ReplyManager.
     */
    private MaterialInfoV2 material;
    private CommentListAdapter commentAdapter;
    /**
     * 评论输入框
     */
    private EditText etInput;
    private TextView tvSend;
    private LinearLayout llCollect;
    /**
     * Id of the comment being replied to. Null or empty means the next send is a top-level
     * comment; otherwise the send is a reply under that comment.
     */
    private String target_id;
    /**
     * Author of the comment or reply being answered; sent together with target_id and cleared with
     * it.
     */
    private String target_user_id;
    private TextView tvCollectNum;
    private TextView tvLikeNum;
    private ImageView ivLike;
    private ImageView ivCollect;
    /**
     * Current user's like state, read from user_likes == 1. A tap requests the negation of this
     * value.
     */
    private boolean isLike;
    /**
     * Current user's favorite state, read from user_favorite == 1 and handled the same way as
     * isLike.
     */
    private boolean isCollect;
    /**
     * Created on first use and reused for later header taps.
     */
    private TipOffDialog tipOffDialog;
    private CommentDeleteDialog deleteDialog;
    /**
     * Set from user_attention == 1 and used only to style the follow button.
     */
    private boolean isFollow;
    private TextView tvFollow;
    private MaterialShareDialog shareDialog;

    @Override
    public int setLayoutId() {
        return R.layout.activity_material_detail_v2;
    }

    @Override
    public void initView() {
        tvCollectNum = findViewById(R.id.tv_collect_num);
        tvLikeNum = findViewById(R.id.tv_like_num);
        ivLike = findViewById(R.id.iv_like);
        ivCollect = findViewById(R.id.iv_collect);
        tvSend = findViewById(R.id.tv_send);
        etInput = findViewById(R.id.et_input);
        tvFollow = findViewById(R.id.tv_follow);
        llCollect = findViewById(R.id.ll_collect);

        //评论列表
        lvComment = findViewById(R.id.lv_comment);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        lvComment.setLayoutManager(layoutManager);
        // The list starts empty and is filled by onGetMaterialList through setList.
        List<CommentInfo> commentInfoList = new ArrayList<>();
        commentAdapter = new CommentListAdapter(this, commentInfoList);
        commentAdapter.setOnCommentItemClickListener(this);
        lvComment.setAdapter(commentAdapter);
        // With nested scrolling off, the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        lvComment.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        //素材数据
        MaterialInfoV2 info = (MaterialInfoV2) intent.getSerializableExtra("material_info");
        material = info;
        setMaterialData(info);
        //请求评论数据
        api.getMaterialList(info.getId(), 0, this);
        //请求素材详情数据
        api.getMaterialDetails(info.getId(), new OnGetMaterialDetailsListener() {
            @Override
            public void onGetMaterialDetails(MaterialInfoV2 materialInfo) {
                // The detail response replaces the intent copy, so later like, collect and comment
                // callbacks change this newer object.
                MaterialDetailActivity2.this.material = materialInfo;
                setMaterialData(material);
                //保存素材数据
                ReplyManager.getInstance().setMaterial(material);
            }
        });
    }

    /**
     * 设置素材数据
     */
    private void setMaterialData(MaterialInfoV2 info) {
        // A null material leaves every view as it was.
        if (info != null) {
            ImageView ivDelete = findViewById(R.id.iv_delete);
            ivDelete.setVisibility(info.getUser_id().equals("1") ? View.VISIBLE : View.GONE);
            String cate_name = info.getCate_name();
            // The first-line indent starts from 48 passed through AppHelper.pxToDpInt. A non-empty
            // category name uses 24 per character instead, so "abc" passes 72.
            int intent = AppHelper.pxToDpInt(this, 48);
            if (!TextUtils.isEmpty(cate_name)) {
                intent = AppHelper.pxToDpInt(this, cate_name.length() * 24);
            }
            SpannableString spanned = new SpannableString(info.getContent());
            // LeadingMarginSpan.Standard(first, 0) indents only the first line of the content; the
            // following lines start at the left edge.
            spanned.setSpan(new LeadingMarginSpan.Standard(intent, 0), 0, spanned.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            TextView tvContent = findViewById(R.id.tv_content);
            tvContent.setText(spanned);
            // An exception anywhere below is printed, and every binding after the failing line is
            // skipped.
            try {
                //关注
                isFollow = info.getUser_attention() == 1;
                tvFollow.setText(isFollow ? "已关注" : "关注");
                tvFollow.setTextColor(isFollow ? getResources().getColor(R.color.color_666) : getResources().getColor(R.color.color_f56c6c));
                tvFollow.setBackgroundResource(isFollow ? R.drawable.shape_bg_2dp_f5f5f5 : R.drawable.shape_bg_2dp_efd8d8);
                //收藏
                isCollect = info.getUser_favorite() == 1;
                ivCollect.setImageResource(isCollect ? R.drawable.icon_collect_h : R.drawable.icon_collect);
                //点赞
                isLike = info.getUser_likes() == 1;
                ivLike.setImageResource(isLike ? R.drawable.icon_zan_h : R.drawable.icon_zan);
                //自己的素材不显示关注
                if (String.valueOf(info.getUser_id()).equals(getUsrId())) {
                    tvFollow.setVisibility(View.GONE);
                }
                //用户昵称
                TextView tvUserName = findViewById(R.id.tv_uer_name);
                tvUserName.setText(info.getUser_name());
                //用户头像
                String avatar = info.getUser_avatar();
                // An empty avatar URL skips loading, and the view keeps its current picture.
                if (!TextUtils.isEmpty(avatar)) ImageLoader2.loadImage(this, avatar, (ImageView) findViewById(R.id.iv_avatar), R.drawable.default_useravatar, R.drawable.default_useravatar);
                //发布时间
                TextView tvTime = findViewById(R.id.tv_time);
                tvTime.setText(Utils.getInstance().formatRelativeDate(info.getCreate_time()));
                //所属分类
                TextView tvCate = findViewById(R.id.tv_cate);
                tvCate.setText(info.getCate_name());
                //阅读数
                TextView tvReadNum = findViewById(R.id.tv_read_num);
                tvReadNum.setText(String.format("%s阅读", info.getViews()));
                //评论数
                TextView tvCommentNum = findViewById(R.id.tv_comment_num);
                tvCommentNum.setText(String.format("评论 %s", info.getComment()));
                //收藏数
                tvCollectNum.setText(String.valueOf(info.getFavorite()));
                //点赞数
                tvLikeNum.setText(String.valueOf(info.getLikes()));
                //图片内容
                List<MaterialImage> images = info.getImages();
                if (images != null) {
                    // A new adapter and a 4-column grid are attached on each call, so the detail
                    // response replaces the images shown from the intent.
                    RecyclerView rvImg = findViewById(R.id.rv_img);
                    MaterialDetailImgAdapter adapter = new MaterialDetailImgAdapter(MaterialDetailActivity2.this, images);
                    adapter.setOnMaterialImgClickListener(this);
                    rvImg.setLayoutManager(new GridLayoutManager(MaterialDetailActivity2.this, 4));
                    rvImg.setAdapter(adapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void initListener() {
        ((HomeHeaderView) findViewById(R.id.hhv_head)).setOnHomeHeadRightClickListener(this);
        // The API object is created here; every request made by this screen uses it.
        api = new MaterialApi(this);
        commentAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the input holds text, the send button takes the place of the collect/like
                // block. Clearing the input brings the block back, so send can only be tapped with
                // non-empty text.
                boolean isEmpty = TextUtils.isEmpty(s.toString());
                tvSend.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                llCollect.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }
        });
        // Share, collect, like and send all go through onClick, which tells them apart by view id.
        findViewById(R.id.tv_share).setOnClickListener(this);
        ivCollect.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onRightClick(int btnId) {
        //点击确定后跳转到举报界面
        if (tipOffDialog == null) {
            tipOffDialog = new TipOffDialog(this);
        }
        // The listener is set again on every tap. It reads material only when the user confirms,
        // so it uses the latest details.
        tipOffDialog.setOnTipOffClickListener(new TipOffDialog.OnTipOffClickListener() {
            @Override
            public void onTipOffClick() {
                if (material != null) {
                    Intent intent = new Intent(MaterialDetailActivity2.this, TipOffActivity.class);
                    intent.putExtra("wc_id", material.getId());
                    startActivity(intent);
                }
            }
        });
        // Calling show only when the dialog is hidden avoids a second show on repeated taps.
        if (!tipOffDialog.isShowing()) {
            tipOffDialog.show();
        }
    }

    @Override
    public void onMaterialImgClick(int position, MaterialImage image) {
        // Without a logged-in user id, a toast is shown and no request is made.
        if (TextUtils.isEmpty(getUsrId())) {
            showToast(getResources().getString(R.string.please_login));
            return;
        }
        // The gallery is requested by the tapped image's wc_id. Navigation happens only after the
        // request answers.
        api.getCateImages(image.getWc_id(), new OnGetCateImageListener() {
            @Override
            public void onGetCateImage(List<CateImgInfo> cateImgInfoList) {
                //跳转
                if (cateImgInfoList != null && cateImgInfoList.size() > 0) {
                    //传递素材拥有者id
                    if (material != null)
                        ImageSelectionManager.getInstance().setOwnerId(material.getUser_id());
                    Intent intent = new Intent();
                    //自编辑
                    boolean mode = PreferenceStore.getBoolean(MaterialDetailActivity2.this, "ILEADTEK_COMMON_MODEL", true);
                    if (mode) {
                        intent.setClass(MaterialDetailActivity2.this, CommonPrintPreviewActivity.class);
                        intent.putExtra("editModel", 10001);
                    } else {
                        intent.setClass(MaterialDetailActivity2.this, MaterialGalleryActivity.class);
                    }
                    intent.putExtra("wc_id", material.getId());
                    intent.putExtra("target_user_id", material.getUser_id());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onUserLike(boolean operate, boolean success) {
        //操作成功
        if (success) {
            //更新用户操作状态
            isLike = operate;
            material.setUser_likes(isLike ? 1 : 0);
            ivLike.setImageResource(isLike ? R.drawable.icon_zan_h : R.drawable.icon_zan);
            // The count is worked out here instead of fetched again. With 5 likes, liking gives 6
            // and unliking gives 4.
            int likeNum = isLike ? material.getLikes() + 1 : material.getLikes() - 1;
            material.setLikes(likeNum);
            tvLikeNum.setText(String.valueOf(material.getLikes()));
            //保存素材数据
            ReplyManager.getInstance().setMaterial(material);
        }
    }

    @Override
    public void onUserCollect(boolean operate, boolean success) {
        //操作成功
        if (success) {
            //更新用户操作状态
            isCollect = operate;
            material.setUser_favorite(isCollect ? 1 : 0);
            ivCollect.setImageResource(isCollect ? R.drawable.icon_collect_h : R.drawable.icon_collect);
            // With 3 favorites, collecting gives 4 and uncollecting gives 2.
            int collectNum = isCollect ? material.getFavorite() + 1 : material.getFavorite() - 1;
            material.setFavorite(collectNum);
            tvCollectNum.setText(String.valueOf(material.getFavorite()));
            //保存素材数据
            ReplyManager.getInstance().setMaterial(material);
        }
    }

    @Override
    public void onUserFollow(boolean operate, boolean success) {

    }

    @Override
    public void onGetMaterialList(CommentData lstDats) {
        // A null response or a null comment list skips straight to loadMoreComplete.
        if (lstDats != null && lstDats.getComments() != null) {
            // An empty list leaves the adapter's current rows untouched.
            if (lstDats.getComments().size() > 0) {
                //评论列表数据
                commentAdapter.setList(lstDats.getComments());
            }
            // Fewer than 10 comments turns load-more off. For example, 7 turns it off, while
            // exactly 10 keeps it on.
            if (lstDats.getComments().size() < 10) {
                commentAdapter.getLoadMoreModule().setEnableLoadMore(false);
            }
        }
        //隐藏加载动画
        commentAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                shareDialog();
                break;

            case R.id.iv_collect://收藏
                // Without a login, a tip is shown and the method returns before any request.
                if (TextUtils.isEmpty(getUsrId())) {
                    Utils.getInstance().showLoginTip(this);
                    return;
                }
                    //不能收藏自己的素材
                    if (material != null && !String.valueOf(material.getUser_id()).equals(getUsrId())) {
                        api.setUserCollectWithCallback(material.getId(), material.getUser_id(), !isCollect, this);
                    }
                break;

            case R.id.iv_like://点赞
                if (TextUtils.isEmpty(getUsrId())) {
                    Utils.getInstance().showLoginTip(this);
                    return;
                }
                // Unlike collecting, liking is also allowed on one's own material.
                if (material != null) {
                    api.setUserLikeWithCallback(material.getId(), material.getUser_id(), !isLike, this);
                }
                break;

            case R.id.tv_send://发送评论信息
                AppHelper.hideKeyboardForActivity(this);
                // The text is captured here so the callback can build the local item with exactly
                // what was sent.
                String content = etInput.getText().toString();
                api.addComment(material.getId(), content, target_id, target_user_id, new OnCommentResultListsner() {
                    @Override
                    public void onCommentResult(boolean success, int comment_id) {
                        if (success) {
                            etInput.setText("");
                            //刷新界面
                            UserInfo user = UserManager.getInstance().getUserInfo();
                            // With no reply target, a new top-level CommentInfo is appended to the
                            // comment list. Otherwise a ReplyInfo goes to the ReplyAdapter held by
                            // ReplyManager, and that step is skipped when no adapter is held.
                            if (TextUtils.isEmpty(target_id)) {
                                CommentInfo commentInfo = new CommentInfo();
                                commentInfo.setId(String.valueOf(comment_id));
                                // Creation time is in whole seconds, like the server's timestamps
                                // that formatRelativeDate reads.
                                commentInfo.setCreate_time(System.currentTimeMillis() / 1000);
                                commentInfo.setWc_id(material.getId());
                                commentInfo.setUser_id(getUsrId());
                                commentInfo.setTarget_id(target_id);
                                commentInfo.setTarget_user_id(target_user_id);
                                commentInfo.setNote(content);
                                if (user != null) {
                                    commentInfo.setUser_name(user.getScreen_name());
                                    commentInfo.setUser_avatar(user.getProfile_image_url());
                                }
                                commentAdapter.addData(commentInfo);
                            } else {
                                ReplyAdapter replyAdapter = ReplyManager.getInstance().getReplyAdapter();
                                if (replyAdapter != null) {
                                    ReplyInfo replyInfo = new ReplyInfo();
                                    replyInfo.setId(comment_id);
                                    replyInfo.setCreate_time(System.currentTimeMillis() / 1000);
                                    replyInfo.setWc_id(material.getId());
                                    replyInfo.setUser_id(getUsrId());
                                    replyInfo.setTarget_id(target_id);
                                    replyInfo.setTarget_user_id(target_user_id);
                                    replyInfo.setNote(content);
                                    if (user != null) {
                                        replyInfo.setUser_name(user.getScreen_name());
                                        replyInfo.setUser_avatar(user.getProfile_image_url());
                                    }
                                    replyAdapter.addReplyData(replyInfo);
                                }
                            }
                            //恢复评论默认值
                            target_id = "";
                            target_user_id = "";
                            //更新素材数据
                            material.setComment(material.getComment() + 1);
                            TextView tvCommentNum = findViewById(R.id.tv_comment_num);
                            tvCommentNum.setText(String.format("评论 %s", material.getComment()));
                            //保存素材数据
                            ReplyManager.getInstance().setMaterial(material);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onReplyItemClick(CommentInfo commentInfo, ReplyInfo replyInfo) {
        // target_id takes the parent comment's id while target_user_id takes the reply's author. A
        // reply to a reply is therefore stored under the same comment.
        target_id = commentInfo.getId();
        target_user_id = replyInfo.getUser_id();
        etInput.setHint(String.format("回复%s:", replyInfo.getUser_name()));
        //自己的回复 可以删除
        if (TextUtils.equals(getUsrId(), replyInfo.getUser_id())) {
            // Position -1 marks a reply, so a successful delete removes no row from the comment
            // list.
            deleteComment(-1, replyInfo.getWc_id(), String.valueOf(replyInfo.getId()));
        }
    }

    @Override
    public void onCommentItemClick(int position, CommentInfo commentInfo) {
        // The tap sets up the reply context. When the comment belongs to the current user, the
        // delete dialog also opens, with the row's adapter position.
        target_id = commentInfo.getId();
        target_user_id = commentInfo.getUser_id();
        etInput.setHint(String.format("回复%s:", commentInfo.getUser_name()));
        //自己的评论 可以删除
        if (TextUtils.equals(getUsrId(), commentInfo.getUser_id())) {
            deleteComment(position, commentInfo.getWc_id(), commentInfo.getId());
        }
    }

    /**
     * 删除评论
     *
     * @param position   列表中的位置
     * @param wc_id      素材id
     * @param comment_id 评论id
     */
    private void deleteComment(int position, int wc_id, String comment_id) {
        // The dialog is created once, and its listener is replaced on each call so it captures the
        // current position and ids.
        if (deleteDialog == null) {
            deleteDialog = new CommentDeleteDialog(this);
        }
        deleteDialog.setOnCommentDeleteListener(new CommentDeleteDialog.OnCommentDeleteListener() {
            @Override
            public void onCommentDelete() {
                // The loading indicator is shown before the request and hidden in the result
                // handler, whatever the outcome.
                showLoading(true);
                api.deleteComment(wc_id, comment_id, new OnResultListsner() {
                    @Override
                    public void onResult(boolean isSuc) {
                        if (isSuc) {
                            // Only top-level comments have a row here to remove; -1 skips removal.
                            if (position != -1) {
                                commentAdapter.remove(position);
                            }
                            //更新素材数据
                            if (material.getComment() > 0) {
                                material.setComment(material.getComment() - 1);
                                //评论数
                                TextView tvCommentNum = findViewById(R.id.tv_comment_num);
                                tvCommentNum.setText(String.format("评论 %s", material.getComment()));
                                //保存素材数据
                                ReplyManager.getInstance().setMaterial(material);
                            }
                        }
                        disLoading();
                    }
                });
            }
        });
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    /**
     * 分享
     */
    public void shareDialog() {
        if (shareDialog == null) {
            shareDialog = new MaterialShareDialog(this);
        }
        // The share type chosen in the dialog is passed on to ShareUtil.shareMaterialImage along
        // with an empty string.
        shareDialog.setOnMaterialShareClickListener(new MaterialShareDialog.OnMaterialShareClickListener() {
            @Override
            public void onShareClick(String type) {
                ShareUtil.shareMaterialImage(type, "",new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
            }
        });
        // As with the other dialogs, show is skipped while the dialog is already visible.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
}
