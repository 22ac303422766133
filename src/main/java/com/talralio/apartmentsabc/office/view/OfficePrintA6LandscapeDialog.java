/*
 * Full-width center popup that shows print progress for a document job: a loading GIF, the current
 * page over the total page count, the total printed length and a cancel button. The caller passes
 * page geometry through one of the setPrintData variants. These derive a per-page length by
 * scaling the document to the printer page width held by PrintManager2. onShow then resets the
 * page counter to 1, fires onStartPrint on the listener and redraws the totals from the stored
 * sizes. During printing, update maps a progress count to the page shown, and the cancel button
 * asks for confirmation before onCancelPrint is called.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.office.dialog.CustomCancelPrintPopup;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.chinese.gif.GifImageView;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.widget.listener.OnDialogClickListener;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;

import unnamed.ActivityStack;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;

/**
 * 类描述：文档打印旋转钟
 */
public class OfficePrintA6LandscapeDialog extends CenterPopupView implements View.OnClickListener {

    private TextView tv_total; //总长度
    private LinearLayout lvContent;
    private TextView tv_all_page; //总页数
    private TextView tv_cur_page; //当前页
    private GifImageView imgLoading; //图片loading
    private TextView tv_cancel_print; //撤销打印

    private int total; //总页数

    /**
     * Per-page length. It is the document height scaled to printer width plus 100, passed through
     * DeviceStore.scaleFloat, or only the scaled picture length in setPrintData4Ai; setLength
     * overwrites it directly.
     */
    private float mPageLength;// 页面长度
    private boolean isLandscape = false;//是否横向，false为竖向

    /**
     * pagerW and pagerH only hold what setPrintData stores until refreshUI uses them in onShow;
     * while pagerW is 0 the float division there gives Infinity or NaN instead of throwing.
     */
    private float pagerW; //PDF宽
    private float pagerH; //PDF高

