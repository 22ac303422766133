/*
 * Lists the replies under one comment, showing at most two until setShowAll is called. Each row
 * loads the avatar as a circle and shows the note text, a nickname line and the relative time
 * derived from create_time. commentInfo is only used to decide whether the nickname line also
 * names the reply target. Taps pass the row's ReplyInfo to the listener. addReplyData appends to
 * the same list object given to the constructor, so the caller's list grows too.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.common.bean.material.CommentInfo;
import com.talralio.common.bean.material.ReplyInfo;

import java.util.List;

public class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyHolder>{
    private CommentInfo commentInfo;
    private List<ReplyInfo> replyInfos;
    /**
     * Collapse flag. setShowAll sets it to true, and nothing sets it back.
     */
    private boolean showAll=false;
    private Context context;

    private OnReplyItemClickListener mListener;

    public ReplyAdapter(Context context, CommentInfo commentInfo, List<ReplyInfo> replyInfos){
        this.context=context;
        this.commentInfo=commentInfo;
        this.replyInfos=replyInfos;
    }

    public class ReplyHolder extends RecyclerView.ViewHolder{
        private ImageView ivReplyAvatar;
        private TextView tvUserNick,tvReplyTime;
        private TextView tvItemReply;
        public ReplyHolder(View itemView) {
            super(itemView);
            ivReplyAvatar=itemView.findViewById(R.id.iv_reply_avatar);
            tvItemReply=itemView.findViewById(R.id.tv_item_reply);
            tvUserNick=itemView.findViewById(R.id.tv_user_nick);
            tvReplyTime=itemView.findViewById(R.id.tv_reply_time);
        }
    }

    @Override
    public ReplyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_reply,parent,false);
        return new ReplyHolder(view);
    }

    @Override
    public void onBindViewHolder(ReplyHolder holder, int position) {
        final ReplyInfo item=replyInfos.get(position);
        String avatar=item.getUser_avatar();
        ImageUtil.loadUrlImageCircle(context,avatar, holder.ivReplyAvatar);
        holder.tvItemReply.setText(item.getNote());
        //判断是回复楼主和回复回复人
        if(item.getUser_id()!=item.getTarget_user_id()&&item.getTarget_user_id()!=commentInfo.getUser_id()&&!TextUtils.isEmpty(item.getTarget_user_name())){
            holder.tvUserNick.setText(String.format("%s回复%s",item.getUser_name(),item.getTarget_user_name()));
        }else {
            holder.tvUserNick.setText(item.getUser_name());
        }
        // create_time is passed to the shared Utils instance for relative formatting.
        holder.tvReplyTime.setText(Utils.getInstance().formatRelativeDate(item.getCreate_time()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onReplyItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Worked counts: 5 replies show 2 until setShowAll is called, then 5; 2 or fewer replies
        // show all of them; null shows 0.
        if(replyInfos!=null&&replyInfos.size()>2){
            return showAll?replyInfos.size():2;
        }else {
            return replyInfos==null?0:replyInfos.size();
        }
    }

    /**
     * Expands the list to every reply and redraws it.
     */
    public void setShowAll(){
        this.showAll=true;
        notifyDataSetChanged();
    }

    /**
     * Requires a non-null list. While the list is collapsed, the two-row cap still applies, so a
     * reply added past index 1 stays hidden until setShowAll is called.
     */
    public void addReplyData(ReplyInfo replyInfo){
        replyInfos.add(replyInfo);
        notifyDataSetChanged();
    }

    /**
     * Receives the reply behind a tapped row.
     */
    public interface OnReplyItemClickListener{
        void onReplyItemClick(ReplyInfo replyInfo);
    }

    public void setOnReplyItemClickListener(OnReplyItemClickListener listener){
        this.mListener=listener;
    }
}
