/*
 * Binds a list of strings to image cells whose height depends on the list size and whose icon
 * alternates by position; the string values themselves are never read. The constructor fixes the
 * cell height and padding once, and convert applies them to each bound ImageView.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeMaterialIconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int padding;
    private int itemH;

    public HomeMaterialIconAdapter(Context context,@Nullable List<String> data) {
        super(2131559651, data);

        // A two-item list gets the taller height; null or any other size gets the shorter one, so
        // a six-item list uses the smaller dimension for every cell.
        if (data != null && data.size()==2){
            itemH = (int) context.getResources().getDimension(R.dimen._166dp);
        }else {
           itemH = (int) context.getResources().getDimension(R.dimen._106dp);
        }

        padding = (int) context.getResources().getDimension(R.dimen._11dp);
    }

    @Override
    public void convert(BaseViewHolder holder, String str) {
        ImageView iv = holder.getView(2131363766);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,itemH);
        // Padding is applied only on the top and right edges.
        iv.setPadding(0,padding,padding,0);
        iv.setLayoutParams(params);

        // Even adapter positions get one drawable and odd positions the other, so positions 0, 1
        // and 2 show A, B and A.
        iv.setImageResource(holder.getAdapterPosition()%2 == 0 ? 2131100443 : 2131100471);
    }


}
