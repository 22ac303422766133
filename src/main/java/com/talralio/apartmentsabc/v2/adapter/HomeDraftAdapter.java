/*
 * Shows sticker drafts in a RecyclerView, and each row displays either one preview image or a
 * vertical stack of label images. A draft of type 2 gets one new ImageView for each URL in
 * getLabelImg. Any other draft loads a PNG whose file comes from TempFileUtils, derived from the
 * draft's time. update swaps in a whole new list and refreshes every row, and row taps go to an
 * optional OnDraftClickListener.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;

import java.io.File;
import java.util.List;

import unnamed.TempFileUtils;

public class HomeDraftAdapter extends RecyclerView.Adapter<HomeDraftAdapter.DraftViewHolder> {

    private List<StickerDraft> drafts;
    private Context context;

    public HomeDraftAdapter(Context context, List<StickerDraft> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    public List<StickerDraft> getDrafts() {
        return drafts;
    }

    /**
     * Holds two alternative containers; each bind makes exactly one of them visible, according to
     * the draft type.
     */
    public class DraftViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public LinearLayout labelLayout;

        public DraftViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.iv_image);
            labelLayout = view.findViewById(R.id.ll_sticker_layout);
        }
    }

    @NonNull
    @Override
    public DraftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View layoutView = layoutInflater.inflate(R.layout.item_home_draft_list, viewGroup, false);
        DraftViewHolder layoutViewHolder = new DraftViewHolder(layoutView);
        return layoutViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final DraftViewHolder holder, final int position) {
        final StickerDraft draft = drafts.get(position);
        // The preview file is located from the draft's time value, so each draft's image is tied
        // to its timestamp.
        final File pngFile = TempFileUtils.createPngFileByLong(draft.getTime());
        // Type 2 shows the label stack and hides the single image; every other type does the
        // reverse.
        holder.image.setVisibility(draft.getDraftType() == 2 ? View.GONE : View.VISIBLE);
        holder.labelLayout.setVisibility(draft.getDraftType() == 2 ? View.VISIBLE : View.GONE);
        if (draft.getDraftType() == 2) {
            // Holders are recycled, so images added in an earlier bind must be removed first, or
            // they would pile up on each rebind.
            holder.labelLayout.removeAllViews();
            if (draft.getLabelImg() != null && draft.getLabelImg().size() > 0) {
                for (String url : draft.getLabelImg()) {
                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.MATRIX);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so these spacings do not scale with screen density.
                    params.setMargins(5, 0, 5, 20);
                    imageView.setLayoutParams(params);
                    ImageUtil.loadUrlImageWithCachedOptions(context, url, imageView);
                    holder.labelLayout.addView(imageView);
                }
            }
        } else {
            ImageUtil.loadUrlImageWithCachedOptions(context, pngFile.getPath(), holder.image);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null) {
                    // Passes the position captured when the row was bound, not a position looked
                    // up at tap time.
                    mListener.onDraftClick(position, draft);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return this.drafts == null ? 0 : this.drafts.size();
    }

    public void update(List<StickerDraft> infoList) {
        // Keeps the caller's list by reference, and notifyDataSetChanged rebinds every visible
        // row.
        this.drafts = infoList;
        notifyDataSetChanged();
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private HomeDraftAdapter.OnDraftClickListener mListener;

    public void setOnDraftClickListener(HomeDraftAdapter.OnDraftClickListener listener) {
        mListener = listener;
    }

    public interface OnDraftClickListener {

        void onDraftClick(int position, StickerDraft draft);
    }
}
