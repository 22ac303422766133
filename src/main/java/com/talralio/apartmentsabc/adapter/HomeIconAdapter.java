/*
 * Shows each HomeFuncInfo as an icon from its image resource together with its name.
 */
package com.talralio.apartmentsabc.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeIconAdapter extends BaseQuickAdapter<HomeFuncInfo, BaseViewHolder> {

    public HomeIconAdapter(@Nullable List<HomeFuncInfo> data) {
        super(R.layout.adapter_home_icon, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeFuncInfo funcInfo) {
        // The image goes through ImageUtil.loadResourceImageCircle using the application instance
        // from MyApplication as context, not the adapter's own context.
        ImageView imageView = baseViewHolder.getView(R.id.ivHomeIcon);
        ImageUtil.loadResourceImageCircle(MyApplication.getAppInstance(),
                funcInfo.getImg_id(), imageView);
        baseViewHolder.setText(R.id.tvName, funcInfo.getName());
    }
}
