/*
 * Binds each FansUser to one list row: avatar, name, a line with follow and fan counts, and a
 * follow button whose label, text colour and background depend on the attention status. Taps on
 * the button and on the avatar go to an optional OnFansClickListener set through
 * setOnFansClickListener. With no listener set, those taps do nothing. The first row gets extra
 * top padding.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.material.FansUser;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;

public class MyFansUserAdapter extends BaseQuickAdapter<FansUser, BaseViewHolder> {


    /**
     * Context given at construction, used here for image loading and for resolving colours in
     * convert.
     */
    private Context context;

    ///用户点击事件的监听
    private OnFansClickListener mListener;

    public MyFansUserAdapter(Context cntext, @Nullable List<FansUser> data) {
        super(2131559737, data);

        this.context = cntext;

    }

    @Override
    public void convert(BaseViewHolder holder, FansUser item) {
        ImageLoader2.loadUrlImage(context, item.getUser_avatar(), (ImageView) holder.getView(2131363507));
        holder.setText(2131367159, item.getUser_name());
        int fans = item.getUser_fans();
        int follow = item.getUser_attention();
        // Follow count comes first, then fans; for example 3 follows and 10 fans render as "3关注
        // 10粉丝".
        holder.setText(2131366856, String.format("%s关注 %s粉丝", follow, fans));

        int i = item.getUser_attention_status();
        // Only status 0 counts as not yet followed; any other value shows "互相关注" (mutual follow)
        // with the alternate colour and background.
        boolean show = i ==0;
        holder.setText(2131367635, show?"关注":"互相关注");
        holder.setTextColor(2131367635,context.getResources().getColor(show?2131100229: 2131100421));
        holder.setBackgroundResource(2131367635,show? 2131232302: 2131231527);

        // Padding is set in both branches because row views are recycled; a view reused from
        // position 0 would otherwise keep its top padding. The values are raw pixels.
        if (holder.getAdapterPosition() ==0){
            holder.itemView.setPadding(0,15,0,0);
        } else {
            holder.itemView.setPadding(0,0,0,0);
        }

        holder.getView(2131367635).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
                    // Position is read at click time, not bind time, so it reflects where the row
                    // is after inserts or removals.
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
    }

    public void setOnFansClickListener(OnFansClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFansClickListener {
        void onFollowClick(int position, FansUser item);//点击关注
        void onPortraitClick(FansUser item);//点击头像
    }
}
