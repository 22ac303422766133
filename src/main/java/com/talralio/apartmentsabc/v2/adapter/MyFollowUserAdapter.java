/*
 * Binds each FollowUser to a row with a circular avatar, the name, a stats line and a follow-state
 * label. Taps on the label and on the avatar go to an optional OnFollowClickListener. It
 * implements LoadMoreModule, which lets the list library add load-more paging to this adapter. The
 * divider is hidden on the last row.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.FollowUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFollowUserAdapter extends BaseQuickAdapter<FollowUser, BaseViewHolder> implements LoadMoreModule {


    private Context context;

    ///用户点击事件的监听
    private OnFollowClickListener mListener;

    public MyFollowUserAdapter(Context cntext, @Nullable List<FollowUser> data) {
        super(2131559737, data);

        this.context = cntext;

    }

    @Override
    public void convert(BaseViewHolder holder, FollowUser item) {
        ImageUtil.loadUrlImageCircle(context, item.getUser_avatar(), (ImageView) holder.getView(2131363507));
        holder.setText(2131367159, item.getUser_name());
        int concerns=item.getUser_fans();
        int favorites=item.getUser_attention();
        int prints=item.getUser_attention();
        // The three counts fill the pattern in order: fans, favourited, printed. For example 8, 2
        // and 2 give "8粉丝 2被收藏 2被打印".
        holder.setText(2131366856, String.format("%s粉丝 %s被收藏 %s被打印", concerns,favorites,prints));
        // Status 1 shows "已关注" (followed); every other value shows "互相关注" (mutual follow).
        holder.setText(2131367635, item.getUser_attention_status()==1?"已关注":"互相关注");

        holder.getView(2131367635).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // Position is read at click time, so it matches the row's current place in the
                    // data.
                    mListener.onFollowClick(holder.getAdapterPosition(), item);
                }
            }
        });
        holder.getView(2131363507).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    mListener.onPortraitClick(item);
                }
            }
        });
        // setGone takes a condition, so a recycled row that is not last gets its divider back.
        holder.setGone(2131368682,holder.getAdapterPosition()==getData().size()-1);
    }
    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position, FollowUser item);//点击关注
        void onPortraitClick(FollowUser item);//点击头像
    }

}
