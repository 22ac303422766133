/*
 * Renders a list of saved fixed-length text drafts and manages selecting them in edit mode. For
 * each row, convert applies the draft's text, font, size, bold, underline, skew and gravity to a
 * preview and shows its name, time and paper length. Outside edit mode, clicks go to the
 * OnDraftItemClickListener. In edit mode, a click toggles the item's select flag and keeps the
 * selects list in step with it. The isEdit flag and the selects list are shared by the click
 * handlers and the public methods, and update, setNewData and setSelectAll reset the selection.
 */
package com.talralio.apartmentsabc.activity.draft;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.v2.draft.TextFixedLengthDraftInfo;
import com.talralio.common.bean.system.Ttf;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger2;

public class TextFixedLengthDraftAdapter extends BaseQuickAdapter<StickerDraft, BaseViewHolder> {


    private OnDraftItemClickListener mListener;
    private Context context;
    /**
     * getDimension returns pixels as a float, and the cast truncates them. Every row gets margin_6
     * as its top margin and margin_16 as its bottom margin, except the last row, which gets
     * marginBottom instead.
     */
    private int margin_6;
    private int margin_16;
    private int marginBottom;
    private boolean isEdit = false;
    /**
     * Holds the items currently selected in edit mode. It is kept alongside each item's own select
     * flag, which is what the row icon reads.
     */
    private List<StickerDraft> selects = new ArrayList<StickerDraft>();

