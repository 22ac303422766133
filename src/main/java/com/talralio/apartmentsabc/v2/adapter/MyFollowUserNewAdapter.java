/*
 * Builds follow-list rows for FollowUserNew, with separate fan, favourite and print counts and
 * three follow states. Each state sets the button's label, and only the not-followed state gets a
 * different text colour and background. The isMySelf flag, fixed at construction, decides whether
 * the follow button shows at all. Avatar taps always reach the optional OnFollowClickListener, and
 * the divider is hidden on the last row.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.material.FollowUserNew;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class MyFollowUserNewAdapter extends BaseQuickAdapter<FollowUserNew, BaseViewHolder> implements LoadMoreModule {


    private Context context;

    ///用户点击事件的监听
    private OnFollowClickListener mListener;
    /**
     * Set once in the constructor; true shows the follow button on every row, false hides it on
     * every row.
     */
    private boolean isMySelf;

    public MyFollowUserNewAdapter(Context cntext, @Nullable List<FollowUserNew> data, boolean isMySelf) {
        super(2131559737, data);

        this.context = cntext;
        this.isMySelf = isMySelf;

    }

    @Override
    public void convert(BaseViewHolder holder, FollowUserNew item) {
        ImageUtil.loadUrlImageCircle(context, item.getUser_avater(), (ImageView) holder.getView(2131363507));
        holder.setText(2131367159, item.getUser_name());
        int concerns=item.getConcerns();
        int favorites=item.getFavorites();
        int prints=item.getPrints();
        holder.setText(2131366856, String.format("%s粉丝 %s被收藏 %s被打印", concerns,favorites,prints));

        int i = item.getUser_attention_status();
        // Status 0 reads "关注" (follow), 1 reads "已关注" (followed), and any other value "互相关注"
        // (mutual); for example status 2 shows the mutual label.
        holder.setText(2131367635,   i == 0 ? "关注" : i == 1 ? "已关注" : "互相关注");
        //用户是否关注 0未关注  1已关注  2相互关注
        if (i == 0) {
            ((TextView)holder.getView(2131367635)).setTextColor(getContext().getResources().getColor(R.color.white));
            holder.getView(2131367635).setBackgroundResource(2131233155);
        }else {
            ((TextView)holder.getView(2131367635)).setTextColor(getContext().getResources().getColor(2131099887));
            // Followed and mutual states share one text colour and background, so only the label
            // text tells them apart.
            holder.getView(2131367635).setBackgroundResource(2131231527);
        }
        // With isMySelf false the button is hidden; its click listener is still attached, but a
        // hidden view gets no taps.
        holder.setGone(2131367635,!isMySelf);
        holder.getView(2131367635).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener!=null){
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
        // The divider is hidden only when this row is the last in the data, and shown again on
        // recycled rows that are not last.
        holder.setGone(2131368682,holder.getAdapterPosition()==getData().size()-1);
    }
    public void setOnFollowClickListener(OnFollowClickListener listener) {
        this.mListener = listener;
    }

    public interface OnFollowClickListener {
        void onFollowClick(int position, FollowUserNew item);//点击关注
        void onPortraitClick(FollowUserNew item);//点击头像
    }

}
