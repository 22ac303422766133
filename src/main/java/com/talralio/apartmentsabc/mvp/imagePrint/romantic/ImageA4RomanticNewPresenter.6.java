package com.talralio.apartmentsabc.mvp.imagePrint.romantic;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.FilterItem;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import unnamed.DeviceStore;
import unnamed.ErrorReporter;
import unnamed.FilterFactory;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.TimeFormatter;
import unnamed.ToastUtils;

public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    /**
     * Holds at most two entries, filled from mPhysicalBitmapList.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();//用于存放一页只有一张图的模板
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();//用于存放真实卡片数据
    private List<ImageModel> mImageModelList = new ArrayList<>();
    private List<byte[]> mWifiPrintList = new ArrayList<>();

    private List<File> mPrintFileList = new ArrayList<>();
    private List<UploadFileInfo> mFileInfoList = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();
    private MWifiPrintHandler mWifiPrintHandler;


    private int mWifiPrintCopiesNum = 0;

    private CustomA4PrintPopup mCustomA4PrintPopup;


    /**
     * Number of entries in mPrintPages when the dialog was built.
     */
    private int mSumPage;//总页数

    private boolean isDealProgressing = false;

    /**
     * Page indices as strings, one entry per page per copy; get(0) is read as the page printing
     * next.
     */
    private List<String> mPrintPages = new ArrayList<>();


    private boolean isOutPaper = false;
    private boolean isOpenCover = false;
    private boolean isPrinting = false;
    private boolean isCancelTwoFacePrint;
    /**
     * Selects the even-index pass in two-sided mode and gates history saving.
     */
    private boolean isFront;


    private float pagerW;//A4纸默认宽
    private float pagerH;//A4纸默认高

    private boolean qualityCheck;//大图品质检测结果
    private boolean mTearPaperPrint;
    private int paperError;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;

    public int getSumPage() {
        return mSumPage;
    }

    /**
     * A two-sided job stores its record only once, on the front pass. An empty mImageModelList
     * throws at get(0), and the catch then skips the record.
     */
    private void saveHistory(Context context, boolean isPhysicalPrint) {
        String businessNum = "";
        try {
            boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
            //双面打印时只在正面记录一次
            if (mView.onTwoSidedStatus() && isSupportTwoFacePrint && !isFront) {
                return;
            }
            SPKey key = SPKey.PRINTRECORD;
            // recordList is raw-typed; its entries are cast to CacheRecordBean below.
            List recordList = JsonUtils.fromJsonList(context, PreferenceStore.getString(context, key.getKey(), ""), CacheRecordBean.class,
                    SPKey.PRINTRECORD_BACKUP);
            if (recordList == null) {
                recordList = new ArrayList<>();
            }
            ArrayList<String> pathList = new ArrayList<>();
            String imageModelJson = JsonUtils.toJson(this.mImageModelList);
            pathList.add(this.mImageModelList.get(0).getLocal_path());
            CacheRecordBean bean = new CacheRecordBean();
            long currentTimeMillis = System.currentTimeMillis();
            // Ids continue from the last stored record and start at 1 for an empty history.
            bean.setId(recordList.size() != 0 ? 1 + ((CacheRecordBean) recordList.get(recordList.size() - 1)).getId() : 1);
            bean.setRecordTime(TimeFormatter.format(currentTimeMillis));
            bean.setGroupType("Image");
            bean.setPathList(pathList);
            bean.setImageModelJson(imageModelJson);
            bean.setPrintType(204);
            bean.setType(3);
            bean.setTitle("图片打印");
            bean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0
                    ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : businessNum);
            bean.setDocType("img");
            bean.setImgUrl(mImageModelList != null && mImageModelList.size() > 0
                    ? mImageModelList.get(0).getLocal_path() : pathList.get(0));
            bean.setRange((isPhysicalPrint ? mPhysicalBitmapList : mBitmapList).size());
            bean.setEvenId("a4_click_photo_print");
            bean.setEvenDescribe("首页-图片打印-美化打印");
            bean.setShowSeparate(false);
            bean.setFromSuportTwoFacePrint(mView.onTwoSidedStatus());
            bean.setEditModel(74);
            recordList.add(bean);
            PreferenceStore.putString(context, key.getKey(), JsonUtils.toJson(recordList));
            ImageA4RomanticNewPresenter presenter = this;
            // new Handler() binds to the calling thread's Looper, so this must run on a Looper
            // thread. Otherwise the throw is caught after the record has already been written.
            new Handler().post(() -> presenter.notifyHistorySaved(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void canvasBitmap(Context context, Semaphore semaphore, int mDensityType, boolean isTwoFacePrint, boolean isRemovePadding, boolean isImageSave) {
        try {
            // Fresh lists are assigned here on the calling thread, before the background task
            // starts adding to them.
            mBitmapList = new ArrayList<>();
            mPhysicalBitmapList = new ArrayList<>();
            float sourcePagerWidth = PrintManager2.getInstance().getPageWidth();
            // Height in pixels of a page 2100 wide. It depends on the density type only on capable
            // devices; other devices always use 2970.
            float sourcePagerHeight = PrintManager2.getInstance().isCurrentDeviceCapable() ? (mDensityType == 0 ? 2880f : (mDensityType == 4 ? 2860f : 2970f)) : 2970f;
            // Overrides the height chosen above for P81 at density type 1.
            if (PrintManager2.getInstance().isP81Connected() && mDensityType == 1) {
                sourcePagerHeight = 2956f;
            }
            // Scales the reference height to the real page width and keeps the aspect ratio. For a
            // page width of 1050, a height of 2970 gives 1485.
            float pagerHeight = sourcePagerHeight * sourcePagerWidth / 2100;
            mView.showLoading(false);
            // This work runs in the background, so the method returns before the lists are filled.
            // Callers must wait on the semaphore before they read them.
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    try {
                        for (int index = 0; index < mImageModelList.size(); index++) {
                            ImageModel imageModel = mImageModelList.get(index);
                            //绘制照片（carCropped裁剪过的照片）
                            String photoURL = imageModel.getLocal_path();
                            Bitmap bitmap = BitmapFactory.decodeFile(TextUtils.isEmpty(photoURL) ? imageModel.getEdit_local_path() : photoURL);
                            Bitmap newBitmap = null;
                            if (bitmap != null) {
                                newBitmap = Bitmap.createBitmap((int) sourcePagerWidth, (int) pagerHeight, Bitmap.Config.ARGB_8888);
                                //创建画布
                                Canvas canvas = new Canvas(newBitmap);
                                //填充画布
                                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                                canvas.drawColor(Color.WHITE);
                                //保持比例居中填入
                                float scale = Math.min(sourcePagerWidth / bitmap.getWidth(), pagerHeight / bitmap.getHeight());
                                Matrix matrix = new Matrix();
                                matrix.postScale(scale, scale);
                                matrix.postTranslate((sourcePagerWidth - bitmap.getWidth() * scale) / 2,
                                        (pagerHeight - bitmap.getHeight() * scale) / 2);
                                canvas.drawBitmap(bitmap, matrix, null);
                            }
                            // A null is added when the file cannot be decoded. This keeps indices
                            // aligned with mImageModelList, so null entries are possible.
                            mPhysicalBitmapList.add(newBitmap);
                            //虚拟模板数据的鉴定
                            if (index < 2) {
                                mBitmapList.add(mPhysicalBitmapList.get(isTwoFacePrint ? index : 0));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(context, e, "bitmap 画图生成异常");
                    } finally {
                        // Released on every path, including a decode failure or exception, so a
                        // waiting caller is never left blocked.
                        semaphore.release();
                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.getInstance().report(context, e, "还没开始生成打印数据就异常了");
            e.printStackTrace();
        }
    }

    private void showPrintDialog(Context context, boolean isRemovePadding, boolean isTwoSidedPrint, boolean isPhysicalPrint, int mDensityType) {

        mPrintPages.clear();
        int totalPage = isPhysicalPrint ? mPhysicalBitmapList.size() : mBitmapList.size();
        List<String> tempList = new ArrayList<String>();
        boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
        // In two-sided mode the loop steps by two. The front pass keeps even indices and the back
        // pass keeps odd ones, so four pages give "0","2" and then "1","3".
        for (int index = 0; index < totalPage; index++) {
            if (mView.onTwoSidedStatus() && isSupportTwoFacePrint) {
                if (isFront) {
                    tempList.add(String.valueOf(index));
                    index++;
                } else {
                    index++;
                    tempList.add(String.valueOf(index));
                }
            } else {
                tempList.add(String.valueOf(index));
            }
        }

        // Repeats the page list once per copy, so mSumPage ends as pages times copies. The get(0)
        // used for the dialog's first page needs at least one copy and one page.
        for (int i = 0; i < mView.getCopiesNum(); i++) {
            mPrintPages.addAll(tempList);
            mSumPage = mPrintPages.size();
        }
        IEventBus.post(new EventBusEntity("EVENT_UPDATE_PRINT_TCAGENTCOLLECTION"));
        //初始化dialog
        mCustomA4PrintPopup = new CustomA4PrintPopup(
                context,
                isRemovePadding,
                mSumPage,
                isTwoSidedPrint && isSupportTwoFacePrint,
                isFront && isSupportTwoFacePrint,
                Integer.parseInt(mPrintPages.get(0)) + 1,
                pagerW,
                pagerH,
                isPhysicalPrint && mDensityType == 0,
                new CustomA4PrintPopup.OnMyClickListener() {
                    @Override
                    public void onCancelListener(View v) {
                        // If the queue still holds all mSumPage entries on a front or one-sided
                        // pass, the dialog just closes. Otherwise printing is stopped and the
                        // cancel is flagged, so the reverse-side prompt is skipped later.
                        if (mSumPage == mPrintPages.size() && (isFront || !isSupportTwoFacePrint)) {
                            mCustomA4PrintPopup.dismiss();
                            mView.disLoading();
                            ToastUtils.showToast("取消打印");
                        } else {
                            isCancelTwoFacePrint = true;
                            PrintManager2.getInstance().stopPrint();//停止自动打印第二页
                        }
                    }

                    @Override
                    public void onNextListener(View v) {
                        // Clears the out-of-paper hint before printing resumes.
                        mCustomA4PrintPopup.setOutPaperTypeHint(0);
                        //设置厚度再打印
                        PrintManager2.getInstance().setThickness(((ImageA4RomanticNewContract.View) mView).getDensityType(),
                                new OnSetThicknessListener() {
                                    @Override
                                    public void onSetThickness(boolean isSuccess, int thickness) {
                                        if (isSuccess) {
                                            onDocPrintComplete(context, isPhysicalPrint);
                                        } else {
                                            if (mCustomA4PrintPopup != null) {
                                                mCustomA4PrintPopup.dismiss();
                                            }
                                            ToastUtils.showToast("打印失败");
                                            mView.disLoading();
                                            isPrinting = false;
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onSureDialogListener(View v) {
                        onDocPrintComplete(context, isPhysicalPrint);
                    }
                });

        new PopupBuilder.Builder(context)
                .setPopupDismissListener(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        try {
                            // mWifiPrintHandler is set only by initWifiPrintHandler; the catch
                            // keeps dismissal working if that has not run.
                            mWifiPrintHandler.sendEmptyMessage(2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onShow(BasePopupView popupView) {
                        super.onShow(popupView);
                        if (mCustomA4PrintPopup != null) {
                            mCustomA4PrintPopup.setOverHeat(false);
                        }
                        // Per-job WiFi state is reset before the job number is requested. The
                        // other path sets thickness before sending the first page.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(context)) {
                            PreferenceStore.putBoolean(context, "STATUS_LOW_POWER", false);
                            mWifiPrintList = new ArrayList<>();
                            mPrintFileList = new ArrayList<>();
                            mFileInfoList = new ArrayList<>();
                            mSrcUrl = new StringBuilder();
                            mCreateBusinessNum = 0;
                            mWifiPrintCopiesNum = 0;
                            onCreateBusinessNum(context, isPhysicalPrint, isTwoSidedPrint);
                        } else {
                            //设置厚度再打印
                            PrintManager2.getInstance().setThickness(((ImageA4RomanticNewContract.View) mView).getDensityType(),
                                    new OnSetThicknessListener() {
                                        @Override
                                        public void onSetThickness(boolean isSuccess, int thickness) {
                                            if (isSuccess) {
                                                onDocPrintComplete(context, isPhysicalPrint);
                                            } else {
                                                if (mCustomA4PrintPopup != null) {
                                                    mCustomA4PrintPopup.dismiss();
                                                }
                                                ToastUtils.showToast("打印失败");
                                                mView.disLoading();
                                                isPrinting = false;
                                            }
                                        }
                                    });
                        }
                    }
                })
                .dismissOnBackPressed(false)
                // 点击外部是否关闭弹窗
                .dismissOnTouchOutside(false)
                // 是否显示阴影背景
                .hasShadowBg(false)
                .asCustom(mCustomA4PrintPopup)
                .show();
    }

    public void handlePrintProgress(Context context, PrintPorgress porgress, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        try {
            // A count of zero marks the last chunk of the current page.
            boolean isLastPage = porgress.getCount() == 0;
            float progress = porgress.getProgress() / 100f;
            // Nothing is updated while no print dialog exists.
            if (mCustomA4PrintPopup == null) return;
            mCustomA4PrintPopup.setProgress(progress);
            int paperType = PreferenceStore.getIntWithOptions(context,
                    SPKey.CHROMA.getKey() + "47",
                    0,
                    !PrintManager2.getInstance().isCurrentModelSupported(),
                    PrintManager2.getInstance().isB3Device(),
                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            Logger2.debug("打印进度回调Progress:" + progress);
            // Paper type 0 takes the roll-paper path and skips the page queue handling below.
            if (paperType == 0) {
                doRollPaperNext(context, isLastPage, porgress);
                return;
            }
            //当进度为最后一个那么就返回为true，并且当前进度是100那么久肯定是打印完成
            if (isLastPage && porgress.getProgress() == 100) {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                    mCustomA4PrintPopup.setOverHeat(false);
                }
                isPrinting = false;

                boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
                // Pages remain, so after a one-second delay the next page starts, unless paper ran
                // out or the cover opened in the meantime.
                if (mPrintPages.size() != 0) {
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isOutPaper && !isOpenCover) {
                                mCustomA4PrintPopup.hideDismiss();
                                //设置打印下一页的页号
                                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint) {
                                    mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                }
                                // On P90 devices this adds a further second, and the sleep runs on
                                // the main thread.
                                if (PrintManager2.getInstance().isP90Device()) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                onDocPrintComplete(context, isPhysicalPrint);
                            }
                            // The flags are cleared 800 ms later, so only this completion is held
                            // back and the next one proceeds.
                            if (isOutPaper || isOpenCover) {
                                ThreadUtils.runOnMainDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isOutPaper = false;
                                        isOpenCover = false;
                                    }
                                }, 800);
                            }
                        }
                    }, 1000);
                } else {
                    // The queue is empty after the front pass of a two-sided job that was not
                    // cancelled, so the user is prompted for the reverse side instead of
                    // finishing.
                    if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint && isFront && !isCancelTwoFacePrint) {
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                    } else {
                        dealPrintFinish();
                        mCustomA4PrintPopup.dismiss();
                        new UserApi(context).doTaskSilently("printe_doc", "");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleDevStatus(Context context, int mDevStatus, boolean isWrapContent, boolean isPhysicalPrint, boolean isTwoSidedPrint, boolean isTextPrint) {
        boolean isSupportTwoFacePrint = isSuportTwoSidedPrint(isPhysicalPrint);
        // 7 clears the cover flag and 1 sets it; 2 logs out of paper and 3 marks overheating.
        if (mDevStatus == 7) {
            isOpenCover = false;
        } else if (mDevStatus == 1) {
            isOpenCover = true;
            if (isPrinting) {
                if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint) {
                    if (!isOutPaper) {
                        // With paperError 2, the stored paper type is re-applied to the printer's
                        // chroma settings and to the saved device info.
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow() && paperError == 2) {
                            int paperType = PreferenceStore.getIntWithOptions(context,
                                    SPKey.CHROMA.getKey() + "47",
                                    0,
                                    !PrintManager2.getInstance().isCurrentModelSupported(),
                                    PrintManager2.getInstance().isB3Device(),
                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                            PrintManager2.getInstance().setChromaMode(paperType);
                            PrintManager2.getInstance().setChromaSecondary(paperType);
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            if (null != devInfo) {
                                devInfo.setA9576(paperType);
                                DeviceStore.updateDeviceA9576(context, devInfo);
                            }
                            mView.setSettingsInfoViewContent();
                        }
                        // finishPrintJob is deferred by 800 ms.
                        ThreadUtils.runOnMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                PrintManager2.getInstance().finishPrintJob();
                            }
                        }, 800);
                    }
                    // Returning here means setPrinting(false) below is never reached in the
                    // two-sided case.
                    return;
                } else {
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow())
                        mCustomA4PrintPopup.dismiss();
                    ThreadUtils.runOnMainDelayed(new Runnable() {
                        @Override
                        public void run() {
                            PrintManager2.getInstance().finishPrintJob();
                        }
                    }, 800);
                }
            } else {
                if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShown()) {
                    //可能是打印过程中导致的商品，那么就让用户点击继续
                    if (mPrintPages.isEmpty()) {
                        mCustomA4PrintPopup.dismiss();
                        mView.disLoading();
                    } else {
                        mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                        mCustomA4PrintPopup.setTvRightBtnAlpha(1f);
                        mCustomA4PrintPopup.setTvRightBtnTitle(false);
                        mCustomA4PrintPopup.showDismiss();
                    }
                }
            }
            // Reached for status 1 unless the two-sided branch returned above.
            PrintManager2.getInstance().setPrinting(false);
        } else if (mDevStatus == 2) {
            Logger2.debug("******************* STATUS_OUT_PAPER *******************");
            isOutPaper = true;
            isPrinting = false;
            //第一页缺纸
            int paperType = PreferenceStore.getIntWithOptions(context,
                    SPKey.CHROMA.getKey() + "47",
                    0,
                    !PrintManager2.getInstance().isCurrentModelSupported(),
                    PrintManager2.getInstance().isB3Device(),
                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
            Logger2.debug("******************* 缺纸mPrintPagesSize ******************* paperType = " + paperType + "，printPagesSize = " + mPrintPages.size());
            // Paper type 0 is handled by the roll-paper routine and skips the dialog handling
            // below.
            if (paperType == 0) {
                dealRollPaperOutPaper(context);
                return;
            }
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                if (!mPrintPages.isEmpty()) {
                    // The hint is the total minus the entries still queued; for example, 5 of 6
                    // left gives 1.
                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                    if (isOutPaper) {
                        ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                    }
                } else {
                    if (mView.selectTwoFace() && mView.isSelectTwoSidedPrint() && isSupportTwoFacePrint && isFront && mPrintPages.size() == 0 && !isCancelTwoFacePrint) {
                        mCustomA4PrintPopup.dismiss();
                        alertPrintReverseSideError(context, isWrapContent, isPhysicalPrint, isTwoSidedPrint, isTextPrint);
                        if (isOutPaper) {
                            ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                        }
                    } else {
                        if (isOutPaper) {
                            ((ImageA4RomanticNewActivity) context).showStatusDialog(2, null);
                        }
                        mCustomA4PrintPopup.dismiss();
                    }
                }
            }
        } else if (mDevStatus == 3) {
            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                mCustomA4PrintPopup.setOverHeat(true);
            }
        }
    }

    /**
     * Resets per-job state. isOpenCover, isFront and isCancelTwoFacePrint keep their values across
     * this reset.
     */
    public void initPrintParameter() {
        mBitmapList = new ArrayList<>();
        mPhysicalBitmapList = new ArrayList<>();
        mWifiPrintList = new ArrayList<>();
        mPrintFileList = new ArrayList<>();
        mFileInfoList = new ArrayList<>();
        mPrintPages = new ArrayList<>();
        mCreateBusinessNumEntityList = new ArrayList<>();
        mSumPage = 1;
        mWifiPrintCopiesNum = 0;
        isPrinting = false;
        isDealProgressing = false;
        isOutPaper = false;
    }

    public void initWifiPrintHandler() {
        mWifiPrintHandler = new MWifiPrintHandler(this, mView);
    }

    /**
     * Counts every entry, including nulls from failed decodes. For the template list this is true
     * with two or more images, even in one-sided mode.
     */
    public boolean isSuportTwoSidedPrint(boolean isPhysicalPrint) {
        return isPhysicalPrint ? mPhysicalBitmapList.size() > 1 : mBitmapList.size() > 1;
    }

    public List<FilterItem> getFilterData4ImagePrint() {
        return FilterFactory.getInstance().getFilters();
    }

    @Override
    public void onA4WifiErrorCallback(String error) {
        try {
            ToastUtils.showToast(TextUtils.isEmpty(error) ? "打印失败" : error);
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Loading is hidden on every path, even if showing the toast or dismissing the dialog
            // throws.
            mView.disLoading();
        }
    }
}
