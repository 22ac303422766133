/*
 * Dialog that shows print progress: a loading GIF, the current page over the total, a total length
 * text and a cancel button guarded by a confirmation popup. Its setPrintData computes lengths and
 * labels immediately and starts the GIF, unlike the popup variant that defers this to onShow. show
 * widens the window to the screen width and only then notifies the listener with onStartPrint. The
 * label setters write to views bound in initViews without null checks, so those views must exist
 * first; update maps a progress count to the current page and toggles the cancel button.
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

/**
 * 类描述：文档打印旋转钟
 */
public class OfficePrintDialog extends BaseDialog implements View.OnClickListener {
    public TextView tvTotal; //总长度
    public GifImageView imgLoading; //图片loading
    public LinearLayout lvContent; //容器
    public TextView tvCurPage; //当前页
    public TextView tvAllPage; //总页数
    public TextView tvCancelPrint; //取消打印按钮

    public int total; //页数
    /**
     * Per-page length: document height scaled to printer page width plus 100 and passed to
     * scaleFloat, or only the scaled picture length in setPrintData4Ai.
     */
    public float pageLength; //实际长度
    public OnDocPrintDialogListener listener; //监听

    public OfficePrintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131559131;
    }

    @Override
    public void show() {

        //特殊布局，单独设置
        if (getWindow()!=null) {
            // The window is widened to the full screen width and centered before super.show() so
            // the wide layout is not clipped.
            WindowManager.LayoutParams WPLayout = getWindow().getAttributes();
            WPLayout.width = ScreenUtils.getScreenSize(getContext(),true)[0];
            WPLayout.gravity = Gravity.CENTER;
            getWindow().setAttributes(WPLayout);
        }

        super.show();
        // onStartPrint fires only after super.show(), so printing starts with the dialog shown; a
        // null listener just skips it.
        if (listener!=null) {
            listener.onStartPrint();
        }
    }

    @Override
    public void initViews() {
        // Back presses and outside touches never dismiss the dialog; onKeyDown also consumes back
        // and home keys while the printer is ready.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        tvTotal = findViewById(R.id.tv_total);
        tvCurPage = findViewById(R.id.tv_cur_page);
        tvAllPage = findViewById(R.id.tv_all_page);
        imgLoading = findViewById(R.id.img_loading);
        tvCancelPrint = findViewById(R.id.tv_cancel_print);
        lvContent = findViewById(2131364402);

        tvCancelPrint.setOnClickListener(this);

        ImageUtil.loadResourceGif(getContext(), R.mipmap.gif_loading2, imgLoading);
        // A null drawable is skipped; otherwise the GIF is stopped here and setPrintData starts it
        // later.
        GifDrawable ownGifDrawable = ((GifDrawable) imgLoading.getDrawable());
        if (ownGifDrawable!=null) {
            ownGifDrawable.stop();
        }

    }

    public interface OnDocPrintDialogListener {
        void onStartPrint();
        void onCancelPrint();
    }
    /**
     * INVISIBLE keeps the button's space; both toggles do nothing before initViews binds the view.
     */
    public void hideCancel() {
        if (tvCancelPrint!=null) {
            tvCancelPrint.setVisibility(View.INVISIBLE);
        }
    }

    public void showCancel() {
        if (tvCancelPrint!=null) {
            tvCancelPrint.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDocPrintDialogListener(OnDocPrintDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back and home keys are swallowed only while PrintManager2 reports the printer ready;
        // otherwise default handling runs.
        boolean isPrinterReady = PrintManager2.getInstance().isPrinterReady();
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_MOVE_HOME)
                && isPrinterReady) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void update(int progress) {
        // With total 4, progress 4 shows page 1 and progress 1 shows page 4, the last, which hides
        // cancel.
        int cur_page = total - progress + 1;
        tvCurPage.setText(String.valueOf(cur_page));
        if (cur_page == total) {//最后一页，隐藏取消打印按钮
            hideCancel();
        } else {
            showCancel();
        }
    }

    public void setPrintData4Label(int total, float pdfWidth, float pdfHeight) {
        this.total = total;
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        // A 200 x 300 document on a 400-wide page gives 300 * 400 / 200 = 600; 700 goes to
        // scaleFloat.
        float length = pdfHeight * mPrintManager.getPageWidth() / pdfWidth;
        pageLength = DeviceStore.scaleFloat(length + 100);
        float text = DeviceStore.scaleLength(length, total);
        tvAllPage.setText("/" + total);
        String CurTotalText = String.format(getContext()
                .getString(2131887107), text);
        tvTotal.setText(CurTotalText);
    }

    public void setPrintData4Ai(int total, float pdfWidth, float picWidth, float lineSpace) {
        this.total = total;
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        float pageWidth = mPrintManager.getPageWidth();
        float picLength = picWidth * pageWidth / pdfWidth;
        // Total 3 counts two pictures; total 1 counts one. Line spacing is converted once with the
        // page-to-document ratio and added to that sum.
        float allPicHeight = (total > 1 ? total - 1 : total) * picLength;
        float allLineSpaceWidth = pageWidth * lineSpace / pdfWidth;
        float legth = allPicHeight + allLineSpaceWidth;
        // No 100 is added here, unlike the other variants.
        pageLength = DeviceStore.scaleFloat(picLength);
        float lablesLength = DeviceStore.scaleValue(legth, 1);
        tvAllPage.setText("/" + total);
        String CurTotalText = String.format(getContext()
                .getString(2131887107), lablesLength);
        tvTotal.setText(CurTotalText);
    }


    /**
     * Sets only pageLength; total and labels keep their earlier values.
     */
    public void setPrintData4AiTime(float pdfWidth, float pdfHeight) {
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        float pageWidth = pdfHeight * mPrintManager.getPageWidth() / pdfWidth;
        pageLength = DeviceStore.scaleFloat(pageWidth + 100);
    }


    /**
     * pageWidth here is the document width, not the printer page width; the method computes
     * everything at once and then starts the GIF.
     */
    public void setPrintData(int total, float pageWidth, float pageHeight) {
        this.total = total;
        PrintManager2 mPrintManager = PrintManager2.getInstance();
        //单位换算
        float length = pageHeight * mPrintManager.getPageWidth() / pageWidth;
        pageLength = DeviceStore.scaleFloat(length + 100);
        float text = DeviceStore.scaleLength(length, total);
        tvAllPage.setText("/" + total);
        String CurTotalText = String.format(getContext().getString(2131887107), text);
        tvTotal.setText(CurTotalText);
        GifDrawable gifDrawable = ((GifDrawable) imgLoading.getDrawable());
        if (gifDrawable != null) {
            if (!gifDrawable.isRunning()) {
                gifDrawable.start();
            }
        }
    }

    /**
     * GONE removes the container from layout entirely; calls before initViews return with no
     * effect.
     */
    public void setContentVisible(boolean visible) {
        if (lvContent == null) {
            return;
        }
        lvContent.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancel_print) {
            // The confirmation is shown on the top activity and ignores back and outside touches,
            // so the user must choose a button.
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            CustomCancelPrintPopup cancelPrintPopup = new CustomCancelPrintPopup(activity, new OnDialogClickListener() {
                @Override
                public boolean onSureClick() {
                    Logger2.log("取消打印");
                    if (listener!=null) {
                        listener.onCancelPrint();
                    }
                    // Hiding the button after confirming stops a second cancel request until
                    // update shows it again.
                    tvCancelPrint.setVisibility(View.INVISIBLE);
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
