/*
 * Binds a chat of letters in two layouts: type 1 rows are received letters on the left, and every
 * other type is a sent letter on the right. Letter images are sized from their stored width and
 * height, drawn with a loading placeholder, and filled by an asynchronous disk-cached fetch
 * guarded by a view tag. Interaction is forwarded to an optional OnLetterItemClickListener, with a
 * bitmap captured from the letter's detail view for printing and long presses, while avatar taps
 * open UserDetailActivity directly. setTargetUser supplies the recipient name shown on sent
 * letters.
 */
package com.talralio.apartmentsabc.views.msg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.common.bean.user.ChatRecordData;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.TimeFormatter;
import unnamed.UserManager;

public class LetterListAdapter extends BaseMultiItemQuickAdapter<ChatRecordData, BaseViewHolder> {
    private Context context;
    /**
     * Optional; every callback checks it for null, so interaction other than avatar taps does
     * nothing until it is set.
     */
    private OnLetterItemClickListener mListener;
    /**
     * Shown as the recipient on sent letters; until setTargetUser is called, String.format renders
     * it as "null".
     */
    private String target_user;

    public LetterListAdapter(Context context, @Nullable List<ChatRecordData> list) {
        // Layout ids are registered per item type, and the base adapter picks one of them by each
        // record's item type, while convert branches on getType().
        super(list);
        // 设置多布局
        addItemType(1, R.layout.letter_list_item_left);
        addItemType(2, R.layout.letter_list_item_right);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, final ChatRecordData chat) {
        // 1、设置时间
        holder.setVisible(R.id.tv_time, chat.isShow_time());
        if (chat.isShow_time()) {
            holder.setText(R.id.tv_time, TimeFormatter.formatChatTime(chat.getCreate_time()));
        }
        // 2、根据不同item的类型，处理不同的操作
        if (chat.getType() == 1) {
            // 加载用户头像
            ImageUtil.loadUrlImageCircle(context, chat.getProfile_image_url(), (ImageView) holder.getView(R.id.iv_left_avatar));
            // Status 1 shows the detail card with sender, recipient, date and image; any other
            // status shows only the open panel with the sender name and a details prompt.
            boolean isReaded = chat.getStatus() == 1 ? true : false;
            holder.setVisible(R.id.cl_left_open, !isReaded);
            holder.setVisible(R.id.ll_info_detail, isReaded);
            if (isReaded) {
                // 设置信息
                holder.setText(R.id.tv_from, String.format("From：%s", chat.getScreen_name()));
                holder.setText(R.id.tv_to, String.format("To：%s", UserManager.getInstance().getScreenName()));
                holder.setText(R.id.tv_date, TimeFormatter.formatLetterDate(chat.getCreate_time()));
                // 设置图片
                int width = chat.getWidth();
                int height = chat.getHeight();
                // getDimension returns pixels, and the height keeps the record's aspect ratio
                // against this size: 440 px with a 1000 x 1500 letter gives 440 * 1500 / 1000 =
                // 660 px.
                float contentSize = context.getResources().getDimension(com.baidu.ocr.ui.R.dimen._220dp);
                final ImageView ivLeftContent = (ImageView) holder.getView(R.id.iv_left_content);
                // 设置布局
                LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ivLeftContent.getLayoutParams();
                contentLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                contentLayoutParams.height = (int) ((contentSize * height) / width);
                ivLeftContent.setLayoutParams(contentLayoutParams);
                // The url is stored as a tag under the view's own id before the fetch, and the
                // callback draws only if the tag still matches, so a row recycled to another
                // letter meanwhile keeps its own image.
                final String leftUrl = ApiUrls.getUploadUrl(chat.getContent());
                ivLeftContent.setTag(R.id.iv_left_content, leftUrl);
                ivLeftContent.setImageResource(R.mipmap.icon_loading_mail);
                // 加载图片
                ImageUtil.fetchBitmapWithDiskCache(context, leftUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (leftUrl.equals(ivLeftContent.getTag(R.id.iv_left_content))) {
                            ivLeftContent.setImageBitmap(bitmap);
                        }
                    }
                });
            } else {
                // Unread letters get only the sender name and the details prompt, on two lines.
                holder.setText(R.id.tv_left_content, String.format("%s \n%s", chat.getScreen_name(), context.getResources().getString(R.string.view_details)));
            }
            // 查看好友信息
            holder.getView(R.id.iv_left_avatar).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Received letters open the sender's details by the record's mid.
                    Intent userDetailIntent = new Intent(context, UserDetailActivity.class);
                    userDetailIntent.putExtra("target_user_id", chat.getMid());
                    context.startActivity(userDetailIntent);
                }
            });
            // 查看未读信件详情
            holder.getView(R.id.cl_left_open).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (mListener != null) {
                        // The position is read at click time, not bind time, so it reflects rows
                        // added or removed after binding.
                        mListener.onOpenPrint(holder.getAdapterPosition(), chat);
                    }
                }
            });
            // 打印
            holder.getView(R.id.ll_info_detail).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (mListener != null) {
                        // The detail card is captured into a bitmap at click time, so the printed
                        // image is what the row shows now.
                        Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_info_detail));
                        mListener.onPrintClick(bitmap);
                    }
                }
            });
            // 长按事件
            holder.getView(R.id.fl_left_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        // The detail card is captured only when it is visible; for a letter
                        // without status 1 the listener gets null.
                        if (isReaded) {
                            Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_info_detail));
                            mListener.onLeftLongClick(holder.getAdapterPosition(), chat, bitmap);
                        } else {
                            mListener.onLeftLongClick(holder.getAdapterPosition(), chat, null);
                        }
                    }
                    // Returning true consumes the press, so no click fires after it.
                    return true;
                }
            });
            // Long presses on the open panel and on the detail card go to the same left callback
            // as the outer frame; the open panel always passes null.
            holder.getView(R.id.cl_left_open).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        mListener.onLeftLongClick(holder.getAdapterPosition(), chat, null);
                    }
                    return true;
                }
            });
            holder.getView(R.id.ll_info_detail).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_info_detail));
                        mListener.onLeftLongClick(holder.getAdapterPosition(), chat, bitmap);
                    }
                    return true;
                }
            });
        } else {
            // 加载用户头像
            ImageUtil.loadUrlImageCircle(context, chat.getProfile_image_url(), (ImageView) holder.getView(R.id.iv_right_avatar));
            // 设置信息
            holder.setText(R.id.tv_right_from, String.format("From：%s", chat.getScreen_name()));
            holder.setText(R.id.tv_right_date, TimeFormatter.formatLetterDate(chat.getCreate_time()));
            holder.setText(R.id.tv_right_to, String.format("To：%s", target_user));
            // 设置图片
            int width = chat.getWidth();
            int height = chat.getHeight();
            float contentSize = context.getResources().getDimension(com.baidu.ocr.ui.R.dimen._220dp);
            final ImageView ivRightContent = (ImageView) holder.getView(R.id.iv_right_content);
            // Visibility is recomputed on each bind, so recycled rows don't keep a resend button.
            holder.setVisible(R.id.iv_resend, chat.getId().endsWith("-100") ? true : false);
            if (chat.getId().equals("-100")) {
                // 发送失败的信件
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(chat.getContent());
                // Clearing the tag makes any fetch still pending for this recycled view skip
                // drawing over the local image.
                ivRightContent.setTag(R.id.iv_right_content, null);
                // If the file cannot be decoded, the image is cleared and the height wraps it.
                if (bitmap != null) {
                    LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ivRightContent.getLayoutParams();
                    int bitWidth = bitmap.getWidth();
                    int bitHeight = bitmap.getHeight();
                    contentLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    contentLayoutParams.height = (int) ((contentSize * bitHeight) / bitWidth);
                    ivRightContent.setLayoutParams(contentLayoutParams);
                    ivRightContent.setImageBitmap(bitmap);
                } else {
                    LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ivRightContent.getLayoutParams();
                    contentLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                    ivRightContent.setLayoutParams(contentLayoutParams);
                    ivRightContent.setImageDrawable(null);
                }
            } else {
                // 正常发送的信件
                LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) ivRightContent.getLayoutParams();
                contentLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                contentLayoutParams.height = (int) ((contentSize * height) / width);
                ivRightContent.setLayoutParams(contentLayoutParams);
                ivRightContent.setImageResource(R.mipmap.icon_loading_mail);
                final String rightUrl = ApiUrls.getUploadUrl(chat.getContent());
                ivRightContent.setTag(R.id.iv_right_content, rightUrl);
                // 加载图片
                ImageUtil.fetchBitmapWithDiskCache(context, rightUrl, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (rightUrl.equals(ivRightContent.getTag(R.id.iv_right_content))) {
                            ivRightContent.setImageBitmap(bitmap);
                        }
                    }
                });
            }
            // 重新发送
            holder.getView(R.id.iv_resend).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (mListener != null) {
                        // The listener receives the record and its current position; this adapter
                        // does not resend anything itself.
                        mListener.onResendClick(holder.getAdapterPosition(), chat);
                    }
                }
            });
            // 打印
            holder.getView(R.id.ll_sent_detail).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (mListener != null) {
                        Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_sent_detail));
                        mListener.onPrintClick(bitmap);
                    }
                }
            });
            // 查看个人信息
            holder.getView(R.id.iv_right_avatar).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onViewClick(View view) {
                    Intent userDetailIntent = new Intent(context, UserDetailActivity.class);
                    // The sender's own avatar always opens the current user's details, taken from
                    // UserManager and not from the record.
                    userDetailIntent.putExtra("target_user_id", UserManager.getInstance().getUserId());
                    context.startActivity(userDetailIntent);
                }
            });
            // 长按
            holder.getView(R.id.ll_sent_detail).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_sent_detail));
                        mListener.onRightLongClick(holder.getAdapterPosition(), chat, bitmap);
                    }
                    return true;
                }
            });
            holder.getView(R.id.ll_sent_info).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListener != null) {
                        Bitmap bitmap = ImageUtils.captureViewPlain((LinearLayout) holder.getView(R.id.ll_sent_detail));
                        mListener.onRightLongClick(holder.getAdapterPosition(), chat, bitmap);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Replaces any earlier listener; null turns off every callback except avatar taps.
     */
    public void setOnLetterItemClickListener(OnLetterItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Call this before sent letters are bound; rows already shown keep the old name until they are
     * rebound.
     */
    public void setTargetUser(String target_user) {
        this.target_user = target_user;
    }

    /**
     * Positions come from getAdapterPosition at event time; bitmaps are captures of a detail view,
     * or null where no detail card is shown.
     */
    public interface OnLetterItemClickListener {
        void onResendClick(int position, ChatRecordData record);

        void onOpenPrint(int position, ChatRecordData record);

        void onPrintClick(Bitmap bitmap);

        void onLeftLongClick(int position, ChatRecordData record, Bitmap bitmap);

        void onRightLongClick(int position, ChatRecordData record, Bitmap bitmap);
    }
}
