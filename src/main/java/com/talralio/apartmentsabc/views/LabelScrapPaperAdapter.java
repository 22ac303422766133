/*
 * Binds a list of sticker drafts to RecyclerView rows that show the time, the name, a cover image
 * sized to the label width, the label size in millimetres and the label count. The size of the
 * first label draft picks which of five cover views is shown. Through getLabelScale it also sets
 * the cover height, derived from the row width itemW. One edit flag, shared by all rows, shows
 * each row's delete icon and suppresses row taps; setEdit rebinds every row to apply it. Clicks
 * are forwarded to the listener together with the bound draft, and nothing happens while no
 * listener is set.
 */
package com.talralio.apartmentsabc.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.v2.draft.OnDraftItemClickListener;
import com.baidu.ocr.ui.R;

import java.util.List;

import unnamed.TimeFormatter;

public class LabelScrapPaperAdapter extends RecyclerView.Adapter<LabelScrapPaperAdapter.LabelScrapViewHolder> {

    /**
     * Held as given rather than copied; a null list produces zero rows in getItemCount.
     */
    private List<StickerDraft> drafts;

    private Context context;

    /**
     * Read on every bind, so change it only through setEdit, which rebinds the rows.
     */
    private boolean isEdit = false;

    /**
     * Cover width in pixels, read once in the constructor; it is divided by the label scale to get
     * the cover height.
     */
    private float itemW;

    private OnDraftItemClickListener mListener;

