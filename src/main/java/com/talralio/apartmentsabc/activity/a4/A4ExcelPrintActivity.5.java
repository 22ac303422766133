package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.itextpdf.text.pdf.PdfDocument;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ViewUtils;
import unnamed.PreferenceStore;

/**
 * A4 print screen for spreadsheet content. It renders one queued PDF page to a bitmap off the main
 * thread, fits it to the chosen paper type, and hands it to the print manager.
 */
public class A4ExcelPrintActivity extends MyActivity implements
        IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    @BindView(R.id.ll_more_setting)
    LinearLayout mLlMoreSetting;
    @BindView(R.id.v_splitLine)
    View mVSplitLine;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.switch_wechat)
    Switch mSwitchWechat;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_more_settings)
    TextView mTvMoreSettings;
    @BindView(R.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R.id.tv_fold_paper_tip)
    TextView tvFoldPaperTip;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;

    /**
     * Besides 0 and 1, the handlers here also set 3 and 4. 4 is the two-sided fold size.
     */
    private int mPaperType = 0;// 0 ==>a4连卷纸尺寸 1==>a4折叠纸尺寸
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;
    private int mSumPage = 1;
    private boolean isMoudelPrint;
    private List<String> mPrintPages = new ArrayList<>();

    private boolean isFront = true;
    private boolean isSuportTwoSidedPrint;

    /**
     * Only the first entry of the print page list is rendered on each call.
     */
    private void onDealPrintContent() {
        new PdfDocument();
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            try {

                // Back side of a two-sided job whose first page is the end page, with an empty
                // last front page. In that case a plain white page of 1166 x 1650 is printed.
                if (chooseTwoFace(A4ExcelPrintActivity.this) && mTvTwoSidedPrint.isSelected() && isSuportTwoSided(A4ExcelPrintActivity.this) && !isFrontSide(A4ExcelPrintActivity.this) && (Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)) == getEndPage(A4ExcelPrintActivity.this)) && getFrontLastIsEmptyBitmap(A4ExcelPrintActivity.this)) {
                    // 空白页
                    Bitmap bitmap =
                            Bitmap.createBitmap(Math.round(1166.4996F),
                                    Math.round(1649.7635F),
                                    Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(bitmap, 0, 0, null);
                    emitter.onNext(bitmap);
                } else {
                    // A lower render DPI is used when the switch is checked (3.0 instead of 5.5).
                    float DPI = mSwitchWechat.isChecked() ? 3.0F : 5.5F;
                    Bitmap bitmap =
                            ImageUtils.renderPdfPageFit(A4ExcelPrintActivity.this, getPath(A4ExcelPrintActivity.this),
                                    Integer.parseInt((String) getPrintPages(A4ExcelPrintActivity.this).get(0)),
                                    DPI,
                                    mTvA4Length.isSelected() && (getPaperType(A4ExcelPrintActivity.this) == 0 || getPaperType(A4ExcelPrintActivity.this) == 3 || getPaperType(A4ExcelPrintActivity.this) == 4) ? 1 : getPaperType(A4ExcelPrintActivity.this));

                    if (bitmap == null || bitmap.isRecycled()) {
                        emitter.onNext(null);
                    } else {
                        // Landscape renders are turned 90 degrees, so later steps can assume
                        // height is at least width.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            emitter.onNext(ImageUtils.rotateBitmapInPlace(bitmap, 90));
                        } else {
                            emitter.onNext(bitmap);
                        }
                    }
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                }
                showToast("打印资源过大，无法打印");
            } catch (Exception e) {
                e.printStackTrace();
                if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                    getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                }
                showToast("打印内容转化失败，无法打印");
            }

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap resultBitmap) throws Exception {
                        if (resultBitmap == null || resultBitmap.isRecycled()) {
                            Logger2.d(resultBitmap == null ? "bitmap is null" : resultBitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                            return;
                        }
                        int bitmapWidth = resultBitmap.getWidth();
                        // Height of an A4 page at this width, from the 210 x 297 mm ratio using
                        // integer division. Example: width 1240 gives 1753.
                        int bitmapHeight = resultBitmap.getWidth() * 297 / 210;//预打印图片高度
                        // && binds tighter than ||, so the A4 length option only gates type 0.
                        // Types 1, 3 and 4 always take the cropping path, whatever that option
                        // says.
                        if (mTvA4Length.isSelected() && getPaperType(A4ExcelPrintActivity.this) == 0 ||
                                getPaperType(A4ExcelPrintActivity.this) == 1 ||
                                getPaperType(A4ExcelPrintActivity.this) == 3 ||
                                getPaperType(A4ExcelPrintActivity.this) == 4) {

                            float resultBitmapHeight = 0;
                            if (resultBitmap.getHeight() > bitmapHeight) {
                                // Pixels per millimetre, taking the page width as 210 mm.
                                float per = resultBitmap.getWidth() / 210f;

                                // Full paper length in pixels. In small-margin mode it is 288 mm
                                // for type 0 and 286 mm for type 4; otherwise it is 297 mm.
                                float allPaperHeight = ((PrintManager2.getInstance().isSmallMarginModel() ? (getPaperType(A4ExcelPrintActivity.this) == 0 ? 288 : getPaperType(A4ExcelPrintActivity.this) == 4 ? 286 : 297) : 297) * per);//打印纸的总高度

                                // Printable length to keep, in pixels. The default is 291 mm;
                                // small-margin mode uses 288 or 286 mm, the same as the full
                                // length for those types.
                                float cutPaperHeight =  ((PrintManager2.getInstance().isSmallMarginModel() ? (getPaperType(A4ExcelPrintActivity.this) == 0 ? 288 : getPaperType(A4ExcelPrintActivity.this) == 4 ? 286 : 291) : 291) * per);//要裁剪的高度

                                if (PrintManager2.getInstance().isGrayLaserModel() && getPaperType(A4ExcelPrintActivity.this) == 1)
                                    cutPaperHeight = 289.6f * per;
                                // This value becomes the canvas width, not a height: the cut
                                // length scaled by width over full paper length. Example: width
                                // 1260 gives per 6, full 1782, cut 1746, so the canvas is 1234 x
                                // 1746.
                                resultBitmapHeight = cutPaperHeight * (resultBitmap.getWidth() / allPaperHeight);

                                Bitmap canvasbitmap =
                                        Bitmap.createBitmap((int) resultBitmapHeight,
                                                (int) cutPaperHeight,
                                                Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(canvasbitmap);
                                canvas.drawColor(Color.WHITE);

                                float scalY = cutPaperHeight / resultBitmap.getHeight();
                                float scalX = resultBitmapHeight / resultBitmap.getWidth();

                                // Uses one uniform factor, the smaller of the two, so the page
                                // fits inside both canvas sides without distortion.
                                if (scalX > scalY)
                                    scalX = scalY;

                                Bitmap zoomBitmap = ImageUtils.scaleBitmapWithRecycle(resultBitmap, scalX, scalX, true);
                                canvas.drawColor(Color.WHITE);
                                // Centres the scaled page on the white canvas.
                                canvas.drawBitmap(zoomBitmap, Math.abs(canvasbitmap.getWidth() - zoomBitmap.getWidth()) / 2, Math.abs(canvasbitmap.getHeight() - zoomBitmap.getHeight()) / 2, null);
                                // The result is a mutable copy of the canvas bitmap.
                                resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);

                            } else {
                                Bitmap canvasbitmap =
                                        Bitmap.createBitmap(bitmapWidth,
                                                bitmapHeight,
                                                Bitmap.Config.ARGB_8888);

                                Canvas canvas = new Canvas(canvasbitmap);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(resultBitmap, Math.abs(canvasbitmap.getWidth() - resultBitmap.getWidth()) / 2,
                                        Math.abs(canvasbitmap.getHeight() - resultBitmap.getHeight()) / 2,
                                        null);
                                resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);
                            }
                        } else {
                            // sc is always 1.0, so this branch only copies the page onto a white
                            // canvas of the same size.
                            float sc = (bitmapWidth / (float) bitmapWidth);
                            Bitmap zoomBitmap = ImageUtils.scaleBitmapWithRecycle(resultBitmap, sc, sc, false);
                            Bitmap canvasbitmap =
                                    Bitmap.createBitmap(bitmapWidth,
                                            zoomBitmap.getHeight(),
                                            Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(canvasbitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(zoomBitmap, 0, 0, null);
                            resultBitmap = canvasbitmap.copy(canvasbitmap.getConfig(), true);
                        }

                        // Only for an online Wi-Fi device on paper type 0 with more than one
                        // queued page.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this) && getPaperType(A4ExcelPrintActivity.this) == 0 && getPrintPages(A4ExcelPrintActivity.this).size() != 1) {
                            resultBitmap = ImageUtils.applyNoTransform(A4ExcelPrintActivity.this, resultBitmap, bitmapWidth, bitmapHeight);
                        }


                        // The preview gets its own copy, so the preview and the print job never
                        // share one bitmap.
                        PrintBitmapManager.getInstance().setPreviewBitmap(resultBitmap.copy(resultBitmap.getConfig(), true), false);
                        PrintBitmapManager.getInstance().setPrintBitmap(resultBitmap, true);

                        // Text print takes 10 when the switch is checked and 5 otherwise.
                        if (isTextPrint(A4ExcelPrintActivity.this))
                            PrintBitmapManager.getInstance().startTextPrint(mSwitchWechat.isChecked() ? 10 : 5);
                        else
                            PrintBitmapManager.getInstance().startPrint(1);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof OutOfMemoryError) {
                            if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                            }
                            showToast("打印资源过大，无法打印");
                        } else {
                            if (getCustomA4PrintPopup(A4ExcelPrintActivity.this) != null && getCustomA4PrintPopup(A4ExcelPrintActivity.this).isShow()) {
                                getCustomA4PrintPopup(A4ExcelPrintActivity.this).dismiss();
                            }
                            showToast("打印内容异常，无法打印");
                        }
                        throwable.printStackTrace();
                    }
                });
    }

    private void onFoldPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(true);
        tvFoldPaperTip.setSelected(true);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);

        mLlContinuousPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // The device record is only written when device info exists and the type actually changes.
        if (devInfo != null && 1 != mPaperType) {
            mPaperType = 1;
            devInfo.setA9576(mPaperType);//上一次选择的纸张内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, devInfo);
            }
        }

        // Whatever the branches above set, the field ends at 1. That value is saved under the
        // CHROMA key with "47" appended.
        mPaperType = 1;
        updataSetPaperView(false);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    private void onMoreSettingsClick() {
        boolean selected = !mTvMoreSettings.isSelected();
        if (selected) {
            mTvMoreSettings.setSelected(true);
            mLlMoreSetting.setVisibility(View.VISIBLE);
            mTvMoreSettings.setText("收起");
            ViewUtils.setCornerBackground(A4ExcelPrintActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
            mVSplitLine.setVisibility(View.VISIBLE);

            // When expanding with a Wi-Fi device online, the current paper type's handler is run
            // again. This refreshes the selection views and the stored type.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
                if (mPaperType == 1) {//折叠纸尺寸
                    onFoldPaperClick();
                } else if (mPaperType == 3) {
                    onBlackPaperClick();
                } else if (mPaperType == 4) {//双面折叠纸尺寸
                    onTwoSidedFoldPagerClick();
                } else {//a4连卷
                    onRollPaperClick();
                }
            }

        } else {

            mTvMoreSettings.setSelected(false);
            mLlMoreSetting.setVisibility(View.GONE);
            setMoreSettingsContent();
            ViewUtils.setCornerBackground(A4ExcelPrintActivity.this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);

            // Cleared first so that collapsing again rebuilds the list instead of appending to it.
            mPrintPages.clear();
            //加载打印页数
            List<String> printIndex = new ArrayList<>();

            // Two-sided splitting only applies when the range covers more than one page. A single
            // page is always listed as is.
            isSuportTwoSidedPrint = (mEndPage - mStartPage) > 0;

            // Indices are zero-based, from mStartPage-1 to mEndPage-1. In two-sided mode each pass
            // takes one page of a pair. Example: start 1, end 5 gives 0,2,4 for the front and
            // 1,3,5 for the back.
            for (int i = (mStartPage - 1); i < mEndPage; i++) {
                if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                    if (isFront) {
                        printIndex.add(String.valueOf(i));
                        i++;
                    } else {
                        i++;
                        printIndex.add(String.valueOf(i));
                    }
                } else {
                    printIndex.add(String.valueOf(i));
                }
            }

            // The whole page sequence is repeated once per copy. With zero copies the list stays
            // empty and mSumPage keeps its old value.
            for (int i = 0; i < mCopiesNum; i++) {
                mPrintPages.addAll(printIndex);
                mSumPage = mPrintPages.size();
            }
            mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
        }

    }

    private void onRollPaperClick() {
        mTvRollPaper.setSelected(true);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);

        mLlContinuousPaper.setVisibility(View.VISIBLE);
        mLvTwoSidedPaper.setVisibility(View.GONE);
        lvTwoFacePaperTip.setVisibility(View.GONE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        // Roll paper is only recorded for a device whose name passes the roll paper support check.
        if (devInfo != null && PrintManager2.getInstance().isRollPaperSupported(devInfo.getName()) && mPaperType != 0) {
            mPaperType = 0;
            devInfo.setA9576(mPaperType);//上一次选择的纸张保存在内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, devInfo);
            }
        }

        // The field ends at 0 regardless of the branches above, and that value is what gets saved.
        mPaperType = 0;
        updataSetPaperView(false);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);

    }

    //点击双面折叠纸尺寸
    private void onTwoSidedFoldPagerClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);

        mLlContinuousPaper.setVisibility(View.GONE);
        mTvBlackPaper.setSelected(false);
        mTvBlackPaper.setTypeface(Typeface.DEFAULT);

        mTvTwoSidedFoldPager.setSelected(true);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);

        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
        lvTwoFacePaperTip.setVisibility(View.VISIBLE);

        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        if (devInfo != null && 4 != mPaperType) {
            mPaperType = 4;
            devInfo.setA9576(mPaperType);//上一次选择的纸张保存在内存
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().saveLastPaperType(mPaperType);
            DeviceStore.updateDeviceA9576(this, devInfo);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4ExcelPrintActivity.this)) {
            if (mPaperType != 0) {
                DevInfo bean = PreferenceStore.getObjectAs(A4ExcelPrintActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                bean.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(A4ExcelPrintActivity.this, devInfo);
            }
        }

        // The field ends at 4 regardless of the branches above. The view update is passed true
        // here, unlike the roll and fold handlers.
        mPaperType = 4;
        updataSetPaperView(true);
        // 记忆上一次Mark
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

}
