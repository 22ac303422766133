package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4PrintApi;
import com.talralio.common.api.FileUploadApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CreateBusinessNumBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.system.OnUploadFileListener;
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
import unnamed.UserManager;
import unnamed.TempFileUtils;
import unnamed.BitmapCompressor;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 预览打印界面
 */
public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    /**
     * Its selected state decides which bitmap list feeds the upload in onCreateBusinessNum.
     */
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;

    private Unbinder mUnbinder;
    private CustomA4PrintPopup mCustomA4PrintPopup;      //打印提示弹窗
    /**
     * Indexed by the page numbers held in mPrintPages and recycled in onDestroy.
     */
    private List<Bitmap> mBitmapList = new ArrayList<>();
    /**
     * Same indexing as mBitmapList, and used for print types other than 203 and 266.
     */
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    /**
     * Page indices stored as numeric strings. onCreateBusinessNum parses them with
     * Integer.parseInt.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private boolean isFirst;
    private int mPrintType;         //生成素材的类型值
    private boolean isMoudelPrint;
    private PaperPrintBean mPaperPrintBean;     //打印纸模板信息
    /**
     * Receives one entry for each successful business-number callback.
     */
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;     //业务编号

    /**
     * 逐页上传打印图片，全部上传后创建业务编号
     */
    public synchronized void onCreateBusinessNum() {
        // Uploads one page per call and re-enters itself from the upload callback until every page
        // is up. The counter advances only after a successful upload, so a failed upload ends the
        // chain at that page without a retry.
        Logger2.d("******************* onCreateBusinessNum *******************");
        if (mPrintPages.size() > 0) {
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        Bitmap bitmap;
                        // && binds tighter than ||, so mBitmapList is used when the length view is
                        // selected with paper type 0, or for paper types 1, 3 and 4 whatever the
                        // selection. Every other case falls to the print-type test below. Reading
                        // isSelected here happens on the IO thread.
                        if (A4PrintCertificatePreviewActivity.this.mTvA4Length.isSelected()
                                && A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 0
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 1
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 3
                                || A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                            // mPrintPages holds page indices as strings. The upload counter picks
                            // the entry, and that entry picks the bitmap: counter 1 with pages
                            // ["0","2"] uploads bitmap 2. A non-numeric entry or an index out of
                            // range lands in the catch below.
                            bitmap = (Bitmap) A4PrintCertificatePreviewActivity.getBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this))));
                        } else {
                            // Print types 203 and 266 take the page from mBitmapList, and all
                            // other types take it from mPhysicalBitmapList. Both lists are indexed
                            // by the same page numbers.
                            bitmap = (Bitmap) (A4PrintCertificatePreviewActivity.getPrintType(A4PrintCertificatePreviewActivity.this)
                                    != 203
                                    && A4PrintCertificatePreviewActivity.getPrintType(A4PrintCertificatePreviewActivity.this)
                                    != 266
                                    ? A4PrintCertificatePreviewActivity.getPhysicalBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this))))
                                    : A4PrintCertificatePreviewActivity.getBitmapList(A4PrintCertificatePreviewActivity.this)
                                    .get(Integer.parseInt((String) A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .get(A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this)))));
                        }
                        if (bitmap != null) {
                            emitter.onNext(bitmap);
                        } else {
                            // A null emission makes the consumer log and stop, so no further pages
                            // are uploaded and the popup is left as it is.
                            emitter.onNext(null);
                        }
                    } catch (Exception e) {
                        emitter.onNext(null);
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    // A bitmap recycled by onDestroy while this chain was still running is skipped
                    // here rather than compressed.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // When the Wi-Fi device is offline nothing is uploaded and the chain stops
                        // at this page.
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintCertificatePreviewActivity.this)) {
                            // The temp file is named by the current time in milliseconds.
                            File printFile = TempFileUtils.createFile(String.valueOf(System.currentTimeMillis()));
                            // Only paper type 0 with more than one page is run through
                            // processBitmap before compressing.
                            if (A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this) == 0
                                    && A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .size() != 1) {
                                bitmap = ImageUtils.processBitmap(A4PrintCertificatePreviewActivity.this, bitmap, bitmap.getWidth(),
                                        bitmap.getHeight());
                            }
                            byte[] printBitmap = BitmapCompressor.getInstance().compress(bitmap);
                            if (TempFileUtils.writeFile(printFile.getPath(), printBitmap)) {
                                // Copied into an effectively final local because bitmap is
                                // reassigned above and the anonymous listener must capture it.
                                Bitmap finalBitmap = bitmap;
                                new FileUploadApi(A4PrintCertificatePreviewActivity.this)
                                        .uploadFile("a4_wifi", printFile.getPath(), new OnUploadFileListener() {
                                    @Override
                                    public void onUploadFile(boolean isSuccess, UploadFileInfo info) {
                                        if (isSuccess && info != null && !TextUtils.isEmpty(info.getUri())) {
                                            A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                    .add(info);
                                            A4PrintCertificatePreviewActivity.setCreateBusinessNum(A4PrintCertificatePreviewActivity.this,
                                                    A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this) + 1);
                                            A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                    .add(printFile);
                                            A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                    .add(printBitmap);
                                            // Builds a comma-separated list of uploaded URIs with
                                            // one entry per page, so "a" then "b" gives "a,b". It
                                            // is not repeated by the copy count.
                                            if (!A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                    .toString().isEmpty()) {
                                                A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                        .append(",");
                                            }
                                            A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                    .append(info.getUri());
                                            // All pages are uploaded once the counter reaches the
                                            // adapter's item count, and only then is the business
                                            // number requested.
                                            if (A4PrintCertificatePreviewActivity.getCreateBusinessNum(A4PrintCertificatePreviewActivity.this)
                                                    == A4PrintCertificatePreviewActivity.getImageListAdapter(A4PrintCertificatePreviewActivity.this)
                                                    .getData().size()) {
                                                //按份数重复已上传的页面
                                                List wifiPrintList = new ArrayList<>();
                                                List printFileList = new ArrayList<>();
                                                List fileInfoList = new ArrayList<>();
                                                // Repeats the whole page set once per copy, in page
                                                // order. With 3 pages and 2 copies the lists hold
                                                // p1,p2,p3,p1,p2,p3, and with 0 copies they end up
                                                // empty.
                                                for (int i = 0; i
                                                        < A4PrintCertificatePreviewActivity.getCopies(A4PrintCertificatePreviewActivity.this); i++) {
                                                    wifiPrintList.addAll(A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this));
                                                    printFileList.addAll(A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this));
                                                    fileInfoList.addAll(A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this));
                                                }
                                                // Cleared and refilled in place rather than
                                                // replaced, so every holder of these lists sees the
                                                // repeated contents.
                                                A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(wifiPrintList);
                                                A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(printFileList);
                                                A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                        .clear();
                                                A4PrintCertificatePreviewActivity.getFileInfoList(A4PrintCertificatePreviewActivity.this)
                                                        .addAll(fileInfoList);
                                                Logger2.log("上传进度：mWifiPrintList："
                                                        + A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                        .size() + " mPrintFileList："
                                                        + A4PrintCertificatePreviewActivity.getPrintFileList(A4PrintCertificatePreviewActivity.this)
                                                        .size() + " fileInfoList：" + fileInfoList.size());
                                                CreateBusinessNumBean bean = new CreateBusinessNumBean();
                                                // Maps the stored concentration to an odd value:
                                                // 0→1, 1→3, 2→5.
                                                bean.setConcentration(A4PrintCertificatePreviewActivity.getConcentration(A4PrintCertificatePreviewActivity.this)
                                                        * 2 + 1);
                                                bean.setCopies(A4PrintCertificatePreviewActivity.getCopies(A4PrintCertificatePreviewActivity.this));
                                                bean.setPaperType(PrinterHelper.getInstance()
                                                        .getPaperTypeName(A4PrintCertificatePreviewActivity.getPaperType(A4PrintCertificatePreviewActivity.this)));
                                                bean.setPp(String.valueOf(UserManager.getInstance().getPp()));
                                                // Takes the file name of the last page uploaded.
                                                bean.setPrintFileName(info.getName());
                                                // Single print mode sends 1, otherwise 2.
                                                bean.setPrintMode(!A4PrintCertificatePreviewActivity.isSinglePrintMode(A4PrintCertificatePreviewActivity.this)
                                                        ? 2 : 1);
                                                // Requires a DevInfo stored under this key to read
                                                // the serial number from.
                                                bean.setSerialNo(PreferenceStore.getObjectAs(A4PrintCertificatePreviewActivity.this,
                                                        "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class).getSn());
                                                bean.setSrcUrl(A4PrintCertificatePreviewActivity.getSrcUrl(A4PrintCertificatePreviewActivity.this)
                                                        .toString());
                                                bean.setStartPage(A4PrintCertificatePreviewActivity.getStartPage(A4PrintCertificatePreviewActivity.this));
                                                bean.setEndPage(A4PrintCertificatePreviewActivity.getEndPage(A4PrintCertificatePreviewActivity.this));
                                                // The result comes back through
                                                // onCreateBusinessNumCallback, because this activity
                                                // is passed as the listener.
                                                new A4PrintApi(A4PrintCertificatePreviewActivity.this)
                                                        .createBusinessNum(bean, finalBitmap, printBitmap,
                                                        A4PrintCertificatePreviewActivity.this);
                                            } else {
                                                A4PrintCertificatePreviewActivity.this.onCreateBusinessNum();
                                            }
                                        } else {
                                            Logger2.log("上传文件失败");
                                        }
                                    }

                                    @Override
                                    public void onUploadProgress(long total, long curSize) {
                                        // Percent example: curSize 512 of total 2048 logs 25.
                                        if (total >= curSize) {
                                            Logger2.log("上传进度：total：" + total + " curSize："
                                                    + curSize + " percent：" + (int) ((float) curSize / total * 100.0F));
                                        }
                                    }
                                });
                            } else {
                                Logger2.log("文件写入本地失败");
                            }
                        }
                    } else {
                        Logger2.d(bitmap == null ? "bitmap is null"
                                : bitmap.isRecycled() ? "bitmap is recycled" : "bitmap is not recycled");
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    e.printStackTrace();
                }
            });
        } else {
            // With no pages left to upload there is nothing to wait for, so the print popup is
            // closed.
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }

    @Override
    public void onCreateBusinessNumCallback(Bitmap bitmap, byte[] printBitmap, CreateBusinessNumEntity createBusinessNumEntity) {
        try {
            if (createBusinessNumEntity != null) {
                mCreateBusinessNumEntityList.add(createBusinessNumEntity);
                // History is saved only for a plain print: not a template print, no paper
                // template, and print type other than 205.
                if (!isMoudelPrint && mPaperPrintBean == null && mPrintType != 205) {
                    saveHistory();
                }
                onDocPrintComplete();
            } else {
                showToast("网络请求异常，请稍后再试");
                if (mCustomA4PrintPopup != null) {
                    mCustomA4PrintPopup.dismiss();
                }
            }
        } catch (Exception e) {
            Logger2.d("onSendWifiPrintCallback：发送打印数据失败");
            showToast("打印失败");
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the stored VIP-limit flag when the screen closes.
        PreferenceStore.putString2(A4PrintCertificatePreviewActivity.this, "KEY_LIMIT_PRINT_USER_VIP", "");
        //允许屏幕熄灭
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Each cleanup step has its own try so one failure does not skip the rest.
        try {
            Utils.getInstance().reset();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (mBitmapList != null) {
                // Recycling frees the pixel memory. Any page still queued in onCreateBusinessNum
                // is then seen as recycled and skipped.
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
        // Views are unbound only after super.onDestroy has run.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    /**
     * 处理完成
     */
    public synchronized void onDocPrintComplete() {
        // With pages pending, the first run on a connected printer checks its status before
        // anything else, and every other run goes straight to onDealPrintContent. With no pages,
        // the popup is closed.
        Logger2.d("******************* onDocPrintComplete *******************");
        if (mPrintPages.size() > 0) {
            if (isFirst && PrintManager2.getInstance().isConnected()) {
                PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                    @Override
                    public void onPrintStatus(boolean isSuccess) {
                        // A failed status check falls back to dealPrintContent instead of showing
                        // the status popup.
                        if (isSuccess) {
                            // Remaining sheets are the total minus the pages still queued, so 10
                            // total with 4 queued shows 6.
                            if (A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this) != null
                                    && A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                    .isShow()
                                    && !A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                    .isEmpty()) {
                                //剩余张数
                                A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                        .setOutPaperTypeHint(A4PrintCertificatePreviewActivity.getSumPage(A4PrintCertificatePreviewActivity.this)
                                        - A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                        .size());
                            }
                            // This popup can be closed only from code. Back press and outside
                            // touches are turned off, so the reset below runs once per dismissal.
                            CustomA4WifiStatusPopup mCustomA4WifiStatusPopup =
                                new CustomA4WifiStatusPopup(A4PrintCertificatePreviewActivity.this);
                            new PopupBuilder.Builder(A4PrintCertificatePreviewActivity.this)
                                .setPopupCallback(new PopupDismissListener() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        // Dismissal resets the print run: queued pages and Wi-Fi
                                        // data are cleared, both busy flags drop, and the print
                                        // popup closes before message 2 is sent.
                                        if (A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                                != null) {
                                            A4PrintCertificatePreviewActivity.getPrintPages(A4PrintCertificatePreviewActivity.this)
                                                    .clear();
                                        }
                                        if (A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                != null) {
                                            A4PrintCertificatePreviewActivity.getWifiPrintList(A4PrintCertificatePreviewActivity.this)
                                                    .clear();
                                        }
                                        A4PrintCertificatePreviewActivity.setDealProgressing(A4PrintCertificatePreviewActivity.this, false);
                                        A4PrintCertificatePreviewActivity.setPrinting(A4PrintCertificatePreviewActivity.this, false);
                                        if (A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                != null
                                                && A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                .isShow()) {
                                            A4PrintCertificatePreviewActivity.getPrintPopup(A4PrintCertificatePreviewActivity.this)
                                                    .dismiss();
                                        }
                                        A4PrintCertificatePreviewActivity.getWifiPrintHandler(A4PrintCertificatePreviewActivity.this)
                                                .sendEmptyMessage(2);
                                    }
                                })
                                .dismissOnBackPressed(false)
                                .dismissOnTouchOutside(false)
                                .hasShadowBg(false)
                                .asCustom(mCustomA4WifiStatusPopup)
                                .show();
                        } else {
                            A4PrintCertificatePreviewActivity.dealPrintContent(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });
            } else {
                onDealPrintContent();
            }
        } else {
            if (mCustomA4PrintPopup != null) {
                mCustomA4PrintPopup.dismiss();
            }
        }
    }
}
