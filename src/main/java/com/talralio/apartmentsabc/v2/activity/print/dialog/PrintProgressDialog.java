/*
 * Shows print progress in a dialog that can't be cancelled: a length readout, current page over
 * total pages, a loading GIF and a cancel button. Tapping cancel opens a confirmation popup on the
 * top activity, and confirming it calls the registered OnCloseSendPortListener. Callers must set
 * the page total through setPageInfo or setTotalPagesAndScale before calling updateRemaining,
 * because the current page is computed from totalPages. Back and home keys are swallowed while the
 * printer reports ready.
 */
package com.talralio.apartmentsabc.v2.activity.print.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.widget.listener.OnDialogClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zhy.autolayout.utils.ScreenUtils;

import java.text.DecimalFormat;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * 打印进度Dialog
 */
public class PrintProgressDialog extends BaseDialog {

    /**
     * Set through setOnCloseSendPortListener and may stay null, in which case confirming cancel
     * only logs.
     */
    public OnCloseSendPortListener closeSendPortListener;

    public TextView tvValue;

    public int scaledWidth;

    public float pageLength;

    public int totalPages;

    public TextView tvCurrentPage;

    public TextView tvTotalPages;

    public TextView btnCancel;

    public GifImageView gifLoading;

    public PrintProgressDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.print_dialog_progress;
    }

    @Override
    public void initView() {
        // Blocks dismissal by back or outside touch at the dialog level; onKeyDown adds its own
        // handling for the back and home keys.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvValue = findViewById(R.id.tv_value);
        tvCurrentPage = findViewById(R.id.tv_current_page);
        tvTotalPages = findViewById(R.id.tv_total_pages);
        btnCancel = findViewById(R.id.btn_cancel);
        gifLoading = findViewById(R.id.gif_loading);

        btnCancel.setOnClickListener(v -> {
            // The confirmation popup is built on the topmost activity from ActivityStack, not on
            // this dialog's context.
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            CustomCancelPrintPopup customCancelPrintPopup = new CustomCancelPrintPopup(topActivity, new OnDialogClickListener() {
                @Override
                public boolean onCancelClick() {
                    return true;
                }

                @Override
                public boolean onSureClick() {
                    // The confirm branch is the only place that can stop sending; the cancel
                    // branch just closes the popup.
                    Logger2.log("取消打印");
                    if (closeSendPortListener != null) {
                        closeSendPortListener.onCloseSendPort();
                    }
                    return true;
                }
            });
            new PopupBuilder.Builder(topActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(customCancelPrintPopup).show();
        });

        // The GIF is loaded and then stopped at once, so it starts frozen; nothing in this class
        // starts it again. If no drawable is set yet, the stop is skipped.
        ImageUtil.loadResourceGif(getContext(), R.drawable.loading_gif_print, gifLoading);
        GifDrawable drawable = (GifDrawable) gifLoading.getDrawable();
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * 隐藏取消键
     */
    public void hideCancelButton() {
        if (btnCancel != null) {
            btnCancel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置页数信息
     *
     * @param totalPages 总页数
     * @param value      当前总长度值
     * @param length     图片总长度
     */
    public void setPageInfo(int totalPages, float value, float length) {
        // Stores the total and the length, then shows the value with two decimals, so 12.5 becomes
        // "12.50" and is put into the resource text plus "%scm" through String.format. It also
        // shows the cancel button again.
        this.totalPages = totalPages;
        this.pageLength = length;

        if (tvTotalPages != null) {
            tvTotalPages.setText("/" + totalPages);
        }

        if (tvValue != null) {
            String strValue = new DecimalFormat("0.00").format(value);
            String label = getContext().getResources().getString(R.string.print_control_length) + "%scm";
            String statusText = String.format(label, strValue);
            tvValue.setText(statusText);
        }
        if (btnCancel != null) {
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置总页数和缩放后的页面长度
     *
     * @param totalPages        总页数
     * @param bitmapWidthPixels bitmap宽度
     * @param bitmapLength      bitmap长度
     */
    public void setTotalPagesAndScale(int totalPages, float bitmapWidthPixels, float bitmapLength) {
        // Scales the bitmap's length to paper units: pageHeight = bitmapLength * pageWidth /
        // bitmapWidthPixels. For example, an 800 px wide, 2400 px long bitmap on a 48-unit page
        // gives 144, which is truncated to int before getScaledPixels.
        this.totalPages = totalPages;
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        float pageHeight = bitmapLength * pageWidth / bitmapWidthPixels;//纸的高度
        this.scaledWidth = PrintManager2.getInstance().getScaledPixels(pageWidth, (int) pageHeight);

        if (tvTotalPages != null) {
            tvTotalPages.setText("/" + totalPages);
        }
    }

    public void showCancelButton() {
        if (btnCancel != null) {
            btnCancel.setVisibility(View.VISIBLE);
        }
    }

    public void updateRemaining(int remaining) {
        // Turns the remaining count into a 1-based page number: with 5 pages, remaining 5 gives
        // page 1 and remaining 1 gives page 5. On the last page the cancel button is hidden.
        // tvCurrentPage is not null-checked, so initView must have run.
        int currentPage = (totalPages - remaining) + 1;
        tvCurrentPage.setText(String.valueOf(currentPage));
        if (currentPage == totalPages) {
            hideCancelButton();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The move-home key is handled the same as back and home.
        boolean isKeyback = (keyCode == KeyEvent.KEYCODE_BACK
                || keyCode == KeyEvent.KEYCODE_HOME
                || keyCode == KeyEvent.KEYCODE_MOVE_HOME); //打印中不准back,Home
        boolean isDf1 = PrintManager2.getInstance().isPrinterReady();

        // Only back, home and move-home are swallowed, and only while isPrinterReady() is true;
        // any other key, or a printer that isn't ready, goes to the default handling.
        if (!isKeyback || !isDf1) {
            return super.onKeyDown(keyCode, event);
        }

        //返回true即拦截该按键事件
        return true;
    }


    public void setOnCloseSendPortListener(OnCloseSendPortListener closeSendPortListener) {
        this.closeSendPortListener = closeSendPortListener;
    }

    public interface OnCloseSendPortListener {
        /**
         * The dialog ignores the returned boolean.
         */
        boolean onCloseSendPort();
    }

    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // Before showing, the window is stretched to the first value from
            // ScreenUtils.getScreenSize (the screen width) and centred; this has to happen before
            // super.show().
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes(params);
        }
        super.show();
    }
}