    @NonNull
    @Override
    public LabelScrapViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_label_scrap_paper_new, parent, false);
        return new LabelScrapViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull LabelScrapViewHolder holder, int position) {
        StickerDraft scrap = drafts.get(position);
        LabelScrapViewHolder.getTimeText(holder).setText(TimeFormatter.format(scrap.getTime()));
        LabelScrapViewHolder.getNameText(holder).setText(scrap.getName());
        // Size and count texts only apply when the draft has label drafts, so a null or empty list
        // hides both.
        boolean hasLabels = scrap.getLabelDrafts() != null && scrap.getLabelDrafts().size() > 0;
        LabelScrapViewHolder.getSizeText(holder).setVisibility(hasLabels ? View.VISIBLE : View.GONE);
        LabelScrapViewHolder.getCountText(holder).setVisibility(hasLabels ? View.VISIBLE : View.GONE);
        if (hasLabels) {
            // Only the first label draft's size decides the cover, e.g. 20 picks the 25mm view and
            // scale 2, giving a height of itemW / 2.
            int size = scrap.getLabelDrafts().get(0).getSize();
            ImageView coverImgView = getCoverView(size, holder);
            // The cover image is loaded from the first label image URL, and only when such a URL
            // exists.
            boolean hasLabelImg = scrap.getLabelImg() != null && scrap.getLabelImg().size() > 0;
            if (hasLabelImg) {
                String img = scrap.getLabelImg().get(0);
                ImageUtil.loadUrlImage(context, img, coverImgView);
            }
            LabelScrapViewHolder.getSizeText(holder).setText(String.format("%smm", size));
            LabelScrapViewHolder.getCountText(holder).setText(String.format("共%s张", scrap.getLabelDrafts().size()));
            float scale = getLabelScale(size);
            // E.g. size 15 gives scale 3.46666, so a row 900 px wide gets a cover (int) 259.6 =
            // 259 px high.
            float height = itemW / scale;
            // The cover spans the row width with the computed height.
            coverImgView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) height));
        }
        // The handler captures this position's draft, and mListener is read at click time, so a
        // listener set after binding still receives the click.
        LabelScrapViewHolder.getDeleteView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mListener) {
                    mListener.onDraftDel(scrap);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In edit mode a tap on the row does nothing, which leaves only the delete icon
                // active.
                if (!isEdit) {
                    if (null != mListener) {
                        mListener.onDraftClick(scrap);
                    }
                }
            }
        });
        LabelScrapViewHolder.getDeleteView(holder).setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }


    /**
     * Hides all five cover views, then shows and returns the first one whose millimetre bound is
     * at least size, e.g. 30 gives the 30mm view and 31 the 40mm view; sizes above 50 fall back to
     * the 15mm view.
     */
    private ImageView getCoverView(int size, LabelScrapViewHolder holder) {
        int[] sizes = {15, 25, 30, 40, 50};
        ImageView[] views = new ImageView[]{
                LabelScrapViewHolder.getCover15View(holder),
                LabelScrapViewHolder.getCover25View(holder),
                LabelScrapViewHolder.getCover30View(holder),
                LabelScrapViewHolder.getCover40View(holder),
                LabelScrapViewHolder.getCover50View(holder)};
        for (ImageView v : views) {
            v.setVisibility(View.GONE);
        }
        for (int i = 0; i < 5; i++) {
            if (size <= sizes[i]) {
                views[i].setVisibility(View.VISIBLE);
                return views[i];
            }
        }
        views[0].setVisibility(View.VISIBLE);
        return views[0];
    }

    /**
     * Returns the width-to-height ratio for the same size bands as getCoverView, so the chosen
     * cover and its height match; sizes above 50 also fall back to the first band.
     */
    private float getLabelScale(int size) {
        float[] sizes = {3.46666f, 2f, 1.67f, 1.25f, 1f};
        int[] mmSizes = {15, 25, 30, 40, 50};
        for (int i = 0; i < 5; i++) {
            if (size <= mmSizes[i]) {
                return sizes[i];
            }
        }
        return sizes[0];
    }

    @Override
    public int getItemCount() {
        return drafts == null ? 0 : drafts.size();
    }

    public LabelScrapPaperAdapter(Context mContext, List<StickerDraft> drafts) {
        context = mContext;
        this.drafts = drafts;
        // getDimension returns pixels as a float, so itemW already reflects screen density.
        itemW = context.getResources().getDimension(R.dimen._326dp);
    }

    /**
     * Looks up every child view once per inflated row so that binding does not repeat
     * findViewById.
     */
    public class LabelScrapViewHolder extends RecyclerView.ViewHolder {
        public ImageView cover15View;

        public ImageView cover25View;

        public ImageView cover30View;

        public ImageView cover40View;

        public ImageView cover50View;

        public ImageView deleteView;

        public TextView countText;

        public TextView nameText;

        public TextView timeText;

        public TextView sizeText;

        public LabelScrapViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.icon_delete);
            cover15View = itemView.findViewById(R.id.cover15_view);
            nameText = itemView.findViewById(R.id.label_name);
            timeText = itemView.findViewById(R.id.item_time);
            sizeText = itemView.findViewById(R.id.label_size);
            countText = itemView.findViewById(R.id.label_count);
            cover25View = itemView.findViewById(R.id.cover25_view);
            cover30View = itemView.findViewById(R.id.cover30_view);
            cover40View = itemView.findViewById(R.id.cover40_view);
            cover50View = itemView.findViewById(R.id.cover50_view);
        }

        /**
         * These static getters return the holder's fields unchanged.
         */
        public static ImageView getDeleteView(LabelScrapViewHolder holder) {
            return holder.deleteView;
        }

        public static ImageView getCover15View(LabelScrapViewHolder holder) {
            return holder.cover15View;
        }

        public static ImageView getCover25View(LabelScrapViewHolder holder) {
            return holder.cover25View;
        }

        public static ImageView getCover30View(LabelScrapViewHolder holder) {
            return holder.cover30View;
        }

        public static ImageView getCover40View(LabelScrapViewHolder holder) {
            return holder.cover40View;
        }

        public static ImageView getCover50View(LabelScrapViewHolder holder) {
            return holder.cover50View;
        }


        public static TextView getNameText(LabelScrapViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getTimeText(LabelScrapViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getCountText(LabelScrapViewHolder holder) {
            return holder.countText;
        }

        public static TextView getSizeText(LabelScrapViewHolder holder) {
            return holder.sizeText;
        }
    }

    /**
     * notifyDataSetChanged rebinds every row so the delete icons and tap handling follow the new
     * mode.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    /**
     * Passing null stops forwarding, since both click handlers check for null.
     */
    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        mListener = listener;
    }

}
