/*
 * Previews and prints one daily-paper image. The intent flag and the selected mode tab decide
 * which bitmap a background load renders. The finished bitmap arrives later as an
 * EVENT_HANDLE_BITMAP_COMPLETED event; onEvent sizes it into the preview container and derives
 * aspect_ratio, from which setPrintHeightShow computes mPaperH. A print request resolves a density
 * mode, a text mode and a copy count, fetches the matching bitmap, sets the printer thickness and
 * opens the A3 or A6 progress dialog, whose start callback sends the first page. printPages holds
 * one entry per copy: each progress event at 100 with a zero count sends the next page, and once
 * it is empty the job closes and mPaperH is added to a stored running length.
 */
package com.talralio.apartmentsabc.mvp.daily.print;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.mvp.base.MVPBaseActivity;
import com.talralio.apartmentsabc.office.view.OfficePrintA6Dialog;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.A3PrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.ClickTracker;
import unnamed.ClickUtils;
import unnamed.ThreadUtils;
import unnamed.MaterialImageCache;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 日常纸打印
 */
public class DailyPrintActivity extends MVPBaseActivity<DailyPrintContract.View, DailyPrintPresenter> implements DailyPrintContract.View, HomeHeaderView.OnHomeHeadLeftClickListener {
    /**
     * ButterKnife.bind in initView fills these views, so they are null before that call; onDestroy
     * unbinds them again.
     */
    @BindView(R.id.mHomeHeaderView)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.ll_print_model)
    LinearLayout mLlPrintModel;
    @BindView(R.id.tv_image_model)
    TextView mTvImageModel;
    /**
     * The selected state of this tab is the gray-mode flag that loadImageBitmap, the print tap,
     * onActivityResult and delaPrint2 all read.
     */
    @BindView(R.id.tv_gary_model)
    TextView mTvGaryModel;
    @BindView(R.id.ll_preview)
    LinearLayout mLlPreview;
    /**
     * Holds the copy count; the watcher and the plus/minus buttons keep typed values within 1..99,
     * and getCount reads empty text as 1.
     */
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.iv_plus)
    ImageView mIvPlus;
    @BindView(R.id.iv_minus)
    ImageView mIvMinus;
    /**
     * The three density views keep no separate field for the choice; at print time, whichever one
     * is selected decides mode 0, 1 or 2.
     */
    @BindView(R.id.iv_chroma_1)
    ImageView mIvChroma1;
    @BindView(R.id.iv_chroma_2)
    ImageView mIvChroma2;
    @BindView(R.id.iv_chroma_3)
    ImageView mIvChroma3;
    @BindView(R.id.tv_print)
    TextView mTvPrint;

    private Unbinder mUnbinder;
    /**
     * Read from the "printType" extra. When gray mode is off, it chooses the color bitmap (pt 1)
     * or the default bitmap (pt 0).
     */
    private boolean hadBg;
    /**
     * Each of these two dialogs is created on first use and then reused; which one is shown
     * depends on isA3Connected at print time.
     */
    private OfficePrintA6Dialog   mA6PrintDialog;   //a6打印弹框
    private A3PrintDialog          mProgressDialog;    //a3进度弹窗
    /**
     * Set by print() from the text mode, then sent once per copy by delaPrint2.
     */
    private Bitmap mPrintBitmap; //打印的图片
    /**
     * Taken from the manager's print size when it has one, otherwise from the bitmap itself; both
     * dialogs receive them.
     */
    private int  pagerW, pagerH; //实际打印的宽高
    /**
     * Set from getCount when printing starts; dialog cancel and the "0x01" stop event reset it to
     * 0. Above 1, the dialogs show a cancel button.
     */
    private int mPrintCount; //打印次数
    /**
     * A queue whose values are never read, only its size: print fills it with 0..n-1, delaPrint2
     * removes the head after each send, and an empty queue means the job is done.
     */
    private List<Integer> printPages = new ArrayList<>(); //打印多份
    /**
     * Paper length for the whole job, recomputed for the current copy count; completion adds it to
     * the stored NOW_ALL_LENGTH total.
     */
    private float mPaperH;
    /**
     * Preview width divided by height; it stays 0 until the first preview has been laid out, and
     * while it is 0, setPrintHeightShow leaves mPaperH unchanged.
     */
    private float aspect_ratio;

    /**
     * The flag travels under the "printType" key, which initData reads back with a default of
     * true.
     */
    public static void launch(Context context, boolean hadBg) {
        Intent intent = new Intent(context, DailyPrintActivity.class);
        intent.putExtra("printType", hadBg);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_daily_print;
    }

    @Override
    public void initView() {
        // Views are bound before the event bus registration, so events handled by onEvent find
        // bound views; ImmersionBar uses the header as the title bar with dark status-bar text.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ImmersionBar.with(this)
                .titleBar(mHomeHeaderView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        hadBg = getIntent().getBooleanExtra("printType", true);
        // This must run before loadImageBitmap, because the load reads these selections. On an
        // A9Pro device, gray mode is preselected and the mode row is shown. Elsewhere the row is
        // hidden and gray is off, so with hadBg false neither tab is selected: the preview loads
        // with mode 4 and printing uses pt 0.
        boolean printer = PrintManager2.getInstance().isA9ProDevice(); //是A9ProDevice
        if (printer) {
            mTvImageModel.setSelected(false);
            mTvGaryModel.setSelected(true);
            mLlPrintModel.setVisibility(View.VISIBLE);
        } else {
            if (hadBg) {
                mTvImageModel.setSelected(true);
            } else {
                mTvImageModel.setSelected(false);
            }
            mLlPrintModel.setVisibility(View.GONE);
            mTvGaryModel.setSelected(false);
        }
        //生成预览
        loadImageBitmap();
        //色差配置
        int chroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "48", 1);
        // The stored density index uses the CHROMA key plus the "48" suffix and defaults to 1, so
        // the middle option is selected. A stored value outside 0..2 selects none of the three,
        // and the print path then falls through to mode 1.
        mIvChroma1.setSelected(chroma == 0);
        mIvChroma2.setSelected(chroma == 1);
        mIvChroma3.setSelected(chroma == 2);
        // Each view switches between a selected and an unselected drawable; these pairs must match
        // the ones set in the density cases of onViewAntiShakeClick.
        mIvChroma1.setImageResource(chroma == 0 ? 2131231654 : 2131231655);
        mIvChroma2.setImageResource(chroma == 1 ? 2131231658 : 2131231659);
        mIvChroma3.setImageResource(chroma == 2 ? 2131231656 : 2131231657);
    }

    @Override
    public void initListener() {
        mHomeHeaderView.setOnHomeHeadLeftClickListener(this);
        //打印份数
        mEtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //编辑框的内容发生改变
                if (s.length() > 0) {
                    // Clamps typed input: "150" is replaced by "99", and "0" by "1". That setText
                    // fires this watcher again with an in-range value, which it leaves alone.
                    // Empty text is skipped, so the field may stay empty until the touch or print
                    // handlers refill it.
                    int countD = Integer.valueOf(s.toString());
                    if(countD > 99){
                        String ts = String.valueOf(99);
                        mEtCount.setText(ts);
                    }else if(countD < 1){
                        String ts = String.valueOf(1);
                        mEtCount.setText(ts);
                    }
                    // setText resets the cursor, so the cursor is moved back to the end of the
                    // text.
                    mEtCount.setSelection(mEtCount.getText().length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns 1 for empty text; otherwise it parses the field, relying on the watcher and buttons
     * to have kept the value within 1..99.
     */
    public int getCount() {
        String trim = mEtCount.getText().toString();
        int count = 1;
        if (!TextUtils.isEmpty(trim)) {
            count = Integer.parseInt(trim);
        }
        return count;
    }

    //生成图片
    private void loadImageBitmap() {
        // The loading indicator stays up until the preview layout callback in onEvent or its error
        // handler dismisses it. Old preview views are removed so that only the new image ends up
        // in the container.
        showLoading(false);
        mLlPreview.removeAllViews();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Gray mode calls loadGrayBitmap, color with hadBg calls loadColorBitmap(1), and
                // otherwise loadBitmapWithMode(4) runs. Nothing is returned here; the preview is
                // built only in onEvent's EVENT_HANDLE_BITMAP_COMPLETED branch.
                if (mTvGaryModel.isSelected()) {
                    PrintBitmapManager.getInstance().loadGrayBitmap();
                } else {
                    if (hadBg) {
                        PrintBitmapManager.getInstance().loadColorBitmap(1);
                    } else {
                        PrintBitmapManager.getInstance().loadBitmapWithMode(4);
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_chroma_1, R.id.iv_chroma_2, R.id.iv_chroma_3, R.id.iv_plus, R.id.iv_minus, R.id.tv_image_model, R.id.tv_gary_model, R.id.tv_print})
    public void onViewAntiShakeClick(View v) {
        // Rapid repeat taps are dropped before they are tracked or handled.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        ClickTracker.trackClick(this);
        switch (v.getId()) {
            // Each density case selects one view, swaps all three drawables and stores its index
            // (0, 1 or 2), so the next initData restores the choice.
            case R.id.iv_chroma_1:
                mIvChroma1.setSelected(true);
                mIvChroma2.setSelected(false);
                mIvChroma3.setSelected(false);
                mIvChroma1.setImageResource(2131231654);
                mIvChroma2.setImageResource(2131231659);
                mIvChroma3.setImageResource(2131231657);
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "48", 0);
                break;

            case R.id.iv_chroma_2:
                mIvChroma1.setSelected(false);
                mIvChroma2.setSelected(true);
                mIvChroma3.setSelected(false);
                mIvChroma1.setImageResource(2131231655);
                mIvChroma2.setImageResource(2131231658);
                mIvChroma3.setImageResource(2131231657);
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "48", 1);
                break;

            case R.id.iv_chroma_3:
                mIvChroma1.setSelected(false);
                mIvChroma2.setSelected(false);
                mIvChroma3.setSelected(true);
                mIvChroma1.setImageResource(2131231655);
                mIvChroma2.setImageResource(2131231659);
                mIvChroma3.setImageResource(2131231656);
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "48", 2);
                break;

                // Copies stay within 1..99. Along with the preview load and the print paths,
                // these buttons recompute mPaperH for the new copy count.
                case R.id.iv_plus:{
                    int count = getCount();
                    // Stops silently at the 99 and 1 bounds; setPrintHeightShow is then passed the
                    // value read back from the field.
                    if (count < 99) {
                        count += 1;
                        mEtCount.setText(String.valueOf(count));
                        mEtCount.setSelection(mEtCount.length());
                        setPrintHeightShow(getCount(), aspect_ratio);
                    }
                    break;
                }


                case R.id.iv_minus:{
                    int count = getCount();
                    if (count > 1) {
                        count -= 1;
                        mEtCount.setText(String.valueOf(count));
                        mEtCount.setSelection(mEtCount.length());
                        setPrintHeightShow(getCount(), aspect_ratio);
                    }
                    break;
                }

            // Only switching to an unselected tab re-renders the preview, so tapping the current
            // tab does not trigger another background load.
            case R.id.tv_image_model:
                if (!mTvImageModel.isSelected()) {
                    mTvImageModel.setSelected(true);
                    mTvGaryModel.setSelected(false);
                    loadImageBitmap();
                }
                break;

            case R.id.tv_gary_model:
                if (!mTvGaryModel.isSelected()) {
                    mTvImageModel.setSelected(false);
                    mTvGaryModel.setSelected(true);
                    loadImageBitmap();
                }
                break;

            // Empty count text is reset to "1" before anything reads it, so the field and getCount
            // agree.
            case R.id.tv_print:
                ServerApi mApi = new ServerApi(this);
                mApi.reportClientId();
                String trim = mEtCount.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    mEtCount.setText("1");
                    mEtCount.setSelection(mEtCount.getText().length());
                }
                if (PrintManager2.getInstance().checkPrintReady(this)) { //打印机ready
                    // Where isPrintAllowed returns true, a non-cancelable switch-machine popup is
                    // shown and nothing is printed. Its type is 102 in study mode and 103
                    // otherwise, and machine type 3 overrides either to 100.
                    if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                        //弹出切换机器提示
                        int printerType = PrinterHelper.getInstance().getMachineType(this);
                        boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), Boolean.FALSE);
                        int type = isStudyMode ? 102 : 103;
                        if (printerType == 3) {
                            type = 100;
                        }
                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, type);
                        new PopupBuilder.Builder(this)
                                .setCancelable(Boolean.FALSE)
                                .setCustomView(switchMachinePopup)
                                .show();
                    } else {
                        // Density mode: the first view gives 0, the third gives 2, and any other
                        // state gives 1.
                        int mode;
                        if (mIvChroma1.isSelected()) {
                            mode = 0;
                        } else if (mIvChroma3.isSelected()) {
                            mode = 2;
                        } else {
                            mode = 1;
                        }
                        int pt;
                        // Text mode: gray gives 2, color with hadBg gives 1, otherwise 0; print()
                        // maps these to the type2, type1 and default bitmaps.
                        if (mTvGaryModel.isSelected()) {
                            pt = 2;
                        } else {
                            if (hadBg) {
                                pt = 1;
                            } else {
                                pt = 0;
                            }
                        }
                        // mPaperH is computed for this count before printing, and one queue entry
                        // is added per copy; for example, 3 copies add 0, 1 and 2.
                        mPrintCount = getCount();
                        setPrintHeightShow(mPrintCount, aspect_ratio);
                        for (int i = 0; i < mPrintCount; i++) {
                            printPages.add(i);
                        }
                        print(mode, mPrintCount, pt);
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles a return from request 10001 with RESULT_OK. It runs the same switch-machine
        // check and the same mode and copy resolution as the print tap, but gates on
        // checkDeviceAvailable rather than checkPrintReady.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                    int printerType = PrinterHelper.getInstance().getMachineType(this);
                    boolean isStudyMode = PreferenceStore.getBoolean(this, SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(this)), Boolean.FALSE);
                    //弹出切换机器提示
                    int type = isStudyMode ? 102 : 103;
                    if (printerType == 3) {
                        type = 100;
                    }
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, type);
                    new PopupBuilder.Builder(this)
                            .setCancelable(Boolean.FALSE)
                            .setCustomView(switchMachinePopup)
                            .show();
                    return;
                }
                if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    int mode;
                    if (mIvChroma1.isSelected()) {
                        mode = 0;
                    } else if (mIvChroma3.isSelected()) {
                        mode = 2;
                    } else {
                        mode = 1;
                    }
                    int pt;
                    if (mTvGaryModel.isSelected()) {
                        pt = 2;
                    } else {
                        if (hadBg) {
                            pt = 1;
                        } else {
                            pt = 0;
                        }
                    }
                    mPrintCount = getCount();
                    setPrintHeightShow(mPrintCount, aspect_ratio);
                    for (int i = 0; i < mPrintCount; i++) {
                        printPages.add(i);
                    }
                    print(mode, mPrintCount, pt);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // On each ACTION_DOWN outside the focused count field, empty text is refilled with "1"
            // and the keyboard is hidden; the event is passed on in every case.
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                if (mEtCount.getText().length() == 0) {
                    mEtCount.setText("1");
                    mEtCount.setSelection(mEtCount.getText().length());
                }
                hideKeyboard(v, v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判定是否需要隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false unless the focused view is an EditText, which also covers a null focus.
        // Edges count as outside: a field with left 100 and width 200 has right 300, so a touch at
        // x 300 hides the keyboard.
        if ((v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(View view, IBinder token) {
        // Focus is cleared even when the token or the input method service is unavailable; the
        // keyboard is hidden only when both exist.
        view.clearFocus();
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onBackClick() {
        // Back is ignored only while all three hold: the printer is ready, the cover is open and a
        // dialog is showing.
        if (PrintManager2.getInstance().isPrinterReady()
                && PrintManager2.getInstance().isCoverOpen() && isDialogShowing()) {
            return;
        }
        super.onBackClick();
    }

    @Override
    public void onDestroy() {
        // Unregisters from the event bus, clears the image cache callback, sets the cache mode to
        // -1 and unbinds the views.
        super.onDestroy();
        IEventBus.unRegister(this);
        MaterialImageCache.getInstance().setCallback(null);
        MaterialImageCache.getInstance().setMode(-1);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // The event data is an int line model: 6 takes the type2 bitmap, 1 or 2 takes type1, and
        // anything else takes the default bitmap.
        if (entity.getId().equals("EVENT_HANDLE_BITMAP_COMPLETED")) {
            //图片处理完成
            try {
                int linemodel = (int) entity.getData();
                Bitmap currentBitmap = null;
                if (linemodel == 6) {
                    currentBitmap = PrintBitmapManager.getInstance().getBitmapType2();
                } else if (linemodel == 1 || linemodel == 2) {
                    currentBitmap = PrintBitmapManager.getInstance().getBitmapType1();
                } else {
                    currentBitmap = PrintBitmapManager.getInstance().getDefaultBitmap();
                }
                //依据打印格式缩放图片
                if (PrintManager2.getInstance().isSupportedPrinter()) {
                    final float pageWidth = PrintManager2.getInstance().getPageWidth(); //根据设备获取打印宽度
                    Bitmap currentSource = PrintBitmapManager.getInstance().getSourceBitmap();
                    float sourceAspectRatio = (float) currentSource.getWidth() / currentSource.getHeight();
                    currentBitmap = OpenCVUtils.resizeToFixedSize(currentBitmap, (int) pageWidth, (int) (pageWidth / sourceAspectRatio));
                }
                // A null or recycled bitmap ends the handling here, and no preview view is added.
                if (currentBitmap == null || currentBitmap.isRecycled()) {
                    return;
                }
                final Bitmap finalBitmap = currentBitmap;
                // Toggling visibility requests a new layout pass, so the global layout listener
                // below is called.
                mLlPreview.setVisibility(View.GONE);
                mLlPreview.setVisibility(View.VISIBLE);
                mLlPreview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        try {
                            // The listener removes itself first, so it builds the preview once per
                            // event.
                            mLlPreview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // The width comes from a fixed dimension and the height keeps the
                            // bitmap's ratio. For example, a 342 px width with a 384x576 bitmap
                            // gives height 513 and aspect_ratio 0.667. FIT_XY stretches the image
                            // to exactly these bounds.
                            float width = getResources().getDimension(R.dimen._342dp);
                            ImageView imageView = new ImageView(DailyPrintActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            float height = width * finalBitmap.getHeight() * 1.0000f / finalBitmap.getWidth();
                            mLlPreview.addView(imageView, new RelativeLayout.LayoutParams((int) width, (int) height));
                            imageView.setImageBitmap(finalBitmap);
                            //设置改变以后尺寸
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) width, (int) (height + 0.0f));
                            mLlPreview.setLayoutParams(layoutParams);
                            Logger2.log("w:" + width + " h:" + (height + 0.0f));
                            // This is where aspect_ratio is derived from the preview; mPaperH is
                            // then recomputed for the current copy count.
                            aspect_ratio = width * 1.0000f / (height + 0.0f); //宽高比
                            updatePrintHeight(DailyPrintActivity.this, getCount(), aspect_ratio);
                        } catch (Exception e) {
                            showToast("打印图片生成失败，请重试");
                            e.printStackTrace();
                        } finally {
                            disLoading();
                        }
                    }
                });
            } catch (Exception e) {
                disLoading();
                showToast("打印图片生成异常，请重试");
                e.printStackTrace();
            }
        } else if (entity.getId().equals("EVENT_PRINT_COMPLEDTE")) {
            // Acts only when the queue is empty: it closes the dialog that matches the device type
            // and the loading indicator. While pages remain, this event changes nothing.
            if(printPages.size() == 0) {
                if (PrintManager2.getInstance().isA3Connected()) { //a3设备
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                } else {
                    if (mA6PrintDialog != null) {
                        mA6PrintDialog.dismiss();
                    }
                }
                disLoading();
            }
        }else if(entity.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")){
            Logger2.log("bitmap to byte 完成 开始走进度");
        }else if (entity.getId().equals("EVENT_PRINT_PROGRESS")) {
            // Only a progress of exactly 100 with a count of 0 acts. If pages remain, the next one
            // is sent; otherwise the job is finished.
            boolean inSpace = false;
            PrintPorgress porgress = (PrintPorgress)entity.getData();
            if (porgress == null) {
                return;
            }
            float progress = porgress.getProgress(); //打印文件传输进度
            if(porgress.getCount() == 0){
                inSpace = true;
            }
            if (PrintManager2.getInstance().isA3Connected()) { //a3设备
                if (inSpace && progress == 100.0f) {
                    if(printPages.size()>0){
                        delaPrint2();
                    }else{
                        disLoading();
                        mProgressDialog.dismiss();
                        // This flag lets a later EVENT_DEV_STATUS of 2 be recorded as out-of-paper
                        // after completion.
                        printComplete = true;
                        //打印计数
                        SPKey spKey = SPKey.NOW_ALL_LENGTH;
                        float nowAllLength = PreferenceStore.getFloat(this, spKey.getKey(), 0f);
                        PreferenceStore.putFloat(this, spKey.getKey(), mPaperH + nowAllLength);
                        BigDecimal nowLength = new BigDecimal(String.valueOf(mPaperH + nowAllLength));
                        BigDecimal maxLength = new BigDecimal("15.00");
                        if (nowLength.compareTo(maxLength) == 1) {
                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_cm", "" + String.valueOf(nowAllLength + mPaperH));
                        }
                        //打印完成弹框
                        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                            if (!PrintManager2.getInstance().hasValidSn()) {
                                printComplete();
                            }
                        }
                    }
                }
            } else {
                // The A6 path matches the A3 path above but closes mA6PrintDialog instead of the
                // progress dialog.
                if (inSpace && progress == 100.0f) {
                    if(printPages.size()>0){
                        delaPrint2();
                    }else{
                        printComplete = true;
                        mA6PrintDialog.dismiss();
                        disLoading();
                        //打印计数
                        SPKey spKey = SPKey.NOW_ALL_LENGTH;
                        float nowAllLength = PreferenceStore.getFloat(this, spKey.getKey(), 0f);
                        PreferenceStore.putFloat(this, spKey.getKey(), mPaperH + nowAllLength);
                        BigDecimal nowLength = new BigDecimal(String.valueOf(mPaperH + nowAllLength));
                        BigDecimal maxLength = new BigDecimal("15.00");
                        if (nowLength.compareTo(maxLength) == 1) {
                            UserApi mApi = new UserApi(this);
                            mApi.doTaskSilently("printe_cm", "" + String.valueOf(nowAllLength + mPaperH));
                        }
                        //打印完成弹框
                        if (PrintManager2.getInstance().isPrinterReady() && !PrintManager2.getInstance().isL1Device()) {
                            if (!PrintManager2.getInstance().hasValidSn()) {
                                printComplete();
                            }
                        }
                    }
                }
            }
        }else if (entity.getId().equals("EVENT_CONNECT_FAILED")) {
            // A failed connection removes the loading indicator and closes the screen.
            disLoading();
            finish();
        } else if (entity.getId().equals("EVENT_START_OR_STOPSEND")) {
            String data = (String) entity.getData();
            // "0x01" clears the count and the queue, ends the job and stops printing. "0x02" only
            // closes the dialogs and clears the printing flag, leaving the queue as it is.
            if ("0x01".equals(data)) {
                mPrintCount = 0;
                printPages.clear();
                disLoading();
                PrintManager2.getInstance().finishPrintJob();
                stopPrint();
            } else if ("0x02".equals(data)) {
                if (mA6PrintDialog != null && mA6PrintDialog.isShowing()) {
                    mA6PrintDialog.dismiss();
                }
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                disLoading();
                PrintManager2.getInstance().setPrinting(false);
            }
        } else if (entity.getId().equals("EVENT_DEV_STATUS")) {
            // Status 2 after a completed job is deferred; printComplete's popup shows it on the
            // next click.
            int status = (int) entity.getData();
            if (status == 2) {
                if(printComplete){
                    Logger2.log("打印完成缺纸");
                    isDelayOutPaper = true;
                }
            }
        }
    }

    /**
     * 打印完成
     */
    private void printComplete() {
        // On any popup click, a pending out-of-paper dialog is shown once and its flag is reset.
        // Position 0 returns to Main6Activity, logging any exception; 1 closes this screen; 2
        // opens the common-problems page.
        showPrintCompletePopup(48, new OnCustomItemClickListener<Integer>() {
            @Override
            public void onCustomItemClick(int position) {
                if(isDelayOutPaper){ //打印完成缺纸弹窗
                    showStatusDialog(2, null);
                    isDelayOutPaper = false;
                }
                if (position == 0) {
                    try {
                        ActivityStack.getInstance().backToActivity(Main6Activity.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (position == 1) { //完成
                    finish();
                } else if (position == 2) { //遇到问题
                    PrintCommonProblemActivity.launch(DailyPrintActivity.this, false);
                }
            }
        });
    }

    /**
     * Sends one copy. The dialogs first show the remaining size, which includes the page being
     * sent, and the head is removed afterwards. With 3 copies, successive calls show 3, 2 and 1;
     * the following progress event at 100 then finds the queue empty and finishes the job.
     */
    private synchronized void delaPrint2(){
        int size = printPages.size();
        if (size > 0) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) { //a3设备
                mProgressDialog.update(size);
            }
            if (mA6PrintDialog != null && mA6PrintDialog.isShowing()) {
                mA6PrintDialog.setCurrentPage(size);
            }
        }
        printComplete = false;
        // Gray mode sends through printBitmapPage, while the other modes use printBitmap; both
        // pass 1 and the bitmap chosen in print().
        if (mTvGaryModel.isSelected()) {
            PrintManager2.getInstance().printBitmapPage(1, mPrintBitmap);
        } else {
            PrintManager2.getInstance().printBitmap(1, mPrintBitmap);
        }
        if(printPages.size() > 0){
            printPages.remove(0);
        }
    }

    /**
     * Nothing is sent here. On successful thickness setup, a dialog opens and its onStartPrint
     * sends the first page. A null or recycled bitmap clears the queue and returns without opening
     * any dialog.
     */
    private void print(int mode, int copy, int pt) {
        Logger2.log("--------------------------------------------------------------------------------");
        Logger2.log("打印：浓度："+mode+"， 文本模式："+pt+"， 打印份数："+copy);
        if (pt == 0) {
            mPrintBitmap = PrintBitmapManager.getInstance().getDefaultBitmap();
        } else if (pt == 1) {
            mPrintBitmap = PrintBitmapManager.getInstance().getBitmapType1();
        } else {
            mPrintBitmap = PrintBitmapManager.getInstance().getBitmapType2();
        }
        if (mPrintBitmap == null || mPrintBitmap.isRecycled()) {
            printPages.clear();
            return;
        }
        // Dialog sizes come from the manager's print size when available, otherwise from the
        // chosen bitmap's pixel size.
        Size printSz = PrintBitmapManager.getInstance().getPrintSize();
        if (printSz != null) {
            pagerW = printSz.getWidth();
            pagerH = printSz.getHeight();
            Logger2.log("pagerW1 = " + pagerW + ", pagerH = " + pagerH);
        } else {
            pagerW = mPrintBitmap.getWidth();
            pagerH = mPrintBitmap.getHeight();
        }
        // The thickness result arrives through a listener. On failure, the queue is cleared and
        // any open dialog closed, so later progress events have nothing left to send.
        PrintManager2.getInstance().setThickness(mode, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean isSuccess, int result) {
                if (isSuccess) { //设置成功
                    if (PrintManager2.getInstance().isA3Connected()) { //a3设备
                        showA3Dialog(DailyPrintActivity.this);
                    } else {
                        showA6Dialog(DailyPrintActivity.this);
                    }
                } else {
                    showToast("打印失败");
                    disLoading();
                    getPrintPages(DailyPrintActivity.this).clear();
                    if (getA6PrintDialog(DailyPrintActivity.this) != null && getA6PrintDialog(DailyPrintActivity.this).isShowing()) {
                        getA6PrintDialog(DailyPrintActivity.this).dismiss();
                    }
                    if (getProgressDialog(DailyPrintActivity.this) != null && getProgressDialog(DailyPrintActivity.this).isShowing()) {
                        getProgressDialog(DailyPrintActivity.this).dismiss();
                    }
                }
            }
        });
    }

    /**
     * 动态设置打印高度
     */
    private void setPrintHeightShow(int copies, float aspectRatio) {
        // A zero ratio means no preview has been laid out yet. Returning here keeps mPaperH at its
        // previous value instead of dividing by zero.
        if (aspectRatio == 0f) {
            return;
        }
        float sourcePageW = PrintManager2.getInstance().getPageWidth();
        float mSourceWidth = sourcePageW / aspectRatio;
        float widthScale = PrintManager2.getInstance().getCurrentScale() * mSourceWidth / sourcePageW;
        BigDecimal bigDecimal = new BigDecimal(widthScale);
        widthScale = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // mPaperH is converted by the print manager from the ratio and the copy count.
        mPaperH = PrintManager2.getInstance().toPaperUnits(aspectRatio, copies);
    }

    /**
     * Reuses one A6 dialog; its cancel button appears only for more than one copy. The listener is
     * replaced on each call. Cancel zeroes the count and empties the queue, so the progress
     * handler finishes the job after the page already in flight.
     */
    private synchronized void showA6PrintDialog() {
        if (mA6PrintDialog == null) {
            mA6PrintDialog = new OfficePrintA6Dialog(this);
        }
        if (mPrintCount > 1) {
            mA6PrintDialog.showCancelButton();
        } else {
            mA6PrintDialog.hideCancelButton();
        }
        mA6PrintDialog.setPageLengthFromResource(mPrintCount, pagerW, pagerH);
        mA6PrintDialog.setOnDocPrintDialogListener(new OfficePrintA6Dialog.OnDocPrintDialogListener() {
            @Override
            public void onStartPrint() {
                callDelaPrint2(DailyPrintActivity.this);
            }

            @Override
            public void onCancelPrint() {
                getA6PrintDialog(DailyPrintActivity.this).hideCancelButton();
                setPrintCount(DailyPrintActivity.this, 0);
                getPrintPages(DailyPrintActivity.this).clear();
            }
        });
        if (!mA6PrintDialog.isShowing()) {
            mA6PrintDialog.show();
        }
    }

    /**
     * The A3 counterpart of showA6PrintDialog, with the same lazy creation, cancel rule and
     * listener behavior.
     */
    private synchronized void showPrintDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new A3PrintDialog(this);
        }
        if (mPrintCount > 1) {
            mProgressDialog.showCancel();
        } else {
            mProgressDialog.hideCancel();
        }
        mProgressDialog.setPrintData(mPrintCount, pagerW, pagerH);
        mProgressDialog.setOnDocPrintDialogListener(new A3PrintDialog.OnDocPrintDialogListener() {
            @Override
            public void onStartPrint() {
                callDelaPrint2(DailyPrintActivity.this);
            }

            @Override
            public void onCancelPrint() {
                getProgressDialog(DailyPrintActivity.this).hideCancel();
                setPrintCount(DailyPrintActivity.this, 0);
                getPrintPages(DailyPrintActivity.this).clear();
            }
        });
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * These static helpers read or write the given activity's private fields and call its private
     * methods; the dialog, thickness and layout listeners above go through them.
     */
    public static void setPrintCount(DailyPrintActivity activity, int printCount) {
        activity.mPrintCount = printCount;
    }

    public static OfficePrintA6Dialog getA6PrintDialog(DailyPrintActivity activity) {
        return activity.mA6PrintDialog;
    }

    public static A3PrintDialog getProgressDialog(DailyPrintActivity activity) {
        return activity.mProgressDialog;
    }

    public static List getPrintPages(DailyPrintActivity activity) {
        return activity.printPages;
    }

    public static void callDelaPrint2(DailyPrintActivity activity) {
        activity.delaPrint2();
    }
    public static void showA6Dialog(DailyPrintActivity activity) {
        activity.showA6PrintDialog();
    }

    public static void showA3Dialog(DailyPrintActivity activity) {
        activity.showPrintDialog();
    }

    public static void updatePrintHeight(DailyPrintActivity activity, int copies, float aspectRatio){
        activity.setPrintHeightShow(copies, aspectRatio);
    }

    public static float getAspectRatio(DailyPrintActivity activity){
        return activity.aspect_ratio;
    }

    public static boolean isHadBg(DailyPrintActivity activity){
        return activity.hadBg;
    }

    public static void setAspectRatio(DailyPrintActivity activity, float aspectRatio){
        activity.aspect_ratio = aspectRatio;
    }


    /**
     * The header's left button closes the screen directly, without the check that onBackClick
     * applies.
     */
    @Override
    public void onLeftClick() {
        finish();
    }
}
