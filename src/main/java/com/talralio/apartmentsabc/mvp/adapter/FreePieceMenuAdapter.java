/*
 * Binds the rows of the free-piece editing menu and decides, per row, whether its control looks
 * and acts enabled. The decision depends on the row's operation code and on the sticker currently
 * selected in the NewExNoScrollSticker passed to setExSticker. Codes 1 and 2 grow or shrink the
 * font of a text or time sticker within 12 to 120, using a size read from stored preferences, and
 * code 9 shows whether that sticker is locked. Clicks are debounced; code 7 then posts an
 * alignment event, while other codes go to the listener set with setOnCustomClickListener.
 */
package com.talralio.apartmentsabc.mvp.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.entity.FreePieceMenuEntity;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextNewSticker;
import com.xiaopo.flying.TimeNewSticker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class FreePieceMenuAdapter extends BaseQuickAdapter<FreePieceMenuEntity, BaseViewHolder> {


    /**
     * Source of the current sticker; while this is null, rows with codes 1 and 2 stay disabled.
     */
    private NewExNoScrollSticker mExSticker;
    private OnCustomItemClickListener<FreePieceMenuEntity> mListener;

    public FreePieceMenuAdapter(@Nullable List<FreePieceMenuEntity> data) {
        super(R.layout.item_free_piece_menu, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FreePieceMenuEntity item) {
        // Position in the full data list, used both for the first-row check below and for
        // refreshing neighbouring rows on click.
        int position = getItemPosition(item);
        ImageView ivMark = helper.getView(R.id.iv_menu_mark);
        ivMark.setColorFilter(getContext().getResources().getColor(R.color.black20));
        helper.setImageResource(R.id.iv_free_piece_img, item.getRes());
        helper.setText(R.id.tv_free_piece_name, item.getName());
        // setGone takes an "is gone" flag, so the mark and partition show only on the first row
        // and are hidden on every other row.
        helper.setGone(R.id.iv_menu_mark, position == 0 ? false : true);
        helper.setGone(R.id.this_partition, position == 0 ? false : true);
        View viewControl = helper.getView(R.id.content_tag_print_menu);
        helper.setTextColor(R.id.tv_free_piece_name, getContext().getResources().getColor(R.color.color_8b8b8b));
        switch (item.getOpera()) {
            case 2:
            case 1:
                if (mExSticker != null) {
                    Sticker sticker = mExSticker.getCurrentSticker();
                    if (sticker != null) {
                        if (sticker instanceof TextNewSticker || sticker instanceof TimeNewSticker) {

                            // Text stickers keep their size under "font_size11" with default 22,
                            // and time stickers under "font_size10" with default 16. For example,
                            // a time sticker with no stored size reads 16, which lies inside
                            // 12..120, so both rows follow item.isEnable(). A stored 12 greys out
                            // only the shrink row.
                            int fontSize = 0;
                            if (sticker instanceof TextNewSticker) {
                                fontSize = PreferenceStore.getInt(getContext(), "font_size11", 22);
                            } else if (sticker instanceof TimeNewSticker) {
                                fontSize = PreferenceStore.getInt(getContext(), "font_size10", 16);
                            }

                            // 字号已到下限时禁用缩小，已到上限时禁用放大
                            if ((fontSize <= 12 && item.getOpera() == 2) || (fontSize >= 120 && item.getOpera() == 1)) {
                                viewControl.setClickable(false);
                                viewControl.setAlpha(0.3f);
                            } else {
                                viewControl.setClickable(item.isEnable());
                                viewControl.setAlpha(item.isEnable() ? 1 : 0.3f);
                            }
                        } else {
                            // Any other sticker kind, no current sticker, or no sticker view at
                            // all leaves the row unclickable at 30% alpha.
                            viewControl.setClickable(false);
                            viewControl.setAlpha(0.3f);
                        }
                    } else {
                        viewControl.setClickable(false);
                        viewControl.setAlpha(0.3f);
                    }
                } else {
                    viewControl.setClickable(false);
                    viewControl.setAlpha(0.3f);
                }
                break;
            // Code 9 first resets to the default icon and grey text, and switches to the other
            // icon and the accent colour only when the current sticker is locked, so a recycled
            // row never keeps the locked look.
            case 9:
                helper.setImageResource(R.id.iv_free_piece_img, R.drawable.ic_black_high_magnify);
                helper.setTextColor(R.id.tv_free_piece_name, getContext().getResources().getColor(R.color.color_8b8b8b));
                if (mExSticker != null) {
                    Sticker sticker = mExSticker.getCurrentSticker();
                    if (sticker != null && sticker.isLocked()) {
                        helper.setImageResource(R.id.iv_free_piece_img, R.drawable.ic_unmagnify);
                        helper.setTextColor(R.id.tv_free_piece_name, getContext().getResources().getColor(R.color.colorAccent));
                    }
                }
                viewControl.setAlpha(item.isEnable() ? 1 : 0.3f);
                ivMark.setAlpha(item.isEnable() ? 1 : 0.3f);
                break;
            // Here only alpha reflects the enabled state; taps are still filtered by
            // item.isEnable() in the click listener.
            case 7:
            default:
                viewControl.setAlpha(item.isEnable() ? 1 : 0.3f);
                ivMark.setAlpha(item.isEnable() ? 1 : 0.3f);
                break;
        }
        viewControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated fast taps are dropped before anything else, and disabled items are then
                // ignored.
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (item.isEnable()) {
                    // Code 7 is handled entirely here: it posts an alignment event carrying 0 on
                    // the default EventBus and never reaches mListener.
                    if (item.getOpera() == 7) {
                        EventBus.getDefault().post(new MessageEvent("EVENT_LABEL_PRINT_MODIFY_VIEW_ALIGN_4_STICKER", Integer.valueOf(0)));
                        return;
                    }
                    switch (item.getOpera()) {
                        case 1:
                        case 2:
                            // If there is no current text or time sticker, fontSize stays -1.
                            // Shrinking then stops at the 12 check and enlarging at the -1 check.
                            int fontSize = -1;
                            if (mExSticker != null) {
                                Sticker sticker = mExSticker.getCurrentSticker();
                                if (sticker != null) {
                                    if (sticker instanceof TextNewSticker) {
                                        fontSize = PreferenceStore.getInt(getContext(), "font_size11", 22);
                                    } else if (sticker instanceof TimeNewSticker) {
                                        fontSize = PreferenceStore.getInt(getContext(), "font_size10", 16);
                                    }
                                }
                            }

                            // Both buttons are refreshed before the limit check, so the pair
                            // re-evaluates its look even when the tap is ignored. This assumes the
                            // enlarge row sits directly before the shrink row: code 1 refreshes
                            // position + 1 and code 2 refreshes position - 1. For example, a text
                            // sticker at 120 tapped with code 1 refreshes both rows and returns
                            // without notifying the listener.
                            if (item.getOpera() == 1) {
                                notifyItemChanged(position);
                                notifyItemChanged(position + 1);
                                if(fontSize >= 120 || fontSize == -1) {
                                    return;
                                }
                            } else if(item.getOpera() == 2){
                                notifyItemChanged(position - 1);
                                notifyItemChanged(position);
                                if(fontSize <= 12) {
                                    return;
                                }
                            }

                            break;
                    }
                    // Reached for codes 1 and 2 inside the size limits and for every other enabled
                    // code except 7.
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
        // The mark icon forwards any enabled item to the listener, without the code 7 event or the
        // font limits applied above.
        ivMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (item.isEnable()) {
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setExSticker(NewExNoScrollSticker exSticker) {
        this.mExSticker = exSticker;
    }

    public void setOnCustomClickListener(OnCustomItemClickListener<FreePieceMenuEntity> listener){
        this.mListener = listener;
    }

}
