/*
 * Bottom popup for pen print settings: the number of copies, print density, font size, and which
 * parts of the content to print. Copies and the three content flags start from the passed
 * EpenPrintParameters, while density and font size start from PreferenceStore. Changes to the
 * content flags and font size are posted on EventBus as they happen. The parameters object and the
 * stored preferences are written only when confirm is tapped, and cancel hands the listener the
 * parameters unchanged. Views are bound by ButterKnife in onCreate and unbound in onDismiss, so
 * they can be used only between those two calls.
 */
package com.talralio.apartmentsabc.activity.pen.dialog;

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
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.pen.EpenPrintParameters;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.TickSeekBar;

import org.greenrobot.eventbus.EventBus;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import com.warkiz.tickseekbar.SeekParams;
import unnamed.ToastUtils;

/**
 * 笔打印设置
 */
public class CustomEpenPrintSettingPopup extends BottomPopupView {

    @BindView(R.id.img_font_size_decrease)
    ImageView mImgFontSizeDecrease;
    @BindView(R.id.img_font_size_increase)
    ImageView mImgFontSizeIncrease;
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.img_minus)
    ImageView mImgMinus;
    @BindView(R.id.tv_print_num)
    TextView mTvPrintNum;
    @BindView(R.id.img_plus)
    ImageView mImgPlus;
    @BindView(R.id.tickSeekBar)
    TickSeekBar mTickSeekBar;
    @BindView(R.id.ll_original_img)
    LinearLayout mLlOriginalImg;
    @BindView(R.id.ll_original_text)
    LinearLayout mLlOriginalText;
    @BindView(R.id.ll_translation)
    LinearLayout mLlTranslation;
    @BindView(R.id.ll_print_content)
    LinearLayout mLlPrintContent;

    private Unbinder unbinder;

    /**
     * The minus and plus buttons keep the number of copies between 1 and 99.
     */
    private int mCopiesNum;
    /**
     * The values 0, 1 and 2 select thin, medium and rich density; the stored default is 1.
     */
    private int mDensityType;
    /**
     * Defaults to 16 when nothing is stored; the font buttons keep it between 1 and 30.
     */
    private int mFontSize;
    /**
     * These flags mark the parts to be printed, and the toggles never let all three become false.
     */
    private boolean isOriginalImg = true;
    private boolean isOriginalText = true;
    private boolean isTranslation = true;
    private OnCustomItemClickListener<EpenPrintParameters> mListener;
    private EpenPrintParameters mParameters;
    /**
     * When false, the print-content section is hidden, and its flags are neither shown nor posted
     * when the popup opens.
     */
    private boolean isShowPrintContent;

    public CustomEpenPrintSettingPopup(
            @NonNull Context context,
            boolean isShowPrintContent,
            @NonNull EpenPrintParameters parameters,
            OnCustomItemClickListener<EpenPrintParameters> listener) {
        super(context);
        this.mListener = listener;
        this.mParameters = parameters;
        this.isShowPrintContent = isShowPrintContent;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_epen_print_setting;
    }

    @Override
    public int getMaxHeight() {
        // Limits the popup to 85 percent of the screen height, for example 1700 px on a 2000 px
        // screen.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come before the setup below, because every step that follows touches the
        // bound views.
        unbinder = ButterKnife.bind(this);

        // Copies come from the caller's parameters, while density and font size come from
        // preference keys with defaults of 1 and 16.
        this.mCopiesNum = mParameters.getCount();
        this.mDensityType = PreferenceStore.getInt(getContext(), "printThickness14", 1);
        this.mFontSize = PreferenceStore.getInt(getContext(), "font_size14", 16);
        isOriginalImg = mParameters.isOriginalImg();
        isOriginalText = mParameters.isOriginalText();
        isTranslation = mParameters.isTranslation();

        setDensity();
        setPrintNum();
        mLlPrintContent.setVisibility(isShowPrintContent ? VISIBLE : GONE);
        // setPrintContent also posts EVENT_SET_PRINT_CONTENT, so listeners get the starting flags
        // as soon as the section appears.
        if (isShowPrintContent) {
            setPrintContent();
        }

        // The seek bar starts at the stored font size. On each move, onSeeking copies its progress
        // into mFontSize, and setPrintFontSize updates the button states and posts
        // EVENT_FONT_SIZE.
        mTickSeekBar.setProgress(mFontSize);
        mTickSeekBar.setOnSeekChangeListener(
                new OnSeekChangeListener() {
                    @Override
                    public void onSeeking(SeekParams seekParams) {
                        mFontSize = seekParams.progress;
                        Logger2.d("mFontSize = " + mFontSize);
                        setPrintFontSize();
                    }

                    @Override
                    public void onStartTrackingTouch(TickSeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(TickSeekBar seekBar) {

                    }
                });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null only if onCreate never ran, so this check avoids unbinding views that
        // were never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({
            R.id.tv_density_thin,
            R.id.tv_density_medium,
            R.id.tv_density_rich,
            R.id.img_minus,
            R.id.img_plus
    })
    public void onClick(View v) {
        // Density and copy taps go through here without the fast-click check that onAntiShakeClick
        // applies.
        switch (v.getId()) {
            case R.id.tv_density_thin:
                mDensityType = 0;
                setDensity();
                break;

            case R.id.tv_density_medium:
                mDensityType = 1;
                setDensity();
                break;

            case R.id.tv_density_rich:
                mDensityType = 2;
                setDensity();
                break;

            case R.id.img_minus:
                // Copies change by one per tap and stop at 1 and 99; setPrintNum runs even at a
                // limit so the display is refreshed.
                if (mCopiesNum > 1) {
                    mCopiesNum--;
                }
                setPrintNum();
                break;

            case R.id.img_plus:
                if (mCopiesNum < 99) {
                    mCopiesNum++;
                }
                setPrintNum();
                break;
        }
    }

    @OnClick({
            R.id.tv_cancel,
            R.id.img_font_size_decrease,
            R.id.img_font_size_increase,
            R.id.ll_original_img,
            R.id.ll_original_text,
            R.id.ll_translation,
            R.id.tv_confirm
    })
    public void onAntiShakeClick(View view) {
        // Taps that ClickUtils.isFastClick reports are dropped before any case runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel hands back mParameters, which this popup has not yet changed, so the
                // caller gets the values it supplied.
                if (mListener != null) {
                    mListener.onCustomItemClick(mParameters);
                }
                dismiss();
                break;

            case R.id.img_font_size_decrease:
                // The buttons change mFontSize by one, hold it at 1 or 30, and move the seek bar
                // to match.
                mFontSize--;
                if (mFontSize < 1) {
                    mFontSize = 1;
                }
                mTickSeekBar.setProgress(mFontSize);
                break;

            case R.id.img_font_size_increase:
                mFontSize++;
                if (mFontSize > 30) {
                    mFontSize = 30;
                }
                mTickSeekBar.setProgress(mFontSize);
                break;

            case R.id.ll_original_img:
                // Each content toggle refuses to clear the only part still selected: with the
                // image alone on, tapping it shows the tip and leaves it on.
                if (isOriginalImg && !isOriginalText && !isTranslation) {
                    ToastUtils.show(getResources().getString(R.string.text_print_tip));
                    return;
                }
                isOriginalImg = !isOriginalImg;
                setPrintContent();
                break;

            case R.id.ll_original_text:
                if (!isOriginalImg && isOriginalText && !isTranslation) {
                    ToastUtils.show(getResources().getString(R.string.text_print_tip));
                    return;
                }
                isOriginalText = !isOriginalText;
                setPrintContent();
                break;

            case R.id.ll_translation:
                if (!isOriginalImg && !isOriginalText && isTranslation) {
                    ToastUtils.show(getResources().getString(R.string.text_print_tip));
                    return;
                }
                isTranslation = !isTranslation;
                setPrintContent();
                break;

            case R.id.tv_confirm:
                // Confirm writes copies and flags into the same parameters object the caller
                // passed in, saves density and font size to preferences, then notifies the
                // listener and dismisses.
                mParameters.setCount(mCopiesNum);
                mParameters.setOriginalImg(isOriginalImg);
                mParameters.setOriginalText(isOriginalText);
                mParameters.setTranslation(isTranslation);

                PreferenceStore.putInt(getContext(), "printThickness14", mDensityType);
                PreferenceStore.putInt(getContext(), "font_size14", mFontSize);

                if (mListener != null) {
                    mListener.onCustomItemClick(mParameters);
                }
                dismiss();
                break;
        }
    }

    private void setDensity() {
        mTvDensityThin.setSelected(mDensityType == 0);
        mTvDensityMedium.setSelected(mDensityType == 1);
        mTvDensityRich.setSelected(mDensityType == 2);
    }

    private void setPrintContent() {
        mLlOriginalImg.setSelected(isOriginalImg);
        mLlOriginalText.setSelected(isOriginalText);
        mLlTranslation.setSelected(isTranslation);

        EventBus.getDefault()
                .post(
                        new EventBusEntity(
                                "EVENT_SET_PRINT_CONTENT", isOriginalImg, isOriginalText, isTranslation));
    }

    private void setPrintFontSize() {
        // The decrease button dims to 0.3 alpha and stops taking taps at 12 or below, and the
        // increase button does the same at 30.
        mImgFontSizeDecrease.setAlpha(mFontSize <= 12 ? .3F : 1.0F);
        mImgFontSizeDecrease.setClickable(mFontSize > 12);
        mImgFontSizeIncrease.setAlpha(mFontSize < 30 ? 1.0F : .3f);
        mImgFontSizeIncrease.setClickable(mFontSize < 30);

        EventBus.getDefault().post(new EventBusEntity("EVENT_FONT_SIZE", mFontSize));
    }

    private void setPrintNum() {
        // Minus is dimmed and disabled at 1 copy and plus at 99, so a count of 99 shows with plus
        // at 0.3 alpha.
        mTvPrintNum.setText(String.format("%d", mCopiesNum));
        mImgMinus.setAlpha(mCopiesNum <= 1 ? .3F : 1.0F);
        mImgMinus.setClickable(mCopiesNum > 1);
        mImgPlus.setAlpha(mCopiesNum < 99 ? 1.0F : .3f);
        mImgPlus.setClickable(mCopiesNum < 99);
    }
}
