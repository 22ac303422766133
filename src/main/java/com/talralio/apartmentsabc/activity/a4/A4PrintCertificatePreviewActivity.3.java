package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.baidu.ocr.ui.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.EventTracker;
import unnamed.ThreadUtils;

/**
 * Print preview screen. It keeps two lists: the show list given to the adapter for preview, and
 * the bitmap list holding the print version of each page. Each branch below adds one entry to both
 * per page.
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;

    private boolean isWrapContent;

    /**
     * Work starts at the first layout pass of mRlBox after this call. Page height comes from the
     * printer's page width and the print mode, and the layout then depends on the print type.
     */
    private void canvasBitmap() {
        // This try covers only registering the listener. Anything thrown later inside
        // onGlobalLayout runs outside it and is not caught here.
        try {
            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            final A4PrintCertificatePreviewActivity activity = A4PrintCertificatePreviewActivity.this;
                            // The listener is removed first so the pages are built once per
                            // canvasBitmap call. If it stayed registered, every later layout pass
                            // would rebuild both lists and restart the image loop.
                            mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // Fresh lists on every run keep pages from an earlier run out of the
                            // new one. The adapter is pointed at the new show list only when the
                            // last page is published.
                            setBitmapList(activity, new ArrayList<Bitmap>());
                            setShowBitmapList(activity, new ArrayList<Bitmap>());
                            float actuallyPrintWidth = PrintManager2.getInstance().getPageWidth();
                            // Height follows page width by a ratio picked by print mode, but only
                            // on a capable device; otherwise 2970/2100 always applies. For a width
                            // of 2100 this gives 2880 in mode 0, 2860 in mode 4 and 2970 in every
                            // other mode.
                            float actuallyPrintHeight = PrintManager2.getInstance().isCurrentDeviceCapable() ? (getPrintMode(activity) == 0 ? 2880f * actuallyPrintWidth / 2100f : (getPrintMode(activity) == 4 ? (2860f * actuallyPrintWidth / 2100f) : (2970f * actuallyPrintWidth / 2100f))) : (2970f * actuallyPrintWidth / 2100f);
                            // This runs after the capability choice, so with isP81Connected and
                            // mode 1 the 2956/2100 ratio always wins, whatever
                            // isCurrentDeviceCapable returned. A width of 2100 gives 2956.
                            if (PrintManager2.getInstance().isP81Connected() && getPrintMode(activity) == 1) {
                                actuallyPrintHeight = 2956f * actuallyPrintWidth / 2100f;
                            }
                            // Every branch ends this loading state with disLoading once the last
                            // page is published.
                            activity.showLoading(false);
                            if (getPrintType(activity) == 205) {
                                // Cards are laid out on the page; on dual-side printers the print page is stretched to the target height
                                boolean dualSide = PrintManager2.getInstance().isDualSide();
                                float heightScale;
                                if (dualSide) {
                                    // Only the print page is stretched, by target DPI over page
                                    // width; the preview page keeps the unstretched height. For a
                                    // width of 1000 and a target of 1200 the scale is 1.2, so a
                                    // page 1414.3 pixels high prints 1697 pixels high.
                                    heightScale = BitmapProcessor.getTargetDpi() / actuallyPrintWidth;
                                } else {
                                    heightScale = 1.0f;
                                }
                                float printPageHeight = actuallyPrintHeight * heightScale;
                                int pageWidth = (int) actuallyPrintWidth;
                                int pageHeight = (int) printPageHeight;
                                Bitmap printBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                Canvas printCanvas = new Canvas(printBitmap);
                                printCanvas.drawColor(Color.WHITE);
                                Bitmap showBitmap;
                                Canvas showCanvas;
                                if (dualSide) {
                                    showBitmap = Bitmap.createBitmap(pageWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                    showCanvas = new Canvas(showBitmap);
                                    showCanvas.drawColor(Color.WHITE);
                                } else {
                                    // On single-side, preview and print share one bitmap, so every
                                    // draw on printCanvas also lands in the preview.
                                    showBitmap = printBitmap;
                                    showCanvas = printCanvas;
                                }
                                // Card sizes are in units of 1/1646 of 82% of the page width: a
                                // card is 856 by 540 units and the gap is 30. For a width of 2100
                                // the unit is about 1.046, giving a card of about 895.5 by 564.9
                                // and a gap of about 31.4.
                                float unit = actuallyPrintWidth * 0.82f / 1646f;
                                float cardWidth = unit * 856f;
                                float cardHeight = unit * 540f;
                                float printCardHeight = cardHeight * heightScale;
                                float cardGap = unit * 30f;
                                float printCardGap = heightScale * cardGap;
                                // This top margin centres two cards and one gap on the print page.
                                // With a page 2970 high and the card size above, (2970 - 2 × 564.9
                                // - 31.4) / 2 ≈ 904.4.
                                float printTop = (printPageHeight - printCardHeight * 2f - printCardGap) / 2f;
                                float showTop;
                                if (dualSide) {
                                    // The preview page is not stretched, so its top comes from the
                                    // unscaled height, card and gap.
                                    showTop = (actuallyPrintHeight - cardHeight * 2f - cardGap) / 2f;
                                } else {
                                    showTop = printTop;
                                }
                                for (int i = 0; i < getImageModelList(activity).size(); i++) {
                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(((ImageModel) getImageModelList(activity).get(i)).getLocal_path());
                                    int cardWidthPx = (int) cardWidth;
                                    // The print card is scaled to the stretched height. On
                                    // single-side heightScale is 1, so it matches the preview
                                    // size.
                                    Bitmap printCard = OpenCVUtils.A(ImageUtils.scaleBitmapToSize(originBitmap, cardWidthPx, (int) printCardHeight, false));
                                    Bitmap showCard;
                                    if (dualSide) {
                                        // Dual-side needs a second, unstretched scaling from the
                                        // same source, so originBitmap stays alive for both. The
                                        // single-side branch recycles it only after printCard
                                        // exists.
                                        showCard = OpenCVUtils.A(ImageUtils.scaleBitmapToSize(originBitmap, cardWidthPx, (int) cardHeight, true));
                                    } else {
                                        if (!originBitmap.isRecycled()) {
                                            originBitmap.recycle();
                                        }
                                        showCard = printCard;
                                    }
                                    // Separate mode puts each card centred on its own page. The
                                    // first card reuses the page made before the loop, and every
                                    // later card gets a new white page.
                                    if (isShowSeparate(activity)) {
                                        if (i != 0) {
                                            printBitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888);
                                            printCanvas = new Canvas(printBitmap);
                                            printCanvas.drawColor(Color.WHITE);
                                            if (dualSide) {
                                                showBitmap = Bitmap.createBitmap(pageWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                                showCanvas = new Canvas(showBitmap);
                                                showCanvas.drawColor(Color.WHITE);
                                            }
                                        }
                                        // The centring offset uses int division: a page 2100 wide
                                        // and a card 895 wide give (2100 - 895) / 2 = 602.
                                        printCanvas.drawBitmap(printCard, Math.abs(printBitmap.getWidth() - printCard.getWidth()) / 2, Math.abs(printBitmap.getHeight() - printCard.getHeight()) / 2, null);
                                        if (dualSide) {
                                            showCanvas.drawBitmap(showCard, Math.abs(showBitmap.getWidth() - showCard.getWidth()) / 2, Math.abs(showBitmap.getHeight() - showCard.getHeight()) / 2, null);
                                        }
                                    } else {
                                        float cardTop;
                                        // On the shared page the first card sits one gap below
                                        // printTop, and each later card sits four gaps below the
                                        // bottom of the one before. The preview top moves by the
                                        // unscaled gaps in step.
                                        if (i != 0) {
                                            cardTop = printTop + printCardGap * 4f;
                                            showTop += 4f * cardGap;
                                        } else {
                                            cardTop = printTop + printCardGap;
                                            showTop += cardGap;
                                        }
                                        printCanvas.drawBitmap(printCard, Math.abs(printBitmap.getWidth() - printCard.getWidth()) / 2, cardTop, null);
                                        if (dualSide) {
                                            showCanvas.drawBitmap(showCard, Math.abs(showBitmap.getWidth() - showCard.getWidth()) / 2, showTop, null);
                                        }
                                        // The next card's position comes from the real pixel
                                        // height of the drawn card, not from printCardHeight.
                                        printTop = cardTop + printCard.getHeight();
                                        if (dualSide) {
                                            showTop += (float) showCard.getHeight();
                                        }
                                    }
                                    // In separate mode each page is added as soon as its card is
                                    // drawn. The shared page is added only once, after the last
                                    // card.
                                    if (isShowSeparate(activity)) {
                                        getShowBitmapList(activity).add(dualSide ? showBitmap : printBitmap);
                                        // The print list gets a mutable copy. On single-side the
                                        // preview entry and the print entry are therefore separate
                                        // bitmaps, even though both were drawn on one canvas.
                                        getBitmapList(activity).add(printBitmap.copy(printBitmap.getConfig(), true));
                                    }
                                    // Each image advances getOpenCvBitmapNum exactly once, and the
                                    // image that finds it at size - 1 publishes the lists and
                                    // resets it to 0. It must be 0 when canvasBitmap starts, or
                                    // the lists are published early or never. With 3 images the
                                    // updates see 0, 1 and then 2, and the third one publishes.
                                    if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                        if (!isShowSeparate(activity)) {
                                            getShowBitmapList(activity).add(dualSide ? showBitmap : printBitmap);
                                            getBitmapList(activity).add(printBitmap.copy(printBitmap.getConfig(), true));
                                        }
                                        setEndPage(activity, getShowBitmapList(activity).size());
                                        // The settings text is refreshed only while the
                                        // more-settings control is not selected.
                                        if (!mTvMoreSettings.isSelected()) {
                                            callSetMoreSettingsContent(activity);
                                        }
                                        getAdapter(activity).setList(getShowBitmapList(activity));
                                        // Reset so the next run counts from 0 again.
                                        setOpenCvBitmapNum(activity, 0);
                                        disLoading();
                                    } else {
                                        setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                    }
                                }
                            } else if (getPrintType(activity) != 203 && getPrintType(activity) != 266) {
                                // actuallyPrintHeight is reassigned above, so the anonymous
                                // classes below cannot capture it; they capture this final copy
                                // instead. actuallyPrintWidth is never reassigned and is captured
                                // directly.
                                final float printHeight = actuallyPrintHeight;
                                ThreadUtils.runOnBackground(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // With no image models, the plain local path list is
                                            // used instead.
                                            if (getImageModelList(activity) != null && getImageModelList(activity).size() > 0) {
                                                for (int i = 0; i < getImageModelList(activity).size(); i++) {
                                                    ImageModel imageModel = (ImageModel) getImageModelList(activity).get(i);
                                                    FilterItem model;
                                                    if (imageModel.isDocModel()) {
                                                        model = imageModel.getDoc_model();
                                                    } else {
                                                        model = imageModel.getModel();
                                                    }
                                                    if (model != null) {
                                                        Map<String, Object> pMap = new HashMap<>();
                                                        // Filter tracking is sent only for edit models 74
                                                        // and 73, and only when the image has a filter
                                                        // model. getName yields a string resource id.
                                                        if (getEditModel(activity) == 74) {
                                                            pMap.put("滤镜", A4PrintCertificatePreviewActivity.this.getResources().getString(model.getName()));
                                                            EventTracker.getInstance().trackEvent("图片打印_排版方式", pMap);
                                                        } else if (getEditModel(activity) == 73) {
                                                            pMap.put("滤镜", A4PrintCertificatePreviewActivity.this.getResources().getString(model.getName()));
                                                            EventTracker.getInstance().trackEvent("A4_图片打印_自由布局_打印", pMap);
                                                        }
                                                    }
                                                    String path;
                                                    //单张先判断是否是自动适配宽度
                                                    if (imageModel.isWrapContent()) {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17 && model.getId() != 15 && model.getId() != 16) {
                                                            path = imageModel.getLocalTempPath();
                                                        } else {
                                                            path = imageModel.getLocal_path();
                                                        }
                                                    } else {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                                                            path = imageModel.getLocalTempPath();
                                                        } else {
                                                            path = imageModel.getLocal_path();
                                                        }
                                                    }
                                                    // A clear-mark image always uses its recovery
                                                    // bitmap, overriding the choice above.
                                                    if (imageModel.isClearMark()) {
                                                        path = imageModel.getTempReceveryBitmap();
                                                    }
                                                    // An empty path falls back to the original file. A
                                                    // null path throws here, and the catch at the bottom
                                                    // ends the whole loop.
                                                    if (path.isEmpty()) {
                                                        path = imageModel.getLocal_path();
                                                    }
                                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath(path);
                                                    if (imageModel.isWrapContent()) {
                                                        if (model != null && model.getId() != -1 && model.getId() != 17) {
                                                            if (model.getId() == 15) {
                                                                originBitmap = OpenCVUtils.c0(originBitmap);
                                                                // The smaller of the two ratios keeps the aspect
                                                                // ratio and fits the page. A 4000×3000 image on a
                                                                // 2100×2970 page gets min(0.525, 0.99) = 0.525,
                                                                // giving 2100×1575 drawn 697 pixels from the top.
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                // Width is set to the page width and height follows
                                                                // the ratio, so a tall result may run past the page
                                                                // height. A 1050×1485 result on a page 2100 wide
                                                                // becomes 2100×2970.
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                // The preview keeps newBitmap. On dual-side printers
                                                                // only the print copy is passed through u0 with the
                                                                // target DPI.
                                                                getShowBitmapList(activity).add(newBitmap);
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.u0(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                // This branch does not wait on the semaphore, so the
                                                                // loop moves to the next image right after posting
                                                                // this update.
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (!mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else if (model.getId() == 16) {
                                                                originBitmap = OpenCVUtils.m(originBitmap);
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                getShowBitmapList(activity).add(newBitmap);
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.u0(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (!mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else if (model.getId() == 19) {
                                                                // Id 19 reads the temp path above and still applies
                                                                // m here.
                                                                originBitmap = OpenCVUtils.m(originBitmap);
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, canvasBitmap);
                                                                //同比例调整为纸张宽度 长度溢出去
                                                                float imageW = pImageBitmap.getWidth();
                                                                float imageH = pImageBitmap.getHeight();
                                                                float ratio = imageW / imageH;
                                                                //适配打印幅面物理宽度
                                                                imageW = PrintManager2.getInstance().getPageWidth();
                                                                imageH = imageW / ratio;
                                                                Bitmap newBitmap = ImageUtils.resizeBitmap(pImageBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) imageH);
                                                                // Id 19 applies y unless this is a text print. On
                                                                // dual-side, y is applied separately to the preview
                                                                // and to the print copy after u0. On single-side the
                                                                // copy goes unused and one newBitmap object goes
                                                                // into both lists.
                                                                Bitmap copyBit = newBitmap.copy(newBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    if (!isTextPrint(activity)) {
                                                                        newBitmap = OpenCVUtils.y(newBitmap);
                                                                    }
                                                                    getShowBitmapList(activity).add(newBitmap);
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.u0(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                    if (!isTextPrint(activity)) {
                                                                        copyBit = OpenCVUtils.y(copyBit);
                                                                    }
                                                                    getBitmapList(activity).add(copyBit);
                                                                } else {
                                                                    if (!isTextPrint(activity)) {
                                                                        newBitmap = OpenCVUtils.y(newBitmap);
                                                                    }
                                                                    getShowBitmapList(activity).add(newBitmap);
                                                                    // Both lists hold the same object here, unlike in
                                                                    // the other branches, so recycling one entry also
                                                                    // affects the other.
                                                                    getBitmapList(activity).add(newBitmap);
                                                                }
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                            setEndPage(activity, getShowBitmapList(activity).size());
                                                                            if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                callSetMoreSettingsContent(activity);
                                                                            }
                                                                            getAdapter(activity).setList(getShowBitmapList(activity));
                                                                            setOpenCvBitmapNum(activity, 0);
                                                                            disLoading();
                                                                        } else {
                                                                            setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                                Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                                Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                                Canvas canvas = new Canvas(canvasBitmap);
                                                                canvas.drawColor(Color.WHITE);
                                                                canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                                // processBitmap delivers its result through the
                                                                // callback, and the loop then waits on the semaphore
                                                                // below until that result is in the lists.
                                                                BitmapProcessor.processBitmap(invokeTattooPhotoPreprocess(activity, canvasBitmap), false, new OpenCVUtils.OnGetBitmapListener() {
                                                                    @Override
                                                                    public void onGetBitmap(Bitmap result) {
                                                                        // Here the print list takes the processed result and
                                                                        // the preview takes the copy, the reverse of the
                                                                        // branches above.
                                                                        getBitmapList(activity).add(result);
                                                                        Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                                        if (PrintManager2.getInstance().isDualSide()) {
                                                                            float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                            // Despite its name, this value equals page width ×
                                                                            // result height ÷ target DPI and is passed to t0 as
                                                                            // an int. With a page width of 2100, a height of
                                                                            // 3564 and a target of 2520 it is 2970.
                                                                            float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                            copyBitmap = OpenCVUtils.t0(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                        }
                                                                        getShowBitmapList(activity).add(copyBitmap);
                                                                        ThreadUtils.runOnMain(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                                                    if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                        callSetMoreSettingsContent(activity);
                                                                                    }
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                    setOpenCvBitmapNum(activity, 0);
                                                                                    disLoading();
                                                                                } else {
                                                                                    setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                }
                                                                                // Released only after the lists and the counter are
                                                                                // updated, which lets the background loop move on to
                                                                                // the next image.
                                                                                getSemaphore(activity).release();
                                                                            }
                                                                        });
                                                                    }
                                                                });
                                                                // wait until the processed bitmap has been handed over before the next image
                                                                try {
                                                                    // Blocks this background thread until the runnable
                                                                    // posted above calls release, so images are
                                                                    // processed one at a time and the lists fill in
                                                                    // image order. The wait only paces the loop if the
                                                                    // semaphore holds no spare permit when the loop
                                                                    // starts.
                                                                    getSemaphore(activity).acquire();
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        } else {
                                                            // Wrap-content without a filter that needs its own
                                                            // step: the image is fitted and centred on a white
                                                            // page, then goes through either the text path or
                                                            // processBitmap.
                                                            float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                            Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                            Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                            Canvas canvas = new Canvas(canvasBitmap);
                                                            canvas.drawColor(Color.WHITE);
                                                            canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                            // Text prints in edit models 74, 77 and 73 skip
                                                            // processBitmap and run m plus the preprocess
                                                            // synchronously, so there is no semaphore wait.
                                                            if ((getEditModel(activity) == 74 || getEditModel(activity) == 77 || getEditModel(activity) == 73) && isTextPrint(activity)) {
                                                                Bitmap newBitmap = OpenCVUtils.m(canvasBitmap);
                                                                Bitmap pImageBitmap = invokeTattooPhotoPreprocess(activity, newBitmap);
                                                                getShowBitmapList(activity).add(pImageBitmap);
                                                                Bitmap copyBit = pImageBitmap.copy(pImageBitmap.getConfig(), true);
                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                    copyBit = OpenCVUtils.u0(copyBit, copyBit.getWidth(), copyBit.getHeight(), actuallyPrintHeight2);
                                                                }
                                                                getBitmapList(activity).add(copyBit);
                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                setEndPage(activity, getShowBitmapList(activity).size());
                                                                                if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                    callSetMoreSettingsContent(activity);
                                                                                }
                                                                                if (getAdapter(activity) != null && getShowBitmapList(activity) != null) {
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                }
                                                                                setOpenCvBitmapNum(activity, 0);
                                                                                disLoading();
                                                                            } else {
                                                                                setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } else {
                                                                BitmapProcessor.processBitmap(invokeTattooPhotoPreprocess(activity, canvasBitmap),
                                                                        false, new OpenCVUtils.OnGetBitmapListener() {
                                                                            @Override
                                                                            public void onGetBitmap(Bitmap result) {
                                                                                getBitmapList(activity).add(result);
                                                                                Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                                    float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                                    copyBitmap = OpenCVUtils.t0(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                                }
                                                                                getShowBitmapList(activity).add(copyBitmap);
                                                                                ThreadUtils.runOnMain(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        try {
                                                                                            if (getOpenCvBitmapNum(activity) == getImageModelList(activity).size() - 1) {
                                                                                                setEndPage(activity, getShowBitmapList(activity).size());
                                                                                                if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                                    callSetMoreSettingsContent(activity);
                                                                                                }
                                                                                                if (getAdapter(activity) != null && getShowBitmapList(activity) != null) {
                                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                                }
                                                                                                setOpenCvBitmapNum(activity, 0);
                                                                                                disLoading();
                                                                                            } else {
                                                                                                setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                            }
                                                                                        } catch (Exception e) {
                                                                                            e.printStackTrace();
                                                                                        }
                                                                                        // This release sits outside the try, so the
                                                                                        // background loop is freed even when the update
                                                                                        // above throws.
                                                                                        getSemaphore(activity).release();
                                                                                    }
                                                                                });
                                                                            }
                                                                        });
                                                                try {
                                                                    getSemaphore(activity).acquire();
                                                                } catch (InterruptedException e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        // Images that are not wrap-content go to
                                                        // callGetBitmapListOld with the decoded bitmap and
                                                        // the page size. For the lists to be published, each
                                                        // of them must still advance the counter once.
                                                        callGetBitmapListOld(activity, imageModel, originBitmap, actuallyPrintWidth, printHeight);
                                                    }
                                                }
                                            } else {
                                                // For plain paths, each image is fitted, centred on
                                                // a white page and processed, one at a time through
                                                // the semaphore.
                                                for (int i = 0; i < getLocalPathList(activity).size(); i++) {
                                                    Bitmap originBitmap = ImageUtils.decodeBitmapFromPath((String) getLocalPathList(activity).get(i));
                                                    float scale = Math.min(actuallyPrintWidth / originBitmap.getWidth(), (float) (printHeight) / originBitmap.getHeight());
                                                    Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(originBitmap, scale, scale, false);
                                                    Bitmap canvasBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                                                    Canvas canvas = new Canvas(canvasBitmap);
                                                    canvas.drawColor(Color.WHITE);
                                                    canvas.drawBitmap(scaleBitmap, Math.abs(canvasBitmap.getWidth() - scaleBitmap.getWidth()) / 2, Math.abs(canvasBitmap.getHeight() - scaleBitmap.getHeight()) / 2, null);
                                                    BitmapProcessor.processBitmap(canvasBitmap,
                                                            false, new OpenCVUtils.OnGetBitmapListener() {
                                                                @Override
                                                                public void onGetBitmap(final Bitmap bitmap) {
                                                                    // The callback switches to the UI thread before
                                                                    // touching the lists.
                                                                    runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            try {
                                                                                getBitmapList(activity).add(bitmap);
                                                                                Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
                                                                                if (PrintManager2.getInstance().isDualSide()) {
                                                                                    float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                                                    float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                                                    copyBitmap = OpenCVUtils.t0(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                                                }
                                                                                getShowBitmapList(activity).add(copyBitmap);
                                                                                // Here the end is measured against the local path
                                                                                // list, not the image model list.
                                                                                if (getOpenCvBitmapNum(activity) == getLocalPathList(activity).size() - 1) {
                                                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                                                    if (mTvMoreSettings != null && !mTvMoreSettings.isSelected()) {
                                                                                        callSetMoreSettingsContent(activity);
                                                                                    }
                                                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                                                    setOpenCvBitmapNum(activity, 0);
                                                                                    disLoading();
                                                                                } else {
                                                                                    setOpenCvBitmapNum(activity, getOpenCvBitmapNum(activity) + 1);
                                                                                }
                                                                                getSemaphore(activity).release();
                                                                            } catch (Exception e) {
                                                                                // The semaphore is released on failure too, so one
                                                                                // bad image cannot leave the background loop waiting
                                                                                // forever.
                                                                                getSemaphore(activity).release();
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                    try {
                                                        getSemaphore(activity).acquire();
                                                    } catch (InterruptedException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            A4PrintCertificatePreviewActivity.this.disLoading();
                                            A4PrintCertificatePreviewActivity.this.showToast("加载失败");
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Types 203 and 266 use only the first local path, passing it
                                // through m before fitting.
                                Bitmap front = OpenCVUtils.m(ImageUtils.decodeBitmapFromPath((String) getLocalPathList(activity).get(0)));
                                float frontScale = (float) actuallyPrintWidth / (float) front.getWidth();
                                float frontHeightScale = (float) actuallyPrintHeight / (float) front.getHeight();
                                frontScale = frontScale > frontHeightScale ? frontHeightScale : frontScale;
                                Bitmap scaledFront = ImageUtils.scaleBitmapWithRecycle(front, frontScale, frontScale, true);
                                Bitmap pageBitmap = Bitmap.createBitmap((int) actuallyPrintWidth, (int) actuallyPrintHeight, Bitmap.Config.ARGB_8888);
                                Canvas pageCanvas = new Canvas(pageBitmap);
                                pageCanvas.drawColor(Color.WHITE);
                                pageCanvas.drawBitmap(scaledFront, Math.abs(pageBitmap.getWidth() - scaledFront.getWidth()) / 2, Math.abs(pageBitmap.getHeight() - scaledFront.getHeight()) / 2, null);
                                // Processing runs only while the scaled image is still valid.
                                // Otherwise loading is dismissed and no page is added.
                                if (!scaledFront.isRecycled()) {
                                    // With a single image, one callback publishes the page
                                    // directly, without the counter.
                                    BitmapProcessor.processBitmapAsync(pageBitmap, !isTextPrint(activity), false, new OpenCVUtils.OnGetBitmapListener() {
                                        @Override
                                        public void onGetBitmap(final Bitmap result) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    getBitmapList(activity).add(result);
                                                    Bitmap copyBitmap = result.copy(result.getConfig(), true);
                                                    if (PrintManager2.getInstance().isDualSide()) {
                                                        float actuallyPrintHeight2 = BitmapProcessor.getTargetDpi();
                                                        float scale = PrintManager2.getInstance().getPageWidth() / (actuallyPrintHeight2 / copyBitmap.getHeight());
                                                        copyBitmap = OpenCVUtils.t0(copyBitmap, copyBitmap.getWidth(), (int) scale);
                                                    }
                                                    getShowBitmapList(activity).add(copyBitmap);
                                                    setEndPage(activity, getShowBitmapList(activity).size());
                                                    // Called here without the selection check used in
                                                    // the other branches.
                                                    callSetMoreSettingsContent(activity);
                                                    getAdapter(activity).setList(getShowBitmapList(activity));
                                                    setOpenCvBitmapNum(activity, 0);
                                                    disLoading();
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    disLoading();
                                }
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polls the print status. The class is static and holds a WeakReference, so queued messages do
     * not keep the activity alive. Once the activity is collected, messages are ignored and
     * polling stops.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Asks for the status, then schedules the next poll in 6 seconds. The
                    // reschedule sits outside the try, so a failed request does not stop polling.
                    case 1:
                        try {
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        sendEmptyMessageDelayed(1, 6000);
                        break;
                    // Cancels any poll still queued. Polling resumes only when another what 1 is
                    // sent.
                    case 2:
                        removeMessages(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
