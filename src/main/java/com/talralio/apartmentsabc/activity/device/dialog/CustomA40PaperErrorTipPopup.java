/*
 * Shows a centred, full-width popup where the user picks the loaded paper type after a paper
 * error, then saves the choice for the device and tells the caller. onCreate binds the views, dims
 * the sure button and hides the rows that the printer model reported by PrintManager2 does not
 * offer. Row clicks keep at most one row selected. Sure maps the selected row to a numeric code,
 * writes it to the passed DevInfo, to the live printer when it is the same device, and to
 * preferences, then calls the listener. Neither sure nor close dismisses the popup.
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
import unnamed.ToastUtils;

public class CustomA40PaperErrorTipPopup extends CenterPopupView {

    @BindView(R.id.mLlBlackPaper)
    LinearLayout llBlackPaper;
    @BindView(R.id.mLlRollPaper)
    LinearLayout llRollPaper;
    @BindView(R.id.mLlFoldPager)
    LinearLayout llFoldPager;
    @BindView(R.id.mLlTwoSidedFoldPager)
    LinearLayout llTwoSidedFoldPager;
    @BindView(R.id.mLlA4Pager)
    LinearLayout llA4Pager;
    @BindView(R.id.mTvSure)
    TextView tvSure;
    @BindView(R.id.mTvFoldPager)
    TextView tvFoldPager;
    @BindView(R.id.mImgFoldPager)
    ImageView ivFoldPager;

    /**
     * devInfo is the device whose paper type is being set, and it may differ from the one
     * PrintManager2 currently holds.
     */
    private OnItemClickListener mListener;
    private DevInfo devInfo;

    private Unbinder unbinder;

    public CustomA40PaperErrorTipPopup(@NonNull Context context, @NonNull DevInfo devInfo, OnItemClickListener listener) {
        super(context);
        this.devInfo = devInfo;
        mListener = listener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_paper_error_tip;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // The dimming is only visual: sure stays clickable, and a press with no row selected is
        // caught with a toast.
        tvSure.setAlpha((float) 0.3);

        // Roll paper is offered unless the model is P85, P90 or B3.
        llRollPaper.setVisibility(!PrintManager2.getInstance().isP85Device()
                && !PrintManager2.getInstance().isP90Device()
                && !PrintManager2.getInstance().isB3Device() ? View.VISIBLE : View.GONE);
        // Fold paper shows only if the model is not P80, not isSupportedNameTwo, not P90, not
        // high-end P, and is either not a Cmb590417 device or an old one. For example, an old
        // Cmb590417 that passes the other checks shows the row, while a newer one hides it.
        llFoldPager.setVisibility(!PrintManager2.getInstance().isP80Device()
                && !PrintManager2.getInstance().isSupportedNameTwo() &&
                !PrintManager2.getInstance().isP90Device() &&
                !PrintManager2.getInstance().isPHighEndDevice() &&
                (!PrintManager2.getInstance().isCmb590417Device()
                        || PrintManager2.getInstance().isOldCmb590417Device()) ? View.VISIBLE : View.GONE);
        // Two-sided fold shows for every A40-series model and otherwise only for Cmb590417
        // devices. The black-mark and A4 rows are never hidden here.
        if (PrintManager2.getInstance().isA40Series()) {
            llTwoSidedFoldPager.setVisibility(View.VISIBLE);
        } else {
            llTwoSidedFoldPager.setVisibility(PrintManager2.getInstance().isCmb590417Device() ? View.VISIBLE : View.GONE);
        }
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
    }

    @OnClick({R.id.mLlBlackPaper, R.id.mLlRollPaper, R.id.mLlFoldPager, R.id.mLlA4Pager, R.id.mLlTwoSidedFoldPager, R.id.mTvSure, R.id.mImgPaperClose})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Each row case selects its own row, clears the other four so at most one stays
            // selected, and brings sure to full opacity.
            case R.id.mLlBlackPaper:
                llRollPaper.setSelected(false);
                llTwoSidedFoldPager.setSelected(false);
                llFoldPager.setSelected(false);
                llA4Pager.setSelected(false);
                llBlackPaper.setSelected(true);
                tvSure.setAlpha((float) 1);
                break;
            case R.id.mLlRollPaper:
                llRollPaper.setSelected(true);
                llTwoSidedFoldPager.setSelected(false);
                llFoldPager.setSelected(false);
                llBlackPaper.setSelected(false);
                llA4Pager.setSelected(false);
                tvSure.setAlpha((float) 1);
                break;
            case R.id.mLlFoldPager:
                llRollPaper.setSelected(false);
                llTwoSidedFoldPager.setSelected(false);
                llFoldPager.setSelected(true);
                llA4Pager.setSelected(false);
                llBlackPaper.setSelected(false);
                tvSure.setAlpha((float) 1);
                break;
            case R.id.mLlTwoSidedFoldPager:
                llRollPaper.setSelected(false);
                llTwoSidedFoldPager.setSelected(true);
                llFoldPager.setSelected(false);
                llA4Pager.setSelected(false);
                llBlackPaper.setSelected(false);
                tvSure.setAlpha((float) 1);
                break;
            case R.id.mLlA4Pager:
                llRollPaper.setSelected(false);
                llTwoSidedFoldPager.setSelected(false);
                llFoldPager.setSelected(false);
                llA4Pager.setSelected(true);
                llBlackPaper.setSelected(false);
                tvSure.setAlpha((float) 1);
                break;
            case R.id.mTvSure:
                // paper type codes: 0 roll, 1 fold, 2 A4, 3 black mark, 4 two-sided fold, -1 none
                int num = -1;
                // Only one row can be selected, so the order of checks does not change the result.
                // For example, with the A4 row selected the first four checks fail and the last
                // one runs.
                if (llRollPaper.isSelected()) {
                    num = 0;
                } else if (llFoldPager.isSelected()) {
                    num = 1;
                } else if (llTwoSidedFoldPager.isSelected()) {
                    num = 4;
                } else if (llBlackPaper.isSelected()) {
                    num = 3;
                } else if (llA4Pager.isSelected()) {
                    num = 2;
                }
                // With nothing selected, a toast is shown and the method returns before any state
                // is written or the listener is called.
                if (num == -1) {
                    ToastUtils.showToast("请选择纸张类型!");
                    return;
                }
                if (devInfo != null) {
                    devInfo.setA9576(num);
                }
                DevInfo currentDevInfo = PrintManager2.getInstance().getDevInfo();
                // The printer and the stored device are updated only when PrintManager2 holds a
                // device with the same address as devInfo. Picking a type for another saved device
                // changes only that DevInfo object and the preference.
                if (currentDevInfo != null && devInfo != null &&
                        currentDevInfo.getAddress().equals(devInfo.getAddress())) {
                    currentDevInfo.setA9576(num);
                    PrintManager2.getInstance().setPaperType(num);
                    PrintManager2.getInstance().setPaperTypeOnPrinter(num);
                    DeviceStore.updateDeviceA9576(getContext(), devInfo);
                }
                // The preference is written on every accepted sure, whichever device it was for,
                // under the CHROMA key with "47" appended.
                PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "47", num);
                if (mListener != null) {
                    mListener.onItemClick(true, num);
                }
                break;
            // Close reports false with code -1, the same value used above for no selection.
            case R.id.mImgPaperClose:
                if (mListener != null) {
                    mListener.onItemClick(false, -1);
                }
                break;
            default:
                break;
        }
    }
}