    public TextFixedLengthDraftAdapter(Context context, @Nullable List<StickerDraft> data) {
        super(R.layout.rv_item_text_fixed_length_draft, data);
        this.context = context;
        margin_6 = (int) context.getResources().getDimension(R.dimen._6dp);
        margin_16 = (int) context.getResources().getDimension(R.dimen._16dp);
        marginBottom = (int) context.getResources().getDimension(R.dimen._130dp);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder helper, StickerDraft item) {
        // The header count is subtracted so the position indexes getData(). The click listeners
        // capture the value computed at bind time.
        final int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        TextView tv_content = helper.getView(R.id.tv_content);
        // A draft saved without long-text info is shown from an empty one (no text, default length).
        TextFixedLengthDraftInfo info = item.getLengthDraftInfo() != null ? item.getLengthDraftInfo() : new TextFixedLengthDraftInfo();
        // A non-zero rotation still sets the text but hides the view with INVISIBLE, which keeps
        // its layout space.
        if (info.getRotate() == 0) {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(info.getContent());
        } else {
            tv_content.setText(info.getContent());
            tv_content.setVisibility(View.INVISIBLE);
        }
        String ttfPath = info.getTtf_path();
        Typeface typeface = Typeface.DEFAULT;
        // An explicit font path wins. If that path is non-empty but the file is missing, the
        // default typeface is kept and the Ttf is not consulted.
        if (!TextUtils.isEmpty(ttfPath)) {
            File file = new File(ttfPath);
            if (file.exists()) {
                typeface = Typeface.createFromFile(ttfPath);
            }
        } else {
            Ttf ttf = info.getTtf();
            if (ttf != null) {
                // Without a path, the font file is located by the Ttf id. Its path is stored back
                // into info so later binds take the first branch, but only when info is the item's
                // own object.
                File file = FileUtils3.ttfFile(ttf.getId());
                String path = file.getPath();
                if (!TextUtils.isEmpty(path)) {
                    info.setTtf_path(path);
                    file = new File(path);
                    if (file.exists()) {
                        typeface = Typeface.createFromFile(file);
                    }
                }
            }
        }
        if (typeface != null) {
            tv_content.setTypeface(typeface);
        }
        // TextView.setTextSize(float) interprets the value in sp.
        tv_content.setTextSize(info.getText_size());
        String name = item.getName();
        helper.setText(R.id.tv_name, TextUtils.isEmpty(name) ? "未命名" : name);
        helper.setText(R.id.tv_time, AppHelper.formatMillis(item.getTime(), "yyyy-MM-dd HH:mm"));
        TextPaint paint = tv_content.getPaint();
        paint.setFakeBoldText(info.isBlod());
        paint.setUnderlineText(info.isUnderLine());
        float skewX = info.isSkew() ? -0.5f : 0f;
        paint.setTextSkewX(skewX);
        tv_content.setGravity(info.getGravity());
        TextView tv_paper_length = helper.getView(R.id.tv_paper_length);
        // A page length of 0 counts as unset and is shown as 3.0cm. Any other value is shown as
        // is, with "cm" appended.
        if (info.getPageLength() == 0) {
            tv_paper_length.setText("3.0cm");
        } else {
            tv_paper_length.setText(info.getPageLength() + "cm");
        }


        // The select icon is hidden outside edit mode. In edit mode it shows the item's current
        // flag.
        helper.setGone(R.id.iv_select, !isEdit);
        if (isEdit) {
            helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.ic_select_true : R.mipmap.ic_select_tags_n);
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (position == getData().size() - 1) {
            params.setMargins(0, margin_6, 0, marginBottom);
        } else {
            params.setMargins(0, margin_6, 0, margin_16);
        }
        // Tapping the name requests a modify action only when not in edit mode. In edit mode the
        // tap does nothing here.
        helper.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit) {
                    if (mListener != null) {
                        mListener.onModifyItemClick(position, item);
                    }
                }
            }
        });

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    Logger2.debug("item.isSelect():" + item.isSelect());
                    // The flag is flipped and the icon updated in place, without notifying the
                    // adapter. Removing before the conditional add keeps the item in selects at
                    // most once.
                    item.setSelect(!item.isSelect());
                    helper.setImageResource(R.id.iv_select, item.isSelect() ? R.mipmap.ic_select_true : R.mipmap.ic_select_tags_n);
                    selects.remove(item);
                    if (item.isSelect()) {
                        selects.add(item);
                    }
                    if (mListener != null) {
                        // The listener receives whether all items are selected, plus the selected
                        // and total counts, for example 2 and 5.
                        mListener.onSelectAll(isSelectAll(), selects.size(), getData().size());
                    }
                } else {
                    if (mListener != null) {
                        // The constant 6 is passed through unchanged, together with the position
                        // and the whole data list.
                        mListener.onDraftItemClick(6, position, getData());
                    }
                }
            }
        });

    }

    public List<StickerDraft> getSelects() {
        return selects;
    }

    public boolean isSelectAll() {
        // An empty list never counts as all selected. For example, 3 of 3 gives true, while 0 of 0
        // gives false.
        return getData().size() > 0 && selects.size() == getData().size();
    }

    @Override
    public void setNewData(@Nullable List<StickerDraft> data) {
        // Replacing the data also drops the selection and clears every item's flag.
        super.setList(data);
        setSelects(new ArrayList<>());
    }

    public void setOnDraftItemClickListener(OnDraftItemClickListener mListener) {
        this.mListener = mListener;
    }

    public void setSelectAll(boolean isAll) {
        // Selecting all sets every item's flag and rebuilds selects from getData(). Deselecting
        // goes through setSelects with an empty list.
        if (isAll) {
            selects.clear();
            for (StickerDraft sticker : getData()) {
                sticker.setSelect(true);
                selects.add(sticker);
            }
        } else {
            setSelects(new ArrayList<StickerDraft>());
        }
        notifyDataSetChanged();
    }

    public void setSelects(List<StickerDraft> selects) {
        // The given list is adopted by reference. Only an empty list clears the item flags and
        // redraws; a non-empty list leaves the flags and rows unchanged.
        this.selects = selects;
        if (selects.size() == 0) {
            //取消所有数据的选中状态
            for (StickerDraft sticker : getData()) {
                sticker.setSelect(false);
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Switching mode clears the selection. The empty setSelects triggers notifyDataSetChanged, so
     * the rows rebind and show or hide their select icons.
     */
    public void update(boolean isEdit) {
        this.isEdit = isEdit;
        setSelects(new ArrayList<>());
    }


}
