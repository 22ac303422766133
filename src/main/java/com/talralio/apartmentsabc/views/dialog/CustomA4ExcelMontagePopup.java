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

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.b;

import unnamed.ClickUtils;

/**
 * Description: <excel拼接下方按钮处理方式><br>
 */
public class CustomA4ExcelMontagePopup extends BottomPopupView {

    @BindView(2131367065)
    TextView mTvLeft;
    @BindView(2131367464)
    TextView mTvRight;
    @BindView(2131364292)
    LinearLayout mLlLeft;
    @BindView(2131364421)
    LinearLayout mLlRight;
    @BindView(2131364293)
    LinearLayout mLlLeftView;
    @BindView(2131364422)
    LinearLayout mLlRightView;
    @BindView(2131362645)
    FrameLayout mFlOverallScaling;
    @BindView(2131362607)
    FrameLayout mFlDefault;
    @BindView(2131362686)
    FrameLayout mFlZoomByColumn;
    @BindView(2131362687)
    FrameLayout mFlZoomByRow;
    @BindView(2131362680)
    FrameLayout mFlVerticalPrint;
    @BindView(2131362627)
    FrameLayout mFlHorizontalPrint;

    /**
     * Bottom popup with two tabs and two option groups. Confirm reports the orientation and the
     * scaling mode.
     */
    private Unbinder unbinder;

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
        return b.x(getContext());
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of b.v. For example, 2000 gives 1700.
        return (int) (b.v(getContext())*0.85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Goes through the bound click handler, so the left tab's selection and panel visibility
        // come from case 2131364292. This works only if the click is not taken as a fast repeat.
        mLlLeft.performClick();
        mTvLeft.setTypeface(Typeface.DEFAULT_BOLD);
        mTvRight.setTypeface(Typeface.DEFAULT);
        // The defaults are vertical print and default scaling. Confirm maps these to orientation 1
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

    @OnClick({2131366630, 2131366531, 2131364292, 2131364421, 2131362680, 2131362627,
            2131362607, 2131362645, 2131362686, 2131362687})
    public void onViewClick(View view) {
        if(ClickUtils.isFastClick(view)) {
            return;
        }

        // Orientation and the four scaling options each act as a radio group. A pick clears its
        // siblings, and re-picking the current one does nothing.
        switch (view.getId()) {
            // confirm: report orientation and scaling mode
            case 2131366630:
                if (mListener != null) {
                    // Vertical gives 1. Anything else gives 2.
                    int printOrientation = mFlVerticalPrint.isSelected() ? 1 : 2;
                    int pageSettingMode = 0;
                    // With exactly one option selected: default gives 0, row 1, column 2, overall
                    // 3.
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

                dismiss();
                break;

            // close
            case 2131366531:
                dismiss();
                break;

            // The tabs only switch which panel is visible. Confirm reads the option selections,
            // not the tab.
            case 2131364292:
                if (!mLlLeft.isSelected()) {
                    mLlLeft.setSelected(true);
                    mLlRight.setSelected(false);

                    mTvLeft.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvRight.setTypeface(Typeface.DEFAULT);

                    mLlLeftView.setVisibility(View.VISIBLE);
                    mLlRightView.setVisibility(View.GONE);
                }
                break;

            case 2131364421:
                if (!mLlRight.isSelected()) {
                    mLlLeft.setSelected(false);
                    mLlRight.setSelected(true);

                    mTvLeft.setTypeface(Typeface.DEFAULT);
                    mTvRight.setTypeface(Typeface.DEFAULT_BOLD);

                    mLlLeftView.setVisibility(View.GONE);
                    mLlRightView.setVisibility(View.VISIBLE);
                }
                break;

            // Option clicks change the selection only. Only confirm and close dismiss.
            case 2131362680:
                if (!mFlVerticalPrint.isSelected()) {
                    mFlVerticalPrint.setSelected(true);
                    mFlHorizontalPrint.setSelected(false);
                }
                break;

            case 2131362627:
                if (!mFlHorizontalPrint.isSelected()) {
                    mFlVerticalPrint.setSelected(false);
                    mFlHorizontalPrint.setSelected(true);
                }
                break;

            case 2131362607:
                if (!mFlDefault.isSelected()) {
                    mFlDefault.setSelected(true);
                    mFlOverallScaling.setSelected(false);
                    mFlZoomByColumn.setSelected(false);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case 2131362645:
                if (!mFlOverallScaling.isSelected()) {
                    mFlDefault.setSelected(false);
                    mFlOverallScaling.setSelected(true);
                    mFlZoomByColumn.setSelected(false);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case 2131362686:
                if (!mFlZoomByColumn.isSelected()) {
                    mFlDefault.setSelected(false);
                    mFlOverallScaling.setSelected(false);
                    mFlZoomByColumn.setSelected(true);
                    mFlZoomByRow.setSelected(false);
                }
                break;

            case 2131362687:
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
