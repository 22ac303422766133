/*
 * Renders chat messages as left or right bubbles, each showing an image, avatar, time and a
 * clickable avatar. Layouts are registered by item type in the constructor, while convert chooses
 * its branch from the item's getType string. Images load asynchronously, and each ImageView is
 * tagged with its content so a late callback does not overwrite a view that has been rebound.
 * Avatar taps are passed to the base adapter's child-click handling with the bound position.
 */
package com.talralio.apartmentsabc.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.FriendChatBean;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.ImageLoader2;
import unnamed.TimeFormatter;

public class MessageAdapter extends BaseMultiItemQuickAdapter<FriendChatBean, BaseViewHolder> {
    /**
     * The same list that is passed to super, also held here.
     */
    private List<FriendChatBean> data;
    private int readPosition = -1;


    public MessageAdapter(List<FriendChatBean> data) {
        super(data);
        // Item type 1 maps to the left layout and 2 to the right; BaseMultiItemQuickAdapter picks
        // between them by each item's type.
        addItemType(1, R.layout.item_left_message);
        addItemType(2, R.layout.item_right_message);
        this.data = data;
    }

    @Override
    public void convert(BaseViewHolder helper, FriendChatBean item) {
        // Captured at bind time; both avatar click handlers report this index.
        final int adapterPosition = helper.getAdapterPosition();
        // A type string of "1" selects the left views; any other value, including "2", uses the
        // right ones.
        if (item.getType().equals("1")) {
            final ImageView imageView = helper.getView(R.id.chat_item_content_image);
            final ImageView icon = helper.getView(R.id.chat_item_icon);
            // Content is turned into a full address by ApiUrls.getUploadUrl. When empty, the view
            // is cleared.
            final String content = item.getContent();
            // Clearing first stops a recycled view from showing the previous message's image while
            // the new one loads.
            imageView.setImageDrawable(null);
            // The tag uses the view's own id as its key, so it does not clash with other keyed
            // tags on the view.
            imageView.setTag(R.id.chat_item_content_image, content);
            if (!TextUtils.isEmpty(content)) {
                ImageUtil.fetchBitmapWithDiskCache(MyApplication.instance, ApiUrls.getUploadUrl(content), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // The callback writes into the view captured at bind time if it still shows this content.
                        if (content.equals(imageView.getTag(R.id.chat_item_content_image))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });

            }


            // The avatar load is skipped when the URL is null or empty.
            if (!TextUtils.isEmpty(item.getProfile_image_url())) {

                ImageLoader2.loadImage(null, item.getProfile_image_url(), icon);
            }
            // The time is multiplied by 1000 before formatting, so a stored 5 is passed as 5000; a
            // zero time skips setting the text.
            if ((item.getCreate_time()) != 0) {
                helper.setText(R.id.left_chat_time, TimeFormatter.formatTime(item.getCreate_time() * 1000));
            }


            // Replaced on each bind so the tap reports this bind's position.
            helper.getView(R.id.chat_item_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemChildClick(v, adapterPosition);
                }
            });

        } else {
            // Mirrors the left branch with the right layout's own view ids, so each tag key stays
            // paired with its image view.
            final ImageView imageView = helper.getView(R.id.chat_item_right_content_image);
            final ImageView icon = helper.getView(R.id.chat_right_item_icon);

            final String content = item.getContent();
            imageView.setImageDrawable(null);
            imageView.setTag(R.id.chat_item_right_content_image, content);
            if (!TextUtils.isEmpty(item.getContent()) && !TextUtils.isEmpty(item.getContent())) {

                ImageUtil.fetchBitmapWithDiskCache(MyApplication.instance, ApiUrls.getUploadUrl(content), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        // Same stale-callback check as the left branch, keyed on the right image
                        // view's id.
                        if (content.equals(imageView.getTag(R.id.chat_item_right_content_image))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }


            if (!TextUtils.isEmpty(item.getProfile_image_url())) {

                ImageLoader2.loadImage(null, item.getProfile_image_url(), icon);
            }

            if ((item.getCreate_time()) != 0) {
                helper.setText(R.id.right_chat_time, TimeFormatter.formatTime(item.getCreate_time() * 1000));
            }

            helper.getView(R.id.chat_right_item_icon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setOnItemChildClick(v, adapterPosition);
                }
            });

        }
    }
}
