/*
 * Shows a print job's progress in a bottom popup: the page count and total length, the page now
 * printing, the detected paper type, and pause, overheat, service-error and two-sided paper-error
 * states. It also has a right-hand action button whose label and printState decide which code
 * reaches the OnCustomItemClickListener. Constructors store the page count, paper size and mode
 * flags. onCreate binds views with ButterKnife and picks the button label from the paper type.
 * onShow calls setPrintData, dims the buttons, notifies the listener and starts a 25-second timer
 * that reveals the close button. Callers then drive the popup through update(int),
 * update(boolean), setOutPaperTypeHint, setErrorPaperTypeHint and the error setters, which share
 * printState, mPageLength, mCurPageIndex and the timer.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.math.BigDecimal;

import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PreferenceStore;

public class CustomA4PrintPopup extends BottomPopupView {
    @BindView(R.id.tv_leftBtn)
    TextView tvLeftBtn;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_desBtn)
    TextView tvRightBtn;
    /**
     * Code sent to the listener when the right button is tapped and its label is neither "取消打印"
     * nor "完成打印". setPrintData sets it to 1 or 2, setOutPaperTypeHint to 2, setServiceError to 2
     * or -1, setTwoFaceErrorPaperHint to 3 or -1 and setA4WifiTearPaperPrint to 10010. A value of
     * 3 also makes the close button send -100.
     */
    private int printState = 1;
    private LinearLayout.LayoutParams layoutParams;
    private int minWidth;
    private int maxWidth;

    /**
     * When false, the per-page length is forced to 29.7 cm and, inside A4PrintPreviewActivity,
     * page counts may be grouped by KEY_NAME_SHOW_A4_MINIMO_TYPE.
     */
    private boolean isPhysicalLength = true;
    /**
     * mPageLength is the per-page length in cm that every total-length label multiplies by the
     * page count.
     */
    private float mPageLength, mCurrentLength;

    @BindView(R.id.tv_pagerTotalL)
    TextView tv_total;

    @BindView(R.id.tv_pagerPrintL)
    TextView tv_print_length;

    /**
     * Starts at 1 and advances on each setmCurPage call; update(int) overwrites it in two-sided
     * mode. It is the numerator of the front/back label.
     */
    private int mCurPageIndex = 1;//当前打印页
    private boolean isPrintTest;//是否测试页

    private int total = 1;//当前总页数
    private boolean isTwoSidedPrint;//是否是二面打印
    private int mCurPage;//当前页
    private boolean isFront;//正面 or 背面
    /**
     * Content width and height; setPrintData uses their ratio to scale the printer's page width
     * into a page length.
     */
    private float pagerW, pagerH;

    @BindView(R.id.img_printing)
    ImageView imgPrintingGif;


    @BindView(R.id.tv_is_a4_print)               //是否是A4打印
    TextView tvIsA4Print;

    @BindView(R.id.mLinearLayout)
    LinearLayout llPrinterOverheat;

    @BindView(R.id.mLinearLayout2)
    LinearLayout llRollPaper;

    @BindView(R.id.ll_service_err)
    LinearLayout llServiceError;

    @BindView(R.id.tv_cancel_print)
    TextView tvCancelPrint;

    @BindView(R.id.tv_service_err)
    TextView tvServiceError;

    @BindView(R.id.tv_continue_print)
    TextView tvContinuePrint;

    @BindView(R.id.ll_two_face_error)
    LinearLayout lvTwoFacePaperError;

    @BindView(R.id.ll_normal)
    LinearLayout lvNormal;

    @BindView(R.id.tv_paperType)
    TextView tvPaperType;
    /**
     * Shortens the labels to the length alone, or to the "(n/total) 打印中…" form.
     */
    private boolean isA4wifi;
    private Unbinder unbinder;
    /**
     * When true, disables the grouped page counts used for A4PrintPreviewActivity.
     */
    private boolean isA3PaperRatio;

    /**
     * 自定义回调接口
     */
    private OnCustomItemClickListener mListener;
    /**
     * At most one timer at a time; it is null whenever no countdown is running, which lets
     * onGetDeviceStatusTimerShow start a new one.
     */
    private CountDownTimer mPrintStatusTimer;

    //测试页打印初始化
    public CustomA4PrintPopup(@NonNull Context context) {
        // With no listener in this mode, taps on the right and left buttons do nothing. The
        // progress labels are replaced by the test-page message.
        super(context);
        isPrintTest = true;
        mCurPage = 1;
    }

    //一面打印初始化
    public CustomA4PrintPopup(@NonNull Context context, int total, float pagerW, float pagerH, boolean isPhysicalLength, OnCustomItemClickListener mListener) {
        // Single-sided mode: isTwoSidedPrint stays false and mCurPage stays 0.
        super(context);
        this.mListener = mListener;
        this.total = total;
        this.pagerW = pagerW;
        this.pagerH = pagerH;
        this.isPhysicalLength = isPhysicalLength;

    }

    //一面打印初始化
    public CustomA4PrintPopup(@NonNull Context context, boolean isA4wifi, int total, float pagerW, float pagerH, boolean isPhysicalLength, OnCustomItemClickListener mListener) {
        // Same as the single-sided constructor, but with the A4wifi flag that shortens the labels.
        super(context);
        this.mListener = mListener;
        this.isA4wifi = isA4wifi;
        this.total = total;
        this.pagerW = pagerW;
        this.pagerH = pagerH;
        this.isPhysicalLength = isPhysicalLength;

    }

    //二面打印初始化
    public CustomA4PrintPopup(@NonNull Context context, int total, boolean isTwoSidedPrint, boolean isFront, int mCurPage, float pagerW, float pagerH, boolean isPhysicalLength, OnCustomItemClickListener mListener) {
        // Two-sided mode: isFront picks the front or back wording in the label, and mCurPage is
        // the page shown on A4wifi progress.
        super(context);
        this.mListener = mListener;
        this.total = total;
        this.pagerW = pagerW;
        this.pagerH = pagerH;
        this.isPhysicalLength = isPhysicalLength;
        this.isTwoSidedPrint = isTwoSidedPrint;
        this.isFront = isFront;
        this.mCurPage = mCurPage;
    }

    /**
     * Combines the A4wifi flag with the two-sided settings.
     */
    public CustomA4PrintPopup(@NonNull Context context, boolean isA4wifi, int total, boolean isTwoSidedPrint, boolean isFront, int mCurPage, float pagerW, float pagerH, boolean isPhysicalLength, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
        this.isA4wifi = isA4wifi;
        this.total = total;
        this.pagerW = pagerW;
        this.pagerH = pagerH;
        this.isPhysicalLength = isPhysicalLength;
        this.isTwoSidedPrint = isTwoSidedPrint;
        this.isFront = isFront;
        this.mCurPage = mCurPage;
    }


    /**
     * Button callbacks for callers that take them by name: cancel (-1), next page (2, 3, 10010)
     * and print again (0); finish (1) only closes the popup.
     */
    public interface OnMyClickListener {
        /**
         * Receives tvCancel for code -1.
         */
        void onCancelListener(View v);

        /**
         * Receives tvCancel for codes 2, 3 and 10010.
         */
        void onNextListener(View v);

        /**
         * Receives tvLeftBtn for code 0.
         */
        void onSureDialogListener(View v);
    }

    public CustomA4PrintPopup(@NonNull Context context, boolean isA4wifi, int total, boolean isTwoSidedPrint, boolean isFront, int mCurPage, float pagerW, float pagerH, boolean isPhysicalLength, OnMyClickListener listener) {
        // The cast selects the OnCustomItemClickListener overload. That overload stores null, and
        // the next statement replaces it.
        this(context, isA4wifi, total, isTwoSidedPrint, isFront, mCurPage, pagerW, pagerH, isPhysicalLength, (OnCustomItemClickListener) null);
        // Translates item codes into the three named callbacks. Other codes, such as -300, -200 or
        // -100, are ignored. The views passed are the fields read when the callback runs, so they
        // are bound by then.
        this.mListener = new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int item) {
                if (item == -1) {
                    listener.onCancelListener(tvCancel);
                } else if (item == 2 || item == 3 || item == 10010) {
                    listener.onNextListener(tvCancel);
                } else if (item == 0) {
                    listener.onSureDialogListener(tvLeftBtn);
                } else if (item == 1) {
                    dismiss();
                }
            }
        };
    }

    /**
     * Like the two-sided A4wifi constructor, but isA3PaperRatio true keeps page counts ungrouped.
     */
    public CustomA4PrintPopup(@NonNull Context context, boolean isA4wifi, boolean isA3PaperRatio, int total, boolean isTwoSidedPrint, boolean isFront, int mCurPage, float pagerW, float pagerH, boolean isPhysicalLength, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
        this.isA4wifi = isA4wifi;
        this.total = total;
        this.pagerW = pagerW;
        this.pagerH = pagerH;
        this.isPhysicalLength = isPhysicalLength;
        this.isTwoSidedPrint = isTwoSidedPrint;
        this.isFront = isFront;
        this.mCurPage = mCurPage;
        this.isA3PaperRatio = isA3PaperRatio;
    }


    /**
     * Each call advances mCurPageIndex before the label is rebuilt. For example, two-sided, total
     * 3 and mPageLength 29.7: the first call turns index 1 into 2 and shows "打印正面(2/3)，总长89.1cm".
     * The cancel button is hidden while a wifi device is online or when total is at most 1.
     */
    public void setmCurPage(int mCurPage) {
        try {
            ++this.mCurPageIndex;
            this.mCurPage = mCurPage;
            //设置打印页面长度
            int pageTotal = this.total;
            // This uses mPageLength per page, as set in setPrintData or setErrorPaperTypeHint.
            float pageLength = mPageLength * (float) pageTotal;
            String format = String.format("共%1$d页，", pageTotal);
            String format2 = String.format("总长%1$.1fcm", pageLength);
            String format3 = String.format("打印" + (isFront ? "正面" : "背面") + "(%s/%s)，", mCurPageIndex, this.total);
            if (isTwoSidedPrint) {
                tv_total.setText(String.format("%s%s", format3, format2));
            } else {
                if (isA4wifi) {
                    tv_total.setText(String.format("%s", format2));
                } else {
                    tv_total.setText(String.format("%s%s", format, format2));
                }

            }


            tvCancel.setText("取消打印");
            tvCancel.setVisibility(PrinterHelper.getInstance().isWifiDeviceOnline(getContext()) || this.total <= 1 ? View.GONE : View.VISIBLE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置识别到的纸张类型提示
     */
    public void setErrorPaperTypeHint(int paperType) {
        // Writes the detected type into the current DevInfo, or into a DevInfo loaded from
        // preferences when a wifi device is online. It then rebuilds the total and paper-type
        // labels from that type rather than from the stored setting.
        try {
            Logger2.d("setErrorPaperTypeHint = " + paperType);
            //获取设备信息
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            //说明是 A4wifi 手动做属性赋值
            if (devInfo != null) {
                devInfo.setA9576(paperType);
            } else {
                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                    DevInfo devInfo1 = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                    if (devInfo1 != null) {
                        devInfo1.setA9576(paperType);
                    }
                }

            }

            // Types 1 to 4, or a non-physical length, fix each page at 29.7 cm. Type 0 keeps the
            // length computed in setPrintData.
            if (!isPhysicalLength || paperType == 2 || paperType == 1 || paperType == 3 || paperType == 4) {
                mPageLength = 29.7F;
            }

            //设置打印页面长度
            int pageTotal;
            String format;
            // In A4PrintPreviewActivity with grouping type 2, the count is ceil(total/2). For
            // total 5 that is 3 pages, and at 29.7 cm the label reads "共3页，总长89.1cm".
            if (getContext() instanceof A4PrintPreviewActivity && !isA3PaperRatio && !isPhysicalLength) {
                int showA4MinimoType = PreferenceStore.getInt(getContext(),"KEY_NAME_SHOW_A4_MINIMO_TYPE",1);
                if (showA4MinimoType==2){
                    pageTotal = (this.total % 2 ==0) ? this.total/2 : this.total/2 +1 ;
                    format = String.format("共%1$d页，", pageTotal);
                }else if (showA4MinimoType==4){
                    pageTotal = (this.total % 4 ==0) ? this.total/4 : this.total/4 +1 ;
                    format = String.format("共%1$d页，", pageTotal);
                }else {
                    pageTotal = this.total;
                    format = String.format("共%1$d页，", pageTotal);
                }
            }else {
                pageTotal = this.total;
                format = String.format("共%1$d页，", pageTotal);
            }


            float pageLength = mPageLength * (float) pageTotal;
            String format2 = String.format("总长%1$.1fcm", pageLength);
            String format3 = String.format("打印" + (isFront ? "正面" : "背面") + "(%1$d/%2$d)，", mCurPageIndex, this.total);
            // Unlike setPrintData, the A4wifi case here still includes the page count.
            tv_total.setText(isTwoSidedPrint ? String.format("%s%s", format3, format2) : String.format("%s%s", format, format2));

            // The A4 prompt needs both a DevInfo and type 0; the roll-paper panel needs only type
            // 0.
            tvIsA4Print.setVisibility((devInfo != null && paperType == 0) ? View.VISIBLE : View.INVISIBLE);
            llRollPaper.setVisibility(paperType == 0 ? View.VISIBLE : View.INVISIBLE);

            String format1 = "";
            // The two branches name the types differently. Online wifi: 2 is A4, 1, 3 and 4 are
            // black-mark or fanfold, and anything else is roll. Otherwise: 0 is roll, 1 is
            // black-mark fold, 3 and 4 are black-mark or fanfold, and anything else is A4.
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                format1 = String.format("识别到纸张类型为%s", paperType == 2 ? "A4纸" : ((paperType == 1 || paperType == 3 || paperType == 4) ? "黑标折叠纸或分页纸" : "卷纸"));
            } else {
                format1 = String.format("识别到纸张类型为%s", paperType == 0 ? "卷纸" : (paperType == 1 ? "黑标折叠纸" : ((paperType == 3 || paperType == 4) ? "黑标折叠纸或分页纸" : "A4纸")));
            }


            // Without a DevInfo the text gains "已自动调整" (adjusted automatically).
            if (devInfo == null) {
                format1 = String.format("%s，已自动调整", format1);
            }
            Logger2.d(format1);

            tvPaperType.setText(format1);
            tvPaperType.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 打印暂停时更新提示
     */
    public void setOutPaperTypeHint(int printedPages) {
        // Shows a paused count and turns the right button into an enabled "继续打印" with printState
        // 2. It also reveals the close button and stops the timer through showDismiss.
        try {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            String time;
            if (getContext() instanceof A4PrintPreviewActivity && !isA3PaperRatio && !isPhysicalLength) {
                int showA4MinimoType = PreferenceStore.getInt(getContext(), "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                if (showA4MinimoType == 2) {
                    int pageTotal = (this.total % 2 == 0) ? this.total / 2 : this.total / 2 + 1;
                    // The done count drops one page and is clamped to 0..pageTotal, so with
                    // pageTotal 3, printedPages 4 gives 3 and printedPages 0 gives 0.
                    int donePages = Math.min(pageTotal, Math.max(printedPages - 1, 0));
                    time = devInfo != null ? String.format("已完成%d/%d", donePages, pageTotal) : String.format("(%d/%d)打印已暂停", donePages, pageTotal);
                } else if (showA4MinimoType == 4) {
                    int pageTotal = (this.total % 4 == 0) ? this.total / 4 : this.total / 4 + 1;
                    // With grouping type 4 the count drops three pages. For example, total 10
                    // gives 3 sheets, and printedPages 5 gives min(3, 2) = 2.
                    int donePages = Math.min(pageTotal, Math.max(printedPages - 3, 0));
                    time = devInfo != null ? String.format("已完成%d/%d", donePages, pageTotal) : String.format("(%d/%d)打印已暂停", donePages, pageTotal);
                } else {
                    // Negative counts clamp to 0, but no upper clamp applies here.
                    int donePages = printedPages < 0 ? 0 : printedPages;
                    time = devInfo != null ? String.format("已完成%d/%d", donePages, this.total) : String.format("(%d/%d)打印已暂停", donePages, this.total);
                }
            } else {
                int donePages = printedPages < 0 ? 0 : printedPages;
                time = devInfo != null ? String.format("已完成%d/%d", donePages, this.total) : String.format("(%d/%d)打印已暂停", donePages, this.total);
            }
            // A DevInfo present gives "已完成d/n" (done); without one the text is "(d/n)打印已暂停"
            // (paused).
            tv_print_length.setText(isPrintTest ? "测试页正在打印中..." : time);
            tv_print_length.setTextColor(getResources().getColor(isPrintTest ? R.color.yellow_light_bb : R.color.yellow_ffb1));
            tvCancel.setText("继续打印");
            printState = 2;
            tvCancel.setVisibility(View.VISIBLE);
            showDismiss();
            setTvRightBtnAlpha(1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打印状态倒计时，25秒后显示关闭按钮
     */
    private void onGetDeviceStatusTimerShow() {
        // The null check keeps a second countdown from starting while one runs. Because
        // showDismiss cancels and clears the field, a fresh timer can start after it finishes.
        try {
            Logger2.d("设备打印状态倒计时：onGetDeviceStatusTimerShow==========================");
            if (mPrintStatusTimer != null) return;
            Logger2.d("设备打印状态倒计时：onGetDeviceStatusTimerShow");

            //控制超过时间弹窗关闭 弹窗
            mPrintStatusTimer = new CountDownTimer(25 * 1000, 25 * 1000) {
                public void onTick(long millisUntilFinished) {
                }
                public void onFinish() {
                    try {
                        showDismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            mPrintStatusTimer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the timer and clears the field so a later onGetDeviceStatusTimerShow can start
     * again. It is safe to call with no timer.
     */
    private void onPrintStatusTimerCancel() {
        Logger2.d("设备打印状态倒计时：onPrintStatusTimerCancel");
        try {
            if (mPrintStatusTimer != null) {
                mPrintStatusTimer.cancel();
                mPrintStatusTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字
     */
    private void setPrintData() {
        // Computes the per-page length, builds the total label, sets the right button's label and
        // visibility, and sets printState to 2 for several pages or 1 for a single page.
        try {
            // Scales the printer's page width by the content aspect ratio, then adds the printer's
            // page height. For example, a width of 8, a height of 0 and content 100 by 150 give
            // 8×150/100+0 = 12 before scaleFloat.
            mPageLength = DeviceStore.scaleFloat(PrintManager2.getInstance().getPageWidth() * pagerH / pagerW + PrintManager2.getInstance().getPageHeight());
            // Stored paper setting: 0 keeps the computed length, and 1 to 4 force 29.7 cm, the
            // same rule setErrorPaperTypeHint applies to a detected type.
            int js = (int) PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "47", 0);//黑标 + 卷纸 +A4
            if (!isPhysicalLength || js == 2 || js == 1 || js == 3 || js == 4) {
                mPageLength = 29.7F;
            }

            //设置打印页面长度
            int pageTotal;
            String format;
            if (getContext() instanceof A4PrintPreviewActivity && !isA3PaperRatio && !isPhysicalLength) {
                int showA4MinimoType = PreferenceStore.getInt(getContext(),"KEY_NAME_SHOW_A4_MINIMO_TYPE",1);
                if (showA4MinimoType==2){
                    pageTotal = (this.total % 2 ==0) ? this.total/2 : this.total/2 +1 ;
                    format = String.format("共%1$d页，", pageTotal);
                }else if (showA4MinimoType==4){
                    pageTotal = (this.total % 4 ==0) ? this.total/4 : this.total/4 +1 ;
                    format = String.format("共%1$d页，", pageTotal);
                }else {
                    pageTotal = this.total;
                    format = String.format("共%1$d页，", pageTotal);
                }
            }else {
                pageTotal = this.total;
                format = String.format("共%1$d页，", pageTotal);
            }
            float pageLength = mPageLength * (float) pageTotal;

            String format2 = String.format("总长%1$.1fcm", pageLength);
            String format3 = String.format("打印" + (isFront ? "正面" : "背面") + "(%s/%s)，", mCurPageIndex, this.total);
            // Two-sided shows front/back with mCurPageIndex; otherwise A4wifi shows only the
            // length, and everything else shows the count plus the length.
            tv_total.setText(isTwoSidedPrint ? String.format("%s%s", format3, format2) : isA4wifi ? String.format("%s", format2) : String.format("%s%s", format, format2));


            minWidth = (int) getContext().getResources().getDimension(R.dimen._50dp);
            maxWidth = (int) getContext().getResources().getDimension(R.dimen._300dp);

            if (isTwoSidedPrint) {
                tvCancel.setText("取消打印");
                // Two-sided mode offers cancel only for more than one page.
                tvCancel.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
            } else {
                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                    tvCancel.setText("取消打印");
                    tvCancel.setVisibility(View.GONE);
                } else {
                    // With several pages, setting 0 gives "打印下一页" (print next page) and other
                    // settings give "取消打印". A single page gives "完成打印" but leaves it invisible.
                    tvCancel.setText(total > 1 ? (js == 0) ? "打印下一页" : "取消打印" : "完成打印");
                    tvCancel.setVisibility(total == 1 ? View.INVISIBLE : View.VISIBLE);
                }

            }
            Logger2.log("取消打印1 tvCancel setVisibility" + this.total);
            imgClose.setVisibility(View.INVISIBLE);
            printState = total > 1 ? 2 : 1;// 1为展示完成按钮页面


            if (isA4wifi) {
                // A4wifi starts its progress at "(1/total) 打印中…". Later update calls look for the
                // "打印中…" suffix to replace it.
                tv_print_length.setText(isPrintTest ? "测试页正在打印中..." : String.format("(%s/%s) 打印中…", "1", total));
                tv_print_length.setTextColor(getResources().getColor(isPrintTest ? R.color.yellow_light_bb : R.color.yellow_ffb1));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 提供给外界 设置 隐藏、显示取消按钮
     *
     * @param isTrue
     */
    /** Presses the print (right) button, as a tap would. */
    public void clickPrint() {
        // Routes through onClick, so the listener check, button disabling and label logic all
        // apply. Before binding tvCancel is null and nothing happens.
        if (tvCancel != null) {
            onClick(tvCancel);
        }
    }

    public void setTvRightBtnTitle(boolean isTrue) {
        // True dims the button and, since only alpha 1 stays clickable, disables it under
        // "数据处理中..." (processing); false re-enables it as "继续打印".
        float alpha = isTrue ? 0.4f : 1.0f;
        try {
            setTvRightBtnAlpha(alpha);
            tvCancel.setText(isTrue ? "数据处理中..." : "继续打印");
            tvCancel.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTvRightBtnTitle(int type) {
        try {
            // Label is "完成打印" only for type 1 and "打印下一页" for any other type. Visibility is forced
            // on only for 10010, so other types keep the current visibility.
            printState = type;
            tvCancel.setText(printState == 1 ? "完成打印" : "打印下一页");
            if (type == 10010) {
                tvCancel.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //正在打印更新提示
    public void update(int type) {
        // type counts pages not yet printed, and the shown page counts up as it falls: page =
        // min(total, total − type + 1). For example, with total 5, type 5 shows page 1 and type 1
        // shows page 5. Type 0 shows page 1.
        try {
            float tempTotal = (float) type * mPageLength;
            float pageLength = new BigDecimal(tempTotal).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

            String format2 = "第 %s 页 打印中…";
            String time = format2;
            if (getContext() instanceof A4PrintPreviewActivity && !isA3PaperRatio && !isPhysicalLength && !isTwoSidedPrint){
                int showA4MinimoType = PreferenceStore.getInt(getContext(),"KEY_NAME_SHOW_A4_MINIMO_TYPE",1);
                int pageTotal  = type;
                if (showA4MinimoType ==2){
                    int sheetTotal = (this.total % 2 == 0) ? this.total / 2 : this.total / 2 + 1;
                    // Grouping type 2 works in sheets. For total 5 there are 3 sheets; type 5
                    // gives ceil(5/2) = 3, so sheet 1, and type 2 gives 1, so sheet 3. The result
                    // never drops below 1.
                    pageTotal = (type % 2 ==0) ? type/2 : type/2 +1 ;
                    pageTotal = (type == 0 ? 1 : Math.min(sheetTotal, sheetTotal - pageTotal + 1));
                    pageTotal = Math.max(pageTotal, 1);
                    time = String.format(isA4wifi ? "(%s/"+ sheetTotal + ") 打印中…" : format2, pageTotal);
                }else if (showA4MinimoType ==4){
                    int sheetTotal = (this.total % 4 == 0) ? this.total / 4 : this.total / 4 + 1;
                    pageTotal = (type % 4 ==0) ? type/4 : type/4 +1 ;
                    // Type 4 uses quarters in the same way but has no upper clamp against
                    // sheetTotal.
                    pageTotal = (type == 0 ? 1 : sheetTotal - pageTotal + 1);
                    pageTotal = Math.max(pageTotal, 1);
                    time = String.format(isA4wifi ? "(%s/"+ sheetTotal + ") 打印中…" : format2, pageTotal);
                }else {

                    pageTotal = (type == 0 ? 1 : Math.min(this.total, this.total - pageTotal + 1));

                    time = String.format(isA4wifi ? "(%s/"+ this.total + ") 打印中…" : format2, pageTotal);
                }
            }else {
                int pageTotal = type;
                pageTotal = (type == 0 ? 1 : Math.min(this.total, this.total - pageTotal + 1));
                if (isTwoSidedPrint) {
                    // In two-sided mode the computed page also becomes the index used by the
                    // front/back label.
                    mCurPageIndex = pageTotal;
                }
                // A4wifi two-sided progress shows the caller's mCurPage instead of the computed
                // page.
                time = isA4wifi ? String.format("(%s/%s) 打印中…", isTwoSidedPrint ? mCurPage : pageTotal, this.total) : String.format(format2, pageTotal);
            }

            Logger2.d("total= " + total);
            Logger2.d("curTotal= " + type);
            Logger2.d("mCurPage= " + mCurPage);
            tv_print_length.setText(isPrintTest ? "测试页正在打印中..." : time);
            tv_print_length.setTextColor(getResources().getColor(isPrintTest ? R.color.yellow_light_bb : R.color.yellow_ffb1));
            if (isTwoSidedPrint) {
                tvCancel.setText("取消打印");
                tvCancel.setVisibility(total <= 1 ? View.GONE : View.VISIBLE);
            } else {
                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                    tvCancel.setVisibility(View.GONE);
                } else {
                    tvCancel.setText("取消打印");
                    // Off wifi, cancel hides when one page remains.
                    tvCancel.setVisibility(type == 1 ? View.INVISIBLE : View.VISIBLE);
                }

            }
            Logger2.log("update：" + this.total);
            imgClose.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A4WIfi 撕纸打印
     */
    public void setA4WifiTearPaperPrint() {
        // Switches to the tear-and-continue state: printState 10010 and a visible close button.
        // Only with paper setting 0 is the button re-enabled as "打印下一页"; other settings leave it
        // as it was.
        try {
            int js = (int) PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "47", 0);//黑标 + 卷纸 +A4
            printState = 10010;
            imgClose.setVisibility(View.VISIBLE);
            if (js == 0) {
                tvCancel.setText("打印下一页");
                tvCancel.setVisibility(View.VISIBLE);
                tvCancel.setClickable(true);
                tvCancel.setAlpha(1f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //完成界面更新提示
    public void update(boolean isPrinting) {
        if (tv_print_length != null) {
            try {
                // Rewrites the current progress text by replacing its "打印中…" suffix. Text without
                // that suffix stays unchanged.
                String time = tv_print_length.getText().toString();
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                if (devInfo != null) {
                    int a9576 = devInfo.isA9576();
                    // A DevInfo with A9576 0 and more than one page asks the user to tear the
                    // paper before continuing; otherwise the text says printing is done.
                    tv_print_length.setText(time.replace("打印中…", a9576 == 0 && total != 1 ? "打印完成，请撕纸后继续打印～" : "打印完成"));
                } else {
                    // Without a DevInfo and with wifi offline, the text is left as it is.
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                        tv_print_length.setText(time.replace("打印中…", "打印完成"));
                    }

                }

                if (isPrintTest) {
                    tv_print_length.setText("测试页正在打印中...");
                }
                tv_print_length.setTextColor(getResources().getColor(isPrintTest ? R.color.yellow_light_bb : R.color.yellow_ffb1));
                // The tag is set false before the same GIF loads again; setProgress sets it true.
                imgPrintingGif.setTag(false);
                ImageUtil.loadResourceGif(getContext(), R.drawable.a60_zoom_in, imgPrintingGif);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_cu_popular_a4_print;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Keeps the screen on while the popup is up; onDismiss clears the flag.
        try {
            //设置屏幕不能锁屏
            getHostWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Binding must precede every view access below. Setters called before this point meet null
        // views and only log inside their try blocks.
        unbinder = ButterKnife.bind(this);
        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
        int is9576;

        // Paper type comes from the DevInfo, else from the stored wifi DevInfo when a wifi device
        // is online. In every other case it is 0, which shows the roll-paper panel.
        if (devInfo != null) {
            is9576 = devInfo.isA9576();
        } else {
            if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {
                DevInfo wifiInfo = PreferenceStore.getObjectAs(getContext(), "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
                //A4是否卷纸  KEY_A4_WIFI_DEVICE_INFO
                is9576 = (wifiInfo != null)? wifiInfo.isA9576():0;
            } else {
                is9576 = (devInfo != null) ? devInfo.isA9576() : 0;
            }

        }

        tvIsA4Print.setVisibility(devInfo != null && is9576 == 0 ? View.VISIBLE : View.INVISIBLE);
        llRollPaper.setVisibility(is9576 == 0 ? View.VISIBLE : View.INVISIBLE);

        if (isTwoSidedPrint) {
            tvCancel.setText("取消打印");
            tvCancel.setVisibility(total <= 1 ? View.GONE : View.VISIBLE);
        } else {

            if (devInfo == null) {
                tvCancel.setText("取消打印");
                //有用wifi 或者 " 总页数=1" 隐藏
                tvCancel.setVisibility((PrinterHelper.getInstance().isWifiDeviceOnline(getContext()) || total <= 1) ? View.GONE : View.VISIBLE);
            } else {
                // With a DevInfo only the label changes; the visibility keeps its layout default.
                tvCancel.setText(is9576 == 0 ? "打印下一页" : "取消打印");
            }

        }


        imgPrintingGif.setTag(false);
    }

    @OnClick({R.id.img_close, R.id.tv_cancel_print, R.id.tv_continue_print, R.id.tv_cancel, R.id.tv_leftBtn, R.id.tv_desBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            // While a wifi device is online, close only reports -300 and leaves the popup open.
            // Otherwise it clears the printing flag, reports -100 in the two-sided error state and
            // dismisses.
            case R.id.img_close:
                boolean connected = PrinterHelper.getInstance().isWifiDeviceOnline(getContext());
                if (connected) {
                    if (mListener != null) mListener.onCustomItemClick(-300);
                } else {
                    PrintManager2.getInstance().setPrinting(false);
                    if (printState == 3) {
                        if (mListener != null) mListener.onCustomItemClick(-100);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_cancel_print://取消服务
                if (mListener != null) {
                    mListener.onCustomItemClick(-1);
                }
                dismiss();
                break;
            // Clearing the service error resets printState to -1 and restarts the 25-second
            // countdown.
            case R.id.tv_continue_print://继续服务
                if (mListener != null) {
                    mListener.onCustomItemClick(-200);
                }
                setServiceError(false);
                onGetDeviceStatusTimerShow();

                break;
            // Nothing happens without a listener. The label is read before any change, because the
            // code sent depends on it: -1 for "取消打印", 1 for "完成打印", else printState. For example,
            // after setOutPaperTypeHint the label "继续打印" sends 2.
            case R.id.tv_cancel:
                if (mListener != null) {
                    hideDismiss();
                    tvCancel.setClickable(false);
                    tvCancel.setAlpha(0.4f);
                    String text = tvCancel.getText().toString();
                    hideDismiss();
                    // A continue or next-page tap leaves the two-sided error panel. Paper setting
                    // 0 keeps the button disabled as "打印下一页" until a caller re-enables it; other
                    // settings turn it straight into an enabled "取消打印".
                    if (!"取消打印".equals(text) && !"完成打印".equals(text)) {
                        if (isTwoSidedPrint) {
                            lvTwoFacePaperError.setVisibility(View.GONE);
                            lvNormal.setVisibility(View.VISIBLE);
                        }
                        int js = (int) PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "47", 0);
                        if (js == 0) {
                            tvCancel.setText("打印下一页");
                        } else {
                            tvCancel.setText("取消打印");
                            tvCancel.setClickable(true);
                            tvCancel.setAlpha(1f);
                        }

                    }
                    // A cancel tap while the two-sided paper error is shown sends -1 and returns
                    // early. This skips the timer handling and the second callback.
                    if ("取消打印".equals(text) && lvTwoFacePaperError.getVisibility() == View.VISIBLE) {//针对二面打印，走纸异常处理
                        mListener.onCustomItemClick(-1);
                        return;
                    }

                    try {
                        //只要不是取消打印，
                        if (!"取消打印".equals(text)) {
                            // Any tap except cancel stops the countdown, so the close button is
                            // not revealed mid-print.
                            onPrintStatusTimerCancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (mListener != null) {
                        mListener.onCustomItemClick(("取消打印".equals(text)) ? -1 : ("完成打印".equals(text)) ? 1 : printState);
                    }
                }
                break;
            case R.id.tv_leftBtn:
                if (mListener != null) {
                    // The left button disables both buttons and hides close before sending 0.
                    setTvLeftBtnAlpha(0.4f);
                    setTvRightBtnAlpha(0.4f);
                    hideDismiss();
                    if (mListener != null) mListener.onCustomItemClick(0);
                }
                break;
            case R.id.tv_desBtn:
                if (mListener != null) {
                    // The right button sends the current printState directly, with no label check.
                    setTvLeftBtnAlpha(0.4f);
                    setTvRightBtnAlpha(0.4f);
                    hideDismiss();
                    if (mListener != null) mListener.onCustomItemClick(printState);
                }
                break;
        }
    }

    /**
     * 外界对“过热”状态的改变
     *
     * @param isShow
     */
    public void setOverHeat(boolean isShow) {
        // Before binding this returns early. Showing overheat stops the countdown; hiding it does
        // not restart the countdown.
        if (llPrinterOverheat == null) return;
        llPrinterOverheat.setVisibility(isShow ? View.VISIBLE : View.GONE);//是否显示“过热”text
        if (isShow) onPrintStatusTimerCancel();//取消定时器
    }

    public void setProgress(float progress) {
        try {
            // Sets the GIF tag to true before loading; the progress value is not read.
            imgPrintingGif.setTag(true);
            ImageUtil.loadResourceGif(getContext(), R.drawable.a60_zoom_in, imgPrintingGif);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setErrorPaperHint() {
        Logger2.d("hahahahahhaha");
        try {
            // Hides the paper-type line that setErrorPaperTypeHint shows.
            if (tvPaperType != null)
                tvPaperType.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setServiceError(boolean isServiceError) {
        // An error sets printState to 2; clearing sets it to -1. The close button uses GONE rather
        // than INVISIBLE when cleared.
        int print = isServiceError ? 2 : -1;
        try {
            printState = print;
            tvServiceError.setVisibility(isServiceError ? View.VISIBLE : View.GONE);
            llServiceError.setVisibility(isServiceError ? View.VISIBLE : View.GONE);
            imgClose.setVisibility(isServiceError ? View.VISIBLE : View.GONE);
            //收到走纸异常，关闭定时器
            if (isServiceError) onPrintStatusTimerCancel();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTwoFaceErrorPaperHint(boolean isShow) {
        try {
            // Showing the error sets printState 3 and offers "继续打印". Tapping it hides the error
            // panel and sends 3, while close sends -100. Hiding the error resets printState to -1
            // and re-enables the button.
            if (isShow) {
                printState = 3;
                if (tvCancel != null) {
                    tvCancel.setText("继续打印");
                    tvCancel.setVisibility(View.VISIBLE);
                }
            } else {
                printState = -1;
                setTvRightBtnAlpha(1);
            }


            if (imgClose != null) imgClose.setVisibility(View.VISIBLE);
            if (lvNormal != null) lvNormal.setVisibility(isShow ? View.GONE : View.VISIBLE);
            if (lvTwoFacePaperError != null)
                lvTwoFacePaperError.setVisibility(isShow ? View.VISIBLE : View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTvLeftBtnAlpha(float alpha) {
        try {
            tvLeftBtn.setAlpha(alpha);
            // Clickable only at exactly 1f, so any dimmed alpha also disables taps.
            tvLeftBtn.setClickable(alpha == 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTvRightBtnAlpha(float alpha) {
        try {
            tvCancel.setAlpha(alpha);
            // Acts on tvCancel, which is the button the popup treats as its right-hand action.
            tvCancel.setClickable(alpha == 1f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏关闭按钮
     */
    public void hideDismiss() {
        try {
            // Uses INVISIBLE so the layout keeps its space.
            if (imgClose != null)
                imgClose.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showDismiss() {
        try {
            if (imgClose != null) {
                // In two-sided mode close stays hidden unless the paper-error panel is showing.
                // The timer is cancelled either way, so its onFinish reveals nothing in normal
                // two-sided printing.
                imgClose.setVisibility((isTwoSidedPrint && lvTwoFacePaperError.getVisibility() != View.VISIBLE) ? View.INVISIBLE : View.VISIBLE);
            }
            onPrintStatusTimerCancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // setPrintData runs first so the labels and printState are ready before the listener
            // is notified.
            setPrintData();


            int js = (int) PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "47", 0);
            setTvLeftBtnAlpha(0.4f);
            // The left button starts disabled. The right button is enabled only when the stored
            // paper setting is nonzero.
            setTvRightBtnAlpha(js != 0 ? 1.0f : 0.4f);

            setProgress(0);
            hideDismiss();

            if (mListener != null) mListener.onCustomItemClick();//弹窗显示
            //获取打印机状态倒计时
            onGetDeviceStatusTimerShow();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDismiss() {
        try {
            // Clears the keep-screen-on flag and stops the countdown before the parent's
            // dismissal, so the timer cannot fire on a dismissed popup.
            getHostWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//去除关联
            onPrintStatusTimerCancel();//取消定时器
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDismiss();
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        // Lets the bottom popup span the full app width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }
}