    public OfficePrintA6LandscapeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dlg_print_print_a6_landscape;
    }

    /**
     * Caps the popup at the full app width so the wide layout is not narrowed.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_total = findViewById(R.id.tv_total);
        lvContent = findViewById(R.id.lv_content);
        tv_cur_page = findViewById(R.id.tv_cur_page);
        tv_all_page = findViewById(R.id.tv_all_page);
        imgLoading = findViewById(R.id.img_loading);
        tv_cancel_print = findViewById(R.id.tv_cancel_print);

        tv_cancel_print.setOnClickListener(this);
        try {
            if (getContext() != null) {
                ImageUtil.loadResourceGif(getContext(), R.mipmap.gif_loading2, imgLoading);
            }
            // If the drawable is already a GifDrawable it is stopped here, leaving refreshUI to
            // start it; a null drawable is skipped, and a non-GIF drawable makes the cast throw,
            // which the Exception catch absorbs.
            GifDrawable gifDrawable = (GifDrawable) imgLoading.getDrawable();
            if (gifDrawable != null) {
                gifDrawable.stop();
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space so the layout does not shift; the null
     * check makes this a no-op before onCreate binds the view.
     */
    public void hideCancel() {
        if (tv_cancel_print != null) {
            tv_cancel_print.setVisibility(View.INVISIBLE);
        }
    }

    public void showCancel() {
        if (tv_cancel_print != null) {
            tv_cancel_print.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDocPrintDialogListener(OnDocPrintDialogListener listener) {
        mListener = listener;
    }

    /**
     * Gets onStartPrint from onShow and onCancelPrint after the user confirms; it may stay null,
     * and each call site checks for that.
     */
    public OnDocPrintDialogListener mListener;

    public interface OnDocPrintDialogListener {
        void onStartPrint();

        void onCancelPrint();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While PrintManager2 reports the printer ready, back and home keys are consumed so they
        // cannot close the popup; other keys, or any key when not ready, get the default handling.
        boolean isPrinterReady = PrintManager2.getInstance().isPrinterReady();
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MOVE_HOME)
                && isPrinterReady) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 通知进入打印界面了
     */
    @Override
    public void onShow() {
        super.onShow();
        try {
            // The counter restarts at 1 on every show, before the listener starts printing; a
            // failure here is only logged so the start is not blocked.
            tv_cur_page.setText("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mListener != null) {
            mListener.onStartPrint();
        }

        // refreshUI runs after onStartPrint and reads pagerW and pagerH, so setPrintData must be
        // called before the popup is shown.
        refreshUI();
    }

    private void refreshUI() {
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        // Scales the document height by printer page width over document width, keeping the aspect
        // ratio: a 200 x 300 document on a 400-wide page gives 300 * 400 / 200 = 600, and 700 goes
        // to scaleFloat.
        float pageWidth = pagerH * mPrintManager.getPageWidth() / pagerW;
        mPageLength = DeviceStore.scaleFloat(pageWidth + 100);
        // The total length text comes from the per-page length and page count via
        // DeviceStore.scaleLength, inserted into a format string resource.
        float lablesLength = DeviceStore.scaleLength(pageWidth, total);
        tv_all_page.setText("/" + total);
        String CurTotalText = String.format(getContext()
                .getString(2131887107), lablesLength);
        tv_total.setText(CurTotalText);

        // Starting only when stopped leaves an already running animation as it is on repeated
        // refreshes.
        GifDrawable gifDrawable = ((GifDrawable) imgLoading.getDrawable());
        if (gifDrawable != null) {
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
    }

    /**
     * Overwrites total and mPageLength with caller values without deriving anything. It writes the
     * length with two decimals (12.5 becomes 12.50) plus cm after a string resource prefix. Before
     * onCreate the text is skipped, but the values are still stored.
     */
    public void setLength(int total, float length, float mPageLength) {
        this.total = total;
        this.mPageLength = mPageLength;
        if (tv_total != null) {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
            String text = decimalFormat.format(length);
            String content = getContext().getResources().getString(2131887585) + "%scm";
            tv_total.setText(String.format(content, text));
        }

        if (tv_cancel_print != null) {
            tv_cancel_print.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only stores the values; lengths and labels are computed later by refreshUI when the popup is
     * shown.
     */
    public void setPrintData(int total, float pdfWidth, float pdfHeight) {
        this.total = total;
        pagerW = pdfWidth;
        pagerH = pdfHeight;
    }

    /**
     * Does at once what refreshUI does, except starting the GIF; it writes the labels with no null
     * check, so onCreate must have bound the views.
     */
    public void setPrintData4Label(int total, float pdfWidth, float pdfHeight) {
        this.total = total;
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        float pageWidth = pdfHeight * mPrintManager.getPageWidth() / pdfWidth;
        mPageLength = DeviceStore.scaleFloat(pageWidth + 100);
        float lablesLength = DeviceStore.scaleLength(pageWidth, total);
        tv_all_page.setText("/" + total);
        String CurTotalText = String.format(getContext()
                .getString(2131887107), lablesLength);
        tv_total.setText(CurTotalText);
    }

    /**
     * Updates only mPageLength with the refreshUI formula, leaving total and every label
     * unchanged.
     */
    public void setPrintData4AiTime(float pdfWidth, float pdfHeight) {
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        float pageWidth = pdfHeight * mPrintManager.getPageWidth() / pdfWidth;
        mPageLength = DeviceStore.scaleFloat(pageWidth + 100);
    }

    public void setPrintData4Ai(int total, float pdfWidth, float picWidth, float lineSpace) {
        this.total = total;
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        float pageWidth = mPrintManager.getPageWidth();
        float picLength = picWidth * pageWidth / pdfWidth;
        // Pictures counted are total - 1, or total itself when it is 0 or 1. Example: picWidth
        // 100, pdfWidth 200, page width 400 gives picLength 200. With total 3 that is 400,
        // lineSpace 50 adds 400 * 50 / 200 = 100, so 500 is passed to scaleValue.
        float allPicHeight = (total > 1 ? total - 1 : total) * picLength;
        float allLineSpaceWidth = pageWidth * lineSpace / pdfWidth;
        float legth = allPicHeight + allLineSpaceWidth;
        // Here the per-page length is the scaled picture length alone, without the 100 the other
        // variants add.
        mPageLength = DeviceStore.scaleFloat(picLength);
        float lablesLength = DeviceStore.scaleValue(legth, 1);
        tv_all_page.setText("/" + total);
        String CurTotalText = String.format(getContext()
                .getString(2131887107), lablesLength);
        tv_total.setText(CurTotalText);
    }

    public void update(int progress) {
        // With total 5, progress 5 shows page 1 and progress 1 shows page 5, the last page, where
        // cancel is hidden; any other page shows it again.
        int cur_page = total - progress + 1;
        tv_cur_page.setText(String.valueOf(cur_page));
        if (cur_page == total) {//最后一页，隐藏取消打印按钮
            hideCancel();
        } else {
            showCancel();
        }
    }

    public void setProgress(float progress) {
        // Only logs the product of per-page length and the given fraction, e.g. 700 * 0.5 logs
        // 350; nothing on screen changes.
        float result = mPageLength * progress;
        Logger2.debug("mPageLength = " + mPageLength + "，percent = " + progress + "，result = " + result);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel_print) {
            // The confirmation is built on the top activity from ActivityStack and cannot be
            // closed by back or an outside touch, so the user must press one of its buttons.
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            CustomCancelPrintPopup cancelPrintPopup = new CustomCancelPrintPopup(activity, new OnDialogClickListener() {
                @Override
                public boolean onSureClick() {
                    Logger2.log("取消打印");
                    if (mListener != null) {
                        mListener.onCancelPrint();
                    }
                    // After confirming, the button is hidden so cancel is not requested twice; a
                    // later update call shows it again unless on the last page.
                    tv_cancel_print.setVisibility(View.INVISIBLE);
                    return true;
                }

                @Override
                public boolean onCancelClick() {
                    return true;
                }
            });
            new PopupBuilder.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(cancelPrintPopup)
                    .show();
        }
    }
}
