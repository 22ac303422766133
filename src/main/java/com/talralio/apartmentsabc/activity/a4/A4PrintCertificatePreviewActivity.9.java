package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;

import io.flutter.plugin.common.MethodChannel;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;

/**
 * 打印证件预览页面
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    /**
     * The activity is held weakly so queued messages do not keep a finished activity alive. Once
     * it is collected, messages are dropped and polling stops because nothing reschedules.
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
                    case 1:
                        try {
                            A4WifiClient controlComponent = new A4WifiClient(activity);
                            controlComponent.getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //每6s发送一次请求
                        sendEmptyMessageDelayed(1, 6000);
                        break;
                    case 2:
                        removeMessages(1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean isWrapContent;

    private void getBitmapListOld(ImageModel imageModel, Bitmap finalBitmap, float pageWidth, float pageHeight) {
        FilterItem documentModel;
        if (imageModel.isDocModel()) {
            documentModel = imageModel.getDoc_model();   //证件模式
        } else {
            documentModel = imageModel.getModel();
        }
        Bitmap scaledBitmap;
        // For id 19, m runs on the whole source before sizing, and this id is excluded from the
        // per-page chains later.
        if (documentModel != null && documentModel.getId() == 19) {
            scaledBitmap = OpenCVUtils.m(finalBitmap);
        } else {
            scaledBitmap = finalBitmap;
        }
        //Get the original width and height of the image
        int originalWidth = scaledBitmap.getWidth();
        int originalHeight = scaledBitmap.getHeight();

        // Document mode takes its proportions from the cropped file at the local media path, while
        // the pixels resized are still scaledBitmap. If decoding fails or returns a recycled
        // bitmap, the sizes of scaledBitmap are kept.
        if (imageModel.isDocModel()) {
            //用需要打印的裁剪后的图，获取原始宽高
            Bitmap docModelPrintBitmap = ImageUtils.decodeBitmapFromPath(imageModel.getLocalMediaPath());
            if (docModelPrintBitmap != null && !docModelPrintBitmap.isRecycled()) {
                originalWidth = docModelPrintBitmap.getWidth();
                originalHeight = docModelPrintBitmap.getHeight();
            }
        }

        //Calculate the scaling factor based on original bitmap to final bitmap
        float originalScale = (float) originalWidth / 1654;

        //Get the width of the target view
        float targetWidth = getResources().getDimension(R.dimen._318dp);
        int _210px = AppHelper.spToPxInt(this, 210);
        // This holds the 297 size. Both sizes are converted to px and back to dp with rounding, so
        // only their ratio feeds setPageLength.
        int _291px = AppHelper.spToPxInt(this, 297);
        Logger2.d("mm208px = " + _210px + "，mm291px = " + _291px);
        int _210dp = (int) (AppHelper.pxToDp(this, _210px) + 0.5f);
        int _291dp = (int) (AppHelper.pxToDp(this, _291px) + 0.5f);
        // Zero marks the scale as not yet computed. The first slice sets it and every later slice
        // of the same image reuses it, so a shorter final slice is not enlarged beyond the others.
        float scale = 0.0f;
        Logger2.d("scale = " + scale);
        float imageWidth = originalScale * targetWidth;
        // This keeps the aspect ratio. A 1654x2339 source gives imageWidth = targetWidth and
        // imageHeight = targetWidth * 2339 / 1654.
        float imageHeight = imageWidth / originalWidth * originalHeight;
        Logger2.d("scale originalScale = " + originalScale + "\n"
                + "scale imageWidth = " + imageWidth + "\n"
                + "scale imageHeight = " + imageHeight);
        // With originalScale 2.0, newScale is 0.5, which halves the height and pins the width to
        // targetWidth.
        if (imageWidth > targetWidth) {//防止图片宽度大于目标宽度
            float newScale = targetWidth / imageWidth;
            imageHeight = newScale * imageHeight;
            imageWidth = targetWidth;
            Logger2.d("newScale newScale = " + newScale + "\n"
                    + "newScale imageWidth = " + imageWidth + "\n"
                    + "newScale imageHeight = " + imageHeight);
        }

        Bitmap resizedBitmap = ImageUtils.resizeBitmapWithRecycle(scaledBitmap, (int) imageWidth, (int) imageHeight, false);

        //第一步：计算设置的纸张是多长
        float setPageLength = targetWidth / _210dp * _291dp;
        if (imageHeight > setPageLength) {
            //第二步：照片高度大于纸张长度时，先剪切再缩放
            if (isWrapContent) {
                isWrapContent = false;
            }

            // This is the number of slices, rounded up. A 1000-pixel-high image against a 449.7
            // page length gives ceil(2.22) = 3.
            int cut = (int) Math.ceil(resizedBitmap.getHeight() / setPageLength);
            Logger2.d("bitmapsList's count is " + cut);
            List<Bitmap> bitmapsList = ImageUtils.splitBitmapIntoParts(this, resizedBitmap, cut, setPageLength);
            Logger2.d("bitmapsList's size is " + bitmapsList.size());
            for (int i = 0; i < bitmapsList.size(); i++) {
                Bitmap bitmapOne = bitmapsList.get(i);
                //第四步：切完照片后使适配于A4的长与宽，然后居中设置
                float scale_1 = pageWidth / bitmapOne.getWidth(); //图片宽缩放的比例
                float scale_2 = pageHeight / bitmapOne.getHeight(); //图片高缩放的比例
                // 所有分页沿用第一页算出的缩放比例
                if (scale == 0.0f) {
                    scale = Math.min(scale_1, scale_2);
                }
                Bitmap resized = ImageUtils.scaleBitmapWithRecycle(bitmapOne, scale, scale, false);
                //创建一个A4大小的空白图，然后放进去
                Bitmap exportBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(exportBitmap);
                canvas.drawColor(Color.WHITE);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                final Paint paint = new Paint();
                paint.setAntiAlias(true);
                // The image is centered horizontally and aligned to the top. The rest of the page
                // stays white.
                float centerX = Math.abs(exportBitmap.getWidth() - resized.getWidth()) / 2.0f;
                canvas.drawBitmap(resized, centerX, 0, paint);
                //刺青照打印预处理
                Bitmap photoPrintBitmap = tattooPhotoPrintPreprocess(exportBitmap);

                float bitmapRatio = (float) photoPrintBitmap.getWidth() / photoPrintBitmap.getHeight();
                // The page is resized to the printer page width, keeping its ratio. A 1240x1754
                // page at a width of 384 gives a height of about 543.
                float targetHeight = PrintManager2.getInstance().getPageWidth() / bitmapRatio;
                Bitmap scaledBitmap_1 = ImageUtils.resizeBitmap(photoPrintBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) targetHeight);
                // The mutable copy is taken before any filter runs, so the printer branch below
                // starts from unfiltered pixels while scaledBitmap_1 is reassigned by the filters.
                Bitmap photoPrintBitmap_2 = scaledBitmap_1.copy(scaledBitmap_1.getConfig(), true);

                // Ids 15 and 16 get their own pass first. After that, non-text printing always
                // gets y, and text printing gets m unless 15 or 16 already ran. Id 19 gets nothing
                // here because its m pass ran on the whole image before sizing.
                if (documentModel != null && documentModel.getId() != 19) {
                    if (documentModel.getId() == 15) {
                        scaledBitmap_1 = OpenCVUtils.c0(scaledBitmap_1);
                    } else if (documentModel.getId() == 16) {
                        scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                    }
                    if (!isTextPrint(this)) {
                        scaledBitmap_1 = OpenCVUtils.y(scaledBitmap_1);
                    } else {
                        if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                            scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                        }
                    }
                } else {
                    // Without a model, only the text or non-text pass runs. A model with id 19
                    // gets no pass at all here.
                    if (documentModel == null) {
                        if (!isTextPrint(this)) {
                            scaledBitmap_1 = OpenCVUtils.y(scaledBitmap_1);
                        } else {
                            scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                        }
                    }
                }
                // The preview list and the print list each gain exactly one bitmap per page, so
                // their indexes stay aligned.
                mShowBitmapList.add(scaledBitmap_1);
                if (PrintManager2.getInstance().isSupportedPrinter()) {
                    float finalZoom = BitmapProcessor.getPrintZoom();
                    Bitmap resizeScaledHeight = OpenCVUtils.u0(photoPrintBitmap_2, photoPrintBitmap_2.getWidth(), photoPrintBitmap_2.getHeight(), finalZoom);
                    // The zoomed copy goes through the same chain as the preview, so preview and
                    // print pages get the same processing.
                    if (documentModel != null && documentModel.getId() != 19) {
                        if (documentModel.getId() == 15) {
                            resizeScaledHeight = OpenCVUtils.c0(resizeScaledHeight);
                        } else if (documentModel.getId() == 16) {
                            resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                        }
                        if (!isTextPrint(this)) {
                            resizeScaledHeight = OpenCVUtils.y(resizeScaledHeight);
                        } else {
                            if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                                resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                            }
                        }
                    } else {
                        if (documentModel == null) {
                            if (!isTextPrint(this)) {
                                resizeScaledHeight = OpenCVUtils.y(resizeScaledHeight);
                            } else {
                                resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                            }
                        }
                    }
                    mBitmapList.add(resizeScaledHeight);
                } else {
                    // Without a supported printer, the print list holds the very same bitmap
                    // instance as the preview list.
                    mBitmapList.add(scaledBitmap_1);
                }
                // Bookkeeping runs once per image, after its last slice. mOpenCvBitmapNum counts
                // images, not pages.
                if (i == bitmapsList.size() - 1) {
                    // Only when the last image in mImageModelList finishes do the end page and
                    // range become the total page count and the preview list get refreshed.
                    // Earlier images just advance the counter.
                    if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                        mEndPage = mShowBitmapList.size();
                        mRange = mShowBitmapList.size();
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                    if (!mTvMoreSettings.isSelected()) {
                                        A4PrintCertificatePreviewActivity.callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                    }
                                    getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                                    // In this branch the counter is reset later, on the UI thread.
                                    // The single-page branch resets it at once.
                                    setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                    disLoading();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        mOpenCvBitmapNum++;
                    }
                    // This release happens before the acquire below in the same call, so that
                    // acquire has at least this permit. If splitting yields no parts, nothing is
                    // released and acquire waits for a permit from elsewhere.
                    semaphore.release();
                }
            }
            try {
                semaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            //使适配于A4的宽，然后居中设置
            float scale_1 = pageWidth / targetWidth; //图片宽缩放的比例
            Bitmap resized = ImageUtils.scaleBitmapWithRecycle(resizedBitmap, scale_1, scale_1, false);
            //创建一个A4大小的空白图，然后放进去
            Bitmap exportBitmap = Bitmap.createBitmap((int) pageWidth, (int) pageHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(exportBitmap);
            canvas.drawColor(Color.WHITE);
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            float centerX = Math.abs(exportBitmap.getWidth() - resized.getWidth()) / 2.0f;
            canvas.drawBitmap(resized, centerX, 0, paint);
            //刺青照打印预处理
            Bitmap photoPrintBitmap = tattooPhotoPrintPreprocess(exportBitmap);

            float bitmapRatio = (float) photoPrintBitmap.getWidth() / photoPrintBitmap.getHeight();
            float targetHeight = PrintManager2.getInstance().getPageWidth() / bitmapRatio;
            Bitmap scaledBitmap_1 = ImageUtils.resizeBitmap(photoPrintBitmap, (int) PrintManager2.getInstance().getPageWidth(), (int) targetHeight);
            Bitmap photoPrintBitmap_2 = scaledBitmap_1.copy(scaledBitmap_1.getConfig(), true);

            if (documentModel != null && documentModel.getId() != 19) {
                if (documentModel.getId() == 15) {
                    scaledBitmap_1 = OpenCVUtils.c0(scaledBitmap_1);
                } else if (documentModel.getId() == 16) {
                    scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                }
                if (!isTextPrint(this)) {
                    scaledBitmap_1 = OpenCVUtils.y(scaledBitmap_1);
                } else {
                    if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                        scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                    }
                }
            } else {
                if (documentModel == null) {
                    if (!isTextPrint(this)) {
                        scaledBitmap_1 = OpenCVUtils.y(scaledBitmap_1);
                    } else {
                        scaledBitmap_1 = OpenCVUtils.m(scaledBitmap_1);
                    }
                }
            }
            mShowBitmapList.add(scaledBitmap_1);

            if (PrintManager2.getInstance().isSupportedPrinter()) {
                float finalZoom = BitmapProcessor.getPrintZoom();
                Bitmap resizeScaledHeight = OpenCVUtils.u0(photoPrintBitmap_2, photoPrintBitmap_2.getWidth(), photoPrintBitmap_2.getHeight(), finalZoom);
                if (documentModel != null && documentModel.getId() != 19) {
                    if (documentModel.getId() == 15) {
                        resizeScaledHeight = OpenCVUtils.c0(resizeScaledHeight);
                    } else if (documentModel.getId() == 16) {
                        resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                    }
                    if (!isTextPrint(this)) {
                        resizeScaledHeight = OpenCVUtils.y(resizeScaledHeight);
                    } else {
                        if (documentModel.getId() != 15 && documentModel.getId() != 16) {
                            resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                        }
                    }
                } else {
                    if (documentModel == null) {
                        if (!isTextPrint(this)) {
                            resizeScaledHeight = OpenCVUtils.y(resizeScaledHeight);
                        } else {
                            resizeScaledHeight = OpenCVUtils.m(resizeScaledHeight);
                        }
                    }
                }
                mBitmapList.add(resizeScaledHeight);
            } else {
                mBitmapList.add(scaledBitmap_1);
            }
            Logger2.d("mOpenCvBitmapNum = " + mOpenCvBitmapNum + "，mImageModelList.size() - 1 = " + (mImageModelList.size() - 1));
            // This is the same completion check as the multi-page branch. Here the counter resets
            // immediately and setEndPage is not called.
            if (mOpenCvBitmapNum == mImageModelList.size() - 1) {
                mEndPage = mShowBitmapList.size();
                mRange = mShowBitmapList.size();
                mOpenCvBitmapNum = 0;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (!mTvMoreSettings.isSelected()) {
                                A4PrintCertificatePreviewActivity.callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                            }
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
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

    private Bitmap mPrintPhysicalLength;

    private List<UploadFileInfo> mFileInfoList;
    private MethodChannel mMethodChannel;
    private PaperPrintBean mPaperPrintBean;
    private int mRange;
    private int mOpenCvBitmapNum;
    private Bitmap mShowAdaptiveThreshold;

    private Bitmap mPrintFlyodPhysicalLength;
    private Bitmap mShowFlyodBitmap;
    private Semaphore semaphore;

    // 查询会员信息并刷新免费试用提示
    private void getUsrPrintTimes() {
        // -1 is sent when no child id has been stored.
        long childId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1L);
        new ServerApi(this).getUserVipInfo(childId, new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean userVipInfoBean, String msg) {
                // A null result leaves the banner as it was.
                if (userVipInfoBean == null) {
                    return;
                }
                setUserVip(A4PrintCertificatePreviewActivity.this, userVipInfoBean);
                int printLevel = AppHelper.maxIntValue(PreferenceStore.getStringWithDefault(A4PrintCertificatePreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", ""));
                // Super VIP outranks VIP: 2 for super, 1 for VIP, 0 otherwise.
                int lev = userVipInfoBean.getIs_super_vip() == 1 ? 2 : (userVipInfoBean.getIs_vip() == 1 ? 1 : 0);
                // The banner shows only when the user's level is below the required one. A
                // required level of 0, or anything above 2, hides it.
                if (printLevel == 1 && lev < 1) {//VIP用户
                    tvFreeTrial.setText("VIP用户专享，升级会员可免费使用");
                    lvSearchTime.setBackgroundColor(Color.parseColor("#FFF9F0FF"));
                    ViewUtils.setTextDrawable(A4PrintCertificatePreviewActivity.this, 2131691104, tvFreeTrial);
                    ivUpgradeSvip.setImageResource(2131691524);
                    lvSearchTime.setVisibility(View.VISIBLE);
                } else if (printLevel == 2 && lev < 2) {
                    tvFreeTrial.setText("SVIP用户专享，升级会员可免费使用");
                    lvSearchTime.setBackgroundColor(Color.parseColor("#FFFFF3E6"));
                    ViewUtils.setTextDrawable(A4PrintCertificatePreviewActivity.this, 2131691464, tvFreeTrial);
                    ivUpgradeSvip.setImageResource(2131691523);
                    lvSearchTime.setVisibility(View.VISIBLE);
                } else {
                    lvSearchTime.setVisibility(View.GONE);
                }
            }
        });
    }

    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<Bitmap> mBitmapList = new ArrayList<>();
    @BindView(R.id.iv_upgrade_svip)
    ImageView ivUpgradeSvip;
    @BindView(R.id.lv_search_time)
    LinearLayout lvSearchTime;
    @BindView(R.id.tv_free_trial)
    TextView tvFreeTrial;
    @BindView(2131366479)
    TextView mTvBlackPaper;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131367133)
    TextView mTvMoreSettings;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    /**
     * mEndPage starts at 1 and becomes the total page count once all images are processed.
     */
    private int mEndPage = 1;
    /**
     * The default is text printing, which selects the m pass over y in the filter chains.
     */
    private boolean mIsTextPrint = true;

    /**
     * These static accessors read or replace fields of the given instance directly. Replacing the
     * show list through setShowBitmapList changes the list the pipeline appends to.
     */
    public static List getFileInfoList(A4PrintCertificatePreviewActivity activity) {
        return activity.mFileInfoList;
    }

    public static void setPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap printFlyodPhysicalLength) {
        activity.mPrintFlyodPhysicalLength = printFlyodPhysicalLength;
    }

    public static List getImageModelList(A4PrintCertificatePreviewActivity activity) {
        return activity.mImageModelList;
    }

    public static void setPrintPhysicalLength(A4PrintCertificatePreviewActivity activity, Bitmap printPhysicalLength) {
        activity.mPrintPhysicalLength = printPhysicalLength;
    }

    public static boolean isTextPrint(A4PrintCertificatePreviewActivity activity) {
        return activity.mIsTextPrint;
    }

    public static void setShowAdaptiveThreshold(A4PrintCertificatePreviewActivity activity, Bitmap showAdaptiveThreshold) {
        activity.mShowAdaptiveThreshold = showAdaptiveThreshold;
    }

    public static int getOpenCvBitmapNum(A4PrintCertificatePreviewActivity activity) {
        return activity.mOpenCvBitmapNum;
    }

    public static void setShowBitmapList(A4PrintCertificatePreviewActivity activity, List showBitmapList) {
        activity.mShowBitmapList = showBitmapList;
    }

    public static PaperPrintBean getPaperPrintBean(A4PrintCertificatePreviewActivity activity) {
        return activity.mPaperPrintBean;
    }

    public static void setShowFlyodBitmap(A4PrintCertificatePreviewActivity activity, Bitmap showFlyodBitmap) {
        activity.mShowFlyodBitmap = showFlyodBitmap;
    }

    private void refreshPrintRecords() {
        List<CacheRecordBean> data = JsonUtils.parseList(PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        // A null parse result becomes an empty list, so the channel still receives a JSON array.
        if (data == null) {
            data = new ArrayList<>();
        }
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                // The detail beans are cleared on every record before serialization, so Gson
                // leaves them out of the entity string.
                data.get(i).setDataBean(null);
                data.get(i).setQuestionBean(null);
            }
        }
        if (data.size() > 0) {
            // Descending id order is the default unless the stored flag is false. The same flag is
            // sent as 1 or 0.
            boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(data, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean bean1, CacheRecordBean bean2) {
                    // 根据不同的条件进行比较并排序
                    return isDesc ? (bean2.getId() - bean1.getId()) : (bean1.getId() - bean2.getId());
                }
            });
        }
        HashMap<String, Object> param = new HashMap<>();
        String entity = new Gson().toJson(data);
        param.put("entity", entity);
        param.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        param.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        // Without a channel, the refresh is skipped.
        if (this.mMethodChannel != null) {
            this.mMethodChannel.invokeMethod("dataRefresh", param);
        }
    }

    /**
     * performClick runs the view's click listener as a tap would.
     */
    private void clickFoldPaper() {
        mTvFoldPaper.performClick();
    }

    private void clickBlackPaper() {
        mTvBlackPaper.performClick();
    }

    private void clickTwoSidedFoldPaper() {
        mTvTwoSidedFoldPager.performClick();
    }

    private void clickRollPaper() {
        mTvRollPaper.performClick();
    }
}
