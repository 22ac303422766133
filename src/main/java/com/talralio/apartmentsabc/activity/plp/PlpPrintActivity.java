/*
 * Shows a prepared label image and lets the user choose a copy count from 1 to 10, a print density
 * and, on P10-series devices, a cut mode, then sends the job to the printer through PrintManager2.
 * The print button leads to doPrint, which logs analytics and checks the bitmap and count. After
 * 200 ms it checks readiness and printer status, and then either calls print at once, sends
 * command 0 or posts mDelayedPrint. print saves a draft, sets the thickness and hands off to
 * dealPrint, which captures the preview views as rotated print bitmaps and submits them. Printer
 * replies arrive as EventBus events in onEvent, which counts copies down in crop mode, runs
 * dealPrint again through the cut tips dialog, and resets mCount and mCutCount when the job ends
 * or fails.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.plp.pop.CustomPlpCancelPrintPopup;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.dialog.CustomLowValPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.main.fragment.plp.bean.EditorBean;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnPrintStatusListener;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.bean.plp.TemplateDetailsBean;
import com.talralio.common.bean.plp.TemplateListBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;

import unnamed.DpPxConverter;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.PlpDraftStore;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.CutTipsDialog;
import unnamed.PrintingDialog;
import unnamed.PrintBitmapManager;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.BitmapProcessor;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class PlpPrintActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {
    @BindView(R.id.headerView)
    HomeHeaderView mHeaderView;
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.tv_print)
    TextView mTvPrint;
    @BindView(R.id.img_cut)
    ImageView mImgCut;
    @BindView(R.id.rl_cut)
    RelativeLayout mRlCut;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(R.id.tv_count)
    EditText mTvCount;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tool_switch)
    Switch mToolSwitch;
    @BindView(R.id.tv_show_style)
    TextView mTvShowStyle;

    @BindView(R.id.tv_uncut)
    TextView mTvUncut;
    @BindView(R.id.tv_marking_dividing_line)
    TextView mTvMarkingDividingLine;
    @BindView(R.id.tv_crop_segmentation)
    TextView mTvCropSegmentation;

    @BindView(R.id.img_p10_series_cut)
    ImageView mImgP10SeriesCut;
    @BindView(R.id.img_p10_series_uncut)
    ImageView mImgP10SeriesUncut;
    @BindView(R.id.img_p10_series_crop)
    ImageView mImgP10SeriesCrop;
    @BindView(R.id.img_p10_series_line_cut)
    ImageView mImgP10SeriesLineCut;
    @BindView(R.id.img_p10_series_cut_line)
    ImageView mImgP10SeriesCutLine;

    @BindView(R.id.tv_p10_series_show_style)
    TextView mTvP10SeriesShowStyle;

    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;

    @BindView(R.id.ll_p10_series_device_setting)
    LinearLayout mLlP10SeriesDeviceSetting;
    @BindView(R.id.ll_l1_series_device_setting)
    LinearLayout mLlL1SeriesDeviceSetting;

    @BindView(R.id.tv_p10_series_print_tips)
    TextView mTvP10SeriesPrintTips;

    private Bitmap mPhotoBitmap;
    private Unbinder mUnbinder;
    /**
     * Copies still to print in the current job. Buttons and getCount refresh it from the text
     * field, crop mode lowers it by one for each finished copy, and finish or error paths set it
     * to 0.
     */
    private int mCount = 1;
    /**
     * Number of separators between copies, set in print as mCount - 1, so 3 copies give 2. Uncut,
     * crop and L1-with-switch-off jobs pass 0 to the printer.
     */
    private int mCutCount = 0;

    private PrintingDialog mPrintingDialog;
    private CutTipsDialog mCutTipsDialog;

    /**
     * Length of one copy, used in the EVENT_QUERY_MILEAGE check; 0 means it is measured from
     * mLlPrintContent on first use.
     */
    private long mPrintLength;

    /**
     * Set when the user leaves through back or the header and cleared in onResume, so a late
     * EVENT_QUERY_MILEAGE does not start a print on a screen that is closing.
     */
    private boolean isFinish;

    /**
     * print() posted a second after a printer reply. onDestroy removes it, so it never runs on the
     * unbound views.
     */
    private final Runnable mDelayedPrint = new Runnable() {
        @Override
        public void run() {
            print();
        }
    };

    /**
     * "plpPrintBitmap" carries a long id: -1 selects the temp file in initData, and any other
     * value names a file by time. This overload always asks for the saved file to be loaded.
     */
    public static void launch(Context context, long start) {
        Intent intent = new Intent(context, PlpPrintActivity.class);
        intent.putExtra("plpPrintBitmap", start);
        intent.putExtra("save_status", true);
        context.startActivity(intent);
    }

    public static void launch(Context context, long start, boolean save_status) {
        Intent intent = new Intent(context, PlpPrintActivity.class);
        intent.putExtra("plpPrintBitmap", start);
        intent.putExtra("save_status", save_status);
        context.startActivity(intent);
    }

    /**
     * The length is stored as an int extra and read back into the long mPrintLength. Without this
     * overload it stays 0 and is measured later.
     */
    public static void launch(Context context, long start, boolean save_status, int plp_print_length) {
        Intent intent = new Intent(context, PlpPrintActivity.class);
        intent.putExtra("plpPrintBitmap", start);
        intent.putExtra("plp_print_length", plp_print_length);
        intent.putExtra("save_status", save_status);
        context.startActivity(intent);
    }

    /**
     * Count buttons clamp to 1..10 and dim the button at a limit. For example, add at 9 gives 10
     * and dims add, add at 10 stays 10, and reduce at 2 gives 1 and dims reduce. The density
     * buttons pass 0, 1 or 2 to setChromaBg.
     */
    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_uncut, R.id.tv_marking_dividing_line, R.id.tv_crop_segmentation, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.img_reduce) {
            // The count is re-read from the text field first, so manual edits are respected before
            // stepping.
            mCount = getCount();
            mImgAdd.setAlpha(1f);
            if (mCount > 1)
                mCount -= 1;
            if (mCount == 1)
                mImgReduce.setAlpha(0.3f);
            mTvCount.setText(String.valueOf(mCount));
            mTvCount.setSelection(mTvCount.getText().length());
        } else if (id == R.id.img_add) {
            mCount = getCount();
            mImgReduce.setAlpha(1f);
            if (mCount < 10)
                mCount += 1;
            if (mCount >= 10) {
                mCount = 10;
                mImgAdd.setAlpha(0.3f);
            }
            mTvCount.setText(String.valueOf(mCount));
            mTvCount.setSelection(mTvCount.getText().length());
        } else if (id == R.id.tv_uncut || id == R.id.tv_marking_dividing_line || id == R.id.tv_crop_segmentation) {
            setCutTypeViewStatus(id);
        } else if (id == R.id.tv_density_thin) {
            setChromaBg(0);
        } else if (id == R.id.tv_density_medium) {
            setChromaBg(1);
        } else if (id == R.id.tv_density_rich) {
            setChromaBg(2);
        }
    }

    /**
     * NoDoubleClickListener filters repeat taps, so one tap starts one job. The count is read from
     * the field into mCount before doPrint runs.
     */
    private NoDoubleClickListener printClickListener = new NoDoubleClickListener() {
        @Override
        public void onViewClick(View v) {
            switch (v.getId()) {
                case R.id.tv_print:
                    ServerApi serverApi = new ServerApi(PlpPrintActivity.this);
                    serverApi.reportClientId();
                    int count = getCount();
                    mCount = count;
                    doPrint();
                    break;
                default:
                    break;
            }
        }
    };

    private void doPrint() {
        // Analytics is only sent when a source is set. The P10/L1 value comes from the current
        // device series.
        if (!TextUtils.isEmpty(UserManager.getInstance().getSource())) {
            List<String> keys = new ArrayList<>();
            List<String> values = new ArrayList<>();
            keys.add("laiyuan");
            keys.add("jixing");
            values.add(UserManager.getInstance().getSource());
            values.add(PrintManager2.getInstance().isP10Series() ? "P10" : "L1");

            AnalyticsTracker.getInstance().trackEvent(PlpPrintActivity.this, "ttj_dayin", keys, values);
        }

        // The raw text is used, so an empty field is reported as 1 and is rewritten to "1" below.
        // The local countStr stays empty, and print later reads 1 through getCount.
        String countStr = mTvCount.getText().toString();
        Map<String, Object> params = new HashMap<>();
        String cut_str;
        // The cut label reports uncut first, then crop, and otherwise marking lines. An L1 job
        // with nothing selected is reported as marking lines.
        if (mTvUncut.isSelected()) {
            cut_str = "不裁切（对应L1模式的不开启切割标记）";
        } else {
            cut_str = mTvCropSegmentation.isSelected() ? "裁切分割" : "标记分割线";
        }
        params.put("切割", cut_str);
        params.put("份数", TextUtils.isEmpty(countStr) ? "1" : countStr);
        params.put("设备", !PrintManager2.getInstance().isP10Series() ? "L1" : "P10");

        EventTracker.getInstance().track("ttj_dayin", params);

        // Stops before any printer traffic if the preview bitmap is gone, for example after
        // onDestroy has recycled it.
        if (mPhotoBitmap == null || mPhotoBitmap.isRecycled()) {
            ToastUtils.showCenter("打印图片出错！");
            return;
        }
        if (TextUtils.isEmpty(countStr)) {
            mTvCount.setText("1");
            mTvCount.setSelection(mTvCount.getText().length());
        }
        if ("0".equals(countStr)) {
            ToastUtils.showCenter("打印份数需要大于0");
            return;
        }
        // The checks run 200 ms later on mTvPrint's handler. A false from checkPrintReady ends the
        // attempt silently here.
        mTvPrint.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean checkPrintReady = PrintManager2.getInstance().checkPrintReady(PlpPrintActivity.this);
                if (!checkPrintReady) {
                    return;
                }
                // When isMachineReady returns true, the switch-machine popup is shown and nothing
                // is printed. The status query only happens when it returns false.
                if (!PrinterHelper.getInstance().isMachineReady(PlpPrintActivity.this)) {
                    if (!PrintManager2.getInstance().isPaperSizeModel() && !PrintManager2.getInstance().isPaperSizeModelPlus()) {
                        // On P10 devices that are not paper-size models, a clear status sends
                        // command 0 and leaves the loading indicator up. Printing then continues
                        // only through a later event, since this callback never calls print.
                        if (PrintManager2.getInstance().isP10Series()) {
                            showLoading(false);
                            PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                @Override
                                public void onPrintStatus(String status) {
                                    // Status "01" and "03" show a toast and end the attempt. "04"
                                    // posts EVENT_DEV_STATUS with 2, which onEvent handles like a
                                    // device report: it clears the printing flag and zeroes mCount
                                    // and mCutCount.
                                    if ("01".equals(status)) {
                                        disLoading();
                                        ToastUtils.showLong("设备正在打印中，请稍后再试");
                                    } else if ("03".equals(status)) {
                                        disLoading();
                                        ToastUtils.showLong("设备繁忙，请等待15秒后自动退出语音模式再重试");
                                    } else if ("04".equals(status)) {
                                        disLoading();
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
                                    } else {
                                        PrintManager2.getInstance().sendCommand(0);
                                    }
                                }
                            });
                        } else {
                            print();
                        }
                    } else {
                        showLoading(false);
                        PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                            @Override
                            public void onPrintStatus(String status) {
                                if ("01".equals(status)) {
                                    disLoading();
                                    ToastUtils.showLong("设备正在打印中，请稍后再试");
                                } else if ("03".equals(status)) {
                                    disLoading();
                                    ToastUtils.showLong("设备繁忙，请等待15秒后自动退出语音模式再重试");
                                } else if ("04".equals(status)) {
                                    disLoading();
                                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
                                } else {
                                    // The key built from CHROMA + 52 holds the paper type (0, 1 or
                                    // 2; see getPaperTypeText). For types 1 and 2, command 10 is
                                    // sent with the stored paper size, default 30, and print
                                    // follows 1 s later through mDelayedPrint.
                                    int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 52, 0);
                                    if (spInt == 1 || spInt == 2) {
                                        int spInt2 = PreferenceStore.getInt(PlpPrintActivity.this, "KEY_PLP_PAPER_SIZE", 30);
                                        PrintManager2.getInstance().sendCommandWithValue(10, spInt2);
                                    }
                                    ThreadUtils.postDelayed(mDelayedPrint, 1000);
                                }
                            }
                        });
                    }
                } else {
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(PlpPrintActivity.this, 103);
                    new PopupBuilder.Builder(PlpPrintActivity.this)
                            .dismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                }
            }
        }, 200);
    }

    /**
     * Density comes from whichever density view is selected, and thin or none gives 0. A draft is
     * saved before any printing, so it is stored even if the bitmap check below returns early.
     */
    private void print() {
        int density = 0;
        if (mTvDensityMedium.isSelected()) {
            density = 1;
        } else if (mTvDensityRich.isSelected()) {
            density = 2;
        }

        boolean isOk = false;
        // The entity is stored under KEY_NAME_PLP_PRINT_ENTITY as one of four bean types, each
        // with its own saveDraft overload. Any other value, including null, leaves isOk false and
        // posts no history refresh.
        Object temp = PreferenceStore.getGenericObject(PlpPrintActivity.this, SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey());
        if (temp instanceof GetUserPlpLabelBean) {
            GetUserPlpLabelBean getUserPlpLabelByUserCode = (GetUserPlpLabelBean) temp;
            isOk = PlpDraftStore.getInstance().saveDraft(PlpPrintActivity.this, getUserPlpLabelByUserCode);
        } else if (temp instanceof EditorBean) {
            EditorBean editorBean = (EditorBean) temp;
            isOk = PlpDraftStore.getInstance().saveDraft(PlpPrintActivity.this, editorBean);
        } else if (temp instanceof TemplateListBean) {
            TemplateListBean templateListBean = (TemplateListBean) temp;
            isOk = PlpDraftStore.getInstance().saveDraft(PlpPrintActivity.this, templateListBean);
        } else if (temp instanceof TemplateDetailsBean) {
            TemplateDetailsBean templateDetailsBean = (TemplateDetailsBean) temp;
            isOk = PlpDraftStore.getInstance().saveDraft(PlpPrintActivity.this, templateDetailsBean);
        }
        Logger2.debug("保存数据库：insert：" + isOk);
        if (isOk) {
            EventBus.getDefault().post(new EventBusEntity("REFRESH_PLP_PRINT_HISTORY"));
        }

        Logger2.debug("--------------------------------------------------------------------------------");

        mCount = getCount();
        // Taken from the fresh count, so for 4 copies three separators are requested. In crop mode
        // this is set once per job and is not recomputed as mCount falls.
        mCutCount = mCount - 1;
        Logger2.debug("打印：浓度：" + density + "， 打印模式：" + 1 + "， 打印份数：" + mCount);
        if (mPhotoBitmap == null || mPhotoBitmap.isRecycled()) {
            return;
        }

        // dealPrint only runs after the printer confirms the thickness. On failure the loading
        // indicator is dismissed and the job stops without touching the counters.
        PrintManager2.getInstance().setThickness(density, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean b, int i) {
                if (b) {
                    dealPrint();
                } else {
                    showToast("打印失败");
                    disLoading();
                }
            }
        });
    }

    /**
     * Synchronized on the activity because it runs from the thickness callback and again from the
     * cut tips dialog for each later crop-mode copy. When no copies remain, it only dismisses
     * dialogs and loading.
     */
    private synchronized void dealPrint() {
        if (mCount <= 0) {
            if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                mPrintingDialog.dismiss();
            }

            if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
                mCutTipsDialog.dismiss();
            }

            disLoading();

            return;
        }
        if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
            mCutTipsDialog.dismiss();
        }

        try {
                // The line strip is captured and rotated 90 degrees on every series. Only the
                // photo's rotation depends on the series below.
                Bitmap tempLine = ImageUtils.captureViewWithWhiteBackground(mLlLine);
                Bitmap rotateLine = ImageUtils.rotateBitmap(tempLine, 90, false);
                Bitmap processedLine = BitmapProcessor.toPrintBitmap(rotateLine);
                Bitmap lineBitmap = processedLine;

            // mPhotoBitmap is replaced by a fresh capture of the whole print area, so what is
            // printed is the laid-out preview, not the decoded source image.
            Bitmap photoCaptureBitmap0 = ImageUtils.captureViewWithWhiteBackground(mLlPrintContent);
            mPhotoBitmap = photoCaptureBitmap0;

            if (mPhotoBitmap != null && !mPhotoBitmap.isRecycled()) {
                Bitmap bitmap;
                if (PrintManager2.getInstance().isP10Series()) {
                    bitmap = ImageUtils.rotateBitmap(mPhotoBitmap, -90, false);
                } else {
                    bitmap = ImageUtils.rotateBitmap(mPhotoBitmap, 90, false);
                }
                if (bitmap != null) {
                    Bitmap processed = BitmapProcessor.toPrintBitmap(bitmap);
                    Bitmap bmp = processed;

                    if (mPrintingDialog == null) {
                        mPrintingDialog = new PrintingDialog(PlpPrintActivity.this);
                    }
                    mPrintingDialog.setCropMode(mTvCropSegmentation.isSelected());

                    mPrintingDialog.setTotalCount(getCount());
                    // The 1-based copy index is total minus remaining plus one. With 3 total and
                    // mCount 2 after one crop-mode copy, it shows 2.
                    mPrintingDialog.setCurrentIndex(getCount() - mCount + 1);
                    disLoading();
                    if (mPrintingDialog != null && !mPrintingDialog.isShowing()) {
                        mPrintingDialog.show();
                    }

                    if (PrintManager2.getInstance().isP10Series()) {
                        // In crop mode the P10 gets one copy with no separators each time, and the
                        // rest come one by one through EVENT_PRINT_PROGRESS and the cut tips
                        // dialog. Marking mode sends all copies with mCutCount separators, and
                        // uncut sends them with none.
                        if (mTvCropSegmentation.isSelected()) {
                            PrintManager2.getInstance().printBitmap(1, bmp, lineBitmap, 0);
                        } else {
                            PrintManager2.getInstance().printBitmap(mCount, bmp, lineBitmap, mTvMarkingDividingLine.isSelected() ? mCutCount : 0);
                        }
                    } else {
                        // L1 devices send every copy at once, with separators only when the tool
                        // switch is on.
                        PrintManager2.getInstance().printBitmap(mCount, bmp, lineBitmap, mToolSwitch.isChecked() ? mCutCount : 0);
                    }
                }
            }
        } catch (Exception e) {
            disLoading();
            e.printStackTrace();
        }
    }

    //发送打印纸类型
    private void sendPaperCmd(int type) {
        // Paper types 1 and 2 send commands 8 and 9. Type 0 and any other value send 7.
        switch (type) {
            case 1:
                PrintManager2.getInstance().sendCommand(8);
                break;
            case 2:
                PrintManager2.getInstance().sendCommand(9);
                break;
            default:
                PrintManager2.getInstance().sendCommand(7);
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_plp_print;
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        mTvPrint.setOnClickListener(printClickListener);

        // The sample text only changes the preview of the L1 separator style. The switch state
        // itself is read in dealPrint.
        mToolSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mTvShowStyle.setText(":  PrintCo  :  PrintCo");
                } else {
                    mTvShowStyle.setText("   PrintCo     PrintCo");
                }
            }
        });

        mTvCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
                // Values above 10 are rewritten to "10" and 0 is rewritten to "1". Each setText
                // fires this listener again, but the rewritten value passes through unchanged, so
                // it does not loop. An empty field is left alone and counts as 1 in getCount.
                String countStr = mTvCount.getText().toString();
                if (TextUtils.isEmpty(countStr)) {
                    return;
                }
                int count = Integer.valueOf(countStr);
                if (count > 10) {
                    mTvCount.setText("10");
                    mTvCount.setSelection(mTvCount.getText().length());

                    mImgAdd.setAlpha(0.3f);
                    mImgReduce.setAlpha(0.85f);
                } else if (count == 0) {
                    mTvCount.setText("1");
                    mTvCount.setSelection(mTvCount.getText().length());

                    mImgAdd.setAlpha(0.85f);
                    mImgReduce.setAlpha(0.3f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void initData() {
        // The density choice is restored from the key CHROMA + 45, which setChromaBg writes, and
        // defaults to medium (1) on first use.
        int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 45, 1);
        setChromaBg(spInt);

        Intent intent = getIntent();
        mPrintLength = intent.getIntExtra("plp_print_length", 0);
        long id = intent.getLongExtra("plpPrintBitmap", 0);
        File printFile;
        if (id == -1) {
            printFile = TempFileUtils.createPlpTempFile();
        } else {
            printFile = TempFileUtils.createPlpFileByTime(id);
        }
        // The file is decoded only when save_status is set and the file exists. Otherwise the
        // bitmap comes from OpenCVUtils.copyCachedBitmap(true).
        if (intent.getBooleanExtra("save_status", false) && printFile.exists()) {
            mPhotoBitmap = ImageUtils.decodeBitmapFromFile(printFile);
        } else {
            mPhotoBitmap = OpenCVUtils.copyCachedBitmap(true);
        }

        // The preview is built after the first layout pass, because the container height is 0
        // before then. The listener removes itself so only one image view is added.
        mLlPrintContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlPrintContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mPhotoBitmap != null && !mPhotoBitmap.isRecycled()) {
                    float llHeight = mLlPrintContent.getHeight();
                    int imgArg = (int) getResources().getDimension(R.dimen._22dp);

                    ImageView imageView = new ImageView(PlpPrintActivity.this);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                    // Width is scaled to keep the bitmap's aspect ratio at the container height. A
                    // 600x200 bitmap in a 150 px tall container gets a 450 px wide view.
                    float imgHeight = (float) mPhotoBitmap.getWidth() * llHeight / (float) mPhotoBitmap.getHeight();

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) imgHeight, (int) llHeight);
                    // Non-P10 devices that need an end margin get a 22dp gap after the image.
                    if (PrintManager2.getInstance().needsEndMargin() && !PrintManager2.getInstance().isP10Series()) {
                        params.setMarginEnd(imgArg);
                    }
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(mPhotoBitmap);
                    mLlPrintContent.addView(imageView);
                } else {
                    ToastUtils.showShort("获取图片出现异常！");
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding must happen before initListener or initData touch any bound view. The EventBus
        // registration here is undone in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        boolean isP10Series = PrintManager2.getInstance().isP10Series();
        mLlL1SeriesDeviceSetting.setVisibility(View.GONE);
        mLlP10SeriesDeviceSetting.setVisibility(View.GONE);

        mTvUncut.setSelected(false);
        mTvMarkingDividingLine.setSelected(false);
        mTvCropSegmentation.setSelected(false);
        // Both setting panels start hidden and only the one for the current series is shown. P10
        // starts in uncut mode, while the three cut views stay unselected for L1.
        if (isP10Series) {
            setCutTypeViewStatus(R.id.tv_uncut);

            mLlP10SeriesDeviceSetting.setVisibility(View.VISIBLE);
        } else {
            mLlL1SeriesDeviceSetting.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 10001 repeats doPrint's readiness logic without the 200 ms delay. This
            // branch checks only isPaperSizeModel and shows no loading before the status query.
            case 10001:
                if (resultCode == Activity.RESULT_OK) {
                    // As in doPrint, a true result shows the switch-machine popup, and printing
                    // only proceeds when it is false and checkDeviceAvailable passes.
                    boolean machineReady = PrinterHelper.getInstance().isMachineReady(PlpPrintActivity.this);
                    if (machineReady) {
                        CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(PlpPrintActivity.this, 103);
                        new PopupBuilder.Builder(PlpPrintActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(switchMachinePopup)
                                .show();
                    } else {
                        boolean b = PrinterHelper.getInstance().checkDeviceAvailable(PlpPrintActivity.this);
                        if (!b) {
                            return;
                        }
                        if (PrintManager2.getInstance().isPaperSizeModel()) {
                            PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                @Override
                                public void onPrintStatus(String status) {
                                    if ("01".equals(status)) {
                                        ToastUtils.showLong("设备正在打印中，请稍后再试");
                                    } else if ("03".equals(status)) {
                                        ToastUtils.showLong("设备繁忙，请等待15秒后自动退出语音模式再重试");
                                    } else if ("04".equals(status)) {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
                                    } else {
                                        int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 52, 0);
                                        if (spInt == 1 || spInt == 2) {
                                            int spInt2 = PreferenceStore.getInt(PlpPrintActivity.this, "KEY_PLP_PAPER_SIZE", 30);
                                            PrintManager2.getInstance().sendCommandWithValue(10, spInt2);
                                        }
                                        ThreadUtils.postDelayed(mDelayedPrint, 1000);
                                    }
                                }
                            });
                        } else if (PrintManager2.getInstance().isP10Series()) {
                            PrintManager2.getInstance().getPrinterStatus(new OnPrintStatusListener() {
                                @Override
                                public void onPrintStatus(String status) {
                                    if ("01".equals(status)) {
                                        ToastUtils.showLong("设备正在打印中，请稍后再试");
                                    } else if ("03".equals(status)) {
                                        ToastUtils.showLong("设备繁忙，请等待15秒后自动退出语音模式再重试");
                                    } else if ("04".equals(status)) {
                                        EventBus.getDefault().post(new EventBusEntity("EVENT_DEV_STATUS", 2));
                                    } else {
                                        // Unlike doPrint, loading appears only after the status is
                                        // known to be clear, just before command 0 is sent.
                                        showLoading(false);
                                        PrintManager2.getInstance().sendCommand(0);
                                    }
                                }
                            });
                        } else {
                            print();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The stored entity is cleared before super, so a later print on another screen cannot
        // save this job's draft again.
        PreferenceStore.putObject(PlpPrintActivity.this, SPKey.KEY_NAME_PLP_PRINT_ENTITY.getKey(), null);
        super.onDestroy();
        IEventBus.unRegister(this);
        Logger2.debug("onDestroy");
        // Removing the pending print here keeps a queued mDelayedPrint from running after the
        // views are unbound and the bitmap is recycled.
        ThreadUtils.removeCallbacks(mDelayedPrint);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (mPhotoBitmap != null) {
            mPhotoBitmap.recycle();
        }
        mPhotoBitmap = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        String eventId = event.getId();
        if ("EVENT_QUERY_MILEAGE".equals(eventId)) {
            try {
                Activity activity = ActivityStack.getInstance().currentActivity();
                // Runs only while this screen is on top and not leaving. The event object is cast
                // to long, so a payload of another type throws and is caught below.
                if (activity instanceof PlpPrintActivity && !isFinish) {
                    long m = (long) event.getObject();

                    if (mPrintLength == 0) {
                        mPrintLength = DpPxConverter.measureLength(mLlPrintContent);
                    }

                    // The needed length is one copy's length times the copy count, plus one per
                    // gap for paper types 1 and 2. With length 40, 3 copies and type 1, that is
                    // 122. A reported 100 sends command 1 again, and 130 starts printing.
                    long base = mPrintLength * mCount;
                    long mRealTimeLen = base;

                    int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 52, 0);
                    if (spInt == 1 || spInt == 2) {
                        mRealTimeLen += mCount - 1;
                    }

                    if (m < mRealTimeLen) {
                        PrintManager2.getInstance().sendCommandWithValue(1, 2000000000);
                    } else {
                        // P10 devices on paper types 1 and 2 first get command 10 with the stored
                        // paper size, and printing waits 1 s through mDelayedPrint. Every other
                        // case prints at once.
                        if (PrintManager2.getInstance().isP10Series()) {
                            if (spInt == 1 || spInt == 2) {
                                int spInt2 = PreferenceStore.getInt(PlpPrintActivity.this, "KEY_PLP_PAPER_SIZE", 30);
                                PrintManager2.getInstance().sendCommandWithValue(10, spInt2);

                                ThreadUtils.postDelayed(mDelayedPrint, 1000);
                            } else {
                                print();
                            }
                        } else {
                            print();
                        }

                    }
                }
            } catch (Exception e) {
                disLoading();
                e.printStackTrace();
            }
        } else if ("EVENT_RECHARGE_SUCCESS".equals(eventId)) {
            try {
                Activity activity = ActivityStack.getInstance().currentActivity();
                if (activity instanceof PlpPrintActivity) {
                    // A success resets the retry counter so the next failure run starts from zero
                    // again.
                    mRechargeCount = 0;

                    disLoading();

                    print();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_RECHARGE_FAIL".equals(eventId)) {
            try {
                Activity activity = ActivityStack.getInstance().currentActivity();
                if (activity instanceof PlpPrintActivity) {
                    // Failures retry command 1 twice: the count goes 0→1 and 1→2 with a resend
                    // each time. The third failure (2→3) stops, resets the counter and shows a
                    // failure toast.
                    mRechargeCount += 1;
                    if (mRechargeCount < 3) {
                        PrintManager2.getInstance().sendCommandWithValue(1, 2000000000);
                    } else {
                        disLoading();

                        mRechargeCount = 0;

                        showToast("打印失败");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("EVENT_HANDLE_BITMAP_COMPLETED".equals(eventId)) {
            Bitmap bitmap;
            // The preview source is chosen from the event data: 6 uses the full-page bitmap, 1 or
            // 2 use the cut bitmap, and anything else uses the default one. Each is added at a
            // fixed 112dp height with its width scaled to the bitmap's aspect ratio.
            int data = (int) event.getData();
            if (data == 6) {
                bitmap = PrintBitmapManager.getInstance().getFullPageBitmap();
            } else if (data == 1 || data == 2) {
                bitmap = PrintBitmapManager.getInstance().getCutBitmap();
            } else {
                bitmap = PrintBitmapManager.getInstance().getDefaultBitmap();
            }
            if (bitmap != null && !bitmap.isRecycled()) {
                float size = getResources().getDimension(R.dimen._112dp);
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                float rat = (float) bitmap.getWidth() * size / (float) bitmap.getHeight();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) rat, (int) size);
                mLlPrintContent.addView(imageView, params);
                imageView.setImageBitmap(bitmap);
            }

            disLoading();
        } else if ("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE".equals(eventId)) {
            Logger2.debug("bitmap to byte 完成 开始走进度");
        } else if ("EVENT_PRINT_PROGRESS".equals(eventId)) {
            PrintPorgress o = (PrintPorgress) event.getData();
            if (o == null) {
                return;
            }

            float progress = o.getProgress();
            // Only a report of exactly 100 counts as a finished copy, and other progress values
            // are ignored here.
            if (progress == 100.f) {
                PrintManager2.getInstance().setPrinting(false);
                boolean isP10Series = PrintManager2.getInstance().isP10Series();

                if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                    mPrintingDialog.dismiss();
                }

                // In P10 crop mode each finished copy lowers mCount. The cut tips dialog and its
                // listener are created once, only if copies remain, and shown while mCount > 0.
                // Confirming runs dealPrint for the next copy, and declining zeroes both counters.
                if (isP10Series && mTvCropSegmentation.isSelected()) {
                    mCount -= 1;
                    if (mCutTipsDialog == null) {
                        if (mCount > 0) {
                            mCutTipsDialog = new CutTipsDialog(this);

                            mCutTipsDialog.setOnCustomItemClickListener(new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean object) {
                                    try {
                                        if (object) {
                                            dealPrint();
                                        } else {
                                            mCutCount = 0;
                                            mCount = 0;
                                            disLoading();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }
                    if (mCutTipsDialog != null && !mCutTipsDialog.isShowing() && mCount > 0) {
                        mCutTipsDialog.show();
                    }

                    // The task is reported only while copies remain after the decrement, so the
                    // last crop-mode copy does not report it.
                    if (mCount > 0) {
                        new UserApi(this).doTaskSilently("ccm_printe", "");
                    }
                } else {
                    // Outside crop mode all copies went in one submission, so the job ends here:
                    // the task is reported once and both counters are zeroed.
                    if (mCount > 0) {
                        new UserApi(this).doTaskSilently("ccm_printe", "");
                    }

                    mCount = 0;
                    mCutCount = 0;
                    disLoading();
                }
            }
        } else if ("EVENT_CONNECT_FAILED".equals(eventId)) {
            // A connection failure dismisses every dialog and closes the screen.
            if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                mPrintingDialog.dismiss();
            }

            if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
                mCutTipsDialog.dismiss();
            }

            disLoading();

            finish();
        } else if ("EVENT_PRINT_COMPLEDTE".equals(eventId)) {//打印结束
            // Dialogs are only dismissed once no copies remain, so in crop mode the cut tips
            // dialog stays open between copies.
            if (mCount == 0) {
                if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                    mPrintingDialog.dismiss();
                }

                if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
                    mCutTipsDialog.dismiss();
                }

                disLoading();
            }
        } else if ("EVENT_START_OR_STOPSEND".equals(eventId)) {
            try {
                if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                    mPrintingDialog.dismiss();
                }

                if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
                    mCutTipsDialog.dismiss();
                }

                String data = (String) event.getData();
                // "0x01" cancels the job, clears queued print data and opens the cancel popup, and
                // "0x02" only clears the printing flag. Both values first dismiss the dialogs and
                // then the loading indicator.
                if ("0x01".equals(data)) {
                    Logger2.debug("打印已暂停，数据正在销毁");
                    Logger2.record("接收到【暂停】通知", "打印已暂停，数据正在销毁");
                    PrintManager2.getInstance().cancelPrint();

                    PrintManager2.getInstance().clearPrintData();

                    showCancelPrint();
                } else if ("0x02".equals(data)) {
                    Logger2.record("接收到【接续】通知", "打印结束，数据销毁完成，可以继续打印");
                    PrintManager2.getInstance().setPrinting(false);
                }

                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_PAPER_ERROR".equals(eventId)) {
            try {
                disLoading();

                int data = (int) event.getData();
                // The warning appears only when the stored paper type differs from the reported
                // one, and names both through getPaperTypeText. The stored value is not changed
                // here.
                int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 52, 0);
                if (spInt != data) {
                    String desc = "不支持【" + getPaperTypeText(spInt) + "】，请装入【" + getPaperTypeText(data) + "】打印";
                    ToastUtils.showWarning(desc);
                }

                Logger2.debug("纸质类型错误，本地缓存已切换");
                Logger2.debug("接收到【纸质类型】通知：设备和本地缓存已切换，下次打印请注意");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_DEV_STATUS".equals(eventId)) {
            try {
                if (mPrintingDialog != null && mPrintingDialog.isShowing()) {
                    mPrintingDialog.dismiss();
                }

                if (mCutTipsDialog != null && mCutTipsDialog.isShowing()) {
                    mCutTipsDialog.dismiss();
                }

                int data = (int) event.getData();
                // Status 3 shows a toast, and 7 and 1 are only logged. Only 2 ends the job,
                // clearing the printing flag and both counters; doPrint also posts this value for
                // status "04".
                if (data == 3) {
                    Logger2.debug("当前设备打印头温度过高，请及时休息会再打印");
                    Logger2.record("接收到【过热】通知", "当前设备打印头温度过高，请及时休息会再打印");
                    ToastUtils.showLong("打印机过热，冷却后将会自动恢复打印");
                } else if (data == 7) {
                    Logger2.debug("当前设备已合盖，可继续打印");
                    Logger2.record("接收到【合盖】通知", "当前设备已合盖，可继续打印");
                } else if (data == 1) {
                    Logger2.debug("当前设备已开盖，无法继续打印");
                    Logger2.record("接收到【开盖】通知", "当前设备已开盖，无法继续打印");
                } else if (data == 2) {
                    Logger2.debug("当前设备已缺纸，无法继续打印");
                    Logger2.record("接收到【缺纸】通知", "当前设备已缺纸，无法继续打印");

                    PrintManager2.getInstance().setPrinting(false);

                    mCutCount = 0;
                    mCount = 0;
                    disLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Setting the flag before leaving stops EVENT_QUERY_MILEAGE from starting a print
            // during the exit.
            isFinish = true;
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        isFinish = true;
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears the leaving flag so mileage events are acted on again after returning to the
        // screen.
        isFinish = false;

        boolean isOk = PrintManager2.getInstance().isConnected();
        boolean isP10Series = PrintManager2.getInstance().isP10Series();
        // On a connected P10 device, the stored paper type is pushed into the device info and
        // PrintManager2 and sent as a paper command each time the screen resumes. With no device
        // info, the command is still sent.
        if (isOk && isP10Series) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            int spInt = PreferenceStore.getInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 52, 0);
            if (devInfo != null) {
                devInfo.setPaperType(spInt);
                PrintManager2.getInstance().setPaperType(spInt);
            }

            sendPaperCmd(spInt);
        }
    }

    private CustomPlpCancelPrintPopup plpCancelPrintPopup;
    private CustomLowValPopup mLowValPopup;
    private int mRechargeCount;

    private void showCancelPrint() {
        // Only one cancel popup is kept open at a time. It cannot be dismissed by an outside tap,
        // back or drag.
        if (plpCancelPrintPopup != null && plpCancelPrintPopup.isShow()) {
            return;
        }

        plpCancelPrintPopup = new CustomPlpCancelPrintPopup(PlpPrintActivity.this);
        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
        builder.dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(false)
                .asCustom(plpCancelPrintPopup)
                .show();
    }

    /**
     * Exactly one of the three cut modes ends up selected. The shared cut-line image shows for
     * marking and crop, the cut image shows only for crop, and only the crop flag is stored under
     * KEY_NAME_PLP_CUT_PRINT.
     */
    private void setCutTypeViewStatus(int id) {
        mTvUncut.setSelected(id == R.id.tv_uncut);
        mTvMarkingDividingLine.setSelected(id == R.id.tv_marking_dividing_line);
        mTvCropSegmentation.setSelected(id == R.id.tv_crop_segmentation);

        mTvP10SeriesPrintTips.setText(id == R.id.tv_uncut ? "连续打印，不做裁切" : id == R.id.tv_crop_segmentation ? "打印一份后暂停，等待切割后再继续打印下一份" : "打印多份标签时，在标签之间标记分割线");

        mImgP10SeriesUncut.setVisibility(id == R.id.tv_uncut ? View.VISIBLE : View.INVISIBLE);
        mImgP10SeriesLineCut.setVisibility(id == R.id.tv_marking_dividing_line ? View.VISIBLE : View.INVISIBLE);
        mImgP10SeriesCrop.setVisibility(id == R.id.tv_crop_segmentation ? View.VISIBLE : View.INVISIBLE);

        mImgP10SeriesCutLine.setVisibility(id == R.id.tv_uncut ? View.INVISIBLE : View.VISIBLE);
        mImgP10SeriesCut.setVisibility(id == R.id.tv_crop_segmentation ? View.VISIBLE : View.INVISIBLE);

        PreferenceStore.putBoolean(this, "KEY_NAME_PLP_CUT_PRINT", mTvCropSegmentation.isSelected());
    }

    /**
     * The parameter is the density level 0, 1 or 2, not a view visibility. Exactly one density
     * view is selected and highlighted, and the level is stored under CHROMA + 45 for initData to
     * restore.
     */
    private void setChromaBg(int visibility) {
        mTvDensityThin.setSelected(visibility == 0);
        mTvDensityThin.setTextColor(visibility == 0 ? getResources().getColor(R.color.txt_to_login_code) : getResources().getColor(R.color.color_D0D0D0));

        mTvDensityMedium.setSelected(visibility == 1);
        mTvDensityMedium.setTextColor(visibility == 1 ? getResources().getColor(R.color.txt_to_login_code) : getResources().getColor(R.color.color_D0D0D0));

        mTvDensityRich.setSelected(visibility == 2);
        mTvDensityRich.setTextColor(visibility == 2 ? getResources().getColor(R.color.txt_to_login_code) : getResources().getColor(R.color.color_D0D0D0));

        PreferenceStore.putInt(PlpPrintActivity.this, SPKey.CHROMA.getKey() + 45, visibility);
    }

    /**
     * An empty field counts as 1. The text watcher limits typed values to 1..10, so buttons and
     * print read the same range.
     */
    public int getCount() {
        int count = 1;
        String countStr = mTvCount.getText().toString();
        if (!TextUtils.isEmpty(countStr)) {
            count = Integer.parseInt(countStr);
        }
        return count;
    }

    private String getPaperTypeText(int type) {
        String typeText = "";
        switch (type) {
            // default is placed before case 0, so any unknown paper type is described the same way
            // as type 0.
            default:
            case 0:
                typeText = "连续纸";
                break;
            case 1:
                typeText = "标签纸";
                break;
            case 2:
                typeText = "黑标纸";
                break;
        }
        return typeText;
    }
}
