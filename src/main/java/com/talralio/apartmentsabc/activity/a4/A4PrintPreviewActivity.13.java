package com.talralio.apartmentsabc.activity.a4;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorAgainTipPopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnGetDeviceStatusListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.utils.Utils;
import com.talralio.apartmentsabc.views.dialog.CustomA4DealDataPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotonLinePopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.bean.a4.SendPrintBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import unnamed.BitmapCompressor;
import unnamed.FileDigestUtils;
import unnamed.Logger2;
import unnamed.PdfImageConverter;
import unnamed.PopupDismissListener;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * This screen previews documents and prints them on A4 devices. Pages are printed one at a time,
 * either straight to the printer or by uploading them for a Wi-Fi device. The flow is driven by
 * the event bus events handled in onEvent.
 */
public class A4PrintPreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi,
              IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private CustomA4DealDataPopup mA4DealDataPopup;
    /**
     * Used to check whether page 0 of the document is A4-sized.
     */
    private String path; //文件路径
    private int paperError; //纸张错误提示（2：正反面打印纸张错误）
    private CustomA4PrintPopup mCustomA4PrintPopup;
    /**
     * True until the first page of a job has been sent.
     */
    private boolean isFirst;
    /**
     * Pending page indices as 0-based strings; the head is the next page to print.
     */
    private List<String> mPrintPages = new ArrayList<>();
    private DeviceDoublePrintDialog mDoublePrintDialog;
    private boolean isOutPaper = false; //是否缺纸
    private boolean isOutPaperOver = false; //是否纸张已打印完成
    /**
     * True while the front side of a two-sided job is printing.
     */
    private boolean isFront = true;
    private boolean isCancelTwoFacePrint;
    private boolean isSuportTwoSidedPrint;
    private int mPaperType = 0;
    /**
     * Total page count, used to work out how many pages were printed when paper runs out.
     */
    private int mSumPage = 1;
    /**
     * Remaining split parts of the current A3 page; the head is printed next.
     */
    private List<Bitmap> mA3SplitBitmaps = new ArrayList<>();
    private boolean isPrinting = false;
    private boolean isOpenCover = false;
    private HpApi mHpApi;
    private String mTaskType;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;
    @BindView(2131364318)
    LinearLayout llMinimo;
    @BindView(2131366185)
    Switch mSwitchWechat;
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;

    /**
     * Runs on the main thread and switches on the event id. Any exception is caught below and
     * printed.
     */
    @SuppressLint("DefaultLocale")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        try {
            switch (event.getId()) {
                case "EVENT_CONNECT_RESULT":
                    ConnectResult connectResult = (ConnectResult) event.getData();
                    if (connectResult != null && connectResult.isConnectSuccess()) {
                        if (connectResult.isFromHome()) {
                            Logger2.info("来自自动连接");
                            dealConnectedView();
                        }
                    }
                    break;
                case "EVENT_TX_DOC_LOGIN":
                    try {
                        String model = (String) event.getData();
                        JSONObject jsonObject = new JSONObject(model);
                        String code = jsonObject.getString("code");
                        String state = jsonObject.getString("state");

                        // The auth code is saved before it is passed on for handling.
                        PreferenceStore.putString2(this, "KEY_NAME_TX_DOCUMENT_CODE", code);
                        showLoading(false);
                        mHpApi.handleTxAuthCode(code, state, this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "EVENT_HANDLE_BITMAP_COMPLETED":
                    Logger2.info("EVENT_HANDLE_BITMAP_COMPLETED");
                    // Actions 1 and 2 print the current bitmap; any other action prints the first
                    // bitmap.
                    int action = (int) event.getData();
                    Bitmap srcBitmap;
                    if (action == 1 || action == 2) {
                        srcBitmap = PrintBitmapManager.getInstance().getCurrentBitmap();
                    } else {
                        srcBitmap = PrintBitmapManager.getInstance().getFirstBitmap();
                    }
                    // A null or recycled bitmap is ignored. If no pages remain, the popup is
                    // closed instead.
                    if (srcBitmap != null && !srcBitmap.isRecycled()) {
                        if (mPrintPages != null && !mPrintPages.isEmpty()) {
                            isOutPaperOver = false;
                            isPrinting = true;
                            if (PrintManager2.getInstance().isPrinterReady()) {
                                // The second argument is true only when this is the last pending
                                // page (one index left, or no list). isFirst is cleared right
                                // after the call, so only the first page of a job is marked as
                                // first.
                                PrintManager2.getInstance().printBitmapWithMode(isFirst, mPrintPages == null
                                        || mPrintPages.size() == 1, srcBitmap);
                                isFirst = false;

                                // The paper type is read again from preferences on each
                                // completion, using the device model flags.
                                mPaperType = (PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47",
                                        0, PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                // A paper type of 0 takes the roll-paper path, so no page is
                                // removed here. Pages are removed only for sheet paper types.
                                if (mPaperType != 0) {
                                    // The popup is updated with the pending count before the
                                    // finished page is removed. For example, it shows 3, then the
                                    // list drops to 2.
                                    mCustomA4PrintPopup.update(mPrintPages.size());
                                    if (mPrintPages != null && !mPrintPages.isEmpty()) {
                                        if (PdfImageConverter.getInstance().isA4Page(path, 0)) {
                                            boolean isA3Minimo = PreferenceStore.getBoolean(this,
                                                    "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                                            if (isA3Minimo) {
                                                // In A3 "minimo" mode one page is printed as several
                                                // split bitmaps. Each completion drops one split
                                                // part, and the page index is removed only once no
                                                // parts are left. For example, with 2 parts, the
                                                // first completion leaves 1 part and keeps the page;
                                                // the second empties the parts and removes the page.
                                                if (!mA3SplitBitmaps.isEmpty()) {
                                                    mA3SplitBitmaps.remove(0);
                                                }
                                                if (mA3SplitBitmaps.isEmpty() && !mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            } else {
                                                if (!mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            }
                                        } else {
                                            // 一张纸上打印多页时，一次移除对应的页数
                                            if (mTvA4Length.isSelected() && llMinimo.getVisibility() == View.VISIBLE
                                                    && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                                                int minimoType = PreferenceStore.getInt(this,
                                                        "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                                                // Pages per sheet in "minimo" mode: a stored type of
                                                // 2 or 4 means that many pages share one sheet, and
                                                // any other value means 1. For example, with 5 pages
                                                // pending and type 4, the first sheet removes 4
                                                // pages and the next removes the last one. The
                                                // isEmpty check stops the loop from removing past
                                                // the end of the list.
                                                int limit = switch (minimoType) {
                                                    case 2 -> 2;
                                                    case 4 -> 4;
                                                    default -> 1;
                                                };
                                                for (int i = 0; i < limit; i++) {
                                                    if (!mPrintPages.isEmpty()) {
                                                        mPrintPages.remove(0);
                                                    }
                                                }
                                            } else {
                                                if (!mPrintPages.isEmpty()) {
                                                    mPrintPages.remove(0);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // This path is taken when the printer is not ready for direct
                                // printing. The bitmap is compressed into a temp file named with
                                // the current time, uploaded, and then sent by URL to the A4 Wi-Fi
                                // client.
                                File file = TempFileUtils.createA4WifiTxtFile(String.valueOf(System.currentTimeMillis()));
                                byte[] bytes = BitmapCompressor.getInstance().compress(srcBitmap);
                                boolean isSuccess = TempFileUtils.writeBytesToFile(file.getPath(), bytes); // 写入本地文件
                                if (isSuccess) {
                                    ServerApi serverApi = new ServerApi(this);
                                    Bitmap finalSrcBitmap = srcBitmap;
                                    serverApi.uploadFile("a4_wifi", file.getPath(), new OnUploadFileListener() {
                                        @Override
                                        public void onUploadProgress(long total, long curSize) {
                                            // The progress log is written only while curSize has
                                            // not passed total. For example, total 2000 and
                                            // curSize 500 give 25 percent. With total 0 and
                                            // curSize 0 the float division gives NaN, which casts
                                            // to 0.
                                            if (total >= curSize) {
                                                String info = "上传进度：total：" + total + " curSize：" + curSize
                                                        + " percent：" + ((int) ((curSize / (float) total) * 100));
                                                Logger2.info(info);
                                            }
                                        }

                                        @Override
                                        public void onUploadFile(boolean success, UploadFileInfo uploadFileInfo) {
                                            if (success && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                                                mUploadFileInfo = uploadFileInfo;
                                                SendPrintBean bean = new SendPrintBean();
                                                // When the upload finishes,
                                                // mCreateBusinessNumEntityList and mPrintPages must
                                                // each hold at least one entry. This callback runs
                                                // later, outside the try of onEvent.
                                                bean.setBusinessSerialNum(((CreateBusinessNumEntity) mCreateBusinessNumEntityList.get(0)).getBusinessSerialNum());
                                                // The MD5 and size describe the compressed bytes
                                                // written to the file, not the original bitmap.
                                                bean.setMd5(FileDigestUtils.md5(file));
                                                bean.setPrintFileSize(bytes.length);
                                                bean.setPrintFileUrl(mUploadFileInfo.getUri());
                                                if (Integer.parseInt(mPrintPages.get(0)) + 1 == 1 ||
                                                        Integer.parseInt(mPrintPages.get(0)) + 1 / mCopiesNum == 0) {
                                                    mWifiPrintCopiesNum++;
                                                }
                                                //若未选择份数打印
                                                if (mWifiPrintCopiesNum == 0) {
                                                    mWifiPrintCopiesNum = 1;
                                                }
                                                Logger2.info("mWifiPrintCopiesNum = " + mWifiPrintCopiesNum + "，mPaperType = " + mPaperType);
                                                bean.setWhichCopies(mWifiPrintCopiesNum);
                                                // Page indices are 0-based strings and the device
                                                // expects 1-based page numbers. For example, "0" is
                                                // sent as paper 1.
                                                bean.setWhichPaper(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                bean.setImgHeight(finalSrcBitmap.getHeight());
                                                bean.setImgWidth(finalSrcBitmap.getWidth());
                                                int whichPaperType = PrinterHelper.getInstance().convertPrintMode(mPaperType);
                                                bean.setPaperType(whichPaperType);
                                                bean.setCompress(false);
                                                // Only the first page is sent straight to the
                                                // device. Later pages go through
                                                // checkWifiPrintStatus, and are sent again only from
                                                // onSendPrintCallback.
                                                if (isFirst) {
                                                    new A4WifiClient(A4PrintPreviewActivity.this)
                                                            .sendPrint(bean, A4PrintPreviewActivity.this);
                                                    isFirst = false;
                                                } else {
                                                    mCustomA4PrintPopup.update(mPrintPages.size());
                                                    DevInfo devInfo = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this,
                                                            "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                                                    if (devInfo != null) {
                                                        Utils.getInstance().checkWifiPrintStatus(A4PrintPreviewActivity.this,
                                                                devInfo, bean, isOpenCover, new OnGetDeviceStatusListener() {
                                                            @Override
                                                            public void onPaperTypeErrorCallback(boolean state, int currentPaperType) {
                                                                try {
                                                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                                                        if (state) {
                                                                            mPaperType = PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey()
                                                                                    + "47", 0,
                                                                                    PrintManager2.getInstance().isB3Device(),
                                                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                                                                            // A reported paper type error reloads the stored
                                                                            // type and refreshes the label before the hint is
                                                                            // shown.
                                                                            refreshPaperTypeText(A4PrintPreviewActivity.this, true);
                                                                            mCustomA4PrintPopup.setErrorPaperTypeHint(currentPaperType);
                                                                        } else {
                                                                            mCustomA4PrintPopup.setErrorPaperHint();
                                                                        }
                                                                    }
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            public void onOverHeatCallback(boolean isOverHeat) {
                                                                // Overheat, out of paper, start/stop send and the
                                                                // not-online dismiss all end the job the same way:
                                                                // pending pages are cleared and the processing and
                                                                // printing flags are reset, so no further page is
                                                                // sent.
                                                                if (isOverHeat) {
                                                                    if (mPrintPages != null) {
                                                                        mPrintPages.clear();
                                                                    }
                                                                    mDealProgressing = false;
                                                                    isPrinting = false;
                                                                    mCustomA4PrintPopup.dismiss();
                                                                    // Message 2 goes to the Wi-Fi print handler after
                                                                    // the popup closes. Both overheat and out of paper
                                                                    // use the same message.
                                                                    mWifiPrintHandler.sendEmptyMessage(2);
                                                                }
                                                            }

                                                            @Override
                                                            public void onOutPaperCallback() {
                                                                if (mPrintPages != null) {
                                                                    mPrintPages.clear();
                                                                }
                                                                mDealProgressing = false;
                                                                isPrinting = false;
                                                                mCustomA4PrintPopup.dismiss();
                                                                mWifiPrintHandler.sendEmptyMessage(2);
                                                            }

                                                            @Override
                                                            public void onOpenCoverCallback(boolean isOpenCoverFlag) {
                                                                // This keeps the cover state reported by the Wi-Fi
                                                                // status check, and it is passed into the next
                                                                // check.
                                                                isOpenCover = isOpenCoverFlag;
                                                            }

                                                            @Override
                                                            public void onStartOrStopSendCallback() {
                                                                if (mPrintPages != null) {
                                                                    mPrintPages.clear();
                                                                }
                                                                mDealProgressing = false;
                                                                isPrinting = false;
                                                            }

                                                            @Override
                                                            public void onNotOnlineCallback() {
                                                                CustomA4wifiNotonLinePopup customA4wifiNotonLinePopup
                                                                        = new CustomA4wifiNotonLinePopup(A4PrintPreviewActivity.this);
                                                                PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(A4PrintPreviewActivity.this);
                                                                popupBuilder.setDismissOnTouchOutside(Boolean.FALSE)
                                                                        .setOnDismissListener(new PopupDismissListener() {
                                                                            @Override
                                                                            public void onDismiss(BasePopupView popupView) {
                                                                                if (mPrintPages != null) {
                                                                                    mPrintPages.clear();
                                                                                }
                                                                                mDealProgressing = false;
                                                                                isPrinting = false;
                                                                                mCustomA4PrintPopup.dismiss();
                                                                            }
                                                                        });
                                                                // The not-online popup cannot be dismissed by
                                                                // touching outside it. Dismissing it by other means
                                                                // stops the job.
                                                                showPopupSafely(() -> popupBuilder.asCustom(customA4wifiNotonLinePopup).show());
                                                            }

                                                            @Override
                                                            public void onShowPrintDialogCallback() {
                                                            }

                                                            @Override
                                                            public void onSendPrintCallback() {
                                                                new A4WifiClient(A4PrintPreviewActivity.this)
                                                                        .sendPrint(bean, A4PrintPreviewActivity.this);
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                Logger2.info("上传文件失败");
                                            }
                                        }
                                    });
                                } else {
                                    Logger2.info("文件写入本地失败");
                                }
                            }
                        } else {
                            mCustomA4PrintPopup.dismiss();
                        }
                    }
                    break;
                case "EVENT_DEV_STATUS":
                    int status = (int) event.getData();
                    // Status 7 clears the open-cover flag, and status 1 sets it. Status 2 is
                    // handled as out of paper, and status 3 as overheat.
                    if (status == 7) {
                        isOpenCover = false;
                    } else if (status == 1) {
                        isOpenCover = true;
                        if (isPrinting) {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                // During two-sided printing, if paper has already run out, break
                                // leaves the switch. finishPrintJob and setPrinting(false) below
                                // are then skipped.
                                if (isOutPaper) {
                                    break;
                                } else {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        // paperError 2 is set only for a two-sided paper error
                                        // while pages remain. In that case the current paper type
                                        // is written back to the cache when the cover opens.
                                        if (paperError == 2) {
                                            setCaChePaperType(PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() +
                                                    "47", 0,
                                                    PrintManager2.getInstance().isB3Device(),
                                                    PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                                        }
                                    }
                                }
                            } else {
                                if (mCustomA4PrintPopup != null) {
                                    if (mCustomA4PrintPopup.isShow()) {
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                }
                            }
                            // The print job is finished 800 ms after the cover opens during
                            // printing.
                            ThreadUtils.runDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PrintManager2.getInstance().finishPrintJob();
                                }
                            }, 800);
                        } else {
                            // If the cover opens while idle with pages left, the popup offers only
                            // the right button and the close control. With no pages left, it
                            // closes.
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (!mPrintPages.isEmpty()) {
                                    mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                    mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    mCustomA4PrintPopup.setTvRightBtnTitle(false);
                                    mCustomA4PrintPopup.showDismiss();
                                } else {
                                    mCustomA4PrintPopup.dismiss();
                                    disLoading();
                                }
                            }
                        }
                        // The printing flag is cleared whenever status 1 is handled and the break
                        // above was not taken.
                        PrintManager2.getInstance().setPrinting(false);
                    } else if (status == 2) {
                        Logger2.info("打印&&缺纸");
                        Logger2.debug("******************* STATUS_OUT_PAPER *******************");
                        isOutPaper = true;
                        isPrinting = false;
                        mPaperType = (PreferenceStore.getIntWithFlags(this,
                                SPKey.CHROMA.getKey() + "47", 0,
                                PrintManager2.getInstance().isB3Device(),
                                PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                        Logger2.debug("******************* 缺纸mPrintPagesSize ******************* "
                                + "mPaperType = " + mPaperType + "，printPagesSize = " + mPrintPages.size());
                        if (mPaperType != 0) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                if (!mPrintPages.isEmpty()) {
                                    // The hint shows how many pages were printed before paper ran
                                    // out. For example, with mSumPage 10 and 4 pages left, it
                                    // shows 6.
                                    mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
                                    if (isOutPaper) {
                                        showStatusDialog(2, null);
                                    }
                                } else {
                                    // The front side has finished and no pages remain, so the user
                                    // is asked to turn the paper for the reverse side. This does
                                    // not apply if two-sided printing was cancelled.
                                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && isFront
                                            && mPrintPages.size() == 0 &&
                                            !isCancelTwoFacePrint) {
                                        mCustomA4PrintPopup.dismiss();
                                        alertPrintReverseSideError();
                                        if (isOutPaper) {
                                            showStatusDialog(2, null);
                                        }
                                    } else {
                                        // The job ran out of paper exactly as the last page
                                        // finished, so it is marked as complete instead of
                                        // interrupted.
                                        isOutPaperOver = true;
                                        if (isOutPaper) {
                                            showStatusDialog(2, null);
                                        }
                                        mCustomA4PrintPopup.dismiss();
                                    }
                                }
                            }
                        } else {
                            // Roll paper (paper type 0) handles out of paper separately.
                            dealRollPaperOutPaper();
                        }
                    } else if (status == 3) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.setOverHeat(true);
                        }
                    }
                    break;
                case "EVENT_OFFICE_FINISH_LOADING":
                    disLoading();
                    break;
                case "EVENT_PRINT_PROGRESS":
                    PrintPorgress printPorgress = (PrintPorgress) event.getData();
                    if (printPorgress == null) {
                        return;
                    }
                    // A count of 0 marks the end of a page. The percent from the device is scaled
                    // to the 0 to 1 range the popup expects, so 75 becomes 0.75.
                    boolean isFinish = printPorgress.getCount() == 0;
                    float progress = printPorgress.getProgress() / 100f;
                    Logger2.info("打印" + (isFinish ? "-完成" : "未完成")
                            + "，打印进度百分比:" + progress);
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.setProgress(progress);
                    } else {
                        // Returning here exits onEvent entirely. If the print popup is closed,
                        // progress events no longer advance to the next page.
                        return;
                    }
                    mPaperType = (PreferenceStore.getIntWithFlags(A4PrintPreviewActivity.this, SPKey.CHROMA.getKey() +
                            "47", 0,
                            PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                    Logger2.debug("******************* mPaperType ******************* " + mPaperType);
                    Logger2.debug("******************* mPrintPages ******************* " + mPrintPages.size());
                    if (mPaperType != 0) {
                        // The next page is scheduled only when count is 0 and progress is exactly
                        // 100. Partial progress updates the bar and nothing else.
                        if (isFinish && printPorgress.getProgress() == 100) {
                            if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                mCustomA4PrintPopup.setOverHeat(false);
                            }
                            isPrinting = false;
                            Logger2.debug("******************* 打印进度回调mPrintPagesSize ******************* " +
                                    mPrintPages.size());
                            if (!mPrintPages.isEmpty()) {
                                // The next page starts after a one second delay. It is skipped if
                                // paper ran out or the cover opened in the meantime.
                                ThreadUtils.runDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Logger2.debug("******************* 打印进度回调 ******************* !isOutPaper = " +
                                                !isOutPaper + "，!isOpenCover = " + !isOpenCover);
                                        try {
                                            if (!isOutPaper && !isOpenCover) {
                                                boolean isA4Page = PdfImageConverter.getInstance().isA4Page(path, 0);
                                                boolean isA3Minimo = PreferenceStore.getBoolean(A4PrintPreviewActivity.this,
                                                        "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                                                if (isA4Page && isA3Minimo) {
                                                    if (!mA3SplitBitmaps.isEmpty()) {
                                                        // A mutable copy of the split part becomes the
                                                        // working bitmap, and the part itself is kept as the
                                                        // origin bitmap. Text prints use print mode 10 or 5,
                                                        // depending on the switch; other prints set print
                                                        // type 1.
                                                        PrintBitmapManager.getInstance().setBitmap(
                                                        mA3SplitBitmaps.get(0).copy(mA3SplitBitmaps.get(0).getConfig(), true), false);
                                                        PrintBitmapManager.getInstance().setOriginBitmap(mA3SplitBitmaps.get(0), true);
                                                        Logger2.info("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                                                        if (isTextPrint()) {
                                                            PrintBitmapManager.getInstance().setPrintMode(
                                                                    mSwitchWechat.isChecked() ? 10 : 5);
                                                        } else {
                                                            PrintBitmapManager.getInstance().setPrintType(1);
                                                        }
                                                    } else {
                                                        mCustomA4PrintPopup.hideDismiss();
                                                        if (checkTwoFaceSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                                            mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                        }
                                                        if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() ||
                                                                PrintManager2.getInstance().isP93Device()) {
                                                            try {
                                                                // On P90, P91 and P93 devices there is an extra one
                                                                // second pause before the next page is handled.
                                                                Thread.sleep(1000);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                        onDocPrintComplete();
                                                    }
                                                } else  {
                                                    mCustomA4PrintPopup.hideDismiss();
                                                    if (checkTwoFaceSelected() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                                        mCustomA4PrintPopup.setmCurPage(Integer.parseInt(mPrintPages.get(0)) + 1);
                                                    }
                                                    if (PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() ||
                                                            PrintManager2.getInstance().isP93Device()) {
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                    onDocPrintComplete();
                                                }
                                            }
                                            // The out-of-paper and cover flags are reset 800 ms
                                            // later, so a later completion can resume the job.
                                            if (isOutPaper || isOpenCover) {
                                                ThreadUtils.runDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        isOutPaper = false;
                                                        isOpenCover = false;
                                                    }
                                                }, 800);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 1000);
                            } else {
                                // With no pages left after the front side of a two-sided job, the
                                // reverse-side prompt is shown instead of finishing.
                                if (selectTwoFace() && mTvTwoSidedPrint.isSelected()
                                        && isSuportTwoSidedPrint && isFront && !isCancelTwoFacePrint) {
                                    mCustomA4PrintPopup.dismiss();
                                    alertPrintReverseSideError();
                                } else {
                                    dealPrintFinish();
                                    mCustomA4PrintPopup.dismiss();
                                    // Only machine type 3 reports the task, and it uses
                                    // "printe_doc" when no task type is set.
                                    if (AppHelper.getMachineType(this) == 3) {
                                        new UserApi(this).doTaskSilently(
                                                TextUtils.isEmpty(mTaskType)
                                                        ? "printe_doc" : mTaskType, "");
                                    }
                                }
                            }
                        }
                    } else {
                        // Roll paper moves to the next step here whether or not the page has
                        // finished.
                        doRollPaperNext(isFinish, printPorgress);
                    }
                    break;
                case "EVENT_CONNECT_FAILED":
                    disLoading();
                    finish();
                    break;
                case "EVENT_SHOW_CLOSE":
                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                        mCustomA4PrintPopup.showDismiss();
                    }
                    break;
                case "EVENT_START_OR_STOPSEND":
                    String tmpData = (String) event.getData();
                    // "0x01" replaces the print popup with the data-processing popup and finishes
                    // the print job. "0x02" closes that popup and clears the printing flag.
                    if ("0x01".equals(tmpData)) {
                        if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                            mCustomA4PrintPopup.dismiss();
                        }
                        // The data-processing popup is built once and then reused by later events.
                        if (mA4DealDataPopup == null) {
                            CustomA4DealDataPopup customA4DealDataPopup
                                    = new CustomA4DealDataPopup(this);
                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                            mA4DealDataPopup = (CustomA4DealDataPopup) popupBuilder
                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                    .setHasShadowBg(false)
                                    .asCustom(customA4DealDataPopup);
                        }
                        if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                            // When the Wi-Fi device is online, the processing popup closes by
                            // itself after 3 seconds.
                            mA4DealDataPopup.delayDismiss(3000);
                        }
                        if (!mA4DealDataPopup.isShow()) {
                            mA4DealDataPopup.show();
                        }
                        PrintManager2.getInstance().finishPrintJob();
                    } else if ("0x02".equals(tmpData)) {
                        if (mA4DealDataPopup != null) {
                            mA4DealDataPopup.dismiss();
                        }
                        PrintManager2.getInstance().setPrinting(false);
                    }
                    break;
                case "EVENT_PAPER_ERROR":
                    Integer tmpType = (Integer) event.getData();
                    // Special models only refresh the paper type text. No popup or toast is shown
                    // for them.
                    if (PrintManager2.getInstance().isSpecialModel()) {
                        setTextContent();
                    } else {
                        if (!(mTvTwoSidedPrint.isSelected() && selectTwoFace() && isSuportTwoSidedPrint)) {
                            // The toast names the new paper type: 0 is roll paper, 1 (or a
                            // previous type of 3) is black-mark folded paper, 4 is paged paper,
                            // and anything else is A4. mPaperType still holds the value from
                            // before this event, because it is reloaded only below.
                            ToastUtils.show(String.format("纸张类型已切换为%s", tmpType == 0 ? "卷纸" : (tmpType == 1 || mPaperType == 3 ? "黑标折叠纸" : tmpType == 4 ? "分页纸" : "A4纸")));
                        }

                        // paperError 1 marks a general paper change. It becomes 2 below only for a
                        // two-sided job with pages still pending.
                        paperError = 1;
                        mPaperType = PreferenceStore.getIntOr(this, SPKey.CHROMA.getKey() +
                                "47", 0, PrintManager2.getInstance().isB3Device());
                        // If the two-sided dialog or tip popup is open, paper type 4 is set and
                        // nothing else happens.
                        if (mDoublePrintDialog != null && mDoublePrintDialog.isShowing()) {
                            setPaperType6(4);
                        } else if (a4TwoSidedPrintTipPopup != null && a4TwoSidedPrintTipPopup.isShow()) {
                            setPaperType6(4);
                        } else {
                            if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                                if (mCustomA4PrintPopup != null) {
                                    if (!mPrintPages.isEmpty()) {
                                        paperError = 2;
                                        mCustomA4PrintPopup.setTwoFaceErrorPaperHint(true);
                                        mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                    } else {
                                        mCustomA4PrintPopup.dismiss();
                                        if (isFront && !isCancelTwoFacePrint) {
                                            alertPrintReverseSideError();
                                        } else {
                                            setTextContent();
                                        }
                                    }
                                } else {
                                    setTextContent();
                                }
                            } else {
                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                if (devInfo != null && PrintManager2.getInstance().isA40Series()) {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        if (!mPrintPages.isEmpty()) {
                                            mCustomA4PrintPopup.setErrorPaperHint();
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                            // The print popup is hidden with alpha 0 while the A40
                                            // paper tip is shown. It is made visible again only
                                            // when the user confirms.
                                            mCustomA4PrintPopup.setAlpha(0.f);
                                            paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, devInfo, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(boolean state, int tmpType) {
                                                    if (state) {
                                                        // A selected type of 4 needs a second confirmation
                                                        // before printing resumes.
                                                        if (tmpType == 4) {
                                                            customA40PaperErrorAgainTipPopup = new CustomA40PaperErrorAgainTipPopup(A4PrintPreviewActivity.this, new OnItemClickListener() {
                                                                @Override
                                                                public void onItemClick(boolean state) {
                                                                    if (state) {
                                                                        paperErrorTipPopup.dismiss();
                                                                        mCustomA4PrintPopup.setAlpha(1.f);
                                                                        refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                                        ThreadUtils.runDelayed(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                // Printing resumes one second after the paper tip
                                                                                // closes, by pressing the popup's print action.
                                                                                mCustomA4PrintPopup.clickPrint();
                                                                            }
                                                                        }, 1000);
                                                                    } else {
                                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                                    }
                                                                }
                                                            });
                                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(A4PrintPreviewActivity.this);
                                                            popupBuilder
                                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                                    .setHasShadowBg(false)
                                                                    .asCustom(customA40PaperErrorAgainTipPopup)
                                                                    .show();
                                                        } else {
                                                            paperErrorTipPopup.dismiss();
                                                            mCustomA4PrintPopup.setAlpha(1.f);
                                                            refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                            ThreadUtils.runDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    mCustomA4PrintPopup.clickPrint();
                                                                }
                                                            }, 1000);
                                                        }
                                                    } else {
                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                    }
                                                }
                                            });
                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                                            popupBuilder
                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                    .setHasShadowBg(false);
                                            showPopupSafely(() -> popupBuilder
                                                    .asCustom(paperErrorTipPopup)
                                                    .show());
                                        } else {
                                            setTextContent();
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    } else {
                                        setTextContent();
                                    }
                                } else if (PrintManager2.getInstance().isSqaiG40Device() || PrintManager2.getInstance().isWelveVioA40Device()) {
                                    if (mCustomA4PrintPopup != null && mCustomA4PrintPopup.isShow()) {
                                        if (mPrintPages.size() > 0) {
                                            mCustomA4PrintPopup.setErrorPaperHint();
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                            mCustomA4PrintPopup.setAlpha(0.f);
                                            paperErrorTipPopup = new CustomA40PaperErrorTipPopup(this, devInfo, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(boolean state, int tmpType) {
                                                    if (state) {
                                                        paperErrorTipPopup.dismiss();
                                                        mCustomA4PrintPopup.setAlpha(1.f);
                                                        refreshPaperTypeText(A4PrintPreviewActivity.this, false);
                                                        ThreadUtils.runDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                mCustomA4PrintPopup.clickPrint();
                                                            }
                                                        }, 1000);
                                                    } else {
                                                        showAlertWarningPop(A4PrintPreviewActivity.this);
                                                    }
                                                }
                                            });
                                            PopupFactory.PopupBuilder popupBuilder = new PopupFactory.PopupBuilder(this);
                                            popupBuilder
                                                    .setDestroyOnDismiss(Boolean.FALSE)
                                                    .setDismissOnTouchOutside(Boolean.FALSE)
                                                    .setHasShadowBg(false);
                                            showPopupSafely(() -> popupBuilder
                                                    .asCustom(paperErrorTipPopup)
                                                    .show());
                                        } else {
                                            setTextContent();
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    } else {
                                        setTextContent();
                                    }
                                } else {
                                    setTextContent();

                                    if (mCustomA4PrintPopup != null) {
                                        if (mPrintPages.size() > 0) {
                                            mCustomA4PrintPopup.setErrorPaperTypeHint(mPaperType);
                                            mCustomA4PrintPopup.update(true);
                                            mCustomA4PrintPopup.setTvLeftBtnAlpha(0.4f);
                                            mCustomA4PrintPopup.setTvRightBtnAlpha(1.0f);
                                            mCustomA4PrintPopup.setTvRightBtnTitle(2);
                                            mCustomA4PrintPopup.showDismiss();
                                        } else {
                                            mCustomA4PrintPopup.dismiss();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
