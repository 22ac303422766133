/*
 * List adapter for drafts, each row showing a cover read from a PNG file keyed by the draft's
 * time, plus its name and formatted time. In edit mode each row shows a check icon, and a tap
 * toggles the item's select flag and the selects list and reports the counts to
 * OnDraftItemClickListener. Outside edit mode a row tap opens the draft as type 3 and a name tap
 * asks to modify it. setSelectAll, setSelects and the tap handler keep the selects list and each
 * StickerDraft's select flag in step.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;
import unnamed.TempFileUtils;

public class BillDraftAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {

    private boolean isEdit = false;
    private Context context;
    /**
     * Items chosen in edit mode. getSelects hands out this same list, and setSelects may replace
     * it.
     */
    private List<StickerDraft> selects = new ArrayList<>();
    private OnDraftItemClickListener mListener;
    private int margin_6;
    private int margin_16;
    private int marginBottom;

    public BillDraftAdapter(Context context, @Nullable List<StickerDraft> data) {
        super(R.layout.item_bill_draft, data);
        this.context = context;
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        // Dimension resources are converted to pixels once here and reused for every bound row.
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    public void setOnDraftItemClickListener(OnDraftItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * An empty list never counts as all selected, so select-all is false when there is nothing to
     * pick.
     */
    public boolean isSelectAll() {
        return getData().size() > 0 && selects.size() == getData().size();
    }

    /**
     * Selecting clears the list first so no item is added twice. Deselecting goes through
     * setSelects with an empty list, which clears every item's flag.
     */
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
     * The position captured here, minus any header rows, is what both click handlers report later,
     * so it is the adapter position at bind time.
     */
    @Override
    public void convert(BaseViewHolder holder, StickerDraft item) {
        int position = holder.getAdapterPosition() - getHeaderLayoutCount();
        ImageView cover = holder.getView(R.id.id_draft);
        File bitmap_image = TempFileUtils.createPngFileByLong(item.getTime());
        ImageUtil.loadUrlImageWithCachedOptions(context, bitmap_image.getPath(), cover);
        String name = item.getName();
        holder.setText(R.id.id_draft_name, TextUtils.isEmpty(name) ? "未命名" : name);
        holder.setText(R.id.id_draft_time, AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm"));
        holder.setGone(R.id.id_draft_select, !isEdit);
        if (isEdit) {
            holder.setImageResource(R.id.id_draft_select, item.isSelect() ? R.drawable.ic_bill_select : R.drawable.ic_bill_unselect);
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        boolean isLast = position == getData().size() - 1;
        // The last item gets the large bottom margin, and when the count is even so does the one
        // before it. With 4 items positions 2 and 3 get it; with 5 items only position 4 does.
        if (isLast || (getData().size() % 2 == 0 && (position == getData().size() - 2))) {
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
                        mListener.onDraftItemClick(3, position, getData());
                    }

                }
            }
        });

    }

    /**
     * Replacing the data also resets the selection, so items from the old list do not stay in
     * selects.
     */
    @Override
    public void setNewData(@Nullable List<StickerDraft> data) {
        super.setList(data);
        setSelects(new ArrayList<>());
    }


    /**
     * Switching mode always empties the selection. The empty list makes setSelects clear the flags
     * and redraw every row, so the check icons appear or vanish.
     */
    public void update(boolean isEdit) {
        this.isEdit = isEdit;
        setSelects(new ArrayList<>());
    }

    public List<StickerDraft> getSelects() {
        return selects;
    }

    /**
     * Only an empty list resets the flags and refreshes. A non-empty list is stored as given and
     * the items' select flags are left untouched.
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
}
