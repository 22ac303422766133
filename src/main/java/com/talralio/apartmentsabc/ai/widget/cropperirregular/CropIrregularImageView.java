/*
 * Hosts an image and a CropOverlayView on top of it, both inflated from one layout and exposed as
 * public fields. setImageAndPoints shows the bitmap and forwards it, the corner points, the page
 * size and the label to the overlay. setCropListener hands a listener and position to the
 * overlay's cropBitmap.
 */
package com.talralio.apartmentsabc.ai.widget.cropperirregular;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.MyPoint;

import java.util.List;

import unnamed.Logger2;

/**
 * 异形裁剪图片视图
 */
public class CropIrregularImageView extends FrameLayout {

    /**
     * Bound once in the two-argument constructor; null until then.
     */
    public ImageView imageView;
    public CropOverlayView overlayView;

    /**
     * This constructor delegates to the two-argument constructor, which inflates the layout and
     * binds imageView and overlayView.
     */
    public CropIrregularImageView(@NonNull Context context) {
        this(context, null);
    }

    public CropIrregularImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true the layout's children are added to this FrameLayout, so both
        // lookups search this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.crop_irregular_image_view, this, true);
        imageView = rootView.findViewById(R.id.imageView);
        overlayView = rootView.findViewById(R.id.overlayView);
    }

    /**
     * 设置图片裁剪监听
     */
    public void setCropListener(CropListener cropListener,int position) {
        // A null listener returns early, so the overlay's cropBitmap is not called.
        if (null == cropListener) {
            return;
        }
        overlayView.cropBitmap(cropListener,position);
    }

    /**
     * 设置图片和裁剪区域的顶点
     */
    public void setImageAndPoints(Bitmap srcBitmap, List<MyPoint> points, int pageWidth, int pageHeight, String label) {
        // The ImageView is always updated, even with null, but the overlay only gets a bitmap that
        // exists and is not recycled.
        imageView.setImageBitmap(srcBitmap);
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            Logger2.d("stk", "startPoints, bitmap=" + srcBitmap);
            overlayView.setCropData(srcBitmap, points, pageWidth, pageHeight, label);

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
