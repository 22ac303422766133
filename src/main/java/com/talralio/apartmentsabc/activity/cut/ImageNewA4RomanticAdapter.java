/*
 * Binds page images into A4-shaped preview cards, adding dashed "A4" divider rows where a tall
 * image runs onto more pages. convert picks a layout path per item: wrap-content items are fitted
 * into a single page box, and other items keep a width proportional to their bitmap and grow by
 * whole pages. Both paths call loadImage, which decodes the bitmap synchronously to read its size
 * and then requests a sized load into the ImageView. Event-bus messages hide the host's loading
 * state and report page counts, gated on the count given to setDataSize. Changing the highlight,
 * badge count or image type rebinds every row.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.a4.ImageModel;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ClickUtils;

public class ImageNewA4RomanticAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
    /**
     * Expected item count; the hide-loading and page-count events are posted only when
     * getData().size() equals it.
     */
    private int mSelectedDataSize;
    /**
     * When true, card heights are whole multiples of one page plus padding; when false, cards wrap
     * their content.
     */
    private boolean isA4LengthMode = true;
    /**
     * Filled by setA4PaperType and used as the page's width-to-height ratio and as the scale
     * target in loadImage.
     */
    private int mA4PrintWidth;
    private int mA4PrintHeight;
    /**
     * Page width in pixels, read from the 318dp dimension in the constructor; every computed image
     * width is clamped to it.
     */
    private float imgW;
    private static final int A4_WIDTH_MM = 210;
    private static final int A4_HEIGHT_MM = 297;

    /**
     * Position of the highlighted card; click handlers update it and then rebind all rows so each
     * row re-reads it.
     */
    private int mCurrentIndex;
    /**
     * Set by a clear-mark click so that the rebind it triggers does not post the hide-loading
     * event again.
     */
    private boolean isClearMarkClick;
    private OnCustomItemClickListener<ImageModel> onItemClickListener;
    /**
     * Count shown on the clear-mark badge; zero or less hides the badge.
     */
    private int mClearMarkNum;
    /**
     * A value of 1 hides the clear-mark button on every card.
     */
    private int mImageType;

    @Override
    public void convert(BaseViewHolder holder, ImageModel item) {
        if (item == null) {
            return;
        }
        FrameLayout rlImageLayout = holder.getView(R.id.fl_image_layout);
        FrameLayout flClearMark = holder.getView(R.id.fl_clear_mark);
        ImageView ivPhoto = holder.getView(R.id.ivPhoto);
        RelativeLayout rlSplitLayout = holder.getView(R.id.rlSplitLayout);
        String localShowPath = item.getLocalShowPath();
        String localTempPath = item.getLocalTempPath();
        String local_path = item.getLocal_path();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams)rlImageLayout.getLayoutParams();
        float newImageWith = imgW;
        // Page height in pixels with A4 proportions, computed in float because imgW is a float;
        // with imgW 954 and a 210 by 297 ratio it is 954 / 210 * 297 ≈ 1349.2.
        float newImageHeight = newImageWith/ mA4PrintWidth* mA4PrintHeight;
        // This 3dp value is a gap that addSplitLines adds to each page step, not the card's
        // height.
        float rlImageLayoutHeight = getContext().getResources().getDimension(R.dimen._3dp);
        float rlSplitLayoutHeight = getContext().getResources().getDimension(R.dimen._8dp);
        // The same clear-mark flag sets the button's selected state and picks which of the two
        // labels is shown below.
        flClearMark.setSelected(item.isClearMark());
        // The position is looked up from the item, and the click listeners set at the end of
        // convert capture it.
        int position = this.getItemPosition(item);
        holder.setGone(R.id.fl_clear_mark, mImageType==1);
        holder.setGone(R.id.tv_clear_num, mClearMarkNum<=0);
        holder.setText(R.id.tvPrintClearMark, item.isClearMark()?"已去笔迹":"去笔迹");
        holder.setText(R.id.tv_clear_num, String.valueOf(mClearMarkNum));
        if (item.isWrapContent()) {
            //自动裁边A4 宽度满  上下贴边
            handleWrapContentMode(rlImageLayout, item, layoutParams1, newImageHeight, rlSplitLayoutHeight, ivPhoto, rlSplitLayout, position);
        } else {
            //实物裁边 宽度满  保持比例
            handlePhysicalSizeMode(rlImageLayout, item, layoutParams1, newImageHeight, rlSplitLayoutHeight, rlImageLayoutHeight, ivPhoto, rlSplitLayout, position);
        }
        // One-based counter, e.g. the second of five items shows 2/5.
        holder.setText(R.id.tv_cut_count, String.format("%d/%d", (position + 1), getData().size()));
        // With a single item the counter and delete button are hidden, and bview is shown only
        // under the last row.
        holder.setGone(R.id.tv_cut_count, getData().size() <= 1);
        holder.setGone(R.id.ivDelete, getData().size() == 1);
        holder.setGone(R.id.bview, position != getData().size() - 1);
        setItemClickListeners(holder, item,position);
    }

    // 处理实物裁边模式
    private void handlePhysicalSizeMode(FrameLayout rlImageLayout, ImageModel item,
                                        LinearLayout.LayoutParams layoutParams1,
                                        float newImageHeight,
                                        float rlSplitLayoutHeight,
                                        float rlImageLayoutHeight,
                                        ImageView ivPhoto,
                                        RelativeLayout rlSplitLayout,
                                        int currentPosition) {
        //实物裁边--------------------------
        //清除rlSplitViews里的所有子view，
        rlSplitLayout.removeAllViews();
        //显示原始图片大小原始图片宽度 适配 screen width
        Bitmap originalBitmap = loadImage(item, ivPhoto, newImageHeight); // 包装加载图片操作
        // Without a bitmap there is nothing to size, so the item is laid out as a single page
        // with no split lines.
        if (originalBitmap == null) {
            rlSplitLayout.setVisibility(View.GONE);
            // In length mode a missing bitmap still gets one page plus three 8dp gaps, the same
            // height as a one-page card in the normal path.
            layoutParams1.height = isA4LengthMode ? (int) (newImageHeight + rlSplitLayoutHeight * 3) : LinearLayout.LayoutParams.WRAP_CONTENT;
            rlImageLayout.setLayoutParams(layoutParams1);
            // Loading is hidden only once the expected item count is present, and not on a rebind
            // caused by a clear-mark click.
            if (getData().size() == mSelectedDataSize && !isClearMarkClick) {
                IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
            }
            if (getData().size() == mSelectedDataSize) {
                // Reports one page because no image height could be measured.
                IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT", 1));
            }
            return;
        }
        // Calculate real image size
        int originalWidthInPixels = originalBitmap.getWidth();
        int originalHeightInPixels = originalBitmap.getHeight();
        // 1654 px is treated as the full A4 width
        float imageWidth = (float) originalWidthInPixels / 1654 * imgW;
        // Height keeps the bitmap's ratio but is truncated to whole pixels before use.
        float imageHeight = (int) (imageWidth / originalWidthInPixels * originalHeightInPixels);
        // Adjust picture size if it exceeds the display width
        if (imageWidth > imgW) {
            imageHeight *= (imgW / imageWidth);
            imageWidth = imgW;
        }
        // These sizes replace the ones loadImage just set, so here the ImageView can span several
        // pages.
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        param2.width = (int) imageWidth;
        param2.height = (int) imageHeight;
        ivPhoto.setLayoutParams(param2);
        if (getData().size() == mSelectedDataSize && !isClearMarkClick) {
            IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
        }
        // 按A4页高计算页数
        int pageCount = (int) Math.ceil(imageHeight / newImageHeight);
        rlSplitLayout.setVisibility(pageCount - 1 < 1 ? View.GONE : View.VISIBLE);
        // 每两页之间添加一条分隔线
        addSplitLines(rlSplitLayout, pageCount - 1, newImageHeight, rlSplitLayoutHeight, rlImageLayoutHeight);
        if (isA4LengthMode) {
            // The cast applies before the multiply, so each page adds a truncated whole-pixel
            // height that includes three 8dp gaps.
            layoutParams1.height = (int) (newImageHeight + rlSplitLayoutHeight * 3) * pageCount;
        } else {
            layoutParams1.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        rlImageLayout.setLayoutParams(layoutParams1);
        // The page count is reported only once the expected number of items is present.
        if (getData().size() == mSelectedDataSize) {
            IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT", pageCount));
        }
    }

    // 处理自动裁边模式,充满
    private void handleWrapContentMode(FrameLayout rlImageLayout, ImageModel item,
                                       LinearLayout.LayoutParams layoutParams1,
                                       float newImageHeight,
                                       float rlSplitLayoutHeight,
                                       ImageView ivPhoto,
                                       RelativeLayout rlSplitLayout,
                                       int currentPosition) {

        // A recycled holder may still hold divider rows from another item, so they are removed
        // before this single-page layout.
        rlSplitLayout.removeAllViews();
        rlSplitLayout.setVisibility(View.GONE);
        // Always one page tall plus three 8dp gaps, whatever the bitmap's height.
        layoutParams1.height = (int) (rlSplitLayoutHeight * 3 + newImageHeight);
        rlImageLayout.setLayoutParams(layoutParams1);
        // The returned bitmap is not used here; loadImage alone sizes the ImageView to fit within
        // one page.
        loadImage(item, ivPhoto, newImageHeight);
        if (getData().size() == mSelectedDataSize && !isClearMarkClick) {
            IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
        }
        // Unlike the physical-size path, this count of 1 is posted on every bind, with no
        // item-count check.
        IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT", 1));
    }

    // 加载和适配图片
    private Bitmap loadImage(ImageModel item, ImageView ivPhoto, float newImageHeight) {
        String localPath = item.getLocalShowPath();
        String localTempPath = item.getLocalTempPath();
        String local_path = item.getLocal_path();
        Bitmap bitmap;
        try {
            //压缩图
            bitmap = ImageUtils.getBitmapFromPath(TextUtils.isEmpty(localPath) ? (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath) : localPath);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (bitmap == null) return null;
        int actualWidth = bitmap.getWidth();
        int actualHeight = bitmap.getHeight();
        // The bitmap is first scaled as if 1654 px were the print width. It is then fitted inside
        // the imgW-wide page box keeping its ratio, then clamped to imgW and to one page height.
        float bitmapWidth = mA4PrintWidth * (actualWidth / 1654f);
        float bitmapHeight = (int)(bitmapWidth / actualWidth * actualHeight);
        // Scaling by the smaller ratio already keeps both sides within bounds, so the two clamps
        // below change the size only when float rounding overshoots.
        float ratio = Math.min(imgW / bitmapWidth, newImageHeight / bitmapHeight);
        float imageWidth = bitmapWidth * ratio;
        float imageHeight = bitmapHeight *ratio;
        // Adjust picture size if it exceeds the display width
        if (imageWidth > imgW) {
            imageHeight *= (imgW / imageWidth);
            imageWidth = imgW;
        }
        if (imageHeight > newImageHeight) {
            imageWidth *= (newImageHeight / imageHeight);
            imageHeight = newImageHeight;
        }
        // 设置ImageView的布局参数
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) ivPhoto.getLayoutParams();
        param2.width = (int) imageWidth;
        param2.height = (int) imageHeight;
        ivPhoto.setLayoutParams(param2);
        // For a clear-mark item the temp recovery image is preferred, then the recovery image; if
        // both are empty nothing new is loaded into the ImageView.
        if (item.isClearMark()) {
            String tempReceveryBitmap = item.getTempReceveryBitmap();
            if (TextUtils.isEmpty(tempReceveryBitmap)) {
                tempReceveryBitmap = item.getReceveryBitmap();
            }
            if (!TextUtils.isEmpty(tempReceveryBitmap)) {
                ImageUtil.loadImageWithSize(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, ivPhoto);
            }
        } else {
            // 加载图片并适配大小
            if (!TextUtils.isEmpty(localPath = TextUtils.isEmpty(localPath) ? (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath) : localPath)) {
                ImageUtil.loadImageWithSize(getContext(), localPath, (int) imageWidth, (int) imageHeight, ivPhoto);
            }
        }
        // Returned so that handlePhysicalSizeMode can read its dimensions to size the card and
        // count pages.
        return bitmap;
    }

    private void setItemClickListeners(BaseViewHolder holder, ImageModel item, int position) {
        RelativeLayout rlPrePhoto = holder.getView(R.id.rlPrePhoto);
        ImageView ivCurrentTag = holder.getView(R.id.ivCurrentTag);
        // The highlight is shown only when there is more than one card.
        rlPrePhoto.setSelected(getData().size() > 1 && position == mCurrentIndex);
        ivCurrentTag.setSelected(getData().size() > 1 && position == mCurrentIndex);
        rlPrePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // A plain card click clears the clear-mark flag, so the rebind it causes can post
                // hide-loading again.
                isClearMarkClick = false;
                // Clicking the card that is already highlighted does nothing.
                if (mCurrentIndex!=position) {
                    mCurrentIndex = position;
                    if (onItemClickListener!=null) {
                        onItemClickListener.onCustomItemClick(position, v.getId(),item);
                    }
                    // A full rebind is needed so the previously highlighted row loses its selected
                    // state.
                    notifyDataSetChanged();
                }
            }
        });
        holder.getView(R.id.ivDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The adapter does not remove the item itself; the view id tells the listener that
                // delete was tapped.
                if (onItemClickListener!=null) {
                    onItemClickListener.onCustomItemClick(position, v.getId(),item);
                }
            }
        });
        holder.getView(R.id.tvUpdateTaxonomy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                if (onItemClickListener!=null) {
                    // Stores the position in the item's file id before handing the item to the
                    // listener.
                    item.setFile_id(position);
                    onItemClickListener.onCustomItemClick(position, v.getId(),item);
                }
            }
        });
        holder.getView(R.id.fl_clear_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) {
                    return;
                }
                // The clear-mark button reports -1 as its view id; on another card it first moves
                // the highlight and rebinds with the clear-mark flag set, and on the highlighted
                // card it only reports.
                if (mCurrentIndex!=position) {
                    isClearMarkClick = true;
                    mCurrentIndex = position;
                    if (onItemClickListener!=null) {
                        onItemClickListener.onCustomItemClick(position, -1,item);
                    }
                    notifyDataSetChanged();
                }else {
                    if (onItemClickListener!=null) {
                        onItemClickListener.onCustomItemClick(position, -1,item);
                    }
                }
            }
        });
    }

    private void addSplitLines(RelativeLayout rlSplitViews, int count, float newImageHeight, float rlSplitLayoutHeight, float rlImageLayoutHeight) {
        for (int i = 0; i < count; i++) {
            LinearLayout newSplitView = createSplitLineView();
            RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each divider row sits one page step lower than the last, a step being the page
            // height plus the 8dp and 3dp gaps, so the first row's top margin is one step and the
            // second's is two.
            lp2.setMargins(0, (int) ((i + 1) * (newImageHeight + rlSplitLayoutHeight + rlImageLayoutHeight)), 0, 0);
            newSplitView.setLayoutParams(lp2);
            rlSplitViews.addView(newSplitView);
        }
    }

    /**
     * Builds one divider row: a dashed line followed by a small "A4" badge with white text.
     */
    private LinearLayout createSplitLineView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        ViewGroup.LayoutParams lp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(lp3);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        ImageView line = new ImageView(context);
        // Zero width with weight 1 makes the line fill whatever width the badge leaves.
        LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen._3dp));
        lp4.weight = 1;
        line.setLayoutParams(lp4);
        line.setImageResource(R.drawable.bg_round_5_dashed);
        line.setLayerType(View.LAYER_TYPE_SOFTWARE, null); // 设置软件渲染
        layout.addView(line);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen._12dp));
        textView.setLayoutParams(lp);
        textView.setBackgroundResource(R.drawable.bg_round_5_fdb318);
        textView.setPadding((int) context.getResources().getDimension(R.dimen._4dp), 0, (int) context.getResources().getDimension(R.dimen._4dp), 0);
        textView.setText("A4");
        textView.setTextColor(context.getColor(R.color.ffffff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._8sp));
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        return layout;

    }


    /**
     * setA4PaperType runs before any bind because convert divides by mA4PrintWidth.
     */
    public ImageNewA4RomanticAdapter(Context context, @Nullable List<ImageModel> data) {
        super(R.layout.item_image_romantic_a4_img_new_layout, data);
        setA4PaperType(context);
        imgW = context.getResources().getDimension(R.dimen._318dp);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, so an item's id changes when items before it are inserted or
        // removed.
        return i;
    }

    public boolean isA4LengthMode() {
        return isA4LengthMode;
    }

    public void setA4LengthMode(boolean a4LengthMode) {
        isA4LengthMode = a4LengthMode;
    }

    public void setA4PaperType(Context context) {
        // The A4 numbers are converted to pixels and back through PrinterHelper, and adding 0.5
        // before the cast rounds to the nearest int.
        int widthInPixels = PrinterHelper.getInstance().dpToPx(context, A4_WIDTH_MM);
        int heightInPixels = PrinterHelper.getInstance().dpToPx(context, A4_HEIGHT_MM);
        mA4PrintWidth = (int)(PrinterHelper.getInstance().pxToDp(context, widthInPixels) + 0.5f);
        mA4PrintHeight = (int)(PrinterHelper.getInstance().pxToDp(context, heightInPixels) + 0.5f);
    }

    /**
     * Lets the host set or clear the flag that stops the next rebind from posting hide-loading.
     */
    public void setClearMarkClickStatus(boolean isClearMarkClickStatus) {
        isClearMarkClick = isClearMarkClickStatus;
    }

    /**
     * Does not rebind; the new highlight appears on the next bind.
     */
    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    /**
     * Sets the item count that gates the loading and page-count events.
     */
    public void setDataSize(int mSelectedDataSize) {
        this.mSelectedDataSize = mSelectedDataSize;
    }

    public void setImageType(int type){
        mImageType=type;
        notifyDataSetChanged();
    }

    public void setOnRomanticItemClickListener(OnCustomItemClickListener<ImageModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Rebinds only when there is data; exceptions during the refresh are printed and swallowed.
     */
    public void setTakeNotesNum(int clearMarkNum) {
        mClearMarkNum = clearMarkNum;
        try {
            if (getData().size()>0) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
