/*
 * Shows a panel of print options and keeps one PrintConfig object in step with it. Each option tap
 * writes the new value into that config and updates the selected state of the matching views. It
 * then saves the config and reports it to the listener through notifyPrintSettingChanged. On
 * construction the layout is inflated, the views are looked up, and the default config is pushed
 * into them before the click handlers are attached. Paper type also drives visibility: index 0 or
 * 2 shows the continuous-paper section, and index 3 shows the two-sided section only while
 * two-sided support is on; otherwise two-sided printing is forced off.
 */
package com.talralio.apartmentsabc.mvp.imagePrint.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.ImagePrintUtils;
import com.talralio.apartmentsabc.mvp.imagePrint.utils.PrintConfig;

import unnamed.ClickUtils;

/**
 * 打印设置配置视图组件
 */
public class PrintSettingView extends LinearLayout {

    /**
     * Optional receiver of changes; every use checks it for null, so a view with no listener still
     * saves its settings.
     */
    private OnPrintSettingChangeListener mOnPrintSettingChangeListener;

    /**
     * Callback for the host. onPrintSettingChanged gets the same config instance this view
     * mutates, so the receiver sees later changes too. onBuyPaperClick fires only from the buy
     * button.
     */
    public interface OnPrintSettingChangeListener {
        void onPrintSettingChanged(PrintConfig config);
        void onBuyPaperClick();
    }

    /**
     * The five paper-type views, in the order of paper type indices 0 to 4 used by
     * setPaperTypeSelected.
     */
    private TextView tvRollPaper, tvFoldPaper, tvBlackPaper, tvTwoSidedFoldPager, tvFoldPaperP90;
    private TextView tvDensityThin, tvDensityMedium, tvDensityRich;
    private TextView tvCopies;
    private ImageView ivReduce, ivAdd;
    private TextView tvSinglePrint, tvTwoSidedPrint;
    private TextView tvWrapContent, tvPhysical;
    private TextView tvTextPrint, tvPicTextPrint;
    private TextView tvBuyA4Paper;
    private TextView tvA4Length, tvPhysicalLength;
    private LinearLayout llTwoSidedPaper;
    private LinearLayout lvTwoFacePaperTip;
    private LinearLayout llContinuousPaper;
    private LinearLayout lvPrintTip;

    /**
     * Shared state for every handler and update method. Clicks change it in place rather than
     * replacing it, so it must be non-null by the time a click arrives.
     */
    private PrintConfig mPrintConfig;

    /**
     * Starts true, so two-sided printing on paper type 3 is allowed until the host turns it off
     * with setSupportTwoSidedPrint.
     */
    private boolean mSupportTwoSidedPrint = true;

    public PrintSettingView(Context context) {
        super(context);
        initView(context);
    }

    public PrintSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrintSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor ends here. The views must be found before setPrintConfig runs, because that
     * call writes into them straight away.
     */
    private void initView(Context context) {
        inflate(context, R.layout.custom_print_settings_inner, this);

        tvRollPaper = findViewById(R.id.tv_roll_paper);
        tvFoldPaper = findViewById(R.id.tv_fold_paper);
        tvBlackPaper = findViewById(R.id.tv_black_paper);
        tvTwoSidedFoldPager = findViewById(R.id.tv_two_sided_fold_paper);
        tvFoldPaperP90 = findViewById(R.id.tv_fold_paper_P90);

        tvDensityThin = findViewById(R.id.tv_density_thin);
        tvDensityMedium = findViewById(R.id.tv_density_medium);
        tvDensityRich = findViewById(R.id.tv_density_rich);

        tvCopies = findViewById(R.id.tv_copies);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);

        tvSinglePrint = findViewById(R.id.tv_single_print);
        tvTwoSidedPrint = findViewById(R.id.tv_two_sided_print);
        tvWrapContent = findViewById(R.id.tv_wrap_content);
        tvPhysical = findViewById(R.id.tv_physical);
        tvTextPrint = findViewById(R.id.tv_text_print);
        tvPicTextPrint = findViewById(R.id.tv_pic_text_print);
        tvBuyA4Paper = findViewById(R.id.tv_buy_A4_paper);

