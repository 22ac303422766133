/*
 * Binds emoji items as icon cells loaded from their URLs, with the item's check flag driving both
 * a check mark's visibility and the choice between two background drawables.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.plp.EditorAddEmojiShowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EmojiShowRightRecAdapter extends BaseQuickAdapter<EditorAddEmojiShowBean.ItemsBean, BaseViewHolder> {
    public EmojiShowRightRecAdapter(@Nullable List<EditorAddEmojiShowBean.ItemsBean> data) {
        super(2131559703, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EditorAddEmojiShowBean.ItemsBean item) {
        ImageView imageThumb = holder.getView(2131363737);
        ImageUtil.loadUrlImage(getContext(), item.getIcon_uri(), imageThumb);
        // The check mark and the background both read isCheck, so a changed flag shows only after
        // the row is rebound.
        holder.setVisible(2131363826, item.isCheck());
        holder.setBackgroundResource(2131365774, item.isCheck() ?
                2131231417 : 2131231416);
    }

}
