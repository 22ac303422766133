/*
 * GPU filter view with a CutLineView child added on top, whose divider count is kept in step with
 * this view's own. It can return the image with the current filter applied in three ways:
 * synchronously, on a new thread with a callback, or for a supplied bitmap.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.talralio.widget.listener.OnGetBitmapListener;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class GPUImageCutView extends GPUImageView {
    public int divider = 1;
    public CutLineView cutLineView;


    public GPUImageCutView(Context context) {
        super(context);
        initView(context);
    }


    public GPUImageCutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    public final void initView(Context context) {
        // The overlay is created and stored here, before setDivider can run, so setDivider always
        // has a view to forward to. The background is set to white (1, 1, 1 as RGB).
        addView(cutLineView = new CutLineView(context));

        setBackgroundColor(1f, 1f, 1f);
    }


    public int getDivider() {
        return divider;
    }


    public void setDivider(int divider) {
        this.divider = divider;
        cutLineView.setDivider(divider);
    }

    public Bitmap getBitmap() {
        if (getGPUImage() != null) {
            return getGPUImage().getBitmapWithFilterApplied();
        }
        return null;
    }

    /**
     * The listener runs on the new thread, not the UI thread. It is not called at all when there
     * is no GPUImage.
     */
    public void getBitmap(OnGetBitmapListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (getGPUImage() != null) {
                    if (listener != null)
                        listener.onGetBitmap(getGPUImage().getBitmapWithFilterApplied());

                }
            }
        }).start();
    }

    /**
     * Returns null when there is no GPUImage or bitmap is null. flip is passed through unchanged
     * to the filter call.
     */
    public Bitmap processBitmap(Bitmap bitmap, boolean flip) {
        if(getGPUImage() != null && bitmap != null){
            return getGPUImage().getBitmapWithFilterApplied(bitmap, flip);
        }else{
            return null;
        }

    }

}
