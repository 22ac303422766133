/*
 * Binds emoji category rows where the isType flag both shows an indicator view and picks one of
 * two background colors, and the icon comes from either a bundled resource or a URL.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.plp.EditorAddEmojiShowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class EmojiShowLeftRecAdapter extends BaseQuickAdapter<EditorAddEmojiShowBean, BaseViewHolder> {
    public EmojiShowLeftRecAdapter(@Nullable List<EditorAddEmojiShowBean> data) {
        super(2131559702, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EditorAddEmojiShowBean item) {
        ImageView imageThumb = holder.getView(2131363737);
        holder.setVisible(2131363762, item.isType());
        holder.setBackgroundColor(2131365774,
                item.isType() ? getContext().getResources().getColor(2131100229) :
                        getContext().getResources().getColor(2131100077));

        String uri = item.getIcon_uri();
        // An icon_uri of "-1" selects the bundled image instead of a URL; the comparison is made
        // on the literal, so a null uri falls through to the URL branch.
        if ("-1".equals(uri)) {
            ImageUtil.loadResourceImage(getContext(), 2131693008, imageThumb);
        } else {
            ImageUtil.loadUrlImage(getContext(), uri, imageThumb);
        }

        holder.setText(2131368237, item.getTitle());
    }

}
