package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * A4证件打印预览界面
 */
public class A4PrintCertificatePreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    private static final int PRINT_WIFI_ORDER_INDEX = 1;
    private static final int PRINT_WIFI_ORDER_STOP_INDEX = 2;

    private Bitmap mPrintFlyodBitmap;
    private Bitmap mPrintAdaptiveThreshold;

    private boolean isDealProgressing; //处理进度 是否正在处理中
    private boolean isPrinting; //是否打印过
    private boolean isOutPaper; //是否是缺纸状态
    @BindView(R2.id.tv_more_settings)
    TextView mTvMoreSettings; //更多设置
    private int mDensityType = 1; //浓度
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<File> mPrintFileList; //扫描件图片
    private List<Bitmap> mBitmapList = new ArrayList<>();//转换bitmap,用于详情打印
    private List<Bitmap> mShowBitmapList = new ArrayList<>();//预览显示用的bitmap
    /**
     * Pages still to print; the head is removed as each page completes.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private int mEndPage = 1;//页码
    private int mSumPage = 1;//总页码
    private boolean mIsTextPrint = true;//是否是文本识别打印

    private int mEditModel;
    private String mTaskType;
    private CustomA4PrintPopup mCustomA4PrintPopup; //打印进度弹框

    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A weak reference lets a queued poll outlive the activity without holding it; once
            // the activity is collected, the message is dropped.
            A4PrintCertificatePreviewActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case PRINT_WIFI_ORDER_INDEX:
                    try {
                        A4WifiClient wifiPrinter = new A4WifiClient(activity);
                        wifiPrinter.getPrintStatus(A4PrintCertificatePreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId() + "", activity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //每6秒轮询一次打印状态
                    sendEmptyMessageDelayed(PRINT_WIFI_ORDER_INDEX, 6000);
                    break;
                case PRINT_WIFI_ORDER_STOP_INDEX:
                    removeMessages(PRINT_WIFI_ORDER_INDEX);
                    break;
            }
        }

    }

    /**
     * 处理打印走纸后的下一步操作
     *
     * @param isContinuous 是否继续执行打印；true：继续打印；false：不继续
     * @param porgress     打印进度
     */
    private void doRollPaperNext(boolean isContinuous, PrintPorgress porgress) {
        // The popup is only advanced when printing continues and progress is exactly 100; below 80
        // the timer is hidden, and from 80 up to 100 nothing changes.
        if (isContinuous && porgress.getProgress() == 100f) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(false);
            }
            if (isOutPaper) {//出现缺纸状态
                // With pages still queued after paper runs out, processing stops and the retry
                // button is enabled; with none left, the job finishes as usual.
                if (!mPrintPages.isEmpty()) {
                    isDealProgressing = false;
                    mCustomA4PrintPopup.setTvRightBtnTitle(false);//改变重试按钮为可点击
                    // mSumPage minus the pages still queued gives the number already printed; for
                    // example, 5 total with 2 left shows 3.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                } else {
                    dealPrintFinish();//关闭进度处理状态 view 或其他
                    mCustomA4PrintPopup.dismiss();
                    // The task report runs only for machine type 3, and falls back to "printe_doc"
                    // when mTaskType is empty.
                    if (AppHelper.getMachineType(this) == 3) {
                        new UserApi(this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                }
            } else {
                isDealProgressing = false;
                isPrinting = false;
                boolean aBoolean = PreferenceStore.getBoolean(ActivityStack.getInstance().currentActivity(), SPKey.A4PAPERERROR.getKey(), true);
                // On a P80 device with the A4PAPERERROR preference on (it defaults to true when
                // unset), the finished page stays at the head of mPrintPages instead of being
                // dropped.
                if (!PrintManager2.getInstance().isP80Device() || !aBoolean) {
                    if (mPrintPages.size() > 0) {
                        mPrintPages.remove(0);
                    }
                }
                mCustomA4PrintPopup.update(true);
                if (!mPrintPages.isEmpty()) {
                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                    mCustomA4PrintPopup.setTvRightBtnAlpha(1);
                    mCustomA4PrintPopup.setTvRightBtnTitle(2);
                    mCustomA4PrintPopup.showDismiss(); //显示计时器
                } else {
                    dealPrintFinish();//关闭进度处理状态 view 或其他
                    mCustomA4PrintPopup.dismiss();
                    if (AppHelper.getMachineType(this) == 3) {
                        new UserApi(this).doTaskSilently(!TextUtils.isEmpty(mTaskType) ? mTaskType : "printe_doc", "");
                    }
                }
            }
        } else {
            if (porgress.getProgress() < 80) {
                mCustomA4PrintPopup.hideDismiss(); //隐藏计时器
            }
        }
    }


    public static int getDensityType(A4PrintCertificatePreviewActivity activity) {
        return activity.mDensityType;
    }

    public static void setPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity activity, Bitmap mPrintAdaptiveThreshold) {
        activity.mPrintAdaptiveThreshold = mPrintAdaptiveThreshold;
    }

    public static int getEditModel(A4PrintCertificatePreviewActivity activity) {
        return activity.mEditModel;
    }

    public static void setPrintFileList(A4PrintCertificatePreviewActivity activity, List mPrintFileList) {
        activity.mPrintFileList = mPrintFileList;
    }

    public static int getEndPage(A4PrintCertificatePreviewActivity activity) {
        return activity.mEndPage;
    }

    public static void setPrintFlyodBitmap(A4PrintCertificatePreviewActivity activity, Bitmap mPrintFlyodBitmap) {
        activity.mPrintFlyodBitmap = mPrintFlyodBitmap;
    }

    private void getBitmapListNew(ImageModel model, Bitmap bitmap, float imageWidth, float imageHeight,
                                  int endOpenCvBitmapNum) {
        FilterItem filterItem = model.isDocModel() ? model.getDoc_model() : model.getModel();
        bitmap = OpenCVUtils.m(bitmap);
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        if (model.isDocModel()) {
            // Doc models size the preview from the source file at the local media path, when it
            // loads, rather than from the processed bitmap.
            Bitmap baseBitmap = ImageUtils.getBitmap(model.getLocalMediaPath());
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                bitmapWidth = baseBitmap.getWidth();
                bitmapHeight = baseBitmap.getHeight();
            }
        }
        // For example, a bitmap 3308 px wide gives an originalScale of 2.0.
        float originalScale = (float) bitmapWidth / 1654;
        float padding = 2 * (getResources().getDimension(R.dimen._26dp));
        float pWidth = ScreenUtils.getScreenSize(this, true)[0] - padding;
        int mm208px = AppHelper.spToPxInt(this, 210);//照片直接放大打印出来的大小比例就相同
        int mm291px = AppHelper.spToPxInt(this, 297);
        Logger2.d("mm208px = " + mm208px + "，mm291px = " + mm291px);
        AppHelper.pxToDp(this, mm208px);
        AppHelper.pxToDp(this, mm291px);
        float scale = 0f;
        Logger2.d("scale = " + scale);
        float imageWidth2 = pWidth * originalScale;
        float imageHeight2 = (imageWidth2 / bitmapWidth) * bitmapHeight;
        Logger2.d("scale originalScale = " + originalScale + "\n" +
                "scale imageWidth = " + imageWidth2 + "\n" +
                "scale imageHeight = " + imageHeight2);
        // Clamp to the preview width and keep the aspect ratio; for example, a pWidth of 1000 and
        // imageWidth2 of 2000 give a width of 1000 and half the height.
        if (imageWidth2 > pWidth) {
            float newScale = pWidth / imageWidth2;
            imageWidth2 = pWidth;
            imageHeight2 = imageHeight2 * newScale;
            Logger2.d("newScale newScale = " + newScale + "\n" +
                    "newScale imageWidth = " + imageWidth2 + "\n" +
                    "newScale imageHeight = " + imageHeight2);
        }

        bitmap = ImageUtils.scaleToSize(bitmap, (int) imageWidth2, (int) imageHeight2, false);
        // Rescales the preview-width bitmap to the print width imageWidth.
        float printScale = imageWidth / pWidth;//打印比例
        bitmap = ImageUtils.scaleByRatio(bitmap, printScale, printScale, false);
        int bitmapMaxWidth = (int) imageWidth;//缩放至指定大小
        // This height keeps the aspect ratio at width imageWidth.
        int bitmapMaxHeight = (int) (bitmap.getHeight() * imageWidth / bitmap.getWidth());
        Bitmap fullBitmap = Bitmap.createBitmap(bitmapMaxWidth, bitmapMaxHeight, Bitmap.Config.ARGB_8888);//获取目标大小背景
        Canvas bitmapCanvas = new Canvas(fullBitmap);
        bitmapCanvas.drawColor(Color.WHITE);
        bitmapCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        Paint bitPaint = new Paint();
        bitPaint.setAntiAlias(true);
        //调整原图位置,让其与底板像素一致
        float x = Math.abs(fullBitmap.getWidth() - bitmap.getWidth()) / 2f;
        bitmapCanvas.drawBitmap(bitmap, x, 0, bitPaint);
        int viewMaxWidth = fullBitmap.getWidth();
        int viewMaxHeight = fullBitmap.getHeight(); //适配后的高度
        // Pages needed for the scaled image; for example, a height of 2500 with imageHeight 1000
        // gives 3, the last slice being 500 high.
        int pageCount = (int) Math.ceil((float) viewMaxHeight / (float) imageHeight);
        if (pageCount > 1) {//图片超过一页高度需切割
            for (int n = 0; n < pageCount; ++n) {
                int startY = (int) (n * imageHeight);
                // Clamp the last slice to the bitmap bottom so createBitmap stays in bounds.
                int endY = (int) Math.min((n + 1) * imageHeight, (float) fullBitmap.getHeight());
                int height = endY - startY;
                Bitmap bitmapTemp = Bitmap.createBitmap(fullBitmap, 0, startY, viewMaxWidth, height);
                // Every page is a full imageWidth by imageHeight white sheet, so a short last
                // slice is padded with white below.
                Bitmap bitmap1 = Bitmap.createBitmap((int) imageWidth, (int) imageHeight, Bitmap.Config.ARGB_8888);
                Canvas bitmapCanvas1 = new Canvas(bitmap1);
                bitmapCanvas1.drawColor(Color.WHITE);
                bitmapCanvas1.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Paint bitPaint1 = new Paint();
                bitPaint1.setAntiAlias(true);
                float left = (imageWidth - bitmapTemp.getWidth()) / 2f;
                bitmapCanvas1.drawBitmap(bitmapTemp, left, 0, bitPaint1);
                // Filters run per page after slicing; a null filter or id 19 leaves the page as
                // is, and only ids 15 and 16 are handled.
                if (filterItem != null && filterItem.getId() != 19) {//按滤镜类型处理，19不处理
                    if (filterItem.getId() == 15) {
                        bitmap1 = OpenCVUtils.c0(bitmap1);
                    } else if (filterItem.getId() == 16) {
                        bitmap1 = OpenCVUtils.m(bitmap1);
                    }
                }
                if (!mIsTextPrint) {
                    bitmap1 = OpenCVUtils.y(bitmap1);
                }
                mBitmapList.add(bitmap1);
                // The preview refresh fires once, on the last page of the image whose index is the
                // last in mImageModelList.
                if (n == pageCount - 1 && endOpenCvBitmapNum == mImageModelList.size() - 1) {//最后一张图片的最后一页
                    // The page index comes from mShowBitmapList, not mBitmapList.
                    mEndPage = mShowBitmapList.size();//初始化预览图片页码
                    // The OpenCV index is reset to 0 and disLoading runs on both success and
                    // failure, so the loading state is always cleared.
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            if (!mTvMoreSettings.isSelected()) {
                                callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                            }
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getBitmapList(A4PrintCertificatePreviewActivity.this));
                            setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);//重置OpenCV滤镜循环索引
                            disLoading();
                        } catch (Exception e) {
                            disLoading();
                            e.printStackTrace();
                        }
                    });
                }
            }
        } else {
            if (filterItem != null && filterItem.getId() != 19) {//按滤镜类型处理，19不处理
                if (filterItem.getId() == 15) {
                    fullBitmap = OpenCVUtils.c0(fullBitmap);
                } else if (filterItem.getId() == 16) {
                    fullBitmap = OpenCVUtils.m(fullBitmap);
                }
            }
            if (!mIsTextPrint) {
                fullBitmap = OpenCVUtils.y(fullBitmap);
            }
            mBitmapList.add(fullBitmap);
            // The single-page case refreshes the preview only for the last image in the list.
            if (endOpenCvBitmapNum == mImageModelList.size() - 1) {
                mEndPage = mShowBitmapList.size();//初始化预览图片页码
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        if (!mTvMoreSettings.isSelected()) {
                            callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                        }
                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(getBitmapList(A4PrintCertificatePreviewActivity.this));
                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);//重置OpenCV滤镜循环索引
                        disLoading();
                    } catch (Exception e) {
                        disLoading();
                        e.printStackTrace();
                    }
                });
            }
        }
    }

}
