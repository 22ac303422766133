/*
 * Builds the print bitmaps for the A4 photo list stored in preferences and starts the print once
 * there is one bitmap per image model. Each model gets a source path, which is then decoded. The
 * work is then either handed to the presenter's callGetBitmapListOld or done here. Here, the image
 * is fitted and centered on a white otherWidth x otherHeight canvas, optionally run through an
 * OpenCV or BitmapProcessor step, usually resized to the printer page width, and appended to the
 * presenter's bitmap list. The shared semaphore paces the asynchronous BitmapProcessor path.
 * Completion is judged on the main thread by comparing the bitmap list size with the model list
 * size before callDoClickPrint runs.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.opencv.OpenCVUtils;

import unnamed.BitmapProcessor;
import unnamed.ErrorReporter;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * Holds only the caller's print settings. All progress lives in the presenter's image-model and
 * bitmap lists, which this task reads and appends to through static accessors.
 */
class PrepareBitmapTask implements Runnable {
    final ImageA4RomanticNewPresenter presenter;
    final Context context;
    final boolean isPhysicalPrint;
    /**
     * Target canvas size in pixels. Both the fit scale factor and the white background canvas are
     * derived from this pair.
     */
    final float otherWidth;
    final float otherHeight;
    final boolean isTextPrint;
    /**
     * Task-level flag passed on to callGetBitmapListOld and callDoClickPrint. The per-image render
     * choice below reads tempModel.isWrapContent() instead.
     */
    final boolean isWrapContent;
    final int paperType;
    /**
     * Acquired by this thread after each async BitmapProcessor job and also passed into
     * callGetBitmapListOld. The async callback releases it for every image except the one that
     * fills the list.
     */
    final Semaphore semaphore;

    public PrepareBitmapTask(ImageA4RomanticNewPresenter presenter, Context context, boolean isPhysicalPrint, float otherWidth, float otherHeight, boolean isTextPrint, boolean isWrapContent, int paperType, Semaphore semaphore) {
        this.presenter = presenter;
        this.context = context;
        this.isPhysicalPrint = isPhysicalPrint;
        this.otherWidth = otherWidth;
        this.otherHeight = otherHeight;
        this.isTextPrint = isTextPrint;
        this.isWrapContent = isWrapContent;
        this.paperType = paperType;
        this.semaphore = semaphore;
    }

