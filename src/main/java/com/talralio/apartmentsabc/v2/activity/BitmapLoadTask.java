/*
 * Loads the saved photo list for the print preview on a worker thread, one image at a time. For
 * each ImageModel it picks a file path and decodes it. It then applies the effect chosen by the
 * FilterItem id and turns the result into either a thresholded text-mode image or a
 * print-converted one, scaled to PrintManager2's print width. The list copy goes into the shared
 * bitmapsList of its PreviewLayoutListener, and a PreviewAddTask shows the preview copy on the
 * main thread. The loop then blocks on the activity's semaphore until that task releases it, so
 * previews appear in order and only one image is in flight.
 */
package com.talralio.apartmentsabc.v2.activity;

import android.graphics.Bitmap;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.baidu.ocr.ui.R;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.opencv.OpenCVUtils;

import unnamed.BitmapProcessor;
import unnamed.FilterFactory;
import unnamed.FilterGroup;
import unnamed.PrintBitmapConverter;
import unnamed.ThreadUtils;

class BitmapLoadTask implements Runnable {
        final PreviewLayoutListener previewListener;
        /**
         * Raw list of ImageModel entries parsed from the saved JSON. PreviewAddTask also reads its
         * size to know which index is the last one.
         */
        final List pathList;

        public BitmapLoadTask(PreviewLayoutListener previewListener, List pathList) {
            this.previewListener = previewListener;
            this.pathList = pathList;
        }

        @Override
        public void run() {
            for (int i = 0; i < pathList.size(); i++) {
                ImageModel materialListModel = (ImageModel) pathList.get(i);
                FilterItem item = materialListModel.getModel();
                String path;
                // Items with no filter, or with id -1, 17, 15 or 16, read the original local path.
                // Every other id reads the temp path and falls back to the local path when that is
                // empty.
                if (item == null || item.getId() == -1 || item.getId() == 17 ||
                        item.getId() == 15 || item.getId() == 16) {
                    path = materialListModel.getLocal_path();
                } else {
                    path = materialListModel.getLocalTempPath();
                }
                if (path.isEmpty()) {
                    path = materialListModel.getLocal_path();
                }
                Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(path);
                // A bitmap that fails to decode or is already recycled is skipped entirely: no
                // preview task is posted and the semaphore is not acquired for that index.
                if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
                    Bitmap bitmap;
                    // Ids 15 and 16 go straight to OpenCV binarization. Any other id except 17 and
                    // -1 runs the GPUImage filter chain. No item, id -1 and id 17 use the decoded
                    // image unfiltered.
                    if (item != null && item.getId() == 15) {
                        bitmap = OpenCVUtils.thresholdBitmap(sourceBitmap);
                    } else if (item != null && item.getId() == 16) {
                        bitmap = OpenCVUtils.adaptiveBinarizeDefault(sourceBitmap);
                    } else if (item != null && (item.getId() != 17 && item.getId() != -1)) {
                        int id = item.getId();
                        FilterGroup filterGroup = new FilterGroup();
                        // FilterFactory may return null or an empty group. The plain
                        // GPUImageFilter added below keeps the group non-empty, so
                        // getBitmapWithFilterApplied always has a filter to run.
                        FilterGroup factoryGroup = FilterFactory.getInstance().createFilterGroup(id, 1f);
                        if (factoryGroup != null) {
                            for (GPUImageFilter filter : factoryGroup.getFilters()) {
                                filterGroup.addFilter(filter);
                            }
                        }
                        if (filterGroup.getFilters().size() == 0) {
                            filterGroup.addFilter(new GPUImageFilter());
                        }
                        GPUImage gpuImage = new GPUImage(previewListener.context);
                        gpuImage.setImage(sourceBitmap);
                        gpuImage.setFilter(filterGroup);
                        Bitmap filteredBitmap = gpuImage.getBitmapWithFilterApplied();
                        // Text mode thresholds the filtered image instead of converting it for the
                        // print width.
                        if (previewListener.isTextMode) {
                            bitmap = OpenCVUtils.thresholdBitmap(filteredBitmap);
                        } else {
                            bitmap = PrintBitmapConverter.getInstance().convert(filteredBitmap, PrintManager2.getInstance().getPrintWidth());
                        }
                    } else {
                        if (previewListener.isTextMode) {
                            bitmap = OpenCVUtils.thresholdBitmap(sourceBitmap);
                        } else {
                            bitmap = PrintBitmapConverter.getInstance().convert(sourceBitmap, PrintManager2.getInstance().getPrintWidth());
                        }
                    }

                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    float printWidth = PrintManager2.getInstance().getPrintWidth();
                    Bitmap showBitmap;
                    Bitmap pBitmap;
                    // Height that keeps the bitmap's proportions at the print width. For example,
                    // width 384 and a 768x1024 bitmap give 384 / 0.75 = 512.
                    float printHeight = printWidth * 1.0f / (bitmapWidth * 1.0f / bitmapHeight);
                    // When scaling to paper width, the list copy is resized from the paper pixel
                    // width and print width. pBitmap is resized to printWidth by printHeight on
                    // both branches; otherwise the list copy is just a copy of pBitmap.
                    if (PrintManager2.getInstance().isScaleToPaperWidth()) {
                        showBitmap = bitmap.copy(bitmap.getConfig(), true);
                        pBitmap = OpenCVUtils.resizeToFixedSize(bitmap, (int) printWidth, (int) printHeight);
                        showBitmap = OpenCVUtils.matToBitmapSafe(OpenCVUtils.resizeToSize(showBitmap, BitmapProcessor.getPaperPixelWidth(), printWidth));
                    } else {
                        pBitmap = OpenCVUtils.resizeToFixedSize(bitmap, (int) printWidth, (int) printHeight);
                        showBitmap = pBitmap.copy(pBitmap.getConfig(), true);
                    }

                    // showBitmap goes into the list the listener later receives as the print
                    // bitmaps; pBitmap only feeds the on-screen preview.
                    previewListener.bitmapsList.add(showBitmap);
                    // The stored ratio is height over width of the processed bitmap.
                    // updatePrintHeight reaches setPrintHeightShow, which moves onto the UI thread
                    // itself.
                    previewListener.activity.setAspectRatio(bitmapHeight * 1.0f / bitmapWidth);
                    previewListener.activity.updatePrintHeight(previewListener.activity.getPrintToolsView().getCount(), previewListener.activity.getAspectRatio());

                    float width = previewListener.context.getResources().getDimension(R.dimen._335dp);
                    float margin = previewListener.context.getResources().getDimension(R.dimen._16dp);
                    // The view is built on the main thread, and acquire then parks this worker
                    // until PreviewAddTask releases a permit. That task releases even when adding
                    // the view throws.
                    ThreadUtils.runOnMain(new PreviewAddTask(this, bitmapHeight, width, bitmapWidth, i, margin, pBitmap));
                    try {
                        previewListener.activity.getSemaphore().acquire();
                    } catch (InterruptedException e) {
                        previewListener.activity.disLoading();
                        e.printStackTrace();
                    }
                }
            }
        }
    }
