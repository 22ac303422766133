/*
 * Adapter that shows each string as one row of a bill and draws the bill's middle image behind the
 * text. Binding waits for the text view's first layout to learn the row width. It then downloads
 * the image by name and sets it as a nine-patch or plain background. The text is placed between
 * left and right insets that the Bill gives in image pixels, and a bottom slice of the scaled
 * image goes into the row's background ImageView. The measured width in viewWidth and the single
 * Bill are shared by all rows.
 */
package com.talralio.apartmentsabc.views.bill;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.system.Bill;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.util.DownloadUtils;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.io.File;
import java.util.List;

import unnamed.ApiUrls;
import unnamed.Logger2;

public class BillContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private File file;

    public BillContentAdapter(File file, Bill bill, @Nullable List<String> data) {
        super(R.layout.item_bill_content, data);
        this.bill = bill;
        this.file = file;
    }

    /**
     * Supplies the middle image name and the text insets, measured in that image's pixels, for
     * every row.
     */
    private Bill bill;


    /**
     * Width of the text view, taken from the first bind whose layout reports it; it stays 0 until
     * then. viewHeight is set only by showView.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;


    @Override
    public void convert(BaseViewHolder helper, String item) {
        // Nothing is bound while the list is null or empty.
        if (null == getData()) {
            return;
        }
        if (getData().size() == 0) {
            return;
        }
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        // The line shows at once; the bill's middle picture is put behind it once downloaded.
        tvContent.setText(item);
        tvContent.setTag(item);
        // The width is only known after layout, so loading waits for the next layout pass. The
        // listener removes itself, so it runs once per bind.
        tvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                /**
                 * 判断是否重复，以此来避免OnGlobalLayout方法重复调用而出现重复数据的问题。
                 */
                tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Set only once, so later rows reuse the first measured width. If the width was
                // still 0, the next bind tries again.
                if (viewWidth == 0) {
                    viewWidth = tvContent.getWidth();
                }
                loadPoint9Image(helper, item);
            }
        });
    }

    public void loadPoint9Image(BaseViewHolder helper, String item) {
        FrameLayout lvContent = helper.getView(R.id.lv_content);
        TextView tvContent = helper.getView(R.id.tv_content);
        ImageView iv = helper.getView(R.id.iv_background);
        // Tags the row with its item so the download callback can tell whether the row still shows
        // the same line.
        lvContent.setTag(item);
        DownloadUtils.downloadImageByName(getContext(), bill.getMiddle_img(), new OnDownloadImgListener() {
            @Override
            public void onDownloadImg(File file1) {
                // The row may have been rebound to another item while downloading.
                if (!item.equals(lvContent.getTag())) {
                    return;
                }
                // The callback stops if the file is null, the decode fails, the bitmap is recycled
                // or the adapter has no context.
                if (file1!=null){
                    Bitmap bitmap = ImageUtils.decodeBitmapFromFile(file1);
                    if (null!=bitmap&&!bitmap.isRecycled()) {
                        if (getContext() == null) {
                            return;
                        }
                        Drawable drawable = getNinePatchDrawable(bitmap, getContext());
                        lvContent.setBackground(drawable);

                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
                        // Example: a 1080 px wide image over a 540 px view gives a scale of 2, so
                        // a left inset of 100 image pixels becomes a 50 px margin.
                        float bitmapScale = bitmap.getWidth() * 1.0f / viewWidth;
                        layoutParams.setMargins((int) (bill.getText_l_px() / bitmapScale), AppHelper.pxToDpInt(getContext(), 8), (int) (bill.getText_r_px() / bitmapScale), AppHelper.pxToDpInt(getContext(), 8));
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                        tvContent.setText(item);
                        lvContent.setVisibility(View.INVISIBLE);
                        lvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                /**
                                 * 判断是否重复，以此来避免OnGlobalLayout方法重复调用而出现重复数据的问题。
                                 */
                                lvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                                // Posting defers the crop until after the current layout pass, so
                                // the frame's final height and width are read.
                                lvContent.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        int height = lvContent.getHeight();
                                        Logger2.debug("'" + item + "'的高度===>" + lvContent.getHeight());


                                        // Scales the image to the frame's width, keeping its
                                        // aspect ratio. Example: a 1000x2000 image in a 500 px
                                        // frame becomes 500x1000. needHeight is the frame height
                                        // plus AppHelper.pxToDpInt of 8. If needHeight is 316,
                                        // only the bottom 316 rows are kept, starting at y 684. If
                                        // the image is not taller than needHeight, the whole
                                        // scaled image is used.
                                        float scale = lvContent.getWidth() * 1.0f / bitmap.getWidth();
                                        int newBitmapHeight = (int) (bitmap.getHeight() * scale);
                                        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, lvContent.getWidth(), newBitmapHeight, true);


                                        int needHeight = height + AppHelper.pxToDpInt(getContext(), 8);
                                        Bitmap cutBitmap = newBitmapHeight > needHeight ? Bitmap.createBitmap(scaleBitmap, 0, newBitmapHeight - needHeight, scaleBitmap.getWidth(), needHeight) : scaleBitmap;
                                        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                        iv.setImageBitmap(cutBitmap);//显示到ImageView
                                        //设置图片裁剪位置。这里实现的是当图片长度超出容器时，截取下半部分
                                    }
                                });

                            }
                        });

                        lvContent.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }


    /**
     * Uses the bitmap's nine-patch chunk when it is valid, so the background stretches along its
     * patch regions. Otherwise it wraps the bitmap as a plain BitmapDrawable. The empty Rect gives
     * zero padding.
     */
    private Drawable getNinePatchDrawable(Bitmap bitmap, Context context) {

        byte[] chunk = bitmap.getNinePatchChunk();
        boolean result = NinePatch.isNinePatchChunk(chunk);
        if (result) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new Rect(), null);
        } else {
            return new BitmapDrawable(context.getResources(), bitmap);
        }
    }

    public void showView(BaseViewHolder helper, String item) {
        TextView tvContent = helper.getView(R.id.tv_content);




        // Fetches the middle image by its upload URL through a disk cache. The text view is made
        // as tall as the image, and viewHeight records that height.
        ImageUtil.fetchBitmapWithDiskCache(getContext(), ApiUrls.getUploadUrl(bill.getMiddle_img()), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(final Bitmap bitmap) {
                if (getContext() == null) {
                    return;
                }
                helper.getView(R.id.lv_content).setBackground(new BitmapDrawable(bitmap));
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
                layoutParams.height = bitmap.getHeight();
                viewHeight = bitmap.getHeight();
                float bitmapScale = bitmap.getWidth() * 1.0f / viewWidth;
                layoutParams.setMargins((int) (bill.getText_l_px() / bitmapScale), 0, (int) (bill.getText_r_px() / bitmapScale), 0);

                //文字超出矩形的情况下方法
                if (item.split("\n").length > 1) {
                    tvContent.setText(item);
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                } else {
                    tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
                    tvContent.setText(item);
                    tvContent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (tvContent.getLineCount() > 1) {
                                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                            }
                        }
                    }, 100);
                }


                helper.getView(R.id.lv_content).setBackground(new BitmapDrawable(bitmap));
            }
        });

    }

    public void showViewLocal(BaseViewHolder helper, String item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        // Reads a fixed file named middle_img.9.png from the external storage root. It returns
        // early if decoding fails, the bitmap is recycled or the context is gone.
        Bitmap bitmap = ImageUtils.decodeBitmapFromFile(new File(Environment.getExternalStorageDirectory(), "middle_img.9.png"));
        if (null == bitmap) {
            return;
        }
        Drawable drawable = getNinePatchDrawable(bitmap, getContext());
        if (bitmap.isRecycled()) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        helper.getView(R.id.lv_content).setBackground(drawable);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tvContent.getLayoutParams();
        // Uses the same inset scaling as loadPoint9Image, but with zero top and bottom margins;
        // the text sizing below follows showView.
        float bitmapScale = bitmap.getWidth() * 1.0f / viewWidth;
        layoutParams.setMargins((int) (bill.getText_l_px() / bitmapScale), 0, (int) (bill.getText_r_px() / bitmapScale), 0);

        //文字超出矩形的情况下方法
        if (item.split("\n").length > 1) {
            tvContent.setText(item);
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        } else {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
            tvContent.setText(item);
            tvContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (tvContent.getLineCount() > 1) {
                        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    }
                }
            }, 100);
        }
    }
}
