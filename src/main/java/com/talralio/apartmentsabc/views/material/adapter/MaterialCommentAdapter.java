/*
 * Lists comments with one MaterialCommentItemView per row, and forwards each row's delete and
 * reply actions to one OnCommentListener. The list comes from the constructor or from update,
 * which swaps it and redraws all rows; a null list shows no rows. The listener may be set before
 * or after binding, since the forwarding callbacks read it only when an action happens.
 */
package com.talralio.apartmentsabc.views.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.MaterialCommentItemView;
import com.talralio.common.bean.material.CommentInfo;

import java.util.ArrayList;
import java.util.List;

public class MaterialCommentAdapter extends RecyclerView.Adapter<MaterialCommentAdapter.CommentViewHolder> {

    private Context context;
    /**
     * Starts empty, but the constructor replaces it with the list passed in, which may be null.
     */
    private List<CommentInfo> comments = new ArrayList<>();

    public MaterialCommentAdapter(Context context, List<CommentInfo> comments) {
        this.context = context;
        this.comments = comments;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public MaterialCommentItemView commentView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentView = itemView.findViewById(R.id.commentView);
        }

    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_material_comment, parent, false);
        return new CommentViewHolder(view);
    }

    private OnCommentListener mListener;

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        CommentInfo commentInfo = comments.get(position);
        holder.commentView.setCommentInfo(commentInfo);
        // A fresh callback is set on every bind, so a recycled view reports actions for the
        // comment it now shows. Actions are dropped while no listener is set.
        holder.commentView.setOnCommentItemClickListener(new MaterialCommentItemView.OnCommentItemClickListener() {
            @Override
            public void onDelete(CommentInfo commentInfo) {
                if (mListener != null) {
                    mListener.onDelete(commentInfo);
                }
            }

            @Override
            public void onReply(CommentInfo commentInfo) {
                if (mListener != null) {
                    mListener.onReply(commentInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    public interface OnCommentListener {
        void onReply(CommentInfo commentInfo);

        void onDelete(CommentInfo commentInfo);
    }

    public void setOnCommentListener(OnCommentListener mListener) {
        this.mListener = mListener;
    }

    public void update(List<CommentInfo> comments) {
        // Kept by reference, and every row is redrawn.
        this.comments = comments;
        notifyDataSetChanged();
    }

}
