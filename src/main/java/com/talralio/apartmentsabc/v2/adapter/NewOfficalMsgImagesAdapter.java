/*
 * Fills each cell of the nested image grid from a list of URL strings, loading each string into
 * the cell's single ImageView through ImageUtil.
 */
package com.talralio.apartmentsabc.v2.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class NewOfficalMsgImagesAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Stored at construction; convert loads through the adapter's own getContext() instead.
     */
    private Context context;

    public NewOfficalMsgImagesAdapter(Context cntext, @Nullable List<String> data) {
        super(2131559749, data);

        this.context = cntext;

    }

    @Override
    public void convert(BaseViewHolder holder, String item) {
        ImageView imageView = holder.getView(2131363447);
        ImageUtil.loadUrlImage(getContext(),item,imageView);
    }
}
