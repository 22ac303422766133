/*
 * Binds each ImageModel to a preview card whose height follows the 210 : 297 page ratio, sizes the
 * image inside that card and loads it through ImageUtil at the computed pixel size. The
 * constructor fixes the page width and height and the card width imgW once, and convert derives
 * the card height from them on every bind. Wrap-content items are shrunk to fit one page, while
 * other items keep a width scale based on 1654 px and show up to three dashed lines at each
 * multiple of the page height. Selection index, clear-mark count, image type and the expected item
 * count are set from outside and read during binding; only setImageType and setTakeNotesNum redraw
 * by themselves. Clicks on the number badge, the add button and the clear-mark frame all go to one
 * OnCustomItemClickListener together with the item's position.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.Logger2;

/**
 * <pre>
 *     desc   : A4图片裁剪浪漫的适配器
 * </pre>
 */
public class ImageA4RomanticAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {
    /**
     * 当前索引
     */
    private int mCurrentIndex;

    /**
     * 监听
     */
    private OnCustomItemClickListener<ImageModel> onItemClickListener;

    /**
     * 消除标记数
     */
    private int mClearMarkNum;

    /**
     * 已选数据集合的大小
     */
    private int mSelectedDataSize;

    /**
     * 是否点击了清除标记
     */
    private boolean isClearMarkClick;

    /**
     * 图片类型
     */
    private int mImageType;

    /**
     * Page width and height used only for their ratio and the wrap-content width; the constructor
     * replaces these 1 defaults through setA4PaperType before any bind, so the divisions in
     * convert use the computed values.
     */
    private int mA4PrintWidth = 1;
    private int mA4PrintHeight = 1;

    /**
     * Card image width in pixels, read from the 318dp dimension in the constructor; every width
     * clamp in convert caps images at this value.
     */
    private float imgW = 1;

    /**
     * Must run setA4PaperType before imgW is used, because convert divides by mA4PrintWidth on
     * every bind.
     */
    public ImageA4RomanticAdapter(Context context, @Nullable List<ImageModel> data) {
        super(R.layout.item_image_a4_romantic, data);

        setA4PaperType(context);

        // The margin width and the screen width computed here feed only the log line below; the
        // layout sizes come from imgW alone.
        int dpMargin = 16 + 10;
        //左右两侧间距
        int imgWidth = PrinterHelper.getInstance().dpToPxInt(context, dpMargin) * 2;
        // 获取屏幕的宽高
        int screenSize[] = ScreenUtils.getScreenSize(context, true);
        int screenWidth = screenSize[0];

        //要展示的图片真实宽度
        imgW = context.getResources().getDimension(R.dimen._318dp);
        Logger2.d("marginSize = " + imgWidth + "\n" +
                "screenWidth = " + screenWidth + "\n" +
                "imgWidth = " + (screenWidth - imgWidth) + "\n" +
                "imgW = " + imgW);
    }

