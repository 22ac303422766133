/*
 * A centered dialog lets the user pick a paper type for the connected printer (roll, fold,
 * two-sided fold or A4) and saves the choice. onCreate binds the views, shows the device name,
 * dims the confirm view and hides the rows that PrintManager2's model checks rule out. onShow
 * reads the saved type and clicks one row, so a choice is preselected through the normal click
 * path. On confirm, onViewClick writes the chosen type to the passed DevInfo, the current device,
 * PrintManager2 and preferences, then calls the listener and dismisses.
 */
package com.talralio.apartmentsabc.activity.device.dialog;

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
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.PreferenceStore;

public class CustomA4SetPaperTypePopup extends CenterPopupView {

    private Unbinder unbinder;
    /**
     * Device passed in by the caller. Its name fills tv_device_name, and it receives the chosen
     * type on confirm.
     */
    private DevInfo devInfo;

    /**
     * These views are package-private so the generated binding class in this package can assign
     * and clear them. They are null before onCreate and after onDismiss.
     */
    @BindView(R.id.ll_roll_paper)
    LinearLayout llRollPaper;
    @BindView(R.id.ll_fold_pager)
    LinearLayout llFoldPager;
    @BindView(R.id.ll_two_sided_fold_pager)
    LinearLayout llTwoSidedFoldPager;
    @BindView(R.id.ll_a4_pager)
    LinearLayout llA4Pager;
    @BindView(R.id.tv_fold_pager)
    TextView tvFoldPager;
    @BindView(R.id.tv_fold_pager_tip)
    TextView tvFoldPagerTip;
    @BindView(R.id.tv_two_sided_fold_pager_tip)
    TextView tvTwoSidedFoldTip;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_not_show_again)
    TextView tvNotShowAgain;
    @BindView(R.id.iv_fold_pager)
    ImageView ivFoldPager;

    /**
     * Notified after a confirmed choice has been stored. It may be null.
     */
    private OnItemClickListener mListener;

    public CustomA4SetPaperTypePopup(@NonNull Context context, @NonNull DevInfo devInfo, OnItemClickListener mListener) {
        super(context);
        this.devInfo = devInfo;
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_a4_set_paper_type_new_tips;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Shows a connected-device label followed by devInfo.getNameTwo().
        tv_device_name.setText(String.format("已连接设备：%s", devInfo.getNameTwo()));
        // Alpha doubles as the enabled state of the confirm view. At 0.3 no row has been chosen
        // yet, and onViewClick ignores confirm until a row click raises the alpha to 1.0.
        tvSure.setAlpha(0.3f);
        // The roll row is hidden if any of five model checks holds. The fold row below is hidden
        // on four checks, plus a two-sided-fold model that does not support fold alongside it.
        llRollPaper.setVisibility(PrintManager2.getInstance().isFoldPaperModel()
                || PrintManager2.getInstance().isNoRollNoFoldModel()
                || PrintManager2.getInstance().isNoRollPaperModel()
                || PrintManager2.getInstance().isFoldDefaultModel()
                || PrintManager2.getInstance().isRollPaperHiddenModel()?View.GONE:View.VISIBLE);
        llFoldPager.setVisibility(PrintManager2.getInstance().isNoFoldPaperModel()
                || PrintManager2.getInstance().isFoldPaperHiddenModel()
                || PrintManager2.getInstance().isNoRollNoFoldModel()
                || PrintManager2.getInstance().isFoldUnsupportedModel()
                || (PrintManager2.getInstance().isTwoSidedFoldModel() && !PrintManager2.getInstance().supportsFoldWithTwoSided())?View.GONE:View.VISIBLE);
        // The two-sided row shows only when the model supports or is two-sided fold. This method
        // does not change the A4 row's visibility.
        llTwoSidedFoldPager.setVisibility(PrintManager2.getInstance().supportsTwoSidedFold()
                || PrintManager2.getInstance().isTwoSidedFoldModel()?View.VISIBLE:View.GONE);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Reads the saved type, with a default of 0, under the same key the confirm branch writes.
        // The two boolean arguments come from the fold-default check and the fold or
        // no-roll-no-fold checks, and they are handed to PreferenceStore as they are.
        int mPaperType = PreferenceStore.getIntWithFlags(getContext(), SPKey.CHROMA.getKey() + "47", 0
                , PrintManager2.getInstance().isFoldDefaultModel()
                , PrintManager2.getInstance().isFoldPaperModel()
                || PrintManager2.getInstance().isNoRollNoFoldModel());
        // Each branch maps the stored value to a row and calls performClick, so the choice goes
        // through onViewClick like a tap. For fold models, 0, 1 and any unlisted value select
        // fold; for example, a stored 0 clicks llFoldPager.
        if (PrintManager2.getInstance().isFoldPaperModel()
                || PrintManager2.getInstance().isNoRollNoFoldModel()
                || PrintManager2.getInstance().isFoldDefaultModel()) {
            if (mPaperType == 0) {
                llFoldPager.performClick();
            } else if (mPaperType == 4) {
                llTwoSidedFoldPager.performClick();
            } else if (mPaperType == 2) {
                llA4Pager.performClick();
            } else {
                llFoldPager.performClick();
            }
        } else if (PrintManager2.getInstance().isNoFoldPaperModel()
                || PrintManager2.getInstance().isFoldPaperHiddenModel()
                || PrintManager2.getInstance().isNoRollNoFoldModel()
                || PrintManager2.getInstance().isFoldUnsupportedModel()
                || (PrintManager2.getInstance().isTwoSidedFoldModel() && !PrintManager2.getInstance().supportsFoldWithTwoSided())) {
            // Here the fold row is hidden, so every stored value except 4 and 2 selects roll.
            if (mPaperType == 1) {
                llRollPaper.performClick();
            } else if (mPaperType == 4) {
                llTwoSidedFoldPager.performClick();
            } else if (mPaperType == 2) {
                llA4Pager.performClick();
            } else {
                llRollPaper.performClick();
            }
        } else if (PrintManager2.getInstance().supportsTwoSidedFold()
                || PrintManager2.getInstance().isTwoSidedFoldModel()) {
            // Stored 1 selects fold, 4 selects two-sided and 2 selects A4. Anything else, including
            // 0, selects roll.
            if (mPaperType == 1) {
                llFoldPager.performClick();
            } else if (mPaperType == 4) {
                llTwoSidedFoldPager.performClick();
            } else if (mPaperType == 2) {
                llA4Pager.performClick();
            } else {
                llRollPaper.performClick();
            }
        } else {
            // The two-sided row is hidden here, so a stored 4 selects roll like every value other
            // than 1 and 2.
            if (mPaperType == 1) {
                llFoldPager.performClick();
            } else if (mPaperType == 4) {
                llRollPaper.performClick();
            } else if (mPaperType == 2) {
                llA4Pager.performClick();
            } else {
                llRollPaper.performClick();
            }
        }
    }

    @OnClick({R.id.ll_roll_paper,
            R.id.ll_fold_pager,
            R.id.ll_a4_pager,
            R.id.ll_two_sided_fold_pager,
            R.id.tv_sure,
            R.id.tv_not_show_again})
    public void onViewClick(View view) {
        // Clicks that ClickUtils flags as too fast are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        // Each row branch selects its own row, clears the other three and enables confirm. The
        // confirm branch reads these selected states back.
        if (id == R.id.ll_roll_paper) {
            llRollPaper.setSelected(true);
            llFoldPager.setSelected(false);
            llTwoSidedFoldPager.setSelected(false);
            llA4Pager.setSelected(false);
            tvSure.setAlpha(1.0f);
        } else if (id == R.id.ll_fold_pager) {
            llRollPaper.setSelected(false);
            llFoldPager.setSelected(true);
            llTwoSidedFoldPager.setSelected(false);
            llA4Pager.setSelected(false);
            tvSure.setAlpha(1.0f);
        } else if (id == R.id.ll_two_sided_fold_pager) {
            llRollPaper.setSelected(false);
            llFoldPager.setSelected(false);
            llTwoSidedFoldPager.setSelected(true);
            llA4Pager.setSelected(false);
            tvSure.setAlpha(1.0f);
        } else if (id == R.id.ll_a4_pager) {
            llRollPaper.setSelected(false);
            llFoldPager.setSelected(false);
            llTwoSidedFoldPager.setSelected(false);
            llA4Pager.setSelected(true);
            tvSure.setAlpha(1.0f);
        } else if (id == R.id.tv_sure) {
            // Confirm does nothing until some row has been clicked.
            if (tvSure.getAlpha() != 1.0f) {
                return;
            }
            //0 卷纸，1 折叠纸，4 双面折叠纸，2 A4纸
            int paperType = 0;
            // The type comes from the selected row, and roll takes precedence: roll gives 0,
            // otherwise fold gives 1, otherwise two-sided gives 4, otherwise 2. With only the
            // two-sided row selected, the result is 4.
            if (!llRollPaper.isSelected()) {
                if (llFoldPager.isSelected()) {
                    paperType = 1;
                } else if (llTwoSidedFoldPager.isSelected()) {
                    paperType = 4;
                } else {
                    paperType = 2;
                }
            }
            // Both the DevInfo given to the constructor and PrintManager2's current device are
            // updated. Only the current device also pushes the type into PrintManager2 and
            // DeviceStore, and that step is skipped when no device is current.
            if (devInfo != null) {
                devInfo.setA9576(paperType);
            }
            DevInfo dev = PrintManager2.getInstance().getCurrentDevInfo();
            if (dev != null) {
                dev.setA9576(paperType);
                PrintManager2.getInstance().setPaperType(paperType);
                PrintManager2.getInstance().setPrintPaperType(paperType);
                DeviceStore.updateDeviceA9576(getContext(), dev);
            }
            // Stored under the key that onShow reads, so the next opening preselects this choice.
            PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", paperType);
            // Saved as the inverse of the toggle, so a selected not-show-again view stores false.
            PreferenceStore.putBoolean(getContext(), "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", !tvNotShowAgain.isSelected());
            if (mListener != null) {
                mListener.onItemClick();
            }
            dismiss();
        } else if (id == R.id.tv_not_show_again) {
            // Only flips the toggle. Nothing is saved until confirm.
            tvNotShowAgain.setSelected(!tvNotShowAgain.isSelected());
        }
    }

}
