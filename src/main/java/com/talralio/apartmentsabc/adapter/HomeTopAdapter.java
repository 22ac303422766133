/*
 * Shows each HomeFuncInfo as a circular icon loaded from its image resource id. No text or click
 * handling is bound here.
 */
package com.talralio.apartmentsabc.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeTopAdapter extends BaseQuickAdapter<HomeFuncInfo, BaseViewHolder> {

    public HomeTopAdapter(@Nullable List<HomeFuncInfo> data) {
        super(R.layout.home_top_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeFuncInfo item) {
        // Loads with the application context from MyApplication rather than the holder's view
        // context, cropping the image to a circle.
        ImageUtil.loadResourceImageCircle(MyApplication.getAppInstance(),item.getImg_id(), (ImageView) holder.getView(R.id.mHomeFuncIcon));
    }
}
