/*
 * Lists saved StickerDraft entries, each row titled with its formatted time and name, with its
 * image loaded from a PNG file whose path derives from the draft's time. The view returned by
 * getDeleteButton receives that image, and the view returned by getThumbnail appears only in edit
 * mode, where a tap asks the listener to delete the draft. Row taps reach onDraftClick only
 * outside edit mode. Each holder keeps the delayed image load it posted so a rebind can cancel it.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.talralio.apartmentsabc.v2.draft.PatternDraftInfo;

import java.io.File;
import java.util.List;

import unnamed.TempFileUtils;
import unnamed.TimeFormatter;

/*
    草稿 Adapter
 */
public class PatternDraftsAdapter extends RecyclerView.Adapter<PatternDraftsAdapter.DraftViewHolder> {
    /**
     * Used for every image load in onBindViewHolder.
     */
    private Context context;
    // 是否处于编辑模式
    private boolean isEdit;
    // 数据
    private List<StickerDraft> drafts;

    // 点击事件
    private OnDraftItemClickListener mListener;

    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Starts outside edit mode; the list is stored by reference, so the host must notify after
     * changing it.
     */
    public PatternDraftsAdapter(Context context, List<StickerDraft> drafts) {
        this.isEdit = false;
        this.context = context;
        this.drafts = drafts;
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_draft, parent, false);
        return new DraftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DraftViewHolder holder, int position) {
        final StickerDraft draft = drafts.get(position);
        // The PNG path is derived only from the draft's time, so two drafts with the same time
        // share one file.
        final File thumbnailFile = TempFileUtils.createPngFileByLong(draft.getTime());
        // Cancels the delayed load from this holder's previous bind, so a recycled row does not
        // later show another draft's image.
        holder.getDeleteButton().removeCallbacks(holder.pendingLoad);
        holder.pendingLoad = null;
        PatternDraftInfo info = draft.getPatternDraftInfo();
        // Drafts without pattern info or with a nonzero rotate are loaded at once but kept
        // invisible, then loaded again and shown after 300 ms.
        if (info == null || draft.getPatternDraftInfo().getRotate() != 0) {
            ImageUtil.loadUrlImage(context, thumbnailFile.getPath(), holder.getDeleteButton());
            holder.getDeleteButton().setVisibility(View.INVISIBLE);

            holder.pendingLoad = new Runnable() {
                @Override
                public void run() {
                    // Clears the holder's reference first, so the next bind has no finished task
                    // to cancel.
                    holder.pendingLoad = null;
                    ImageUtil.loadUrlImage(context, thumbnailFile.getPath(), holder.getDeleteButton());
                    holder.getDeleteButton().setVisibility(View.VISIBLE);
                }
            };
            holder.getDeleteButton().postDelayed(holder.pendingLoad, 300);
        } else {
            holder.getDeleteButton().setVisibility(View.VISIBLE);
            ImageUtil.loadUrlImage(context, thumbnailFile.getPath(), holder.getDeleteButton());
        }
        // The title is the formatted time, a space, then the draft name.
        holder.getTitle().setText(String.format("%s %s", TimeFormatter.format(draft.getTime()), draft.getName()));

        holder.getThumbnail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDraftDel(draft);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored during edit mode so only the delete view acts.
                if (!isEdit && mListener != null) {
                    mListener.onDraftClick(draft);
                }
            }
        });

        // Edit mode alone decides whether the delete tap target can be seen.
        holder.getThumbnail().setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return drafts == null ? 0 : drafts.size();
    }

    /**
     * Redraws every row so each delete view's visibility and click gating follow the new mode.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public class DraftViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, deleteButton;
        public TextView title;
        /**
         * The runnable posted by the last bind, or null once it has run or been cancelled.
         */
        private Runnable pendingLoad;

        public DraftViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            title = itemView.findViewById(R.id.tv_name);
        }

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public TextView getTitle() {
            return title;
        }
    }
}
