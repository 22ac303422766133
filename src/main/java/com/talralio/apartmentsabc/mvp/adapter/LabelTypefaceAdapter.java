/*
 * Shows the font choices for a label editor as a grid of tiles: a default-font tile, a "more
 * fonts" tile and preview images for the rest. The tile whose id matches the font stored for this
 * adapter's mFrom context is highlighted. Taps report the header-adjusted position and the item to
 * the OnMenuItemClickListener.
 */
package com.talralio.apartmentsabc.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnMenuItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.system.TtfDbEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class LabelTypefaceAdapter extends BaseQuickAdapter<TtfDbEntity, BaseViewHolder> {

    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Context code that selects the preference key for the stored font and, for 10, 11 and 14, the
     * background of unselected tiles.
     */
    private int mFrom;

    public LabelTypefaceAdapter(List<TtfDbEntity> data, int from) {
        super(R.layout.item_label_font_content_g, data);
        mFrom = from;
    }

    @Override
    public void convert(BaseViewHolder helper, TtfDbEntity item) {
        // Subtracting the header count gives the index within the data list, which is what the
        // click listener reports.
        final int position = getItemPosition(item) - getHeaderLayoutCount();
        LinearLayout llContent = helper.getView(R.id.ll_free_piece_item_content);
        ImageView ivIcon = helper.getView(R.id.iv_free_piece_item_icon);
        TextView ctvTitle = helper.getView(R.id.ctv_free_piece_title);
        TextView ctvMore = helper.getView(R.id.ctv_free_piece_more);
        // All three views are hidden first, so a recycled tile shows only the ones its id calls
        // for.
        ctvTitle.setVisibility(View.GONE);
        ctvMore.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        // Id -1 is the default-font tile and -2 the "more fonts" tile. Any other id shows its
        // preview image loaded from the item's URL.
        if (item.getTtfId() == -1){
            ctvTitle.setText("默认字体");
            ctvTitle.setVisibility(View.VISIBLE);
        } else if (item.getTtfId() == -2){
            ctvMore.setText("更多字体");
            ctvMore.setVisibility(View.VISIBLE);
        } else {
            ctvTitle.setText("示例字体");
            ctvTitle.setVisibility(View.GONE);
            ivIcon.setVisibility(View.VISIBLE);
            ImageUtil.loadUrlImage(getContext(), item.getImage(), ivIcon);
        }

        // 当前选中的字体
        int ttfId = PreferenceStore.getInt(getContext(), "KEY_NAME_FONT_STYLE" + mFrom, -1);
        // With no stored choice the key yields -1, so the default-font tile is highlighted. The -2
        // tile is never highlighted, even if -2 were stored.
        if (item.getTtfId() != -2 && ttfId == item.getTtfId()) {
            ctvTitle.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
            llContent.setBackgroundResource(R.drawable.dir_gallery_checked_bg);
        } else {
            if (mFrom == 11 || mFrom == 10 || mFrom == 14){
                llContent.setBackgroundResource(R.drawable.dir_choosed_bg);
            } else {
                llContent.setBackgroundResource(R.drawable.dir_gallery_bg);
            }
            ctvTitle.setTextColor(getContext().getResources().getColor(R.color.color_343434));
        }
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounces by view id, and every tile's content view has the same id, so quick
                // taps across different tiles count as one.
                if (ClickUtils.isFastClickById(v.getId())) {
                    return;
                }
                if (mOnMenuItemClickListener != null) {
                    mOnMenuItemClickListener.onItemClick(position, item);
                }
            }
        });
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    /**
     * Empties the list returned by getData in place and redraws all rows.
     */
    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

}