    /**
     * Called once per visible row and again after every notifyDataSetChanged, so the bitmap decode
     * and size calculation run on each redraw of each card.
     */
    @Override
    public void convert(BaseViewHolder helper, final ImageModel item) {
        final RelativeLayout rl_num = helper.getView(R.id.rl_num);
        final FrameLayout fl_image_view = helper.getView(R.id.fl_image_view);
        final FrameLayout fl_clear_mark = helper.getView(R.id.fl_clear_mark);
        final ImageView iv_image = helper.getView(R.id.iv_image);
        final String localShowPath = item.getLocalShowPath();
        final String localTempPath = item.getLocalTempPath();
        //本地路径
        final String local_path = item.getLocal_path();

        //获取卡片的宽高
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fl_image_view.getLayoutParams();
        // layoutParams belongs to the card frame and is changed in place below, so its height must
        // be set in both branches or a recycled view would keep the previous item's height.
        Logger2.d("width = " + layoutParams.width + "\n" +
                "mA4PrintWidth = " + mA4PrintWidth + "\n" +
                "mA4PrintHeight = " + mA4PrintHeight + "\n" +
                "imgW = " + imgW);
        //图片拷贝线
        final LinearLayout copyLine1 = helper.getView(R.id.copy_line1);
        // Up to three dashed lines mark page breaks; only the non-wrap branch shows them, and the
        // wrap branch hides all three.
        final LinearLayout copyLine2 = helper.getView(R.id.copy_line2);
        final LinearLayout copyLine3 = helper.getView(R.id.copy_line3);

        //按A4比例算出的卡片高度
        float origImgWidth = imgW;
        // Card height at the page ratio, e.g. imgW = 954 with 210 × 297 gives 954 / 210 × 297 ≈
        // 1349.2 px; both branches compare image heights against this value.
        float origImgHeight = origImgWidth / mA4PrintWidth * mA4PrintHeight;
        Logger2.d("itemHeight = " + origImgHeight);
        // The 7dp margin and 8dp dashed spacing are added to the card height in the wrap branch
        // and to the page-break offsets in the other branch.
        final float dpMargin = getContext().getResources().getDimension(R.dimen._7dp);
        final float dpDashedMargin = getContext().getResources().getDimension(R.dimen._8dp);

        //是否显示消除标记
        fl_clear_mark.setSelected(item.isClearMark());

        //当前索引
        final int position = getItemPosition(item);

        //设置消除标记
        helper.setGone(R.id.fl_clear_mark, mImageType == 1);
        // 设置消除标记数
        helper.setGone(R.id.tv_mark_num, mClearMarkNum <= 0);
        // 消除的标记数
        helper.setText(R.id.tv_mark_num, String.valueOf(mClearMarkNum));

        // Wrap-content items are shrunk until the whole picture fits in one page-sized card, so no
        // page-break lines are needed.
        if (item.isWrapContent()) {
            //隐藏图片拷贝线
            copyLine1.setVisibility(View.GONE);
            copyLine2.setVisibility(View.GONE);
            copyLine3.setVisibility(View.GONE);

            //卡片高度 = 图片高度 + 两个虚线间距 + 间距
            layoutParams.height = (int) (origImgHeight + dpDashedMargin * 2 + dpMargin);
            // The card is the page height plus room for a dashed border above and below and one
            // margin, e.g. 1349.2 + 2 × 8dp + 7dp in pixels.
            fl_image_view.setLayoutParams(layoutParams);

            //动态自适应图片尺寸
            String localPath = TextUtils.isEmpty(localShowPath) ?
                    (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath)
                    : localShowPath;
            // The path prefers localShowPath, then localTempPath, then local_path, skipping empty
            // strings; the same order picks the path that is loaded later.
            Bitmap decodeBitmapFromPath = ImageUtils.decodeBitmapFromPath(localPath);
            //图片的真实宽高：
            int bitmapWidth = decodeBitmapFromPath.getWidth();
            int bitmapHeight = decodeBitmapFromPath.getHeight();

            //比例：实际宽度 / 1654
            int standardW = 1654;
            // Maps the bitmap width onto the page width, e.g. a 3308 px wide bitmap gives newScale
            // 2 and a width of 2 × mA4PrintWidth.
            float newScale = bitmapWidth * 1f / standardW;
            float f_newImgWidth = mA4PrintWidth * newScale;

            //按同一比例算出图片高度
            float f_newImgHeight = (int) ((f_newImgWidth / bitmapWidth) * bitmapHeight);

            // The height above is cut to an int before being stored as float, so it can be up to
            // one unit shorter than the exact ratio.
            Logger2.d("newScale imageWidth = " + f_newImgWidth + "\n" +
                    "newScale imageHeight = " + f_newImgHeight + "\n" +
                    "mMm291px = " + mA4PrintHeight);

            //缩放到A4纸尺寸以内
            float scaleW = imgW / f_newImgWidth;
            // Each factor tells how far the image must grow or shrink to touch that side of the
            // card.
            float scaleH = origImgHeight / f_newImgHeight;
            Logger2.d("scaleWidth = " + scaleW + "\n" +
                    "scaleHeight = " + scaleH);
            // The smaller factor fits the image inside the imgW × origImgHeight box with
            // its aspect ratio kept. The earlier division by 1654 cancels out here, so apart from
            // the int cut of the height, only the bitmap's aspect ratio decides the result. For
            // example, with imgW = 954 a 1654 × 1169 bitmap gives 210 × 148, scaleW ≈ 4.54 and
            // scaleH ≈ 9.1, so the image is about 954 × 672.
            float scale = Math.min(scaleW, scaleH);
            float imageWidth = f_newImgWidth * scale;
            float imageHeight = f_newImgHeight * scale;
            Logger2.d("imageWidth = " + imageWidth + "\n" +
                    "imageHeight = " + imageHeight + "\n" +
                    "mA4PrintWidth = " + mA4PrintWidth + "\n" +
                    "mA4PrintHeight = " + mA4PrintHeight);
            //修改相对比
            if (imageWidth > imgW) {
                // Because scale is the smaller factor, width and height already fit
                // mathematically; these two checks only catch float rounding that pushes a value
                // just past imgW or origImgHeight.
                float newScale2 = imgW / imageWidth;
                imageWidth = imgW;
                imageHeight *= newScale2;
                Logger2.d("newScale = " + newScale2 + "\n" +
                        "newScale imageWidth = " + imageWidth + "\n" +
                        "newScale imageHeight = " + imageHeight);
            }
            //重点修改高度，太高了，高度等于原始高度，这样就引起了宽度的修改按照比例
            if (imageHeight > origImgHeight) {
                // Shrinking to the page height scales the width by the same factor, so the image
                // keeps its aspect ratio.
                float newScale1 = origImgHeight / imageHeight;
                imageWidth *= newScale1;
                imageHeight = origImgHeight;
                Logger2.d("newScale = " + newScale1 + "\n" +
                        "newScale imageWidth = " + imageWidth + "\n" +
                        "newScale imageHeight = " + imageHeight);
            }

            // The ImageView gets the exact computed size so that the loaded image and its view
            // agree in pixels.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
            imgParams.width = (int) imageWidth;
            imgParams.height = (int) imageHeight;
            iv_image.setLayoutParams(imgParams);

            //加载模糊图片
            if (item.isClearMark()) {
                // Items with a cleared mark show the image stored in tempReceveryBitmap instead of
                // the local path; both calls pass the same size.
                String tempReceveryBitmap = item.getTempReceveryBitmap();
                if (tempReceveryBitmap.contains(".")) {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_image);
                } else {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_image);
                }
            } else {
                ImageUtil.loadUrlResized(getContext(), TextUtils.isEmpty(localShowPath) ?
                                (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath)
                                : localShowPath,
                        (int) imageWidth, (int) imageHeight, iv_image);
            }

