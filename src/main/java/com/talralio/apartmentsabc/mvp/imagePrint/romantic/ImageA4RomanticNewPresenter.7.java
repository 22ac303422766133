package com.talralio.apartmentsabc.mvp.imagePrint.romantic;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEditActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.BitmapCompressor;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {
    private boolean isFirst;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<Bitmap> mBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private List<String> mPrintPages = new ArrayList<>();
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList = new ArrayList<>();

    public void onAdjustClick(Context context, ImageModel item) {
        String LocalOperationPath = item.getLocalOperationPath();
        // Removes the copy left by an earlier edit before a new one is made. The path must not be
        // null, because isEmpty is called on it directly.
        if (!LocalOperationPath.isEmpty()) {
            try {
                File file = new File(LocalOperationPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String local_path = item.getLocal_path();
        // When the mark is cleared, editing starts from the recovery image rather than the
        // original file.
        if (item.isClearMark()) {
            local_path = item.getReceveryBitmap();
        }

        if (!local_path.isEmpty()) {
            File file = new File(local_path);
            String name = file.getName();
            String suffix = "png";
            String[] split = name.split("\\.");
            // The suffix is the text after the first dot, so "a.b.jpg" gives "b". A name with no
            // dot keeps "png".
            if (split.length > 1) {
                suffix = split[1];
            }
            // 对于webp格式图片进行特殊处理
            if ("webp".equalsIgnoreCase(suffix)) {
                // Only the temp file's extension changes here. The copied bytes stay webp.
                suffix = "png";
            }
            // Names the temp file after the current time in milliseconds, such as
            // "1700000000000.png", so each edit gets a new file.
            File tempFile = TempFileUtils.createTempFile(String.format("%d.%s", System.currentTimeMillis(), suffix));
            String sourceFile = local_path;
            String targetFile = tempFile.getPath();
            boolean success = FileUtils2.copyFile(sourceFile, targetFile);
            if (success) {
                // The editor works on the copy, so the source file is left untouched.
                item.setLocalOperationPath(tempFile.getPath()); //复制的文件路径，用于编辑操作
                item.setDocModel(!mView.isPictureSelected());//设置是否为文档模式
                A4PhotoEditActivity.launch(context, item, 1);
            } else {
                Logger2.debug("复制临时文件失败");
            }
        }
    }

    /**
     * 创建商户订单号
     */
    public synchronized void onCreateBusinessNum(Context context, boolean isPhysicalPrint, boolean isShuangmian) {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        int paperTypeVaule = PreferenceStore.getIntWithOptions(context, SPKey.CHROMA.getKey() + "47", 0, !PrintManager2.getInstance().isCurrentModelSupported(), PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
        if (mPrintPages.size() > 0) {
            int finalPaperTypeVaule = paperTypeVaule;
            // 获取打印页面
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        //获取对应页码的bitmap
                        Bitmap bitmap = null;
                        // Types 1, 3 and 4 always read mBitmapList. Any other nonzero type always
                        // reads mPhysicalBitmapList. Type 0 reads it only when isPhysicalPrint is
                        // true. Each entry of mPrintPages is a list index in text form, so "2"
                        // selects the third bitmap.
                        if ((isPhysicalPrint || finalPaperTypeVaule != 0) && finalPaperTypeVaule != 1 && finalPaperTypeVaule != 3 && finalPaperTypeVaule != 4) {
                            bitmap = mPhysicalBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                        } else {
                            bitmap = mBitmapList.get(Integer.parseInt(mPrintPages.get(mCreateBusinessNum)));
                        }
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onNext(null);
                        }
                    } catch (Exception e) {
                        // A bad index or a parse failure is sent on as null, so the main-thread
                        // consumer logs it instead of the error path.
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // Bitmaps may already have been recycled by onDestory, because the lists are
                    // not cleared there. This check stops a recycled bitmap from being compressed.
                    if (bitmap != null && !bitmap.isRecycled()) {

                        // 仅在WiFi打印机在线时处理
                        boolean wifiDeviceOnline = PrinterHelper.getInstance().isWifiDeviceOnline(context);
                        // If the WiFi printer is offline, nothing further happens for this page
                        // and the chain stops without dismissing the print popup.
                        if (wifiDeviceOnline) {
                            // 生成打印文件
                            File printFile = TempFileUtils.createPrintFile(String.valueOf(System.currentTimeMillis()));
                            // The transform applies only to paper type 0 with more than one page.
                            // A single page is compressed as it is.
                            if (finalPaperTypeVaule == 0 && mPrintPages.size() != 1) {
                                bitmap = ImageUtils.applyNoTransform(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
                            }
                            final byte[] printData = BitmapCompressor.getInstance().compress(bitmap);
                            // 输出打印文件
                            boolean writeFile = TempFileUtils.writeBytes(
                                    printFile.getPath(), printData);
                            if (writeFile) {
                                Bitmap finalBitmap = bitmap;
                                new ServerApi(context).uploadFile("a4_wifi",
                                        printFile.getPath(), new OnUploadFileListener() {

                                            @Override
                                            public void onUploadFile(boolean success, UploadFileInfo
                                                    result) {
                                                if (success && result != null && !TextUtils.isEmpty
                                                        (result.getUri())) {
                                                    fileInfoList.add(result);
                                                    mCreateBusinessNum = mCreateBusinessNum + 1;
                                                    mPrintFileList.add(printFile);
                                                    mWifiPrintList.add(printData);

                                                    // The upload URIs build up as a comma-separated
                                                    // list, such as "u1,u2,u3", with no leading comma.
                                                    if (!mSrcUrl.toString().isEmpty()) {
                                                        mSrcUrl.append(",");
                                                    }
                                                    mSrcUrl.append(result.getUri());
                                                    // The upload chain calls itself one page at a time
                                                    // until the counter reaches the page total. That
                                                    // total is mPrintPages.size() for physical print and
                                                    // mBitmapList.size() otherwise. The counter advances
                                                    // only after a successful upload, so a failed upload
                                                    // ends the chain at that page.
                                                    if (mCreateBusinessNum == (isPhysicalPrint ? mPrintPages.size() : mBitmapList.size())) {
                                                        List<byte[]> mWifiPrintList2 = new ArrayList<>();
                                                        List<File> mPrintFileList2 = new ArrayList<>();
                                                        List<UploadFileInfo> fileInfoList2 = new ArrayList<>();
                                                        // Each list is repeated once per copy, keeping page
                                                        // order. Three pages and two copies give six
                                                        // entries: p1, p2, p3, p1, p2, p3.
                                                        for (int i = 0; i < mView.getCopiesNum(); i++) {
                                                            mWifiPrintList2.addAll(mWifiPrintList);
                                                            mPrintFileList2.addAll(mPrintFileList);
                                                            fileInfoList2.addAll(fileInfoList);
                                                        }
                                                        mWifiPrintList.clear();
                                                        mWifiPrintList.addAll(mWifiPrintList2);
                                                        mPrintFileList.clear();
                                                        mPrintFileList.addAll(mPrintFileList2);
                                                        fileInfoList.clear();
                                                        fileInfoList.addAll(fileInfoList2);
                                                        Logger2.info("上传进度：mWifiPrintList：" + mWifiPrintList.size() + " mPrintFileList：" + mPrintFileList.size()
                                                                + " fileInfoList：" + fileInfoList2.size());
                                                        CreateBusinessNumBean createBusinessNumBean = new CreateBusinessNumBean();
                                                        // Maps density type 0, 1, 2 to concentration 1, 3,
                                                        // 5.
                                                        createBusinessNumBean.setConcentration(1 + 2 * mView.getDensityType());
                                                        createBusinessNumBean.setCopies(mView.getCopiesNum());
                                                        createBusinessNumBean.setPaperType(PrinterHelper.getInstance().convertPaperType(finalPaperTypeVaule));
                                                        createBusinessNumBean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                                                        // The file name comes from the last page's upload
                                                        // result only.
                                                        createBusinessNumBean.setPrintFileName(result.getName());
                                                        // The value is 1 when isShuangmian is true and 2
                                                        // otherwise.
                                                        createBusinessNumBean.setPrintMode(isShuangmian ? 1 : 2);
                                                        createBusinessNumBean.setSerialNo(PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                                                        createBusinessNumBean.setSrcUrl(mSrcUrl.toString());
                                                        createBusinessNumBean.setStartPage(1);
                                                        createBusinessNumBean.setEndPage(isPhysicalPrint ? mPrintPages.size() : mBitmapList.size());
                                                        new A4WifiClient(context).createBusinessNum(
                                                                createBusinessNumBean, finalBitmap, printData, ImageA4RomanticNewPresenter.this);
                                                    } else {
                                                        onCreateBusinessNum(context, isPhysicalPrint, isShuangmian);
                                                    }
                                                } else {
                                                    Logger2.info("上传文件失败");
                                                }
                                            }

                                            @Override
                                            public void onUploadProgress(long total, long curSize) {
                                                // Progress is logged only while curSize has not
                                                // passed total. For example, 512 of 2048 logs 25
                                                // percent.
                                                if (total >= curSize) {
                                                    Logger2.info("上传进度：total：" + total + " curSize：" + curSize + " percent：" + (int) ((curSize / (float) total) * 100));
                                                }
                                            }
                                        });
                            } else {
                                Logger2.info("文件写入本地失败");
                            }

                        }
                    } else {
                        if (bitmap == null) {
                            Logger2.debug("bitmap is null");
                        } else {
                            Logger2.debug(bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        } else {
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(Bitmap printBitmap, byte[] printData, CreateBusinessNumEntity data) {
        try {
            //吧申请打印创建的订单存到订单列表中
            if (data != null) {
                // Entities build up across calls and are never cleared here. History is saved
                // before printing continues.
                mCreateBusinessNumEntityList.add(data);
                saveHistory(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
                onDocPrintComplete(mView.getImageA4RomanticActivity(), mView.isPhysicalPrint());
            } else {
                ToastUtils.show("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.debug("onSendWifiPrintCallback：发送打印数据失败");
            ToastUtils.show("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }

    }


    public void onDestory() {
        try {
            // Both lists are recycled but keep their entries. Any later use must check isRecycled.
            if (mBitmapList != null) {
                for (Bitmap bitmap : mBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mPhysicalBitmapList != null) {
                for (Bitmap bitmap : mPhysicalBitmapList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印文档
     */
    public synchronized void onDocPrintComplete(Context context, boolean isPhysicalPrint) {
        Logger2.debug("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            // The status check and status popup apply only when isFirst is set on a pro device.
            // Every other case goes straight to onDealPrintContent.
            if (isFirst && com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().isProDevice()) {

                com.talralio.apartmentsabc.views.print.PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {

                    @Override
                    public void onPrintStatus(boolean isReady) {
                        if (isReady) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (mPrintPages.size() > 0) {
                                    // Shows the number of pages already handled. For example, 10
                                    // total pages with 4 still queued shows 6.
                                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                                }
                            }
                            CustomA4WifiStatusPopup customA4StatusPopup = new CustomA4WifiStatusPopup(context);
                            new PopupHelper.PopupBuilder(context).setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    // Closing the status popup ends the job. It clears the queued
                                    // pages and WiFi data, resets both flags, and then sends
                                    // message 2.
                                    super.onDismiss(popupView);
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (mWifiPrintList != null) {
                                        mWifiPrintList.clear();
                                    }
                                    isDealProgressing = false;
                                    isPrinting = false;
                                    //关闭弹框
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                    mWifiPrintHandler.sendEmptyMessage(2);
                                }
                            }).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(customA4StatusPopup).show();
                        } else {
                            handlePrinterNotReady(context, isPhysicalPrint);
                        }
                    }
                });
            } else {
                onDealPrintContent(context, isPhysicalPrint);
            }
        } else {
            // No pages remain, so the popup is closed and cleanup runs.
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            dealPrintFinish();//所有打印完毕，操作清理
        }
    }
}
