package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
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
import unnamed.BitmapProcessor;
import unnamed.FileDigestUtils;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.webView_preview)
    WebView mWebViewPreview;

    private PdfCore mMuPDFCore;
    private boolean isFirst;
    private Unbinder mUnbinder;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    private List<String> mPrintPages = new ArrayList<>();

    /**
     * Both entry points are synchronized on the activity, but the lock covers only the scheduling
     * call. Rendering, upload and sending run later on other threads, outside the lock.
     */
    public synchronized void onDealImageSendData() {
        Logger2.debug("******************* onCreateBusinessNum *******************");
        //发送图片的流程
        if (mPrintPages.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        Bitmap bitmap = null;
                        // The on-screen preview is captured only when isPhysicalLength holds and
                        // the paper type is none of 1 to 4. Otherwise the first queued page is
                        // rendered, and queue entries must be numeric strings or parseInt throws.
                        if (isPhysicalLength(A4SearchPrintPreviewActivity.this) && getPaperType(A4SearchPrintPreviewActivity.this) != 2 && getPaperType(A4SearchPrintPreviewActivity.this) != 1 && getPaperType(A4SearchPrintPreviewActivity.this) != 3 && getPaperType(A4SearchPrintPreviewActivity.this) != 4) {
                            // Edit model 17 reuses the bitmap held by PrintBitmapManager, but only
                            // while it exists and is not recycled. Otherwise it falls back to
                            // capturing the WebView.
                            if (getEditModel(A4SearchPrintPreviewActivity.this) == 17 && PrintBitmapManager.getInstance().getBitmap() != null && !PrintBitmapManager.getInstance().getBitmap().isRecycled()) {
                                bitmap = PrintBitmapManager.getInstance().getBitmap();//获取打印的位图
                            } else {
                                bitmap = ImageUtils.captureViewPlain(mWebViewPreview);
                            }
                        } else {
                            bitmap = getPageBitmap(A4SearchPrintPreviewActivity.this, Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)));
                        }

                        Bitmap scaleBitmap;
                        // Text printing sends a grayscale image. Every other mode is reduced to a
                        // binary bitmap.
                        if (getIsTextPrint(A4SearchPrintPreviewActivity.this)) {
                            scaleBitmap = BitmapProcessor.toGrayscale(bitmap);
                        } else {
                            scaleBitmap = BitmapProcessor.toBinaryBitmap(bitmap);
                        }
                        if (scaleBitmap != null) {
                            emitter.onNext(scaleBitmap);
                        } else {
                            emitter.onNext(null);
                        }

                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bitmap>() {
                        @Override
                        public void accept(Bitmap bitmap) throws Exception {
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // When the Wi-Fi device is not online nothing else happens: the
                                // queue, flags and print popup stay as they are.
                                if (PrinterHelper.getInstance().isWifiDeviceOnline(A4SearchPrintPreviewActivity.this)) {
                                    File printFile = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                    // Paper type 0 with more than one queued page passes through
                                    // applyNoTransform at the bitmap's own size. A single page
                                    // skips it.
                                    if (getPaperType(A4SearchPrintPreviewActivity.this) == 0 && getPrintPages(A4SearchPrintPreviewActivity.this).size() != 1) {
                                        bitmap = ImageUtils.applyNoTransform(A4SearchPrintPreviewActivity.this, bitmap, bitmap.getWidth(), bitmap.getHeight());
                                    }
                                    // The same bytes are written to the file and later measured
                                    // for printFileSize. The MD5 is taken from that file, so size
                                    // and digest describe the same content.
                                    byte[] printBitmap = BitmapCompressor.getInstance().compressToBytes(bitmap);
                                    if (TempFileUtils.writeBytesToFile(printFile.getPath(), printBitmap)) {
                                        // bitmap may have been reassigned above, so this final
                                        // copy lets the listener report the transformed width and
                                        // height.
                                        Bitmap finalBitmap = bitmap;
                                        new ServerApi(A4SearchPrintPreviewActivity.this).uploadFile("a4_wifi", printFile.getPath(), new OnUploadFileListener() {
                                            @Override
                                            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {
                                                if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                                                    SendPrintBean bean = new SendPrintBean();
                                                    // Only the first business serial number is used. The
                                                    // list must hold at least one entry, or get(0)
                                                    // throws inside the upload callback.
                                                    bean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(A4SearchPrintPreviewActivity.this).get(0)).getBusinessSerialNum());
                                                    bean.setMd5(FileDigestUtils.getMd5(printFile));
                                                    bean.setPrintFileSize(printBitmap.length);
                                                    bean.setPrintFileUrl(uploadFileInfo.getUri());
                                                    // The copies counter is advanced when this holds,
                                                    // for example when the first queued index is "0",
                                                    // which is page 1.
                                                    if (Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1 == 1 ||
                                                            Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1 / getCopiesNum(A4SearchPrintPreviewActivity.this) == 0) {
                                                        setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) + 1);
                                                    }

                                                    // The copy number is never sent as 0. The minimum is
                                                    // 1.
                                                    if (getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) == 0) {
                                                        setWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this, 1);
                                                    }

                                                    Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this) + "，mPaperType = " + getPaperType(A4SearchPrintPreviewActivity.this));
                                                    bean.setWhichCopies(getWifiPrintCopiesNum(A4SearchPrintPreviewActivity.this));
                                                    // whichPaper is 1-based: queued index "2" is sent as
                                                    // page 3.
                                                    bean.setWhichPaper(Integer.parseInt((String) getPrintPages(A4SearchPrintPreviewActivity.this).get(0)) + 1);
                                                    bean.setImgHeight(finalBitmap.getHeight());
                                                    bean.setImgWidth(finalBitmap.getWidth());
                                                    // The stored paper type is converted to the device's
                                                    // print mode before it is sent.
                                                    int printMode = PrinterHelper.getInstance().convertPrintMode(getPaperType(A4SearchPrintPreviewActivity.this));
                                                    bean.setPaperType(printMode);
                                                    bean.setCompress(false);
                                                    // When ready, the job is sent at once and the first
                                                    // flag is cleared. Otherwise the device status is
                                                    // checked first, and the job is sent only through
                                                    // onSendPrintCallback.
                                                    if (isWifiPrintReady(A4SearchPrintPreviewActivity.this)) {
                                                        new A4WifiClient(A4SearchPrintPreviewActivity.this).sendPrint(bean, A4SearchPrintPreviewActivity.this);
                                                        setFirst(A4SearchPrintPreviewActivity.this, false);
                                                    } else {
                                                        DevInfo devInfo = PreferenceStore.getObjectAs(A4SearchPrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                                        // The print popup is updated with the number of
                                                        // queued pages before the status check starts.
                                                        getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).update(getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                                        Utils.getInstance().checkWifiPrintStatus(A4SearchPrintPreviewActivity.this, devInfo, bean, isOpenCover(A4SearchPrintPreviewActivity.this), new OnGetDeviceStatusListener() {
                                                            @Override
                                                            public void onNotOnlineCallback() {
                                                                // When the device is offline, state is reset only
                                                                // once this popup is dismissed. Touching outside
                                                                // cannot dismiss it.
                                                                CustomA4wifiNotonLinePopup customA4PrintPopup = new CustomA4wifiNotonLinePopup(A4SearchPrintPreviewActivity.this);
                                                                new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                                                        .setDismissOnTouchOutside(false)
                                                                        .setPopupDismissListener(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                                }
                                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                            }
                                                                        })
                                                                        .asCustom(customA4PrintPopup)
                                                                        .show();
                                                            }

                                                            @Override
                                                            public void onShowPrintDialogCallback() {

                                                            }

                                                            // Out of paper resets the job the same way as
                                                            // overheating. It clears the queue and both flags,
                                                            // closes the print popup and posts message 2 to the
                                                            // Wi-Fi handler.
                                                            @Override
                                                            public void onOutPaperCallback() {
                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                            }

                                                            @Override
                                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                                // A false overheating report changes nothing.
                                                                if (isOverHeat) {
                                                                    if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                        getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                    }
                                                                    setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                    setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                                                    getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                                                }
                                                            }

                                                            @Override
                                                            public void onPaperTypeErrorCallback(boolean isPaperTypeMatched, int fPaperType) {
                                                                try {
                                                                    if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                                        if (isPaperTypeMatched) {
                                                                            // On a matched paper type, the type is reloaded from
                                                                            // the CHROMA key with suffix "47", default 0, using
                                                                            // the device-model flags. The text content is then
                                                                            // rebuilt and the device's type is shown as a hint.
                                                                            setPaperType(A4SearchPrintPreviewActivity.this, PreferenceStore.getIntWithFlags(A4SearchPrintPreviewActivity.this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                                                            buildTextContent(A4SearchPrintPreviewActivity.this, true, false);
                                                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperTypeHint(fPaperType);
                                                                        } else {
                                                                            getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setErrorPaperHint();
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            // Starting or stopping the send clears the queue and
                                                            // flags but leaves the print popup open.
                                                            @Override
                                                            public void onStartOrStopSendCallback() {
                                                                if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                                    getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                                                }
                                                                setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                                                setPrinting(A4SearchPrintPreviewActivity.this, false);
                                                            }

                                                            @Override
                                                            public void onOpenCoverCallback(boolean isOpenCover) {
                                                                setOpenCover(A4SearchPrintPreviewActivity.this, isOpenCover);
                                                            }

                                                            @Override
                                                            public void onSendPrintCallback() {
                                                                // This send is the only path to the printer when
                                                                // isWifiPrintReady was false.
                                                                new A4WifiClient(A4SearchPrintPreviewActivity.this).sendPrint(bean, A4SearchPrintPreviewActivity.this);
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    Logger2.info("上传文件失败");
                                                }
                                            }

                                            @Override
                                            public void onUploadProgress(long totalSize, long curSize) {
                                                // This guard keeps the percentage at 100 or below:
                                                // total 2048 with 512 sent logs 25.
                                                if (totalSize >= curSize) {
                                                    Logger2.info("上传进度：total：" + totalSize + " curSize：" + curSize + " percent：" + (int) ((float) (curSize) / totalSize * 100.0f));
                                                }
                                            }
                                        });
                                    } else {
                                        Logger2.info("文件写入本地失败");
                                    }
                                }
                            } else {
                                // A null or recycled bitmap cannot be compressed or measured, so
                                // it is only logged.
                                Logger2.debug(bitmap == null ? "bitmap is null" : (bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled"));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });

        } else {
            // With an empty queue there is nothing to send, so the print popup is simply closed.
            mCustomA4PrintPopup.dismiss();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The keep-screen-on flag is cleared so the window no longer holds the display awake.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        try {
            // A failure while resetting Utils must not stop the unbind and the PDF core release
            // below.
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mUnbinder != null)
            mUnbinder.unbind();
        if (mMuPDFCore != null) {
            mMuPDFCore.destroy();
        }
        // The reference is cleared after destroy so it is released only once.
        mMuPDFCore = null;
        // Event bus delivery stops here, so no event reaches the destroyed activity.
        IEventBus.unRegister(this);
    }


    public synchronized void onDocPrintComplete() {
        Logger2.debug("******************* onDocPrintComplete *******************");

        if (mPrintPages.size() > 0) {
            // The status check runs only on the first pass for a Pro device. Every other pass goes
            // straight to onDealPrintContent.
            if (isFirst && PrintManager2.getInstance().isProDevice()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isReady) {
                        // When the device reports ready, the out-of-paper hint and the status
                        // popup are shown, and dismissing that popup ends the job. When it is not
                        // ready, dealPrintContent continues.
                        if (isReady) {
                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                if (getPrintPages(A4SearchPrintPreviewActivity.this).size() > 0) {
                                    // The hint gets the number of pages already handled: sum 10
                                    // with 4 still queued gives 6.
                                    getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).setOutPaperTypeHint(getSumPage(A4SearchPrintPreviewActivity.this) - getPrintPages(A4SearchPrintPreviewActivity.this).size());
                                }
                            }
                            CustomA4WifiStatusPopup wifiStatusPopup = new CustomA4WifiStatusPopup(A4SearchPrintPreviewActivity.this);
                            new PopupBuilder.Builder(A4SearchPrintPreviewActivity.this)
                                    .setDismissOnTouchOutside(false)
                                    .setPopupDismissListener(new PopupDismissListener() {
                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            super.onDismiss(popupView);
                                            if (getPrintPages(A4SearchPrintPreviewActivity.this) != null) {
                                                getPrintPages(A4SearchPrintPreviewActivity.this).clear();
                                            }
                                            setDealProgressing(A4SearchPrintPreviewActivity.this, false);
                                            setPrinting(A4SearchPrintPreviewActivity.this, false);
                                            if (getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this) != null && getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).isShow()) {
                                                getCustomA4PrintPopup(A4SearchPrintPreviewActivity.this).dismiss();
                                            }
                                            getWifiPrintHandler(A4SearchPrintPreviewActivity.this).sendEmptyMessage(2);
                                        }
                                    })
                                    .setDismissOnBackPressed(false)
                                    .setHasShadowBg(false)
                                    .asCustom(wifiStatusPopup)
                                    .show();
                        } else {
                            dealPrintContent(A4SearchPrintPreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            mCustomA4PrintPopup.dismiss();
        }
    }


}
