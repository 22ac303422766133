/*
 * Runs a Flutter-hosted print screen that turns event-bus messages from the Flutter side into
 * printer jobs. A print event carries an argument map; the image is fetched or decoded and handed
 * to PrintBitmapManager as source and print bitmaps, then either sent to PrintActivity for editing
 * or processed on a background thread by onLoadBitmap. When an EVENT_HANDLE_BITMAP_COMPLETED event
 * arrives, print picks the processed result for the current mode, delaPrint sets the density,
 * showA6PrintDialog shows progress and delaPrint2 sends the bitmap. printPages is a queue of
 * remaining page indexes shared by onPrint, getPrintBitmap, delaPrint2 and the progress handler,
 * which loads the next page after each finished page and shows the completion popup once the queue
 * is empty.
 */
package com.talralio.apartmentsabc.flutter;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Size;
import android.view.KeyEvent;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionStickerActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomPrintCompletePopup;
import com.talralio.apartmentsabc.views.dialog.CustomStopPrintPopup;
import com.talralio.apartmentsabc.views.print.PrinterManager;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ImagePathListBean;
import com.talralio.common.bean.pc20.PrintImageBean;
import com.talralio.common.bean.question.WrongConfigBean;
import com.talralio.common.bean.system.UploadFileBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.dialog.LoadingDialog;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.android.RenderMode;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.TempFileUtils;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class PC20PrintActivity extends FlutterBoostActivity {

    /**
     * Id of the most recent event; it is stored before the foreground check, so ignored events
     * also overwrite it.
     */
    private String eventId;

    /**
     * Progress dialog, created lazily in showA6PrintDialog and reused for every page; stop,
     * failure, connection loss and completion dismiss it.
     */
    private OfficePrintA6Dialog a6PrintDialog;

    /**
     * Processed bitmap chosen by print according to the mode; delaPrint2 sends it and
     * uploadPrintInfo uploads it as the printed image.
     */
    private Bitmap printBitmap;

    /**
     * Paper size in the units returned by PrintBitmapManager.getPaperSize, or the bitmap's pixel
     * size when none is set; passed to the dialog's setPageLengthCm.
     */
    private int pagerW;
    private int pagerH;

    /**
     * Crop width factor derived in doIntentQuesSticker from the bitmap's height-to-width ratio.
     */
    private float widthScale = 1f;

    /**
     * Taken from the isEraseMistake argument; printBitmap receives it as isXcsj and uses it to
     * pick the flyod_type and eraser extras.
     */
    private boolean isEraseMistake;

    /**
     * Loading dialog, created once in showLoading and reused afterwards.
     */
    private LoadingDialog loadDialog;


    /**
     * Origin of the request; the value "daily_work" selects the single-image path and changes how
     * completion is detected.
     */
    private String source;

    /**
     * Argument map of the latest print event; later events replace it.
     */
    private Map<String, Object> arguments;

    /**
     * Pages of a text print job, addressed by the indexes queued in printPages.
     */
    private List<PrintImageBean> printImageBeans;

    /**
     * Print density sent to the printer; events set it to printDensity minus 1, and
     * uploadPrintInfo adds 1 back when reporting it. type is the processing mode: 0 threshold, 1
     * dither, anything else grayscale.
     */
    private int chroma = 1;
    private int type = 1;

    private int mPrintType;

    /**
     * Passed to the completion popup and the common-problem screen; this class never assigns it
     * beyond its initial 0.
     */
    private int mEditModel = 0;

    /**
     * Number of pages or copies in the current job; more than 1 shows the dialog's cancel button,
     * and stop or cancel reset it to 0.
     */
    private int printCount = 1;
    /**
     * Queue of page indexes still to print; delaPrint2 removes the head after sending it, and the
     * progress handler keeps printing while anything remains.
     */
    private List<Integer> printPages = new ArrayList<>();

    /**
     * Completion popup, rebuilt on every printComplete call.
     */
    private CustomPrintCompletePopup printCompletePopup;

    /**
     * Image from a plain print event, kept so onActivityResult can retry it once the device screen
     * reports a connection.
     */
    private Bitmap bitmapPrint;

    /**
     * Set to 1 while a bitmap waits for a connected printer; printBitmap resets it to 0 once it
     * gets through, so onActivityResult retries only a pending image.
     */
    private int printType;

    /**
     * Stop-print popup, built once by stopPrint and shown again on later stops.
     */
    private CustomStopPrintPopup mStopPrintPopup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Portrait is locked only on API levels above 26; at 26 and below getBackgroundMode forces
        // a transparent background instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        IEventBus.register(this);

        // Registration in ActivityStack is what lets onEvent check that this screen is on top, and
        // lets the completion popup return to Main6Activity.
        ActivityStack.getInstance().addActivity(this);

        // Transparent status bar so the Flutter content draws beneath it.
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removal mirrors the addition in onCreate; without it the stack would keep a reference to
        // the finished activity.
        ActivityStack.getInstance().removeActivity(this);

        IEventBus.unRegister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Delivered on the main thread, so dialogs and popups can be touched directly; long work is
     * passed to ThreadUtils, background threads or RxJava.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventEntity) {
        eventId = eventEntity.getId();

        // Events are ignored unless the activity stack's current activity is a PC20PrintActivity,
        // so while another screen such as PrintActivity is on top nothing here reacts.
        if (!(ActivityStack.getInstance().currentActivity() instanceof PC20PrintActivity)) {
            return;
        }
        if (TextUtils.isEmpty(eventId)) return;
        Logger2.debug("event id = " + eventId);
        switch (eventId) {
            // Processing has finished, so after a 250 ms delay the processed bitmap is printed
            // with the current density, page count and mode.
            case "EVENT_HANDLE_BITMAP_COMPLETED":
                //开始调用打印机打印
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PC20PrintActivity.this.print(chroma, printCount, type);
                    }
                }, 250);
                break;
            // The data is an action string: "0x01" empties the page count and queue so no further
            // page is loaded, stops the printer and shows the stop popup; "0x02" closes the
            // progress dialog and clears the manager's printing flag.
            case "EVENT_START_OR_STOPSEND":
                String action = (String) eventEntity.getData();

                if ("0x01".equals(action)) {
                    printCount = 0;
                    printPages.clear();

                    PrinterManager.getInstance().stopPrint();

                    stopPrint();
                } else if ("0x02".equals(action)) {
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) a6PrintDialog.dismiss();

                    PrinterManager.getInstance().setPrinting(false);
                }
                break;
            case "EVENT_DEV_STATUS":
                int status = (int) eventEntity.getData();

                // Only status 0x03 has an effect: it turns on the progress view of a visible
                // dialog.
                if (status == 0x03) {
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) a6PrintDialog.setProgressVisible(true);
                }
                int i = (int) eventEntity.getData();
                break;
            // A missing or mistyped key makes a cast or unboxing throw; the catch below logs it
            // and nothing prints.
            case "EVENT_ACTION_PC20_PRINT":
                try {
                    Logger2.info("printBitmap arguments = " + JsonUtils.toJson(arguments));
                    arguments = (Map<String, Object>) eventEntity.getData();

                    if (arguments != null) {
                        int imageType = (int) arguments.get("type");
                        isEraseMistake = (boolean) arguments.get("isEraseMistake");
                        String imagePath = (String) arguments.get("image");

                        source = (String) arguments.get("source");

                        type = (int) arguments.get("printMode");

                        // Daily-work requests skip PrintActivity: density comes from printDensity
                        // minus 1 (e.g. 3 gives chroma 2) and the image is processed straight away
                        // by onPrintDailyWork.
                        if (!TextUtils.isEmpty(source) && "daily_work".equals(source)) {
                            chroma = (int) arguments.get("printDensity") - 1;

                            onPrintDailyWork(imagePath);

                            break;
                        }

                        // Image type 0 means the path is a URL fetched through the disk cache with
                        // a loading dialog; any other value treats it as a local file path.
                        if (imageType == 0) {
                            //网络资源

                            showLoading(false);

                            ImageUtil.fetchBitmapWithDiskCache(getContext(), imagePath, new OnGetBitmapListener() {
                                @Override
                                public void onGetBitmap(Bitmap bitmap) {
                                    disLoading();

                                    if (bitmap != null) {
                                        // Marking the image as pending lets onActivityResult send
                                        // it again if printBitmap finds no connected printer.
                                        printType = 1;

                                        PC20PrintActivity.this.bitmapPrint = bitmap;
                                        printBitmap(bitmap, isEraseMistake);
                                    }
                                }
                            });
                        } else {
                            Logger2.info("printBitmap onGetBitmap = " + imagePath);

                            printType = 1;

                            bitmapPrint = ImageUtils.decodeBitmapFromPath(imagePath);

                            printBitmap(bitmapPrint, isEraseMistake);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Text print job: the JSON argument lists the pages, each printed in turn through
            // onPrint.
            case "EVENT_ACTION_PC20_PRINT_TEXT":
                arguments = (Map<String, Object>) eventEntity.getData();
                if (arguments != null) {
                    boolean isWifiMode = (boolean) arguments.get("isWifiMode");

                    chroma = (int) arguments.get("printDensity") - 1;
                    type = (int) arguments.get("printMode");

                    // Mode 2 is mapped to 0, so a text job uses thresholding and never grayscale;
                    // e.g. printMode 2 ends up as threshold.
                    if (type == 2) {
                        type = 0;
                    }

                    // Only the non-WiFi path prints here, and only when the JSON parses to at
                    // least one page.
                    if (!isWifiMode) {
                        String json = (String) arguments.get("json");

                        if (!TextUtils.isEmpty(json)) {
                            printImageBeans = JsonUtils.parseList(json, PrintImageBean.class);

                            if (printImageBeans != null && printImageBeans.size() > 0) onPrint();
                        }
                    }
                }
                break;
            // After permission request 9 is granted, the device screen is opened with request code
            // 10001 from whichever activity FlutterBoost reports as current; onActivityResult
            // handles that code.
            case "EVENT_ACTION_PC20_GO_CONNECT":
                PermissionRequester.getInstance().request(FlutterBoost.instance().currentActivity(), 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean definePermission) {
                        if (definePermission) {
                            Intent intent = new Intent();
                            intent.setClass(FlutterBoost.instance().currentActivity(), DeviceAll6Activity.class);
                            intent.putExtra("tempMachineType", 400);
                            intent.putExtra("deviceConnect", 1);
                            intent.putExtra("show_isalert_pop", true);

                            FlutterBoost.instance().currentActivity().startActivityForResult(intent, 10001);
                        }
                    }
                });
                break;
            case "EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE":
                Logger2.info("bitmap to byte 完成 开始走进度");
                break;
            // A page counts as finished when the reported count is 0 and progress reaches 100.
            case "EVENT_PRINT_PROGRESS":
                PrintPorgress data = (PrintPorgress) eventEntity.getData();

                if (data == null) return;

                float progress = data.getProgress();

                boolean piecePrintComplete = (data.getCount() == 0);
                if (piecePrintComplete && progress == 100) {
                    // Daily-work jobs have one page, so a finished page ends the job, but only
                    // when the dialog exists.
                    if (!TextUtils.isEmpty(source) && "daily_work".equals(source)) {
                        if (a6PrintDialog != null) {
                            a6PrintDialog.dismiss();

                            printComplete();
                        }
                    } else {
                        // delaPrint2 already removed the page just sent, so a non-empty queue
                        // means more pages: the next head is loaded and the cycle repeats.
                        if (printPages.size() > 0) {
                            getPrintBitmap();
                        } else {
                            a6PrintDialog.dismiss();
                            printComplete();
                        }
                    }
                }
                break;
            case "EVENT_PRINT_COMPLEDTE":
                // The dialog is closed only once no pages remain queued.
                if (printPages != null && printPages.size() == 0) {
                    if (a6PrintDialog != null) a6PrintDialog.dismiss();
                }
                break;
            // A failed connection closes the dialog and ends this screen.
            case "EVENT_CONNECT_FAILED":
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) a6PrintDialog.dismiss();

                finish();
                break;
        }
    }

    /**
     * Sets up a one-page job: printPages becomes [0], so the progress handler finishes after a
     * single page.
     */
    private void onPrintDailyWork(String printImgPath) {
        printCount = 1;
        printPages.clear();

        for (int i = 0; i < printCount; i++) {
            printPages.add(i);
        }

        Bitmap bitmap = ImageUtils.decodeBitmapFromPath(printImgPath);

        if (bitmap != null) {
            // The cached bitmap is what uploadPrintInfo later copies as the original image.
            OpenCVUtils.setCachedBitmap(bitmap);

            // Source and print bitmaps get separate mutable copies, so processing the print bitmap
            // does not alter the source.
            Bitmap destBitmap = bitmap.copy(bitmap.getConfig(), true);

            PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            PrintBitmapManager.getInstance().setPrintBitmap(destBitmap, true);

            // Processing runs on a background thread in the current mode; print later reads the
            // matching result.
            onLoadBitmap(type);
        }
    }

    /**
     * One page per bean: e.g. 3 beans give printCount 3 and printPages [0, 1, 2].
     */
    private void onPrint() {
        printCount = printImageBeans.size();

        printPages.clear();

        for (int i = 0; i < printCount; i++) {
            printPages.add(i);
        }

        getPrintBitmap();
    }

    /**
     * Always loads the page at the head of the queue; paths starting with "http" are fetched
     * through the disk cache, others are decoded from disk. Callers call it with a non-empty
     * queue; an empty one throws and is caught here.
     */
    private void getPrintBitmap() {
        try {
            Logger2.info("打印图片url：" + printImageBeans.get(printPages.get(0)).getPath());

            if (printImageBeans.get(printPages.get(0)).getPath().startsWith("http")) {
                ImageUtil.fetchBitmapWithDiskCache(getContext(), printImageBeans.get(printPages.get(0)).getPath(), new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(Bitmap bitmap) {
                        if (bitmap != null) printDealBitmap(bitmap);
                    }
                });
            } else {
                Bitmap bitmap = ImageUtils.decodeBitmapFromPath(printImageBeans.get(printPages.get(0)).getPath());
                if (bitmap != null) printDealBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Landscape images are rotated by 90 degrees so the longer side runs along the height, e.g. an
     * 800×600 image becomes 600×800 before processing.
     */
    private void printDealBitmap(Bitmap bitmap) {
        if (bitmap.getWidth() > bitmap.getHeight()) bitmap = ImageUtils.rotateBitmapInPlace(bitmap, 90);

        OpenCVUtils.setCachedBitmap(bitmap);

        Bitmap destBitmap = bitmap.copy(bitmap.getConfig(), true);

        PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().setPrintBitmap(destBitmap, true);

        onLoadBitmap(type);
    }

    /**
     * Builds a question-sticker editing session: the bitmap goes to PieceManager as a Mat, a copy
     * rotated by 90 degrees is saved as the original and the bitmap itself as the sticker file.
     */
    private void doIntentQuesSticker(Bitmap bitmap) {
        Mat src = OpenCVUtils.bitmapToMat(bitmap);

        PieceManager.getInstance().setMat(src);

        Bitmap orgBitmap = ImageUtils.rotateBitmap(bitmap, 90, false);

        final File stickerFile = FileUtils3.questionStickerFile();
        boolean cusFlag = ImageUtils.saveBitmapToFile(orgBitmap, FileUtils3.questionOriginalFile(), Bitmap.CompressFormat.JPEG, true);
        boolean isSave = ImageUtils.saveBitmapToFile(bitmap, stickerFile, Bitmap.CompressFormat.JPEG, true);
        // The sticker screen opens only if the sticker file was saved; if the original could not
        // be saved, the sticker file doubles as the source image.
        if (isSave) {
            Intent intent = new Intent(getContext(), QuestionStickerActivity.class);

            intent.putExtra("question_thread_file", stickerFile.getPath());
            intent.putExtra("question_image", stickerFile.getPath());
            if (cusFlag) {
                intent.putExtra("question_src_image", FileUtils3.questionOriginalFile().getPath());
            } else {
                intent.putExtra("question_src_image", stickerFile.getPath());
            }

            intent.putExtra("question_from", "question_details");
            intent.putExtra("SHOW_ERASER", true);

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // Height-to-width ratio: up to 2 keeps full width, between 2 and 3 shrinks linearly
            // (e.g. 2.5 gives 1 - 0.5 = 0.5), and above 3 uses a fixed 0.16667.
            float scale = (float) bitmapHeight / bitmapWidth;
            if (scale <= 2.0f) {
                widthScale = 1.0f;
            } else if (scale <= 3.0f) {
                widthScale = 1 - (scale - 2.0f);
            } else {
                widthScale = 0.16667f;
            }

            Logger2.info("scale：" + scale + "  widthScale:" + widthScale);

            intent.putExtra("question_isPreview", true);
            intent.putExtra("QUESTION_PRINT_WRONG", true);
            intent.putExtra("question_crop_scale", widthScale);
            intent.putExtra("editModel", 76);

            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning OK from the device screen retries the pending image, but only if it was never
        // sent (printType 1) and has not been recycled.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (bitmapPrint != null && !bitmapPrint.isRecycled() && printType == 1) {
                printBitmap(bitmapPrint, isEraseMistake);
            }
        }
    }

    /**
     * Does nothing when no printer is connected, leaving printType as it was so a later connection
     * can retry.
     */
    private void printBitmap(Bitmap bitmap, boolean isXcsj) {
        boolean isConnected = PrinterManager.getInstance().isConnected(FlutterBoost.instance().currentActivity());

        Logger2.info("printBitmap isConnected = " + isConnected);

        if (isConnected) {
            printType = 0;

            // Stores a text-mode preference under the TEXTMODE key suffixed with 76: 0 for mode 2,
            // otherwise 1.
            PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + 76, type == 2 ? 0 : 1);

            // The manager is reset before new bitmaps are set so nothing from an earlier job
            // carries over.
            PrintBitmapManager.getInstance().reset();

            OpenCVUtils.setCachedBitmap(bitmap);

            PrintBitmapManager.getInstance().setSourceBitmap(bitmap.copy(bitmap.getConfig(), true), false);
            // The source is a copy, but the print bitmap is the passed bitmap itself.
            PrintBitmapManager.getInstance().setPrintBitmap(bitmap, false);

            Logger2.info("printBitmap PrintActivity ");

            Intent intent = new Intent(getContext(), PrintActivity.class);
            intent.putExtra("threshold_type", 4);
            // The erase flag selects flyod_type 6 instead of 1 and turns on the eraser in
            // PrintActivity.
            intent.putExtra("flyod_type", isXcsj ? 6 : 1);

            intent.putExtra("editModel", 76);
            intent.putExtra("SHOW_ERASER", isXcsj);

            startActivity(intent);
        }
    }

    /**
     * Called when the loading dialog is dismissed; it has no body.
     */
    public void onDialogDismiss() {

    }

    /**
     * Reports the client id first, then takes the processed result matching the mode: 0 threshold,
     * 1 dither, anything else grayscale. That mapping must match onLoadBitmap or the result read
     * here is not the one produced.
     */
    private void print(int density, int printNum, int type) {
        new ServerApi(this).reportClientId();

        Logger2.info("--------------------------------------------------------------------------------");
        Logger2.info("打印：浓度：" + density + "， 文本模式：" + type + "， 打印份数：" + printNum);

        if (type == 0) {
            printBitmap = PrintBitmapManager.getInstance().getThresholdResult();
        } else if (type == 1) {
            printBitmap = PrintBitmapManager.getInstance().getDitherResult();
        } else {
            printBitmap = PrintBitmapManager.getInstance().getGrayscaleResult();
        }

        // Without a usable processed bitmap nothing is printed and no dialog appears.
        if (printBitmap == null || printBitmap.isRecycled()) return;

        Size size = PrintBitmapManager.getInstance().getPaperSize();
        if (size != null) {
            pagerW = size.getWidth();
            pagerH = size.getHeight();

            Logger2.debug("pagerW1 = " + pagerW + ", pagerH = " + pagerH);
        } else {
            pagerW = printBitmap.getWidth();
            pagerH = printBitmap.getHeight();
        }

        delaPrint(density);
    }

    /**
     * Synchronized with delaPrint and delaPrint2 because the thickness callback may arrive on
     * another thread.
     */
    private synchronized void showA6PrintDialog() {
        if (a6PrintDialog == null) a6PrintDialog = new OfficePrintA6Dialog(this);

        if (printCount > 1) {
            a6PrintDialog.showCancelButton();
        } else {
            a6PrintDialog.hideCancelButton();
        }

        // Gives the dialog the page count and paper size it displays.
        a6PrintDialog.setPageLengthCm(printCount, pagerW, pagerH);

        // The first page shows the dialog and waits for the user's start; later pages arrive while
        // it is still showing and are printed at once.
        if (!a6PrintDialog.isShowing()) {
            a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
                @Override
                public void onStartPrint() {
                    delaPrint2();
                }

                // Cancelling empties the count and queue, so the progress handler finishes the job
                // after the page in progress.
                @Override
                public void onCancelPrint() {
                    a6PrintDialog.hideCancelButton();

                    printCount = 0;

                    printPages.clear();
                }
            });

            if (!a6PrintDialog.isShowing()) a6PrintDialog.show();
        } else {
            delaPrint2();
        }
    }

    /**
     * Sets the print density first; only a successful setting goes on to the dialog and printing.
     */
    private synchronized void delaPrint(final int density) {
        PrinterManager.getInstance().setThickness(density, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean isSettingOk, int printThickness) {
                if (isSettingOk) {
                    showA6PrintDialog();
                } else {
                    ToastUtils.show("打印失败");

                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) a6PrintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Shows how many pages remain, counting the one being sent; e.g. with 3 queued pages the
     * dialog shows 3, then the queue shrinks to 2.
     */
    private synchronized void delaPrint2() {
        int count = printPages.size();
        if (count > 0) {
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) a6PrintDialog.setCurrentPage(count);
        }

        // Tells Flutter that printing has started, with an empty argument map.
        FlutterUtils.getInstance().sendEventToFlutter2("startPrintResult", new HashMap<String, Object>());

        // Mode 2 sends grayscale data; the other modes send binary data. One copy per call.
        if (type == 2) {
            PrinterManager.getInstance().printGrayscale(1, printBitmap);
        } else {
            PrinterManager.getInstance().printBinary(1, printBitmap);
        }

        // Removing the head after sending is what the progress handler relies on to know whether
        // more pages remain.
        if (printPages.size() > 0) printPages.remove(0);
    }

    /**
     * Popup choices: 0 returns to Main6Activity, 1 does nothing, 2 uploads feedback images and
     * opens the common-problem screen.
     */
    private void printComplete() {
        printCompletePopup = new CustomPrintCompletePopup(FlutterBoost.instance().currentActivity(), mEditModel, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int type) {
                if (type == 0) {
                    try {
                        ActivityStack.getInstance().returnToActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (type == 1) {
                } else if (type == 2) {
                    uploadPrintInfo();

                    PrintCommonProblemActivity.launch(FlutterBoost.instance().currentActivity(), mEditModel);
                }
            }
        });
        new Popups.PopupBuilder(FlutterBoost.instance().currentActivity())
                .setDismissOnBack(true)
                .setDismissOnTouchOutside(true)
                .setShadowBackground(false)
                .asCustom(printCompletePopup)
                .show();
    }

    /**
     * Skipped while the activity is finishing or destroyed; otherwise the dialog is created once
     * and shown on the UI thread.
     */
    public void showLoading(boolean cancel) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog == null) {
                    loadDialog = new LoadingDialog(FlutterBoost.instance().currentActivity());
                    loadDialog.setOnLoadingCancelListener(new LoadingDialog.OnLoadingCancelListener() {
                        @Override
                        public boolean onLoadingCancel() {
                            return true;
                        }
                    });
                }
                loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        onDialogDismiss();
                    }
                });
                // The caller decides whether a touch outside dismisses it; the network-image path
                // passes false.
                loadDialog.setCanceledOnTouchOutside(cancel);
                if (!loadDialog.isShowing()) {
                    loadDialog.show();
                }
            }
        });
    }

    /**
     * Uploads the original and printed images for feedback, but only when the stored
     * WRONG_PRINT_CONFIG setting has feedback_exception equal to 1.
     */
    private void uploadPrintInfo() {
        try {
            WrongConfigBean wrongConfigBean = PreferenceStore.getObjectAs(FlutterBoost.instance().currentActivity(), "WRONG_PRINT_CONFIG", WrongConfigBean.class);

            if (wrongConfigBean != null && wrongConfigBean.getSetting().getFeedback_exception() == 1) {
                Bitmap originalBitmap = OpenCVUtils.copyCachedBitmap(false);

                File originalFile = TempFileUtils.createWrongPrintFile("print_wrong_org");

                boolean isSave1 = ImageUtils.saveBitmap(originalBitmap, originalFile, Bitmap.CompressFormat.PNG);
                // Nothing is uploaded unless the original image was saved as a PNG.
                if (isSave1) {
                    Observable<Response> orgObservable = Observable.fromCallable(() ->
                            new ServerApi(FlutterBoost.instance().currentActivity()).uploadFileSync("feedback", originalFile.getAbsolutePath()));

                    File printFile = TempFileUtils.createWrongPrintFile("print_wrong_print");
                    // The printed image path is empty when printBitmap is missing or recycled or
                    // could not be saved; that path is still passed to the second upload.
                    String printImgPath = printBitmap != null && !printBitmap.isRecycled()
                            && ImageUtils.saveBitmap(printBitmap, printFile, Bitmap.CompressFormat.PNG) ? printFile.getAbsolutePath() : "";

                    Observable<Response> printObservable = Observable.fromCallable(() ->
                            new ServerApi(FlutterBoost.instance().currentActivity()).uploadFileSync("feedback", printImgPath));

                    // zip waits for both uploads, run on the IO scheduler, and merges them; each
                    // successful response with status 1 supplies an image URI, and failed
                    // responses are closed.
                    Observable.zip(orgObservable, printObservable, new BiFunction<Response, Response, ImagePathListBean>() {
                            @Override
                            public ImagePathListBean apply(Response response, Response response2) throws Exception {
                                ImagePathListBean imagePathListBean = new ImagePathListBean();

                                if (response.isSuccessful()) {
                                    try {
                                        String result = response.body().string();

                                        UploadFileBean uploadFileBean = JsonUtils.parseObject(result, UploadFileBean.class);

                                        if (uploadFileBean != null && uploadFileBean.getStatus() == 1) {
                                            if (uploadFileBean.getData() != null) imagePathListBean.setImage1(uploadFileBean.getData().getUri());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    response.close();
                                }

                                if (response2.isSuccessful()) {
                                    try {
                                        String result = response2.body().string();

                                        UploadFileBean uploadFileBean = JsonUtils.parseObject(result, UploadFileBean.class);

                                        if (uploadFileBean != null && uploadFileBean.getStatus() == 1) {
                                            if (uploadFileBean.getData() != null) imagePathListBean.setImage2(uploadFileBean.getData().getUri());
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    response2.close();
                                }


                                return imagePathListBean;
                            }
                        })
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ImagePathListBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ImagePathListBean imagePathListBean) {
                                // Status is posted only when at least one of the two URIs is
                                // non-empty.
                                if (imagePathListBean != null && (!TextUtils.isEmpty(imagePathListBean.getImage1()) || !TextUtils.isEmpty(imagePathListBean.getImage2()))) {
                                    Map<String, Object> parameters = new HashMap<>();

                                    // Density is reported as chroma + 1, the printDensity it came
                                    // from; mode 0 is reported as type 1 and any other mode as 2.
                                    parameters.put("potency", chroma + 1);
                                    parameters.put("type", type == 0 ? 1 : 2);
                                    parameters.put("platform", "android");
                                    parameters.put("mobileType", "" + Build.MODEL);
                                    parameters.put("mobileOs", "" + Build.VERSION.RELEASE);
                                    parameters.put("image1", "" + imagePathListBean.getImage1());
                                    parameters.put("image2", "" + imagePathListBean.getImage2());
                                    parameters.put("model", "" + PrinterManager.getInstance().getModel());
                                    parameters.put("version", "7.1.6");

                                    ServerApi serverApi = new ServerApi(FlutterBoost.instance().currentActivity());
                                    serverApi.postUserStatus(parameters, new OnCommonListener() {
                                        @Override
                                        public void onGetStatus(int status) {

                                        }
                                    });
                                }
                            }

                            // Any error in either upload ends the chain here, where it is ignored.
                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the stop popup once, with back dismissal and dragging turned off, and shows it on the
     * UI thread unless it is already showing.
     */
    public void stopPrint() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mStopPrintPopup == null) {
                        CustomStopPrintPopup popup = new CustomStopPrintPopup(FlutterBoost.instance().currentActivity());
                        mStopPrintPopup = (CustomStopPrintPopup) new Popups.PopupBuilder(FlutterBoost.instance().currentActivity())
                                .setDismissOnBack(false)
                                .setDraggable(false)
                                .asCustom(popup);
                    }
                    if (!mStopPrintPopup.isShow()) mStopPrintPopup.show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loading dialog on the UI thread when it is showing.
     */
    public void disLoading() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadDialog != null && loadDialog.isShowing()) {
                        loadDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the processing for the given mode on a new thread: 1 dithers, 0 thresholds with
     * arguments 1000 and 4, 2 converts to grayscale; any other value does nothing.
     */
    public void onLoadBitmap(int type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    PrintBitmapManager.getInstance().ditherBitmap(1);
                } else if (type == 0) {
                    PrintBitmapManager.getInstance().thresholdBitmap(1000, 4);
                } else if (type == 2) {
                    PrintBitmapManager.getInstance().grayscaleBitmap();
                }
            }
        }).start();
    }

    /**
     * An opaque background renders to a surface; any other background, such as the transparent one
     * forced on older devices, renders to a texture.
     */
    @Override
    public RenderMode getRenderMode() {
        final FlutterActivityLaunchConfigs.BackgroundMode backgroundMode = getBackgroundMode();

        if (backgroundMode == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
            return RenderMode.surface;
        } else {
            return RenderMode.texture;
        }
    }

    /**
     * On API 26 and below the background is forced transparent, which makes getRenderMode choose
     * texture rendering.
     */
    @NonNull
    @Override
    public FlutterActivityLaunchConfigs.BackgroundMode getBackgroundMode() {
        if (Build.VERSION.SDK_INT <= 26) {
            return FlutterActivityLaunchConfigs.BackgroundMode.transparent;
        }

        return super.getBackgroundMode();
    }
}
