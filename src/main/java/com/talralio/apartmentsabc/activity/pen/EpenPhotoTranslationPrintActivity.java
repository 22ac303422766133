/*
 * Shows a photo translation (picture, original text and translation) read from stored JSON, and
 * prints the rendered layout. The user picks which parts to include, the number of copies and the
 * density. The content container is captured as a bitmap and queued in PrintBitmapManager; when
 * EVENT_HANDLE_BITMAP_COMPLETED arrives, the isCalculatedHeight flag decides whether that capture
 * was a preview (only the length label changes) or a print run (an A3 or A6 dialog opens).
 * Starting from a dialog runs dealPrint, which sets the density and calls startPrint. Each copy is
 * sent on its own, and each finished page triggers the next until mPrintNum reaches zero.
 */
package com.talralio.apartmentsabc.activity.pen;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.DevInfoActivity;
import com.talralio.apartmentsabc.activity.pen.dialog.CustomEpenPrintSettingPopup;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.office.view.OfficePrintDialog;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CallPhoneDialog;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportingSmallModePopup;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.scan.QRScanActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.device.DeviceConnectEntity;
import com.talralio.common.bean.pen.EpenPhotoTranslationEntity;
import com.talralio.common.bean.pen.EpenPrintParameters;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.ToastUtils;

public class EpenPhotoTranslationPrintActivity extends MyActivity {

