/*
 * Displays one rendered page and scales each bitmap to a fixed width, so its height follows the
 * bitmap's aspect ratio. All three constructors build the same image view and spinner, so the view
 * can also be inflated from XML. The spinner shows until setPageBitmap supplies a bitmap. Every
 * display pass posts EVENT_OFFICE_FINISH_LOADING on the default EventBus.
 */
package com.talralio.apartmentsabc.office.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.baidu.ocr.ui.R;

import org.greenrobot.eventbus.EventBus;

public class PagerView4ReadBoy extends LinearLayout {

    public ImageView imageView;
    public ProgressBar progressBar;
    public Bitmap bitmap;
    public int orientation = 0;

    public PagerView4ReadBoy(Context context) {
        super(context);
        initViews(context);
    }

    public PagerView4ReadBoy(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PagerView4ReadBoy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        // A freshly built ImageView has no layout params, so it fills the parent, and FIT_CENTER
        // keeps the scaled bitmap centered inside it.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(params);

        progressBar = new ProgressBar(context);
        addView(progressBar);
    }

    public void recycleBitmap() {
        imageView.setImageBitmap(null);
        // Skipping an already recycled bitmap avoids recycling it twice. The field is cleared
        // either way, so later display passes show the spinner.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = null;
    }

    /**
     * 首先判断图片是否需要旋转
     * 再者判断图片大小，缩放至最佳大小
     */
    public void displayPage() {
        // Runs on the UI thread, so callers on worker threads can hand over bitmaps.
        post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                if (bitmap == null || bitmap.isRecycled()) {
                    imageView.setImageBitmap(null);
                    addView(progressBar);
                } else {
                    // Rotation comes before the width is read, so a rotated page is scaled by its
                    // former height.
                    if (getmOrientation() == 1) {
                        bitmap = ImageUtils.rotateBitmap(bitmap, 90, true);
                    }
                    int imgWidth = bitmap.getWidth();
                    bitmap.getHeight();
                    float maxWidth = MyApplication.getAppInstance().getResources().getDimension(R.dimen._345dp);
                    // The scale maps the bitmap width onto _345dp and the height follows by the
                    // same factor. With that dimension at 690 px, a rotated page 920 px wide gives
                    // s = 0.75.
                    float s = maxWidth * 1.0f / imgWidth;
                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, s, s, true);
                    imageView.setImageBitmap(bitmap);
                    addView(imageView);
                }
                EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_FINISH_LOADING"));
            }
        });
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getmOrientation() {
        return orientation;
    }

    public void setPageBitmap(Bitmap bitmap, int orientation) {
        this.bitmap = bitmap;
        setmOrientation(orientation);
        displayPage();
    }

    public void setmOrientation(int orientation) {
        this.orientation = orientation;
    }
}
