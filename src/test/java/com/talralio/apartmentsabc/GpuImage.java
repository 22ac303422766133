// Stand-in for what GPUImage (jp.co.cyberagent.android:gpuimage) gets from the phone's GPU, which the host lacks:
// Robolectric shadows of GPUImage and GPUImageView, registered for every run in
// src/test/resources/robolectric.properties. The phone runs OpenGL ES 2.0; a filter's result is the picture passed
// through unchanged (nothing draws with GL here, so brightness, contrast, sharpness and the other filters leave it as
// it is), returned at once instead of after a frame of the view's GL thread, which never draws on the host; a view's
// capture is its frame: the picture scaled into the view as the renderer scales it, over the view's background colour.
package com.talralio.apartmentsabc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@Implements(GPUImage.class)
public class GpuImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return result;
    }

    @Implements(GPUImageView.class)
    public static class View extends ShadowViewGroup {
        @RealObject
        private GPUImageView view;

        @Implementation
        protected Bitmap capture() {
            android.view.View surface = ReflectionHelpers.getField(view, "surfaceView");
            GPUImage image = view.getGPUImage();
            Object renderer = image.getRenderer();
            Bitmap frame = Bitmap.createBitmap(surface.getMeasuredWidth(), surface.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            canvas.drawColor(Color.rgb((float) ReflectionHelpers.getField(renderer, "backgroundRed"),
                    (float) ReflectionHelpers.getField(renderer, "backgroundGreen"), (float) ReflectionHelpers.getField(renderer, "backgroundBlue")));
            Bitmap picture = ReflectionHelpers.getField(image, "currentBitmap");
            if (picture != null && !picture.isRecycled()) {
                float sx = frame.getWidth() / (float) picture.getWidth(), sy = frame.getHeight() / (float) picture.getHeight();
                float s = ReflectionHelpers.getField(image, "scaleType") == GPUImage.ScaleType.CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
                canvas.translate((frame.getWidth() - picture.getWidth() * s) / 2, (frame.getHeight() - picture.getHeight() * s) / 2);
                canvas.scale(s, s);
                canvas.drawBitmap(image.getBitmapWithFilterApplied(picture, false), 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            }
            return frame;
        }
    }
}
