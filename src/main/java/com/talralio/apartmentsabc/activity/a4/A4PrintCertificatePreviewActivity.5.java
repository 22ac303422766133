package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.baidu.ocr.ui.R;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.commons.imaging.ImageInfo;
import org.opencv.OpenCVUtils;
import unnamed.ThreadUtils;
import unnamed.ImageInfoReader;
import unnamed.Logger2;
import unnamed.BitmapProcessor;

/**
 * This is the print preview screen. It renders source images into page bitmaps sized for the
 * printer and polls the print status of a submitted job.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private boolean isWrapContent;

    @BindView(2131365695)
    RelativeLayout mRlBox;
    @BindView(2131367133)
    TextView mTvMoreSettings;

    /**
     * The handler holds the activity weakly so that pending delayed messages do not keep a
     * finished activity alive.
     */
    public static class PrintStatusHandler extends Handler {

        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public PrintStatusHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the activity is gone, messages are ignored and nothing is rescheduled, so
            // polling stops.
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Message 1 queries the status and reposts itself every 6000 ms.
                    case 1:
                        // Errors are only logged, so the rescheduling below still happens.
                        try {
                            A4WifiClient a4WifiClient = new A4WifiClient(activity);
                            a4WifiClient.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // 定时查询打印状态
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    // Message 2 stops polling by removing any pending message 1.
                    case 2:
                        removeMessages(1);
                        break;
                }
            }
        }

    }

    /**
     * This builds the list of page bitmaps once layout completes, then hands them to the adapter
     * and clears the loading state.
     */
    private void canvasPhysicalBitmap() {
        // Toggling visibility requests a fresh layout pass, so the global layout listener below
        // gets a callback.
        mRlBox.setVisibility(View.GONE);
        mRlBox.setVisibility(View.VISIBLE);
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // The listener removes itself first, so each call builds pages once and not on
                // every later layout.
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Each run starts with a new, empty page list, and all pages are rebuilt.
                setPhysicalBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<Bitmap>());
                // The page width is read once on the UI thread, before the worker starts.
                float printPageWidth = PrintManager2.getInstance().getPageWidth();
                // Edit models 73, 74 and 77 take the last branch. All others build pages through
                // OpenCV processing.
                if (getEditModel(A4PrintCertificatePreviewActivity.this) != 74
                        && getEditModel(A4PrintCertificatePreviewActivity.this) != 77
                        && getEditModel(A4PrintCertificatePreviewActivity.this) != 73) {
                    showLoading(false);
                    // Print types 203 and 266 build a single page from the first source. All
                    // others process every source on a worker thread.
                    if (getPrintType(A4PrintCertificatePreviewActivity.this) != 203
                        && getPrintType(A4PrintCertificatePreviewActivity.this) != 266) {
                        ThreadUtils.runAsync(new Runnable() { @Override public void run() {
                            if (getImageModelList(A4PrintCertificatePreviewActivity.this) != null
                                    && getImageModelList(A4PrintCertificatePreviewActivity.this).size() > 0) {
                                for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                    ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                    FilterItem filterItem = imageModel.getModel();
                                    String localTempPath;
                                    // The temp path is used only for a non-null filter whose id is
                                    // not -1, 15, 16 or 17. Otherwise the original local path is
                                    // used.
                                    if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17
                                            && filterItem.getId() != 15 && filterItem.getId() != 16) {
                                        localTempPath = imageModel.getLocalTempPath();
                                    } else {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    // An empty temp path falls back to the original local path.
                                    if (localTempPath.isEmpty()) {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                    // Filters 15 and 16 get their own handling. Every other id
                                    // except -1 and 17 uses the general branch; -1, 17 and a null
                                    // filter use the dpi-based branch.
                                    if (filterItem != null && filterItem.getId() != -1 && filterItem.getId() != 17) {
                                        if (filterItem.getId() == 15) {
                                            // This never upscales. A 4200 px wide image gets 0.5
                                            // and becomes 2100 px; a 1000 px image keeps scale 1.
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                            // Every page is 2100 px wide and exactly as tall as
                                            // the scaled image.
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            // This centres the image horizontally. Heights match,
                                            // so the vertical offset is 0.
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            Bitmap resultBitmap = OpenCVUtils.e0(pageBitmap, PrintManager2.getInstance().getPageWidth());
                                            // This branch posts its result without the semaphore,
                                            // so the loop does not wait for it. Results posted
                                            // from the same worker still run on the UI thread in
                                            // posting order.
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(resultBitmap);
                                                // The counter holds the number of finished images
                                                // minus one. Completion fires when this is the
                                                // size-th result, whichever branch produced the
                                                // earlier ones. All three filter branches share this
                                                // counter.
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    // The reset to 0 lets the next run start counting
                                                    // from scratch.
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                            }});
                                        } else if (filterItem.getId() == 16) {
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            // For filter 16, c0 runs on the scaled image before it
                                            // is padded to page width.
                                            Bitmap scaledBitmap = OpenCVUtils.c0(
                                                    ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false));
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            // This resizes to the printer page width while keeping
                                            // the aspect ratio. For example, a 2100 x 3000 page at
                                            // width 600 gives height 600 / 0.7 ≈ 857.
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight();
                                            float printHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                                            Bitmap resultBitmap = ImageUtils.resizeBitmapExact(pageBitmap,
                                                    (int) PrintManager2.getInstance().getPageWidth(), (int) printHeight);
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(resultBitmap);
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                            }});
                                        } else {
                                            float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                            Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                            Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                    Bitmap.Config.ARGB_8888);
                                            Canvas canvas = new Canvas(pageBitmap);
                                            canvas.drawColor(Color.WHITE);
                                            canvas.drawBitmap(scaledBitmap,
                                                    Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                    Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                            // The result arrives in a callback, not as a return
                                            // value. The list add, counter update and semaphore
                                            // release all happen inside the UI-thread runnable, so
                                            // the waiting worker resumes only after the counter
                                            // reflects this image.
                                            BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                                @Override
                                                public void onGetBitmap(Bitmap processedBitmap) {
                                                    runOnUiThread(new Runnable() { @Override public void run() {
                                                        getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                        if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                                == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                            setEndPage(A4PrintCertificatePreviewActivity.this,
                                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                            if (!mTvMoreSettings.isSelected()) {
                                                                callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                            }
                                                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                            );
                                                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                            disLoading();
                                                        } else {
                                                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                                    getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                        }
                                                        // Release comes after the counter update, so the
                                                        // next image's callback sees the incremented value.
                                                        getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                                    }});
                                                }
                                            });
                                            // 等待当前图片处理完成后再处理下一张
                                            try {
                                                // The worker blocks here until the callback above
                                                // releases. This keeps images going through
                                                // processBitmap one at a time and in list order. It
                                                // only blocks if the semaphore has no spare permit,
                                                // so one-at-a-time depends on it starting at zero.
                                                // If the thread is interrupted, the catch only logs
                                                // and the loop moves on without waiting.
                                                getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // The width is captured before any dpi rescaling and feeds
                                        // the dpi == -1 formula below.
                                        float actualWidth = sourceBitmap.getWidth();
                                        int dpi = -1;
                                        try {
                                            // The dpi comes from the media file, while the pixels
                                            // come from the decoded temp or local path.
                                            ImageInfo imageInfo = ImageInfoReader.getImageInfo(new File(imageModel.getLocalMediaPath()));
                                            Logger2.log("imageInfo = " + imageInfo + "，该图片dpi为：" + imageInfo.a());
                                            dpi = imageInfo.a();
                                            if (dpi != -1) {
                                                // This converts pixels to millimetres at 25.4 mm per
                                                // inch. For example, 1000 px at 300 dpi gives 1000 /
                                                // 11.81 ≈ 84.7 mm.
                                                float mm = actualWidth / (dpi / 25.4F);
                                                Logger2.log("mm = " + mm + "，actualWidth = " + actualWidth);
                                                // The rate is capped at 1, so an image is only ever
                                                // shrunk. 84.7 mm gives about 0.41; 2480 px at 300
                                                // dpi (≈210 mm) gives 1.
                                                double rate = Math.min(mm / 206.0F, 1.0F);
                                                Logger2.log("rate = " + rate);
                                                int width = sourceBitmap.getWidth();
                                                Logger2.log("width = " + width);
                                                int height = (int) (sourceBitmap.getHeight() * rate);
                                                Logger2.log("imgBitmapHeight = " + sourceBitmap.getHeight() + "，height = " + height);
                                                // The canvas keeps the original width but uses the
                                                // reduced height. The shrunk image is centred, which
                                                // leaves white side margins.
                                                Bitmap bg = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                                Canvas canvas = new Canvas(bg);
                                                canvas.drawColor(Color.WHITE);
                                                Bitmap scaledBitmap = Bitmap.createScaledBitmap(sourceBitmap,
                                                        (int) (width * rate), height, true);
                                                canvas.drawBitmap(scaledBitmap,
                                                        Math.abs(bg.getWidth() - scaledBitmap.getWidth()) / 2,
                                                        Math.abs((bg.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                                canvas.save();
                                                canvas.restore();
                                                sourceBitmap = bg.copy(bg.getConfig(), true);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        Bitmap scaledBitmap;
                                        // Here dpi is still -1, either because none was found or
                                        // because reading failed before it was set. The formula
                                        // reduces to round(min(actualWidth, 2100)). For example,
                                        // 3000 px becomes 2100 and 1500 px stays 1500, with height
                                        // kept in proportion.
                                        if (dpi == -1) {
                                            float pageWidth = printPageWidth;
                                            float minWidth = Math.min(actualWidth * pageWidth / 2100.0F, pageWidth);
                                            float targetWidth = Math.round(2100.0F * minWidth / printPageWidth);
                                            scaledBitmap = ImageUtils.resizeBitmapWithRecycle(sourceBitmap, (int) targetWidth,
                                                    (int) (sourceBitmap.getHeight() * targetWidth / sourceBitmap.getWidth()), false);
                                        } else {
                                            // This path takes the dpi-adjusted bitmap as is,
                                            // without the 2100 px clamp used in the other branch.
                                            scaledBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
                                        }
                                        Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                                Bitmap.Config.ARGB_8888);
                                        Canvas canvas = new Canvas(pageBitmap);
                                        canvas.drawColor(Color.WHITE);
                                        canvas.drawBitmap(scaledBitmap,
                                                Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                                Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                        BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                            @Override
                                            public void onGetBitmap(Bitmap processedBitmap) {
                                                runOnUiThread(new Runnable() { @Override public void run() {
                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                    if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                            == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                        setEndPage(A4PrintCertificatePreviewActivity.this,
                                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                        if (!mTvMoreSettings.isSelected()) {
                                                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                        }
                                                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                        );
                                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                        disLoading();
                                                    } else {
                                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                                getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                    }
                                                    getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                                }});
                                            }
                                        });
                                        try {
                                            getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                // Without image models, the print file paths are used directly.
                                // Completion is driven only by callbacks, so an empty list leaves
                                // the loading state untouched.
                                for (int i = 0; i < getPrintFileList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                    Bitmap sourceBitmap = ImageUtils.decodeBitmapFromPath(
                                            (String) getPrintFileList(A4PrintCertificatePreviewActivity.this).get(i));
                                    float scale = Math.min(1.0F, 2100.0F / sourceBitmap.getWidth());
                                    Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(sourceBitmap, scale, scale, false);
                                    Bitmap pageBitmap = Bitmap.createBitmap((int) 2100.0F, scaledBitmap.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                                    Canvas canvas = new Canvas(pageBitmap);
                                    canvas.drawColor(Color.WHITE);
                                    canvas.drawBitmap(scaledBitmap,
                                            Math.abs(pageBitmap.getWidth() - scaledBitmap.getWidth()) / 2,
                                            Math.abs((pageBitmap.getHeight() - scaledBitmap.getHeight()) / 2), null);
                                    BitmapProcessor.processBitmap(pageBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(Bitmap processedBitmap) {
                                            runOnUiThread(new Runnable() { @Override public void run() {
                                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(processedBitmap);
                                                // Here completion is counted against the print file
                                                // list, not the image model list.
                                                if (getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this)
                                                        == getPrintFileList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                    }
                                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                    );
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                    disLoading();
                                                } else {
                                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this,
                                                            getOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this) + 1);
                                                }
                                                getSemaphore(A4PrintCertificatePreviewActivity.this).release();
                                            }});
                                        }
                                    });
                                    try {
                                        getSemaphore(A4PrintCertificatePreviewActivity.this).acquire();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }});
                    } else {
                        // Only the first entry is turned into a page.
                        String imgPath = "";
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 73
                            || getEditModel(A4PrintCertificatePreviewActivity.this) == 74) {
                            ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(0);
                            if (imageModel.getModel() != null && imageModel.getModel().getId() != -1
                                && imageModel.getModel().getId() != 17
                                && imageModel.getModel().getId() != 15
                                && imageModel.getModel().getId() != 16) {
                                imgPath = imageModel.getLocalTempPath();
                            } else {
                                imgPath = imageModel.getLocal_path();
                            }
                        } else {
                            imgPath = (String) getPrintFileList(A4PrintCertificatePreviewActivity.this).get(0);
                        }
                        Bitmap a3Bitmap = ImageUtils.decodeBitmapFromPath(imgPath);
                        // For text print, m runs on the full-resolution image before scaling.
                        // Otherwise y runs after scaling.
                        if (isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            a3Bitmap = OpenCVUtils.m(a3Bitmap);
                        }
                        float scale = Math.min(1f, 2100f / a3Bitmap.getWidth());
                        a3Bitmap = ImageUtils.scaleBitmapWithRecycle(a3Bitmap, scale, scale, false);
                        if (!isTextPrint(A4PrintCertificatePreviewActivity.this)) {
                            a3Bitmap = OpenCVUtils.y(a3Bitmap);
                        }

                        Bitmap w = Bitmap.createBitmap((int) (2100f), a3Bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas xCanvas = new Canvas(w);
                        xCanvas.drawColor(Color.WHITE);

                        // If the bitmap was recycled along the way, no page is added and only the
                        // loading state is cleared.
                        if (!a3Bitmap.isRecycled()) {
                            xCanvas.drawBitmap(a3Bitmap,
                                Math.abs(w.getWidth() - a3Bitmap.getWidth()) / 2,
                                Math.abs((w.getHeight() - a3Bitmap.getHeight()) / 2), null
                            );

                            // Decoding and the OpenCV calls above run synchronously inside the
                            // layout callback. Only the result is delivered through this listener.
                            BitmapProcessor.processBitmapWithCallback(
                                w, !isTextPrint(A4PrintCertificatePreviewActivity.this), false,
                                new OpenCVUtils.OnGetBitmapListener() { @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                runOnUiThread(new Runnable() { @Override public void run() {
                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);
                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    // Unlike the other paths, this sets the settings content
                                    // whether or not the selector is selected.
                                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                            getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                    );
                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                    disLoading();
                                }});
                            }}
                        );
                        }else {
                            disLoading();
                        }
                    }
                } else {
                    // With 2520 px over 210 units, ratio is 12 per unit. The ratio cancels, so
                    // otherWidth = 2520 * 282 / 291 ≈ 2442 px.
                    float wordWrapWidth = 2520;
                    float ratio = wordWrapWidth / 210.0F;
                    float otherWidth = wordWrapWidth / (291.0F * ratio) * (ratio * 282.0F);
                    showLoading(false);
                    // This loop processes each image to completion before the next, so it uses no
                    // semaphore or completion counter.
                    ThreadUtils.runAsync(new Runnable(){ @Override public void run() {
                        if (getImageModelList(A4PrintCertificatePreviewActivity.this) != null
                                && getImageModelList(A4PrintCertificatePreviewActivity.this).size() > 0) {
                            for (int i = 0; i < getImageModelList(A4PrintCertificatePreviewActivity.this).size(); i++) {
                                ImageModel imageModel = (ImageModel) getImageModelList(A4PrintCertificatePreviewActivity.this).get(i);
                                String localTempPath = imageModel.getLocalTempPath();
                                // For a clear-mark image, the recovery bitmap path replaces the
                                // temp path. Either one falls back to the local path when empty.
                                if (imageModel.isClearMark()) {
                                    localTempPath = imageModel.getTempReceveryBitmap();
                                }
                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }
                                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                                int bitmapWidth = bitmap.getWidth();
                                int bitmapHeight = bitmap.getHeight();
                                float scale;
                                // A wrap-content image is scaled straight to otherWidth, keeping
                                // its aspect ratio.
                                if (imageModel.isWrapContent()) {
                                    scale = otherWidth / bitmapWidth;
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, false);
                                } else {
                                    // The usable width is the screen width minus a 26dp margin on
                                    // each side.
                                    int padding = (int) (A4PrintCertificatePreviewActivity.this.getResources().getDimension(
                                            R.dimen._26dp) * 2.0F);
                                    float actualWidth = ScreenUtils.
                                            getScreenSize(A4PrintCertificatePreviewActivity.this, true)
                                            [0] - padding;

                                    // 210 is converted to px in sp and back to dp, rounding to the
                                    // nearest whole number.
                                    int mmWidthPixel = AppHelper.spToPxInt(A4PrintCertificatePreviewActivity.this, 210.0F);
                                    int mmHeightPixel = AppHelper.spToPxInt(A4PrintCertificatePreviewActivity.this, 297.0F);
                                    Logger2.log("mm208px = " + mmWidthPixel + "，mm291px = " + mmHeightPixel);

                                    int mmWidth = (int) (AppHelper.pxToDp(A4PrintCertificatePreviewActivity.this, mmWidthPixel) + 0.5f);
                                    AppHelper.pxToDp(A4PrintCertificatePreviewActivity.this, mmHeightPixel);
                                    float scale2 = 0;

                                    Logger2.log("scale = " + scale2);

                                    // This measures the source width against 1654 px. 1654 gives
                                    // 1.0 and 3308 gives 2.0.
                                    scale = ((float) bitmapWidth) * 1f / 1654;
                                    float imageWidth = Math.min(actualWidth, mmWidth) * scale;
                                    float imageHeight = (int) (imageWidth / (float) bitmapWidth * (float) bitmapHeight);

                                    Logger2.log("scale originalScale = " + scale + "\n" +
                                            "scale imageWidth = " + imageWidth
                                            + "\nscale imageHeight = " + imageHeight);

                                    // This caps the on-screen width at the padded screen width and
                                    // shrinks the height by the same factor.
                                    if (imageWidth > actualWidth) {
                                        float newScale = actualWidth / imageWidth;
                                        imageWidth = actualWidth;
                                        imageHeight = imageHeight * newScale;
                                        Logger2.log("newScale newScale = " + newScale + "\n" +
                                                "newScale imageWidth = " + imageWidth
                                                + "\nnewScale imageHeight = " + imageHeight);
                                    }

                                    bitmap = ImageUtils.resizeBitmapWithRecycle(
                                            bitmap,
                                            (int) imageWidth,
                                            (int) imageHeight,
                                            false
                                    );

                                    float otherScale = otherWidth / imageWidth;
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, otherScale, otherScale, false);

                                    // The net width is otherWidth * min(bitmapWidth / 1654, 1);
                                    // the intermediate sizes only change resampling. For example,
                                    // 827 px wide gives scale 0.5, then 105 px, then 2442 px, then
                                    // 1221 px. 3308 px wide ends at 2442 px.
                                    float minScale = Math.min(scale, 1.0F);
                                    bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, minScale, minScale, false);
                                }

                                // The page is otherWidth wide. The image is centred horizontally
                                // and top-aligned.
                                Bitmap bg = Bitmap.createBitmap((int) otherWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bg);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bitmap,
                                    Math.abs(bg.getWidth() - bitmap.getWidth()) / 2,
                                    0.0F, null);
                                bitmap = bg;

                                // The page is fitted to the printer width. For example, 2442 x
                                // 3000 at width 600 gives 600 x 737.
                                float printWidth = PrintManager2.getInstance().getPageWidth();
                                float s = (float) bitmap.getWidth() / bitmap.getHeight();
                                bitmap = ImageUtils.resizeBitmapExact(bitmap,
                                    (int) printWidth, (int) (printWidth / s));

                                // Filter 15 gets c0 and filter 16 gets m. Filter 19, other ids and
                                // a null model skip this step.
                                if (imageModel.getModel() != null && imageModel.getModel().getId() != 19) {
                                    if (imageModel.getModel().getId() == 15) {
                                        bitmap = OpenCVUtils.c0(bitmap);
                                    } else if (imageModel.getModel().getId() == 16) {
                                        bitmap = OpenCVUtils.m(bitmap);
                                    }
                                }
                                // This always runs after the filter step, so filter 16 with text
                                // print passes through m twice.
                                bitmap = isTextPrint(A4PrintCertificatePreviewActivity.this)
                                        ? OpenCVUtils.m(bitmap) : OpenCVUtils.y(bitmap);

                                // Unlike the other paths, the list and end page are updated on the
                                // worker thread. Only the adapter update is posted to the main
                                // thread.
                                getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);
                                // The UI is updated once, after the last image has been added.
                                if (i == getImageModelList(A4PrintCertificatePreviewActivity.this).size() - 1) {
                                    setEndPage(A4PrintCertificatePreviewActivity.this,
                                        getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    ThreadUtils.runOnMain(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Any failure while updating the UI still clears the
                                            // loading state.
                                            try {
                                                if (!mTvMoreSettings.isSelected()) {
                                                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                                }
                                                getAdapter(A4PrintCertificatePreviewActivity.this).setList(
                                                    getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                                );
                                                setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                                disLoading();
                                            } catch (Exception e) {
                                                disLoading();
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }});
                }
            }
        });
    }
}
