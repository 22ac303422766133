/*
 * Shows an A3 print progress dialog that is stretched to the screen width and cannot be cancelled.
 * setPrintData fills in the totals and starts the animation, so it needs the views from initViews.
 * show calls onStartPrint on the listener and, in test-page mode, shows a test tip. Progress comes
 * in through setProgress or update, which map a count to page total minus count plus one. The
 * cancel button asks for confirmation on the current activity before it calls onCancelPrint.
 */
package com.talralio.apartmentsabc.views.print;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.widget.listener.OnDialogClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zhy.autolayout.utils.ScreenUtils;

import java.math.BigDecimal;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * description: a3 打印进度Dialog
 */
public class A3PrintDialog extends BaseDialog implements View.OnClickListener {

    public TextView tvTotal;
    public TextView tvCurPage;
    public TextView tvAllPage;
    public int totalPages;
    public float pageLength;
    public OnDocPrintDialogListener listener;
    public GifImageView imgLoading;
    public int curCount;
    public TextView tvCancelPrint;
    public LinearLayout cancelLayout; //取消打印
    public int printMode; // 1 测试页
    public TextView tvTestTip;

    public A3PrintDialog(@NonNull Context context) {
        super(context);
    }

    public A3PrintDialog(@NonNull Context context, int printMode) {
        super(context);
        this.printMode = printMode;
    }

    @Override
    public void initViews() {
        // Touches and the cancel flag cannot close the dialog; only dismissal by code or the
        // cancel flow ends it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTotal = findViewById(R.id.tv_total);
        tvCurPage = findViewById(R.id.tv_cur_page);
        tvAllPage = findViewById(R.id.tv_all_page);
        imgLoading = findViewById(R.id.img_loading);
        tvCancelPrint = findViewById(R.id.tv_cancel_print);
        cancelLayout = findViewById(R.id.cancel_layout);
        tvTestTip = findViewById(R.id.test_tip);
        tvCancelPrint.setOnClickListener(this);
        // The animation is stopped after loading and only starts once setPrintData runs.
        ImageUtil.loadResourceGif(getContext(), R.mipmap.a3_printing, imgLoading);
        GifDrawable gifDrawable = (GifDrawable) imgLoading.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.a3_dialog_print_doc;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home codes are swallowed only while PrintManager2 reports printing; otherwise
        // default handling applies.
        boolean dialogShow = PrintManager2.getInstance().isPrinting();
        if ((keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_MOVE_HOME) &&
                dialogShow) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setCancelLayoutVisible(boolean visible) {
        if (cancelLayout == null) return;
        // GONE frees the layout space, unlike hideCancel, which uses INVISIBLE and keeps the
        // space.
        cancelLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPrintData(int count, float pageW, float pageH) {
        totalPages = count;
        // Fits the page height to the paper width and keeps the aspect ratio: a 1000 by 1500 page
        // on paper width 200 gives 300. The views must already exist, and pageW must not be zero
        // or the result becomes NaN or infinity.
        float pageLenght = pageH * PrintManager2.getInstance().getPaperWidth() / pageW;
        // The per-page length used by setProgress gets 100 added before scaling. The displayed
        // total uses the plain length and the count through DeviceStore.scaleLength.
        pageLength = DeviceStore.scaleFloat(pageLenght + 100);
        float pageLenghtTotal = DeviceStore.scaleLength(pageLenght, count);
        tvAllPage.setText("/" + count);
        String sTotal = String.format(getContext().getString(R.string.printer_dialog_total_length), pageLenghtTotal);
        tvTotal.setText(sTotal);
        GifDrawable gifDrawable = (GifDrawable) imgLoading.getDrawable();
        if (gifDrawable != null) {
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
    }



    public void setProgress(int nCount, float percent) {
        // The text is rewritten only when the count changes. Since curCount starts at 0, a count
        // of 0 shows nothing new, and percent is only logged.
        if (curCount != nCount) {
            curCount = nCount;
            float result = curCount * pageLength;
            BigDecimal bg = new BigDecimal(result);
            float resultLength = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // For example, with totalPages 4, count 4 shows page 1 and count 1 shows page 4.
            int cur = totalPages - nCount + 1;
            tvCurPage.setText(String.valueOf(cur));
        }

        Logger2.debug("mPageLength = " + pageLength
                + "，percent = " + percent
                + "，result = " + (pageLength * percent));
    }


    public void showCancel() {
        if (tvCancelPrint != null) {
            tvCancelPrint.setVisibility(View.VISIBLE);
        }
    }

    public void hideCancel() {
        if (tvCancelPrint != null) {
            tvCancelPrint.setVisibility(View.INVISIBLE);
        }
    }

    public void update(int nCount) {
        // This always rewrites the text, and on the last page, at count 1, it also hides the
        // cancel button.
        int cur = totalPages - nCount + 1;
        tvCurPage.setText(String.valueOf(cur));
        if (cur == totalPages) {
            hideCancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_print) {
            // The confirmation uses the top activity from ActivityStack as its context, not this
            // dialog's own context.
            Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
            CustomCancelPrintPopup printPopup = new CustomCancelPrintPopup(
                    topActivity
                    , new OnDialogClickListener() {
                @Override
                public boolean onSureClick() {
                    Logger2.info("取消打印");
                    if (listener != null) {
                        listener.onCancelPrint();
                    }
                    // After a confirmed cancel, the button is hidden until showCancel runs.
                    tvCancelPrint.setVisibility(View.INVISIBLE);
                    return true;
                }

                @Override
                public boolean onCancelClick() {
                    return true;
                }
            });
            new PopupBuilder.Builder(topActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(printPopup)
                    .show();
        }
    }


    public void setOnDocPrintDialogListener(OnDocPrintDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // Width and gravity are set before super.show so the first layout is already full width
        // and centred.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            attributes.gravity = Gravity.CENTER;
            window.setAttributes(attributes);
        }
        super.show();
        // If the print has already begun, update(totalPages) shows page 1 right away.
        if (listener != null) {
            listener.onStartPrint();
            if (PrintManager2.getInstance().isPrintStarted()) {
                update(totalPages);
            }
        }
        if (printMode == 1) {
            tvTestTip.setText("测试页正在打印中...");
        }
    }

    public interface OnDocPrintDialogListener {
        void onStartPrint();

        void onCancelPrint();
    }
}
