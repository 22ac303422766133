/*
 * Bottom sheet for three print options: darkness level (low, moderate, high), copy count and font
 * size. onCreate seeds the state from the passed PrintSettingBean, or from the saved chroma
 * preference when the bean is null. It then draws the tabs, count and seek bar from those fields.
 * Tab and plus/minus clicks change mConcentration, mChroma and mCopies in place, and releasing the
 * seek bar posts its progress at once as a font-size event. Confirm posts the three values as a
 * new PrintSettingBean under sticky code 10075; cancel posts a font size of 0 before closing.
 */
package com.talralio.apartmentsabc.activity.words.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;
import com.warkiz.tickseekbar.OnSeekChangeListener;
import com.warkiz.tickseekbar.TickSeekBar;

import unnamed.PreferenceStore;
import com.warkiz.tickseekbar.SeekParams;

public class PrintSettingDialog extends BottomPopupView implements View.OnClickListener {

    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvSure;

    private TextView mTvShallow;//浓度浅
    private TextView mTvMid;//浓度中
    private TextView mTvDense;//浓度高
    private ImageView mIvReduce;//减
    private TextView mTvCopies;//份数
    private ImageView mIvAdd;//加
    /**
     * Darkness label that is saved on confirm; the tab clicks keep it in step with mChroma as one
     * of 低, 适中 or 高.
     */
    private String mConcentration = "低";
    private int mCopies = 1;
    private TickSeekBar mSeekBarFontSize;
    private ImageView mImgFontMinus;
    private ImageView mImgFontAdd;
    /**
     * Starting seek bar position; it stays 0 when no bean is passed.
     */
    private int mFontSizePercent;
    /**
     * Tab index 0, 1 or 2 for the three darkness levels, mirroring mConcentration.
     */
    private int mChroma;

    /**
     * Settings to show on open. May be null, in which case only the darkness comes from
     * preferences and the copy count stays 1.
     */
    private PrintSettingBean mPrintSettingBean;

    public PrintSettingDialog(@NonNull Context context, PrintSettingBean printSettingBean) {
        super(context);
        this.mContext = context;
        this.mPrintSettingBean = printSettingBean;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_print_setting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvCancel.setOnClickListener(this);

        mTvSure = findViewById(R.id.tv_sure);
        mTvSure.setOnClickListener(this);

        mTvShallow = findViewById(R.id.tv_shallow);
        mTvShallow.setOnClickListener(this);
        mTvMid = findViewById(R.id.tv_mid);
        mTvMid.setOnClickListener(this);
        mTvDense = findViewById(R.id.tv_dense);
        mTvDense.setOnClickListener(this);
        mIvReduce = findViewById(R.id.iv_reduce);
        mIvReduce.setOnClickListener(this);
        mTvCopies = findViewById(R.id.tv_copies);
        mIvAdd = findViewById(R.id.iv_add);
        mIvAdd.setOnClickListener(this);
        mImgFontMinus = findViewById(R.id.img_font_minus);
        mImgFontAdd = findViewById(R.id.img_font_add);
        mSeekBarFontSize = findViewById(R.id.show_discrete_mark_seekbar);

        if (mPrintSettingBean != null) {
            mConcentration = mPrintSettingBean.getConcentration();
            mCopies = mPrintSettingBean.getCopies();
            mFontSizePercent = mPrintSettingBean.getFontSizePercent();
            // Maps the stored label to a tab index. A label matching none of the three leaves
            // mChroma at 0, so the low tab is highlighted while mConcentration keeps the unmatched
            // label.
            if ("低".equals(mConcentration)) {
                mChroma = 0;
            } else if ("适中".equals(mConcentration)) {
                mChroma = 1;
            } else if ("高".equals(mConcentration)) {
                mChroma = 2;
            }
        } else {
            // Reads the saved chroma index, falling back to PrinterHelper's keepValue result. Any
            // value other than 0 or 1, such as 2 or 5, is treated as the high level.
            int i = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey(), PrinterHelper.getInstance().keepValue(getContext(), 1));
            mChroma = i;
            if (i == 0) {
                mConcentration = "低";
            } else if (i == 1) {
                mConcentration = "适中";
            } else {
                mConcentration = "高";
            }
        }
        // Drawing runs after both branches, so the views reflect whichever source filled the
        // fields.
        setConcentrationTabState(mChroma);
        mTvCopies.setText("" + mCopies);
        setAddReduceState(mCopies);
        mSeekBarFontSize.setProgress(mFontSizePercent);

        mSeekBarFontSize.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(TickSeekBar seekBar) {
                // Only the release position is posted; onSeeking does nothing, so dragging without
                // letting go sends no event.
                int progress = seekBar.getProgress();
                IEventBus.post(new EventBusEntity("EVENT_ACTION_WORDS_DETAILS_FONT_SIZE",progress));
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Posts size 0 on the same font-size event the seek bar uses, and sends none of
                // the other settings.
                IEventBus.post(new EventBusEntity("EVENT_ACTION_WORDS_DETAILS_FONT_SIZE",0));
                dismiss();
                break;
            case R.id.tv_sure:
                // Reads the seek bar's live value rather than mFontSizePercent, which holds only
                // the starting position.
                int progress = mSeekBarFontSize.getProgress();
                IEventBus.postSticky(10075,
                        new PrintSettingBean(mConcentration, mCopies, progress));
                dismiss();
                break;
            case R.id.tv_shallow:
                mConcentration = "低";
                setConcentrationTabState(0);
                break;
            case R.id.tv_mid:
                mConcentration = "适中";
                setConcentrationTabState(1);
                break;
            case R.id.tv_dense:
                mConcentration = "高";
                setConcentrationTabState(2);
                break;
            case R.id.iv_reduce:
                // Minus stops at 1 and plus at 99, keeping the count within 1 to 99. The label and
                // button states are refreshed even when the count did not move.
                if (mCopies > 1) {
                    mCopies = mCopies - 1;
                }
                mTvCopies.setText("" + mCopies);
                setAddReduceState(mCopies);
                break;
            case R.id.iv_add:
                if (mCopies < 99) {
                    mCopies = mCopies + 1;
                }
                mTvCopies.setText("" + mCopies);
                setAddReduceState(mCopies);
                break;
            default:
                break;
        }
    }

    private void setAddReduceState(int num) {
        // At 1 the minus button is shown unselected and stops taking clicks, so the lower bound
        // also holds at the view level.
        mIvReduce.setSelected(num > 1);
        mIvReduce.setClickable(num > 1);
        mIvAdd.setSelected(num != 100);
        mIvAdd.setClickable(num != 100);
    }

    private void setConcentrationTabState(int position) {
        // Stores the index so mChroma tracks the highlighted tab. Exactly one of the three tabs
        // gets the pressed background for 0, 1 or 2; for any other index none does.
        mChroma = position;
        mTvShallow.setBackgroundResource(position == 0 ? R.drawable.bg_concentration_press : R.drawable.bg_concentration_normal);
        mTvMid.setBackgroundResource(mChroma == 1 ? R.drawable.bg_concentration_press : R.drawable.bg_concentration_normal);
        mTvDense.setBackgroundResource(mChroma == 2 ? R.drawable.bg_concentration_press : R.drawable.bg_concentration_normal);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
