/*
 * Binds each ImageModel into a preview card that imitates A4 pages. The card width is a fixed
 * dimension, and one page height follows from it through the A4 width and height fields set at
 * construction. In wrap-content mode an image is scaled to fit a single page; otherwise its width
 * is proportional to its pixel width, and it may run over several pages marked by generated
 * split-line rows. The selected index, the clear-mark click flag and the expected data size are
 * shared between binding, click handlers and setters. Binding posts event-bus messages once the
 * adapter holds the expected number of items.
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

import unnamed.Logger2;

public class ImageA4RomanticNewAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
    /**
     * 当前数据位置
     */
    private int mCurrentIndex;
    /**
     * Start at 1 so the page height never divides by zero; the constructor sets real values
     * through setA4PaperType before any binding.
     */
    private int mA4PrintWidth = 1, mA4PrintHeight = 1;
    private int mImageType;
    /**
     * A4纸、长图模式
     */
    private boolean isA4LengthMode = true;
    /**
     * Count shown in parentheses after the clear-mark label; zero or less shows no count.
     */
    private int mClearMarkNum;
    /**
     * 当前数据大小
     */
    private int mSelectedDataSize;
    /**
     * ImageView 模拟 A4 纸最大 宽高
     */
    private float imgW = 1;
    /**
     * Receives card clicks; the second argument is the clicked view's id, or -1 for a click on the
     * clear-mark label.
     */
    private OnCustomItemClickListener<ImageModel> onItemClickListener;

    /**
     * True when a rebind was started by the clear-mark label; while set, convert does not post the
     * hide-loading event. A card click or setClearMarkClickStatus clears it.
     */
    private boolean isClearMarkClick;

    /**
     * Page ratio and card width are set here because convert divides by mA4PrintWidth and scales
     * by imgW.
     */
    public ImageA4RomanticNewAdapter(Context context, @Nullable List<ImageModel> datas) {
        super(R.layout.mycamera_adapter_perview_item, datas);
        setA4PaperType(context);
        imgW = context.getResources().getDimension(R.dimen._318dp);
        Logger2.d("imgW = " + imgW);
    }

    /**
     * Sizes the image view and card for one item, loads its image, draws page split lines, shows
     * controls by selection and posts progress events, then wires click handlers that capture the
     * position found at this bind.
     */
    @Override
    public void convert(BaseViewHolder helper, ImageModel item) {
        RelativeLayout defaultValue = helper.getView(R.id.controlLayout);
        ImageView ivPerviewItemSelect = helper.getView(R.id.iv_perview_item_select);
        FrameLayout cameraLayout = helper.getView(R.id.camera_layout_show);
        TextView tvPerviewItemDesc = helper.getView(R.id.tv_perview_item_desc);
        ImageView iv_perview_item_img = helper.getView(R.id.iv_perview_item_img);
        String localShowPath = item.getLocalShowPath();
        String localTempPath = item.getLocalTempPath();
        String local_path = item.getLocal_path();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cameraLayout.getLayoutParams();
        Logger2.d("width = " + layoutParams.width + "\nmA4PrintWidth = " + mA4PrintWidth + "\nmA4PrintHeight = " + mA4PrintHeight + "\nimgW = " + imgW);
        RelativeLayout llSplitLine = helper.getView(R.id.ll_split_line);
        // Height of one simulated page in pixels, the card width times the height-to-width ratio;
        // with imgW 954 and fields 210 and 297 it is 954 / 210 * 297 ≈ 1349.3.
        float itemHeight = imgW / mA4PrintWidth * mA4PrintHeight;
        Logger2.d("itemHeight = " + itemHeight);
        float _3dp = getContext().getResources().getDimension(R.dimen._3dp);
        float _8dp = getContext().getResources().getDimension(R.dimen._8dp);
        int splitLineSize = 0;
        tvPerviewItemDesc.setSelected(item.isClearMark());
        int position = getItemPosition(item);
        // The label switches between two texts by the item's clear-mark flag; a count of 3 appends
        // (3), and zero or less appends nothing.
        helper.setText(R.id.tv_perview_item_desc, String.format("%s%s", item.isClearMark() ? "已去笔迹" : "去笔迹", mClearMarkNum <= 0 ? "" : String.format("(%s)", mClearMarkNum)));
        // Wrap-content items fit inside one page, so there are no split lines and the card is one
        // page plus three 8dp gaps high.
        if (item.isWrapContent()) {
            llSplitLine.removeAllViews();
            llSplitLine.setVisibility(View.GONE);
            layoutParams.height = (int) (itemHeight + _8dp * 3);
            cameraLayout.setLayoutParams(layoutParams);
            // Uses the first non-empty path of show path, temp path and local path.
            String path = TextUtils.isEmpty(localShowPath) ? TextUtils.isEmpty(localTempPath) ? local_path : localTempPath : localShowPath;
            // Decoded only to read its pixel size; the image view is filled by loadUrlResized
            // below.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            // The pixel width is taken relative to the constant 1654 and multiplied by the page
            // width field; height then follows the bitmap's aspect ratio and is truncated. A 1654
            // x 2339 bitmap with width field 210 gives 210 x 296.
            float newScale = 1.0f * bitmapWidth / 1654;
            float imageWidth = newScale * mA4PrintWidth;
            float imageHeight = (int) (imageWidth / bitmapWidth * bitmapHeight);
            Logger2.d("newScale imageWidth = " + imageWidth + "\nnewScale imageHeight = " + imageHeight + "\nmMm291px = " + mA4PrintHeight);
            // Factors that would stretch the image to the card width or to the page height; in the
            // example 954 / 210 ≈ 4.543 and 1349.3 / 296 ≈ 4.558.
            float scaleWidth = imgW / imageWidth;
            float scaleHeight = itemHeight / imageHeight;
            Logger2.d("scaleWidth = " + scaleWidth + "\nscaleHeight = " + scaleHeight);
            // The smaller factor fits the image inside the imgW x itemHeight page box with its
            // aspect ratio kept. The width factor applies unless the height needs less.
            float scale = Math.min(scaleWidth, scaleHeight);
            // In the example the factor 4.543 gives about 954 x 1344.8, which fits the page.
            imageWidth = imageWidth * scale;
            imageHeight = imageHeight * scale;
            Logger2.d("imageWidth = " + imageWidth + "\nimageHeight = " + imageHeight + "\nmA4PrintWidth = " + mA4PrintWidth + "\nmA4PrintHeight = " + mA4PrintHeight);
            //防止缩小时图片变形
            if (imageWidth > imgW) {
                // Caps the width at the card width and shrinks the height by the same factor, so
                // the ratio is kept.
                newScale = imgW / imageWidth;
                imageHeight = newScale * imageHeight;
                Logger2.d("newScale = " + newScale + "\nnewScale imageWidth = " + imgW + "\nnewScale imageHeight = " + imageHeight);
                imageWidth = imgW;
            }
            // Caps the height at one page and shrinks the width by the same factor.
            if (imageHeight > itemHeight) {
                newScale = itemHeight / imageHeight;
                imageWidth = newScale * imageWidth;
                Logger2.d("newScale = " + newScale + "\nnewScale imageWidth = " + imageWidth + "\nnewScale imageHeight = " + itemHeight);
                imageHeight = itemHeight;
            }
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) iv_perview_item_img.getLayoutParams();
            imgLayoutParams.width = (int) imageWidth;
            imgLayoutParams.height = (int) imageHeight;
            iv_perview_item_img.setLayoutParams(imgLayoutParams);

            // Clear-mark items show the recovered image, the temp one if set and the stored one
            // otherwise, at the computed size.
            if (item.isClearMark()) {
                String tempReceveryBitmap = item.getTempReceveryBitmap();
                if (TextUtils.isEmpty(tempReceveryBitmap)) {
                    tempReceveryBitmap = item.getReceveryBitmap();
                }
                if (tempReceveryBitmap.contains(".")) {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
                } else {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
                }
            } else {
                ImageUtil.loadUrlResized(getContext(), TextUtils.isEmpty(localShowPath) ? TextUtils.isEmpty(localTempPath) ? local_path : localTempPath : localShowPath, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
            }
            Logger2.d("path = " + item.getLocalMediaPath() + "，mDataSize = " + getData().size() + "，mSelectedDataSize = " + mSelectedDataSize);
            // Hides the loading indicator once all expected items are present, unless this rebind
            // came from a clear-mark label click.
            if (getData().size() == mSelectedDataSize && !isClearMarkClick) {
                EventBusEntity eventBusEntity = new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING");
                IEventBus.post(eventBusEntity);
            }
        } else {
            // Long-image items keep a width proportional to their pixel width and may span several
            // pages.
            llSplitLine.removeAllViews();
            String path = TextUtils.isEmpty(localShowPath) ? TextUtils.isEmpty(localTempPath) ? local_path : localTempPath : localShowPath;
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(path);
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Logger2.d("gpuImage bitmapWidth = " + bitmapWidth + "\ngpuImage bitmapHeight = " + bitmapHeight + "\ngpuImage imgW = " + imgW + "\ngpuImage mA4PrintWidth = " + mA4PrintWidth + "\ngpuImage mA4PrintHeight = " + mA4PrintHeight);
            // A bitmap exactly 1654 pixels wide fills the card width imgW, and a narrower one gets
            // a proportional share; height follows the aspect ratio. For example 827 x 4000 with
            // imgW 954 gives 477 x 2307.
            float originalScale = 1.0f * bitmapWidth / 1654;
            float imageWidth = originalScale * imgW;
            float imageHeight = (int) (imageWidth / bitmapWidth * bitmapHeight);
            Logger2.d("gpuImage originalScale = " + originalScale + "\ngpuImage imageWidth = " + imageWidth + "\ngpuImage imageHeight = " + imageHeight + "\ngpuImage bitmapWidth = " + bitmapWidth + "\ngpuImage bitmapHeight = " + bitmapHeight);
            //防止缩小时图片变形
            if (imageWidth > imgW) {
                // A bitmap wider than 1654 pixels is narrowed to imgW and its height reduced by
                // the same factor; height is not capped here and may exceed a page.
                float newScale = imgW / imageWidth;
                imageHeight = newScale * imageHeight;
                Logger2.d("newScale = " + newScale + "\nnewScale imageWidth = " + imgW + "\nnewScale imageHeight = " + imageHeight);
                imageWidth = imgW;
            }
            RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams) iv_perview_item_img.getLayoutParams();
            imgLayoutParams.width = (int) imageWidth;
            imgLayoutParams.height = (int) imageHeight;
            iv_perview_item_img.setLayoutParams(imgLayoutParams);

            if (item.isClearMark()) {
                String tempReceveryBitmap = item.getTempReceveryBitmap();
                if (TextUtils.isEmpty(tempReceveryBitmap)) {
                    tempReceveryBitmap = item.getReceveryBitmap();
                }
                if (tempReceveryBitmap.contains(".")) {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
                } else {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
                }
            } else {
                ImageUtil.loadUrlResized(getContext(), TextUtils.isEmpty(localShowPath) ? TextUtils.isEmpty(localTempPath) ? local_path : localTempPath : localShowPath, (int) imageWidth, (int) imageHeight, iv_perview_item_img);
            }
            Logger2.d("path = " + item.getLocalMediaPath() + "，mDataSize = " + getData().size() + "，mSelectedDataSize = " + mSelectedDataSize);
            if (getData().size() == mSelectedDataSize && !isClearMarkClick) {
                EventBusEntity eventBusEntity = new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING");
                IEventBus.post(eventBusEntity);
            }
            // Pages needed for the height, rounded up, with one split line between each pair; 2307
            // / 1349.3 ≈ 1.71 gives 2 pages and 1 line.
            int totalPages = (int) Math.ceil(imageHeight / itemHeight);
            int splitLineCount = totalPages - 1;
            Logger2.d("totalPages = " + totalPages + "，splitLineCount = " + splitLineCount);
            llSplitLine.setVisibility(splitLineCount >= 1 ? View.VISIBLE : View.GONE);
            for (int i = 0; i < splitLineCount; i++) {
                LinearLayout splitLineView = createSplitLineView();
                RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Line i sits below i + 1 pages, each page counted with its 8dp and 3dp spacing,
                // so the first line in the example is at (int)(1349.3 + 8dp + 3dp).
                int marginTop = (int) ((i + 1) * (itemHeight + _8dp + _3dp));
                Logger2.d("marginTop = " + marginTop);
                lineLayoutParams.setMargins(0, marginTop, 0, 0);
                splitLineView.setLayoutParams(lineLayoutParams);
                llSplitLine.addView(splitLineView);
            }
            Logger2.d("llSplitLineSize = " + llSplitLine.getChildCount());
            // The value sent with the split-line event is this item's page count; wrap-content
            // items leave it at 0.
            splitLineSize = Math.max(0, totalPages);
            // A4 mode reserves whole pages: one page plus 24dp, truncated to an int, times the
            // page count. Otherwise the card wraps its content.
            if (isA4LengthMode) {
                layoutParams.height = (int) (itemHeight + _8dp * 3) * totalPages;
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            cameraLayout.setLayoutParams(layoutParams);
        }

        // Posted on each bind once all expected items are present, so the receiver gets the value
        // of whichever item was bound last.
        if (getData().size() == mSelectedDataSize) {
            EventBusEntity eventBusEntity = new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_SHOW_SPLIT_LINE_COUNT", splitLineSize);
            IEventBus.post(eventBusEntity);
        }
        // The selection highlight appears only when there is more than one item.
        defaultValue.setSelected(getData().size() > 1 && position == mCurrentIndex);
        ivPerviewItemSelect.setSelected(getData().size() > 1 && position == mCurrentIndex);

        // The pager label is 1-based, so the second of five items shows 2/5; it is hidden for a
        // single item.
        helper.setText(R.id.tv_perview_item_view_pager, String.format("%d/%d", position + 1, getData().size()));
        helper.setGone(R.id.tv_perview_item_view_pager, getData().size() <= 1);
        // Edit and clear-mark controls show only on the current item, delete also needs more than
        // one item, and add shows only on the last item.
        helper.setGone(R.id.iv_perview_item_edit, position != mCurrentIndex);
        helper.setGone(R.id.tv_perview_item_desc, position != mCurrentIndex);
        helper.setGone(R.id.iv_perview_item_del, getData().size() == 1 || position != mCurrentIndex);
        helper.setGone(R.id.iv_perview_item_add, position != getData().size() - 1);

        // Choosing another card clears the clear-mark flag so the rebind may post hide-loading,
        // passes the card's view id to the listener and rebinds everything to move the highlight;
        // clicking the current card does nothing.
        defaultValue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClearMarkClick = false;
                if (mCurrentIndex != position) {
                    mCurrentIndex = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onCustomItemClick(position, v.getId(), item);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        helper.getView(R.id.iv_perview_item_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomItemClick(position, v.getId(), item);
                }
            }
        });

        helper.getView(R.id.iv_perview_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is stored in the item's file id before the callback, so the
                    // receiver can read it from the item.
                    item.setFile_id(position);
                    onItemClickListener.onCustomItemClick(position, v.getId(), item);
                }
            }
        });

        // Reports -1 as the view id. On a card that is not current it first sets the flag and
        // selection and rebinds, which suppresses hide-loading; on the current card it only
        // notifies.
        helper.getView(R.id.tv_perview_item_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentIndex != position) {
                    isClearMarkClick = true;
                    mCurrentIndex = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onCustomItemClick(position, -1, item);
                    }
                    notifyDataSetChanged();
                } else if (onItemClickListener != null) {
                    onItemClickListener.onCustomItemClick(position, -1, item);
                }
            }
        });
    }

    /**
     * Builds one split-line row: a 3dp-high image given weight 1 takes the width left over by a
     * centred, padded A4 label.
     */
    private LinearLayout createSplitLineView() {
        Context context = getContext();
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(lp);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);

        ImageView imageView = new ImageView(context);
        //3dp
        LinearLayout.LayoutParams imageLP = new LinearLayout.LayoutParams(0, (int) context.getResources().getDimension(R.dimen._3dp));
        imageLP.weight = 1;
        imageView.setLayoutParams(imageLP);
        imageView.setImageResource(R.drawable.shape_mycamera_split_line);
        imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        linearLayout.addView(imageView);

        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen._12dp));
        textView.setLayoutParams(textLP);
        textView.setBackgroundResource(R.drawable.shape_mycamera_split_line_a4);
        textView.setPadding((int) context.getResources().getDimension(R.dimen._4dp), 0, (int) context.getResources().getDimension(R.dimen._4dp), 0);
        textView.setText("A4");
        textView.setTextColor(context.getColor(R.color.clr_f9fcff));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen._8sp));
        textView.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
        return linearLayout;
    }

    public void setOnRomanticItemClickListener(OnCustomItemClickListener<ImageModel> listener) {
        this.onItemClickListener = listener;
    }

    public void setImageType(int type) {
        this.mImageType = type;
        notifyDataSetChanged();
    }

    /**
     * The item id is the adapter position.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Sets the expected item count that gates the events in convert; no rebind happens here.
     */
    public void setDataSize(int dataSize) {
        Logger2.d("setDataSize：dataSize = " + dataSize);
        this.mSelectedDataSize = dataSize;
    }

    /**
     * Changes the selection without rebinding; highlights and controls update on the next bind.
     */
    public void setCurrentIndex(int currentIndex){
        this.mCurrentIndex = currentIndex;
    }

    public boolean isA4LengthMode() {
        return isA4LengthMode;
    }

    /**
     * Rebinds all items because long-image card heights depend on this mode.
     */
    public void setA4LengthMode(boolean A4LengthMode) {
        isA4LengthMode = A4LengthMode;
        notifyDataSetChanged();
    }

    /**
     * Lets callers set or clear the flag that suppresses hide-loading before the next rebind.
     */
    public void setClearMarkClickStatus(boolean status) {
        isClearMarkClick = status;
    }

    /**
     * Updates the count in the clear-mark label and rebinds only when data exists; exceptions are
     * printed, not thrown.
     */
    public void setTakeNotesNum(int num) {
        mClearMarkNum = num;
        try {
            if (getData().size() > 0) {
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Width and height come from converting 210 and 297 dp to pixels and back through
     * PrinterHelper, rounded to the nearest integer; convert uses them for the page height and the
     * wrap-content width.
     */
    public void setA4PaperType(Context context) {
        int mm208px = PrinterHelper.getInstance().dpToPx(context, 210);
        int mm291px = PrinterHelper.getInstance().dpToPx(context, 297);
        mA4PrintWidth = (int) (PrinterHelper.getInstance().pxToDp(context, mm208px) + 0.5f);
        mA4PrintHeight = (int) (PrinterHelper.getInstance().pxToDp(context, mm291px) + 0.5f);
        Logger2.d("mm208px = " + mm208px + "\nmm291px = " + mm291px + "\nmA4PrintWidth = " + mA4PrintWidth + "\nmA4PrintHeight = " + mA4PrintHeight);
    }
}
