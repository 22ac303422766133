/*
 * Binds each draft to a grid cell. A cell shows an image loaded from a PNG file found from the
 * draft's time, the name (or a "未命名" placeholder when the name is empty), and the time formatted
 * to the minute. An edit flag controls whether the thumbnail view is shown and whether item taps
 * open the draft. Both kinds of tap go to one OnDraftItemClickListener. The list is held by
 * reference, so the owner's changes appear after a notify call.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;

import java.io.File;
import java.util.List;

import unnamed.TempFileUtils;

public class ScrapPaperAdapter extends RecyclerView.Adapter<ScrapPaperAdapter.ScrapViewHolder> {
    private Context context;
    private boolean isEdit = false;
    /**
     * Same list object the caller passed in; it may be null, which getItemCount treats as zero
     * items.
     */
    private List<StickerDraft> drafts;
    private OnDraftItemClickListener mListener;

    public ScrapPaperAdapter(Context context, List<StickerDraft> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    public ScrapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sticker_draft, parent, false);
        return new ScrapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ScrapViewHolder holder, int position) {
        final StickerDraft draft = drafts.get(position);
        // The image file is located from the draft's time value alone, through TempFileUtils.
        File file = TempFileUtils.createPngFileByLong(draft.getTime());
        ImageUtil.loadUrlImage(context, file.getPath(), holder.getDeleteButton());
        String name = draft.getName();
        holder.getNameText().setText(TextUtils.isEmpty(name) ? "未命名" : name);
        holder.getTimeText().setText(AppHelper.formatMillis(draft.getTime(), "yyyy-MM-dd HH:mm"));
        // Listeners are set on every bind because holders are recycled; each click closure
        // captures the draft at this position.
        holder.getThumbnail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the thumbnail view, which is visible only in edit mode, are reported as
                // delete requests.
                if (mListener != null) {
                    mListener.onDraftDel(draft);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode, taps on the item body are ignored, so only the delete action
                // responds.
                if (!isEdit && mListener != null) {
                    mListener.onDraftClick(draft);
                }
            }
        });
        holder.getThumbnail().setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return drafts == null ? 0 : drafts.size();
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Rebinds every row so that each cell's thumbnail visibility and click rule follow the new
        // mode.
        notifyDataSetChanged();
    }

    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        this.mListener = listener;
    }

    public class ScrapViewHolder extends RecyclerView.ViewHolder {

        public ImageView getThumbnail() {
            return thumbnail;
        }

        public ImageView thumbnail;

        public ImageView getDeleteButton() {
            return deleteButton;
        }

        public ImageView deleteButton;

        public TextView getNameText() {
            return nameText;
        }

        public TextView nameText;

        public TextView getTimeText() {
            return timeText;
        }

        public TextView timeText;

        /**
         * Looks up the four views once per holder; the ids come from item_sticker_draft.
         */
        public ScrapViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_sticker_thumbnail);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            nameText = itemView.findViewById(R.id.tv_sticker_title);
            timeText = itemView.findViewById(R.id.tv_sticker_time);
        }
    }
}
