/*
 * Binds sticker drafts to list rows, with an edit mode in which taps toggle selection instead of
 * opening the draft. convert loads each preview with cached options from the PNG path keyed by the
 * draft's time, fills the name and formatted time, and gives the final one or two rows extra
 * bottom spacing. Selection lives both in each draft's flag and in the selects list; the row
 * handler toggles both, and update, setSelectAll(false) and setNewData clear both and redraw.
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

public class StickerDraftAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {

    private boolean isEdit = false;
    private List<StickerDraft> selects = new ArrayList<>();
    private Context context;
    private OnDraftItemClickListener mListener;
    private int margin_6, margin_16, marginBottom;
    public StickerDraftAdapter(Context context, @Nullable List<StickerDraft> data) {
        super(R.layout.item_sticker_draft, data);
        this.context = context;
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    @Override
    public void convert(BaseViewHolder helper, final StickerDraft item) {
        ImageView pic = helper.getView(R.id.item_sticker_draft_pic);
        final File file = TempFileUtils.createPngFileByLong(item.getTime());
        // The preview is loaded at once with cached options, with no rotation check or delay.
        ImageUtil.loadUrlImageWithCachedOptions(context, file.getPath(), pic);
        String name = item.getName();
        helper.setText(R.id.item_sticker_draft_name, TextUtils.isEmpty(name) ? "未命名" : name);
        helper.setText(R.id.txt_info, AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm"));

        // The select icon is shown only in edit mode and follows the draft's own flag.
        helper.setGone(R.id.item_sticker_draft_select,!isEdit);
        if (isEdit)
        helper.setImageResource(R.id.item_sticker_draft_select, item.isSelect() ? R.mipmap.ic_selected: R.mipmap.ic_none);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The large bottom margin goes to the last item and, when the count is even, also the one
        // before it; e.g. with 6 drafts positions 4 and 5 get it, with 5 drafts only position 4.
        if (helper.getAdapterPosition()==getData().size()-1 || (getData().size()%2==0 && helper.getAdapterPosition()==getData().size()-2)){
            lp.setMargins(0,margin_6,0,marginBottom);
        }else {
            lp.setMargins(0,margin_6,0,margin_16);
        }

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit){
                    Logger2.log("item.isSelect():"+item.isSelect());
                    // Toggling then removing and conditionally re-adding keeps the item in selects
                    // at most once and only while selected.
                    item.setSelect(!item.isSelect());
                    helper.setImageResource(R.id.item_sticker_draft_select, item.isSelect() ? R.mipmap.ic_selected: R.mipmap.ic_none);
                    selects.remove(item);
                    if (item.isSelect()) {
                        selects.add(item);
                    }
                    if (mListener!=null)
                        mListener.onSelectAll(isSelectAll(),selects.size(),getData().size());
                }else {
                    // Outside edit mode the tap is forwarded with the fixed value 1 and the
                    // adapter position read at click time.
                    if (mListener != null)
                        mListener.onDraftItemClick(1, helper.getAdapterPosition(),getData());
                }
            }
        });

    }


    public void setOnDraftItemClickListener(OnDraftItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void update(boolean isEditing){
        // Each mode change starts from an empty selection, clearing all flags.
        isEdit = isEditing;
        setSelects(new ArrayList<StickerDraft>());
    }


 //设置全选
    public void setSelectAll(boolean isAll){
        // Selecting all rebuilds selects so each draft appears once; deselecting clears flags
        // through setSelects.
        if (isAll){
            selects.clear();
            for (StickerDraft item :
                    getData()) {
                item.setSelect(true);
                selects.add(item);
            }
        }else {
            setSelects(new ArrayList<StickerDraft>());
        }
        notifyDataSetChanged();
    }

    public boolean isSelectAll() {
        // True only for a non-empty list whose every draft is selected.
        return getData().size()>0 && selects.size() == getData().size();
    }

    public void setSelects(List<StickerDraft> selects) {
        // Keeps the given list by reference; only an empty list resets the flags and redraws.
        this.selects = selects;
        if (selects.size()==0){
            for (StickerDraft item :
                    getData()) {
                item.setSelect(false);
            }
            notifyDataSetChanged();
        }
    }

    public List<StickerDraft> getSelects() {
        return selects;
    }


    @Override
    public void setNewData(@Nullable List<StickerDraft> data) {
        super.setList(data);
        // Clears flags already set on the new drafts.
        setSelects(new ArrayList<StickerDraft>());
    }
}
