/*
 * Shows a cropped image for printing and sends it to the printer strip by strip. On the first
 * layout pass the cached OpenCV Mat is converted on a background thread into a preview sized to
 * gpuimageview and a print-width bitmap, which is cut into divider vertical strips and repeated
 * once per copy into originalList and printList. Event-bus messages carry setting changes
 * (concentration, copies, gray mode) and printer progress, connection and send states, and
 * settings are saved in preferences under keys suffixed with "34". A tap on ll_update, or an OK
 * activity result with request code 10001, records analytics, checks the printer and calls
 * print(), whose dialog sends one printList entry per page index.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.CmbImageSaver;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.imagePrint.romantic.ImageRomanticActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;

import unnamed.AnalyticsTracker;
import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.CutImageCache;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Describe : 图片打印
 */
public class ImageCutPrintActivity extends MyActivity implements View.OnClickListener,OnHpCommonListener {

    private TextView tv_paper_length;
    private FilterPrintImageView gpuimageview;
    private TextView tv_chroma;
    private ImageView ivChroma;
    private PopupWindow mChromaTipPopup;

    /**
     * Number of vertical strips the image is cut into, read from the "divider" extra with 1 as
     * default; a ready printList holds exactly divider * mPrintNum entries.
     */
    private int divider = 1;
    private PrintImageCutDialog printDialog;
    /**
     * Strips repeated once per copy; it holds the same Bitmap objects as printList, so recycling
     * an entry of one list also recycles it in the other.
     */
    private List<Bitmap> originalList = new ArrayList<>();
    private List<Bitmap> printList = new ArrayList<>();
    private Bitmap showBitmap;
    /**
     * Concentration level 0, 1 or 2, saved by changeChromaType and sent to the printer by print()
     * through setThickness.
     */
    private int chromaType = 1;
    private int mPrintNum = 1;
    private PrintSettingBean mInfo;
    /**
     * Estimated paper length of one print, set by loadBitmap once the preview is shown; it is
     * rounded to one decimal wherever it is displayed or added up.
     */
    private BigDecimal totalLength;

    /**
     * 是否是抖动打印
     */
    private boolean isFlyod = true;
    /**
     * 是否是灰色打印
     */
    private boolean isGray = false;
    /**
     * Set while an image save started by onUpload2YiDong is pending or has succeeded, so repeated
     * completion events do not start a second save; a failed save clears it.
     */
    private boolean isShowYiDongSave;

    private HpApi mHpApi;
    private String mAvatarUrl;