    /**
     * Held so that a new EVENT_DEV_LOW_VAL can dismiss the popup already showing before replacing
     * it.
     */
    private CustomLowValPopup mLowValPopup;
    /**
     * Shown when the stored connection entry for the current device has a status other than 1; set
     * back to null on dismiss, so the next tap builds a fresh dialog.
     */
    private CallPhoneDialog mUnauthorizedTipsDialog;
    /**
     * Bitmap sent for every copy of a run; set from PrintBitmapManager when a print-run capture
     * completes, and recycled at the start of the next doPrint.
     */
    private Bitmap mPrintBitmap;
    @BindView(R.id.root_actionbar)
    View mRootActionbar;
    @BindView(R.id.img_device_info)
    ImageView mImgDeviceInfo;
    /**
     * Container whose rendered view becomes the printed image; only its visible children appear in
     * the capture.
     */
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.img_print_content)
    ImageView mImgPrintContent;
    @BindView(R.id.tv_original_title)
    TextView mTvOriginalTitle;
    @BindView(R.id.tv_original_content)
    TextView mTvOriginalContent;
    @BindView(R.id.tv_translation_title)
    TextView mTvTranslationTitle;
    @BindView(R.id.tv_translation_content)
    TextView mTvTranslationContent;
    @BindView(R.id.tv_print_long)
    TextView mTvPrintLong;
    @BindView(R.id.tv_setting)
    TextView mTvSetting;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    /**
     * Current choices from the settings popup, replaced wholesale by the popup's result and passed
     * back into it the next time. All three content parts start enabled.
     */
    private EpenPrintParameters mParameters;
    /**
     * Starts at 1 and changes only through the settings popup; doPrint copies it into mPrintNum,
     * which counts down while this keeps the chosen value.
     */
    private int mCopiesNum = 1; //打印份数
    //0低，1适中，2高
    private int mDensityType; //浓度

    private Unbinder unbinder;
    /**
     * Size of the captured print bitmap, handed to the print dialogs.
     */
    private int pagerW;//打印图片的宽度
    private int pagerH;//打印图片的高度
    private OfficePrintA6Dialog a6PrintDialog;
    private OfficePrintDialog progressDialog;
    /**
     * Copies still to send in the current run. startPrint decrements it after each send, and the
     * dialogs' cancel handlers set it to 0, which ends the run at the next finished page.
     */
    private int mPrintNum;
    /**
     * True while a capture is only for the length preview. The layout listeners set it before
     * capturing, doPrint clears it, and it is reset to false after every
     * EVENT_HANDLE_BITMAP_COMPLETED.
     */
    private boolean isCalculatedHeight;


    @Override
    public int setLayoutId() {
        return R.layout.epen_activity_photo_translation_print_layout;
    }

    @Override
    public void initView() {
        // Binding must come first, because every later step in this method uses the bound views.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mRootActionbar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Registered here and removed in onDestroy; onEvent runs on the main thread.
        IEventBus.register(this);
        mParameters = new EpenPrintParameters();
        mParameters.setCount(mCopiesNum);
        mParameters.setOriginalImg(true);
        mParameters.setOriginalText(true);
        mParameters.setTranslation(true);
        mDensityType = PreferenceStore.getInt(this, "printThickness14", 1);
        // Example: density 1 and one copy give "适中、1" followed by the piece string.
        mTvSetting.setText(String.format("%s、%d%s", mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" :
                "高", mCopiesNum, getResources().getString(R.string.piece)));
        // Only the first entry of the stored list is shown. Any parse or view error is caught
        // below, leaving the views at their defaults.
        String jsonObject = PreferenceStore.getString(this, "pen_print_content");
        if (!jsonObject.isEmpty()) {
            try {
                List<EpenPhotoTranslationEntity> bitmapEntity = JsonUtils.fromJsonList(jsonObject, EpenPhotoTranslationEntity.class);
                if (bitmapEntity != null && bitmapEntity.size() > 0) {
                    EpenPhotoTranslationEntity epenPhotoTranslationEntity = bitmapEntity.get(0);
                    EpenPhotoTranslationEntity.AnalysisContentBean analysisContentBean = epenPhotoTranslationEntity.getAnalysis_content();
                    if (analysisContentBean != null) {
                        String original = analysisContentBean.getOriginalText();
                        mTvOriginalContent.setText(original);
                        String translation = analysisContentBean.getTranslationText();
                        mTvTranslationContent.setText(translation);
                        // Titles are drawn 2 sp larger than the bodies; with the default of 16,
                        // titles are 18 sp and text is 16 sp.
                        int fontSize = PreferenceStore.getInt(this, "font_size14", 16);
                        mTvOriginalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
                        mTvOriginalContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        mTvTranslationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
                        mTvTranslationContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                    }
                    // With an empty URI, no image is loaded and no preview capture starts here, so
                    // the length label stays unset until the settings popup triggers a capture.
                    String image_uri = epenPhotoTranslationEntity.getImage_uri();
                    if (!image_uri.isEmpty()) {
                        // Cap for the preview image width; wider images are scaled down, keeping
                        // their aspect ratio.
                        float maxWidth = PrinterHelper.getInstance().dpToPxInt(this, 311);
                        ImageUtil.fetchRoundedBitmap(this, image_uri, PrinterHelper.getInstance().dpToPxInt(this, 8), new OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                // A missing or recycled bitmap leaves the image view unchanged and
                                // starts no capture.
                                if (bitmap == null || bitmap.isRecycled()) return;
                                int bw = PrinterHelper.getInstance().dpToPxInt(EpenPhotoTranslationPrintActivity.this, bitmap.getWidth());
                                int bh = PrinterHelper.getInstance().dpToPxInt(EpenPhotoTranslationPrintActivity.this, bitmap.getHeight());
                                float widthLong;
                                float heightLong;
                                // Example: with maxWidth 933, bw 1000 and bh 600, heightLong = 600
                                // * 933 / 1000 = 559.8, truncated below to 559, and widthLong is
                                // 933.
                                if (bw > maxWidth) {
                                    // Calculate scaled width and height while maintaining aspect ratio
                                    heightLong = bh * maxWidth / bw;
                                    widthLong = maxWidth;
                                } else {
                                    widthLong = bw;
                                    heightLong = bh;
                                }
                                // Update ImageView layout parameters
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mImgPrintContent.getLayoutParams();
                                // Truncate width and height to integers for layout parameters
                                params.width = (int) widthLong;
                                params.height = (int) heightLong;
                                mImgPrintContent.setLayoutParams(params);

                                mImgPrintContent.setImageBitmap(bitmap);
                                // The capture has to wait until the new size is laid out. The
                                // listener removes itself, so later layouts do not queue more
                                // bitmaps.
                                mImgPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        mImgPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                        // Marks this capture as a preview, so the completion event
                                        // only updates the length label and opens no dialog.
                                        isCalculatedHeight = true;
                                        Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
                                        if (bitmap == null || bitmap.isRecycled()) {
                                            return;
                                        }
                                        // A copy is queued before the original, followed by
                                        // printCopies(4); the processed result is read back
                                        // through getBitmap in the EVENT_HANDLE_BITMAP_COMPLETED
                                        // branch.
                                        PrintBitmapManager.getInstance().addBitmapCopy(bitmap.copy(bitmap.getConfig(), true), false);
                                        PrintBitmapManager.getInstance().addBitmap(bitmap, false);
                                        PrintBitmapManager.getInstance().printCopies(4);
                                    }
                                });
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10001 returning RESULT_OK goes straight to a print run, but only after the
        // device check passes again.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                return;
            }
            doPrint();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Event ids are matched as strings; an id with no case has no effect.
        switch (event.getId()) {
            case "EVENT_FONT_SIZE": {
                // The event data is cast directly to int, and titles again get 2 sp more than the
                // body. The new size shows up in the next capture, not in the current length
                // label.
                int size = (int) event.getData();
                mTvOriginalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + 2);
                mTvOriginalContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                mTvTranslationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size + 2);
                mTvTranslationContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                break;
            }

            case "EVENT_EPEN_DEV_STATUS": {
                int status = (int) event.getMessage();
                // The status code is passed on to showStatusToast, which reports on whichever
                // activity is on top.
                showStatusToast(status);
                break;
            }
            case "EVENT_SET_PRINT_CONTENT": {
                // Three booleans from data, object and object2 set the visibility of the picture,
                // original and translation. Only the views change here; mParameters keeps its
                // flags.
                boolean isPic = (boolean) event.getData();
                boolean isOriginal = (boolean) event.getObject();
                boolean isTranslation = (boolean) event.getObject2();
                mImgPrintContent.setVisibility(isPic ? View.VISIBLE : View.GONE);
                mTvOriginalTitle.setVisibility(isOriginal ? View.VISIBLE : View.GONE);
                mTvOriginalContent.setVisibility(isOriginal ? View.VISIBLE : View.GONE);
                mTvTranslationTitle.setVisibility(isTranslation ? View.VISIBLE : View.GONE);
                mTvTranslationContent.setVisibility(isTranslation ? View.VISIBLE : View.GONE);
                break;
            }
            case "EVENT_HANDLE_BITMAP_COMPLETED": {
                // The flag picks the branch: a preview capture sets the label, while a print run
                // keeps the bitmap and opens a dialog.
                Bitmap bitmap = PrintBitmapManager.getInstance().getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    if (isCalculatedHeight) {
                        int w = bitmap.getWidth();
                        int h = bitmap.getHeight();
                        // The length is pageWidth * h / w plus 100, passed through
                        // DeviceStore.scaleFloat and then rounded half-up to one decimal; for
                        // instance, 87.26 becomes 87.3.
                        float scaleLong = DeviceStore.scaleFloat(PrintManager2.getInstance().getPageWidth() * h / w + 100.0F);
                        float longValue = new BigDecimal(scaleLong).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                        mTvPrintLong.setText(String.valueOf(longValue));
                        disLoading();
                    } else {
                        // Kept for every copy of this run; its size is passed to the dialogs.
                        mPrintBitmap = bitmap;
                        pagerW = mPrintBitmap.getWidth();
                        pagerH = mPrintBitmap.getHeight();
                        // A3 devices get OfficePrintDialog; all other devices get the A6 dialog.
                        if (PrintManager2.getInstance().isA3Connected()) {
                            disLoading();
                            showA3PrintDialog();
                        } else {
                            disLoading();
                            showA6PrintDialog();
                        }
                    }
                } else if (!isCalculatedHeight) {
                    ToastUtils.showToast("打印失败");
                    disLoading();
                }
                // Reset after every completion, so the next completion counts as a print run
                // unless a preview capture sets the flag again.
                isCalculatedHeight = false;
                break;
            }
            case "EVENT_DEV_STATUS": {
                // Message 1 hides the loading view. Otherwise, data 3 makes the progress areas of
                // any showing dialog visible again.
                if ((int) event.getMessage() == 1) {
                    disLoading();
                } else if ((int) event.getData() == 3) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.setContentVisible(true);
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.setProgressVisible(true);
                    }
                }
                break;
            }
            case "EVENT_DEV_LOW_VAL": {
                // The previous popup is dismissed first, so at most one stays up. The new one is
                // placed on the top activity, which need not be this screen, and cannot be closed
                // with back or an outside tap.
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (mLowValPopup != null && mLowValPopup.isShow()) {
                    mLowValPopup.dismiss();
                }
                mLowValPopup = new CustomLowValPopup(ActivityStack.getInstance().getTopActivity(), devInfo != null ? devInfo.getNameTwo() : "");
                new PopupBuilder.Builder(ActivityStack.getInstance().getTopActivity()).dismissOnBackPressed(false).dismissOnTouchOutside(false).enableDrag(false).asCustom(mLowValPopup).show();
                break;
            }
            case "EVENT_CONNECT_FAILED": {
                // Closes both dialogs and the loading view, then finishes this screen.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                    a6PrintDialog.dismiss();
                }
                disLoading();
                finish();
                break;
            }
            case "EVENT_PRINT_PROGRESS": {
                PrintPorgress printPorgress = (PrintPorgress) event.getData();
                // A null payload returns from onEvent; since nothing follows the switch, this acts
                // like break.
                if (printPorgress == null) {
                    return;
                }
                int count = printPorgress.getCount();
                // Only events with count 0 and progress 100 act, which marks the current copy as
                // finished.
                boolean isPage = count == 0;
                if (isPage) {
                    if (printPorgress.getProgress() == 100) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.setContentVisible(false);
                        }
                        if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                            a6PrintDialog.setProgressVisible(false);
                        }
                        // Example with 3 copies: doPrint sets mPrintNum to 3, and each startPrint
                        // sends a copy and lowers it to 2, 1, then 0. The progress event after the
                        // third copy finds 0 and closes the dialogs.
                        if (mPrintNum > 0) {
                            startPrint();
                        } else {
                            disLoading();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                a6PrintDialog.dismiss();
                            }
                        }
                    }
                }
                break;
            }
            case "EVENT_PRINT_COMPLEDTE": {
                disLoading();
                // The toast and dialog dismissal happen only when no copies remain; the loading
                // view is hidden on every completion.
                if (mPrintNum == 0) {
                    ToastUtils.showToast("打印完成");
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                        a6PrintDialog.dismiss();
                    }
                }
                break;
            }
        }
    }

    /**
     * Reuses one dialog across runs. It starts with its progress area hidden and is given
     * mPrintNum and the captured page size. The cancel button appears only for more than one copy;
     * cancelling zeroes mPrintNum, and starting calls dealPrint.
     */
    private synchronized void showA3PrintDialog() {
        if (null == progressDialog) {
            progressDialog = new OfficePrintDialog(this);
            progressDialog.hideCancel();
        }
        progressDialog.setContentVisible(false);
        progressDialog.setPrintData4Label(mPrintNum, pagerW, pagerH);
        progressDialog.setOnDocPrintDialogListener(new OfficePrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                dealPrint();
            }
        });
        if (mPrintNum > 1) {
            progressDialog.showCancel();
        } else {
            progressDialog.hideCancel();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Follows the same flow as the A3 dialog. It is given mCopiesNum, which equals mPrintNum here
     * because doPrint set them equal and nothing has been sent yet.
     */
    private synchronized void showA6PrintDialog() {
        if (null == a6PrintDialog) {
            a6PrintDialog = new OfficePrintA6Dialog(this);
        }
        a6PrintDialog.setProgressVisible(false);
        a6PrintDialog.setPageLengthFromResource(mCopiesNum, pagerW, pagerH);
        a6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
            @Override
            public void onCancelPrint() {
                mPrintNum = 0;
            }

            @Override
            public void onStartPrint() {
                dealPrint();
            }
        });
        if (mPrintNum > 1) {
            a6PrintDialog.showCancelButton();
        } else {
            a6PrintDialog.hideCancelButton();
        }
        if (!a6PrintDialog.isShowing()) {
            a6PrintDialog.show();
        }
    }

    private void showStatusToast(int status) {
        // Works on the top activity rather than this one; nothing is shown when there is no top
        // activity or when the scanner screen is on top.
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (null == activity) {
            return;
        }
        if (activity instanceof QRScanActivity) {
            return;
        }
        // Status 7 shows its own toast and hides the top activity's status dialog; all other codes
        // go to that activity's showDevStatusToast.
        if (status == 7) {
            showToast("打印机合盖了");
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).hideStatsuDialog();
            } else if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).hideStatsuDialog();
            }
        } else {
            if (activity instanceof MyActivity) {
                ((MyActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), status);
            } else if (activity instanceof BaseActivity) {
                // BaseActivity also needs a page value: 1 for L1 devices, 3 for supported models,
                // otherwise 0.
                int page = 0;
                if (PrintManager2.getInstance().isL1Device()) {
                    page = 1;
                } else if (PrintManager2.getInstance().isCurrentModelSupported()) {
                    page = 3;
                }
                ((BaseActivity) activity).showDevStatusToast(MyApplication.getAppInstance(), status, page);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_setting, R.id.tv_print, R.id.img_device_info})
    public void onViewClick(View v) {
        // Taps that ClickUtils rates as too fast are ignored for all four buttons.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
                break;
            }
            case R.id.tv_setting: {
                try {
                    // The popup gets the current parameters and reports the chosen ones through
                    // the callback. Any error while building it is caught and logged.
                    CustomEpenPrintSettingPopup mCustomEpenPrintSettingPopup = new CustomEpenPrintSettingPopup(this, true, mParameters, new OnCustomItemClickListener<EpenPrintParameters>() {
                        @Override
                        public void onCustomItemClick(EpenPrintParameters entity) {
                            // The result replaces mParameters and sets both the copy count and
                            // mPrintNum; the density is read again from the preference the popup
                            // may have changed.
                            mParameters = entity;
                            boolean isOriginalImg = entity.isOriginalImg();
                            boolean isOriginalText = entity.isOriginalText();
                            boolean isTranslation = entity.isTranslation();

                            mImgPrintContent.setVisibility(isOriginalImg ? View.VISIBLE : View.GONE);
                            mTvOriginalTitle.setVisibility(isOriginalText ? View.VISIBLE : View.GONE);
                            mTvOriginalContent.setVisibility(isOriginalText ? View.VISIBLE : View.GONE);
                            mTvTranslationTitle.setVisibility(isTranslation ? View.VISIBLE : View.GONE);
                            mTvTranslationContent.setVisibility(isTranslation ? View.VISIBLE : View.GONE);
                            int fontSize = PreferenceStore.getInt(EpenPhotoTranslationPrintActivity.this, "font_size14", 16);
                            mTvOriginalTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
                            mTvOriginalContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                            mTvTranslationTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 2);
                            mTvTranslationContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                            mPrintNum = entity.getCount();
                            mCopiesNum = entity.getCount();
                            mDensityType = PreferenceStore.getInt(EpenPhotoTranslationPrintActivity.this, "printThickness14", 1);
                            mTvSetting.setText(String.format("%s、%d%s", mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" :
                                    "高", mCopiesNum, getResources().getString(R.string.piece)));
                            // Once the visibility and font changes are laid out, the container is
                            // captured once as a preview, so the length label matches the new
                            // content.
                            mLlPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    mLlPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    isCalculatedHeight = true;
                                    Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
                                    if (bitmap == null || bitmap.isRecycled()) {
                                        return;
                                    }
                                    PrintBitmapManager.getInstance().addBitmapCopy(bitmap.copy(bitmap.getConfig(), true), false);
                                    PrintBitmapManager.getInstance().addBitmap(bitmap, false);
                                    PrintBitmapManager.getInstance().printCopies(4);
                                }
                            });
                        }
                    });
                    new PopupBuilder.Builder(EpenPhotoTranslationPrintActivity.this).dismissOnTouchOutside(false).dismissOnBackPressed(false).enableDrag(false).asCustom(mCustomEpenPrintSettingPopup).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.tv_print: {
                // Checks run in order (printer readiness, stored connection status, then
                // small-mode limits on machine type 3), and each failed check returns before
                // doPrint.
                new ServerApi(this).reportClientId();
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_pzfy_dy_ljdy",
                        "词典笔_拍照翻译_打印_立即打印");
                if (!PrintManager2.getInstance().checkPrintReadyForA4(this, true)) {
                    return;
                }
                // Looked up per device serial under "deviceConnect" plus the SN. A missing entry
                // lets printing continue, any status other than 1 stops it, and the dialog appears
                // only when the stored message is not empty.
                DeviceConnectEntity deviceConnectEntity = (DeviceConnectEntity) PreferenceStore.getGenericObject(this, "deviceConnect" + PrintManager2.getInstance().getDevInfo2().getSn());
                if (deviceConnectEntity != null && deviceConnectEntity.getDeviceStatus() != 1) {
                    disLoading();
                    if (!deviceConnectEntity.getDeviceMsg().isEmpty()) {
                        if (mUnauthorizedTipsDialog == null) {
                            mUnauthorizedTipsDialog = new CallPhoneDialog(this);
                        }
                        if (!mUnauthorizedTipsDialog.isShowing()) {
                            mUnauthorizedTipsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    mUnauthorizedTipsDialog = null;
                                }
                            });
                            mUnauthorizedTipsDialog.show();
                        }
                    }
                    return;
                }
                if (AppHelper.getMachineType(EpenPhotoTranslationPrintActivity.this) == 3) {
                    boolean isSupportedSmallPrint = PreferenceStore.getBoolean(this, "KEY_NAME_A4_SMALL2_BIG", false);
                    boolean isShowA42WrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                    DevInfo currentConnectedDevice = PrintManager2.getInstance().getDevInfo();
                    String devName = "";
                    if (currentConnectedDevice != null) {
                        devName = currentConnectedDevice.getName();
                    }
                    // The device checks below run only when at least one of these two preferences
                    // is true.
                    if (isSupportedSmallPrint || isShowA42WrongMachine) {//不支持small模式的机器，小票和A4切换处理
                        // Java binds && tighter than ||, so the popup appears in four cases:
                        // NameTwo support with a non-printable device; a high-end device whose
                        // name contains none of UHD, HD or SD; a P90 or B3 device; or a P80 or P93
                        // device while LabelActivity is in the stack.
                        if (PrintManager2.getInstance().isSupportedNameTwo() && !PrintManager2.getInstance().isPrintableDevice(currentConnectedDevice)
                                || PrintManager2.getInstance().isPHighEndDevice() && !devName.contains("UHD") && !devName.contains("HD") && !devName.contains("SD")
                                || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isB3Device()
                                || (PrintManager2.getInstance().isP80Device() || PrintManager2.getInstance().isP93Device()) && ActivityStack.getInstance().findActivity(LabelActivity.class) != null) {//打印标签时,不能切换到打印小票模式
                            CustomNotSupportingSmallModePopup popup = new CustomNotSupportingSmallModePopup(this);
                            new PopupBuilder.Builder(this)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(popup)
                                    .show();
                            return;//注意要提前返回
                        }
                    }
                }
                doPrint();
                break;
            }
            case R.id.img_device_info: {
                AnalyticsTracker.getInstance().trackEvent(this, "cdb_dyyl_sz",
                        "词典笔_打印预览_设置");
                // Device details open only when a device is known; without one, the tap does
                // nothing.
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (devInfo != null) {
                    devInfo.getAddress();
                    DevInfoActivity.start(EpenPhotoTranslationPrintActivity.this, devInfo);
                }
                break;
            }
        }
    }

    /**
     * Runs when a dialog's start is pressed. With copies left, it applies mDensityType first and
     * sends only from the callback; with none left, it closes the loading view and both dialogs.
     */
    public void dealPrint() {
        if (mPrintNum > 0) {
            PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
                @Override
                public void onSetThickness(boolean isOk, int thickness) {
                    // If setting the density fails, printing still goes ahead on devices reporting
                    // SD resolution. Otherwise, or without device info, the run is aborted with a
                    // failure toast.
                    if (isOk) {
                        startPrint();
                    } else {
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        String resolution = devInfo != null ? PrintManager2.getInstance()
                                .getResolution(devInfo.getName(), devInfo.getVersion()) : null;
                        if ("SD".equals(resolution)) {
                            startPrint();
                        } else {
                            ToastUtils.showToast("打印失败");
                            disLoading();
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                                a6PrintDialog.dismiss();
                            }
                        }
                    }
                }
            });
        } else {
            disLoading();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (a6PrintDialog != null && a6PrintDialog.isShowing()) {
                a6PrintDialog.dismiss();
            }
        }
    }

    public void startPrint() {
        // The dialog shows the remaining count before this copy is sent, then the count drops by
        // one. With mPrintNum already 0, the bitmap is still sent and the count stays at 0.
        boolean isA3 = PrintManager2.getInstance().isA3Connected();
        if (isA3 && null != progressDialog) {
            progressDialog.update(mPrintNum);
        } else if (!isA3 && null != a6PrintDialog) {
            a6PrintDialog.setCurrentPage(mPrintNum);
        }
        PrintManager2.getInstance().printBitmap(1, mPrintBitmap);
        if (mPrintNum > 0) {
            mPrintNum--;
        }
    }

    private synchronized void doPrint() {
        // Begins a print run: the old bitmap is freed, mPrintNum is reset to the chosen copies,
        // and the flag is cleared so the completion event opens a dialog instead of updating the
        // preview label.
        showLoading(true);
        Logger2.logDebug("打印：浓度：" + mDensityType + "， 打印份数：" + mCopiesNum);
        if (mPrintBitmap != null && !mPrintBitmap.isRecycled()) {
            mPrintBitmap.recycle();
        }
        mPrintBitmap = null;
        mPrintNum = mCopiesNum;
        isCalculatedHeight = false;
        // Captures the container as it currently looks; a null capture ends the run, with only the
        // loading view hidden.
        Bitmap bitmap = ImageUtils.captureView(mLlPrintContent);
        if (bitmap == null) {
            disLoading();
            return;
        }
        PrintBitmapManager.getInstance().addBitmapCopy(bitmap.copy(bitmap.getConfig(), true), false);
        PrintBitmapManager.getInstance().addBitmap(bitmap, false);
        // Checked after queueing: if the bitmap is recycled by then, only the loading view closes
        // and a log line is written.
        if (!bitmap.isRecycled()) {
            PrintBitmapManager.getInstance().printCopies(4);
        } else {
            disLoading();
            Logger2.logDebug("bitmap was recycled");
        }
    }

    public static void launch(Context context) {
        // Takes no extras, because the content comes from the stored preference.
        Intent intent = new Intent(context, EpenPhotoTranslationPrintActivity.class);
        context.startActivity(intent);
    }
}
