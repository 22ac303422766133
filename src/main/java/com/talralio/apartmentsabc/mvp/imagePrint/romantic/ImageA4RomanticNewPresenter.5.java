package com.talralio.apartmentsabc.mvp.imagePrint.romantic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.a4.SendPrintEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;

import io.flutter.plugin.common.MethodChannel;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ErrorReporter;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.FileDigestUtils;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * This presenter drives A4 printing one page at a time. The head of mPrintPages picks the page,
 * and it either goes to a ready local printer or is sent as a wifi print job after a device status
 * check.
 */
public class ImageA4RomanticNewPresenter extends BasePresenterImpl<ImageA4RomanticNewContract.View> implements ImageA4RomanticNewContract.Presenter, IA4WifiApi {

    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();

    private List<ImageModel> mImageModelList = new ArrayList<>();

    // 本地图片文件列表
    private List<File> mPrintFileList = new ArrayList<>();

    // 需要打印的页码列表
    private List<String> mPrintPages = new ArrayList<>();

    private StringBuilder mSrcUrl;

    private int mOpenCvBitmapNum;

    private SendPrintEntity mSendPrintEntity;

    /**
     * 统一处理打印任务
     *
     * @param isPhysicalPrint 是否从物理打印图片列表中取图
     */

    private void onDealPrintContent(Context context, boolean isPhysicalPrint) {
        int paperType = PreferenceStore.getIntWithOptions(
                context,
                SPKey.CHROMA.getKey() + "47",
                0,
                !PrintManager2.getInstance().isCurrentModelSupported(),
                PrintManager2.getInstance().isB3Device(),
                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()
        );
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    Bitmap bitmap;
                    // Pages come from mPhysicalBitmapList when the job is physical or paperType is
                    // non-zero, except that paperType 1, 3 and 4 always read getBitmapList. For
                    // example, paperType 0 with isPhysicalPrint false reads getBitmapList, while
                    // paperType 2 always reads the physical list.
                    if ((isPhysicalPrint || paperType != 0) && paperType != 1 && paperType != 3 && paperType != 4) {
                        bitmap = mPhysicalBitmapList.get(Integer.parseInt(mPrintPages.get(0)));
                    } else {
                        bitmap = (Bitmap) getBitmapList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)));
                    }
                    if (bitmap != null) {
                        emitter.onNext(bitmap);
                    } else {
                        emitter.onNext(null);
                    }
                } catch (Exception e) {
                    // An empty mPrintPages also ends up here, because get(0) throws
                    // IndexOutOfBoundsException. That emits a blank page, and the subscriber then
                    // finds no pages and dismisses the print popup. A bad page string throws
                    // NumberFormatException, which takes the null branch.
                    try {
                        // The exact simple-name match only catches IndexOutOfBoundsException
                        // itself. Other index exceptions fall through to the message check on the
                        // next branch. A null message throws inside that check, lands in the inner
                        // catch, and emits null.
                        if ("IndexOutOfBoundsException".equalsIgnoreCase(e.getClass().getSimpleName())) {
                            // 数据越界时，用一张空白 Bitmap 代替
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(1166.4996F), Math.round(1649.7635F), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0F, 0F, null);
                            emitter.onNext(bitmap);
                        } else if (e.getMessage().contains("Index:") && e.getMessage().contains("Size:")) {
                            // 数据越界时，用一张空白 Bitmap 代替
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(1166.4996F), Math.round(1649.7635F), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(bitmap, 0F, 0F, null);
                            emitter.onNext(bitmap);
                        } else {
                            emitter.onNext(null);
                        }
                    } catch (Exception e1) {
                        emitter.onNext(null);
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // A null or recycled bitmap ends this step after logging only. No page is removed
                // and no printing flag changes.
                if (bitmap == null || bitmap.isRecycled()) {
                    if (bitmap == null) {
                        Logger2.error("bitmap is null");
                    } else if (bitmap.isRecycled()) {
                        Logger2.error("bitmap is recycled");
                    } else {
                        Logger2.error("bitmap is not recycled");
                    }
                    return;
                }

                if (mPrintPages != null && mPrintPages.size() > 0) {

                    // 修改正在打印状态为正在打印
                    setPrinting(ImageA4RomanticNewPresenter.this, true);

                    if (PrintManager2.getInstance().isPrinterReady()) {
                        // The second argument is true only when exactly one page remains.
                        PrintManager2.getInstance().printBitmapWithMode(isDirectSend(ImageA4RomanticNewPresenter.this), mPrintPages == null || mPrintPages.size() == 1, bitmap);
                        // 不再是第一次打印
                        setIsFirst(ImageA4RomanticNewPresenter.this, false);

                        // 并且删除页码列表中当前开始打印的页码
                        if (paperType != 0) {
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(mPrintPages.size());
                            if (mPrintPages != null && mPrintPages.size() > 0) {
                                mPrintPages.remove(0);
                            }
                        }
                    } else {
                        // The transform is applied only when paperType is 0 and more than one page
                        // is still queued.
                        if (paperType == 0 && mPrintPages.size() != 1) {
                            bitmap = ImageUtils.applyNoTransform(context, bitmap, bitmap.getWidth(), bitmap.getHeight());
                        }
                        SendPrintBean printBean = new SendPrintBean();
                        // The serial number always comes from the first CreateBusinessNumEntity.
                        // The head page number must be a valid index into the print file list, the
                        // wifi print list and the file info list, or these lines throw.
                        printBean.setBusinessSerialNum(((CreateBusinessNumEntity) getCreateBusinessNumEntityList(ImageA4RomanticNewPresenter.this).get(0)).getBusinessSerialNum());
                        printBean.setMd5(FileDigestUtils.getFileMd5(mPrintFileList.get(Integer.parseInt(mPrintPages.get(0)))));
                        printBean.setPrintFileSize(((byte[]) getWifiPrintList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)))).length);
                        printBean.setPrintFileUrl(((UploadFileInfo) getFileInfoList(ImageA4RomanticNewPresenter.this).get(Integer.parseInt(mPrintPages.get(0)))).getUri());

                        if (Integer.parseInt(mPrintPages.get(0)) + 1 == 1 ||
                                Integer.parseInt(mPrintPages.get(0)) + 1 / mView.getCopiesNum() == 0) {
                            setWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this, getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) + 1);
                        }
                        // The copy number is never sent as 0. When it is still 0 here, it is
                        // forced to 1.
                        if (getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) == 0) {
                            setWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this, 1);
                        }

                        Logger2.info("mWifiPrintCopiesNum = " + getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this) + "，paperType = " + paperType);

                        printBean.setWhichCopies(getWifiPrintCopiesNum(ImageA4RomanticNewPresenter.this));
                        // The page sent to the device is 1-based, so page string "0" is sent as
                        // paper 1.
                        printBean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);

                        printBean.setImgHeight(bitmap.getHeight());
                        printBean.setImgWidth(bitmap.getWidth());

                        printBean.setPaperType(PrinterHelper.getInstance().convertPrintMode(paperType));

                        printBean.setCompress(false);

                        // Direct send posts the job at once. Otherwise the device status is
                        // checked first, and only onSendPrintCallback posts the same printBean.
                        if (isDirectSend(ImageA4RomanticNewPresenter.this)) {
                            // 发起打印
                            A4WifiClient wifiClient = new A4WifiClient(context);
                            wifiClient.sendPrint(printBean, ImageA4RomanticNewPresenter.this);
                            setIsFirst(ImageA4RomanticNewPresenter.this, false);
                        } else {
                            DevInfo devInfo = PreferenceStore.getObjectAs(context, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).update(mPrintPages.size());
                            Utils.getInstance().checkWifiPrintStatus((ImageA4RomanticNewActivity) context, devInfo, printBean, isOpenCover(ImageA4RomanticNewPresenter.this), new OnGetDeviceStatusListener() {

                                @Override
                                public void onNotOnlineCallback() {
                                    CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup = new CustomA4wifiNotonLinePopup(context);
                                    // The queue is reset only when the offline popup is dismissed,
                                    // not when it is shown. Touching outside the popup does not
                                    // dismiss it.
                                    new PopupBuilder.Builder(context).dismissOnTouchOutside(Boolean.FALSE).setOnDismissListener(new PopupDismissListener() {

                                        @Override
                                        public void onDismiss(BasePopupView popupView) {
                                            if (mPrintPages != null) {
                                                mPrintPages.clear();
                                            }
                                            if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                                getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                            }
                                            setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                            setPrinting(ImageA4RomanticNewPresenter.this, false);
                                            getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        }
                                    }).asCustom(customA4wifiNotonLinePopup).show();
                                }

                                @Override
                                public void onOpenCoverCallback(boolean isOpenCover) {
                                    setOpenCover(ImageA4RomanticNewPresenter.this, isOpenCover);
                                }

                                @Override
                                public void onOverHeatCallback(boolean isOverHeat) {
                                    // A false overheat report changes nothing.
                                    if (isOverHeat) {
                                        // 设备过热
                                        if (mPrintPages != null) {
                                            mPrintPages.clear();
                                        }
                                        if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                            getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                        }
                                        setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                        setPrinting(ImageA4RomanticNewPresenter.this, false);
                                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                        // Overheat and out-of-paper both clear the queue, reset
                                        // both flags, close the print popup and send message 2.
                                        // Going offline does not send this message.
                                        getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                    }
                                }

                                @Override
                                public void onOutPaperCallback() {
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                    }

                                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                                    getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                                    getWifiPrintHandler(ImageA4RomanticNewPresenter.this).sendEmptyMessage(2);
                                }

                                @Override
                                public void onPaperTypeErrorCallback(boolean isSame, int actuallyPeperType) {
                                    try {
                                        // Hints are written only while the print popup is showing.
                                        // When isSame is true, the view text is changed and the
                                        // device's actual paper type is shown. Otherwise a generic
                                        // paper error is shown.
                                        if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null && getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).isShow()) {
                                            if (isSame) {
                                                mView.setTextContent(true);
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperTypeHint(actuallyPeperType);
                                            } else {
                                                getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).setErrorPaperHint();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onSendPrintCallback() {
                                    // 发起打印
                                    A4WifiClient wifiClient = new A4WifiClient(context);
                                    wifiClient.sendPrint(printBean, ImageA4RomanticNewPresenter.this);
                                }

                                @Override
                                public void onShowPrintDialogCallback() {
                                }

                                // Unlike the other stop paths, this one clears the queue and flags
                                // but leaves the print popup open.
                                @Override
                                public void onStartOrStopSendCallback() {
                                    if (mPrintPages != null) {
                                        mPrintPages.clear();
                                    }
                                    if (getWifiPrintList(ImageA4RomanticNewPresenter.this) != null) {
                                        getWifiPrintList(ImageA4RomanticNewPresenter.this).clear();
                                    }
                                    setDealProgressing(ImageA4RomanticNewPresenter.this, false);
                                    setPrinting(ImageA4RomanticNewPresenter.this, false);
                                }
                            });
                        }
                    }
                } else {
                    // Reached when no pages are left, including the blank-page case produced by an
                    // empty list.
                    if (getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this) != null) {
                        getCustomA4PrintPopup(ImageA4RomanticNewPresenter.this).dismiss();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            // Errors from the pipeline are only printed and nothing else is reset, so printing
            // flags can stay set.
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * This field is created on first use in sendPrintHistory and reused after that.
     */
    private MethodChannel mMethodChannel;

    /**
     * 通知 Flutter 端刷新打印历史
     */
    private void sendPrintHistory(Context context) {
        // The stored record list is read with a backup key. A null result becomes an empty list,
        // so an empty list is still sent to Flutter.
        List<CacheRecordBean> mDataList = JsonUtils.getListWithBackup(context,
                PreferenceStore.getString(context, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class, SPKey.PRINTRECORD_BACKUP);
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        if (mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                // The loaded records are changed in place. Gson leaves null fields out of its
                // output by default, so these two beans are not sent.
                mDataList.get(i).setDataBean(null);
                mDataList.get(i).setQuestionBean(null);
            }
        }
        if (mDataList.size() > 0) {
            final boolean isDesc = PreferenceStore.getBoolean(context, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(mDataList, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    // When isDesc is true, which is the default, records with higher ids come
                    // first.
                    return isDesc ? o2.getId() - o1.getId() : o1.getId() - o2.getId();
                }
            });
        }

        Map<String, Object> map = new HashMap<>();
        map.put("entity", new Gson().toJson(mDataList));
        // isDesc is sent as 1 or 0, while isBusinessEdition is sent as a boolean that is true only
        // when "a4_model" is 1.
        map.put("isDesc", PreferenceStore.getBoolean(context, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        map.put("isBusinessEdition", PreferenceStore.getInt(context, "a4_model", 0) == 1);
        // The channel is created once, and only after the Flutter engine exists. Until then this
        // method sends nothing.
        if (mMethodChannel == null && MyApplication.flutterEngine != null) {
            mMethodChannel = new MethodChannel(MyApplication.getFlutterEngine().getDartExecutor(), "refreshPrintHistory");
        }
        if (mMethodChannel != null) {
            mMethodChannel.invokeMethod("dataRefresh", map);
        }
    }

    /**
     * 记录 A4 图片处理过程中异常信息
     */
    private void logA4DealError(Context context, Throwable e, String filePath) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("A4图片处理异常: ").append(e);
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is decoded, so no pixel memory is allocated. A file that cannot
                // be decoded leaves the bounds at -1 and the mime type at null.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                builder.append(", path=").append(filePath)
                        .append(", size=").append(file.exists() ? file.length() : -1L)
                        .append(", bounds=").append(options.outWidth).append("x").append(options.outHeight)
                        .append(", mime=").append(options.outMimeType);
            }
            ErrorReporter.getInstance().report(context, builder.toString());
        } catch (Exception ignore) {
        }
    }

    /**
     * This and the accessors below return the presenter's own field, so changes a caller makes to
     * a returned list also change the presenter's state.
     */
    public static List getPrintFileList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPrintFileList;
    }

    public static StringBuilder getSrcUrl(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mSrcUrl;
    }

    public static List getPhysicalBitmapList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPhysicalBitmapList;
    }

    public static SendPrintEntity getSendPrintEntity(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mSendPrintEntity;
    }

    public static int getOpenCvBitmapNum(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mOpenCvBitmapNum;
    }

    public static List getPrintPages(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mPrintPages;
    }

    public static List getImageModelList(ImageA4RomanticNewPresenter imageA4RomanticNewPresenter) {
        return imageA4RomanticNewPresenter.mImageModelList;
    }
}
