/*
 * Binds roll-paper print previews. Each bitmap is resized to a fixed print width with a height
 * that keeps its aspect ratio, and its view is stretched to that height. The blank spacer and
 * bottom image in every row are always hidden, so pages sit directly one after another.
 */
package com.talralio.apartmentsabc.adapter.a4;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class A4PrintRollPaperAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

    private final int dp2px;
    private final float imgW;

    @Override
    public void convert(BaseViewHolder helper, Bitmap item) {

        ImageView ivPrint = (ImageView) helper.getView(R.id.ivPrint);
        if (item != null && !item.isRecycled()) {

            int h;
            // keep the bitmap's aspect ratio at the fixed print width
            h = (int) imgW * item.getHeight() / item.getWidth();
            ImageUtil.loadBitmapResized(getContext(), item, (int) imgW, h, ivPrint);


            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPrint.getLayoutParams();
            // -1 is MATCH_PARENT, so the image fills the row's width.
            params.width = -1;
            params.height = h;
            ivPrint.setLayoutParams(params);
        }
        int headerLayoutCount = getHeaderLayoutCount();
        int pos = helper.getAdapterPosition() - headerLayoutCount;
        helper.setGone(R.id.blankView, true);
        helper.setGone(R.id.ivBottom, true);


    }

    public A4PrintRollPaperAdapter(Context context, @Nullable List<Bitmap> data) {
        super(R.layout.item_a4_print_roll_paper, data);
        dp2px = AppHelper.pxToDpInt(context, 485);
        imgW = context.getResources().getDimension(R.dimen._324dp);
    }
}
