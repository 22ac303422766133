/*
 * Binds pattern drafts to list rows and keeps an edit mode in which row taps toggle each draft's
 * select flag instead of opening it. convert fills each row from the draft's name and time, loads
 * a preview from the PNG file keyed by that time, sets the row's bottom spacing and installs click
 * handlers that report to the OnDraftItemClickListener. Each StickerDraft's own flag and the
 * selects list are kept in step by the row handler, setSelectAll and setSelects, while update and
 * setNewData empty the selection and redraw.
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

/**
 * 图案草稿adapter
 */
public class PatternDraftAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {

    private boolean isEdit = false;
    private List<StickerDraft> selects = new ArrayList<>();
    private Context context;
    private OnDraftItemClickListener mListener;
    private int margin_6, margin_16, marginBottom;
    public PatternDraftAdapter(Context context, @Nullable List<StickerDraft> data) {
        super(R.layout.item_pattern_draft, data);
        this.context = context;
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    @Override
    public void convert(BaseViewHolder helper,  StickerDraft item) {
        // Row index within the data list, excluding header rows; the click handlers below capture
        // this bind-time value.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        ImageView pic = helper.getView(R.id.item_pattern_draft_pic);
        // The preview path is derived from the draft's timestamp, so the same time always maps to
        // the same file.
        final File file = TempFileUtils.createPngFileByLong(item.getTime());
        String name = item.getName();
        helper.setText(R.id.item_pattern_draft_name, TextUtils.isEmpty(name) ? "未命名" : name);
        //time时间戳格式化时间
        helper.setText(R.id.txt_info, AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm"));
        //判断旋转角度
        if (item.getPatternDraftInfo()!=null && item.getPatternDraftInfo().getRotate()==0){
            pic.setVisibility(View.VISIBLE);
            ImageUtil.loadUrlImageWithDefaultOptions(context, file.getPath(), pic);
        }else {
            ImageUtil.loadUrlImage(context, file.getPath(), pic);
            pic.setVisibility(View.INVISIBLE);
            pic.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The holder may have been rebound or the list changed during the delay;
                    // recomputing the position and comparing by identity keeps a stale callback
                    // from drawing into a reused row.
                    int current = helper.getAdapterPosition() - getHeaderLayoutCount();
                    if (current < 0 || current >= getData().size() || getData().get(current) != item) return;
                    ImageUtil.loadUrlImage(context, file.getPath(), pic);
                    pic.setVisibility(View.VISIBLE);
                }
            },300);
        }

        helper.setGone(R.id.item_pattern_draft_select,!isEdit);
        if (isEdit){
            helper.setImageResource(R.id.item_pattern_draft_select, item.isSelect() ? R.mipmap.ic_selected: R.mipmap.ic_none);
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Only the last data row gets the large bottom margin; e.g. with 5 drafts position 4 gets
        // marginBottom and positions 0 to 3 get margin_16.
        if (position==getData().size()-1){ //最后一条
            lp.setMargins(0,margin_6,0,marginBottom);
        }else {
            lp.setMargins(0,margin_6,0,margin_16);
        }

        // Tapping the name asks the listener to modify the draft, but only outside edit mode.
        helper.getView(R.id.item_pattern_draft_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && mListener!=null){
                    mListener.onModifyItemClick(position,item);
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit){
                    Logger2.log("item.isSelect():"+item.isSelect());
                    // Toggles the flag, then removes and conditionally re-adds the item so it sits
                    // in selects at most once and only while selected.
                    item.setSelect(!item.isSelect());
                    helper.setImageResource(R.id.item_pattern_draft_select, item.isSelect() ? R.mipmap.ic_selected: R.mipmap.ic_none);
                    selects.remove(item);
                    if (item.isSelect()) {
                        selects.add(item);
                    }
                    // Reports the all-selected state and counts; e.g. 3 of 3 selected gives true,
                    // 3, 3.
                    if (mListener!=null)
                        mListener.onSelectAll(isSelectAll(),selects.size(),getData().size());
                }else {
                    // Outside edit mode the tap is forwarded with the fixed value 4, the bind-time
                    // position and the whole list.
                    if (mListener != null)
                        mListener.onDraftItemClick(4, position,getData());
                }
            }
        });
    }



    public void setOnDraftItemClickListener(OnDraftItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void update(boolean isEditing){
        // Entering or leaving edit mode always starts from an empty selection; setSelects clears
        // every flag and redraws so the icons show or hide.
        isEdit = isEditing;
        setSelects(new ArrayList<StickerDraft>());
    }


    //设置全选
    public void setSelectAll(boolean isAll){
        // Selecting all rebuilds selects from scratch so each draft appears once; deselecting goes
        // through setSelects, which clears the flags.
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
        // An empty list is never reported as all selected.
        return getData().size()>0 && selects.size() == getData().size();
    }

    public void setSelects(List<StickerDraft> selects) {
        // Keeps the caller's list by reference; only an empty list clears every flag and redraws,
        // while a non-empty one leaves flags and views untouched.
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
        // Flags already set on the new drafts are cleared along with the selection.
        setSelects(new ArrayList<StickerDraft>());
    }
}
