/*
 * Lists rendered print page bitmaps stacked vertically at full width. In physical mode each page
 * is resized to a fixed print width, with a height that keeps its shape. Otherwise the bitmap is
 * set directly at a fixed height. Spacers above the first page and between pages are toggled per
 * row.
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

public class A4PrintImageListAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

  private final int dp2px;
  private final float   imgW;

  @Override
  public void convert(BaseViewHolder helper, Bitmap item) {

    ImageView ivPrint = (ImageView) helper.getView(R.id.ivPrint);
    if (item != null && !item.isRecycled()) {

      int h;
      if (isPhysical) {
        // keep the bitmap's aspect ratio at the fixed print width
        h = (int) imgW * item.getHeight() / item.getWidth();
        ImageUtil.loadBitmapResized(getContext(), item, (int) imgW, h, ivPrint);
      } else {
        h = dp2px;
        ivPrint.setImageBitmap(item);
      }
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPrint.getLayoutParams();
      params.width = LinearLayout.LayoutParams.MATCH_PARENT;
      params.height = h;
      ivPrint.setLayoutParams(params);
    }

    // The index comes from looking the bitmap up in the data list, not from the holder.
    int imagePosition = getItemPosition(item);
    helper.setGone(R.id.blankView, imagePosition != 0);
    // The gap below a page is hidden when spacing is off or on the last page.
    helper.setGone(R.id.spaceView, !mShowSpace || imagePosition == getData().size() - 1);
  }

  boolean mShowSpace = true;

  public A4PrintImageListAdapter(Context context, @Nullable List<Bitmap> data) {
    super(R.layout.item_a4_print_image, data);
    dp2px = AppHelper.pxToDpInt(context, 485);
    imgW = context.getResources().getDimension(R.dimen._324dp);
  }

  /**
   * Read only while binding; setting it does not redraw rows that are already shown.
   */
  private boolean isPhysical;

  public void setPhysical(boolean physical) {
    isPhysical = physical;
  }

  public void setShowSpace(boolean mShowSpace) {
    this.mShowSpace = mShowSpace;
  }
}
