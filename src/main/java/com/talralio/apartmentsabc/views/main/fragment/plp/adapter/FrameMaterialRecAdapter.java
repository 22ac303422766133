/*
 * Binds frame thumbnails for selection: the entry with id 0 shows a bundled image and every other
 * entry shows its thumbnail URL, while the select flag sets the background drawable and a marker's
 * visibility.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.plp.EditorFrameBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FrameMaterialRecAdapter extends BaseQuickAdapter<EditorFrameBean, BaseViewHolder> {
    public FrameMaterialRecAdapter(@Nullable List<EditorFrameBean> data) {
        super(2131559704, data);
    }

    @Override
    public void convert(BaseViewHolder holder, EditorFrameBean item) {
        ImageView imageview = holder.getView(2131363875);
        // Id 0 stands for an entry without a remote thumbnail, so its thumb_uri is never read.
        if (item.getId() == 0){
            ImageUtil.loadResourceImage(getContext(), 2131690345, imageview);
        }else {
            ImageUtil.loadUrlImage(getContext(), item.getThumb_uri(), imageview);
        }
        holder.setBackgroundResource(2131365774, item.isSelect() ?
                2131231417 : 2131231416);

        holder.setVisible(2131363651, item.isSelect());
    }

}
