/*
 * Lists StickerDraft items, each with a preview image read from a file derived from the draft's
 * time, its name, and a delete icon. setEdit switches edit mode: in edit mode delete icons are
 * shown and row taps are ignored; otherwise the icons are gone and taps open the draft. Both
 * actions are only forwarded to the OnDraftItemClickListener; with no listener set, clicks do
 * nothing, and the adapter never removes entries from its own list.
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

import java.io.File;
import java.util.List;

import unnamed.TempFileUtils;

public class BillDraftsAdapter extends RecyclerView.Adapter<BillDraftsAdapter.DraftHolder> {


    private Context context;
    private List<StickerDraft> drafts;
    /**
     * Starts as false, so delete icons are hidden and rows respond to taps until setEdit(true) is
     * called.
     */
    private boolean isEdit = false;

    private OnDraftItemClickListener mListener;

    public BillDraftsAdapter(Context context, List<StickerDraft> rows) {
        this.context = context;
        this.drafts = rows;
    }

    @NonNull
    @Override
    public BillDraftsAdapter.DraftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.v2_item_bill_drafts, parent, false);
        return new DraftHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BillDraftsAdapter.DraftHolder holder, int position) {
        StickerDraft draft = drafts.get(position);

        // The preview path is built from draft.getTime() by TempFileUtils, and the file's path is
        // passed to the image loader as a string.
        File file = TempFileUtils.createPngFileByLong(draft.getTime());
        ImageUtil.loadUrlImage(context, file.getPath(), DraftHolder.getIvPreview(holder));
        DraftHolder.getTvName(holder).setText(draft.getName());
        DraftHolder.getIvDelete(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The delete callback receives the draft. Removing it from the list and
                    // refreshing the adapter are left to the listener.
                    mListener.onDraftDel(draft);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap is ignored, so only the delete icon acts.
                if (!isEdit && mListener != null){
                    mListener.onDraftClick(draft);
                }

            }
        });
        // Set on every bind so recycled holders follow the current edit mode.
        DraftHolder.getIvDelete(holder).setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return drafts == null ? 0 : drafts.size();
    }

    /**
     * Rebinds every row because each visible delete icon and click rule depends on this flag.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        this.mListener = listener;
    }


    public static class DraftHolder extends RecyclerView.ViewHolder {
        public ImageView ivPreview;
        public ImageView ivDelete;
        public TextView tvName;

        public DraftHolder(@NonNull View itemView) {
            super(itemView);
            this.ivPreview = itemView.findViewById(R.id.iv_preview);
            this.ivDelete = itemView.findViewById(R.id.iv_delete);
            this.tvName = itemView.findViewById(R.id.tv_name);
        }

        public static ImageView getIvPreview(DraftHolder holder) {
            return holder.ivPreview;
        }

        public static ImageView getIvDelete(DraftHolder holder) {
            return holder.ivDelete;
        }

        public static TextView getTvName(DraftHolder holder) {
            return holder.tvName;
        }
    }
}
