/*
 * Binds images as full-width preview cards, each with a cut-line view set from the item's divider
 * value. Each bind decodes the image synchronously from the first non-empty of its show, temp and
 * local paths to read its size, then requests a load sized to the card. Tapping a card moves the
 * shared highlight index, notifies the listener and rebinds every row.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.RomanticCutLineView;
import com.talralio.common.bean.a4.ImageModel;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

public class ImageWrongRomanticAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    /**
     * Card width in pixels: the screen width less 26dp on each of two sides.
     */
    private final float imgW;
    private int mCurrentIndex;
    private OnCustomItemClickListener<ImageModel> onItemClickListener;


    public ImageWrongRomanticAdapter(Context context, @Nullable List<ImageModel> data) {
        super(R.layout.item_pay_pdf_image_romantic_layout, data);
        // 26dp in whole pixels, subtracted once per side, with margin being the number of sides.
        int spaceSize = PrinterHelper.getInstance().dpToPxInt(context, 26);
        int margin = 2;
        int width = ScreenUtils.getScreenSize(context, true)[0] - spaceSize * margin;
        imgW = width;
    }
    @Override
    public void convert(BaseViewHolder helper, ImageModel item) {
        RelativeLayout rlPrePhoto = helper.getView(R.id.rlPrePhoto);
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        RomanticCutLineView cutLineView = helper.getView(R.id.cut_lineview);
        String localShowPath = item.getLocalShowPath();
        String localTempPath = item.getLocalTempPath();
        String local_path = item.getLocal_path();
        Bitmap bitmap;
        bitmap = ImageUtils.getBitmapFromPath(TextUtils.isEmpty(localShowPath) ? (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath) : localShowPath);
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();

        // Size the ImageView to the available width, keeping the bitmap's aspect ratio
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        param2.width = (int) imgW;
        // Height keeps the bitmap's ratio; e.g. a 2000 by 3000 bitmap with imgW 1000 gives 1000 /
        // 2000 * 3000 = 1500.
        param2.height = (int) ((imgW / actualWidth) * actualHeight);
        ivPhoto.setLayoutParams(param2);
        // 加载图片并适配大小
        ImageUtil.loadImageWithSize(getContext(), !TextUtils.isEmpty(localShowPath) ? localShowPath : (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath), (int) imgW, (int) ((imgW / actualWidth) * actualHeight), ivPhoto);
        cutLineView.setDivider(item.getDivider());
        int currentPosition = getItemPosition(item);
        // Unlike the A4 adapter, the highlight also shows when there is a single card.
        rlPrePhoto.setSelected(currentPosition == mCurrentIndex);
        helper.setText(R.id.tv_cut_count, String.format("%d/%d", (currentPosition + 1), getData().size()));
        helper.setGone(R.id.bview, currentPosition != getData().size() - 1);
        rlPrePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the highlighted card does nothing; otherwise the index moves and all
                // rows rebind so the old highlight clears.
                if (mCurrentIndex!=currentPosition) {
                    mCurrentIndex = currentPosition;
                    if (onItemClickListener!=null) {
                        onItemClickListener.onCustomItemClick(currentPosition, v.getId(),item);
                    }
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Does not rebind by itself; the new highlight appears on the next bind.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    public void setOnRomanticItemClickListener(OnCustomItemClickListener<ImageModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