    /**
     * Takes the settings chosen in the print settings popup (event code 10075), maps the
     * concentration label to chromaType, updates the label, rebuilds the strip list when the copy
     * count changes and reloads the image when gray mode changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10075){
            mInfo = (PrintSettingBean) event.getMessage();
            String concentration = mInfo.getConcentration();
            boolean isGray = mInfo.isGray();
            int mPrintCount = mInfo.getCopies();
            // Keeps the old level so that a move away from level 2 can be detected after
            // chromaType is overwritten.
            int lastChromaType = chromaType;
            // The three labels map to 0, 1 and 2 in the order they are checked; any other label
            // leaves chromaType as it was.
            if ("低".equals(concentration)) {
                chromaType = 0;
            } else if ("适中".equals(concentration)) {
                chromaType = 1;
            } else if ("高".equals(concentration)) {
                chromaType = 2;
            }
            // The local isGray shadows the field here, so the label and the saved text mode follow
            // the new setting before the image is reloaded.
            changeChromaType(chromaType, mPrintCount, isGray);
            // 浓度调淡时提示贴贴纸
            if (lastChromaType == 2 && chromaType != 2) {
                showChromaStickerTipOnChromaDown();
            }
            // 份数变化时更新拼图数据和展示数据
            if (mPrintNum != mPrintCount) {
                mPrintNum = mPrintCount;
                List<Bitmap> bitmaps = new ArrayList<>();
                List<Bitmap> oneBit = originalList.subList(0, Math.min(divider, originalList.size()));
                for (int i = 0; i < mPrintNum; i++) {
                    bitmaps.addAll(oneBit);
                }
                //加进来的都是原始的
                printList.clear();
                printList.addAll(bitmaps);
            }
            // 打印模式变化时重新加载图片
            if (ImageCutPrintActivity.this.isGray != isGray) {
                loadBitmap(isGray);
            }
        }
    }


    /**
     * Reacts to printer and app events: print progress and completion, account authorisation,
     * connection failure, byte conversion done, another print taking over, send start or stop, and
     * device status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity messageEvent) {
        if (messageEvent == null) {
            return;
        }
        String eventId = messageEvent.getId();

        if ("EVENT_PRINT_PROGRESS".equals(eventId)) {
            PrintPorgress progress = (PrintPorgress) messageEvent.getData();
            if (progress == null ){
                return;
            }
            // Turns a percentage into a fraction for the dialog, for example 50 becomes 0.5.
            float fprogress = (float) ((float) progress.getProgress() / (float) 100);
            int size = progress.getCount();
            // A remaining count of 0 means the last page has been sent; the banner is hidden only
            // when that coincides with 100 percent.
            boolean isPrintComplete = progress.getCount() == 0 ? true : false;
            if (isPrintComplete && progress.getProgress() == 100) {
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.setBannerVisible(false);
                }
            }
            // With the newer printer API the dialog does not take progress fractions here; only
            // the advert is refreshed at completion.
            if (printDialog != null && PrintManager2.getInstance().isNewApi()) {
                if (size == 0) {
                    printDialog.refreshAdvert();
                }

            } else if (printDialog != null) {
                printDialog.updateProgress(fprogress);
                if (size == 0) {
                    printDialog.refreshAdvert();
                }
            }
            // On completion the loading state ends; for machine type 0 the image is also saved and
            // the printed length added to a stored running total.
            if (size == 0) {
                disLoading();
                if (AppHelper.getMachineType(this) == 0) {
                    onUpload2YiDong();
                    float nowLength = PreferenceStore.getFloat(this, SPKey.NOW_ALL_LENGTH.getKey(),0);
                    PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(), nowLength + totalLength.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
                    // Example: a stored total of 14.0 and a totalLength of 1.46 (rounded to 1.5)
                    // give 15.5, which is above 15.00, so the task is reported with "15.5";
                    // compareTo returns 1 only when the total is strictly greater, so exactly 15.0
                    // does not report.
                    BigDecimal showLengthBig = new BigDecimal(String.valueOf(nowLength + totalLength.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()));
                    BigDecimal limitLength = new BigDecimal("15.00");
                    int comparelength = showLengthBig.compareTo(limitLength);
                    if (comparelength == 1){
                        new UserApi(this).doTaskSilently("printe_cm", nowLength + totalLength.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()+"");
                    }

                }
            }

        } else if (messageEvent.getId().equals("EVENT_YIDONG_AUTH_SUCCESS")) {
            // A save is only retried when an image path came with the intent, since
            // onUpload2YiDong uploads mAvatarUrl.
            if (!TextUtils.isEmpty(mAvatarUrl)) {
                onUpload2YiDong();
            }
        }else if ("EVENT_CONNECT_FAILED".equals(eventId)) {
            // A lost connection closes the print dialog and the activity, which ends printing from
            // this screen.
            disLoading();
            if (printDialog != null) {
                printDialog.dismiss();
            }
            finish();
        } else if ("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE".equals(eventId)) {
            Logger2.debug("bitmap to byte 完成 开始走进度");
            disLoading();
        } else if ("ACTION_PRINT_OTHER_IMAGE".equals(eventId)) {
            disLoading();
            if (printDialog != null) {
                printDialog.dismiss();
            }
            finish();
        } else if (messageEvent.getId().equals("EVENT_START_OR_STOPSEND")) {
            String startOrStop = (String) messageEvent.getData();
            // "0x01" stops sending to the printer and stops printing; "0x02" closes the dialog and
            // only clears the sending flag.
            if ("0x01".equals(startOrStop)) {
                disLoading();
                PrintManager2.getInstance().stopSend();
                stopPrint();
            } else if ("0x02".equals(startOrStop)) {
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setSending(false);
            }
        } else if (messageEvent.getId().equals("EVENT_DEV_STATUS")) {
            // Status 3 shows the banner in the print dialog while it is open.
            if ((int) messageEvent.getData() == 3) {
                if (printDialog != null && printDialog.isShowing()) {
                    printDialog.setBannerVisible(true);
                }
            }
            int status = (int) messageEvent.getData();

        }
    }

    @Override
    public int setLayoutId() {
        return 2131558652;
    }

    /**
     * Reads the intent extras, restores the saved concentration and text mode, builds mInfo for
     * the settings popup and delays the first image load until layout is done.
     */
    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mAvatarUrl = getIntent().getStringExtra("img_path");
            divider = getIntent().getIntExtra("divider",1);
            isFlyod = getIntent().getBooleanExtra("is_flyod",true);
        }
        // The default concentration passed to keepValue is 1 unless the printer is a
        // high-concentration or wide device, in which case it is 2.
        boolean isNeedKeep34Chroma = !PrintManager2.getInstance().isHighChromaDevice() && !PrintManager2.getInstance().isWideDevice();
        chromaType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "34", PrinterHelper.getInstance().keepValue(this, isNeedKeep34Chroma ? 1 : 2));
        String concentration = chromaType == 0 ? "低" : (chromaType == 2 ? "高" : "适中");
        // This resource text is overwritten by changeChromaType at the end of this method.
        tv_chroma.setText(2131886885);
        final boolean isA9Pro = PrintManager2.getInstance().isA9Pro();
        int printModelFinal = PreferenceStore.getInt(this, SPKey.TEXTMODE.getKey() + "34",PrinterHelper.getInstance().keepTextMode(this,34));
        // Text mode 2 (gray/photo print) is kept only on an A9 Pro; on any other device a saved 2
        // is turned into 1.
        if (!isA9Pro && 2 == printModelFinal) {
            printModelFinal = 1;
        }
        // mInfo starts with the concentration label, the current copy count, the value 100 and the
        // gray flag; the settings popup gets this object and sends back a PrintSettingBean in the
        // 10075 event.
        mInfo = new PrintSettingBean( concentration,  mPrintNum,  100,  2 == printModelFinal);

        final int printModelFinal1 = printModelFinal;
        // Runs once after the first layout pass, so tv_chroma has a size for anchoring the tip and
        // gpuimageview.getWidth(), which loadBitmap uses as the preview scale, is no longer zero;
        // the listener removes itself so later layouts do not reload.
        tv_chroma.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver vto = tv_chroma.getViewTreeObserver();
                vto.removeOnGlobalLayoutListener(this);
                showChromaStickerTipForFirstEntry();
                loadBitmap(isA9Pro && printModelFinal1 == 2);
            }
        });
        changeChromaType(chromaType, mPrintNum,isA9Pro && 2 == printModelFinal);
    }

    /**
     * Registering on the event bus here is undone in onDestroy; the two onEvent methods are only
     * called while registered.
     */
    @Override
    public void initListener() {
        findViewById(R.id.ll_update).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_chroma.setOnClickListener(this);
        IEventBus.register(this);
    }

    /**
     * Saves the concentration and the text mode (2 when isShuiyin, else 1) and shows the matching
     * icon and label; with one strip the label adds a second line with the copy count, with more
     * strips the count is left out, e.g. "<mode>\n<level>、2份" versus "<mode>、<level>".
     */
    private void changeChromaType(int chromaType, int printCount, boolean isShuiyin) {
        this.chromaType = chromaType;
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "34", chromaType);
        PreferenceStore.putInt(this,
                SPKey.TEXTMODE.getKey() + "34",
               isShuiyin? 2 : 1);
        String strLow = getResources().getString(2131886884);
        String strNormal = getResources().getString(2131886885);
        String strHigh = getResources().getString(2131886886);
        // Levels outside 0 to 2 are still saved above but leave the icon and label unchanged.
        switch (chromaType) {
            case 0:
                ivChroma.setBackgroundResource(2131231655);
                if (divider == 1) {
                    tv_chroma.setText(String.format("%s\n%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strLow, printCount + "份"));
                } else {
                    tv_chroma.setText(String.format("%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strLow));
                }
                break;
            case 2:
                ivChroma.setBackgroundResource(2131231657);
                if (divider == 1) {
                    tv_chroma.setText(String.format("%s\n%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strHigh, printCount + "份"));
                } else {
                    tv_chroma.setText(String.format("%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strHigh));
                }
                break;
            case 1:
                ivChroma.setBackgroundResource(2131231659);
                if (divider == 1) {
                    tv_chroma.setText(String.format("%s\n%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strNormal, printCount + "份"));
                } else {
                    tv_chroma.setText(String.format("%s、%s", isShuiyin ? "照片打印" : getResources().getString(2131886811), strNormal));
                }
                break;
        }

    }

    /**
     * Shows the sticker tip only the first time this screen is opened on the device; the flag is
     * saved before showing, so it is not shown again even if this display is cut short.
     */
    private void showChromaStickerTipForFirstEntry() {
        boolean hasShown = PreferenceStore.getBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), false);
        if (!hasShown) {
            PreferenceStore.putBoolean(this, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), true);
            showChromaStickerTip();
        }
    }

    /**
     * Shows the sticker tip at most once per calendar day when the concentration is lowered, by
     * comparing today's "yyyy-MM-dd" string with the saved date.
     */
    private void showChromaStickerTipOnChromaDown() {
        String today = getToday();
        String lastDate = PreferenceStore.getStringWithDefault(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), "");
        if (today.equals(lastDate)) {
            return;
        }
        PreferenceStore.putString2(this, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), today);
        showChromaStickerTip();
    }

    /**
     * Builds a transparent popup that touches pass through, shows it just above tv_chroma and
     * removes it after 3.5 seconds.
     */
    private void showChromaStickerTip() {
        if (mChromaTipPopup != null && mChromaTipPopup.isShowing()) {
            // 已经显示 直接返回
            return;
        }
        ImageView tipView = new ImageView(this);
        tipView.setImageResource(2131690692);
        tipView.setContentDescription(getString(2131887202));
        // Measuring with unspecified specs gives the image's natural height, needed below to lift
        // the popup above the anchor before it has been laid out.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tipView.measure(widthSpec, heightSpec);
        mChromaTipPopup = new PopupWindow(tipView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChromaTipPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mChromaTipPopup.setTouchable(false);
        // Posting waits until tv_chroma is attached and laid out; the check returns early if the
        // view has no window or height, or if the popup was already dismissed and set to null.
        tv_chroma.post(new Runnable() {
            @Override
            public void run() {
                if (mChromaTipPopup == null || tv_chroma.getWindowToken() == null || tv_chroma.getHeight() == 0) {
                    return;
                }

                float density = getResources().getDisplayMetrics().density;
                int gap = (int) (density * 4.0F);
                // showAsDropDown places the popup under the anchor, so the offset moves it up by
                // the anchor height, the tip height and a 4 dp gap, then down by the top padding;
                // e.g. density 3, height 120, padding 30, tip 90 gives 30 - 120 - 90 - 12 = -192.
                int yoff = tv_chroma.getPaddingTop() - tv_chroma.getHeight() - tipView.getMeasuredHeight() - gap;
                mChromaTipPopup.showAsDropDown(tv_chroma, 0, yoff);
            }
        });

        tv_chroma.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissChromaStickerTip();
            }
        }, 3500);
    }

    /**
     * Dismisses the popup if it is showing and always drops the reference, so a pending show
     * runnable finds null and does nothing.
     */
    private void dismissChromaStickerTip() {
        if (mChromaTipPopup != null) {
            if (mChromaTipPopup.isShowing()) {
                mChromaTipPopup.dismiss();
            }
            mChromaTipPopup = null;
        }
    }


    /**
     * Uses the device's default time zone, so the daily tip limit follows the local date.
     */
    private String getToday() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date());
    }

    /**
     * Runs on the worker thread started by loadBitmap; builds the print-resolution bitmap from the
     * cached Mat and passes it to dividerBitmap.
     */
    private void dealImage(boolean isShuiyin) {
        try {
            Mat picMat = CutImageCache.getInstance().getMat();
            Bitmap bmSrc = OpenCVUtils.matToBitmapSafe(picMat);
            if (bmSrc == null || bmSrc.isRecycled()) {
                disLoading();
                return;
            }
            // Asks again while the printer reports a negative print width, and only goes on once a
            // non-negative value is returned.
            float designPrintWidth = PrintManager2.getInstance().getPrintWidth();
            while (designPrintWidth < 0)
                designPrintWidth = PrintManager2.getInstance().getPrintWidth();
            // The whole image is scaled to divider print widths so that each strip cut later is
            // one print width wide.
            float printWidth = designPrintWidth * divider;

            Bitmap bm;
            // With isFlyod set, gray mode gets a grayscale resize and colour mode an enhanced
            // resize; without it a plain resize is used; in fixed-height mode each choice uses its
            // XY variant with the target height.
            if (isFlyod) {
                if (isShuiyin) {
                    if (PrintManager2.getInstance().isFixedHeightMode()){
                        bm = OpenCVUtils.resizeXYToGray(bmSrc, BitmapProcessor.getTargetHeight(),printWidth);
                    }else{
                        bm = OpenCVUtils.resizeAndGrayscale(bmSrc, printWidth);
                    }
                } else {
                    if (PrintManager2.getInstance().isFixedHeightMode()){
                        bm = OpenCVUtils.resizeXYAndEnhance(bmSrc,BitmapProcessor.getTargetHeight(), printWidth);
                    }else{
                        bm = OpenCVUtils.resizeAndEnhance(bmSrc,  printWidth);
                    }
                }
            } else {
                if (PrintManager2.getInstance().isFixedHeightMode()){
                    bm = OpenCVUtils.resizeXYToBitmap(bmSrc,BitmapProcessor.getTargetHeight(),printWidth);
                }else{
                    bm = OpenCVUtils.resizeAndConvert(bmSrc,  printWidth);
                }
            }
            dividerBitmap( bm, divider);
            disLoading();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            showToast("内测溢出");
            finish();//内存出问题直接finish掉
        }
    }

    /**
     * Replaces both lists with new strips of bmOriginal, each set repeated mPrintNum times.
     */
    private void dividerBitmap(Bitmap bmOriginal, int divider) {
        if (originalList != null) {
            // Both lists hold the same objects, so the isRecycled check keeps an entry from being
            // recycled twice.
            for (Bitmap bitmap : originalList) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            originalList.clear();
        }
        if (printList != null) {
            for (Bitmap bitmap : printList) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            printList.clear();
        }
        if (bmOriginal != null && !bmOriginal.isRecycled()) {
            List<Bitmap> oneBit = new ArrayList<>();
            // With one strip the source bitmap itself goes into the lists, so no copy is made.
            if (divider == 1) { //无分段 ,就直接用编辑的当前图即可
                oneBit.add(bmOriginal);
            } else {
                // The first remainder strips are one pixel wider while offsets step by
                // dividerWidth; e.g. width 1150 and divider 3 give dividerWidth 383 and remainder
                // 1, so strips of 384, 383 and 383 px start at x 0, 383 and 766.
                int dividerWidth = bmOriginal.getWidth() / divider;
                int remainder = bmOriginal.getWidth() % divider;
                int bitmapHeight = bmOriginal.getHeight();
                for (int i = 0; i < divider; i++) {
                    if (i < remainder) {
                        oneBit.add(Bitmap.createBitmap(bmOriginal, i * dividerWidth, 0, dividerWidth + 1, bitmapHeight));
                    } else {
                        oneBit.add(Bitmap.createBitmap(bmOriginal, i * dividerWidth, 0, dividerWidth, bitmapHeight));
                    }
                }
            }
            // The same strip objects are added once per copy to both lists, so 3 strips and 2
            // copies give six entries pointing to three bitmaps.
            for (int i = 0; i < mPrintNum; i++) {
                originalList.addAll(oneBit);
                printList.addAll(oneBit);
            }
        }
    }

    /**
     * Records the gray setting in isGray, then on a worker thread builds the preview and print
     * bitmaps from the cached Mat; the loading state ends in dealImage or on any early exit.
     */
    private void loadBitmap(boolean is34Shuiyin) {
        isGray = is34Shuiyin;
        showLoading(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without a cached Mat there is nothing to show, so loading ends and no lists are
                // built.
                Mat picMat = CutImageCache.getInstance().getMat();
                if (picMat == null) {
                    disLoading();
                    return;
                }
                try {
                    Bitmap bitmap;
                    // The preview goes through the same gray, gamma or plain choice as dealImage,
                    // so it looks like what will be printed.
                    if (isFlyod) {
                        if (isGray) {
                            bitmap = OpenCVUtils.matToGrayBitmap(picMat);
                        } else
                            bitmap = OpenCVUtils.autoGammaToBitmap(picMat);
                    } else
                        bitmap = OpenCVUtils.matToBitmapSafe(picMat);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // Scales the preview to the view width, e.g. a 2160 px wide bitmap in a
                        // 1080 px view gives 0.5 on both axes.
                        float scale = (float) gpuimageview.getWidth() / bitmap.getWidth();
                        showBitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, scale, scale, false);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (showBitmap != null && !showBitmap.isRecycled()) {
                                    int height = showBitmap.getHeight();
                                    // The view height is set to the scaled bitmap height so the
                                    // whole preview is visible without cropping.
                                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gpuimageview.getLayoutParams();
                                    layoutParams.height = height;
                                    gpuimageview.setLayoutParams(layoutParams);
                                    gpuimageview.setImageBitmap(showBitmap);
                                    gpuimageview.setDivider(divider);

                                    // The paper length is found by scaling one strip's height to
                                    // the printer's print width, adding the printer's extra
                                    // length, then converting by paper width over print width.
                                    float perPrintWidth = (float) showBitmap.getWidth() / divider;
                                    float designPrintWidth = PrintManager2.getInstance().getPrintWidth();
                                    float perPrintHeight = height * (designPrintWidth / perPrintWidth) + PrintManager2.getInstance().getExtraLength();
                                    float printSpeed = PrintManager2.getInstance().getPaperWidth();
                                    // Example: preview 1080x720 with divider 2 gives strips 540
                                    // wide; with print width 384 the height becomes 720 * 384 /
                                    // 540 = 512; with no extra length and paper width 5, 512 * 5 /
                                    // 384 = 6.67, shown as 6.7.
                                    totalLength = new BigDecimal(perPrintHeight * printSpeed / designPrintWidth);
                                    tv_paper_length.setText(getResources().getString(2131886610,divider+"") + getResources().getString(2131886658, totalLength.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue()+"", printSpeed+ ""));
                                }
                            }
                        });
                        // Runs on this worker thread while the runnable above waits for the UI
                        // thread, so the strip lists may be filled before or after the preview and
                        // length appear.
                        dealImage(isGray);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    disLoading();
                }
            }
        }).start();
    }
    /**
     * Saves the printed image through CmbImageSaver at most once per screen unless a save fails;
     * HpApi is created on first use and reused.
     */
    private void onUpload2YiDong() {
        if (isShowYiDongSave)
            return;
        isShowYiDongSave = true;
        if (mHpApi == null) {
            mHpApi = new HpApi(this);
        }
        CmbImageSaver.getInstance().saveImageUrl(this, mHpApi, "图片打印", mAvatarUrl, new OnCustomItemClickListener<Boolean>() {

            @Override
            public void onCustomItemClick(boolean isSuccess) {
                // A failed save clears the flag so the next completion or authorisation event can
                // try again.
                if (!isSuccess) {
                    isShowYiDongSave = false;
                }
            }
        });
    }

    /**
     * Sends the chosen concentration to the printer, then opens the print dialog with one page per
     * printList entry; it does nothing until the strip lists are complete.
     */
    private void print() {
        // Guards against printing while strips are still being built or after a copy change that
        // has not been rebuilt, e.g. divider 2 and 3 copies need exactly 6 entries.
        if (printList.size() != divider * mPrintNum || printList.size() <= 0) {
            return;
        }
        showLoading(false);
        // A mutable copy of the first entry is used only to give the dialog a page size; the lists
        // are left unchanged.
        Bitmap printMap = printList.get(0).copy(Bitmap.Config.ARGB_8888, true);
        if (PrintManager2.getInstance().isFixedHeightMode()) {
            float designPrintWidth = PrintManager2.getInstance().getPrintWidth();
            float picHeight = designPrintWidth / (BitmapProcessor.getTargetHeight() / printMap.getHeight());
            printMap = OpenCVUtils.resizeToFixedSize(printMap, (int)(designPrintWidth), (int)(picHeight));
        }
        final float bitmapW = printMap.getWidth();
        final float bitmapH = printMap.getHeight();
        // Analytics are sent only when both a source event and a source type are set; photo
        // printers log the event with the connection kind, then a second event with the source
        // type added.
        if (!TextUtils.isEmpty(UserManager.getInstance().getSourceEvent()) && !TextUtils.isEmpty(UserManager.getInstance().getSourceType())) {
            if (PrintManager2.getInstance().isPhotoPrinter()) {
                Map<String, Object> attributes2 = new HashMap<>();
                String machineNameEn;
                if (PrintManager2.getInstance().is4GDevice()) {
                    machineNameEn = "4G版";
                } else if (PrintManager2.getInstance().isWifiDevice()) {
                    machineNameEn = "WiFi版";
                } else {
                    machineNameEn = "蓝牙版";
                }
                attributes2.put("shebei", machineNameEn);
                EventTracker.getInstance().trackEvent(UserManager.getInstance().getSourceEvent(), attributes2);
                attributes2.put("leixing", UserManager.getInstance().getSourceType());
                EventTracker.getInstance().trackEvent("拍印机_打印", attributes2);
            } else
                AnalyticsTracker.getInstance().trackEvent(this, UserManager.getInstance().getSourceEvent(), "laiyuan", UserManager.getInstance().getSourceType());
        }
        // The dialog is opened only after the printer confirms the concentration; on failure the
        // thickness code is turned into an error message.
        PrintManager2.getInstance().setThickness(chromaType, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean isSuccess, int thickness) {
                disLoading();
                if (isSuccess) {
                    // The dialog is created once and reused for later prints from this screen.
                    if (printDialog == null) {
                        printDialog = new PrintImageCutDialog(ImageCutPrintActivity.this, true);
                    }
                    printDialog.setBannerVisible(false);
                    printDialog.showWithScale(divider * mPrintNum,bitmapW, bitmapH,new PrintImageCutDialog.OnActionListener() {

                        @Override
                        public void onCancel(int index) {
                            Logger2.debug("onCancel index" + index);
                        }

                        @Override
                        public void onGoHome() {
                            // Closes every activity in the app stack, then the romantic-print
                            // activity by class.
                            ActivityStack.getInstance().finishAllActivity();
                            ActivityStack.getInstance().finishActivity(ImageRomanticActivity.class);
                        }

                        @Override
                        public void onPrint(int index) {
                            Logger2.debug("onPrint index:" + index);
                            // Gray mode sends the page through printBitmapPage, colour mode
                            // through printBitmap; a null or recycled entry skips the page without
                            // marking it as printing.
                            if (isGray) {
                                Bitmap createBitmap = printList.get(index);
                                if (createBitmap == null || createBitmap.isRecycled()) {
                                    return;
                                }
                                PrintManager2.getInstance().printBitmapPage(1, createBitmap);
                            } else {
                                Bitmap createBitmap = printList.get(index);
                                if (createBitmap == null || createBitmap.isRecycled()) {
                                    return;
                                }
                                PrintManager2.getInstance().printBitmap(1, createBitmap);
                            }
                            printDialog.showPrintingState(index);
                        }
                    });
                } else {
                    showToast(AppHelper.printErrorMessage(thickness));
                }
            }
        });


    }

    /**
     * initData uses tv_chroma and ivChroma, so these views must be bound before it runs.
     */
    @Override
    public void initView() {
        tv_paper_length = findViewById(R.id.tv_paper_length);
        gpuimageview = findViewById(R.id.gpuimageview);
        tv_chroma = findViewById(R.id.tv_chroma);
        ivChroma = findViewById(R.id.iv_chroma);
    }


    /**
     * An OK result for request code 10001 either shows the machine-switch popup or, when the
     * device is ready, records analytics and prints.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 10001) && (resultCode == RESULT_OK)) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = AppHelper.getMachineType(this);
                // The popup type is 100 for machine type 3 and 103 for any other type.
                int type = machineType==3?100:103;
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                new PopupBuilder.Builder(this)
                        .setDismissOnTouchOutside(false)
                        .withPopup(popup)
                        .show();
            } else {
                if (!PrinterHelper.getInstance().isDeviceReady(this)) return;
                int machineType = AppHelper.getMachineType(this);
                // For machine type 3 this saved flag picks the narrow-paper event with paper size
                // instead of the plain event.
                boolean keepXiaozhi = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo!=null) {
                        Map<String, Object> attributes = new HashMap<>();
                        // getIsA9576 values 0 and 1 map to the first two paper-size labels; any
                        // other value maps to the third.
                        if (devInfo.getIsA9576() == 0){
                            attributes.put("zhizhang", "2寸");
                        }else if (devInfo.getIsA9576() == 1){
                            attributes.put("zhizhang", "3寸");
                        }else {
                            attributes.put("zhizhang","4寸");
                        }
                        EventTracker.getInstance().trackEvent("错题机_图片打印_打印", attributes);
                    }

                } else if (machineType == 16) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo!=null) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("zhizhang", "2寸");
                        EventTracker.getInstance().trackEvent("错题机_图片打印_打印", attributes);
                    }
                } else if (machineType == 3) {
                    if (keepXiaozhi) {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if (devInfo != null) {
                            Map<String, Object> attributes = new HashMap<>();
                            if (devInfo.getIsA9576() == 0){
                                attributes.put("zhizhang", "2寸");
                            }else if (devInfo.getIsA9576() == 1){
                                attributes.put("zhizhang", "3寸");
                            }else {
                                attributes.put("zhizhang","4寸");
                            }
                            EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽", attributes);
                        }
                    } else {
                        EventTracker.getInstance().trackPlainEvent("A4_图片打印_打印");
                    }
                }
                // Printing goes ahead only when no machine-switch popup was shown and the device
                // reported ready.
                print();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_chroma:
                // Opens the print settings popup with the strip count and current settings; its
                // choices come back through the 10075 event handled in onEvent.
                PrintImageCutSetDialog sakuraConcentrationPopup = new PrintImageCutSetDialog(this, divider, mInfo);
                new PopupBuilder.Builder(this)
                        .setDismissOnBackPressed(true)
                        .setDismissOnTouchOutside(false)
                        .setEnableDrag(false)
                        .withPopup(sakuraConcentrationPopup)
                        .show();
                break;
            case R.id.ll_update:
                // Analytics and the client id report happen on every tap, before connection is
                // checked, so they are sent even when printing stops below.
                new ServerApi(this) .reportClientId();
                int machineType = AppHelper.getMachineType(this);
                boolean keepXiaozhi = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (machineType == 0) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo!=null) {
                        Map<String, Object> attributes = new HashMap<>();
                        if (devInfo.getIsA9576() == 0){
                            attributes.put("zhizhang", "2寸");
                        }else if (devInfo.getIsA9576() == 1){
                            attributes.put("zhizhang", "3寸");
                        }else {
                            attributes.put("zhizhang","4寸");
                        }
                        EventTracker.getInstance().trackEvent("错题机_图片打印_打印", attributes);
                    }

                } else if (machineType == 16) {
                    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                    if (devInfo!=null) {
                        Map<String, Object> attributes = new HashMap<>();
                        attributes.put("zhizhang", "2寸");
                        EventTracker.getInstance().trackEvent("错题机_图片打印_打印", attributes);
                    }
                } else if (machineType == 3) {
                    if (keepXiaozhi) {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if (devInfo != null) {
                            Map<String, Object> attributes = new HashMap<>();
                            if (devInfo.getIsA9576() == 0){
                                attributes.put("zhizhang", "2寸");
                            }else if (devInfo.getIsA9576() == 1){
                                attributes.put("zhizhang", "3寸");
                            }else {
                                attributes.put("zhizhang","4寸");
                            }
                            EventTracker.getInstance().trackEvent("A4_图片打印_打印_小纸宽", attributes);
                        }
                    } else {
                        EventTracker.getInstance().trackPlainEvent("A4_图片打印_打印");
                    }
                }
                // A disconnected printer ends the tap here; then the machine-switch popup, when
                // isPrintAllowed is true, takes the place of printing.
                if (!PrintManager2.getInstance().checkConnected(this)) return;
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int type = machineType==3?100:103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this)
                            .setDismissOnTouchOutside(false)
                            .withPopup(popup)
                            .show();
                    return;
                }
                print();
                break;
        }
    }

    /**
     * Removes the tip popup, leaves the event bus and recycles the preview and all strip bitmaps;
     * the isRecycled checks avoid recycling an object shared by both lists twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissChromaStickerTip();
        IEventBus.unRegister(this);
        try {
            if (showBitmap != null && !showBitmap.isRecycled()) {
                showBitmap.recycle();
                showBitmap = null;
            }
            if (printList != null) {
                for (Bitmap bitmap : printList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                printList.clear();
                printList = null;
            }
            if (originalList != null) {
                for (Bitmap bitmap : originalList) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                originalList.clear();
                originalList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            showBitmap = null;
            printList = null;
            originalList = null;
        }
    }
}
