/*
 * Shows one comment row: constructors inflate the layout, and setCommentInfo fills the avatar,
 * text, name, formatted time and an optional green "@name：" prefix. setCommentInfo also decides
 * whether the action icon means delete, for the current user's own comment, or reply. Tapping the
 * icon forwards the bound comment to OnCommentItemClickListener as onDelete or onReply.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.CommentInfo;

import unnamed.ImageLoader2;
import unnamed.UserManager;
import unnamed.TimeFormatter;

public class MaterialCommentItemView extends RelativeLayout implements View.OnClickListener {

    public ImageView avatarImage, actionIcon;

    public TextView userNameText, contentText, timeText, targetUserText;

    public CommentInfo commentInfo;

    public interface OnCommentItemClickListener {

        void onDelete(CommentInfo comment);

        void onReply(CommentInfo comment);
    }

    public OnCommentItemClickListener clickListener;

    /**
     * Recomputed on every setCommentInfo call; before the first bind it is false, so a tap reports
     * onReply.
     */
    public boolean isOwnComment = false;

    public MaterialCommentItemView(Context baseContext) {
        super(baseContext);
        initViews(baseContext);
    }

    public MaterialCommentItemView(Context baseContext, @Nullable AttributeSet attrs) {
        super(baseContext, attrs);
        initViews(baseContext);
    }

    public MaterialCommentItemView(Context baseContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(baseContext, attrs, defStyleAttr);
        initViews(baseContext);
    }

    /**
     * Runs from every constructor; the ids looked up here must exist in view_comment_item.
     */
    public final void initViews(Context baseContext) {
        LayoutInflater.from(baseContext).inflate(R.layout.view_comment_item, this);

        avatarImage = (ImageView) findViewById(R.id.head_iv);
        actionIcon = (ImageView) findViewById(R.id.delete_iv);
        userNameText = (TextView) findViewById(R.id.nick_name_tv);
        contentText = (TextView) findViewById(R.id.comment_tv);
        timeText = (TextView) findViewById(R.id.send_time_tv);
        targetUserText = (TextView) findViewById(R.id.comment_name_tv);

        actionIcon.setOnClickListener(this);
        // Only the delete_iv case exists in onClick, so taps on the target-name text reach onClick
        // but trigger no callback.
        targetUserText.setOnClickListener(this);
    }

    /**
     * commentInfo must not be null, because it is dereferenced at once. An empty avatar URL
     * explicitly resets the image to the default portrait.
     */
    public void setCommentInfo(CommentInfo commentInfo) {
        this.commentInfo = commentInfo;
        // 用户头像
        String avatar = commentInfo.getUser_avatar();
        if (!TextUtils.isEmpty(avatar)) {
            ImageUtil.loadImage(getContext(), avatar, avatarImage);
            ImageLoader2.loadImage(getContext(), avatar, avatarImage, R.drawable.default_portait, R.drawable.default_portait);
        } else {
            avatarImage.setImageResource(R.drawable.default_portait);
        }
        // 评论内容
        String content = commentInfo.getNote();
        contentText.setText(content);
        // 用户名
        String userName = commentInfo.getUser_name();
        userNameText.setText(userName);
        // 评论时间
        String time = TimeFormatter.formatTime(commentInfo.getCreate_time());
        timeText.setText(time);
        // 评论的目标用户
        String targetUser = commentInfo.getTarget_user_name();
        if (!TextUtils.isEmpty(targetUser)) {
            // Html.fromHtml renders the formatted name, so "@" and the colon stay plain and only
            // the name is green.
            targetUserText.setText(Html.fromHtml(formatTargetName(targetUser)));
            targetUserText.setVisibility(VISIBLE);
        } else {
            targetUserText.setVisibility(GONE);
        }

        // String.valueOf turns the comment's user id into text, including "null" for a null
        // reference, before comparing it with the current user's id.
        isOwnComment = String.valueOf(commentInfo.getUser_id()).equals(getUsrId());
        // 回复还是删除
        actionIcon.setImageResource(isOwnComment ? R.drawable.ic_comment_delete : R.drawable.ic_comment_reply);
    }

    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }

    public final String formatTargetName(String name) {
        // For "Tom" this returns "@<font color='#07C160'>Tom</font>：", ending with a full-width
        // colon.
        return String.format("@<font color='#07C160'>%s</font>：", name);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.delete_iv:
                if (clickListener != null) {
                    // The same icon deletes the user's own comment and replies to anyone else's
                    // comment.
                    if (isOwnComment) {
                        clickListener.onDelete(commentInfo);
                    } else {
                        clickListener.onReply(commentInfo);
                    }
                }
                break;
        }
    }
}
