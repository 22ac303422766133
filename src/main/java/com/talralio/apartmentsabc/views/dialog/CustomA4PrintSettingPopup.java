/*
 * Bottom popup for choosing print settings: paper type, density, copy count, page range, size
 * zoom, length mode and print mode. The constructor captures the starting values, and onCreate
 * binds the views, loads the saved zoom and draws the selection states from those values. Each
 * click then updates a field and its views, and some changes reach OnSelectListener right away.
 * Confirm checks the page range, saves zoom, paper type and density to preferences, hands every
 * chosen value to the listener and closes; close reports a cancel.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.TickSeekBar;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import com.warkiz.tickseekbar.SeekParams;
import unnamed.ToastUtils;

public class CustomA4PrintSettingPopup extends BottomPopupView {

    @BindView(R2.id.iv_add)
    ImageView mIvAdd;
    @BindView(R2.id.iv_reduce)
    ImageView mIvReduce;
    @BindView(R2.id.ll_range)
    LinearLayout mLlRange;
    @BindView(R2.id.ll_size_adjustment)
    LinearLayout mLlSizeAdjustment;
    @BindView(R2.id.ll_continuous_paper)
    LinearLayout mLlContinuousPaper;
    @BindView(R2.id.seek_bar)
    TickSeekBar mSeekBar;
    @BindView(R2.id.tv_a4_paper)
    TextView mTvA4Paper;
    @BindView(R2.id.tv_chroma_low)
    TextView mTvDensityRich;
    @BindView(R2.id.tv_chroma_medium)
    TextView mTvDensityMedium;
    @BindView(R2.id.tv_chroma_thin)
    TextView mTvDensityThin;
    @BindView(R2.id.tv_copies)
    TextView mTvCopies;
    @BindView(R2.id.tv_end_page)
    TextView mTvEndPage;
    @BindView(R2.id.ll_print_range)
    LinearLayout mLlPrintRange;
    @BindView(R2.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R2.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R2.id.tv_start_page)
    TextView mTvStartPage;
    @BindView(R2.id.ll_vertical)
    LinearLayout mLvPrintMode;
    @BindView(R2.id.tv_test_print)
    TextView mTvTestPrint;
    @BindView(R2.id.tv_pic_test_print)
    TextView mTvPicTestPrint;
    @BindView(R2.id.tv_print_type_tip)
    TextView mTvPrintTypeTip;
    private Unbinder unbinder;
    /**
     * Starts from the constructor, is changed by the two length buttons, and is passed to the
     * listener in onPaperType and onSelectClick.
     */
    private boolean isPhysicalLength;
    /**
     * Only the longer constructor sets this; while it is false, onCreate hides the print-mode row.
     */
    private boolean mShowPrintSelect;
    private boolean mIsTestPrint;

    /**
     * 当前选中的页面类型
     */
    private int mPaperType;
    /**
     * 当前选中的浓度类型
     */
    private int mDensityType;
    /**
     * The reduce and add buttons keep this between 1 and 99, but the constructor value is used as
     * given.
     */
    private int mCopiesNum;
    /**
     * One-based page numbers; confirm refuses to proceed while the end page is below the start
     * page.
     */
    private int mStartPage;
    private int mEndPage;
    private final OnSelectListener mListener;
    /**
     * When this is zero the page-range row is hidden; otherwise it is passed to the range picker
     * popup.
     */
    private final int mRange;
    /**
     * Seek bar progress; it is loaded from preferences in onCreate and saved only on confirm.
     */
    private int zoom;
    private final boolean showSizeAdjustment;
    private final boolean showContinuousPaper;
    @BindView(R2.id.tv_physical_length)
    TextView tvPhysicalLength;
    @BindView(R2.id.tv_a4_length)
    TextView tvA4Length;

    /**
     * Short form: mIsTestPrint starts true and mShowPrintSelect stays false, so the print-mode row
     * is hidden.
     */
    public CustomA4PrintSettingPopup(@NonNull Context context, int paperType, int densityType, int copiesNum, int startPage, int endPage,
                                     int range, boolean showSizeAdjustment, boolean showContinuousPaper, boolean isPhysicalLength, OnSelectListener listener) {
        super(context);
        mIsTestPrint = true;
        mListener = listener;
        mPaperType = paperType;
        mDensityType = densityType;
        mCopiesNum = copiesNum;
        mStartPage = startPage;
        mEndPage = endPage;
        mRange = range;
        this.showSizeAdjustment = showSizeAdjustment;
        this.showContinuousPaper = showContinuousPaper;
        this.isPhysicalLength = isPhysicalLength;
    }

    /**
     * Full form that also decides whether the print-mode row shows and which print mode starts
     * selected.
     */
    public CustomA4PrintSettingPopup(@NonNull Context context, int paperType, int densityType, int copiesNum, int startPage, int endPage,
                                     int range, boolean showSizeAdjustment, boolean showContinuousPaper, boolean isPhysicalLength
            , boolean showPrintSelect, boolean isTestPrint, OnSelectListener listener) {
        super(context);
        mListener = listener;
        mPaperType = paperType;
        mDensityType = densityType;
        mCopiesNum = copiesNum;
        mStartPage = startPage;
        mEndPage = endPage;
        mRange = range;
        this.showSizeAdjustment = showSizeAdjustment;
        this.showContinuousPaper = showContinuousPaper;
        this.isPhysicalLength = isPhysicalLength;
        mShowPrintSelect = showPrintSelect;
        mIsTestPrint = isTestPrint;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_a4_print_setting;
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of the value from XPopupUtils.getAppHeight.
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.85f);
    }

    @OnClick({R2.id.tv_close,
            R2.id.tv_confirm,
            R2.id.tv_roll_paper,
            R2.id.tv_fold_paper,
            R2.id.tv_a4_paper,
            R2.id.tv_chroma_low,
            R2.id.tv_chroma_medium,
            R2.id.tv_chroma_thin,
            R2.id.iv_reduce,
            R2.id.iv_add,
            R2.id.ll_print_range,
            R2.id.tv_physical_length,
            R2.id.tv_a4_length,
            R2.id.tv_pic_test_print,
            R2.id.tv_test_print
            })
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // For example, with start 5 and end 3 a toast is shown, nothing is saved, and the
            // popup stays open.
            if (mEndPage < mStartPage) {
                ToastUtils.show("结束页要大于起始页");
                return;
            }
            // Zoom is persisted only here, so a seek change followed by closing with tv_close is
            // reported through onSeekbar but not stored.
            PreferenceStore.putInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(),
                    zoom);
            // Paper type and density type are stored under the same CHROMA key with different
            // suffixes.
            PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", mPaperType);
            PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "46", mDensityType);
            // The sixth argument is the selection state of the physical-length view and the
            // seventh is the isPhysicalLength field; onCreate and the length buttons set the two
            // together. The listener is called here without a null check.
            mListener.onSelectClick(mPaperType, mDensityType, mCopiesNum, mStartPage, mEndPage, tvPhysicalLength.isSelected(), isPhysicalLength,
                    mIsTestPrint);
            dismiss();
        } else if (id == R.id.tv_close) {
            mListener.onCancel();
            dismiss();
        } else if (id == R.id.tv_roll_paper) {
            // Paper type codes: 0 is roll, 1 is fold, 2 is A4.
            setPaperType(0);
        } else if (id == R.id.tv_fold_paper) {
            setPaperType(1);
        } else if (id == R.id.tv_a4_paper) {
            setPaperType(2);
        } else if (id == R.id.tv_chroma_thin) {
            // Density codes: 0 is thin, 1 is medium, 2 is the tv_chroma_low view.
            setChromaType(0);
        } else if (id == R.id.tv_chroma_medium) {
            setChromaType(1);
        } else if (id == R.id.tv_chroma_low) {
            setChromaType(2);
        } else if (id == R.id.iv_reduce) {
            // Floors at 1: starting from 2, one tap gives 1 and dims the reduce icon to 0.2 alpha,
            // and further taps keep the count at 1.
            mCopiesNum = mCopiesNum == 1 ? 1 : --mCopiesNum;
            mTvCopies.setText(String.format("%d", mCopiesNum));
            mIvReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
            mIvAdd.setAlpha(mCopiesNum == 99 ? 0.2f : 1.0f);
        } else if (id == R.id.iv_add) {
            // Caps at 99: starting from 98, one tap gives 99 and dims the add icon, and further
            // taps keep the count at 99.
            int copies = mCopiesNum < 99 ? ++mCopiesNum : 99;
            mTvCopies.setText(copies + "");
            mIvReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
            mIvAdd.setAlpha(mCopiesNum == 99 ? 0.2f : 1.0f);
        } else if (id == R.id.ll_print_range) {
            // The range picker returns zero-based indices, which are stored one-based, so indices
            // 0 and 4 become pages 1 and 5.
            CustomBoxPrintRangePopup popup = new CustomBoxPrintRangePopup(getContext(), mRange, new CustomBoxPrintRangePopup.OnSelectListener() {
                @Override
                public void onSelectClick(int startPageIndex, int endPageIndex) {
                    mStartPage = startPageIndex + 1;
                    mEndPage = endPageIndex + 1;
                    mTvStartPage.setText(mStartPage + "");
                    mTvEndPage.setText(mEndPage + "");
                }
            });
            new PopupBuilder.Builder(getContext()).asCustom(popup).show();

        } else if (id == R.id.tv_physical_length) {
            // Switches to physical length and tells the listener at once, along with the current
            // paper type and zoom.
            tvPhysicalLength.setSelected(true);
            tvA4Length.setSelected(false);
            isPhysicalLength = true;
            if (mListener != null) {
                mListener.onPaperType(mPaperType, zoom, true);
            }
        } else if (id == R.id.tv_a4_length) {
            tvPhysicalLength.setSelected(false);
            tvA4Length.setSelected(true);
            isPhysicalLength = false;
            if (mListener != null) {
                mListener.onPaperType(mPaperType, zoom, false);
            }
        } else if (id == R.id.tv_pic_test_print) {
            setPrintType(false);
        } else if (id == R.id.tv_test_print) {
            setPrintType(true);
        }

    }

    /**
     * Stores the type and reports it to the listener with the current zoom and length mode, then
     * selects the paper view matching the type. The continuous-paper row shows only for type 0,
     * and only when showContinuousPaper is set.
     */
    private void setPaperType(int type) {
        mPaperType = type;
        if (mListener != null) {
            mListener.onPaperType(mPaperType, zoom, isPhysicalLength);
        }
        mTvRollPaper.setSelected(mPaperType == 0);
        mTvFoldPaper.setSelected(mPaperType == 1);
        mTvA4Paper.setSelected(mPaperType == 2);
        if (showContinuousPaper && mPaperType == 0) {
            mLlContinuousPaper.setVisibility(View.VISIBLE);
        } else {
            mLlContinuousPaper.setVisibility(View.GONE);
        }
    }

    /**
     * The tip text shows only in picture test-print mode, that is, when testPrint is false.
     */
    private void setPrintType(boolean testPrint) {
        mIsTestPrint = testPrint;
        mTvPrintTypeTip.setVisibility(mIsTestPrint ? View.GONE : View.VISIBLE);
        mTvTestPrint.setSelected(mIsTestPrint);
        mTvPicTestPrint.setSelected(!mIsTestPrint);
    }

    /**
     * Selects the density view matching the type; a value outside 0 to 2 leaves none selected.
     */
    private void setChromaType(int type) {
        mDensityType = type;
        mTvDensityThin.setSelected(mDensityType == 0);
        mTvDensityMedium.setSelected(mDensityType == 1);
        mTvDensityRich.setSelected(mDensityType == 2);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The views must be bound before any of the calls below touch them.
        unbinder = ButterKnife.bind(this);
        // If nothing is saved, the default comes from PrintManager2's print quality level. Zoom is
        // loaded before setPaperType runs, so the listener's first onPaperType call already
        // receives it.
        zoom = PreferenceStore.getInt(getContext(), SPKey.ANALYZE_WEB_ZOOM.getKey(),
                PrintManager2.getInstance().getPrintQualityLevel(getContext()));
        // Default selections, which setPrintType, setPaperType and setChromaType below override
        // using the constructor values.
        mTvRollPaper.setSelected(true);
        mTvDensityMedium.setSelected(true);
        mTvTestPrint.setSelected(true);
        tvPhysicalLength.setSelected(isPhysicalLength);
        tvA4Length.setSelected(!isPhysicalLength);
        mLvPrintMode.setVisibility(mShowPrintSelect ? View.VISIBLE : View.GONE);
        setPrintType(mIsTestPrint);
        setPaperType(mPaperType);
        setChromaType(mDensityType);
        // Dims a copy button if the starting count is already at that limit.
        mIvReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
        mIvAdd.setAlpha(mCopiesNum == 99 ? 0.2f : 1.0f);
        mTvCopies.setText(mCopiesNum + "");
        mTvStartPage.setText(mStartPage + "");
        mTvEndPage.setText(mEndPage + "");
        mLlRange.setVisibility(mRange == 0 ? View.GONE : View.VISIBLE);
        mLlSizeAdjustment.setVisibility(showSizeAdjustment ? View.VISIBLE : View.GONE);
        mSeekBar.setProgress(zoom);
        // Zoom changes only when a drag ends, and it is reported through onSeekbar at that point;
        // it is not saved until confirm.
        mSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar tickSeekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar tickSeekBar) {
                zoom = tickSeekBar.getProgress();
                mListener.onSeekbar(zoom);
            }
        });
    }

    @Override
    public void onDismiss() {
        // Releases the ButterKnife binding made in onCreate.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Caller callbacks: onSelectClick on confirm, onCancel on close, onSeekbar when a drag ends,
     * and onPaperType whenever the paper type or length mode changes, including once during
     * onCreate.
     */
    public interface OnSelectListener {

        void onSelectClick(int paperType, int densityType, int copiesNum, int startPageIndex, int endPageIndex,
                           boolean isPhysicalLength, boolean clicked, boolean isTestPrint);

        void onSeekbar(int progress);

        void onCancel();

        void onPaperType(int paperType, int progress, boolean isPhysicalLength);

    }
}
