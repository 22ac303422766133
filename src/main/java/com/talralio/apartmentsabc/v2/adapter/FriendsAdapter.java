/*
 * Binds chat contacts into a swipeable list, where the ids "-1" and "-2" mark two fixed system
 * rows and every other id is treated as a person. convert fills the name, subtitle, avatar and
 * unread badge, then wires three taps: the avatar opens a user profile, the row body opens the
 * matching screen, and the delete button reports to the listener set through
 * setOnDelChatRecordListener. The subtitle comes from a different source for each kind of row:
 * preferences for "-1", the mid field for "-2", and the formatted creation time for everyone else.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.activity.mine.NewOfficalMsgListActivity;
import com.talralio.apartmentsabc.v2.activity.mine.ReleaseSourceMaterialListActivity;
import com.talralio.apartmentsabc.v2.user.UserDetailActivity;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.common.bean.user.ChatContacts;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;

import java.util.List;

import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.TimeFormatter;

public class FriendsAdapter extends BaseQuickAdapter<ChatContacts, BaseViewHolder> {

    private Context context;
    /**
     * Stays null until setOnDelChatRecordListener is called; until then, delete taps are ignored.
     */
    private FriendsAdapter.OnDelChatRecordListener mListener;

    public FriendsAdapter(Context context, @Nullable List<ChatContacts> infoList) {
        super(R.layout.item_friends_list, infoList);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, final ChatContacts chat) {
        // Declared final so the click listeners below can read it; every branch compares it as a
        // string against "-1" and "-2".
        final String id = chat.getId();
        helper.setText(R.id.tv_screen_name, chat.getScreen_name());
        if (id.equals("-1")) {
            // An empty default means a missing key reads as "", and the check below then hides the
            // subtitle.
            String newMsg = PreferenceStore.getStringWithDefault(context, SPKey.ACTIVITY_LAST_CONTENT.getKey(), "");
            helper.setText(R.id.tv_text, newMsg);
            helper.setVisible(R.id.tv_text, !TextUtils.isEmpty(newMsg));
        } else if (id.equals("-2")) {
            helper.setText(R.id.tv_text, chat.getMid());
            helper.setVisible(R.id.tv_text, !TextUtils.isEmpty(chat.getMid()));
        } else {
            helper.setText(R.id.tv_text, TimeFormatter.format(chat.getCreate_time()));
            helper.setVisible(R.id.tv_text, true);
        }
        // The time view is hidden for every row, whatever the id.
        helper.setVisible(R.id.tv_message_time, false);
        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.esml);
        // Only the "-1" row refuses left swipe, so its delete button can never be exposed; the
        // "-2" row and person rows can be swiped.
        easySwipeMenuLayout.setCanLeftSwipe(!id.equals("-1"));
        if (id.equals("-2")) {
            ImageUtil.loadResourceImage(context, R.drawable.icon_source_material, (ImageView) helper.getView(R.id.iv_avatar));
        } else if (id.equals("-1")) {
            ImageUtil.loadResourceImageCircle(context, R.drawable.icon_notice, (ImageView) helper.getView(R.id.iv_avatar));
        } else {
            ImageUtil.loadUrlImageCircle(context, chat.getProfile_image_url(), (ImageView) helper.getView(R.id.iv_avatar));
        }

        int unreadNum = chat.getCount();
        // The badge shows only for positive counts, and anything above 99 is capped. For example,
        // 150 shows "99+", 42 shows "42", and 0 hides the badge.
        helper.setVisible(R.id.tv_notify_new_message_count, unreadNum > 0);
        if (unreadNum > 99) {
            helper.setText(R.id.tv_notify_new_message_count, "99+");
        } else {
            helper.setText(R.id.tv_notify_new_message_count, String.valueOf(unreadNum));
        }

        helper.getView(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avatar taps on the two system rows do nothing; only person rows open a profile.
                if (!id.equals("-1") && !id.equals("-2")) {
                    Intent intent = new Intent(context, UserDetailActivity.class);
                    intent.putExtra("target_user_id", chat.getId());
                    context.startActivity(intent);
                }
            }
        });

        helper.getView(R.id.ll_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id.equals("-1")) {
                    context.startActivity(new Intent(context, NewOfficalMsgListActivity.class));
                    EventTracker.getInstance().track("我的_消息_官方");
                } else if (id.equals("-2")) {
                    EventTracker.getInstance().track("我的_消息_素材审核");
                    ReleaseSourceMaterialListActivity.launch(context);
                } else {
                    Intent intent = new Intent(context, LetterActivity.class);
                    intent.putExtra("activity_title", chat.getScreen_name());
                    intent.putExtra("friend_id", chat.getId());
                    context.startActivity(intent);
                }
            }
        });

        helper.getView(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is looked up from the item when the tap happens rather than
                    // captured at bind time, so it reflects the list as it is then.
                    mListener.onDelChatRecord(getItemPosition(chat), chat);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns delete reporting off.
     */
    public void setOnDelChatRecordListener(FriendsAdapter.OnDelChatRecordListener listener) {
        mListener = listener;
    }

    public interface OnDelChatRecordListener {

        /**
         * Receives the item's adapter position and the contact whose delete button was tapped.
         */
        void onDelChatRecord(int position, ChatContacts chat);
    }
}
