/*
 * Adds one loaded image to the preview column on the main thread and lets the worker loader
 * continue. The ImageView is as wide as the given width, with its height in the bitmap's
 * proportion. Every view but the last gets a bottom margin and horizontal centring. The last index
 * hides loading and hands the shared bitmap list to the activity's callback.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.Logger2;

class PreviewAddTask implements Runnable {
        final BitmapLoadTask loadTask;
        final int bitmapHeight;
        final float width;
        final int bitmapWidth;
        final int index;
        final float margin;
        final Bitmap showBitmap;

        public PreviewAddTask(BitmapLoadTask loadTask, int bitmapHeight, float width, int bitmapWidth, int index, float margin, Bitmap showBitmap) {
            this.loadTask = loadTask;

            this.bitmapHeight = bitmapHeight;
            this.width = width;
            this.bitmapWidth = bitmapWidth;
            this.index = index;
            this.margin = margin;
            this.showBitmap = showBitmap;
        }

        @Override
        public void run() {
            try {
                ImageView imageView = new ImageView(loadTask.previewListener.context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // For example, width 670 and a 768x1024 bitmap give 1024 * 670 / 768 = 893.
                int itemH = (int) (bitmapHeight * width / bitmapWidth);
                Logger2.debug("画布高度：width = " + width + "，itemH = " + itemH);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) (width), itemH);
                if (index != loadTask.pathList.size() - 1) {
                    layoutParams.setMargins(0, 0, 0, (int) margin);
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                }

                loadTask.previewListener.previewLayout.addView(imageView, layoutParams);
                imageView.setImageBitmap(showBitmap);
                // The callback fires only for the last index of the path list.
                if (index == loadTask.pathList.size() - 1) {
                    loadTask.previewListener.activity.disLoading();
                    loadTask.previewListener.listener.onCustomItemClick(loadTask.previewListener.bitmapsList);
                }
            } catch (Exception e) {
                loadTask.previewListener.activity.disLoading();
                e.printStackTrace();
            }
            // Released outside the try so BitmapLoadTask's acquire returns after every run, even
            // when adding the view threw.
            loadTask.previewListener.activity.getSemaphore().release();
        }
    }
