/*
 * Resizes this SurfaceView to show a video at its aspect ratio, then sets the surface buffer to
 * the video's pixel size and makes the view visible. Orientation comes from the display metrics:
 * in portrait the passed screen size bounds the view, in landscape the display size does. Nothing
 * happens unless both video dimensions are positive.
 */
package com.talralio.apartmentsabc.activity.material.video;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class ResizeSurfaceView extends SurfaceView {


    public ResizeSurfaceView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public ResizeSurfaceView(Context context) {
        super(context);
    }

    public void fitVideoSize(int screenWidth, int screenHeight, int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();

            int w_screen = dm.widthPixels;
            int h_screen = dm.heightPixels;
            // Evaluates to 0, so the landscape branches use the full display height.
            int padding = (int) (getContext().getResources().getDisplayMetrics().density * 0f);

            // Width over height in portrait, height over width in landscape; a square video gives
            // 1 either way.
            float ratio_video = w_screen < h_screen ? videoWidth / (float) videoHeight : videoHeight / (float) videoWidth;
            //竖屏
            if (w_screen < h_screen) {
                //视频宽大于高
                if (videoWidth > videoHeight) {
                    // Example: a 1920x1080 video on a 1080x1920 area gives ratio 1.78; 1080/1.78
                    // is about 607, under 1920, so the else branch sets 1080x607.
                    if ((float) screenWidth / ratio_video > (float) screenHeight) {
                        params.width = (int) ((float) screenHeight * ratio_video);
                        params.height = screenHeight;
                    } else {
                        //等比例拉伸，竖屏显示
                        params.width = screenWidth;
                        params.height = (int) ((float) screenWidth / ratio_video);
                    }
                } else {//视频高大于宽
                    // Portrait with a tall or square video: fit the height unless the scaled width
                    // would overflow the given width.
                    if ((float) screenHeight * ratio_video > (float) screenWidth) {
                        //等比例拉伸，竖屏显示
                        params.width = screenWidth;
                        params.height = (int) ((float) screenWidth / ratio_video);
                    } else {
                        params.height = screenHeight;
                        params.width = (int) ((float) screenHeight * ratio_video);
                    }
                }
            } else if (w_screen > h_screen) {//横屏显示
                if (videoWidth > videoHeight) {//横屏，视频宽大于高
                    // Example: a 2400x1080 display and 1920x1080 video give ratio 0.5625;
                    // 2400*0.5625 = 1350 exceeds 1080, so height is 1080 and width 1920.
                    if (w_screen * ratio_video > h_screen - padding) {
                        //以显示屏的高为基准
                        params.height = h_screen - padding;
                        params.width = (int) ((float) params.height / ratio_video);
                    } else {
                        //以屏幕的宽度为基准
                        params.width = w_screen;
                        params.height = (int) (w_screen * ratio_video);
                    }
                } else if (videoWidth < videoHeight) {
                    /**
                     * 视频高大于宽
                     */
                    params.height = (h_screen - padding);
                    params.width = (int) ((float) params.height / ratio_video);
                } else {
                    /**
                     * 视频宽等于高
                     */
                    params.width = h_screen - padding;
                    params.height = h_screen - padding;
                }
            }
            setLayoutParams(params);
            /**
             * 调用后会执行对应的onSurfaceChanged方法
             */
            getHolder().setFixedSize(videoWidth, videoHeight);
            setVisibility(VISIBLE);
        }
    }
}
