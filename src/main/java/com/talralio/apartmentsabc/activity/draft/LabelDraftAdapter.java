/*
 * List adapter for label drafts, with the same edit-mode selection and click wiring as the bill
 * draft list but a different row body. Each row shows the first label image as its cover, the
 * first label draft's size and the number of label drafts. Outside edit mode a row tap opens the
 * draft as type 2. setSelectAll, setSelects and the tap handler keep each StickerDraft's select
 * flag in step with the selects list, and getSelects hands out that live list.
 */
package com.talralio.apartmentsabc.activity.draft;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class LabelDraftAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {

    private boolean isEdit = false;
    private Context context;
    private List<StickerDraft> selects = new ArrayList<>();
    private OnDraftItemClickListener mListener;
    private int margin_6;
    private int margin_16;
    private int marginBottom;


    public LabelDraftAdapter(Context context, @Nullable List<StickerDraft> data) {
        super(R.layout.item_label_draft, data);
        this.context = context;
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Empty data never counts as all selected.
     */
    public boolean isSelectAll() {
        return getData().size() > 0 && selects.size() == getData().size();
    }

    public void setSelectAll(boolean isAll) {
        if (isAll) {
            selects.clear();
            for (StickerDraft item : getData()) {
                item.setSelect(true);
                selects.add(item);
            }
        } else {
            setSelects(new ArrayList<>());
        }
        notifyDataSetChanged();
    }

    /**
     * position is fixed at bind time, minus header rows, and is what both click handlers report
     * later.
     */
    @Override
    public void convert(BaseViewHolder holder, StickerDraft item) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        holder.setGone(R.id.id_draft_select, !isEdit);
        if (isEdit) {
            holder.setImageResource(R.id.id_draft_select, item.isSelect() ? R.drawable.ic_bill_select : R.drawable.ic_bill_unselect);
        }
        // With no label drafts, the size and sheet count are hidden and the cover is left empty.
        boolean empty = item.getLabelDrafts() == null || item.getLabelDrafts().size() <= 0;
        holder.setGone(R.id.ll_label_size, empty);
        holder.setGone(R.id.id_label_sheet, empty);
        String name = item.getName();
        holder.setText(R.id.id_draft_name, TextUtils.isEmpty(name) ? "未命名" : name);
        holder.setText(R.id.id_draft_time, AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm"));
        // Rows are recycled, so the cover is cleared first; otherwise a draft without label images
        // would show the previous row's picture.
        holder.setImageDrawable(R.id.id_draft, null);
        if (!empty) {
            // Only the first label draft's size is shown even when there are several, while the
            // sheet text shows the full count, such as 3 for three label drafts.
            int size = item.getLabelDrafts().get(0).getSize();
            if (item.getLabelImg() != null && item.getLabelImg().size() > 0) {
                String url = item.getLabelImg().get(0);
                ImageView cover = holder.getView(R.id.id_draft);
                ImageUtil.loadUrlImage(context, url, cover);
            }
            holder.setText(R.id.ll_label_size, String.format("%smm", size));
            holder.setText(R.id.id_label_sheet, String.format("%s张", item.getLabelDrafts().size()));
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        boolean isLast = position == getData().size() - 1;
        // Unlike the bill list, only the last row gets the large bottom margin; with 5 items just
        // position 4 does.
        if (isLast) {
            layoutParams.setMargins(0, margin_6, 0, marginBottom);
        } else {
            layoutParams.setMargins(0, margin_6, 0, margin_16);
        }

        holder.getView(R.id.id_draft_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (mListener != null) {
                        mListener.onModifyItemClick(position, item);
                    }
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    Logger2.log("item.isSelect()" + ":" + item.isSelect());
                    item.setSelect(!item.isSelect());
                    holder.setImageResource(R.id.id_draft_select, item.isSelect() ? R.drawable.ic_bill_select : R.drawable.ic_bill_unselect);
                    // Removing before the conditional add keeps the item in selects at most once,
                    // whichever way the flag flipped.
                    selects.remove(item);
                    if (item.isSelect()) {
                        selects.add(item);
                    }
                    if (mListener != null) {
                        mListener.onSelectAll(isSelectAll(), selects.size(), getData().size());
                    }
                } else {
                    if (mListener != null) {
                        mListener.onDraftItemClick(2, position, getData());
                    }

                }
            }
        });
    }

    /**
     * Replacing the data resets the selection so items from the old list are not left in selects.
     */
    @Override
    public void setNewData(@Nullable List<StickerDraft> data) {
        super.setList(data);
        setSelects(new ArrayList<>());
    }


    /**
     * Entering or leaving edit mode empties the selection, which through setSelects clears every
     * flag and redraws all rows.
     */
    public void update(boolean isEdit) {
        this.isEdit = isEdit;
        setSelects(new ArrayList<>());
    }

    public List<StickerDraft> getSelects() {
        return selects;
    }

    /**
     * Only an empty list resets the flags and refreshes. A non-empty list is stored as given with
     * the item flags unchanged.
     */
    public void setSelects(List<StickerDraft> selects) {
        this.selects = selects;
        if (selects.size() == 0) {
            for (StickerDraft item : getData()) {
                item.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Picks one of five cover slots by comparing size with the thresholds 15, 25, 30, 40 and 50.
     * The first threshold not below size wins, so size 28 gives the third slot and anything above
     * 50 falls back to the first. All five slots are set gone before the choice is made.
     */
    private ImageView getCoverView(int size, BaseViewHolder holder) {
        holder.setGone(R.id.id_draft, true);
        holder.setGone(R.id.id_label_cover_2, true);
        holder.setGone(R.id.id_label_cover_3, true);
        holder.setGone(R.id.id_label_cover_4, true);
        holder.setGone(R.id.id_label_cover_5, true);
        int[] sizeArr = new int[]{15, 25, 30, 40, 50};
        int[] ids = new int[]{R.id.id_draft, R.id.id_label_cover_2, R.id.id_label_cover_3, R.id.id_label_cover_4, R.id.id_label_cover_5};
        for (int i = 0; i < 5; i++) {
            if (size <= sizeArr[i]) {
                holder.setGone(ids[i], true);
                return holder.getView(ids[i]);
            }
        }
        return holder.getView(ids[0]);
    }
}
