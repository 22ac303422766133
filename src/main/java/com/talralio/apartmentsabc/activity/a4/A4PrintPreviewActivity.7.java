package com.talralio.apartmentsabc.activity.a4;
import android.content.Context;
import android.content.Intent;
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
import com.talralio.apartmentsabc.activity.device.dialog.CustomA40PaperErrorTipPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomTipPopup;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomA4WifiStatusPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;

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
import unnamed.DeviceStore;
import unnamed.PdfImageConverter;
import unnamed.JsonUtils;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * Print preview screen for A4 jobs. It turns the chosen pages into bitmaps for PrintBitmapManager,
 * keeps the paper-type selection, uploads documents to the box service, and reports print history
 * to Flutter.
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {
    private static final String BOX_TAB_TYPE = "a4_print_file_tab_type";
    private static final String BOX_FILE_NAME = "a4_print_file_name";
    private static final String BOX_FILE_TYPE = "a4_print_file_type";
    private static final String BOX_FILE_IMG_URL = "a4_print_file_img_url";
    private static final String BOX_MODUL_PRINT = "a4_modul_print";
    private static final String BOX_TASK_TYPE = "task_type";
    private static final String A4_PRINT_MODEL = "editModel";
    private static final String BOX_PRINT_RANGE = "box_print_range";
    private static final String BOX_PREVIEW_URL = "box_preview_ulr";
    private static final String BOX_UMENG_EVENID = "box_umeng_evenid";
    private static final String BOX_UMENG_DESCRIBE = "box_umeng_describe";

    /**
     * Each argument is stored under its own extra key. Whatever reads these extras must use the
     * same key strings exactly as spelled here.
     */
    public static void launchMoudelPrint(Context context, int editModel, int tabType, String fileName, String fileType, String imgUrl, int printRange, String previewUrl, String eventId, String eventDesc, boolean modulPrint, String taskType) {
        Intent intent = new Intent(context, A4PrintPreviewActivity.class);
        intent.putExtra(BOX_TAB_TYPE, tabType);
        intent.putExtra(BOX_FILE_NAME, fileName);
        intent.putExtra(BOX_FILE_TYPE, fileType);
        intent.putExtra(BOX_FILE_IMG_URL, imgUrl);
        intent.putExtra(BOX_PRINT_RANGE, printRange);
        intent.putExtra(BOX_PREVIEW_URL, previewUrl);
        intent.putExtra(BOX_UMENG_EVENID, eventId);
        intent.putExtra(BOX_UMENG_DESCRIBE, eventDesc);
        intent.putExtra(BOX_MODUL_PRINT, modulPrint);
        intent.putExtra(BOX_TASK_TYPE, taskType);
        intent.putExtra(A4_PRINT_MODEL, editModel);
        context.startActivity(intent);
    }

    /**
     * 宣纸纸
     */
    @BindView(2131366479)
    TextView mTvBlackPaper;
    /**
     * 有线热敏纸
     */
    @BindView(2131367470)
    TextView mTvRollPaper;
    /**
     * 有线折叠纸
     */
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;
    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;
    /**
     * 双向打印缩小切换
     */
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;
    /**
     * A4长度
     */
    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131366874)
    TextView tvFoldPaperTip;
    private String path;
    /**
     * 微信是否开启打印清晰模式
     */
    @BindView(2131366185)
    Switch mSwitchWechat;
    /**
     * 连续纸打印布局
     */
    @BindView(2131364157)
    LinearLayout mLlContinuousPaper;
    private MethodChannel mMethodChannel;
    private HpApi mHpApi;
    /** 文件云助手 内容 */
    private File mFile;
    /** 文件云助手 内容参数 */
    private String mFileName;
    private UploadFileInfo mFileInfo;
    private String mFileUrl;

    private YinJiYunApiClient mBoxApi;
    private int mPaperType = 0;

    private int mEndPage = 1;
    private boolean isSuportTwoSidedPrint;

    private CustomTipPopup mCustomTipPopup;
    private CustomA40PaperErrorTipPopup paperErrorTipPopup;

    private List<String> mPrintPages = new ArrayList<>();
    private boolean isFront = true;

    private static void showStatusPopup(PopupBuilder.Builder builder, CustomA4WifiStatusPopup customA4StatusPopup) {
        builder.asCustom(customA4StatusPopup).show();
    }

    private void showWarningPopup(PopupBuilder.Builder builder) {
        builder.asCustom(mCustomTipPopup).show();
    }

    private void showWifiPrintClosePopup(PopupBuilder.Builder builder) {
        builder.asCustom(mCustomTipPopup).show();
    }

    private static void showSwitchMachinePopup(PopupBuilder.Builder builder, CustomSwitchMachinePopup customSwitchMachinePopup) {
        builder.asCustom(customSwitchMachinePopup).show();
    }

    private void showPaperErrorTip(PopupBuilder.Builder builder) {
        builder.asCustom(paperErrorTipPopup).show();
    }

    private void showPaperErrorTipAgain(PopupBuilder.Builder builder) {
        builder.asCustom(paperErrorTipPopup).show();
    }

    /**
     * Sends stored print records to Flutter as "dataRefresh". An empty or unparsable preference
     * yields an empty list.
     */
    private void saveHistoryRecords() {
        List<CacheRecordBean> recordList = JsonUtils.fromJson(PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), ""), CacheRecordBean.class);
        if (recordList == null) {
            recordList = new ArrayList<>();
        }

        if (recordList.size() > 0) {
            for (int i = 0; i < recordList.size(); i++) {
                // Data and question beans are nulled, so they go to Flutter as null.
                recordList.get(i).setDataBean(null);
                recordList.get(i).setQuestionBean(null);
            }
        }
        if (recordList.size() > 0) {
            // Read once into a final local so the comparator can use it. Records default to
            // descending id order.
            final boolean isDesc = PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true);
            Collections.sort(recordList, new Comparator<CacheRecordBean>() {
                @Override
                public int compare(CacheRecordBean o1, CacheRecordBean o2) {
                    if (isDesc) {
                        //true 降序
                        return o2.getId() - o1.getId();
                    } else
                        return o1.getId() - o2.getId();
                }
            });
        }
        Map<String, Object> arguments = new HashMap<>();

        Gson gson = new Gson();
        arguments.put("entity", gson.toJson(recordList));
        // isDesc is sent as 1/0 and isBusinessEdition as a boolean (a4_model == 1).
        arguments.put("isDesc", PreferenceStore.getBoolean(this, SPKey.PRINTRECORDDESC.getKey(), true) ? 1 : 0);
        arguments.put("isBusinessEdition", PreferenceStore.getInt(this, "a4_model", 0) == 1);
        // mMethodChannel must already be set, or this throws.
        mMethodChannel.invokeMethod("dataRefresh", arguments);
    }

    /**
     * 宣纸纸
     */
    private void onBlackPaperClick() {
        mTvRollPaper.setSelected(false);
        mTvFoldPaper.setSelected(false);
        tvFoldPaperTip.setSelected(false);
        // The selected and bold state is shown only when the manager is not on its default paper
        // type.
        mTvBlackPaper.setSelected(!PrintManager2.getInstance().isDefaultPaperType());
        mTvRollPaper.setTypeface(Typeface.DEFAULT);
        mTvFoldPaper.setTypeface(Typeface.DEFAULT);
        mTvBlackPaper.setTypeface(PrintManager2.getInstance().isDefaultPaperType() ? Typeface.DEFAULT : Typeface.DEFAULT_BOLD);
        mLlContinuousPaper.setVisibility(View.GONE);
        mTvTwoSidedFoldPager.setSelected(false);
        mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
        lvTwoFacePaperTip.setVisibility(View.GONE);
        final DevInfo tempDevice = PrintManager2.getInstance().getDevInfo();
        // When a device is known and the type is not already 3, type 3 is stored on the device,
        // the manager, its cache and DeviceStore.
        if (tempDevice != null && 3 != mPaperType) {
            mPaperType = 3;
            tempDevice.setA9576(mPaperType);
            PrintManager2.getInstance().setPaperType(mPaperType);
            PrintManager2.getInstance().setPaperTypeCache(mPaperType);
            DeviceStore.updateDeviceA9576(this, tempDevice);
        } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
            if (mPaperType != 0) {
                final DevInfo wifiDevice = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                mPaperType = 0;
                if (wifiDevice != null) {
                    wifiDevice.setA9576(mPaperType);
                }
                PrintManager2.getInstance().setPaperType(mPaperType);
                DeviceStore.updateDeviceA9576(this, tempDevice);
            }
        }
        // Whatever branch ran above, the field ends as 3 before the view update and the saved
        // preference.
        mPaperType = 3;
        updateSetPaperView(false);
        // The preference key is the CHROMA key with "47" appended.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
    }

    private void clickTwoSidedFoldPaper() {
        // performClick runs the listener registered on the view, so a programmatic choice takes
        // the same path as a tap.
        mTvTwoSidedFoldPager.performClick();
    }


    private void clickBlackPaper() {
        mTvBlackPaper.performClick();
    }

    private void clickFoldPaper() {
        mTvFoldPaper.performClick();
    }

    private void clickRollPaper() {
        mTvRollPaper.performClick();
    }


    private void onDealFile() {
        Logger2.logDebug("onDealFile\uff1amFileUrl = " + mFileUrl);

        mFile = new File(mFileUrl);
        BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
        // With no stored box user, only a token request is made and nothing is uploaded in this
        // call.
        if (boxUserInfo == null) {
            mBoxApi.fetchToken(this);
            return;
        }

        // The extension is taken after the last dot. It stays null when the dot is first or last,
        // e.g. "/sdcard/a.docx" gives "docx" and "/sdcard/a." gives null.
        int index = mFile.getPath().lastIndexOf(".");
        String fileType = null;
        if (index > 0) {
            if (index + 1 < mFile.getPath().length()) {
                fileType = mFile.getPath().substring(index + 1);
            }
        }

        UploadDocBean.DataBean dataBean = new UploadDocBean.DataBean();
        dataBean.setUserId(boxUserInfo.getEngi_uuid());
        dataBean.setFileTypeNo(getFileTypeNo(mFileName));
        // Only xls/xlsx are sent as non-landscape. A null type counts as landscape.
        dataBean.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
        dataBean.setSource(1);
        // Rotation is requested only for ppt/pptx, compared case-insensitively.
        dataBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
        mBoxApi.uploadDocument(mFile, dataBean, this);
    }

    /**
     * Set when the front side's last page came out blank. The back side then gets a matching white
     * page.
     */
    private boolean frontLastIsEmptyBitmap;

    /**
     * 处理数据 转化bitmap
     */
    private void onDealPrintContent() {
        // Blank back-page case: two-sided printing is selected and supported, the back side is
        // being prepared, the first requested page is the end page, and the front's last page was
        // empty. mPrintPages must be non-empty and hold integer strings, or get(0) / parseInt
        // throws before any work is scheduled.
        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront && Integer.parseInt(mPrintPages.get(0)) == mEndPage && frontLastIsEmptyBitmap) {
            //表面图片转bitmap
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    try {
                        // The same condition is checked again on the io thread. The else branch
                        // renders the PDF page, and it only runs if these fields changed between
                        // scheduling and execution.
                        if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint && !isFront && Integer.parseInt(mPrintPages.get(0)) == mEndPage && frontLastIsEmptyBitmap) {
                            // This gives a white page at the A4 ratio. Math.round makes it 1166 x
                            // 1650, and 1650 / 1166 ≈ 297 / 210.
                            final float width = 1166.4996f;
                            final float height = 1649.7635f;
                            Bitmap bitmap = Bitmap.createBitmap(Math.round(width), Math.round(height), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawColor(Color.WHITE);
                            float left = 0;
                            float top = 0;
                            canvas.drawBitmap(bitmap, left, top, null);
                            emitter.onNext(bitmap);
                        } else {
                            // Render scale is 3.0 in clear mode and 5.5 otherwise. The last
                            // argument is 1 when the A4 length toggle is on for types 0, 3 or 4;
                            // otherwise it is the paper type.
                            Bitmap startNbitmap = ImageUtils.renderPdfPageFit(A4PrintPreviewActivity.this, path,
                                    Integer.parseInt(mPrintPages.get(0)), mSwitchWechat.isChecked() ? 3.0f : 5.5f, mTvA4Length.isSelected() && (getPaperType() == 0 || getPaperType() == 3 || getPaperType() == 4) ? 1 : getPaperType());
                            if (startNbitmap != null && !startNbitmap.isRecycled()) {
                                // Landscape renders are turned upright so width never exceeds
                                // height in the steps below.
                                if (startNbitmap.getWidth() > startNbitmap.getHeight()) {
                                    //宽大于高，旋转90度
                                    emitter.onNext(ImageUtils.rotateBitmapInPlace(startNbitmap, 90));
                                } else {
                                    emitter.onNext(startNbitmap);
                                }
                            } else {
                                emitter.onNext(null);
                            }
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印资源过大，无法打印");
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印内容转化失败，无法打印");
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap startNbitmap) throws Exception {
                    if (startNbitmap == null || startNbitmap.isRecycled()) {
                        Logger2.logDebug(startNbitmap != null ? "bitmap is recycled" : "bitmap is null");
                        return;
                    }
                    Bitmap originBitmap;
                    //处理好的正面图片
                    Bitmap dealStartNBitmap;
                    int newHeight = 0;
                    final int width = startNbitmap.getWidth();
                    // Integer A4 height for this width. For example, 1166 * 297 / 210 = 1649.
                    newHeight = startNbitmap.getWidth() * 297 / 210;
                    // && binds tighter than ||, so the A4-length toggle only matters for type 0.
                    // Types 1, 3 and 4 always take the A4 fitting path.
                    if (mTvA4Length.isSelected() && getPaperType() == 0
                            || getPaperType() == 1
                            || getPaperType() == 3
                            || getPaperType() == 4) {
                        if (startNbitmap.getHeight() > newHeight) {
                            // Pixels per millimetre, taking the bitmap width as the 210 mm A4
                            // width. For 1166 px that is about 5.552.
                            float scale = width / 210f;
                            float pageHeight = 297f;
                            if (PrintManager2.getInstance().isSpecialPaperSize()) {
                                if (getPaperType() == 0) {
                                    pageHeight = 288f;
                                } else if (getPaperType() == 4) {
                                    pageHeight = 286f;
                                }
                            }
                            pageHeight = pageHeight * scale;
                            // Printable height in mm. For special paper sizes it is 288 for type
                            // 0, stays 286 for type 4, and is 291 otherwise. For other sizes it is
                            // always 291.
                            float printHeight = 286f;
                            if (PrintManager2.getInstance().isSpecialPaperSize()) {
                                if (getPaperType() == 0) {
                                    printHeight = 288f;
                                } else if (getPaperType() != 4) {
                                    printHeight = 291f;
                                }
                            } else {
                                printHeight = 291f;
                            }
                            printHeight = printHeight * scale;
                            if (PrintManager2.getInstance().isRollPaperDevice() && getPaperType() == 1) {
                                printHeight = scale * 289.6f;
                            }
                            // Width is scaled so the page keeps its ratio within the printable
                            // height. With 1166 px, 291 mm and a normal size, printHeight = 1615
                            // px and newWidth ≈ 1142 px.
                            float newWidth = width / pageHeight * printHeight;
                            originBitmap = Bitmap.createBitmap((int) newWidth, (int) printHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(originBitmap);
                            canvas.drawColor(Color.WHITE);
                            float targetRatio = newWidth / startNbitmap.getWidth();
                            float targetRatio2 = printHeight / startNbitmap.getHeight();
                            // The smaller ratio is used so the content fits both the new width and
                            // the new height.
                            targetRatio = targetRatio > targetRatio2 ? targetRatio2 : targetRatio;
                            dealStartNBitmap = ImageUtils.scaleBitmapWithRecycle(startNbitmap, targetRatio, targetRatio, true);
                            canvas.drawColor(Color.WHITE);
                            // The content is centred, leaving white margins on both axes.
                            canvas.drawBitmap(dealStartNBitmap, Math.abs(originBitmap.getWidth() - dealStartNBitmap.getWidth()) / 2, Math.abs(originBitmap.getHeight() - dealStartNBitmap.getHeight()) / 2, null);
                            dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                        } else {
                            // Pages shorter than the A4 ratio are padded, not scaled. The content
                            // is centred on a white width x newHeight canvas.
                            originBitmap = Bitmap.createBitmap(width, newHeight, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(originBitmap);
                            canvas.drawColor(Color.WHITE);
                            canvas.drawBitmap(startNbitmap, Math.abs(originBitmap.getWidth() - startNbitmap.getWidth()) / 2, Math.abs(originBitmap.getHeight() - startNbitmap.getHeight()) / 2, null);
                            dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                        }
                    } else {
                        // width equals startNbitmap.getWidth(), so this integer division always
                        // gives 1 and the page keeps its natural size. This suits continuous
                        // paper, whose height is not fixed to A4.
                        float targetRatio = width / startNbitmap.getWidth();
                        Bitmap scaleBitmap = ImageUtils.scaleBitmapWithRecycle(startNbitmap, targetRatio, targetRatio, false);
                        originBitmap = Bitmap.createBitmap(width, scaleBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(originBitmap);
                        canvas.drawColor(Color.WHITE);
                        canvas.drawBitmap(scaleBitmap, 0f, 0f, null);
                        dealStartNBitmap = originBitmap.copy(originBitmap.getConfig(), true);
                    }
                    Bitmap dealFinalBitmap;
                    // Only for an online Wi-Fi device on paper type 0 with more than one requested
                    // page. newHeight is the A4 height even when the branch above kept the natural
                    // height.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this) && getPaperType() == 0 && mPrintPages.size() != 1) {
                        final int finalNewHeight = newHeight;
                        dealFinalBitmap = ImageUtils.applyNoTransform(A4PrintPreviewActivity.this, dealStartNBitmap, width, finalNewHeight);
                    } else {
                        dealFinalBitmap = dealStartNBitmap;
                    }
                    // The preview gets its own copy, so preview and origin are separate bitmaps.
                    PrintBitmapManager.getInstance().setPreviewBitmap(dealFinalBitmap.copy(dealFinalBitmap.getConfig(), true), false);
                    PrintBitmapManager.getInstance().setOriginBitmap(dealFinalBitmap, true);
                    Logger2.logInfo("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");
                    // Text printing uses quality 10 in clear mode and 5 otherwise. Other content
                    // switches to print mode 1.
                    if (isTextPrint()) {
                        PrintBitmapManager.getInstance().setPrintQuality(mSwitchWechat.isChecked() ? 10 : 5);
                    } else {
                        PrintBitmapManager.getInstance().setPrintMode(1);
                    }

                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // This also receives exceptions thrown by the success consumer during scaling.
                    // Either way the print popup is closed.
                    if (throwable instanceof OutOfMemoryError) {
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印资源过大，无法打印");
                    } else {
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        showToast("打印内容异常，无法打印");
                    }
                    throwable.printStackTrace();
                }
            });
        } else {
            // Multi-bitmap path. The A4 check looks only at page index 0 of the file.
            getFinalBitmap(PdfImageConverter.getInstance().isA4Page(path, 0), path, mPaperType, mPrintPages, new OnItemClickListener<List<Bitmap>>() {
                @Override
                public void onItemClick(List<Bitmap> bitmapsList) {
                    // A null or empty result closes the popup and the loading state, and sets no
                    // bitmap.
                    if (bitmapsList == null || bitmapsList.size() <= 0) {
                        Logger2.logDebug(bitmapsList != null ? "bitmapsList is empty" : "bitmapsList is null");
                        if (getCustomA4PrintPopup() != null && getCustomA4PrintPopup().isShow()) {
                            getCustomA4PrintPopup().dismiss();
                        }
                        disLoading();
                        return;
                    }

                    if (bitmapsList.size() == 1) {
                        PrintBitmapManager.getInstance().setPreviewBitmap(bitmapsList.get(0).copy(bitmapsList.get(0).getConfig(), true), false);
                        PrintBitmapManager.getInstance().setOriginBitmap(bitmapsList.get(0), true);
                    } else {
                        // The list is cleared first so pages from an earlier job are not kept. The
                        // first bitmap still serves as preview and origin.
                        getA3SplitBitmaps().clear();
                        getA3SplitBitmaps().addAll(bitmapsList);
                        PrintBitmapManager.getInstance().setPreviewBitmap(bitmapsList.get(0).copy(bitmapsList.get(0).getConfig(), true), false);
                        PrintBitmapManager.getInstance().setOriginBitmap(bitmapsList.get(0), true);
                    }
                    Logger2.logInfo("EVENT_HANDLE_BITMAP_COMPLETED SET ORIGIN BITMAP");

                    if (isTextPrint()) {
                        PrintBitmapManager.getInstance().setPrintQuality(mSwitchWechat.isChecked() ? 10 : 5);
                    } else {
                        PrintBitmapManager.getInstance().setPrintMode(1);
                    }
                }
            });

        }
    }

}