            Logger2.d("path = " + item.getLocalMediaPath() + "，"
                    + "mDataSize = " + getData().size() + "，"
                    + "mSelectedDataSize = " + mSelectedDataSize);
            // When the list holds as many items as setDataSize announced, the loading indicator is
            // told to hide unless a clear-mark click caused this redraw; this runs on every such
            // bind, so the event can be posted more than once.
            if (getData().size() == mSelectedDataSize) {
                //不是点击清除标记
                if (!isClearMarkClick) {
                    IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                }
            }
        } else {
            // Non-wrap cards grow with the image, which may be several pages tall.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            fl_image_view.setLayoutParams(layoutParams);

            //动态自适应图片尺寸
            String localPath = TextUtils.isEmpty(localShowPath) ?
                    (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath)
                    : localShowPath;
            // Same path order as the wrap branch: localShowPath, then localTempPath, then
            // local_path.
            Bitmap decodeBitmapFromPath = ImageUtils.decodeBitmapFromPath(localPath);
            //图片的真实宽高：
            int bitmapWidth = decodeBitmapFromPath.getWidth();
            int bitmapHeight = decodeBitmapFromPath.getHeight();
            Logger2.d("gpuImage bitmapWidth = " + bitmapWidth + "\n" +
                    "gpuImage bitmapHeight = " + bitmapHeight + "\n" +
                    "gpuImage imgW = " + imgW + "\n" +
                    "gpuImage mA4PrintWidth = " + mA4PrintWidth + "\n" +
                    "gpuImage mA4PrintHeight = " + mA4PrintHeight);
            //根据比较给图片加上缩放比例,算出图片实际大小
            float originalScale = bitmapWidth * 1f / 1654;
            // 1654 source pixels map to imgW, e.g. imgW = 954 and a 1654 × 4000 bitmap gives width
            // 954 and height (int)(954 / 1654 × 4000) = 2307.
            float imageWidth = originalScale * imgW;
            float imageHeight = (int) ((imageWidth / bitmapWidth) * bitmapHeight);
            // Height is proportional to the bitmap height, so tall images stay tall and are split
            // by page-break lines below.
            Logger2.d("gpuImage originalScale = " + originalScale + "\n" +
                    "gpuImage imageWidth = " + imageWidth + "\n" +
                    "gpuImage imageHeight = " + imageHeight + "\n" +
                    "gpuImage bitmapWidth = " + bitmapWidth + "\n" +
                    "gpuImage bitmapHeight = " + bitmapHeight);
            // Only the width is capped here, e.g. a 3308 px wide bitmap first gives 2 × imgW and
            // is halved back to imgW with its height halved too; the height has no page limit in
            // this branch.
            if (imageWidth > imgW) {
                float newScale = imgW / imageWidth;
                imageWidth = imgW;
                imageHeight *= newScale;
                Logger2.d("newScale = " + newScale + "\n" +
                        "newScale imageWidth = " + imageWidth + "\n" +
                        "newScale imageHeight = " + imageHeight);
            }

            // The view size is set before loading so that the image loads at this exact size.
            RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
            imgParams.width = (int) imageWidth;
            imgParams.height = (int) imageHeight;
            iv_image.setLayoutParams(imgParams);

            //加载模糊图片
            if (item.isClearMark()) {
                // The cleared-mark image is loaded at the same computed size as the local one.
                String tempReceveryBitmap = item.getTempReceveryBitmap();
                if (tempReceveryBitmap.contains(".")) {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_image);
                } else {
                    ImageUtil.loadUrlResized(getContext(), tempReceveryBitmap, (int) imageWidth, (int) imageHeight, iv_image);
                }
            } else {
                ImageUtil.loadUrlResized(getContext(), TextUtils.isEmpty(localShowPath) ?
                                (TextUtils.isEmpty(localTempPath) ? local_path : localTempPath)
                                : localShowPath,
                        (int) imageWidth, (int) imageHeight, iv_image);
            }

            Logger2.d("path = " + item.getLocalMediaPath() + "，"
                    + "mDataSize = " + getData().size() + "，"
                    + "mSelectedDataSize = " + mSelectedDataSize);
            // Same hide-loading condition as the wrap branch, checked before the page-break lines
            // are placed.
            if (getData().size() == mSelectedDataSize) {
                //不是点击清除标记
                if (!isClearMarkClick) {
                    IEventBus.post(new EventBusEntity("EVENT_A4_IMAGE_ROMANTIC_HIDE_LOADING"));
                }
            }

            //动态添加拷贝线
            //判断高度：高于一倍、两倍、三倍
            if (imageHeight > origImgHeight) {
                //大于一倍
                copyLine1.setVisibility(View.VISIBLE);

                // Line k sits at k × (page height + dashed spacing) from the top, e.g. 1349.2 +
                // 8dp in pixels for the first line; the 2307 px example above shows only this
                // line.
                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) copyLine1.getLayoutParams();
                params1.setMargins(0, (int) (origImgHeight + dpDashedMargin), 0, 0);
                copyLine1.setLayoutParams(params1);

                //大于两倍
                if (imageHeight > origImgHeight * 2) {
                    copyLine2.setVisibility(View.VISIBLE);

                    // The second line appears only when the image is taller than two page heights.
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) copyLine2.getLayoutParams();
                    params2.setMargins(0, (int) ((origImgHeight + dpDashedMargin) * 2), 0, 0);
                    copyLine2.setLayoutParams(params2);

                    //大于三倍
                    if (imageHeight > origImgHeight * 3) {
                        copyLine3.setVisibility(View.VISIBLE);

                        // The third line is the last one; images taller than three pages get no
                        // further lines.
                        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) copyLine3.getLayoutParams();
                        params3.setMargins(0, (int) ((origImgHeight + dpDashedMargin) * 3), 0, 0);
                        copyLine3.setLayoutParams(params3);
                    } else {
                        copyLine3.setVisibility(View.GONE);
                    }
                } else {
                    // This path hides only the second line and leaves copyLine3 as it was.
                    copyLine2.setVisibility(View.GONE);
                }
            } else {
                // Images no taller than one page hide every page-break line, which also resets
                // recycled views.
                copyLine1.setVisibility(View.GONE);
                copyLine2.setVisibility(View.GONE);
                copyLine3.setVisibility(View.GONE);
            }
        }

        // The badge is selected only on the current item; position comes from getItemPosition, so
        // it is -1 if the item is not in the list.
        rl_num.setSelected(position == mCurrentIndex);
        // Shows a one-based index over the total, e.g. "2/5" for position 1 in five items.
        helper.setText(R.id.tv_mark_index, String.format("%d/%d", position + 1, getData().size()));
        // The preview label is hidden when the list holds a single item, and the add button only
        // shows on the last item.
        helper.setGone(R.id.tv_image_preview, getData().size() == 1);
        helper.setGone(R.id.iv_add, position != getData().size() - 1);
        //隐藏旋转按钮
        helper.setGone(R.id.iv_rotation, true);

        // Listeners capture the position and item of this bind; a later list change without a
        // redraw would report the old position.
        rl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the clear-mark flag so that the redraw below may post the hide-loading
                // event; clicking the already current item does nothing.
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

        // The add button passes its own view id so the listener can tell it apart from the badge
        // click.
        helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomItemClick(position, v.getId(), item);
                }
            }
        });

        // Clear-mark clicks report -1 instead of a view id; on a new item they also move the
        // selection and redraw, on the current item they only notify.
        helper.getView(R.id.fl_clear_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentIndex != position) {
                    isClearMarkClick = false;
                    mCurrentIndex = position;
                    if (onItemClickListener != null) {
                        onItemClickListener.onCustomItemClick(position, -1, item);
                    }
                    notifyDataSetChanged();
                } else {
                    if (onItemClickListener != null) {
                        onItemClickListener.onCustomItemClick(position, -1, item);
                    }
                }
            }
        });
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Converts 210 and 297 to pixels and back, rounding with +0.5, so the stored values are the
     * round-tripped dp numbers; calling it later does not redraw.
     */
    public void setA4PaperType(Context context) {
        int mm208px = PrinterHelper.getInstance().dpToPx(context, 210);
        int mm291px = PrinterHelper.getInstance().dpToPx(context, 297);
        mA4PrintWidth = (int) (PrinterHelper.getInstance().pxToDp(context, mm208px) + 0.5f);
        mA4PrintHeight = (int) (PrinterHelper.getInstance().pxToDp(context, mm291px) + 0.5f);
        Logger2.d("mm208px = " + mm208px + "\n" +
                "mm291px = " + mm291px + "\n" +
                "mA4PrintWidth = " + mA4PrintWidth + "\n" +
                "mA4PrintHeight = " + mA4PrintHeight);
    }

    /**
     * convert reads this flag to suppress the hide-loading event while a clear-mark action redraws
     * the list; badge clicks reset it to false.
     */
    public void setClearMarkClickStatus(boolean isClearMarkClick) {
        this.isClearMarkClick = isClearMarkClick;
    }

    /**
     * Stores the index without redrawing, so the badge highlight only changes on the next bind.
     */
    public void setCurrentIndex(int selected) {
        mCurrentIndex = selected;
    }

    /**
     * The expected item count that convert compares with the list size before posting the
     * hide-loading event.
     */
    public void setDataSize(int dataSize) {
        Logger2.d("setDataSize：dataSize = " + dataSize);
        this.mSelectedDataSize = dataSize;
    }

    /**
     * Type 1 hides the clear-mark frame on every card, so the whole list is redrawn.
     */
    public void setImageType(int type) {
        this.mImageType = type;
        notifyDataSetChanged();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and null turns click
     * forwarding off.
     */
    public void setOnRomanticItemClickListener(OnCustomItemClickListener<ImageModel> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A count of zero or less hides the number label; the redraw is skipped on an empty list, and
     * any exception from it is printed and swallowed.
     */
    public void setTakeNotesNum(int takeNotesNum){
        this.mClearMarkNum = takeNotesNum;
        try {
            if (getData().size() > 0) {
                notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
