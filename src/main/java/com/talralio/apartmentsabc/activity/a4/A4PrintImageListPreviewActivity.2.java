package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import java.util.ArrayList;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.ThreadUtils;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;

    private void canvasBitmap() {
        try {

            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (mRlBox != null) {
                        //布局完成做一些事情
                        mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Fresh lists replace any pages from an earlier build before the
                        // background work adds to them.
                        setBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                        setShowBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());

                        final float A4_WIDTH_PX = 2520;



                        // 2520 px across 210 mm gives 12 px per mm. So 291 mm is 3492 px, 297 mm
                        // is 3564 px and a 10 mm margin is 120 px.
                        float pxPerMm = A4_WIDTH_PX / 210f;

                        float contentWidth = A4_WIDTH_PX;
                        float contentHeight = 291f * pxPerMm;
                        float viewHeight = 297f * pxPerMm;
                        if (PrintManager2.getInstance().isSpecialModel()) {
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                                viewHeight = 288f * pxPerMm;
                            } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                                viewHeight = 286f * pxPerMm;
                            }
                        }
                        if (PrintManager2.getInstance().isSpecialModel()) {
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                                contentHeight = 288f * pxPerMm;
                            } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                                contentHeight = 286f * pxPerMm;
                            }
                        }

                        boolean isCompact = PrintManager2.getInstance().isCompactModel();
                        if (isCompact) {
                            // On compact models paper type 1 uses 289.6 mm, which is 3475.2 px,
                            // while the view height stays at 297 mm. The width then works out to
                            // about 2457 px.
                            if (getPaperType(A4PrintImageListPreviewActivity.this) == 1) {
                                contentHeight = 289.6f * pxPerMm;
                            }
                        }

                        // The content width keeps the ratio of the full page width to the view
                        // height. With 291 mm content and a 297 mm view at 12 px/mm this is 2520 /
                        // 3564 * 3492, about 2469 px. When view and content height are equal, as
                        // in the special-model branches, the width stays 2520.
                        contentWidth = (A4_WIDTH_PX / viewHeight * contentHeight);

                        float marginTop = getMarginType(A4PrintImageListPreviewActivity.this) == 4 ? 0 : 10 * pxPerMm;
                        float marginBottom = getMarginType(A4PrintImageListPreviewActivity.this) == 4 ? 0 : 10 * pxPerMm;

                        showLoading(false);

                        // Effectively-final copies are needed so the background Runnable can
                        // capture them.
                        float finalContentHeight = contentHeight;
                        float finalMarginTop = marginTop;
                        float finalMarginBottom = marginBottom;

                        float finalContentWidth = contentWidth;
                        float finalContentHeight1 = contentHeight;
                        ThreadUtils.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap pageBitmap = Bitmap.createBitmap((int) finalContentWidth, (int) finalContentHeight1, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(pageBitmap);
                                canvas.drawColor(Color.WHITE);
                                float currentY = 0f;

                                float remainingHeight = finalContentHeight;


                                for (int i = 0; i < getImageList(A4PrintImageListPreviewActivity.this).size(); i++) {
                                    ImageModel imageModel = (ImageModel) getImageList(A4PrintImageListPreviewActivity.this).get(i);
                                    String localTempPath = imageModel.getLocalTempPath();
                                    // An empty temp path falls back to the original local path.
                                    if (localTempPath.isEmpty()) {
                                        localTempPath = imageModel.getLocal_path();
                                    }
                                    Bitmap decoded = ImageUtils.decodeBitmapFromPath(localTempPath);

                                    if (decoded != null && !decoded.isRecycled()) {
                                        // Only images without a model go through m or y. Which one
                                        // is used depends on isUseOpenCv.
                                        if (imageModel.getModel() == null) {
                                            if (isUseOpenCv(A4PrintImageListPreviewActivity.this)) {
                                                decoded = OpenCVUtils.m(decoded);
                                            } else {
                                                decoded = OpenCVUtils.y(decoded);
                                            }
                                        }

                                        int viewWidth = mRlBox.getWidth();
                                        // Maps on-screen pixels to the 2520 px page. This relies
                                        // on mRlBox having a width, which the global-layout
                                        // callback provides.
                                        float wScale = A4_WIDTH_PX / viewWidth;
                                        Bitmap scaledBitmap = ImageUtils.scaleBitmapWithRecycle(decoded, wScale, wScale, false);
                                        float scaleW = finalContentWidth / scaledBitmap.getWidth();
                                        float scaleH = finalContentHeight1 / scaledBitmap.getHeight();
                                        // Takes the tighter of the two fit ratios so the image
                                        // fits the page in both directions, and caps it at 1 so it
                                        // is never enlarged.
                                        float scale = scaleW > scaleH ? Math.min(1f, scaleH) : Math.min(1f, scaleW);
                                        Bitmap scaledDecoded = ImageUtils.scaleBitmapWithRecycle(scaledBitmap, scale, scale, false);

                                        // A new page starts only when the current page already
                                        // holds an image (remainingHeight is still the full
                                        // content height on an empty page) and the next image plus
                                        // its top margin will not fit. So the first image on a
                                        // page is always drawn, even when it is taller than the
                                        // space left.
                                        if (remainingHeight != finalContentHeight1 && remainingHeight < scaledDecoded.getHeight() + finalMarginTop) {
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight(); // 比例 = 宽/高

                                            float targetWidth = (float) PrintManager2.getInstance().getMaxPaperWidth();
                                            // Keeps the page aspect ratio at the printer's maximum
                                            // width. For a 2469 x 3492 page and a 1000 px maximum
                                            // width this gives about 1414 px.
                                            float targetHeight = targetWidth / ratio;

                                            Bitmap resized = OpenCVUtils.t0(
                                                    pageBitmap,
                                                    (int) PrintManager2.getInstance().getMaxPaperWidth(),
                                                    (int) targetHeight
                                            );

                                            getShowBitmapList(A4PrintImageListPreviewActivity.this).add(resized);

                                            // Each finished page goes to both lists, so preview
                                            // and print pages keep the same index. Enhancement is
                                            // applied only to this mutable copy, so the preview
                                            // shows the page without it.
                                            Bitmap copy = resized.copy(resized.getConfig(), true);

                                            if (PrintManager2.getInstance().isEnhanceEnabled()) {
                                                float SCALE_RATIO = BitmapProcessor.getScaleRatio();
                                                int scaledWidth = copy.getWidth();
                                                int scaledHeight = copy.getHeight();
                                                copy = OpenCVUtils.u0(
                                                        copy,
                                                        scaledWidth,
                                                        scaledHeight,
                                                        SCALE_RATIO
                                                );
                                            }

                                            getBitmapList(A4PrintImageListPreviewActivity.this).add(copy);
                                            pageBitmap = Bitmap.createBitmap((int) finalContentWidth, (int) finalContentHeight1, Bitmap.Config.ARGB_8888);
                                            canvas = new Canvas(pageBitmap);

                                            canvas.drawColor(Color.WHITE);
                                            currentY = 0f;
                                        }


                                        // Both widths are ints, so the halving is integer division
                                        // and drops an odd pixel. The abs keeps x non-negative.
                                        float x = Math.abs(pageBitmap.getWidth() - scaledDecoded.getWidth()) / 2;
                                        float y = currentY + finalMarginTop;
                                        canvas.drawBitmap(scaledDecoded, x, y, null);
                                        currentY = y + scaledDecoded.getHeight();
                                        // The bottom margin is reserved here, so the fit test
                                        // above compares against the usable space only.
                                        remainingHeight = finalContentHeight1 - finalMarginBottom - currentY;

                                        // The last image flushes the final page. Only then are the
                                        // end page and adapter set, on the main thread.
                                        boolean isLast = (i == getImageList(A4PrintImageListPreviewActivity.this).size() - 1);
                                        if (isLast) {
                                            float ratio = (float) pageBitmap.getWidth() / pageBitmap.getHeight(); // 比例 = 宽/高

                                            float targetWidth = (float) PrintManager2.getInstance().getMaxPaperWidth();
                                            float targetHeight = targetWidth / ratio;

                                            Bitmap resized = OpenCVUtils.t0(
                                                    pageBitmap,
                                                    (int) PrintManager2.getInstance().getMaxPaperWidth(),
                                                    (int) targetHeight
                                            );

                                            getShowBitmapList(A4PrintImageListPreviewActivity.this).add(resized);

                                            Bitmap copy = resized.copy(resized.getConfig(), true);

                                            if (PrintManager2.getInstance().isEnhanceEnabled()) {
                                                float SCALE_RATIO = BitmapProcessor.getScaleRatio();
                                                int scaledWidth = copy.getWidth();
                                                int scaledHeight = copy.getHeight();
                                                copy = OpenCVUtils.u0(
                                                        copy,
                                                        scaledWidth,
                                                        scaledHeight,
                                                        SCALE_RATIO
                                                );
                                            }

                                            getBitmapList(A4PrintImageListPreviewActivity.this).add(copy);

                                            setEndPage(A4PrintImageListPreviewActivity.this,
                                                    getShowBitmapList(A4PrintImageListPreviewActivity.this).size());

                                            // Views and the adapter are touched only from the main
                                            // thread, so the results are posted back.
                                            ThreadUtils.runOnMainThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (!mTvMoreSettings.isSelected()) {
                                                        invokeSetMoreSettingsContent(A4PrintImageListPreviewActivity.this);
                                                    }

                                                    getAdapter(A4PrintImageListPreviewActivity.this)
                                                            .setList(getShowBitmapList(A4PrintImageListPreviewActivity.this));
                                                    disLoading();
                                                }
                                            });
                                        }
                                    } else {
                                        // When the last image fails to decode, only the loading
                                        // indicator is dismissed. The page being filled is not
                                        // added to either list, and the adapter is not updated.
                                        if (getImageList(A4PrintImageListPreviewActivity.this).size() - 1 == i) {
                                            disLoading();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            // Only registering the listener is inside this try. Exceptions thrown later in the
            // layout callback or the background task are not caught here.
            e.printStackTrace();
        }
    }

    /**
     * Builds roll-paper images and A4 pages on the main thread, using the box width in pixels as
     * the scale.
     */
    private void canvasBitmap2() {
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //布局完成做一些事情
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setRollPaperBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());
                setBitmapList(A4PrintImageListPreviewActivity.this, new ArrayList<>());

                float ratio = mRlBox.getWidth();//默认297:210
                // Pixels per mm of the on-screen box. A 1050 px wide box gives 5 px/mm.
                float ratio1 = ratio / 210f;
                float ratio2 = 297f;
                if (PrintManager2.getInstance().isSpecialModel()) {
                    if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                        ratio2 = 288f;
                    } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                        ratio2 = 286f;
                    }
                }

                float width = ratio;
                float viewHeight = ratio2 * ratio1;
                float height = 291f * ratio1;

                if (PrintManager2.getInstance().isSpecialModel()) {
                    if (getPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                        height = 288f * ratio1;
                    } else if (getPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                        height = 286f * ratio1;
                    }
                }

                // At 5 px/mm these are 950 px for the width cap, 600 px for the height cap and 50
                // px for the gap between images.
                float FIXED_HEIGHT = 190f * ratio1;  // 190mm
                float MAX_HEIGHT = 120f * ratio1; // 120mm
                float LINE_MARGIN_MM = 10f * ratio1; // 10mm
                // width为原长

                int screenWidth = (int) (width / viewHeight * height);
                int screenHeight = (int) height;

                // 分页处理
                float remainingHeight = height;
                Bitmap pageBitmap = Bitmap.createBitmap((int) screenWidth, (int) screenHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(pageBitmap);
                canvas.drawColor(Color.WHITE);
                float currentY = 0f;


                for (int i = 0; i < getImageList(A4PrintImageListPreviewActivity.this).size(); i++) {
                    ImageModel imageModel = (ImageModel) getImageList(A4PrintImageListPreviewActivity.this).get(i);
                    String localTempPath = imageModel.getLocalTempPath();
                    if (localTempPath.isEmpty()) {
                        localTempPath = imageModel.getLocal_path();
                    }
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(localTempPath);
                    float a = bitmap.getWidth();
                    float b = bitmap.getHeight();

                    // 缩放

                    Matrix matrix = new Matrix();
                    float scaleX = 1f, scaleY = 1f;
                    Bitmap bitmap1;

                    // In layout mode 0 images are only shrunk to the box width and never enlarged.
                    if (getLayoutMode(A4PrintImageListPreviewActivity.this) == 0) {
                        if (width < a) {
                            scaleX = width / a;
                            // Reduces to width / a, so both axes share one scale and the aspect
                            // ratio is kept.
                            scaleY = (width * b / a) / b;
                            matrix.postScale(scaleX, scaleY);
                            bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                        } else {
                            scaleX = 1f;
                            scaleY = 1f;
                            matrix.postScale(scaleX, scaleY);
                            bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                        }
                    } else {
                        if (a > b) {//横版
                            if (width < a) {
                                scaleX = width / a;
                                scaleY = (width * b / a) / b;
                                matrix.postScale(scaleX, scaleY);
                                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else {
                                scaleX = 1f;
                                scaleY = 1f;
                                matrix.postScale(scaleX, scaleY);
                                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            }
                        } else {
                            // Portrait images are brought into a 154 to 800 px height range. A 100
                            // px tall image is scaled by 1.54, and a 1600 px tall one by 0.5.
                            if (b < 154f) {
                                float mScaleX = 1;
                                float mScaleY = 1;
                                mScaleX = 154f / b;
                                mScaleY = mScaleX;
                                matrix.postScale(mScaleX, mScaleY);
                                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else if (b > 800f) {
                                float mScaleX = 1;
                                float mScaleY = 1;
                                mScaleX = 800f / b;
                                mScaleY = mScaleX;
                                matrix.postScale(mScaleX, mScaleY);
                                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            } else {
                                scaleX = 1f;
                                scaleY = 1f;
                                matrix.postScale(scaleX, scaleY);
                                bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, (int) a, (int) b, matrix, false);
                            }

                        }

                    }

                    // The roll-paper list gets exactly one bitmap per image, independent of how
                    // the pages are packed.
                    getRollPaperBitmapList(A4PrintImageListPreviewActivity.this).add(bitmap1);

                    // Decoded again so the page scaling starts from the original size, not from
                    // the roll-paper bitmap.
                    Bitmap decoded = ImageUtils.decodeBitmapFromPath(localTempPath);
                    // 计算缩放比例

                    float finalBitmapWidth = decoded.getWidth();
                    float finalBitmapHeight = decoded.getHeight();

                    float scaleX2 = 1f, scaleY2 = 1f;

                    Matrix matrix2;

                    if (finalBitmapHeight > MAX_HEIGHT) {
                        finalBitmapWidth = MAX_HEIGHT * finalBitmapWidth / finalBitmapHeight;
                        finalBitmapHeight = MAX_HEIGHT;
                        scaleX2 = finalBitmapWidth / decoded.getWidth();
                        scaleY2 = finalBitmapHeight / decoded.getHeight();
                    }

                    // Checked after the height cap and computed from the original width, so the
                    // width cap overrides both scales. At 5 px/mm a 2000 x 1000 image is first
                    // capped to 1200 x 600, then scaled by 950 / 2000 to 950 x 475.
                    if (finalBitmapWidth > FIXED_HEIGHT) {
                        float scale = FIXED_HEIGHT / decoded.getWidth();
                        finalBitmapWidth = FIXED_HEIGHT;
                        finalBitmapHeight = decoded.getHeight() * scale;
                        scaleX2 = scale;
                        scaleY2 = scale;
                    }

                    // 缩放
                    matrix2 = new Matrix();
                    matrix2.postScale(scaleX2, scaleY2);
                    decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix2, false);


                    // 检查高度是否足够
                    if (remainingHeight > MAX_HEIGHT) {
                        // 放这页
                        float x = (pageBitmap.getWidth() - finalBitmapWidth) / 2f;
                        float y = currentY + LINE_MARGIN_MM;
                        canvas.drawBitmap(decoded, x, y, null);
                        currentY = y + finalBitmapHeight;
                        remainingHeight = height - LINE_MARGIN_MM - currentY;
                    } else {
                        // 满了，保存当前页
                        getBitmapList(A4PrintImageListPreviewActivity.this).add(pageBitmap);

                        // 【重要】创建全新的bitmap
                        pageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(pageBitmap);
                        canvas.drawColor(Color.WHITE);
                        currentY = 0f;
                        // The image that did not fit starts the new page, with its top gap.
                        remainingHeight = height;

                        // 现在放这张
                        float x = (pageBitmap.getWidth() - finalBitmapWidth) / 2f;
                        float y = currentY + LINE_MARGIN_MM;
                        canvas.drawBitmap(decoded, x, y, null);
                        currentY = y + finalBitmapHeight;
                        remainingHeight = height - LINE_MARGIN_MM - currentY;
                    }

                    boolean isLast = (i == getImageList(A4PrintImageListPreviewActivity.this).size() - 1);
                    if (isLast) {
                        // 保存当前页
                        getBitmapList(A4PrintImageListPreviewActivity.this).add(pageBitmap);

                        // 【重要】创建全新的bitmap
                        pageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
                        canvas = new Canvas(pageBitmap);
                        canvas.drawColor(Color.WHITE);
                    }
                }

                // The end page equals the number of pages built.
                setEndPage(A4PrintImageListPreviewActivity.this,
                        getBitmapList(A4PrintImageListPreviewActivity.this).size());
                getAdapter(A4PrintImageListPreviewActivity.this)
                        .setList(getBitmapList(A4PrintImageListPreviewActivity.this));
                getRollPaperAdapter(A4PrintImageListPreviewActivity.this)
                        .setList(getRollPaperBitmapList(A4PrintImageListPreviewActivity.this));
            }
        });
    }

}
