/*
 * Shows a full-width bottom sheet for Excel print layout, capped at 85% of the screen height. It
 * has two tabs that switch between two panels, an orientation pair and four scaling options, and
 * each choice is recorded only in the views' selected state. onViewClick keeps exactly one option
 * selected in each group. The confirm view (R.id.top) converts those states to numbers for the
 * listener and dismisses. ButterKnife.bind in onCreate must run before the fields are used, and
 * onCreate then sets the defaults: left tab, vertical, default scaling.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

/**
 * Description: <excel拼接下方按钮处理方式><br>
 */
public class CustomA4ExcelMontagePopup extends BottomPopupView {

    /**
     * These fields are null until ButterKnife.bind runs in onCreate. Any earlier use would fail.
     */
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ll_left)
    LinearLayout mLlLeft;
    @BindView(R.id.ll_right)
    LinearLayout mLlRight;
    @BindView(R.id.ll_left_view)
    LinearLayout mLlLeftView;
    @BindView(R.id.ll_right_view)
    LinearLayout mLlRightView;
    @BindView(R.id.fl_overall_scaling)
    FrameLayout mFlOverallScaling;
    @BindView(R.id.fl_default)
    FrameLayout mFlDefault;
    @BindView(R.id.fl_zoom_by_column)
    FrameLayout mFlZoomByColumn;
    @BindView(R.id.fl_zoom_by_row)
    FrameLayout mFlZoomByRow;
    @BindView(R.id.fl_vertical_print)
    FrameLayout mFlVerticalPrint;
    @BindView(R.id.fl_horizontal_print)
    FrameLayout mFlHorizontalPrint;

    private Unbinder unbinder;

    /**
     * Receives three ints from the confirm case. The constructor supplies the listener, and it may
     * be null.
     */
    private OnCustomItemClickListener<Integer> mListener;

    public CustomA4ExcelMontagePopup(@NonNull Context context,  OnCustomItemClickListener<Integer> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560323;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getScreenHeight. For example, 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext())*0.85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Goes through the bound click handler, so the left tab's selection and panel visibility
        // come from case R.id.ll_left. This works only if the click is not taken as a fast repeat.
        mLlLeft.performClick();
        // The typefaces are set directly here, so the left label is bold even if the performClick
        // above had no effect.
        mTvLeft.setTypeface(Typeface.DEFAULT_BOLD);
        mTvRight.setTypeface(Typeface.DEFAULT);
        // These lines set the starting choices. Confirming without any change sends orientation 1
        // and mode 0.
        mFlVerticalPrint.setSelected(true);
        mFlHorizontalPrint.setSelected(false);
        mFlDefault.setSelected(true);
        mFlOverallScaling.setSelected(false);
        mFlZoomByColumn.setSelected(false);
        mFlZoomByRow.setSelected(false);
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @OnClick({R.id.top, R.id.tv_close, R.id.ll_left, R.id.ll_right, R.id.fl_vertical_print, R.id.fl_horizontal_print,
            R.id.fl_default, R.id.fl_overall_scaling, R.id.fl_zoom_by_column, R.id.fl_zoom_by_row})
    public void onViewClick(View view) {
        // A fast repeat returns before the switch, so no tab, option or confirm action takes
        // effect.
        if(ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            // confirm: report orientation and scaling mode
            case R.id.top:
                if (mListener != null) {
                    // Vertical gives 1 and anything else gives 2. Because vertical and horizontal
                    // are always set as a pair, 2 means horizontal.
                    int printOrientation = mFlVerticalPrint.isSelected() ? 1 : 2;
                    // Stays 0 when default scaling is selected. Since only one of the four options
                    // is selected at a time, at most one branch matches. For example, after
                    // tapping fl_zoom_by_column with vertical still selected, the listener
                    // receives (1, 2, 0).
                    int pageSettingMode = 0;
                    if (mFlOverallScaling.isSelected()) {
                        pageSettingMode = 3;
                    } else if (mFlZoomByColumn.isSelected()) {
                        pageSettingMode = 2;
                    } else if (mFlZoomByRow.isSelected()) {
                        pageSettingMode = 1;
                    }


                    // The third argument is always 0.
                    mListener.onCustomItemClick(printOrientation, pageSettingMode,0);
                }

                // Dismisses whether or not a listener was set, so a null listener makes confirm
                // act like close.
                dismiss();
                break;

            // close
            case R.id.tv_close:
                dismiss();
                break;

            case R.id.ll_left:
                // Tapping the tab that is already active does nothing. Otherwise, selection, bold
                // label and visible panel move to the left together, and only one panel is ever
                // shown.
                if (!mLlLeft.isSelected()) {
                    mLlLeft.setSelected(true);
                    mLlRight.setSelected(false);

                    mTvLeft.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvRight.setTypeface(Typeface.DEFAULT);

                    mLlLeftView.setVisibility(View.VISIBLE);
                    mLlRightView.setVisibility(View.GONE);
                }
                break;

            case R.id.ll_right:
                // This is the mirror of the left tab: the right tab becomes selected and bold and
                // shows its panel, and the left side is cleared.
                if (!mLlRight.isSelected()) {
                    mLlLeft.setSelected(false);
                    mLlRight.setSelected(true);

                    mTvLeft.setTypeface(Typeface.DEFAULT);
                    mTvRight.setTypeface(Typeface.DEFAULT_BOLD);

                    mLlLeftView.setVisibility(View.GONE);
                    mLlRightView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.fl_vertical_print:
                // Tapping the already selected orientation does nothing, so neither orientation
                // can be deselected.
                if (!mFlVerticalPrint.isSelected()) {
                    mFlVerticalPrint.setSelected(true);
                    mFlHorizontalPrint.setSelected(false);
                }
                break;

            case R.id.fl_horizontal_print:
                if (!mFlHorizontalPrint.isSelected()) {
                    mFlVerticalPrint.setSelected(false);
                    mFlHorizontalPrint.setSelected(true);
                }
                break;

            case R.id.fl_default:
                // Each of the four scaling cases selects its own view and clears the other three.
                // This keeps the single selection that the confirm case relies on.
                if (!mFlDefault.isSelected()) {
                    mFlDefault.setSelected(true);
                    mFlOverallScaling.setSelected(false);
                    mFlZoomByColumn.setSelected(false);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case R.id.fl_overall_scaling:
                if (!mFlOverallScaling.isSelected()) {
                    mFlDefault.setSelected(false);
                    mFlOverallScaling.setSelected(true);
                    mFlZoomByColumn.setSelected(false);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case R.id.fl_zoom_by_column:
                // Zoom by column maps to mode 2 at confirm, and zoom by row below maps to mode 1.
                if (!mFlZoomByColumn.isSelected()) {
                    mFlDefault.setSelected(false);
                    mFlOverallScaling.setSelected(false);
                    mFlZoomByColumn.setSelected(true);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case R.id.fl_zoom_by_row:
                if (!mFlZoomByRow.isSelected()) {
                    mFlDefault.setSelected(false);
                    mFlOverallScaling.setSelected(false);
                    mFlZoomByColumn.setSelected(false);
                    mFlZoomByRow.setSelected(true);
                }
                break;

        }
    }
}
