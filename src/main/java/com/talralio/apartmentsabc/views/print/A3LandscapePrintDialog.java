/*
 * Shows a full-width progress popup for an A3 print job. setPrintData stores the page count and
 * page size. When the popup is shown with a listener set, it calls onStartPrint, fills in the
 * total length and page count, and starts the animation. Progress then comes through setProgress
 * or update, which both turn a count into a current page of total minus count plus one. The cancel
 * button opens a confirmation popup on the current activity and reports onCancelPrint to the same
 * listener.
 */
package com.talralio.apartmentsabc.views.print;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.widget.listener.OnDialogClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lxj.xpopup.core.CenterPopupView;

import java.math.BigDecimal;

import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * description: a3 打印进度Dialog
 */
public class A3LandscapePrintDialog extends CenterPopupView implements View.OnClickListener {

    private TextView tv_total;
    private TextView tv_cur_page;
    private TextView tv_all_page;
    private int total;
    private float mPageLength;
    public OnDocPrintDialogListener mListener;
    private GifImageView imgLoading;
    private float pagerW;
    private float pagerH;
    private int curCount;
    private TextView tv_cancel_print;


    public A3LandscapePrintDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    public int getImplLayoutId() {
        return 2131559128;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_total = findViewById(R.id.tv_total);
        tv_cur_page = findViewById(R.id.tv_cur_page);
        tv_all_page = findViewById(R.id.tv_all_page);
        imgLoading = findViewById(R.id.img_loading);
        tv_cancel_print = findViewById(R.id.tv_cancel_print);
        tv_cancel_print.setOnClickListener(this);
        // The GIF is stopped right after loading, so it stays still until refreshUI starts it.
        ImageUtil.loadResourceGif(getContext(), R.mipmap.a3_printing, imgLoading);
        GifDrawable gifDrawable = (GifDrawable) imgLoading.getDrawable();
        if (gifDrawable != null) {
            gifDrawable.stop();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While PrintManager2 reports printing, back and both home key codes are consumed so they
        // cannot close the popup.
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

    private void refreshUI() {
        // Scales the page height to the paper width and keeps the aspect ratio. For example, a
        // 1000 by 1500 page on paper width 200 gives 1500 × 200 / 1000 = 300. A zero pagerW, left
        // by skipping setPrintData, makes this NaN or infinity.
        float pageLenght = pagerH * PrintManager2.getInstance().getPaperWidth() / pagerW;
        mPageLength = DeviceStore.scaleFloat(pageLenght + 100);
        float pageLenghtTotal = DeviceStore.scaleLength(pageLenght, total);
        tv_all_page.setText("/" + total);
        String sTotal = String.format(getContext().getString(R.string.printer_dialog_total_length), pageLenghtTotal);
        tv_total.setText(sTotal);
        GifDrawable gifDrawable = (GifDrawable) imgLoading.getDrawable();
        if (gifDrawable != null) {
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Without a listener nothing is filled in. If the print has already begun, update(total)
        // shows page 1, and for a one-page job it hides the cancel button at once.
        if (mListener != null) {
            mListener.onStartPrint();
            refreshUI();
            if (PrintManager2.getInstance().isPrintStarted()) {
                update(total);
            }
        }
    }


    public void setProgress(int nCount, float percent) {
        // The page text changes only when the count changes. Because curCount starts at 0, a count
        // of 0 leaves the text untouched, and the percent only reaches the log.
        if (curCount != nCount) {
            curCount = nCount;
            float result = curCount * mPageLength;
            BigDecimal bg = new BigDecimal(result);
            float resultLength = bg.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // A higher count means an earlier page: with 5 pages, count 5 shows page 1 and count 1
            // shows page 5.
            int cur = total - nCount + 1;
            tv_cur_page.setText(String.valueOf(cur));
        }

        Logger2.debug("mPageLength = " + mPageLength
                + "，percent = " + percent
                + "，result = " + (mPageLength * percent));
    }


    public void update(int nCount) {
        int cur = total - nCount + 1;
        tv_cur_page.setText(String.valueOf(cur));
        // Count 1 reaches the last page, so cancelling is no longer offered.
        if (cur == total){
           hideCancel();
        }
    }


    public void setOnDocPrintDialogListener(OnDocPrintDialogListener mListener) {
        this.mListener = mListener;
    }

    public void setPrintData(int count, float pageW, float pageH) {
        total = count;
        pagerW = pageW;
        pagerH = pageH;
    }

    public void showCancel(){
        if (tv_cancel_print!=null){
            tv_cancel_print.setVisibility(View.VISIBLE);
        }
    }

    public void hideCancel(){
        if (tv_cancel_print!=null){
            tv_cancel_print.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel_print) {
            Activity topActivity = ActivityStack.getInstance().getCurrentActivity();
            CustomCancelPrintPopup printPopup = new CustomCancelPrintPopup(
                    topActivity
                    , new OnDialogClickListener() {
                @Override
                public boolean onSureClick() {
                    Logger2.info("取消打印");
                    if (mListener!=null){
                        mListener.onCancelPrint();
                    }
                    tv_cancel_print.setVisibility(View.INVISIBLE);
                    return true;
                }

                @Override
                public boolean onCancelClick() {
                    return true;
                }
            });
            // Back and outside touches cannot close the confirmation, so it must be answered
            // through its own buttons.
            new PopupBuilder.Builder(topActivity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(printPopup)
                    .show();
        }
    }


    public static interface OnDocPrintDialogListener {
        void onStartPrint();

        void onCancelPrint();
    }
}
