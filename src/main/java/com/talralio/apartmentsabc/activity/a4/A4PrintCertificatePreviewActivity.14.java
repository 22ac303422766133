package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    private DevInfo curDevInfo;
    private boolean isFromSuportTwoFacePrint;
    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    private Bitmap mPrintAdaptiveThreshold;
    private Bitmap mPrintFlyodBitmap;
    private Bitmap mPrintFlyodPhysicalLength;
    private Bitmap mPrintPhysicalLength;
    private SendPrintEntity mSendPrintEntity;
    private Bitmap mShowAdaptiveThreshold;
    private Bitmap mShowFlyodBitmap;
    @BindView(2131367133)
    TextView mTvMoreSettings;
    @BindView(2131367315)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    private UserVipInfoBean userVip;
    private List<String> mPathList = new ArrayList<>();
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    private int mPaperType = 0;
    private boolean mIsTextPrint = true;

    /**
     * Runs the single-face update first, then overrides it for A40 series devices. Two-sided
     * printing is offered only when the source supports it, this is the initial selection and
     * there is more than one page.
     */
    private void updataSetPaperView(boolean isInitSelect) {
        updataSingleFacePrintView();
        if (curDevInfo != null && PrintManager2.getInstance().isA40Series()) {
            // The preference defaults to single-face printing when it has never been set.
            boolean onlySinglePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            boolean isCanTwoFacePrint = false;
            if (isFromSuportTwoFacePrint){
                if (isInitSelect){
                    // Either list having more than one entry counts as multiple pages. A null list
                    // counts as empty.
                    if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                        isCanTwoFacePrint = true;
                    }
                }
            }
            if (!isCanTwoFacePrint) {
                mTvTwoSidedPrint.setVisibility(View.GONE);
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            } else {
                mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                if (onlySinglePrint) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                } else {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
            // Paper type 4 shows the two-sided paper panel that was hidden above.
            if (mPaperType == 4){
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        } else {
            mLvTwoSidedPaper.setVisibility(View.GONE);
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            lvTwoFacePaperTip.setVisibility(View.GONE);
        }
    }

    /**
     * Aligns the single and two-sided buttons with the stored preference. Any exception is caught
     * and logged, so the selection may be left partly applied.
     */
    private void updataSingleFacePrintView(){
        try {
            boolean isOpenSingleFacePrint = PreferenceStore.getBoolean(this, "is_single_face_print", true);
            if (isOpenSingleFacePrint) {
                mTvSinglePrint.setSelected(true);
                mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvTwoSidedPrint.setSelected(false);
                mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                boolean isCanTwoFacePrint = false;
                if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                    isCanTwoFacePrint = true;
                }
                if (isCanTwoFacePrint) {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                } else {
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                }
            } else {
                // When two-sided is stored but the source cannot print two-sided, the view falls
                // back to single-face.
                if (!isFromSuportTwoFacePrint){
                    mTvTwoSidedPrint.setVisibility(View.GONE);
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }else {
                    // Two-sided is only shown for more than one page; with one page the view falls
                    // back to single-face.
                    boolean isCanTwoFacePrint = false;
                    if ((mPathList != null && mPathList.size() > 1) || (mImageModelList != null && mImageModelList.size() > 1)) {
                        isCanTwoFacePrint = true;
                    }
                    if (isCanTwoFacePrint) {
                        mTvSinglePrint.setSelected(false);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                        mTvTwoSidedPrint.setSelected(true);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTwoSidedPrint.setVisibility(View.VISIBLE);
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    } else {
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                        mTvTwoSidedPrint.setVisibility(View.GONE);
                        mTvSinglePrint.setSelected(true);
                        mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                        mTvTwoSidedPrint.setSelected(false);
                        mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private int mLvjing;
    private boolean isReceveryImg;
    private long lastUpdateTime = 0;

    /**
     * Rebuilds the preview list. A cached bitmap for the current mode is reused if it is still
     * alive. Otherwise a page is composed from the first path, padded with white to the paper
     * size.
     */
    private void updataUI() {
        long curTime = System.currentTimeMillis();
        // Ignore refreshes that come within 500 ms of the previous one
        if (curTime - lastUpdateTime < 500){
            disLoading();
            return;
        }
        lastUpdateTime = curTime;
        Logger2.log("updataUI");
        // New lists are made before the cached branches add to them on the UI thread, so entries
        // from an earlier refresh do not pile up.
        mBitmapList = new ArrayList<>();
        mShowBitmapList = new ArrayList<>();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When more settings are expanded the button shows the collapse label; otherwise
                // its content is filled in.
                if (mTvMoreSettings.isSelected()){
                    mTvMoreSettings.setText("收起");
                }else{
                    callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                }
           }
        });
        //打印模式
        if (mIsTextPrint){
            if (mTvPhysicalLength.isSelected()){
                if (mPrintPhysicalLength != null && !mPrintPhysicalLength.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }else{
                if (mPrintAdaptiveThreshold != null && !mPrintAdaptiveThreshold.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintAdaptiveThreshold(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowAdaptiveThreshold(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }
        }else{
            if (mTvPhysicalLength.isSelected()){
                if (mPrintFlyodPhysicalLength != null && !mPrintFlyodPhysicalLength.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowFlyodPhysicalLength(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }else{
                if (mPrintFlyodBitmap != null && !mPrintFlyodBitmap.isRecycled()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getBitmapList(A4PrintCertificatePreviewActivity.this).add(getPrintFlyodBitmap(A4PrintCertificatePreviewActivity.this));
                            getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(getShowFlyodBitmap(A4PrintCertificatePreviewActivity.this));
                            getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                            disLoading();
                        }
                    });
                    return;
                }
            }
        }

        if (mPrintType == 203 || mPrintType == 266) {
            // Only types 203 and 266 compose a page here. Type 203 with mLvjing 17 uses a 1646 px
            // wide page instead of 2520.
            int mWidthL = 2520;
            if (mPrintType == 203){
                if (mLvjing == 17){
                    mWidthL = 1646;
                }
            }
            // Pixels per millimetre across the 210 mm paper width
            float scalPixelMm = mWidthL / 210f;
            // Height is 288 mm for paper type 0, 286 mm for type 4 and 297 mm otherwise or on a
            // non-capable device, e.g. 12 × 297 = 3564 px.
            float mHeightSacPixel = 0;
            if (PrintManager2.getInstance().isCurrentDeviceCapable()){
                if (mPaperType == 0) {
                    mHeightSacPixel = scalPixelMm * 288;
                } else if (mPaperType == 4) {
                    mHeightSacPixel = scalPixelMm * 286;
                } else {
                    mHeightSacPixel = scalPixelMm * 297;
                }
            } else {
                mHeightSacPixel = scalPixelMm * 297;
            }

            // Width is 288 mm, 286 mm or 291 mm under the same rules as the height, e.g. 12 × 291
            // = 3492 px.
            float mWidthSacPixel = 0;
            if (PrintManager2.getInstance().isCurrentDeviceCapable()){
                if (mPaperType == 0) {
                    mWidthSacPixel = scalPixelMm * 288;
                } else if (mPaperType == 4) {
                    mWidthSacPixel = scalPixelMm * 286;
                } else {
                    mWidthSacPixel = scalPixelMm * 291;
                }
            } else {
                mWidthSacPixel = scalPixelMm * 291;
            }

            // On P81 with paper type 1 this overrides the width to 289.6 mm, e.g. 12 × 289.6 =
            // 3475.2 px.
            if (PrintManager2.getInstance().isP81Connected()){
                if (mPaperType == 1){
                    mWidthSacPixel = scalPixelMm * 289.6f;
                }
            }

            // Horizontal pixel width of the page, mWidthL scaled by width over height. With 2520
            // px on a non-capable device: 2520 / 3564 × 3492 ≈ 2469 px. When height and width use
            // the same millimetres (paper type 0 or 4), this is exactly mWidthL.
            float mCurAddHeightSacPixel = mWidthL / mHeightSacPixel * mWidthSacPixel;

            // Only the first path is composed; an empty mPathList throws here.
            Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mPathList.get(0));
            if (mIsTextPrint) {
                // Text mode runs the image through OpenCVUtils.m, except for type 203 with mLvjing
                // 17.
                if (mPrintType != 203 || mLvjing != 17){
                    bitmap = OpenCVUtils.m(bitmap);
                }
            }
            //计算补白后的缩放比例
            float yScale = mCurAddHeightSacPixel / bitmap.getWidth();
            float xScale = mWidthSacPixel / bitmap.getHeight();
            // In physical-length mode the image is never enlarged. Otherwise the smaller factor is
            // used so the image fits both ways, 2.328 in the example above.
            if (mTvPhysicalLength.isSelected()) {
                yScale = Math.min(1f, yScale);
            }else{
                if (yScale > xScale) {
                    yScale = xScale;
                }
            }
            Bitmap bitmap1 = ImageUtils.scaleBitmapByFactor(bitmap, yScale, yScale, false);

            // The fractional pixel sizes are truncated to whole pixels.
            int width = (int)mCurAddHeightSacPixel;
            int height = (int)mWidthSacPixel;

            // In physical-length mode the canvas is as tall as the scaled image, so there is no
            // vertical padding.
            Bitmap bitmap2 = Bitmap.createBitmap(width, mTvPhysicalLength.isSelected()?bitmap1.getHeight():height, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap2);
            // The padding around the image comes out white.
            canvas.drawColor(Color.parseColor("#ffffff"));

            if (bitmap1 != null && !bitmap1.isRecycled()) {
                // Despite its name this is the x offset that centres the image horizontally. The
                // difference is halved in integer arithmetic, so an odd gap loses half a pixel.
                float top = Math.abs(bitmap2.getWidth() - bitmap1.getWidth()) / 2;
                float bottom = 0;
                // A recovered image sits 80 px below the top edge unless it already fills the
                // height; any other image is centred vertically.
                if (isReceveryImg) {
                    bottom = (bitmap2.getHeight() - bitmap1.getHeight()) == 0 ? 0 : 80;
                }else{
                    bottom = Math.abs((bitmap2.getHeight() - bitmap1.getHeight()) / 2);
                }
                canvas.drawBitmap(bitmap1, top, bottom, null);

                // The composed page is handed on off the UI thread.
                ThreadUtils.execute(()->{
                    onUpdataUiBitmap(bitmap2);
                });
            }
        }
    }

    private int mPrintType;

    /**
     * These static accessors let other classes reach this activity's private fields and methods.
     */
    public static int getPrintType(A4PrintCertificatePreviewActivity instance) {
        return instance.mPrintType;
    }

    public static void setUserVip(A4PrintCertificatePreviewActivity activity, UserVipInfoBean userVipInfoBean) {
        activity.userVip = userVipInfoBean;
    }

    public static SendPrintEntity getSendPrintEntity(A4PrintCertificatePreviewActivity activity) {
        return activity.mSendPrintEntity;
    }

    public static void callAlertWarningPop(A4PrintCertificatePreviewActivity instance) {
        instance.alertWarningPop();
    }

    public static Bitmap getShowAdaptiveThreshold(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowAdaptiveThreshold;
    }

    public static void callAlertWifiPrintClosePop(A4PrintCertificatePreviewActivity instance) {
        instance.alertWifiPrintClosePop();
    }

    /**
     * This returns the live list held in the field, so additions by callers show up in the
     * preview.
     */
    public static List getShowBitmapList(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowBitmapList;
    }

    public static void callCanvasBitmap(A4PrintCertificatePreviewActivity instance) {
        instance.canvasBitmap();
    }

    public static Bitmap getShowFlyodBitmap(A4PrintCertificatePreviewActivity instance) {
        return instance.mShowFlyodBitmap;
    }

    public static void callDealPrintFinish(A4PrintCertificatePreviewActivity instance) {
        instance.dealPrintFinish();
    }

}