        tvA4Length = findViewById(R.id.tv_A4_length);
        tvPhysicalLength = findViewById(R.id.tv_physical_length);

        llTwoSidedPaper = findViewById(R.id.ll_two_sided_printing);
        lvTwoFacePaperTip = findViewById(R.id.lv_two_face_paper_tip);
        llContinuousPaper = findViewById(R.id.ll_continuous_paper);
        lvPrintTip = findViewById(R.id.lv_print_tip);

        // This applies the default config without calling notifyPrintSettingChanged, so
        // construction neither saves anything nor calls a listener, which is not yet set anyway.
        setPrintConfig(ImagePrintUtils.getDefaultPrintConfig(context));
        initClickListeners();
    }

    private void initClickListeners() {
        tvRollPaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                // The config is updated before the views because updatePaperTypeUI, reached
                // through setPaperTypeSelected, reads the paper type from mPrintConfig. In the
                // reverse order the two-sided section would follow the previous paper type.
                mPrintConfig.setPaperType(0);
                setPaperTypeSelected(0);
                notifyPrintSettingChanged();
            }
        });

        tvFoldPaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                mPrintConfig.setPaperType(1);
                setPaperTypeSelected(1);
                notifyPrintSettingChanged();
            }
        });

        tvBlackPaper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                mPrintConfig.setPaperType(2);
                setPaperTypeSelected(2);
                notifyPrintSettingChanged();
            }
        });
        tvTwoSidedFoldPager.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                mPrintConfig.setPaperType(3);
                setPaperTypeSelected(3);
                notifyPrintSettingChanged();
            }
        });

        tvFoldPaperP90.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                mPrintConfig.setPaperType(4);
                setPaperTypeSelected(4);
                notifyPrintSettingChanged();
            }
        });

        tvDensityThin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Density uses indices 0 to 2, matching the three density views; here the views
                // are set before the config, which is fine since setDensityTypeSelected reads
                // nothing from it.
                setDensityTypeSelected(0);
                mPrintConfig.setDensityType(0);
                notifyPrintSettingChanged();
            }
        });

        tvDensityMedium.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDensityTypeSelected(1);
                mPrintConfig.setDensityType(1);
                notifyPrintSettingChanged();
            }
        });

        tvDensityRich.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setDensityTypeSelected(2);
                mPrintConfig.setDensityType(2);
                notifyPrintSettingChanged();
            }
        });

        ivReduce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies stay within 1 to 99. For example, at 2 a tap gives 1 and clears the
                // reduce button's selected state; at 1 the tap does nothing and no notification is
                // sent.
                int currentCopies = mPrintConfig.getCopiesNum();
                if (currentCopies > 1) {
                    int newCopies = currentCopies - 1;
                    mPrintConfig.setCopiesNum(newCopies);
                    tvCopies.setText(String.valueOf(newCopies));
                    updateCopiesButtonsStatus(newCopies);
                    notifyPrintSettingChanged();
                }
            }
        });

        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentCopies = mPrintConfig.getCopiesNum();
                // Upper bound of 99, the same limit updateCopiesButtonsStatus uses; at 98 a tap
                // gives 99 and clears the add button's selected state.
                if (currentCopies < 99) {
                    int newCopies = currentCopies + 1;
                    mPrintConfig.setCopiesNum(newCopies);
                    tvCopies.setText(String.valueOf(newCopies));
                    updateCopiesButtonsStatus(newCopies);
                    notifyPrintSettingChanged();
                }
            }
        });

        tvSinglePrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setTwoSidedPrintSelected(false);
                mPrintConfig.setTwoSidedPrint(false);
                // This runs after the config is set, because updateTwoSidedPrintUI decides the
                // tip's visibility from the stored flag. The tip shows only when the paper type is
                // 3, support is on and two-sided is chosen.
                updateTwoSidedPrintUI();
                notifyPrintSettingChanged();
            }
        });

        tvTwoSidedPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setTwoSidedPrintSelected(true);
                mPrintConfig.setTwoSidedPrint(true);
                updateTwoSidedPrintUI();
                notifyPrintSettingChanged();
            }
        });

        tvBuyA4Paper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                if (mOnPrintSettingChangeListener != null) {
                    mOnPrintSettingChangeListener.onBuyPaperClick();
                }
            }
        });

        tvWrapContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setWrapContentSelected(true);
                mPrintConfig.setWrapContent(true);
                notifyPrintSettingChanged();
            }
        });

        tvPhysical.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setWrapContentSelected(false);
                mPrintConfig.setWrapContent(false);
                notifyPrintSettingChanged();
            }
        });

        tvTextPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setPrintModeSelected(true);
                mPrintConfig.setTextPrint(true);
                notifyPrintSettingChanged();
            }
        });

        tvPicTextPrint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setPrintModeSelected(false);
                mPrintConfig.setTextPrint(false);
                notifyPrintSettingChanged();
            }
        });

        tvA4Length.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                // The A4 option is stored as the negation: choosing A4 length sets physicalLength
                // to false, and setPrintConfig inverts it back when restoring.
                setPrintLengthSelected(true);
                mPrintConfig.setPhysicalLength(false);
                notifyPrintSettingChanged();
            }
        });

        tvPhysicalLength.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)){
                    return;
                }
                setPrintLengthSelected(false);
                mPrintConfig.setPhysicalLength(true);
                notifyPrintSettingChanged();
            }
        });
    }

    /**
     * Marks exactly one paper view as selected; an index outside 0 to 4 leaves all five
     * unselected. It then refreshes the sections that depend on paper type.
     */
    private void setPaperTypeSelected(int paperType) {
        tvRollPaper.setSelected(paperType == 0);
        tvFoldPaper.setSelected(paperType == 1);
        tvBlackPaper.setSelected(paperType == 2);
        tvTwoSidedFoldPager.setSelected(paperType == 3);
        tvFoldPaperP90.setSelected(paperType == 4);
        updatePaperTypeUI(paperType);
    }

    private void setDensityTypeSelected(int densityType) {
        tvDensityThin.setSelected(densityType == 0);
        tvDensityMedium.setSelected(densityType == 1);
        tvDensityRich.setSelected(densityType == 2);
    }

    private void setTwoSidedPrintSelected(boolean isTwoSidedPrint) {
        tvSinglePrint.setSelected(!isTwoSidedPrint);
        tvTwoSidedPrint.setSelected(isTwoSidedPrint);
    }

    private void setWrapContentSelected(boolean isWrapContent) {
        tvWrapContent.setSelected(isWrapContent);
        tvPhysical.setSelected(!isWrapContent);
    }

    private void setPrintModeSelected(boolean isTextPrint) {
        tvTextPrint.setSelected(isTextPrint);
        tvPicTextPrint.setSelected(!isTextPrint);
        updatePrintModeTip();
    }

    private void setPrintLengthSelected(boolean isA4Length) {
        tvA4Length.setSelected(isA4Length);
        tvPhysicalLength.setSelected(!isA4Length);
    }

    /**
     * The selected state marks whether a button can still act: reduce only above 1, add only below
     * 99.
     */
    private void updateCopiesButtonsStatus(int copies) {
        ivReduce.setSelected(copies > 1);
        ivAdd.setSelected(copies < 99);
    }

    /**
     * The continuous-paper section is visible for indices 0 and 2 and hidden for all others. The
     * two-sided section is then recomputed, since it depends on the paper type as well.
     */
    private void updatePaperTypeUI(int paperTypeIndex) {
        if (paperTypeIndex == 0 || paperTypeIndex == 2) {
            llContinuousPaper.setVisibility(View.VISIBLE);
        } else {
            llContinuousPaper.setVisibility(View.GONE);
        }
        updateTwoSidedPrintUI();
    }

    private void updatePrintModeTip() {
        if (mPrintConfig != null) {
            if (!mPrintConfig.isTextPrint()) {
                lvPrintTip.setVisibility(View.GONE);
            } else {
                lvPrintTip.setVisibility(View.GONE);
            }
        }
    }

    public void setOnPrintSettingChangeListener(OnPrintSettingChangeListener listener) {
        this.mOnPrintSettingChangeListener = listener;
    }

    /**
     * Saving comes before the callback, so a listener that reads stored settings sees the new
     * values. Both steps are skipped where their object is missing, and the listener may receive
     * null if no config was set.
     */
    public void notifyPrintSettingChanged() {
        if (mPrintConfig != null && getContext() != null) {
            ImagePrintUtils.savePrintConfig(getContext(), mPrintConfig);
        }

        if (mOnPrintSettingChangeListener != null) {
            mOnPrintSettingChangeListener.onPrintSettingChanged(mPrintConfig);
        }
    }

    /**
     * Returns the live instance rather than a copy, so changes made by the caller affect what this
     * view saves next.
     */
    public PrintConfig getPrintConfig() {
        return mPrintConfig;
    }

    /**
     * A null config is stored but leaves every view as it was. For a non-null config,
     * setPaperTypeSelected runs first and may clear the two-sided flag when paper type is 3 and
     * support is off. The later setTwoSidedPrintSelected call reads that already-corrected flag,
     * so the buttons match the stored value.
     */
    public void setPrintConfig(PrintConfig config) {
        this.mPrintConfig = config;
        if (config != null) {
            setPaperTypeSelected(config.getPaperType());
            setDensityTypeSelected(mPrintConfig.getDensityType());
            tvCopies.setText(String.valueOf(mPrintConfig.getCopiesNum()));
            updateCopiesButtonsStatus(mPrintConfig.getCopiesNum());
            setTwoSidedPrintSelected(mPrintConfig.isTwoSidedPrint());
            setWrapContentSelected(mPrintConfig.isWrapContent());
            setPrintModeSelected(mPrintConfig.isTextPrint());
            setPrintLengthSelected(!mPrintConfig.isPhysicalLength());
            updateTwoSidedPrintUI();
            updatePrintModeTip();
        }
    }

    /**
     * This always saves and notifies, even if support did not change, because
     * updateTwoSidedPrintUI may have just switched two-sided printing off and the stored config
     * must reflect that.
     */
    public void setSupportTwoSidedPrint(boolean support) {
        this.mSupportTwoSidedPrint = support;
        updateTwoSidedPrintUI();
        notifyPrintSettingChanged();
    }

    /**
     * This can change data as well as visibility. With paper type 3 and support off, it writes
     * twoSidedPrint false into the config and reselects single-sided, but it does not notify
     * anyone. Callers that need the change saved call notifyPrintSettingChanged afterwards. Any
     * paper type other than 3 only hides both two-sided views and leaves the stored flag
     * untouched.
     */
    public void updateTwoSidedPrintUI() {
        if (mPrintConfig != null) {
            int currentPaperType = mPrintConfig.getPaperType();
            boolean isTwoSidedCurrentlySelected = mPrintConfig.isTwoSidedPrint();

            // Example: paper type 3, support on and two-sided chosen shows both the two-sided
            // section and its tip. Switching to single-sided keeps the section but hides the tip.
            if (currentPaperType == 3) {
                if (mSupportTwoSidedPrint) {
                    llTwoSidedPaper.setVisibility(View.VISIBLE);
                    if (isTwoSidedCurrentlySelected) {
                        lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    } else {
                        lvTwoFacePaperTip.setVisibility(View.GONE);
                    }
                } else {
                    llTwoSidedPaper.setVisibility(View.GONE);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    mPrintConfig.setTwoSidedPrint(false);
                    setTwoSidedPrintSelected(false);
                }
            } else {
                llTwoSidedPaper.setVisibility(View.GONE);
                lvTwoFacePaperTip.setVisibility(View.GONE);
            }
        }
    }
}
