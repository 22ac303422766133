/*
 * A print progress dialog that shows the current and total page, a length label computed from the
 * printer's page width, a loading gif, and a cancel button. Callers build the dialog, set the
 * counts with one of the setPageLength methods, and then show it. show resets the page index to 1
 * and calls onStartPrint. setCurrentPage then updates the index as pages go out. totalPages is
 * shared between the setPageLength methods and setCurrentPage, and pageLength is read only by
 * logPercent. Cancelling asks for confirmation in a popup before onCancelPrint is called.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ActivityStack;
import unnamed.BaseDialog;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;

public class OfficePrintA6Dialog extends BaseDialog implements View.OnClickListener {

    public TextView lengthText;
    public TextView pageIndexText;
    public TextView totalPagesText;
    public GifImageView loadingGif;
    public TextView cancelButton;
    /**
     * Holds 100 plus the computed length in most setters; setPageLengthWithProgress stores the
     * length without the 100.
     */
    public float pageLength;

    /**
     * 总共多少页
     */
    public int totalPages;

    //0是普通doc打印窗口样式，1是试打页打印样式
    public int dialogType;  //标记该弹窗类型，dialogType == 1 标志是试打页打印
    public TextView testHintText;

    public LinearLayout progressLayout;

    public OfficePrintA6Dialog(@NonNull Context context) {
        super(context);
        create(); // the screens set the page count before show()
    }

    public OfficePrintA6Dialog(@NonNull Context context, int mDialogType) {
        super(context);
        this.dialogType = mDialogType;
        create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_office_print_h6;
    }

    @Override
    public void initView() {
        // Neither back nor outside touches cancel the dialog; onKeyDown also consumes some keys
        // while the printer is ready.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        lengthText = findViewById(R.id.tv_page_length);
        pageIndexText = findViewById(R.id.tv_page_index);
        totalPagesText = findViewById(R.id.tv_page_count);
        loadingGif = findViewById(R.id.loading_gif);
        cancelButton = findViewById(R.id.tv_dialog_cancel);

        progressLayout = findViewById(R.id.progress_layout);
        testHintText = findViewById(R.id.dialog_hint_btn);  //测试页打印的提示信息

        cancelButton.setOnClickListener(this);
        // The gif is loaded and then stopped at once, so it stays still until setPageLengthCm or
        // setPageLengthFromResource starts it. A drawable that is not a GifDrawable fails the cast
        // and is caught below.
        try {
            if (getContext() != null) {
                ImageUtil.loadResourceGif(getContext(), R.mipmap.loading, loadingGif);
            }
            GifDrawable gifDrawable = (GifDrawable) loadingGif.getDrawable();
            if (gifDrawable!=null){
                gifDrawable.stop();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the views around it do not shift.
     */
    public void hideCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showCancelButton() {
        if (cancelButton != null) {
            cancelButton.setVisibility(View.VISIBLE);
        }
    }

    public void setProgressVisible(boolean isVisible) {
        if (progressLayout == null) {
            return;
        }
        progressLayout.setVisibility(isVisible?View.VISIBLE:View.GONE);
    }

    /**
     * value = pageWidth * length / pixels; for example, a page width of 5, a length of 300 and 100
     * pixels give 15, so pageLength is scaleFloat(115). The label uses a fixed one-decimal format
     * and scaleLength with 1 instead of totalPages.
     */
    public void setPageLengthCm(int totalPages, float pixels, float length) {
        this.totalPages = totalPages;
        float value = PrintManager2.getInstance().getPageWidth() * length / pixels;
        this.pageLength = DeviceStore.scaleFloat(100 + value);
        value = DeviceStore.scaleLength(value, 1);
        totalPagesText.setText("/" + totalPages);
        String str = String.format("题目长度%1$.1fcm", value);
        lengthText.setText(str);
        GifDrawable gifDrawable = (GifDrawable) loadingGif.getDrawable();
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            gifDrawable.start();
        }
    }

    /**
     * Same calculation as setPageLengthCm, but the result is scaled with totalPages and formatted
     * with a string resource.
     */
    public void setPageLengthFromResource(int totalPages, float pixels, float length) {
        this.totalPages = totalPages;
        float value = PrintManager2.getInstance().getPageWidth() * length / pixels;
        this.pageLength = DeviceStore.scaleFloat(100 + value);
        value = DeviceStore.scaleLength(value, totalPages);
        totalPagesText.setText("/" + totalPages);
        String str = String.format(getContext().getString(R.string.dialog_page_count), value);
        lengthText.setText(str);
        GifDrawable gifDrawable = (GifDrawable) loadingGif.getDrawable();
        if (gifDrawable != null && !gifDrawable.isRunning()) {
            gifDrawable.start();
        }
    }

    /**
     * Counts all pages but the last in full, then adds the progress: with 3 pages, value 10 and
     * pageWidth * progress / pixels of 4, the total is 2 * 10 + 4 = 24. A single page counts once
     * (14 here), and 0 pages contribute 0. Unlike the two setters above, it does not start the
     * gif.
     */
    public void setPageLengthWithProgress(int totalPages, float pixels, float length, float progress) {
        this.totalPages = totalPages;
        float pageWidth = PrintManager2.getInstance().getPageWidth();
        float value = pageWidth * length / pixels;
        float finalValue = (totalPages > 1 ? (totalPages - 1) : totalPages) * value + pageWidth * progress / pixels;
        this.pageLength = DeviceStore.scaleFloat(value);
        finalValue = DeviceStore.scaleValue(finalValue, 1);
        totalPagesText.setText("/" + totalPages);
        String str = String.format(getContext().getString(R.string.dialog_page_count), finalValue);
        lengthText.setText(str);
    }

    /**
     * Updates only the stored pageLength; the labels keep their text.
     */
    public void updatePageLength(float pixels, float length) {
        this.pageLength = DeviceStore.scaleFloat(100 + PrintManager2.getInstance().getPageWidth() * length / pixels);
    }

    @Override
    public void onClick(View v) {
        // The confirmation popup is attached to the current activity from ActivityStack. Only its
        // confirm button calls onCancelPrint and hides the cancel button.
        if (v.getId() == R.id.tv_dialog_cancel) {
            Activity activity = ActivityStack.getInstance().currentActivity();
            CustomCancelPrintPopup cancelPrintPopup = new CustomCancelPrintPopup(activity, new OnDialogClickListener() {
                @Override
                public boolean onSureClick() {
                    Logger2.log("取消打印");
                    if (listener != null) {
                        listener.onCancelPrint();
                    }
                    cancelButton.setVisibility(View.INVISIBLE);
                    return true;
                }

                @Override
                public boolean onCancelClick() {
                    return true;
                }
            });
            // Back and outside touches are switched off for the popup, so the user has to choose
            // one of its buttons.
            new PopupBuilder.Builder(activity)
                    .setBackDismiss(false)
                    .setOutsideDismiss(false)
                    .setContentPopup(cancelPrintPopup)
                    .show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back, home and move-home keys are consumed only while the printer reports ready;
        // otherwise the default key handling runs.
        boolean isReady = PrintManager2.getInstance().isPrinterReady();
        if ((keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_HOME ||
                keyCode == KeyEvent.KEYCODE_MOVE_HOME) && isReady) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same as setPageLengthFromResource but without starting the gif.
     */
    public void setPageLengthSilently(int totalPages, float pixels, float length) {
        this.totalPages = totalPages;
        float value = PrintManager2.getInstance().getPageWidth() * length / pixels;
        this.pageLength = DeviceStore.scaleFloat(100 + value);
        value = DeviceStore.scaleLength(value, totalPages);
        totalPagesText.setText("/" + totalPages);
        String str = String.format(getContext().getString(R.string.dialog_page_count), value);
        lengthText.setText(str);
    }

    public void logPercent(float percent) {
        Logger2.d("mPageLength = " + pageLength + "，percent = " + percent + "，result = " + (pageLength * percent));
    }

    /**
     * Counts down: with totalPages 5, page 5 shows 1 and page 1 shows 5. The cancel button hides
     * when page is 1, where the shown index equals totalPages, and shows for every other page.
     */
    public void setCurrentPage(int page) {
        pageIndexText.setText(String.valueOf(totalPages - page + 1));
        if (totalPages - page + 1 == totalPages) {
            hideCancelButton();
        }else {
            showCancelButton();
        }
    }

    /**
     * Sets the width to the screen width each time, calls onStartPrint after the dialog is
     * visible, and sets the test hint only for dialogType 1.
     */
    @Override
    public void show() {
        if (getWindow() != null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            params.gravity = Gravity.CENTER;
            getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
        }
        super.show();
        try {
            pageIndexText.setText("1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (listener!=null){
            listener.onStartPrint();
        }
        if (dialogType == 1) { //试打页打印
            testHintText.setText("测试页正在打印中...");
        }
    }


    /**
     * Read by show and by the cancel popup; when it is null, neither callback fires.
     */
    public OnDocPrintDialogListener listener;

    public void setOnDocPrintDialogListener(OnDocPrintDialogListener listener) {
        this.listener = listener;
    }


    public interface OnDocPrintDialogListener{

        void onStartPrint();

        void onCancelPrint();
    }
}
