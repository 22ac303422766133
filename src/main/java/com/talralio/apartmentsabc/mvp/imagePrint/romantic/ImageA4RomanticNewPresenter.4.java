package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.baidu.ocr.ui.R;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.Logger2;
import unnamed.ThreadUtils;

/**
 * Presenter that turns the selected images into A4 print pages and hands them to printing.
 * mBitmapList holds normal pages and mPhysicalBitmapList holds physical-print pages.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter,
        IA4WifiApi {
    private int mCreateBusinessNum;
    private CustomA40PaperErrorAgainTipPopup mCustomA40PaperErrorAgainTipPopup;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();

    /**
     * Index of the image now being processed. It is reset to 0 once the last image starts
     * printing.
     */
    private int mOpenCvBitmapNum;


    /**
     * Scales, pads and filters one image into A4 page bitmaps. For non-physical printing a tall image
     * is split into several pages; once the last image is done, printing is started on the main thread.
     */
    private void getBitmapListOld(Context context, Semaphore semaphore, ImageModel imageModel, Bitmap bitmap, float pageWidth,
                                  float pageHeight, int currentPaperType, boolean isWrapContent,
                                  boolean isPhysicalPrint, boolean isTextPrintCopyPaper) {
        // Doc images take their filter from getDoc_model and others from getModel. A null model is
        // handled by the filter dispatch below.
        FilterItem model = imageModel.isDocModel() ? imageModel.getDoc_model() : imageModel.getModel();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (imageModel.isDocModel()){
            Bitmap localBit = ImageUtils.decodeBitmapFromPath(imageModel.getLocalMediaPath());
            if (localBit != null && !localBit.isRecycled()){
                width = localBit.getWidth();
                height = localBit.getHeight();
            }
        }
        // Width relative to a 1654 px reference, so a source 827 px wide gives 0.5 and is drawn at
        // half the preview width. For doc models, width comes from the local file when it decodes.
        float rectWidth = width * 1.0f / 1654;
        float bitmapWidth = context.getResources().getDimension(R.dimen._318dp);

        int mmWidth = AppHelper.spToPxInt(context, 210);
        int mmHeight = AppHelper.spToPxInt(context, 297);
        Logger2.d("mm208px = " + mmWidth + "\uff0cmm291px = " + mmHeight);

        // Preview page height at preview width, keeping the 210:297 ratio of mmWidth to mmHeight.
        // For a preview width of 318 px this is about 449.7 px. Only the ratio of the two values
        // matters here.
        float rectHeight = (mmHeight * bitmapWidth / mmWidth);

        Logger2.d("scale = " + 0.0f);
        float imageWidth = bitmapWidth * rectWidth;
        float imageHeight = imageWidth / width * height;
        Logger2.d("scale originalScale = " + rectWidth + "\nscale imageWidth = " + imageWidth + "\nscale imageHeight = " + imageHeight);

        // Never wider than the preview. For example, a 3308 px source gives rectWidth 2, so
        // newScale is 0.5 and both sides are halved, which keeps the aspect ratio.
        if (imageWidth > bitmapWidth) {
            float newScale = bitmapWidth / imageWidth;
            imageHeight = imageHeight * newScale;
            imageWidth = bitmapWidth;

            Logger2.d("newScale newScale = " + newScale + "\nnewScale imageWidth = " + imageWidth + "\nnewScale imageHeight = " + imageHeight);
        }
        Bitmap resizedBitmap = ImageUtils.resizeBitmapWithRecycle(bitmap, (int) imageWidth, (int) imageHeight, false);

        if (isPhysicalPrint) {
            float newScale = pageWidth / bitmapWidth;
            Bitmap newBitmap = null;
            // Per-image wrap content uses the whole source, not the clamped resize, and fits it
            // inside the page. For example, a 2480x3508 page and a 1240x2000 source give min(2,
            // 1.754) = 1.754. The isWrapContent parameter is only passed on to startPrint.
            if (imageModel.isWrapContent()) {
                newScale = Math.min(pageWidth / bitmap.getWidth(), pageHeight / bitmap.getHeight());
                newBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, newScale, newScale, false);
            } else {
                // Scales the preview-sized image to page width, so its width becomes pageWidth
                // times rectWidth. A rectWidth of 0.5 gives half the page width, centred.
                newBitmap = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, newScale, newScale, false);
            }

            // Physical pages are as tall as the scaled image, not pageHeight, so their length
            // varies. Images are never split on this path.
            Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, newBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas resultCanvas = new Canvas(resultBitmap);
            resultCanvas.drawColor(Color.WHITE);
            resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            // Centred horizontally and top-aligned on the white page.
            resultCanvas.drawBitmap(newBitmap, (Math.abs(resultBitmap.getWidth() - newBitmap.getWidth())) / 2f, 0, paint);

            // Scale to the printer's page width, keeping the aspect ratio
            float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
            // Example: a 2480x3508 result and a printer width of 1728 give a ratio of about 0.707
            // and a height of about 2444.
            float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
            Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

            // Unfiltered copy for the height-compensated variant below
            Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

            // Filter dispatch. A non-null model with an id other than 19 is filtered only for ids
            // 15, 16 and 17, and other ids are left as they are. For id 17, isTextPrintCopyPaper
            // and isClearMark choose between y and m. This block appears six times, for
            // scaleBitmap and aasdfa on each of the three paths. All copies must be changed
            // together, or pages will differ by path.
            if (model != null && model.getId() != 19) {
                if (model.getId() == 15) {
                    scaleBitmap = OpenCVUtils.c0(scaleBitmap);
                } else if (model.getId() == 16) {
                    scaleBitmap = OpenCVUtils.m(scaleBitmap);
                } else if (!imageModel.isClearMark() && model.getId() == 17) {
                    if (!isTextPrintCopyPaper) {
                        scaleBitmap = OpenCVUtils.y(scaleBitmap);
                    } else {
                        scaleBitmap = OpenCVUtils.m(scaleBitmap);
                    }
                } else if (imageModel.isClearMark() && model.getId() == 17) {
                    scaleBitmap = OpenCVUtils.m(scaleBitmap);
                }
            } else {
                // The outer else is reached only with a null model or id 19, so this test holds
                // only for id 19. That page is filtered only when marked clear. A null model
                // always gets y or m, chosen by isTextPrintCopyPaper.
                if (model != null && model.getId() != -1 && model.getId() != 17) {
                    if (imageModel.isClearMark()) {
                        scaleBitmap = OpenCVUtils.m(scaleBitmap);
                    }
                } else {
                    if (!isTextPrintCopyPaper) {
                        scaleBitmap = OpenCVUtils.y(scaleBitmap);
                    } else {
                        scaleBitmap = OpenCVUtils.m(scaleBitmap);
                    }
                }
            }
            // On a supported printer, the page that is kept is built from the unfiltered copy with
            // the process factor. It then goes through the same filter dispatch, and scaleBitmap
            // is not added.
            if (PrintManager2.getInstance().isSupportedPrinter()) {
                float factor = BitmapProcessor.getProcessFactor();
                Bitmap aasdfa = OpenCVUtils.u0(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                if (model != null && model.getId() != 19) {
                    if (model.getId() == 15) {
                        aasdfa = OpenCVUtils.c0(aasdfa);
                    } else if (model.getId() == 16) {
                        aasdfa = OpenCVUtils.m(aasdfa);
                    }
                    else if (!imageModel.isClearMark() && model.getId() == 17) {
                        if (!isTextPrintCopyPaper) {
                            aasdfa = OpenCVUtils.y(aasdfa);
                        } else {
                            aasdfa = OpenCVUtils.m(aasdfa);
                        }
                    } else if (imageModel.isClearMark() && model.getId() == 17) {
                        aasdfa = OpenCVUtils.m(aasdfa);
                    }
                } else {
                    if (model != null && model.getId() != -1 && model.getId() != 17) {
                        if (imageModel.isClearMark()) {
                            aasdfa = OpenCVUtils.m(aasdfa);
                        }
                    } else {
                        if (!isTextPrintCopyPaper) {
                            aasdfa = OpenCVUtils.y(aasdfa);
                        } else {
                            aasdfa = OpenCVUtils.m(aasdfa);
                        }
                    }
                }
                mPhysicalBitmapList.add(aasdfa);
            } else {
                mPhysicalBitmapList.add(scaleBitmap);
            }

            Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "\uff0cmImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
            // mOpenCvBitmapNum is the index of the image being processed, so this holds only for
            // the last image in mImageModelList. The count assumes one call per image, in order.
            // With an empty mImageModelList the right side is -1 and printing never starts.
            if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                mOpenCvBitmapNum = 0;
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Rebuilds the page order as the indices repeated once per copy. For
                            // example, 3 pages and 2 copies give 0,1,2,0,1,2 and a sum of 6 pages.
                            // With 0 copies the list stays empty and setSumPage is never called.
                            getPrintPageList(ImageA4RomanticNewPresenter.this).clear();
                            List<String> pageIndexList = new ArrayList<>();
                            for (int j = 0; j < getPhysicalBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                pageIndexList.add(String.valueOf(j));
                            }
                            for (int j = 0; j < mView.getCopiesNum(); j++) {
                                getPrintPageList(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                // Set on every pass, so the last value is the total page count.
                                setSumPage(presenter, getPrintPageList(presenter).size());
                            }
                            setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                            // The true flag marks these pages as coming from mPhysicalBitmapList.
                            // The other paths pass false and use mBitmapList.
                            startPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, true, isTextPrintCopyPaper, currentPaperType);
                            mView.disLoading();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                mOpenCvBitmapNum++;
            }
        } else {
            float itemWidth = context.getResources().getDimension(R.dimen._3dp);
            float itemHeight = context.getResources().getDimension(R.dimen._6dp);
            float itemRound = context.getResources().getDimension(R.dimen._8dp);

            // Only images taller than one preview page plus the gap are split. Anything shorter
            // goes to the single-page branch.
            if (imageHeight > rectHeight + itemHeight) {
                // Example: imageHeight 1000, rectHeight 449.7 and itemHeight 6 give ceil(1000 /
                // 455.7) = 3 parts.
                int bitmapConter = (int) Math.ceil(imageHeight / (rectHeight + itemHeight));
                Logger2.d("bitmapsList's count is " + bitmapConter + "\uff0cimageHeight = " + imageHeight + "\uff0citemHeight = " + rectHeight);
                // The cast applies only to rectHeight, so the part height here is 449 + 6 = 455,
                // not 455.7.
                List<Bitmap> bitmapsList = ImageUtils.splitBitmapIntoParts(context, resizedBitmap, bitmapConter, (int) rectHeight + itemHeight);
                Logger2.d("bitmapsList's size is " + bitmapsList.size());

                for (int i = 0; i < bitmapsList.size(); i++) {
                    Bitmap workBitMap = bitmapsList.get(i);
                    // Each part is scaled to fill the page width and drawn top-aligned on a full
                    // pageWidth x pageHeight page.
                    float newScale = pageWidth / workBitMap.getWidth();
                    workBitMap = ImageUtils.scaleBitmapWithRecycle(workBitMap, newScale, newScale, false);

                    // Split pages use the fixed page size, unlike physical pages.
                    Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                    Canvas resultCanvas = new Canvas(resultBitmap);
                    resultCanvas.drawColor(Color.WHITE);
                    resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);

                    resultCanvas.drawBitmap(workBitMap, (Math.abs(resultBitmap.getWidth() - workBitMap.getWidth())) / 2f, 0, paint);

                    // Scale to the printer's page width, keeping the aspect ratio
                    float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
                    float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                    Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

                    // Unfiltered copy for the height-compensated variant below
                    Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

                    if (model != null && model.getId() != 19) {
                        if (model.getId() == 15) {
                            scaleBitmap = OpenCVUtils.c0(scaleBitmap);
                        } else if (model.getId() == 16) {
                            scaleBitmap = OpenCVUtils.m(scaleBitmap);
                        }
                        else if (!imageModel.isClearMark() && model.getId() == 17) {
                            if (!isTextPrintCopyPaper) {
                                scaleBitmap = OpenCVUtils.y(scaleBitmap);
                            } else {
                                scaleBitmap = OpenCVUtils.m(scaleBitmap);
                            }
                        } else if (imageModel.isClearMark() && model.getId() == 17) {
                            scaleBitmap = OpenCVUtils.m(scaleBitmap);
                        }
                    } else {
                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                            if (imageModel.isClearMark()) {
                                scaleBitmap = OpenCVUtils.m(scaleBitmap);
                            }
                        } else {
                            if (!isTextPrintCopyPaper) {
                                scaleBitmap = OpenCVUtils.y(scaleBitmap);
                            } else {
                                scaleBitmap = OpenCVUtils.m(scaleBitmap);
                            }
                        }
                    }
                    if (PrintManager2.getInstance().isSupportedPrinter()) {
                        float factor = BitmapProcessor.getProcessFactor();
                        Bitmap aasdfa = OpenCVUtils.u0(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                        if (model != null && model.getId() != 19) {
                            if (model.getId() == 15) {
                                aasdfa = OpenCVUtils.c0(aasdfa);
                            } else if (model.getId() == 16) {
                                aasdfa = OpenCVUtils.m(aasdfa);
                            }
                            else if (!imageModel.isClearMark() && model.getId() == 17) {
                                if (!isTextPrintCopyPaper) {
                                    aasdfa = OpenCVUtils.y(aasdfa);
                                } else {
                                    aasdfa = OpenCVUtils.m(aasdfa);
                                }
                            } else if (imageModel.isClearMark() && model.getId() == 17) {
                                aasdfa = OpenCVUtils.m(aasdfa);
                            }
                        } else {
                            if (model != null && model.getId() != -1 && model.getId() != 17) {
                                if (imageModel.isClearMark()) {
                                    aasdfa = OpenCVUtils.m(aasdfa);
                                }
                            } else {
                                if (!isTextPrintCopyPaper) {
                                    aasdfa = OpenCVUtils.y(aasdfa);
                                } else {
                                    aasdfa = OpenCVUtils.m(aasdfa);
                                }
                            }
                        }
                        mBitmapList.add(aasdfa);
                    } else {
                        mBitmapList.add(scaleBitmap);
                    }

                    // The counter moves once per image, after its last part, not once per part.
                    if (i == bitmapsList.size() - 1) {
                        // The last part of the last image starts printing
                        if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                            ThreadUtils.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        getPrintPageList(ImageA4RomanticNewPresenter.this).clear();
                                        List<String> pageIndexList = new ArrayList<>();
                                        for (int j = 0; j < getBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                            pageIndexList.add(String.valueOf(j));
                                        }
                                        for (int j = 0; j < mView.getCopiesNum(); j++) {
                                            getPrintPageList(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                            ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                            setSumPage(presenter, getPrintPageList(presenter).size());
                                        }
                                        setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                                        startPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, false, isTextPrintCopyPaper, currentPaperType);
                                        mView.disLoading();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            mOpenCvBitmapNum++;
                        }
                        // One release for each split image, paired with the acquire below. If
                        // splitBitmapIntoParts returns an empty list, nothing is released, the
                        // counter does not move, and the acquire waits for a permit from
                        // elsewhere.
                        semaphore.release();
                    }
                }

                try {
                    // If interrupted, the error is only logged and the method returns. The
                    // thread's interrupt status is cleared by the exception.
                    semaphore.acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                // Single page: scaled from preview width to page width and placed at the top of a
                // fixed-size page.
                float newScale = pageWidth / bitmapWidth;
                Bitmap newBitmap = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, newScale, newScale, false);

                Bitmap resultBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(resultBitmap);
                resultCanvas.drawColor(Color.WHITE);
                resultCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint paint = new Paint();
                paint.setAntiAlias(true);

                resultCanvas.drawBitmap(newBitmap, (Math.abs(resultBitmap.getWidth() - newBitmap.getWidth())) / 2f, 0, paint);

                // Scale to the printer's page width, keeping the aspect ratio
                float ratio = resultBitmap.getWidth() * 1.0f / resultBitmap.getHeight();
                float expectHeight = PrintManager2.getInstance().getPageWidth() / ratio;
                Bitmap scaleBitmap = ImageUtils.resizeBitmap(resultBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) expectHeight);

                // Unfiltered copy for the height-compensated variant below
                Bitmap ayBitmap = scaleBitmap.copy(scaleBitmap.getConfig(), true);

                if (model != null && model.getId() != 19) {
                    if (model.getId() == 15) {
                        scaleBitmap = OpenCVUtils.c0(scaleBitmap);
                    } else if (model.getId() == 16) {
                        scaleBitmap = OpenCVUtils.m(scaleBitmap);
                    }
                    else if (!imageModel.isClearMark() && model.getId() == 17) {
                        if (!isTextPrintCopyPaper) {
                            scaleBitmap = OpenCVUtils.y(scaleBitmap);
                        } else {
                            scaleBitmap = OpenCVUtils.m(scaleBitmap);
                        }
                    } else if (imageModel.isClearMark() && model.getId() == 17) {
                        scaleBitmap = OpenCVUtils.m(scaleBitmap);
                    }
                } else {
                    if (model != null && model.getId() != -1 && model.getId() != 17) {
                        if (imageModel.isClearMark()) {
                            scaleBitmap = OpenCVUtils.m(scaleBitmap);
                        }
                    } else {
                        if (!isTextPrintCopyPaper) {
                            scaleBitmap = OpenCVUtils.y(scaleBitmap);
                        } else {
                            scaleBitmap = OpenCVUtils.m(scaleBitmap);
                        }
                    }
                }
                if (PrintManager2.getInstance().isSupportedPrinter()) {
                    float factor = BitmapProcessor.getProcessFactor();
                    Bitmap aasdfa = OpenCVUtils.u0(ayBitmap, ayBitmap.getWidth(), ayBitmap.getHeight(), factor);
                    if (model != null && model.getId() != 19) {
                        if (model.getId() == 15) {
                            aasdfa = OpenCVUtils.c0(aasdfa);
                        } else if (model.getId() == 16) {
                            aasdfa = OpenCVUtils.m(aasdfa);
                        }
                        else if (!imageModel.isClearMark() && model.getId() == 17) {
                            if (!isTextPrintCopyPaper) {
                                aasdfa = OpenCVUtils.y(aasdfa);
                            } else {
                                aasdfa = OpenCVUtils.m(aasdfa);
                            }
                        } else if (imageModel.isClearMark() && model.getId() == 17) {
                            aasdfa = OpenCVUtils.m(aasdfa);
                        }
                    } else {
                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                            if (imageModel.isClearMark()) {
                                aasdfa = OpenCVUtils.m(aasdfa);
                            }
                        } else {
                            if (!isTextPrintCopyPaper) {
                                aasdfa = OpenCVUtils.y(aasdfa);
                            } else {
                                aasdfa = OpenCVUtils.m(aasdfa);
                            }
                        }
                    }
                    mBitmapList.add(aasdfa);
                } else {
                    mBitmapList.add(scaleBitmap);
                }

                Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "\uff0cmImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
                // Same completion check as the physical path, but pages come from mBitmapList.
                if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                    mOpenCvBitmapNum = 0;
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getPrintPageList(ImageA4RomanticNewPresenter.this).clear();
                                List<String> pageIndexList = new ArrayList<>();
                                for (int j = 0; j < getBitmapList(ImageA4RomanticNewPresenter.this).size(); j++) {
                                    pageIndexList.add(String.valueOf(j));
                                }
                                for (int j = 0; j < mView.getCopiesNum(); j++) {
                                    getPrintPageList(ImageA4RomanticNewPresenter.this).addAll(pageIndexList);
                                    ImageA4RomanticNewPresenter presenter = ImageA4RomanticNewPresenter.this;
                                    setSumPage(presenter, getPrintPageList(presenter).size());
                                }
                                setOpenCvBitmapNum(ImageA4RomanticNewPresenter.this, 0);
                                startPrint(ImageA4RomanticNewPresenter.this, context, isWrapContent, false, isTextPrintCopyPaper, currentPaperType);
                                mView.disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    mOpenCvBitmapNum++;
                }
            }
        }
    }

    /**
     * These static accessors return the presenter's own fields, not copies. Changes made through
     * them affect the presenter.
     */
    public static int getCreateBusinessNum(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCreateBusinessNum;
    }

    /**
     * Returned as a raw List, so callers must cast elements to CreateBusinessNumEntity.
     */
    public static List getCreateBusinessNumEntityList(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCreateBusinessNumEntityList;
    }

    public static CustomA40PaperErrorAgainTipPopup getCustomA40PaperErrorAgainTipPopup(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCustomA40PaperErrorAgainTipPopup;
    }

    public static CustomA4PrintPopup getCustomA4PrintPopup(ImageA4RomanticNewPresenter presenter) {
        return presenter.mCustomA4PrintPopup;
    }

    /**
     * Returned as a raw List, so callers must cast elements to UploadFileInfo.
     */
    public static List getFileInfoList(ImageA4RomanticNewPresenter presenter) {
        return presenter.mFileInfoList;
    }

}
