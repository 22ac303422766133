/*
 * Lists comments, each with avatar, text, author, relative time and a nested list of replies. Each
 * bind builds a fresh ReplyAdapter for the row's replies and shows a "more" label when there are
 * over two. Comment taps and reply taps are both forwarded to one listener. Before a reply tap is
 * forwarded, the row's reply adapter is stored in the ReplyManager singleton, so it is in place
 * when the listener handles the tap.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.common.bean.material.CommentInfo;
import com.talralio.common.bean.material.ReplyInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ReplyManager;

public class CommentListAdapter extends BaseQuickAdapter<CommentInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    private OnCommentItemClickListener mListener;

    public interface OnCommentItemClickListener {
        void onCommentItemClick(int position, CommentInfo item);

        void onReplyItemClick(CommentInfo commentInfo, ReplyInfo replyInfo);
    }

    public void setOnCommentItemClickListener(OnCommentItemClickListener mListener) {
        this.mListener = mListener;
    }

    public CommentListAdapter(Context context, List<CommentInfo> data) {
        super(R.layout.item_comment_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, CommentInfo item) {
        ImageUtil.loadUrlImageCircle(context, item.getUser_avatar(), (ImageView) holder.getView(R.id.ivAvatar));
        holder.setText(R.id.tvContent, item.getNote());
        holder.setText(R.id.tvNickname, item.getUser_name());
        // Shows the creation time relative to now, via Utils.
        holder.setText(R.id.tvTime, Utils.getInstance().formatRelativeDate(item.getCreate_time()));

        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new layout manager and a new reply adapter are set on every bind, so a recycled row
        // never keeps the previous comment's replies.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        List<ReplyInfo> replyInfoList = item.getTarget_comment();
        ReplyAdapter replyAdapter = new ReplyAdapter(context, item, replyInfoList);

        recyclerView.setAdapter(replyAdapter);

        // The reply block shows only when the list is non-null and holds at least one reply.
        holder.setVisible(R.id.llCommentReply, replyInfoList != null && replyInfoList.size() > 0);
        TextView tvMore = holder.getView(R.id.tvMore);

        // Above two replies, the label counts the rest, e.g. 5 replies puts 3 in the text.
        if (replyInfoList != null && replyInfoList.size() > 2) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(String.format("展开全部评论·%s条", replyInfoList.size() - 2));
        } else {
            tvMore.setVisibility(View.GONE);
        }

        replyAdapter.setOnReplyItemClickListener(new ReplyAdapter.OnReplyItemClickListener() {
            @Override
            public void onReplyItemClick(ReplyInfo reply) {
                if (mListener != null) {
                    // Stored before the callback, so the listener sees this row's adapter rather
                    // than the adapter of a row tapped earlier.
                    ReplyManager.getInstance().setReplyAdapter(replyAdapter);

                    mListener.onReplyItemClick(item, reply);
                }
            }
        });

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show all reply
                replyAdapter.setShowAll();
                // The label hides after expanding. A rebind creates a new ReplyAdapter and shows
                // the label again when there are over two replies.
                tvMore.setVisibility(View.GONE);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position is read at tap time, and nothing happens while no listener is
                    // set.
                    mListener.onCommentItemClick(holder.getAdapterPosition(), item);
                }
            }
        });


    }

}