    @Override
    public void run() {
        // Replaces the presenter's model list with the one saved as JSON under KEY_A4_PHOTO_LIST.
        // The loop and every completion check compare against this list, so it must be set before
        // any bitmap is added.
        ImageA4RomanticNewPresenter.setImageModelList(presenter, JsonUtils.fromJson(PreferenceStore.getStringWithDefault(context, "KEY_A4_PHOTO_LIST", ""), ImageModel.class));
        try {
            // The size is read again on each pass through the presenter. Any exception thrown
            // inside ends the loop for all remaining images.
            for (int i = 0; i < ImageA4RomanticNewPresenter.getImageModelList(presenter).size(); i++) {
                ImageModel tempModel = ImageA4RomanticNewPresenter.getImageModelList(presenter).get(i);
                FilterItem docModel;
                // Doc models take their filter from getDoc_model and other models from getModel.
                // The result may be null, which sends the path choice and the render below to
                // their plain branches.
                if (tempModel.isDocModel()) {
                    docModel = tempModel.getDoc_model();
                } else {
                    docModel = tempModel.getModel();
                }
                if (docModel != null) {
                    // The tracking event is sent only when a filter exists. Its value is the
                    // string resource resolved from the filter's name id.
                    Map<String, Object> map = new HashMap<>();
                    map.put("滤镜", context.getResources().getString(docModel.getName()));
                    EventTracker.getInstance().trackEvent("图片打印_排版方式", map);
                }
                String img_path;
                // Example of the path choice at this step: a wrap-content model with filter id 15
                // reads getLocal_path, while the same filter without wrap-content reads
                // getLocalTempPath. Ids -1 and 17, or no filter, read getLocal_path in both modes.
                if (tempModel.isWrapContent()) {
                    if (docModel != null && docModel.getId() != -1 && docModel.getId() != 17 && docModel.getId() != 15 && docModel.getId() != 16) {
                        img_path = tempModel.getLocalTempPath();
                    } else {
                        img_path = tempModel.getLocal_path();
                    }
                } else {
                    if (docModel != null && docModel.getId() != -1 && docModel.getId() != 17) {
                        img_path = tempModel.getLocalTempPath();
                    } else {
                        img_path = tempModel.getLocal_path();
                    }
                }
                // A clear-mark image overrides the filter choice. It tries the temp recovery path
                // first and falls back to the recovery path when that is null or empty.
                if (tempModel.isClearMark()) {
                    img_path = tempModel.getTempReceveryBitmap();
                    if (TextUtils.isEmpty(img_path)) {
                        img_path = tempModel.getReceveryBitmap();
                    }
                }
                // Last fallback, so an empty chosen path still decodes the original local file.
                if (img_path.isEmpty()) {
                    img_path = tempModel.getLocal_path();
                }
                // Decoded once. The same bitmap is either handed to the presenter or fitted onto
                // the canvas below.
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(img_path);

                // Physical prints skip all rendering here. The presenter's callGetBitmapListOld
                // receives the model, the decoded bitmap, the semaphore and every flag.
                if (isPhysicalPrint) {
                    ImageA4RomanticNewPresenter.callGetBitmapListOld(presenter, context, semaphore, tempModel, bitmap, otherWidth, otherHeight, paperType, isWrapContent, isPhysicalPrint, isTextPrint);
                } else {
                    if (tempModel.isWrapContent()) {
                        // Only wrap-content models with a filter other than -1 or 17 reach the
                        // id-specific branches. The rest fall to the plain branch further down.
                        if (docModel != null && docModel.getId() != -1 && docModel.getId() != 17) {
                            if (docModel.getId() == 15) {
                                // Ids 15 and 16 took getLocal_path above, unless clear-mark
                                // replaced it, so the OpenCV step runs on the source file rather
                                // than the temp output.
                                Bitmap nobg = OpenCVUtils.normalizeBitmap(bitmap);
                                // The fit scale is the smaller of the two ratios, which keeps the
                                // aspect ratio and fits both sides. Example: a target of 800x1200
                                // with a 1600x1200 image gives min(0.5, 1.0) = 0.5, so the image
                                // is scaled to 800x600.
                                float v = Math.min(otherWidth / nobg.getWidth(), otherHeight / nobg.getHeight());
                                nobg = ImageUtils.scaleBitmapWithRecycle(nobg, v, v, false);

                                Bitmap tt = Bitmap.createBitmap((int) otherWidth, (int) otherHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(tt);
                                canvas.drawColor(Color.WHITE);
                                Bitmap print_tt = nobg;
                                // The centering offsets are integer halves of the size difference.
                                // Example: 800x600 drawn on 800x1200 lands at (0, 300).
                                canvas.drawBitmap(print_tt, Math.abs(tt.getWidth() - print_tt.getWidth()) / 2, Math.abs((tt.getHeight() - print_tt.getHeight()) / 2), null);

                                // Resizing to page width keeps the canvas aspect. Example: an
                                // 800x1200 canvas has a ratio of about 0.667, so a page width of
                                // 400 gives a height of 600 and a 400x600 bitmap.
                                float c_ar = (float) tt.getWidth() / tt.getHeight();
                                float c_height = PrintManager2.getInstance().getPageWidth() / c_ar;

                                Bitmap print_bitmap2 = ImageUtils.resizeBitmap(tt, (int) PrintManager2.getInstance().getPageWidth(), (int) c_height);
                                // A mutable copy of the resized page. On a supported printer it is
                                // replaced by resizeScaledHeight using the current process value.
                                Bitmap baseData = print_bitmap2.copy(print_bitmap2.getConfig(), true);
                                if (PrintManager2.getInstance().isSupportedPrinter()) {
                                    float processValue = BitmapProcessor.getProcessValue();
                                    baseData = OpenCVUtils.resizeScaledHeight(baseData, baseData.getWidth(), baseData.getHeight(), processValue);
                                }
                                // For id 15 the copy is appended whether or not the printer is
                                // supported. The completion check is then posted.
                                ImageA4RomanticNewPresenter.getBitmapList(presenter).add(baseData);
                                postPrintIfComplete();
                            } else if (docModel.getId() == 16) {
                                // Same steps as id 15, but the source first goes through
                                // OpenCVUtils.adaptiveBinarizeDefault.
                                Bitmap nobg = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                                // Apart from the binarize step above, the same fit, center,
                                // page-width and supported-printer steps as id 15 follow.
                                float v = Math.min(otherWidth / nobg.getWidth(), otherHeight / nobg.getHeight());
                                nobg = ImageUtils.scaleBitmapWithRecycle(nobg, v, v, false);

                                Bitmap tt = Bitmap.createBitmap((int) otherWidth, (int) otherHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(tt);
                                canvas.drawColor(Color.WHITE);
                                Bitmap print_tt = nobg;
                                canvas.drawBitmap(print_tt, Math.abs(tt.getWidth() - print_tt.getWidth()) / 2, Math.abs((tt.getHeight() - print_tt.getHeight()) / 2), null);

                                float c_ar = (float) tt.getWidth() / tt.getHeight();
                                float c_height = PrintManager2.getInstance().getPageWidth() / c_ar;

                                Bitmap print_bitmap2 = ImageUtils.resizeBitmap(tt, (int) PrintManager2.getInstance().getPageWidth(), (int) c_height);
                                Bitmap baseData = print_bitmap2.copy(print_bitmap2.getConfig(), true);
                                if (PrintManager2.getInstance().isSupportedPrinter()) {
                                    float processValue = BitmapProcessor.getProcessValue();
                                    baseData = OpenCVUtils.resizeScaledHeight(baseData, baseData.getWidth(), baseData.getHeight(), processValue);
                                }
                                ImageA4RomanticNewPresenter.getBitmapList(presenter).add(baseData);
                                postPrintIfComplete();
                            } else if (docModel.getId() == 19) {
                                // Id 19 skips any OpenCV pre-step and fits the decoded bitmap
                                // directly.
                                float v = Math.min(otherWidth / bitmap.getWidth(), otherHeight / bitmap.getHeight());
                                Bitmap temp = ImageUtils.scaleBitmapWithRecycle(bitmap, v, v, false);

                                Bitmap tt = Bitmap.createBitmap((int) otherWidth, (int) otherHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(tt);
                                canvas.drawColor(Color.WHITE);
                                Bitmap print_tt = temp;
                                canvas.drawBitmap(print_tt, Math.abs(tt.getWidth() - print_tt.getWidth()) / 2, Math.abs((tt.getHeight() - print_tt.getHeight()) / 2), null);

                                float c_ar = (float) tt.getWidth() / tt.getHeight();
                                float c_height = PrintManager2.getInstance().getPageWidth() / c_ar;

                                Bitmap print_bitmap = ImageUtils.resizeBitmap(tt, (int) PrintManager2.getInstance().getPageWidth(), (int) c_height);
                                Bitmap baseData = print_bitmap.copy(print_bitmap.getConfig(), true);
                                // On a supported printer the processed copy is appended. Otherwise
                                // the resized page itself is appended and the copy goes unused.
                                if (PrintManager2.getInstance().isSupportedPrinter()) {
                                    float processValue = BitmapProcessor.getProcessValue();
                                    baseData = OpenCVUtils.resizeScaledHeight(baseData, baseData.getWidth(), baseData.getHeight(), processValue);
                                    ImageA4RomanticNewPresenter.getBitmapList(presenter).add(baseData);
                                } else {
                                    ImageA4RomanticNewPresenter.getBitmapList(presenter).add(print_bitmap);
                                }
                                postPrintIfComplete();
                            } else {
                                // Any other filter id follows exactly the same steps as id 19.
                                float v = Math.min(otherWidth / bitmap.getWidth(), otherHeight / bitmap.getHeight());
                                Bitmap temp = ImageUtils.scaleBitmapWithRecycle(bitmap, v, v, false);

                                Bitmap tt = Bitmap.createBitmap((int) otherWidth, (int) otherHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(tt);
                                canvas.drawColor(Color.WHITE);
                                Bitmap print_tt = temp;
                                canvas.drawBitmap(print_tt, Math.abs(tt.getWidth() - print_tt.getWidth()) / 2, Math.abs((tt.getHeight() - print_tt.getHeight()) / 2), null);

                                float c_ar = (float) tt.getWidth() / tt.getHeight();
                                float c_height = PrintManager2.getInstance().getPageWidth() / c_ar;

                                Bitmap print_bitmap = ImageUtils.resizeBitmap(tt, (int) PrintManager2.getInstance().getPageWidth(), (int) c_height);
                                Bitmap baseData = print_bitmap.copy(print_bitmap.getConfig(), true);
                                if (PrintManager2.getInstance().isSupportedPrinter()) {
                                    float processValue = BitmapProcessor.getProcessValue();
                                    baseData = OpenCVUtils.resizeScaledHeight(baseData, baseData.getWidth(), baseData.getHeight(), processValue);
                                    ImageA4RomanticNewPresenter.getBitmapList(presenter).add(baseData);
                                } else {
                                    ImageA4RomanticNewPresenter.getBitmapList(presenter).add(print_bitmap);
                                }
                                postPrintIfComplete();
                            }
                        } else {
                            // Models with no filter, or with id -1 or 17, land here. They are
                            // fitted and centered, and then either processed asynchronously or
                            // binarized directly.
                            float v = Math.min(otherWidth / bitmap.getWidth(), otherHeight / bitmap.getHeight());
                            Bitmap temp = ImageUtils.scaleBitmapWithRecycle(bitmap, v, v, false);

                            Bitmap tt = Bitmap.createBitmap((int) otherWidth, (int) otherHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(tt);
                            canvas.drawColor(Color.WHITE);
                            Bitmap print_tt = temp;
                            canvas.drawBitmap(print_tt, Math.abs(tt.getWidth() - print_tt.getWidth()) / 2, Math.abs((tt.getHeight() - print_tt.getHeight()) / 2), null);

                            // Only non-text prints of images without a clear mark use the async
                            // BitmapProcessor path.
                            if (!isTextPrint && !tempModel.isClearMark()) {
                                BitmapProcessor.processBitmapAsync(tt, false, new BitmapProcessor.OnProcessCallback() {
                                    @Override
                                    public void onProcessed(Bitmap bitmap_) {
                                        // The callback appends the processed bitmap itself, so
                                        // images on this path enter the list in callback order.
                                        ImageA4RomanticNewPresenter.getBitmapList(presenter).add(bitmap_);

                                        // When this bitmap fills the list, the print is posted to
                                        // the main thread and the count is checked again there.
                                        // The semaphore is not released in this case.
                                        if (ImageA4RomanticNewPresenter.getBitmapList(presenter).size() == ImageA4RomanticNewPresenter.getImageModelList(presenter).size()) { // 最后一张不用等耗时动画取消
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (ImageA4RomanticNewPresenter.getBitmapList(presenter).size() == ImageA4RomanticNewPresenter.getImageModelList(presenter).size()) {
                                                        // 完成bitmap处理
                                                        ImageA4RomanticNewPresenter.callDoClickPrint(presenter, context, isWrapContent, isPhysicalPrint, isTextPrint, paperType);
                                                    }
                                                }
                                            });
                                        } else {
                                            // Otherwise, releasing lets the loop thread pass its
                                            // acquire and move on to the next image.
                                            semaphore.release();
                                        }
                                    }
                                });
                                try {
                                    // Blocks the worker until the async job for this image hands
                                    // back a permit. An interrupt is only printed, and the loop
                                    // continues to the next image.
                                    semaphore.acquire();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // Text prints and clear-mark images skip async processing. They
                                // run OpenCVUtils.adaptiveBinarizeDefault and the supported-printer pass directly, with
                                // no page-width resize.
                                Bitmap print_bitmap = OpenCVUtils.adaptiveBinarizeDefault(tt);
                                // Binarization runs on the full canvas, and the result is not
                                // resized to page width before the supported-printer pass.
                                Bitmap baseData = print_bitmap.copy(print_bitmap.getConfig(), true);
                                if (PrintManager2.getInstance().isSupportedPrinter()) {
                                    float processValue = BitmapProcessor.getProcessValue();
                                    baseData = OpenCVUtils.resizeScaledHeight(baseData, baseData.getWidth(), baseData.getHeight(), processValue);
                                }
                                ImageA4RomanticNewPresenter.getBitmapList(presenter).add(baseData);
                                postPrintIfComplete();
                            }
                        }
                    } else {
                        // Non-wrap-content models in a non-physical print are also handed to the
                        // presenter's callGetBitmapListOld.
                        ImageA4RomanticNewPresenter.callGetBitmapListOld(presenter, context, semaphore, tempModel, bitmap, otherWidth, otherHeight, paperType, isWrapContent, isPhysicalPrint, isTextPrint);
                    }
                }
            }
        } catch (Exception e) {
            // Reports the failure and clears the presenter's processing flag on the main thread.
            // Bitmaps already added stay in the list, and no print is started from here.
            e.printStackTrace();
            ErrorReporter.getInstance().report(context, e, "生成打印数据异常了");
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    ImageA4RomanticNewPresenter.setIsDealProgressing(presenter, false);
                }
            });
        }
    }

    /**
     * Posts the print to the main thread once this task's bitmap filled the list. The count is
     * compared on the main thread: startPrint runs only for the image whose bitmap filled the list,
     * while it holds as many bitmaps as there are image models.
     */
    private void postPrintIfComplete() {
        // The count is captured on this worker right after its add. Example with 3 models: adds
        // that reach counts 1, 2 and 3 post three checks, and only the one captured as 3 can call
        // callDoClickPrint, even if the list is already full when the earlier checks run.
        final int doneCount = ImageA4RomanticNewPresenter.getBitmapList(presenter).size();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (doneCount == ImageA4RomanticNewPresenter.getImageModelList(presenter).size() && ImageA4RomanticNewPresenter.getBitmapList(presenter).size() == ImageA4RomanticNewPresenter.getImageModelList(presenter).size()) {
                    // 完成bitmap处理
                    ImageA4RomanticNewPresenter.callDoClickPrint(presenter, context, isWrapContent, isPhysicalPrint, isTextPrint, paperType);
                }
            }
        });
    }
}
