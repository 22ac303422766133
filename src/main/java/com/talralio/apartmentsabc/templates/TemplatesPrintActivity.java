/*
 * Shows a preview of a held bitmap for a chosen template and sends it to a connected printer as
 * one or more copies. initData takes the source image and builds a preview, either unrotated or
 * turned 90 degrees, and the orientation buttons rebuild it. The print button either shows a
 * machine-switch popup or opens a settings dialog whose confirm step prepares printBitmap, then a
 * progress dialog sets the print density and starts doPrint. Bus events report progress back to
 * onEvent, which sends the next copy while printCount is above zero, and otherwise closes the job,
 * adds up printed length and may show a completion popup.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.templates.view.PrintTemplatesDialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.A3PrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapMatHolder;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

public class TemplatesPrintActivity extends MyActivity {

    /**
     * Set in initView; refreshPreview writes the scaled preview into it, so it must be found
     * before any preview is built.
     */
    private ImageView ivPreview;
    /**
     * Full-size source image; both preview and print bitmaps are derived from it, so it is only
     * read until onDestroy recycles it.
     */
    private Bitmap bitmap;
    /**
     * Scaled preview copy shown in ivPreview; it is recycled and rebuilt on every orientation
     * change.
     */
    private Bitmap tempBitmap;
    /**
     * Processed full-size image sent to the printer, rebuilt from bitmap on each print confirm.
     */
    private Bitmap printBitmap;
    /**
     * True when the preview and print image are turned 90 degrees; horizontal and vertical act
     * only when this flag holds the opposite value.
     */
    private boolean isVertical = false;
    private int showWidth;
    private int templateId = 0;
    private PrintTemplatesDialog printDialog;
    private A3PrintDialog progressDialog;
    /**
     * Copies still to send; doPrint lowers it before each job, and cancel or stop sets it to zero
     * so the next completion ends the run.
     */
    private int printCount = 1;
    private List<Integer> printPages = new ArrayList<>();
    /**
     * Print mode from the dialog; 2 selects page printing in doPrint, other values plain bitmap
     * printing.
     */
    private int printType = 1;

    private int pagerW;
    private int pagerH;
    /**
     * Printed length of one copy, computed at confirm and added to the stored running total after
     * the last copy.
     */
    private float mPageLength;
    private int chroma = 1;

    @Override
    public int setLayoutId() {
        return R.layout.activity_templates_print;
    }


    @Override
    public void initData() {
        // Without a source image the method returns before registering on the event bus or
        // building any preview.
        bitmap = BitmapMatHolder.getInstance().toBitmap();
        if (bitmap == null) {
            return;
        }

        // Preview width is the screen width minus a 60dp margin; refreshPreview scales the preview
        // to exactly this width.
        showWidth = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen._60dp));

        IEventBus.register(this);

        if (getIntent() != null) {
            templateId = getIntent().getIntExtra("id", 0);
        }

        tempBitmap = bitmap.copy(bitmap.getConfig(), true);
        // The flag is set to the opposite of the wanted orientation first because horizontal and
        // vertical only act on a change; this template starts unrotated, every other one rotated
        // 90 degrees.
        if (templateId == TemplatesBean.ID_NAME_CARD_2) {
            isVertical = true;
            horizontal();
        } else {
            isVertical = false;
            vertical();
        }
    }


    @Override
    public void initView() {
        ivPreview = findViewById(R.id.iv_preview);
    }

    @Override
    public void initListener() {
        // 立即打印
        this.findViewById(R.id.tv_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The client id is reported on every press, before the readiness check.
                new ServerApi(TemplatesPrintActivity.this).reportClientId();
                if (PrintManager2.getInstance().checkPrintReady(TemplatesPrintActivity.this)) {
                    // 判断机型
                    if (PrinterHelper.getInstance().isPrintAllowed(TemplatesPrintActivity.this)) {
                        // The popup receives 100 only when both the machine type and the device
                        // mode are 3, and 103 otherwise; in both cases the popup cannot be
                        // dismissed by cancel and the settings dialog is not opened.
                        int UserAndPrinterJPG = 103;
                        if (PrinterHelper.getInstance().getMachineType(TemplatesPrintActivity.this)
                                == 3
                                && AppHelper.getDeviceMode(TemplatesPrintActivity.this)
                                == 3) {
                            UserAndPrinterJPG = 100;
                            CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(TemplatesPrintActivity.this, UserAndPrinterJPG);
                            new PopupBuilder.Builder(TemplatesPrintActivity.this)
                                    .setCancelable(false)
                                    .setCustomView(customSwitchMachinePopup)
                                    .show();
                            return;
                        }
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(TemplatesPrintActivity.this, 103);
                        new PopupBuilder.Builder(TemplatesPrintActivity.this)
                                .setCancelable(false)
                                .setCustomView(customSwitchMachinePopup)
                                .show();
                    } else {
                        showPrintDialog();
                    }
                }
            }
        });

        // 关闭
        this.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button first closes an open settings dialog and only leaves the screen
                // when none is showing.
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.dismiss();
                } else {
                    TemplatesPrintActivity.this.onBackClick();
                }
            }
        });
        // 返回
        this.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TemplatesPrintActivity.this.onBackClick();
            }
        });
        // 横向
        this.findViewById(R.id.rb_horizontal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                horizontal();
            }
        });
        // 纵向
        this.findViewById(R.id.rb_vertical).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vertical();
            }
        });
    }

    /**
     * 横向
     */
    private void horizontal() {
        // Rebuilds the preview from an unrotated copy of the source; recycling the old preview
        // first releases its pixels before the new copy is made.
        if (isVertical) {
            isVertical = false;
            recycleTempBitmap();
            tempBitmap = bitmap.copy(bitmap.getConfig(), true);

            refreshPreview();
        }
    }

    /**
     * 纵向
     */
    private void vertical() {
        // Rebuilds the preview from the source turned 90 degrees, so the preview always starts
        // from the full-size image rather than from an already scaled one.
        if (!isVertical) {
            isVertical = true;
            recycleTempBitmap();
            tempBitmap = ImageUtils.rotateBitmap(bitmap, 90, false);

            refreshPreview();
        }
    }

    /**
     * Scales so the width matches showWidth and keeps the aspect ratio; for example showWidth 960
     * and a 1920 pixel wide image give scale 0.5 on both axes.
     */
    private void refreshPreview() {
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            float scale = showWidth * 1.0f / tempBitmap.getWidth();
            tempBitmap = ImageUtils.scaleBitmapWithRecycle(tempBitmap, scale, scale, true);
            ivPreview.setImageBitmap(tempBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Repeats the print-button branch after the screen started with request code 10001 returns
        // RESULT_OK, so the same popup-or-dialog choice is made.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int UserAndPrinterJPG = 103;
                    if (PrinterHelper.getInstance().getMachineType(this) == 3
                            && AppHelper.getDeviceMode(this)
                            == 3) {
                        UserAndPrinterJPG = 100;
                        CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(TemplatesPrintActivity.this, UserAndPrinterJPG);
                        new PopupBuilder.Builder(TemplatesPrintActivity.this)
                                .setCancelable(false)
                                .setCustomView(customSwitchMachinePopup)
                                .show();
                        return;
                    }
                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(TemplatesPrintActivity.this, UserAndPrinterJPG);
                    new PopupBuilder.Builder(TemplatesPrintActivity.this)
                            .setCancelable(false)
                            .setCustomView(customSwitchMachinePopup)
                            .show();
                } else {
                    showPrintDialog();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open settings dialog, matching the close button, and only then
        // falls back to normal back handling.
        if (printDialog != null && printDialog.isShowing()) {
            printDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void showPrintDialog() {
        // A new dialog is made on every call, so the showing check below always applies to this
        // fresh instance.
        printDialog = new PrintTemplatesDialog(TemplatesPrintActivity.this);

        printDialog.updateExtraModeVisibility(templateId);

        if (!printDialog.isShowing()) {
            printDialog.show(new PrintTemplatesDialog.OnClickListener() {
                @Override
                public boolean onCancel() {
                    return false;
                }

                @Override
                public boolean onConfirm(int chroma, int type, int count) {
                    // The chosen density, mode and copy count are stored in fields because the
                    // progress dialog and doPrint read them later.
                    TemplatesPrintActivity.this.chroma = chroma;
                    printCount = count;
                    printType = type;
                    showLoading(true);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The print image is built from the full-size source, not the scaled
                            // preview, and is rotated the same way the preview is.
                            if (isVertical) {
                                printBitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                            } else {
                                printBitmap = bitmap.copy(bitmap.getConfig(), true);
                            }
                            if (printBitmap != null) {
                                pagerW = printBitmap.getWidth();
                                pagerH = printBitmap.getHeight();
                                float densityFactor = PrintManager2.getInstance().getDensityFactor();
                                // Length is height over width times the printer density factor; a
                                // 1000 by 2000 image with factor 5 gives 10.
                                mPageLength = (printBitmap.getHeight() * densityFactor) / printBitmap.getWidth();
                            }
                            // On the A9 Pro device mode 0 and 1 map to processBitmap with false
                            // and true, mode 2 to processBitmapDefault, and any other mode leaves
                            // the image unprocessed; other devices call processBitmap with true
                            // only for mode 1.
                            if (printBitmap != null && PrintManager2.getInstance().isA9ProDevice()) {
                                if (type == 0) {
                                    printBitmap = BitmapProcessor.processBitmap(printBitmap, false);
                                } else if (type == 1) {
                                    printBitmap = BitmapProcessor.processBitmap(printBitmap, true);
                                } else if (type == 2) {
                                    printBitmap = BitmapProcessor.processBitmapDefault(printBitmap);
                                }
                            } else if (printBitmap != null) {
                                printBitmap = BitmapProcessor.processBitmap(printBitmap,
                                        type == 1 ? true : false);
                            }
                            // Page list holds indexes 0 to count minus 1; a count of 3 gives 0, 1
                            // and 2.
                            printPages.clear();
                            for (int i = 0; i < count; i++) {
                                printPages.add(i);
                            }
                            ///弹出进度dialog
                            disLoading();
                            showPrigressDialog();
                        }
                    });
                    return false;
                }
            });
        }
    }

    private void showPrigressDialog() {
        synchronized (this) {
            progressDialog = new A3PrintDialog(TemplatesPrintActivity.this);
            // Cancel is offered only when more than one copy is queued.
            if (printCount > 1) {
                progressDialog.showCancel();
            } else {
                progressDialog.hideCancel();
            }
            progressDialog.setPrintData(printCount, pagerW, pagerH);
            progressDialog.setOnDocPrintDialogListener(new A3PrintDialog.OnDocPrintDialogListener() {
                @Override
                public void onCancelPrint() {
                    // Zeroing the count makes the next finished job take the completion branch in
                    // onEvent instead of sending another copy.
                    printCount = 0;
                    printPages.clear();
                }

                @Override
                public void onStartPrint() {
                    // Density must be applied before sending; on failure the loading state and
                    // progress dialog are closed and nothing is printed.
                    PrintManager2.getInstance().setThickness(chroma, new OnSetThicknessListener() {
                        @Override
                        public void onSetThickness(boolean success, int dense) {
                            if (success) {
                                doPrint();
                            } else {
                                disLoading();
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
                }
            });

            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    /**
     * 发送数据打印
     */
    private void doPrint() {

        // Both branches send one copy and lower printCount; printComplete is cleared so a
        // paper-out report during the job is not taken as happening after the run ended.
        if (printType != 2 && printBitmap != null && !printBitmap.isRecycled()) {
            printComplete = false;
            PrintManager2.getInstance().printBitmap(1, printBitmap);
            printCount--;
            return;
        }

        // Page mode also hides the loading state before sending.
        if (printBitmap != null && !printBitmap.isRecycled() && printType == 2) {
            showLoading(false);
            printComplete = false;
            PrintManager2.getInstance().printBitmapPage(1, printBitmap);
            printCount--;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops bus events from reaching this screen after it is gone; then every
        // bitmap it still holds is recycled.
        super.onDestroy();
        IEventBus.unRegister(this);
        recyclePrintBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {/*响应UI更新显示*/
        if (entity.getId().equals("EVENT_CONNECT_RESULT")) {
            // 先翻转方向标记，再调用对应方法，以当前方向重新生成预览
            if (!(isVertical = !isVertical)) {
                vertical();
            } else {
                horizontal();
            }
        } else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            PrintPorgress porgress = (PrintPorgress) entity.getData();
            if (porgress == null) {
                return;
            }
            // Progress arrives as a percentage, so 50 becomes 0.5 for the dialog.
            float bitmapPorgress = (float) porgress.getProgress() / 100;
            int count1 = porgress.getCount();
            // A count of zero together with 100 percent is read as the current copy being fully
            // sent.
            boolean hasDelPrinter = (count1 == 0);

            if (PrintManager2.getInstance().isA3Connected()) {
                if (porgress.getCount() > 0) {
                    // printCount is already lowered by doPrint, so adding one shows the copy in
                    // flight; with three copies the dialog shows 3, then 2, then 1.
                    progressDialog.update(printCount + 1);
                }
            } else {
                progressDialog.setProgress(printCount + 1, bitmapPorgress);
            }
            if (hasDelPrinter && porgress.getProgress() == 100) {
                // Remaining copies are sent one at a time, each started only after the previous
                // one reports completion.
                if (printCount > 0) {   //还有纸要打
                    doPrint();
                } else {
                    disLoading();
                    printComplete = true;
                    progressDialog.dismiss();
                    if (AppHelper.getDeviceMode(this) == 0) {
                        // In device mode 0 the printed length is added to the stored total; when
                        // the sum exceeds 15.00, for example 12.5 plus 3 giving 15.5, the total is
                        // reported as a task.
                        float nowAllPrintLength = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), 0);
                        PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), (nowAllPrintLength + mPageLength));
                        BigDecimal lengthDecimal = new BigDecimal(String.valueOf(nowAllPrintLength + mPageLength));
                        // compareTo returns 1 only when the total is strictly greater, so exactly
                        // 15.00 is not reported.
                        if (lengthDecimal.compareTo(new BigDecimal("15.00")) == 1) {
                            new UserApi(this).doTaskSilently("printe_cm", nowAllPrintLength + mPageLength + "");
                        }
                    }

                    // The completion popup appears only when the printer is ready, is not an L1
                    // device and reports no valid serial number.
                    if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                        if (!PrintManager2.getInstance().hasValidSn()) {
                            printComplete();
                        }
                    }
                }
            }
        } else if (entity.getId().equals("EVENT_CONNECT_FAILED")) {
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {
            Logger2.log("bitmap to byte 完成 开始走进度");
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String key = (String) entity.getData();
            // Key 0x01 stops the run: the count is zeroed so no further copy is sent and the print
            // job is ended.
            if ("0x01".equals(key)) {
                disLoading();
                printCount = 0;
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            } else if ("0x02".equals(key)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (entity.getId().equals("EVENT_DEV_STATUS")) {
            /*已经打完了的， 报缺纸*/
            if ((2 == (Integer) entity.getData())) {
                // A paper-out status after the run has finished is remembered instead of shown, so
                // it appears once the completion popup is used.
                if (printComplete) {
                    Logger2.log("打印完成缺纸");
                    isDelayOutPaper = true;
                }
            }

        }
    }

    private void printComplete() {
        showPrintCompletePopup(29, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                // Any choice in the popup first shows the remembered paper-out status and clears
                // the flag so it is shown only once.
                if (isDelayOutPaper) {
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                // Choice 0 returns to the main screen, 1 closes this screen and 2 opens the common
                // print problems screen; a failure while returning to the main screen is only
                // printed.
                if (position == 0) {
                    try {
                        ActivityStack.getInstance().finishToActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) {
                    finish();
                } else if (position == 2) {
                    PrintCommonProblemActivity.launch(TemplatesPrintActivity.this, false);
                }
            }
        });
    }

    private void recyclePrintBitmap() {
        // Checking isRecycled keeps a second call, as from onDestroy after an earlier recycle,
        // from acting on freed pixels.
        if (printBitmap != null && !printBitmap.isRecycled()) {
            printBitmap.recycle();
        }
    }

    private void recycleTempBitmap() {
        // Called before each new preview is made so the old scaled copy does not stay in memory.
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            tempBitmap.recycle();
        }
    }
}
